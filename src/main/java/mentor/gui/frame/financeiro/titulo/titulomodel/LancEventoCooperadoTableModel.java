/*
 * Shows each LancamentoEventoCooperado of its list as one read-only row. getValueAt casts the
 * row's object and picks a field by column index, while getColumnClass gives the matching type so
 * dates and numbers get suitable renderers.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import com.touchcomp.basementor.model.vo.LancamentoEventoCooperado;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LancEventoCooperadoTableModel extends StandardTableModel {

    public LancEventoCooperadoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Indexes outside 0 to 4 fall back to Object.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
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
        // Every row object must be a LancamentoEventoCooperado, or this cast fails.
        LancamentoEventoCooperado vo = (LancamentoEventoCooperado) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataMovimento();
            case 2:
                // A missing cooperado gives an empty cell; when one is present, its cliente and
                // pessoa are read without checks, so both must be set.
                return vo.getCooperado() != null ? vo.getCooperado().getCliente().getPessoa().getNome() : null;
            case 3:
                return vo.getEventoCooperado() != null ? vo.getEventoCooperado().getDescricao() : null;
            case 4:
                return vo.getValorOperacao();
        }
        return null;
    }
}
