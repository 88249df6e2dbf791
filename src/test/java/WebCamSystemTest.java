/*
 * Starts the camera-list applet with two entries given as name|url|detail strings and drives it as
 * a user would: typing in fields, pressing buttons and picking list rows, all on the event thread.
 * It checks adding, selecting, applying an edited URL, and opening that URL in a new window or the
 * same one through the host. It also checks deleting, and that an unusable URL brings up a warning
 * without adding a document request.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.List;
import java.awt.TextComponent;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import org.junit.Test;

public class WebCamSystemTest extends StandInTest {
  WebCamSystem system;
  List list;

  /** A key released in the field after its text is set, as typing it would end. */
  static void typed(TextComponent field, String text) throws Exception {
    // The text is set first and an End key release is sent afterwards, so whatever listens for the
    // key sees the whole text.
    field.setText(text);
    EventQueue.invokeAndWait(() -> field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED,
        System.currentTimeMillis(), 0, KeyEvent.VK_END, KeyEvent.CHAR_UNDEFINED)));
  }

  void pick(int index) throws Exception {
    // The row is selected before the item event is sent, so the list already reports it as
    // selected when the event arrives, as with a real pick.
    list.select(index);
    picked(list, index, true);
  }

  @Test
  public void managesTheCameraListAndOpensTheSelectedUrl() throws Exception {
    system = (WebCamSystem) start("WebCamSystem",
        "Door|http://127.0.0.1/door|front door", "Yard|http://127.0.0.1/yard|back yard");
    list = (List) system.TopContainer.getComponent(0);
    assertTrue(system.isEnabled());
    assertArrayEquals(new String[] {"Door", "Yard"}, list.getItems());

    typed(system.f_address, "http://127.0.0.1/garage");
    typed(system.f_name, "Garage");
    // press asserts that the button is enabled, so this also checks that typing both an address
    // and a name enabled Add.
    press(system.Add_button);
    assertEquals(3, system.getCamerasNum());
    assertEquals("Garage", list.getItem(2));

    pick(0);
    assertEquals("Door", system.f_name.getText());
    assertEquals("front door", system.a_detail.getText());
    // Picking an existing row leaves both Add and Apply disabled until a field changes; the later
    // press on Apply proves that typing an address enabled it again.
    assertFalse(system.Add_button.isEnabled());
    assertFalse(system.Apply_button.isEnabled());
    typed(system.f_address, "http://127.0.0.1/door2");
    press(system.Apply_button);
    assertEquals("http://127.0.0.1/door2", system.getCameraUrl(0));
    assertEquals("Door", system.getCameraName(0));
    press(system.Goto_button);
    press(system.Show_button);
    // Goto asks the host for a new window (_blank) and Show for the current one (_self), both with
    // the edited URL.
    assertEquals(java.util.Arrays.asList("http://127.0.0.1/door2 _blank",
        "http://127.0.0.1/door2 _self"), host.documents);

    pick(1);
    press(system.Delete_button);
    assertEquals(2, system.getCamerasNum());
    // Deleting row 1 moves the third entry down to index 1, along with its URL, and clears the
    // name field.
    assertEquals("Garage", system.getCameraName(1));
    assertEquals("http://127.0.0.1/garage", system.getCameraUrl(1));
    assertArrayEquals(new String[] {"Door", "Garage"}, list.getItems());
    assertEquals("", system.f_name.getText());

    pick(1);
    typed(system.a_detail, "side gate");
    typed(system.f_address, "not a url");
    // Apply still stores the detail even though the address does not parse, and Goto stays
    // enabled.
    press(system.Apply_button);
    assertEquals("side gate", system.getCameraInfo(1));
    assertTrue(system.Goto_button.isEnabled());
    // Sent with invokeLater so that this thread is not held while the event thread shows the
    // warning; waitFor then polls until the warning is visible.
    EventQueue.invokeLater(() -> system.Goto_button.dispatchEvent(
        new ActionEvent(system.Goto_button, ActionEvent.ACTION_PERFORMED, "Open this")));
    waitFor("the warning", () -> system.Warning.isShowing());
    assertEquals("Can't open this URL", system.Warning.getTitle());
    EventQueue.invokeAndWait(() -> system.Warning.dispose());
    // Still two documents: the unusable URL led to no request for a document.
    assertEquals(2, host.documents.size());
  }
}
