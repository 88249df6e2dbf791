/*
 * Stand-in for the browser's Java plug-in, which no longer exists: it loads one applet with the
 * given URL as code base and document base, shows it in a Frame with a status line under it and
 * runs init and start. The context loads images through the Toolkit, shows status text in the
 * status line and prints what a browser would open. For WebCamSystem it does what the page's
 * script did: setOneCam for each name|url|detail argument, then setActive.
 *
 *   java -cp target/classes:target/test-classes AppletHost <AppletClass> <codeBaseUrl> [name|url|detail ...]
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

public class AppletHost implements AppletStub, AppletContext {
  final Applet applet;
  final URL codeBase;
  final Frame frame = new Frame();
  final Label statusLine = new Label();
  volatile boolean active;
  /** Every status text and every showDocument request, in order, for a reader such as a test. */
  final List<String> statuses = Collections.synchronizedList(new ArrayList<String>());
  final List<String> documents = Collections.synchronizedList(new ArrayList<String>());

  AppletHost(Applet applet, URL codeBase) {
    this.applet = applet;
    this.codeBase = codeBase;
  }

  public static void main(String[] args) throws Exception {
    final AppletHost host = (AppletHost) start(args[0], args[1],
        Arrays.copyOfRange(args, 2, args.length)).getAppletContext();
    host.frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        host.quit();
        System.exit(0);
      }
    });
  }

  /** Creates, shows, initialises and starts the applet, as the plug-in did for a page. */
  public static Applet start(String className, String codeBase, String... cameras) throws Exception {
    Applet applet = (Applet) Class.forName(className).getDeclaredConstructor().newInstance();
    AppletHost host = new AppletHost(applet, new URL(codeBase));
    applet.setStub(host);
    host.frame.setTitle(className);
    host.frame.add(applet, BorderLayout.CENTER);
    host.frame.add(host.statusLine, BorderLayout.SOUTH);
    host.frame.setSize(660, 560);
    host.frame.setVisible(true);
    applet.init();
    if (className.equals("WebCamSystem")) {
      for (String camera : cameras) {
        String[] part = camera.split("\\|", 3);
        applet.getClass().getMethod("setOneCam", String.class, String.class, String.class)
            .invoke(applet, part[0], part.length > 1 ? part[1] : "", part.length > 2 ? part[2] : "");
      }
      applet.getClass().getMethod("setActive").invoke(applet);
    }
    host.frame.validate();
    host.active = true;
    applet.start();
    return applet;
  }

  /** What closing the window does, short of exiting. */
  void quit() {
    active = false;
    applet.stop();
    applet.destroy();
    frame.dispose();
  }

  // AppletStub
  public boolean isActive() { return active; }
  public URL getDocumentBase() { return codeBase; }
  public URL getCodeBase() { return codeBase; }
  public String getParameter(String name) { return null; }
  public AppletContext getAppletContext() { return this; }
  public void appletResize(int width, int height) { }

  // AppletContext
  public Image getImage(URL url) { return Toolkit.getDefaultToolkit().createImage(url); }
  public void showStatus(String status) {
    statuses.add(status);
    statusLine.setText(status);
    System.out.println("status: " + status);
  }
  public void showDocument(URL url) { showDocument(url, "_self"); }
  public void showDocument(URL url, String target) {
    documents.add(url + " " + target);
    System.out.println("showDocument: " + url + " " + target);
  }
  public AudioClip getAudioClip(URL url) { return null; }
  public Applet getApplet(String name) { return null; }
  public Enumeration<Applet> getApplets() { return null; }
  public void setStream(String key, InputStream stream) { }
  public InputStream getStream(String key) { return null; }
  public Iterator<String> getStreamKeys() { return null; }
}
