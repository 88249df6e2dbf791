/*
 * Shows a named panel when its button is clicked. It first refreshes that panel from the viewer's
 * current system status, so the panel opens with current values. Each listener instance is bound
 * to one name and one container.
 */
import com.nordetec.pc32.components.LightweightContainer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 *This class defines the listener of the panel buttons.
 *After such a button is clicked, the action of this listener will be 
 *launched. Finally, the respective panel will be shown.
 */

class PanelButtonActionListener implements ActionListener 
{
      //The following declares the internal data members of this class.
      private String PanelName;
      private WebCamViewer Caller;
      private LightweightContainer ourPanel;
      
      /*
       *The PanelButtonActionListener's constructor. Firstly, use this constructor
       *to initialize the data members.
       */
      public PanelButtonActionListener(String PanelTitle, WebCamViewer TmpViewer, LightweightContainer myPanel)     
      {
            PanelName=PanelTitle;
            Caller=TmpViewer;
            // The name passed to ShowPanel and the container that gets refreshed are set
            // separately, so callers must pair each name with its matching container.
            ourPanel=myPanel;
      }//PanelButtonActionListener
      
      /*
       *This method is called when an action occurs. In this case, an ActionEvent
       *obj is passed. Finally, the respective panel will be shown on the screen.
       */
      public void actionPerformed(ActionEvent e) 
      {
            //Loads the current status into the panel and shows it through WebCamViewer.
            ourPanel.LoadCurrentStatus(Caller.getSystemStatus());
            // Loading comes first, so the panel already holds the current status when it is shown.
            Caller.ShowPanel(PanelName);
      }//actionPerformed
}//PanelButtonActionListener
