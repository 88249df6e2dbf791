/*
 * Drives WebCameraHandle directly and through its main method. Some tests use the shared camera
 * server from cameraUrl. Others use a one-shot socket from answerOnce, which reads a request head
 * and writes back a fixed raw reply. Tests of main capture console output with printed and look
 * for each "Key :value" line. Each answering thread is kept in a field so that endAnswerer can
 * join it after the test. The failure cases use a port that was closed before the call, and a
 * chunked reply cut short of its announced length.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nordetec.pc32.syscommands.CommandArguments;
import com.nordetec.pc32.syscommands.UserCommand;
import com.nordetec.pc32.syscommands.WebCameraCommands;
import com.nordetec.pc32.syscommands.WebCameraHandle;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.After;
import org.junit.Test;

public class CommandLineTest extends StandInTest {

  /** Answers the next request on the server with the given raw reply, then closes it. */
  Thread answerer;

  /**
   * The URL is returned at once while the thread waits in accept, so the caller must send its
   * request before its try block closes the server. A closed server makes accept throw, and the
   * catch swallows that so the thread simply ends.
   */
  String answerOnce(ServerSocket server, String reply) {
    answerer = new Thread(() -> {
      try (Socket socket = server.accept()) {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
        // Reads up to the blank line that ends the request head, so the reply is written only
        // after the whole head has arrived; any request body is left unread.
        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
        }
        // ISO-8859-1 turns each char of the reply into one byte, so the reply goes out exactly as
        // written, CR LF included.
        socket.getOutputStream().write(reply.getBytes(StandardCharsets.ISO_8859_1));
      } catch (Exception e) {
        // the server was closed
      }
    });
    answerer.start();
    // The port is the one the system picked when the server was bound to port 0.
    return "http://127.0.0.1:" + server.getLocalPort() + "/";
  }

  @After
  public void endAnswerer() throws Exception {
    if (answerer != null) {
      // Waits at most ten seconds so that a thread still in accept or write does not outlive the
      // test; join returns early once the thread has ended.
      answerer.join(10000);
    }
  }

  @Test
  public void webCameraHandleMainPrintsTheMailSettingsLastSet() throws Throwable {
    String url = cameraUrl();
    UserCommand set = WebCameraCommands.SETMAIL;
    set.PutArgValue(CommandArguments.MailServer, "smtp.example.com");
    set.PutArgValue(CommandArguments.MailSender, "cam@example.com");
    set.PutArgValue(CommandArguments.MailReceiver, "ops@example.com");
    set.PutArgValue(CommandArguments.MailPassWord, "pw");
    set.PutArgValue(CommandArguments.NeedPassword, CommandArguments.NeedPasswordValue);
    set.PutArgValue(CommandArguments.AutoWarning, CommandArguments.AutoEable);
    // The settings are stored on the camera first, so main, reading them back with the same URL,
    // prints what this call stored.
    assertTrue(new WebCameraHandle(url).CommandToCamera(set));
    String out = printed(() -> WebCameraHandle.main(new String[] {url}));
    for (String line : new String[] {"MailServer :smtp.example.com", "Sender :cam@example.com",
        "Receiver :ops@example.com", "PassWord :pw", "CheckFlag :CHECK", "Enable :true"}) {
      // Each expected line must be followed by the line separator, so a value with trailing text
      // after it would fail the match.
      assertTrue(out, out.contains(line + System.lineSeparator()));
    }
  }

  @Test
  public void webCameraHandleMainPrintsNullForASettingTheReplyLacks() throws Throwable {
    try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      // The reply holds only MailServer, so main prints the word null for every other setting, as
      // the Enable check shows. An HTTP/1.0 reply with no length ends its body when the socket
      // closes.
      String url = answerOnce(server, "HTTP/1.0 200 OK\r\n\r\nMailServer = smtp.example.com\n");
      String out = printed(() -> WebCameraHandle.main(new String[] {url}));
      assertTrue(out, out.contains("MailServer :smtp.example.com" + System.lineSeparator()));
      assertTrue(out, out.contains("Enable :null" + System.lineSeparator()));
    }
  }

  @Test
  public void commandToCameraSendsNameCgiAndArgumentsAndKeepsTheTrimmedReply() throws Exception {
    UserCommand probe = new UserCommand("PPPoE");
    probe.PutArgValue("Action", "Set");
    probe.PutArgValue("User", "bob");
    WebCameraHandle handle = new WebCameraHandle(cameraUrl());
    assertTrue(handle.CommandToCamera(probe));
    // The last recorded request is the one just sent. Its space-separated parts are compared as a
    // set, so the name must be present but the order of the name=value pairs is not checked.
    String sent = camera.requests.get(camera.requests.size() - 1);
    assertEquals(new HashSet<>(Arrays.asList("PPPoE", "Action=Set", "User=bob")),
        new HashSet<>(Arrays.asList(sent.split(" "))));
    UserCommand info = new UserCommand("PPPoE");
    info.PutArgValue("Action", "GetInfo");
    assertTrue(handle.CommandToCamera(info));
    // The GetInfo reply is kept on the command with surrounding whitespace trimmed, and reads back
    // the user that the Set call stored.
    assertEquals("User = bob", info.GetResult());
  }

  @Test
  public void commandToCameraFailsWhenNothingListens() throws Exception {
    int port;
    try (ServerSocket free = new ServerSocket(0)) {
      port = free.getLocalPort();
    }
    // Binding port 0 gave a free port, and closing it at once leaves nothing listening there. The
    // connection is refused, and CommandToCamera returns false instead of throwing.
    assertFalse(new WebCameraHandle("http://127.0.0.1:" + port + "/")
        .CommandToCamera(new UserCommand("GetStatus")));
  }

  @Test
  public void commandToCameraFailsWhenTheReplyBreaksOff() throws Exception {
    try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      // The chunk header announces hex 20, that is 32 bytes, but only the 10 bytes of "User = bob"
      // follow before the socket closes. Reading the body fails, and the call must return false.
      String url = answerOnce(server,
          "HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n20\r\nUser = bob");
      assertFalse(new WebCameraHandle(url).CommandToCamera(new UserCommand("PPPoE")));
    }
  }
}
