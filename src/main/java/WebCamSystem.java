/*
 * Manages a list of camera entries. A list box shows the names, text fields edit the selected
 * entry's name, URL and detail, and a row of buttons adds, deletes or applies edits, or opens the
 * entry's URL in the browser. The Vector ourCameras and the AWT list are kept in step, so an
 * item's list index is also its Vector index. Key and item listeners enable or disable the buttons
 * depending on whether a name is typed and whether an item is selected. The applet starts
 * disabled; a caller fills in entries with setOneCam and then calls setActive to enable the applet
 * and fill the list.
 */
import com.nordetec.pc32.components.Box;
import com.nordetec.pc32.components.LightweightContainer;
import com.nordetec.pc32.components.WebCamViewerComponent;
import com.nordetec.pc32.sysobjects.WebCameraObject;
import com.nordetec.pc32.utility.Utility;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.List;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.URL;
import java.util.Vector;

public class WebCamSystem extends Applet
{
  private Box TopBox;
  private Box BottomBox;
  public Dialog Warning;
  private Frame myframe;
  
  /**
   * Holds the visible names only; its order must match ourCameras because every listener uses the
   * list index to pick the Vector element.
   */
  private List cameralist=new List();
  LightweightContainer TopContainer=new LightweightContainer();
  LightweightContainer BottomContainer=new LightweightContainer(); 

  Button Add_button=new Button("new Camera");
  Button Delete_button=new Button("delete Camera");
  Button Apply_button=new Button("Apply Setting");
  Button Goto_button=new Button("Open this");
  Button Show_button=new Button("Show this");

  Label l_name=new Label("Name:");
  Label l_address=new Label("Url:");
  Label l_detail=new Label("Detail:");
  Label l_preview=new Label("Preview:");
  TextField f_name=new TextField(30);
  TextField f_address=new TextField();
  TextArea a_detail=new TextArea();
  private Image bgImage;
  private WebCamViewerComponent viewer1;
  

  Vector ourCameras=new Vector();


  /**
   * Applies the same button rule as NewCameraFieldListener, but keeps the selection and only logs
   * the last selected index.
   */
  class TextFieldListener implements KeyListener
  {
      public void keyPressed(KeyEvent e)
      {
        check();
        }
      public void keyReleased(KeyEvent e)
      {
		check();
	  }
      public void keyTyped(KeyEvent e)
      {
		check();
      }
      private void check()
      {
		// Add is enabled only while the name field has text; each key event disables every other
		// button, because typing a name counts as starting a new entry.
		if(f_name.getText().length()<=0)
		{
      	  System.out.println("no name");	
      	  Add_button.setEnabled(false);
        }
        else
      	{
      	  Add_button.setEnabled(true);
      	}
      	Delete_button.setEnabled(false);
      	Apply_button.setEnabled(false);
      	Goto_button.setEnabled(false);
      	Show_button.setEnabled(false);  
          int [] selects=cameralist.getSelectedIndexes();
          if(selects==null||selects.length==0)
      	  {
        	 System.out.println("Can't delete");
      	  }		
      	  else
          {
      	   int select=selects[selects.length-1];	
           System.out.println("selected value: "+select);
          }
      }
  }
  
