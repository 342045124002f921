/*
 * Table model over ProdutoModeloFaturamento link rows. The product's id and name are read through
 * the link. The active flag is shown as a Boolean and written back as 1 or 0. Column 2 is the only
 * editable column and the only one setValueAt handles.
 */
package mentor.gui.frame.estoque.produto.produtomodel;

import com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The products of a fiscal model; whether each link is active is edited in the table.
 */
public class ProdutoTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, true};
    Class[] types = new Class[]{Long.class, String.class, Boolean.class};

    public ProdutoTableModel(List objects) {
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
        ProdutoModeloFaturamento r = (ProdutoModeloFaturamento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return r.getProduto().getIdentificador();
            case 1:
                return r.getProduto().getNome();
            case 2:
                // Only 1 reads as checked, so a link whose flag was never set (null) shows as
                // inactive.
                return (r.getAtivo() != null) && (r.getAtivo() == 1);
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ProdutoModeloFaturamento r = (ProdutoModeloFaturamento) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                // The explicit short casts keep the ternary's type short for setAtivo. A null or
                // non-Boolean value stores 0.
                r.setAtivo(Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0);
                break;
            default:
                break;
        }
    }
}
