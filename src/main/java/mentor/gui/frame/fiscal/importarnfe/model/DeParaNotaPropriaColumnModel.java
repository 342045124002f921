package mentor.gui.frame.fiscal.importarnfe.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * XML items and the product each becomes; column 3 holds the search button that the screen
 * puts there.
 */
public class DeParaNotaPropriaColumnModel extends StandardColumnModel {

    public DeParaNotaPropriaColumnModel() {
        addColumn(criaColuna(0, 15, true, "Código XML"));
        addColumn(criaColuna(1, 40, true, "Produto XML"));
        addColumn(criaColuna(2, 40, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "Pesquisar"));
        addColumn(criaColuna(4, 30, true, "Natureza Operação"));
        addColumn(criaColuna(5, 30, true, "Modelo Fiscal"));
    }
}
