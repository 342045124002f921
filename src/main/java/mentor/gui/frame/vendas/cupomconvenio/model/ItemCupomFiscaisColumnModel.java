/*
 * Declares four table columns, indexes 0 to 3, whose order matches the values
 * ItemCupomFiscaisTableModel returns per column.
 */
package mentor.gui.frame.vendas.cupomconvenio.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemCupomFiscaisColumnModel extends StandardColumnModel {
    
    public ItemCupomFiscaisColumnModel(){
        addColumn(criaColuna(0, 20, true, "Número"));
        addColumn(criaColuna(1, 20, true, "Data de Emissão"));
        addColumn(criaColuna(2, 10, true, "Valor Total"));
        addColumn(criaColuna(3, 10, true, "Faturar"));
    }
    
}
