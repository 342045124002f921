/*
 * A modal dialog with one table row per map, in list order, so model row i always corresponds to
 * titulos.get(i). Confirmar validates every editable row first, then writes the changed due dates
 * and values onto the Titulo objects in the maps. showDialog blocks until the dialog is disposed.
 * It then returns the changed titles: an empty list if nothing changed, or null if the dialog was
 * cancelled or closed.
 */
package mentor.gui.frame.financeiro.titulo.atualizarvalores;

import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.Celulas;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;

/**
 * Changes the due date and value of generated titles not yet settled. The rows are HashMaps with
 * the title under "TITULO" and whether it has settlements (1) under "TITULO_BAIXADO"; only the
 * others can change.
 */
public class AtualizarValoresFrame extends JDialog {

    private final List<HashMap> titulos;
    /**
     * Stays null unless confirmar completes. That is how showDialog tells a cancel from a confirm.
     */
    private List<Titulo> alterados;
    /**
     * Columns 0 and 1 are display only. Due date and value can be edited only on rows whose title
     * has no settlements.
     */
    private final DefaultTableModel model = new DefaultTableModel(new Object[]{"Título", "Baixado", "Vencimento", "Valor"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return column >= 2 && !baixado(row);
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            // confirmar casts column 2 to Date and column 3 to Double, matching these declared
            // classes.
            return columnIndex == 2 ? Date.class : columnIndex == 3 ? Double.class : Object.class;
        }
    };

    private AtualizarValoresFrame(List<HashMap> titulos) {
        super(MainFrame.getInstance(), "Atualizar Valores dos Títulos", true);
        this.titulos = titulos;
        for (HashMap h : titulos) {
            Titulo t = (Titulo) h.get("TITULO");
            model.addRow(new Object[]{t.getIdentificador(), baixado(h) ? "Sim" : "Não", t.getDataVencimento(), t.getValor()});
        }
        ContatoPanel conteudo = new ContatoPanel();
        Celulas.addArea(conteudo, null, new JScrollPane(new JTable(model)), 0, 0, 2);
        ContatoButton btnConfirmar = new ContatoButton();
        btnConfirmar.setText("Confirmar");
        btnConfirmar.addActionListener(e -> confirmar());
        ContatoButton btnCancelar = new ContatoButton();
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(e -> dispose());
        Celulas.add(conteudo, null, btnConfirmar, 0, 1);
        Celulas.add(conteudo, null, btnCancelar, 1, 1);
        setContentPane(conteudo);
        setSize(550, 400);
        setLocationRelativeTo(null);
    }

    private static boolean baixado(HashMap h) {
        // A missing flag counts as not settled. The value is expected to be a Short.
        return h.get("TITULO_BAIXADO") != null && ((Short) h.get("TITULO_BAIXADO")) == 1;
    }

    private boolean baixado(int row) {
        return baixado(titulos.get(row));
    }

    /**
     * Writes the new due dates and values (their balance moving with the value) on the titles that
     * changed.
     */
    private void confirmar() {
        List<Titulo> ret = new ArrayList<Titulo>();
        for (int i = 0; i < titulos.size(); i++) {
            Double v = (Double) model.getValueAt(i, 3);
            // The first pass checks all editable rows before any title is touched, so an error
            // leaves every title unchanged. A missing due date, a missing value, or a value of
            // zero or less stops the confirm.
            if (!baixado(i) && (model.getValueAt(i, 2) == null || v == null || v <= 0)) {
                DialogsHelper.showError("Informe vencimento e valor do título " + ((Titulo) titulos.get(i).get("TITULO")).getIdentificador() + ".");
                return;
            }
        }
        for (int i = 0; i < titulos.size(); i++) {
            Titulo t = (Titulo) titulos.get(i).get("TITULO");
            Date venc = (Date) model.getValueAt(i, 2);
            Double valor = (Double) model.getValueAt(i, 3);
            // Settled rows are skipped, consistent with their cells being locked.
            if (baixado(i)) {
                continue;
            }
            // venc is known to be non-null after the first pass. A title with no previous due date
            // compares unequal and counts as changed.
            if (!venc.equals(t.getDataVencimento()) || !valor.equals(t.getValor())) {
                if (t.getValorSaldo() != null && t.getValor() != null) {
                    // The balance moves by the change in value. Example: value 200 and balance 80
                    // (120 settled); a new value of 250 gives 80 + 250 − 200 = 130. When either
                    // figure is null, the balance is left as is.
                    t.setValorSaldo(t.getValorSaldo() + valor - t.getValor());
                }
                t.setDataVencimento(venc);
                t.setValor(valor);
                ret.add(t);
            }
        }
        alterados = ret;
        dispose();
    }

    /**
     * The titles changed, or null when cancelled.
     */
    public static List showDialog(List titulos) {
        AtualizarValoresFrame d = new AtualizarValoresFrame(titulos);
        d.setVisible(true);
        // Since the dialog is modal, setVisible blocks here until confirmar or Cancelar disposes
        // it.
        return d.alterados;
    }
}
