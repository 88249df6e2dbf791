import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.function.ThrowingRunnable;

/** Starts the camera stand-in, and an applet through the host, the way their users do. */
public abstract class StandInTest {
  CameraStandIn camera;
  AppletHost host;

  String cameraUrl() throws Exception {
    if (camera == null) {
      camera = new CameraStandIn(0, new File("target/classes"));
    }
    return "http://127.0.0.1:" + camera.port() + "/";
  }

  Applet start(String className, String... cameras) throws Exception {
    Applet applet = AppletHost.start(className, cameraUrl(), cameras);
    host = (AppletHost) applet.getAppletContext();
    return applet;
  }

  /** The applet's own polling thread, ended with the applet; null for applets without one. */
  Thread poller() {
    return null;
  }

  @After
  public void end() throws Exception {
    if (host != null) {
      EventQueue.invokeAndWait(() -> host.quit());
      if (poller() != null) {
        poller().join(10000);
      }
    }
    if (camera != null) {
      camera.stop();
    }
  }

  /** A copy of a list that the camera or an applet's thread may be adding to. */
  static List<String> copy(List<String> shared) {
    synchronized (shared) {
      return new ArrayList<String>(shared);
    }
  }

  static void waitFor(String what, BooleanSupplier condition) throws Exception {
    long end = System.currentTimeMillis() + 20000;
    while (!condition.getAsBoolean()) {
      assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
      Thread.sleep(50);
    }
  }

  /** A click on an enabled button, on the event thread. */
  static void press(Button button) throws Exception {
    assertTrue(button.getLabel() + " is enabled", button.isEnabled());
    EventQueue.invokeAndWait(() -> button.dispatchEvent(
        new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel())));
  }

  /** The item event that a user's choice, tick or list pick fires after the state is set. */
  static void picked(ItemSelectable source, Object item, boolean selected) throws Exception {
    EventQueue.invokeAndWait(() -> ((Component) source).dispatchEvent(new ItemEvent(source,
        ItemEvent.ITEM_STATE_CHANGED, item, selected ? ItemEvent.SELECTED : ItemEvent.DESELECTED)));
  }

  /** What a command-line program prints. */
  static String printed(ThrowingRunnable program) throws Throwable {
    PrintStream out = System.out;
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    System.setOut(new PrintStream(bytes, true));
    try {
      program.run();
    } finally {
      System.setOut(out);
    }
    return bytes.toString();
  }
}
