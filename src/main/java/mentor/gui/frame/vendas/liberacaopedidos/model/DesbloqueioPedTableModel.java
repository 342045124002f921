/*
 * Adapts a list of per-order maps to the release grid. Each row is a HashMap keyed by names such
 * as ID_PEDIDO and CLIENTE, and may hold a loaded Pedido under the key "pedido". Most columns read
 * straight from the map. The released flag and the release date take the Pedido's release record
 * when one is present and fall back to map entries otherwise. Only the next-situation column
 * accepts edits, and each edit is stored back into the row map under SITUACAO_PEDIDO.
 */
package mentor.gui.frame.vendas.liberacaopedidos.model;

import com.touchcomp.basementor.model.vo.Pedido;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

public class DesbloqueioPedTableModel extends StandardTableModel {

    Logger logger = Logger.getLogger(DesbloqueioPedTableModel.class);

    public DesbloqueioPedTableModel(List objects) {
        super(objects);
    }

    /**
     * Returning Boolean for column 14 makes the grid draw the released flag as a check box. The
     * indexes here must stay in step with getValueAt and with the column model's indexes.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Date.class;
            case 3:
                return Date.class;
            case 4:
                return Long.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                return String.class;
            case 8:
                return String.class;
            case 9:
                return Long.class;
            case 10:
                return Double.class;
            case 11:
                return String.class;
            case 12:
                return String.class;
            case 13:
                return String.class;
            case 14:
                return Boolean.class;
            case 15:
                return String.class;
            default:
                return Object.class;
        }
    }

    /**
     * Column 13 is the only editable cell; it holds the next situation chosen through the column
     * model's combo box.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 13:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 16;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObjects().get(rowIndex);
        Pedido p = (Pedido) h.get("pedido");
        switch (columnIndex) {
            case 0:
                return h.get("ID_PEDIDO");
            case 1:
                return h.get("NR_PEDIDO");
            case 2:
                return h.get("DATA_EMISSAO");
            case 3:
                return h.get("DATA_PREV");
            case 4:
                return h.get("ID_CLIENTE");
            case 5:
                return h.get("CLIENTE");
            case 6:
                return h.get("CNPJ");
            case 7:
                return h.get("OBSERVACAO");
            case 8:
                return h.get("REPRESENTANTE");
            case 9:
                return h.get("ID_PEDIDO_MOBILE");
            case 10:
                return h.get("VALOR_TOTAL");
            case 11:
                return h.get("SITUACAO_PEDIDO_ANT");
            case 12:
                return h.get("SITUACAO_PEDIDO_ATUAL");
            case 13:
                return h.get("SITUACAO_PEDIDO");
            case 14:
                // A row with a loaded Pedido takes the flag from its release record. Otherwise the
                // LIBERADO entry, read as a Short, counts only when it equals 1, so a missing
                // entry shows as not released.
                if (p != null) {
                    return p.getLiberacaoPedidoPed().getLiberado() == 1;
                } else {
                    return h.get("LIBERADO") != null && (Short) h.get("LIBERADO") == 1;
                }
            case 15:
                Date lib = null;
                if (p != null) {
                    lib = p.getLiberacaoPedidoPed().getDataLiberacaoTdItens();
                } else {
                    lib = (Date) h.get("DATA_LIBERACAO");
                }
                // With no release date from either source, the cell stays empty instead of showing
                // a formatted date.
                if (lib != null) {
                    return DateUtil.dateToStr((Date) lib);
                }
                return null;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap h = (HashMap) getObjects().get(row);
        Pedido p = (Pedido) h.get("pedido");
        switch (column) {
            case 13:
                // The chosen situation replaces SITUACAO_PEDIDO in the row map itself, so it stays
                // with the row and is what column 13 shows next.
                h.put("SITUACAO_PEDIDO", aValue);
                break;
        }
    }
}
