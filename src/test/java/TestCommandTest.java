/*
 * Starts the testCommand applet through the host and clicks its tab row until the second card
 * shows. A separate test runs testCommand.main against the camera server and checks the printed
 * status line and the GetStatus request that was sent.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nordetec.pc32.components.TabPanel;
import com.nordetec.pc32.test.testCommand;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.MouseEvent;
import org.junit.Test;

public class TestCommandTest extends StandInTest {

  @Test
  public void clickOnTheSecondTabShowsPanel2() throws Exception {
    TabPanel tabs = (TabPanel) start("com.nordetec.pc32.test.testCommand").getComponent(0);
    Container cards = (Container) tabs.getComponent(0);
    // Aims past the measured width of the first label, in the 12-point Dialog font, by fixed
    // offsets, so that the press lands on the second tab.
    int x = tabs.getFontMetrics(new Font("Dialog", Font.PLAIN, 12)).stringWidth("Panel1") + 13 + 5;
    // The tab widths exist once the tabs are painted; a click before that finds none.
    waitFor("Panel2 selected", () -> {
      // A press sent before painting can throw on the event thread, and invokeAndWait passes that
      // on as an exception. The attempt then counts as not yet, and waitFor retries every 50 ms.
      try {
        EventQueue.invokeAndWait(() -> tabs.dispatchEvent(new MouseEvent(tabs,
            MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, x, 10, 1, false)));
      } catch (Exception notPaintedYet) {
        return false;
      }
      return "Panel2".equals(tabs.getSelectedPanelName());
    });
    assertTrue(cards.getComponent(1).isVisible());
    assertFalse(cards.getComponent(0).isVisible());
  }

  @Test
  public void mainPrintsTheCameraStatus() throws Throwable {
    String url = cameraUrl();
    String out = printed(() -> testCommand.main(new String[] {url}));
    // A line must hold 01 followed by 29 more digits (31 in all, the width of the status reply in
    // SysObjectsTest) and end in LF or CR LF; (?s) lets .* run across lines.
    assertTrue(out, out.matches("(?s).*\n01\\d{29}\r?\n.*"));
    assertTrue(camera.requests.contains("GetStatus"));
  }
}
