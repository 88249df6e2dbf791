/*
 * Runs an applet that shows live camera images and switches between a viewer page and setup
 * panels. initcode builds the camera handle from the applet's code base, lays out a button bar
 * above a card-layout page area, and starts a SeparateSubTask thread. That thread polls the camera
 * with GETSTATUS, parses the reply into a shared SystemStatus, and updates the Open/Close label
 * and the browser status line. When the status reports a new image index, it downloads the
 * matching JPEG from the same host. The thread shares index, IntervalTime and viewer1 with the
 * applet; destroy ends its loop through stopThread.
 */
import com.nordetec.pc32.components.Box;
import com.nordetec.pc32.components.LightweightContainer;
import com.nordetec.pc32.components.WebCamViewerComponent;
import com.nordetec.pc32.components.WebCamViewersContainer;
import com.nordetec.pc32.syscommands.WebCameraCommands;
import com.nordetec.pc32.syscommands.WebCameraHandle;
import com.nordetec.pc32.sysobjects.CameraInfoable;
import com.nordetec.pc32.sysobjects.SystemStatus;
import com.nordetec.pc32.utility.Utility;

import java.applet.Applet;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.sql.Timestamp;
import java.text.NumberFormat;
import java.util.Date;


public class WebCamViewer extends java.applet.Applet implements ActionListener,CameraInfoable
{
	public Dialog Warning;
	private Frame myframe;
	private java.awt.Image offscreen;
	/**
	 * Milliseconds the polling thread sleeps between status checks; SetIntervalTime changes it for
	 * the next sleep.
	 */
	private int IntervalTime = 1000;
	private double angle=0.0;
	/**
	 * Index of the image last shown; starting at -1 makes the first polled index that is not -1
	 * trigger a download.
	 */
	int index = -1;
	private WebCameraHandle cameraHandle;
	SystemStatus  viewer1status;

	public static final String PanelMail = "mailsetup";
	public static final String PanelNet = "netsetup";
	public static final String PanelCam = "camsetup";
	public static final String PanelHelp = "help";
	public static final String Viewer = "camviewer";

	private WebCamViewerComponent viewer1;
	private Box titleBox;

	private Image bgImage;

	LightweightContainer buttonContainer = new LightweightContainer();
	Button Mail_button        = new Button("Mail Current");
	Button OpenClose_button   = new Button("Open");
	Button CamSetup_button    = new Button("Camera Setup");
	Button Net_button         = new Button("Net Connect");
	Button MailSetup_button   = new Button("Mail Setup");
	Button Help_button        = new Button("Help");





	LightweightContainer pageContainer = new LightweightContainer();
    private CardLayout cl = new CardLayout();


	WebCamViewersContainer viewerspage;
	MailSetUpPanel m_mailPanel;
	NetPanel m_netPanel;
	CamSetupPanel m_camsetupPanel;
	HelpPanel m_helpPanel;

	SeparateSubTask sp;
	int debugnum = 0;

	public void BugAdd() {
		debugnum++;
		System.out.print("Debug: " + debugnum);
	}

	/**
	 * Polls the camera in its own thread so the applet's event thread is not blocked by camera
	 * commands or image loading.
	 */
	public static class SeparateSubTask extends Thread {

