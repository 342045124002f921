/*
 * Swing panel that edits a production communication record (ComunicadoProducao): a header with
 * dates, company, SPED production type and linked production event, plus tabs for items,
 * observation with pre-billing, and requisition. currentObjectToScreen copies a loaded record into
 * the fields and child panels, and screenToCurrentObject builds a brand-new record back from them.
 * isValidBeforeSave then checks that rebuilt record in currentObject. The linked event and the
 * update timestamp are not editable, so they are kept in fields between load and save. The option
 * menu imports items through a service call, and delete and confirm turn database constraint
 * errors into readable messages.
 */
package mentor.gui.frame.estoque.comunicadoproducao;

import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PreFaturamentoNF;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;

import contato.dialog.ContatoDialogsHelper;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.opcoesfaturamento.OpcoesFaturamentoFrame;
import mentor.gui.frame.estoque.requisicao.RequisicaoFrame;
import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

/**
 * Implements New and Edit for the create and edit actions, and OptionMenuClass for the single
 * import option that getOptions and processOption provide.
 */
public class ComunicadoProducaoFrame extends BasePanel implements New, Edit, OptionMenuClass {

    /**
     * The logger is named after the runtime class, so a subclass logs under its own name.
     */
    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * Held only for callers through getPc and setPc; no other code in this class reads it.
     */
    private PlanoConta pc;
    /**
     * Update timestamp of the loaded record, kept here because no field shows it;
     * screenToCurrentObject writes it back, otherwise the rebuilt record would carry no timestamp.
     */
    private Timestamp dataAtualizacao;
    /**
     * Item editor created with the frame; its list is the only source of items when the screen is
     * turned into a record.
     */
    private ItemComunicadoProducaoFrame pnlItemNota = new ItemComunicadoProducaoFrame();
    /**
     * Production event the record came from, or null for a manually created one; a non-null value
     * blocks deletion and changes which fields editAction leaves usable.
     */
    private EventoOsProducaoLinhaProd eventoOSProducao;
    private ContatoComboBox cmbTipoProducaoSped;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel13;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoLabel jLabel3;
    private ContatoLabel jLabel5;
    private ContatoLabel jLabel6;
    private JScrollPane jScrollPane2;
    private SearchEntityFrame pnlPreFaturamentoNF;
    private RequisicaoFrame pnlRequisicao;
    private ContatoScrollPane scrollPane;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataComunicado;
    private ContatoDateTextField txtDataFinal;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdEvtOSProducao;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextArea txtObservacao;

    /**
     * initComponents must run first, because every widget field below is null until it does.
     */
    public ComunicadoProducaoFrame() {
        initComponents();
        // Gives the item panel a back-reference to this frame before it is placed in the first
        // tab's scroll pane.
        pnlItemNota.setComunicadoProducaoFrame(this);
        scrollPane.setViewportView(pnlItemNota);
        // The event id field is display-only: it is filled from the loaded record, while the event
        // itself travels in eventoOSProducao.
        txtIdEvtOSProducao.setReadWriteDontUpdate();
        txtIdEvtOSProducao.setReadOnly();
        initTableLancamentos();
        // Overrides the 20 columns set during layout; this works only because the constructor runs
        // after initComponents.
        txtObservacao.setColumns(1000);
        // The pre-billing search panel needs its DAO before it can resolve records; it is made
        // read-only, so it only displays the linked pre-billing.
        pnlPreFaturamentoNF.setBaseDAO(CoreDAOFactory.getInstance().getDAOPreFaturamentoNF());
        pnlPreFaturamentoNF.setReadOnly(); 
        // The requisition tab is read-only here; its content comes from the loaded record.
        pnlRequisicao.setReadOnly();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel3 = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        jLabel5 = new ContatoLabel();
        txtDataComunicado = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        scrollPane = new ContatoScrollPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        pnlPreFaturamentoNF = new SearchEntityFrame();
        pnlRequisicao = new RequisicaoFrame();
        txtDataFinal = new ContatoDateTextField();
        contatoPanel2 = new ContatoPanel();
        cmbTipoProducaoSped = new ContatoComboBox();
        contatoLabel1 = new ContatoLabel();
        txtIdEvtOSProducao = new ContatoLongTextField();
        contatoLabel13 = new ContatoLabel();
        jLabel6 = new ContatoLabel();

        setLayout(new GridBagLayout());

        jLabel3.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(jLabel3, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 88, 5, 5);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuada o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        add(txtEmpresa, gridBagConstraints);

        jLabel5.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jLabel5, gridBagConstraints);

