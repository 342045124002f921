package mentor.gui.frame.financeiro.relatorios;

import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;

/**
 * The listing of the cheque compensations between two identifiers.
 */
public class ListagemCompensacaoChequesFrame extends RelatorioListagemFrame {
}
