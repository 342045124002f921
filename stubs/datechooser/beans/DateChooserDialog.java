/*
 * Stand-in for the third-party date chooser library (datechooser.*), which no registry serves; written from its callers.
 */
package datechooser.beans;

import javax.swing.JDialog;

/**
 * A dialog holding a month calendar.
 */
public class DateChooserDialog extends JDialog {

    public DateChooserDialog() {
        getContentPane().add(new DateChooserPanel());
        pack();
    }
}