		int i;
		volatile boolean runFlag;
		boolean nosuspend;
		Applet caller;
		private final WebCamViewer owner;
	   /**
	    * Shows the viewer card and sets runFlag before calling start(), so the loop sees true on
	    * its first check; constructing the object is enough to start polling.
	    */
	   SeparateSubTask(WebCamViewer parent,Applet caller)
	   {
		   owner = parent;
		   i = -1;
		   runFlag = false;
		   nosuspend = true;
		   parent.ShowPanel(Viewer);
		   this.caller = caller;
		   runFlag = true;

		   start();
	   }
	   public void run()
	   {
		  Image tempimg1 = null;
		  while(runFlag){
			// Skips the camera work while the applet is inactive, but still sleeps below, so the
			// loop keeps running at the same pace.
			if (caller.isActive()) {

				try {

					//Send command: GETSTATUS
					owner.cameraHandle.CommandToCamera(
						WebCameraCommands.GETSTATUS);

					System.out.println(
						"resut: " +
						WebCameraCommands.GETSTATUS.GetResult());

					//Parse Status
					owner.viewer1status.ParseStatus(
						WebCameraCommands.GETSTATUS.GetResult());

					// Labels the button with the action it will perform: a closed camera offers
					// "Open", an open one offers "Close".
					if (owner.viewer1status.IsClose()) {
						owner.OpenClose_button.setLabel("Open");
					}
					else
						owner.OpenClose_button.setLabel("Close");

					owner.viewer1status.SetLoading();
					caller.showStatus(owner.viewer1status.GetStatusString());

						i = owner.viewer1status.GetIndex();

					owner.getSystemTime();

					// Fetches only when the index changes; for example, status index 7 after 6
					// loads CamImg7.jpg, and then 7 again loads nothing.
					if (owner.index != i) {
						tempimg1 = GetAPicture(i);
						// owner.index is updated only after GetAPicture returns, so an exception
						// there leaves the old index and the next poll tries again.
						owner.index = i;

						if (owner.viewer1 != null) {
							owner.viewer1.SetNewImage(tempimg1);
						}
						// Shown now, so a failure in a later cycle must not flush it.
						tempimg1 = null;

						//Change status
						owner.viewer1status.SetLoaded();
						caller.showStatus(owner.viewer1status.GetStatusString());

						owner.printMemory();

					}
				}
				catch (Exception ex) {
					// release the image that failed to load
					if (tempimg1 != null) {
					   tempimg1.flush();
					   tempimg1 = null;
					}
				}
			}
			//Interval
			try {
				Thread.sleep(owner.IntervalTime);
			}
			catch(InterruptedException e)
			{
				owner.BugAdd();
			}

		}
	   }

	   public Image GetAPicture(int index)
	   {
		Image img1 = null;
		try {

		   // URL.getPort returns -1 when the code base names no port, so the ":port" part is left
		   // out in that case.
		   if(owner.getCodeBase().getPort()<0)
			   img1 = owner.getImage(new URL(owner.getCodeBase().getProtocol()+"://"+ owner.getCodeBase().getHost()+"/"),"Jpeg/CamImg"+index+".jpg");
		   else
			   img1 = owner.getImage(new URL(owner.getCodeBase().getProtocol()+"://"+ owner.getCodeBase().getHost()+":"+owner.getCodeBase().getPort()+"/"),"Jpeg/CamImg"+index+".jpg");
		}
		 catch(Exception ex) {
			owner.BugAdd();
			System.out.println("all error");
			// A null return reaches SetNewImage in run, because the caller does not check for it.
			return null;
		 }
		 // Waits on the image before returning it, so the viewer receives an image that has been
		 // requested in full rather than one still streaming.
		 Utility.waitForImage(caller,img1);
		return img1;
	   }
	   public void stopThread()
	   {
		// Only clears the flag; the loop ends after its current sleep and camera call finish.
		runFlag = false;
	   }
	}
	/**
	 * Memory figures are taken before System.gc runs, so the printed numbers do not reflect that
	 * collection.
	 */
	private void printMemory(){
	 NumberFormat formatter = NumberFormat.getInstance( );
	 long totalMem = Runtime.getRuntime().totalMemory( );
	 long freeMem = Runtime.getRuntime().freeMemory( );
	 long usedMem = totalMem - freeMem;
	 System.gc();
	 System.out.println(
		   "Total = "+formatter.format(totalMem)+
		   " Used = "+formatter.format(usedMem)+
		   " Free = "+formatter.format(freeMem)
		   );
    }
	private void getSystemTime()
	{
		Date d = new Date();
		String datestamp = null;

		try{
			datestamp = new Timestamp(d.getTime()).toString();
		}catch(Exception ex){

		}
		System.out.println(datestamp);
	}


