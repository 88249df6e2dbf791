/*
 * Starts the simple viewer applet and checks three things: its polling thread keeps fetching
 * frames, the shown component takes the 176 x 144 frame size, and the host received a status that
 * begins with the open and loaded text.
 */
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import org.junit.Test;

public class WebCamSimpleViewerTest extends StandInTest {
  WebCamSimpleViewer viewer;

  /**
   * The viewer's sp thread is the one that end joins after the host quits.
   */
  Thread poller() {
    return viewer.sp;
  }

  @Test
  public void liveViewLoadsEachNewFrame() throws Exception {
    viewer = (WebCamSimpleViewer) start("WebCamSimpleViewer");
    waitFor("two frames", () -> copy(camera.requests).stream().filter(r -> r.startsWith("Jpeg/")).count() >= 2);
    waitFor("the frame's size",
        () -> viewer.getComponent(0).getSize().equals(new Dimension(176, 144)));
    assertTrue(copy(host.statuses).stream().anyMatch(s -> s.startsWith("Camera: Open;Picture:Loaded ;")));
  }
}
