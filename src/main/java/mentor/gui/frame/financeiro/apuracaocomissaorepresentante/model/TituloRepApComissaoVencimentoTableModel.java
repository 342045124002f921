/*
 * Shows the titles of a representative's commission apuração in a read-only table, with one row
 * per ApuracaoComissaoRepresentanteTitulosVenc. Each column reads through the row's
 * TituloRepresentante and that representative's Titulo: identifier, installment, issue and due
 * dates, person name, value, commission base and commission percentage.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model;

import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentanteTitulosVenc;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TituloRepApComissaoVencimentoTableModel extends StandardTableModel {

    public TituloRepApComissaoVencimentoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The class order here must stay in step with the columns in getValueAt, so that dates,
        // numbers and text are rendered and sorted by their type; any other index falls back to
        // Object.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Short.class;
            case 2:
                return Date.class;
            case 3:
                return Date.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row passed to the constructor must be an ApuracaoComissaoRepresentanteTitulosVenc,
        // or this cast fails when the cell is drawn.
        ApuracaoComissaoRepresentanteTitulosVenc vo = (ApuracaoComissaoRepresentanteTitulosVenc) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTituloRepresentante().getTitulo().getIdentificador();
            case 1:
                return vo.getTituloRepresentante().getTitulo().getNumParcTituloEstnota();
            case 2:
                return vo.getTituloRepresentante().getTitulo().getDataEmissao();
            case 3:
                return vo.getTituloRepresentante().getTitulo().getDataVencimento();
            case 4:
                // A title without a person shows an empty cell instead of failing on getNome.
                return vo.getTituloRepresentante().getTitulo().getPessoa() != null ? vo.getTituloRepresentante().getTitulo().getPessoa().getNome() : null;
            case 5:
                return vo.getTituloRepresentante().getTitulo().getValor();
            case 6:
                return vo.getTituloRepresentante().getVrBCComissao();
            case 7:
                return vo.getTituloRepresentante().getPercComissao();
        }
        // Indexes past column 7 give an empty cell.
        return null;
    }
}