	/**
	 * Order matters here: the cards must be added before cl.show is called, and viewer1status must
	 * exist before the thread starts, because run reads it on its first pass.
	 */
	private void initcode() {

		//build camera handle from codebase protocol, host and port
		if(getCodeBase().getPort()<0)
				cameraHandle = new WebCameraHandle(getCodeBase().getProtocol()+"://"+ getCodeBase().getHost()+"/");
		else
				cameraHandle = new WebCameraHandle(getCodeBase().getProtocol()+"://"+ getCodeBase().getHost()+":"+getCodeBase().getPort()+"/");

		bgImage = getImage(getCodeBase(), "bg1.jpg");
		Utility.waitForImage(this,bgImage);


		 viewer1 = new WebCamViewerComponent(bgImage);
		 viewer1.setBounds(0,0,400,300);
		 Mail_button.setFont(new Font("SansSerif", Font.PLAIN, 13));
		 OpenClose_button.setFont(new Font("SansSerif", Font.PLAIN, 13));
		 CamSetup_button.setFont(new Font("SansSerif", Font.PLAIN, 13));
		 Net_button.setFont(new Font("SansSerif", Font.PLAIN, 13));
		 MailSetup_button.setFont(new Font("SansSerif", Font.PLAIN, 13));
		 Help_button.setFont(new Font("SansSerif", Font.PLAIN, 13));



		 viewerspage = new WebCamViewersContainer();
		 m_mailPanel = new MailSetUpPanel(this,bgImage);
		 m_netPanel = new NetPanel(this,bgImage);
		 m_camsetupPanel = new CamSetupPanel(this,bgImage);
		 m_helpPanel = new HelpPanel(this,bgImage);


		 m_mailPanel.setBackground(new java.awt.Color(239, 236, 247));
		 m_netPanel.setBackground(new java.awt.Color(239, 236, 247));
		 m_camsetupPanel.setBackground(new java.awt.Color(239, 236, 247));
		 m_helpPanel.setBackground(new java.awt.Color(239, 236, 247));

		 // With a null layout, titleBox and pageContainer keep the exact bounds set below: the
		 // title strip spans y 5 to 49 and the pages start at y 50.
		 setLayout(null);
		 buttonContainer.setLayout(new GridLayout(1,0));
		 buttonContainer.add(Mail_button);
		 buttonContainer.add(OpenClose_button);
		 buttonContainer.add(CamSetup_button);
		 buttonContainer.add(Net_button);
		 buttonContainer.add(MailSetup_button);
		 buttonContainer.add(Help_button);

		 viewerspage.setLayout(new FlowLayout());
		 viewerspage.add(viewer1);


		 Mail_button.addActionListener(new MailButtonActionListener(this));
		 OpenClose_button.addActionListener(new OpenCloseButtonActionListener(this));
		 CamSetup_button.addActionListener(new PanelButtonActionListener(PanelCam,this,m_camsetupPanel));
		 Net_button.addActionListener(new PanelButtonActionListener(PanelNet,this,m_netPanel));
		 MailSetup_button.addActionListener(new PanelButtonActionListener(PanelMail,this,m_mailPanel));
		 Help_button.addActionListener(new PanelButtonActionListener(PanelHelp,this,m_helpPanel));




		 titleBox = new Box(buttonContainer,"Welcome to use WebCamera System");

		 titleBox.setBounds(5,5,640,44);
		 pageContainer.setBounds(5,50,640, 480);
		 m_netPanel.setBounds(5,5,500, 360);
		 pageContainer.setLayout(cl);
		 // Kept hidden until ShowPanel first runs, which the SeparateSubTask constructor does.
		 pageContainer.setVisible(false);
		 pageContainer.add(viewerspage,Viewer);
		 pageContainer.add(m_mailPanel,PanelMail);
		 pageContainer.add(m_netPanel,PanelNet);
		 pageContainer.add(m_camsetupPanel,PanelCam);
		 pageContainer.add(m_helpPanel,PanelHelp);

		 add(titleBox);
		 add(pageContainer);

		 cl.show(pageContainer, PanelMail);
		 cl.show(pageContainer, PanelNet);
		 cl.show(pageContainer, PanelCam);
		 cl.show(pageContainer, PanelHelp);
		 // CardLayout shows one card per call, so after this sequence the viewer card is the one
		 // left visible.
		 cl.show(pageContainer, Viewer);


		 this.setBackground(new java.awt.Color(239, 236, 247));

		 //systemStatus
		 viewer1status = new SystemStatus();
		 // Constructing SeparateSubTask starts the polling thread, so this must stay the last
		 // step.
		 sp = new SeparateSubTask(this,this);
	}
	public int GetIntervalTime()
	{
		return IntervalTime;
	}
	public void SetIntervalTime(int time)
	{
		 IntervalTime = time;
	}

