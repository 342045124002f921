/*
 * Renders each row, an Object[] returned by a query, as one read-only line of text built from its
 * id and optional fields.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ClienteSelectorTableModel extends StandardTableModel {

    /**
     * Contruir um novo tablemodel
     *
     * @param objects
     */
    public ClienteSelectorTableModel(final List objects) {
        super(objects);

    }

    @Override
    public Class<?> getColumnClass(final int columnIndex) {
        return String.class;
    }

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        // Expected layout: dados[0] a non-null Long id, dados[1] always appended, dados[4] and
        // dados[5] appended after " - " only when non-null, dados[2] appended after " CNPJ: " when
        // non-null. Every column returns the same text. Example with dados[4] null: "<padded id> -
        // <dados[1]> - <dados[5]> CNPJ: <dados[2]>".
        Object[] dados = (Object[]) getObject(rowIndex);
        Long id = (Long) dados[0];
        StringBuilder sb = new StringBuilder();
        sb.append(ToolString.completaEspacos(id.toString(), 7, true))
                .append(" - ").append(dados[1]);

        if (dados[4] != null) {
            sb.append(" - ")
                    .append(dados[4]);
        }

        if (dados[5] != null) {
            sb.append(" - ")
                    .append(dados[5]);
        }

        if (dados[2] != null) {
            sb.append(" CNPJ: ")
                    .append(dados[2]);
        }
        return sb.toString();
    }

}
