package app.lannolin;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * 
 * Link action listener for the statement of the file states: shows the
 * statement in a message.
 * 
 * @see UpdatePackPanel
 * 
 */
class StatementLinkListener implements MouseListener
{
	/** Parent panel. */
	final UpdatePackPanel owner;

	/** The statement shown. */
	final JLabel statement;

	StatementLinkListener(UpdatePackPanel owner, JLabel statement)
	{
		this.owner = owner;
		this.statement = statement;
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		JOptionPane.showMessageDialog(owner.buildComponent(), statement);
	}

	@Override
	public void mouseEntered(MouseEvent e)
	{
	}

	@Override
	public void mouseExited(MouseEvent e)
	{
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
	}
}
