package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Occurrences of the service procedure and their cause; column 2 holds the search button that the
 * screen puts there.
 */
public class OcorrenciaCausaColumnModel extends StandardColumnModel {

    public OcorrenciaCausaColumnModel() {
        addColumn(criaColuna(0, 40, true, "Ocorrência"));
        addColumn(criaColuna(1, 40, true, "Causa"));
        addColumn(criaColuna(2, 10, true, "Pesquisar"));
    }
}
