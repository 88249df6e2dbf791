/*
 * Shared button handler that returns the given viewer to its image panel, sending no command.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CancelActionListener
    implements ActionListener {
  private WebCamViewer caller;

  public CancelActionListener(WebCamViewer caller) {
    this.caller = caller;
  }

  public void actionPerformed(ActionEvent e) {
    this.caller.ShowImagePanel();
  }
}
