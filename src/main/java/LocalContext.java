import org.apache.commons.net.ftp.FTPFile;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
  LocalContext maintains a notion of the local current working
  directory for the local user.
**/

public class LocalContext {

  /**
   * Invariant: after any successful constructor or change, this holds the canonical path of
   * currentWorkingDirectoryFile.
   */
  private String currentWorkingDirectoryName;
  private File   currentWorkingDirectoryFile;

  public LocalContext()
  throws IOException
  {
    // Set current working directory name to java directory
    currentWorkingDirectoryName = System.getProperty("user.dir", "");
    currentWorkingDirectoryFile = new File(currentWorkingDirectoryName);

    // SecurityException is rethrown as IOException throughout this class, so callers only need to
    // handle one exception type.
    try {
      if (currentWorkingDirectoryFile.isDirectory() == false) {
        throw new IOException("Not a directory name: " + currentWorkingDirectoryFile);
      }
    } catch (SecurityException e) {
      throw new IOException(e.toString());
    }
    // Canonical form removes "." and ".." segments and symbolic links, which
    // changeToParentDirectory relies on when it cuts the name at the last separator.
    currentWorkingDirectoryName = currentWorkingDirectoryFile.getCanonicalPath();
  }

  public LocalContext(File aFile)
  throws IOException
  {
    // Set current working directory name to supplied File object
    currentWorkingDirectoryFile = new File(aFile.getCanonicalPath());

    try {
      if (currentWorkingDirectoryFile.isDirectory() == true) {
        currentWorkingDirectoryName = currentWorkingDirectoryFile.getCanonicalPath();
      } else {
        throw new IOException("Not a directory name: " + currentWorkingDirectoryFile);
      }
    } catch (SecurityException e) {
      throw new IOException(e.toString());
    }
  }

  public String getCurrentWorkingDirectory()
  {
    return(currentWorkingDirectoryName);
  }

  public boolean changeToParentDirectory()
  throws IOException
  {
    // Change local current working directory to the parent of the
    // current working local dircetory.
    int idx;

    try {
      // The parent is found by trimming text from the canonical name, for example "/home/u/docs"
      // becomes "/home/u".
      idx = currentWorkingDirectoryName.lastIndexOf(File.separator);

      if (idx == -1) {
        // No parent to the current working directory
        return(false);
      }

      String pathName = currentWorkingDirectoryName.substring(0, idx);
      // A name just under the root, such as "/home", keeps the root's separator as its parent.
      if (idx == 0 && currentWorkingDirectoryName.length() > 1) {
        pathName = File.separator;
      }
      // An empty prefix is left only at the root itself, which has no parent, so the directory is
      // left unchanged.
      if (pathName.length() > 0) {
        File newCurrentWorkingDirectoryFile = new File(pathName);
        if (newCurrentWorkingDirectoryFile.isDirectory() == true) {
          currentWorkingDirectoryFile = newCurrentWorkingDirectoryFile;
          currentWorkingDirectoryName =
                     currentWorkingDirectoryFile.getCanonicalPath();
          return(true);
        } else {
          return(false);
        }
      } else {
        // No parent to the current working directory
        return(false);
      }
    } catch (SecurityException e) {
      throw new IOException(e.toString());
    }
  }

  public boolean changeWorkingDirectory(String directoryName)
  throws IOException
  {
    // Make the directory designated by directoryName became the
    // new current working local directory.
    try {
      // The name is first resolved against the current directory. If nothing exists there, it is
      // taken as given, either as an absolute path or relative to the process directory.
      File dirFile = new File(currentWorkingDirectoryName, directoryName);
      if (dirFile.exists() == false) {
        dirFile = new File(directoryName);
      }

      boolean status = dirFile.isDirectory();
      if (status == true) {
        currentWorkingDirectoryFile = dirFile;
        currentWorkingDirectoryName = currentWorkingDirectoryFile.getCanonicalPath();
      }

      return(status);
    } catch (SecurityException e) {
      throw new IOException(e.toString());
    }
  }

