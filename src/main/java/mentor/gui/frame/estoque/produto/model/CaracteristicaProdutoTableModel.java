/*
 * Read-only table model over CaracteristicaProduto rows. Every entry in canEdit is false and
 * setValueAt is not overridden here, so the four columns only display each row's id, code,
 * description and type.
 */
package mentor.gui.frame.estoque.produto.model;

import com.touchcomp.basementor.model.vo.CaracteristicaProduto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CaracteristicaProdutoTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, false};
    Class[] types = new Class[]{Long.class, String.class, String.class, String.class};

    public CaracteristicaProdutoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CaracteristicaProduto r = (CaracteristicaProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return r.getIdentificador();
            case 1:
                return r.getCodigo();
            case 2:
                return r.getDescricao();
            case 3:
                // The type is shown through its toString. A row without a type gets an empty cell
                // rather than a failure on null.
                return r.getTipoCaracteristicaProduto() != null ? r.getTipoCaracteristicaProduto().toString() : null;
            default:
                return null;
        }
    }
}
