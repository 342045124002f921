/*
 * Serves rows of TabelaPrecoPessoaGrupoProdutos to a table, one group per row, in the ten-column
 * layout of GrupoProdTabBasePessoaColumnModel. Each getValueAt call reads the row object from the
 * inherited list and follows its getters, so cells always reflect the object's current state. The
 * canEdit and types arrays are indexed by column and must stay at length 10 to agree with
 * getColumnCount; columns 4 to 9 are marked editable.
 */
package mentor.gui.frame.vendas.tabelaprecopessoa.model;

import com.touchcomp.basementor.model.vo.TabelaPrecoPessoaGrupoProdutos;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class GrupoProdTabBasePessoaTableModel extends StandardTableModel {

    public GrupoProdTabBasePessoaTableModel(List objects) {
        super(objects);
    }
    /**
     * The first four columns are descriptive and locked; the percentage columns and the active
     * flag are editable.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, true, true, true, true, true, true
    };
    /**
     * Declaring column 9 as Boolean lets Swing's default renderer draw it as a check box.
     */
    Class[] types = new Class[]{
        Long.class, String.class, String.class, String.class, Double.class, Double.class, Double.class, Double.class, Double.class, Boolean.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Any column index outside 0 to 9 throws ArrayIndexOutOfBoundsException, because the array
        // has exactly ten entries.
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 10;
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
        // Every element of the list must be a TabelaPrecoPessoaGrupoProdutos, or the cast throws
        // ClassCastException.
        TabelaPrecoPessoaGrupoProdutos vo = (TabelaPrecoPessoaGrupoProdutos) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                return vo.getGrupoProdutos().getIdentificador();
            case 1:
                return vo.getGrupoProdutos().getDescricao();
            case 2:
                // Goes through the group's characteristic to reach species and subspecies; a null
                // link anywhere in the chain throws NullPointerException.
                return vo.getGrupoProdutos().getCaracteristicaGrupoProd().getEspecie().getNome();
            case 3:
                return vo.getGrupoProdutos().getCaracteristicaGrupoProd().getSubEspecie().getNome();
            case 4:
                return vo.getPercReajuste();
            case 5:
                return vo.getPercComissao();
            case 6:
                return vo.getPercMinoracaoComissao();
            case 7:
                return vo.getPercMaxMinorComissao();
            case 8:
                return vo.getPercBonusRep();
            case 9:
                // The flag is stored as a short. For example, 1 gives true, while 0 or null gives
                // false, because the null check short-circuits before unboxing.
                return vo.getAtivo() != null && vo.getAtivo() == (short) 1;
        }
        // Only reached for a column index outside the switch, which yields an empty cell.
        return null;
    }
}
