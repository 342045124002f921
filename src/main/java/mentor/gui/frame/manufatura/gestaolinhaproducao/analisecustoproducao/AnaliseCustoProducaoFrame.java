/*
 * Swing editing panel for a production cost analysis (AnaliseCustoProd). It collects the period,
 * the allocation criteria, cost centres, financial and managerial accounts, consumption measures,
 * per-cell data and optional values. It asks services for account balances and for cell and
 * collaborator hours, and it shows the per-cell costs the services compute. Entity and screen are
 * synchronised through currentObjectToScreen, valoresToScreen and screenToCurrentObject. Edits
 * raise two staleness flags, successful calculations clear them, and isValidBeforeSave refuses to
 * save while either is raised. Long work runs as MentorRunnable tasks, and an applied analysis
 * stays locked by its AnaliseCustoProdLog until it is unlocked from the option menu.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao;

import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldo;
import com.touchcomp.basementor.model.impl.SaldoContaContabil;
import com.touchcomp.basementor.model.impl.SaldoContaGerencial;
import com.touchcomp.basementor.model.vo.AnaliseCustoCelProd;
import com.touchcomp.basementor.model.vo.AnaliseCustoCelProdAtDepr;
import com.touchcomp.basementor.model.vo.AnaliseCustoCelProdAtivo;
import com.touchcomp.basementor.model.vo.AnaliseCustoCelProdItem;
import com.touchcomp.basementor.model.vo.AnaliseCustoCelProdRateio;
import com.touchcomp.basementor.model.vo.AnaliseCustoCelRatOp;
import com.touchcomp.basementor.model.vo.AnaliseCustoCelRatOpCel;
import com.touchcomp.basementor.model.vo.AnaliseCustoCenCusto;
import com.touchcomp.basementor.model.vo.AnaliseCustoHoraColab;
import com.touchcomp.basementor.model.vo.AnaliseCustoMedConsAtivo;
import com.touchcomp.basementor.model.vo.AnaliseCustoPlanoConta;
import com.touchcomp.basementor.model.vo.AnaliseCustoPlanoContaCel;
import com.touchcomp.basementor.model.vo.AnaliseCustoPlanoContaGer;
import com.touchcomp.basementor.model.vo.AnaliseCustoPlanoContaGerCel;
import com.touchcomp.basementor.model.vo.AnaliseCustoProd;
import com.touchcomp.basementor.model.vo.AnaliseCustoProdLog;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroResultadoContFin;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.MedidaConsumoAtivo;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.interfaces.ServiceAnalCustoProdCacheRatCustoDir;
import com.touchcomp.basementorservice.service.interfaces.ServiceAnalCustoProdCacheRatTempoCel;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.CacheHorasCelColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.CacheHorasCelTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.CacheProdRateioDirColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.CacheProdRateioDirTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.CelProdAnCustoAtivoColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.CelProdAnCustoAtivoTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.CelProdAnCustoColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.CelProdAnCustoItemColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.CelProdAnCustoItemTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.CelProdAnCustoRatOPCelColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.CelProdAnCustoRatOPCelTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.CelProdAnCustoRatOPColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.CelProdAnCustoRatOPTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.CelProdAnCustoTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.CelProdHorasColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.CelProdHorasTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.CenCustoAnCustoColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.CenCustoAnCustoTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.ColabAnCustoColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.ColabAnCustoTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.MedConsAtAnaliseCustoColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.MedConsAtAnaliseCustoTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.PlanoContaAnCustoCelColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.PlanoContaAnCustoCelTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.PlanoContaAnCustoColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.PlanoContaAnCustoTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.PlanoContaGerAnCustoCelColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.PlanoContaGerAnCustoCelTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.PlanoContaGerAnCustoColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.PlanoContaGerAnCustoTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.relatorios.IndividualAnaliseCustoProdFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.saldocontabil.ServiceSaldoConta;

import org.apache.log4j.Logger;

/**
 * The panel is its own listener for every button, for focus on the period field and for some radio
 * buttons, so all dispatch runs through actionPerformed, focusLost and itemStateChanged.
 * OptionMenuClass contributes the two side-menu actions: apply the profile and unlock it.
 * BasePanel drives the record life cycle (new, edit, save, clear) through the overridden hooks
 * further down.
 */
public class AnaliseCustoProducaoFrame extends BasePanel implements ActionListener, FocusListener, ItemListener, OptionMenuClass {

    private final static Logger logger = Logger.getLogger(AnaliseCustoProducaoFrame.class);
    /**
     * Timestamp of the last update taken from the loaded entity. No field on screen holds it, so
     * screenToCurrentObject writes it back into each freshly built entity. It is reset to null by
     * clearScreen, so a new record starts without it.
     */
    private Timestamp dataAtualizacao;
    /**
     * Raised whenever a button is clicked or any editable table cell changes. It is cleared only
     * after calcularValores or removerColaborador finish without error, or by clearScreen. While
     * it is raised and the chosen criterion is 1, 2 or 3, isValidBeforeSave asks the user to
     * recalculate the analysis values.
     */
    private boolean necessitaRecalcular = false;
    /**
     * Raised when the period field loses focus, when the "hours recorded" radio is selected, or
     * when editing begins with that radio enabled. It is cleared by calcularParametros and
     * clearScreen. While it is raised, isValidBeforeSave blocks saving and asks for the parameters
     * to be recalculated first.
     */
    private boolean necessitaRecalcularParam = false;

    /**
     * The order matters. initComponents creates every component. initFields then attaches
     * listeners and DAOs to those components. initTables then replaces the placeholder
     * DefaultTableModels with the typed models, so calling it earlier would find null tables.
     */
    public AnaliseCustoProducaoFrame() {
        initComponents();
        initFields();
        initTables();
    }

