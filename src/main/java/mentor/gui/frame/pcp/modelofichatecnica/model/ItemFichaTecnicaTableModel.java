/*
 * Adapts a list of ItemModeloFichaTecnica rows to the ten columns laid out by
 * ItemFichaTecnicaColumnModel. Short flag fields (1 means yes, anything else or null means no) are
 * shown as booleans and written back as 1 or 0. Text and number fields are copied as they are. The
 * item's type controls the minimum and maximum columns: it decides whether they can be edited and
 * whether their stored values are shown. Picking a different type also clears the item's default
 * values. Each method fetches the row with the inherited getObject and casts it, so every row must
 * be an ItemModeloFichaTecnica.
 */
package mentor.gui.frame.pcp.modelofichatecnica.model;

import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.TipoItemModeloFichaTecnica;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaFrame;

public class ItemFichaTecnicaTableModel extends StandardTableModel {

    ModeloFichaTecnicaFrame modeloFichaTecnicaFrame = null;
    
    /**
     * Only the row list goes to the superclass, so that list is the data the table reads and edits
     * in place.
     */
    public ItemFichaTecnicaTableModel(List objects, ModeloFichaTecnicaFrame modeloFichaTecnicaFrame) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ItemModeloFichaTecnica vo = (ItemModeloFichaTecnica) getObject(rowIndex);

        // Column 0, the sequence number, is the only column locked for every row. Columns 4 and 5
        // depend on the item's type.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
            // Minimum is editable unless the item's type has codigo 1, 2 or 8. A row with no type
            // is not editable.
            case 4:
                if (vo.getTipoItemFichaTecnica() == null
                        || vo.getTipoItemFichaTecnica().getCodigo().equals((short) 2)
                        || vo.getTipoItemFichaTecnica().getCodigo().equals((short) 8)
                        || vo.getTipoItemFichaTecnica().getCodigo().equals((short) 1)) {
                    return false;
                } else {
                    return true;
                }
            // The maximum follows the same type rule as the minimum. For example, a type with
            // codigo 3 allows editing, while codigo 8 does not.
            case 5:
                if (vo.getTipoItemFichaTecnica() == null
                        || vo.getTipoItemFichaTecnica().getCodigo().equals((short) 2)
                        || vo.getTipoItemFichaTecnica().getCodigo().equals((short) 8)
                        || vo.getTipoItemFichaTecnica().getCodigo().equals((short) 1)) {
                    return false;
                } else {
                    return true;
                }
            case 6:
                return true;
            case 7:
                return true;
            case 8:
                return true;
            case 9:
                return true;
        }
        return false;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // The classes here match the value types returned by getValueAt. Columns 2, 8 and 9 are
        // Boolean, and setValueAt turns them back into short flags.
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return String.class;
            case 2:
                return Boolean.class;
            case 3:
                return ContatoComboBox.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return String.class;
            case 8:
            case 9:
                return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemModeloFichaTecnica vo = (ItemModeloFichaTecnica) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                vo.setDescricao((String) aValue);
                break;
            case 2:
                // Checked maps to 1 and unchecked to 0, so the stored flag is always 0 or 1 after
                // an edit here.
                Boolean aux = (Boolean) aValue;
                if (aux) {
                    vo.setCampoObrigatorio((short) 1);
                } else {
                    vo.setCampoObrigatorio((short) 0);
                }
                break;
            case 3:
                // If a new non-null type differs (by equals) from the current one, the valor of
                // each default value is set to null first. This stops values entered for the old
                // type from staying under the new one. Choosing null, or the same type again,
                // keeps the values.
                TipoItemModeloFichaTecnica t = (TipoItemModeloFichaTecnica) aValue;                
                if (t != null && !t.equals(vo.getTipoItemFichaTecnica())) {
                    vo.getValoresPadrao().forEach((i) -> {
                        i.setValor(null);
                    });
                }                
                vo.setTipoItemFichaTecnica(t);
                break;
            case 4:
                vo.setValorMinimo((Double) aValue);
                break;
            case 5:
                vo.setValorMaximo((Double) aValue);
                break;
            case 6:
                vo.setValorIdeal((Double) aValue);
                break;
            case 7:                
                // toString lets any editor value be stored as text, and null stays null.
                vo.setValorSugerido(aValue != null ? aValue.toString() : null);
                break;
            case 8:
                // A null value counts as unchecked and stores 0, the same rule used for column 9
                // below.
                vo.setPermitirVlrForaMinMax(aValue != null && (boolean) aValue ? (short) 1 : (short) 0);
                break;
            case 9:
                vo.setItemCompoeAnalise(aValue != null && (boolean) aValue ? (short) 1 : (short) 0);
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemModeloFichaTecnica vo = (ItemModeloFichaTecnica) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNrSequencial();
            case 1:
                // A missing description is shown as an empty string rather than null.
                if (vo.getDescricao() != null) {
                    return vo.getDescricao();
                } else {
                    return "";
                }
            case 2:
                // The flag reads as checked only when it is exactly 1. Both null and 0 give false.
                if (vo.getCampoObrigatorio() != null && vo.getCampoObrigatorio() == 1) {
                    return true;
                } else {
                    return false;
                }
            case 3:
                return vo.getTipoItemFichaTecnica();
            case 4:
                // The stored minimum is shown only when the type's codigo is 3 or 4. For any other
                // type, or no type, the cell shows null, but the field's value is left unchanged.
                if (vo.getTipoItemFichaTecnica() != null
                        && (vo.getTipoItemFichaTecnica().getCodigo().equals((short) 3) || vo.getTipoItemFichaTecnica().getCodigo().equals((short) 4))) {
                    return vo.getValorMinimo();
                }
                return null;
            case 5:
                // The maximum uses the same display rule as the minimum: codigo 3 or 4 shows the
                // value, and anything else shows null.
                if (vo.getTipoItemFichaTecnica() != null
                        && (vo.getTipoItemFichaTecnica().getCodigo().equals((short) 3) || vo.getTipoItemFichaTecnica().getCodigo().equals((short) 4))) {
                    return vo.getValorMaximo();
                }
                return null;
            case 6:
                return vo.getValorIdeal();
            case 7:
                return vo.getValorSugerido();
            case 8:
                // Like column 9, this compares the short flag with 1, so a null flag reads as
                // false instead of failing.
                return vo.getPermitirVlrForaMinMax() != null && vo.getPermitirVlrForaMinMax() == 1;
            case 9:
                return vo.getItemCompoeAnalise() != null && vo.getItemCompoeAnalise() == 1;
        }
        return null;
    }
}
