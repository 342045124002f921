/*
 * A modal dialog lists the FaturaCte of every operation type of a GeracaoFaturamento, starts with
 * every row selected and hands back the user's choice. showDialog builds the dialog, then blocks
 * in setVisible until the dialog is disposed or closed. Enviar copies the selected rows into
 * result before disposing, so showDialog returns them. Cancelar or the window's close leaves
 * result empty.
 */
package mentor.gui.frame.transportador.cte;

import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.GeracaoFaturamento;
import com.touchcomp.basementor.model.vo.TipoOperacaoGeracaoFaturamento;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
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

import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.cte.model.FaturaCteRpsColumnModel;
import mentor.gui.frame.transportador.cte.model.FaturaCteRpsTableModel;

/**
 * The invoices of an invoicing of transport documents, all selected, for the user to choose those
 * whose client gets the invoice and boletos by e-mail.
 */
public class SelecionarFaturaParaEnviarEmailEmMassaFrame extends JDialog {

    private final ContatoTable tblFaturas = new ContatoTable();
    /**
     * Filled only by the Enviar button; showDialog returns this same list.
     */
    private final List<FaturaCte> result = new ArrayList<>();

    private SelecionarFaturaParaEnviarEmailEmMassaFrame(GeracaoFaturamento geracao) {
        // The dialog is modal, so setVisible in showDialog waits until it is closed.
        super(MainFrame.getInstance(), "Enviar Faturas por E-mail", true);
        tblFaturas.setModel(new FaturaCteRpsTableModel(new ArrayList()));
        tblFaturas.setColumnModel(new FaturaCteRpsColumnModel());
        tblFaturas.setReadOnly();
        List faturas = new ArrayList();
        // With no operation types the table stays empty, and an operation type without an invoice
        // list adds nothing.
        if (geracao.getTipoOperacaoGeracaoFatur() != null) {
            for (TipoOperacaoGeracaoFaturamento t : geracao.getTipoOperacaoGeracaoFatur()) {
                if (t.getFaturaCte() != null) {
                    faturas.addAll(t.getFaturaCte());
                }
            }
        }
        tblFaturas.addRows(faturas, false);
        // Every invoice begins selected, so pressing Enviar straight away sends them all.
        tblFaturas.selectAll();
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText("Selecione as faturas a enviar");
        getContentPane().add(lbl, BorderLayout.NORTH);
        JScrollPane scroll = new JScrollPane(tblFaturas);
        scroll.setPreferredSize(new Dimension(700, 300));
        getContentPane().add(scroll, BorderLayout.CENTER);
        ContatoButton btnEnviar = new ContatoButton();
        btnEnviar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnEnviar.setText("Enviar");
        btnEnviar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The selection is copied before dispose, so the result is complete by the time
                // setVisible returns in showDialog.
                result.addAll(tblFaturas.getSelectedObjects());
                dispose();
            }
        });
        ContatoButton btnCancelar = new ContatoButton();
        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        ContatoPanel pnlBotoes = new ContatoPanel();
        pnlBotoes.add(btnEnviar);
        pnlBotoes.add(btnCancelar);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        pack();
        // A null parent centres the dialog on the screen.
        setLocationRelativeTo(null);
    }

    /**
     * The invoices chosen; an empty list when cancelled.
     */
    public static List<FaturaCte> showDialog(GeracaoFaturamento geracao) {
        SelecionarFaturaParaEnviarEmailEmMassaFrame d = new SelecionarFaturaParaEnviarEmailEmMassaFrame(geracao);
        d.setVisible(true);
        return d.result;
    }
}
