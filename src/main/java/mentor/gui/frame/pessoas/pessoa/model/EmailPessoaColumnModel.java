package mentor.gui.frame.pessoas.pessoa.model;

import mentor.gui.components.table.StandardColumnModel;

public class EmailPessoaColumnModel extends StandardColumnModel {
}
