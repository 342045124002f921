/*
 * Shows and edits the R1000 record of the logged company in a Swing form. afterShow fills the two
 * lookup combos, loads that company's record into the inherited currentObject, and displays it.
 * screenToCurrentObject and currentObjectToScreen copy field values between the widgets and an
 * R1000 object. isValidBeforeSave checks the required fields, and confirmAction asks
 * ServiceReinfPreEvento to create pre-events, then reloads the record. The options menu lists the
 * record's events and starts alteration or exclusion events, each rereading the record by its
 * identifier afterwards. The combos must be loaded before a record is shown so that its selections
 * can find matching items.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf;

import com.touchcomp.basementor.model.interfaces.InterfaceVOReinf;
import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.R1000;
import com.touchcomp.basementor.model.vo.ReinfClassificacaoTributaria;
import com.touchcomp.basementor.model.vo.ReinfSituacaoPessoaJuridica;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjectNotFound;
import com.touchcomp.basementorservice.service.interfaces.ServiceReinfPreEvento;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreService;

import org.apache.log4j.Logger;

/**
 * Swing panel whose data lives in the inherited currentObject field; implementing OptionMenuClass
 * adds getOptions and processOption, which drive the extra menu actions.
 */
public class R1000Frame extends BasePanel implements OptionMenuClass {

    /**
     * Used by the catch blocks in afterShow, confirmAction and the event actions to record a
     * service failure before it is shown in a dialog.
     */
    private Logger logger = Logger.getLogger(getClass());
    private ContatoCheckBox chcDesoneracaoFolha;
    private ContatoCheckBox chcIndAcordo;
    private ContatoCheckBox chcIndEscrituracao;
    private ContatoComboBox cmbClassificacaoTributaria;
    private ContatoComboBox cmbSituacaoPessoaJuridica;
    private ContatoDateTextField contatoDateTextField1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    /**
     * Lookup for the ConfiguracaoCertificado saved with the record; isValidBeforeSave does not
     * check it, so it can be saved empty.
     */
    private SearchEntityFrame pnlConfiguracaolCertificado;
    /**
     * Read-only; it gets a value only from newAction, which puts in the logged company, or from
     * currentObjectToScreen.
     */
    private SearchEntityFrame pnlEmpresa;
    /**
     * Shown under the title "Desenvolvedora do Software" and bound to the pessoaSoftwareHouse
     * property in both directions.
     */
    private SearchEntityFrame pnlFornecedoraFolha;
    private SearchEntityFrame pnlPessoaContato;
    /**
     * Read-only; it is filled only from a record whose identifier is positive.
     */
    private ContatoLongTextField txtIdentificador;
    private ContatoDateTextField txtInicioValidade;

