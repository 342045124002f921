package mentor.gui.frame.fiscal.eventonfe.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * NF-e events whose XML is exported.
 */
public class EventosNFeColumnModel extends StandardColumnModel {

    public EventosNFeColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 12, true, "Data Evento"));
        addColumn(criaColuna(2, 30, true, "Tipo Evento"));
        addColumn(criaColuna(3, 45, true, "Chave NF-e"));
        addColumn(criaColuna(4, 20, true, "Protocolo"));
    }
}
