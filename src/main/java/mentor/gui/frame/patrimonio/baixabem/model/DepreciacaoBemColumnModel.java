package mentor.gui.frame.patrimonio.baixabem.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Depreciations of the asset before the write-off.
 */
public class DepreciacaoBemColumnModel extends StandardColumnModel {

    public DepreciacaoBemColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 15, true, "Valor Depreciação"));
        addColumn(criaColuna(2, 15, true, "Valor Deprec. Acelerada"));
    }
}
