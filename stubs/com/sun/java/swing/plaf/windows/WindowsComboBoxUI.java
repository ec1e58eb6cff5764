// Stand-in for the Windows look and feel's combo box UI, which the JDK has only on Windows: the basic one.
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicComboBoxUI;

public class WindowsComboBoxUI extends BasicComboBoxUI {
}
