/*
 * Builds one production event on a line-production work order, step by step, from entries typed or
 * scanned into a single input field. Pressing Enter, or a focus loss that is not temporary, runs
 * verificarEstagios. It dispatches on the integer estagio to the handler for the current step.
 * Each handler reads the field, writes into the shared event and the selection fields, moves
 * estagio forward, and sets the next prompt and a listing in the description area. When only one
 * choice exists, a handler may skip several steps at once. After the quantity step, a production
 * communication and its requisition are generated and their grade lines shown in a table, which
 * steps 9 to 12 edit in a loop until "0" is entered. F-keys caught by a pushed event queue start,
 * confirm or cancel the event.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod;

import com.touchcomp.basementor.constants.enums.tipoproducaosped.EnumConstTipoProducaoSped;
import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ClassificacaoEvtOsLinProd;
import com.touchcomp.basementor.model.vo.CodigoBarras;
import com.touchcomp.basementor.model.vo.ColabEvtOsProdLinhaProd;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemSobraFormProduto;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.TipoEvento;
import com.touchcomp.basementor.model.vo.TipoProducao;
import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;
import com.touchcomp.basementorservice.components.roteiroproducao.CompRoteiroProducao;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatUtil;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.KeyStroke;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.action.CancelAction;
import mentor.gui.controller.action.ConfirmAction;
import mentor.gui.controller.action.NewAction;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model.ItemReqGradeBipagemColumnModel;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model.ItemReqGradeBipagemTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;
import mentor.utilities.ordemservproducaolinhaprod.exceptions.OrdemServicoProducaoNotFoundException;
import mentor.utilities.ordemservproducaolinhaprod.model.TempOSLinhaProducao;
import mentor.utilities.ordemservproducaolinhaprod.model.TempOSLinhaResultado;
import mentor.utilities.tipoproducao.TipoProducaoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.impl.lotefabricacao.UtilityLoteFabricacao;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

public class EvtOSProdLinhaProdLeitorFrame extends BasePanel implements OptionMenuClass {

    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * The event under construction. clearScreen sets it to null and startNewEvent replaces it with
     * a fresh instance. Every step handler reads or writes it, so it must be non-null before
     * verificarEstagios runs.
     */
    private EventoOsProducaoLinhaProd eventoOSProducaoLinhaProd;
    /**
     * Current step index, from 0 (collaborator) to 12 (requisition quantity), read by the switch
     * in verificarEstagios. It starts null, so clearScreen must set it to 0 before any increment.
     */
    private Integer estagio;
    /**
     * Copied into each new event as its update timestamp by startNewEvent.
     */
    private Timestamp dataAtualizacao;
    /**
     * Every event type ordered by identifier, loaded once by findTipoEvento. clearScreen does not
     * reset it, so it is reused by later events on this panel.
     */
    private List<TipoEvento> tipoEventos;
    /**
     * Active phases of the chosen subdivision's routing. It is reset by clearScreen and by findOS
     * when a subdivision is found, so the list reloads for each new work order.
     */
    private List<FaseProdutiva> fasesProdutivas;
    /**
     * Work shifts of the logged company, queried again on every findTurnosTrabalho call.
     * clearScreen leaves it untouched.
     */
    private List<TurnoDeTrabalho> turnosTrabalho;
    /**
     * Candidate items for the production communication, built by findProdutosItemComunicado only
     * while empty. The operator chooses one by its 1-based position or by barcode.
     */
    private List<ItemProducao> itensComunicado = new LinkedList<ItemProducao>();
    /**
     * Stock centres offered for the produced item, taken from the productive cell of the chosen
     * phase and cached until clearScreen.
     */
    private List<CentroEstoque> centrosEstoque;
    /**
     * Stock centres offered for requisition lines, taken from the same cell as centrosEstoque but
     * through a separate lookup, and cached until clearScreen.
     */
    private List<CentroEstoque> centrosEstoqueRequisicao;
    /**
     * The candidate chosen at step 5. Steps 6 to 8 fill its lot and read its type, formula, grade
     * and cost percentage.
     */
    private ItemProducao itemProducao;
    /**
     * Stock centre for the produced item, chosen at step 6 or set automatically when only one
     * exists.
     */
    private CentroEstoque centroEstoque;
    /**
     * Requisition grade line picked by index at step 9. Steps 10, 11 and 12 change its stock
     * centre, lot and quantity.
     */
    private GradeItemRequisicao gradeItemRequisicaoSel;
    /**
     * Regular event frame that is never added to this panel's layout. It is used here only for
     * validation and for its afterShow call.
     */
    private EventoOsProdLinhaProdFrame pnlEventoOsProdLinhaProdFrame = new EventoOsProdLinhaProdFrame();

    /**
     * The order matters: components are built before fields are configured. The table gets an
     * empty model with no cell. The table and input stay hidden until startNewEvent shows the
     * input. TAB is added to the traversal keys, and last the global key listener is installed.
     */
    public EvtOSProdLinhaProdLeitorFrame() {
        initComponents();
        initFields();
        initTableRequisicao(null);
        tblGradesItemRequisicao.setVisible(false);
        scrollGradesRequisicao.setVisible(false);
        txtCodigo.setVisible(false);
        cancelEnterFocusLost();
        iniciarOuvinteEvento();
    }

    private void initFields() {
        txtDescricao.setReadOnly();
    }

    /**
     * Rebuilds the requisition table from scratch with an empty model. The column layout depends
     * on the phase's productive cell, which is null when no phase is given.
     */
    private void initTableRequisicao(FaseProdutiva fa) {
        CelulaProdutiva cel = null;
        if (fa != null) {
            cel = fa.getCelulaProdutiva();
        }
        tblGradesItemRequisicao.setModel(new ItemReqGradeBipagemTableModel(null));
        tblGradesItemRequisicao.setColumnModel(new ItemReqGradeBipagemColumnModel(cel, true));
        tblGradesItemRequisicao.setReadWrite();
        // Removing the sorter keeps the view order equal to the model order, so the INDICE values
        // shown stay in sequence.
        tblGradesItemRequisicao.setRowSorter(null);
    }

    /**
     * Layout built inside pnlConteudo. Row 0 holds the key help label, row 1 the prompt, row 2 the
     * input field, row 3 the scrolled description, row 5 the requisition table and row 6 an empty
     * panel. destacarJanela moves pnlConteudo as one unit.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlConteudo = new ContatoPanel();
        lblDescricao = new ContatoLabel();
        txtCodigo = new ContatoTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtDescricao = new ContatoTextComponent();
        contatoPanel1 = new ContatoPanel();
        scrollGradesRequisicao = new javax.swing.JScrollPane();
        tblGradesItemRequisicao = new ContatoTable();
        lblDescricao1 = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        lblDescricao.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(15, 5, 0, 0);
        pnlConteudo.add(lblDescricao, gridBagConstraints);

        txtCodigo.setHorizontalAlignment(0);
        txtCodigo.setFont(new java.awt.Font("SansSerif", 0, 24)); // NOI18N
        txtCodigo.setMaximumSize(new java.awt.Dimension(150, 40));
        txtCodigo.setMinimumSize(new java.awt.Dimension(350, 60));
        txtCodigo.setPreferredSize(new java.awt.Dimension(350, 60));
        txtCodigo.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCodigoFocusLost(evt);
            }
        });
        txtCodigo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtCodigoKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 17, 0, 11);
        pnlConteudo.add(txtCodigo, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(650, 300));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(650, 300));

        txtDescricao.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        txtDescricao.setMargin(new java.awt.Insets(10, 10, 10, 10));
        jScrollPane1.setViewportView(txtDescricao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(8, 17, 0, 11);
        pnlConteudo.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 19, 0);
        pnlConteudo.add(contatoPanel1, gridBagConstraints);

        scrollGradesRequisicao.setMinimumSize(new java.awt.Dimension(100, 350));
        scrollGradesRequisicao.setPreferredSize(new java.awt.Dimension(100, 350));

        // Placeholder model, replaced by initTableRequisicao in the constructor.
        tblGradesItemRequisicao.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        scrollGradesRequisicao.setViewportView(tblGradesItemRequisicao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(5, 17, 0, 11);
        pnlConteudo.add(scrollGradesRequisicao, gridBagConstraints);

        lblDescricao1.setText("F2-Novo  F5-Salvar  F6-Cancelar");
        lblDescricao1.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 5, 0, 0);
        pnlConteudo.add(lblDescricao1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(pnlConteudo, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void txtCodigoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCodigoFocusLost
        // Temporary focus losses, such as switching windows, are ignored, so a half-typed entry is
        // not processed. A permanent loss processes the text just as Enter does.
        if (evt.isTemporary()) {
            return;
        }
        verificarEstagios();
    }//GEN-LAST:event_txtCodigoFocusLost

    private void txtCodigoKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodigoKeyReleased
        // Only the release of Enter triggers processing. Other keys just edit the field.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            verificarEstagios();
        }
    }//GEN-LAST:event_txtCodigoKeyReleased

    /**
     * Left empty because the step handlers write straight into the event rather than copying
     * fields between the screen and an object.
     */
    @Override
    public void currentObjectToScreen() {
    }

    /**
     * Empty for the same reason as currentObjectToScreen: nothing is bound to screen fields.
     */
    @Override
    public void screenToCurrentObject() {
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getEventoOsProdLinhaProdDAO();
    }

    @Override
    public void getFirstFocus() {
        txtCodigo.requestFocus();
    }

    /**
     * Starts a fresh event. The screen and per-event state are cleared and the input field is
     * shown. Then the event is created with the logged company, the current time for its
     * registration, opening and closing dates, pointing type 1, and the first classification.
     */
    private void startNewEvent() {
        this.clearScreen();
        txtCodigo.setVisible(true);
        this.txtDescricao.clear();
        txtCodigo.clear();
        // When the PCP option equals 1 a collaborator is required, so estagio stays at 0. Any
        // other value skips straight to step 1, the work order.
        if (StaticObjects.getOpcoesPCP().getObrigarInformarColEvtProd() != null
                && StaticObjects.getOpcoesPCP().getObrigarInformarColEvtProd().shortValue() == 1) {
            this.lblDescricao.setText("Informe o colaborador!");
        } else {
            // Safe only because clearScreen has just set estagio to 0. The field itself starts as
            // null.
            this.estagio++;
            this.lblDescricao.setText("Informe o código de barras ou código/subcódigo da OS!");
        }
        this.txtCodigo.requestFocus();
        // The new event is created after the prompt is set, but before any input can be processed.
        // afterShow, newAction, cancelAction, F2 and a successful confirm all route through this
        // method.
        this.eventoOSProducaoLinhaProd = new EventoOsProducaoLinhaProd();
        this.eventoOSProducaoLinhaProd.setEmpresa(StaticObjects.getLogedEmpresa());
        this.eventoOSProducaoLinhaProd.setDataCadastro(new Date());
        this.eventoOSProducaoLinhaProd.setDataAbertura(new Date());
        this.eventoOSProducaoLinhaProd.setDataFechamento(new Date());
        this.eventoOSProducaoLinhaProd.setDataAtualizacao(dataAtualizacao);
        this.eventoOSProducaoLinhaProd.setTipoApontEvento((short) 1);
        this.eventoOSProducaoLinhaProd.setClassificacaoEvento(findClassificacaoEvento());
        // The requisition table belongs to the previous event, so it is hidden until a new
        // requisition is generated.
        this.scrollGradesRequisicao.setVisible(false);
        this.tblGradesItemRequisicao.setVisible(false);
    }

    @Override
    public void clearScreen() {
        // Resets only per-event state. The cached event types and shifts survive so the next event
        // does not query them again.
        super.clearScreen();
        this.eventoOSProducaoLinhaProd = null;
        // Restarts the step machine at the collaborator step. startNewEvent may then move it to 1.
        this.estagio = 0;
        this.fasesProdutivas = new ArrayList<>();
        this.itensComunicado = new ArrayList<>();
        this.centrosEstoque = new ArrayList<>();
        this.centrosEstoqueRequisicao = new ArrayList<>();
        this.gradeItemRequisicaoSel = null;
        this.itemProducao = null;
        this.centroEstoque = null;
    }

    /**
     * Runs the base reset first, then prepares the panel for the first scan.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        this.startNewEvent();
    }

    /**
     * Central dispatcher. It passes the field text to the handler for the current estagio; the
     * handler decides whether to advance. Whatever the handler did, the field is then cleared and
     * refocused for the next entry.
     */
    private void verificarEstagios() {
        // Empty input does nothing, so Enter on a blank field or a plain focus change never
        // triggers a step.
        if (txtCodigo.getText() == null || txtCodigo.getText().length() == 0) {
            return;
        }
        try {
            switch (estagio) {
                case 0: //pesquisar o colaborador
                    getColaborador();
                    break;
                case 1: //pesquisar a OS
                    getOSLinhaProd();
                    break;
                case 2:// pesquisar o tipo de evento
                    getTipoEvento();
                    break;
                case 3: // pesquisar a Fase produtiva
                    getFasesProdutivas();
                    break;
                case 4: //Pesquisar o Turno de Trabalho
                    getTurnoTrabalho();
                    break;
                case 5: //procurar o produto que será produzido
                    getProdutoComunicado();
                    break;
                case 6: //pesquisar o centro de estoque do produto a ser produzido
                    getCentroEstoqueComunicado();
                    break;
                case 7:
                    getLoteFabricacaoComunicado();
                    break;
                case 8: //pesquisar a quantidade a ser produzida do item do comunicado
                    getQtdeProducaoComunicado();
                    break;
                case 9: //pesquisar a requisicao gerada pelo item do comunicado
                    getRequisicao();
                    break;
                case 10: //pesquisar o centro de estoque do item da requisicao gerada pelo comunicado
                    getCentroEstoqueRequisicao();
                    break;
                case 11: //pesquisar o lote de fabricacao do item da requisicao gerada pelo comunicado
                    getLoteFabRequisicao();
                    break;
                case 12: //pesquisar a quantidade do item da requisicao
                    this.getQtdeRequisicao();
                    break;
            }
            // Runs even when a handler rejected the input, so the operator always gets an empty
            // field back.
            focusCodigo();
        } catch (ExceptionService | ColaboradorNotFoundException | OrdemServicoProducaoNotFoundException ex) {
            // On these exceptions focusCodigo is skipped, so the typed text stays in the field for
            // correction and estagio is unchanged.
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Looks up an active collaborator by registration number. When the cross-company option equals
     * 1 the search covers every company; otherwise only the logged one.
     */
    private void findColaboradorPorNrRegistro() throws ExceptionService, ColaboradorNotFoundException {
        String nrRegistro = txtCodigo.getText().trim();
        Colaborador colaborador = null;
        if (StaticObjects.getOpcoesPCP().getUtlizarColaboradorEmpresasDiferentes() != null
                && StaticObjects.getOpcoesPCP().getUtlizarColaboradorEmpresasDiferentes().equals((short) 1)) {
            colaborador = ColaboradorUtilities.findColaboradorNumeroRegistroAtivo(nrRegistro);
        } else {
            colaborador = ColaboradorUtilities.findColaboradorNumeroRegistroAtivo(nrRegistro, StaticObjects.getLogedEmpresa().getIdentificador());
        }
        // A found collaborator is linked to the event and appended to its list. showDadosEvento
        // later shows only the first entry of that list.
        if (colaborador != null) {
            ColabEvtOsProdLinhaProd colab = new ColabEvtOsProdLinhaProd();
            colab.setColaborador(colaborador);
            colab.setEventoOsProducao(eventoOSProducaoLinhaProd);
            eventoOSProducaoLinhaProd.getColaboradoresEvtProd().add(colab);
        }
    }

    private void focusCodigo() {
        txtCodigo.clear();
        txtCodigo.requestFocus();
    }

    /**
     * Resolves the typed text to a work-order subdivision. Text of exactly 12 characters goes to
     * the barcode path; anything else goes to the code/subcode path.
     */
    private void findOS() throws ExceptionService, OrdemServicoProducaoNotFoundException {
        String texto = txtCodigo.getText().trim();
        SubdivisaoOSProdLinhaProd subDivisao = null;
        if (texto.length() == 12) {//O codigo digitado possui o tamanho do codigo de barras (1 digito + 8 digitos para codigo + 3 digitos para subcodigo)
            subDivisao = this.findOSPorCodigoBarras();
        } else {
            subDivisao = this.findOSPorCodigoOSCodigoSubOS();
        }
        // A subdivision that already has a closing date is refused. The event keeps whatever
        // subdivision it had, so getOSLinhaProd does not advance on a fresh event.
        if (subDivisao != null && subDivisao.getDataFechamento() != null) {
            DialogsHelper.showError("OS já fechada.");
            return;
        }
        if (subDivisao != null) {
            eventoOSProducaoLinhaProd.setSubdivisaoOSProd(subDivisao);
            // Clearing the phases forces findFasesProdutivas to reload them from the new
            // subdivision's routing.
            this.fasesProdutivas = new ArrayList<>();
        }
    }

    /**
     * Barcode lookup. The text must be all digits. The first character is skipped, characters 1 to
     * 8 give the OS code and 9 to 11 the subcode. For example, "012345678003" gives OS 12345678
     * and sub 3.
     */
    private SubdivisaoOSProdLinhaProd findOSPorCodigoBarras() throws ExceptionService, OrdemServicoProducaoNotFoundException {
        String codigoBarras = txtCodigo.getText().trim();
        if (!ToolString.isAIntegerNumber(codigoBarras)) {
            throw new ExceptionService("O codigo de barras deve conter apenas numeros!");
        }
        Long codOS = Long.parseLong(codigoBarras.substring(1, 9));
        Short codSubOS = Short.parseShort(codigoBarras.substring(9, 12));
        if (codOS != null && codSubOS != null) {
            SubdivisaoOSProdLinhaProd subDivisao = OrdemServicoProdLinhaProdUtilities.findSubDivOSProducao(codOS, codSubOS);
            return subDivisao;
        }
        return null;
    }

    /**
     * Code/subcode lookup. The text is split into parts, and exactly two parts are expected: OS
     * code then subcode. For example, parts "1234" and "2" find OS 1234, sub 2. Any other count
     * shows the hint listing accepted separators and returns null.
     */
    private SubdivisaoOSProdLinhaProd findOSPorCodigoOSCodigoSubOS() throws OrdemServicoProducaoNotFoundException, ExceptionService {
        String texto = txtCodigo.getText().trim();
        char[] escape = new char[10];
        String[] lista = ToolString.splitString(texto, escape);//Separa o codigo da string informado
        if (lista.length == 2) {
            String codigoOS = lista[0];
            String codigoSubOS = lista[1];
            SubdivisaoOSProdLinhaProd subDivisao = OrdemServicoProdLinhaProdUtilities.findSubDivOSProducao(new Long(codigoOS), new Short(codigoSubOS));
            return subDivisao;
        } else {
            DialogsHelper.showError("Informe o código e subcódigo da OS (separado por: \"/ , ;\") ou o Código de Barras da OS");
        }
        return null;
    }

    /**
     * Loads event types only when none are cached. An empty table raises an exception that aborts
     * the step with an error dialog. The list is printed only right after loading.
     */
    private void findTipoEvento() throws ExceptionService {
        if (tipoEventos == null || tipoEventos.isEmpty()) {
            tipoEventos = (List<TipoEvento>) Service.simpleFindAll(DAOFactory.getInstance().getTipoEventoDAO(), "identificador");
            if (tipoEventos == null || tipoEventos.isEmpty()) {
                throw new ExceptionService("Primeiro Cadastre os Tipos de Eventos");
            }
            showTiposEventos();
        }
    }

    /**
     * One line per type as "identifier-description". The operator types that identifier to choose.
     */
    private void showTiposEventos() {
        StringBuilder sb = new StringBuilder();
        for (TipoEvento tipoEvento : tipoEventos) {
            sb.append(tipoEvento.getIdentificador());
            sb.append("-");
            sb.append(tipoEvento.getDescricao());
            sb.append("\n");
        }
        txtDescricao.setText(sb.toString());
    }

    /**
     * Parses the typed identifier and picks the matching type. Non-numeric text shows an error. An
     * unknown number silently leaves the type unset, so the caller does not advance.
     */
    private void selecionarTipoEvento() {
        String texto = txtCodigo.getText().trim();
        Long idTipoEvento = null;
        try {
            idTipoEvento = new Long(texto);
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Informe um número de acordo com índice destacado!");
            return;
        }
        for (TipoEvento t : tipoEventos) {
            if (t.getIdentificador().equals(idTipoEvento)) {
                eventoOSProducaoLinhaProd.setTipoEvento(t);
                break;
            }
        }
    }

    /**
     * Fills the phase list only when it is empty, using the active phases of the given routing.
     */
    private void findFasesProdutivas(RoteiroProducao rot) {
        if (fasesProdutivas == null || fasesProdutivas.isEmpty()) {
            fasesProdutivas = CompRoteiroProducao.getFasesAtivas(rot);
        }
    }

    /**
     * Lists phases by their productive cell's identifier, because selection matches the cell
     * identifier and not a phase identifier.
     */
    private void showFasesProdutivas() {
        StringBuilder sb = new StringBuilder();
        for (FaseProdutiva f : fasesProdutivas) {
            sb.append(f.getCelulaProdutiva().getIdentificador());
            sb.append("-");
            sb.append(f.getCelulaProdutiva().getDescricao());
            sb.append("\n");
        }
        txtDescricao.setText(sb.toString());
    }

    /**
     * Selects the phase whose cell identifier equals the typed number. Bad or unknown input leaves
     * the phase unset.
     */
    private void selecionarFaseProdutiva() {
        String texto = txtCodigo.getText().trim();
        Long idCelula = null;
        try {
            idCelula = new Long(texto);
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Informe um número de acordo com índice destacado!");
            return;
        }
        for (FaseProdutiva t : fasesProdutivas) {
            if (t.getCelulaProdutiva().getIdentificador().equals(idCelula)) {
                eventoOSProducaoLinhaProd.setFaseProdutiva(t);
                break;
            }
        }
    }

    /**
     * Always queries again, filtered by the logged company and sorted ascending by identifier. An
     * empty result aborts the current step with an error.
     */
    private void findTurnosTrabalho() throws ExceptionService {
        turnosTrabalho = (List<TurnoDeTrabalho>) Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOTurnoDeTrabalho(), "empresa",
                StaticObjects.getLogedEmpresa(), 0, "identificador", true);
        if (turnosTrabalho == null || turnosTrabalho.isEmpty()) {
            throw new ExceptionService("Primeiro Cadastre os Turnos de Trabalho.");
        }
    }

    /**
     * One line per shift as "identifier-description", the identifier being what the operator
     * types.
     */
    private void showTurnosTrabalho() {
        StringBuilder sb = new StringBuilder();
        for (TurnoDeTrabalho f : turnosTrabalho) {
            sb.append(f.getIdentificador());
            sb.append("-");
            sb.append(f.getDescricao());
            sb.append("\n");
        }
        txtDescricao.setText(sb.toString());
    }

    /**
     * Picks the shift with the typed identifier. Non-numeric input shows an error, and an unknown
     * number leaves the shift unset.
     */
    private void selecionarTurnoTrabalho() {
        String texto = txtCodigo.getText().trim();
        Long idTurno = null;
        try {
            idTurno = new Long(texto);
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Informe um número de acordo com índice destacado!");
            return;
        }
        for (TurnoDeTrabalho t : turnosTrabalho) {
            if (t.getIdentificador().equals(idTurno)) {
                eventoOSProducaoLinhaProd.setTurnoDeTrabalho(t);
                break;
            }
        }
    }

    /**
     * Writes a summary of everything chosen so far into the description area. Only the parts
     * already set are printed, so the text grows as steps complete. A null event prints nothing.
     */
    private void showDadosEvento() {
        if (eventoOSProducaoLinhaProd != null) {
            StringBuilder sb = new StringBuilder();
            if (eventoOSProducaoLinhaProd.getDataAbertura() != null) {
                sb.append("Data Abertura: ");
                sb.append(ToolDate.dateToStr(eventoOSProducaoLinhaProd.getDataAbertura()));
                sb.append("\n");
            }
            if (eventoOSProducaoLinhaProd.getSubdivisaoOSProd() != null) {
                sb.append("OS: ");
                sb.append(eventoOSProducaoLinhaProd.getSubdivisaoOSProd().getOrdemServicoProdLinhaProd().getCodigo());
                sb.append("   SubOS: ");
                sb.append(eventoOSProducaoLinhaProd.getSubdivisaoOSProd().getNrOrdem());
                sb.append("\n");
            }
            // Only the first collaborator of the event is shown.
            if (eventoOSProducaoLinhaProd.getColaboradoresEvtProd() != null
                    && !eventoOSProducaoLinhaProd.getColaboradoresEvtProd().isEmpty()) {
                ColabEvtOsProdLinhaProd c = eventoOSProducaoLinhaProd.getColaboradoresEvtProd().get(0);
                sb.append("Colaborador: ");
                sb.append(c.getColaborador().getNumeroRegistro());
                sb.append(" - ");
                sb.append(c.getColaborador().getPessoa().getNome());
                sb.append("\n");
            }
            if (eventoOSProducaoLinhaProd.getTipoEvento() != null) {
                sb.append("Evento: ");
                sb.append(eventoOSProducaoLinhaProd.getTipoEvento().getIdentificador());
                sb.append(" - ");
                sb.append(eventoOSProducaoLinhaProd.getTipoEvento().getDescricao());
                sb.append("\n");
            }
            if (eventoOSProducaoLinhaProd.getFaseProdutiva() != null) {
                sb.append("Célula Produtiva: ");
                sb.append(eventoOSProducaoLinhaProd.getFaseProdutiva().getCelulaProdutiva().getIdentificador());
                sb.append(" - ");
                sb.append(eventoOSProducaoLinhaProd.getFaseProdutiva().getCelulaProdutiva().getDescricao());
                sb.append("\n");
            }
            if (eventoOSProducaoLinhaProd.getTurnoDeTrabalho() != null) {
                sb.append("Turno Trabalho: ");
                sb.append(eventoOSProducaoLinhaProd.getTurnoDeTrabalho().getIdentificador());
                sb.append(" - ");
                sb.append(eventoOSProducaoLinhaProd.getTurnoDeTrabalho().getDescricao());
                sb.append("\n");
            }
            // Before the communication exists, the pending item choice is shown, with its product,
            // lot and the chosen stock centre.
            if (eventoOSProducaoLinhaProd.getComunicadoProducao() == null && itemProducao != null) {
                sb.append("\nItem a ser produzido: \n");
                if (itemProducao.getGradeCor() != null) {
                    sb.append("     Produto: ");
                    sb.append(itemProducao.getGradeCor().getProdutoGrade().getProduto().getIdentificador());
                    sb.append(" - ");
                    sb.append(itemProducao.getGradeCor().getProdutoGrade().getProduto());
                    sb.append("\n");
                }
                if (itemProducao.getLoteFabricacao() != null) {
                    sb.append("     Lote Fab: ");
                    sb.append(itemProducao.getLoteFabricacao().getLoteFabricacao());
                    sb.append("\n");
                }
                if (centroEstoque != null) {
                    sb.append("     Centro Estoque: ");
                    sb.append(centroEstoque.getIdentificador());
                    sb.append(" - ");
                    sb.append(centroEstoque.getDescricao());
                    sb.append("\n");
                }
            } else if (eventoOSProducaoLinhaProd.getComunicadoProducao() != null) {
                ItemComunicadoProducao item = eventoOSProducaoLinhaProd.getComunicadoProducao().getItemComunicadoProducao().get(0);
                sb.append("\nItem Produzido: \n");
                sb.append("     Produto: ");
                sb.append(item.getProduto().getIdentificador());
                sb.append(" - ");
                sb.append(item.getProduto().getNome());
                sb.append("\n");
                sb.append("     Lote Fab: ");
                sb.append(item.getGradeItemComunicadoProducao().get(0).getLoteFabricacao().getLoteFabricacao());
                sb.append("\n");
                sb.append("     Centro Estoque: ");
                sb.append(item.getCentroEstoque().getIdentificador());
                sb.append(" - ");
                sb.append(item.getCentroEstoque().getDescricao());
                sb.append("\n");
                sb.append("     Quantidade: ");
                sb.append(item.getQuantidadeTotal());
                sb.append("\n");
            }
            txtDescricao.setText(sb.toString());
        }
    }

    private void salvarEvento() {

    }

    /**
     * Cancel resets the body panel and immediately starts another event, so the reader is ready
     * for the next scan without further keys.
     */
    @Override
    public void cancelAction() {
        new NewAction().newAction(MainFrame.getInstance().getBodyPanel());
        this.startNewEvent();
    }

    /**
     * Saves through the service only when an event exists; otherwise it does nothing. On success
     * the returned object becomes currentObject and a new event begins.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        if (this.eventoOSProducaoLinhaProd != null) {
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("eventoOsProd", this.eventoOSProducaoLinhaProd);
                // Passes the PCP order situations to move from and to, together with the cell-hour
                // cost search type, alongside the event.
                r.setAttribute("sitPedidosOld", StaticObjects.getOpcoesPCP().getSitPedidosPlanProd());
                r.setAttribute("sitPedidosNew", StaticObjects.getOpcoesPCP().getSitPedidosComProd());
                r.setAttribute("tipoCusto", StaticObjects.getOpcoesPCP().getTipoPesqCustoHoraCel());
                this.currentObject = ServiceFactory.getEventoOSProdLinhaProdService().execute(r, "salvarEventoOSProducao");
                new NewAction().newAction(MainFrame.getInstance().getBodyPanel());
                this.startNewEvent();
            } catch (ExceptionService ex) {
                // A violation of the lot unique constraint is reported as a readable message about
                // a duplicate lot code for the product. Any other error is rethrown unchanged.
                if (ExceptionUtilities.findMessage(ex, "UNQ1_LOTE_FABRICACAO")) {
                    throw new ExceptionService("Já existe um Lote de Fabricação com o código e produto informados ");
                } else {
                    throw ex;
                }
            }
        }
    }

    /**
     * Step 0. The step advances even when no collaborator was added, as long as no exception was
     * thrown.
     */
    private void getColaborador() throws ExceptionService, ColaboradorNotFoundException {
        this.findColaboradorPorNrRegistro();
        this.estagio++;
        this.lblDescricao.setText("Informe o código de barras ou código/subcódigo da OS!");
        showDadosEvento();
    }

    /**
     * Step 1 plus a cascade. Once the OS is found, the event type, phase and shift are each chosen
     * automatically when only one exists, adding 1 to estagio each time. For example, with one
     * type, three phases and any number of shifts, estagio goes from 1 to 3 and the phases are
     * listed. With one of each it reaches 5 and the items are listed.
     */
    private void getOSLinhaProd() throws ExceptionService, OrdemServicoProducaoNotFoundException {
        // When findOS leaves no subdivision, because of bad input or a closed OS, nothing below
        // runs and estagio stays at 1.
        this.findOS();
        if (this.eventoOSProducaoLinhaProd.getSubdivisaoOSProd() != null) {
            this.estagio++;
            this.findTipoEvento();
            if (tipoEventos.size() == 1) {
                eventoOSProducaoLinhaProd.setTipoEvento(tipoEventos.get(0));
                this.estagio++;
                this.lblDescricao.setText("Informe o código da célula produtiva!");
                showDadosEvento();
            } else {
                this.lblDescricao.setText("Informe o Tipo de Evento!");
                showTiposEventos();
            }
            // The phases load whether or not the type is known yet, so a later step can use the
            // cached list.
            this.findFasesProdutivas(eventoOSProducaoLinhaProd.getSubdivisaoOSProd().getRoteiroProducao());
            if (this.eventoOSProducaoLinhaProd.getTipoEvento() != null) {
                if (this.fasesProdutivas.size() == 1) {
                    eventoOSProducaoLinhaProd.setFaseProdutiva(fasesProdutivas.get(0));
                    this.estagio++;
                    this.lblDescricao.setText("Informe o código da turno de trabalho!");
                    showDadosEvento();
                } else {
                    showFasesProdutivas();
                    this.lblDescricao.setText("Informe o código da célula produtiva!");
                }
            }
            // Shifts are queried even when the phase is still open, so a company without shifts
            // fails already at this step. Here a single shift is picked on count alone, without
            // looking at the collaborator's working hours.
            this.findTurnosTrabalho();
            if (this.eventoOSProducaoLinhaProd.getFaseProdutiva() != null) {
                if (this.turnosTrabalho.size() == 1) {
                    this.eventoOSProducaoLinhaProd.setTurnoDeTrabalho(turnosTrabalho.get(0));
                    this.estagio++;
                    showDadosEvento();
                    this.lblDescricao.setText("Informe o produto a ser produzido!");
                    findProdutosItemComunicado();
                } else {
                    showTurnosTrabalho();
                    this.lblDescricao.setText("Informe o código da turno de trabalho!");
                }
            }
        }
    }

    /**
     * Step 2, with the same cascade as getOSLinhaProd for phase and shift. It differs in one way:
     * the first collaborator's working-hours shift, when present, is used before falling back to a
     * single registered shift.
     */
    private void getTipoEvento() throws ExceptionService {
        this.findTipoEvento();
        this.selecionarTipoEvento();
        if (this.eventoOSProducaoLinhaProd.getTipoEvento() != null) {
            this.estagio++;
            showDadosEvento();
            this.findFasesProdutivas(eventoOSProducaoLinhaProd.getSubdivisaoOSProd().getRoteiroProducao());
            if (fasesProdutivas.size() == 1) {
                eventoOSProducaoLinhaProd.setFaseProdutiva(fasesProdutivas.get(0));
                this.estagio++;
                showDadosEvento();
            } else {
                showFasesProdutivas();
                this.lblDescricao.setText("Informe o código da célula produtiva!");
            }
            this.findTurnosTrabalho();
            if (eventoOSProducaoLinhaProd.getFaseProdutiva() != null) {
                // The collaborator's working-hours shift takes precedence over the shift count, so
                // with one collaborator on a known schedule estagio reaches 5 without asking.
                if (eventoOSProducaoLinhaProd.getColaboradoresEvtProd() != null
                        && !eventoOSProducaoLinhaProd.getColaboradoresEvtProd().isEmpty()
                        && eventoOSProducaoLinhaProd.getColaboradoresEvtProd().get(0).getColaborador().getHorarioTrabalho() != null) {
                    eventoOSProducaoLinhaProd.setTurnoDeTrabalho(eventoOSProducaoLinhaProd.getColaboradoresEvtProd().get(0).getColaborador().getHorarioTrabalho().getTurnoDeTrabalho());
                    this.estagio++;
                    this.lblDescricao.setText("Informe o produto a ser produzido!");
                    findProdutosItemComunicado();
                } else if (turnosTrabalho.size() == 1) {
                    this.eventoOSProducaoLinhaProd.setTurnoDeTrabalho(this.turnosTrabalho.get(0));
                    this.estagio++;
                    this.lblDescricao.setText("Informe o produto a ser produzido!");
                    findProdutosItemComunicado();
                } else {
                    showTurnosTrabalho();
                    this.lblDescricao.setText("Informe o código da turno de trabalho!");
                }
            }
        }
    }

    /**
     * Step 3. The phase list is printed before selecting, so after a rejected entry the operator
     * still sees the valid choices. The shift choice then follows the same precedence as
     * getTipoEvento.
     */
    private void getFasesProdutivas() throws ExceptionService {
        this.findFasesProdutivas(this.eventoOSProducaoLinhaProd.getSubdivisaoOSProd().getRoteiroProducao());
        showFasesProdutivas();
        this.selecionarFaseProdutiva();
        if (this.eventoOSProducaoLinhaProd.getFaseProdutiva() != null) {
            this.estagio++;
            this.showDadosEvento();
            this.findTurnosTrabalho();
            if (this.eventoOSProducaoLinhaProd.getFaseProdutiva() != null) {
                if (this.eventoOSProducaoLinhaProd.getColaboradoresEvtProd() != null
                        && !this.eventoOSProducaoLinhaProd.getColaboradoresEvtProd().isEmpty()
                        && this.eventoOSProducaoLinhaProd.getColaboradoresEvtProd().get(0).getColaborador().getHorarioTrabalho() != null) {
                    eventoOSProducaoLinhaProd.setTurnoDeTrabalho(eventoOSProducaoLinhaProd.getColaboradoresEvtProd().get(0).getColaborador().getHorarioTrabalho().getTurnoDeTrabalho());
                    this.estagio++;
                    this.lblDescricao.setText("Informe o produto a ser produzido!");
                    findProdutosItemComunicado();
                } else if (this.turnosTrabalho.size() == 1) {
                    this.eventoOSProducaoLinhaProd.setTurnoDeTrabalho(this.turnosTrabalho.get(0));
                    this.estagio++;
                    this.lblDescricao.setText("Informe o produto a ser produzido!");
                    findProdutosItemComunicado();
                } else {
                    showTurnosTrabalho();
                    this.lblDescricao.setText("Informe o código da turno de trabalho!");
                }
            }
        }
    }

    /**
     * Step 4. It lists shifts, applies the typed choice and, on success, moves to the item step
     * and lists the items. On failure only the summary is redrawn.
     */
    private void getTurnoTrabalho() throws ExceptionService {
        this.findTurnosTrabalho();
        showTurnosTrabalho();
        this.selecionarTurnoTrabalho();
        if (eventoOSProducaoLinhaProd.getTurnoDeTrabalho() != null) {
            this.estagio++;
            this.lblDescricao.setText("Informe o produto a ser produzido!");
            findProdutosItemComunicado();
        } else {
            showDadosEvento();
        }
    }

    /**
     * Step 5. After an item is chosen, a single stock centre is taken automatically and estagio
     * jumps to 7, the lot step. With several centres, estagio stays at 6 and they are listed.
     */
    private void getProdutoComunicado() throws ExceptionService {
        this.findProdutosItemComunicado();
        this.selecionarItemComunicado();
        if (this.itemProducao != null) {
            this.estagio++;
            this.findCentrosEstocagem();
            if (this.centrosEstoque != null && this.centrosEstoque.size() == 1) {
                this.centroEstoque = this.centrosEstoque.get(0);
                this.estagio++;
                this.lblDescricao.setText("Informe o lote de fabricação");
            } else {
                this.lblDescricao.setText("Informe o centro de estoque");
                showCentroEstoque();
            }
        }

    }

    /**
     * Builds the candidate list once per event, and only when the subdivision and phase are known.
     * Entries come in this order: the OS product (only for the three SPED production types
     * tested), then one per loss item of the formula, then one per leftover item. For example,
     * internal production with two losses and one leftover gives four entries numbered 1 to 4.
     */
    private void findProdutosItemComunicado() throws ExceptionService {
        if (eventoOSProducaoLinhaProd.getSubdivisaoOSProd() != null
                && eventoOSProducaoLinhaProd.getFaseProdutiva() != null
                && itensComunicado.isEmpty()) {

            SubdivisaoOSProdLinhaProd sub = eventoOSProducaoLinhaProd.getSubdivisaoOSProd();
            FaseProdutiva fase = eventoOSProducaoLinhaProd.getFaseProdutiva();

            if (sub.getOrdemServicoProdLinhaProd().getTipoProducaoSped().getCodigo().equals(EnumConstTipoProducaoSped.PRODUCAO_EXTERNA_INDUSTRIALIZACAO.value)
                    || sub.getOrdemServicoProdLinhaProd().getTipoProducaoSped().getCodigo().equals(EnumConstTipoProducaoSped.PRODUCAO_EXTERNA_INDUSTRIALIZACAO_CONJUNTA.value)
                    || sub.getOrdemServicoProdLinhaProd().getTipoProducaoSped().getCodigo().equals(EnumConstTipoProducaoSped.PRODUCAO_INTERNA.value)) {
                // Pega o produto da OS
                ItemProducao item = new ItemProducao(sub.getGradeCor(), getTipoProducaoProducao(), sub.getGradeFormulaProduto(), getLoteFabricacao(sub.getGradeFormulaProduto().getGradeCor(), sub.getLoteFabricacao()), 0.0);
                // The OS product uses the fixed production type from getTipoProducaoProducao and a
                // lot checked or created from the subdivision's own lot, with a cost percentage of
                // 0.
                itensComunicado.add(item);
            }

            // Loss items carry their own production type and formula, and their lot is checked or
            // created with no starting lot.
            sub.getGradeFormulaProduto().getItemPerda().forEach((i) -> {
                // Pega os itens das perdas
                itensComunicado.add(new ItemProducao(i.getGradeFormulaProdutoPerda().getGradeCor(), i.getTipoProducao(), i.getGradeFormulaProdutoPerda(), 
                        getLoteFabricacao(i.getGradeFormulaProdutoPerda().getGradeCor(), null),
                        0.0));
            });

            // Leftover items have no formula. They carry the leftover's disassembly cost
            // percentage converted to double.
            sub.getGradeFormulaProduto().getItemSobra().forEach((ItemSobraFormProduto i) -> {
                // Pega os itens das sobras
                itensComunicado.add(new ItemProducao(i.getGradeCor(), i.getTipoProducao(), null, getLoteFabricacao(i.getGradeCor(), null), i.getPercentualCustoDesmanche().doubleValue()));
            });

            showItensComunicado();
        }
    }

    /**
     * Delegates to the lot utility, which checks or creates an automatic lot for the grade's
     * product starting from the given lot. A service error is logged and shown, and null is
     * returned instead of propagating.
     */
    private LoteFabricacao getLoteFabricacao(GradeCor gradeCor, LoteFabricacao lote) {
        try {
            LoteFabricacao loteFab = new UtilityLoteFabricacao().verificaCriaLoteAutoProduto(gradeCor.getProdutoGrade().getProduto(), lote);
            return loteFab;
        } catch (ExceptionService ex) {
           logger.error(ex.getClass(),ex);
            DialogsHelper.showError("Erro ao pesquisar o Lote de fabricação.\n" + ex.getMessage());
        }
        return null;
    }

    /**
     * Production type fetched by code 3 from the utility, used for the OS's own product.
     */
    private TipoProducao getTipoProducaoProducao() throws ExceptionService {
        return TipoProducaoUtilities.getTipoProducao(3);
    }

    /**
     * Numbers candidates from 1 in list order, showing the product name and production type
     * description. These numbers are what selecionarItemComunicado accepts.
     */
    private void showItensComunicado() {
        StringBuilder sb = new StringBuilder();
        Integer cont = 1;
        for (ItemProducao f : itensComunicado) {
            sb.append(cont);
            sb.append(": ");
            sb.append(f.getGradeCor().getProdutoGrade().getProduto().getNome());
            sb.append(" (");
            sb.append(f.getTipoProducao().getDescricao());
            sb.append(")");
            sb.append("\n");
            cont++;
        }
        txtDescricao.setText(sb.toString());
    }

    /**
     * Accepts either a single digit 1 to 9, taken as a list position, or a barcode of a
     * candidate's product. Positions of 10 or more can only be reached by barcode.
     */
    private void selecionarItemComunicado() {
        String texto = txtCodigo.getText().trim();
        // For example, "2" picks the second candidate. "0", or a digit past the list size, picks
        // nothing here.
        if (texto.length() == 1 && Character.isDigit(texto.charAt(0))) {
            Integer posicao = new Integer(texto);
            ItemProducao item = (posicao > 0 && posicao <= itensComunicado.size()) ? itensComunicado.get(posicao - 1) : null;
            if (item != null) {
                this.itemProducao = item;
            }
        }
        // Barcodes are checked after the position, so a matching barcode wins. The break leaves
        // only the inner loop, so if two candidates share a barcode the later one is kept.
        for (ItemProducao t : itensComunicado) {
            for (CodigoBarras c : t.getGradeCor().getProdutoGrade().getProduto().getCodigoBarras()) {
                if (c.getCodigoBarras().equals(texto)) {
                    this.itemProducao = t;
                    break;
                }
            }
        }
    }

    private void criarItemComunicado(ItemProducao item) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Loads centres from the phase's productive cell only when none are cached. It needs the phase
     * to be set.
     */
    private void findCentrosEstocagem() {
        if (centrosEstoque == null || centrosEstoque.isEmpty()) {
            centrosEstoque = OrdemServicoProdLinhaProdUtilities.getCentrosEstoqueComunicado(this.eventoOSProducaoLinhaProd.getFaseProdutiva().getCelulaProdutiva());
        }
    }

    /**
     * One line per centre as "identifier-description"; the identifier is the value to type.
     */
    private void showCentroEstoque() {
        StringBuilder sb = new StringBuilder();
        for (CentroEstoque f : centrosEstoque) {
            sb.append(f.getIdentificador());
            sb.append("-");
            sb.append(f.getDescricao());
            sb.append("\n");
        }
        txtDescricao.setText(sb.toString());
    }

    /**
     * Step 6. Once a centre is chosen, findLotesFabricacao may fill the lot automatically. If the
     * item then has a lot with a code, estagio skips to 8, the quantity step; otherwise it waits
     * at 7.
     */
    private void getCentroEstoqueComunicado() throws ExceptionService {
        findCentrosEstocagem();
        this.selecionarCentroEstoque();
        if (this.centroEstoque != null) {
            this.estagio++;
            this.findLotesFabricacao();
            if (itemProducao.getLoteFabricacao() == null
                    || itemProducao.getLoteFabricacao().getLoteFabricacao() == null) {
                this.lblDescricao.setText("Informe o lote de fabricação");
            } else {
                this.estagio++;
                this.lblDescricao.setText("Informe a quantidade de produção!");
            }
            showDadosEvento();
        }
    }

    /**
     * Chooses the produced item's centre by identifier. Bad input shows an error, and an unknown
     * number leaves the previous value.
     */
    private void selecionarCentroEstoque() {
        String texto = txtCodigo.getText().trim();
        Long idCentroEstoque = null;
        try {
            idCentroEstoque = new Long(texto);
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Informe um número de acordo com índice destacado!");
            return;
        }
        for (CentroEstoque c : centrosEstoque) {
            if (c.getIdentificador().equals(idCentroEstoque)) {
                this.centroEstoque = c;
                break;
            }
        }
    }

    /**
     * Decides whether the lot must be typed, tracked as visible. When it need not be, the checked
     * or created lot is assigned to the item at once. It does nothing without a chosen item.
     */
    private void findLotesFabricacao() {
        if (itemProducao == null) {
            return;
        }
        LoteFabricacao lote = getLoteFabricacao(itemProducao.getGradeCor(), itemProducao.getLoteFabricacao());
        boolean visible = true;
        // For items whose production type reports tipo 3, the lot is typed only when the
        // subdivision's lot-on-event flag equals 1.
        if (itemProducao.getTipoProducao().getTipo().shortValue() == 3) {
            visible = (eventoOSProducaoLinhaProd.getSubdivisaoOSProd().getInfLoteFabricaoEvt() != null
                    && eventoOSProducaoLinhaProd.getSubdivisaoOSProd().getInfLoteFabricaoEvt().shortValue() == 1);
        }
        // A work-order product flagged as single-lot never asks for a lot, whatever the item type.
        if (eventoOSProducaoLinhaProd.getSubdivisaoOSProd().getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() == 1) {
            visible = false;
        }
        // A lot that has an automatic-generation configuration is also never typed.
        if (lote != null && lote.getConfiGerarLoteAuto() != null) {
            visible = false;
        }
        if (!visible) {
            itemProducao.setLoteFabricacao(lote);
        }
    }

    /**
     * Applies the typed text as the lot code, but only when the item has no lot code yet. It
     * writes into the item's existing lot object, or into a lot obtained for the work order's
     * product and lot when the item has none.
     */
    private void selecionarLotesFabricacao() {
        if (itemProducao.getLoteFabricacao() == null
                || itemProducao.getLoteFabricacao().getLoteFabricacao() == null
                || itemProducao.getLoteFabricacao().getLoteFabricacao().isEmpty()) {
            String texto = txtCodigo.getText().trim();
            if (itemProducao.getLoteFabricacao() != null) {
                itemProducao.getLoteFabricacao().setLoteFabricacao(texto);
            } else {
                LoteFabricacao lote = getLoteFabricacao(eventoOSProducaoLinhaProd.getSubdivisaoOSProd().getGradeCor(), eventoOSProducaoLinhaProd.getSubdivisaoOSProd().getLoteFabricacao());
                lote.setLoteFabricacao(texto);
                itemProducao.setLoteFabricacao(lote);
            }
        }
    }

    /**
     * Step 7. estagio advances once the item holds a lot object, whether or not it was typed here.
     */
    private void getLoteFabricacaoComunicado() {
        findLotesFabricacao();
        selecionarLotesFabricacao();
        if (itemProducao.getLoteFabricacao() != null) {
            this.estagio++;
            this.lblDescricao.setText("Informe a quantidade de produção!");
        }

    }

    /**
     * Step 8. Reads the quantity to produce, generates the communication and requisition, and
     * opens the requisition editing loop.
     */
    private void getQtdeProducaoComunicado() {
        String texto = txtCodigo.getText();
        // A comma is accepted as the decimal mark, so "12,5" becomes 12.5.
        texto = texto.replace(",", ".");
        Double qtdeProducao = null;
        try {
            qtdeProducao = new Double(texto);
        } catch (NumberFormatException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Informe uma quantidade válida!");
            txtCodigo.clear();
            return;
        }
        // Zero or negative quantities are refused, the field is cleared and the step stays at 8.
        if (qtdeProducao > 0) {
            // The same quantity is passed twice. The empty list and the item's cost percentage
            // complete the production line given to the generators.
            TempOSLinhaProducao temp = new TempOSLinhaProducao(qtdeProducao, qtdeProducao, centroEstoque,
                    itemProducao.getLoteFabricacao(), itemProducao.getTipoProducao(),
                    itemProducao.getGradeFormula(), itemProducao.getGradeCor(), new ArrayList(), itemProducao.getPercentualCustoDesmanche());

            if (temp != null) {
                TempOSLinhaResultado t = new TempOSLinhaResultado();
                t.setSubOS(eventoOSProducaoLinhaProd.getSubdivisaoOSProd());
                t.getProducao().add(temp);
                // gerarItemProducao handles its own errors, so estagio advances to 9 even if
                // nothing was generated.
                gerarItemProducao(t);
                this.estagio++;
                showDadosEvento();
                this.lblDescricao.setText("Informe o indice do item da requisicao para editar ou \"0\" pra finalizar!");
            }
        } else {
            DialogsHelper.showError("A quantidade a ser produzida deve ser maior que 0");
            txtCodigo.clear();
        }
    }

    /**
     * Generates the production communication for the phase at the event's closing date. When one
     * is returned, it generates the requisition, copies lots and links the communication and the
     * event to each other.
     */
    private void gerarItemProducao(TempOSLinhaResultado temp) {
        try {
            ComunicadoProducao c = OrdemServicoProdLinhaProdUtilities.getComunicadoProducaoLinhaProducao(
                    null,
                    temp,
                    eventoOSProducaoLinhaProd.getFaseProdutiva(),
                    eventoOSProducaoLinhaProd.getDataFechamento(),
                    null,
                    true);
            if (c != null) {
                this.gerarRequisicao(temp);
                // The lot copy reads the requisitions found on the communication's items, so it
                // runs after gerarRequisicao.
                replicarLoteRequisicaoNoComunicado(c);
                c.setEventoOsProducao(this.eventoOSProducaoLinhaProd);
                this.eventoOSProducaoLinhaProd.setComunicadoProducao(c);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar o Comunicado de Produção.\n" + ex.getMessage());
        }
    }

    /**
     * Generates the requisition for the production result. It stops with a message when the
     * subdivision has no formula or no phase, or when the option rule in gerarRequisicao(Produto)
     * forbids it for the OS product.
     */
    private void gerarRequisicao(TempOSLinhaResultado temp) {
        if (this.eventoOSProducaoLinhaProd.getSubdivisaoOSProd().getGradeFormulaProduto() == null) {
            DialogsHelper.showError("Ordem de Serviço de Produção sem Formulação de itens.");
            return;
        }
        if (this.eventoOSProducaoLinhaProd.getFaseProdutiva() == null) {
            DialogsHelper.showError("Primeiro selecione uma fase produtiva.");
            return;
        }
        if (!gerarRequisicao(this.eventoOSProducaoLinhaProd.getSubdivisaoOSProd().getGradeCor().getProdutoGrade().getProduto())) {
            return;
        }
        try {

            // Filled by the utility. Each GradeCor key maps to a missing quantity. The "detail"
            // key maps each GradeCor to a list of maps with "qtde", "sub" and "ig".
            HashMap info = new HashMap<>();

            OrdemServicoProdLinhaProdUtilities.getRequisicaoEstProprio(temp,
                    this.eventoOSProducaoLinhaProd.getDataFechamento(),
                    this.eventoOSProducaoLinhaProd.getSubdivisaoOSProd().getOrdemServicoProdLinhaProd(),
                    this.eventoOSProducaoLinhaProd.getFaseProdutiva(),
                    null,
                    null,
                    null, info);

            String sb = "";
            Map detail = (Map) info.get("detail");

            // Only GradeCor keys are reported, so the "detail" entry itself is skipped.
            for (Object keySet : info.keySet()) {
                if (keySet instanceof GradeCor) {
                    GradeCor gc = (GradeCor) keySet;
                    Double d = (Double) info.get(keySet);
                    // The missing quantity is formatted with six decimals, so for example 2.5 is
                    // printed with six decimal places.
                    sb += "Nao existe estoque suficiente para: " + gc.getProdutoGrade().getProduto().toString() + " Qtd falta: " + ContatoFormatUtil.formataNumero(d, 6) + "\n";

                    // Each shortage is followed by the work orders and formula lines that demand
                    // the product, with their planned, formula and total quantities.
                    List<Map> details = (List<Map>) detail.get(gc);
                    for (Map det : details) {
                        Double qtde = (Double) det.get("qtde");
                        SubdivisaoOSProdLinhaProd sub = (SubdivisaoOSProdLinhaProd) det.get("sub");
                        ItemGradeFormulaProduto ig = (ItemGradeFormulaProduto) det.get("ig");
                        sb += "       OS/Sub:" + sub.getOrdemServicoProdLinhaProd().getCodigo() + "-" + sub.getNrOrdem()
                                + " Qtde OS: " + sub.getQuantidadePrevista()
                                + " Qtde Form: " + ig.getQuantidade()
                                + " Total: " + qtde
                                + " Formulação(ID): " + ig.getGradeFormulaProduto().getIdentificador()
                                + "\n";
                    }
                }
            }

            if (sb.toString().length() > 0) {
                // The shortage report appears only when the no-lot-suggestion option equals 0. It
                // is shown for 5000 ms in a box 100 pixels smaller than the maximum screen size in
                // each direction.
                if (StaticObjects.getOpcoesPCP().getNaoSugerirLoteEvtLinhaProd().equals((short) 0)) {
                    Dimension d = MainFrame.getInstance().getMaxSizeOnScreen();
                    d.height -= 100;
                    d.width -= 100;
                    DialogsHelper.showFlashMessage(sb, 5000L, d);
                }
            }
            // The table is filled even when shortages were reported.
            exibirDadosRequisicao(temp);

        } catch (ExceptionService ex) {
           // Errors are shown in a large information box and not rethrown, so the communication is
           // still linked to the event.
           logger.error(ex.getClass(),ex);
            DialogsHelper.showBigInfo("Erro ao gerar a Requisição.\n" + ex.getMessage());
        }
    }

    /**
     * Returns whether a requisition may be generated for the product. With the no-auto-requisition
     * option unset or 0 it always may. Otherwise, only products listed in the exception text may.
     */
    private boolean gerarRequisicao(Produto prod) {
        if (StaticObjects.getOpcoesPCP().getNaoGerarReqAutEvt() != null) {
            if (StaticObjects.getOpcoesPCP().getNaoGerarReqAutEvt().shortValue() != 0) {
                // The identifier is wrapped in parentheses before searching, so product 42 matches
                // "(15)(42)" but not "(142)".
                String aux = "(" + prod.getIdentificador() + ")";
                if (StaticObjects.getOpcoesPCP().getExcecaoGerarReqAuto() != null
                        && StaticObjects.getOpcoesPCP().getExcecaoGerarReqAuto().contains(aux)) {
                    return true;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Shows every grade line of every requisition of the first generated item, numbered from 1.
     * Nothing changes when there is no production line or no generated item.
     */
    private void exibirDadosRequisicao(TempOSLinhaResultado temp) {
        if (temp.getProducao() != null && !temp.getProducao().isEmpty()) {
            ItemComunicadoProducao item = temp.getProducao().get(0).getItemComunicadoGerado();
            if (item != null) {
                tblGradesItemRequisicao.setVisible(true);
                scrollGradesRequisicao.setVisible(true);
                // The column model is rebuilt with the chosen phase's cell each time new rows are
                // shown.
                this.initTableRequisicao(this.eventoOSProducaoLinhaProd.getFaseProdutiva());
                List<GradeItemRequisicao> grades = new ArrayList<>();
                for (Requisicao r : item.getRequisicoes()) {
                    for (ItemRequisicao ir : r.getItensRequisicao()) {
                        grades.addAll(ir.getGradeItemRequisicao());
                    }
                }
                List<HashMap> dados = new ArrayList<>();
                // Indices are Short values stored under "INDICE", and getRequisicao compares
                // against exactly that type.
                Short indice = 1;
                for (GradeItemRequisicao g : grades) {
                    HashMap h = new HashMap<>();
                    h.put("INDICE", indice);
                    h.put("GRADE_ITEM_REQUISICAO", g);
                    dados.add(h);
                    indice++;
                }
                // Each row is a map holding its index and the grade line object itself, so edits
                // made later through gradeItemRequisicaoSel change the same objects shown here.
                tblGradesItemRequisicao.addRows(dados, false);
            }
        }
    }

    /**
     * Step 9, the loop head. "0" finishes: the input is hidden and the operator is asked to save.
     * Any other value must be a row index; a found row moves to step 10 and lists the requisition
     * stock centres.
     */
    private void getRequisicao() {
        String texto = txtCodigo.getText();
        if (!texto.equals("0")) {
            Short indice = null;
            try {
                // Text that is not a number in Short range is refused with an error.
                indice = new Short(texto.trim());
            } catch (NumberFormatException ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError("Informe um número de acordo com índice destacado!");
                return;
            }
            Boolean achou = false;
            // Rows are searched for an exact index match. An unknown index shows an error and
            // keeps the step at 9.
            for (Object o : tblGradesItemRequisicao.getObjects()) {
                HashMap h = (HashMap) o;
                Short indiceTabela = (Short) h.get("INDICE");
                if (indice.equals(indiceTabela)) {
                    this.gradeItemRequisicaoSel = (GradeItemRequisicao) h.get("GRADE_ITEM_REQUISICAO");
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                DialogsHelper.showError("Nenhum item da requisição encontrado com esse índice!");
                return;
            }
            this.lblDescricao.setText("Informe o centro de estoque do item da requisição!");
            this.estagio++;
            this.finCentroEstoqueRequisicao();
            showCentroEstoqueRequisicao();
        } else {
            this.lblDescricao.setText("Pronto! Salve o evento!");
            txtCodigo.setVisible(false);
        }
    }

    /**
     * Loads requisition centres from the phase's productive cell only when none are cached.
     */
    private void finCentroEstoqueRequisicao() {
        if (centrosEstoqueRequisicao == null || centrosEstoqueRequisicao.isEmpty()) {
            centrosEstoqueRequisicao = OrdemServicoProdLinhaProdUtilities.getCentrosEstoqueRequisicao(this.eventoOSProducaoLinhaProd.getFaseProdutiva().getCelulaProdutiva());
        }
    }

    /**
     * One line per centre as "identifier-description".
     */
    private void showCentroEstoqueRequisicao() {
        StringBuilder sb = new StringBuilder();
        for (CentroEstoque c : centrosEstoqueRequisicao) {
            sb.append(c.getIdentificador());
            sb.append("-");
            sb.append(c.getDescricao());
            sb.append("\n");
        }
        txtDescricao.setText(sb.toString());
    }

    /**
     * Fills the input with the identifier of the listed centre that equals the selected line's
     * current centre. The field stays unchanged when none matches.
     */
    private void setCentroEstoqueSelecionado() {
        for (CentroEstoque c : centrosEstoqueRequisicao) {
            if (gradeItemRequisicaoSel.getItemRequisicao().getCentroEstoque().equals(c)) {
                txtCodigo.setText(c.getIdentificador().toString());
                break;
            }
        }
    }

    /**
     * Step 10. On a valid answer it moves to step 11 and repaints the table so the changed centre
     * shows.
     */
    private void getCentroEstoqueRequisicao() {
        Boolean achou = this.selecionarCentroEstoqueRequisicao();
        if (achou) {
            this.estagio++;
            this.tblGradesItemRequisicao.repaint();
            this.lblDescricao.setText("Informe o Lote Fabricacao do item da requisição ou N para desconsiderar");
            showDadosEvento();
        }
    }

    /**
     * "0" keeps the line's current centre. A matching identifier replaces it on the line's
     * requisition item. An unknown number returns false without a message, so the step repeats.
     */
    private boolean selecionarCentroEstoqueRequisicao() {
        String texto = txtCodigo.getText().trim();
        if (texto.equals("0")) {
            return true; // não selecionou um centro de estoque;
        }
        Long idCentroEstoque = null;
        try {
            idCentroEstoque = new Long(texto);
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Informe um número de acordo com índice destacado!");
            return false;
        }

        for (CentroEstoque c : centrosEstoqueRequisicao) {
            if (c.getIdentificador().equals(idCentroEstoque)) {
                this.gradeItemRequisicaoSel.getItemRequisicao().setCentroEstoque(c);
                return true;
            }
        }
        return false;
    }

    /**
     * Step 11. It advances to 12 and repaints once the lot answer is accepted.
     */
    private void getLoteFabRequisicao() {
        Boolean achou = this.selecionarLoteFabRequisicao();
        if (achou) {
            this.estagio++;
            this.tblGradesItemRequisicao.repaint();
            this.lblDescricao.setText("Informe a quantidade do item da requisição!");
            showDadosEvento();
        }
    }

    /**
     * "0" keeps the current lot. Otherwise the text is looked up as a lot code of the line's
     * product, and a lot that is not found is reported and the step repeats.
     */
    private boolean selecionarLoteFabRequisicao() {
        try {
            String texto = txtCodigo.getText().trim();
            if (texto.equals("0")) {
                return true; // não selecionou um lote de fabricacao;
            }
            LoteFabricacao lote = LoteFabricacaoUtilities.findLoteFabricacao(texto, gradeItemRequisicaoSel.getGradeCor().getProdutoGrade().getProduto());
            if (lote != null) {
                this.gradeItemRequisicaoSel.setLoteFabricacao(lote);
                return true;
            } else {
                DialogsHelper.showError("Nenhum lote encontrado com: " + texto);
                return false;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            return false;
        }

    }

    /**
     * Step 12, the loop tail. An accepted quantity returns the machine to step 9 so another line
     * can be edited.
     */
    private void getQtdeRequisicao() {
        Boolean achou = this.selecionarQtdeRequisicao();
        if (achou) {
            this.estagio++;
            this.tblGradesItemRequisicao.repaint();
            this.lblDescricao.setText("Informe o indice do item da requisicao para editar ou \"0\" pra finalizar!");
            // Overrides the increment above, so the next entry is read as a row index again.
            this.estagio = 9;
            showDadosEvento();
        }
    }

    /**
     * "0" keeps the existing quantity. A positive value is set both on the grade line and as its
     * requisition item's total. For example, "3,5" sets 3.5 on both.
     */
    private Boolean selecionarQtdeRequisicao() {
        String texto = txtCodigo.getText().trim();
        if (texto.equals("0")) {
            return true; // não informou nada
        }
        texto = texto.replace(",", ".");
        // A comma is turned into a point first, so both decimal marks work.
        Double qtde = new Double(texto);
        if (qtde > 0) {
            this.gradeItemRequisicaoSel.setQuantidade(qtde);
            this.gradeItemRequisicaoSel.getItemRequisicao().setQuantidadeTotal(qtde);
            return true;
        }
        DialogsHelper.showError("Quantidade do item da requisição deve ser maior que 0");
        return false;

    }

    // Inclui o TAB nas teclas de troca de foco do campo de leitura
    private void cancelEnterFocusLost() {
        // The existing keys are copied into a new set so that TAB can be added to it before the
        // set is applied back.
        HashSet conj = new HashSet<>(txtCodigo.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        txtCodigo.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
    }

    /**
     * Pushes a subclass of the system event queue that intercepts every event application-wide.
     * Each constructed panel pushes its own queue.
     */
    private void iniciarOuvinteEvento() {
        EventQueue e = new EventQueue() {
            @Override
            protected void dispatchEvent(AWTEvent event) {
                // The event is dispatched normally first, so components still receive the key
                // before the shortcut runs.
                super.dispatchEvent(event);
                if (!(event instanceof KeyEvent)) {
                    return;
                }
                if (event.getID() != KeyEvent.KEY_RELEASED) {
                    return;
                }
                // Shortcuts fire only while the main body shows a panel of this class. The check
                // is by class, not by this instance.
                if (!(MainFrame.getInstance().getBodyPanel().getContent() instanceof EvtOSProdLinhaProdLeitorFrame)) {
                    return;
                }
                keyEventOcurred((KeyEvent) event);
            }
        };
        // Pushing replaces the current queue for all later events in the application.
        Toolkit.getDefaultToolkit().getSystemEventQueue().push(e);
    }

    /**
     * Maps released function keys to panel actions. F2 starts a new event and F6 cancels. Any key
     * from F3 to F5 confirms, though the help label names only F5.
     */
    private void keyEventOcurred(KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_F2://Novo
                new NewAction().newAction(MainFrame.getInstance().getBodyPanel());
                this.startNewEvent();
                break;
            case KeyEvent.VK_F3:
            case KeyEvent.VK_F4:
            case KeyEvent.VK_F5:
                new ConfirmAction().confirm(MainFrame.getInstance().getBodyPanel());
                break;
            case KeyEvent.VK_F6:
                new CancelAction().cancel(MainFrame.getInstance().getBodyPanel(), true);
                break;
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblDescricao1;
    private ContatoPanel pnlConteudo;
    private javax.swing.JScrollPane scrollGradesRequisicao;
    private ContatoTable tblGradesItemRequisicao;
    private ContatoTextField txtCodigo;
    private ContatoTextComponent txtDescricao;
    private ContatoPanel contatoPanel1;
    // End of variables declaration//GEN-END:variables


    @Override
    public List getOptions() {
        // A single menu option, id 1, which moves the panel into its own window.
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Destacar Janela"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Only option 1 is handled; other ids do nothing.
        if (option.getIdOption() == 1) {
            destacarJanela();
        }
    }

    /**
     * Deve ser usada para verificar as informações da tela, verificar se está
     * tudo ok ou algo
     *
     * @return True se esta tudo ok para realizar o save. False se nao estiver
     * okay.
     */
    @Override
    public boolean isValidBeforeSave() {
        // Validation is delegated to the regular event frame by handing it the event built here.
        this.pnlEventoOsProdLinhaProdFrame.setCurrentObject(this.eventoOSProducaoLinhaProd);
        return this.pnlEventoOsProdLinhaProdFrame.isValidBeforeSave();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        // The helper frame gets its own afterShow before the event is started, as it is used later
        // for validation.
        this.pnlEventoOsProdLinhaProdFrame.afterShow();
        // Opening the panel resets it and starts an event, so the first scan can be read at once.
        new NewAction().newAction(MainFrame.getInstance().getBodyPanel());
        this.startNewEvent();
    }

    /**
     * Moves the content panel into a dialog sized to the maximum screen size and centred. After
     * setVisible returns, the content panel is added back to this panel.
     */
    private void destacarJanela() {
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
        cd.setTitle("Eventos");
        cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        cd.setLocationRelativeTo(null);
        // A component has only one parent, so the content is removed here before it becomes the
        // dialog's content pane.
        remove(pnlConteudo);
        cd.setContentPane(pnlConteudo);
        cd.setVisible(true);
        // The content returns at row 1 with full weight in both directions, filling this panel.
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.gridy = 1;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.fill = GridBagConstraints.BOTH;
        g.weightx = 1;
        g.weighty = 1;
        add(pnlConteudo, g);
    }

    /**
     * Returns the first classification ordered by description. An empty table shows an error and
     * yields null, and a service error is only logged and also yields null.
     */
    private ClassificacaoEvtOsLinProd findClassificacaoEvento() {
        try {
            List<ClassificacaoEvtOsLinProd> dados = (List<ClassificacaoEvtOsLinProd>) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOClassificacaoEvtOsLinProd(), "descricao");
            if (dados == null || dados.isEmpty()) {
                DialogsHelper.showError("Primeiro Cadastre as Classificações eventos.");
                return null;
            }
            return dados.get(0);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            return null;
        }
    }

    /**
     * When the replicate option is set and non-zero, copies lots from requisitions to the
     * communication. For each grade line of each communication item, it looks through that item's
     * requisitions for items of the same product and copies their lot.
     */
    private void replicarLoteRequisicaoNoComunicado(ComunicadoProducao c) {
        if (StaticObjects.getOpcoesPCP().getReplicarLoteReqEvento() != null
                && !StaticObjects.getOpcoesPCP().getReplicarLoteReqEvento().equals((short) 0)) {
            for (ItemComunicadoProducao i : c.getItemComunicadoProducao()) {
                for (GradeItemComunicadoProducao gi : i.getGradeItemComunicadoProducao()) {
                    Boolean achou = false;
                    // Once a lot is found, later requisitions and items are skipped. Within one
                    // requisition item's grade list every line is still visited.
                    for (Requisicao r : i.getRequisicoes()) {
                        if (!achou) {
                            for (ItemRequisicao ir : r.getItensRequisicao()) {
                                if (ir.getProduto().equals(i.getProduto())) {
                                    if (!achou) {
                                        for (GradeItemRequisicao gir : ir.getGradeItemRequisicao()) {
                                            // Each non-null lot overwrites the previous one. For
                                            // grade lots A, none and B, the communication line
                                            // ends with B.
                                            if (gir.getLoteFabricacao() != null) {
                                                gi.setLoteFabricacao(gir.getLoteFabricacao());
                                                achou = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
