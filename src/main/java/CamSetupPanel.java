/*
 * Builds a fixed-position camera settings form and fills it through LoadCurrentStatus, taking
 * interval and angle from the viewer and resolution and quality from SystemStatus. Submit first
 * sends a CHANGERESOLUTION command and then a CHANGECOMPRESSRATIO command through the viewer's
 * camera handle. It then parses the interval and angle text into the viewer and returns the viewer
 * to its image panel. Cancel shares CancelActionListener and only returns to the image panel,
 * sending nothing.
 */
import com.nordetec.pc32.components.LightweightContainer;
import com.nordetec.pc32.syscommands.CommandArguments;
import com.nordetec.pc32.syscommands.WebCameraCommands;
import com.nordetec.pc32.sysobjects.Statusable;
import com.nordetec.pc32.sysobjects.SystemStatus;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CamSetupPanel
    extends LightweightContainer implements Statusable {
  Label label1 = new Label();
  Choice Resolution_choice = new Choice();
  Choice Quality_choice = new Choice();
  TextField Interval_textField = new TextField();
  TextField Angle_textField = new TextField();
  Label Resolution_label = new Label();
  Label Quality_label = new Label();
  Label Interval_label = new Label();
  Label Angle_label = new Label();
  Button Submit_button = new Button();
  Button Cancel_button = new Button();
  /**
   * The owning viewer: it supplies the current interval, angle and camera handle, and both buttons
   * switch it back to its image panel.
   */
  WebCamViewer caller;

  /**
   * Delegates with a null image, so both constructors end in the same jbInit path.
   */
  public CamSetupPanel(WebCamViewer caller) {

    this(caller, null);
  }

  public CamSetupPanel(WebCamViewer caller, Image img) {
    super(img);
    this.caller = caller;
    // Any exception from building the components is printed and swallowed, so the constructor
    // always returns, possibly with a partly built form.
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    // With no layout manager, every setBounds rectangle below is an absolute pixel position;
    // installing a layout would override them.
    this.setLayout(null);
    label1.setFont(new java.awt.Font("Serif", Font.BOLD | Font.ITALIC, 21));
    label1.setForeground(Color.red);
    label1.setText("Camera SetUp");
    label1.setBounds(new Rectangle(154, 48, 156, 44));
    Resolution_choice.setBounds(new Rectangle(284, 129, 126, 22));
    Quality_choice.setBounds(new Rectangle(284, 178, 126, 22));
    Interval_textField.setBounds(new Rectangle(284, 230, 126, 22));
    Angle_textField.setBounds(new Rectangle(284, 280, 126, 22));
    Resolution_label.setText("Resolution:");
    Resolution_label.setBounds(new Rectangle(92, 129, 89, 18));
    Quality_label.setText("Picture Quality:");
    Quality_label.setBounds(new Rectangle(92, 180, 100, 18));
    Interval_label.setText("Interval Time:(microseconds)");
    Interval_label.setBounds(new Rectangle(92, 232, 200, 18));
    Submit_button.setLabel("Submit");
    Angle_label.setText("Viewer angle:");
    Angle_label.setBounds(new Rectangle(92, 282, 95, 18));
    Submit_button.setBounds(new Rectangle(182, 331, 75, 29));
    Cancel_button.setLabel("Cancel");
    Cancel_button.setBounds(new Rectangle(276, 331, 75, 29));
    // Item order is significant: Submit sends the selected index (0 to 3) as the resolution
    // argument, so reordering these changes what the camera receives.
    Resolution_choice.addItem("176 X 144");
    Resolution_choice.addItem("352 X 288");
    Resolution_choice.addItem("320 X 240");
    Resolution_choice.addItem("640 X 480");
    // Index 0 is mapped to CommandArguments.Low and index 1 to CommandArguments.High on submit.
    Quality_choice.addItem("Low");
    Quality_choice.addItem("High");

    this.add(label1, null);
    this.add(Resolution_choice, null);
    this.add(Quality_choice, null);
    this.add(Interval_textField, null);
    this.add(Resolution_label, null);
    this.add(Quality_label, null);
    this.add(Interval_label, null);
    this.add(Angle_textField, null);
    this.add(Angle_label, null);
    Cancel_button.addActionListener(new CancelActionListener(caller));
    Submit_button.addActionListener(new SubmitActionListener());
    this.add(Submit_button, null);
    this.add(Cancel_button, null);
  }

  /**
   * Refreshes the form from current values; the viewer and status object must already hold them,
   * because nothing here checks for missing data.
   */
  public void LoadCurrentStatus(SystemStatus mysystemstatus) {
    int Interval = this.caller.GetIntervalTime();
    this.Interval_textField.setText(new Integer(Interval).toString());
    // The cast drops any fractional part, so an angle of 12.9 would show as 12.
    int Angle = (int)this.caller.GetAngle();
    this.Angle_textField.setText(new Integer(Angle).toString());

    // The status value has to match an entry added in jbInit, or the choice cannot show it.
    this.Resolution_choice.select(mysystemstatus.getResolution());

    this.Quality_choice.select(mysystemstatus.getQuality());

  }

  class SubmitActionListener
      implements ActionListener {

    public SubmitActionListener() {
    }

    /**
     * Sends two camera commands in a fixed order, then applies interval and angle locally; the
     * text fields never reach the camera directly.
     */
    public void actionPerformed(ActionEvent e) {
      String ArgValue = null;
      int Interval;
      int Angle;

      // the resolution argument is the code of the selected entry
      switch (Resolution_choice.getSelectedIndex()) {
        case 0:
          ArgValue = CommandArguments.R176X144;
          break;
        case 1:
          ArgValue = CommandArguments.R352X288;
          break;
        case 2:
          ArgValue = CommandArguments.R320X240;
          break;
      case 3:
        ArgValue = CommandArguments.R640X480;
        break;
        default:
          ArgValue = CommandArguments.R176X144;
      }
      // The argument is stored on the shared CHANGERESOLUTION command object, so it must be set
      // before CommandToCamera sends that object.
      WebCameraCommands.CHANGERESOLUTION.PutArgValue(CommandArguments.
          ResolutionType, ArgValue);
      caller.getWebCameraHandle().
          CommandToCamera(WebCameraCommands.CHANGERESOLUTION);

      switch (Quality_choice.getSelectedIndex()) {
        case 0:
          ArgValue = CommandArguments.Low;
          break;
        case 1:
          ArgValue = CommandArguments.High;
          break;
        default:
          ArgValue = CommandArguments.Low;
      }
      WebCameraCommands.CHANGECOMPRESSRATIO.PutArgValue(CommandArguments.
          CompressRatio, ArgValue);
      caller.getWebCameraHandle().
          CommandToCamera(WebCameraCommands.CHANGECOMPRESSRATIO);

      // Defaults to 1000 when the text is empty or not an integer, such as "abc". A valid entry
      // like "250" replaces it, and negative numbers pass through unchanged.
      Interval = 1000;
      try {
        Interval = (new Integer(Interval_textField.getText())).intValue();
      }
      catch (NumberFormatException ne) {
      }
      // Same fallback pattern as the interval, with 0 as the default angle.
      Angle = 0;
      try {
        Angle = (new Integer(Angle_textField.getText())).intValue();
      }
      catch (NumberFormatException ne) {
      }
      //reset the caller's panel
      caller.SetIntervalTime(Interval);
      caller.SetAngle(Angle);
      // Switching panels comes last, after the new interval and angle are applied to the viewer.
      caller.ShowImagePanel();
    }
  }
}
