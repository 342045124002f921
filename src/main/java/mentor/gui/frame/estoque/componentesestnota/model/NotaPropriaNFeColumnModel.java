package mentor.gui.frame.estoque.componentesestnota.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of NotaPropriaNFeTableModel: series, number, access key and the flag that marks the
 * note for the action of the panel.
 */
public class NotaPropriaNFeColumnModel extends StandardColumnModel {

    public NotaPropriaNFeColumnModel() {
        addColumn(criaColuna(0, 5, true, "Série"));
        addColumn(criaColuna(1, 10, true, "Número"));
        addColumn(criaColuna(2, 44, true, "Chave NFe"));
        addColumn(criaColuna(3, 5, true, "Selecionar"));
    }
}
