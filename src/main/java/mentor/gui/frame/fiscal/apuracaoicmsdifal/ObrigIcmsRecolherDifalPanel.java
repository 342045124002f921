/*
 * Modal dialog over the main frame that lists the obligations of each given apuração for editing.
 * The constructor flattens them into table rows and into obrigacoes in the same order, so row i
 * and obrigacoes.get(i) are the same obligation. Confirmar writes each row's description and value
 * back into those objects and closes the dialog.
 */
package mentor.gui.frame.fiscal.apuracaoicmsdifal;

import com.touchcomp.basementor.model.vo.ApuracaoIcmsDifalOrigemDestinoUF;
import com.touchcomp.basementor.model.vo.ItemObrigIcmsDifalRecolher;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.Celulas;
import mentor.gui.frame.framework.main.MainFrame;

/**
 * The DIFAL obligations to collect of each state of an apuração, for the user to check their
 * description and value before they are kept.
 */
public class ObrigIcmsRecolherDifalPanel extends JDialog {

    /**
     * Index-aligned with the table model's rows. No rows are added or removed after the
     * constructor, which keeps the pairing in confirmar intact.
     */
    private final List<ItemObrigIcmsDifalRecolher> obrigacoes = new ArrayList<ItemObrigIcmsDifalRecolher>();
    private final DefaultTableModel model = new DefaultTableModel(new Object[]{"UF", "Descrição", "Valor"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            // The UF column stays locked; description and value can be edited.
            return column > 0;
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            // Declaring Double for the value column makes JTable use a numeric editor and
            // renderer.
            return columnIndex == 2 ? Double.class : String.class;
        }
    };

    private ObrigIcmsRecolherDifalPanel(List<ApuracaoIcmsDifalOrigemDestinoUF> apuracoes) {
        super(MainFrame.getInstance(), "Obrigações de ICMS DIFAL a Recolher", true);
        for (ApuracaoIcmsDifalOrigemDestinoUF ap : apuracoes) {
            // Apurações without an obligation list add no rows.
            if (ap.getObrigacoesRecolher() == null) {
                continue;
            }
            for (ItemObrigIcmsDifalRecolher ob : ap.getObrigacoesRecolher()) {
                obrigacoes.add(ob);
                model.addRow(new Object[]{ap.getUf() != null ? ap.getUf().getSigla() : null, ob.getDescricaoComp(), ob.getValor()});
            }
        }
        ContatoPanel conteudo = new ContatoPanel();
        JTable tabela = new JTable(model);
        Celulas.addArea(conteudo, null, new JScrollPane(tabela), 0, 0, 1);
        ContatoButton btnConfirmar = new ContatoButton();
        btnConfirmar.setText("Confirmar");
        btnConfirmar.addActionListener(e -> {
            // A cell still being edited is committed first; if its editor refuses the text, the
            // dialog stays open.
            if (tabela.isEditing() && !tabela.getCellEditor().stopCellEditing()) {
                return;
            }
            confirmar();
        });
        Celulas.add(conteudo, null, btnConfirmar, 0, 1);
        setContentPane(conteudo);
        setSize(500, 350);
        setLocationRelativeTo(null);
    }

    private void confirmar() {
        for (int i = 0; i < obrigacoes.size(); i++) {
            obrigacoes.get(i).setDescricaoComp((String) model.getValueAt(i, 1));
            Double valor = (Double) model.getValueAt(i, 2);
            // A missing, zero or negative value is stored as 0.0, so -10.0 becomes 0.0.
            obrigacoes.get(i).setValor(valor != null && valor > 0 ? valor : 0.0);
        }
        dispose();
    }

    /**
     * The apurações, with their obligations as confirmed (unchanged when the dialog is closed).
     */
    public static List<ApuracaoIcmsDifalOrigemDestinoUF> showApuracoes(List<ApuracaoIcmsDifalOrigemDestinoUF> apuracoes) {
        // The dialog is modal, so setVisible returns only after it closes; the returned list is
        // the one passed in.
        new ObrigIcmsRecolherDifalPanel(apuracoes).setVisible(true);
        return apuracoes;
    }
}
