/*
 * Lists EmailPessoa recipients as read-only rows holding a display label and the address. Column
 * count, types and editability come from two parallel static arrays, so both must keep the same
 * length.
 */
package mentor.gui.frame.businessintelligence.envioemailbusinessitelligence.model;

import com.touchcomp.basementor.model.vo.EmailPessoa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EmailPessoaEnvioBusinessIntelligenceTableModel extends StandardTableModel {

    /**
     * Indexed by column; its length also sets getColumnCount.
     */
    private static final Boolean[] editable = new Boolean[]{
        false, false};

    private static final Class[] columnClass = new Class[]{String.class, String.class};

    public EmailPessoaEnvioBusinessIntelligenceTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return editable.length;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnClass[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EmailPessoa vo = (EmailPessoa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The label is the person's name from the complement, followed by " / " and the
                // description when that is non-empty: name X with description Compras gives "X /
                // Compras", while a null or empty description gives just "X".
                return ((vo.getDescricao() != null) && (!vo.getDescricao().isEmpty())) ? vo.getComplemento().getPessoa().getNome() + " / " + vo.getDescricao() : vo.getComplemento().getPessoa().getNome();
            case 1:
                return vo.getEmail();
        }
        return null;
    }

}
