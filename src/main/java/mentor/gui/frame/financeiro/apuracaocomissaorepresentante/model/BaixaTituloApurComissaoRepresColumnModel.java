/*
 * Five columns, each built by criaColuna with its index and header, in the order
 * BaixaTituloApurComissaoRepresTableModel reads them: settlement id, title id, settlement date,
 * person and value.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Title settlements that the commission on payment is calculated on.
 */
public class BaixaTituloApurComissaoRepresColumnModel extends StandardColumnModel {

    public BaixaTituloApurComissaoRepresColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Baixa"));
        addColumn(criaColuna(1, 12, true, "Id. Título"));
        addColumn(criaColuna(2, 12, true, "Data Baixa"));
        addColumn(criaColuna(3, 40, true, "Pessoa"));
        addColumn(criaColuna(4, 12, true, "Valor"));
    }
}
