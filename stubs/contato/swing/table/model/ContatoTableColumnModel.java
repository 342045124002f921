/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing.table.model;

import contato.swing.table.column.ContatoTableColumn;
import contato.swing.table.edit.ContatoTableCellEditor;

import java.awt.FontMetrics;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * Column model built column by column with criaColuna.
 */
public class ContatoTableColumnModel extends DefaultTableColumnModel {

    /**
     * A column showing the model column of that index. Its width is the larger of the title and
     * of the given number of characters, at two thirds of the width of a "0" each.
     */
    public TableColumn criaColuna(int columnIndex, int charQuantity, boolean resizable, String title) {
        JLabel label = new JLabel();
        FontMetrics fm = label.getFontMetrics(label.getFont());
        int width = Math.max(title.length(), charQuantity) * fm.stringWidth("0") / 3 * 2;
        TableColumn column = new ContatoTableColumn(columnIndex);
        column.setIdentifier(columnIndex);
        column.setHeaderValue(title);
        column.setPreferredWidth(width);
        column.setWidth(width);
        column.setResizable(resizable);
        return column;
    }

    /**
     * As above, edited through the given field.
     */
    public TableColumn criaColuna(int columnIndex, int charQuantity, boolean resizable, String title, JTextField editor) {
        TableColumn column = criaColuna(columnIndex, charQuantity, resizable, title);
        column.setCellEditor(new ContatoTableCellEditor(editor));
        return column;
    }
}
