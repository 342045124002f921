/*
 * Shows a list of NumeroOsPorTipoInspecao rows as a two-column table: the inspection type's
 * description, which is read-only, and an editable starting number that is stored back on the row
 * object. Editability and column types both come from arrays indexed by column.
 */
package mentor.gui.frame.cadastros.inspecaoveicular.opcoesinspecaoveicular.model;

import com.touchcomp.basementor.model.vo.NumeroOsPorTipoInspecao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import org.apache.log4j.Logger;

public class NumeroInicialOsTableModel extends StandardTableModel {

    private Logger logger = Logger.getLogger(this.getClass());

    public NumeroInicialOsTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column: only column 1, the starting number, accepts edits.
     */
    boolean[] canEdit = new boolean[]{
        false, true,
    };

    /**
     * Long for column 1 makes an edited cell arrive as a Long, which the cast in setValueAt relies
     * on.
     */
    Class[] types = new Class[]{
            String.class, Long.class,
    };

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    public int getColumnCount() {
        return 2;
    }

    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        NumeroOsPorTipoInspecao vo = (NumeroOsPorTipoInspecao) this.getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row without a type shows an empty string instead of null.
                if (vo.getTipoInspecao() != null) {
                    return vo.getTipoInspecao().getDescricao();
                }
                return "";
            case 1:
                if (vo.getNumeroInicial() != null) {
                    return vo.getNumeroInicial();
                }
                return null;
        }

        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        NumeroOsPorTipoInspecao vo = (NumeroOsPorTipoInspecao) this.getObjects().get(row);
        switch (column) {
            case 1:
                // Only column 1 is written back, and the cast expects the Long that comes from
                // that column's type.
                vo.setNumeroInicial((Long) aValue);
                break;
        }
    }
}
