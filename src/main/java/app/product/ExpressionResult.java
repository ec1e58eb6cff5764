/*
 * Immutable holder pairing an expression string with a hasVariable flag that the caller supplies.
 */
package app.product;

class ExpressionResult {
	
	public final String expression;
	public final boolean hasVariable;
	
	public ExpressionResult(String expression, boolean hasVariable) {
		
		this.expression= expression;
		this.hasVariable= hasVariable;
	}
}
