/*
 * Read-only table model of stock-center transfers, with one TransferenciaCentroEstoque per row.
 */
package mentor.gui.frame.manutencequipamentos.ordemservico.model.transferenciacentroestoque;

import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TransferenciaCentroEstoqueTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, false};
    Class[] types = new Class[]{Long.class, Date.class, Object.class, Object.class};

    public TransferenciaCentroEstoqueTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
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
                // Origin and destination are returned as the objects themselves in Object-typed
                // columns, so the table's default renderer shows them through toString.
                return vo.getOrigem();
            case 3:
                return vo.getDestino();
            default:
                return null;
        }
    }
}
