/*
 * Read-only table model whose three columns all come from the TributacaoItem linked to each
 * TributacaoItemProduto row. No cell is editable and setValueAt is not overridden here.
 */
package mentor.gui.frame.estoque.produto.model;

import com.touchcomp.basementor.model.vo.TributacaoItemProduto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The tax items of a product for the fiscal coupon: the item and the company it belongs to.
 */
public class TributacaoItemProdutoCupomFiscalTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false};
    Class[] types = new Class[]{Long.class, String.class, String.class};

    public TributacaoItemProdutoCupomFiscalTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TributacaoItemProduto r = (TributacaoItemProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Every column reads through getTributacaoItem(), so each row needs that link set
                // or the cell lookup fails.
                return r.getTributacaoItem().getIdentificador();
            case 1:
                return r.getTributacaoItem().getDescricao();
            case 2:
                // String.valueOf gives the company's toString text. A null company comes out as
                // the text null rather than an exception.
                return String.valueOf(r.getTributacaoItem().getEmpresa());
            default:
                return null;
        }
    }
}
