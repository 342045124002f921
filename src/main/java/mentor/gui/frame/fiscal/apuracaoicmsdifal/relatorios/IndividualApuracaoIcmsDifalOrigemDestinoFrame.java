package mentor.gui.frame.fiscal.apuracaoicmsdifal.relatorios;

import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;

/**
 * The individual report of the DIFAL apuração open on the screen.
 */
public class IndividualApuracaoIcmsDifalOrigemDestinoFrame extends RelatorioIndividualFrame {
}
