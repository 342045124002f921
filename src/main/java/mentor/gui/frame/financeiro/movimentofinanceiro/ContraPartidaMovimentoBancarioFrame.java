package mentor.gui.frame.financeiro.movimentofinanceiro;

public class ContraPartidaMovimentoBancarioFrame {
}
