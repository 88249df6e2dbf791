/*
 * Holds the argument names and value codes that camera commands use as URL query keys, and parses
 * a camera reply into values. ParseArgResult takes a reply text and an array of names. It finds
 * each name's line with getResult, cuts off the name plus the three characters after it, and
 * writes the value into the caller's parallel value array, which must be at least as long as the
 * name array.
 */
package com.nordetec.pc32.syscommands;

public class CommandArguments {

    public CommandArguments() {
    }

    /**
     * Each key string here becomes a parameter name in the request URL that WebCameraHandle builds
     * from a command's argument table.
     */
    public static String User = "User";
    public static String PassWord = "Pass";

    public static String Check = "Check";

    public static String ResolutionType = "ResType";
    /**
     * Codes sent as the value of ResolutionType; each is a digit string, not a number.
     */
    public static final String R176X144 = "0";
    public static final String R352X288 = "1";
    public static final String R320X240 = "2";
    public static final String R640X480 = "3";
    public static final String R800X600 = "4";
    public static final String R1280X960 = "5";

    public static String CompressRatio = "Ratio";
    /**
     * Values for the CompressRatio key.
     */
    public static String Low = "0";
    public static String High = "1";
    public static String VeryHigh = "2";

    public static String Rectange = "Rect";
    public static String Left = "left";
    public static String Top = "top";
    public static String Right = "right";
    public static String Bottom = "bottom";

    public static String MailServer = "MailServer";
    public static String MailSender = "Sender";
    public static String MailReceiver = "Receiver";
    public static String MailPassWord = "PassWord";
    public static String MailSubject = "Subject";
    public static String MailContent = "Content";
    public static String NeedPassword = "CheckFlag";
    /**
     * NeedPasswordValue and NoNeedPasswordValue are the values meant for the NeedPassword key;
     * AutoEable and AutoDisable are meant for AutoWarning.
     */
    public static String NeedPasswordValue = "CHECK";
    public static String NoNeedPasswordValue = "NOCHECK";
    public static String AttachFile = "AttachFile";
    public static String AutoWarning = "Enable";
    public static String AutoEable = "true";
    public static String AutoDisable = "false";
    public static String PicFileName = "CamImg";

    public static String NetAction = "Action";
    public static String SetSetting = "Set";
    public static String Connect = "Connect";
    public static String Disconnect = "Disconnect";
    public static String Information = "GetInfo";

    public static String PhoneNumber = "Phone";

    public static void ParseArgResult(String result, String[] args,
                                      String[] args_value) {
        // Worked example: for the name "Ratio" (5 characters) and the reply line "Ratio = 1", the
        // cut starts at index 5 + 3 = 8, leaving "1".
        for (int i = 0; i < args.length; i++) {
            args_value[i] = getResult(args[i], result);
            // skip the argument name and the separator characters after it; a name missing from
            // the reply leaves null
            if (args_value[i] != null) {
                args_value[i] = args_value[i].substring(args[i].length() + 1 + 2);
            }
        }
        // Echoes each name and its parsed value to standard output.
        for (int i = 0; i < args.length; i++) {
            System.out.println(args[i] + " :" + args_value[i]);
        }
    }

    private static String getResult(String arg, String result) {
        // start is the first occurrence of arg anywhere in the reply and end is the first newline
        // at or after it, so the returned text is the whole line from the name onward.
        int start = result.indexOf(arg);
        int end = result.indexOf('\n', start);
        if (start < 0 || start > end && end > 0) {
            return null;
        }
        if (end > 0) {
            return result.substring(start, end);
        } else if (end < 0) {
            return result.substring(start);
        } else {
            return null;
        }
    }

}
