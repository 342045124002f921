/*
 * Declares the eight columns of a table model, each at width 10 and flagged true, headed from an
 * id and auxiliary code of an earlier product to its current counterpart, a search column and an
 * adjustment percentage.
 */
package mentor.gui.frame.manufatura.atualizacaoformulacoeslinprod.model;

import mentor.gui.components.table.StandardColumnModel;

public class AtFormItensLinProdColumnModel extends StandardColumnModel {

    public AtFormItensLinProdColumnModel() {
        addColumn(criaColuna( 0, 10, true, "Id"));
        addColumn(criaColuna( 1, 10, true, "Cod. Aux"));
        addColumn(criaColuna( 2, 10, true, "Produto ant"));
        // Indexes 3 and 4 repeat the headers of 0 and 1, now for the current product shown at
        // index 5.
        addColumn(criaColuna( 3, 10, true, "Id"));
        addColumn(criaColuna( 4, 10, true, "Cod Aux"));
        addColumn(criaColuna( 5, 10, true, "Produto Atual"));
        addColumn(criaColuna( 6, 10, true, "Pesquisar"));
        addColumn(criaColuna( 7, 10, true, "% Reajuste"));
    }

}
