/*
 * Declares the two headers, Id. Categoria and Categoria de Pessoa, in the column order that
 * CategoriaPessoaTableModel fills.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class CategoriaPessoaColumnModel extends StandardColumnModel {

    public CategoriaPessoaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Categoria"));
        addColumn(criaColuna(1, 40, true, "Categoria de Pessoa"));
    }
}
