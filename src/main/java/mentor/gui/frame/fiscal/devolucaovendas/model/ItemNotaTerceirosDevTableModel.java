/*
 * Table model over ItemNotaTerceiros rows, showing product id, auxiliary code, name, fiscal model,
 * quantity, unit price and net total. Only the fiscal-model column is editable. Picking a model
 * writes it onto the item and also copies that model's financial-generation flag onto the item, so
 * the two stay in step after each edit.
 */
package mentor.gui.frame.fiscal.devolucaovendas.model;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ModeloFiscal;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemNotaTerceirosDevTableModel extends StandardTableModel {

    public ItemNotaTerceirosDevTableModel(List objects) {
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
                // Column 3 reports ContatoComboBox as its class, while the value read is a
                // ModeloFiscal; the combo editor comes from ItemNotaTerceirosDevColumnModel.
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
        ItemNotaTerceiros vo = (ItemNotaTerceiros) getObject(rowIndex);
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
                // The net total is derived on every read as quantity × unit price − discount. For
                // example, 4 × 2.5 − 1.0 gives 9.0.
                return vo.getQuantidadeTotal() * vo.getValorUnitario() - vo.getValorDesconto();

        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemNotaTerceiros vo = (ItemNotaTerceiros) getObjects().get(row);
        switch (column) {
            case 3:
                // The order matters here: the model is stored first, because the next line reads
                // its gerarFinanceiro flag back through getModeloFiscal.
                vo.setModeloFiscal((ModeloFiscal) aValue);
                // The item's financial-generation setting always follows the most recently chosen
                // fiscal model, overwriting any earlier value.
                vo.setGerarFinanceiro(vo.getModeloFiscal().getGerarFinanceiro());
                break;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        // Only index 3 returns true; all other columns, and any unknown index, are read-only.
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
