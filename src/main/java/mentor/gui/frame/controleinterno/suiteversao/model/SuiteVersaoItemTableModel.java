/*
 * Table model over SuiteVersaoItem rows for the version suite screen. getValueAt fills columns 0,
 * 1, 4 and 7 from the item and returns null for the button columns. The button columns are flagged
 * editable along with column 7. setValueAt writes back only column 7, the changes URL.
 */
package mentor.gui.frame.controleinterno.suiteversao.model;

import com.touchcomp.basementor.model.vo.SuiteVersaoItem;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;
import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;

/**
 * The items of a version suite. Columns 2, 3, 5 and 6 hold buttons; the screen says what each one does
 * by overriding action.
 */
public class SuiteVersaoItemTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public SuiteVersaoItemTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 4:
                return Long.class;
            case 7:
                return String.class;
        }
        // Columns 2, 3, 5 and 6 fall through to Object, since they hold buttons rather than item
        // data.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SuiteVersaoItem vo = (SuiteVersaoItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTipoBDVersao() != null ? vo.getTipoBDVersao().getDescricao() : null;
            case 1:
                return vo.getArquivo();
            case 4:
                return vo.getTamanhoArquivo();
            case 7:
                return vo.getUrlModificacoes();
        }
        // The button columns and any unknown index yield null.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        SuiteVersaoItem vo = (SuiteVersaoItem) getObject(row);
        // Only column 7 is stored; an edit reported on any other column changes nothing in the
        // item.
        switch (column) {
            case 7:
                vo.setUrlModificacoes((String) aValue);
                break;
        }
    }

    @Override
    public void action(JTable table, int row, int column) {
    }
}
