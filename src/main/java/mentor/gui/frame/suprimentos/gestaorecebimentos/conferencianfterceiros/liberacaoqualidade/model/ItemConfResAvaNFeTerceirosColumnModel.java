/*
 * Column layout of the quality-release summary. It has five columns, by model index 0 to 4, that
 * match the read-only table model: product id, product, grid, quantity and checked quantity.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoqualidade.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Summary of the checked items of the quality release.
 */
public class ItemConfResAvaNFeTerceirosColumnModel extends StandardColumnModel {

    public ItemConfResAvaNFeTerceirosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 15, true, "Grade"));
        addColumn(criaColuna(3, 12, true, "Quantidade"));
        addColumn(criaColuna(4, 12, true, "Qtd. Conferida"));
    }
}
