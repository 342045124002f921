/*
 * Shows one RemessaFolhaFechamentoPeriodo per row through its period closing: the closing's
 * identifier, the period of its calculoInss and its registration date, in the index order that
 * RemessaFolhaCnabFechamentoPeriodoColumnModel uses. No cell can be edited, and a column index
 * outside 0 to 2 gives Object as the class and null as the value.
 */
package mentor.gui.frame.cnab.folha.remessa.model;

import com.touchcomp.basementor.model.vo.RemessaFolhaFechamentoPeriodo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class RemessaFolhaCnabFechamentoPeriodoTableModel extends StandardTableModel {

    public RemessaFolhaCnabFechamentoPeriodoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return Date.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a RemessaFolhaFechamentoPeriodo, because the cast here fails on any
        // other type.
        RemessaFolhaFechamentoPeriodo vo = (RemessaFolhaFechamentoPeriodo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getFechamentoPeriodo().getIdentificador();
            case 1:
                // A closing without a calculoInss shows an empty period cell instead of failing.
                return vo.getFechamentoPeriodo().getCalculoInss() != null ? vo.getFechamentoPeriodo().getCalculoInss().getPeriodo() : null;
            case 2:
                return vo.getFechamentoPeriodo().getDataCadastro();
        }
        return null;
    }
}
