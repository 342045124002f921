/*
 * Declares the six headers of the 2010 item table in the same order as the columns
 * Item2010TableModel.getValueAt returns: person id, name, CNPJ, construction flag, CNO and
 * contract type.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.model;

import mentor.gui.components.table.StandardColumnModel;

public class Item2010ColumnModel extends StandardColumnModel {

    public Item2010ColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Pessoa"));
        addColumn(criaColuna(1, 30, true, "Nome"));
        addColumn(criaColuna(2, 10, true, "CNPJ"));
        addColumn(criaColuna(3, 5, true, "Obra Construção Civil"));
        addColumn(criaColuna(4, 10, true, "CNO"));
        addColumn(criaColuna(5, 10, true, "Tipo Empreitada"));
    }

}
