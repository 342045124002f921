package mentor.gui.frame.pcp.formulacaofases.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Losses of the phase formula item: the product lost and the production type.
 */
public class ItemPerdaFormFasesProdColumnModel extends StandardColumnModel {

    public ItemPerdaFormFasesProdColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 15, true, "Grade"));
        addColumn(criaColuna(3, 30, true, "Tipo Produção"));
    }
}
