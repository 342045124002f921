/*
 * Shows two EstatisticasFinanceirasPessoaFrame tabs for the same person in a modal dialog over
 * MainFrame, one queried as client (tipo 0) and one as supplier (tipo 1), with a close button.
 */
package mentor.gui.frame.marketing.relacionamentopessoa;

import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoButton;
import contato.swing.ContatoTabbedPane;

import java.awt.BorderLayout;

import javax.swing.JDialog;

import mentor.exception.FrameDependenceException;
import mentor.gui.frame.framework.main.MainFrame;

/**
 * A person's financial standing both as a client and as a supplier, to judge it before releasing
 * its orders.
 */
public class EstatisticasGlobaisPessoaFrame extends JDialog {

    /**
     * Private, so the dialog is only made through showDialog, which has already rejected the null
     * person that getNome would fail on.
     */
    private EstatisticasGlobaisPessoaFrame(Pessoa pessoa) {
        super(MainFrame.getInstance(), "Estatísticas de " + pessoa.getNome(), true);
        EstatisticasFinanceirasPessoaFrame cliente = new EstatisticasFinanceirasPessoaFrame();
        // Both queries run here, before the dialog is shown.
        cliente.analiseFinanceiraPessoa(pessoa, (short) 0);
        EstatisticasFinanceirasPessoaFrame fornecedor = new EstatisticasFinanceirasPessoaFrame();
        fornecedor.analiseFinanceiraPessoa(pessoa, (short) 1);
        ContatoTabbedPane abas = new ContatoTabbedPane();
        abas.addTab("Cliente", cliente);
        abas.addTab("Fornecedor", fornecedor);
        ContatoButton btnFechar = new ContatoButton("Fechar");
        btnFechar.addActionListener(e -> dispose());
        getContentPane().add(abas, BorderLayout.CENTER);
        getContentPane().add(btnFechar, BorderLayout.SOUTH);
        pack();
        // Centred on the screen rather than on its owner.
        setLocationRelativeTo(null);
    }

    public static void showDialog(Pessoa pessoa) throws FrameDependenceException {
        if (pessoa == null) {
            throw new FrameDependenceException("Informe a pessoa.");
        }
        // The dialog is modal, so setVisible returns only after it is closed.
        new EstatisticasGlobaisPessoaFrame(pessoa).setVisible(true);
    }
}
