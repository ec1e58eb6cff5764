package app.product;

/**
 * One compiler variable of a product's installer: its name and the value it is set to.
 */
public class ProductProperty {

	private final String name;
	private final String value;

	public ProductProperty(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
