package mentor.gui.frame.patrimonio.depreciacaociap.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The CIAP entries of an asset: the asset and each ICMS value with its part not yet taken.
 */
public class CiapBemColumnModel extends StandardColumnModel {

    public CiapBemColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Bem"));
        addColumn(criaColuna(1, 30, true, "Bem"));
        addColumn(criaColuna(2, 10, true, "Vr. ICMS"));
        addColumn(criaColuna(3, 10, true, "ICMS não Aprop."));
        addColumn(criaColuna(4, 10, true, "Vr. ICMS ST"));
        addColumn(criaColuna(5, 10, true, "ICMS ST não Aprop."));
        addColumn(criaColuna(6, 10, true, "Vr. ICMS Frete"));
        addColumn(criaColuna(7, 10, true, "ICMS Frete não Aprop."));
        addColumn(criaColuna(8, 10, true, "Vr. ICMS Dif. Aliq."));
        addColumn(criaColuna(9, 10, true, "ICMS Dif. Aliq. não Aprop."));
    }
}
