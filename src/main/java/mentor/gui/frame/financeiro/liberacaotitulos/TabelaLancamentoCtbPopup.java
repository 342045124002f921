/*
 * Popup with one item for a table of LancamentoCtbGerencial rows. On click it takes the selected
 * entry's PlanoContaGerencial and passes it, with the management-account DAO, to GoResourceImp. An
 * ExceptionService from that call is logged and shown to the user instead of being thrown on.
 */
package mentor.gui.frame.financeiro.liberacaotitulos;

import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;

import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.GoResourceImp;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Context menu of the management entries of a title: opens the management account of the
 * selected entry in the screen that the program maps to it.
 */
public class TabelaLancamentoCtbPopup extends JPopupMenu implements ActionListener {

    private static final Logger logger = Logger.getLogger(TabelaLancamentoCtbPopup.class);
    private JMenuItem irParaPlanoConta;
    private ContatoTable tabela;

    public TabelaLancamentoCtbPopup(ContatoTable tabela) {
        // Unlike the title popup, no access check guards this item, so it is added for every user.
        irParaPlanoConta = new JMenuItem("Ir para o Plano de Contas Gerencial");
        irParaPlanoConta.addActionListener(this);
        add(irParaPlanoConta);
        this.tabela = tabela;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(irParaPlanoConta)) {
            irParaPlanoConta();
        }
    }

    private void irParaPlanoConta() {
        LancamentoCtbGerencial lancamento = (LancamentoCtbGerencial) tabela.getSelectedObject();
        try {
            new GoResourceImp().goToResource(DAOFactory.getInstance().getPlanoContaGerencialDAO(), lancamento.getPlanoContaGerencial());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
