package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.relatorios;

import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;

/**
 * The individual report of the representative's commission apuração open on the screen.
 */
public class RelatorioIndividualApuracaoComissaoRepresentanteFrame extends RelatorioIndividualFrame {
}
