/*
 * Defines the table columns for the management control grid from an ordered list of
 * ItemDetalheTabela, adding one column per item in the constructor. The same list is kept in a
 * field because the cell renderer and the inner header renderer both look up an item by column
 * index at paint time, to get its background color. The list order must therefore match the
 * table's column order, and the list should not be reordered after the model is built.
 */
package mentor.gui.frame.contabilidadegerencial.controlegerencial.model;

import contato.swing.table.column.ContatoTableColumn;

import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.auxiliar.ItemDetalheTabela;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.renderer.TableRenderer;

public class LinhasContGerColumnModel extends StandardColumnModel {

    /**
     * Shared with every TableRenderer and the header renderer, and read by column index on each
     * repaint.
     */
    private List<ItemDetalheTabela> itens;

    public LinhasContGerColumnModel(final List<ItemDetalheTabela> itens) {
        // Assigned before the loop so the list is already in place when columns and their
        // renderers are created.
        this.itens = itens;
        for (ItemDetalheTabela item : itens) {
            TableColumn column = criaColuna(item.getIndex(), item.getSize(), item.isResizeable(), item.getDescricao());
            this.addColumn(column);
        }
    }

    /**
     * Each column gets its own TableRenderer over the shared list and a header renderer, with both
     * the preferred and current width set to size in pixels.
     */
    protected TableColumn criaColuna(final int column, final int charQuantity, final boolean resizeable, final String title, final int size) {
        TableColumn col = new ContatoTableColumn(column);
        col.setCellRenderer(new TableRenderer(itens));
        col.setHeaderRenderer(new ColunmRenderer());
        col.setPreferredWidth(size);
        col.setWidth(size);
        return col;
    }

    private class ColunmRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
            // The column index passed in is used directly as a list position, so a table with more
            // columns than items throws IndexOutOfBoundsException here.
            ItemDetalheTabela item = itens.get(column);
            JLabel lbl = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            lbl.setHorizontalTextPosition(JLabel.CENTER);
            lbl.setHorizontalAlignment(JLabel.CENTER);
            lbl.setVerticalAlignment(JLabel.CENTER);
            lbl.setBackground(item.getColor());
            lbl.setMaximumSize(new Dimension(300, 40));
            lbl.setPreferredSize(new Dimension(300, 35));
            lbl.setSize(new Dimension(300, 35));
            // Hovering shows the full title, even when the column is narrower than its text.
            lbl.setToolTipText(lbl.getText());
            return lbl;
        }
    }

}
