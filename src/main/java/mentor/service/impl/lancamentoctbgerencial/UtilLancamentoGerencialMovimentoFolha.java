package mentor.service.impl.lancamentoctbgerencial;

public class UtilLancamentoGerencialMovimentoFolha {
}
