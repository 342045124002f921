/*
 * Read-only table model that shows each DetalheLog row as three strings: description, previous
 * value and current value. Cells are never editable, writes through setValueAt are dropped, and
 * the column count is fixed at three to match AlteracoesLogsColumnModel.
 */
package mentor.gui.frame.framework.gerencimantobd.model;

import com.touchcomp.basementorlogacoes.model.DetalheLog;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AlteracoesLogsTableModel extends StandardTableModel {

    public AlteracoesLogsTableModel(List objects, boolean showColunmsVisLog) {
        super(objects);
    }

    public AlteracoesLogsTableModel(List objects) {
        super(objects);
    }
    /**
     * Column classes by index; getColumnClass reads this array directly, so an index outside 0-2
     * throws ArrayIndexOutOfBoundsException.
     */
    Class[] types = new Class[]{
        String.class, String.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DetalheLog vo = (DetalheLog) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDescricao();
            case 1:
                return vo.getValorAnterior();
            case 2:
                return vo.getValor();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }
}
