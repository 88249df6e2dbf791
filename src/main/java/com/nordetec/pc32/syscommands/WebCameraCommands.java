/*
 * Defines the camera command names and builds one shared UserCommand per command, plus
 * four-element arrays for the PPPoE and modem commands, where each element is a different action.
 * Class initialization runs the static fields in order. The last of them, Commands, calls the
 * private constructor, which fills the two arrays and then seeds every command's argument table
 * with its keys and empty placeholder values. Callers then fill in values with PutArgValue, send
 * the command through WebCameraHandle and read its result. Because these objects are static and
 * shared, values and results set by one caller stay visible to every other caller until
 * overwritten.
 */
package com.nordetec.pc32.syscommands;

import java.util.Hashtable;

/**
 * <p>Title: 命令																		</p>
 * <p>Description:支持系统所使用的命令												</p>
 */
public class WebCameraCommands {

    //打开摄像头
    public static final String Open = "OpenCamera";
    /**
     * Each n_ count is paired with its command name. n_DoPPPoE and n_DoModem size the DOPPPOE and
     * DOMODEM arrays, so they must stay at 4 to match the indices 0 to 3 filled by SetDoPPPoEArgs
     * and SetDoModemArgs.
     */
    public static final int n_Open = 1;
    //关闭摄像头
    public static final String Close = "CloseCamera";
    public static final int n_Close = 1;
    //抓拍图片发电子邮件
    public static final String SendMail = "SendMail";
    public static final int n_SendMail = 1;
    public static final String SetMail = "SetMail";
    public static final int n_SetMail = 1;
    public static final String GetMail = "GetMail";
    public static final int n_GetMail = 1;
    //改变抓拍图像的分辨率
    public static final String ChangeResolution = "ChangeResolution";
    public static final int n_ChangeResolution = 1;
    //改变抓拍图像的压缩率
    public static final String ChangeCompressRatio = "ChangeCompressRatio";
    public static final int n_ChangeCompressRatioarg = 1;
    /**
     * n_DoPPPoE is declared above its command name, unlike the other pairs.
     */
    public static final int n_DoPPPoE = 4;
    //ADSL上网功能
    public static final String DoPPPoE = "PPPoE";
    public static final int n_DoModem = 4;
    //Modem上网功能
    public static final String DoModem = "Modem";
    //得到自己的IP
    public static final String GetMySelf = "GetMySelf";
    public static final int n_GetMySelf = 1;
    //修改用户密码
    public static final String SetUser = "SetUser";
    public static final int n_SetUser = 1;
    //删除用户
    public static final String DelUser = "DelUser";
    public static final int n_DelUser = 1;
    //获取用户状态
    public static final String GetUsers = "GetUser";
    public static final int n_GetUsers = 1;
    //设置用户验证
    public static final String SetUserCheck = "SetUserCheck";
    public static final int n_SetUserCheck = 1;
    //得到摄像头型号和版本号
    public static final String GetVersion = "GetVer";
    //得到摄像头当前状态
    public static final String CurrentStatus = "GetStatus";
    public static final int n_CurrentStatus = 1;

    //实例化命令
    public static UserCommand OPEN = new UserCommand(WebCameraCommands.Open);
    public static UserCommand CLOSE = new UserCommand(WebCameraCommands.Close);
    public static UserCommand SENDMAIL = new UserCommand(WebCameraCommands.SendMail);
    public static UserCommand SETMAIL = new UserCommand(WebCameraCommands.SetMail);
    public static UserCommand GETMAIL = new UserCommand(WebCameraCommands.GetMail);
    public static UserCommand CHANGERESOLUTION = new UserCommand(
            WebCameraCommands.ChangeResolution);
    public static UserCommand CHANGECOMPRESSRATIO = new UserCommand(
            WebCameraCommands.ChangeCompressRatio);
    /**
     * The array slots stay null until the constructor fills them during class initialization.
     */
    public static UserCommand[] DOPPPOE = new UserCommand[WebCameraCommands.n_DoPPPoE];
    public static UserCommand[] DOMODEM = new UserCommand[WebCameraCommands.n_DoModem];
    public static UserCommand GETMYSELF = new UserCommand(
            WebCameraCommands.GetMySelf);
    public static UserCommand SETUSER = new UserCommand(WebCameraCommands.SetUser);
    public static UserCommand DELUSER = new UserCommand(WebCameraCommands.DelUser);
    public static UserCommand GETUSERS = new UserCommand(WebCameraCommands.GetUsers);
    public static UserCommand SETUSERCHECK = new UserCommand(
            WebCameraCommands.SetUserCheck);

