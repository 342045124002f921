/*
 * Table model over the product items of a points sales campaign (CampanhaPontVendasItem), in six
 * columns: product identifier, auxiliary code, name, unit symbol, quantity and points. The first
 * four are read from the item's product, and only quantity and points accept edits, which are
 * written back into the item as Integer values.
 */
package mentor.gui.frame.vendas.campanhapontvendas.model;

import com.touchcomp.basementor.model.vo.CampanhaPontVendasItem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CampVendProdTableModel extends StandardTableModel {

    /**
     * canEdit and types are indexed by column and must keep the six entries that getColumnCount
     * reports.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, true, true};
    Class[] types = new Class[]{Long.class, String.class, String.class, String.class, Integer.class, Integer.class};

    public CampVendProdTableModel(List objects) {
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
        CampanhaPontVendasItem vo = (CampanhaPontVendasItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getProduto().getNome();
            case 3:
                // A product without a unit of measure shows an empty cell.
                return vo.getProduto().getUnidadeMedida() != null ? vo.getProduto().getUnidadeMedida().getSigla() : null;
            case 4:
                return vo.getQuantidade();
            case 5:
                return vo.getPontos();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        CampanhaPontVendasItem vo = (CampanhaPontVendasItem) getObject(rowIndex);
        switch (columnIndex) {
            case 4:
                // Edits are cast to Integer, matching the types declared for columns 4 and 5;
                // edits to any other column are ignored.
                vo.setQuantidade((Integer) aValue);
                break;
            case 5:
                vo.setPontos((Integer) aValue);
                break;
        }
    }
}