    /**
     * initComponents must run first, because the lines below configure widgets it creates.
     */
    public R1000Frame() {
        initComponents();
        // The user cannot type an identifier; the field only shows the one of a loaded record.
        txtIdentificador.setReadOnly();
        // Limits the contact search to Pessoa rows whose complemento.tipoPessoa equals 0.
        BaseFilter filter = new BaseFilter("complemento.tipoPessoa", BaseEnumCriteria.EQUAL, Short.valueOf((short) 0));
        pnlPessoaContato.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa(), Arrays.asList(new BaseFilter[]{filter}));
        // No filter here, so any Pessoa can be chosen as the software house.
        pnlFornecedoraFolha.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        pnlEmpresa.setBaseDAO(CoreDAOFactory.getInstance().getDAOEmpresa());
        pnlConfiguracaolCertificado.setBaseDAO(CoreDAOFactory.getInstance().getDAOConfiguracaoCertificado());
    }

    /**
     * Builds a GridBagLayout using rows 0 to 12, mostly in column 0, with the legal-situation
     * label and combo in column 1. Anchor 23 is GridBagConstraints.FIRST_LINE_START, so every cell
     * is pinned to its top-left corner. A gridwidth of 2 or 3 lets the check boxes and search
     * panels span the columns.
     */
    private void initComponents() {
        this.contatoDateTextField1 = new ContatoDateTextField();
        this.contatoLabel1 = new ContatoLabel();
        this.txtIdentificador = new ContatoLongTextField();
        this.contatoLabel2 = new ContatoLabel();
        this.txtInicioValidade = new ContatoDateTextField();
        this.contatoLabel3 = new ContatoLabel();
        this.contatoLabel4 = new ContatoLabel();
        this.cmbClassificacaoTributaria = new ContatoComboBox();
        this.cmbSituacaoPessoaJuridica = new ContatoComboBox();
        this.chcIndEscrituracao = new ContatoCheckBox();
        this.chcDesoneracaoFolha = new ContatoCheckBox();
        this.chcIndAcordo = new ContatoCheckBox();
        this.pnlFornecedoraFolha = new SearchEntityFrame();
        this.pnlPessoaContato = new SearchEntityFrame();
        this.pnlConfiguracaolCertificado = new SearchEntityFrame();
        this.pnlEmpresa = new SearchEntityFrame();
        // Placement follows gridx and gridy, not the order of add calls. For example, the
        // certificate panel is added after the contact panel but sits in row 10, above it in row
        // 12.
        setLayout(new GridBagLayout());
        this.contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.contatoLabel1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.txtIdentificador, gridBagConstraints);
        this.contatoLabel2.setText("Inicio Validade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.contatoLabel2, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.txtInicioValidade, gridBagConstraints);
        this.contatoLabel3.setText("Classificacao Tributaria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.contatoLabel3, gridBagConstraints);
        this.contatoLabel4.setText("Situação Pessoa Juridica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.contatoLabel4, gridBagConstraints);
        // Fixed minimum and preferred sizes keep both combos at 400 by 25, whatever their items.
        this.cmbClassificacaoTributaria.setMinimumSize(new Dimension(400, 25));
        this.cmbClassificacaoTributaria.setPreferredSize(new Dimension(400, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.cmbClassificacaoTributaria, gridBagConstraints);
        this.cmbSituacaoPessoaJuridica.setMinimumSize(new Dimension(400, 25));
        this.cmbSituacaoPessoaJuridica.setPreferredSize(new Dimension(400, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.cmbSituacaoPessoaJuridica, gridBagConstraints);
        this.chcIndEscrituracao.setText("Indicativo da obrigatoriedade do contribuinte em fazer a sua escrituração contábil na ECD Escrituração Contábil Digital");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.chcIndEscrituracao, gridBagConstraints);
        this.chcDesoneracaoFolha.setText("Indicativo de desoneração da folha de pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.chcDesoneracaoFolha, gridBagConstraints);
        this.chcIndAcordo.setText("Indicativo da existência de acordo internacional para isenção de multa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.chcIndAcordo, gridBagConstraints);
        this.pnlFornecedoraFolha.setBorder(BorderFactory.createTitledBorder("Desenvolvedora do Software"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(this.pnlFornecedoraFolha, gridBagConstraints);
        this.pnlPessoaContato.setBorder(BorderFactory.createTitledBorder("Pessoa Contato da Empresa"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 23;
        // This is the only cell with weights, so column 0 and row 12 take all spare space, and the
        // other cells stay packed in the top-left.
        gridBagConstraints.weightx = 1.0d;
        gridBagConstraints.weighty = 1.0d;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(this.pnlPessoaContato, gridBagConstraints);
        this.pnlConfiguracaolCertificado.setBorder(BorderFactory.createTitledBorder(""));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(this.pnlConfiguracaolCertificado, gridBagConstraints);
        // Sits in row 4, between the start-date field and the tax combos.
        this.pnlEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        this.pnlEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(this.pnlEmpresa, gridBagConstraints);
    }

    /**
     * Does nothing when currentObject is null. It also never clears widgets, so a field whose
     * value is skipped keeps what it showed before.
     */
    public void currentObjectToScreen() {
        if (this.currentObject != null) {
            R1000 vo = (R1000) this.currentObject;
            // A null or non-positive identifier is not shown. For example, an identifier of 0
            // leaves the field's earlier text in place.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador().longValue() > 0))
                this.txtIdentificador.setLong(vo.getIdentificador());
            this.txtInicioValidade.setDate(vo.getInicioValidade());
            // The selection relies on the object matching an entry of the model loaded in
            // afterShow.
            this.cmbClassificacaoTributaria.setSelectedItem(vo.getClassificacaoTributaria());
            this.cmbSituacaoPessoaJuridica.setSelectedItem(vo.getSituacaoPessoaJuridica());
            this.chcDesoneracaoFolha.setSelectedFlag(vo.getIndDesoneracao());
            this.chcIndAcordo.setSelectedFlag(vo.getIndAcordoInseMulta());
            this.chcIndEscrituracao.setSelectedFlag(vo.getIndEscrituracao());
            // Each search panel gets its object first and is then told to display it; the same
            // pairing is used for all four panels.
            this.pnlFornecedoraFolha.setCurrentObject(vo.getPessoaSoftwareHouse());
            this.pnlFornecedoraFolha.currentObjectToScreen();
            this.pnlPessoaContato.setCurrentObject(vo.getPessoaContato());
            this.pnlPessoaContato.currentObjectToScreen();
            this.pnlConfiguracaolCertificado.setCurrentObject(vo.getConfiguracaoCertificado());
            this.pnlConfiguracaolCertificado.currentObjectToScreen();
            this.pnlEmpresa.setCurrentObject(vo.getEmpresa());
            this.pnlEmpresa.currentObjectToScreen();
        }
    }

    /**
     * Always builds a new R1000 and replaces currentObject with it. Any R1000 property this form
     * does not set keeps the value a fresh R1000 has, not the value of the record that was loaded.
     */
    public void screenToCurrentObject() {
        R1000 vo = new R1000();
        // Only a positive identifier is copied. An empty field gives null, so the new object has
        // no identifier and is treated as a new record by whatever saves it.
        if ((this.txtIdentificador.getLong() != null) && (this.txtIdentificador.getLong().longValue() > 0))
            vo.setIdentificador(this.txtIdentificador.getLong());
        vo.setInicioValidade(this.txtInicioValidade.getDate());
        // The casts work because the combo models hold only the objects loaded in afterShow.
        vo.setClassificacaoTributaria((ReinfClassificacaoTributaria) this.cmbClassificacaoTributaria.getSelectedItem());
        vo.setSituacaoPessoaJuridica((ReinfSituacaoPessoaJuridica) this.cmbSituacaoPessoaJuridica.getSelectedItem());
        vo.setIndAcordoInseMulta(this.chcIndAcordo.isSelectedFlag());
        vo.setIndDesoneracao(this.chcDesoneracaoFolha.isSelectedFlag());
        vo.setIndEscrituracao(this.chcIndEscrituracao.isSelectedFlag());
        vo.setPessoaSoftwareHouse((Pessoa) this.pnlFornecedoraFolha.getCurrentObject());
        vo.setPessoaContato((Pessoa) this.pnlPessoaContato.getCurrentObject());
        vo.setConfiguracaoCertificado((ConfiguracaoCertificado) this.pnlConfiguracaolCertificado.getCurrentObject());
        vo.setEmpresa((Empresa) this.pnlEmpresa.getCurrentObject());
        this.currentObject = vo;
    }

    /**
     * Also used by afterShow and newAction to look up the record of the logged company.
     */
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOR1000();
    }

    /**
     * Focus goes to the start date because the identifier and company fields are read-only.
     */
    public void getFirstFocus() {
        this.txtInicioValidade.requestFocus();
    }

    /**
     * Reads currentObject, so it reflects the last screenToCurrentObject call. It checks, in this
     * order, the company, start date, legal situation, tax classification, contact, software
     * house, and the software house's own contact. It stops at the first failure, shows its
     * message, focuses that widget, and returns false.
     */
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        R1000 vo = (R1000) this.currentObject;
        retValue = TextValidation.validateRequired(vo.getEmpresa());
        if (!retValue) {
            DialogsHelper.showError("Informe a Empresa");
            this.pnlEmpresa.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getInicioValidade());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data de Validade");
            this.txtInicioValidade.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getSituacaoPessoaJuridica());
        if (!retValue) {
            DialogsHelper.showError("Informe a Situacao da Pessoa Juridica");
            this.cmbSituacaoPessoaJuridica.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getClassificacaoTributaria());
        if (!retValue) {
            DialogsHelper.showError("Informe a Classificacao Tributaria");
            this.cmbClassificacaoTributaria.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getPessoaContato());
        if (!retValue) {
            DialogsHelper.showError("Informe Pessoa a de Contato");
            this.pnlPessoaContato.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getPessoaSoftwareHouse());
        if (!retValue) {
            DialogsHelper.showError("Informe a Software House");
            this.pnlFornecedoraFolha.requestFocus();
            return retValue;
        }
        // Runs only after the software house passed the check above, so getPessoaSoftwareHouse()
        // is not null here. A software house whose Pessoa record has no pessoaContato fails with
        // the last message.
        retValue = TextValidation.validateRequired(vo.getPessoaSoftwareHouse().getPessoaContato());
        if (!retValue) {
            DialogsHelper.showError("Informe no cadastro da Pessoa da Software o nome da pessoa de contato dentro da empresa");
            this.pnlFornecedoraFolha.requestFocus();
            return retValue;
        }
        return true;
    }

    /**
     * Fills both combos before showing any record, because currentObjectToScreen selects items
     * from them.
     */
    public void afterShow() throws FrameDependenceException {
        try {
            Collection c = null;
            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOReinfClassificacaoTributaria());
            // An empty or missing classification table aborts the screen with
            // FrameDependenceException before the second table is read.
            if ((c == null) || (c.isEmpty()))
                throw new FrameDependenceException("Cadastre as Classificações Tributarias");
            // The model is built from an array copy of the loaded collection.
            this.cmbClassificacaoTributaria.setModel(new DefaultComboBoxModel(c.toArray()));
            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOReinfSituacaoPessoaJuridica());
            if ((c == null) || (c.isEmpty()))
                throw new FrameDependenceException("Cadastre as natureza Juridicas");
            this.cmbSituacaoPessoaJuridica.setModel(new DefaultComboBoxModel(c.toArray()));
            // Gives null when the logged company has no record yet; newAction can then create one.
            this.currentObject = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            this.logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Both checks run before super.newAction, so a refusal throws ExceptionService and the screen
     * does not enter the new state.
     */
    public void newAction() throws ExceptionService {
        // Any existing record for the logged company blocks a second one, which keeps one record
        // per company.
        Object o = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (o != null)
            throw new ExceptionService("Só pode haver um registro cadastrado.");
        // When the logged company's matriz flag equals 0, the new action is refused.
        if (StaticObjects.getLogedEmpresa().getEmpresaDados().getMatriz().equals(Short.valueOf((short) 0)))
            throw new ExceptionService("Este cadastro só pode ser feito na empresa matriz.");
        super.newAction();
        // The company is filled in after the base new action, so the read-only field starts with
        // the logged company.
        this.pnlEmpresa.setCurrentObject(StaticObjects.getLogedEmpresa());
        this.pnlEmpresa.currentObjectToScreen();
    }

    /**
     * Runs the base confirm, then creates pre-events, then rereads the record by identifier and
     * redisplays it. An ExceptionService from any of these steps is logged and shown, not passed
     * on to the caller.
     */
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
            ServiceReinfPreEvento service = (ServiceReinfPreEvento) ConfApplicationContext.getBean(ServiceReinfPreEvento.class);
            // The object returned by criarPreEventos replaces currentObject; the next line needs
            // its identifier to reload.
            this.currentObject = service.criarPreEventos(this.currentObject, StaticObjects.getUsuario(), StaticObjects.getLogedEmpresa());
            // Rereading from the DAO shows the stored state of the record after the pre-events
            // were created.
            this.currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOR1000(), ((R1000) this.currentObject).getIdentificador());
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            this.logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Returns six entries. Ids 4, 5 and 6 have a single-space label, and processOption has no
     * branch for them, so choosing one does nothing.
     */
    public List getOptions() {
        OptionMenu op1 = OptionMenu.newInstance().setIdOption(1).setTexto("Eventos Reinf");
        OptionMenu o1 = OptionMenu.newInstance().setIdOption(4).setTexto(" ");
        OptionMenu o2 = OptionMenu.newInstance().setIdOption(5).setTexto(" ");
        OptionMenu o3 = OptionMenu.newInstance().setIdOption(6).setTexto(" ");
        OptionMenu op2 = OptionMenu.newInstance().setIdOption(2).setTexto("Gerar Evento de Alteração");
        OptionMenu op3 = OptionMenu.newInstance().setIdOption(3).setTexto("Eventos Evento de Exclusão");
        return Arrays.asList(new OptionMenu[]{op1, o1, o2, o3, op2, op3});
    }

    /**
     * Id 1 opens the event list, 2 generates an alteration event and 3 generates an exclusion
     * event; any other id is ignored.
     */
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            showEventosEsocial();
        } else if (option.getIdOption() == 2) {
            gerarEventoAlteracao();
        } else if (option.getIdOption() == 3)
            gerarEventoExclusao();
    }

    /**
     * Needs the screen state to be 0 and a loaded record; otherwise it shows an info message and
     * returns. The record is passed to PreEventosReinfDialog as InterfaceVOReinf.
     */
    private void showEventosEsocial() {
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        InterfaceVOReinf vo = (InterfaceVOReinf) this.currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        PreEventosReinfDialog.showDialog(vo);
    }

    /**
     * Only checks that a record is loaded. After the alteration panel closes, the record is reread
     * and redisplayed, and any ExceptionService is logged with its stack trace and shown.
     */
    private void gerarEventoAlteracao() {
        try {
            if (this.currentObject == null) {
                DialogsHelper.showError("Pesquise um registro.");
                return;
            }
            Boolean.valueOf(EventosAlteracaoReinfPanel.showPanelAlteracaoEventos(this.currentObject));
            // Reloads by identifier so the screen shows what the alteration panel stored.
            this.currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOR1000(), ((R1000) this.currentObject).getIdentificador());
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            this.logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Same state and record checks as showEventosEsocial. It then asks for the environment,
     * creates exclusion pre-events, reloads the record and confirms success.
     */
    private void gerarEventoExclusao() {
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        R1000 vo = (R1000) this.currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        int resp = DialogsHelper.showQuestion("Informe o tipo de ambiente - Sim(Produção) Não(Restrita)");
        // "1" = produção, "2" = produção restrita
        String ambiente = null;
        // The yes answer (0) maps to "1" and the no answer (1) maps to "2". Any other response
        // ends the action without creating events.
        if (resp == 0) {
            ambiente = "1";
        } else if (resp == 1)
            ambiente = "2";
        else
            return;
        try {
            ServiceReinfPreEvento service = (ServiceReinfPreEvento) ConfApplicationContext.getBean(ServiceReinfPreEvento.class);
            // The current time is passed as the date of the exclusion, and null is passed as the
            // last argument.
            service.criarPreEventosExclusao(vo, StaticObjects.getUsuario(), ambiente, new Date(), null);
            this.currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOR1000(), ((R1000) this.currentObject).getIdentificador());
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("Evento gerado com sucesso!");
        } catch (ExceptionObjectNotFound | ExceptionService ex) {
            this.logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
