/*
 * Shows implantation items read-only in five columns: product id and name, unit symbol, stock
 * centre description and total quantity, typed Long, String, String, String and Double.
 */
package mentor.gui.frame.estoque.implantacaosaldos.model;

import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are the ItemImplantaSaldo of an implantation, read only.
 */
public class ItemImpSaldoTableModel extends StandardTableModel {

    public ItemImpSaldoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 4:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemImplantaSaldo vo = (ItemImplantaSaldo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Each lookup through product, unit or centre is null-checked, so an item missing
                // any of them shows empty cells instead of failing.
                return vo.getProduto() != null ? vo.getProduto().getIdentificador() : null;
            case 1:
                return vo.getProduto() != null ? vo.getProduto().getNome() : null;
            case 2:
                return vo.getUnidadeMedida() != null ? vo.getUnidadeMedida().getSigla() : null;
            case 3:
                return vo.getCentroEstoque() != null ? vo.getCentroEstoque().getDescricao() : null;
            case 4:
                // The stored total is shown as is; it is not recomputed from the grades here, so
                // it reflects the last time it was set.
                return vo.getQuantidadeTotal();
            default:
                return null;
        }
    }
}
