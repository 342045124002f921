/*
 * Modal dialog that turns a change already made to a collaborator into a saved eSocial pre-event
 * of the S-2206 type. panelAlteracaoColaboradorEsocial stores the collaborator and the contractual
 * flag and text on a new dialog, then blocks on setVisible. The Gerar Evento button runs
 * gerarEvento, which requires one of the two environment radio buttons, builds and saves the
 * pre-event when the contractual flag is 1, attaches it to the collaborator's in-memory list and
 * closes; Cancelar only closes.
 */
package mentor.gui.frame.rh.eventosesocial;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.constants.enums.EnumEsocialFormaGerEvento;
import com.touchcomp.basementor.constants.enums.EnumEsocialTipoEvento;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.TipoEventoEsocial;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoRadioButton;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Date;

import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * After a change of a collaborator already sent to the eSocial, asks for the environment and
 * creates the pre-event of the contractual change (S-2206) of the collaborator, to be sent with
 * the others. Only the changes flagged 1 get a pre-event; the texts given describe them.
 */
public class EventosAlteracaoColaboradorESocialPanel extends JDialog {

    private static final Logger logger = Logger.getLogger(EventosAlteracaoColaboradorESocialPanel.class);

    private final ContatoRadioButton rdbProducao = new ContatoRadioButton();
    private final ContatoRadioButton rdbProducaoRestrita = new ContatoRadioButton();
    /**
     * Set by panelAlteracaoColaboradorEsocial before the dialog is shown; gerarEvento reads them
     * when the button is clicked.
     */
    private Colaborador colaborador;
    private short alteracaoContratual;
    private String descricaoContratual;

    private EventosAlteracaoColaboradorESocialPanel() {
        super(MainFrame.getInstance(), "Gerar Eventos Alteração", true);
        // The group makes the two environments mutually exclusive; with neither selected,
        // gerarEvento refuses to go on.
        ContatoButtonGroup grupo = new ContatoButtonGroup();
        grupo.add(rdbProducao);
        grupo.add(rdbProducaoRestrita);
        rdbProducao.setText("Produção ");
        rdbProducaoRestrita.setText("Produção Restrita");
        ContatoButton btnGerar = new ContatoButton("Gerar Evento");
        ContatoButton btnCancelar = new ContatoButton("Cancelar");
        btnGerar.addActionListener(e -> gerarEvento());
        btnCancelar.addActionListener(e -> dispose());
        getContentPane().setLayout(new GridBagLayout());
        // gridx stays RELATIVE, so components sharing a gridy line up left to right: radios on row
        // 0, buttons on row 1.
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = 0;
        getContentPane().add(rdbProducao, c);
        getContentPane().add(rdbProducaoRestrita, c);
        c.gridy = 1;
        getContentPane().add(btnGerar, c);
        getContentPane().add(btnCancelar, c);
        setSize(400, 200);
        setLocationRelativeTo(null);
    }

    public static void panelAlteracaoColaboradorEsocial(Colaborador colaborador, short alteracaoCadastral, short alteracaoContratual, String descricaoCadastral, String descricaoContratual) {
        EventosAlteracaoColaboradorESocialPanel dialog = new EventosAlteracaoColaboradorESocialPanel();
        dialog.colaborador = colaborador;
        dialog.alteracaoContratual = alteracaoContratual;
        dialog.descricaoContratual = descricaoContratual;
        // Modal, so this returns only after the dialog is disposed.
        dialog.setVisible(true);
    }

    private void gerarEvento() {
        Short tipo = null;
        if (rdbProducao.isSelected()) {
            tipo = ConstantsESocial.EVENTO_PRODUCAO;
        } else if (rdbProducaoRestrita.isSelected()) {
            tipo = ConstantsESocial.EVENTO_PRODUCAO_TESTE;
        }
        // Nothing is saved until an environment is chosen; the error is shown and the dialog stays
        // open.
        if (tipo == null) {
            DialogsHelper.showError("Selecione o Tipo de Registro");
            return;
        }
        try {
            // Any flag other than 1 skips the pre-event, yet the success message below is still
            // shown and the dialog closes.
            if (alteracaoContratual == 1) {
                EsocPreEvento pre = new EsocPreEvento();
                pre.setDataCadastro(new Date());
                pre.setDataInicioVal(new Date());
                pre.setDesativarEnvio((short) 0);
                pre.setEmpresa(StaticObjects.getLogedEmpresa());
                pre.setFormaGeracao(EnumEsocialFormaGerEvento.TIPO_EVENTO_AUTOMATICO.value);
                pre.setTipoEvento(EnumEsocialTipoEvento.TIPO_EVENTO_ALTERACAO.value);
                pre.setEventoProdRestritaProducao(tipo);
                pre.setUsuario(StaticObjects.getUsuario());
                // A null or blank description falls back to the fixed text Alteração Contratual.
                pre.setDescricaoEntidade(descricaoContratual == null || descricaoContratual.trim().isEmpty() ? "Alteração Contratual" : descricaoContratual);
                pre.setIdentificacaoEntidade(colaborador.getNumeroRegistro());
                // If loading the event type by the REGISTRO_2206 key fails, the ExceptionService
                // reaches the catch below before anything is saved.
                pre.setTipoEventoEsocial((TipoEventoEsocial) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTipoEventoEsocial(), ConstantsESocial.REGISTRO_2206));
                pre.setColaborador(colaborador);
                // The instance returned by the save replaces the local one, so the object added to
                // the collaborator is the persisted copy.
                pre = (EsocPreEvento) Service.simpleSave(CoreDAOFactory.getInstance().getDAOEsocPreEvento(), pre);
                // Adding to the collaborator's loaded list lets screens that read
                // getPreEventosEsocial, such as PreEventosEsocialDialog, show the new pre-event
                // without reloading.
                if (colaborador.getPreEventosEsocial() != null) {
                    colaborador.getPreEventosEsocial().add(pre);
                }
            }
            DialogsHelper.showInfo("Evento de Alteração criado com sucesso!");
            dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
