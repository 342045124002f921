/*
 * Defines the column layout for a table of resource types. The columns are id, type name, resource
 * count, hours and active flag, and the two quantity columns are typed as decimals.
 */
package mentor.gui.frame.cadastros.manufatura.roteiroproducao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class FaseProdutivaTpRecursoColumnModel extends StandardColumnModel{

    public FaseProdutivaTpRecursoColumnModel() {
        
        addColumn(this.criaColuna(0, 10, true, "Identificador"));
        addColumn(this.criaColuna(1, 10, true, "Tipo Recurso"));
        // The resource count and hours columns each get their own double text field as an editor,
        // with the same argument of 2.
        addColumn(this.criaColuna(2, 10, true, "Qtd. Recursos", new ContatoDoubleTextField(2)));
        addColumn(this.criaColuna(3, 10, true, "Qtd. Horas", new ContatoDoubleTextField(2)));
        addColumn(this.criaColuna(4, 10, true, "Ativo"));
    
    }
    
}
