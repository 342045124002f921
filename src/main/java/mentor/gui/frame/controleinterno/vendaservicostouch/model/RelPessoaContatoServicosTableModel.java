/*
 * Read-only table model over RelPessoaContato rows. Columns 0 to 5 list the identifier, protocol
 * number, relationship date, client name, request origin and subject. getColumnClass types them
 * Long, Long, Date and three Strings, so each column sorts and renders by its type.
 */
package mentor.gui.frame.controleinterno.vendaservicostouch.model;

import com.touchcomp.basementor.model.vo.RelPessoaContato;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class RelPessoaContatoServicosTableModel extends StandardTableModel {

    public RelPessoaContatoServicosTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return Date.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RelPessoaContato vo = (RelPessoaContato) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNrProtocolo();
            case 2:
                return vo.getDataRelacionamento();
            case 3:
                // The client name comes from the person of the client's service taker, and is null
                // when the client or the taker is absent.
                return vo.getClienteContSistemas() != null && vo.getClienteContSistemas().getTomadorPrestadorRps() != null ? vo.getClienteContSistemas().getTomadorPrestadorRps().getPessoa().getNome() : null;
            case 4:
                // Null when no request origin is set.
                return vo.getProcedenciaSolicitacaoContato() != null ? vo.getProcedenciaSolicitacaoContato().getDescricao() : null;
            case 5:
                return vo.getAssunto();
        }
        // Indices beyond 5 return null.
        return null;
    }
}
