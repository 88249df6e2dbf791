/*
 * Checks several AWT components on their own: the frame viewer's size with and without a turn,
 * TabPanel's mapping of clicks to tabs and its removal of a card, Box's layout before a peer
 * exists, and LightweightContainer's tiled background after the container grows. Clicks go
 * straight to mousePressed, and tab widths are set by hand, so no painting is needed.
 */
package com.nordetec.pc32.components;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class ComponentsTest {

  @Test
  public void canvasViewerTurnsFramesOnlyPastTwoDegrees() throws Exception {
    Frame frame = new Frame();
    try {
      WebCamViewerComponentW viewer = new WebCamViewerComponentW(
          new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB));
      frame.setLayout(new FlowLayout());
      frame.add(viewer);
      frame.setSize(200, 200);
      frame.setVisible(true);
      viewer.setAngle(2);
      viewer.SetNewImage(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB));
      // At 2 degrees a 40 x 20 frame keeps its 40 x 20 size, so no turn is applied at that angle.
      assertEquals(new Dimension(40, 20), viewer.getSize());
      viewer.setAngle(90);
      viewer.SetNewImage(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB));
      // At 90 degrees the width and height swap.
      assertEquals(new Dimension(20, 40), viewer.getSize());
    } finally {
      EventQueue.invokeAndWait(frame::dispose);
    }
  }

  @Test
  public void clickInTheTabRowSelectsTheTabUnderIt() {
    TabPanel tabs = new TabPanel(null);
    tabs.addPanel(new Panel(), "A");
    tabs.addPanel(new Panel(), "B");
    // With these widths, x 42 falls in A, x 60 in B, and x 93 is past both tabs.
    tabs.tabWidths = new int[] {43, 50};
    click(tabs, 60, 5);
    assertEquals("B", tabs.getSelectedPanelName());
    click(tabs, 42, 5);
    assertEquals("A", tabs.getSelectedPanelName());
    // A y equal to the tab height lies below the tab row, and x 93 lies beyond the last tab, so
    // neither press changes the selection from A.
    click(tabs, 60, tabs.getTabHeight());
    click(tabs, 93, 5);
    assertEquals("A", tabs.getSelectedPanelName());
  }

  @Test
  public void removePanelTakesItsCardAway() {
    TabPanel tabs = new TabPanel(null);
    tabs.addPanel(new Panel(), "A");
    tabs.addPanel(new Panel(), "B");
    tabs.removePanel("A");
    // Removing the selected first tab leaves B selected and only one card in the card panel.
    assertEquals("B", tabs.getSelectedPanelName());
    assertEquals(1, tabs.cardPanel.getComponentCount());
  }

  @Test
  public void boxLaysOutBeforeItIsDisplayable() {
    Panel child = new Panel();
    Box box = new Box(child, "Title");
    box.setSize(200, 80);
    box.doLayout();
    // The child sits just under the title, whose height is that of 18-point bold italic Serif;
    // doLayout gets that from getFontMetrics without a peer.
    int title = box.getFontMetrics(new Font("Serif", Font.BOLD | Font.ITALIC, 18)).getHeight();
    assertEquals(title, child.getY());
  }

  @Test
  public void backgroundCoversTheContainerAfterItGrows() throws Exception {
    BufferedImage tile = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
    Graphics g = tile.getGraphics();
    g.setColor(Color.RED);
    g.fillRect(0, 0, 10, 10);
    Frame frame = new Frame();
    try {
      LightweightContainer page = new LightweightContainer(tile);
      frame.setLayout(null);
      frame.add(page);
      frame.setVisible(true);
      BufferedImage screen = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
      EventQueue.invokeAndWait(() -> {
        page.setSize(100, 50);
        page.paint(screen.getGraphics());
        page.setSize(300, 200);
        page.paint(screen.getGraphics());
      });
      assertEquals(Color.RED.getRGB(), screen.getRGB(250, 150));
    } finally {
      EventQueue.invokeAndWait(frame::dispose);
    }
  }

  /**
   * Calls the listener directly, so no event queue or visible window is involved.
   */
  static void click(TabPanel tabs, int x, int y) {
    tabs.mousePressed(new MouseEvent(tabs, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false));
  }
}
