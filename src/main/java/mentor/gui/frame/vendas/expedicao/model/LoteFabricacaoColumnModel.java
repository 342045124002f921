/*
 * Columns for the manufacturing lots of a grade: the lot and an editable quantity.
 */
package mentor.gui.frame.vendas.expedicao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Manufacturing lots of the order item grade.
 */
public class LoteFabricacaoColumnModel extends StandardColumnModel {

    public LoteFabricacaoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Lote Fabricação"));
        // This column matches column 1 of LoteFabricacaoTableModel, the only column that model
        // lets be edited.
        addColumn(criaColuna(1, 12, true, "Quantidade", new ContatoDoubleTextField(4)));
    }
}