        txtDataComunicado.setToolTipText("Data de Emissão do Comunicado de Produção");
        txtDataComunicado.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(txtDataComunicado, gridBagConstraints);

        txtIdentificador.setToolTipText("Pessoa");
        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // The tab area gets a fixed minimum and preferred size of 430 by 425, so the item editor
        // has room even when the window is small.
        contatoTabbedPane1.setMinimumSize(new Dimension(430, 425));
        contatoTabbedPane1.setPreferredSize(new Dimension(430, 425));
        // This tab's scroll pane stays empty until the constructor sets the item panel as its
        // viewport.
        contatoTabbedPane1.addTab("Itens Comunicado de Produção", scrollPane);

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane2.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        // Default constraints place the pre-billing panel at the next relative cell in
        // contatoPanel1, beside the observation area.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlPreFaturamentoNF, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros/Observação", contatoPanel1);

        contatoTabbedPane1.addTab("Requisição/Desmanche", pnlRequisicao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        txtDataFinal.setToolTipText("Data de Emissão do Comunicado de Produção");
        txtDataComunicado.putClientProperty("ACCESS", 1);
        txtDataFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(txtDataFinal, gridBagConstraints);

        cmbTipoProducaoSped.setMinimumSize(new Dimension(300, 20));
        cmbTipoProducaoSped.setPreferredSize(new Dimension(300, 20));
        cmbTipoProducaoSped.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbTipoProducaoSpedItemStateChanged(evt);
            }
        });
        // The SPED type combo and the event id sit in their own sub-panel, contatoPanel2, with
        // their labels one row above.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        contatoPanel2.add(cmbTipoProducaoSped, gridBagConstraints);

        contatoLabel1.setText("Evento de Serviço Produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtIdEvtOSProducao, gridBagConstraints);

        contatoLabel13.setText("Tipo Produção Sped");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel13, gridBagConstraints);

        // The sub-panel spans 35 columns of the main grid, at row 5 between the date row and the
        // tabs.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 35;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel2, gridBagConstraints);

        jLabel6.setText("Data do Comunicado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jLabel6, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void txtDataFinalFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtDataFinalFocusLost
    }//GEN-LAST:event_txtDataFinalFocusLost

    private void cmbTipoProducaoSpedItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbTipoProducaoSpedItemStateChanged
    }//GEN-LAST:event_cmbTipoProducaoSpedItemStateChanged

   private void initTableLancamentos() {
    }

    /**
     * Links each item back to the record and each grade entry back to its item, and stamps every
     * grade entry with the record's date. For example, a record dated the 10th with two items of
     * three grade entries each gives six entries dated the 10th. The record's date must already be
     * set, so this runs after setDataEntradaSaida. When the panel has no list, a new empty list is
     * returned.
     */
    private List<ItemComunicadoProducao> getItensComunicadoProducao(ComunicadoProducao vo) {
        Short entrada = 1;
        if (pnlItemNota.getList() == null) {
            return new ArrayList<ItemComunicadoProducao>();
        }
        for (Object o : pnlItemNota.getList()) {
            ItemComunicadoProducao i = (ItemComunicadoProducao) o;
            i.setComunicadoProducao(vo);
            for (Object ob : i.getGradeItemComunicadoProducao()) {
                GradeItemComunicadoProducao g = (GradeItemComunicadoProducao) ob;
                g.setDataMovimentacao(vo.getDataEntradaSaida());
                g.setItemComunicadoProducao(i);
            }
        }
        // Returns the panel's own list, not a copy, so the record and the item panel share one
        // collection.
        return pnlItemNota.getList();
    }

    public PlanoConta getPc() {
        return pc;
    }

    public void setPc(PlanoConta pc) {
        this.pc = pc;
    }

    public int getEntrSai() {
        return 4;
    }

    /**
     * Does nothing when no record is loaded; otherwise fills every header field and both child
     * panels from the record.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ComunicadoProducao vo = (ComunicadoProducao) currentObject;

            txtIdentificador.setLong(vo.getIdentificador());
            // Assumes the record has a company with a person; a missing one fails here with a
            // NullPointerException.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtDataComunicado.setDate(vo.getDataEntradaSaida());
            // The record's items go into a new ArrayList, so adding or removing rows in the panel
            // does not change the record's own collection; the item objects themselves are shared.
            pnlItemNota.setList(new ArrayList<>(vo.getItemComunicadoProducao()));
            // Moves to the first item and renders it, so the item tab opens on a real row instead
            // of a blank form.
            pnlItemNota.first();
            pnlItemNota.currentObjectToScreen();
            dataAtualizacao = vo.getDataAtualizacao();
            eventoOSProducao = vo.getEventoOsProducao();
            // The event id field is set only when an event is linked; otherwise this method leaves
            // it unchanged.
            if (eventoOSProducao != null) {
                txtIdEvtOSProducao.setLong(eventoOSProducao.getIdentificador());
            }
            txtObservacao.setText(vo.getObservacao());
            cmbTipoProducaoSped.setSelectedItem(vo.getTipoProducaoSped());
            txtDataFinal.setDate(vo.getDataFinal());
            pnlPreFaturamentoNF.setAndShowCurrentObject(vo.getPreFaturamentoNF());
            // The requisition panel gets its own object and renders it itself, following the same
            // two-step pattern as the item panel.
            pnlRequisicao.setCurrentObject(vo.getRequisicao());
            pnlRequisicao.currentObjectToScreen();
        }
    }

    /**
     * Builds a new ComunicadoProducao each time instead of updating the loaded one, so every field
     * the record needs must be copied here or carried in a field.
     */
    @Override
    public void screenToCurrentObject() {
        ComunicadoProducao vo = new ComunicadoProducao();
        // The id is copied only when the field has a value and non-blank text; a blank id gives a
        // record without an identifier. Both branches assign the logged-in company.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getText().trim().length() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // The two communication dates are parsed from the field text with DateUtil.strToDate,
        // while the final date below comes from getDate.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        vo.setDataEntradaSaida(DateUtil.strToDate(txtDataComunicado.getText()));
        // Must follow setDataEntradaSaida, because the item linking copies that date into every
        // grade entry.
        vo.setItemComunicadoProducao(getItensComunicadoProducao(vo));
        // Restores the hidden state kept at load time, which the screen cannot supply.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setEventoOsProducao(eventoOSProducao);
        vo.setObservacao(txtObservacao.getText());
        vo.setDataFinal(txtDataFinal.getDate());
        vo.setPreFaturamentoNF((PreFaturamentoNF) pnlPreFaturamentoNF.getCurrentObject());
        vo.setTipoProducaoSped((TipoProducaoSped) cmbTipoProducaoSped.getSelectedItem());
        // The requisition panel must first write its screen into its own object; reading
        // getCurrentObject before this would return stale data.
        pnlRequisicao.screenToCurrentObject();
        // A requisition is attached only when it exists and has at least one item; an empty
        // requisition leaves the record's requisition unset.
        if ((((Requisicao) pnlRequisicao.getCurrentObject()) != null) && (!((Requisicao) pnlRequisicao.getCurrentObject()).getItensRequisicao().isEmpty())) {
            vo.setRequisicao((Requisicao) pnlRequisicao.getCurrentObject());
        }
        currentObject = vo;
    }

    /**
     * Only records linked to a production event are affected: their component states change
     * through ContatoManageComponents, and then the final date field is re-enabled so it stays
     * editable.
     */
    @Override
    public void editAction() throws ExceptionService {
        ComunicadoProducao vo = (ComunicadoProducao) currentObject;
        if (vo.getEventoOsProducao() != null) {
            ContatoManageComponents.manageComponentsState(this, 0, false, 4);
            txtDataFinal.setEnabled(true);
        }

    }

    /**
     * Offers one option, id 1, to import items from produced packaging.
     */
    @Override
    public List getOptions() {
        List a = new ArrayList<OptionMenu>();
        a.add(OptionMenu.newInstance().setIdOption(1).setTexto("Importar de embalagens produzidas"));
        return a;
    }

    /**
     * The option argument is not inspected, so any chosen option runs the packaging import.
     */
    @Override
    public void processOption(OptionMenu option) {

        // The import runs inside ExecuteWithWait, which is handed to
        // ThreadExecuteWithWait.execute.
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                // The dialog returns a map with DATA_PROCESSAMENTO and CENTRO_CUSTO; a null result
                // shows an info message asking for the date, and nothing is imported.
                HashMap h = PesquisarEmbalagemProduzidasFrame.showDialog();
                if (h != null) {
                    try {
                        CoreRequestContext r = new CoreRequestContext();
                        r.setAttribute("data", h.get("DATA_PROCESSAMENTO"));
                        r.setAttribute("centroCusto", h.get("CENTRO_CUSTO"));
                        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                        // The service operation findItensComunicado receives the date, cost center
                        // and logged company, and returns the item list that fills the screen.
                        List itens = (List) ServiceFactory.getComunicadoProducaoService().execute(r, "findItensComunicado");
                        // The screen is cleared before the list is set, because clearScreen
                        // empties the item list and drops the event link; the reverse order would
                        // wipe the imported items.
                        clearScreen();
                        ManageComponents.manageComponentsState(ComunicadoProducaoFrame.this, 2, true);
                        ContatoManageComponents.manageComponentsState(ComunicadoProducaoFrame.this, 3, true, 0);
                        pnlItemNota.setList(itens);
                        pnlItemNota.first();
                        // The communication date is fixed to the processing date and locked, so
                        // the header matches the date the items were searched with.
                        txtDataComunicado.setEnabled(false);
                        txtDataComunicado.setDate((Date) h.get("DATA_PROCESSAMENTO"));
                        txtIdEvtOSProducao.setEnabled(false);
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao processar os dados.");
                    }
                } else {
                    DialogsHelper.showInfo("Informe a Data para processamento.");
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    /**
     * Only casts the argument; anything that is not a ComunicadoProducao throws
     * ClassCastException.
     */
    @Override
    public void initializeObject(Object o) {
        ComunicadoProducao r = (ComunicadoProducao) o;
    }

    /**
     * Uses the shared RelatoriosBaseFrame instance, registers a fresh individual report panel
     * under the key Individual, and shows the window.
     */
    @Override
    public void print() {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualFrame());
        relatorio.setVisible(true);
    }

    /**
     * Runs the base setup, then requires billing options and at least one SPED production type;
     * either missing one stops the frame with a FrameDependenceException.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        if (StaticObjects.getOpcoesFaturamento() == null) {
            // The exception carries a link to OpcoesFaturamentoFrame so the user can register the
            // options first.
            throw new FrameDependenceException(new LinkClass(OpcoesFaturamentoFrame.class).setTexto("Primeiro cadastre a Opção do Faturamento."));
        }
        Collection lista = null;
        try {
            // All SPED production types are loaded with no filter, and the combo model is replaced
            // on every show.
            lista = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoProducaoSped());
            if (lista == null || lista.isEmpty()) {
                throw new FrameDependenceException(new LinkClass().setTexto("Primeiro cadastre os Tipos de Produção."));
            }
            cmbTipoProducaoSped.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            // A search failure is logged and rethrown as a FrameDependenceException, with the
            // service message appended to the text.
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Produção." + ex.getMessage());
        }
        // The child panels are prepared only after every check passes; if any check throws, their
        // afterShow does not run.
        pnlItemNota.afterShow();
        pnlRequisicao.afterShow();
    }

    /**
     * Refuses to delete a record linked to a production event, then asks the service operation
     * apagarComunicadoProducao to remove it.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        ComunicadoProducao vo = (ComunicadoProducao) currentObject;
        if (vo.getEventoOsProducao() != null) {
            throw new ExceptionService("Comunicado gerado a partir do PCP, não pode ser exluido.");
        }
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("comunicado", currentObject);
            ServiceFactory.getComunicadoProducaoService().execute(r, "apagarComunicadoProducao");
        } catch (ExceptionService ex) {
            // A failure whose message chain contains ESTOQUE_BLOQUEADO becomes a
            // blocked-stock-period message; any other failure is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "ESTOQUE_BLOQUEADO")) {
                throw new ExceptionService("Alteracoes de estoque estao bloqueadas no periodo informado");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Both dates default to now, so the rule that the final date is not before the communication
     * date holds for a new record.
     */
    @Override
    public void newAction() throws ExceptionService {
        txtDataComunicado.setDate(new Date());
        txtDataFinal.setDate(new Date());
        // Expects PCP options in StaticObjects; afterShow checks only the billing options, not
        // these.
        cmbTipoProducaoSped.setSelectedItem(StaticObjects.getOpcoesPCP().getTipoProducaoSpedPadrao());
    }

    @Override
    public void getFirstFocus() {
        txtDataComunicado.requestFocus();
    }

    /**
     * Saving goes through the base class; two unique-constraint names found in the failure are
     * turned into user messages, and any other failure is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // This constraint trips when a production packaging already belongs to another
            // communication.
            if (ExceptionUtilities.findMessage(ex, "UNQ_ITEM_COM_PROD_EMB_PROD_1")) {
                throw new ExceptionService("Uma embalagem de produção pertencente a outro Comunicado foi adicionada. Tente refazer o processo.");
            } else if (ExceptionUtilities.findMessage(ex, "UNQ1_LOTE_FABRICACAO")) {
                throw new ExceptionService("Já existe um Lote de Fabricação com o código e produto informados ");

            } else {
                throw ex;
            }
        }
    }

    /**
     * Checks the record already built in currentObject, so screenToCurrentObject must run first. A
     * null record is rejected. The first failed check shows a message, focuses the related field
     * and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ComunicadoProducao vo = (ComunicadoProducao) currentObject;
        if (vo == null) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataEntradaSaida());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Data de Emissão é Obrigatório!");
            txtDataComunicado.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Data Final é Obrigatório!");
            txtDataFinal.requestFocus();
            return false;
        }
        // before is strict, so equal dates pass. For example, a communication on the 10th with a
        // final date on the 9th is rejected, while the 10th and the 10th pass.
        if (vo.getDataFinal().before(vo.getDataEntradaSaida())) {
            ContatoDialogsHelper.showError("Campo Data Final deve ser maior ou igual a Data do Comunicado!");
            txtDataFinal.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTipoProducaoSped());
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo de produção Sped é obrigatório.");
            cmbTipoProducaoSped.requestFocus();
            return false;
        }

        // At least one item is required; a null or empty list is rejected, and focus goes to the
        // date field.
        retValue = (vo.getItemComunicadoProducao() != null) && (vo.getItemComunicadoProducao().size() > 0);
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe ao menos um item!");
            txtDataComunicado.requestFocus();
            return false;
        }

        // Each item is validated by the item panel in list order, and the first invalid item stops
        // the loop.
        for (ItemComunicadoProducao itemComunicadoProducao : vo.getItemComunicadoProducao()) {
            if (!pnlItemNota.isValidBeforeSave(itemComunicadoProducao)) {
                return false;
            }
        }

        return retValue;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getComunicadoProducaoDAO();
    }

    /**
     * After the base clear, sets the registration date to now and the company to the logged one,
     * empties the item panel and drops the event link so a new record is not tied to the previous
     * event.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        pnlItemNota.setList(new ArrayList<>());
        pnlItemNota.clearScreen();
        eventoOSProducao = null;
    }

}
