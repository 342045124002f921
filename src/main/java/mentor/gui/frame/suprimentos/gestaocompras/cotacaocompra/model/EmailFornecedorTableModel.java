/*
 * Shows the recipients of a quotation e-mail as two string columns, reading each row as a map and
 * turning its billing unit into a readable label.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The addresses the quotation is sent to: rows are maps with the supplier's billing unit under
 * "unidadeFatFornecedor" and the address under "email", read only.
 */
public class EmailFornecedorTableModel extends StandardTableModel {

    public EmailFornecedorTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows must be HashMaps, or this cast fails.
        HashMap h = (HashMap) getObject(rowIndex);
        if (columnIndex == 0) {
            UnidadeFatFornecedor u = (UnidadeFatFornecedor) h.get("unidadeFatFornecedor");
            if (u == null) {
                return null;
            }
            // When there is a supplier person, the label is the person's name, followed by " - "
            // and the unit description when one is set. Name N and description D give "N - D", or
            // just "N" when D is null. Without a person, the label falls back to the description
            // alone.
            return u.getFornecedor() != null && u.getFornecedor().getPessoa() != null
                    ? u.getFornecedor().getPessoa().getNome() + (u.getDescricao() != null ? " - " + u.getDescricao() : "") : u.getDescricao();
        }
        return (String) h.get("email");
    }
}
