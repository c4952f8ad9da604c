/*
 * Tests LocalContext against real files in a JUnit TemporaryFolder. It checks that the context
 * opens only at directories and keeps canonical paths, and that it changes directory by relative,
 * absolute and ".." names and climbs to the root. It checks that entries are listed as FTPFile
 * objects with a fixed raw-listing layout, and that making, renaming, deleting and removing answer
 * false when refused and throw IOException when the entry has the wrong kind.
 */
import org.apache.commons.net.ftp.FTPFile;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.*;

public class LocalContextTest {

  @Rule
  public TemporaryFolder temp = new TemporaryFolder();

  @Test
  public void opensAtCanonicalDirectoryOnly() throws IOException {
    File dir = temp.newFolder("dir");
    // The path "../dir/." leads back to dir, so the stored path must have its dot segments
    // resolved away.
    assertEquals(dir.getCanonicalPath(),
                 new LocalContext(new File(dir, "../dir/.")).getCurrentWorkingDirectory());
    assertEquals(new File(System.getProperty("user.dir")).getCanonicalPath(),
                 new LocalContext().getCurrentWorkingDirectory());
    // A plain file is not a directory, so the constructor throws instead of opening there.
    assertThrows(IOException.class, () -> new LocalContext(temp.newFile("plain")));
  }

  @Test
  public void changesByRelativeAbsoluteAndParentName() throws IOException {
    File dir = temp.newFolder("a", "b");
    LocalContext context = new LocalContext(temp.getRoot());
    String root = context.getCurrentWorkingDirectory();
    assertTrue(context.changeWorkingDirectory("a"));
    assertTrue(context.changeWorkingDirectory(dir.getPath()));
    assertEquals(dir.getCanonicalPath(), context.getCurrentWorkingDirectory());
    assertTrue(context.changeWorkingDirectory(".."));
    // Going up from a/b yields root plus separator plus "a", so ".." is resolved rather than
    // appended.
    assertEquals(root + File.separator + "a", context.getCurrentWorkingDirectory());
    // A failed change returns false and leaves the current directory as it was.
    assertFalse(context.changeWorkingDirectory("missing"));
    assertEquals(root + File.separator + "a", context.getCurrentWorkingDirectory());
  }

  @Test
  public void parentMovesUpOneLevelUntilTheRoot() throws IOException {
    LocalContext context = new LocalContext(temp.newFolder("a"));
    assertTrue(context.changeToParentDirectory());
    assertEquals(temp.getRoot().getCanonicalPath(), context.getCurrentWorkingDirectory());
    // The loop stops once changeToParentDirectory returns false, which the next line expects only
    // at the root, shown as a lone separator.
    while (context.changeToParentDirectory()) {
    }
    assertEquals(File.separator, context.getCurrentWorkingDirectory());
  }

  @Test
  public void listsEntriesWithRawListing() throws IOException {
    Files.write(temp.newFile("hello.txt").toPath(), "hello".getBytes());
    temp.newFolder("sub");
    FTPFile[] files = new LocalContext(temp.getRoot()).listFiles();
    assertEquals(2, files.length);
    for (FTPFile file : files) {
      assertTrue(file.hasPermission(FTPFile.USER_ACCESS, FTPFile.READ_PERMISSION));
      assertTrue(file.hasPermission(FTPFile.USER_ACCESS, FTPFile.WRITE_PERMISSION));
      assertNotNull(file.getTimestamp());
      if (file.isFile()) {
        assertEquals("hello.txt", file.getName());
        assertEquals(5, file.getSize());
        // After the type letter and "rw", the size takes 12 characters, counting its leading
        // spaces: 11 spaces plus "5" here.
        assertEquals("f rw           5 hello.txt", file.getRawListing());
      } else {
        assertTrue(file.isDirectory());
        assertEquals("sub", file.getName());
        assertTrue(file.getRawListing().matches("d rw {1,11}\\d+ sub"));
        // A directory's size differs between file systems, so only the shape is matched, and the
        // total length is fixed: 4 + 12 + 4 = 20.
        assertEquals(20, file.getRawListing().length());
      }
    }
    LocalContext gone = new LocalContext(temp.newFolder("gone"));
    // Deleting the directory under the context makes listing fail with a message that names the
    // path.
    new File(gone.getCurrentWorkingDirectory()).delete();
    IOException e = assertThrows(IOException.class, () -> gone.listFiles());
    assertEquals("Cannot read directory: " + gone.getCurrentWorkingDirectory(), e.getMessage());
  }

  @Test
  public void makesRenamesDeletesAndRemoves() throws IOException {
    LocalContext context = new LocalContext(temp.getRoot());
    assertTrue(context.makeDirectory("made"));
    assertTrue(new File(temp.getRoot(), "made").isDirectory());
    assertFalse(context.makeDirectory("made"));

    temp.newFile("old");
    assertTrue(context.renameFile("old", "new"));
    assertFalse(new File(temp.getRoot(), "old").exists());
    assertTrue(context.deleteFile("new"));
    assertFalse(new File(temp.getRoot(), "new").exists());
    // Deleting a directory with deleteFile throws rather than returning false.
    assertThrows(IOException.class, () -> context.deleteFile("made"));

    temp.newFile("made/inside");
    // A non-empty directory is refused with false, while a plain file given to removeDirectory
    // throws.
    assertFalse(context.removeDirectory("made"));
    assertTrue(new File(temp.getRoot(), "made/inside").delete());
    assertTrue(context.removeDirectory("made"));
    assertFalse(new File(temp.getRoot(), "made").exists());
    temp.newFile("plain");
    assertThrows(IOException.class, () -> context.removeDirectory("plain"));
  }
}
