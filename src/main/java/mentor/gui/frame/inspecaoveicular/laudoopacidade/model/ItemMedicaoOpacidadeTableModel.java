/*
 * Adapts a list of ItemMedicaoOpacidade objects to a five-column table in which every column is
 * editable: rpmLenta, rpmCorte and tempoAc as Long, and valor and maximo as Double. getValueAt
 * reads one field from the row's object and shows zero when that field is null. setValueAt casts
 * the edited value back into the same field, so getColumnClass has to agree with those casts. The
 * column indexes line up with ItemMedicaoOpaciadeColumnModel.
 */
package mentor.gui.frame.inspecaoveicular.laudoopacidade.model;

import com.touchcomp.basementor.model.vo.ItemMedicaoOpacidade;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemMedicaoOpacidadeTableModel extends StandardTableModel {

    public ItemMedicaoOpacidadeTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Swing picks the cell editor from this class, so the value that reaches setValueAt is
        // expected to be a Long for columns 0 to 2 and a Double for columns 3 and 4, which the
        // casts there rely on.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return Long.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast assumes every row object is an ItemMedicaoOpacidade.
        ItemMedicaoOpacidade vo = (ItemMedicaoOpacidade) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                if (vo.getRpmLenta() != null) {
                    return vo.getRpmLenta();
                }
                // A null field is shown as a Long zero, which matches the column class; the
                // object's field itself stays null.
                return 0l;
            case 1:
                if (vo.getRpmCorte() != null) {
                    return vo.getRpmCorte();
                }
                return 0l;
            case 2:
                if (vo.getTempoAc() != null) {
                    return vo.getTempoAc();
                }
                return 0l;
            case 3:
                if (vo.getValor() != null) {
                    return vo.getValor();
                }
                // Double zero, to match the class of columns 3 and 4.
                return 0.0;
            case 4:
                if (vo.getMaximo() != null) {
                    return vo.getMaximo();
                }
                return 0.0;
        }
        // Any index outside 0 to 4 yields null.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        //Identifica que objeto está na linha da atualizado
        Object obj = getObjects().get(row);
        ItemMedicaoOpacidade vo = (ItemMedicaoOpacidade) obj;
        // A column outside 0 to 4 changes nothing, and a null aValue stores null, which getValueAt
        // then shows as 0.
        switch (column) {
            case 0:
                vo.setRpmLenta((Long) aValue);
                break;
            case 1:
                vo.setRpmCorte((Long) aValue);
                break;
            case 2:
                vo.setTempoAc((Long) aValue);
                break;
            case 3:
                vo.setValor((Double) aValue);
                break;
            case 4:
                vo.setMaximo((Double) aValue);
                break;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every one of the five columns is editable; any other index is not.
        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return true;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        // Must equal the columns added by the column model and the cases handled above.
        return 5;
    }

}
