/*
 * Ten headers in the column order of FluxoCaixaTableModel: receipts, then payments, each as
 * realized, provisioned and informed, then the three balances. Headers 3 and 6, the informed
 * values, are the cells that model lets the user edit.
 */
package mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Cash flow day by day: receipts and payments realized, provisioned and informed, and balances.
 */
public class FluxoCaixaColumnModel extends StandardColumnModel {

    public FluxoCaixaColumnModel() {
        addColumn(criaColuna(0, 12, true, "Data"));
        addColumn(criaColuna(1, 12, true, "Rec. Realizado"));
        addColumn(criaColuna(2, 12, true, "Rec. Provisionado"));
        addColumn(criaColuna(3, 12, true, "Rec. Informado"));
        addColumn(criaColuna(4, 12, true, "Pag. Realizado"));
        addColumn(criaColuna(5, 12, true, "Pag. Provisionado"));
        addColumn(criaColuna(6, 12, true, "Pag. Informado"));
        addColumn(criaColuna(7, 12, true, "Saldo Realizado"));
        addColumn(criaColuna(8, 12, true, "Saldo Provisionado"));
        addColumn(criaColuna(9, 12, true, "Saldo Total"));
    }
}
