package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.relatorios;

import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;

/**
 * Individual report of the analysis of production cost shown in the open screen.
 */
public class IndividualAnaliseCustoProdFrame extends RelatorioIndividualFrame {
}
