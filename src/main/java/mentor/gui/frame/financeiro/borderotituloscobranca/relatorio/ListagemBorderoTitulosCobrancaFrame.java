package mentor.gui.frame.financeiro.borderotituloscobranca.relatorio;

public class ListagemBorderoTitulosCobrancaFrame {
}
