/*
 * Starts the full viewer applet before each test and waits for a first frame. Each test then
 * drives the viewer's buttons and setup panels against the camera server. It checks the requests
 * the camera recorded or the camera state that changed, and that each panel's submit, cancel or
 * exit returns to the viewer page. The sp polling thread is handed to end for joining once the
 * host quits.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Before;
import org.junit.Test;

public class WebCamViewerTest extends StandInTest {
  WebCamViewer viewer;

  @Before
  public void startViewer() throws Exception {
    viewer = (WebCamViewer) start("WebCamViewer");
    // Waits until index is zero or more, which every test here treats as a first frame shown.
    waitFor("the first frame", () -> viewer.index >= 0);
  }

  Thread poller() {
    return viewer.sp;
  }

  Component view() {
    // The first child of the viewer page draws the frame, and its size follows the frame, turned
    // or not.
    return viewer.viewerspage.getComponent(0);
  }

  /**
   * Counts exact matches in a snapshot, because the camera's thread may still be appending.
   */
  int requests(String line) {
    return (int) copy(camera.requests).stream().filter(line::equals).count();
  }

  @Test
  public void liveViewLoadsEachNewFrameAndShowsTheStatus() throws Exception {
    int first = viewer.index;
    waitFor("the next frame", () -> viewer.index > first);
    // Each frame name is requested exactly once, so a frame is not fetched again while the index
    // stays the same.
    assertEquals(1, requests("Jpeg/CamImg" + first + ".jpg"));
    assertEquals(1, requests("Jpeg/CamImg" + viewer.index + ".jpg"));
    waitFor("the frame's size", () -> view().getSize().equals(new Dimension(176, 144)));
    // 176x144 and Low are the status text for the camera's starting resolution and quality.
    assertTrue(host.statuses.contains("Camera: Open;Picture:Loaded ;Modem: Disconnected;"
        + "PPPOE: Disconnected;Resolution: 176x144;Quality: Low;Administrator"));
  }

  @Test
  public void openCloseClosesAnOpenCameraAndTheNextPollOffersOpen() throws Exception {
    // Close shows only after a poll has seen the camera open, so the press acts on a known state.
    waitFor("the Close label", () -> viewer.OpenClose_button.getLabel().equals("Close"));
    press(viewer.OpenClose_button);
    // press returns only after the event thread has handled the click, so the camera has already
    // been closed when this check runs.
    assertFalse(camera.open);
    // The label changes only on a later poll, so the test waits for it instead of checking at
    // once.
    waitFor("the Open label", () -> viewer.OpenClose_button.getLabel().equals("Open"));
    press(viewer.OpenClose_button);
    assertTrue(camera.open);
  }

  @Test
  public void mailCurrentSendsTheMailSetupFieldsAndTheCurrentFrame() throws Exception {
    viewer.m_mailPanel.Receiver_textField.setText("ops@example.com");
    int before = viewer.getSystemStatus().GetIndex();
    press(viewer.Mail_button);
    // The attached frame is whatever index the status held while the button ran, so it must lie
    // between the readings taken before and after the press.
    int after = viewer.getSystemStatus().GetIndex();
    String mail = copy(camera.requests).stream().filter(r -> r.startsWith("SendMail ")).findFirst().get();
    assertTrue(mail, mail.contains(" Receiver=ops@example.com"));
    Matcher attached = Pattern.compile(" AttachFile=CamImg(\\d+)\\.jpg").matcher(mail);
    assertTrue(mail, attached.find());
    int index = Integer.parseInt(attached.group(1));
    assertTrue(mail, before <= index && index <= after);
  }

  @Test
  public void cameraSetupSendsResolutionAndQualityAndTurnsTheView() throws Exception {
    CamSetupPanel setup = viewer.m_camsetupPanel;
    press(viewer.CamSetup_button);
    assertTrue(setup.isVisible());
    // The panel opens showing the current settings: interval 1000, angle 0, 176 X 144 and Low.
    assertEquals("1000", setup.Interval_textField.getText());
    assertEquals("0", setup.Angle_textField.getText());
    assertEquals("176 X 144", setup.Resolution_choice.getSelectedItem());
    assertEquals("Low", setup.Quality_choice.getSelectedItem());
    setup.Resolution_choice.select("640 X 480");
    setup.Quality_choice.select("High");
    // A non-numeric interval is not taken, and the viewer keeps 1000.
    setup.Interval_textField.setText("abc");
    setup.Angle_textField.setText("90");
    press(setup.Submit_button);
    // 640 X 480 goes out as ResType=3 and High as Ratio=1, the same codes that SysObjectsTest
    // reads as 640x480 and High.
    assertEquals(1, requests("ChangeResolution ResType=3"));
    assertEquals(1, requests("ChangeCompressRatio Ratio=1"));
    assertEquals(1000, viewer.GetIntervalTime());
    assertTrue(viewer.viewerspage.isVisible());
    // With a 90 degree turn the width and height swap, so a 640 x 480 frame shows as 480 x 640.
    waitFor("a turned 640 x 480 frame", () -> view().getSize().equals(new Dimension(480, 640)));

    press(viewer.CamSetup_button);
    // Reopening shows the values just submitted, and Cancel sends nothing, so the ChangeResolution
    // count stays at one.
    assertEquals("90", setup.Angle_textField.getText());
    assertEquals("640 X 480", setup.Resolution_choice.getSelectedItem());
    assertEquals("High", setup.Quality_choice.getSelectedItem());
    press(setup.Cancel_button);
    assertTrue(viewer.viewerspage.isVisible());
    assertEquals(1, requests("ChangeResolution ResType=3"));
  }

  @Test
  public void netConnectDialsAndOnceConnectedDisconnects() throws Exception {
    NetPanel net = viewer.m_netPanel;
    press(viewer.Net_button);
    // PPPoE is the starting dial choice: the label reads Dial and the phone field is disabled.
    assertEquals("Dial", net.Dial_button.getLabel());
    assertFalse(net.Phone_textField.isEnabled());
    net.User_textField.setText("alice");
    net.Passwd_textField.setText("secret");
    press(net.Dial_button);
    assertTrue(camera.connected.contains("PPPoE"));
    // links keeps the arguments of the camera's last dial on each link.
    assertEquals("alice", camera.links.get("PPPoE").get("User"));
    // The viewer learns about the connection only from a later status poll, hence the wait.
    waitFor("a connected status", () -> viewer.getSystemStatus().IsConnected());

    press(viewer.Net_button);
    // Once connected, reopening the panel offers Disconnect, and pressing it drops the PPPoE link.
    assertEquals("Disconnect", net.Dial_button.getLabel());
    press(net.Dial_button);
    assertFalse(camera.connected.contains("PPPoE"));
    waitFor("a disconnected status", () -> !viewer.getSystemStatus().IsConnected());

    press(viewer.Net_button);
    assertEquals("Dial", net.Dial_button.getLabel());
    net.dial_choice.select("Modem");
    // The state is set before the item event is sent, as with a user's pick, and choosing Modem
    // enables the phone field.
    picked(net.dial_choice, "Modem", true);
    assertTrue(net.Phone_textField.isEnabled());
    net.Phone_textField.setText("5551234");
    press(net.Dial_button);
    assertTrue(camera.connected.contains("Modem"));
    assertEquals("5551234", camera.links.get("Modem").get("Phone"));

    press(viewer.Net_button);
    // Exit leaves the panel without dialing and returns to the viewer page.
    press(net.Exit_button);
    assertTrue(viewer.viewerspage.isVisible());
  }

  @Test
  public void mailSetupSubmitsTheSettingsAndSendsAMail() throws Exception {
    MailSetUpPanel mail = viewer.m_mailPanel;
    press(viewer.MailSetup_button);
    // The password field stays disabled until the password box is ticked.
    assertFalse(mail.Password_textField.isEnabled());
    mail.passwd_checkbox.setState(true);
    picked(mail.passwd_checkbox, "Enable Mail Password", true);
    assertTrue(mail.Password_textField.isEnabled());
    mail.MailServer_textField.setText("smtp.example.com");
    mail.Password_textField.setText("p&w");
    mail.Auto_checkbox.setState(true);
    press(mail.Submit2Server_button);
    // One press of Submit2Server leaves the camera's email count at one, with the ticked box
    // stored as CHECK.
    assertEquals(1, camera.email);
    assertEquals("CHECK", camera.mail.get("CheckFlag"));
    assertEquals("smtp.example.com", camera.mail.get("MailServer"));
    // A password containing & must reach the camera unchanged.
    assertEquals("p&w", camera.mail.get("PassWord"));
    assertTrue(viewer.viewerspage.isVisible());

    press(viewer.MailSetup_button);
    mail.passwd_checkbox.setState(false);
    picked(mail.passwd_checkbox, "Enable Mail Password", false);
    assertFalse(mail.Password_textField.isEnabled());
    mail.Title_textField.setText("hello");
    press(mail.Submit_button);
    String sent = copy(camera.requests).stream().filter(r -> r.startsWith("SendMail ")).findFirst().get();
    // With the box unticked the flag goes out as NOCHECK, and the title goes out as Subject.
    assertTrue(sent, sent.contains(" Subject=hello")
        && sent.contains(" CheckFlag=NOCHECK"));

    // Marks how many requests came before, so that Cancel can be shown to add no SetMail or
    // SendMail after this point.
    int count = camera.requests.size();
    press(viewer.MailSetup_button);
    press(mail.Cancel_button);
    assertTrue(viewer.viewerspage.isVisible());
    assertFalse(copy(camera.requests).stream().skip(count)
        .anyMatch(r -> r.startsWith("SetMail") || r.startsWith("SendMail")));
  }

  @Test
  public void showWarningPutsItsTextInTheTitle() throws Exception {
    // invokeLater keeps this thread free while the dialog shows, and the dialog is later disposed
    // on the event thread.
    EventQueue.invokeLater(() -> viewer.ShowWarning("Camera not found"));
    waitFor("the warning", () -> viewer.getWarningDialog().isShowing());
    assertEquals("Camera not found", viewer.getWarningDialog().getTitle());
    EventQueue.invokeAndWait(() -> viewer.getWarningDialog().dispose());
  }

  @Test
  public void helpOkReturnsToTheViewer() throws Exception {
    press(viewer.Help_button);
    assertTrue(viewer.m_helpPanel.isVisible());
    // OK hides the help panel and shows the viewer page again.
    press(viewer.m_helpPanel.OK_button);
    assertTrue(viewer.viewerspage.isVisible());
    assertFalse(viewer.m_helpPanel.isVisible());
  }
}
