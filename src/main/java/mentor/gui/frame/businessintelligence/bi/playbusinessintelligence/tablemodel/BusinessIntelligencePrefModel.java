/*
 * Swing table model for a list of BusinessIntelligencePref rows with three columns: identifier,
 * editable description and a "default" checkbox. The checkbox column enforces at most one default
 * row. Checking a row clears the flag on every other row, and a row that is already the default
 * cannot be unchecked.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.tablemodel;

import com.touchcomp.basementor.model.vo.BusinessIntelligencePref;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import org.apache.log4j.Logger;

public class BusinessIntelligencePrefModel extends StandardTableModel {

    private static final Logger logger = Logger.getLogger(BusinessIntelligencePrefModel.class);

    public BusinessIntelligencePrefModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The column classes drive the renderers: column 2 as Boolean makes JTable draw a
        // checkbox.
        switch (columnIndex) {
            case 0: {
                return Long.class;
            }
            case 1: {
                return String.class;
            }
            case 2: {
                return Boolean.class;
            }
            default: {
                return Object.class;
            }
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        BusinessIntelligencePref vo = (BusinessIntelligencePref) getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                return false;
            }
            case 1: {
                return true;
            }
            case 2: {
                // A row with preferenciaPadrao 1 is locked. For example, with rows A(1) and B(0),
                // only B's box is editable, and the default moves only by checking B.
                return (vo.getPreferenciaPadrao() != (short) 1);
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        BusinessIntelligencePref vo = (BusinessIntelligencePref) getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getIdentificador();
            }
            case 1: {
                return vo.getDescricao();
            }
            case 2: {
                // Any value other than 1 shows as unchecked.
                return (vo.getPreferenciaPadrao() == (short) 1);
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        BusinessIntelligencePref vo = (BusinessIntelligencePref) getObject(row);
        switch (column) {
            case 1: {
                vo.setDescricao((String) aValue);
                break;
            }
            case 2: {
                Boolean aux = (Boolean) aValue;
                // The Boolean is stored as a short flag: true becomes 1 and false becomes 0.
                vo.setPreferenciaPadrao(aux.booleanValue() ? (short) 1 : (short) 0);
                // se selecionou como padrao, obrigatorio cancelar as preferencias padrao das demais;
                if (aux.booleanValue()) {
                    cancelPerfilPadraoOutros(vo);
                }
                // Fires a full data change rather than a single cell update, because
                // cancelPerfilPadraoOutros may have changed other rows too.
                fireTableDataChanged();
                break;
            }
        }
    }

    /*
     * Percorre a lista dos objetos atualizando cancelando a preferencia padrao das demais opcoes
     */
    private void cancelPerfilPadraoOutros(BusinessIntelligencePref vo) {
        List<BusinessIntelligencePref> data = getObjects();
        for (BusinessIntelligencePref aux : data) {
            // Every row for which equals returns false against the chosen row is reset to 0. Rows
            // whose equals matches it keep their flag.
            if (!aux.equals(vo)) {
                aux.setPreferenciaPadrao((short) 0);
            }
        }
    }

}
