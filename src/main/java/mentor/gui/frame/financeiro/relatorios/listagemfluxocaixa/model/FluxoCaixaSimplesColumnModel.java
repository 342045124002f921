package mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Cash flow day by day in short: receipts, payments and balance.
 */
public class FluxoCaixaSimplesColumnModel extends StandardColumnModel {

    public FluxoCaixaSimplesColumnModel() {
        addColumn(criaColuna(0, 12, true, "Data"));
        addColumn(criaColuna(1, 12, true, "Recebimentos"));
        addColumn(criaColuna(2, 12, true, "Pagamentos"));
        addColumn(criaColuna(3, 12, true, "Saldo"));
    }
}
