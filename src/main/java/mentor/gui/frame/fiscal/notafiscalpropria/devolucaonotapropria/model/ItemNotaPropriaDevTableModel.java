/*
 * Backs the item table, whose rows are HashMaps with "itemNotaPropria", "numeroSerieNota" and
 * "devolver". Columns 0 to 3 show read-only note and product data. Column 4 shows the item's
 * fiscal model and column 5 the return flag; these are the only editable columns. Choosing a
 * fiscal model writes it into the item itself and copies the model's financial and ISS-withheld
 * settings. The return flag lives only in the row map.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.devolucaonotapropria.model;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ModeloFiscal;

import contato.swing.ContatoComboBox;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemNotaPropriaDevTableModel extends StandardTableModel {

    public ItemNotaPropriaDevTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return String.class;
            }
            case 1: {
                return Long.class;
            }
            case 2: {
                return String.class;
            }
            case 3: {
                return String.class;
            }
            case 4: {
                // The class reported here is not the value's type: the column holds ModeloFiscal
                // objects, and its editing combo is set on the column by
                // ItemNotaPropriaDevColumnModel.
                return ContatoComboBox.class;
            }
            case 5: {
                return Boolean.class;
            }
            default:
                return Object.class;

        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) this.getObject(rowIndex);
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) h.get("itemNotaPropria");
        Boolean devolver = (Boolean) h.get("devolver");
        String numeroSerieNota = (String) h.get("numeroSerieNota");
        switch (columnIndex) {
            case 0:
                return numeroSerieNota;
            case 1:
                return vo.getProduto().getIdentificador();
            case 2:
                return vo.getProduto().getCodigoAuxiliar();
            case 3:
                return vo.getProduto().getNome();
            case 4:
                return vo.getModeloFiscal();
            case 5:
                return devolver;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // The row index is used directly on the object list, so callers must pass a model index.
        Object obj = this.getObjects().get(row);
        HashMap h = (HashMap) obj;
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) h.get("itemNotaPropria");
        switch (column) {
            case 4: {
                // A null selection is ignored, leaving the previous model and its copied flags
                // unchanged.
                if (aValue != null) {
                    vo.setModeloFiscal((ModeloFiscal) aValue);
                    vo.setGerarFinanceiro(vo.getModeloFiscal().getGerarFinanceiro());
                    // ISS-withheld is normalized: a model value of 1 gives 1, and any other value,
                    // for example 2, gives 0.
                    vo.setIssRetido(vo.getModeloFiscal().getIssRetido().equals((short) 1) ? (short) 1 : (short) 0);
                }
                break;
            }
            case 5: {
                // The return flag is kept only in the row map, not on the item.
                h.put("devolver", (Boolean) aValue);
                break;
            }
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (columnIndex == 0) {
            return false;
        }
        if (columnIndex == 1) {
            return false;
        }
        if (columnIndex == 2) {
            return false;
        }
        if (columnIndex == 3) {
            return false;
        }
        if (columnIndex == 4) {
            return true;
        }
        if (columnIndex == 5) {
            return true;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 6;
    }
}
