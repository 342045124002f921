package mentor.gui.frame.financeiro.baixatitulo;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.ContasBaixa;
import com.touchcomp.basementor.model.vo.PlanoConta;

import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.toolbaritens.ContatoToolbarCancelButton;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;

import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.frame.framework.main.MainFrame;

/**
 * The other options of a settlement: the account (ContasBaixa) that books it instead of the
 * title's own account. Confirming with an account sets it on the settlement; confirming with
 * none takes the ContasBaixa away, so the title's account books it again.
 */
public class ContasBaixaPanel extends ContatoPanel {

    private final PlanoContaSearchFrame pnlPlanoConta = new PlanoContaSearchFrame();
    private final ContatoConfirmButton btnConfirmar = new ContatoConfirmButton();
    private final ContatoToolbarCancelButton btnCancelar = new ContatoToolbarCancelButton();
    private boolean confirmado;

    private ContasBaixaPanel() {
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 5);
        add(new ContatoLabel("Plano de Contas da Baixa"), c);
        c.gridy = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        add(pnlPlanoConta, c);
        btnConfirmar.setText("Confirmar");
        btnCancelar.setText("Cancelar");
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        c.insets = new Insets(10, 5, 5, 5);
        add(btnConfirmar, c);
        c.gridx = 1;
        add(btnCancelar, c);
    }

    /**
     * Shows the account of the settlement in a modal dialog over the main window and returns the
     * settlement, changed only when the user confirms. Both the settlement's screen and the
     * return of the payroll bank file set the account here, whatever the state of their screens.
     */
    public static BaixaTitulo showContasBaixas(BaixaTitulo baixa, int state) {
        final ContasBaixaPanel panel = new ContasBaixaPanel();
        if (baixa.getContasBaixa() != null) {
            panel.pnlPlanoConta.setAndShowCurrentObject(baixa.getContasBaixa().getPlanoConta());
        }
        final JDialog dialog = new JDialog(MainFrame.getInstance(), "Mais Opções da Baixa", true);
        panel.btnConfirmar.addActionListener(e -> {
            panel.confirmado = true;
            dialog.dispose();
        });
        panel.btnCancelar.addActionListener(e -> dialog.dispose());
        dialog.setContentPane(panel);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        if (panel.confirmado) {
            PlanoConta planoConta = (PlanoConta) panel.pnlPlanoConta.getCurrentObject();
            if (planoConta == null) {
                baixa.setContasBaixa(null);
            } else {
                ContasBaixa contas = baixa.getContasBaixa() != null ? baixa.getContasBaixa() : new ContasBaixa();
                contas.setPlanoConta(planoConta);
                baixa.setContasBaixa(contas);
            }
        }
        return baixa;
    }
}
