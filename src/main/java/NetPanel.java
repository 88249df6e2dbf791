/*
 * Offers a network connection form with a choice of PPPOE or Modem. On Dial it takes the first
 * command from WebCameraCommands.DOPPPOE or DOMODEM and fills in the connect or disconnect action,
 * user and password. For Modem it also adds the phone number, sends the command through the
 * viewer's camera handle and returns to the image panel. The phone number field is enabled only
 * while Modem is selected. Exit shares CancelActionListener and sends nothing.
 */
import com.nordetec.pc32.components.LightweightContainer;
import com.nordetec.pc32.syscommands.CommandArguments;
import com.nordetec.pc32.syscommands.UserCommand;
import com.nordetec.pc32.syscommands.WebCameraCommands;
import com.nordetec.pc32.sysobjects.Statusable;
import com.nordetec.pc32.sysobjects.SystemStatus;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Image;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class NetPanel
    extends LightweightContainer implements Statusable {
  /**
   * Button label text that means a click should connect; any other label means disconnect.
   */
  final String DisconnectStatus = "Dial";
  final String DialedStatus = "Disconnect";
  Choice dial_choice = new Choice();
  Label Net_label = new Label();
  TextField Phone_textField = new TextField();
  TextField User_textField = new TextField();
  TextField Passwd_textField = new TextField();
  Label Dial_label = new Label();
  Label Phone_label = new Label();
  Label User_label = new Label();
  Label Passwd_label = new Label();
  Button Dial_button = new Button();
  Button Exit_button = new Button();
  WebCamViewer caller;

  public NetPanel(WebCamViewer caller, Image img) {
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
    dial_choice.setBounds(new Rectangle(147, 103, 130, 27));
    dial_choice.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        dial_choice_itemStateChanged(e);
      }
    });
    dial_choice.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        dial_choice_mouseClicked(e);
      }
    });
    Net_label.setForeground(Color.red);
    Net_label.setText("Connect Net");
    Net_label.setBounds(new Rectangle(135, 49, 171, 40));
    Phone_textField.setBounds(new Rectangle(147, 145, 132, 29));
    User_textField.setBounds(new Rectangle(147, 200, 107, 31));
    Passwd_textField.setEchoChar('*');
    Passwd_textField.setBounds(new Rectangle(266, 201, 109, 30));
    Dial_label.setText("Dial:");
    Dial_label.setBounds(new Rectangle(35, 106, 34, 18));
    Phone_label.setText("Phone Number:");
    Phone_label.setBounds(new Rectangle(31, 143, 96, 18));
    User_label.setText("Name:");
    User_label.setBounds(new Rectangle(147, 178, 62, 18));
    Passwd_label.setText("Password:");
    Passwd_label.setBounds(new Rectangle(270, 180, 70, 18));
    Dial_button.setLabel("Dial");
    Dial_button.setBounds(new Rectangle(147, 267, 77, 29));
    Exit_button.setLabel("Exit");
    Exit_button.setBounds(new Rectangle(252, 267, 77, 29));
    // Phone input starts disabled because the choice starts on PPPOE, index 0.
    Phone_label.setEnabled(false);
    Phone_textField.setEnabled(false);
    this.add(dial_choice, null);
    this.add(Phone_textField, null);
    this.add(User_textField, null);
    this.add(User_label, null);
    this.add(Passwd_label, null);
    this.add(Passwd_textField, null);
    this.add(Dial_label, null);
    this.add(Phone_label, null);
    Dial_button.addActionListener(new DialActionListener());
    Exit_button.addActionListener(new CancelActionListener(caller));
    this.add(Dial_button, null);
    this.add(Exit_button, null);
    this.add(Net_label, null);
    // Item order matters: index 0 means PPPOE and index 1 means Modem in both the item listener
    // and the dial handler.
    dial_choice.addItem("PPPOE");
    dial_choice.addItem("Modem");
    // A programmatic select does not fire an ItemEvent, so the phone fields keep the disabled
    // state set above, which matches PPPOE.
    dial_choice.select(0);
  }

  public NetPanel(WebCamViewer caller) {
    this(caller, null);
  }

  /**
   * Registered for clicks but performs no action; selection changes are handled by the item
   * listener.
   */
  void dial_choice_mouseClicked(MouseEvent e) {

  }

  /**
   * Enables the phone label and field for Modem (index 1) and disables them for PPPOE (index 0).
   */
  void dial_choice_itemStateChanged(ItemEvent e) {
    if (dial_choice.getSelectedIndex() == 0) {
      Phone_label.setEnabled(false);
      Phone_textField.setEnabled(false);
    }
    else
    if (dial_choice.getSelectedIndex() == 1) {
      Phone_label.setEnabled(true);
      Phone_textField.setEnabled(true);
    }
  }

  /**
   * Labels the button with the action a click performs: "Disconnect" while a link is connected,
   * else "Dial".
   */
  public void LoadCurrentStatus(SystemStatus mysystemstatus) {
    Dial_button.setLabel(mysystemstatus.IsConnected() ? DialedStatus : DisconnectStatus);
  }

  class DialActionListener
      implements ActionListener {

    public DialActionListener() {
    }

    /**
     * Picks the command by connection type, fills its arguments, then sends it and returns the
     * viewer to its image panel.
     */
    public void actionPerformed(ActionEvent e) {
      UserCommand mycommand = null;
      String ArgValue = null;

      if (dial_choice.getSelectedIndex() == 0) {
        mycommand = WebCameraCommands.DOPPPOE[0];
      }
      else
      if (dial_choice.getSelectedIndex() == 1) {
        mycommand = WebCameraCommands.DOMODEM[0];
      }

      // The button label decides the action: while it reads "Dial", for example, the command
      // carries CommandArguments.Connect.
      if (Dial_button.getLabel().equals(DisconnectStatus)) {
        ArgValue = CommandArguments.Connect;
      }
      else {
        ArgValue = CommandArguments.Disconnect;
      }
      // Arguments are written onto the shared command object taken from the array, before it is
      // sent.
      mycommand.PutArgValue(CommandArguments.NetAction, ArgValue);

      mycommand.PutArgValue(CommandArguments.User, User_textField.getText());

      mycommand.PutArgValue(CommandArguments.PassWord,
                            Passwd_textField.getText());

      // The phone number is added only for Modem; a PPPOE command never receives it.
      if (dial_choice.getSelectedIndex() == 1) {
        mycommand.PutArgValue(CommandArguments.PhoneNumber,
                              Phone_textField.getText());
      }

      caller.getWebCameraHandle().CommandToCamera(mycommand);
      caller.ShowImagePanel();
    }
  }
}