  class NewCameraFieldListener implements KeyListener
  {
      public void keyPressed(KeyEvent e)
      {
        check();
      }
      public void keyReleased(KeyEvent e)
      {
		check();
      }
      public void keyTyped(KeyEvent e)
      {
		check();
      }
      private void check()
      {
		if(f_name.getText().length()<=0)
		{
      	  System.out.println("no name");	
      	  Add_button.setEnabled(false);
        }
        else
      	{
      	  Add_button.setEnabled(true);
      	}
      	Delete_button.setEnabled(false);
      	Apply_button.setEnabled(false);
      	Goto_button.setEnabled(false);
      	Show_button.setEnabled(false);  
          int [] selects=cameralist.getSelectedIndexes();
          // Clearing the selection makes the typed text describe a new entry rather than an edit
          // of the selected one, which matches the disabled edit buttons.
          for(int i=0;i<selects.length;i++)
          {
      	  cameralist.deselect(selects[i]);
          }
      }
  }
  class ModifyCameraFieldListener implements KeyListener
  {
      public void keyPressed(KeyEvent e)
      {
        check();
      }
      public void keyReleased(KeyEvent e)
      {
		check();
      }
      public void keyTyped(KeyEvent e)
      {
		check();
      }
      private void check()
      {
        // A key event in the URL or detail field enables Apply when an entry is selected; with
        // nothing selected, no button changes.
        int [] selects=cameralist.getSelectedIndexes();
        if(selects==null||selects.length==0)
      	{
          	 System.out.println("Can't delete");
      	}
      	else
      	{
          Apply_button.setEnabled(true);
      	}
      }
  }
  class AddButtonListener implements ActionListener
  {
      public void actionPerformed(ActionEvent e)
      {
        WebCameraObject newWebCameraObject=new WebCameraObject();
        // Name, URL and detail are stored exactly as typed, with no parse check; a bad URL shows
        // up only when Open or Show is pressed.
        newWebCameraObject.setName(f_name.getText());
        newWebCameraObject.setUrl(f_address.getText());
        newWebCameraObject.setDetail(a_detail.getText());
       
        // Appending to both collections at once keeps their indexes aligned; duplicate names are
        // accepted.
        ourCameras.addElement(newWebCameraObject);
        cameralist.add(newWebCameraObject.getName());
        Apply_button.setEnabled(false);
      }
  }
  
  class DeleteButtonListener implements ActionListener
  {
     public void actionPerformed(ActionEvent e)
      {
        int select=0;
        int [] selects=cameralist.getSelectedIndexes();
        if(selects==null||selects.length==0)
      	{
          System.out.println("Can't delete");
      	}
      	else
      	{
      	  // The list can report several selected indexes; the last one is used, as in
      	  // getLastSelectedindex.
      	  select=selects[selects.length-1];
      	  // Removing the same index from both collections keeps them aligned, and the fields are
      	  // then cleared so the removed entry's text is not left showing.
      	  ourCameras.removeElementAt(select);
          cameralist.delItem(select);
          f_name.setText("");
          f_address.setText("");
          a_detail.setText("");
          // If no item remains selected, checkCanEnable disables all five buttons, Add included,
          // until a key is typed in the name field.
          checkCanEnable();
      		
      	}
      }
  }

  class ApplyButtonListener implements ActionListener
  {
      public void actionPerformed(ActionEvent e)
      {
      	int select=getLastSelectedindex();
      	if(select<0)
      	  return;
      	// Only the URL and detail are copied, so the entry's name and its list label stay
      	// unchanged.
      	WebCameraObject selectCamera=(WebCameraObject)ourCameras.elementAt(select);
        selectCamera.setUrl(f_address.getText());
        selectCamera.setDetail(a_detail.getText());
      	checkCanEnable();
        Apply_button.setEnabled(false);
      }
  }
   