    /**
     * Builds the whole component tree with GridBagLayout. The top area holds identifier, date,
     * company and description, and contatoTabbedPane2 holds processing options, parameters,
     * calculations, notes and the processing cache. The radio selections made here are the
     * defaults before newAction or currentObjectToScreen override them. Each table gets a
     * placeholder four-column model that initTables replaces.
     */
    private void initComponents() {
        groupAnaliseCusto = new ContatoButtonGroup();
        groupManutencao = new ContatoButtonGroup();
        groupTipoAnalise = new ContatoButtonGroup();
        groupTipoSaldoContabil = new ContatoButtonGroup();
        groupTipoValorGerencial = new ContatoButtonGroup();
        groupTipoSaldoGerencial = new ContatoButtonGroup();
        groupTipoSaldoContabilCel = new ContatoButtonGroup();
        groupTipoSaldoGerencialCel = new ContatoButtonGroup();
        groupTipoValorGerencialCel = new ContatoButtonGroup();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoTabbedPane2 = new ContatoTabbedPane();
        pnlOpcoes = new ContatoPanel();
        chcReprocessarTempoEvtAnalCusto = new ContatoCheckBox();
        pnlLogAplicacao = new SearchEntityFrame();
        contatoPanel6 = new ContatoPanel();
        tabParametros = new ContatoTabbedPane();
        pnlPeriodo = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtPeriodo = new ContatoPeriodTextField();
        contatoPanel5 = new ContatoPanel();
        rdbRateioHorasApontadas = new ContatoRadioButton();
        rdbRateioHorasEstimadasRoteiro = new ContatoRadioButton();
        rdbMargemContribuicao = new ContatoRadioButton();
        rdbRateioMargemContribuicaoTotalGeral = new ContatoRadioButton();
        rdbRateioPeso = new ContatoRadioButton();
        rdbRateioQuantidade = new ContatoRadioButton();
        contatoPanel3 = new ContatoPanel();
        rdbNaoRatear = new ContatoRadioButton();
        rdbRatearTotalCelulas = new ContatoRadioButton();
        rdbNaoCalcular = new ContatoRadioButton();
        contatoPanel14 = new ContatoPanel();
        rdbSimulacao = new ContatoRadioButton();
        rdbReal = new ContatoRadioButton();
        pnlAnaliseCusto = new SearchEntityFrame();
        chcDefinirPesosRateioManual = new ContatoCheckBox();
        chcRespeitarCentroResultadoEmpresa = new ContatoCheckBox();
        pnlCentroCusto = new ContatoPanel();
        contatoPanel7 = new ContatoPanel();
        btnPesquisarCentroCusto = new ContatoSearchButton();
        btnRemoverCentrocusto = new ContatoDeleteButton();
        jScrollPane5 = new JScrollPane();
        tblCentrosCusto = new ContatoTable();
        contatoLabel4 = new ContatoLabel();
        pnlContasRateio = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblContas = new ContatoTable();
        contatoPanel28 = new ContatoPanel();
        contatoPanel19 = new ContatoPanel();
        rdbCreditos = new ContatoRadioButton();
        rdbDebitos = new ContatoRadioButton();
        rdbSaldoFinal = new ContatoRadioButton();
        contatoLabel8 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        btnPesquisarConta = new ContatoSearchButton();
        btnRemoverConta = new ContatoDeleteButton();
        pnlContasRateio1 = new ContatoPanel();
        jScrollPane7 = new JScrollPane();
        tblContasRateioGer = new ContatoTable();
        contatoPanel22 = new ContatoPanel();
        contatoPanel32 = new ContatoPanel();
        contatoPanel20 = new ContatoPanel();
        rdbCompetencia = new ContatoRadioButton();
        rdbLiquidacao = new ContatoRadioButton();
        contatoPanel21 = new ContatoPanel();
        rdbCreditosGer = new ContatoRadioButton();
        rdbDebitosGer = new ContatoRadioButton();
        rdbSaldoFinalGer = new ContatoRadioButton();
        contatoPanel12 = new ContatoPanel();
        btnPesquisarContaGer = new ContatoSearchButton();
        btnRemoverContaGer = new ContatoDeleteButton();
        pnlConsumo = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblConsumo = new ContatoTable();
        contatoSplitPane1 = new ContatoSplitPane();
        jScrollPane2 = new JScrollPane();
        tblCelulasProdutivas = new ContatoTable();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel16 = new ContatoPanel();
        jScrollPane12 = new JScrollPane();
        tblAtivos = new ContatoTable();
        contatoPanel17 = new ContatoPanel();
        pnlRateioOpcional1 = new ContatoPanel();
        jScrollPane13 = new JScrollPane();
        tblRateioOpCelula = new ContatoTable();
        contatoPanel18 = new ContatoPanel();
        btnAdicionarRatOPCel = new ContatoButton();
        btnRemoverRatOPCel = new ContatoDeleteButton();
        contatoPanel26 = new ContatoPanel();
        jScrollPane14 = new JScrollPane();
        tblContasCel = new ContatoTable();
        contatoPanel29 = new ContatoPanel();
        contatoPanel30 = new ContatoPanel();
        rdbCreditosCel = new ContatoRadioButton();
        rdbDebitosCel = new ContatoRadioButton();
        rdbSaldoFinalCel = new ContatoRadioButton();
        contatoLabel9 = new ContatoLabel();
        contatoPanel31 = new ContatoPanel();
        btnPesquisarContaCel = new ContatoSearchButton();
        btnRemoverContaCel = new ContatoDeleteButton();
        contatoPanel27 = new ContatoPanel();
        jScrollPane15 = new JScrollPane();
        tblContasRateioGerCel = new ContatoTable();
        contatoPanel33 = new ContatoPanel();
        contatoPanel34 = new ContatoPanel();
        rdbCompetenciaCel = new ContatoRadioButton();
        rdbLiquidacaoCel = new ContatoRadioButton();
        contatoPanel35 = new ContatoPanel();
        rdbCreditosGerCel = new ContatoRadioButton();
        rdbDebitosGerCel = new ContatoRadioButton();
        rdbSaldoFinalGerCel = new ContatoRadioButton();
        contatoPanel36 = new ContatoPanel();
        btnPesquisarContaGerCel = new ContatoSearchButton();
        btnRemoverContaGerCel = new ContatoDeleteButton();
        pnlRateioOpcional = new ContatoPanel();
        jScrollPane11 = new JScrollPane();
        tblRateioOpcional = new ContatoTable();
        contatoPanel13 = new ContatoPanel();
        btnAdicionarRatOP = new ContatoButton();
        btnRemoverRatOP = new ContatoDeleteButton();
        contatoPanel15 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        btnCalcularParametros = new ContatoButton();
        contatoPanel25 = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        txtValorTotalInicial = new ContatoDoubleTextField();
        txtValorTotalFinal = new ContatoDoubleTextField();
        contatoLabel10 = new ContatoLabel();
        txtValorTotalFinalConsiderado = new ContatoDoubleTextField();
        contatoLabel11 = new ContatoLabel();
        txtValorTotalInicialConsiderado = new ContatoDoubleTextField();
        pnlcalculos = new ContatoPanel();
        contatoTabbedPane3 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane6 = new JScrollPane();
        tblColaboradores = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        btnRemoverColaborador = new ContatoDeleteButton();
        contatoPanel9 = new ContatoPanel();
        pnlCelulasEquipamentos1 = new ContatoSplitPane();
        contatoPanel10 = new ContatoPanel();
        jScrollPane9 = new JScrollPane();
        tblValoresCelulasProdutivas = new ContatoTable();
        jScrollPane10 = new JScrollPane();
        tblCelulasProdItemCusto = new ContatoTable();
        contatoPanel11 = new ContatoPanel();
        btnCalcular = new ContatoButton();
        btnLimpar = new ContatoButton();
        contatoPanel8 = new ContatoPanel();
        jScrollPane8 = new JScrollPane();
        txtObservacoes = new ContatoTextArea();
        contatoPanel23 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblCacheProcessamento = new ContatoTable();
        contatoPanel24 = new ContatoPanel();
        btnCarregarCache = new ContatoConfirmButton();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 15, 3, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        // The value of this box is stored in reprocessarHorasEvtAnalCustoLP by
        // screenToCurrentObject, and valoresToScreen restores it. The panel does not read it
        // elsewhere, so it only affects the processing service when the profile is applied.
        chcReprocessarTempoEvtAnalCusto.setText("<html>Reprocessar tempo eventos ao aplicar perfil de análise de custo<br> <br> Marque esta opção se informa o tempo de produção em evento separado aos eventos relativos a produção efetivada <br>Considere informar o tempo nos eventos de produção devido ao maior tempo gasto no processamento. </html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOpcoes.add(chcReprocessarTempoEvtAnalCusto, gridBagConstraints);

        // Read-only search panel showing the AnaliseCustoProdLog that locks the analysis once it
        // has been applied. editAction refuses to edit while it holds a value, and destravarPerfil
        // empties it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlOpcoes.add(pnlLogAplicacao, gridBagConstraints);

        contatoTabbedPane2.addTab("Opções Processamento", pnlOpcoes);

        // Parameter tabs sit on the left and follow the order the user normally works in: options,
        // cost centres, financial accounts, managerial accounts, consumption, cells and assets,
        // optional values, then the Calcular tab that runs calcularParametros and the read-only
        // totals.
        tabParametros.setTabPlacement(JTabbedPane.LEFT);

        contatoLabel2.setText("Período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPeriodo.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlPeriodo.add(txtPeriodo, gridBagConstraints);

        contatoPanel5.setBorder(BorderFactory.createTitledBorder("Tipo de rateio"));

        // Six mutually exclusive allocation criteria. getTipoRateioSel maps them to codes 1 to 6,
        // and currentObjectToScreen maps them back. Codes 1 to 3 are the only ones for which
        // calcularValores runs and for which a processing cache can be shown.
        groupAnaliseCusto.add(rdbRateioHorasApontadas);
        rdbRateioHorasApontadas.setSelected(true);
        rdbRateioHorasApontadas.setText("Por horas Apontadas. Automático, válido para ambos PCP Sob Encomenda e Linha de produção. (Recomendado)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(rdbRateioHorasApontadas, gridBagConstraints);

        groupAnaliseCusto.add(rdbRateioHorasEstimadasRoteiro);
        rdbRateioHorasEstimadasRoteiro.setText("Por horas Estimadas(Roteiro). Não use se utilizar PCP Sob Encomenda. Valido apenas para PCP Linha Produção. Tenha ciencia das deficiências deste modo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(rdbRateioHorasEstimadasRoteiro, gridBagConstraints);

        groupAnaliseCusto.add(rdbMargemContribuicao);
        rdbMargemContribuicao.setText("Por Margem Contribuição por custo direto por célula. Não use se utilizar PCP Sob Encomenda.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(rdbMargemContribuicao, gridBagConstraints);

        groupAnaliseCusto.add(rdbRateioMargemContribuicaoTotalGeral);
        rdbRateioMargemContribuicaoTotalGeral.setText("Por Margem Contribuição por custo direto Total Geral. Não use se utilizar PCP Sob Encomenda.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(rdbRateioMargemContribuicaoTotalGeral, gridBagConstraints);

        groupAnaliseCusto.add(rdbRateioPeso);
        rdbRateioPeso.setText("Por Peso");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(rdbRateioPeso, gridBagConstraints);

        // Quantity is added after weight but placed at grid row 4 while weight sits at row 5, so
        // quantity appears above weight. The stored codes still follow getTipoRateioSel: 5 for
        // weight and 6 for quantity.
        groupAnaliseCusto.add(rdbRateioQuantidade);
        rdbRateioQuantidade.setText("Por Quantidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(rdbRateioQuantidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPeriodo.add(contatoPanel5, gridBagConstraints);

        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Manutenção"));

        // Maintenance options map through getTipoManutencao to 1 (Não calcular), 2 (Não ratear)
        // and 3 (ratear total). The default chosen here is Não calcular, but newAction switches a
        // new record to Não ratear.
        groupManutencao.add(rdbNaoRatear);
        rdbNaoRatear.setText("Não ratear");
        contatoPanel3.add(rdbNaoRatear, new GridBagConstraints());

        groupManutencao.add(rdbRatearTotalCelulas);
        rdbRatearTotalCelulas.setText("Ratear total por todas celulas");
        contatoPanel3.add(rdbRatearTotalCelulas, new GridBagConstraints());

        groupManutencao.add(rdbNaoCalcular);
        rdbNaoCalcular.setSelected(true);
        rdbNaoCalcular.setText("Não calcular");
        contatoPanel3.add(rdbNaoCalcular, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlPeriodo.add(contatoPanel3, gridBagConstraints);

        contatoPanel14.setBorder(BorderFactory.createTitledBorder("Tipo de rateio"));

        // Simulation versus real analysis, stored as tipoAnalise 0 or 1. Real is the default
        // chosen here, but newAction selects Simulação for a new record. In simulation most
        // balance and hour lookups skip assigning values, and saving requires a base analysis.
        groupTipoAnalise.add(rdbSimulacao);
        rdbSimulacao.setText("Simulação");
        contatoPanel14.add(rdbSimulacao, new GridBagConstraints());

        groupTipoAnalise.add(rdbReal);
        rdbReal.setSelected(true);
        rdbReal.setText("Real");
        contatoPanel14.add(rdbReal, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPeriodo.add(contatoPanel14, gridBagConstraints);

        // Search field for a base analysis. isValidBeforeSave requires it in simulation, and
        // calcularParametros offers to copy its data through copiarDados.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPeriodo.add(pnlAnaliseCusto, gridBagConstraints);

        // Stored as tipoRateioPeso 1 when ticked and 0 otherwise. checkRateioInf passes the state
        // to the cell-hours table model so the informed weight column can be edited.
        chcDefinirPesosRateioManual.setText("Definir pesos de rateio de forma manual. O Mentor define conforme horas apontadas por células.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlPeriodo.add(chcDefinirPesosRateioManual, gridBagConstraints);

        // When ticked, getSaldoConta queries balances for the logged company's result centre and
        // fails if the company has none. When unticked, it queries the general balance of the
        // company group.
        chcRespeitarCentroResultadoEmpresa.setText("Buscar saldos contábeis pelo centro de resultado da empresa. Utilize se possui mais de uma filial, produtiva, dentro do grupo de empresas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlPeriodo.add(chcRespeitarCentroResultadoEmpresa, gridBagConstraints);

        tabParametros.addTab("Opções", pnlPeriodo);

        contatoPanel7.add(btnPesquisarCentroCusto, new GridBagConstraints());
        contatoPanel7.add(btnRemoverCentrocusto, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlCentroCusto.add(contatoPanel7, gridBagConstraints);

        // Placeholder model only; initTables installs CenCustoAnCustoTableModel. The same holds
        // for every other table built here with "Title" columns.
        tblCentrosCusto.setModel(new DefaultTableModel(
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
        jScrollPane5.setViewportView(tblCentrosCusto);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlCentroCusto.add(jScrollPane5, gridBagConstraints);

        contatoLabel4.setText("Centro de custo relativo aos colaboradores diretamente aplicados na produção");
        pnlCentroCusto.add(contatoLabel4, new GridBagConstraints());

        tabParametros.addTab("Centros de Custo", pnlCentroCusto);

        tblContas.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblContas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlContasRateio.add(jScrollPane1, gridBagConstraints);

        contatoPanel19.setBorder(BorderFactory.createTitledBorder("Valor Contabil"));

        // Financial value type, stored as tipoSaldoCont 0 (credits), 1 (debits) or 2 (final
        // balance). setSaldoConta reads it to decide which part of the SaldoContaContabil becomes
        // each account's value.
        groupTipoSaldoContabil.add(rdbCreditos);
        rdbCreditos.setText("Créditos");
        contatoPanel19.add(rdbCreditos, new GridBagConstraints());

        groupTipoSaldoContabil.add(rdbDebitos);
        rdbDebitos.setText("Débitos");
        contatoPanel19.add(rdbDebitos, new GridBagConstraints());

        groupTipoSaldoContabil.add(rdbSaldoFinal);
        rdbSaldoFinal.setSelected(true);
        rdbSaldoFinal.setText("Saldo Final(Débitos-Créditos no período)");
        contatoPanel19.add(rdbSaldoFinal, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel28.add(contatoPanel19, gridBagConstraints);

        contatoLabel8.setText("Caso contabilize pelo Mentor, informe as contas analiticas e saldo final");
        contatoPanel28.add(contatoLabel8, new GridBagConstraints());

        contatoPanel2.add(btnPesquisarConta, new GridBagConstraints());
        contatoPanel2.add(btnRemoverConta, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel28.add(contatoPanel2, gridBagConstraints);

        pnlContasRateio.add(contatoPanel28, new GridBagConstraints());

        tabParametros.addTab("Contas Rateio (financ.)", pnlContasRateio);

        tblContasRateioGer.setModel(new DefaultTableModel(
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
        jScrollPane7.setViewportView(tblContasRateioGer);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlContasRateio1.add(jScrollPane7, gridBagConstraints);

        pnlContasRateio1.add(contatoPanel22, new GridBagConstraints());

        contatoPanel20.setBorder(BorderFactory.createTitledBorder("Tipo Analise Gerencial"));

        // Managerial analysis type, stored as tipoSaldoContGer 0 (Competencia) or 1 (Liquidação).
        // setSaldoContaGerencial sends the same code as both tipoData and tipoLancamento in its
        // balance request.
        groupTipoValorGerencial.add(rdbCompetencia);
        rdbCompetencia.setSelected(true);
        rdbCompetencia.setText("Competencia");
        contatoPanel20.add(rdbCompetencia, new GridBagConstraints());

        groupTipoValorGerencial.add(rdbLiquidacao);
        rdbLiquidacao.setText("Liquidação");
        contatoPanel20.add(rdbLiquidacao, new GridBagConstraints());

        contatoPanel32.add(contatoPanel20, new GridBagConstraints());

        contatoPanel21.setBorder(BorderFactory.createTitledBorder("Valor Gerencial"));

        // Managerial value type, stored as tipoLancContGer 0 (credits), 1 (debits) or 2 (final
        // balance). setSaldoContaGerencial uses it to pick the debit, credit or current balance
        // before it flips the sign.
        groupTipoSaldoGerencial.add(rdbCreditosGer);
        rdbCreditosGer.setText("Créditos");
        contatoPanel21.add(rdbCreditosGer, new GridBagConstraints());

        groupTipoSaldoGerencial.add(rdbDebitosGer);
        rdbDebitosGer.setText("Débitos");
        contatoPanel21.add(rdbDebitosGer, new GridBagConstraints());

        groupTipoSaldoGerencial.add(rdbSaldoFinalGer);
        rdbSaldoFinalGer.setSelected(true);
        rdbSaldoFinalGer.setText("Saldo Final");
        contatoPanel21.add(rdbSaldoFinalGer, new GridBagConstraints());

        contatoPanel32.add(contatoPanel21, new GridBagConstraints());

        contatoPanel12.add(btnPesquisarContaGer, new GridBagConstraints());
        contatoPanel12.add(btnRemoverContaGer, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        contatoPanel32.add(contatoPanel12, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlContasRateio1.add(contatoPanel32, gridBagConstraints);

        tabParametros.addTab("Contas Rateio (Gerencial)", pnlContasRateio1);

        tblConsumo.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblConsumo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlConsumo.add(jScrollPane3, gridBagConstraints);

        tabParametros.addTab("Consumo", pnlConsumo);

        // Upper half lists the productive cells (AnaliseCustoCelProdRateio rows). The lower tabs
        // show assets, optional values, financial accounts and managerial accounts of the cell
        // selected above, fed by the selection listener in initTables.
        contatoSplitPane1.setDividerLocation(350);
        contatoSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);

        tblCelulasProdutivas.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblCelulasProdutivas);

        contatoSplitPane1.setLeftComponent(jScrollPane2);

        tblAtivos.setModel(new DefaultTableModel(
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
        jScrollPane12.setViewportView(tblAtivos);

        contatoPanel16.add(jScrollPane12, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.1, 0.1, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        contatoTabbedPane1.addTab("Ativos", contatoPanel16);

        tblRateioOpCelula.setModel(new DefaultTableModel(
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
        jScrollPane13.setViewportView(tblRateioOpCelula);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlRateioOpcional1.add(jScrollPane13, gridBagConstraints);

        btnAdicionarRatOPCel.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarRatOPCel.setText("Adicionar");
        btnAdicionarRatOPCel.setMinimumSize(new Dimension(120, 20));
        btnAdicionarRatOPCel.setPreferredSize(new Dimension(120, 20));
        contatoPanel18.add(btnAdicionarRatOPCel, new GridBagConstraints());
        contatoPanel18.add(btnRemoverRatOPCel, new GridBagConstraints());

        pnlRateioOpcional1.add(contatoPanel18, new GridBagConstraints());

        contatoPanel17.add(pnlRateioOpcional1, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.1, 0.1, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        contatoTabbedPane1.addTab("Valores Opcionais", contatoPanel17);

        tblContasCel.setModel(new DefaultTableModel(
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
        jScrollPane14.setViewportView(tblContasCel);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel26.add(jScrollPane14, gridBagConstraints);

        contatoPanel30.setBorder(BorderFactory.createTitledBorder("Valor Contabil"));

        // Cell-level copies of the financial value choice. They are read only by setSaldoContaCel,
        // and screenToCurrentObject does not write them to the entity, so after a reload they
        // return to the defaults chosen here.
        groupTipoSaldoContabilCel.add(rdbCreditosCel);
        rdbCreditosCel.setText("Créditos");
        contatoPanel30.add(rdbCreditosCel, new GridBagConstraints());

        groupTipoSaldoContabilCel.add(rdbDebitosCel);
        rdbDebitosCel.setText("Débitos");
        contatoPanel30.add(rdbDebitosCel, new GridBagConstraints());

        groupTipoSaldoContabilCel.add(rdbSaldoFinalCel);
        rdbSaldoFinalCel.setSelected(true);
        rdbSaldoFinalCel.setText("Saldo Final(Débitos-Créditos no período)");
        contatoPanel30.add(rdbSaldoFinalCel, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel29.add(contatoPanel30, gridBagConstraints);

        contatoLabel9.setText("Caso contabilize pelo Mentor, informe as contas analiticas e saldo final");
        contatoPanel29.add(contatoLabel9, new GridBagConstraints());

        contatoPanel31.add(btnPesquisarContaCel, new GridBagConstraints());
        contatoPanel31.add(btnRemoverContaCel, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel29.add(contatoPanel31, gridBagConstraints);

        contatoPanel26.add(contatoPanel29, new GridBagConstraints());

        contatoTabbedPane1.addTab("Contábil Financ.", contatoPanel26);

        tblContasRateioGerCel.setModel(new DefaultTableModel(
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
        jScrollPane15.setViewportView(tblContasRateioGerCel);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel27.add(jScrollPane15, gridBagConstraints);

        // Cell-level Competencia/Liquidação choice, read by setSaldoContaGerencialCel to build the
        // tipoData and tipoLancamento attributes of each cell account's balance request.
        contatoPanel34.setBorder(BorderFactory.createTitledBorder("Tipo Analise Gerencial"));

        groupTipoSaldoGerencialCel.add(rdbCompetenciaCel);
        rdbCompetenciaCel.setSelected(true);
        rdbCompetenciaCel.setText("Competencia");
        contatoPanel34.add(rdbCompetenciaCel, new GridBagConstraints());

        groupTipoSaldoGerencialCel.add(rdbLiquidacaoCel);
        rdbLiquidacaoCel.setText("Liquidação");
        contatoPanel34.add(rdbLiquidacaoCel, new GridBagConstraints());

        contatoPanel33.add(contatoPanel34, new GridBagConstraints());

        contatoPanel35.setBorder(BorderFactory.createTitledBorder("Valor Gerencial"));

        // Cell-level managerial value choice, read by setSaldoContaGerencialCel to pick debit,
        // credit or current balance for each cell's managerial account.
        groupTipoValorGerencialCel.add(rdbCreditosGerCel);
        rdbCreditosGerCel.setText("Créditos");
        contatoPanel35.add(rdbCreditosGerCel, new GridBagConstraints());

        groupTipoValorGerencialCel.add(rdbDebitosGerCel);
        rdbDebitosGerCel.setText("Débitos");
        contatoPanel35.add(rdbDebitosGerCel, new GridBagConstraints());

        groupTipoValorGerencialCel.add(rdbSaldoFinalGerCel);
        rdbSaldoFinalGerCel.setSelected(true);
        rdbSaldoFinalGerCel.setText("Saldo Final");
        contatoPanel35.add(rdbSaldoFinalGerCel, new GridBagConstraints());

        contatoPanel33.add(contatoPanel35, new GridBagConstraints());

        contatoPanel36.add(btnPesquisarContaGerCel, new GridBagConstraints());
        contatoPanel36.add(btnRemoverContaGerCel, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        contatoPanel33.add(contatoPanel36, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel27.add(contatoPanel33, gridBagConstraints);

        contatoTabbedPane1.addTab("Contábil Gerencial", contatoPanel27);

        contatoSplitPane1.setRightComponent(contatoTabbedPane1);

        tabParametros.addTab("Células e Ativos", contatoSplitPane1);

        tblRateioOpcional.setModel(new DefaultTableModel(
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
        jScrollPane11.setViewportView(tblRateioOpcional);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlRateioOpcional.add(jScrollPane11, gridBagConstraints);

        btnAdicionarRatOP.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarRatOP.setText("Adicionar");
        btnAdicionarRatOP.setMinimumSize(new Dimension(120, 20));
        btnAdicionarRatOP.setPreferredSize(new Dimension(120, 20));
        contatoPanel13.add(btnAdicionarRatOP, new GridBagConstraints());
        contatoPanel13.add(btnRemoverRatOP, new GridBagConstraints());

        pnlRateioOpcional.add(contatoPanel13, new GridBagConstraints());

        tabParametros.addTab("Valores Opcionais", pnlRateioOpcional);

        // The Calcular tab's button is handled by calcularParametros. It fills the account
        // balances, cell weights and totals, but it does not compute the per-cell values shown on
        // the Cálculos tab.
        contatoLabel5.setText("Clique em calcular após ter informado os parâmetros, centro de custo, planos de rateio, etc");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel15.add(contatoLabel5, gridBagConstraints);

        btnCalcularParametros.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnCalcularParametros.setText("Calcular");
        btnCalcularParametros.setMinimumSize(new Dimension(113, 20));
        btnCalcularParametros.setPreferredSize(new Dimension(113, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel15.add(btnCalcularParametros, gridBagConstraints);

        tabParametros.addTab("Calcular", contatoPanel15);

        // Totals tab with four read-only fields filled by setTotalizadores or loaded from the
        // entity. In grid row 1 the fields appear left to right as initial considered, final
        // considered, initial, final; the labels use default constraints and line up above them.
        contatoLabel6.setText("Valor Total Inicial Considerado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel25.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Valor Total Final Considerado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel25.add(contatoLabel7, gridBagConstraints);

        txtValorTotalInicial.setMinimumSize(new Dimension(150, 25));
        txtValorTotalInicial.setName(""); // NOI18N
        txtValorTotalInicial.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel25.add(txtValorTotalInicial, gridBagConstraints);

        txtValorTotalFinal.setMinimumSize(new Dimension(150, 25));
        txtValorTotalFinal.setName(""); // NOI18N
        txtValorTotalFinal.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel25.add(txtValorTotalFinal, gridBagConstraints);

        contatoLabel10.setText("Valor Total Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel25.add(contatoLabel10, gridBagConstraints);

        txtValorTotalFinalConsiderado.setMinimumSize(new Dimension(150, 25));
        txtValorTotalFinalConsiderado.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel25.add(txtValorTotalFinalConsiderado, gridBagConstraints);

        contatoLabel11.setText("Valor Total Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel25.add(contatoLabel11, gridBagConstraints);

        txtValorTotalInicialConsiderado.setMinimumSize(new Dimension(150, 25));
        txtValorTotalInicialConsiderado.setName(""); // NOI18N
        txtValorTotalInicialConsiderado.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel25.add(txtValorTotalInicialConsiderado, gridBagConstraints);

        tabParametros.addTab("Totais", contatoPanel25);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(tabParametros, gridBagConstraints);

        contatoTabbedPane2.addTab("Parâmetros", contatoPanel6);

        contatoTabbedPane3.setTabPlacement(JTabbedPane.LEFT);

        tblColaboradores.setModel(new DefaultTableModel(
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
        jScrollPane6.setViewportView(tblColaboradores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(jScrollPane6, gridBagConstraints);

        contatoPanel4.add(btnRemoverColaborador, new GridBagConstraints());

        contatoPanel1.add(contatoPanel4, new GridBagConstraints());

        // Collaborators tab, filled by calcularHorasColab. Removing a row immediately recomputes
        // the cell values through removerColaborador.
        contatoTabbedPane3.addTab("Horas Colaboradores", contatoPanel1);

        // Per-cell computed values on top; the cost items of the selected cell below, fed by the
        // selection listener on tblValoresCelulasProdutivas.
        pnlCelulasEquipamentos1.setDividerLocation(100);
        pnlCelulasEquipamentos1.setOrientation(JSplitPane.VERTICAL_SPLIT);

        tblValoresCelulasProdutivas.setModel(new DefaultTableModel(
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
        jScrollPane9.setViewportView(tblValoresCelulasProdutivas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel10.add(jScrollPane9, gridBagConstraints);

        pnlCelulasEquipamentos1.setLeftComponent(contatoPanel10);

        tblCelulasProdItemCusto.setModel(new DefaultTableModel(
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
        jScrollPane10.setViewportView(tblCelulasProdItemCusto);

        pnlCelulasEquipamentos1.setRightComponent(jScrollPane10);

        contatoPanel9.add(pnlCelulasEquipamentos1, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.1, 0.1, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        contatoTabbedPane3.addTab("Valores Células", contatoPanel9);

        pnlcalculos.add(contatoTabbedPane3, new GridBagConstraints(0, 1, 1, 1, 0.2, 0.1, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        // Calcular runs calcularValores in the background, and Limpar only empties the three
        // computed tables on this tab.
        btnCalcular.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnCalcular.setText("Calcular");
        btnCalcular.setMinimumSize(new Dimension(120, 20));
        btnCalcular.setPreferredSize(new Dimension(120, 20));
        contatoPanel11.add(btnCalcular, new GridBagConstraints());

        btnLimpar.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimpar.setText("Limpar");
        btnLimpar.setMinimumSize(new Dimension(110, 20));
        btnLimpar.setPreferredSize(new Dimension(110, 20));
        contatoPanel11.add(btnLimpar, new GridBagConstraints());

        pnlcalculos.add(contatoPanel11, new GridBagConstraints());

        contatoTabbedPane2.addTab("Cálculos", pnlcalculos);

        txtObservacoes.setColumns(20);
        txtObservacoes.setRows(5);
        jScrollPane8.setViewportView(txtObservacoes);

        contatoPanel8.add(jScrollPane8, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.1, 0.1, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        contatoTabbedPane2.addTab("Observações", contatoPanel8);

        // Cache table whose model is swapped by carregarCacheHoras or carregarCacheProdutos
        // depending on the criterion. initFields marks it and its button as outside the panel's
        // controller.
        tblCacheProcessamento.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tblCacheProcessamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel23.add(jScrollPane4, gridBagConstraints);

        btnCarregarCache.setText("Confirmar");
        contatoPanel24.add(btnCarregarCache, new GridBagConstraints());

        contatoPanel23.add(contatoPanel24, new GridBagConstraints());

        contatoTabbedPane2.addTab("Cache Processamento", contatoPanel23);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane2, gridBagConstraints);
    }

    /**
     * Loads the current entity into the fields. Child tables go through valoresToScreen, and coded
     * Short values are turned back into radio selections. Nothing happens when currentObject is
     * null. Codes that match no branch keep whatever was selected before, except for the
     * Objects.equals comparisons, which fall through to a default button.
     */
    @Override
    public void currentObjectToScreen() {
        AnaliseCustoProd vo = (AnaliseCustoProd) currentObject;
        if (vo != null) {
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtIdentificador.setLong(vo.getIdentificador());
            txtObservacoes.setText(vo.getObservacao());
            txtPeriodo.setPeriod(vo.getPeriodo());
            // Kept in a field because no component displays it; screenToCurrentObject needs it to
            // rebuild the entity.
            dataAtualizacao = vo.getDataAtualizacao();
            pnlAnaliseCusto.setCurrentObject(vo.getAnaliseCustoProdBase());
            pnlAnaliseCusto.currentObjectToScreen();
            chcRespeitarCentroResultadoEmpresa.setSelectedFlag(vo.getRespeitarCentroResEmpresa());
            valoresToScreen(vo);
            // Mirror of getTipoRateioSel: 1 hours recorded, 2 estimated routing hours, 3 margin
            // per cell, 4 margin over the total, 5 weight, 6 quantity. A null or unknown code
            // leaves the current selection unchanged.
            if (vo.getTipoRateio() != null) {
                if (vo.getTipoRateio() == 1) {
                    rdbRateioHorasApontadas.setSelected(true);
                } else if (vo.getTipoRateio() == 2) {
                    rdbRateioHorasEstimadasRoteiro.setSelected(true);
                } else if (vo.getTipoRateio() == 3) {
                    rdbMargemContribuicao.setSelected(true);
                } else if (vo.getTipoRateio() == 4) {
                    rdbRateioMargemContribuicaoTotalGeral.setSelected(true);
                } else if (vo.getTipoRateio() == 5) {
                    rdbRateioPeso.setSelected(true);
                } else if (vo.getTipoRateio() == 6) {
                    rdbRateioQuantidade.setSelected(true);
                }
            }
            // The box is only ticked here; a null value or any value other than 1 leaves it as it
            // was.
            if (vo.getTipoRateioPeso() != null && vo.getTipoRateioPeso() == 1) {
                chcDefinirPesosRateioManual.setSelected(true);
            }
            // 0 means simulation; any other non-null code selects Real.
            if (vo.getTipoAnalise() != null) {
                if (vo.getTipoAnalise() == 0) {
                    rdbSimulacao.setSelected(true);
                } else {
                    rdbReal.setSelected(true);
                }
            }
            // Mirror of getTipoManutencao: 1 Não calcular, 2 Não ratear, and anything else (for
            // example 3) Ratear total por todas células.
            if (vo.getTipoAnaliseCustoMan() != null) {
                if (vo.getTipoAnaliseCustoMan() == 1) {
                    rdbNaoCalcular.setSelected(true);
                } else {
                    if (vo.getTipoAnaliseCustoMan() == 2) {
                        rdbNaoRatear.setSelected(true);
                    } else {
                        rdbRatearTotalCelulas.setSelected(true);
                    }
                }
            }
            // Objects.equals copes with a null code, and a null or non-zero value selects
            // Liquidação.
            if (Objects.equals(vo.getTipoSaldoContGer(), (short) 0)) {
                rdbCompetencia.setSelected(true);
            } else {
                rdbLiquidacao.setSelected(true);
            }
            // 0 credits, 1 debits; null or any other code selects the final balance radio.
            if (Objects.equals(vo.getTipoSaldoCont(), (short) 0)) {
                rdbCreditos.setSelected(true);
            } else {
                if (Objects.equals(vo.getTipoSaldoCont(), (short) 1)) {
                    rdbDebitos.setSelected(true);
                } else {
                    rdbSaldoFinal.setSelected(true);
                }
            }
            // Same mapping for the managerial value: 0 credits, 1 debits; null or anything else
            // selects the final balance.
            if (Objects.equals(vo.getTipoLancContGer(), (short) 0)) {
                rdbCreditosGer.setSelected(true);
            } else {
                if (Objects.equals(vo.getTipoLancContGer(), (short) 1)) {
                    rdbDebitosGer.setSelected(true);
                } else {
                    rdbSaldoFinalGer.setSelected(true);
                }
            }
            // A non-null log means the analysis was already applied. editAction then refuses edits
            // until destravarPerfil removes it.
            pnlLogAplicacao.setCurrentObject(vo.getAnaliseCustoProdLog());
            pnlLogAplicacao.currentObjectToScreen();
            txtValorTotalInicial.setDouble(vo.getValorTotalInicial());
            txtValorTotalFinal.setDouble(vo.getValorTotalFinal());
            txtValorTotalInicialConsiderado.setDouble(vo.getValorTotalInicialConsiderado());
            txtValorTotalFinalConsiderado.setDouble(vo.getValorTotalFinalConsiderado());
        }
    }

    /**
     * Builds a brand-new entity on every call instead of updating the loaded one. Identity is
     * carried by the identifier field, and the update timestamp comes from dataAtualizacao. Every
     * child list is taken from its table after its parent reference has been pointed at this new
     * object. Radio states are turned into Short codes that mirror currentObjectToScreen.
     */
    @Override
    public void screenToCurrentObject() {
        AnaliseCustoProd vo = new AnaliseCustoProd();
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setObservacao(txtObservacoes.getText());
        vo.setPeriodo(txtPeriodo.getPeriod());
        // Each getter sets the child's back-reference to vo and returns the table's own object
        // list, so vo has to exist before these calls and the children end up owned by it.
        vo.setAnaliseCentroCusto(getAnaliseCentroCusto(vo));
        vo.setAnaliseCustoCelProd(getAnaliseCustoCelProd(vo));
        vo.setAnaliseCustoCelProdRateio(getAnaliseCustoCelProdRateio(vo));
        vo.setAnaliseCustoHoraColab(getAnaliseCustoHoraColab(vo));
        vo.setAnaliseCustoMedConsAtivo(getAnaliseMedConsAtivo(vo));
        vo.setAnaliseCustoPlanoConta(getAnalisePlanoConta(vo));
        vo.setAnaliseCustoPlanoContaGer(getAnalisePlanoContaGer(vo));
        vo.setAnaliseCustoProdRatOP(getAnaliseCustoRatOpcional(vo));
        // Base analysis for simulations, taken from the search panel; isValidBeforeSave requires
        // it when tipoAnalise is 0.
        vo.setAnaliseCustoProdBase((AnaliseCustoProd) pnlAnaliseCusto.getCurrentObject());
        // Null when no allocation radio is selected; isValidBeforeSave rejects that case with a
        // required-field message.
        vo.setTipoRateio(getTipoRateioSel());
        if (chcDefinirPesosRateioManual.isSelected()) {
            vo.setTipoRateioPeso((short) 1);
        } else {
            vo.setTipoRateioPeso((short) 0);
        }
        // Simulation is stored as 0 and everything else as 1, matching the code that
        // calcularValorHoraCel sends to the service.
        if (rdbSimulacao.isSelected()) {
            vo.setTipoAnalise((short) 0);
        } else {
            vo.setTipoAnalise((short) 1);
        }
        if (rdbCompetencia.isSelected()) {
            vo.setTipoSaldoContGer((short) 0);
        } else {
            vo.setTipoSaldoContGer((short) 1);
        }
        if (rdbCreditos.isSelected()) {
            vo.setTipoSaldoCont((short) 0);
        } else {
            if (rdbDebitos.isSelected()) {
                vo.setTipoSaldoCont((short) 1);
            } else {
                vo.setTipoSaldoCont((short) 2);
            }
        }
        if (rdbCreditosGer.isSelected()) {
            vo.setTipoLancContGer((short) 0);
        } else {
            if (rdbDebitosGer.isSelected()) {
                vo.setTipoLancContGer((short) 1);
            } else {
                vo.setTipoLancContGer((short) 2);
            }
        }
        vo.setTipoAnaliseCustoMan(getTipoManutencao());
        // Start and end dates are stored separately from the period object so the service can
        // query by date range.
        vo.setDataInicial(txtPeriodo.getInitialDate());
        vo.setDataFinal(txtPeriodo.getFinalDate());
        vo.setReprocessarHorasEvtAnalCustoLP(chcReprocessarTempoEvtAnalCusto.isSelectedFlag());
        vo.setRespeitarCentroResEmpresa(chcRespeitarCentroResultadoEmpresa.isSelectedFlag());
        vo.setAnaliseCustoProdLog((AnaliseCustoProdLog) pnlLogAplicacao.getCurrentObject());
        vo.setValorTotalInicial(txtValorTotalInicial.getDouble());
        vo.setValorTotalFinal(txtValorTotalFinal.getDouble());
        vo.setValorTotalInicialConsiderado(txtValorTotalInicialConsiderado.getDouble());
        vo.setValorTotalFinalConsiderado(txtValorTotalFinalConsiderado.getDouble());
        // Replaces the panel's current object; any reference to the previous entity elsewhere is
        // no longer what gets saved.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOAnaliseCustoProd();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Every button click first marks the values stale, including Calcular, Limpar and the cache
     * button. Calcular and removing a collaborator clear the flag again only when they succeed, so
     * a failed calculation leaves saving blocked.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        setNecessitaRecalcular(true);
        if (e.getSource().equals(btnPesquisarConta)) {
            adicionarConta();
        } else if (e.getSource().equals(btnRemoverConta)) {
            removerConta();
        } else if (e.getSource().equals(btnPesquisarContaCel)) {
            adicionarContaCel();
        } else if (e.getSource().equals(btnRemoverContaCel)) {
            removerContaCel();
        } else if (e.getSource().equals(btnPesquisarContaGer)) {
            adicionarContaGer();
        } else if (e.getSource().equals(btnRemoverContaGer)) {
            removerContaGer();
        } else if (e.getSource().equals(btnPesquisarContaGerCel)) {
            adicionarContaGerCel();
        } else if (e.getSource().equals(btnRemoverContaGerCel)) {
            removerContaGerCel();
        } else if (e.getSource().equals(btnCalcular)) {
            calcularValores();
        } else if (e.getSource().equals(btnPesquisarCentroCusto)) {
            adicionarCentroCusto();
        } else if (e.getSource().equals(btnRemoverCentrocusto)) {
            removerCentroCusto();
        } else if (e.getSource().equals(btnLimpar)) {
            limparDados();
        } else if (e.getSource().equals(btnRemoverRatOP)) {
            removerRatOp();
        } else if (e.getSource().equals(btnAdicionarRatOP)) {
            adicionarRatOp();
        } else if (e.getSource().equals(btnCalcularParametros)) {
            calcularParametros();
        } else if (e.getSource().equals(btnRemoverColaborador)) {
            removerColaborador();
        } else if (e.getSource().equals(btnRemoverRatOPCel)) {
            removerRateioOpCelula();
        } else if (e.getSource().equals(btnAdicionarRatOPCel)) {
            adicionarRateioOPCel();
        } else if (e.getSource().equals(btnCarregarCache)) {
            carregarCache();
        }
    }

    /**
     * Wires listeners and collaborators that initComponents cannot set. Item listeners go only on
     * the radios listed here, and itemStateChanged reacts only when "hours recorded" is selected.
     * The search panels get their DAOs, and the log, cache and total fields are made read-only or
     * left out of the controller.
     */
    private void initFields() {
        btnPesquisarConta.addActionListener(this);
        btnRemoverConta.addActionListener(this);
        btnPesquisarContaCel.addActionListener(this);
        btnRemoverContaCel.addActionListener(this);
        btnCalcularParametros.addActionListener(this);
        btnPesquisarContaGer.addActionListener(this);
        btnRemoverContaGer.addActionListener(this);
        btnPesquisarContaGerCel.addActionListener(this);
        btnRemoverContaGerCel.addActionListener(this);
        btnLimpar.addActionListener(this);
        btnPesquisarCentroCusto.addActionListener(this);
        btnRemoverCentrocusto.addActionListener(this);
        btnAdicionarRatOP.addActionListener(this);
        btnRemoverRatOP.addActionListener(this);
        btnCalcular.addActionListener(this);
        btnRemoverColaborador.addActionListener(this);
        // focusLost marks the calculation parameters stale whenever the user leaves the period
        // field.
        txtPeriodo.addFocusListener(this);
        rdbRateioHorasApontadas.addItemListener(this);
        rdbNaoCalcular.addItemListener(this);
        rdbNaoRatear.addItemListener(this);
        rdbRatearTotalCelulas.addItemListener(this);
        rdbReal.addItemListener(this);
        rdbSimulacao.addItemListener(this);
        txtPeriodo.addFocusListener(this);
        btnAdicionarRatOPCel.addActionListener(this);
        btnRemoverRatOPCel.addActionListener(this);
        btnCarregarCache.addActionListener(this);
        // Base analyses are searched in the same DAO as the record being edited.
        pnlAnaliseCusto.setBaseDAO(DAOFactory.getInstance().getDAOAnaliseCustoProd());
        pnlLogAplicacao.setBaseDAO(DAOFactory.getInstance().getDAOAnaliseCustoProdLog());
        pnlLogAplicacao.setReadOnly();
        tblCacheProcessamento.setDontController();
        btnCarregarCache.setDontController();
        txtValorTotalInicial.setReadOnly();
        txtValorTotalFinal.setReadOnly();
        txtValorTotalInicialConsiderado.setReadOnly();
        txtValorTotalFinalConsiderado.setReadOnly();
    }

    /**
     * Deletes the selected account rows only. Totals and values are not recomputed until the next
     * calculation, and actionPerformed has already marked them stale.
     */
    private void removerConta() {
        tblContas.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Opens the chart-of-accounts search, wraps each chosen PlanoConta in an
     * AnaliseCustoPlanoConta and appends the rows. setSaldoConta then refreshes the balances of
     * every row, not only the new ones. A balance error is logged and shown, and the rows stay in
     * the table.
     */
    private void adicionarConta() {
        try {
            List planoConta = finderLista(DAOFactory.getInstance().getDAOPlanoConta());
            List to = new ArrayList();
            for (Object o : planoConta) {
                AnaliseCustoPlanoConta c = new AnaliseCustoPlanoConta();
                c.setPlanoConta((PlanoConta) o);
                to.add(c);
            }
            tblContas.addRows(to, true);
            setSaldoConta();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular os dados.\n" + ex.getMessage());
        }
    }

    private void removerContaCel() {
        tblContasCel.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Same flow as adicionarConta, but for the selected cell's financial account table, with
     * balances read according to the cell-level radios.
     */
    private void adicionarContaCel() {
        try {
            List planoConta = finderLista(DAOFactory.getInstance().getDAOPlanoConta());
            List to = new ArrayList();
            for (Object o : planoConta) {
                AnaliseCustoPlanoContaCel c = new AnaliseCustoPlanoContaCel();
                c.setPlanoConta((PlanoConta) o);
                to.add(c);
            }
            tblContasCel.addRows(to, true);
            setSaldoContaCel();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular os dados.\n" + ex.getMessage());
        }
    }

    /**
     * Sends the period, consumption values, logged company, simulation flag, base analysis and
     * current cell rows to the service's pesquisarHorasOcupacaoCelulasLP operation. The cell table
     * is then reloaded with the returned list. verificarRateio calls it before weights are derived
     * from the hours.
     */
    private void calcularOcupacoes() throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("dataInicial", txtPeriodo.getInitialDate());
        cq.setAttribute("dataFinal", txtPeriodo.getFinalDate());
        cq.setAttribute("valores", tblConsumo.getObjects());
        cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        cq.setAttribute("simulacao", rdbSimulacao.isSelected());
        cq.setAttribute("analiseCusto", pnlAnaliseCusto.getCurrentObject());
        cq.setAttribute("analiseCustoCelProd", tblCelulasProdutivas.getObjects());
        List celulas = (List) CoreServiceFactory.getServiceAnaliseCustoProducao().execute(cq, "pesquisarHorasOcupacaoCelulasLP");
        tblCelulasProdutivas.addRows(celulas, false);
    }

    /**
     * Fetches one account's accounting balance for the period through FIND_SALDO_CONTA_UNICA. With
     * the result-centre box ticked, it filters by the company's result centre (same id as start
     * and end of the range) and throws when the company has none. Otherwise it asks for the
     * general balance of the group. A null group would fail on getIdentificador.
     */
    private SaldoContaContabil getSaldoConta(Date dataIn, Date dataFim, GrupoEmpresa gr, String codigoConta, CentroResultadoContFin centro) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", dataIn);
        request.setAttribute("dataFinal", dataFim);
        request.setAttribute("grupoEmpresa", gr.getIdentificador());
        request.setAttribute("contaContabil", codigoConta);
        if (chcRespeitarCentroResultadoEmpresa.isSelected()) {
            if (centro == null) {
                throw new ExceptionService("Não foi informado no cadastro da empresa, o centro de resultado da mesma.");
            }
            request.setAttribute("tipoSaldo", EnumConstantsTipoSaldo.TIPO_SALDO_CENTRO_RESULTADO);
            request.setAttribute("idCentroResultadoInicial", centro.getIdentificador());
            request.setAttribute("idCentroResultadoFinal", centro.getIdentificador());
            return (SaldoContaContabil) ServiceFactory.getServiceSaldoConta().execute(request, ServiceSaldoConta.FIND_SALDO_CONTA_UNICA);
        } else {
            request.setAttribute("tipoSaldo", EnumConstantsTipoSaldo.TIPO_SALDO_GERAL);
            return (SaldoContaContabil) ServiceFactory.getServiceSaldoConta().execute(request, ServiceSaldoConta.FIND_SALDO_CONTA_UNICA);
        }
    }

    /**
     * Returns only the first balance of the findSaldoCtbGerencial result, or null on an empty
     * list. Callers then skip that account and leave its value unchanged.
     */
    private SaldoContaGerencial getSaldoContaGerencial(CoreRequestContext cq) throws ExceptionService {
        List l = (List) ServiceFactory.getServiceSaldoContaGerencial().execute(cq, "findSaldoCtbGerencial");
        if (l.size() > 0) {
            return (SaldoContaGerencial) l.get(0);
        }
        return null;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
    }

    /**
     * Preloads every consumption measure into tblConsumo, then sets the defaults for a new record:
     * hours recorded, simulation and "Não ratear". Finally it enables or disables the period field
     * depending on whether accounts or cells already exist.
     */
    @Override
    public void newAction() throws ExceptionService {
        preencherVlrMedidaConsumo();
        rdbRateioHorasApontadas.setSelected(true);
        rdbSimulacao.setSelected(true);
        rdbNaoRatear.setSelected(true);
        enableDisableMainParams();
    }

    /**
     * Unlike the account adders, this does not fetch balances, and a search failure is not caught
     * here.
     */
    private void adicionarCentroCusto() {
        List centroCusto = finderLista(DAOFactory.getInstance().getCentroCustoDAO());
        List to = new ArrayList();
        for (Object o : centroCusto) {
            AnaliseCustoCenCusto c = new AnaliseCustoCenCusto();
            c.setCentroCusto((CentroCusto) o);
            to.add(c);
        }
        tblCentrosCusto.addRows(to, true);
    }

    private void removerCentroCusto() {
        tblCentrosCusto.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Validates first, then runs the full calculation off the event thread: financial, managerial
     * and per-cell balances, cell hours and weights, collaborator hours, and finally per-cell
     * values. The order matters because calcularValorHoraCel sends the cell and collaborator
     * tables that the earlier steps fill. Only a full success clears the staleness flag.
     */
    private void calcularValores() {
        if (isValidContinue()) {
            MentorRunnable r = new MentorRunnable(getClass().getCanonicalName(), "Calculando Rateio de custos") {
                @Override
                public void run() {
                    try {
                        setSaldoConta();
                        setSaldoContaGerencial();
                        setSaldoContaCel();
                        setSaldoContaGerencialCel();
                        // verificarRateio catches its own service errors and shows a message, so
                        // the chain continues even when the cell hours could not be refreshed.
                        verificarRateio();
                        calcularHorasColab();
                        calcularValorHoraCel();
                        DialogsHelper.showInfo("Valores calculados com sucesso.");
                        setNecessitaRecalcular(false);
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao calcular os valores.");
                    }
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(r);
        }
    }

    /**
     * Guards calcularValores. It checks, in order, that a criterion is chosen, that the criterion
     * needs cell calculation (codes 1, 2 or 3), that a period is set and that every optional row
     * has a type. The null check has to come first, because isNecessarioCalcCacheCelulas unboxes
     * the Short returned by getTipoRateioSel.
     */
    private boolean isValidContinue() {
        if (getTipoRateioSel() == null) {
            DialogsHelper.showInfo("Informe o critério de rateio.");
            return false;
        }
        if (!isNecessarioCalcCacheCelulas()) {
            DialogsHelper.showInfo("Para este rateio, não é necessário calcular estes dados.");
            return false;
        }
        if (txtPeriodo.getPeriod() == null) {
            DialogsHelper.showInfo("Informe o período a ser apuracado.");
            txtPeriodo.requestFocus();
            return false;
        }
        if (!isValidTiposOpcionais()) {
            return false;
        }
        // The period is locked once a calculation starts, so balances and hours already computed
        // stay tied to the same date range.
        txtPeriodo.setEnabled(false);
        return true;
    }

    /**
     * Real analyses only. It asks pesquisarHorasOcupacaoColaborador for the hours of collaborators
     * in the chosen cost centres over the period, for the logged company, and reloads the
     * collaborator table with the result.
     */
    private void calcularHorasColab() throws ExceptionService {
        if (rdbSimulacao.isSelected()) {
            return;
        }
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("dataInicial", txtPeriodo.getInitialDate());
        cq.setAttribute("dataFinal", txtPeriodo.getFinalDate());
        cq.setAttribute("centroCusto", tblCentrosCusto.getObjects());
        cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        List colab = (List) CoreServiceFactory.getServiceAnaliseCustoProducao().execute(cq, "pesquisarHorasOcupacaoColaborador");
        tblColaboradores.addRows(colab, false);
    }

    /**
     * Sends every parameter and intermediate table, together with the maintenance, criterion and
     * analysis codes, to calcularHoraCelulaProd, and reloads the per-cell values table with the
     * returned AnaliseCustoCelProd list. removerColaborador calls it directly after deleting rows.
     */
    private void calcularValorHoraCel() throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("valoresContas", tblContas.getObjects());
        cq.setAttribute("valoresContasGer", tblContasRateioGer.getObjects());
        cq.setAttribute("rateioOpcional", tblRateioOpcional.getObjects());
        cq.setAttribute("celulasProdutivas", tblCelulasProdutivas.getObjects());
        cq.setAttribute("colaboradores", tblColaboradores.getObjects());
        cq.setAttribute("analiseCelulas", tblValoresCelulasProdutivas.getObjects());
        cq.setAttribute("tipoRatManutencao", getTipoManutencao());
        cq.setAttribute("tipoRateio", getTipoRateioSel());
        // Simulation is sent as 0 and real as 1, the same codes that screenToCurrentObject stores
        // in tipoAnalise.
        cq.setAttribute("tipoAnalise", (rdbSimulacao.isSelected()) ? ((short) 0) : ((short) 1));
        List colab = (List) CoreServiceFactory.getServiceAnaliseCustoProducao().execute(cq, "calcularHoraCelulaProd");
        tblValoresCelulasProdutivas.addRows(colab, false);
    }

    /**
     * Loads every MedidaConsumoAtivo sorted by description and wraps each in an empty
     * AnaliseCustoMedConsAtivo row for the user to fill in. A lookup failure is logged and
     * rethrown with a fixed message, so newAction fails with it.
     */
    private void preencherVlrMedidaConsumo() throws ExceptionService {
        try {
            List l = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOMedidaConsumoAtivo(), "descricao");
            List toAdd = new ArrayList();
            for (Object o : l) {
                MedidaConsumoAtivo m = (MedidaConsumoAtivo) o;
                AnaliseCustoMedConsAtivo al = new AnaliseCustoMedConsAtivo();
                al.setMedidaConsumoAtivo(m);
                toAdd.add(al);
            }
            tblConsumo.addRows(toAdd, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as Medidas de Consumos de Ativo.");
        }
    }

    /**
     * Refreshes the value of each financial account for the period; without a period it does
     * nothing. In simulation the balance is still queried, but the value is not assigned. Rows
     * flagged with a manual value (infVrManual 1) keep their own considered value, and the others
     * copy the new value into it.
     */
    private void setSaldoConta() throws ExceptionService {
        if (txtPeriodo.getPeriod() == null) {
            return;
        }
        for (Object ob : tblContas.getObjects()) {
            AnaliseCustoPlanoConta c = (AnaliseCustoPlanoConta) ob;
            SaldoContaContabil s = getSaldoConta(
                    txtPeriodo.getInitialDate(),
                    txtPeriodo.getFinalDate(),
                    StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa(),
                    c.getPlanoConta().getCodigo(),
                    StaticObjects.getLogedEmpresa().getEmpresaDados().getCentroResultadoContFin());
            if (rdbSimulacao.isSelected()) {
                continue;
            }
            // Credits become negative, debits stay positive, and the final balance is debits minus
            // credits. For example, with debit 1000 and credit 250: credits gives -250, debits
            // gives 1000, final balance gives 750.
            if (rdbCreditos.isSelected()) {
                c.setValor(s.getValorCredito() * -1);
            } else if (rdbDebitos.isSelected()) {
                c.setValor(s.getValorDebito());
            } else {
                c.setValor(s.getValorDebito() - s.getValorCredito());
            }
            if (c.getInfVrManual() != 1) {
                c.setValorConsiderarFinal(c.getValor());
            }
        }
        // Once rows exist the period field is disabled, so balances already read cannot drift from
        // the period on screen.
        enableDisableMainParams();
    }

    /**
     * Same as setSaldoConta, but for the selected cell's financial accounts and driven by the
     * cell-level credit, debit and final-balance radios.
     */
    private void setSaldoContaCel() throws ExceptionService {
        if (txtPeriodo.getPeriod() == null) {
            return;
        }
        for (Object ob : tblContasCel.getObjects()) {
            AnaliseCustoPlanoContaCel c = (AnaliseCustoPlanoContaCel) ob;
            SaldoContaContabil s = getSaldoConta(
                    txtPeriodo.getInitialDate(),
                    txtPeriodo.getFinalDate(),
                    StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa(),
                    c.getPlanoConta().getCodigo(),
                    StaticObjects.getLogedEmpresa().getEmpresaDados().getCentroResultadoContFin());
            if (rdbSimulacao.isSelected()) {
                continue;
            }
            if (rdbCreditosCel.isSelected()) {
                c.setValor(s.getValorCredito() * -1);
            } else if (rdbDebitosCel.isSelected()) {
                c.setValor(s.getValorDebito());
            } else {
                c.setValor(s.getValorDebito() - s.getValorCredito());
            }
            if (c.getInfVrManual() != 1) {
                c.setValorConsiderarFinal(c.getValor());
            }
        }
        enableDisableMainParams();
    }

    /**
     * Refreshes the selected cell's managerial accounts. Each account gets its own request
     * covering the logged company and that single account code, with provision flags 1 to 1, and
     * is skipped when the service finds no balance or when the analysis is a simulation. Unlike
     * the financial refresh, it does not touch the period field.
     */
    private void setSaldoContaGerencialCel() throws ExceptionService {
        if (txtPeriodo.getPeriod() == null) {
            return;
        }
        for (Object ob : tblContasRateioGerCel.getObjects()) {
            AnaliseCustoPlanoContaGerCel c = (AnaliseCustoPlanoContaGerCel) ob;
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("dataIn", txtPeriodo.getInitialDate());
            cq.setAttribute("dataFim", txtPeriodo.getFinalDate());
            cq.setAttribute("idEmpIn", StaticObjects.getLogedEmpresa().getIdentificador());
            cq.setAttribute("idEmpFim", StaticObjects.getLogedEmpresa().getIdentificador());
            cq.setAttribute("codigoIn", c.getPlanoContaGer().getCodigo());
            cq.setAttribute("codigoFim", c.getPlanoContaGer().getCodigo());
            cq.setAttribute("provisaoInicial", (short) 1);
            cq.setAttribute("provisaoFinal", (short) 1);
            // Competência sends 0 as both date type and entry type; Liquidação sends 1 for both.
            if (rdbCompetenciaCel.isSelected()) {
                cq.setAttribute("tipoData", (short) 0);
                cq.setAttribute("tipoLancamento", (short) 0);
            } else {
                cq.setAttribute("tipoData", (short) 1);
                cq.setAttribute("tipoLancamento", (short) 1);
            }
            SaldoContaGerencial s = getSaldoContaGerencial(cq);
            if (s == null) {
                continue;
            }
            if (rdbSimulacao.isSelected()) {
                continue;
            }
            // Debits are negated before the sign flip below, so their final value is positive. For
            // example, debit 300 becomes -300, then 300. A credit of 200 becomes -200, and a
            // current balance of -500 becomes 500.
            if (rdbDebitosGerCel.isSelected()) {
                c.setValor(s.getValorDebito() * -1.0);
            } else {
                if (rdbCreditosGerCel.isSelected()) {
                    c.setValor(s.getValorCredito());
                } else {
                    c.setValor(s.getSaldoAtual());
                }
            }
            // inverte o sinal do saldo gerencial
            if (c.getValor() < 0) {
                c.setValor(Math.abs(c.getValor()));
            } else {
                c.setValor(c.getValor() * -1);
            }
            // Manual rows keep the considered value the user typed; the others follow the freshly
            // computed value.
            if (c.getInfVrManual() != 1) {
                c.setValorConsiderarFinal(c.getValor());
            }
        }
    }

    /**
     * Same managerial balance refresh as setSaldoContaGerencialCel, applied to the analysis-level
     * managerial accounts and driven by the main Competência/Liquidação and value radios.
     */
    private void setSaldoContaGerencial() throws ExceptionService {
        if (txtPeriodo.getPeriod() == null) {
            return;
        }
        for (Object ob : tblContasRateioGer.getObjects()) {
            AnaliseCustoPlanoContaGer c = (AnaliseCustoPlanoContaGer) ob;
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("dataIn", txtPeriodo.getInitialDate());
            cq.setAttribute("dataFim", txtPeriodo.getFinalDate());
            cq.setAttribute("idEmpIn", StaticObjects.getLogedEmpresa().getIdentificador());
            cq.setAttribute("idEmpFim", StaticObjects.getLogedEmpresa().getIdentificador());
            cq.setAttribute("codigoIn", c.getPlanoContaGer().getCodigo());
            cq.setAttribute("codigoFim", c.getPlanoContaGer().getCodigo());
            cq.setAttribute("provisaoInicial", (short) 1);
            cq.setAttribute("provisaoFinal", (short) 1);
            if (rdbCompetencia.isSelected()) {
                cq.setAttribute("tipoData", (short) 0);
                cq.setAttribute("tipoLancamento", (short) 0);
            } else {
                cq.setAttribute("tipoData", (short) 1);
                cq.setAttribute("tipoLancamento", (short) 1);
            }
            SaldoContaGerencial s = getSaldoContaGerencial(cq);
            if (s == null) {
                continue;
            }
            if (rdbSimulacao.isSelected()) {
                continue;
            }
            if (rdbDebitosGer.isSelected()) {
                c.setValor(s.getValorDebito() * -1.0);
            } else {
                if (rdbCreditosGer.isSelected()) {
                    c.setValor(s.getValorCredito());
                } else {
                    c.setValor(s.getSaldoAtual());
                }
            }
            // Flips the sign of the chosen managerial figure. For example, a current balance of
            // 800 becomes -800, and a negative balance of -120 becomes 120.
            if (c.getValor() < 0) {
                c.setValor(Math.abs(c.getValor()));
            } else {
                c.setValor(c.getValor() * -1);
            }
            if (c.getInfVrManual() != 1) {
                c.setValorConsiderarFinal(c.getValor());
            }
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Any exit from the period field, changed or not, marks the parameters stale until
     * calcularParametros runs again.
     */
    @Override
    public void focusLost(FocusEvent e) {
        setNecessitaRecalcularParam(true);
    }

    /**
     * Real analyses only. It reloads cell hours from the service and, when the criterion is hours
     * recorded, gives each cell marked for allocation (ratearCelula 1) a weight in percent of the
     * total recorded hours of all such cells. It copies that weight into the informed-weight field
     * too. Service errors are shown here and not rethrown.
     */
    private void verificarRateio() {
        if (rdbSimulacao.isSelected()) {
            return;
        }
        try {
            calcularOcupacoes();
            if (rdbRateioHorasApontadas.isSelected()) {
                double totalHoras = getTotalHorasCel(tblCelulasProdutivas.getObjects());
                for (Object ob : tblCelulasProdutivas.getObjects()) {
                    AnaliseCustoCelProdRateio r = (AnaliseCustoCelProdRateio) ob;
                    if (r.getRatearCelula() == 1) {
                        // For example, cells with 30 and 10 recorded hours get 75.0 and 25.0. When
                        // the total is zero, every marked cell gets 0.0 instead of dividing by
                        // zero. Cells not marked keep their previous weights.
                        r.setPesoRateio((totalHoras > 0) ? (r.getHorasApontadas() / totalHoras * 100.0) : 0.0);
                        r.setPesoRateioInf(r.getPesoRateio());
                    }
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular os valores.");
        }
    }

    /**
     * Sums recorded hours over cells whose ratearCelula is 1 only. An empty list gives 0.0, which
     * the caller treats as "no weights".
     */
    private double getTotalHorasCel(List celulasProdutivas) {
        double d = 0.0;
        for (Object o : celulasProdutivas) {
            AnaliseCustoCelProdRateio al = (AnaliseCustoCelProdRateio) o;
            if (al.getRatearCelula() == 1) {
                d += al.getHorasApontadas();
            }
        }
        return d;
    }

    /**
     * Any state change of the listened radios marks the parameters stale, but only while "hours
     * recorded" is the selected criterion.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (rdbRateioHorasApontadas.isSelected()) {
            setNecessitaRecalcularParam(true);
        }
    }

    /**
     * Points each cost-centre row at the new parent and returns the table's own list. The same
     * pattern is repeated for the other flat child lists below.
     */
    private List<AnaliseCustoCenCusto> getAnaliseCentroCusto(AnaliseCustoProd vo) {
        for (Object o : tblCentrosCusto.getObjects()) {
            AnaliseCustoCenCusto al = (AnaliseCustoCenCusto) o;
            al.setAnaliseCustoProd(vo);
        }
        return tblCentrosCusto.getObjects();
    }

    private List<AnaliseCustoPlanoConta> getAnalisePlanoConta(AnaliseCustoProd vo) {
        for (Object o : tblContas.getObjects()) {
            AnaliseCustoPlanoConta al = (AnaliseCustoPlanoConta) o;
            al.setAnaliseCustoProd(vo);
        }
        return tblContas.getObjects();
    }

    private List<AnaliseCustoPlanoContaGer> getAnalisePlanoContaGer(AnaliseCustoProd vo) {
        for (Object o : tblContasRateioGer.getObjects()) {
            AnaliseCustoPlanoContaGer al = (AnaliseCustoPlanoContaGer) o;
            al.setAnaliseCustoProd(vo);
        }
        return tblContasRateioGer.getObjects();
    }

    private List<AnaliseCustoMedConsAtivo> getAnaliseMedConsAtivo(AnaliseCustoProd vo) {
        for (Object o : tblConsumo.getObjects()) {
            AnaliseCustoMedConsAtivo al = (AnaliseCustoMedConsAtivo) o;
            al.setAnaliseCustoProd(vo);
        }
        return tblConsumo.getObjects();
    }

    private List<AnaliseCustoHoraColab> getAnaliseCustoHoraColab(AnaliseCustoProd vo) {
        for (Object o : tblColaboradores.getObjects()) {
            AnaliseCustoHoraColab al = (AnaliseCustoHoraColab) o;
            al.setAnaliseCustoProd(vo);
        }
        return tblColaboradores.getObjects();
    }

    /**
     * Wires three levels of the cell graph to the new parent: cell row to analysis, asset to cell
     * row, and depreciation entry to asset. Each level can then be saved as part of the new
     * parent.
     */
    private List<AnaliseCustoCelProdRateio> getAnaliseCustoCelProdRateio(AnaliseCustoProd vo) {
        for (Object o : tblCelulasProdutivas.getObjects()) {
            AnaliseCustoCelProdRateio al = (AnaliseCustoCelProdRateio) o;
            al.setAnaliseCustoProd(vo);
            for (AnaliseCustoCelProdAtivo a : al.getAnaliseCustoCelProdAtivo()) {
                a.setAnaliseCustoCelProdRateio(al);
                for (AnaliseCustoCelProdAtDepr ab : a.getAnaliseCustoCelProdAtDepr()) {
                    ab.setAnaliseCustoCelProdAtivo(a);
                }
            }
        }
        return tblCelulasProdutivas.getObjects();
    }

    /**
     * Links each computed cell value to the analysis and each of its cost items back to that cell
     * value.
     */
    private List<AnaliseCustoCelProd> getAnaliseCustoCelProd(AnaliseCustoProd vo) {
        for (Object o : tblValoresCelulasProdutivas.getObjects()) {
            AnaliseCustoCelProd al = (AnaliseCustoCelProd) o;
            al.setAnaliseCustoProd(vo);
            for (AnaliseCustoCelProdItem a : al.getAnaliseCustoCelProdItem()) {
                a.setAnaliseCustoCelProd(al);
            }
        }
        return tblValoresCelulasProdutivas.getObjects();
    }

    /**
     * Checks, in order: description, analysis type, base analysis when simulating, criterion,
     * period, and at least one computed cell value for criterion 1. Then it checks optional row
     * types and the two staleness flags. The first failure shows a message, may move focus, and
     * returns false. Reaching the end means every earlier check set or left retValue true.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        AnaliseCustoProd vo = (AnaliseCustoProd) currentObject;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoAnalise());
        if (!retValue) {
            DialogsHelper.showError("Campo tipo analise é obrigatório.");
            rdbSimulacao.requestFocus();
            return false;
        }
        // Simulation (0) needs a base analysis because its values start from the base through
        // copiarDados.
        if (vo.getTipoAnalise() == 0) {
            retValue = TextValidation.validateRequired(vo.getAnaliseCustoProdBase());
            if (!retValue) {
                DialogsHelper.showError("Campo analise de custo Base para simulação é obrigatório.");
                pnlAnaliseCusto.requestFocus();
                return false;
            }
        }
        retValue = TextValidation.validateRequired(vo.getTipoRateio());
        if (!retValue) {
            DialogsHelper.showError("Campo tipo rateio é obrigatório.");
            rdbRateioHorasApontadas.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPeriodo());
        if (!retValue) {
            DialogsHelper.showError("Campo período é obrigatório.");
            txtPeriodo.requestFocus();
            return false;
        }
        // The computed cell values are required here only for these codes; other criteria may be
        // saved without them.
        if (vo.getTipoRateio() == 1 || vo.getTipoRateio() == 0) {
            retValue = !vo.getAnaliseCustoCelProd().isEmpty();
            if (!retValue) {
                DialogsHelper.showError("Valor de hora por celula produtiva é obrigatório.");
                return false;
            }
        }
        if (!isValidTiposOpcionais()) {
            return false;
        }
        if (isNecessitaRecalcularParam()) {
            DialogsHelper.showInfo("Recalcule os parametros de cálculo.");
            return false;
        }
        // Stale values block saving only when the criterion needs the cell calculation (codes 1 to
        // 3), matching isValidContinue.
        if (isNecessitaRecalcular() && isNecessarioCalcCacheCelulas()) {
            DialogsHelper.showInfo("Recalcule os valores da análise.");
            return false;
        }
        return retValue;
    }

    /**
     * Empties only the computed results (collaborators, cell values and their items); the
     * parameters and accounts stay as they were.
     */
    private void limparDados() {
        tblColaboradores.clear();
        tblValoresCelulasProdutivas.clear();
        tblCelulasProdItemCusto.clear();
    }

    /**
     * A record that has an application log cannot be edited until it is unlocked. Otherwise,
     * editing marks the parameters stale when the hours-recorded radio is enabled and locks the
     * period if rows already exist.
     */
    @Override
    public void editAction() throws ExceptionService {
        AnaliseCustoProd analise = (AnaliseCustoProd) currentObject;
        if (analise.getAnaliseCustoProdLog() != null) {
            throw new ExceptionService("Não é possível editar uma analise de custo se a mesma já foi aplicada. Primeiro destrave-a no painel lateral.");
        }
        checkRateioInf();
        enableDisableMainParams();
    }

    /**
     * Option 1 applies the profile (aplicarPerfil); option 2 removes the application lock
     * (destravarPerfil).
     */
    @Override
    public List getOptions() {
        List a = new ArrayList();
        a.add(OptionMenu.newInstance().setIdOption(1).setTexto("Aplicar perfil"));
        a.add(OptionMenu.newInstance().setIdOption(2).setTexto("Destravar perfil"));
        return a;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            aplicarPerfil();
        } else if (option.getIdOption() == 2) {
            destravarPerfil();
        }
    }

    /**
     * Sends the current entity and the logged user to processarAnaliseCustoProducao in the
     * background. It replaces currentObject with the returned entity and refreshes the screen. The
     * elapsed time is reported in hours, rounded to two decimals on success and unrounded on
     * failure, where the full error trace is shown as well.
     */
    private void executarProcessamento() {
        MentorRunnable m = new MentorRunnable(getClass().getCanonicalName(), "Processando analise de custo") {
            @Override
            public void run() {
                Date in = new Date();
                try {
                    CoreRequestContext cq = new CoreRequestContext();
                    cq.setAttribute("analiseCusto", currentObject);
                    cq.setAttribute("usuario", StaticObjects.getUsuario());
                    // The returned object becomes the current record, so any unsaved screen edits
                    // made after screenToCurrentObject are discarded.
                    currentObject = CoreServiceFactory.getServiceAnaliseCustoProducao().execute(cq, "processarAnaliseCustoProducao");
                    callCurrentObjectToScreen();
                    Date fim = new Date();
                    // Milliseconds divided by 3,600,000 give hours. For example, 5,400,000 ms
                    // gives 1.5 and 1,234,567 ms gives 0.34 after rounding.
                    Double formatted = ContatoFormatUtil.arrredondarNumero(((fim.getTime() - in.getTime()) / 3600000D), 2);
                    DialogsHelper.showInfo("Processamento de custo finalizado com sucesso.\n Tempo: " + formatted + " horas.");
                } catch (ExceptionService ex) {
                    Date fim = new Date();
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showBigInfo("Erro ao processar os valores.\n Tempo: " + ((fim.getTime() - in.getTime()) / 3600000D) + " horas.\n" + ex.getCompleteStraceError(), ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * After the base clear, both staleness flags are reset and the stored update time is dropped,
     * so a blank screen can be saved without recalculation prompts.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        setNecessitaRecalcular(false);
        setNecessitaRecalcularParam(false);
        dataAtualizacao = null;
    }

    /**
     * Same flow as adicionarConta for managerial accounts: wrap each chosen PlanoContaGerencial,
     * append it, then refresh the managerial balances of all rows.
     */
    private void adicionarContaGer() {
        try {
            List planoConta = finderLista(DAOFactory.getInstance().getPlanoContaGerencialDAO());
            List to = new ArrayList();
            for (Object o : planoConta) {
                AnaliseCustoPlanoContaGer c = new AnaliseCustoPlanoContaGer();
                c.setPlanoContaGer((PlanoContaGerencial) o);
                to.add(c);
            }
            tblContasRateioGer.addRows(to, true);
            setSaldoContaGerencial();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular os dados.\n" + ex.getMessage());
        }
    }

    private void removerContaGer() {
        tblContasRateioGer.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Cell-level counterpart of adicionarContaGer, adding to the selected cell's managerial table
     * and refreshing it with the cell-level radios.
     */
    private void adicionarContaGerCel() {
        try {
            List planoConta = finderLista(DAOFactory.getInstance().getPlanoContaGerencialDAO());
            List to = new ArrayList();
            for (Object o : planoConta) {
                AnaliseCustoPlanoContaGerCel c = new AnaliseCustoPlanoContaGerCel();
                c.setPlanoContaGer((PlanoContaGerencial) o);
                to.add(c);
            }
            tblContasRateioGerCel.addRows(to, true);
            setSaldoContaGerencialCel();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular os dados.\n" + ex.getMessage());
        }
    }

    private void removerContaGerCel() {
        tblContasRateioGerCel.deleteSelectedRowsFromStandardTableModel();
    }

    private void removerRatOp() {
        tblRateioOpcional.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds an empty optional row. Its allocation type must be filled before isValidTiposOpcionais
     * lets a calculation or a save go ahead.
     */
    private void adicionarRatOp() {
        AnaliseCustoCelRatOp al = new AnaliseCustoCelRatOp();
        tblRateioOpcional.addRow(al);
    }

    private List<AnaliseCustoCelRatOp> getAnaliseCustoRatOpcional(AnaliseCustoProd vo) {
        for (Object o : tblRateioOpcional.getObjects()) {
            ((AnaliseCustoCelRatOp) o).setAnaliseCustoProd(vo);
        }
        return tblRateioOpcional.getObjects();
    }

    /**
     * Codes shared with currentObjectToScreen: 1 Não calcular, 2 Não ratear, 3 when the third
     * option (or none) is selected.
     */
    private short getTipoManutencao() {
        if (rdbNaoCalcular.isSelected()) {
            return 1;
        } else if (rdbNaoRatear.isSelected()) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Opens the shared report frame with an individual report panel for this kind of analysis.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualAnaliseCustoProdFrame());
        relatorio.setVisible(true);
    }

    /**
     * Builds a new analysis from the chosen base and loads only its child lists into the tables
     * through valoresToScreen. Header fields and currentObject are not changed here. Each base
     * value moves into an "initial" field so the new period can be compared with the old one. In
     * simulation the base's final values become initial values; in a real analysis the current and
     * final values are copied as well.
     */
    private void copiarDados(Object change) {
        AnaliseCustoProd vo = (AnaliseCustoProd) change;
        AnaliseCustoProd newVo = new AnaliseCustoProd();
        newVo.setDataCadastro(new Date());
        newVo.setEmpresa(vo.getEmpresa());
        newVo.setObservacao(vo.getObservacao());
        newVo.setTipoRateio(vo.getTipoRateio());
        newVo.setTipoAnaliseCustoMan(vo.getTipoAnaliseCustoMan());
        List aux = new ArrayList();
        for (AnaliseCustoPlanoConta a : vo.getAnaliseCustoPlanoConta()) {
            AnaliseCustoPlanoConta nova = new AnaliseCustoPlanoConta();
            nova.setPlanoConta(a.getPlanoConta());
            // Simulation: the base's value and final considered value become the new initial and
            // initial-considered values. Real: initial stays initial, the value becomes both the
            // initial considered value and the value, and the final considered value is copied
            // too.
            if (rdbSimulacao.isSelected()) {
                nova.setValorInicial(a.getValor());
                nova.setValorConsiderarInicial(a.getValorConsiderarFinal());
            } else {
                nova.setValorInicial(a.getValorInicial());
                nova.setValorConsiderarInicial(a.getValor());
                nova.setValor(a.getValor());
                nova.setValorConsiderarFinal(a.getValorConsiderarFinal());
            }
            aux.add(nova);
        }
        newVo.setAnaliseCustoPlanoConta(aux);
        aux = new ArrayList();
        for (AnaliseCustoPlanoContaGer a : vo.getAnaliseCustoPlanoContaGer()) {
            AnaliseCustoPlanoContaGer nova = new AnaliseCustoPlanoContaGer();
            nova.setPlanoContaGer(a.getPlanoContaGer());
            if (rdbSimulacao.isSelected()) {
                nova.setValorInicial(a.getValor());
                nova.setValorConsiderarInicial(a.getValorConsiderarFinal());
            } else {
                nova.setValorInicial(a.getValorInicial());
                nova.setValorConsiderarInicial(a.getValor());
                nova.setValor(a.getValor());
                nova.setValorConsiderarFinal(a.getValorConsiderarFinal());
            }
            aux.add(nova);
        }
        newVo.setAnaliseCustoPlanoContaGer(aux);
        aux = new ArrayList();
        // Cost centres are carried over as references only, with no amounts.
        for (AnaliseCustoCenCusto a : vo.getAnaliseCentroCusto()) {
            AnaliseCustoCenCusto nova = new AnaliseCustoCenCusto();
            nova.setCentroCusto(a.getCentroCusto());
            aux.add(nova);
        }
        newVo.setAnaliseCentroCusto(aux);
        aux = new ArrayList();
        // Optional rows keep their type, and the base's allocated cost becomes their initial cost.
        for (AnaliseCustoCelRatOp a : vo.getAnaliseCustoProdRatOP()) {
            AnaliseCustoCelRatOp nova = new AnaliseCustoCelRatOp();
            nova.setCustoRateioInicial(a.getCustoRateio());
            nova.setTipoRateio(a.getTipoRateio());
            aux.add(nova);
        }
        newVo.setAnaliseCustoProdRatOP(aux);
        aux = new ArrayList();
        // Consumption rows keep their measure, with the base value becoming the initial value.
        for (AnaliseCustoMedConsAtivo a : vo.getAnaliseCustoMedConsAtivo()) {
            AnaliseCustoMedConsAtivo nova = new AnaliseCustoMedConsAtivo();
            nova.setMedidaConsumoAtivo(a.getMedidaConsumoAtivo());
            nova.setValorInicial(a.getValor());
            aux.add(nova);
        }
        newVo.setAnaliseCustoMedConsAtivo(aux);
        aux = new ArrayList();
        // Collaborators keep their identity, and idle time, hourly value and idle value move into
        // the initial fields.
        for (AnaliseCustoHoraColab a : vo.getAnaliseCustoHoraColab()) {
            AnaliseCustoHoraColab nova = new AnaliseCustoHoraColab();
            nova.setColaborador(a.getColaborador());
            nova.setTempoOciosoInicial(a.getTempoOcioso());
            nova.setValorHoraInicial(a.getValorHora());
            nova.setValorOciosidadeInicial(a.getValorOciosidade());
            aux.add(nova);
        }
        newVo.setAnaliseCustoHoraColab(aux);
        aux = new ArrayList();
        for (AnaliseCustoCelRatOp a : vo.getAnaliseCustoProdRatOP()) {
            AnaliseCustoCelRatOp nova = new AnaliseCustoCelRatOp();
            nova.setCustoRateioInicial(a.getCustoRateio());
            nova.setTipoRateio(a.getTipoRateio());
            aux.add(nova);
        }
        newVo.setAnaliseCustoProdRatOP(aux);
        aux = new ArrayList();
        // Computed cell values are copied with their cost items. Current cost, hours and weight
        // become initial figures, while descriptive data (type, accounts, description) is copied
        // as is.
        for (AnaliseCustoCelProd a : vo.getAnaliseCustoCelProd()) {
            AnaliseCustoCelProd nova = new AnaliseCustoCelProd();
            nova.setCustoRateioInicial(a.getCustoRateio());
            nova.setCustoHoraInicial(a.getCustoHora());
            nova.setHorasInicial(a.getHoras());
            nova.setPesoRateioInicial(a.getPesoRateio());
            nova.setCelulaProdutiva(a.getCelulaProdutiva());
            List tmp = new ArrayList();
            for (AnaliseCustoCelProdItem item : a.getAnaliseCustoCelProdItem()) {
                AnaliseCustoCelProdItem itemNovo = new AnaliseCustoCelProdItem();
                itemNovo.setAnaliseCustoOPTipo(item.getAnaliseCustoOPTipo());
                itemNovo.setCustoRateioInicial(item.getCustoRateio());
                itemNovo.setDescricao(item.getDescricao());
                itemNovo.setPlanoConta(item.getPlanoConta());
                itemNovo.setPlanoContaGer(item.getPlanoContaGer());
                itemNovo.setTipo(item.getTipo());
                tmp.add(itemNovo);
            }
            nova.setAnaliseCustoCelProdItem(tmp);
            aux.add(nova);
        }
        newVo.setAnaliseCustoCelProd(aux);
        aux = new ArrayList();
        // Cell allocation rows keep their cell, flag and base weight and hours as initial values.
        // Their assets, optional values and per-cell accounts are rebuilt. Per-cell accounts point
        // to the new row and copy value, manual flag and initial figures.
        for (AnaliseCustoCelProdRateio a : vo.getAnaliseCustoCelProdRateio()) {
            AnaliseCustoCelProdRateio nova = new AnaliseCustoCelProdRateio();
            nova.setCelulaProdutiva(a.getCelulaProdutiva());
            nova.setPesoRateioInicial(a.getPesoRateio());
            nova.setHorasInicial(a.getHorasApontadas());
            nova.setRatearCelula(a.getRatearCelula());
            aux.add(nova);
            List tmp = new ArrayList();
            for (AnaliseCustoCelProdAtivo al : a.getAnaliseCustoCelProdAtivo()) {
                AnaliseCustoCelProdAtivo novaAtivo = new AnaliseCustoCelProdAtivo();
                novaAtivo.setEquipamento(al.getEquipamento());
                novaAtivo.setMedidaConsumoAtivo(al.getMedidaConsumoAtivo());
                novaAtivo.setValorDepreciacaoInicial(al.getValorDepreciacao());
                novaAtivo.setValorManutencaoInicial(al.getValorManutencao());
                novaAtivo.setVrConsumoTotalInicial(al.getVrConsumoTotal());
                tmp.add(novaAtivo);
            }
            nova.setAnaliseCustoCelProdAtivo(tmp);
            tmp = new ArrayList();
            for (AnaliseCustoCelRatOpCel al : a.getRateioOpcionalCelula()) {
                AnaliseCustoCelRatOpCel novaAtivo = new AnaliseCustoCelRatOpCel();
                novaAtivo.setCustoRateio(al.getCustoRateio());
                novaAtivo.setCustoRateioInicial(al.getCustoRateioInicial());
                novaAtivo.setTipoRateio(al.getTipoRateio());
                tmp.add(novaAtivo);
            }
            nova.setRateioOpcionalCelula(tmp);
            tmp = new ArrayList();
            for (AnaliseCustoPlanoContaCel al : a.getPlanosConta()) {
                AnaliseCustoPlanoContaCel novaAtivo = new AnaliseCustoPlanoContaCel();
                novaAtivo.setAnaliseCustoCelProdRateio(nova);
                novaAtivo.setInfVrManual(al.getInfVrManual());
                novaAtivo.setPlanoConta(al.getPlanoConta());
                novaAtivo.setValor(al.getValor());
                novaAtivo.setValorConsiderarInicial(al.getValorConsiderarInicial());
                novaAtivo.setValorInicial(al.getValorInicial());
                tmp.add(novaAtivo);
            }
            nova.setPlanosConta(tmp);
            tmp = new ArrayList();
            for (AnaliseCustoPlanoContaGerCel al : a.getPlanosContaGerencial()) {
                AnaliseCustoPlanoContaGerCel novaAtivo = new AnaliseCustoPlanoContaGerCel();
                novaAtivo.setAnaliseCustoCelProdRateio(nova);
                novaAtivo.setInfVrManual(al.getInfVrManual());
                novaAtivo.setPlanoContaGer(al.getPlanoContaGer());
                novaAtivo.setValor(al.getValor());
                novaAtivo.setValorConsiderarInicial(al.getValorConsiderarInicial());
                novaAtivo.setValorInicial(al.getValorInicial());
                tmp.add(novaAtivo);
            }
            nova.setPlanosContaGerencial(tmp);
        }
        newVo.setAnaliseCustoCelProdRateio(aux);
        valoresToScreen(newVo);
    }

    /**
     * Needs a period. It optionally copies a base analysis, then refreshes financial and
     * managerial balances in separate try blocks so one failing does not skip the other. It then
     * derives cell weights and totals and clears the parameter flag. The per-cell account tables
     * and the values on the Cálculos tab are not touched here.
     */
    private void calcularParametros() {
        if (txtPeriodo.getPeriod() == null) {
            DialogsHelper.showInfo("Informe o Período.");
            txtPeriodo.requestFocus();
            return;
        }
        if (pnlAnaliseCusto.getCurrentObject() != null) {
            // A reply of 0 to the question triggers the copy; any other reply keeps the current
            // tables.
            int op = DialogsHelper.showQuestion("Analise de custo base foi informada, deseja copiar os dados?");
            if (op == 0) {
                copiarDados(pnlAnaliseCusto.getCurrentObject());
            }
        }
        try {
            setSaldoConta();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao setar os saldos.");
        }
        try {
            setSaldoContaGerencial();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao setar os saldos.");
        }
        verificarRateio();
        setTotalizadores();
        setNecessitaRecalcularParam(false);
        DialogsHelper.showInfo("Parâmetros de calculo calculados com sucesso.");
    }

    /**
     * Stops at the first optional row without a type, shows an error and returns false. An empty
     * table is valid.
     */
    private boolean isValidTiposOpcionais() {
        for (Object o : tblRateioOpcional.getObjects()) {
            AnaliseCustoCelRatOp a = (AnaliseCustoCelRatOp) o;
            if (a.getTipoRateio() == null) {
                DialogsHelper.showError("Informe todos os tipos de rateio em rateio opcional.");
                return false;
            }
        }
        return true;
    }

    /**
     * Installs the typed models. Each one overrides setValueAt so any cell edit marks the values
     * stale. The consumption model also re-runs verificarRateio after the edit, because the hour
     * lookup sends consumption values. Two selection listeners fill the detail tables from the
     * selected master row.
     */
    private void initTables() {
        // checkRateioInf casts this model back to CelProdHorasTableModel, which works because this
        // anonymous subclass extends it.
        tblCelulasProdutivas.setModel(new CelProdHorasTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                setNecessitaRecalcular(true);
            }
        });
        tblCelulasProdutivas.setColumnModel(new CelProdHorasColumnModel());
        tblCelulasProdutivas.setReadWrite();
        // Selecting a cell shows that cell's own asset, optional value, financial account and
        // managerial account lists in the four lower tables. With no selection, those tables keep
        // what they last showed.
        tblCelulasProdutivas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                AnaliseCustoCelProdRateio vo = (AnaliseCustoCelProdRateio) tblCelulasProdutivas.getSelectedObject();
                if (vo != null) {
                    tblAtivos.addRows(vo.getAnaliseCustoCelProdAtivo(), false);
                    tblRateioOpCelula.addRows(vo.getRateioOpcionalCelula(), false);
                    tblContasCel.addRows(vo.getPlanosConta(), false);
                    tblContasRateioGerCel.addRows(vo.getPlanosContaGerencial(), false);
                }
            }
        });
        tblContas.setModel(new PlanoContaAnCustoTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                setNecessitaRecalcular(true);
                super.setValueAt(aValue, rowIndex, columnIndex);
            }
        });
        tblContas.setColumnModel(new PlanoContaAnCustoColumnModel());
        tblContas.setReadWrite();
        tblRateioOpcional.setModel(new CelProdAnCustoRatOPTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                setNecessitaRecalcular(true);
                super.setValueAt(aValue, rowIndex, columnIndex);
            }
        });
        tblRateioOpcional.setColumnModel(new CelProdAnCustoRatOPColumnModel());
        tblRateioOpcional.setReadWrite();
        tblRateioOpCelula.setModel(new CelProdAnCustoRatOPCelTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                setNecessitaRecalcular(true);
                super.setValueAt(aValue, rowIndex, columnIndex);
            }
        });
        tblRateioOpCelula.setColumnModel(new CelProdAnCustoRatOPCelColumnModel());
        tblRateioOpCelula.setReadWrite();
        tblContasRateioGer.setModel(new PlanoContaGerAnCustoTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                setNecessitaRecalcular(true);
                super.setValueAt(aValue, rowIndex, columnIndex);
            }
        });
        tblContasRateioGer.setColumnModel(new PlanoContaGerAnCustoColumnModel());
        tblContasRateioGer.setReadWrite();
        // Besides marking staleness, a consumption edit immediately reloads cell hours and weights
        // on the event thread. Every edit therefore costs a service round trip.
        tblConsumo.setModel(new MedConsAtAnaliseCustoTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                setNecessitaRecalcular(true);
                super.setValueAt(aValue, rowIndex, columnIndex);
                verificarRateio();
            }
        });
        tblConsumo.setColumnModel(new MedConsAtAnaliseCustoColumnModel());
        tblConsumo.setReadWrite();
        tblAtivos.setModel(new CelProdAnCustoAtivoTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                setNecessitaRecalcular(true);
                super.setValueAt(aValue, rowIndex, columnIndex);
            }
        });
        tblAtivos.setColumnModel(new CelProdAnCustoAtivoColumnModel());
        tblAtivos.setReadWrite();
        tblCentrosCusto.setModel(new CenCustoAnCustoTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                setNecessitaRecalcular(true);
                super.setValueAt(aValue, rowIndex, columnIndex);
            }
        });
        tblCentrosCusto.setColumnModel(new CenCustoAnCustoColumnModel());
        tblCentrosCusto.setReadWrite();
        tblColaboradores.setModel(new ColabAnCustoTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                setNecessitaRecalcular(true);
                super.setValueAt(aValue, rowIndex, columnIndex);
            }
        });
        tblColaboradores.setColumnModel(new ColabAnCustoColumnModel());
        tblColaboradores.setReadWrite();
        tblValoresCelulasProdutivas.setModel(new CelProdAnCustoTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                setNecessitaRecalcular(true);
                super.setValueAt(aValue, rowIndex, columnIndex);
            }
        });
        tblValoresCelulasProdutivas.setColumnModel(new CelProdAnCustoColumnModel());
        tblValoresCelulasProdutivas.setReadWrite();
        // Selecting a computed cell value shows its cost items in the lower table.
        tblValoresCelulasProdutivas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                AnaliseCustoCelProd al = (AnaliseCustoCelProd) tblValoresCelulasProdutivas.getSelectedObject();
                if (al != null) {
                    tblCelulasProdItemCusto.addRows(al.getAnaliseCustoCelProdItem(), false);
                }
            }
        });
        tblCelulasProdItemCusto.setModel(new CelProdAnCustoItemTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                setNecessitaRecalcular(true);
                super.setValueAt(aValue, rowIndex, columnIndex);
            }
        });
        tblCelulasProdItemCusto.setColumnModel(new CelProdAnCustoItemColumnModel());
        tblCelulasProdItemCusto.setReadWrite();
        tblContasRateioGerCel.setModel(new PlanoContaGerAnCustoCelTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                setNecessitaRecalcular(true);
                super.setValueAt(aValue, rowIndex, columnIndex);
            }
        });
        tblContasRateioGerCel.setColumnModel(new PlanoContaGerAnCustoCelColumnModel());
        tblContasRateioGerCel.setReadWrite();
        tblContasCel.setModel(new PlanoContaAnCustoCelTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                setNecessitaRecalcular(true);
                super.setValueAt(aValue, rowIndex, columnIndex);
            }
        });
        tblContasCel.setColumnModel(new PlanoContaAnCustoCelColumnModel());
        tblContasCel.setReadWrite();
    }

    private boolean isNecessitaRecalcular() {
        return necessitaRecalcular;
    }

    /**
     * Raised by button clicks and table edits, cleared only by successful calculations and
     * clearScreen; read by isValidBeforeSave.
     */
    private void setNecessitaRecalcular(boolean necessitaRecalcular) {
        this.necessitaRecalcular = necessitaRecalcular;
    }

    private boolean isNecessitaRecalcularParam() {
        return necessitaRecalcularParam;
    }

    private void setNecessitaRecalcularParam(boolean necessitaRecalcularParam) {
        this.necessitaRecalcularParam = necessitaRecalcularParam;
    }

    /**
     * Loads every child list of vo into its table and restores the reprocess checkbox.
     * currentObjectToScreen uses it for a loaded record and copiarDados for copied base data.
     */
    private void valoresToScreen(AnaliseCustoProd vo) {
        tblCentrosCusto.addRows(vo.getAnaliseCentroCusto(), false);
        tblContas.addRows(vo.getAnaliseCustoPlanoConta(), false);
        tblContasRateioGer.addRows(vo.getAnaliseCustoPlanoContaGer(), false);
        tblConsumo.addRows(vo.getAnaliseCustoMedConsAtivo(), false);
        tblCelulasProdutivas.addRows(vo.getAnaliseCustoCelProdRateio(), false);
        tblValoresCelulasProdutivas.addRows(vo.getAnaliseCustoCelProd(), false);
        tblColaboradores.addRows(vo.getAnaliseCustoHoraColab(), false);
        tblRateioOpcional.addRows(vo.getAnaliseCustoProdRatOP(), false);
        chcReprocessarTempoEvtAnalCusto.setSelectedFlag(vo.getReprocessarHorasEvtAnalCustoLP());
    }

    /**
     * Requires a selected analysis and a user with an identifier (a user without one is rejected
     * as Master). After confirmation it starts the background processing. The entity sent is
     * currentObject as it stands, so unsaved screen edits are not included.
     */
    private void aplicarPerfil() {
        if (currentObject == null) {
            DialogsHelper.showInfo("Primeiro selecione uma análise de custo.");
            return;
        }
        if (StaticObjects.getUsuario().getIdentificador() == null) {
            DialogsHelper.showInfo("Usuário não pode ser Master.");
            return;
        }
        int op = DialogsHelper.showQuestion("Esta operação poderá demorar de acordo com o número de dados a serem processados \n uma vez que são reprocessados individualmente. Realize esta operação em horários com pouca utilização do sistema.\n Continuar?");
        if (op == 0) {
            executarProcessamento();
        }
    }

    /**
     * Removes the application lock. It requires a selected analysis that has a log and a
     * confirmation. It then deletes the log through the panel's DAO, clears the reference and
     * redraws the screen. A deletion error is logged and shown, and the reference stays in place.
     */
    private void destravarPerfil() {
        try {
            AnaliseCustoProd analise = (AnaliseCustoProd) currentObject;
            if (analise == null) {
                DialogsHelper.showInfo("Primeiro selecione uma analise de custo.");
                return;
            }
            if (analise.getAnaliseCustoProdLog() == null) {
                DialogsHelper.showInfo("A analise de custo não está travada.");
                return;
            }
            int op = DialogsHelper.showQuestion("Deseja destravar a análise de custo?");
            if (op != 0) {
                return;
            }
            AnaliseCustoProdLog log = analise.getAnaliseCustoProdLog();
            Service.simpleDelete(getDAO(), log);
            analise.setAnaliseCustoProdLog(null);
            currentObjectToScreen();
            DialogsHelper.showInfo("Analise de custo destravada.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao destravar a análise de custo.");
        }
    }

    /**
     * Deletes the selected collaborators and immediately recomputes per-cell values synchronously.
     * On success it clears the staleness flag raised by actionPerformed; on failure the flag stays
     * raised.
     */
    private void removerColaborador() {
        try {
            tblColaboradores.deleteSelectedRowsFromStandardTableModel();
            calcularValorHoraCel();
            DialogsHelper.showInfo("Valores calculados com sucesso.");
            setNecessitaRecalcular(false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular os valores do CTe.");
        }
    }

    private void removerRateioOpCelula() {
        tblRateioOpCelula.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds an empty optional value row to the currently shown cell's optional table.
     */
    private void adicionarRateioOPCel() {
        AnaliseCustoCelRatOpCel al = new AnaliseCustoCelRatOpCel();
        tblRateioOpCelula.addRow(al);
    }

    /**
     * Runs only while the hours-recorded radio is enabled. It marks the parameters stale and tells
     * the cell table model whether the informed-weight column may be edited, according to the
     * manual-weights box.
     */
    private void checkRateioInf() {
        if (rdbRateioHorasApontadas.isEnabled()) {
            setNecessitaRecalcularParam(true);
            ((CelProdHorasTableModel) tblCelulasProdutivas.getModel()).setEditarRateioInf(chcDefinirPesosRateioManual.isSelected());
        }
    }

    /**
     * Shows the processing cache of a saved analysis. Criteria 1 and 2 load the hours cache,
     * criteria 3 and 4 load the direct-cost product cache, and criteria 5 and 6 load nothing. An
     * unsaved analysis has no identifier, so it is rejected first.
     */
    private void carregarCache() {
        AnaliseCustoProd analise = (AnaliseCustoProd) currentObject;
        if (analise == null) {
            DialogsHelper.showInfo("Selecione uma analise.");
            return;
        }
        if (analise.getIdentificador() == null) {
            DialogsHelper.showInfo("Analise deve estar salva.");
            return;
        }
        if (rdbRateioHorasApontadas.isSelected() || rdbRateioHorasEstimadasRoteiro.isSelected()) {
            carregarCacheHoras(analise);
        } else {
            if (rdbMargemContribuicao.isSelected() || rdbRateioMargemContribuicaoTotalGeral.isSelected()) {
                carregarCacheProdutos(analise);
            }
        }
    }

    /**
     * Swaps the cache table to the hours model and columns each time, so the table can switch
     * between cache kinds. It then loads every hours entry of the analysis from the service bean,
     * in the background.
     */
    private void carregarCacheHoras(final AnaliseCustoProd analise) {
        MentorRunnable mr = new MentorRunnable(getClass().getCanonicalName(), "Carregando Dados") {
            @Override
            public void run() {
                tblCacheProcessamento.setModel(new CacheHorasCelTableModel(null));
                tblCacheProcessamento.setColumnModel(new CacheHorasCelColumnModel());
                ServiceAnalCustoProdCacheRatTempoCel service = getBean(ServiceAnalCustoProdCacheRatTempoCel.class);
                tblCacheProcessamento.addRows(service.getAll(analise), false);
                DialogsHelper.showInfo("Dados carregados.");
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * Same as carregarCacheHoras, but with the direct-cost product model and the
     * ServiceAnalCustoProdCacheRatCustoDir bean.
     */
    private void carregarCacheProdutos(final AnaliseCustoProd analise) {
        MentorRunnable mr = new MentorRunnable(getClass().getCanonicalName(), "Carregando Dados") {
            @Override
            public void run() {
                tblCacheProcessamento.setModel(new CacheProdRateioDirTableModel(null));
                tblCacheProcessamento.setColumnModel(new CacheProdRateioDirColumnModel());
                ServiceAnalCustoProdCacheRatCustoDir service = getBean(ServiceAnalCustoProdCacheRatCustoDir.class);
                tblCacheProcessamento.addRows(service.getAll(analise), false);
                DialogsHelper.showInfo("Dados carregados.");
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * Sums the initial, current, initial-considered and final-considered values over financial
     * accounts, managerial accounts and optional rows. For example, a financial row 100/120, a
     * managerial row 50/40 and an optional row 10/15 give an initial total of 160 and a final
     * total of 175.
     */
    private void setTotalizadores() {
        List<AnaliseCustoPlanoConta> pcContabil = tblContas.getObjects();
        List<AnaliseCustoPlanoContaGer> pcGerencial = tblContasRateioGer.getObjects();
        List<AnaliseCustoCelRatOp> opcional = tblRateioOpcional.getObjects();
        Double valorIn = 0.0;
        Double valorFinal = 0.0;
        Double valorInConsiderado = 0.0;
        Double valorFinalConsiderado = 0.0;
        for (AnaliseCustoPlanoConta pc : pcContabil) {
            valorIn += pc.getValorInicial();
            valorFinal += pc.getValor();
            valorInConsiderado += pc.getValorConsiderarInicial();
            valorFinalConsiderado += pc.getValorConsiderarFinal();
        }
        for (AnaliseCustoPlanoContaGer pc : pcGerencial) {
            valorIn += pc.getValorInicial();
            valorFinal += pc.getValor();
            valorInConsiderado += pc.getValorConsiderarInicial();
            valorFinalConsiderado += pc.getValorConsiderarFinal();
        }
        // Optional rows have no separate considered figures, so their initial and current costs
        // are added to both the plain and the considered totals.
        for (AnaliseCustoCelRatOp pc : opcional) {
            valorIn += pc.getCustoRateioInicial();
            valorFinal += pc.getCustoRateio();
            valorInConsiderado += pc.getCustoRateioInicial();
            valorFinalConsiderado += pc.getCustoRateio();
        }
        txtValorTotalInicial.setDouble(valorIn);
        txtValorTotalFinal.setDouble(valorFinal);
        txtValorTotalInicialConsiderado.setDouble(valorInConsiderado);
        txtValorTotalFinalConsiderado.setDouble(valorFinalConsiderado);
    }

    /**
     * The period stays editable only while financial accounts, managerial accounts and cells are
     * all empty. For example, one financial account is enough to lock it, so balances already
     * fetched stay tied to the same period.
     */
    private void enableDisableMainParams() {
        boolean aux = true;
        aux = aux && tblContas.getObjects().isEmpty();
        aux = aux && tblContasRateioGer.getObjects().isEmpty();
        aux = aux && tblCelulasProdutivas.getObjects().isEmpty();
        txtPeriodo.setEnabled(aux);
    }

    /**
     * Maps the selected allocation radio to codes 1 to 6, in the order they are declared, and
     * returns null when none is selected.
     */
    private Short getTipoRateioSel() {
        if (rdbRateioHorasApontadas.isSelected()) {
            return (short) 1;
        } else if (rdbRateioHorasEstimadasRoteiro.isSelected()) {
            return (short) 2;
        } else if (rdbMargemContribuicao.isSelected()) {
            return (short) 3;
        } else if (rdbRateioMargemContribuicaoTotalGeral.isSelected()) {
            return (short) 4;
        } else if (rdbRateioPeso.isSelected()) {
            return (short) 5;
        } else if (rdbRateioQuantidade.isSelected()) {
            return (short) 6;
        }
        return null;
    }

    /**
     * True only for criteria 1, 2 and 3. The caller must ensure a criterion is selected, because
     * comparing a null Short with an int throws.
     */
    private boolean isNecessarioCalcCacheCelulas() {
        return (getTipoRateioSel() == 1 || getTipoRateioSel() == 2 || getTipoRateioSel() == 3);
    }

    private ContatoButton btnAdicionarRatOP;
    private ContatoButton btnAdicionarRatOPCel;
    private ContatoButton btnCalcular;
    private ContatoButton btnCalcularParametros;
    private ContatoConfirmButton btnCarregarCache;
    private ContatoButton btnLimpar;
    private ContatoSearchButton btnPesquisarCentroCusto;
    private ContatoSearchButton btnPesquisarConta;
    private ContatoSearchButton btnPesquisarContaCel;
    private ContatoSearchButton btnPesquisarContaGer;
    private ContatoSearchButton btnPesquisarContaGerCel;
    private ContatoDeleteButton btnRemoverCentrocusto;
    private ContatoDeleteButton btnRemoverColaborador;
    private ContatoDeleteButton btnRemoverConta;
    private ContatoDeleteButton btnRemoverContaCel;
    private ContatoDeleteButton btnRemoverContaGer;
    private ContatoDeleteButton btnRemoverContaGerCel;
    private ContatoDeleteButton btnRemoverRatOP;
    private ContatoDeleteButton btnRemoverRatOPCel;
    private ContatoCheckBox chcDefinirPesosRateioManual;
    private ContatoCheckBox chcReprocessarTempoEvtAnalCusto;
    private ContatoCheckBox chcRespeitarCentroResultadoEmpresa;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel17;
    private ContatoPanel contatoPanel18;
    private ContatoPanel contatoPanel19;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel20;
    private ContatoPanel contatoPanel21;
    private ContatoPanel contatoPanel22;
    private ContatoPanel contatoPanel23;
    private ContatoPanel contatoPanel24;
    private ContatoPanel contatoPanel25;
    private ContatoPanel contatoPanel26;
    private ContatoPanel contatoPanel27;
    private ContatoPanel contatoPanel28;
    private ContatoPanel contatoPanel29;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel30;
    private ContatoPanel contatoPanel31;
    private ContatoPanel contatoPanel32;
    private ContatoPanel contatoPanel33;
    private ContatoPanel contatoPanel34;
    private ContatoPanel contatoPanel35;
    private ContatoPanel contatoPanel36;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoTabbedPane contatoTabbedPane3;
    private ContatoButtonGroup groupAnaliseCusto;
    private ContatoButtonGroup groupManutencao;
    private ContatoButtonGroup groupTipoAnalise;
    private ContatoButtonGroup groupTipoSaldoContabil;
    private ContatoButtonGroup groupTipoSaldoContabilCel;
    private ContatoButtonGroup groupTipoSaldoGerencial;
    private ContatoButtonGroup groupTipoSaldoGerencialCel;
    private ContatoButtonGroup groupTipoValorGerencial;
    private ContatoButtonGroup groupTipoValorGerencialCel;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane10;
    private JScrollPane jScrollPane11;
    private JScrollPane jScrollPane12;
    private JScrollPane jScrollPane13;
    private JScrollPane jScrollPane14;
    private JScrollPane jScrollPane15;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private JScrollPane jScrollPane9;
    /**
     * Base analysis used for simulations and for copiarDados; its DAO is set in initFields.
     */
    private SearchEntityFrame pnlAnaliseCusto;
    private ContatoSplitPane pnlCelulasEquipamentos1;
    private ContatoPanel pnlCentroCusto;
    private ContatoPanel pnlConsumo;
    private ContatoPanel pnlContasRateio;
    private ContatoPanel pnlContasRateio1;
    private SearchEntityFrame pnlLogAplicacao;
    private ContatoPanel pnlOpcoes;
    private ContatoPanel pnlPeriodo;
    private ContatoPanel pnlRateioOpcional;
    private ContatoPanel pnlRateioOpcional1;
    private ContatoPanel pnlcalculos;
    private ContatoRadioButton rdbCompetencia;
    private ContatoRadioButton rdbCompetenciaCel;
    private ContatoRadioButton rdbCreditos;
    private ContatoRadioButton rdbCreditosCel;
    private ContatoRadioButton rdbCreditosGer;
    private ContatoRadioButton rdbCreditosGerCel;
    private ContatoRadioButton rdbDebitos;
    private ContatoRadioButton rdbDebitosCel;
    private ContatoRadioButton rdbDebitosGer;
    private ContatoRadioButton rdbDebitosGerCel;
    private ContatoRadioButton rdbLiquidacao;
    private ContatoRadioButton rdbLiquidacaoCel;
    private ContatoRadioButton rdbMargemContribuicao;
    private ContatoRadioButton rdbNaoCalcular;
    private ContatoRadioButton rdbNaoRatear;
    private ContatoRadioButton rdbRatearTotalCelulas;
    private ContatoRadioButton rdbRateioHorasApontadas;
    private ContatoRadioButton rdbRateioHorasEstimadasRoteiro;
    private ContatoRadioButton rdbRateioMargemContribuicaoTotalGeral;
    private ContatoRadioButton rdbRateioPeso;
    private ContatoRadioButton rdbRateioQuantidade;
    private ContatoRadioButton rdbReal;
    private ContatoRadioButton rdbSaldoFinal;
    private ContatoRadioButton rdbSaldoFinalCel;
    private ContatoRadioButton rdbSaldoFinalGer;
    private ContatoRadioButton rdbSaldoFinalGerCel;
    private ContatoRadioButton rdbSimulacao;
    private ContatoTabbedPane tabParametros;
    private ContatoTable tblAtivos;
    /**
     * Shows either the hours cache or the product cache. Its model is replaced at each load by
     * carregarCacheHoras or carregarCacheProdutos.
     */
    private ContatoTable tblCacheProcessamento;
    private ContatoTable tblCelulasProdItemCusto;
    /**
     * Holds AnaliseCustoCelProdRateio rows: cell hours, the allocate flag and weights. Its
     * selection drives the four detail tables below it.
     */
    private ContatoTable tblCelulasProdutivas;
    private ContatoTable tblCentrosCusto;
    private ContatoTable tblColaboradores;
    private ContatoTable tblConsumo;
    private ContatoTable tblContas;
    private ContatoTable tblContasCel;
    private ContatoTable tblContasRateioGer;
    private ContatoTable tblContasRateioGerCel;
    private ContatoTable tblRateioOpCelula;
    private ContatoTable tblRateioOpcional;
    /**
     * Holds AnaliseCustoCelProd rows produced by calcularValorHoraCel. At least one is required to
     * save with criterion 1.
     */
    private ContatoTable tblValoresCelulasProdutivas;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtObservacoes;
    /**
     * The period drives every balance and hour lookup. It is disabled once accounts or cells exist
     * and during calculation, and leaving it marks the parameters stale.
     */
    private ContatoPeriodTextField txtPeriodo;
    private ContatoDoubleTextField txtValorTotalFinal;
    private ContatoDoubleTextField txtValorTotalFinalConsiderado;
    private ContatoDoubleTextField txtValorTotalInicial;
    private ContatoDoubleTextField txtValorTotalInicialConsiderado;
}