    public static UserCommand GETVERSION = new UserCommand(
            WebCameraCommands.GetVersion);
    public static UserCommand GETSTATUS = new UserCommand(
            WebCameraCommands.CurrentStatus);

    /**
     * This field is created after all the static command fields above because static initializers
     * run in textual order. If it were moved above them, the constructor would find DOPPPOE,
     * DOMODEM and the single commands still null and would fail.
     */
    private static WebCameraCommands Commands = new WebCameraCommands();

    /**
     * The constructor is private, so this is the only instance, and it runs once during class
     * initialization.
     */
    private WebCameraCommands() {
        int i = 0;
        // Each slot gets its own UserCommand with the same name "PPPoE", so the four actions keep
        // separate argument tables and results.
        for (i = 0; i < WebCameraCommands.n_DoPPPoE; i++) {
            DOPPPOE[i] = new UserCommand(WebCameraCommands.DoPPPoE);
        }
        for (i = 0; i < WebCameraCommands.n_DoModem; i++) {
            DOMODEM[i] = new UserCommand(WebCameraCommands.DoModem);
        }
        // Must run after the arrays are filled, since the PPPoE and modem setters index slots 0 to
        // 3.
        InitCommandInstance();
    }

    /**
     * Returns the instance built during class initialization; touching any static member of this
     * class already performs the same setup.
     */
    public static WebCameraCommands GetWebCameraCommands() {
        return Commands;
    }

    //初始化命令相关参数
    private void InitCommandInstance() {
        //初始化Open命令
        SetOpenArgs();
        SetCloseArgs();
        SetSendMailArgs();
        SetSetMailArgs();
        SetGetMailArgs();
        SetChangeResolutionArgs();
        SetChangeCompressRatioArgs();
        SetDoPPPoEArgs();
        SetDoModemArgs();
        SetGetMySelfArgs();
        SetSetUserArgs();
        SetDelUserArgs();
        SetGetUsersArgs();
        SetSetUserCheckArgs();
        //未设置参数
        SetGetVersionArgs();
        SetCurrentStatusArgs();
    }

    //初始化Open命令
    private void SetOpenArgs() {
        // Leaves OPEN's table empty, so its request carries no query string; CLOSE, GETMAIL,
        // GETMYSELF, GETUSERS, GETVERSION and GETSTATUS are the same.
    }

    //初始化Close命令
    private void SetCloseArgs() {
    }

    //初始化SendMail命令
    private void SetSendMailArgs() {
        Hashtable args = WebCameraCommands.SENDMAIL.GetArguments();
        // The empty strings are placeholders marking which keys the command sends. A key left at
        // "" is still sent, as "key=" with nothing after it.
        args.put(CommandArguments.MailServer, "");
        args.put(CommandArguments.MailSender, "");
        args.put(CommandArguments.MailReceiver, "");
        args.put(CommandArguments.MailPassWord, "");
        args.put(CommandArguments.MailSubject, "");
        args.put(CommandArguments.MailContent, "");
        args.put(CommandArguments.NeedPassword, "");
        args.put(CommandArguments.AttachFile,"");
    }

    //初始化SetMail 命令
    private void SetSetMailArgs() {
        // SETMAIL shares the server, sender, receiver, password and CheckFlag keys with SENDMAIL.
        // It replaces subject, content and attachment with the AutoWarning key, whose text is
        // "Enable".
        Hashtable args = WebCameraCommands.SETMAIL.GetArguments();
        args.put(CommandArguments.MailServer, "");
        args.put(CommandArguments.MailSender, "");
        args.put(CommandArguments.MailReceiver, "");
        args.put(CommandArguments.MailPassWord, "");
        args.put(CommandArguments.AutoWarning, "");
        args.put(CommandArguments.NeedPassword, "");
    }

