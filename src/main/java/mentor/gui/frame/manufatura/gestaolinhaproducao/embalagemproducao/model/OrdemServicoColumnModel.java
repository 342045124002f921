package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Service orders of the production package.
 */
public class OrdemServicoColumnModel extends StandardColumnModel {

    public OrdemServicoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 12, true, "Código"));
        addColumn(criaColuna(2, 12, true, "Data Emissão"));
        addColumn(criaColuna(3, 30, true, "Centro Custo"));
    }
}
