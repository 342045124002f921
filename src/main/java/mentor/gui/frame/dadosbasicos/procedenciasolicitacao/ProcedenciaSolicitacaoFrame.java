package mentor.gui.frame.dadosbasicos.procedenciasolicitacao;

public class ProcedenciaSolicitacaoFrame {
}
