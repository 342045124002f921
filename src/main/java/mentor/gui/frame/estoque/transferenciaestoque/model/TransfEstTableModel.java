/*
 * Read-only table model for transfers between stock centres. Column 0 is the transfer's identifier
 * (Long), column 1 its date (Date), and columns 2 and 3 the descriptions of origin and destination
 * (String). getValueAt casts the row object from getObject and chooses the field by column index.
 */
package mentor.gui.frame.estoque.transferenciaestoque.model;

import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are TransferenciaCentroEstoque, read only: identifier, date, origin and destination.
 */
public class TransfEstTableModel extends StandardTableModel {

    public TransfEstTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TransferenciaCentroEstoque vo = (TransferenciaCentroEstoque) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataTransferencia();
            case 2:
                // A missing origin gives a null cell instead of dereferencing null; the same guard
                // holds for the destination in column 3.
                return vo.getOrigem() != null ? vo.getOrigem().getDescricao() : null;
            case 3:
                return vo.getDestino() != null ? vo.getDestino().getDescricao() : null;
            default:
                return null;
        }
    }
}
