/*
 * Defines the three columns of the per-colour grade table: the grade-colour id, the colour name
 * and a quantity column edited through a decimal text field.
 */
package mentor.gui.frame.suprimentos.ordemcompra.itemordemcompramodel;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class GradeItemOrdemCompraColumnModel extends StandardColumnModel {

    public GradeItemOrdemCompraColumnModel() {
        addColumn(criaColuna(0, 15, true, "Id"));
        addColumn(criaColuna(1, 50, true, "Cor"));
        ContatoDoubleTextField campoQuantidade = new ContatoDoubleTextField(4);
        addColumn(criaColuna(2, 35, true, "Quantidade", campoQuantidade));
    }
}
