package mentor.gui.frame.transportador.controleentrega;

import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.frame.transportador.manifestocte.manifestoctemanual.CtePopup;

/**
 * Context menu of the CT-e of a delivery control: opens the register of the selected CT-e.
 */
public class ControleEntregaPopup extends CtePopup {

    public ControleEntregaPopup(MentorTable ctes) {
        super(ctes);
    }
}
