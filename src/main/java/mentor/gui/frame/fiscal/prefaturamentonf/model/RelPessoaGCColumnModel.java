/*
 * Declares the seven fixed columns, indices 0 to 6, of a product grid showing grade, quantity,
 * reference value and relationship, with no custom cell editors.
 */
package mentor.gui.frame.fiscal.prefaturamentonf.model;

import mentor.gui.components.table.StandardColumnModel;

public class RelPessoaGCColumnModel extends StandardColumnModel{

    public RelPessoaGCColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id"));
        addColumn(criaColuna(1, 5, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 10, true, "Produto"));
        addColumn(criaColuna(3, 5, true, "Grade"));
        addColumn(criaColuna(4, 5, true, "Quantidade"));
        addColumn(criaColuna(5, 5, true, "Vlr Ref."));
        addColumn(criaColuna(6, 15, true, "Relacionamento"));
    }

}
