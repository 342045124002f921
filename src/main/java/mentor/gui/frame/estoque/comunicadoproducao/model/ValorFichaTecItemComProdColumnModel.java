/*
 * Two-column layout, Descrição at index 0 and Valor at index 1, for a table pairing descriptions
 * with values.
 */
package mentor.gui.frame.estoque.comunicadoproducao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ValorFichaTecItemComProdColumnModel extends StandardColumnModel {

    public ValorFichaTecItemComProdColumnModel(){

        addColumn(criaColuna(0, 10, true, "Descrição"));
        addColumn(criaColuna(1, 40, true, "Valor"));
    }

}
