/*
 * Read-only table model whose rows are inspection scopes (Escopo), shown as the identifier (a
 * Long) in column 0 and the description (text) in column 1.
 */
package mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.relatorios.model;

import com.touchcomp.basementor.model.vo.Escopo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class InspecaoRealizadaPeriodoTableModel extends StandardTableModel {

    public InspecaoRealizadaPeriodoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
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
        // Each row must hold an Escopo, or the cast fails. A column index past 1 yields null,
        // which matches the Object class that getColumnClass returns for it.
        Escopo vo = (Escopo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
        }
        return null;
    }
}
