/*
 * Table model that shows each DeParaFornecedorCentroEstoque row as two editable columns, company
 * and stock centre. It reads and writes those fields directly on the row object. The column
 * indexes match the column model: 0 is the company and 1 is the stock centre.
 */
package mentor.gui.frame.cadastros.deparafornecedor.model;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.DeParaFornecedorCentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class DeParaFornecedorCentroEstoqueTableModel extends StandardTableModel {

    public DeParaFornecedorCentroEstoqueTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: {
                // JTable uses the reported class only to pick default renderers and editors; the
                // column model sets its own combo editors for both columns.
                return ContatoComboBox.class;
            }
            case 1: {
                return ContatoComboBox.class;
            }
            default: {
                return Object.class;
            }
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // rowIndex is a model index here, as JTable converts view rows before calling into its
        // model.
        DeParaFornecedorCentroEstoque vo = (DeParaFornecedorCentroEstoque) getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getEmpresa();
            }
            case 1: {
                return vo.getCentroEstoque();
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object obj = getObjects().get(row);
        DeParaFornecedorCentroEstoque vo = (DeParaFornecedorCentroEstoque) obj;
        switch (column) {
            case 0: {
                // A null value is ignored and the previous company stays in place, so the field
                // cannot be cleared through the table.
                if (aValue != null) {
                    vo.setEmpresa((Empresa) aValue);
                }
                break;
            }
            case 1: {
                if (aValue != null) {
                    // The value is cast to CentroEstoque, so the column's editor must offer only
                    // CentroEstoque objects, which ComboCentroEstoqueEditor does.
                    vo.setCentroEstoque((CentroEstoque) aValue);
                }
                break;
            }
            default: {
                break;
            }
        }

    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is editable regardless of row state, so a centre cell can be opened before a
        // company is set, and its editor then filters against no company.
        return true;
    }

    @Override
    public int getColumnCount() {
        // Fixed at two to match the two columns of DeParaFornecedorCentroEstoqueColumnModel; the
        // default branches elsewhere are reached only for indexes outside 0 and 1.
        return 2;
    }
}
