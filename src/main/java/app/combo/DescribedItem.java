/*
 * Item contract: a value for the combo box plus its description text.
 */
package app.combo;

public interface DescribedItem<Value> {
	/**
	 * 返回数据项的值，供JComboBox等组件使用。
	 */
	public Value getValue();

	/**
	 * 返回描述信息，JComboBox使用该信息在附加窗口显示
	 */
	public String getDescription();
}
