package mentor.utilities.lancamento;

public class LancamentoUtilities {
}
