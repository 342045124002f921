package mentor.gui.frame.suprimentos.pedidoalmoxarifado.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Grades of the storeroom order item and the quantity asked of each.
 */
public class GradeItemPedAmoxColunmModel extends StandardColumnModel {

    public GradeItemPedAmoxColunmModel() {
        addColumn(criaColuna(0, 20, true, "Cor"));
        addColumn(criaColuna(1, 12, true, "Quantidade", new ContatoDoubleTextField(4)));
    }
}
