/*
 * Maps each Cte row to eight read-only cells by column index. It declares Long, Date and Short for
 * the number, issue date and status columns so the table can render them by type, and String for
 * every other column.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.Cte;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only list of CT-e in the order of CteColumnModel: series, number, issue date, the client
 * who pays, sender, recipient, the status code and its description.
 */
public class CteTableModel extends StandardTableModel {

    public CteTableModel(List objects) {
        super(objects);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Cte cte = (Cte) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return cte.getSerie();
            case 1:
                return cte.getNumero();
            case 2:
                return cte.getDataEmissao();
            case 3:
                // Only the tomador is null-checked; once it is set, its cliente and pessoa are
                // read straight through.
                return cte.getClienteTomador() != null ? cte.getClienteTomador().getCliente().getPessoa().getNome() : null;
            case 4:
                // Sender and recipient each need both the RemetenteDestinatario and their own
                // person, and if either is missing the cell is empty.
                return cte.getRemetenteDestinatario() != null && cte.getRemetenteDestinatario().getPessoaRemetente() != null
                        ? cte.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getPessoa().getNome() : null;
            case 5:
                return cte.getRemetenteDestinatario() != null && cte.getRemetenteDestinatario().getPessoaDestinatario() != null
                        ? cte.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getPessoa().getNome() : null;
            case 6:
                return cte.getCteInfo() != null ? cte.getCteInfo().getStatus() : null;
            case 7:
                return cte.getCteInfo() != null ? cte.getCteInfo().getMotivo() : null;
            default:
                return null;
        }
    }

    /**
     * Each type must match what getValueAt returns at that index; for example, column 1 returns
     * getNumero and is declared Long. The table chooses its renderer from this type.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 1:
                return Long.class;
            case 2:
                return Date.class;
            case 6:
                return Short.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        // This must equal the number of cases in getValueAt: eight, indices 0 to 7.
        return 8;
    }
}
