/*
 * Maps each ItemDocumentoNaoConformidade in the list to a table row with four columns: group,
 * element and nonconformity, each a NaoConformidade, and a description. Reads and writes go
 * straight to the item object returned for that row. All four columns are editable, and the count
 * of 4 matches the columns built by DocumentoNaoConformidadeColumnModel.
 */
package mentor.gui.frame.inspecaoveicular.documentonaoconformidade.model;

import com.touchcomp.basementor.model.vo.ItemDocumentoNaoConformidade;
import com.touchcomp.basementor.model.vo.NaoConformidade;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class DocumentoNaoConformidadeTableModel extends StandardTableModel {

    public DocumentoNaoConformidadeTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return ContatoComboBox.class;
            case 1:
                return ContatoComboBox.class;
            case 2:
                return ContatoComboBox.class;
            case 3:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        ItemDocumentoNaoConformidade vo = (ItemDocumentoNaoConformidade) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGrupo();
            case 1:
                return vo.getElemento();
            case 2:
                return vo.getNaoConformidade();
            case 3:
                // A null description is shown as an empty string, so the text column never
                // displays null.
                if (vo.getDescricao() != null) return vo.getDescricao();
                return "";
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Values are cast without checks: anything other than a NaoConformidade in columns 0 to 2,
        // or a String in column 3, throws ClassCastException, while null is stored as null. A
        // column above 3 is ignored. Setting the group does not touch the element or nonconformity
        // already on the item.
        Object obj = getObjects().get(row);
        final ItemDocumentoNaoConformidade vo = (ItemDocumentoNaoConformidade) obj;
        switch (column) {
            case 0:
                vo.setGrupo((NaoConformidade) aValue);
                break;
            case 1:
                vo.setElemento((NaoConformidade) aValue);
                break;
            case 2:
                vo.setNaoConformidade((NaoConformidade) aValue);
                break;
            case 3: {
                vo.setDescricao((String) aValue);
                break;
            }
        }
    }

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                return true;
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
}
