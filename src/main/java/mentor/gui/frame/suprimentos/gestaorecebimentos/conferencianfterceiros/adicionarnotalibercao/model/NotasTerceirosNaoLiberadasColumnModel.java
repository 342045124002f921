/*
 * Lays out six columns, indexes 0 to 5, for a table of third-party invoices not yet released:
 * identifier, number, series, issue date, supplier and total value.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.adicionarnotalibercao.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Third-party invoices waiting for release.
 */
public class NotasTerceirosNaoLiberadasColumnModel extends StandardColumnModel {

    public NotasTerceirosNaoLiberadasColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Número"));
        addColumn(criaColuna(2, 8, true, "Série"));
        addColumn(criaColuna(3, 12, true, "Data Emissão"));
        addColumn(criaColuna(4, 40, true, "Fornecedor"));
        addColumn(criaColuna(5, 12, true, "Valor Total"));
    }
}
