/*
 * Serves rows of TabelaPrecoPessoaProduto to a table, one product per row, in the eleven-column
 * layout of ProdTabBasePessoaColModel. getValueAt reads the row object from the inherited list on
 * each call and follows its product getters, so cells always reflect the object's current state.
 * The canEdit and types arrays are indexed by column and must stay at length 11 to agree with
 * getColumnCount; the first five columns are locked.
 */
package mentor.gui.frame.vendas.tabelaprecopessoa.model;

import com.touchcomp.basementor.model.vo.TabelaPrecoPessoaProduto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProdTabBasePessoaTabModel extends StandardTableModel {

    public ProdTabBasePessoaTabModel(List objects) {
        super(objects);
    }
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, true, true, true, true, true, true
    };
    Class[] types = new Class[]{
        Long.class, String.class, String.class, String.class, String.class, Double.class, Double.class, Double.class, Double.class, Double.class, Boolean.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Any column index outside 0 to 10 throws ArrayIndexOutOfBoundsException.
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 11;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every list element must be a TabelaPrecoPessoaProduto, or the cast throws
        // ClassCastException.
        TabelaPrecoPessoaProduto vo = (TabelaPrecoPessoaProduto) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getProduto().getNome();
            case 3:
                // Species and subspecies are read directly from the product rather than through a
                // characteristic object; a null species or subspecies throws NullPointerException.
                return vo.getProduto().getEspecie().getNome();
            case 4:
                return vo.getProduto().getSubEspecie().getNome();
            case 5:
                return vo.getPercReajuste();
            case 6:
                return vo.getPercComissao();
            case 7:
                return vo.getPercMinoracaoComissao();
            case 8:
                return vo.getPercMaxMinorComissao();
            case 9:
                return vo.getPercBonusRep();
            case 10:
                // For example, an active value of 1 shows a ticked box, while 0 or null shows an
                // unticked one, because the null check short-circuits before unboxing.
                return vo.getAtivo() != null && vo.getAtivo() == (short) 1;
        }
        return null;
    }
}
