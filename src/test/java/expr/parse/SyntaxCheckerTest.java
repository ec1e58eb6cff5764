package expr.parse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.util.Log;
import app.util.MessageHandler;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class SyntaxCheckerTest {

  @Test
  void wellFormedExpressionsAreValid() {
    assertTrue(SyntaxChecker.isValid("a || b && c == 1 != d"));
    assertTrue(SyntaxChecker.isValid("n < 1 || n > 2 || n <= 3.5 || n >= \"four\""));
    assertTrue(SyntaxChecker.isValid("-(a + b) * 2 / c % 4 - +1 >= 0 && flag == true"));
    assertTrue(SyntaxChecker.isValid("name.length > 0 && items:0 == \"x\" && v? && w# > 1 && z[]"));
  }

  @Test
  void malformedExpressionsAreInvalidAndLogged() {
    final List<String> errors = new ArrayList<String>();
    Log.addHandler(new MessageHandler() {
      public void onMessage(String description, int severity) {
        if (severity == Log.ERROR) {
          errors.add(description);
        }
      }
    });
    assertFalse(SyntaxChecker.isValid("(a + 1"));
    assertFalse(SyntaxChecker.isValid("a +"));
    assertFalse(SyntaxChecker.isValid(""));
    assertEquals(3, errors.size());
    assertTrue(errors.get(0).contains("Encountered <EOF> at line 1, column 7. Was expecting one of:"));
    assertTrue(errors.get(0).contains("\")\""));
    assertTrue(errors.get(1).contains("<NAME>"));
  }

  @Test
  void evaluateGivesTheResultForTheResolvedValues() throws ParseException2 {
    final Map<String, Object> values = new HashMap<String, Object>();
    VariableResolver resolver = values::get;
    String expr = "(count + 1) * 2 > limit && user.length == 3 && roles:1 == \"admin\"";
    values.put("count", 3);
    values.put("limit", 7);
    values.put("user", "bob");
    values.put("roles", Arrays.asList("guest", "admin"));
    assertTrue(SyntaxChecker.evaluate(resolver, expr));
    values.put("count", 2);
    assertFalse(SyntaxChecker.evaluate(resolver, expr));
  }

  @Test
  void operatorsBindByTheirLevelAndFromTheLeft() throws ParseException2 {
    assertTrue(SyntaxChecker.evaluate(name -> null, "2 + 3 * 4 == 14 && 7 - 2 - 1 == 4 && 8 / 2 / 2 == 2 || false && false"));
  }
}
