/*
 * Checks that WebCameraCommands.main fills the shared command objects with the expected argument
 * keys. It also checks that CommandArguments.ParseArgResult reads "name = value" lines into an
 * array, placing each value at the position of its name.
 */
package com.nordetec.pc32.syscommands;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;
import org.junit.Test;

public class CommandsTest {

  /**
   * Compares key sets so argument order does not matter, and uses the command name as the failure
   * message.
   */
  static void assertKeys(UserCommand command, String... keys) {
    assertEquals(command.GetCommandName(), new HashSet<>(Arrays.asList(keys)),
        command.GetArguments().keySet());
  }

  @Test
  public void mainBuildsEveryCommandWithItsArgumentKeys() {
    WebCameraCommands.main(new String[0]);
    assertKeys(WebCameraCommands.OPEN);
    assertKeys(WebCameraCommands.GETSTATUS);
    assertKeys(WebCameraCommands.SENDMAIL, "MailServer", "Sender", "Receiver", "PassWord",
        "Subject", "Content", "CheckFlag", "AttachFile");
    assertKeys(WebCameraCommands.SETMAIL, "MailServer", "Sender", "Receiver", "PassWord",
        "CheckFlag", "Enable");
    assertKeys(WebCameraCommands.CHANGERESOLUTION, "ResType");
    assertKeys(WebCameraCommands.CHANGECOMPRESSRATIO, "Ratio");
    assertKeys(WebCameraCommands.SETUSER, "User", "Pass");
    assertKeys(WebCameraCommands.DELUSER, "User");
    assertKeys(WebCameraCommands.SETUSERCHECK, "Check");
    // All four PPPoE entries and all four Modem entries carry their link name. The index-1 entries
    // differ only by Modem's extra Phone key, and index 3 of Modem asks for GetInfo.
    for (int i = 0; i < 4; i++) {
      assertEquals("PPPoE", WebCameraCommands.DOPPPOE[i].GetCommandName());
      assertEquals("Modem", WebCameraCommands.DOMODEM[i].GetCommandName());
    }
    assertKeys(WebCameraCommands.DOPPPOE[1], "Action", "User", "Pass");
    assertKeys(WebCameraCommands.DOMODEM[1], "Action", "User", "Pass", "Phone");
    assertKeys(WebCameraCommands.DOMODEM[2], "Action");
    assertEquals("GetInfo", WebCameraCommands.DOMODEM[3].GetArguments().get("Action"));
  }

  @Test
  public void parseArgResultReadsEachNamedLine() {
    String[] values = new String[3];
    // Values land in the order of names, not of the reply: ResType=3 comes first even though it is
    // second in the reply. The third slot has no name and stays null.
    CommandArguments.ParseArgResult("Ratio = 1\nResType = 3", new String[] {"ResType", "Ratio"},
        values);
    assertArrayEquals(new String[] {"3", "1", null}, values);
    // The same array is reused, and a name missing from the reply is set back to null instead of
    // keeping the 3.
    CommandArguments.ParseArgResult("Ratio = 1", new String[] {"ResType", "Ratio"}, values);
    assertArrayEquals(new String[] {null, "1", null}, values);
  }
}
