package mentor.gui.frame.suprimentos.pedidoalmoxarifado.relatorios;

import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;

/**
 * Individual report of the warehouse request shown in the open screen.
 */
public class IndividualPedidoAlmoxarifadoFrame extends RelatorioIndividualFrame {
}
