/*
 * Shows titles (Titulo) as read-only rows in the six columns of TituloColumnModel. Each cell is
 * read straight from one of the title's getters.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TituloTableModel extends StandardTableModel {

    public TituloTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                // The instalment column is declared Short, so getNumParcTituloEstnota in
                // getValueAt feeds a column typed for small integers.
                return Short.class;
            case 2:
                return String.class;
            case 3:
                return Date.class;
            case 4:
                return Date.class;
            case 5:
                return Double.class;
        }
        // Indexes outside 0 to 5 report Object.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row object must be a Titulo, or this cast throws.
        Titulo vo = (Titulo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNumParcTituloEstnota();
            case 2:
                // A title without a person shows an empty cell.
                return vo.getPessoa() != null ? vo.getPessoa().getNome() : null;
            case 3:
                return vo.getDataEmissao();
            case 4:
                return vo.getDataVencimento();
            case 5:
                return vo.getValor();
        }
        // Indexes outside 0 to 5 give null, in step with getColumnClass giving Object for them.
        return null;
    }
}
