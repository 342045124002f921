package mentor.gui.frame.financeiro.baixatitulo;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.ContasBaixa;
import com.touchcomp.basementor.model.vo.PlanoConta;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;

import javax.swing.JDialog;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * The accounts of one settlement (ContasBaixa): the account its value is posted to instead of the
 * title's. Shown in a dialog; in state 0 (browsing) it is read only.
 */
public class ContasBaixaPanel extends ContatoPanel {

    private static final Logger logger = Logger.getLogger(ContasBaixaPanel.class);
    private final PlanoContaSearchFrame pnlPlanoConta = new PlanoContaSearchFrame();

    private ContasBaixaPanel(BaixaTitulo baixa) {
        pnlPlanoConta.getLblCustom().setText("Conta da Baixa (vazio: a do título)");
        Celulas.add(this, null, pnlPlanoConta, 0, 0);
        if (baixa.getContasBaixa() != null) {
            pnlPlanoConta.setAndShowCurrentObject(baixa.getContasBaixa().getPlanoConta());
        }
    }

    /**
     * Opens the dialog for the settlement. On confirm (with state other than 0) the chosen account
     * is saved as the settlement's accounts; the settlement is returned.
     */
    public static BaixaTitulo showContasBaixas(BaixaTitulo baixa, int state) {
        ContasBaixaPanel p = new ContasBaixaPanel(baixa);
        JDialog d = new JDialog(MainFrame.getInstance(), "Contas da Baixa do Título", true);
        ContatoPanel conteudo = new ContatoPanel();
        Celulas.add(conteudo, null, p, 0, 0);
        ContatoButton ok = new ContatoButton();
        ok.setText(state == 0 ? "Fechar" : "Confirmar");
        ok.addActionListener(e -> {
            if (state != 0 && !p.confirmar(baixa)) {
                return;
            }
            d.dispose();
        });
        Celulas.add(conteudo, null, ok, 0, 1);
        p.pnlPlanoConta.setEnabled(state != 0);
        d.setContentPane(conteudo);
        d.pack();
        d.setLocationRelativeTo(null);
        d.setVisible(true);
        return baixa;
    }

    private boolean confirmar(BaixaTitulo baixa) {
        PlanoConta conta = (PlanoConta) pnlPlanoConta.getCurrentObject();
        ContasBaixa c = baixa.getContasBaixa() != null ? baixa.getContasBaixa() : new ContasBaixa();
        c.setPlanoConta(conta);
        try {
            baixa.setContasBaixa((ContasBaixa) Service.simpleSave(DAOFactory.getInstance().getContasBaixaDAO(), c));
            return true;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar as contas da baixa.\n" + ex.getMessage());
            return false;
        }
    }
}
