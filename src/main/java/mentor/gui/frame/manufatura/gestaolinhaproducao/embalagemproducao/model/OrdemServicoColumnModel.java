package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Production orders of the packing.
 */
public class OrdemServicoColumnModel extends StandardColumnModel {

    public OrdemServicoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Código"));
        addColumn(criaColuna(2, 40, true, "Produto"));
        addColumn(criaColuna(3, 12, true, "Qtde. Prev. Produção"));
    }
}
