package mentor.gui.frame.cadastros.transportes.parametrizacaoctfpessoa.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParametrizacaoCtfPessoaColumnModel extends StandardColumnModel {
}
