/*
 * Shows a live camera picture by polling the host the applet was loaded from. On init it builds a
 * camera handle from the code base, places a viewer component over a background image and starts a
 * polling thread. While the applet is active, that thread asks the camera for its status about
 * once a second, parses it into the shared SystemStatus and fetches a new JPEG only when the
 * reported image index changes. The thread and the applet share the viewer, the status object and
 * the last index, and destroy ends the loop.
 */
import com.nordetec.pc32.components.WebCamViewerComponent;
import com.nordetec.pc32.syscommands.WebCameraCommands;
import com.nordetec.pc32.syscommands.WebCameraHandle;
import com.nordetec.pc32.sysobjects.SystemStatus;
import com.nordetec.pc32.utility.Utility;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;
import java.sql.Timestamp;
import java.text.NumberFormat;
import java.util.Date;

public class WebCamSimpleViewer extends Applet {
   private WebCamViewerComponent viewer1;

   private WebCameraHandle cameraHandle;
   SystemStatus viewer1status;
   private Image bgImage;
   /**
    * The thread sleeps this long after every cycle, whether or not the applet was active.
    */
   private int IntervalTime = 1000; //(1000 miliseconds)
   /**
    * Starts at -1, so any non-negative index reported on the first poll triggers a load.
    */
   private int index = -1;//Index of last image that was loaded.
   SeparateSubTask sp;
   
   public WebCamSimpleViewer() 
   {
   }

/**
 * The constructor starts the thread at once, so the applet fields it reads must already exist when
 * it is created.
 */
public class SeparateSubTask extends Thread
   {
      int i = -1;
      volatile boolean runFlag = false;
      boolean nosuspend = true;
      
      Applet caller;

      SeparateSubTask(Applet caller) 
      {
         this.caller = caller;
   	   runFlag = true;   
         start();
      }//SeparateSubTask

      public void run () 
      {
         Image tempimage = null;
         while(true == runFlag)
         {
            // While the applet is inactive the loop keeps running but skips all camera traffic and
            // only sleeps.
            if(true == caller.isActive())
                {            
                    try
                    {
    			        // The status text is read back from the same command constant after the
    			        // call, so sending and parsing must happen in this order.
    			        cameraHandle.CommandToCamera(WebCameraCommands.GETSTATUS);
                	   viewer1status.ParseStatus(WebCameraCommands.GETSTATUS.GetResult());
        	   viewer1status.SetLoading();
        			        caller.showStatus(viewer1status.GetStatusString());
        			        i = viewer1status.GetIndex();
        			        getSystemTime();
        			        //Only load a new picture when the camera reports a new index.
        			        if(index!=i)
        			        {
                           tempimage = GetAPicture(i);
                          index = i; 			
                          if(null!=viewer1)
                             viewer1.SetNewImage(tempimage);
                          // Shown now, so a failure in a later cycle must not flush it.
                          tempimage = null;
                          printMemory();
                            viewer1status.SetLoaded();
        			   caller.showStatus(viewer1status.GetStatusString());
                         }               
                        }//try
                     catch(Exception f)
                     {
                         // After a failure anywhere in the cycle, a partly loaded image is flushed
                         // to release its resources; the loop then goes on to the next poll.
                         if(tempimage != null)
                         {
                            tempimage.flush();
                            tempimage = null;
                         }//if
                     }
                }//if
                try
                {
           			 Thread.sleep(IntervalTime);
           	    }
                catch(InterruptedException e)
                {
           	    }//try/catch block
         }//while loop
      }//run

      public Image GetAPicture(int index) 
      {
          Image image = null;
         try
         {
          // A negative port means the code base names no port, so the base URL leaves it out. The
          // picture path is Jpeg/CamImg plus the index plus .jpg, relative to the host root; for
          // example, index 7 gives Jpeg/CamImg7.jpg.
          if(getCodeBase().getPort() < 0)
            image =  getImage(new URL(getCodeBase().getProtocol() + "://" + getCodeBase().getHost() + "/"), "Jpeg/CamImg"+index+".jpg");
          else
            image =  getImage(new URL(getCodeBase().getProtocol() + "://" + getCodeBase().getHost() + ":" + getCodeBase().getPort() + "/"), "Jpeg/CamImg"+index+".jpg");
          }
          catch(Exception e)
          {
                System.out.println("all error");
         	return null;
           }
          Utility.waitForImage(caller, image);
         return image;
      }//GetAPicture
      
   
      public void stopThread() 
      {
         // Only clears the flag, so the thread exits after its current cycle and sleep finish.
         runFlag = false;
      }//stopThread
 
  }//SeparateSubTask
  
   private void printMemory()
      {
        NumberFormat formatter = NumberFormat.getInstance();
        // The figures are taken before System.gc runs, so the printed values show memory as it was
        // before collection.
        long total = Runtime.getRuntime().totalMemory();
        long free  = Runtime.getRuntime().freeMemory();
        long used  = total - free;
        System.gc();
        System.out.println( 
           "Total = "+formatter.format(total)+" "+
                          "Used = "+formatter.format(used)+" "+
                          "Free = "+formatter.format(free) );
      }//printMemory
      
     private void getSystemTime()
      {
         Date today = new Date();
         String dtOut = null;    

         try
         {
            dtOut = new Timestamp(today.getTime()).toString();
         }//try
         catch (Exception e)
         {
         }//catch
         System.out.println(dtOut);
    }
   private void initcode()
   {
   		// Same port rule as GetAPicture: the handle's base URL includes a port only when the code
   		// base names one.
   		if(getCodeBase().getPort() < 0)
   			cameraHandle = new WebCameraHandle(getCodeBase().getProtocol() + "://" + getCodeBase().getHost() + "/");
   		else
   			cameraHandle = new WebCameraHandle(getCodeBase().getProtocol() + "://" + getCodeBase().getHost() + ":" + getCodeBase().getPort() + "/");


        bgImage  = getImage(getCodeBase(), "bg1.jpg");
	Utility.waitForImage(this, bgImage);
	viewer1 = new WebCamViewerComponent(bgImage);

        setBackground(Color.white);
	viewer1.setBounds(0,0,600,300);

        add(viewer1);

        viewer1status = new SystemStatus();
        // Created last, so the handle, viewer and status that the thread reads already exist when
        // it starts.
        sp=new SeparateSubTask(this);

   }
   
   public void init() 
   {
   try
   {
      initcode();
   }//try
   catch(Exception e)
   {
      e.printStackTrace();
   }//catch
   System.out.println("init");
   }//init
   
   public void paint(Graphics g)
    {
        super.paint(g);
   }//paint
   
    public void update(Graphics g)
    {
      paint(g);
   }//update
    
    public boolean imageUpdate(Image image, int flags, int x, int y, int w, int h)
    {
      // Without a native peer there is nothing to repaint, and returning false tells the image
      // producer that no more updates are wanted.
      if(!isDisplayable())
      {
      	return false;	
      }//if
      return super.imageUpdate(image,flags,x,y,w,h);
    }//imageUpdate
    
   public void stop()
   {
   }//stop
   
   public void destroy()
   {
        // Ends polling when the applet is destroyed; stop leaves the thread running and relies on
        // isActive to pause camera calls. There is no thread when initcode failed.
        if(sp != null) sp.stopThread();
   }
}//WebCamSimpleViewer
