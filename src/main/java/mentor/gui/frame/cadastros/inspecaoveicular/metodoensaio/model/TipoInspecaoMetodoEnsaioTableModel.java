/*
 * Shows each MetodoEnsaioTpInspecao row, read-only, through the TipoInspecao it points to: column
 * 0 holds that type's identifier as a Long, and column 1 holds its description as a String.
 */
package mentor.gui.frame.cadastros.inspecaoveicular.metodoensaio.model;

import com.touchcomp.basementor.model.vo.MetodoEnsaioTpInspecao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TipoInspecaoMetodoEnsaioTableModel extends StandardTableModel {

    public TipoInspecaoMetodoEnsaioTableModel(List objects) {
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
        // Every row must have its TipoInspecao set, because both columns read through it and a
        // null one throws; any column past 1 yields null.
        MetodoEnsaioTpInspecao vo = (MetodoEnsaioTpInspecao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTipoInspecao().getIdentificador();
            case 1:
                return vo.getTipoInspecao().getDescricao();
        }
        return null;
    }
}
