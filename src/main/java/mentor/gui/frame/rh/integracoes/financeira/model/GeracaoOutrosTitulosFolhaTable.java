/*
 * Maps a list of ItemOutrosTitulosFolha rows onto a read-only ten-column table. Columns 0 to 8
 * read from each item's title, and column 9 reads the item's own tipoTitulo. The canEdit and types
 * arrays are indexed by column, so they must stay the same length as getColumnCount and in step
 * with the ten columns of the column model.
 */
package mentor.gui.frame.rh.integracoes.financeira.model;

import com.touchcomp.basementor.model.vo.ItemOutrosTitulosFolha;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class GeracaoOutrosTitulosFolhaTable extends StandardTableModel {

    public GeracaoOutrosTitulosFolhaTable(List objects) {
        super(objects);
    }

    /**
     * Every entry is false, so isCellEditable rejects edits in all ten columns.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false, false, false, false, false
    };
    /**
     * Indexed by model column. Index 9 is Short, the type reported for tipoTitulo.
     */
    Class[] types = new Class[]{
        Long.class, Short.class, Date.class, Date.class, Double.class, String.class, String.class, String.class, String.class, Short.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Assumes every row object is an ItemOutrosTitulosFolha. Columns 0 to 8 also need
        // getTitulo to be non-null.
        ItemOutrosTitulosFolha vo = (ItemOutrosTitulosFolha) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTitulo().getIdentificador();
            case 1:
                return vo.getTitulo().getNumParcTituloEstnota();
            case 2:
                return vo.getTitulo().getDataVencimento();
            case 3:
                return vo.getTitulo().getDataCompetencia();
            case 4:
                return vo.getTitulo().getValor();
            case 5:
                return vo.getTitulo().getObservacao();
            case 6:
                return vo.getTitulo().getTipoDoc();
            case 7:
                return vo.getTitulo().getCarteiraCobranca();
            case 8:
                return vo.getTitulo().getCartCobrancaDestino();
            case 9:
                return vo.getTipoTitulo();
        }
        // Reached only for a column index outside 0 to 9.
        return null;
    }
}
