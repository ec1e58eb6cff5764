/*
 * Builds a left-aligned row with an edition label, a combo box of edition names and, only when a
 * most-featured edition is given, a comparison link, and places the row at the bottom of a
 * border-layout panel. Callers read the selection, listen for changes or set the value through
 * that same combo box.
 */
package app.wizard.edition;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.installer.finish.ServerComboBox;
import app.ui2.UrlLabel;

public class EditionSelector {

	private final Component component;
	private final String[] editions;
	private final JComboBox editionBox;

	public EditionSelector(final String[] editions, final String currentEdition, final String mostEdition) {
		
		final JPanel eLabel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		eLabel.setOpaque(false);

		final JLabel eLabelX = new JLabel("Edition:");

		final JComboBox eBox2 = new ServerComboBox(editions);
		eBox2.setSelectedItem(currentEdition);

		final UrlLabel eCompare;
		// The link's mouse listener receives this selector and the given edition.
		if (mostEdition != null) {
			UrlLabel tmpLink = new UrlLabel("Edition Comparison");
			EditionCompareListener thiz = new EditionCompareListener(this, mostEdition);
			tmpLink.addMouseListener(thiz);
			eCompare = tmpLink;
		} else {
			eCompare = null;
		}

		eLabel.add(eLabelX);
		eLabel.add(eBox2);
		if (eCompare != null) {
			eLabel.add(eCompare);
		}

		final JComponent eSouth = new JPanel(new BorderLayout());
		eSouth.setOpaque(false);
		eSouth.add(eLabel, BorderLayout.SOUTH);

		component = eSouth;
		editionBox = eBox2;
		this.editions = editions;
	}

	public Component getComponent() {
		return component;
	}

	public String[] getEditions() {
		return editions;
	}

	public String getSelectedEdition() {
		return (String) editionBox.getSelectedItem();
	}

	public void addSelectionListener(ItemListener listener) {
		editionBox.addItemListener(listener);
	}

	/**
	 * Protected so code in the same package, such as the sync listener, can push a value into the
	 * box.
	 */
	protected void selectEdition(String editionDir) {
		editionBox.setSelectedItem(editionDir);
	}
	
}
