/*
 * Headers and widths for EquipEvtOsProdLinhaProdTableModel's three columns: the equipment's
 * identifier, its name, and the productive capacity of the phase equipment.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Equipment of the production event.
 */
public class EquipEvtOSProdLinhaProdColumnModel extends StandardColumnModel {

    public EquipEvtOSProdLinhaProdColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 40, true, "Equipamento"));
        addColumn(criaColuna(2, 12, true, "Capacidade Produtiva"));
    }
}
