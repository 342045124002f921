/*
 * Defines the column layout for a table of production phases: order number, cell id, cell name,
 * auxiliary description and hours. Each column is built with criaColuna, whose first argument is
 * the column index.
 */
package mentor.gui.frame.cadastros.manufatura.roteiroproducao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class FaseProdutivaColumnModel extends StandardColumnModel {

    public FaseProdutivaColumnModel() {
        
        addColumn(this.criaColuna(0, 10, true, "Nr. Ordem"));
        addColumn(this.criaColuna(1, 10, true, "Id. Célula"));
        addColumn(this.criaColuna(2, 10, true, "Célula"));
        addColumn(this.criaColuna(3, 10, true, "Descrição Auxiliar"));
        // Only the hours column is given its own editor, a double text field, so its values are
        // typed as decimals.
        addColumn(this.criaColuna(4, 10, true, "Qtd. Hora", new ContatoDoubleTextField(10)));
        
    }
}
