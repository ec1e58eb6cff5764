package app.filechooser;

import java.security.PrivilegedAction;

// An action to retrieve the property associated with TextAntialiasing
@SuppressWarnings("rawtypes")
final class AntialiasPropertyAction implements PrivilegedAction {

 AntialiasPropertyAction() {
 }

 public String getAntialiasProperty() {
     return System.getProperty("swing.aatext");
 }

 /**
  * Returns the raw property string, or null when swing.aatext is not set.
  */
 @Override
 public Object run() {
     return getAntialiasProperty();
 }
}
