package mentor.gui.frame.financeiro.baixatitulo;

import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.MovimentoBancario;

import contato.swing.ContatoPanel;

import java.awt.GridBagConstraints;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.Celulas;

/**
 * The bank movements (MovimentoBancario) a settlement form generated on its value account, read
 * only: date, account, in (C) or out (D), value and history.
 */
public class MovimentoBancarioBaixaTitFrame extends ContatoPanel {

    private final DefaultTableModel model = new DefaultTableModel(new Object[]{"Data", "Conta", "D/C", "Valor", "Histórico"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };

    public MovimentoBancarioBaixaTitFrame() {
        GridBagConstraints c = Celulas.constraints(0, 0);
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        add(new JScrollPane(new JTable(model)), c);
    }

    /**
     * Shows the movements of the form; a null form or one without movements empties the table.
     */
    public void currentObjectToScreen(GrupoDeBaixaFormas vo) {
        model.setRowCount(0);
        if (vo == null || vo.getMovimentoBancario() == null) {
            return;
        }
        for (MovimentoBancario m : vo.getMovimentoBancario()) {
            model.addRow(new Object[]{m.getDataLancamento(), m.getContaValor(), m.getDebCred() != null && m.getDebCred() == 1 ? "C" : "D",
                m.getValor(), m.getHistorico()});
        }
    }

    @Override
    public void clear() {
        model.setRowCount(0);
    }
}
