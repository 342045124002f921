/*
 * Stand-in for the reading of a scale attached to the machine, which this machine does not have:
 * the operator types the weight the scale shows.
 */
package mentor.gui.components.swing.contatoleitorbalanca;

import mentor.gui.dialogs.DialogsHelper;

/**
 * Reads the weight on the scale; null when the reading is cancelled.
 */
public class DialogLeitorPeso {

    public static Double showDialog() {
        return DialogsHelper.showInputDouble("Informe o peso indicado na balança", 0D);
    }
}
