package mentor.gui.frame.patrimonio.baixabem.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Depreciations of the asset.
 */
public class DepreciacaoBemColumnModel extends StandardColumnModel {

    public DepreciacaoBemColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Tipo Depreciação"));
        addColumn(criaColuna(2, 12, true, "Valor Depreciação"));
        addColumn(criaColuna(3, 12, true, "Valor Deprec. Acelerada"));
    }
}
