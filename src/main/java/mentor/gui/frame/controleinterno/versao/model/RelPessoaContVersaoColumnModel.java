package mentor.gui.frame.controleinterno.versao.model;

import mentor.gui.components.table.StandardColumnModel;

public class RelPessoaContVersaoColumnModel extends StandardColumnModel {
}