  class OpenButtonListener implements ActionListener
  {
      public void actionPerformed(ActionEvent e)
      {
        System.out.println("open this");
        int select=getLastSelectedindex();
      	if(select<0)
      	  return;
        WebCameraObject selectCamera=(WebCameraObject)ourCameras.elementAt(select);
		try{		
		URL CamURL=new URL(selectCamera.getUrl());
		// The _blank target asks the browser for a new window; a malformed URL is caught and
		// reported in the warning dialog.
		getAppletContext().showDocument(CamURL,"_blank");
		}
		catch(Exception ee)
		{
			ShowWarning("Can't open this URL");
		}
         checkCanEnable();
      }
  }
  class ShowButtonListener implements ActionListener
  {
      public void actionPerformed(ActionEvent e)
      {
        System.out.println("open this");
        int select=getLastSelectedindex();
      	if(select<0)
      	  return;
        WebCameraObject selectCamera=(WebCameraObject)ourCameras.elementAt(select);
		try{		
		URL CamURL=new URL(selectCamera.getUrl());
		// With no target given, the browser replaces the current page with the camera URL.
		getAppletContext().showDocument(CamURL);
		}
		catch(Exception ee)
		{
			ShowWarning("Can't open this URL");
		}
		checkCanEnable();
      }
  }
  class ListItemListener implements ItemListener
  {
      public void itemStateChanged(ItemEvent e)
      {
        int select=0;
        int [] selects=cameralist.getSelectedIndexes();
        if(selects==null||selects.length==0)
      		{
      		  System.out.println("Can't select");
      		}
      		else
      	{
      	  select=selects[selects.length-1];
          // Selecting an item loads its fields, turns on Delete, Open and Show and turns off Add;
          // Apply stays as it was until a URL or detail key event.
          WebCameraObject selectCamera=(WebCameraObject)ourCameras.elementAt(select);
          f_name.setText(selectCamera.getName());  
          f_address.setText(selectCamera.getUrl());  
          a_detail.setText(selectCamera.getDetail());
          Add_button.setEnabled(false);
          Delete_button.setEnabled(true);
          Goto_button.setEnabled(true);
          Show_button.setEnabled(true);
      	}
      }
  }
  public void init()
  {
    setBackground(Color.lightGray);
    setLayout(null);
    initTop();
	initBottom();
	initWarningDialog();
    // The whole applet stays disabled until setActive is called.
    setEnabled(false);
  } 

