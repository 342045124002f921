/*
 * Sets the column layout for the internal rates table: state abbreviation, description, and a rate
 * column whose editor is a ContatoDoubleTextField built with the argument 2.
 */
package mentor.gui.frame.estoque.produto.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class AliquotasInternasColumnModel extends StandardColumnModel {

    public AliquotasInternasColumnModel() {
        addColumn(criaColuna(0, 5, true, "UF"));
        addColumn(criaColuna(1, 30, true, "Descrição"));
        addColumn(criaColuna(2, 10, true, "Alíquota", new ContatoDoubleTextField(2)));
    }
}
