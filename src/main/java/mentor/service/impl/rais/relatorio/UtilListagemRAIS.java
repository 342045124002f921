package mentor.service.impl.rais.relatorio;

public class UtilListagemRAIS {
}
