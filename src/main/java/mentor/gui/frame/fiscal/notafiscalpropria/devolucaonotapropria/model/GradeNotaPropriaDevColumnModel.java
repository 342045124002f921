/*
 * Defines the four columns of the color-grade table: color id, color name, total quantity or
 * balance, and quantity to return. The last two share one numeric text field.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.devolucaonotapropria.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class GradeNotaPropriaDevColumnModel extends StandardColumnModel {

    public GradeNotaPropriaDevColumnModel() {
        ContatoDoubleTextField c = new ContatoDoubleTextField(6);
        this.addColumn(this.criaColuna(0, 5, true, "Id Cor"));
        this.addColumn(this.criaColuna(1, 15, true, "Cor"));
        this.addColumn(this.criaColuna(2, 15, true, "Qtde Total / Saldo", c));
        this.addColumn(this.criaColuna(3, 15, true, "Qtde Devolver", c));
    }
}
