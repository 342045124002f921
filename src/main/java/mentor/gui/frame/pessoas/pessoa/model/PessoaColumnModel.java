/*
 * Declares the three columns of the people table (id, name and CNPJ/CPF) in the order
 * PessoaTableModel returns them.
 */
package mentor.gui.frame.pessoas.pessoa.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * People.
 */
public class PessoaColumnModel extends StandardColumnModel {

    public PessoaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 50, true, "Nome"));
        addColumn(criaColuna(2, 18, true, "CNPJ/CPF"));
    }
}
