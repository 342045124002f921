package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.relatorios;

import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;

/**
 * The listing of the representatives' commission apurações between two identifiers.
 */
public class ListagemApuracaoComisRepFrame extends RelatorioListagemFrame {
}
