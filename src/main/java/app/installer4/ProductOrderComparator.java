/*
 * Orders products by the position of their id in a fixed list. Ids not in the list go last. On
 * macOS the IDE integrations are ranked differently.
 */
package app.installer4;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import app.product2.Product;
import app.util.SystemUtil;

class ProductOrderComparator implements Comparator
{
	public ProductOrderComparator(Installer installer)
	{
		this.installer = installer;
		productOrder = new ArrayList<String>();

		productOrder.add("vp");

		// On macOS the NetBeans integration ranks right after "vp"; elsewhere the Eclipse
		// integration does.
		if (SystemUtil.isMacOsX())
		{
			productOrder.add("vp_integration_nb");
			productOrder.add("vp_integration_ij");
			productOrder.add("vp_integration_ec");
			productOrder.add("vp_integration_vs");
		}
		else
		{
			productOrder.add("vp_integration_ec");
			productOrder.add("vp_integration_nb");
			productOrder.add("vp_integration_ij");
			productOrder.add("vp_integration_vs");
		}

		productOrder.add("ag");

		productOrder.add("dbva");
		productOrder.add("dbvaec");
		productOrder.add("dbvavs");
		productOrder.add("dbvaij");
		productOrder.add("dbvanb");
		productOrder.add("dbvajb");
		productOrder.add("dbvajd");
		productOrder.add("dbvaww");

		productOrder.add("sdeec");
		productOrder.add("sdevs");
		productOrder.add("sdeij");
		productOrder.add("sdenb");
		productOrder.add("sdejb");
		productOrder.add("sdejd");
		productOrder.add("sdeww");

		productOrder.add("lz");
		productOrder.add("bpvawf");

		productOrder.add("dbvasql");
	}

	@SuppressWarnings("unused")
	final Installer installer;
	private final List<String> productOrder;

	public int compareProducts(Product p1, Product p2)
	{
		final int i1 = productOrder.indexOf(p1.getId());
		final int i2 = productOrder.indexOf(p2.getId());

		// Two unknown ids compare equal. Because Collections.sort is stable, they keep their
		// attach order.
		if (i1 == -1 && i2 == -1)
			return 0;

		if (i2 == -1)
			return -1;

		if (i1 == -1)
			return 1;

		// For example, "dbva" at 6 against "sdeec" at 14 gives -8, so dbva sorts first.
		return i1 - i2;
	}

	public int compare(Object o1, Object o2)
	{
		return compareProducts((Product) o1, (Product) o2);
	}
}
