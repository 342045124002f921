/*
 * Swing form for recording an event in a CTe's history: one LogCte holding the event date, a
 * situation chosen from a combo box, the CTe it belongs to and a free description. The constructor
 * builds the widgets, attaches the listeners and rejects a session user whose identifier is null.
 * afterShow loads the situations and fails when there are none. A CTe reaches the shared cte field
 * either through the finder button or by a series-and-number lookup when those fields lose focus.
 * Either way, preencherCTe loads its sender and recipient data and keeps it only when its info
 * status is 100. On save, screenToCurrentObject builds a fresh record from the widgets, cte and
 * dataAtualizacao, and isValidBeforeSave checks the required fields and refuses to repeat the
 * situation of the CTe's latest log.
 */
package mentor.gui.frame.transportador.logcte;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.LogCte;
import com.touchcomp.basementor.model.vo.SituacaoCte;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.situacaocte.SituacaoCteFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.LogCteService;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * Implements both listener interfaces itself, so one instance handles the search button's action
 * and the focus loss of the series and number fields. It tells them apart by comparing the event
 * source.
 */
public class LogCteFrame extends BasePanel implements AfterShow, ActionListener, FocusListener, New {

    /**
     * Receives service exceptions before the matching error dialog is shown to the user.
     */
    private Logger logger = Logger.getLogger(this.getClass());

    // variaveis
    private Timestamp dataAtualizacao;
    /**
     * CTe attached to the log being edited. It is set by the finder, by the series/number lookup
     * or by a loaded record, and cleared by clearScreen, a cancelled finder, a failed lookup or a
     * rejection in preencherCTe. The CTe widgets only display it; screenToCurrentObject copies
     * this field, not the typed series or number, into the record.
     */
    private Cte cte;

    // componentes graficos
    private ContatoSearchButton btnPesquisarCte;
    private ContatoComboBox cmbSituacaoCte;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblDataEvento;
    private ContatoLabel lblDescricaoComplementar;
    private ContatoLabel lblDestinatario;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblNumeroCte;
    private ContatoLabel lblPessoaResponsavelEvento;
    private ContatoLabel lblRemetente;
    private ContatoLabel lblSerieCte;
    private ContatoLabel lblSituacaoCte;
    private ContatoPanel pnlCte;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataEvento;
    private ContatoTextComponent txtDescricaoComplementar;
    private ContatoTextField txtDescricaoDestinatario;
    private ContatoTextField txtDescricaoPessoaResponsavelEvento;
    private ContatoTextField txtDescricaoRemetente;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoLongTextField txtIdentificadorDestinatario;
    private ContatoLongTextField txtIdentificadorPessoaResponsavelEvento;
    private ContatoLongTextField txtIdentificadorRemetente;
    private ContatoLongTextField txtNumeroCte;
    private ContatoTextField txtSerieCte;

    /**
     * Order matters: the widgets must exist before listeners are attached to them. The user check
     * comes last, so a session user with a null identifier makes construction fail with a
     * RuntimeException.
     */
    public LogCteFrame() {
        initComponents();
        initActionFocusListener();
        verificarUsuarioConectado();
    }

    /**
     * Only the identifier of the session user is tested. A null value aborts with the message
     * naming the MASTER user, because the log later records that user's person as responsible.
     */
    private void verificarUsuarioConectado() {
        if (StaticObjects.getUsuario().getIdentificador() == null) {
            throw new RuntimeException("Não é possível cadastrar ou visualizar um Log de Eventos CTe com o usuário MASTER, conecte com um usuário próprio!");
        }
    }

