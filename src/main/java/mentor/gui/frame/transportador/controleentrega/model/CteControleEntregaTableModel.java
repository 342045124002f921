package mentor.gui.frame.transportador.controleentrega.model;

import java.util.List;

import mentor.gui.frame.transportador.cte.model.CtesTableModel;

/**
 * The CT-e of a delivery control, shown as the invoicing shows its CT-e.
 */
public class CteControleEntregaTableModel extends CtesTableModel {

    public CteControleEntregaTableModel(List objects) {
        super(objects);
    }
}
