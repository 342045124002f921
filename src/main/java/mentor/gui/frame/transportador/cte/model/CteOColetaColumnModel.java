/*
 * Declares seven columns for CteOColetaTableModel: series, number, issue date, issuer id, issuer
 * name, CNPJ, and a search column at index 6.
 */
package mentor.gui.frame.transportador.cte.model;

import mentor.gui.components.table.StandardColumnModel;

public class CteOColetaColumnModel extends StandardColumnModel{
    public CteOColetaColumnModel(){
        addColumn(criaColuna(0, 20, true, "Serie"));
        addColumn(criaColuna(1, 20, true, "Numero"));
        addColumn(criaColuna(2, 20, true, "Data emissão"));
        addColumn(criaColuna(3, 20, true, "Id. Pessoa"));
        addColumn(criaColuna(4, 20, true, "Pessoa"));
        addColumn(criaColuna(5, 20, true, "Cnpj"));
        addColumn(criaColuna(6, 20, true, "Pesquisar"));
    }
}
