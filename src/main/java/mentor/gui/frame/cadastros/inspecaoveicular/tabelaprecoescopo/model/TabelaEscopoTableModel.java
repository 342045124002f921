/*
 * Adapts a list of TabelaPrecoEscopoItem objects to a four-column Swing table whose column order
 * matches TabelaEscopoColumnModel. Each read maps a column to one item property. Only the value
 * and active columns accept edits, and setValueAt writes each edit straight back into the item
 * held in the list.
 */
package mentor.gui.frame.cadastros.inspecaoveicular.tabelaprecoescopo.model;

import com.touchcomp.basementor.model.vo.TabelaPrecoEscopoItem;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;
import java.util.Objects;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;

public class TabelaEscopoTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public TabelaEscopoTableModel(final List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        // Columns 2 and 3 are the only ones setValueAt handles, so any change to which columns are
        // editable must be matched there.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return true;
            case 3:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    /**
     * The table picks its renderers and editors from these classes. Column 3 is Boolean, so it
     * shows as a check box and its edits reach setValueAt as Boolean.
     */
    @Override
    public Class<?> getColumnClass(final int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
            case 3:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        final TabelaPrecoEscopoItem vo = (TabelaPrecoEscopoItem) getObject(rowIndex);
        // A null property falls through to the final return null, which leaves the cell empty.
        switch (columnIndex) {
            case 0:
                if (vo.getIdentificador() != null) {
                    return vo.getIdentificador();
                }
                break;
            case 1:
                if (vo.getItemTabelaPrecoEscopo().getDescricao() != null) {
                    return vo.getItemTabelaPrecoEscopo().getDescricao();
                }
                break;
            case 2:
                if (vo.getValor() != null) {
                    return vo.getValor();
                }
                break;
            case 3:
                // The flag is stored as a short and only 1 maps to true, so null, 0 or any other
                // value shows as unchecked.
                return ((vo.getAtivo() != null) && Objects.equals(vo.getAtivo(), (short) 1));
            default:
                return null;
        }
        return null;
    }

    @Override
    public void setValueAt(final Object aValue, final int row, final int column) {
        // The casts below expect the edited value to have the type that getColumnClass declares
        // for that column.
        final Object obj = getObjects().get(row);
        final TabelaPrecoEscopoItem vo = (TabelaPrecoEscopoItem) obj;
        switch (column) {
            case 2:
                vo.setValor((Double) aValue);
                break;
            case 3:
                // Stores the check box as the same short flag getValueAt reads: true becomes 1 and
                // false becomes 0.
                vo.setAtivo((Boolean) aValue ? (short) 1 : (short) 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void action(final JTable table, final int row, final int column) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
