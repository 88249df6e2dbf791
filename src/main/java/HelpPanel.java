import com.nordetec.pc32.components.LightweightContainer;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Label;
import java.awt.Rectangle;

public class HelpPanel
    extends LightweightContainer {
  Label Help_label1 = new Label();
  Label Help_label2 = new Label();
  Label Help_label3 = new Label();
  Button OK_button = new Button();
  WebCamViewer caller;

  public HelpPanel(WebCamViewer caller) {
    this(caller, null);
  }

  public HelpPanel(WebCamViewer caller, Image img) {
    super(img);
    this.caller = caller;
    try {
      // Exceptions while building the labels are printed and not rethrown, so construction always
      // completes.
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    // Absolute positioning; the setBounds rectangles below only take effect because the layout is
    // null.
    this.setLayout(null);
    Help_label1.setFont(new java.awt.Font("Monospaced", Font.BOLD | Font.ITALIC, 25));
    Help_label1.setForeground(Color.red);
    Help_label1.setText("Web Camera");
    Help_label1.setBounds(new Rectangle(116, 68, 171, 44));
    Help_label2.setText("CopyRight@");
    Help_label2.setBounds(new Rectangle(240, 135, 98, 24));
    Help_label3.setText("Version 1.0.1");
    Help_label3.setBounds(new Rectangle(240, 110, 95, 22));
    OK_button.setLabel("OK");
    OK_button.setBounds(new Rectangle(267, 227, 51, 29));
    OK_button.addActionListener(new CancelActionListener(caller));
    this.add(Help_label1, null);
    this.add(Help_label2, null);
    this.add(Help_label3, null);
    this.add(OK_button, null);
  }
}
