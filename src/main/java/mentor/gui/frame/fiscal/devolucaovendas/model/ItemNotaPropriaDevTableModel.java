/*
 * Table model over ItemNotaFiscalPropria rows, showing product id, auxiliary code, name, fiscal
 * model, quantity, unit price and net total. Only column 3, the fiscal model, accepts edits. The
 * chosen value is written straight onto the item object held in the list, so whoever shares that
 * list sees the change.
 */
package mentor.gui.frame.fiscal.devolucaovendas.model;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ModeloFiscal;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemNotaPropriaDevTableModel extends StandardTableModel {

    public ItemNotaPropriaDevTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                // Column 3 reports ContatoComboBox as its class, while the cell value is the
                // item's ModeloFiscal. Editing goes through the combo editor that
                // ItemNotaPropriaDevColumnModel sets on that column.
                return ContatoComboBox.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getProduto().getNome();
            case 3:
                return vo.getModeloFiscal();
            case 4:
                return vo.getQuantidadeTotal();
            case 5:
                return vo.getValorUnitario();
            case 6:
                // The net total is computed on each read, not stored: quantity times unit price
                // minus discount. For example, 3 × 10.0 − 5.0 gives 25.0.
                return vo.getQuantidadeTotal() * vo.getValorUnitario() - vo.getValorDesconto();

        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) getObjects().get(row);
        switch (column) {
            case 3:
                // The selected combo entry is cast to ModeloFiscal and set on the item; writes to
                // any other column are ignored.
                vo.setModeloFiscal((ModeloFiscal) aValue);
                break;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        // Editability depends on the column alone. Index 3 returns true, and every other index,
        // including out-of-range ones, returns false.
        if (columnIndex == 0) {
            return false;
        } else if (columnIndex == 1) {
            return false;
        } else if (columnIndex == 2) {
            return false;
        } else if (columnIndex == 3) {
            return true;
        } else if (columnIndex == 4) {
            return false;
        } else if (columnIndex == 5) {
            return false;
        } else if (columnIndex == 6) {
            return false;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 7;
    }
}
