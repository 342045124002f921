/*
 * Modal dialog that collects a start and an end date. showDialog builds it, shows it and returns
 * only once it is disposed, handing back the map that confirmar filled. Confirmar checks the dates
 * and, when they pass, stores both and disposes; Cancelar disposes without storing. The map is the
 * only state shared between the buttons and the caller, so whether it is empty tells the caller
 * how the dialog closed.
 */
package mentor.gui.frame.gestaoprojetos.projetos;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;

/**
 * Asks the start and end dates to schedule the tasks of a project.
 */
public class ProjetoDataAgendamentoFrame extends JDialog {

    private final ContatoDateTextField txtDataInicial = new ContatoDateTextField();
    private final ContatoDateTextField txtDataFinal = new ContatoDateTextField();
    /**
     * Filled only by confirmar after both checks pass. It stays empty on Cancelar or when the
     * window is closed from its title bar.
     */
    private final HashMap result = new HashMap();

    /**
     * Private, so the dialog is reached only through showDialog.
     */
    private ProjetoDataAgendamentoFrame() {
        // Modal, with MainFrame as owner, which makes setVisible in showDialog block until the
        // dialog goes away.
        super(MainFrame.getInstance(), "Data de Agendamento", true);
        ContatoPanel pnlDatas = new ContatoPanel();
        ContatoLabel lblInicial = new ContatoLabel();
        lblInicial.setText("Data Inicial");
        ContatoLabel lblFinal = new ContatoLabel();
        lblFinal.setText("Data Final");
        pnlDatas.add(lblInicial);
        pnlDatas.add(txtDataInicial);
        pnlDatas.add(lblFinal);
        pnlDatas.add(txtDataFinal);
        getContentPane().add(pnlDatas, BorderLayout.CENTER);
        ContatoButton btnConfirmar = new ContatoButton();
        btnConfirmar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                confirmar();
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
        pnlBotoes.add(btnConfirmar);
        pnlBotoes.add(btnCancelar);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        // pack sizes the dialog first, so setLocationRelativeTo(null) can center it on the screen
        // using its final size.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Both dates are required, and the end may not come before the start.
     */
    private void confirmar() {
        if (txtDataInicial.getDate() == null || txtDataFinal.getDate() == null) {
            DialogsHelper.showError("Informe a data inicial e a data final.");
            // Returning without dispose keeps the dialog open so the user can correct the dates.
            return;
        }
        // after is strict, so equal Date values pass: a start equal to the end is accepted.
        if (txtDataInicial.getDate().after(txtDataFinal.getDate())) {
            DialogsHelper.showError("A data inicial deve ser anterior à data final.");
            return;
        }
        result.put("dataInicial", txtDataInicial.getDate());
        result.put("dataFinal", txtDataFinal.getDate());
        dispose();
    }

    /**
     * The dates under "dataInicial" and "dataFinal"; an empty map when cancelled.
     */
    public static HashMap showDialog() {
        ProjetoDataAgendamentoFrame d = new ProjetoDataAgendamentoFrame();
        // Blocks here while the modal dialog is visible. result is read after confirmar or
        // Cancelar disposes it.
        d.setVisible(true);
        return d.result;
    }
}