    //初始化GetMail命令
    private void SetGetMailArgs() {
    }

    //初始化ChangeResolution命令
    private void SetChangeResolutionArgs() {
        Hashtable args = WebCameraCommands.CHANGERESOLUTION.GetArguments();
        args.put(CommandArguments.ResolutionType, "");
    }

    //初始化ChangeCompressRatio
    private void SetChangeCompressRatioArgs() {
        Hashtable args = WebCameraCommands.CHANGECOMPRESSRATIO.GetArguments();
        args.put(CommandArguments.CompressRatio, "");
    }

    //初始化DOPPPOE命令
    private void SetDoPPPoEArgs() {
        // Slot 0 sends Action=Set with user and password, slot 1 sends Action=Connect with the
        // same keys, slot 2 sends Action=Disconnect and slot 3 sends Action=GetInfo with no other
        // keys.
        Hashtable args = WebCameraCommands.DOPPPOE[0].GetArguments();
        args.put(CommandArguments.NetAction, CommandArguments.SetSetting);
        args.put(CommandArguments.User, "");
        args.put(CommandArguments.PassWord, "");
        args=WebCameraCommands.DOPPPOE[1].GetArguments();
        args.put(CommandArguments.NetAction, CommandArguments.Connect);
        args.put(CommandArguments.User, "");
        args.put(CommandArguments.PassWord, "");
        args=WebCameraCommands.DOPPPOE[2].GetArguments();
        args.put(CommandArguments.NetAction, CommandArguments.Disconnect);
        args=WebCameraCommands.DOPPPOE[3].GetArguments();
        args.put(CommandArguments.NetAction, CommandArguments.Information);


    }

    //初始化DOModem命令
    private void SetDoModemArgs() {
        // Same layout as the PPPoE slots, with a Phone key added to the Set and Connect slots.
        Hashtable args = WebCameraCommands.DOMODEM[0].GetArguments();
         args.put(CommandArguments.NetAction, CommandArguments.SetSetting);
         args.put(CommandArguments.User, "");
         args.put(CommandArguments.PassWord, "");
         args.put(CommandArguments.PhoneNumber, "");
        args=WebCameraCommands.DOMODEM[1].GetArguments();
        args.put(CommandArguments.NetAction, CommandArguments.Connect);
        args.put(CommandArguments.User, "");
        args.put(CommandArguments.PassWord, "");
        args.put(CommandArguments.PhoneNumber,"");
        args=WebCameraCommands.DOMODEM[2].GetArguments();
        args.put(CommandArguments.NetAction, CommandArguments.Disconnect);
        args=WebCameraCommands.DOMODEM[3].GetArguments();
        args.put(CommandArguments.NetAction, CommandArguments.Information);


    }

    //初始化GetMySelf
    private void SetGetMySelfArgs() {

    }

    //初始化SetUser
    private void SetSetUserArgs() {
        Hashtable args = WebCameraCommands.SETUSER.GetArguments();
        // The request for SETUSER then reads "SetUser.cgi?User=...&Pass=..." with the keys in
        // whatever order the Hashtable yields them.
        args.put(CommandArguments.User, "");
        args.put(CommandArguments.PassWord, "");
    }

    //初始化DelUser
    private void SetDelUserArgs() {
        Hashtable args = WebCameraCommands.DELUSER.GetArguments();
        args.put(CommandArguments.User, "");
    }

    //初始化GetUsers
    private void SetGetUsersArgs() {

    }

    //初始化SetUserCheck
    private void SetSetUserCheckArgs() {
        Hashtable args = WebCameraCommands.SETUSERCHECK.GetArguments();
        args.put(CommandArguments.Check, "");
    }

    //初始化GetVersion命令
    private void SetGetVersionArgs() {
    }

    //初始化CurrentStatus命令
    private void SetCurrentStatusArgs() {
    }

    /**
     * Forces class initialization, which builds every command and its argument table.
     */
    public static void main(String[] args) {
        WebCameraCommands.GetWebCameraCommands();
    }

}
