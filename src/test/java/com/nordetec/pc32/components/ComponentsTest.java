package com.nordetec.pc32.components;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Frame;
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
      assertEquals(new Dimension(40, 20), viewer.getSize());
      viewer.setAngle(90);
      viewer.SetNewImage(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB));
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
    tabs.tabWidths = new int[] {43, 50};
    click(tabs, 60, 5);
    assertEquals("B", tabs.getSelectedPanelName());
    click(tabs, 42, 5);
    assertEquals("A", tabs.getSelectedPanelName());
    click(tabs, 60, tabs.getTabHeight());
    click(tabs, 93, 5);
    assertEquals("A", tabs.getSelectedPanelName());
  }

  static void click(TabPanel tabs, int x, int y) {
    tabs.mousePressed(new MouseEvent(tabs, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false));
  }
}
