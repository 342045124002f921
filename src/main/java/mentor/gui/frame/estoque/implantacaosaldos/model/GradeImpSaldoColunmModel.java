package mentor.gui.frame.estoque.implantacaosaldos.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Colour, lot and the quantity typed for each grade of the item.
 */
public class GradeImpSaldoColunmModel extends StandardColumnModel {

    public GradeImpSaldoColunmModel() {
        addColumn(criaColuna(0, 20, true, "Cor"));
        addColumn(criaColuna(1, 15, true, "Lote Fabricação"));
        addColumn(criaColuna(2, 10, true, "Quantidade", new ContatoDoubleTextField(6)));
    }
}
