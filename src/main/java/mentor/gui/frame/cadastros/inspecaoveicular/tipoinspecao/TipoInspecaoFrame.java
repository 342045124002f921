/*
 * Edits a TipoInspecao record, which holds a description, a number of validity days, a management
 * account plan, a cost center and the companies it applies to. Companies move between an available
 * list and an assigned list through one ContatoListBehavior that initFields binds to both lists.
 * Every company is queried again from the service each time the lists are rebuilt, in newAction,
 * editAction and currentObjectToScreen. currentObjectToScreen and screenToCurrentObject copy data
 * between the screen and a TipoInspecao. isValidBeforeSave checks the object that
 * screenToCurrentObject built, so that method must run first.
 */
package mentor.gui.frame.cadastros.inspecaoveicular.tipoinspecao;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.TipoInspecao;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;
import contato.swing.list.ContatoListBehavior;
import contato.swing.list.ContatoListModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class TipoInspecaoFrame extends BasePanel implements New, Edit {

    /**
     * Holds the loaded record's last-update timestamp so screenToCurrentObject can pass it back
     * unchanged. No field on screen shows it, and clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    private static Logger logger = Logger.getLogger(TipoInspecaoFrame.class);
    /**
     * Copy of all companies from the last non-empty query in preencheEmpresas. It keeps its
     * previous contents, possibly null, when a query returns nothing or fails.
     */
    private List listEmpresa;
    /**
     * Links the available and assigned lists so selected companies can be moved between them. It
     * is created in initFields and used by the transfer handlers and both list-building paths.
     */
    private ContatoListBehavior contatoListBehavior;
    /**
     * Raw result of the last company query. It is copied into listEmpresa only when it is not
     * empty.
     */
    Collection<Empresa> lista = null;
    private ContatoButton btnAddEmpresas;
    private ContatoButton btnRemoverEmpresas;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel3;
    private ContatoLabel jLabel7;
    private ContatoLabel jLabel9;
    private ContatoPanel jPanel5;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblIdentificador;
    /**
     * Left list, which holds the companies not yet assigned to the record.
     */
    private ContatoList listaEmpresaDisponiveis;
    /**
     * Right list, which holds the assigned companies. On save, its model contents become the
     * record's company list.
     */
    private ContatoList listaEmpresasCadastradas;
    private CentroCustoSearchFrame pnlCentroCusto;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;
    private ContatoLongTextField txtNumeroDiasValidade;

    /**
     * initComponents must run before initFields, because initFields binds the list behavior and
     * the finder panels to components that initComponents creates.
     */
    public TipoInspecaoFrame() {
        initComponents();
        initFields();

        this.txtDescricao.setColuns(20);

    }

    /**
     * Creates and lays out the widgets from top to bottom: a header with the identifier and
     * registration date, then description, validity days, the account plan and cost center
     * finders, and the company panel last. It only builds components; data access is wired in
     * initFields.
     */
    private void initComponents() {

        this.contatoPanel3 = new ContatoPanel();
        this.txtDataCadastro = new ContatoDateTextField();
        this.txtIdentificador = new ContatoLongTextField();
        this.lblIdentificador = new ContatoLabel();
        this.contatoLabel1 = new ContatoLabel();
        this.contatoLabel2 = new ContatoLabel();
        this.txtDescricao = new ContatoTextField();
        this.txtNumeroDiasValidade = new ContatoLongTextField();
        this.jPanel5 = new ContatoPanel();
        this.btnAddEmpresas = new ContatoButton();
        this.btnRemoverEmpresas = new ContatoButton();
        this.jLabel7 = new ContatoLabel();
        this.jLabel9 = new ContatoLabel();
        this.jScrollPane1 = new JScrollPane();
        this.listaEmpresaDisponiveis = new ContatoList();
        this.jScrollPane2 = new JScrollPane();
        this.listaEmpresasCadastradas = new ContatoList();
        this.pnlPlanoContaGerencial = new PlanoContaGerencialSearchFrame();
        this.pnlCentroCusto = new CentroCustoSearchFrame();

        // Each component below gets a fresh GridBagConstraints, so no setting carries over from
        // one component to the next.
        this.setLayout(new GridBagLayout());

        this.txtDataCadastro.setToolTipText("data em que foi efetuado o Cadastro");
        this.txtDataCadastro.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 60, 0, 0);
        this.contatoPanel3.add(this.txtDataCadastro, gridBagConstraints);

        this.txtIdentificador.setToolTipText("Equipamento");
        // The identifier cannot be typed; it is filled only from a loaded record in
        // currentObjectToScreen.
        this.txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.contatoPanel3.add(this.txtIdentificador, gridBagConstraints);

        this.lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.contatoPanel3.add(this.lblIdentificador, gridBagConstraints);

        // The header panel spans three columns at the top row of the frame.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.add(this.contatoPanel3, gridBagConstraints);

        this.contatoLabel1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.add(this.contatoLabel1, gridBagConstraints);

        this.contatoLabel2.setText("Numero Dias Validade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.add(this.contatoLabel2, gridBagConstraints);

        // Minimum and preferred sizes are equal, so GridBagLayout keeps the field 450 pixels wide
        // whichever size it uses.
        this.txtDescricao.setMinimumSize(new Dimension(450, 18));
        this.txtDescricao.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.add(this.txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.add(this.txtNumeroDiasValidade, gridBagConstraints);

        this.jPanel5.setBorder(BorderFactory.createTitledBorder("Empresas"));

        this.jPanel5.setMinimumSize(new Dimension(950, 230));
        this.jPanel5.setPreferredSize(new Dimension(950, 230));

        this.btnAddEmpresas.setText("Adicionar>>");
        this.btnAddEmpresas.setToolTipText("Clique para adicionar uma UF");
        this.btnAddEmpresas.setPreferredSize(new Dimension(100, 20));
        // The listener only forwards to a handler, and that handler checks the frame state before
        // moving anything.
        this.btnAddEmpresas.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAddEmpresasActionPerformed(evt);
            }

        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        this.jPanel5.add(this.btnAddEmpresas, gridBagConstraints);

        this.btnRemoverEmpresas.setText("<< Remover");
        this.btnRemoverEmpresas.setToolTipText("Clique para remover uma UF");
        this.btnRemoverEmpresas.setPreferredSize(new Dimension(100, 20));
        this.btnRemoverEmpresas.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverEmpresasActionPerformed(evt);
            }

        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        this.jPanel5.add(this.btnRemoverEmpresas, gridBagConstraints);

        this.jLabel7.setText("Empresas Disponivel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.jPanel5.add(this.jLabel7, gridBagConstraints);

        this.jLabel9.setText("Empresas Cadastrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        this.jPanel5.add(this.jLabel9, gridBagConstraints);

        // As with the description, equal minimum and preferred sizes pin each list's viewport at
        // 400 by 200.
        this.jScrollPane1.setMinimumSize(new Dimension(400, 200));
        this.jScrollPane1.setPreferredSize(new Dimension(400, 200));

        this.listaEmpresaDisponiveis.setReadWrite();

        this.jScrollPane1.setViewportView(this.listaEmpresaDisponiveis);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        // Both lists span 20 rows, so the buttons in rows 1 and 2 of column 15 sit between them
        // near the top.
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.jPanel5.add(this.jScrollPane1, gridBagConstraints);

        this.jScrollPane2.setMinimumSize(new Dimension(400, 200));
        this.jScrollPane2.setPreferredSize(new Dimension(400, 200));

        this.listaEmpresasCadastradas.setReadWrite();

        this.jScrollPane2.setViewportView(this.listaEmpresasCadastradas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Extra width inside the company panel goes to this list, while both lists share any extra
        // height.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.jPanel5.add(this.jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // No other component in the frame has weights, so this panel takes all the frame's extra
        // space and everything else stays packed at the top left.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        this.add(this.jPanel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.add(this.pnlPlanoContaGerencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.add(this.pnlCentroCusto, gridBagConstraints);

    }

    private void btnAddEmpresasActionPerformed(ActionEvent evt) {

        eventoBtnAddEmpresas();

    }

    private void btnRemoverEmpresasActionPerformed(ActionEvent evt) {

        eventoBtnRemoverEmpresas();

    }

    /**
     * Binds the available list first and the assigned list second to one ContatoListBehavior; the
     * transfer methods and constructLists depend on that order. It also gives each finder panel
     * the DAO it searches.
     */
    private void initFields() {

        this.contatoListBehavior = ContatoListBehavior.initBehavior(this.listaEmpresaDisponiveis, this.listaEmpresasCadastradas);
        this.pnlPlanoContaGerencial.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        this.pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());

    }

    /**
     * Moves the companies selected in the available list into the assigned list.
     */
    private void eventoBtnAddEmpresas() {

        // 0 = frame state in which the lists are not editable
        if (this.getCurrentState() != 0) {
            this.contatoListBehavior.transferSelectItensList1ToList2();
        }

    }

    /**
     * Does the reverse of eventoBtnAddEmpresas: it returns the selected assigned companies to the
     * available list, under the same state check.
     */
    private void eventoBtnRemoverEmpresas() {

        if (this.getCurrentState() != 0) {
            this.contatoListBehavior.transferSelectItensList2ToList1();
        }

    }

    /**
     * Queries companies again before returning them. If that query is empty or fails, the previous
     * listEmpresa is returned, which is null if no query has ever succeeded.
     */
    private List getEmpresas() {

        this.preencheEmpresas();

        return this.listEmpresa;

    }

    /**
     * Rebuilds both lists from the full company list, with no record's assignments. newAction and
     * editAction use it.
     */
    private void constructLists() {
        ContatoListBehavior contatoListBehavior = this.contatoListBehavior;
        List empresas = this.getEmpresas();
        contatoListBehavior.constructLists(empresas, 1);

    }

    /**
     * Copies the current TipoInspecao onto the screen and does nothing when no object is set. Each
     * finder panel receives its object and then refreshes its own display. The company lists are
     * then rebuilt from all companies together with the record's assigned companies, and the
     * remaining arguments go to ContatoListBehavior unchanged.
     */
    @Override
    public void currentObjectToScreen() {
        if (this.currentObject != null) {
            TipoInspecao vo = (TipoInspecao) this.currentObject;
            // A record without an identifier leaves the field untouched.
            if (vo.getIdentificador() != null) {
                this.txtIdentificador.setLong(vo.getIdentificador());
            }
            this.txtDataCadastro.setDate(vo.getDataCadastro());
            this.dataAtualizacao = vo.getDataAtualizacao();
            this.txtDescricao.setText(vo.getDescricao());
            this.txtNumeroDiasValidade.setLong(vo.getNumeroDiasValidade());
            this.pnlPlanoContaGerencial.setCurrentObject(vo.getPlanoContaGerencial());
            this.pnlPlanoContaGerencial.currentObjectToScreen();
            this.pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            this.pnlCentroCusto.currentObjectToScreen();
            // Refreshes listEmpresa before the lists are built, so the available side reflects the
            // current company data.
            this.preencheEmpresas();
            ContatoListBehavior contatoListBehavior = this.contatoListBehavior;
            List listEmpresa = this.listEmpresa;
            List empresa = vo.getEmpresa();

            contatoListBehavior.constructLists(listEmpresa, empresa, true, 2);

        }

    }

    /**
     * Always builds a new TipoInspecao from the fields instead of updating the loaded one, so the
     * result carries only the properties set here. The identifier and the held update timestamp
     * are what tie it to an existing record.
     */
    @Override
    public void screenToCurrentObject() {
        final TipoInspecao vo = new TipoInspecao();

        if (this.txtIdentificador.getLong() != null) {
            vo.setIdentificador(this.txtIdentificador.getLong());
        }
        vo.setDataCadastro(this.txtDataCadastro.getDate());
        vo.setDataAtualizacao(this.dataAtualizacao);
        vo.setDescricao(this.txtDescricao.getText());
        vo.setNumeroDiasValidade(this.txtNumeroDiasValidade.getLong());
        vo.setPlanoContaGerencial((PlanoContaGerencial) this.pnlPlanoContaGerencial.getCurrentObject());
        vo.setCentroCusto((CentroCusto) this.pnlCentroCusto.getCurrentObject());
        // The assigned list's model objects become the record's companies; the available list
        // plays no part.
        vo.setEmpresa(((ContatoListModel) this.listaEmpresasCadastradas.getModel()).getObjects());
        this.currentObject = vo;

    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTipoInspecao();
    }

    @Override
    public void getFirstFocus() {
        this.txtDescricao.requestFocus();
    }

    /**
     * Loads every company through the service. A null or empty result shows an error and leaves
     * listEmpresa as it was. A service failure is logged and shows the same message. Only a
     * non-empty result replaces listEmpresa.
     */
    private void preencheEmpresas() {
        String docError = "Primeiro cadastre as Empresas.";
        try {
            this.lista = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEmpresa());

            if ((this.lista == null) || (this.lista.isEmpty())) {
                ContatoDialogsHelper.showError(docError);
            } else {
                // A new ArrayList on each successful load, so a list handed out earlier is not
                // altered by later reloads.
                this.listEmpresa = new ArrayList();
                this.listEmpresa.addAll(this.lista);
            }
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            DialogsHelper.showError(docError);
        }

    }

    /**
     * New and edit modes both rebuild the company lists from a fresh query.
     */
    @Override
    public void newAction() throws ExceptionService {
        this.constructLists();
    }

    @Override
    public void editAction() throws ExceptionService {
        this.constructLists();
    }

    /**
     * After the base clear, sets the registration date to now and drops the held update timestamp.
     * Without that reset, an old record's timestamp could reach screenToCurrentObject.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        this.txtDataCadastro.setDate(new Date());
        dataAtualizacao = null;
    }

    /**
     * Checks currentObject, not the fields directly, so screenToCurrentObject must have run first.
     * The checks run in order: description, validity days, account plan, cost center, then at
     * least one assigned company. The first failure shows one message, focuses its field and
     * returns false. True comes back only when every check passes.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;

        TipoInspecao vo = (TipoInspecao) this.currentObject;

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            this.txtDescricao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getNumeroDiasValidade());
        if (!retValue) {
            DialogsHelper.showError("Campo Numero Dias Validade é obrigatório.");
            this.txtNumeroDiasValidade.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPlanoContaGerencial());
        if (!retValue) {
            DialogsHelper.showError("Campo Plano Conta Gerencial é obrigatório.");
            this.pnlPlanoContaGerencial.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCentroCusto());
        if (!retValue) {
            DialogsHelper.showError("Campo Centro de Custo é obrigatório.");
            this.pnlCentroCusto.requestFocus();
            return false;
        }

        // Reads the on-screen assigned list, which screenToCurrentObject copied into the object.
        // There is no single field to focus here, so only the message is shown.
        if (listaEmpresasCadastradas.getModel().getSize() == 0) {
            DialogsHelper.showError("É preciso cadastrar uma Empresa no minimo.");
            return false;
        }

        return retValue;
    }

}
