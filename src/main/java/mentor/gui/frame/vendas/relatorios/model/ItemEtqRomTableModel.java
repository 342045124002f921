/*
 * Adapts Object[] rows for the label table. The first three columns read the product of the
 * invoice item in slot 0. The last three read and write slots 1 to 3 directly, so edits change the
 * caller's arrays in place.
 */
package mentor.gui.frame.vendas.relatorios.model;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are Object[] {item of the invoice, pieces, volumes, labels to print}.
 */
public class ItemEtqRomTableModel extends StandardTableModel {

    /**
     * Only pieces, volumes and labels are editable. These arrays are indexed by column and must
     * stay six long.
     */
    boolean[] canEdit = new boolean[]{false, false, false, true, true, true};
    Class[] types = new Class[]{Long.class, String.class, String.class, Integer.class, Integer.class, Integer.class};

    public ItemEtqRomTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Columns 3 to 5 map to array slot column minus 2; for example, column 5 (labels) is
        // vo[3].
        Object[] vo = (Object[]) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return ((ItemNotaFiscalPropria) vo[0]).getProduto().getIdentificador();
            case 1:
                return ((ItemNotaFiscalPropria) vo[0]).getProduto().getCodigoAuxiliar();
            case 2:
                return ((ItemNotaFiscalPropria) vo[0]).getProduto().getNome();
            case 3:
                return vo[1];
            case 4:
                return vo[2];
            case 5:
                return vo[3];
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        Object[] vo = (Object[]) getObject(rowIndex);
        // Columns 0 to 2 are never stored, which matches their being read-only.
        switch (columnIndex) {
            case 3:
                vo[1] = aValue;
                break;
            case 4:
                vo[2] = aValue;
                break;
            case 5:
                vo[3] = aValue;
                break;
        }
    }
}
