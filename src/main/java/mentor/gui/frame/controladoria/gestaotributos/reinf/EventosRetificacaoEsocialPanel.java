/*
 * Lets the user choose an environment (Produção or Produção Restrita) and generate an eSocial
 * rectification event for a value object. panelRetificacaoEventos shows the dialog and then stores
 * the value object and a rectification type on it. "Gerar Evento" runs gerarEvento, which turns
 * the radio choice into a ConstantsESocial code and passes it, the stored values and the logged-in
 * user, company and HR company to the "gerarEventoRetificacao" operation. Unlike the alteration
 * and exclusion dialogs, it has no date fields.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementormedia.ImageProviderFact;

import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class EventosRetificacaoEsocialPanel extends JDialog {

    /**
     * Both are filled by panelRetificacaoEventos after the dialog becomes visible and are
     * forwarded unchanged to the service. vo is not checked for null.
     */
    InterfaceVOEsocial vo = null;
    Long tipoRet;
    /**
     * An instance logger keyed on the runtime class, unlike the static loggers in the sibling
     * dialogs.
     */
    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * Neither constructor preselects a radio, so gerarEvento must handle the case where nothing is
     * selected.
     */
    public EventosRetificacaoEsocialPanel() {
        initComponents();
    }

    /**
     * Only initComponents runs: the arguments are not passed to super, so the dialog keeps
     * JDialog's modeless no-argument defaults.
     */
    private EventosRetificacaoEsocialPanel(javax.swing.JFrame parent, boolean modal) {
        initComponents();
    }

    private void initComponents() {

        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        rdbProducao = new contato.swing.ContatoRadioButton();
        rdbProducaoRestrita = new contato.swing.ContatoRadioButton();
        contatoButton2 = new contato.swing.ContatoButton();
        contatoButton1 = new contato.swing.ContatoButton();

        // JDialog forwards setLayout and add to its content pane, so this matches the
        // getContentPane() calls in the sibling dialogs. Only rows 3 (radios) and 4 (buttons) are
        // used.
        setLayout(new java.awt.GridBagLayout());

        contatoButtonGroup1.add(rdbProducao);
        rdbProducao.setText("Produção ");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(rdbProducao, gridBagConstraints);

        contatoButtonGroup1.add(rdbProducaoRestrita);
        rdbProducaoRestrita.setText("Produção Restrita");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(rdbProducaoRestrita, gridBagConstraints);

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
        add(contatoButton2, gridBagConstraints);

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
        add(contatoButton1, gridBagConstraints);
    }

    private void contatoButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        fecharPanel();
    }

    private void contatoButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        gerarEvento();
    }

    // Variables declaration - do not modify
    private contato.swing.ContatoButton contatoButton1;
    private contato.swing.ContatoButton contatoButton2;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoRadioButton rdbProducao;
    private contato.swing.ContatoRadioButton rdbProducaoRestrita;
    // End of variables declaration

    private void fecharPanel() {
        dispose();
    }

    /**
     * A null tipo stands for "no radio selected", which replaces the two-radio test used in the
     * exclusion dialog. Produção gives EVENTO_PRODUCAO and Restrita gives EVENTO_PRODUCAO_TESTE.
     */
    private void gerarEvento() {
        try {
            Short tipo = null;
            if (rdbProducao.isSelected()) {
                tipo = ConstantsESocial.EVENTO_PRODUCAO;
            } else if (rdbProducaoRestrita.isSelected()) {
                tipo = ConstantsESocial.EVENTO_PRODUCAO_TESTE;
            }

            if (tipo == null) {
                DialogsHelper.showError("Selecione o Tipo de Registro");
                return;
            }

            // Note the naming: the "tipoEvento" key carries the radio-derived Short. The Long that
            // panelRetificacaoEventos receives as tipoEvento travels under "tipoRet".
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("vo", vo);
            request.setAttribute("usuario", StaticObjects.getUsuario());
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            request.setAttribute("tipoEvento", tipo);
            request.setAttribute("empresaRh", StaticObjects.getEmpresaRh());
            request.setAttribute("tipoRet", tipoRet);
            CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(request, "gerarEventoRetificacao");
            DialogsHelper.showInfo("Evento de Retificação criado com sucesso!");
            dispose();
        } catch (mentorcore.exceptions.ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            dispose();
        }
    }

    /**
     * The dialog is modeless, so setVisible returns immediately and always-on-top, the title, vo
     * and tipoRet are applied to the visible dialog. The method returns nothing to the caller.
     */
    public static void panelRetificacaoEventos(InterfaceVOEsocial vo, Long tipoEvento) {
        EventosRetificacaoEsocialPanel dialog = new EventosRetificacaoEsocialPanel(new javax.swing.JFrame(), true);
        dialog.setBounds(0, 0, 400, 200);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        dialog.setAlwaysOnTop(true);
        dialog.setTitle("Gerar Eventos Alteração");
        dialog.vo = vo;
        dialog.tipoRet = tipoEvento;
    }
}
