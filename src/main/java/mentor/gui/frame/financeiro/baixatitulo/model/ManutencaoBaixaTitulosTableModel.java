/*
 * Wraps write-off records (BaixaTitulo) as table rows, but every cell reads from or writes to the
 * title that each record points to. Only columns 6 and 7 are editable. setValueAt casts the edited
 * value to TipoDoc or SituacaoTitulo and stores it on that title object. Nothing in this class
 * persists the change.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.SituacaoTitulo;
import com.touchcomp.basementor.model.vo.TipoDoc;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The titles of write-offs, whose financial document type and situation are changed in the cells.
 */
public class ManutencaoBaixaTitulosTableModel extends StandardTableModel {

    public ManutencaoBaixaTitulosTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Date.class;
            case 3:
                return Date.class;
            case 4:
                return Double.class;
            case 5:
                return String.class;
            case 6:
                // Columns 6 and 7 hold entity objects rather than a plain type. Whatever editor
                // these columns use must hand back a TipoDoc or a SituacaoTitulo, because
                // setValueAt casts to those types.
                return Object.class;
            case 7:
                return Object.class;
            case 8:
                return Double.class;
        }
        // Indexes outside 0 to 8 fall back to Object.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only document type and situation can be changed. Every other column, including the
        // balance in 8, is display only.
        switch (columnIndex) {
            case 6:
            case 7:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a BaixaTitulo that carries a title, since every case reads through
        // getTitulo.
        BaixaTitulo vo = (BaixaTitulo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTitulo().getIdentificador();
            case 1:
                // A title without a person yields an empty cell.
                return vo.getTitulo().getPessoa() != null ? vo.getTitulo().getPessoa().getNome() : null;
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
                return vo.getTitulo().getSituacaoTitulo();
            case 8:
                return vo.getTitulo().getValorSaldo();
        }
        // Indexes outside 0 to 8 give null.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Edits on any column other than 6 or 7 are silently ignored. A value of the wrong type in
        // those two columns fails the cast with ClassCastException.
        BaixaTitulo vo = (BaixaTitulo) getObject(row);
        switch (column) {
            case 6:
                vo.getTitulo().setTipoDoc((TipoDoc) aValue);
                break;
            case 7:
                vo.getTitulo().setSituacaoTitulo((SituacaoTitulo) aValue);
                break;
        }
    }
}
