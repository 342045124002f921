/*
 * Defines the four columns of a table of cells with their hours and predicted value; only the two
 * numeric columns get a double editor, each built with the argument 3.
 */
package mentor.gui.frame.vendas.analiseprecovenda.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class AnalPrecoVendaPRCelColumnModel extends StandardColumnModel {

    public AnalPrecoVendaPRCelColumnModel() {
        addColumn(criaColuna(0, 50, true, "ID."));
        addColumn(criaColuna(1, 50, true, "Célula"));
        addColumn(criaColuna(2, 50, true, "Horas", new ContatoDoubleTextField(3)));
        addColumn(criaColuna(3, 50, true, "Valor Previsto", new ContatoDoubleTextField(3)));
    }
}
