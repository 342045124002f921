/*
 * Table model for items being returned from a commerce order, where each row is a HashMap holding
 * an ItemPedidoComercio under "ITEM_PEDIDO_COMERCIO" and a Double under "QTDE_DEVOLVER". Columns 0
 * to 3 read from the item and stay read-only, while column 4 shows and edits the return quantity
 * kept in the map. An edit that exceeds the item's total quantity raises an error dialog and
 * leaves the stored value as it was.
 */
package mentor.gui.frame.vendas.devolucaopedidocomercio.model;

import com.touchcomp.basementor.model.vo.ItemPedidoComercio;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class ItensPedidoComercioDevolucaoTableModel extends StandardTableModel {

    public ItensPedidoComercioDevolucaoTableModel(List objects) {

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
                return Double.class;

            case 3:
                return Double.class;

            // Declaring Double here lets the table's editor hand setValueAt a Double, which the
            // cast there depends on.
            case 4:
                return Double.class;

            default:
                return Object.class;

        }

    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        // Every row object must be a HashMap with these keys, or the casts fail.
        HashMap h = (HashMap) getObject(rowIndex);

        ItemPedidoComercio vo = (ItemPedidoComercio) h.get("ITEM_PEDIDO_COMERCIO");
        Double qtdeDevolver = (Double) h.get("QTDE_DEVOLVER");

        switch (columnIndex) {

            case 0:
                return vo.getProduto().getIdentificador();

            case 1:
                return vo.getProduto().getNome();

            case 2:
                return vo.getValorTotal();

            case 3:
                return vo.getQuantidadeTotal();

            case 4:
                return qtdeDevolver;

            default:
                return null;

        }

    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        if (columnIndex == 0) return false;

        if (columnIndex == 1) return false;

        if (columnIndex == 2) return false;

        if (columnIndex == 3) return false;

        if (columnIndex == 4) return true;

        return false;

    }

    @Override
    public int getColumnCount() {

        // Must stay equal to the five columns built by ItensPedidoComercioDevolucaoColumnModel.
        return 5;

    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

        HashMap h = (HashMap) getObject(rowIndex);

        ItemPedidoComercio vo = (ItemPedidoComercio) h.get("ITEM_PEDIDO_COMERCIO");
        Double qtdeDevolver = (Double) aValue;

        switch (columnIndex) {

            case 4:

                // Example: with a total quantity of 5, entering 7 shows the error and keeps the
                // old value, while entering 5 or a null is stored; when the item is missing, no
                // check is made.
                if (vo != null && qtdeDevolver != null && qtdeDevolver > vo.getQuantidadeTotal()) {

                    DialogsHelper.showError("A quantidade a ser devolvida não pode ser maior que a quantidade do pedido de venda!");

                } else {

                    h.put("QTDE_DEVOLVER", qtdeDevolver);
                }

                break;

        }

    }

}
