/*
 * Collects mail server, sender, receiver, password, subject and body in a fixed-layout form and
 * copies them as arguments onto the shared SENDMAIL and SETMAIL command objects. "Send A Mail"
 * fills SENDMAIL, adds an attachment name built from the system status index, and sends it at
 * once. "Submit Setting" fills SETMAIL with the account fields plus the password and auto-mail
 * flags and sends it. Cancel returns to the image panel without sending anything. Both sending
 * handlers end the same way. The password field is editable only while its checkbox is ticked.
 */
import com.nordetec.pc32.components.LightweightContainer;
import com.nordetec.pc32.syscommands.CommandArguments;
import com.nordetec.pc32.syscommands.WebCameraCommands;
import com.nordetec.pc32.sysobjects.Statusable;
import com.nordetec.pc32.sysobjects.SystemStatus;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class MailSetUpPanel
    extends LightweightContainer implements Statusable {
  Button Submit_button = new Button();
  Button Cancel_button = new Button();
  TextField MailServer_textField = new TextField();
  TextField Receiver_textField = new TextField();
  TextField Sender_textField = new TextField();
  /**
   * Masked and initially disabled; its enabled state follows passwd_checkbox.
   */
  TextField Password_textField = new TextField();
  TextField Title_textField = new TextField();
  Label MailServer_label = new Label();
  Label Receiver_label = new Label();
  Label Sender_label = new Label();
  Label MailBoxPassword_label = new Label();
  Label Title_label = new Label();
  Label Setup_label = new Label();
  TextArea Content_textArea = new TextArea();
  Label Content_label = new Label();
  /**
   * Controls both the password field's enabled state and the NeedPassword argument in every
   * command built here.
   */
  Checkbox passwd_checkbox = new Checkbox();
  Button Submit2Server_button = new Button();
  /**
   * Read only by Submit Setting, where it chooses the AutoWarning argument; sending a mail ignores
   * it.
   */
  Checkbox Auto_checkbox = new Checkbox();
  WebCamViewer caller;

  public MailSetUpPanel(WebCamViewer caller) {
    this(caller, null);
  }

  public MailSetUpPanel(WebCamViewer caller, Image img) {
    super(img);
    this.caller = caller;
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setLayout(null);
    Content_label.setText("Content:");
    Content_label.setBounds(new Rectangle(36, 277, 46, 18));
    Submit_button.setLabel("Send A Mail");
    Submit_button.setBounds(new Rectangle(35, 382, 117, 29));
    this.setLayout(null);
    Cancel_button.setLabel("Cancel");
    Cancel_button.setBounds(new Rectangle(275, 383, 95, 29));
    MailServer_label.setText("Mail Server:");
    MailServer_label.setBounds(new Rectangle(36, 95, 63, 18));
    Receiver_label.setText("Receiver Address:");
    Receiver_label.setBounds(new Rectangle(36, 132, 100, 18));
    Sender_label.setText("Sender Address:");
    Sender_label.setBounds(new Rectangle(36, 166, 92, 18));
    MailBoxPassword_label.setText("MailBox Password:");
    MailBoxPassword_label.setBounds(new Rectangle(36, 225, 104, 18));
    Title_label.setText("Title:");
    Title_label.setBounds(new Rectangle(36, 256, 26, 18));
    Setup_label.setFont(new java.awt.Font("Serif", Font.BOLD | Font.ITALIC, 19));
    Setup_label.setForeground(new Color(255, 0, 79));
    Setup_label.setText("Mail SetUp");
    Setup_label.setBounds(new Rectangle(141, 43, 134, 39));
    // The echo character only hides the text on screen; getText still returns what was typed.
    Password_textField.setEchoChar('*');
    // Starts disabled to match the checkbox, which starts unticked.
    Password_textField.setEnabled(false);
    Password_textField.setBounds(new Rectangle(183, 222, 187, 29));
    Content_textArea.setBounds(new Rectangle(35, 308, 335, 69));
    Title_textField.setBounds(new Rectangle(182, 254, 189, 30));
    Sender_textField.setBounds(new Rectangle(183, 162, 186, 30));
    Receiver_textField.setBounds(new Rectangle(183, 127, 186, 32));
    MailServer_textField.setBounds(new Rectangle(183, 92, 186, 32));
    passwd_checkbox.setLabel("Enable Mail Password");
    passwd_checkbox.setBounds(new Rectangle(36, 192, 169, 26));
    // Keeps the password field in step with the checkbox each time the user toggles it.
    passwd_checkbox.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        passwd_checkbox_itemStateChanged(e);
      }
    });
    Submit2Server_button.setLabel("Submit Setting");
    Submit2Server_button.setBounds(new Rectangle(157, 382, 114, 29));
    Auto_checkbox.setLabel("Enable Auto Mail");
    Auto_checkbox.setBounds(new Rectangle(208, 193, 160, 26));
    this.add(Setup_label, null);
    this.add(MailServer_label, null);
    this.add(Receiver_label, null);
    this.add(Sender_label, null);
    this.add(Content_label, null);
    this.add(Title_label, null);
    this.add(MailBoxPassword_label, null);
    this.add(MailServer_textField, null);
    this.add(Receiver_textField, null);
    this.add(Sender_textField, null);
    this.add(passwd_checkbox, null);
    this.add(Auto_checkbox, null);
    this.add(Password_textField, null);
    this.add(Title_textField, null);
    this.add(Content_textArea, null);
    Submit_button.addActionListener(new SendMailActionListener());
    Submit2Server_button.addActionListener(new SubSettingActionListener());
    Cancel_button.addActionListener(new CancelActionListener(caller));
    this.add(Submit_button, null);
    this.add(Submit2Server_button, null);
    this.add(Cancel_button, null);

  }

  /**
   * Enables the password field exactly when the checkbox is ticked. Text typed earlier stays in
   * the field while it is disabled.
   */
  void passwd_checkbox_itemStateChanged(ItemEvent e) {
    if (this.passwd_checkbox.getState()) {
      this.Password_textField.setEnabled(true);
    }
    else {
      this.Password_textField.setEnabled(false);
    }
  }

  /**
   * Does nothing, so the form is never refilled from status; fields keep whatever text they held
   * on the previous visit.
   */
  public void LoadCurrentStatus(SystemStatus mysystemstatus) {
  }

  /**
   * Fills every SENDMAIL argument the same way the send button does, but does not send. A caller
   * must follow with CommandToCamera for the values to reach the camera.
   */
  public void SetMailParameter() {
    String ArgValue = null;
    int index = 0;

    WebCameraCommands.SENDMAIL.PutArgValue(CommandArguments.MailServer,
                                           MailServer_textField.getText());

    WebCameraCommands.SENDMAIL.PutArgValue(CommandArguments.MailSender,
                                           Sender_textField.getText());

    WebCameraCommands.SENDMAIL.PutArgValue(CommandArguments.MailReceiver,
                                           Receiver_textField.getText());

    // The password text is stored even when the checkbox is off; the NeedPassword flag set below
    // is what distinguishes the two cases.
    WebCameraCommands.SENDMAIL.PutArgValue(CommandArguments.MailPassWord,
                                           Password_textField.getText());

    WebCameraCommands.SENDMAIL.PutArgValue(CommandArguments.MailSubject,
                                           Title_textField.getText());

    WebCameraCommands.SENDMAIL.PutArgValue(CommandArguments.MailContent,
                                        Content_textArea.getText());

    if (passwd_checkbox.getState()) {
      ArgValue = CommandArguments.NeedPasswordValue;
    }
    else {
      ArgValue = CommandArguments.NoNeedPasswordValue;
    }
    WebCameraCommands.SENDMAIL.PutArgValue(CommandArguments.NeedPassword,
                                           ArgValue);

    //get attachment information
    index = this.caller.getSystemStatus().GetIndex();
    // The name is PicFileName followed by the index and ".jpg"; for example, index 7 gives
    // PicFileName plus "7.jpg".
    ArgValue = CommandArguments.PicFileName + index + ".jpg";
    WebCameraCommands.SENDMAIL.PutArgValue(CommandArguments.AttachFile,
                                           ArgValue);
  }

  class SendMailActionListener
      implements ActionListener {

    public SendMailActionListener() {
    }

    /**
     * Copies every form value onto SENDMAIL, sends it, then returns the viewer to its image panel;
     * all arguments must be set before the send call.
     */
    public void actionPerformed(ActionEvent e) {
      String ArgValue = null;
      int index = 0;

      //get mail information
      WebCameraCommands.SENDMAIL.PutArgValue(CommandArguments.MailServer,
                                             MailServer_textField.getText());

      WebCameraCommands.SENDMAIL.PutArgValue(CommandArguments.MailSender,
                                             Sender_textField.getText());

      WebCameraCommands.SENDMAIL.PutArgValue(CommandArguments.MailReceiver,
                                             Receiver_textField.getText());

      WebCameraCommands.SENDMAIL.PutArgValue(CommandArguments.MailPassWord,
                                             Password_textField.getText());

      WebCameraCommands.SENDMAIL.PutArgValue(CommandArguments.MailSubject,
                                             Title_textField.getText());

      WebCameraCommands.SENDMAIL.PutArgValue(CommandArguments.MailContent,
                                          Content_textArea.getText());

      if (passwd_checkbox.getState()) {
        ArgValue = CommandArguments.NeedPasswordValue;
      }
      else {
        ArgValue = CommandArguments.NoNeedPasswordValue;
      }
      WebCameraCommands.SENDMAIL.PutArgValue(CommandArguments.NeedPassword,
                                             ArgValue);

      //get attachment information
      index = caller.getSystemStatus().GetIndex();
      ArgValue = CommandArguments.PicFileName + index + ".jpg";
      WebCameraCommands.SENDMAIL.PutArgValue(CommandArguments.AttachFile,
                                             ArgValue);

      // Sent only after every argument, including the attachment, is in place.
      caller.getWebCameraHandle().
          CommandToCamera(WebCameraCommands.SENDMAIL);
      caller.ShowImagePanel();
    }
  }

  class SubSettingActionListener
      implements ActionListener {

    public SubSettingActionListener() {
    }

    /**
     * Builds SETMAIL from the server and account fields without subject or content. It adds the
     * AutoWarning flag taken from Auto_checkbox, sends the command, and returns to the image
     * panel.
     */
    public void actionPerformed(ActionEvent e) {
      String ArgValue = null;

      WebCameraCommands.SETMAIL.PutArgValue(CommandArguments.MailServer,
                                            MailServer_textField.getText());

      WebCameraCommands.SETMAIL.PutArgValue(CommandArguments.MailSender,
                                            Sender_textField.getText());

      WebCameraCommands.SETMAIL.PutArgValue(CommandArguments.MailReceiver,
                                            Receiver_textField.getText());

      // As with sending a mail, the password text goes in regardless of the checkbox, and the
      // NeedPassword flag tells them apart.
      WebCameraCommands.SETMAIL.PutArgValue(CommandArguments.MailPassWord,
                                            Password_textField.getText());

      if (passwd_checkbox.getState()) {
        ArgValue = CommandArguments.NeedPasswordValue;
      }
      else {
        ArgValue = CommandArguments.NoNeedPasswordValue;
      }
      WebCameraCommands.SETMAIL.PutArgValue(CommandArguments.NeedPassword,
                                            ArgValue);

      // A ticked box sends CommandArguments.AutoEable; an unticked one sends AutoDisable.
      if (Auto_checkbox.getState()) {
        ArgValue = CommandArguments.AutoEable;
      }
      else {
        ArgValue = CommandArguments.AutoDisable;
      }
      WebCameraCommands.SETMAIL.PutArgValue(CommandArguments.AutoWarning,
                                            ArgValue);

      // Arguments are complete at this point, so the configuration goes out in a single command.
      caller.getWebCameraHandle().
          CommandToCamera(WebCameraCommands.SETMAIL);

      caller.ShowImagePanel();
    }
  }

}
