/*
 * Holds FranquiaProdMaqExpressas rows for a four-column table of identifier, classification,
 * quantity and unit price. Reads go straight to the row object and edits write straight back.
 * Column 1 is fed by the combo-box editor of FranquiaProdMaqExpressasColumnModel.
 */
package mentor.gui.frame.cadastros.locacao.model;

import com.touchcomp.basementor.model.vo.ClassificacaoProdMaqExpresso;
import com.touchcomp.basementor.model.vo.FranquiaProdMaqExpressas;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import org.apache.log4j.Logger;

public class FranquiaProdMaqExpressasTableModel extends StandardTableModel {

    protected Logger logger = Logger.getLogger(getClass());

    public FranquiaProdMaqExpressasTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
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
        // Fixed at four to match the column model's columns 0 to 3.
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return ContatoComboBox.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        FranquiaProdMaqExpressas vo = (FranquiaProdMaqExpressas) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Each null check returns null anyway, so a missing value simply shows an empty
                // cell.
                if (vo.getIdentificador() != null) {
                    return vo.getIdentificador();
                }
                return null;
            case 1:
                // The cell displays the classification's description, while setValueAt stores the
                // whole object chosen in the combo. The cell therefore shows text but is edited
                // with objects.
                if (vo.getClassificacaoProdMaqExpresso() != null) {
                    return vo.getClassificacaoProdMaqExpresso().getDescricao();
                }
                return null;
            case 2:
                if (vo.getQuantidade() != null) {
                    return vo.getQuantidade();
                }
                return null;
            case 3:
                if (vo.getValorUnitario() != null) {
                    return vo.getValorUnitario();
                }
                return null;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object obj = getObjects().get(row);
        FranquiaProdMaqExpressas vo = (FranquiaProdMaqExpressas) obj;
        switch (column) {
            // Values are written without null checks, so an edit that yields null clears the
            // field. A value of a type other than the one cast to throws ClassCastException.
            case 1:
                vo.setClassificacaoProdMaqExpresso((ClassificacaoProdMaqExpresso) aValue);
                break;
            case 2:
                vo.setQuantidade((Double) aValue);
                break;
            case 3:
                vo.setValorUnitario((Double) aValue);
                break;
        }
    }
}
