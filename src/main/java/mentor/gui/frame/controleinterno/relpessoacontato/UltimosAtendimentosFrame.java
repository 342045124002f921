/*
 * Shows a modal list of a client's latest contact relationships and returns the one the attendant
 * picks. showDialog builds an HQL query on the client and, when given, the user. It orders the
 * rows by newest date, with the identifier breaking ties, caps them at QUANTIDADE and hands the
 * list to the private constructor. The constructor fills a read-only table. Selecionar stores the
 * selected row in result and disposes, while Fechar disposes and leaves result null. The dialog is
 * modal, so setVisible blocks until it is disposed, and showDialog reads result only after the
 * user has acted.
 */
package mentor.gui.frame.controleinterno.relpessoacontato;

import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.UsuarioClienteContSistemas;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.controleinterno.relpessoacontato.model.UltRelacionamentoColumnModel;
import mentor.gui.frame.controleinterno.relpessoacontato.model.UltRelacionamentoTableModel;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * The latest services given to a client (to its user, when one is given), newest first, for the
 * attendant to pick one.
 */
public class UltimosAtendimentosFrame extends JDialog {

    /**
     * Upper bound on the rows fetched, applied through setMaxResults; with 120 matching records
     * only the 50 newest reach the table.
     */
    private static final int QUANTIDADE = 50;
    private final ContatoTable tblAtendimentos = new ContatoTable();
    /**
     * Stays null unless Selecionar finds a selected row; showDialog returns it once the modal
     * dialog has closed.
     */
    private RelPessoaContato result;

    private UltimosAtendimentosFrame(List atendimentos) {
        super(MainFrame.getInstance(), "Últimos Atendimentos", true);
        // The model starts on an empty list; the fetched rows are appended by addRows below, after
        // the column model and read-only mode are set.
        tblAtendimentos.setModel(new UltRelacionamentoTableModel(new ArrayList()));
        tblAtendimentos.setColumnModel(new UltRelacionamentoColumnModel());
        tblAtendimentos.setReadOnly();
        tblAtendimentos.addRows(atendimentos, false);
        JScrollPane scroll = new JScrollPane(tblAtendimentos);
        scroll.setPreferredSize(new Dimension(800, 350));
        getContentPane().add(scroll, BorderLayout.CENTER);
        ContatoButton btnSelecionar = new ContatoButton();
        btnSelecionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnSelecionar.setText("Selecionar");
        btnSelecionar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Assigned before the null check, so a click with nothing selected leaves result
                // null and keeps the dialog open behind the error message.
                result = (RelPessoaContato) tblAtendimentos.getSelectedObject();
                if (result == null) {
                    DialogsHelper.showError("Selecione um atendimento.");
                    return;
                }
                dispose();
            }
        });
        ContatoButton btnFechar = new ContatoButton();
        btnFechar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnFechar.setText("Fechar");
        btnFechar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        ContatoPanel pnlBotoes = new ContatoPanel();
        pnlBotoes.add(btnSelecionar);
        pnlBotoes.add(btnFechar);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * The service picked, or null when closed; nothing is shown without a client.
     */
    public static RelPessoaContato showDialog(ClienteContSistemas cliente, UsuarioClienteContSistemas usuario) {
        if (cliente == null) {
            DialogsHelper.showError("Primeiro, informe o cliente.");
            return null;
        }
        // The user clause must stay paired with the setParameter for usuario below, because
        // Hibernate rejects a query whose named parameters and bindings don't match.
        String hql = "from RelPessoaContato r where r.clienteContSistemas = :cliente"
                + (usuario != null ? " and r.usuarioCliContSistemas = :usuario" : "")
                + " order by r.dataRelacionamento desc, r.identificador desc";
        org.hibernate.query.Query q = CoreBdUtil.getInstance().getSession().createQuery(hql).setParameter("cliente", cliente);
        if (usuario != null) {
            q.setParameter("usuario", usuario);
        }
        // setMaxResults is applied before list, so the limit goes into the query itself rather
        // than trimming a full result.
        UltimosAtendimentosFrame d = new UltimosAtendimentosFrame(q.setMaxResults(QUANTIDADE).list());
        // Blocks, the dialog being modal, until Selecionar, Fechar or the window close disposes
        // it.
        d.setVisible(true);
        return d.result;
    }
}