    /**
     * Required by FocusListener; the lookup only runs on focus loss.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Builds a single GridBag grid on the panel. Row 0 holds the identifier label and row 1 the
     * identifier, registration date and company. Rows 2-3 hold the responsible person, rows 4-5
     * the event date and rows 6-7 the situation. Row 8 holds the CTe panel, and rows 9-10 the
     * description. Only the event date, situation, CTe series/number, search button and
     * description are editable; every other field is read-only and filled by code.
     */
    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        lblPessoaResponsavelEvento = new ContatoLabel();
        txtIdentificadorPessoaResponsavelEvento = new ContatoLongTextField();
        txtDescricaoPessoaResponsavelEvento = new ContatoTextField();
        lblDataEvento = new ContatoLabel();
        txtDataEvento = new ContatoDateTimeTextField();
        lblSituacaoCte = new ContatoLabel();
        cmbSituacaoCte = new ContatoComboBox();
        pnlCte = new ContatoPanel();
        lblSerieCte = new ContatoLabel();
        txtSerieCte = new ContatoTextField();
        lblNumeroCte = new ContatoLabel();
        txtNumeroCte = new ContatoLongTextField();
        btnPesquisarCte = new ContatoSearchButton();
        lblRemetente = new ContatoLabel();
        txtIdentificadorRemetente = new ContatoLongTextField();
        txtDescricaoRemetente = new ContatoTextField();
        lblDestinatario = new ContatoLabel();
        txtIdentificadorDestinatario = new ContatoLongTextField();
        txtDescricaoDestinatario = new ContatoTextField();
        lblDescricaoComplementar = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtDescricaoComplementar = new ContatoTextComponent();

        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        // Read-only: the identifier comes only from a loaded record and is carried back unchanged
        // on save.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 105, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        lblPessoaResponsavelEvento.setText("Pessoa Responsável pelo Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblPessoaResponsavelEvento, gridBagConstraints);

