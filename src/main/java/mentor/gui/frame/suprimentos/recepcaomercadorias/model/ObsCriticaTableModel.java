/*
 * Each divergence found in a reception is shown as four read-only cells: the product name, the
 * description of the kind of divergence, and the values recorded from the purchase order and from
 * the invoice, which the table treats as decimals.
 */
package mentor.gui.frame.suprimentos.recepcaomercadorias.model;

import com.touchcomp.basementor.model.vo.ObsCriticasRecepcaoMercadorias;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ObsCriticaTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, false};
    Class[] types = new Class[]{String.class, String.class, Double.class, Double.class};

    public ObsCriticaTableModel(List objects) {
        super(objects);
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
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ObsCriticasRecepcaoMercadorias vo = (ObsCriticasRecepcaoMercadorias) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto() != null ? vo.getProduto().getNome() : null;
            case 1:
                // The product and the kind of divergence are optional, and a missing one leaves
                // its cell empty; the order and invoice values pass through as stored.
                return vo.getCriticaRecpcaoMercadoria() != null ? vo.getCriticaRecpcaoMercadoria().getDescricao() : null;
            case 2:
                return vo.getConteudoOC();
            case 3:
                return vo.getConteudoNF();
            default:
                return null;
        }
    }
}
