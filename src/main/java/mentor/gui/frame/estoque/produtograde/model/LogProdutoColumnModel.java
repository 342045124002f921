/*
 * Defines the four read-only columns of the product log table (code, former content, start and end
 * of use), indexed 0 to 3 to match LogProdutoTableModel.
 */
package mentor.gui.frame.estoque.produtograde.model;

import mentor.gui.components.table.StandardColumnModel;

public class LogProdutoColumnModel extends StandardColumnModel {

    public LogProdutoColumnModel() {
        addColumn(criaColuna(0, 8, true, "Código"));
        addColumn(criaColuna(1, 50, true, "Conteúdo Anterior"));
        addColumn(criaColuna(2, 12, true, "Início Utilização"));
        addColumn(criaColuna(3, 12, true, "Fim Utilização"));
    }
}
