package app.links;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import p.swingui.SwingHelper;

class LinkHighlighterTest {

  private final List<ClickEvent> opened = new ArrayList<ClickEvent>();

  private LinkTextArea area(String text) {
    LinkTextArea area = SwingHelper.newWrappedText(text);
    area.setSize(600, 100);
    area.setLinkHandler(new LinkHighlighter() {
      @Override
      protected void openLink(ClickEvent link, Component invoker) {
        opened.add(link);
      }
    }, false);
    area.setHighlights(new LinkSpec[] {
      new LinkSpec("https://docs.example/manual", "manual") });
    return area;
  }

  private void click(LinkTextArea area, Point p) {
    area.dispatchEvent(new MouseEvent(area, MouseEvent.MOUSE_MOVED,
      0L, 0, p.x, p.y, 0, false));
    area.dispatchEvent(new MouseEvent(area, MouseEvent.MOUSE_RELEASED,
      0L, 0, p.x, p.y, 1, false, MouseEvent.BUTTON1));
  }

  @Test
  void clickOnLinkReportsIt() throws Exception {
    LinkTextArea area = area("See the manual for details");
    Rectangle r = area.modelToView(10);
    click(area, new Point(r.x + 1, r.y + r.height / 2));

    assertEquals(1, opened.size());
    assertEquals("https://docs.example/manual", opened.get(0).url);
    assertEquals(8, opened.get(0).start);
    assertEquals(14, opened.get(0).end);
  }

  @Test
  void clickPastTheEndOfALinkIsNoLink() throws Exception {
    LinkTextArea area = area("Read the manual");
    Rectangle r = area.modelToView(15);
    click(area, new Point(r.x + 200, r.y + r.height / 2));

    assertTrue(opened.isEmpty());
  }
}
