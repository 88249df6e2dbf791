/*
 * Holds one camera status snapshot parsed from a fixed-width text reply, plus a picture-loading
 * flag set separately. ParseStatus fills the numeric fields, and the query methods turn them into
 * booleans, getters and a readable summary. Every field starts at -1, except picture_index, which
 * starts at 0, so an unparsed value falls into the error or unknown branches. current_pic is
 * changed only by SetLoading and SetLoaded, never by parsing.
 */
package com.nordetec.pc32.sysobjects;

public class SystemStatus

{
  /**
   * Resolution codes as stored in the resolution field after parsing.
   */
  public static final int R176X144 = 0;
  public static final int R352X288 = 1;
  public static final int R320X240 = 2;
  public static final int R640X480 = 3;
  public static final int R800X600 = 4;
  public static final int R1280X960 = 5;

 int camera_status = -1;
 int current_pic = -1;
 int modem_status = -1;
 int pppoe_status = -1;
 int x = -1;
 int y = -1;
 int focus = -1;
 int bright = -1;
 int contrast = -1;
 int resolution = -1;
 int compress_ratio = -1;
 int privilege = -1;
 int email_state = -1;
 int picture_index = 0;

 public boolean IsConnected()
 {
  // Connected when either link reports 1; the -1 left before parsing counts as not connected.
  return pppoe_status == 1 || modem_status == 1;
 }

  public void SetLoading()
  {
    current_pic = 1;
  }
  public void SetLoaded()
  {
    current_pic = 0;
  }
  public void ParseStatus(String ss)
  {
   // Fields are fixed columns: characters 0-1 camera, 2-3 modem, 6-8 x, 21 resolution, 24-29
   // picture index and 30 email, so at least 31 characters are needed. A short, null or
   // non-numeric input throws inside the try; fields already parsed keep their new values and the
   // rest keep their old ones.
   try{
 camera_status = Integer.parseInt(ss.substring(0, 2).trim()); //camera status
 modem_status = Integer.parseInt(ss.substring(2, 4).trim()); //modem status
 pppoe_status = Integer.parseInt(ss.substring(4, 6).trim()); //PPPoE
 x = Integer.parseInt(ss.substring(6, 9).trim()); //x
 y = Integer.parseInt(ss.substring(9, 12).trim()); //y
 focus = Integer.parseInt(ss.substring(12, 15).trim());
 bright = Integer.parseInt(ss.substring(15, 18).trim());
 contrast = Integer.parseInt(ss.substring(18, 21).trim());
 resolution = Integer.parseInt(ss.substring(21, 22).trim());
 compress_ratio = Integer.parseInt(ss.substring(22, 23).trim()); //Quality
 privilege = Integer.parseInt(ss.substring(23, 24).trim());
 picture_index = Integer.parseInt(ss.substring(24, 30).trim());
 email_state = Integer.parseInt(ss.substring(30, 31).trim()); //Email enable
   }
   catch(Exception e)
   {
     System.out.println("Parse status erro");
   }
  }

  public int GetIndex()
  {
    return picture_index;
  }

  public boolean IsClose()
  {
    // Only status 1 means open; 0, -1 and any other code read as closed.
    switch (camera_status)
    {
    case 1:
      return false;
    case 0:
      return true;
    default:
      return true;
    }
  }

  public String GetStatusString()
  {
      String ss=null;
       switch (camera_status) {
      case 0:
         ss = "Camera: Close;";
        break;
      case 1:
         ss = "Camera: Open;";
        break;
      default:
         ss = "Camera: Error ;";
        break;
    }
 switch (current_pic) {
      case 0:
        ss += "Picture:Loaded ;";
        break;
      case 1:
     ss += "Picture:Loading;";
        break;
      default:
     ss += "Picture:Error    ;";
        break;
    }
     switch (modem_status) {
      case 0:
        ss += "Modem: Disconnected;";
        break;
      case 1:
     ss += "Modem: Connected    ;";
        break;
      default:
     ss += "Modem: Erro\t\t    ;";
        break;
    }
     switch (pppoe_status) {
      case 0:
        ss += "PPPOE: Disconnected;";
        break;
      case 1:
     ss += "PPPOE: Connected    ;";
        break;
      default:
     ss += "PPPOE: Error\t\t     ;";
        break;

    }
 // Codes 0 to 3 get text; any other value, including -1 before parsing, reads UnKown.
 switch(resolution)
 {
   case R176X144:
     ss +="Resolution: 176x144;";
     break;
   case R352X288:
     ss +="Resolution: 352x288;";
     break;
   case R320X240:
     ss +="Resolution: 320x240;";
     break;
   case R640X480:
     ss +="Resolution: 640x480;";
     break;
   default:
      ss +="Resolution: UnKown;";
      break;

 }
 switch(compress_ratio)
 {
   case 0:
     ss+="Quality: Low;";
     break;
   case 1:
     ss+="Quality: High;";
     break;
   default:
     ss+="Quality: None;";
     break;
 }
switch(privilege)
 {
   case 0:
     ss+="Administrator";
     break;
   case 1:
     ss+="Common User";
     break;
   default:
     ss+="Unkown";
     break;
 }
 return ss;

  }
  public int getResolution()
  {
     return this.resolution;
  }
  public int getQuality()
  {
    return this.compress_ratio;
  }
}
