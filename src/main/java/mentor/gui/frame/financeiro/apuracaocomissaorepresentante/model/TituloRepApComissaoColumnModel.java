/*
 * Eight columns for the representative's titles, in the order
 * TituloRepApComissaoFaturamentoTableModel reads them: title, instalment, issue and due dates,
 * person, value, commission base and percentage.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Titles of the representative in the commission calculation.
 */
public class TituloRepApComissaoColumnModel extends StandardColumnModel {

    public TituloRepApComissaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Título"));
        addColumn(criaColuna(1, 8, true, "Parcela"));
        addColumn(criaColuna(2, 12, true, "Data Emissão"));
        addColumn(criaColuna(3, 12, true, "Data Vencimento"));
        addColumn(criaColuna(4, 40, true, "Pessoa"));
        addColumn(criaColuna(5, 12, true, "Valor"));
        addColumn(criaColuna(6, 12, true, "Base Comissão"));
        addColumn(criaColuna(7, 10, true, "% Comissão"));
    }
}
