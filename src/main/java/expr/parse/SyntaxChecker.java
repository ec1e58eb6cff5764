package expr.parse;

import app.util.Log;
import java.io.StringReader;

/*Handle checking syntax for a block of code */
public class SyntaxChecker {
    /*Is this a valid expression? */
    static public boolean isValid(String expr) {
        // The cast selects the resolver overload, so a null resolver reaches the visitor.
        return isValid((VariableResolver)null, expr);
    }
    
    /*Is this a valid block? Parse errors are logged and give false */
    static public boolean isValid(VariableResolver resolver, String expr) {
        try {
            return evaluate(resolver, expr);
        } catch (ParseException2 x) {
            // Only parse errors become false. Runtime errors from evaluation still propagate.
            Log.error(x);
        }
        return false;
    }
    
    /** Parse a block and run the evaluating visitor over it, returning the visitor's result
     * @throws ParseException2*/
    static public boolean evaluate(VariableResolver resolver, String expr) throws ParseException2 {
        StartNode root = new ExpressionParser(new StringReader(expr)).parse();
        EvaluatingVisitor visitor = new EvaluatingVisitor(resolver);
        // The return value of accept is ignored, and the outcome comes from the visitor.
        root.accept(visitor, null);
        return visitor.getResult();
    }
}
