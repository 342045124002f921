/*
 * Shows OpcoesInspecaoVeicularVencimentos rows as a four-column table: the inspection type object,
 * then three Long fields the user edits in place, which are initial year, final year and period in
 * months. getValueAt reads each field from the row. setValueAt writes edited Longs straight back
 * onto the same object, so the list passed to the constructor holds the data being changed.
 */
package mentor.gui.frame.cadastros.inspecaoveicular.opcoesinspecaoveicular.model;

import com.touchcomp.basementor.model.vo.OpcoesInspecaoVeicularVencimentos;
import com.touchcomp.basementor.model.vo.TipoInspecao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class OpcoesInspecaoVeicularVencimentosTableModel extends StandardTableModel {

    public OpcoesInspecaoVeicularVencimentosTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Column 0, the type, stays read-only; columns 1 to 3 are editable, and any other index
        // reports false.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 reports TipoInspecao, matching the object that getValueAt returns; columns 1 to
        // 3 report Long so edits arrive as Long for the casts in setValueAt.
        switch (columnIndex) {
            case 0:
                return TipoInspecao.class;
            case 1:
                return Long.class;
            case 2:
                return Long.class;
            case 3:
                return Long.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OpcoesInspecaoVeicularVencimentos vo = (OpcoesInspecaoVeicularVencimentos) getObject(rowIndex);
        // When a field is null, each case breaks out to the final return, so the cell shows null;
        // column 3 reaches that return by running off the end of the switch.
        switch (columnIndex) {
            case 0:
                if (vo.getTipoInspecao() != null) {
                    return vo.getTipoInspecao();
                }
                break;
            case 1:
                if (vo.getAnoInicial() != null) {
                    return vo.getAnoInicial();
                }
                break;
            case 2:
                if (vo.getAnoFinal() != null) {
                    return vo.getAnoFinal();
                }
                break;
            case 3:
                if (vo.getPeriodo() != null) {
                    return vo.getPeriodo();
                }
        }

        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object obj = this.getObjects().get(row);
        OpcoesInspecaoVeicularVencimentos vo = (OpcoesInspecaoVeicularVencimentos) obj;
        // Column 0 is never written, which matches isCellEditable.
        switch (column) {
            case 1:
                vo.setAnoInicial((Long) aValue);
                break;
            case 2:
                vo.setAnoFinal((Long) aValue);
                break;
            case 3:
                vo.setPeriodo((Long) aValue);
                break;
        }
    }
}
