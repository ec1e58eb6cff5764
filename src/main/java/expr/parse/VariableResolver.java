package expr.parse;

/** This interface is used to resolve variable references */
public interface VariableResolver {
  /**
   * SyntaxChecker.isValid(String) passes a null resolver instead of an implementation.
   */
  public Object resolve(String name);
}/*resolver*/
