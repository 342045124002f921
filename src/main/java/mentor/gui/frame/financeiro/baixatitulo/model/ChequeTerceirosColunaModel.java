/*
 * Declares the seven columns that ChequeTerceirosTableModel fills, in model order. Each criaColuna
 * call pairs a model index with a width figure and a header title.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The columns of ChequeTerceirosTableModel.
 */
public class ChequeTerceirosColunaModel extends StandardColumnModel {

    /**
     * Indexes 0 to 6 must stay in step with the TIPOS array and the switch in
     * ChequeTerceirosTableModel. The issuer column gets the largest width figure, 40.
     */
    public ChequeTerceirosColunaModel() {
        addColumn(criaColuna(0, 10, true, "Banco"));
        addColumn(criaColuna(1, 10, true, "Agência"));
        addColumn(criaColuna(2, 15, true, "Conta"));
        addColumn(criaColuna(3, 10, true, "Número"));
        addColumn(criaColuna(4, 40, true, "Emitente"));
        addColumn(criaColuna(5, 12, true, "Vencimento"));
        addColumn(criaColuna(6, 12, true, "Valor"));
    }
}
