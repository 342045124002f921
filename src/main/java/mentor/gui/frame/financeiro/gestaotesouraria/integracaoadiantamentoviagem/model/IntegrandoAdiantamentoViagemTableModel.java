/*
 * Backs a five-column table in which each row is an Object array with two slots. Slot 0 holds an
 * AdiantamentoViagem, which supplies the identifier, person name, closing date and advance amount,
 * and slot 1 holds the value of the Boolean fifth column.
 */
package mentor.gui.frame.financeiro.gestaotesouraria.integracaoadiantamentoviagem.model;

import com.touchcomp.basementor.model.vo.AdiantamentoViagem;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class IntegrandoAdiantamentoViagemTableModel extends StandardTableModel{

    public IntegrandoAdiantamentoViagemTableModel(List objects) {
        super(objects);
    }

    /**
     * Only index 4, the Boolean column, is editable, and column indexes must stay within 0 to 4 to
     * read this array.
     */
    boolean [] canEdit = new boolean [] {false, false, false, false, true};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit [columnIndex];
    }
    
    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Date.class;
            case 3:
                return Double.class;
            case 4:
                return Boolean.class;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // The row is reached through the list passed to the constructor, so rowIndex must be
        // within that list.
        Object[] row = (Object[]) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 4:
                // The column 4 value is stored in slot 1, the same slot getValueAt returns for
                // column 4. Edits to any other column are ignored.
                row[1] = aValue;
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] row = (Object[]) getObjects().get(rowIndex);
        // Slot 0 must hold an AdiantamentoViagem for this cast to succeed.
        AdiantamentoViagem vo = (AdiantamentoViagem) row[0];
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // The advance must have a person set, because the name is read from it directly.
                return vo.getPessoa().getNome();
            case 2:
                return vo.getDataFechamento();
            case 3:
                return vo.getValorAdiantamento();
            case 4:
                return row[1];
            default:
                return null;
        }
    }
    
    
}
