/*
 * Presents the fiscal models linked to a product as three columns: model identifier, model
 * description and an active check box. Each read goes through the row's ProdutoModeloFaturamento
 * to its fiscal model. The only write turns the check box back into the row's short flag, changing
 * the object held in the list.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal.modelofiscalmodel;

import com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The fiscal models of a product: the model's id and description, and whether the link is active.
 */
public class ModeloFiscalTableModel extends StandardTableModel {

    /**
     * Indexed by column, so only column 2, the active flag, can be edited; callers must keep to
     * columns 0 to 2.
     */
    boolean[] canEdit = new boolean[]{false, false, true};
    Class[] types = new Class[]{Long.class, String.class, Boolean.class};

    public ModeloFiscalTableModel(List objects) {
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
                return r.getModeloFiscalProduto().getModeloFiscal().getIdentificador();
            case 1:
                return r.getModeloFiscalProduto().getModeloFiscal().getDescricao();
            case 2:
                // A null flag or any value other than 1 shows unchecked, so 1 is the only value
                // that shows checked.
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
                // Checked stores 1 and anything else, including null, stores 0, so a null flag
                // becomes 0 once the cell is edited.
                r.setAtivo(Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0);
                break;
            default:
                break;
        }
    }
}
