/*
 * Headers and widths for ColabEvtOsProdLinhaProdTableModel's two columns: the collaborator's
 * identifier and name.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Collaborators of the production event.
 */
public class ColabEvtOSProdLinhaProdColumnModel extends StandardColumnModel {

    public ColabEvtOSProdLinhaProdColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 40, true, "Colaborador"));
    }
}
