/*
 * Declares the seven columns of the person's e-mail table in model order, matching the column
 * indices that EmailPessoaTableModel reads and writes.
 */
package mentor.gui.frame.pessoas.pessoa.model;

import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.controller.FixedLengthDocument;

/**
 * E-mail addresses of the person and what is sent to each.
 */
public class EmailPessoaColumnModel extends StandardColumnModel {

    public EmailPessoaColumnModel() {
        // Each call passes the index, width, editable flag and title. The two text columns also
        // get an editor whose document holds at most 100 characters.
        addColumn(criaColuna(0, 40, true, "E-mail", new ContatoTextField(new FixedLengthDocument(100), null, 100)));
        addColumn(criaColuna(1, 30, true, "Descrição", new ContatoTextField(new FixedLengthDocument(100), null, 100)));
        addColumn(criaColuna(2, 8, true, "Ativo"));
        addColumn(criaColuna(3, 8, true, "Env. NF-e"));
        addColumn(criaColuna(4, 8, true, "Env. CT-e"));
        addColumn(criaColuna(5, 8, true, "Env. Cotação"));
        addColumn(criaColuna(6, 8, true, "Env. Relacionamento"));
    }
}
