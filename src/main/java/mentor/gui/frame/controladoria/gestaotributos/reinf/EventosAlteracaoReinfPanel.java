/*
 * Shows a small dialog where the user picks a validity start date, an optional end date and an
 * environment (Produção or Produção Restrita), then asks the Spring-managed ServiceReinfPreEvento
 * to create alteration/rectification pre-events for the record passed in.
 * showPanelAlteracaoEventos is the entry point: it builds a modal dialog, blocks while it is shown
 * and then disposes the owner frame it created. The "Gerar Evento" button runs gerarEvento, which
 * validates the inputs in a fixed order, calls the service and closes the dialog. "Cancelar"
 * closes it without calling anything.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf;

import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjectNotFound;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.interfaces.ServiceReinfPreEvento;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoRadioButton;

import java.awt.Frame;

import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

public class EventosAlteracaoReinfPanel extends JDialog {

    /**
     * Record the pre-events are generated for. It is set once in the constructor and read only by
     * gerarEvento, which stops with an error when it is null.
     */
    Object objeto;
    private static final org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(EventosAlteracaoReinfPanel.class);

    /**
     * initComponents must run first because it creates rdbProducao. The modal flag also sets the
     * initial radio, and showPanelAlteracaoEventos passes true, so Produção starts selected.
     */
    private EventosAlteracaoReinfPanel(Frame parent, boolean modal, Object evento) {
        super(parent, modal);
        initComponents();
        rdbProducao.setSelected(modal);
        objeto = evento;
    }

    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtInicioValidade = new ContatoDateTextField();
        txtFinalValidade = new ContatoDateTextField();
        contatoButton1 = new ContatoButton();
        contatoButton2 = new ContatoButton();
        rdbProducao = new ContatoRadioButton();
        rdbProducaoRestrita = new ContatoRadioButton();

        // Grid layout: row 1 holds the labels, row 2 the date fields, row 3 the radios and row 4
        // the buttons. Column 0 holds start/Produção/Gerar and column 1 holds
        // end/Restrita/Cancelar, and row 0 is left empty.
        getContentPane().setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Inicio Validade");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        getContentPane().add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Final Validade");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        getContentPane().add(contatoLabel2, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        getContentPane().add(txtInicioValidade, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        getContentPane().add(txtFinalValidade, gridBagConstraints);

        contatoButton1.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        contatoButton1.setText("Gerar Evento");
        contatoButton1.setMaximumSize(new java.awt.Dimension(130, 20));
        contatoButton1.setMinimumSize(new java.awt.Dimension(130, 20));
        contatoButton1.setPreferredSize(new java.awt.Dimension(130, 20));
        contatoButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        getContentPane().add(contatoButton1, gridBagConstraints);

        contatoButton2.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));
        contatoButton2.setText("Cancelar");
        contatoButton2.setMaximumSize(new java.awt.Dimension(130, 20));
        contatoButton2.setMinimumSize(new java.awt.Dimension(130, 20));
        contatoButton2.setPreferredSize(new java.awt.Dimension(130, 20));
        contatoButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        getContentPane().add(contatoButton2, gridBagConstraints);

        // The button group makes the radios mutually exclusive, so at most one is selected.
        // gerarEvento relies on this when it treats "not Produção" as Restrita.
        contatoButtonGroup1.add(rdbProducao);
        rdbProducao.setText("Produção ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        getContentPane().add(rdbProducao, gridBagConstraints);

        contatoButtonGroup1.add(rdbProducaoRestrita);
        rdbProducaoRestrita.setText("Produção Restrita");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        getContentPane().add(rdbProducaoRestrita, gridBagConstraints);

    }

    private void contatoButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        fecharPanel();
    }

    private void contatoButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        gerarEvento();
    }

    /**
     * The dialog is modal, so setVisible blocks until one of the paths in gerarEvento or
     * fecharPanel calls dispose. The method returns true on every path that completes, whether the
     * event was created, the user cancelled or a check closed the dialog.
     */
    public static boolean showPanelAlteracaoEventos(Object evento) {
        EventosAlteracaoReinfPanel dialog = new EventosAlteracaoReinfPanel(new javax.swing.JFrame(), true, evento);
        dialog.setSize(300, 200);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        // Once setVisible returns the dialog is already disposed. Disposing its owner releases the
        // JFrame that was created inline in the constructor call.
        dialog.getOwner().dispose();
        return true;
    }

    // Variables declaration - do not modify                     
    private contato.swing.ContatoButton contatoButton1;
    private contato.swing.ContatoButton contatoButton2;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoRadioButton rdbProducao;
    private contato.swing.ContatoRadioButton rdbProducaoRestrita;
    private contato.swing.ContatoDateTextField txtFinalValidade;
    private contato.swing.ContatoDateTextField txtInicioValidade;
    // End of variables declaration                   

    private void fecharPanel() {
        dispose();
    }

    /**
     * The checks run in order: start date, then record, then environment. A missing date or
     * environment only shows an error and keeps the dialog open so the user can correct it. The
     * end date is never checked and may reach the service as null.
     */
    private void gerarEvento() {
        try {
            if (txtInicioValidade.getDate() == null) {
                DialogsHelper.showError("Inicio da Validade Obrigatorio");
                return;
            }
            // The user cannot supply a missing record from this dialog, so unlike the other checks
            // this one also closes it.
            if (objeto == null) {
                DialogsHelper.showError("Evento não informado");
                dispose();
                return;
            }
            if (!rdbProducao.isSelected() && !rdbProducaoRestrita.isSelected()) {
                DialogsHelper.showError("Selecione o Tipo de Evento, Produção Restrita ou Produção");
                return;
            }
            // Example: with Produção selected, tipo is "1". With Produção Restrita selected, the
            // earlier check guarantees a selection, so the else branch yields "2".
            String tipo = null;
            if (rdbProducao.isSelected()) {
                tipo = "1";
            } else {
                tipo = "2";
            }
            // The service is looked up from the Spring context on each click. It receives the
            // logged-in user, the environment code and both dates, in that order.
            ServiceReinfPreEvento service = (ServiceReinfPreEvento) ConfApplicationContext.getBean(ServiceReinfPreEvento.class);
            service.criarPreEventosAlteracaoRetificacao(objeto, StaticObjects.getUsuario(), tipo, txtInicioValidade.getDate(), txtFinalValidade.getDate());
            DialogsHelper.showInfo("Evento de Alteração criado com Sucesso! Pesquise o Registro novamente.");
            dispose();
        } catch (ExceptionObjectNotFound ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            dispose();

        }
    }
}
