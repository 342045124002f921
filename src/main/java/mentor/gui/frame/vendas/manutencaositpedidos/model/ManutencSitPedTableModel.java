/*
 * Table model whose rows are HashMaps keyed by fixed string names such as ID_PEDIDO, NOME_CLIENTE
 * and SITUACAO_PEDIDO. getValueAt casts each key's value to the column's type. Only the situation
 * column can be edited, and setValueAt stores the choice back under SITUACAO_PEDIDO in the same
 * map. Callers therefore find the new situation by reading the row maps. Column 8 always shows an
 * empty string, and column 10 is worked out from LIBERADO.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.model;

import com.touchcomp.basementor.model.vo.SituacaoPedidos;

import contato.swing.ContatoComboBox;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import org.apache.log4j.Logger;

public class ManutencSitPedTableModel extends StandardTableModel {

    private Logger logger = Logger.getLogger(this.getClass());

    public ManutencSitPedTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the situation column (9) can be edited, and it is the only column setValueAt
        // handles.
        if (columnIndex == 9) {
            return true;
        }
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: // ID
                return Long.class;
            case 1: // NR_PEDIDO
                return String.class;
            case 2: // ID_CLIENTE
                return Long.class;
            case 3: // NOME_CLIENTE
                return String.class;
            case 4: // DATA_PREV_SAIDA
                return Date.class;
            case 5: // QTDE_EXPEDICOES
                return Integer.class;
            case 6: // QTDE_EXP_CONFERIDAS
                return Integer.class;
            case 7: // QTDE_NOTAS
                return Integer.class;
            case 8: // ULT_NR_NOTA
                return Integer.class;
            case 9: // SITUACAO_PEDIDO
                return ContatoComboBox.class;
            case 10: // BLOQUEADO
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Each row must be a HashMap, or this cast throws ClassCastException.
        HashMap p = (HashMap) getObject(row);
        switch (column) {
            case 9: //SITUACAO PEDIDO
                // Written under the key that getValueAt reads for column 9, so the edit is shown
                // on the next read. A value that is not a SituacaoPedidos throws
                // ClassCastException.
                p.put("SITUACAO_PEDIDO", (SituacaoPedidos) aValue);
                break;
            default:
                break;
        }
    }

    @Override
    public int getColumnCount() {
        // Eleven columns, indices 0 to 10, matching the indices ManutencSitPedColumnModel assigns.
        return 11;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0: //ID: 
                // A missing key gives null. A key holding a value of another type throws
                // ClassCastException on these casts.
                return (Long) h.get("ID_PEDIDO");
            case 1: //PEDIDO: 
                String nrPedido = (String) h.get("NR_PEDIDO");
                if (nrPedido != null) {
                    return nrPedido;
                }
                return null;
            case 2: //CLIENTE: 
                return (Long) h.get("ID_CLIENTE");
            case 3: //NOME CLIENTE
                return (String) h.get("NOME_CLIENTE");
            case 4: //DATA PREVISÃO SAÍDA:
                return (Date) h.get("DATA_PREV_SAIDA");
            case 5: //QTDE EXPEDIÇÕES:
                return (Integer) h.get("QTDE_EXPEDICOES");
            case 6: //QTDE EXPEDIÇÕES CONFERIDAS:
                return (Integer) h.get("QTDE_EXP_CONFERIDAS");
            case 7: //QTDE NOTAS FISCAIS
                return (Integer) h.get("QTDE_NOTAS");
            case 8: //ULT. NOTA
                // Always an empty string, whatever the map holds for this row.
                return "";
            case 9: //SIT. PEDIDO
                return (SituacaoPedidos) h.get("SITUACAO_PEDIDO");
            case 10: //BLOQUEADO
                // LIBERADO equal to 1 gives null. A missing LIBERADO or any other value gives
                // true. For example, 0 shows true and 1 shows null.
                Short liberado = (Short) h.get("LIBERADO");
                if (liberado != null){
                    if (liberado.shortValue() == 1){
                        return null;
                    }
                }
                return true;
            default:
                return null;
        }
    }
}