  public FTPFile[] listFiles()
  throws IOException
  {
    // List the entries of the current working directory on the
    // local system.
    String[] fileNames = currentWorkingDirectoryFile.list();
    // list() gives null when the directory has gone or cannot be read.
    if (fileNames == null) {
      throw new IOException("Cannot read directory: " + currentWorkingDirectoryName);
    }
    FTPFile[] ftpFiles = new FTPFile[fileNames.length];

    try {
      for (int i = 0; i < ftpFiles.length; ++i) {
        String fileName = fileNames[i];
        // This builds the raw listing: a type letter, the r and w flags for the current user, the
        // size right-aligned in 12 columns, and then the name.
        String line = "";
        File localFile = new File(currentWorkingDirectoryFile, fileName);

        FTPFile newFile = new FTPFile();
        // This default is always overwritten by one of the three branches below.
        int fileType = FTPFile.FILE_TYPE;

        if (localFile.isDirectory()) {
          line += "d ";
          fileType = FTPFile.DIRECTORY_TYPE;
        } else if (localFile.isFile() == true) {
          line += "f ";
          fileType = FTPFile.FILE_TYPE;
        } else {
          line += "u ";
          fileType = FTPFile.UNKNOWN_TYPE;
        }

        newFile.setType(fileType);

        if (localFile.canRead() == true) {
          line += "r";
          newFile.setPermission(FTPFile.USER_ACCESS, FTPFile.READ_PERMISSION,
                                true);

        } else {
          line += "-";
          newFile.setPermission(FTPFile.USER_ACCESS, FTPFile.READ_PERMISSION,
                                false);
        }

        if (localFile.canWrite() == true) {
          line += "w";
          newFile.setPermission(FTPFile.USER_ACCESS, FTPFile.WRITE_PERMISSION,
                                true);
        } else {
          line += "-";
          newFile.setPermission(FTPFile.USER_ACCESS, FTPFile.WRITE_PERMISSION,
                                false);
        }
      
        Calendar time = new GregorianCalendar();
        time.setTime(new Date(localFile.lastModified()));
        newFile.setTimestamp(time);

        long ftpFileLength = localFile.length();
        String ftpFileLengthStr = Long.toString(ftpFileLength);

        newFile.setSize(ftpFileLength);

        // 12 character spaces
        int padding = 12 - ftpFileLengthStr.length();
        // When the size has 12 or more digits, a single space still separates it from the flags.
        if (padding <= 0) {
          padding = 1;
        }
        // For example, a size of 1234 has 4 digits, so padding is 8 and substring(5) yields 8
        // spaces, which fills a 12-column field.
        String spaces = "             ".substring(13 - padding);

        line += spaces + ftpFileLengthStr;

        newFile.setName(fileName);
        newFile.setRawListing(line + " " + fileName);
        ftpFiles[i] = newFile;
      }

      return(ftpFiles);
    } catch (SecurityException e) {
      throw new IOException(e.toString());
    }
  }

  public boolean makeDirectory(String directoryName)
  throws IOException
  {
    // Attempt to create the directory named directoryName.
    try {
      // Unlike the other operations, this resolves only against the current directory. mkdir
      // creates no missing parents and returns false if the directory already exists.
      File dirFile = new File(currentWorkingDirectoryName, directoryName);
      return(dirFile.mkdir());
    } catch (SecurityException e) {
      throw new IOException(e.toString());
    }
  }

  public boolean renameFile(String from, String to)
  throws IOException
  {
    // Rename the file named from to to.
    try {
      // The source is resolved as in changeWorkingDirectory. The target is tried first inside the
      // current directory, then as given if that rename fails.
      File fromFile = new File(currentWorkingDirectoryName, from);
      if (fromFile.exists() == false) {
        fromFile = new File(from);
      }
      boolean status = fromFile.renameTo(new File(currentWorkingDirectoryName, to));
      if (status == false) {
        status = fromFile.renameTo(new File(to));
      }

      return(status);
    } catch (SecurityException e) {
      throw new IOException(e.toString());
    }
  }

  public boolean deleteFile(String fileName)
  throws IOException
  {
    // If the designated fileName is an ordinary file,
    // attempt to delete the file named fileName from the
    // local system. If the file does not exists, exceptions
    // are thrown.
    try {
      File file = new File(currentWorkingDirectoryName, fileName);
      if (file.exists() == false) {
        file = new File(fileName);
      }

      // Directories are refused here and must go through removeDirectory. A failed delete returns
      // false instead of throwing.
      if (file.isFile() == false) {
        throw new IOException(fileName + " is not a standard file");
      } else {
        return(file.delete());
      }
    } catch (SecurityException e) {
      throw new IOException(e.toString());
    }
  }

  public boolean removeDirectory(String directoryName)
  throws IOException
  {
    // If the designated directoryName is a directory,
    // attempt to delete the directory named directoryName from the
    // local system. If the file does not exists, exceptions
    // are thrown.
    try {
      File directory = new File(currentWorkingDirectoryName, directoryName);
      if (directory.exists() == false) {
        directory = new File(directoryName);
      }

      if (directory.isDirectory() == false) {
        throw new IOException(directoryName + " is not a directory");
      } else {
        // File.delete only removes a directory when it is empty. Otherwise this returns false.
        return(directory.delete());
      }
    } catch (SecurityException e) {
      throw new IOException(e.toString());
    }
  }
}
