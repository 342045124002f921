package mentor.service.impl.relatoriosfinanceiro;

public class ListagemFluxoCaixa {
}
