/*
 * Sends a UserCommand to the camera over HTTP and stores the reply in it. CommandToCamera turns
 * the command name and argument table into a GET URL under the target. CommandAction then opens
 * the connection, and getInfo reads the whole body, which is trimmed and saved with SetResult. The
 * main method runs GetMail and parses its reply with ParseGetMail and getResult, a copy of the
 * parsing in CommandArguments without the printing.
 */
package com.nordetec.pc32.syscommands;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * <p>Title: 通信																							</p>
 * <p>Description:主要负责与摄像头通信						</p>
 */

public class WebCameraHandle {
    /**
     * Base URL prefixed to every command; it must end with "/" because the command name is
     * appended directly to it.
     */
    private String Target;
    private final String postfix = ".cgi";
    private final String separator = "&";

    /**
     * The default target is a fixed address and port.
     */
    public WebCameraHandle() {
        Target = "http://10.130.11.225:34567/";
    }

    public WebCameraHandle(String target) {
        Target = target;
    }

    /**
     * synchronized makes each handle send one command at a time. For example, CHANGERESOLUTION
     * with ResType set to "3" becomes target + "ChangeResolution.cgi?ResType=3". Further keys are
     * joined with "&" in Hashtable enumeration order, which is not fixed, and each value is
     * URL-encoded as UTF-8.
     */
    public synchronized boolean CommandToCamera(UserCommand command) {
        String commandofservlet = Target;
        commandofservlet += command.GetCommandName();
        commandofservlet += postfix;
        Hashtable args = command.GetArguments();
        Enumeration arg_key = args.keys();
        String arg;
        // The first key gets "?" and the rest get "&"; a command with an empty table yields just
        // target + name + ".cgi".
        if (arg_key.hasMoreElements()) {

            arg = arg_key.nextElement().toString();
            commandofservlet += "?" + arg + "=" +
                URLEncoder.encode(args.get(arg).toString(), StandardCharsets.UTF_8);
            while (arg_key.hasMoreElements()) {
                arg = arg_key.nextElement().toString();
                commandofservlet += separator + arg + "=" +
                    URLEncoder.encode(args.get(arg).toString(), StandardCharsets.UTF_8);
            }
        }

        return CommandAction(commandofservlet, command);
    }

    private boolean CommandAction(String commandofservlet, UserCommand command) {
	try
	{
	    URL url = new URL(commandofservlet); //Servlet address
	    URLConnection conn = url.openConnection(); //ready to receive from urlconnection
	    conn.connect();
	    // A read failure inside getInfo reaches the IOException catch here, so false is returned.
	    String Result = getInfo(conn);
	    Result=Result.trim();
	    command.SetResult(Result);
   	}catch (MalformedURLException ex)
    {
		System.out.println(	"URL form error!") ;
		return false;
    }
    catch (IOException ex1)
    {
     	System.out.println( "IO Exception!");
     	return false;
    }
    catch (Exception ex2)
    {
	    System.out.println( "all error");
	    return false;
	}
	return true;
  }

  private String getInfo(URLConnection conn) throws IOException {
    String info = new String();
    InputStream infoStream = conn.getInputStream();
    try {
      // Reads one byte at a time until -1 and casts each byte to a char, so every byte becomes one
      // character and multibyte text is not decoded.
      int c = infoStream.read();
      while (c != -1) {
        info += (char)c;
        c = infoStream.read();
      }
    }
    finally {
      infoStream.close();
    }
    return info;
  }

//测试GetMail的解析函数

  public static void main(String args[])
  {
	// names holds six GetMail keys, and values receives their values at the same indices.
	int count=0;
	String[] names=new String[6];
	String[] values=new String[6];
	names[count++]=CommandArguments.MailServer;
	names[count++]=CommandArguments.MailSender;
	names[count++]=CommandArguments.MailReceiver;
	names[count++]=CommandArguments.MailPassWord;
	names[count++]=CommandArguments.NeedPassword;
	names[count++]=CommandArguments.AutoWarning;

	WebCameraHandle handle=new WebCameraHandle(args.length>0?args[0]:"http://10.130.90.3/");
	if(!handle.CommandToCamera(WebCameraCommands.GETMAIL)) return;

	ParseGetMail(WebCameraCommands.GETMAIL.GetResult(),names,values);

    for(int i=0;i<values.length;i++)
    {
      System.out.println(names[i]+" :"+values[i]);
    }

  }

  private static void ParseGetMail(String result,String[] names,String[] values)
  {
   for(int i=0;i<names.length;i++)
   {
     values[i]=getResult(names[i],result);
     // skip the argument name and the separator characters after it; a key missing from the
     // reply leaves null
     if(values[i]!=null) values[i]=values[i].substring(names[i].length()+1+2);

   }
  }



  private static String getResult(String arg,String result)
  {
     int start=result.indexOf(arg);
     if(start<0) return null;

     int end=result.indexOf('\n',start);
     // Prints the matched line when a newline follows it.
     if(end>0)
     {
       System.out.println(result.substring(start,end));
     }
     if(start >end&&end>0)
     {
       return null;
     }
     if(end>0) return result.substring(start,end);
     else if(end<0)  return result.substring(start);
     else  return null;
   }
}
