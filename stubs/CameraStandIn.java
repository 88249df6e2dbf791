/*
 * Stand-in for the network camera, a device that is not here: a small HTTP server on 127.0.0.1
 * that answers the camera's commands (<Command>.cgi?key=value&...) from its own state, draws the
 * frames Jpeg/CamImg<N>.jpg and serves any other path from the web root. Every request is printed
 * as one line, "<Command> key=value ...", before it is answered. No mail server can be reached
 * here, so SendMail prints the mail it would send.
 *
 *   java -cp target/classes:target/test-classes CameraStandIn <port> [webroot]
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public class CameraStandIn implements Runnable {
  /** Frame size for each resolution code: 0 176x144, 1 352x288, 2 320x240, 3 640x480, ... */
  static final int[][] SIZES = {{176, 144}, {352, 288}, {320, 240}, {640, 480}, {800, 600}, {1280, 960}};
  static final Pattern FRAME = Pattern.compile("CamImg(\\d+)\\.jpg");
  static final byte[] OK = "OK".getBytes(StandardCharsets.ISO_8859_1);

  final ServerSocket server;
  final File webroot;
  /** The printed request lines, in order. */
  final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
  boolean open = true;
  /** While open the picture index is indexBase plus the whole seconds since openedAt. */
  int indexBase;
  long openedAt = System.currentTimeMillis();
  int resolution;
  int ratio;
  int email;
  final Map<String, String> mail = new LinkedHashMap<String, String>();
  final Map<String, Map<String, String>> links = new LinkedHashMap<String, Map<String, String>>();
  final Set<String> connected = new HashSet<String>();

  CameraStandIn(int port, File webroot) throws IOException {
    this.webroot = webroot;
    for (String key : new String[] {"MailServer", "Sender", "Receiver", "PassWord"}) {
      mail.put(key, "");
    }
    mail.put("CheckFlag", "NOCHECK");
    mail.put("Enable", "false");
    links.put("PPPoE", new LinkedHashMap<String, String>());
    links.put("Modem", new LinkedHashMap<String, String>());
    server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    new Thread(this, "CameraStandIn").start();
  }

  public static void main(String[] args) throws IOException {
    CameraStandIn camera = new CameraStandIn(Integer.parseInt(args[0]),
        new File(args.length > 1 ? args[1] : "target/classes"));
    System.out.println("camera stand-in at http://127.0.0.1:" + camera.port() + "/");
  }

  int port() {
    return server.getLocalPort();
  }

  void stop() throws IOException {
    server.close();
  }

  public void run() {
    try {
      while (true) {
        final Socket socket = server.accept();
        Thread serving = new Thread(new Runnable() {
          public void run() {
            serve(socket);
          }
        });
        serving.setDaemon(true);
        serving.start();
      }
    } catch (IOException closed) {
      // stop() closed the server socket
    }
  }

  void serve(Socket socket) {
    try {
      BufferedReader in = new BufferedReader(
          new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
      String line = in.readLine();
      for (String header = line; header != null && !header.isEmpty(); header = in.readLine()) {
      }
      if (line == null) {
        return;
      }
      // The target runs from after "GET /" to the last space; its keys and values come URL-encoded.
      String target = line.substring(line.indexOf(' ') + 2, line.lastIndexOf(' '));
      int q = target.indexOf('?');
      String path = q < 0 ? target : target.substring(0, q);
      Map<String, String> args = new LinkedHashMap<String, String>();
      String command = path.replaceFirst("\\.cgi$", "");
      StringBuilder printed = new StringBuilder(command);
      for (String pair : q < 0 ? new String[0] : target.substring(q + 1).split("&")) {
        int eq = pair.indexOf('=');
        String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq),
            StandardCharsets.UTF_8);
        String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1),
            StandardCharsets.UTF_8);
        args.put(key, value);
        printed.append(' ').append(key).append('=').append(value);
      }
      requests.add(printed.toString());
      System.out.println(printed);
      byte[] body;
      synchronized (this) {
        body = answer(command, path, args);
      }
      String head = body == null ? "404 Not Found" : "200 OK";
      if (body == null) {
        body = head.getBytes(StandardCharsets.ISO_8859_1);
      }
      OutputStream out = socket.getOutputStream();
      out.write(("HTTP/1.0 " + head + "\r\nContent-Type: "
          + (path.endsWith(".jpg") ? "image/jpeg" : "text/plain") + "\r\nContent-Length: "
          + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
      out.write(body);
      out.flush();
    } catch (IOException e) {
      System.out.println("camera stand-in: " + e);
    } finally {
      try {
        socket.close();
      } catch (IOException e) {
      }
    }
  }

  int index() {
    return open ? indexBase + (int) ((System.currentTimeMillis() - openedAt) / 1000) : indexBase;
  }

  /** The reply body for a request, or null for a missing file. */
  byte[] answer(String command, String path, Map<String, String> args) throws IOException {
    if (command.equals("GetStatus")) {
      return String.format("%02d%02d%02d%03d%03d%03d%03d%03d%d%d%d%06d%d", open ? 1 : 0,
          connected.contains("Modem") ? 1 : 0, connected.contains("PPPoE") ? 1 : 0, 0, 0, 0, 0, 0,
          resolution, ratio, 0, index(), email).getBytes(StandardCharsets.ISO_8859_1);
    } else if (command.equals("OpenCamera") && !open) {
      openedAt = System.currentTimeMillis();
      open = true;
    } else if (command.equals("CloseCamera") && open) {
      indexBase = index();
      open = false;
    } else if (command.equals("ChangeResolution")) {
      resolution = Integer.parseInt(args.get("ResType"));
    } else if (command.equals("ChangeCompressRatio")) {
      ratio = Integer.parseInt(args.get("Ratio"));
    } else if (command.equals("SetMail")) {
      for (String key : mail.keySet()) {
        if (args.containsKey(key)) {
          mail.put(key, args.get(key));
        }
      }
      email = "true".equals(mail.get("Enable")) ? 1 : 0;
    } else if (command.equals("GetMail")) {
      return lines(mail);
    } else if (command.equals("SendMail")) {
      // No mail leaves here: a frame named as the attachment is drawn only so that its size in
      // bytes can be printed, and the printed addresses and flag come from this request's own
      // arguments, not from what SetMail stored.
      Matcher attached = FRAME.matcher(String.valueOf(args.get("AttachFile")));
      System.out.println("mail not sent (no mail server here): server " + args.get("MailServer")
          + ", from " + args.get("Sender") + ", to " + args.get("Receiver") + ", subject "
          + args.get("Subject") + ", content " + args.get("Content") + ", CheckFlag "
          + args.get("CheckFlag") + ", attachment " + args.get("AttachFile") + " ("
          + (attached.matches() ? frame(Integer.parseInt(attached.group(1))).length : 0) + " bytes)");
    } else if (links.containsKey(command)) {
      Map<String, String> kept = links.get(command);
      String action = String.valueOf(args.get("Action"));
      for (String key : new String[] {"User", "Pass", "Phone"}) {
        if (args.containsKey(key)) {
          kept.put(key, args.get(key));
        }
      }
      if (action.equals("Connect")) {
        connected.add(command);
      } else if (action.equals("Disconnect")) {
        connected.remove(command);
      } else if (action.equals("GetInfo")) {
        return lines(kept);
      }
    } else if (!path.endsWith(".cgi")) {
      Matcher frame = FRAME.matcher(path.replaceFirst("^Jpeg/", ""));
      if (path.startsWith("Jpeg/") && frame.matches()) {
        return frame(Integer.parseInt(frame.group(1)));
      }
      File file = new File(webroot, path);
      return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
    }
    return OK;
  }

  /** "Key = value" lines, the form that CommandArguments.ParseArgResult reads. */
  static byte[] lines(Map<String, String> values) {
    StringBuilder text = new StringBuilder();
    for (Map.Entry<String, String> value : values.entrySet()) {
      text.append(value.getKey()).append(" = ").append(value.getValue()).append('\n');
    }
    return text.toString().getBytes(StandardCharsets.ISO_8859_1);
  }

  /** Frame N at the current resolution, showing N and the time, at the current quality. */
  byte[] frame(int n) throws IOException {
    int[] size = SIZES[resolution];
    // Unlike a real camera, which serves a picture it has captured, this draws a plain blue frame
    // showing only its number and the current time, so any N gives a picture, and the same N
    // fetched again shows a later time.
    BufferedImage image = new BufferedImage(size[0], size[1], BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    g.setColor(new Color(40, 70, 110));
    g.fillRect(0, 0, size[0], size[1]);
    g.setColor(Color.white);
    g.drawString("CamImg" + n, 10, size[1] / 2);
    g.drawString(new Date().toString(), 10, size[1] / 2 + 16);
    g.dispose();
    ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
    ImageWriteParam param = writer.getDefaultWriteParam();
    param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
    param.setCompressionQuality(ratio == 0 ? 0.3f : 0.9f);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ImageOutputStream out = ImageIO.createImageOutputStream(bytes);
    writer.setOutput(out);
    writer.write(null, new IIOImage(image, null, null), param);
    out.close();
    writer.dispose();
    return bytes.toByteArray();
  }
}
