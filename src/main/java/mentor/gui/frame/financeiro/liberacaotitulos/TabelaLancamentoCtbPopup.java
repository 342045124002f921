package mentor.gui.frame.financeiro.liberacaotitulos;

public class TabelaLancamentoCtbPopup {
}
