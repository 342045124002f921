/*
 * Read-only table model that shows each CronogramaOrdemServico as four columns: its identifier,
 * the equipment name of its service order, that order's scheduled date, and the order's status as
 * a label. isCellEditable refuses every edit, and setValueAt discards any value it is given.
 */
package mentor.gui.frame.manutencequipamentos.ordemservico.model;

import com.touchcomp.basementor.model.vo.CronogramaOrdemServico;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CronogramaOrdemServicoTableModel extends StandardTableModel {

    public CronogramaOrdemServicoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: return Long.class;
            case 1: return String.class;
            case 2: return Date.class;
            case 3: return String.class;
            default: return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // A null row object yields placeholders instead of an exception: 0L for the id, an empty
        // string for the text columns and null for the date. A missing service order or equipment
        // is handled the same way.
        CronogramaOrdemServico vo = (CronogramaOrdemServico) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo != null) {
                    return vo.getIdentificador();
                }
                return 0L;
            case 1:
                if (vo != null && vo.getOrdemServico() != null && vo.getOrdemServico().getEquipamento() != null) {
                    return vo.getOrdemServico().getEquipamento().getNome();
                }
                return "";
            case 2:
                if (vo != null && vo.getOrdemServico() != null) {
                    return vo.getOrdemServico().getDataProgramada();
                }
                return null;
            case 3:
                if (vo != null && vo.getOrdemServico() != null) {
                    // Status codes are compared as Short values with equals. Code 0 gives Aberta,
                    // 1 gives Fechada, 2 gives Cancelada, and any other code gives an empty cell.
                    if (vo.getOrdemServico().getStatus().equals(new Short("0"))) {
                        return "Aberta";
                    } else if (vo.getOrdemServico().getStatus().equals(new Short("1"))) {
                        return "Fechada";
                    } else if (vo.getOrdemServico().getStatus().equals(new Short("2"))) {
                        return "Cancelada";
                    }
                    return "";
                }
                return "";
            default: return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }

    @Override
    public int getColumnCount() {
        return 4;
    }
}
