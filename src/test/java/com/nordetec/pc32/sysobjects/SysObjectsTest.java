/*
 * Feeds SystemStatus fixed-width digit replies and checks the flags, numbers and status text it
 * derives from them, including for a short reply and for null. Also checks the length limit on
 * WebCamObject names.
 */
package com.nordetec.pc32.sysobjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SysObjectsTest {
  // camera 01, modem 00, pppoe 01, x y focus bright contrast, resolution 3, quality 1,
  // privilege 0, picture 42, e-mail 1
  static final String REPLY = "010001" + "001002003004005" + "310" + "000042" + "1";

  @Test
  public void parseStatusReadsEveryColumn() {
    SystemStatus status = new SystemStatus();
    status.ParseStatus(REPLY);
    assertFalse(status.IsClose());
    assertTrue(status.IsConnected());
    assertEquals(42, status.GetIndex());
    assertEquals(3, status.getResolution());
    assertEquals(1, status.getQuality());
    // SetLoaded switches the picture part of the text to Loaded.
    status.SetLoaded();
    assertEquals("Camera: Open;Picture:Loaded ;Modem: Disconnected;PPPOE: Connected    ;"
        + "Resolution: 640x480;Quality: High;Administrator", status.GetStatusString());
  }

  @Test
  public void aShortReplyKeepsWhatWasParsedBeforeTheBreak() {
    SystemStatus status = new SystemStatus();
    status.ParseStatus(REPLY);
    // Camera 00, modem 01 and pppoe 00 are followed by a single digit where a three-digit field is
    // due. The camera now reads closed and IsConnected stays true, while the columns after the
    // break keep resolution 3 and picture 42.
    status.ParseStatus("000100" + "0");
    assertTrue(status.IsClose());
    assertTrue(status.IsConnected());
    assertEquals(3, status.getResolution());
    assertEquals(42, status.GetIndex());
    // A null reply does not throw, and the camera still reads closed.
    status.ParseStatus(null);
    assertTrue(status.IsClose());
  }

  @Test
  public void statusStringNamesEachCode() {
    SystemStatus unknown = new SystemStatus();
    assertTrue(unknown.IsClose());
    assertFalse(unknown.IsConnected());
    // A status with nothing parsed gives the error or unknown words for every field, with the tabs
    // kept as they are.
    assertEquals("Camera: Error ;Picture:Error    ;Modem: Erro\t\t    ;PPPOE: Error\t\t     ;"
        + "Resolution: UnKown;Quality: None;Unkown", unknown.GetStatusString());
    SystemStatus status = new SystemStatus();
    // Resolution 0, quality 0 and privilege 1 read as 176x144, Low and Common User; privilege 0 in
    // REPLY read as Administrator.
    status.ParseStatus("000001" + "000000000000000" + "001" + "000007" + "0");
    status.SetLoading();
    assertEquals("Camera: Close;Picture:Loading;Modem: Disconnected;PPPOE: Connected    ;"
        + "Resolution: 176x144;Quality: Low;Common User", status.GetStatusString());
    status.ParseStatus("000000" + "000000000000000" + "100" + "000007" + "0");
    // With both modem and pppoe at 00, IsConnected is false, and resolution 1 reads as 352x288.
    assertFalse(status.IsConnected());
    assertTrue(status.GetStatusString().contains("Resolution: 352x288;"));
    status.ParseStatus("000000" + "000000000000000" + "200" + "000007" + "0");
    assertTrue(status.GetStatusString().contains("Resolution: 320x240;"));
  }

  @Test
  public void nameKeepsTenCharacters() {
    WebCamObject camera = new WebCamObject();
    camera.setName("FrontDoorCamera");
    // setName keeps only the first ten characters, and a shorter name is kept whole.
    assertEquals("FrontDoorC", camera.getName());
    camera.setName("Yard");
    assertEquals("Yard", camera.getName());
  }
}
