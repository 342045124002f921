/*
 * Defines the column layout of the CT-e list, mapping model indices 0 to 6 to headers that all use
 * width 5; the order matches the cases of LancamentoFreteCteTableModel.getValueAt, where 0 and 1
 * come from the third-party note's id and number and 2 and 3 from its supplier.
 */
package mentor.personalizacao.polar.lancamentofrete.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancamentoFreteCteColumnModel extends StandardColumnModel {

    /**
     * Changing one of these values changes which table-model case feeds that header, so both files
     * must be edited together.
     */
    private static final int COLUMN_ID = 0;
    private static final int COLUMN_NUMERO = 1;
    private static final int COLUMN_FORNECEDOR_ID = 2;
    private static final int COLUMN_FORNECEDOR_NOME = 3;
    private static final int COLUMN_DATA_EMISSAO = 4;
    private static final int COLUMN_DATA_ENTRADA = 5;
    private static final int COLUMN_VALOR = 6;

    public LancamentoFreteCteColumnModel() {
        addColumn(criaColuna(COLUMN_ID, 5, true, "Id. Cte"));
        addColumn(criaColuna(COLUMN_NUMERO, 5, true, "Nr. Cte"));
        addColumn(criaColuna(COLUMN_FORNECEDOR_ID, 5, true, "Id. Fornecedor"));
        addColumn(criaColuna(COLUMN_FORNECEDOR_NOME, 5, true, "Fornecedor"));
        addColumn(criaColuna(COLUMN_DATA_EMISSAO, 5, true, "Data Emissao"));
        addColumn(criaColuna(COLUMN_DATA_ENTRADA, 5, true, "Data Entrada"));        
        addColumn(criaColuna(COLUMN_VALOR,    5, true, "Valor"));
    }
}
