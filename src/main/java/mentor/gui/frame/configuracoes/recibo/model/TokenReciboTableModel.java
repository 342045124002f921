/*
 * Binds TokenRecibo rows to the two columns of TokenReciboColumnModel, reading key and value and
 * writing typed values back into the token.
 */
package mentor.gui.frame.configuracoes.recibo.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.configuracoes.recibo.TokenRecibo;

/**
 * Rows of receipt tokens: the key, and the value typed for it (the only editable column).
 */
public class TokenReciboTableModel extends StandardTableModel {

    public TokenReciboTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Fixed at two to match the column model, whatever the row objects hold.
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 1;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TokenRecibo token = (TokenRecibo) getObject(rowIndex);
        // Any column other than 0 gets the typed value, which stays null until the user edits that
        // cell.
        return columnIndex == 0 ? token.getChave() : token.getValor();
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Edits reaching column 0 are dropped, so the key a token was built with never changes.
        if (columnIndex == 1) {
            ((TokenRecibo) getObject(rowIndex)).setValor(aValue);
        }
    }
}
