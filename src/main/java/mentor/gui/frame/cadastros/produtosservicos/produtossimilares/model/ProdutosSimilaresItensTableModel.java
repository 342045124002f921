/*
 * Read-only table model listing each ProdutosSimilaresItens row by its product's id and name.
 */
package mentor.gui.frame.cadastros.produtosservicos.produtossimilares.model;

import com.touchcomp.basementor.model.vo.ProdutosSimilaresItens;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProdutosSimilaresItensTableModel extends StandardTableModel {

    /**
     * Per-column flags and types, indexed by column; both hold two entries to match
     * getColumnCount, so a column index above 1 throws ArrayIndexOutOfBoundsException in
     * isCellEditable and getColumnClass.
     */
    boolean[] canEdit = new boolean[]{false, false};
    Class[] types = new Class[]{Long.class, String.class};

    public ProdutosSimilaresItensTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must hold a ProdutosSimilaresItens with a product set.
        ProdutosSimilaresItens r = (ProdutosSimilaresItens) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return r.getProduto().getIdentificador();
            case 1:
                return r.getProduto().getNome();
            default:
                return null;
        }
    }
}
