package mentor.gui.frame.financeiro.relatorios;

public class ListagemCompensacaoChequesFrame {
}
