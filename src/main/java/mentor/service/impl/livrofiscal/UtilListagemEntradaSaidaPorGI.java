package mentor.service.impl.livrofiscal;

public class UtilListagemEntradaSaidaPorGI {
}
