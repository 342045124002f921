package mentor.gui.frame.contabilidadegerencial.controlegerencial.renderer;

import contato.swing.ContatoTable;

import contatocore.util.ContatoFormatUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import mentor.gui.frame.contabilidadegerencial.controlegerencial.auxiliar.ItemDetalheTabela;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.vo.ControleGerLinha;

/**
 * Renders the value cells of the management control grid. A non-null value is cast to Double,
 * shown right-aligned with two decimals, and colored from the ItemDetalheTabela at the same column
 * index, or blue and white when selected. Rows whose reference line has negrito equal to 1 are
 * drawn bold. A null value keeps the default label look.
 */
public class TableRenderer extends DefaultTableCellRenderer {

    private List<ItemDetalheTabela> itens;

    public TableRenderer(List<ItemDetalheTabela> itens) {
        this.itens = itens;
    }

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object vlr, final boolean selected, final boolean focus, final int linha, final int column) {

        JLabel lbl = (JLabel) super.getTableCellRendererComponent(table, vlr, selected, focus, linha, column);
        // Looked up by column index for every cell, including null ones, so the list must have an
        // entry for each column.
        ItemDetalheTabela item = itens.get(column);
        if (vlr != null) {
            lbl.setHorizontalAlignment(JLabel.RIGHT);
            lbl.setText(ContatoFormatUtil.formataNumero(((Double) vlr), 2));

            // Requires the table to be a ContatoTable whose row objects are ControleGerLinha.
            // Another row type fails the cast.
            ControleGerLinha linhaTabela = (ControleGerLinha) ((ContatoTable) table).getObject(linha);
            // Negrito may be null, and that is treated as not bold. The reference line itself must
            // be set, or getLinhaReferencia().getNegrito() throws.
            if (linhaTabela != null && linhaTabela.getLinhaReferencia().getNegrito() != null && linhaTabela.getLinhaReferencia().getNegrito().intValue() == 1) {
                lbl.setFont(lbl.getFont().deriveFont(Font.BOLD, 12f));
                lbl.setForeground(Color.BLACK);
            }

            // Comes after the bold step, so the selection colors replace the black foreground set
            // there, while the bold font stays.
            if (selected) {
                lbl.setBackground(Color.BLUE);
                lbl.setForeground(Color.WHITE);
            } else {
                lbl.setBackground(item.getColor());
                lbl.setForeground(Color.BLACK);
            }
        }
        return lbl;
    }
}
