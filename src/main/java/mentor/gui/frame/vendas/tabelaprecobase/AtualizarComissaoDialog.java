/*
 * Shows the given commission bands in an editable table whose rows are the maps themselves.
 * Adicionar appends a new active band with zero values, Remover deletes the selected rows, and
 * Confirmar commits any open cell edit and returns the table's rows. ComissaoTableModel maps the
 * four columns onto the map keys, turning the Short ATIVO into a check box and back.
 */
package mentor.gui.frame.vendas.tabelaprecobase;

import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.main.MainFrame;

/**
 * Edits the commission bands of a product in a price table: each band, from an initial to a final
 * sale value, pays a commission percentage while active. The rows are maps with the keys
 * VALOR_INICIAL, VALOR_FINAL, PERC_COMISSAO, ATIVO (Short) and IDENTIFICADOR, kept from the band
 * they came from.
 */
public class AtualizarComissaoDialog extends ContatoDialog {

    private final ContatoTable tblComissoes = new ContatoTable();
    /**
     * Null until Confirmar runs, so a cancel or a closed window returns null.
     */
    private List<HashMap> resultado;

    private AtualizarComissaoDialog(List dados, Produto produto) {
        super(MainFrame.getInstance(), true);
        setTitle("Comissões do produto " + produto);
        // The model starts with no list and the rows are added next. dados must not be null, and
        // only the list is copied, so cell edits write into the caller's maps.
        tblComissoes.setModel(new ComissaoTableModel(null));
        tblComissoes.setColumnModel(new ComissaoColumnModel());
        tblComissoes.addRows(new ArrayList(dados), false);
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblComissoes);
        ContatoButton btnAdicionar = new ContatoButton("Adicionar");
        btnAdicionar.addActionListener(e -> {
            // A new band carries no IDENTIFICADOR key, unlike bands passed in that had one.
            HashMap h = new HashMap();
            h.put("VALOR_INICIAL", 0.0);
            h.put("VALOR_FINAL", 0.0);
            h.put("PERC_COMISSAO", 0.0);
            h.put("ATIVO", (short) 1);
            tblComissoes.addRow(h);
        });
        ContatoButton btnRemover = new ContatoButton("Remover");
        btnRemover.addActionListener(e -> tblComissoes.deleteSelectedRowsFromStandardTableModel());
        ContatoButton btnConfirmar = new ContatoButton("Confirmar");
        btnConfirmar.addActionListener(e -> {
            // Stops an edit still open in a cell so its value is written into the map before the
            // rows are collected.
            if (tblComissoes.getCellEditor() != null) {
                tblComissoes.getCellEditor().stopCellEditing();
            }
            // A new list holding the same maps, so later table changes don't alter the returned
            // list.
            resultado = new ArrayList<>(tblComissoes.getObjects());
            dispose();
        });
        ContatoButton btnCancelar = new ContatoButton("Cancelar");
        btnCancelar.addActionListener(e -> dispose());
        ContatoPanel botoes = new ContatoPanel();
        botoes.add(btnAdicionar);
        botoes.add(btnRemover);
        botoes.add(btnConfirmar);
        botoes.add(btnCancelar);
        ContatoPanel panel = new ContatoPanel(new BorderLayout());
        panel.add(scroll, BorderLayout.CENTER);
        panel.add(botoes, BorderLayout.SOUTH);
        setContentPane(panel);
        setSize(600, 350);
        setLocationRelativeTo(null);
    }

    /**
     * Blocks until the dialog is closed: every band when confirmed, null when cancelled.
     */
    public static List<HashMap> showDialog(List dados, Produto produto) {
        AtualizarComissaoDialog d = new AtualizarComissaoDialog(dados, produto);
        d.setVisible(true);
        return d.resultado;
    }

    private static class ComissaoTableModel extends StandardTableModel {

        /**
         * The column index selects the key; column 3 is ATIVO.
         */
        private static final String[] CHAVES = {"VALOR_INICIAL", "VALOR_FINAL", "PERC_COMISSAO", "ATIVO"};

        ComissaoTableModel(List objects) {
            super(objects);
        }

        @Override
        public int getColumnCount() {
            return 4;
        }

        @Override
        public Class getColumnClass(int columnIndex) {
            // Boolean for the active column lets the table show a check box; the value columns are
            // Double.
            return columnIndex == 3 ? Boolean.class : Double.class;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return true;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            Object valor = ((HashMap) getObject(rowIndex)).get(CHAVES[columnIndex]);
            if (columnIndex == 3) {
                // ATIVO is stored as a Short: 1 reads as true, and 0 or a missing key reads as
                // false.
                return valor != null && ((Short) valor) == 1;
            }
            return valor;
        }

        @Override
        public void setValueAt(Object value, int rowIndex, int columnIndex) {
            HashMap h = (HashMap) getObject(rowIndex);
            if (columnIndex == 3) {
                // Writes the check box back as Short 1 or 0, keeping the map's type. Other columns
                // store the edited value as it comes.
                h.put("ATIVO", Boolean.TRUE.equals(value) ? (short) 1 : (short) 0);
            } else {
                h.put(CHAVES[columnIndex], value);
            }
        }
    }

    private static class ComissaoColumnModel extends StandardColumnModel {

        ComissaoColumnModel() {
            addColumn(criaColuna(0, 20, true, "Valor Inicial", new ContatoDoubleTextField(2)));
            addColumn(criaColuna(1, 20, true, "Valor Final", new ContatoDoubleTextField(2)));
            addColumn(criaColuna(2, 20, true, "% Comissão", new ContatoDoubleTextField(2)));
            // Indexes 0 to 3 follow the CHAVES order in ComissaoTableModel.
            addColumn(criaColuna(3, 10, true, "Ativo"));
        }
    }
}
