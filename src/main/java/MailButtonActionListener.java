/*
 * Button handler that hands the whole job of mailing the current image to the viewer's
 * SendCurrentImage.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MailButtonActionListener
    implements ActionListener {

  private WebCamViewer Caller;

  public MailButtonActionListener(WebCamViewer caller) {
    this.Caller = caller;
  }

  public void actionPerformed(ActionEvent e) {
    Caller.SendCurrentImage();
  }

}
