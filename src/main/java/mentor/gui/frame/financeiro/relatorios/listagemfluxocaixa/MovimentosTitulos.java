package mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa;

public class MovimentosTitulos {
}
