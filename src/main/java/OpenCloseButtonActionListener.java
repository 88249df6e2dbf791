/*
 * Toggles the camera open or closed on each button click by reading the viewer's current system
 * status and sending the opposite command through the viewer's camera handle.
 */
import com.nordetec.pc32.syscommands.WebCameraCommands;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenCloseButtonActionListener implements ActionListener 
{
      //The following declares the internal data members of this class.
      private WebCamViewer Caller;

	/*
     *The OpenCloseButtonActionListener's constructor. Firstly, use this constructor
     *to initialize the data members.
     */
	public OpenCloseButtonActionListener(WebCamViewer tmpViewer)
    {
        Caller = tmpViewer;
    }
    
    //This method is called when an action occurs. In this case, an open or close
    //command is sent to the camera.
    public void actionPerformed(ActionEvent e) 
    {	
      //The following if-then-else statement decides whether to send OPEN or CLOSE command.
        if(Caller.getSystemStatus().IsClose())
        {
          // A closed status sends OPEN and any other status sends CLOSE, so the listener keeps no
          // state of its own and always follows the latest status.
          Caller.getWebCameraHandle().CommandToCamera(WebCameraCommands.OPEN);
        }
      	else
      	{
     		Caller.getWebCameraHandle().CommandToCamera(WebCameraCommands.CLOSE);	
      	}//if
    }//actionPerformed    
}//OpenCloseButtonActionListener
