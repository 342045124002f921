package mentor.gui.frame.dadosbasicos.procedenciasolicitacaocontato.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProcedenciaSolicitacaoContatoGrupoUsuarioColumnModel extends StandardColumnModel {
}
