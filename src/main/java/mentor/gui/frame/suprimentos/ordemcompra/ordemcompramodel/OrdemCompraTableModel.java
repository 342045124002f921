/*
 * Each purchase order row is shown as five read-only cells. References from the order to the buyer
 * and to the payment condition are followed to their names, and each link is checked so that a
 * missing one gives an empty cell instead of an error.
 */
package mentor.gui.frame.suprimentos.ordemcompra.ordemcompramodel;

import com.touchcomp.basementor.model.vo.OrdemCompra;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Purchase orders, read only, in the columns of OrdemCompraColumnModel: number, buyer (of the
 * quotation that made the order), payment condition, issue date and value.
 */
public class OrdemCompraTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Long.class, String.class, String.class, Date.class, Double.class};

    public OrdemCompraTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OrdemCompra o = (OrdemCompra) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return o.getIdentificador();
            case 1:
                // Each link of the order, quotation, buyer user and person chain is checked before
                // the next is read, so any missing link gives null.
                return o.getCotacaoCompra() != null && o.getCotacaoCompra().getUsuarioComprador() != null
                        && o.getCotacaoCompra().getUsuarioComprador().getPessoa() != null
                        ? o.getCotacaoCompra().getUsuarioComprador().getPessoa().getNome() : null;
            case 2:
                return o.getCondicaoPagamento() != null ? o.getCondicaoPagamento().getNome() : null;
            case 3:
                return o.getDataEmissao();
            // Every index after 3 ends up here, so column 4, and any larger index, shows the total
            // value.
            default:
                return o.getValorTotal();
        }
    }
}
