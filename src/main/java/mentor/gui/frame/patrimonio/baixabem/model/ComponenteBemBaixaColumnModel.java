package mentor.gui.frame.patrimonio.baixabem.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Components of the asset written off with it; column 4 holds the search button of the invoice item that the screen puts there.
 */
public class ComponenteBemBaixaColumnModel extends StandardColumnModel {

    public ComponenteBemBaixaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Bem"));
        addColumn(criaColuna(1, 40, true, "Bem"));
        addColumn(criaColuna(2, 12, true, "Data Baixa"));
        addColumn(criaColuna(3, 12, true, "Percentual Baixa"));
        addColumn(criaColuna(4, 10, true, "Pesquisar"));
        addColumn(criaColuna(5, 40, true, "Item Nota Fiscal"));
    }
}
