package mentor.gui.frame.locacao.transfprodmaquinasexpressas.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Readings of the asset product transfer, with the stock transfers they generated.
 */
public class TransfProdAtivosLeiColumnModel extends StandardColumnModel {

    public TransfProdAtivosLeiColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 15, true, "Transf. Retirada"));
        addColumn(criaColuna(2, 15, true, "Transf. Reposição"));
    }
}
