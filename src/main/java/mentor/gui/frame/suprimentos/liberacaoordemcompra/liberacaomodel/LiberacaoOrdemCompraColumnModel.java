package mentor.gui.frame.suprimentos.liberacaoordemcompra.liberacaomodel;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The columns of LiberacaoOrdemCompraTableModel: order, quotation, issue, expected billing,
 * supplier and the release check.
 */
public class LiberacaoOrdemCompraColumnModel extends StandardColumnModel {

    public LiberacaoOrdemCompraColumnModel() {
        addColumn(criaColuna(0, 10, true, "Ordem de Compra"));
        addColumn(criaColuna(1, 10, true, "Cotação"));
        addColumn(criaColuna(2, 10, true, "Data de Emissão"));
        addColumn(criaColuna(3, 10, true, "Prev. Faturamento"));
        addColumn(criaColuna(4, 40, true, "Fornecedor"));
        addColumn(criaColuna(5, 8, true, "Liberar"));
    }
}
