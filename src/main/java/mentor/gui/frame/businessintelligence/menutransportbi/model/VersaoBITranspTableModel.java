/*
 * Table model for a BI repository's version history, showing TempRepositorioVersao entries across
 * the four columns of the version column model. Each cell is read-only and setValueAt discards
 * input, so the backing list is never changed through the table. The nested Constants class names
 * the column indexes used as case labels in every switch.
 */
package mentor.gui.frame.businessintelligence.menutransportbi.model;

import com.touchcomp.touchvomodel.webservices.touch.output.TEMPImportacaoBI;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class VersaoBITranspTableModel extends StandardTableModel {

    boolean buscarBi = false;

    public VersaoBITranspTableModel(List objects) {
        super(objects);
    }
    boolean[] canEdit = new boolean[]{false, false, false, false};

    Class[] types = new Class[]{
        Long.class, String.class
    };

    /**
     * Every case, including the default, returns false, so no cell can be edited.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case Constants.COLUMN_INDEX_0:
                return false;
            case Constants.COLUMN_INDEX_1:
                return false;
            case Constants.COLUMN_INDEX_2:
                return false;
            case Constants.COLUMN_INDEX_3:
                return false;
            default:
                return false;
        }
    }

    public int getColumnCount() {
        // The four columns of the column model. Index 3 is typed Boolean, and getValueAt returns
        // null for it.
        return 4;
    }

    /**
     * Column 1 is typed String because getValueAt returns the modification date as formatted text,
     * not as a date object.
     */
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case Constants.COLUMN_INDEX_0:
                return Long.class;
            case Constants.COLUMN_INDEX_1:
                return String.class;
            case Constants.COLUMN_INDEX_2:
                return String.class;
            case Constants.COLUMN_INDEX_3:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row object must be a TEMPImportacaoBI.TempRepositorioVersao, or the cast fails.
        TEMPImportacaoBI.TempRepositorioVersao vo = (TEMPImportacaoBI.TempRepositorioVersao) getObjects().get(rowIndex);
        switch (columnIndex) {
            case Constants.COLUMN_INDEX_0: {
                return vo.getNumeroVersao();
            }
            case Constants.COLUMN_INDEX_1: {
                // The last modification date is formatted by DateUtil with the pattern
                // day/month/year hour:minute.
                return DateUtil.dateToStr(vo.getDataUltimaModificacao(), "dd/MM/yyyy HH:mm");
            }
            case Constants.COLUMN_INDEX_2: {
                return vo.getDescricao();
            }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }

    /**
     * Column indexes as compile-time constants, which lets them serve as case labels in the
     * switches above.
     */
    class Constants {

        static final int COLUMN_INDEX_0 = 0;
        static final int COLUMN_INDEX_1 = 1;
        static final int COLUMN_INDEX_2 = 2;
        static final int COLUMN_INDEX_3 = 3;

    }
}
