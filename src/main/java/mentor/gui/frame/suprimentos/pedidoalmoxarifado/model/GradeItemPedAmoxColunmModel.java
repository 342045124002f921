package mentor.gui.frame.suprimentos.pedidoalmoxarifado.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The colour of each grade and the quantity asked for it, typed in the table.
 */
public class GradeItemPedAmoxColunmModel extends StandardColumnModel {

    public GradeItemPedAmoxColunmModel() {
        addColumn(criaColuna(0, 20, true, "Cor"));
        addColumn(criaColuna(1, 10, true, "Quantidade", new ContatoDoubleTextField(4)));
    }
}
