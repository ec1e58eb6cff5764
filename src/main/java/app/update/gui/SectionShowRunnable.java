/*
 * Reveals the section's next item when run, so advance can be deferred to the event queue.
 */
package app.update.gui;

class SectionShowRunnable implements Runnable
{
	SectionShowRunnable(ItemSection section)
	{
		this.section = section;
	}

	public void run()
	{
		this.section.advance();
	}

	final ItemSection section;
}
