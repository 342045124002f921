/*
 * Maps one HashMap per settled title to a read-only row, with a fixed key for each column. It
 * shares the keys and the PAG_REC conversion with the open-titles model, but reads VALOR_PAGO and
 * DATA_LIQUIDACAO in columns 6 and 7.
 */
package mentor.gui.frame.financeiro.centralcobranca.model;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Titles of the collection centre's client, one HashMap a row as the collection service answers
 * (ID_TITULO, PAG_REC, NR_PARCELA, DATA_EMISSAO, DATA_VENCIMENTO, VALOR, SALDO, OBSERVACAO, VALOR_PAGO, DATA_LIQUIDACAO).
 */
public class CentralCobrTitulosRecebidosTableModel extends StandardTableModel {

    public CentralCobrTitulosRecebidosTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                // Integer identifier, matching the cast that CentralCobrancaPopup applies to
                // ID_TITULO.
                return Integer.class;
            case 1:
                return String.class;
            case 2:
                return Short.class;
            case 3:
                return Date.class;
            case 4:
                return Date.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Date.class;
            case 8:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a HashMap. An absent key leaves its cell empty.
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.get("ID_TITULO");
            case 1: {
                // A missing or null PAG_REC leaves the cell empty instead of failing the unboxing.
                if (vo.get("PAG_REC") == null) {
                    return null;
                }
                // Same rule as the open titles: Short 0 is Pagar and any other value is Receber.
                return ((Short) vo.get("PAG_REC")) == 0 ? "Pagar" : "Receber";
            }
            case 2:
                return vo.get("NR_PARCELA");
            case 3:
                return vo.get("DATA_EMISSAO");
            case 4:
                return vo.get("DATA_VENCIMENTO");
            case 5:
                return vo.get("VALOR");
            case 6:
                // Columns 6 and 7 read the payment keys. The OBSERVACAO note moves to column 8.
                return vo.get("VALOR_PAGO");
            case 7:
                return vo.get("DATA_LIQUIDACAO");
            case 8:
                return vo.get("OBSERVACAO");
        }
        // Indexes past 8 give null.
        return null;
    }
}