        // Read-only: the responsible person always comes from the session user (clearScreen,
        // screenToCurrentObject), never from typing.
        txtIdentificadorPessoaResponsavelEvento.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificadorPessoaResponsavelEvento, gridBagConstraints);

        txtDescricaoPessoaResponsavelEvento.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricaoPessoaResponsavelEvento, gridBagConstraints);

        lblDataEvento.setText("Data do Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDataEvento, gridBagConstraints);

        txtDataEvento.setMinimumSize(new Dimension(95, 18));
        txtDataEvento.setPreferredSize(new Dimension(95, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataEvento, gridBagConstraints);

        lblSituacaoCte.setText("Situação do CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblSituacaoCte, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbSituacaoCte, gridBagConstraints);

        // Holds the CTe lookup. Series and number are typed here and trigger buscarCTe on focus
        // loss. The sender and recipient fields below are read-only and filled only by
        // preencherCTe.
        pnlCte.setBorder(BorderFactory.createTitledBorder(null, "CTe", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlCte.setMinimumSize(new Dimension(360, 165));
        pnlCte.setPreferredSize(new Dimension(360, 165));

        lblSerieCte.setText("Série CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCte.add(lblSerieCte, gridBagConstraints);

        txtSerieCte.setMinimumSize(new Dimension(70, 18));
        txtSerieCte.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCte.add(txtSerieCte, gridBagConstraints);

        lblNumeroCte.setText("Número CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCte.add(lblNumeroCte, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCte.add(txtNumeroCte, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCte.add(btnPesquisarCte, gridBagConstraints);

        lblRemetente.setText("Remetente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCte.add(lblRemetente, gridBagConstraints);

        txtIdentificadorRemetente.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCte.add(txtIdentificadorRemetente, gridBagConstraints);

        txtDescricaoRemetente.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCte.add(txtDescricaoRemetente, gridBagConstraints);

        lblDestinatario.setText("Destinatário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCte.add(lblDestinatario, gridBagConstraints);

        txtIdentificadorDestinatario.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCte.add(txtIdentificadorDestinatario, gridBagConstraints);

        txtDescricaoDestinatario.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Giving the last cell the spare width and height keeps the other cells of the CTe panel
        // packed at its top-left corner.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCte.add(txtDescricaoDestinatario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCte, gridBagConstraints);

        lblDescricaoComplementar.setText("Descrição Complementar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDescricaoComplementar, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(600, 100));
        jScrollPane1.setPreferredSize(new Dimension(600, 100));

        txtDescricaoComplementar.putClientProperty("ACCESS", 1);
        // The editor's document is a FixedLengthDocument built with 500. isValidBeforeSave never
        // checks this text, so an empty description is accepted.
        txtDescricaoComplementar.setDocument(new FixedLengthDocument(500));
        jScrollPane1.setViewportView(txtDescricaoComplementar);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The scroll pane is the last row and takes the form's spare space, keeping everything
        // above it anchored top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);
    }

    /**
     * Does nothing when currentObject is null. Otherwise it expects the record's company and
     * responsible person to be present, since their names are read without null checks.
     * dataAtualizacao has no widget, so it is kept in the field to be written back by
     * screenToCurrentObject.
     */
    @Override
    public void currentObjectToScreen() {
        LogCte vo = (LogCte) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            txtIdentificadorPessoaResponsavelEvento.setLong(vo.getPessoaResp().getIdentificador());
            txtDescricaoPessoaResponsavelEvento.setText(vo.getPessoaResp().getNome());
            txtDataEvento.setDate(vo.getDataEvento());
            // The selection only takes effect when the record's SituacaoCte equals one of the
            // items loaded into the model by afterShow.
            cmbSituacaoCte.setSelectedItem(vo.getSituacaoCte());
            cte = vo.getCte();
            // The loaded CTe goes through the same status check as a newly chosen one. If it is
            // refused, the error dialog appears and cte becomes null.
            preencherCTe();
            txtDescricaoComplementar.setText(vo.getDescricaoComp());
        }
    }

    /**
     * Always builds a new LogCte instead of editing the loaded one, keeping the identifier,
     * registration date and dataAtualizacao so an existing record stays the same record. Company
     * and responsible person are taken from the current session, not from the shown values. Saving
     * an existing log therefore records the logged company and the current user's person.
     */
    @Override
    public void screenToCurrentObject() {
        LogCte vo = new LogCte();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setPessoaResp(StaticObjects.getUsuario().getPessoa());
        // An empty event date leaves dataEvento null, which isValidBeforeSave reports. Otherwise
        // the Date is converted to a Timestamp through its millisecond value, keeping the time of
        // day.
        if (txtDataEvento.getDate() != null) {
            vo.setDataEvento(new Timestamp(txtDataEvento.getDate().getTime()));
        }
        vo.setSituacaoCte((SituacaoCte) cmbSituacaoCte.getSelectedItem());
        vo.setCte(cte);
        vo.setDescricaoComp(txtDescricaoComplementar.getText());
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getLogCteDAO();
    }

    /**
     * Focus starts on the event date, the first editable field of the form.
     */
    @Override
    public void getFirstFocus() {
        txtDataEvento.requestFocus();
    }

    /**
     * After the base clear, it refills the read-only header so a new record shows today's date,
     * the logged company and the user's person as responsible. dataAtualizacao and cte are reset
     * so nothing from the previously shown record leaks into the next save.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtIdentificadorPessoaResponsavelEvento.setLong(StaticObjects.getUsuario().getPessoa().getIdentificador());
        txtDescricaoPessoaResponsavelEvento.setText(StaticObjects.getUsuario().getPessoa().getNome());
        cte = null;
    }

    /**
     * Loads every SituacaoCte for the combo box. A null or empty result throws
     * FrameDependenceException linked to SituacaoCteFrame, so the user is sent to register a
     * situation first. A service failure is logged and rethrown as FrameDependenceException, with
     * the service message appended directly to the text.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            List lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getSituacaoCteDAO());
            if (lista == null || lista.isEmpty()) {
                LinkClass l = new LinkClass(SituacaoCteFrame.class).setTexto("Primeiro, cadastre a Situação do CTe!");
                throw new FrameDependenceException(l);
            }
            // Replaces the model on every call, so the combo box always reflects the situations
            // loaded by the last afterShow.
            cmbSituacaoCte.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar a Situação do CTe!" + ex.getMessage());
        }
    }

    /**
     * Checks, in order, the event date, the situation, the CTe and then the last-situation rule.
     * The first failure shows a dialog, moves focus to the related widget and returns false. A
     * null currentObject returns false without any dialog. A missing CTe focuses the series field,
     * since the CTe is entered there.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        LogCte vo = (LogCte) currentObject;
        if (vo == null) {
            return false;
        }
        // Validação TextField Data Evento
        retValue = TextValidation.validateRequired(vo.getDataEvento());
        if (!retValue) {
            DialogsHelper.showError("Data do Evento é Obrigatório!");
            txtDataEvento.requestFocus();
            return false;
        }
        // Validação ComboBox Situação CTe
        retValue = TextValidation.validateRequired(vo.getSituacaoCte());
        if (!retValue) {
            DialogsHelper.showError("Situação do CTe é Obrigatório!");
            cmbSituacaoCte.requestFocus();
            return false;
        }
        // Validação TextField do Cte
        retValue = TextValidation.validateRequired(vo.getCte());
        if (!retValue) {
            DialogsHelper.showError("CTe é Obrigatório!");
            txtSerieCte.requestFocus();
            return false;
        }
        // Verificar se a Situação do CTe escolhido não foi usada anteriormente
        if (verificarUltimaSituacao(vo)) {
            return false;
        }
        return retValue;
    }

    /**
     * Returns true when saving must be refused: when the chosen situation equals the situation of
     * the latest log of the same CTe and that latest log is not the record being saved, or when
     * that latest log cannot be fetched. Returns false
     * when the CTe has no log yet. For example, if the last log is "A", saving "A" again is
     * refused, while saving "B" is allowed.
     */
    private boolean verificarUltimaSituacao(LogCte vo) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("cte", vo.getCte());
            // The request carries only the CTe, under the key "cte". The service command is named
            // by a constant of LogCteService.
            LogCte l = (LogCte) ServiceFactory.getLogCteService().execute(r, LogCteService.BUSCAR_ULTIMO_LOG_CTE);
            // Skips the check when the latest log is the record being saved. Example: if log 7 is
            // the latest with situation "A", re-saving log 7 with "A" passes, but a new log
            // (identifier null) with "A" is refused.
            if (l != null && (vo.getIdentificador() == null || !vo.getIdentificador().equals(l.getIdentificador()))) {
                if (vo.getSituacaoCte().equals(l.getSituacaoCte())) {
                    DialogsHelper.showError("Não pode salvar este Log de Eventos CTe, pois a Situação do CTe foi usado no último Log deste CTe!");
                    return true;
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar o último Log de Eventos CTe!");
            return true;
        }
        return false;
    }

    /**
     * Series and number both trigger the lookup on focus loss; the button opens the finder.
     */
    private void initActionFocusListener() {
        txtSerieCte.addFocusListener(this);
        txtNumeroCte.addFocusListener(this);
        btnPesquisarCte.addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the search button is registered as an action source, so any other source is
        // ignored.
        if (e.getSource().equals(btnPesquisarCte)) {
            pesquisarCte();
        }
    }

    /**
     * Both fields call the same lookup. It does nothing until series and number are both filled,
     * so leaving the series first with the number still empty changes nothing.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtSerieCte)) {
            buscarCTe();
        } else if (e.getSource().equals(txtNumeroCte)) {
            buscarCTe();
        }
    }

    /**
     * The finder's result replaces cte outright. A null result, such as a cancelled search, leaves
     * cte null and clears the CTe widgets, so no stale CTe remains on screen.
     */
    private void pesquisarCte() {
        cte = (Cte) FinderFrame.findOne(DAOFactory.getInstance().getCteDAO());
        if (cte != null) {
            preencherCTe();
        } else {
            limparCte();
        }
    }

    /**
     * Runs the lookup only when the series is non-empty and the number is above zero. For example,
     * series "1" with number 0 does nothing, and cte keeps its previous value. The search is
     * limited to the logged company. A null result clears the CTe widgets and leaves cte null; a
     * service error shows a dialog and clears the widgets.
     */
    private void buscarCTe() {
        try {
            if (txtSerieCte.getText() != null && txtSerieCte.getText().length() > 0) {
                if (txtNumeroCte.getLong() != null && txtNumeroCte.getLong() > 0) {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("serieCte", txtSerieCte.getText());
                    r.setAttribute("numeroCte", txtNumeroCte.getLong());
                    r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    cte = (Cte) ServiceFactory.getCteService().execute(r, "buscarCte");
                    if (cte != null) {
                        preencherCTe();
                    } else {
                        limparCte();
                    }
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar o CTe!");
            limparCte();
        }
    }

    /**
     * Precondition: cte is not null. Every caller checks this or has just loaded it. The sender,
     * recipient and info objects are initialized before anything is read, because the code below
     * walks the full chain down to each person's name.
     */
    private void preencherCTe() {
        try {
            inicializarCte();
            // 100 is the only accepted status. A missing CteInfo or any other status shows the
            // error dialog and drops the CTe by setting cte to null.
            if (cte.getCteInfo() != null && cte.getCteInfo().getStatus() == 100) {
                txtSerieCte.setText(cte.getSerie());
                txtNumeroCte.setLong(cte.getNumero());
                // Remetente CTe
                txtIdentificadorRemetente.setLong(cte.getRemetenteDestinatario().getPessoaRemetente().getIdentificador());
                txtDescricaoRemetente.setText(cte.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getPessoa().getNome());
                // Destinatário CTe
                txtIdentificadorDestinatario.setLong(cte.getRemetenteDestinatario().getPessoaDestinatario().getIdentificador());
                txtDescricaoDestinatario.setText(cte.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getPessoa().getNome());
            } else {
                DialogsHelper.showError("Não é possível adicionar este CTe pois não foi aprovado pela Sefaz!");
                cte = null;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao inicializar o CTe!");
            cte = null;
            limparCte();
        }
    }

    /**
     * Initializes, parent before child, every object that preencherCTe reads. Each call reaches
     * its object through the one initialized just before it: the sender and recipient chains down
     * to the person, then the CteInfo holding the status. Any failure propagates as
     * ExceptionService for preencherCTe to handle.
     */
    private void inicializarCte() throws ExceptionService {
        Service.initialize(DAOFactory.getInstance().getCteDAO(), cte.getRemetenteDestinatario(), 1);
        Service.initialize(DAOFactory.getInstance().getCteDAO(), cte.getRemetenteDestinatario().getPessoaRemetente(), 1);
        Service.initialize(DAOFactory.getInstance().getCteDAO(), cte.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte(), 1);
        Service.initialize(DAOFactory.getInstance().getCteDAO(), cte.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getPessoa(), 1);
        Service.initialize(DAOFactory.getInstance().getCteDAO(), cte.getRemetenteDestinatario().getPessoaDestinatario(), 1);
        Service.initialize(DAOFactory.getInstance().getCteDAO(), cte.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte(), 1);
        Service.initialize(DAOFactory.getInstance().getCteDAO(), cte.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getPessoa(), 1);
        Service.initialize(DAOFactory.getInstance().getCteDAO(), cte.getCteInfo(), 1);
    }

    /**
     * Clears only the CTe widgets and leaves the cte field untouched. Callers reset cte themselves
     * when the CTe must be dropped.
     */
    private void limparCte() {
        txtSerieCte.clear();
        txtNumeroCte.clear();
        txtIdentificadorRemetente.clear();
        txtDescricaoRemetente.clear();
        txtIdentificadorDestinatario.clear();
        txtDescricaoDestinatario.clear();
    }

    /**
     * Defaults the event date to the current moment. A new log then needs only a situation and a
     * CTe to pass the required-field checks in isValidBeforeSave.
     */
    @Override
    public void newAction() {
        txtDataEvento.setDate(new Date());
    }

}
