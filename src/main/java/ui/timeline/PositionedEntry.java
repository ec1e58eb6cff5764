/*
 * Copy of a timeline entry's number and time, plus its x position in unscrolled timeline
 * coordinates.
 */
package ui.timeline;

class PositionedEntry extends TimelineEntry {
    int position;
    final TimelineView timeline;

    PositionedEntry(TimelineView timeline, TimelineEntry entry, int pos) {
        super(entry.getNumber(), entry.getTime());
        this.timeline = timeline;
        position = pos;
    }
}
