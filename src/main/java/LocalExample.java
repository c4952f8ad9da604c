import org.apache.commons.net.ftp.FTPFile;

import java.awt.Frame;
import java.awt.Point;
import java.io.File;
import java.io.IOException;

/**
  LocalExample starts a LocalContext and lets the end user change
  its current working directory through the dialogs until Cancel.
**/

public class LocalExample {

  public static void main(String[] args)
  throws IOException
  {
    // The folder given as the first argument, or else the process directory
    LocalContext context;
    if (args.length > 0) {
      context = new LocalContext(new File(args[0]));
    } else {
      context = new LocalContext();
    }

    Frame frame = new Frame("Local directory");
    frame.setSize(400, 200);
    frame.setLocationRelativeTo(null);
    frame.setVisible(true);
    Point location = new Point(frame.getX() + frame.getWidth() / 2,
                               frame.getY() + frame.getHeight() / 2);

    while (true) {
      RequestDialog request = new RequestDialog(frame, location, "Change directory",
                                                "Directory:",
                                                context.getCurrentWorkingDirectory());
      request.setVisible(true);
      if (request.reply == null) {
        break;
      }

      String message;
      if (context.changeWorkingDirectory(request.reply) == true) {
        try {
          FTPFile[] files = context.listFiles();
          for (int i = 0; i < files.length; ++i) {
            System.out.println(files[i].getRawListing());
          }
          message = files.length + " entries in " + context.getCurrentWorkingDirectory();
        } catch (IOException e) {
          message = e.getMessage();
        }
      } else {
        message = request.reply + " is not a directory";
      }
      new MessageDialog(frame, location, "Change directory", message).setVisible(true);
    }
    // Once the last window is disposed the AWT thread ends, and so does the program.
    frame.dispose();
  }
}
