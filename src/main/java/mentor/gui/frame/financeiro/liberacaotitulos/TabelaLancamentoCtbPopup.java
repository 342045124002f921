package mentor.gui.frame.financeiro.liberacaotitulos;

import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;

import contato.swing.ContatoTable;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.dialogs.DialogsHelper;

/**
 * The menu of a title's management entry: shows its whole history and account.
 */
public class TabelaLancamentoCtbPopup extends JPopupMenu {

    public TabelaLancamentoCtbPopup(ContatoTable tabela) {
        JMenuItem visualizar = new JMenuItem("Visualizar Lançamento");
        visualizar.addActionListener(e -> {
            LancamentoCtbGerencial l = (LancamentoCtbGerencial) tabela.getSelectedObject();
            DialogsHelper.showInfo("Plano de Conta: " + l.getPlanoContaGerencial()
                    + "\nCentro de Custo: " + (l.getCentroCusto() != null ? l.getCentroCusto() : "")
                    + "\nValor: " + l.getValor() + (l.getDebCred() != null && l.getDebCred() == 1 ? " (C)" : " (D)")
                    + "\nHistórico: " + (l.getHistorico() != null ? l.getHistorico() : ""));
        });
        add(visualizar);
    }
}
