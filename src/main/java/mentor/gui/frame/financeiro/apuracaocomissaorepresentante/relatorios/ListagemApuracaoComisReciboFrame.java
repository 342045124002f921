package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.relatorios;

import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;

/**
 * The listing of the commission apurações as receipts, between two identifiers, in the design of
 * the apuração screen's listing.
 */
public class ListagemApuracaoComisReciboFrame extends RelatorioListagemFrame {
}
