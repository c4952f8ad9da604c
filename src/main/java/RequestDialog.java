/*
 * Prompts for one line of text in a modal dialog: a right-aligned prompt label beside a 40-column
 * field prefilled with content, above Cancel and OK buttons. OK copies the field's text into reply
 * and Cancel sets reply to null; both then dispose the dialog. Because the dialog is modal, a
 * caller that shows it can read reply once it closes.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
  RequestDialog implements a custom Dialog which can prompt the end
  user for some information.
**/

class RequestDialog
extends Dialog {

  String    request;
  /**
   * Set only by the two button listeners, and as a field it starts out null.
   */
  String    reply;
  TextField tfReply;

  RequestDialog(Frame owner, Point location, String title,
                String prompt, String content)
  {
    // modal dialog
    super(owner, title, true);

    // A null content becomes empty so the field starts blank.
    if (content == null) {
      content = "";
    }

    this.setLayout(new BorderLayout(10, 10));

    Container requestPanel = new Panel();
    GridBagLayout gridbagLayout = new GridBagLayout();
    requestPanel.setLayout(gridbagLayout);
    GridBagConstraints constraints;

    Label requestLabel = new Label(prompt, Label.RIGHT);
    constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.EAST;
    constraints.insets = new Insets(5, 3, 0, 0);
    gridbagLayout.setConstraints(requestLabel, constraints);
    requestPanel.add(requestLabel);
    tfReply = new TextField(content, 40);
    constraints = new GridBagConstraints();
    // REMAINDER ends the row after the field, keeping label and field on one line.
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.insets = new Insets(5, 0, 0, 3);
    gridbagLayout.setConstraints(tfReply, constraints);
    requestPanel.add(tfReply);

    this.add("Center", requestPanel);

    Container bottomPanel = new Panel();
    bottomPanel.setLayout(new FlowLayout());
    Button cancelButton = new Button("Cancel");
    cancelButton.addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent event) {
                              reply = null;
                              dispose();
                            }});
    bottomPanel.add(cancelButton);
    Button okButton = new Button("   OK   ");
    okButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent event) {
                          reply = tfReply.getText();
                          dispose();
                        }});
    bottomPanel.add(okButton);
    this.add("South", bottomPanel);

    pack();
    // For example, a dialog 300 wide centered at x 500 starts at x 350.
    this.setLocation(location.x - (this.getSize().width / 2),
                     location.y - (this.getSize().height / 2));
    tfReply.requestFocus();
  }
}
