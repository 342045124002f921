/*
 * Backs a listing table of LinhasIndiceGerencial rows with nine columns: line number, sign,
 * description, the negrito and informaValor flags, then valorMeta, valorProvisionado, valor and
 * percMetaRealizado. getValueAt maps each column to a getter, turning Integer flags into booleans
 * and sign codes into symbols. setValueAt writes only column 7, and isCellEditable opens that
 * column only on rows whose informaValor is 1.
 */
package mentor.gui.frame.contabilidadegerencial.indicegerencial.model;

import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import org.apache.log4j.Logger;

public class LinhaListagemTableModel extends StandardTableModel {

    private static Logger logger = Logger.getLogger(LinhaTableModel.class);

    public LinhaListagemTableModel(List objects) {
        super(objects);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LinhasIndiceGerencial vo = (LinhasIndiceGerencial) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIndice();
            case 1:
                // Sign code 0 shows "+", 1 shows "-" and 2 shows "="; any other code shows an
                // empty cell. getSinal() must not be null here, since intValue() is called on it.
                if (vo.getSinal().intValue() == 0) {
                    return "+";
                } else if (vo.getSinal().intValue() == 1) {
                    return "-";
                } else if (vo.getSinal().intValue() == 2) {
                    return "=";
                }
                return null;
            case 2:
                return vo.getDescricao();
            case 3:
                // The flag fields are Integers: only the value 1 counts as true, so null and 0
                // both display as unchecked.
                if (vo.getNegrito() != null && vo.getNegrito() == 1) {
                    return true;
                }
                return false;
            case 4:
                if (vo.getInformaValor() != null && vo.getInformaValor() == 1) {
                    return true;
                }
                return false;
            case 5:
                return vo.getValorMeta();
            case 6:
                return vo.getValorProvisionado();
            case 7:
                return vo.getValor();
            case 8:
                return vo.getPercMetaRealizado();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        LinhasIndiceGerencial vo = (LinhasIndiceGerencial) getObject(rowIndex);
        switch (columnIndex) {
            case 7:
                // The cast needs the editor to return a Double or null, which matches what
                // getColumnClass reports for column 7; edits to every other column are ignored.
                vo.setValor((Double) aValue);
                break;
            default:
                break;
        }
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Example: a row with informaValor 1 lets the user type into column 7, while informaValor
        // 0 or null keeps the cell locked, so setValueAt only receives values for rows meant to
        // take a typed value.
        if (columnIndex == 7) {
            LinhasIndiceGerencial vo = (LinhasIndiceGerencial) getObject(rowIndex);
            if (vo.getInformaValor() != null && vo.getInformaValor() == 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Boolean.class;
            case 4:
                return Boolean.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            default:
                return Object.class;
        }
    }
}
