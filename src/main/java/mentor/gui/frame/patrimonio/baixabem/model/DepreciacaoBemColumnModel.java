package mentor.gui.frame.patrimonio.baixabem.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The depreciations of an asset: the asset and the normal and accelerated values.
 */
public class DepreciacaoBemColumnModel extends StandardColumnModel {

    public DepreciacaoBemColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Bem"));
        addColumn(criaColuna(1, 30, true, "Bem"));
        addColumn(criaColuna(2, 12, true, "Vr. Depreciação"));
        addColumn(criaColuna(3, 12, true, "Vr. Depr. Acelerada"));
    }
}
