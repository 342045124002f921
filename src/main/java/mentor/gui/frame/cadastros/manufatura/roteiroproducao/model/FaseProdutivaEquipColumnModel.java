/*
 * Defines the five-column layout for a table of equipment: id, code, description, active flag and
 * hours. Only the last column has an editor.
 */
package mentor.gui.frame.cadastros.manufatura.roteiroproducao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class FaseProdutivaEquipColumnModel extends StandardColumnModel{

    public FaseProdutivaEquipColumnModel() {
        
        addColumn(this.criaColuna(0, 10, true, "Id."));
        addColumn(this.criaColuna(1, 10, true, "Codigo"));
        addColumn(this.criaColuna(2, 10, true, "Descrição"));
        addColumn(this.criaColuna(3, 10, true, "Ativo"));
        // The hours column is given a double text field as its editor, so hours are typed as
        // decimal numbers.
        addColumn(this.criaColuna(4, 10, true, "Qtd. Hora", new ContatoDoubleTextField(10)));
        
    }
}