  private void initWarningDialog()
  {
  	myframe=Utility.getFrame(this);
  	// A modal dialog owned by the frame found for the applet; it is created once and reused by
  	// every ShowWarning call.
  	Warning=new Dialog(myframe,"Warning Dialog",true);
  	Warning.setLayout(null);
  }
  private boolean ShowWarning(String warning)
  {
	// The message goes in the title bar; OK disposes the dialog, and because the dialog is modal,
	// show blocks until then.
	Button ok=new Button("OK");	
	Point p1=myframe.getLocationOnScreen();
	Warning.setTitle(warning);	
	ok.setBounds(90,30,80,20);
	Warning.removeAll();
	Warning.add(ok);
	ok.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e)
		{
			Warning.dispose();
		}
	});
	// Places the dialog's top-left corner at the centre of the frame; for example, a frame at
	// (100,50) sized 800 by 600 gives (500,350).
	Warning.setLocation(p1.x+myframe.getSize().width/2,p1.y+myframe.getSize().height/2);
	Warning.pack();
	// Sized after pack, because packing a null-layout dialog drops any size set before it.
	Warning.setSize(260,100);
	Warning.show();
	return true;	
  }
  private void initTop()
  {
    
    bgImage  = getImage(getCodeBase(), "bg1.jpg");
	Utility.waitForImage(this, bgImage);
	viewer1 = new WebCamViewerComponent(bgImage);

    TopContainer.setLayout(null);
    cameralist.setBounds(45,15,200,200);
    l_name.setBounds(325,15,60,20);
    f_name.setBounds(400,15,200,20);
    l_address.setBounds(325,50,60,20);
    f_address.setBounds(400,50,200,20);
    l_detail.setBounds(325,85,60,20);
    a_detail.setBounds(400,85,200,40);
    l_preview.setBounds(325,140,60,20);
	viewer1.setBounds(400,140,200,150);

    TopContainer.add(cameralist);
    cameralist.addItemListener(new ListItemListener());
    TopContainer.add(l_name);
    TopContainer.add(f_name);
    // The name field uses the new-entry listener and the URL and detail fields use the modify
    // listener; this is what links typing a name to Add and typing elsewhere to Apply.
    f_name.addKeyListener(new NewCameraFieldListener());
    TopContainer.add(l_address);
    TopContainer.add(f_address);
    f_address.addKeyListener(new ModifyCameraFieldListener());
    TopContainer.add(l_detail);
    TopContainer.add(a_detail);
    a_detail.addKeyListener(new ModifyCameraFieldListener());
    TopBox=new Box(TopContainer,"The Control Center of Acme WebCamera System");
    TopBox.setBounds(5,10,640,240);
	add(TopBox);
  }

  
  private void initBottom()
  {
    // All five buttons start disabled; Add is enabled only by a name-field key event while the
    // field holds text.
    BottomContainer.add(Add_button);
    Add_button.addActionListener(new AddButtonListener());
    Add_button.setEnabled(false);
    BottomContainer.add(Delete_button);
    Delete_button.addActionListener(new DeleteButtonListener());
    Delete_button.setEnabled(false);
    BottomContainer.add(Apply_button);
    Apply_button.setEnabled(false);
    Apply_button.addActionListener(new ApplyButtonListener());
    BottomContainer.add(Goto_button);
    Goto_button.addActionListener(new OpenButtonListener());
    Goto_button.setEnabled(false);
    BottomContainer.add(Show_button);
    Show_button.addActionListener(new ShowButtonListener());
    Show_button.setEnabled(false);
    BottomBox=new Box(BottomContainer,"");
    BottomBox.setBounds(5,253,640,44);
    add(BottomBox);
  }

  public void paint(Graphics gh)
   {
    super.paint(gh);
   }

  public void update(Graphics gh)
   {
    // Calls paint directly, which skips the default background clear before repainting.
    paint(gh);
   }

  /**
   * Returns the last of the selected indexes, or -1 when nothing is selected; callers treat -1 as
   * a reason to do nothing.
   */
  private int getLastSelectedindex()
  {
  	int select=-1;
  	int [] selects=cameralist.getSelectedIndexes();	
    if(selects==null||selects.length==0)
     {
      System.out.println("Can't delete");
     }
     else
  	 {
      select=selects[selects.length-1];	
   	 }		
   	return select;
  }
  /**
   * Acts only when nothing is selected, and then disables every button; when something is
   * selected, the button states are left as they are.
   */
  private void checkCanEnable()
  {
  	int select=getLastSelectedindex();
  	if(select<0)
  	{
  	  Add_button.setEnabled(false);
      Delete_button.setEnabled(false);
      Apply_button.setEnabled(false);
      Goto_button.setEnabled(false);
      Show_button.setEnabled(false);		
	}
  }
 

  public void setActive()
  {
    setEnabled(true) ;  
    // Appends every stored name to the list without clearing it, so the list and the Vector stay
    // aligned only if the list was empty before.
    AddAllObject();    
  } 
  
  private void AddAllObject()
  {
  	for ( int i = 0 ; i < ourCameras.size (); i++)
  	cameralist.add(((WebCameraObject)ourCameras.elementAt(i)).getName());
  } 
  
  public void setOneCam(String newName,String newUrl,String newDetail)
  {
  	WebCameraObject newWebCameraObject=new WebCameraObject();
  	newWebCameraObject.setName(newName);
  	newWebCameraObject.setUrl(newUrl);
  	newWebCameraObject.setDetail(newDetail);
  	// Stores the entry only in the Vector; it appears in the list only when setActive runs
  	// afterwards.
  	ourCameras.addElement(newWebCameraObject);
  
  }
  
  public int getCamerasNum()
  {
  	return ourCameras.size();
  }
  
  public String getCameraName(int sequence)
  {
  	 // sequence must be a Vector index from 0 to getCamerasNum minus one; any other value makes
  	 // elementAt throw.
  	 return ((WebCameraObject)ourCameras.elementAt(sequence)).getName();
  }
  
  public String getCameraUrl(int sequence)
  {
  	 return ((WebCameraObject)ourCameras.elementAt(sequence)).getUrl();
  }
  
  public String getCameraInfo(int sequence)
  {
  	 return ((WebCameraObject)ourCameras.elementAt(sequence)).getDetail();
  }  
}//WebCamSystem
