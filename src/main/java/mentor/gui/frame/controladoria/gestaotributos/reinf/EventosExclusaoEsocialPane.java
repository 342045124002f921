/*
 * Shows a dialog with validity dates and an environment choice for generating an eSocial exclusion
 * event for a given record. panelExclusaoEventos builds the dialog, shows it and only then sets
 * its title and the record, so gerarEvento reads objeto at click time. gerarEvento validates the
 * start date, the record and the environment, then packs them with the logged-in user and company
 * into a CoreRequestContext. It runs the service operation "gerarEventoExclusaoESocial" and closes
 * the dialog after success or a service error.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoRadioButton;

import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class EventosExclusaoEsocialPane extends JDialog {

    /**
     * Record to exclude. No constructor sets it; panelExclusaoEventos assigns it after setVisible.
     */
    Object objeto;
    private static final org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(EventosExclusaoEsocialPane.class);

    /**
     * This constructor preselects Produção. The private one used by panelExclusaoEventos does not,
     * so that path opens with neither radio selected.
     */
    public EventosExclusaoEsocialPane() {
        initComponents();
        rdbProducao.setSelected(true);
    }

    /**
     * Only initComponents is called: parent and modal are not passed to super. The dialog
     * therefore keeps JDialog's no-argument defaults: it is modeless, with a shared hidden owner
     * frame.
     */
    private EventosExclusaoEsocialPane(javax.swing.JFrame parent, boolean modal) {
        initComponents();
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

        // Same grid as the alteration dialog: labels in row 1, date fields in row 2, radios in row
        // 3, buttons in row 4, with column 0 for start/Produção/Gerar and column 1 for
        // end/Restrita/Cancelar.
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

        // Grouping keeps at most one environment selected. With the private constructor, none may
        // be selected, which is why gerarEvento checks both radios.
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
     * The dialog is modeless, so setVisible returns at once and the title and objeto are assigned
     * while it is already on screen. Nothing is returned, and the caller cannot tell whether an
     * event was generated.
     */
    public static void panelExclusaoEventos(Object evento) {
        EventosExclusaoEsocialPane dialog = new EventosExclusaoEsocialPane(new javax.swing.JFrame(), true);
        dialog.setBounds(0, 0, 400, 200);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        dialog.setTitle("Gerar Eventos Exclusões");
        dialog.objeto = evento;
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
     * Validation order matters: a missing start date or environment keeps the dialog open for
     * correction, while a missing record closes it because the user cannot fix that here. The end
     * date is optional and may be sent as null.
     */
    private void gerarEvento() {
        try {
            if (txtInicioValidade.getDate() == null) {
                DialogsHelper.showError("Inicio da Validade Obrigatorio");
                return;
            }
            if (objeto == null) {
                DialogsHelper.showError("Evento não informado");
                dispose();
                return;
            }
            Short tipo = null;
            if (!rdbProducao.isSelected() && !rdbProducaoRestrita.isSelected()) {
                DialogsHelper.showError("Selecione o Tipo de Evento, Produção Restrita ou Produção");
                return;
            }
            // After the check above, one radio is selected. Produção maps to
            // ConstantsESocial.EVENTO_PRODUCAO, and any other selection maps to
            // EVENTO_PRODUCAO_TESTE.
            if (rdbProducao.isSelected()) {
                tipo = ConstantsESocial.EVENTO_PRODUCAO;
            } else {
                tipo = ConstantsESocial.EVENTO_PRODUCAO_TESTE;
            }

            // Inputs reach the service as named attributes rather than method parameters. Renaming
            // a key changes what the operation finds under that name.
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("usuario", StaticObjects.getUsuario());
            request.setAttribute("objeto", objeto);
            request.setAttribute("tipo", tipo);
            request.setAttribute("dataInicio", txtInicioValidade.getDate());
            request.setAttribute("dataFinal", txtFinalValidade.getDate());
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            // The operation is chosen by the string name passed to execute. The success message
            // asks the user to search the record again to see the new event.
            CoreServiceFactory.getServiceExclusaoESocialAux().execute(request, "gerarEventoExclusaoESocial");
            DialogsHelper.showInfo("Evento de Exclusão criado com Sucesso!Pesquise o registro novamente.");
            dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            dispose();

        }
    }
}
