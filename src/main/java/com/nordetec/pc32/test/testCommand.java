/*
 * Exercises two parts by hand. As an applet it fills a tab panel with five containers, and as a
 * program it sends a status command to a camera and prints the reply. The two paths share no
 * state: init runs under an applet host, main from the command line.
 */
package com.nordetec.pc32.test;

import com.nordetec.pc32.components.TabPanel;
import com.nordetec.pc32.components.WebCamViewersContainer;
import com.nordetec.pc32.syscommands.CommandArguments;
import com.nordetec.pc32.syscommands.WebCameraCommands;
import com.nordetec.pc32.syscommands.WebCameraHandle;
import com.nordetec.pc32.sysobjects.CameraInfoable;
import com.nordetec.pc32.sysobjects.SystemStatus;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;

public class testCommand extends Applet implements CameraInfoable
{
  Button button1 = new Button("button1");
  Button button2 = new Button("button2");
  Button button3 = new Button("button3");
  Button button4 = new Button("button4");
  Button button5 = new Button("button5");
  TabPanel tabPanel = new TabPanel(this);
  WebCamViewersContainer pl1 = new WebCamViewersContainer();
  WebCamViewersContainer pl2 = new WebCamViewersContainer();
  WebCamViewersContainer pl3 = new WebCamViewersContainer();
  WebCamViewersContainer pl4 = new WebCamViewersContainer();
  WebCamViewersContainer pl5 = new WebCamViewersContainer();
  /**
   * The tab panel loads this status into each Statusable panel it shows.
   */
  SystemStatus status = new SystemStatus();
  WebCameraHandle cameraHandle;
  int IntervalTime = 1000;
  double angle = 0.0;
  public WebCameraHandle getWebCameraHandle() { return cameraHandle; }
  public SystemStatus getSystemStatus() { return status; }
  public int GetIntervalTime() { return IntervalTime; }
  public void SetIntervalTime(int time) { IntervalTime = time; }
  public double GetAngle() { return angle; }
  public void SetAngle(double angle) { this.angle = angle; }
  /**
   * Each container gets a BorderLayout and one button in a different region, so the visible tab
   * can be told apart by where its button sits.
   */
  public void init()
  {
  pl1.setLayout(new BorderLayout());
  pl1.add(button1,BorderLayout.CENTER);
  pl2.setLayout(new BorderLayout());
  pl2.add(button2,BorderLayout.NORTH);
  pl3.setLayout(new BorderLayout());
  pl3.add(button3,BorderLayout.WEST);
  pl4.setLayout(new BorderLayout());
  pl4.add(button4,BorderLayout.SOUTH);
  pl5.setLayout(new BorderLayout());
  pl5.add(button5,BorderLayout.EAST);
  this.setLayout(new BorderLayout());
  tabPanel.addPanel(pl1,"Panel1");
  tabPanel.addPanel(pl2,"Panel2");
  tabPanel.addPanel(pl3,"Panel3");
  tabPanel.addPanel(pl4,"Panel4");
  tabPanel.addPanel(pl5,"Panel5");
  this.add(tabPanel,BorderLayout.CENTER);
  }
  public static void main(String[] args)
  {
     System.out.println("Starting....");
	 // Collects the six mail argument names in order: server, sender, receiver, password, password
	 // flag and auto warning.
	 String[] MailParas = new String[6] ;
	 String[] results = new String[6] ;
	 MailParas[0]=CommandArguments.MailServer;
	 MailParas[1]=CommandArguments.MailSender;
	 MailParas[2]=CommandArguments.MailReceiver;
	 MailParas[3]=CommandArguments.MailPassWord;
	 MailParas[4]=CommandArguments.NeedPassword;
	 MailParas[5]=CommandArguments.AutoWarning;
	 WebCameraHandle  handle =new WebCameraHandle(args.length>0?args[0]:"http://203.0.113.10:4567/");
	 // The reply is read afterwards from the same GETSTATUS constant that was passed to the
	 // handle.
	 handle.CommandToCamera(WebCameraCommands.GETSTATUS);
	 String reply= WebCameraCommands.GETSTATUS.GetResult();
	 System.out.println(reply);
  }
}
