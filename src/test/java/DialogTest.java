/*
 * Tests RequestDialog and MessageDialog by building each on a shared Frame owner, pressing its
 * buttons with dispatched ActionEvents and then checking the reply field and that the dialog is no
 * longer displayable. A fresh owner is made for every test and disposed after it.
 */
import org.junit.After;
import org.junit.Test;

import java.awt.Button;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.event.ActionEvent;

import static org.junit.Assert.*;

public class DialogTest {

  private final Frame owner = new Frame();

  @After
  public void disposeOwner() {
    // Disposing the owner also disposes any dialog it still owns, so no window outlives the test.
    owner.dispose();
  }

  private static void press(Button button) {
    // An ActionEvent dispatched to the real Button, as a click does
    button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED,
                                         button.getLabel()));
  }

  private RequestDialog request(String content) {
    return new RequestDialog(owner, new Point(200, 200), "Title", "Prompt:", content);
  }

  private static Button button(RequestDialog dialog, int index) {
    // Relies on the dialog's layout: its second child is a container of buttons, where these tests
    // take index 0 as Cancel and index 1 as OK.
    return (Button) ((Container) dialog.getComponent(1)).getComponent(index);
  }

  @Test
  public void requestOkGivesTheFieldText() {
    RequestDialog dialog = request("start");
    assertEquals("start", dialog.tfReply.getText());
    dialog.tfReply.setText("typed");
    press(button(dialog, 1));
    assertEquals("typed", dialog.reply);
    assertFalse(dialog.isDisplayable());
  }

  @Test
  public void requestCancelGivesNull() {
    // A null content shows as an empty field, not as the text "null".
    RequestDialog dialog = request(null);
    assertEquals("", dialog.tfReply.getText());
    dialog.tfReply.setText("typed");
    press(button(dialog, 0));
    assertNull(dialog.reply);
    assertFalse(dialog.isDisplayable());
  }

  @Test
  public void messageShowsTheMessageUntilOk() {
    MessageDialog dialog = new MessageDialog(owner, new Point(200, 200), "Title", "Done");
    assertEquals("Done", ((Label) dialog.getComponent(0)).getText());
    press((Button) dialog.getComponent(1));
    assertFalse(dialog.isDisplayable());
  }
}
