/*
 * Shows RelPessoaContato records as a read-only seven-column grid. The numeric priority becomes a
 * label, the finalizado flag becomes a boolean, and linked origin and user objects become text.
 * Null checks on the linked objects leave cells empty instead of throwing.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import com.touchcomp.basementor.model.vo.RelPessoaContato;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class UltRelacionamentoTableModel extends StandardTableModel {

    public UltRelacionamentoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 3 is typed Boolean so the table can render the solved flag as a check box.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Boolean.class;
            case 4:
                return Date.class;
            case 5:
                return String.class;
            case 6:
                return Date.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RelPessoaContato vo = (RelPessoaContato) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNrProtocolo();
            case 1:
                // A record with no origin object yields an empty cell.
                if (vo.getProcedenciaSolicitacaoContato() != null) {
                    return vo.getProcedenciaSolicitacaoContato().getDescricao();
                }
                return null;
            case 2:
                // Uses the same mapping as AgendRelContTableModel: 2 gives Alta, 1 gives Média, 0
                // gives Baixa, and null or any other value gives an empty cell.
                if (vo.getPrioridade() != null) {
                    if (vo.getPrioridade() == 2) {
                        return "Alta";
                    } else if (vo.getPrioridade() == 1) {
                        return "Média";
                    } else if (vo.getPrioridade() == 0) {
                        return "Baixa";
                    }
                }
                return null;
            case 3:
                // A record counts as solved only when finalizado is exactly 1.
                return vo.getFinalizado() != null && vo.getFinalizado() == 1;
            case 4:
                return vo.getDataRelacionamento();
            case 5:
                if (vo.getUsuarioCliContSistemas() != null) {
                    // The user is null-checked, but that user's person is assumed to be set.
                    return vo.getUsuarioCliContSistemas().getPessoa().getNome();
                }
                return null;
            case 6:
                // The solution date is hidden unless finalizado is 1, so a date stored on an
                // unfinished record is not shown.
                if (vo.getFinalizado() != null && vo.getFinalizado() == 1) {
                    return vo.getDataFinalizacao();
                }
                return null;
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        // Must equal the seven headers in UltRelacionamentoColumnModel.
        return 7;
    }
}
