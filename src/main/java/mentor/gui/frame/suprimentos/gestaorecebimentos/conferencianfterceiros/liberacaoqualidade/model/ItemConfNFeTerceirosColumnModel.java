/*
 * Column layout of the quality-release items. It has five columns, by model index 0 to 4; the last
 * is the checked flag, which the matching table model lets the user edit.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoqualidade.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Items of the third-party invoice's quality release and whether each was checked.
 */
public class ItemConfNFeTerceirosColumnModel extends StandardColumnModel {

    public ItemConfNFeTerceirosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 15, true, "Grade"));
        addColumn(criaColuna(3, 12, true, "Quantidade"));
        addColumn(criaColuna(4, 10, true, "Conferido"));
    }
}
