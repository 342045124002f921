package mentorcore.service.impl.lancamento;

public class UtilLancamentoContabilMovimentoFolha {
}
