/*
 * Reacts when the watched component gains focus by sending focus requests to the FileChooser's
 * tool bar buttons; losing focus does nothing.
 */
package app.filechooser;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.AbstractButton;

/**
 * Gives the focus to the enabled tool bar buttons, the first one last.
 */
class ButtonFocusListener implements FocusListener {
	final FileChooser panel;
	ButtonFocusListener(final FileChooser panel) {
		this.panel = panel;
	}
		
	@Override
	public void focusLost(FocusEvent e) {  
		// Does nothing     	                    	
	}
	 
	@Override
	public void focusGained(FocusEvent e) {  
		Component component;                   	
		int cnt = panel.toolBar.getComponentCount();
		// Walks the tool bar from the last component down to index 0, so the first enabled button
		// gets the final request; with enabled buttons at 0 and 2, button 2 is asked first, then
		// button 0.
		for(int cx= cnt-1; cx>=0; cx--) {
			component = panel.toolBar.getComponent(cx);
			if(!component.isEnabled()) {
				continue;
			}
			if(component instanceof AbstractButton) {
				component.requestFocus();                    					                    				
			}
		}
	}
}
