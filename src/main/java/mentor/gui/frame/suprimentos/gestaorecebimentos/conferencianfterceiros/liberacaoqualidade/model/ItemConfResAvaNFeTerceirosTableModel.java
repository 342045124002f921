/*
 * Read-only table model of the quality-release summary items (ConfNFTercResAvaItens). Each row
 * shows the product id and name and the colour name, all reached through the item's grid colour,
 * then the item's quantity and checked quantity.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoqualidade.model;

import com.touchcomp.basementor.model.vo.ConfNFTercResAvaItens;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemConfResAvaNFeTerceirosTableModel extends StandardTableModel {

    /**
     * No column is editable and setValueAt is not overridden, so the summary only displays values.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false};
    Class[] types = new Class[]{Long.class, String.class, String.class, Double.class, Double.class};

    public ItemConfResAvaNFeTerceirosTableModel(List objects) {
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
        return canEdit[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ConfNFTercResAvaItens vo = (ConfNFTercResAvaItens) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row needs its grid colour, product grid, product and colour set to render,
                // because columns 0 to 2 follow that chain.
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 2:
                return vo.getGradeCor().getCor().getNome();
            case 3:
                return vo.getQuantidade();
            case 4:
                return vo.getQuantidadeConferida();
            default:
                return null;
        }
    }
}
