package mentor.gui.frame.estoque.requisicao.relatorio;

import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;

/**
 * Individual report of the requisition shown in the open screen.
 */
public class RelatorioIndividualRequisicaoFrame extends RelatorioIndividualFrame {
}
