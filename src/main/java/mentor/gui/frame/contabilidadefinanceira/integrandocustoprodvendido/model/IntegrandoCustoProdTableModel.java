/*
 * Read-only table of IntegCustoProdVendidoItem rows for IntegrandoCustoProdColumnModel: product id
 * and name, quantity, average and total values, and the codes of the debit, credit and management
 * accounts the item is posted to.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocustoprodvendido.model;

import com.touchcomp.basementor.model.vo.IntegCustoProdVendidoItem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class IntegrandoCustoProdTableModel extends StandardTableModel {

    public IntegrandoCustoProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The account columns are String, as they show codes, not identifiers.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Columns 0 and 1 read the item's Produto without a check, so every row needs one; the
        // three account columns allow an item without that account.
        IntegCustoProdVendidoItem vo = (IntegCustoProdVendidoItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getNome();
            case 2:
                return vo.getQuantidade();
            case 3:
                return vo.getPrecoMedio();
            case 4:
                return vo.getValorTotal();
            case 5:
                // A missing debit, credit or management account leaves its code cell empty rather
                // than stopping the row from drawing.
                return vo.getPcDebito() != null ? vo.getPcDebito().getCodigo() : null;
            case 6:
                return vo.getPcCredito() != null ? vo.getPcCredito().getCodigo() : null;
            case 7:
                return vo.getPlanoContaGerencial() != null ? vo.getPlanoContaGerencial().getCodigo() : null;
        }
        return null;
    }
}