	public WebCameraHandle getWebCameraHandle()
	{
	   return this.cameraHandle;
	}
	public SystemStatus getSystemStatus()
	{
	   return this.viewer1status;
	}
	public double GetAngle()
	{
		return angle;

	}
	public void SetAngle(double angle)
	{
		this.angle = angle;
		viewer1.setAngle(angle);
	}
	public void ShowPanel(String name) {

		// getGraphics returns null when the applet is not displayable, in which case the clearing
		// step is skipped.
		Graphics g = getGraphics();
		if (g != null) {
			try {
				// Clears from y 49 down, just below the title box, so remnants of the previous
				// card are not left on screen during the switch.
				g.clearRect(0, 49, this.getSize().width, this.getSize().height);
			}
			finally {
				g.dispose();
			}
		}
		pageContainer.setVisible(true);
		cl.show(pageContainer, name);
	}


	public void actionPerformed(ActionEvent e)
	{
		System.out.println("perform panel action");
	}

   /**
    * Walks up the parent chain until it finds a Frame and returns null if none encloses the
    * component, for example outside a browser frame.
    */
   static Frame getFrame(Component c) {
	while ((c = c.getParent()) != null)
	   if (c instanceof Frame)
		return (Frame)c;
	return null;
   }

   public Dialog getWarningDialog()
   {
	return this.Warning;
   }
   /**
    * Puts the text in the title bar and centres the dialog's top-left corner on the frame. The
    * dialog is modal, so show blocks until OK disposes it.
    */
   public boolean ShowWarning(String str)
   {
	Point p1 = this.myframe.getLocationOnScreen();
	this.Warning.setTitle(str);

	this.Warning.setLocation(p1.x + this.myframe.getSize().width/2,p1.y+ this.myframe.getSize().height/2);
	this.Warning.show();

	return true;

   }
   public void SendCurrentImage()
   {
	// Mail settings are pushed from the mail panel before SENDMAIL is sent, so the command uses
	// the panel's current values.
	m_mailPanel.SetMailParameter();
	cameraHandle.CommandToCamera(
		 WebCameraCommands.SENDMAIL);
   }
   public void ShowImagePanel()
   {
	ShowPanel(Viewer);
   }


	public void init() {
		try{
			// An exception from initcode only increments the debug counter, so init still
			// completes with a partly built UI.
			initcode();
		}catch(Exception e)
		{

	       BugAdd() ;
		}
		System.out.println("init");
	}
	/**
	 * Runs on every applet start, so each start builds a new modal warning dialog parented to the
	 * enclosing frame; stop disposes it.
	 */
	public void start() {

		Button btn1 = new Button("OK");

		myframe = getFrame(this);
		//Create a dialog for warning box
		Warning = new Dialog(myframe, "Warning Dialog", true);

		Warning.add(btn1);
		Warning.pack();

		btn1.addActionListener(new ActionListener() {

			    public void actionPerformed(ActionEvent e) {

					Warning.dispose();
			     }

		 });

	}
	public void paint(Graphics g) {
		super.paint(g);
	}

	/**
	 * Calls paint directly and skips the background clear that the default Component.update
	 * performs.
	 */
	public void update(Graphics g) {
		paint(g);

	}
	public boolean imageUpdate(Image img, int infoflags,
					int x, int y, int width, int height) {
		// Returning false tells the image producer that this component wants no further updates
		// for the image.
		if (!isDisplayable()) {
			return false;
		}
		return super.imageUpdate(img, infoflags, x, y, width, height);
	}

	public void stop() {
		Warning.dispose();
	}
	public void destroy() {
		 // Stops only the polling thread; the applet's other state is left as it is. There is no
		 // thread when initcode failed.
		 if (sp != null) sp.stopThread();
	}

}
