/*
 * Defines the seven columns of the shipment order table, pairing each model index 0 to 6 with a
 * header and a width; the indices line up with the cases of LancamentoFreteTableModel.getValueAt,
 * which supplies the cell values.
 */
package mentor.personalizacao.polar.lancamentofrete.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancamentoFreteColumnModel extends StandardColumnModel {

	/**
	 * These are model indices, not display positions, so COLUMN_FORNECEDOR at 4 is headed Cliente
	 * and COLUMN_NROTA at 5 is headed Nr. Nota, matching what the table model returns there.
	 */
	private static final int COLUMN_ID = 0;
    private static final int COLUMN_NUMERO = 1;
    private static final int COLUMN_DATA_EMISSAO = 2;
    private static final int COLUMN_DATA_SAIDA = 3;    
    private static final int COLUMN_FORNECEDOR = 4;
    private static final int COLUMN_NROTA = 5;
    private static final int COLUMN_VALOR = 6;
    
    public LancamentoFreteColumnModel() {
        // The id column gets width 5 against 20 for every other column, and the boolean passed to
        // criaColuna is true throughout.
        addColumn(criaColuna(COLUMN_ID, 5, true, "Id. Pedido"));
        addColumn(criaColuna(COLUMN_NUMERO, 20, true, "Nr. Pedido"));
        addColumn(criaColuna(COLUMN_DATA_EMISSAO, 20, true, "Data Emissão"));
        addColumn(criaColuna(COLUMN_DATA_SAIDA, 20, true, "Data Saida"));
        addColumn(criaColuna(COLUMN_FORNECEDOR, 20, true, "Cliente"));
        addColumn(criaColuna(COLUMN_NROTA, 20, true, "Nr. Nota"));
        addColumn(criaColuna(COLUMN_VALOR,    20, true, "Valor"));
    }
}
