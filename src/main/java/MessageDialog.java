/*
 * Shows a modal dialog with a centered message label beside an OK button that disposes it; the
 * constructor packs it and centers it on the given point.
 */
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
  MessageDialog implements a custom Dialog which can display a simple
  message.
**/

class MessageDialog
extends Dialog {

  MessageDialog(Frame owner, Point location,
                String title, String message)
  {
    super(owner, title, true);

    this.setLayout(new GridLayout(1, 2));

    Label msgLabel = new Label(message, Label.CENTER);
    this.add(msgLabel);
    Button okButton = new Button("OK");
    okButton.addActionListener(new ActionListener() {
                          public void actionPerformed(ActionEvent event) {
                            dispose();
                          }});

    this.add(okButton);
    pack();
    // Subtracting half the packed size puts the dialog's center, not its corner, on location.
    this.setLocation(location.x - (this.getSize().width / 2),
                     location.y - (this.getSize().height / 2));
  }
}
