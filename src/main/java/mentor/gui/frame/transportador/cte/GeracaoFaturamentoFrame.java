/*
 * Swing panel for building and saving a billing run (GeracaoFaturamento). The user picks a client
 * classification, a period, an issue date, a due-date base, a charging wallet and a financial
 * document type. A search then adds one TipoOperacaoGeracaoFaturamento row per operation type not
 * yet listed, optionally filled with FaturaCte invoices returned by the "gerarFatura" service
 * call. Three tables form a master-detail chain: selecting an operation type loads its invoices,
 * and selecting an invoice loads its CTe and RPS rows, whose own listeners compute totals. On
 * save, screenToCurrentObject rebuilds the entity and its titles, isValidBeforeSave checks it, and
 * confirmAction sends it to "salvarFatura" with the CTes and RPSs removed meanwhile, then may
 * create boletos and a borderô and reloads the result to compare document counts.
 */
package mentor.gui.frame.transportador.cte;

import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.GeracaoFaturamento;
import com.touchcomp.basementor.model.vo.ItemBorderoCobranca;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.TipoOperacaoGeracaoFaturamento;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.model.Email;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ResultProcessGerBol;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;

import contato.dialog.ContatoDialogsHelper;
import contato.exception.ContatoOpenToolsException;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDialog;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.util.ContatoOpenToolsUtilities;

import contatocore.util.ContatoFormatUtil;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.carteiracobranca.SearchCarteiraCobrancaFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.classificacaoclientes.ClassificacaoClientesFrame;
import mentor.gui.frame.dadosbasicos.docFinanceiro.DocFinanceiroFrame;
import mentor.gui.frame.fiscal.nfeservico.RpsFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.marketing.email.SendEmailFrame;
import mentor.gui.frame.transportador.cte.model.CtesColumnModel;
import mentor.gui.frame.transportador.cte.model.CtesTableModel;
import mentor.gui.frame.transportador.cte.model.FaturaCteRpsColumnModel;
import mentor.gui.frame.transportador.cte.model.FaturaCteRpsTableModel;
import mentor.gui.frame.transportador.cte.model.RpsColumnModel;
import mentor.gui.frame.transportador.cte.model.RpsTableModel;
import mentor.gui.frame.transportador.cte.model.TipoOperacaoFaturaColumnModel;
import mentor.gui.frame.transportador.cte.model.TipoOperacaoFaturaTableModel;
import mentor.gui.frame.transportador.cte.relatorios.IndividualFaturaCTeFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionExportRelatorio;
import mentorcore.exceptions.ExceptionGeracaoBoletos;
import mentorcore.exceptions.ExceptionGeracaoTitulos;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.boleto.UtilityBoleto;
import mentorcore.utilities.impl.geracaofaturamento.UtilityGeracaoFaturamento;
import mentorcore.utilities.impl.jasperreports.auxiliar.FormImpressaoExporterPDF;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

/**
 * Framework hooks: afterShow loads combo data, newAction fills defaults, editAction guards moved
 * titles, confirmAction saves, deleteAction removes, and getOptions/processOption add two menu
 * entries. Every button is routed through this object's actionPerformed. The MouseListener methods
 * are all empty; right-click popups come from separate MouseAdapters added to the CTe and RPS
 * tables.
 */
public class GeracaoFaturamentoFrame extends BasePanel implements AfterShow, New, ActionListener, MouseListener, Delete, Confirm, Edit, OptionMenuClass {

    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * Copied from the loaded entity in currentObjectToScreen and written back in
     * screenToCurrentObject, because that method builds a brand-new GeracaoFaturamento each time
     * and would otherwise lose it; set to null by clearScreen.
     */
    private Timestamp dataAtualizacao;
    /**
     * Set only when a loaded entity already has a borderô. gerarBorderoTitulos reuses it when
     * non-null and creates a new BorderoTitulos otherwise, so saving an entity that already has
     * one fills that same object again. Cleared only by clearScreen.
     */
    private BorderoTitulos borderoTitulo;
    /**
     * CTes taken out of invoices by removerCte. They are gathered here and passed to the
     * "salvarFatura" service under the key "listCte". The list is replaced with an empty one only
     * in clearScreen.
     */
    private List<Cte> listCte = new ArrayList<>();
    /**
     * RPS documents taken out of invoices by removerRps, passed to "salvarFatura" under "listRps";
     * replaced with an empty list only in clearScreen.
     */
    private List<Rps> listRps = new ArrayList<>();
    private ContatoButton btnAdicionarManual;
    private ContatoButton btnAdicionarManualRPS;
    private ContatoButton btnPesquisarTipoOperacao;
    private ContatoButton btnPesquisarTomador;
    private ContatoButton btnRemoverCte;
    private ContatoButton btnRemoverRps;
    private ContatoButton btnRemoverTipoOperacao;
    private ContatoButton btnRemoverTomador;
    private ContatoCheckBox chkGerarBorderoCnab;
    private ContatoComboBox cmbClassificacaoClientes;
    private ContatoComboBox cmbTipoDocumentoFinanceiro;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoTable contatoTable2;
    private JScrollPane jScrollPane;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private ContatoLabel lblBorderoTitulo;
    private ContatoLabel lblClassificacaoClientes;
    private ContatoLabel lblDataCalculoVencimento;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblTipoDocumentoFinanceiro;
    private SearchCarteiraCobrancaFrame pnlCarteiraCobranca;
    private ContatoPanel pnlCtes;
    private ContatoPanel pnlDatas;
    private ContatoPanel pnlTotalizadores;
    private ContatoTable tblCte;
    private ContatoTabbedPane tblCteRps;
    private ContatoTable tblFaturaCteRps;
    private ContatoTabbedPane tblFaturas;
    private ContatoTable tblRps;
    private ContatoTable tblTipoOperacao;
    private ContatoLongTextField txtBorderoTitulo;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataCalculoVencimento;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtObservacoes;
    /**
     * The totals fields are filled from different values. Invoice totals use vlrFatura, operation
     * totals use each invoice's valorReceber, CTe totals use vrReceber from the CTe taxes object,
     * and RPS totals use valorLiquidoNfse. So the operation and invoice figures can differ for the
     * same rows.
     */
    private ContatoDoubleTextField txtTotalFaturas;
    private ContatoDoubleTextField txtTotalFaturasSel;
    private ContatoDoubleTextField txtTotalNaoSelecionadosCte;
    private ContatoDoubleTextField txtTotalNaoSelecionadosRps;
    private ContatoDoubleTextField txtTotalOperacoes;
    private ContatoDoubleTextField txtTotalOperacoesSel;
    private ContatoDoubleTextField txtTotalSelecionadosCte;
    private ContatoDoubleTextField txtTotalSelecionadosRps;

    /**
     * The order is required. initComponents creates every widget, and the initTable methods then
     * replace the placeholder table models with typed ones and attach selection listeners.
     * initEvents and initFields register listeners on buttons that must already exist; running
     * either before initComponents would hit null fields.
     */
    public GeracaoFaturamentoFrame() {
        initComponents();
        initTableTipoOperacao();
        initTableFaturaCteRps();
        initTableCtes();
        initTableRps();
        initEvents();
        initFields();
    }

    /**
     * Only the two manual-add buttons are registered here; the other buttons are wired in
     * initEvents. All of them end up in actionPerformed.
     */
    private void initFields() {
        btnAdicionarManual.addActionListener(this);
        btnAdicionarManualRPS.addActionListener(this);
    }

    /**
     * This method and the other empty mouse methods exist only to satisfy MouseListener, since
     * this panel is added as a mouse listener on several tables.
     */
    public void mousePressed(MouseEvent e) {

    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    /**
     * The charging-wallet search panel gets its DAO here so it can look up wallets. tblCte
     * receives this panel as a mouse listener here and again in initTableCtes; with every
     * MouseListener method empty, neither registration changes behavior.
     */
    private void initEvents() {
        pnlCarteiraCobranca.setBaseDAO(DAOFactory.getInstance().getDAOCarteiraCobranca());
        pnlTotalizadores.putClientProperty("ACCESS", 0);
        btnPesquisarTipoOperacao.addActionListener(this);
        btnRemoverTipoOperacao.addActionListener(this);
        btnPesquisarTomador.addActionListener(this);
        btnRemoverTomador.addActionListener(this);
        btnRemoverCte.addActionListener(this);
        btnRemoverRps.addActionListener(this);
        tblFaturaCteRps.addMouseListener(this);
        tblCte.addMouseListener(this);
    }

    /**
     * Builds the layout with GridBagLayout. The top-level rows are: identifier label (0),
     * identifier, date and company (1), borderô label (2), borderô and CNAB flag (3),
     * classification (4-5), dates panel (6), wallet panel (7), document type (9-10) and the tabs
     * (11). Each table first gets a four-column DefaultTableModel that the initTable methods
     * replace after this method returns.
     */
    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        contatoTable2 = new ContatoTable();
        lblIdentificador = new ContatoLabel();
        lblClassificacaoClientes = new ContatoLabel();
        cmbClassificacaoClientes = new ContatoComboBox();
        pnlDatas = new ContatoPanel();
        lblDataInicial = new ContatoLabel();
        lblDataFinal = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        lblDataEmissao = new ContatoLabel();
        lblDataCalculoVencimento = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        txtDataCalculoVencimento = new ContatoDateTextField();
        lblTipoDocumentoFinanceiro = new ContatoLabel();
        cmbTipoDocumentoFinanceiro = new ContatoComboBox();
        tblFaturas = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane = new JScrollPane();
        tblTipoOperacao = new ContatoTable();
        jScrollPane2 = new JScrollPane();
        tblFaturaCteRps = new ContatoTable();
        tblCteRps = new ContatoTabbedPane();
        pnlCtes = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblCte = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        btnAdicionarManual = new ContatoButton();
        btnRemoverCte = new ContatoButton();
        contatoPanel2 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblRps = new ContatoTable();
        contatoPanel7 = new ContatoPanel();
        btnRemoverRps = new ContatoButton();
        btnAdicionarManualRPS = new ContatoButton();
        pnlTotalizadores = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtTotalSelecionadosRps = new ContatoDoubleTextField();
        txtTotalNaoSelecionadosRps = new ContatoDoubleTextField();
        contatoLabel3 = new ContatoLabel();
        txtTotalSelecionadosCte = new ContatoDoubleTextField();
        txtTotalNaoSelecionadosCte = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();
        txtTotalOperacoes = new ContatoDoubleTextField();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        txtTotalOperacoesSel = new ContatoDoubleTextField();
        txtTotalFaturas = new ContatoDoubleTextField();
        contatoLabel8 = new ContatoLabel();
        txtTotalFaturasSel = new ContatoDoubleTextField();
        contatoLabel9 = new ContatoLabel();
        contatoPanel4 = new ContatoPanel();
        btnPesquisarTipoOperacao = new ContatoButton();
        btnRemoverTipoOperacao = new ContatoButton();
        contatoPanel5 = new ContatoPanel();
        btnPesquisarTomador = new ContatoButton();
        btnRemoverTomador = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        jScrollPane5 = new JScrollPane();
        txtObservacoes = new ContatoTextArea();
        lblBorderoTitulo = new ContatoLabel();
        txtBorderoTitulo = new ContatoLongTextField();
        chkGerarBorderoCnab = new ContatoCheckBox();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        pnlCarteiraCobranca = new SearchCarteiraCobrancaFrame();

        contatoTable2.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(contatoTable2);

        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        lblClassificacaoClientes.setText("Classificacao de Clientes");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblClassificacaoClientes, gridBagConstraints);

        cmbClassificacaoClientes.setMinimumSize(new java.awt.Dimension(300, 20));
        cmbClassificacaoClientes.setPreferredSize(new java.awt.Dimension(300, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbClassificacaoClientes, gridBagConstraints);

        // pnlDatas holds four label/field pairs: labels on row 0, date fields on row 1 at columns
        // 0 to 3. Only the last field has weights, so any extra width and height in the panel goes
        // to that cell.
        pnlDatas.setMinimumSize(new java.awt.Dimension(420, 38));
        pnlDatas.setName("");
        pnlDatas.setPreferredSize(new java.awt.Dimension(420, 38));

        lblDataInicial.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDatas.add(lblDataInicial, gridBagConstraints);

        lblDataFinal.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDatas.add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDatas.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDatas.add(txtDataFinal, gridBagConstraints);

        lblDataEmissao.setText("Data de Emissão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDatas.add(lblDataEmissao, gridBagConstraints);

        lblDataCalculoVencimento.setText("Data de Cálculo do Venc.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDatas.add(lblDataCalculoVencimento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDatas.add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDatas.add(txtDataCalculoVencimento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlDatas, gridBagConstraints);

        lblTipoDocumentoFinanceiro.setText("Tipo de Documento Financeiro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblTipoDocumentoFinanceiro, gridBagConstraints);

        cmbTipoDocumentoFinanceiro.setMinimumSize(new java.awt.Dimension(300, 20));
        cmbTipoDocumentoFinanceiro.setPreferredSize(new java.awt.Dimension(300, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbTipoDocumentoFinanceiro, gridBagConstraints);




        // Inside the "Faturas" tab, the operation types table (400x200) sits at column 0 and the
        // invoices table (452x200) at column 1. Both span two rows, so they stand side by side
        // above the CTe/RPS tabs and the totals.
        jScrollPane.setMinimumSize(new java.awt.Dimension(400, 200));
        jScrollPane.setPreferredSize(new java.awt.Dimension(400, 200));

        tblTipoOperacao.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane.setViewportView(tblTipoOperacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(jScrollPane, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(452, 200));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(452, 200));

        tblFaturaCteRps.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblFaturaCteRps);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        tblCte.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane3.setViewportView(tblCte);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        pnlCtes.add(jScrollPane3, gridBagConstraints);

        // Each detail tab holds a table that fills its cell, plus a small button panel added with
        // default constraints. Both manual-add buttons and both remove buttons are dispatched by
        // actionPerformed.
        btnAdicionarManual.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarManual.setText("Adicionar manual");
        btnAdicionarManual.setMinimumSize(new java.awt.Dimension(135, 20));
        btnAdicionarManual.setPreferredSize(new java.awt.Dimension(135, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel6.add(btnAdicionarManual, gridBagConstraints);

        btnRemoverCte.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverCte.setText("Remover");
        btnRemoverCte.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverCte.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel6.add(btnRemoverCte, gridBagConstraints);

        pnlCtes.add(contatoPanel6, new java.awt.GridBagConstraints());

        tblCteRps.addTab("CTe", pnlCtes);

        tblRps.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane4.setViewportView(tblRps);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        contatoPanel2.add(jScrollPane4, gridBagConstraints);

        btnRemoverRps.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverRps.setText("Remover");
        btnRemoverRps.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverRps.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 3);
        contatoPanel7.add(btnRemoverRps, gridBagConstraints);

        btnAdicionarManualRPS.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarManualRPS.setText("Adicionar manual");
        btnAdicionarManualRPS.setMinimumSize(new java.awt.Dimension(135, 20));
        btnAdicionarManualRPS.setPreferredSize(new java.awt.Dimension(135, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel7.add(btnAdicionarManualRPS, gridBagConstraints);

        contatoPanel2.add(contatoPanel7, new java.awt.GridBagConstraints());

        tblCteRps.addTab("RPS", contatoPanel2);

        // The CTe and RPS tabs take row 7 of the invoices area across both columns and receive all
        // extra space there (weights 1.0, fill BOTH), so they grow with the window while the upper
        // tables keep their fixed size.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        contatoPanel1.add(tblCteRps, gridBagConstraints);

        // Totals grid: rows 4 and 5 hold the labels and fields for the selected and unselected CTe
        // and RPS sums. Row 1 holds the operation and invoice totals. The labels for row 1 are
        // added with default constraints, so the layout positions them relative to the components
        // added before them.
        contatoLabel1.setText("Total Selecionados Cte");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Total Não Selecionados Cte");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(contatoLabel2, gridBagConstraints);

        txtTotalSelecionadosRps.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalSelecionadosRps.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(txtTotalSelecionadosRps, gridBagConstraints);

        txtTotalNaoSelecionadosRps.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalNaoSelecionadosRps.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(txtTotalNaoSelecionadosRps, gridBagConstraints);

        contatoLabel3.setText("Total Selecionados Rps");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(contatoLabel3, gridBagConstraints);

        txtTotalSelecionadosCte.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalSelecionadosCte.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(txtTotalSelecionadosCte, gridBagConstraints);

        txtTotalNaoSelecionadosCte.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalNaoSelecionadosCte.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(txtTotalNaoSelecionadosCte, gridBagConstraints);

        contatoLabel4.setText("Total Não Selecionados Rps");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(contatoLabel4, gridBagConstraints);

        txtTotalOperacoes.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalOperacoes.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(txtTotalOperacoes, gridBagConstraints);

        contatoLabel6.setText("Total Operações");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Total Operações selecionadas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(contatoLabel7, gridBagConstraints);

        txtTotalOperacoesSel.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalOperacoesSel.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(txtTotalOperacoesSel, gridBagConstraints);

        txtTotalFaturas.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalFaturas.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(txtTotalFaturas, gridBagConstraints);

        contatoLabel8.setText("Total Faturas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(contatoLabel8, gridBagConstraints);

        txtTotalFaturasSel.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalFaturasSel.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(txtTotalFaturasSel, gridBagConstraints);

        contatoLabel9.setText("Total Faturas selecionadas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        contatoPanel1.add(pnlTotalizadores, gridBagConstraints);

        // contatoPanel4 holds search/remove for operation types and contatoPanel5 holds
        // search/remove for tomadores (invoice clients). Both are added to contatoPanel1 with
        // default constraints.
        btnPesquisarTipoOperacao.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarTipoOperacao.setText("Pesquisar");
        btnPesquisarTipoOperacao.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarTipoOperacao.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 3);
        contatoPanel4.add(btnPesquisarTipoOperacao, gridBagConstraints);

        btnRemoverTipoOperacao.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverTipoOperacao.setText("Remover");
        btnRemoverTipoOperacao.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverTipoOperacao.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 3);
        contatoPanel4.add(btnRemoverTipoOperacao, gridBagConstraints);

        contatoPanel1.add(contatoPanel4, new java.awt.GridBagConstraints());

        btnPesquisarTomador.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarTomador.setText("Pesquisar");
        btnPesquisarTomador.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarTomador.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 3);
        contatoPanel5.add(btnPesquisarTomador, gridBagConstraints);

        btnRemoverTomador.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverTomador.setText("Remover");
        btnRemoverTomador.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverTomador.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 3);
        contatoPanel5.add(btnRemoverTomador, gridBagConstraints);

        contatoPanel1.add(contatoPanel5, new java.awt.GridBagConstraints());

        tblFaturas.addTab("Faturas", contatoPanel1);

        contatoLabel5.setText("Observações");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(contatoLabel5, gridBagConstraints);

        txtObservacoes.setColumns(20);
        txtObservacoes.setRows(5);
        jScrollPane5.setViewportView(txtObservacoes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(jScrollPane5, gridBagConstraints);

        tblFaturas.addTab("Observações", contatoPanel3);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(tblFaturas, gridBagConstraints);

        lblBorderoTitulo.setText("Bordero de Título");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblBorderoTitulo, gridBagConstraints);

        // Read-only; filled only by currentObjectToScreen with the identifier of the loaded
        // entity's borderô.
        txtBorderoTitulo.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtBorderoTitulo, gridBagConstraints);

        chkGerarBorderoCnab.setText("Gerar Bordero para CNAB");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        add(chkGerarBorderoCnab, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        add(pnlCarteiraCobranca, gridBagConstraints);
    }

    /**
     * Master table. Whenever its selection changes, the CTe table is cleared, the selected type's
     * invoices are loaded into the invoices table, and both sets of totals are recomputed. When
     * the selection is empty, only the clear and the totals run.
     */
    private void initTableTipoOperacao() {

        tblTipoOperacao.setModel(new TipoOperacaoFaturaTableModel(new ArrayList()));
        tblTipoOperacao.setColumnModel(new TipoOperacaoFaturaColumnModel());
        tblTipoOperacao.setAutoKeyEventListener(true);
        tblTipoOperacao.setDontController();
        tblTipoOperacao.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                tblCte.clear();
                TipoOperacaoGeracaoFaturamento vo = (TipoOperacaoGeracaoFaturamento) tblTipoOperacao.getSelectedObject();
                if (vo != null) {
                    tblFaturaCteRps.addRows(vo.getFaturaCte(), false);
                }
                calcularTotalizadores();
            }
        });
    }

    /**
     * Middle table. Selecting an invoice loads that invoice's CTe and RPS lists into the two
     * detail tables, then recomputes the invoice and operation totals. The totals use the invoices
     * table's current selection, so selecting several invoices sums all of them.
     */
    private void initTableFaturaCteRps() {

        tblFaturaCteRps.setModel(new FaturaCteRpsTableModel(new ArrayList()));
        tblFaturaCteRps.setColumnModel(new FaturaCteRpsColumnModel());
        tblFaturaCteRps.setAutoKeyEventListener(true);
        tblFaturaCteRps.setReadWrite();
        tblFaturaCteRps.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                FaturaCte vo = (FaturaCte) tblFaturaCteRps.getSelectedObject();
                if (vo != null) {
                    tblCte.addRows(vo.getCte(), false);
                    tblRps.addRows(vo.getRps(), false);
                }
                calcularTotalizadores();
            }
        });
        tblFaturaCteRps.setDontController();
    }

    /**
     * CTe detail table. The selection listener sums vrReceber over the selected rows and over all
     * rows, and shows the selected sum and the difference. A right-click with a row selected opens
     * a one-item popup that shows the selected CTe in a modal dialog.
     */
    private void initTableCtes() {

        tblCte.setModel(new CtesTableModel(new ArrayList()));
        tblCte.setColumnModel(new CtesColumnModel());
        tblCte.setAutoKeyEventListener(true);
        tblCte.setReadWrite();
        tblCte.addMouseListener(this);
        tblCte.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                double vlrTotal = 0D;
                double vlrSelecionados = 0D;
                for (Object o : tblCte.getSelectedObjects()) {
                    Cte cte = (Cte) o;
                    // Each CTe must carry a CteVlrImpostos object, or this dereference throws.
                    // Example: rows of 100, 200 and 300 with the first two selected give selected
                    // 300 and not selected 600 - 300 = 300.
                    vlrSelecionados += cte.getCteVlrImpostos().getVrReceber();
                }
                for (Object o : tblCte.getObjects()) {
                    Cte cte = (Cte) o;
                    vlrTotal += cte.getCteVlrImpostos().getVrReceber();
                }
                txtTotalNaoSelecionadosCte.setDouble(vlrTotal - vlrSelecionados);
                txtTotalSelecionadosCte.setDouble(vlrSelecionados);
            }
        });
        tblCte.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent e) {
                // BUTTON3 is the right button; a right-click on an empty selection does nothing.
                if (e.getButton() == MouseEvent.BUTTON3) {
                    if (tblCte.getSelectedObject() != null) {
                        showPopup(e);
                    }
                }
            }

            private void showPopup(MouseEvent e) {
                JPopupMenu popup = new JPopupMenu();

                JMenuItem itemVisualizar = new JMenuItem("Visualizar Cte");
                itemVisualizar.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        showCteOriginal();
                    }
                });
                popup.add(itemVisualizar);

                popup.show(tblCte, e.getX(), e.getY());
            }
        });
    }

    /**
     * Shows the selected CTe in a CteFrame inside a modal dialog sized to the main frame's maximum
     * screen size. afterShow runs before the CTe is set and copied to screen.
     * manageComponentsState is called on the frame before the dialog is shown. setVisible blocks
     * until the user closes the dialog. A FrameDependenceException raised by afterShow is logged
     * and shown as an error instead of opening the dialog.
     */
    private void showCteOriginal() {
        try {
            Cte cte = (Cte) tblCte.getSelectedObject();

            CteFrame cteFrame = new CteFrame();
            cteFrame.afterShow();
            cteFrame.setCurrentObject(cte);
            cteFrame.currentObjectToScreen();
            ContatoDialog dialog = new ContatoDialog();
            dialog.setModal(true);
            dialog.setContentPane(cteFrame);
            dialog.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
            dialog.setLocationRelativeTo(null);
            ContatoManageComponents.manageComponentsState(cteFrame, 0, true, 4);
            dialog.setVisible(true);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * RPS detail table, built the same way as the CTe table. The selection listener sums
     * valorLiquidoNfse for selected and all rows, and a right-click with a selection opens a popup
     * to view the RPS.
     */
    private void initTableRps() {

        tblRps.setModel(new RpsTableModel(new ArrayList()));
        tblRps.setColumnModel(new RpsColumnModel());
        tblRps.setAutoKeyEventListener(true);
        tblRps.setReadWrite();
        tblRps.addMouseListener(this);
        tblRps.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                double vlrTotal = 0D;
                double vlrSelecionados = 0D;
                for (Object o : tblRps.getSelectedObjects()) {
                    Rps rps = (Rps) o;
                    // Example: RPS values 50 and 70, with only the first selected, give selected
                    // 50 and not selected 120 - 50 = 70.
                    vlrSelecionados += rps.getValorLiquidoNfse();
                }
                for (Object o : tblRps.getObjects()) {
                    Rps rps = (Rps) o;
                    vlrTotal += rps.getValorLiquidoNfse();
                }
                txtTotalNaoSelecionadosRps.setDouble(vlrTotal - vlrSelecionados);
                txtTotalSelecionadosRps.setDouble(vlrSelecionados);
            }
        });

        tblRps.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent e) {
                if (e.getButton() == MouseEvent.BUTTON3) {
                    if (tblRps.getSelectedObject() != null) {
                        showPopup(e);
                    }
                }
            }

            private void showPopup(MouseEvent e) {
                JPopupMenu popup = new JPopupMenu();

                JMenuItem itemVisualizar = new JMenuItem("Visualizar Rps");
                itemVisualizar.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        showRpsOriginal();
                    }
                });
                popup.add(itemVisualizar);

                popup.show(tblRps, e.getX(), e.getY());
            }
        });
    }

    /**
     * Same modal viewer as for CTes, using RpsFrame. The dialog blocks until closed, and a
     * FrameDependenceException from afterShow is shown instead.
     */
    private void showRpsOriginal() {
        try {
            Rps rps = (Rps) tblRps.getSelectedObject();

            RpsFrame rpsFrame = new RpsFrame();
            rpsFrame.afterShow();
            rpsFrame.setCurrentObject(rps);
            rpsFrame.currentObjectToScreen();
            ContatoDialog dialog = new ContatoDialog();
            dialog.setModal(true);
            dialog.setContentPane(rpsFrame);
            dialog.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
            dialog.setLocationRelativeTo(null);
            ContatoManageComponents.manageComponentsState(rpsFrame, 0, true, 4);
            dialog.setVisible(true);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Copies a loaded GeracaoFaturamento onto the screen and into the borderoTitulo and
     * dataAtualizacao fields that have no widget. If the entity has no borderô, borderoTitulo
     * keeps whatever it held before, which clearScreen resets. The operation types table is
     * filled, then the invoices table is cleared and refilled from every type's invoices, and
     * finally the totals are recomputed.
     */
    @Override
    public void currentObjectToScreen() {
        GeracaoFaturamento vo = (GeracaoFaturamento) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            cmbClassificacaoClientes.setSelectedItem(vo.getClassificacaoClientes());
            txtDataInicial.setDate(vo.getDataInicial());
            txtDataFinal.setDate(vo.getDataFinal());
            txtDataEmissao.setDate(vo.getDataEmissao());
            txtDataCalculoVencimento.setDate(vo.getDataCalcVencimento());
            if (vo.getBorderoTitulo() != null) {
                borderoTitulo = vo.getBorderoTitulo();
                txtBorderoTitulo.setLong(vo.getBorderoTitulo().getIdentificador());
            }
            chkGerarBorderoCnab.setSelectedFlag(vo.getGerarBorderoCnab());
            pnlCarteiraCobranca.setCurrentObject(vo.getCarteiraCobranca());
            pnlCarteiraCobranca.currentObjectToScreen();
            cmbTipoDocumentoFinanceiro.setSelectedItem(vo.getTipoDoc());
            dataAtualizacao = vo.getDataAtualizacao();
            tblTipoOperacao.addRows(vo.getTipoOperacaoGeracaoFatur(), false);
            // Clearing first keeps invoices from a previously displayed entity out of the table
            // before each type's invoices are added.
            tblFaturaCteRps.clear();
            for (TipoOperacaoGeracaoFaturamento ti : vo.getTipoOperacaoGeracaoFatur()) {
                tblFaturaCteRps.addRows(ti.getFaturaCte(), true);
            }
            txtObservacoes.setText(vo.getObservacao());
            calcularTotalizadores();
        }
    }

    /**
     * Builds a new entity from the widgets on every call instead of editing currentObject, then
     * stores it in currentObject. The operation-type list is produced by
     * atualizarTipoOperacaoGeracaoFatur, which does more than copy: it creates titles, links CTes
     * and RPSs to their invoices and recalculates each invoice. It returns null when title
     * creation fails, and isValidBeforeSave rejects that.
     */
    @Override
    public void screenToCurrentObject() {
        GeracaoFaturamento vo = new GeracaoFaturamento();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setClassificacaoClientes((ClassificacaoClientes) cmbClassificacaoClientes.getSelectedItem());
        vo.setGerarBorderoCnab(chkGerarBorderoCnab.isSelectedFlag());
        vo.setDataInicial(txtDataInicial.getDate());
        vo.setDataFinal(txtDataFinal.getDate());
        vo.setDataEmissao(txtDataEmissao.getDate());
        vo.setDataCalcVencimento(txtDataCalculoVencimento.getDate());
        vo.setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobranca.getCurrentObject());
        vo.setTipoDoc((TipoDoc) cmbTipoDocumentoFinanceiro.getSelectedItem());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setTipoOperacaoGeracaoFatur(atualizarTipoOperacaoGeracaoFatur(vo));
        vo.setObservacao(txtObservacoes.getText());
        currentObject = vo;
    }

    /**
     * Points each operation-type row at the new entity and runs atualizarFatura on it. The table's
     * row objects are reused, so the same instances go into the returned list. If either a service
     * error or a title-generation error occurs, a dialog is shown and null is returned, which
     * blocks the save.
     */
    private List<TipoOperacaoGeracaoFaturamento> atualizarTipoOperacaoGeracaoFatur(GeracaoFaturamento vo) {
        List lista = new ArrayList();
        try {
            for (Object o : tblTipoOperacao.getObjects()) {
                TipoOperacaoGeracaoFaturamento ti = (TipoOperacaoGeracaoFaturamento) o;
                ti.setGeracaoFaturamento(vo);
                lista.add(atualizarFatura(ti, vo));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao buscar o Cliente de Faturamento!");
            return null;
        } catch (ExceptionGeracaoTitulos ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao buscar o Cliente de Faturamento!");
            return null;
        }
        return lista;
    }

    /**
     * For each invoice of the type, takes the last title already in its collection (or null) as
     * the reference and replaces the collection with the titles from criarTitulos. It then links
     * every CTe and RPS back to the invoice, sets bloquearFatura to 1 on each CTe, and
     * recalculates the invoice. Example: an invoice holding titles T1 and T2 passes T2. Returns
     * the same type row, typed as Object.
     */
    private Object atualizarFatura(TipoOperacaoGeracaoFaturamento ti, GeracaoFaturamento vo) throws ExceptionService, ExceptionGeracaoTitulos {
        for (FaturaCte f : ti.getFaturaCte()) {
            Titulo t = null;
            if ((f.getTitulos() != null) && (!f.getTitulos().isEmpty())) {
                for (Object o : f.getTitulos()) {
                    t = (Titulo) o;
                }
            }

            f.setTitulos(criarTitulos(ti, vo, f, t));
            for (Cte c : f.getCte()) {
                c.setFaturaCte(f);
                c.setBloquearFatura((short) 1);
            }
            for (Rps c : f.getRps()) {
                c.setFaturaCte(f);
            }
            recalculaFatura(f);
        }
        return ti;
    }

    /**
     * Besides the widgets handled by the superclass, resets the four pieces of state that have no
     * widget. This ensures a new run does not inherit the previous borderô or the previous lists
     * of removed CTes and RPSs.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        borderoTitulo = null;
        listCte = new ArrayList<>();
        listRps = new ArrayList<>();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getGeracaoFaturamentoDAO();
    }

    @Override
    public void getFirstFocus() {
        cmbClassificacaoClientes.requestFocus();
    }

    /**
     * Both combos must have data before the panel can be used. An empty classification or
     * document-type list throws FrameDependenceException with a link to the frame where those
     * records are registered. A service failure is logged and rethrown as FrameDependenceException
     * carrying the service message.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            List lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getClassificacaoClientesDAO());
            if ((lista == null) || (lista.isEmpty())) {
                LinkClass link = (new LinkClass(ClassificacaoClientesFrame.class)).setTexto("Primeiro, cadastre as Classificações de Clientes!");
                throw new FrameDependenceException(link);
            }
            cmbClassificacaoClientes.setModel(new DefaultComboBoxModel<Object>(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Classificações de Clientes!" + ex.getMessage());
        }

        try {
            List lista = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoDoc());
            if ((lista == null) || (lista.isEmpty())) {
                LinkClass link = (new LinkClass(DocFinanceiroFrame.class)).setTexto("Primeiro, cadastre o Tipo de Documento Financeiro!");
                throw new FrameDependenceException(link);
            }
            cmbTipoDocumentoFinanceiro.setModel(new DefaultComboBoxModel<Object>(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar o Tipo de Documento Financeiro!" + ex.getMessage());
        }
    }

    /**
     * Works on the entity built by screenToCurrentObject. A null entity or a null operation-type
     * list (title creation failed) is rejected silently. The required fields are then checked in
     * screen order, each failure showing a message and focusing its field. The date order is
     * checked on the widgets; for example, a start on the 10th and an end on the 5th is rejected.
     * Finally, a CTe or RPS found in two invoices blocks the save.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        GeracaoFaturamento vo = (GeracaoFaturamento) currentObject;
        if (vo == null) {
            return false;
        }
        if (vo.getTipoOperacaoGeracaoFatur() == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getClassificacaoClientes());
        if (!retValue) {
            ContatoDialogsHelper.showError("Selecione uma Classificação de Cliente!");
            cmbClassificacaoClientes.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            ContatoDialogsHelper.showError("Data Inicial é Obrigatório!");
            txtDataInicial.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            ContatoDialogsHelper.showError("Data Final é Obrigatório!");
            txtDataFinal.requestFocus();
            return false;
        }
        // Both dates were just confirmed non-null, so before() cannot receive null here.
        if (txtDataFinal.getDate().before(txtDataInicial.getDate())) {
            ContatoDialogsHelper.showError("Data Final não pode ser menor que a Data Inicial!");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Data de Emissão é Obrigatório!");
            txtDataEmissao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataCalcVencimento());
        if (!retValue) {
            ContatoDialogsHelper.showError("Data Cálculo do Vencimento é Obrigatório!");
            txtDataCalculoVencimento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCarteiraCobranca());
        if (!retValue) {
            ContatoDialogsHelper.showError("Selecione uma Carteira de Cobrança!");
            pnlCarteiraCobranca.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoDoc());
        if (!retValue) {
            ContatoDialogsHelper.showError("Selecione um Tipo de Documento Financeiro!");
            cmbTipoDocumentoFinanceiro.requestFocus();
            return false;
        }
        if (cteExisteMaisFatura(vo)) {
            return false;
        }
        if (rpsExisteMaisFatura(vo)) {
            return false;
        }
        return retValue;
    }

    /**
     * A new run starts with today as both issue date and due-date base, and with the charging
     * wallet from the financial options as the default.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        txtDataEmissao.setDate(new Date());
        txtDataCalculoVencimento.setDate(new Date());
        pnlCarteiraCobranca.setCurrentObject(StaticObjects.getOpcaoFinanceira().getCarteiraCobranca());
    }

    /**
     * Routes each button by comparing the event source with the button fields; any other source is
     * ignored.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarTipoOperacao)) {
            pesquisarTipoOperacao();
        } else if (e.getSource().equals(btnRemoverTipoOperacao)) {
            removerTipoOperacao();
        } else if (e.getSource().equals(btnPesquisarTomador)) {
            pesquisarTomador();
        } else if (e.getSource().equals(btnRemoverTomador)) {
            removerTomador();
        } else if (e.getSource().equals(btnRemoverCte)) {
            removerCte();
        } else if (e.getSource().equals(btnRemoverRps)) {
            removerRps();
        } else if (e.getSource().equals(btnAdicionarManual)) {
            adicionarCTeManual();
        } else if (e.getSource().equals(btnAdicionarManualRPS)) {
            adicionarRPSManual();
        }
    }

    /**
     * Pre-search check that reads the widgets directly, because no entity has been built yet. It
     * covers the same fields as isValidBeforeSave except the charging wallet, and uses the same
     * date-order rule.
     */
    private boolean verificarCampos() {
        if (cmbClassificacaoClientes.getSelectedItem() == null) {
            ContatoDialogsHelper.showError("Selecione uma Classificação de Cliente!");
            return false;
        }

        if (txtDataInicial.getDate() == null) {
            ContatoDialogsHelper.showError("Data Inicial é Obrigatótio!");
            return false;
        }

        if (txtDataFinal.getDate() == null) {
            ContatoDialogsHelper.showError("Data Final é Obrigatório!");
            return false;
        }

        if (txtDataFinal.getDate().before(txtDataInicial.getDate())) {
            ContatoDialogsHelper.showError("Data Final não pode ser menor que a Data Inicial!");
            return false;
        }

        if (txtDataEmissao.getDate() == null) {
            ContatoDialogsHelper.showError("Data de Emissão é Obrigatótio!");
            return false;
        }

        if (txtDataCalculoVencimento.getDate() == null) {
            ContatoDialogsHelper.showError("Data de Cálculo do Vencimento é Obrigatório!");
            return false;
        }

        if (cmbTipoDocumentoFinanceiro.getSelectedItem() == null) {
            ContatoDialogsHelper.showError("Selecione um Tipo de Documento Financeiro!");
            return false;
        }
        return true;
    }

    /**
     * After the fields are checked, asks whether tomadores should be searched automatically. The
     * answer index goes to calcularFatura, where 0 makes each new operation type get generated
     * invoices; any other answer adds empty types. bloquearCampos then disables the key fields if
     * the operation table is not empty.
     */
    private void pesquisarTipoOperacao() {
        try {
            if (verificarCampos()) {
                int op = DialogsHelper.showQuestion("Deseja pesquisar os tomadores automaticamente?");
                calcularFatura(op);
                bloquearCampos();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao Gerar a Fatura!");
        }
    }

    /**
     * Runs only when the framework allows actions. Every invoice of every selected type is
     * detached in the database with "desacoplarFaturaCte" before any row is removed. If one call
     * fails, the rows stay in the table, although detachments already done are not undone here. On
     * success, all three lower tables are cleared, the totals are recomputed, and the fields are
     * unlocked once no type is left.
     */
    private void removerTipoOperacao() {
        if (isAllowAction()) {
            try {
                List<TipoOperacaoGeracaoFaturamento> tipos = (List<TipoOperacaoGeracaoFaturamento>) tblTipoOperacao.getSelectedObjects();
                for (TipoOperacaoGeracaoFaturamento t : tipos) {
                    for (FaturaCte f : t.getFaturaCte()) {
                        deletarFaturaBd(f);
                    }
                }
                tblTipoOperacao.deleteSelectedRowsFromStandardTableModel();
                tblFaturaCteRps.clear();
                tblCte.clear();
                tblRps.clear();

                calcularTotalizadores();
                bloquearCampos();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao excluir os tipos de operaçao.");
            }
        }
    }

    /**
     * Asks the billing service to build the invoices for one operation type, using the period, the
     * due-date base, the classification and the unified-operation option passed under the
     * attribute names shown. The result is cast to a list of FaturaCte.
     */
    private List<FaturaCte> gerarFatura(GeracaoFaturamento vo, TipoOperacaoGeracaoFaturamento ti) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataIn", vo.getDataInicial());
        r.setAttribute("dataFim", vo.getDataFinal());
        r.setAttribute("dateCalcVenc", vo.getDataCalcVencimento());
        r.setAttribute("classificacaoCliente", vo.getClassificacaoClientes());
        r.setAttribute("tipoOperacaoGeracaoFatur", ti);
        r.setAttribute("gerarTipoOperUnificado", StaticObjects.getOpcoesFaturamentoTransp().getGerarTipoOperUnificado());
        return (List<FaturaCte>) ServiceFactory.getServiceGeracaoFaturamento().execute(r, "gerarFatura");
    }

    /**
     * Keeps only the operation types that are not yet in the table, comparing each with every
     * row's TipoOperacao using equals. Example: found A, B and C while the table holds B gives A
     * and C. An empty input gives an empty list.
     */
    private List verificarExisteTipoOperacao(List tipoOperacao) {
        List l = new ArrayList();
        List lista = tblTipoOperacao.getObjects();
        for (Object o : tipoOperacao) {
            TipoOperacao t = (TipoOperacao) o;
            Boolean b = false;
            for (Object ob : lista) {
                TipoOperacaoGeracaoFaturamento ti = (TipoOperacaoGeracaoFaturamento) ob;
                if (t.equals(ti.getTipoOperacao())) {
                    b = true;
                    break;
                }
            }
            if (!b) {
                l.add(t);
            }
        }
        return l;
    }

    public void mouseClicked(MouseEvent e) {
    }

    /**
     * Sends the current entity to the "deletarFatura" service. A service error is logged and shown
     * in a dialog, not rethrown, so the caller sees a normal return.
     */
    public void deleteAction() throws ExceptionService {
        try {
            CoreRequestContext r = CoreRequestContext.newInstance();
            r.setAttribute("vo", currentObject);
            ServiceFactory.getServiceGeracaoFaturamento().execute(r, "deletarFatura");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível excluir a Fatura! Entre em contato com o suporte técnico!");
        }
    }

    /**
     * Editing is refused with an ExceptionService if any title of any invoice already has a
     * settlement according to existeBaixaTitulo. Because that check returns false when its own
     * service call fails, a failed check lets editing go ahead. Once allowed, the key fields are
     * locked while operation rows exist.
     */
    @Override
    public void editAction() throws ExceptionService {
        GeracaoFaturamento vo = (GeracaoFaturamento) currentObject;
        for (TipoOperacaoGeracaoFaturamento tp : vo.getTipoOperacaoGeracaoFatur()) {
            for (FaturaCte f : tp.getFaturaCte()) {
                for (Titulo t : f.getTitulos()) {
                    if (existeDependenciasTitulos(t)) {
                        throw new ExceptionService("Não é possível alterar a fatura. O título " + t.getIdentificador() + " já foi movimentado.");
                    }
                }
            }
        }
        bloquearCampos();
    }

    /**
     * Needs a selected invoice. The selected CTes are removed from its list, the invoice is
     * recalculated, and the removed CTes are remembered in listCte so that "salvarFatura" receives
     * them. The CTe table is then reloaded with the CTes left. With no CTe selected, removeAll
     * gets an empty list and nothing changes.
     */
    private void removerCte() {
        FaturaCte faturaCte = (FaturaCte) tblFaturaCteRps.getSelectedObject();
        if (faturaCte == null) {
            DialogsHelper.showError("Selecione um fatura.");
            return;
        }
        List<Cte> cte = tblCte.getSelectedObjects();
        faturaCte.getCte().removeAll(cte);
        recalculaFatura(faturaCte);
        listCte.addAll(cte);
        tblFaturaCteRps.repaint();
        tblCte.addRows(faturaCte.getCte(), false);
        tblCte.repaint();
    }

    /**
     * Same as removerCte for RPS: removes the selected RPSs from the selected invoice,
     * recalculates it, records them in listRps for the save, and reloads the RPS table.
     */
    private void removerRps() {
        FaturaCte faturaCte = (FaturaCte) tblFaturaCteRps.getSelectedObject();
        if (faturaCte == null) {
            DialogsHelper.showError("Selecione um fatura.");
            return;
        }
        List<Rps> rps = tblRps.getSelectedObjects();
        faturaCte.getRps().removeAll(rps);
        recalculaFatura(faturaCte);
        listRps.addAll(rps);
        tblFaturaCteRps.repaint();
        tblRps.addRows(faturaCte.getRps(), false);
        tblRps.repaint();
    }

    /**
     * Detaches each selected invoice through the service first, and removes rows from the invoices
     * table only after every call succeeded. A failure keeps all rows and shows a message saying a
     * blocked CTe must be released first. The CTe table is cleared and the totals recomputed after
     * a successful removal.
     */
    private void removerFaturaCte() {
        try {
            List<FaturaCte> sel = (List<FaturaCte>) tblFaturaCteRps.getSelectedObjects();
            for (FaturaCte ct : sel) {
                deletarFaturaBd(ct);
            }
            for (FaturaCte faturaCte : sel) {
                tblFaturaCteRps.removeRow(faturaCte);
            }
            tblCte.clear();
            calcularTotalizadores();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível excluir os Ctes.\n"
                    + "Cte pode estar bloqueado para desvinculação. Informe o motivo antes para desvincular o CTe.");
        }
    }

    /**
     * Sends one invoice to "desacoplarFaturaCte"; any ExceptionService propagates to the caller,
     * which decides whether rows are removed.
     */
    private void deletarFaturaBd(FaturaCte ct) throws ExceptionService {
        CoreRequestContext c = CoreRequestContext.newInstance();
        c.setAttribute("vo", ct);
        ServiceFactory.getServiceGeracaoFaturamento().execute(c, "desacoplarFaturaCte");
    }

    private void removerTomador() {
        removerFaturaCte();
    }

    /**
     * Adds an invoice for one chosen client under the selected operation type. The client finder
     * opens before the type is checked, so the user picks a client even when no type is selected
     * and then gets the error. A client whose Pessoa already has an invoice in that type is
     * refused. The service "gerarFaturaClienteTomador" returns one invoice, which is linked to the
     * type, appended to its list and shown.
     */
    private void pesquisarTomador() {
        try {
            TipoOperacaoGeracaoFaturamento t = (TipoOperacaoGeracaoFaturamento) tblTipoOperacao.getSelectedObject();
            Date dataIn = txtDataInicial.getDate();
            Date dataFim = txtDataFinal.getDate();
            Date dataBaseIn = txtDataCalculoVencimento.getDate();
            Cliente c = (Cliente) finder(DAOFactory.getInstance().getClienteDAO());
            if (t == null) {
                DialogsHelper.showError("Primeiro, selecione um tipo de operação.");
                return;
            }
            if (c == null) {
                DialogsHelper.showError("Primeiro, selecione um cliente.");
                return;
            }
            if (clienteJaAdicionado(c, t)) {
                DialogsHelper.showError("Cliente já adicionado ao processo de faturamento.");
                return;
            }
            CoreRequestContext r = CoreRequestContext.newInstance();
            r.setAttribute("dataIn", dataIn);
            r.setAttribute("dataFim", dataFim);
            r.setAttribute("dateCalcVenc", dataBaseIn);
            r.setAttribute("cliente", c);
            r.setAttribute("tipoOperacaoGeracaoFatur", t);
            r.setAttribute("gerarTipoOperUnificado", StaticObjects.getOpcoesFaturamentoTransp().getGerarTipoOperUnificado());
            r.setAttribute("classificacaoCliente", cmbClassificacaoClientes.getSelectedItem());
            FaturaCte f = (FaturaCte) ServiceFactory.getServiceGeracaoFaturamento().execute(r, "gerarFaturaClienteTomador");
            f.setTipoOperacaoGeracaoFatur(t);
            t.getFaturaCte().add(f);
            tblFaturaCteRps.addRows(t.getFaturaCte(), false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular a Fatura.");
        }
    }

    /**
     * Runs inside ThreadExecuteWithWait with a "Processando faturas..." message. When the unified
     * option equals 1, only the freight operation type from the options is used; otherwise the
     * operation types of the logged company are searched. Types already listed are dropped. The
     * entity is rebuilt from the screen, a row is made for each new type, and invoices are
     * generated for it when op is 0.
     */
    private void calcularFatura(final int op) throws ExceptionService {
        ExecuteWithWait wait = new ExecuteWithWait() {
            public void execute() {
                try {
                    List<TipoOperacao> tipoOperacao = new ArrayList<TipoOperacao>();
                    if (StaticObjects.getOpcoesFaturamentoTransp().getGerarTipoOperUnificado().shortValue() == (short) 1) {
                        tipoOperacao.add(StaticObjects.getOpcoesFaturamentoTransp().getTipoOperacaoFrete());
                    } else {
                        BaseFilter filter = new BaseFilter("empresas.identificador", BaseEnumCriteria.EQUAL, StaticObjects.getLogedEmpresa().getIdentificador());
                        tipoOperacao = FinderFrame.find(CoreDAOFactory.getInstance().getDAOTipoOperacao(), Arrays.asList(filter));
                    }
                    tipoOperacao = verificarExisteTipoOperacao(tipoOperacao);
                    List l = new ArrayList();
                    // screenToCurrentObject also runs title creation on the rows already in the
                    // table. Its result is then overridden: the entity's operation-type list is
                    // replaced by only the new rows, while the table receives those rows in
                    // addition to the existing ones.
                    screenToCurrentObject();
                    GeracaoFaturamento vo = (GeracaoFaturamento) currentObject;
                    for (Object o : tipoOperacao) {
                        TipoOperacao t = (TipoOperacao) o;
                        TipoOperacaoGeracaoFaturamento ti = new TipoOperacaoGeracaoFaturamento();
                        ti.setTipoOperacao(t);
                        if (op == 0) {
                            ti.setFaturaCte(gerarFatura(vo, ti));
                        }
                        l.add(ti);
                    }
                    vo.setTipoOperacaoGeracaoFatur(l);
                    tblTipoOperacao.addRows(l, true);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao processar as faturas.");
                }
            }
        };
        ThreadExecuteWithWait.execute(wait, "Processando faturas...");
    }

    /**
     * Compares the client's Pessoa with the Pessoa of every invoice of the type using equals; the
     * first match returns true. A type with no invoices always returns false.
     */
    private boolean clienteJaAdicionado(Cliente c, TipoOperacaoGeracaoFaturamento t) {
        for (FaturaCte f : t.getFaturaCte()) {
            if (f.getPessoa().equals(c.getPessoa())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the shared report frame with one panel, "Individual", for the per-invoice report.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        r.putPanel("Individual", new IndividualFaturaCTeFrame());
        r.setVisible(true);
    }

    //Pesquisa a fatura através do numero.
    private void pesquisarPorFaturaCte() {
        // The reply is parsed with new Long. Text that is not a number, and a null reply, end in
        // NumberFormatException and the "valid number" message. Zero or negative numbers are
        // ignored. A found invoice loads the whole billing run it belongs to through its
        // operation-type back-link. An unknown number does nothing.
        try {
            FaturaCte f;
            Long l = new Long(DialogsHelper.showInputDialog("Informe o nr da fatura", ""));
            if (l > 0L) {
                f = (FaturaCte) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getFaturaCteDAO(), l);
                if (f != null) {
                    setCurrentObject(f.getTipoOperacaoGeracaoFatur().getGeracaoFaturamento());
                    callCurrentObjectToScreen();
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a fatura!");
        } catch (NumberFormatException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Informe um número de fatura válido!");
        }
    }

    /**
     * Recomputes the invoice totals and then the operation totals; both read the current table
     * selections, so this runs after every master or middle selection change.
     */
    private void calcularTotalizadores() {
        calcularTotalFatura();
        calcultarTotalOperacao();
    }

    /**
     * Selected and overall invoice sums, both over vlrFatura.
     */
    private void calcularTotalFatura() {
        txtTotalFaturasSel.setDouble(getTotalFatura(tblFaturaCteRps.getSelectedObjects()));
        txtTotalFaturas.setDouble(getTotalFatura(tblFaturaCteRps.getObjects()));
    }

    /**
     * Sums valorReceber over every invoice of the given types. Example: one selected type with
     * invoices of 500 and 300 shows 800 as selected, and the overall figure adds the invoices of
     * the other types.
     */
    private void calcultarTotalOperacao() {
        txtTotalOperacoesSel.setDouble(getTotalOperacao(tblTipoOperacao.getSelectedObjects()));
        txtTotalOperacoes.setDouble(getTotalOperacao(tblTipoOperacao.getObjects()));

    }

    /**
     * Sums vlrFatura over the given rows; an empty list gives 0. The double is boxed to Double on
     * return.
     */
    private Double getTotalFatura(List selectedObjects) {
        double total = 0D;
        for (Object o : selectedObjects) {
            FaturaCte f = (FaturaCte) o;
            total += f.getVlrFatura();
        }
        return total;
    }

    private Double getTotalOperacao(List objects) {
        double total = 0D;
        for (Object o : objects) {
            TipoOperacaoGeracaoFaturamento t = (TipoOperacaoGeracaoFaturamento) o;
            for (Object ob : t.getFaturaCte()) {
                FaturaCte f = (FaturaCte) ob;
                total += f.getValorReceber();
            }
        }
        return total;
    }

    /**
     * The document type, classification and due-date base are disabled while any operation-type
     * row exists, because invoices and titles were generated from those values. They are enabled
     * again when the table becomes empty.
     */
    private void bloquearCampos() {
        boolean b = tblTipoOperacao.getObjects().isEmpty();
        cmbTipoDocumentoFinanceiro.setEnabled(b);
        cmbClassificacaoClientes.setEnabled(b);
        txtDataCalculoVencimento.setEnabled(b);
    }

    /**
     * The save sequence is: "salvarFatura" with the removed CTe and RPS lists, storing the
     * returned entity as currentObject, then boletos and borderô when the gerarBoletoFatura option
     * equals 1, then validarFatura on the saved entity. Any Throwable is turned into an
     * ExceptionService. A "CTE_NAO_AUTORIZADO" error is reduced to the text between '@' markers,
     * and "EXCEPTION_CTE_BLOQ_FAT" becomes a fixed message.
     */
    public void confirmAction() throws ExceptionService {

        try {
            CoreRequestContext r = CoreRequestContext.newInstance();
            r.setAttribute("listCte", listCte);
            r.setAttribute("listRps", listRps);
            r.setAttribute("vo", currentObject);
            currentObject = ServiceFactory.getServiceGeracaoFaturamento().execute(r, "salvarFatura");
            if (StaticObjects.getOpcoesFaturamentoTransp().getGerarBoletoFatura().shortValue() == (short) 1) {
                gerarBoletoBordero();
            }
            validarFatura(currentObject);
        } catch (Throwable ex) {
            logger.error(ex.getClass(), ex);
            if ((ex instanceof ExceptionService) && (ExceptionUtilities.findMessage(ex, "CTE_NAO_AUTORIZADO"))) {
                throw new ExceptionService(treatMsgCteNaoAutorizado((ExceptionService) ex));
            } else if ((ex instanceof ExceptionService) && (ExceptionUtilities.findMessage(ex, "EXCEPTION_CTE_BLOQ_FAT"))) {
                throw new ExceptionService("Ao desvincular o Cte da fatura, o mesmo deverá ser liberado antes.");
            } else {
                throw new ExceptionService(ex);
            }
        }
    }

    public static String treatMsgCteNaoAutorizado(ExceptionService e) {
        for (Throwable ex = e; ex != null; ex = ex.getCause()) {
            int init = ex.getMessage().indexOf("@");
            if (init > -1) {
                String aux = ex.getMessage().substring(init + 1);
                int end = aux.indexOf("@");
                if (end > -1) {
                    return aux.substring(0, end);
                }
            }
        }
        return "";
    }

    /**
     * Collects every title of every invoice into two lists kept in step, one of titles for boletos
     * and one of new ItemBorderoCobranca wrappers. Boletos are requested only when there is at
     * least one title. The borderô is built only when the entity's gerarBorderoCnab equals 1, and
     * in that case even an empty item list is sent.
     */
    private void gerarBoletoBordero() throws ExceptionService {
        List<Titulo> titulosBorderoBoleto = new ArrayList<Titulo>();
        List<ItemBorderoCobranca> listItemBordero = new ArrayList<ItemBorderoCobranca>();
        GeracaoFaturamento vo = (GeracaoFaturamento) currentObject;
        for (TipoOperacaoGeracaoFaturamento o : vo.getTipoOperacaoGeracaoFatur()) {
            for (FaturaCte f : o.getFaturaCte()) {
                for (Titulo t : f.getTitulos()) {
                    ItemBorderoCobranca item = new ItemBorderoCobranca();
                    item.setTitulo(t);
                    listItemBordero.add(item);
                    titulosBorderoBoleto.add(t);
                }
            }
        }
        if (!titulosBorderoBoleto.isEmpty()) {
            goToCreateBoleto(titulosBorderoBoleto, vo.getCarteiraCobranca());
        }
        //Verifica se  a fatura possui bordero cnab para fazer o bordero.
        if ((vo.getGerarBorderoCnab() != null) && (vo.getGerarBorderoCnab().shortValue() == (short) 1)) {
            gerarBorderoTitulos(listItemBordero, vo);
        }
    }

    /**
     * The boleto utility converts, saves and generates boletos for the titles using the given
     * wallet and the logged user's financial options, user and company. Reported errors are listed
     * in one dialog, and every output that produced a file is opened. ExceptionGeracaoBoletos and
     * ContatoOpenToolsException are shown, not rethrown, so the save is not rolled back from here.
     */
    private void goToCreateBoleto(List titulos, CarteiraCobranca carteiraCobranca) {
        try {
            ResultProcessGerBol res = CoreUtilityFactory.getUtilityBoleto().converterSalvarEGerarBoletoTitulo(titulos, carteiraCobranca, StaticObjects.getOpcaoFinanceira(), StaticObjects.getUsuario(), StaticObjects.getLogedEmpresa());
            if (res.hasErrors()) {
                DialogsHelper.showBigInfo("Houve erros ao gerar os boletos:\n" + res.getErrosGerados());
            }
            for (DataOutputBI dataOut : res.getDataOutput()) {
                if (dataOut.getFile() != null) {
                    ContatoOpenToolsUtilities.openFile(dataOut.getFile().getAbsolutePath());
                }
            }
        } catch (ExceptionGeracaoBoletos | ContatoOpenToolsException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Fills borderoTitulo (creating it if null) with the entity's wallet as destination, the
     * financial options' wallet as origin, the current date twice and the logged company. Each
     * item is pointed back at the borderô before "salvarBordero" receives both the borderô and the
     * billing run.
     */
    private void gerarBorderoTitulos(List<ItemBorderoCobranca> itensBordero, GeracaoFaturamento vo) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        if (borderoTitulo == null) {
            borderoTitulo = new BorderoTitulos();
        }
        borderoTitulo.setCarteiraCobranca(vo.getCarteiraCobranca());
        borderoTitulo.setCarteiraOrigem(StaticObjects.getOpcaoFinanceira().getCarteiraCobranca());
        borderoTitulo.setDataBordero(new Date());
        borderoTitulo.setDataCadastro(new Date());
        borderoTitulo.setEmpresa(StaticObjects.getLogedEmpresa());
        borderoTitulo.setItemBorderoCobranca(itensBordero);
        for (ItemBorderoCobranca i : itensBordero) {
            i.setBorderoCobranca(borderoTitulo);
        }
        r.setAttribute("borderoTitulos", borderoTitulo);
        r.setAttribute("geracaoFaturamento", vo);
        ServiceFactory.getServiceGeracaoFaturamento().execute(r, "salvarBordero");
    }

    /**
     * Option ids here must match processOption: 1 searches by invoice number and 2 sends boletos
     * by e-mail.
     */
    public List getOptions() {
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Pesquisar por nr. Fatura."));
        op.add(OptionMenu.newInstance().setIdOption(2).setTexto("Enviar Boleto para Cliente."));
        return op;
    }

    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            pesquisarPorFaturaCte();
        }  else if (option.getIdOption() == 2) {
            enviarEmailClienteBoleto();
        }
    }

    /**
     * Requires a current entity; a dialog then lets the user choose which of its invoices get
     * e-mails, and those are processed in the background.
     */
    private void enviarEmailClienteBoleto() {
        if (eValidoGerar()) {
            final List<FaturaCte> faturaCte = SelecionarFaturaParaEnviarEmailEmMassaFrame.showDialog((GeracaoFaturamento) currentObject);
            enviarEmailFaturaCte(faturaCte);
        }
    }

    /**
     * Builds the e-mails in a MentorRunnable registered with the main frame, so the work runs
     * outside the caller. Each of the three checked exceptions is logged and shown with its
     * message.
     */
    private void enviarEmailFaturaCte(final List<FaturaCte> faturaCte) {
    	MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando E-mail em Massa!"){
			@Override
			public void run() {
		          try {
		              criarEmailEnvioEmMassa(faturaCte);
		          } catch (ExceptionService ex) {
		        	  logger.error(ex.getClass(), ex);
		        	  DialogsHelper.showError(ex.getMessage());
		          } catch (IOException ex) {
		        	  logger.error(ex.getClass(), ex);
		        	  DialogsHelper.showError(ex.getMessage());
		          } catch (JRException ex) {
		        	  logger.error(ex.getClass(), ex);
		        	  DialogsHelper.showError(ex.getMessage());
		          }
			}
    	};
    	
    	MainFrame.getInstance().registerStartMentorRunnable(m);        
    }

    private boolean eValidoGerar() {
        if (currentObject == null) {
            DialogsHelper.showError("Selecione uma Geração do Faturamento!");
            return false;
        }
        return true;
    }

    /**
     * Creates one e-mail per title of each chosen invoice, all sharing the entity's borderô for
     * the description. It then navigates to the send-email screen and hands the list over only if
     * that screen is the body panel's current content; otherwise the built e-mails are not shown.
     */
    private void criarEmailEnvioEmMassa(List<FaturaCte> faturaCte) throws ExceptionService, IOException, JRException{
        List emails = new ArrayList();
        GeracaoFaturamento vo = (GeracaoFaturamento) currentObject;
        for (FaturaCte f : faturaCte) {
            for (Titulo t : f.getTitulos()) {
                Email h = enviarParaEnvioEmMassa(t, vo.getBorderoTitulo());
                emails.add(h);
            }
        }
        MenuDispatcher.gotToResource(LinkClass.newInstance(SendEmailFrame.class));
        Component c = MainFrame.getInstance().getBodyPanel().getContent();
        if ((c != null) && ((c instanceof SendEmailFrame))) {
            ((SendEmailFrame) c).showEmails(emails);
        }
    }

    /**
     * The description is the payer's name, " Valor: " and the title value formatted with two
     * decimals, plus the borderô identifier when there is one. The attachments are generated
     * before the server and template checks, so the PDFs are built even when a missing server or
     * template then ends the process with an ExceptionService. Subject and body come from the
     * configured template.
     */
    private Email enviarParaEnvioEmMassa(Titulo t, BorderoTitulos b) throws ExceptionService, IOException, JRException {
        Email email = new Email(false);
        String descricao = t.getPessoa().getNome() + " Valor: " + ContatoFormatUtil.formataNumero(t.getValor(), 2);
        if (b != null) {
            descricao += " Id. Bordero Titulo: " + b.getIdentificador().toString();
        }
        email.setDescricao(descricao);
        email.setAnexos(getAnexos(t));
        email.setDestinatarios(getDestinatarios(t.getPessoa()));
        email.setProxy(StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyEmail());
        email.setServidor(StaticObjects.getOpcoesFaturamentoTransp().getOpcoesRelacTransporte().getServidorEmailGerFat());
        if (email.getServidor() == null) {
            throw new ExceptionService("Primeiro defina o servidor de email para envio do faturamento.");
        }
        email.setModeloEmail(StaticObjects.getOpcoesFaturamentoTransp().getOpcoesRelacTransporte().getModeloEmailGerFat());
        if (email.getModeloEmail() == null) {
            throw new ExceptionService("Primeiro defina o modelo de email para envio do faturamento.");
        }
        email.setAssunto(email.getModeloEmail().getTituloEmail());
        email.setCorpoMensagem(new String(email.getModeloEmail().getModelo()));
        return email;
    }

    /**
     * Only addresses whose ativo flag equals 1 are kept; a null flag counts as inactive. The
     * HashSet removes repeats. Example: a (active), b (null flag) and a again (active) give the
     * set {a}.
     */
    private HashSet<String> getDestinatarios(Pessoa p) {
        HashSet destinatarios = new HashSet();
        for (EmailPessoa e : p.getComplemento().getEmails()) {
            if ((e.getAtivo() == null) || (e.getAtivo().shortValue() != (short) 1)) {
                continue;
            }
            destinatarios.add(e.getEmail());
        }
        return destinatarios;
    }

    /**
     * The boleto PDF is attached only when the gerarBoletoFatura option equals 1; the invoice
     * report PDF is always attached. Report export errors are rethrown as ExceptionService.
     */
    private List getAnexos(Titulo i) throws ExceptionService, IOException {
        try {
            List ret = new ArrayList();
            if (StaticObjects.getOpcoesFaturamentoTransp().getGerarBoletoFatura().shortValue() == (short) 1) {
                ret.add(getBoletos(i));
            }
            ret.add(getRelatorioFatura(i));

            return ret;
        } catch (ExceptionExportRelatorio ex) {
            throw new ExceptionService(ex);
        }
    }

    /**
     * Uses the last boleto whose ativo equals 1; ativo must be non-null for each boleto. The
     * boleto is printed with the financial options' title-number type and exported to a temporary
     * PDF. Any exception, including from the export, becomes an ExceptionService with the cause's
     * message appended.
     */
    private File getBoletos(Titulo t) throws ExceptionService {
        try {
            BoletoTitulo boleto = null;
            Short tipoNumero = StaticObjects.getOpcaoFinanceira().getTipoNumeroTitulo();
            for (BoletoTitulo b : t.getBoletoTitulo()) {
                if (b.getAtivo().shortValue() == 1) {
                    boleto = b;
                }
            }
            UtilityBoleto aux = new UtilityBoleto();
            JasperPrint jp = aux.getJasperPrint(boleto, tipoNumero);
            File f = File.createTempFile("Boleto", ".pdf");
            DataOutputBI out = new DataOutputBI(jp);
            CoreUtilityFactory.getUtilityJasperReports().export(new FormImpressaoExporterPDF(), out, f);
            return f;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar os boletos.\n" + ex.getMessage());
        }
    }

    /**
     * Runs the CTe-by-invoice listing with every filter switched off except the title range, which
     * starts and ends at this title's identifier, so the report covers one title. The PDF goes to
     * a temporary file whose prefix is the payer's name; File.createTempFile requires a prefix of
     * at least three characters.
     */
    private File getRelatorioFatura(Titulo i) throws ExceptionService, IOException, ExceptionExportRelatorio {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("FILTRAR_DATA_EMISSAO", (short) 0);
        r.setAttribute("DATA_EMISSAO_INICIAL", null);
        r.setAttribute("DATA_EMISSAO_FINAL", null);
        r.setAttribute("FILTRAR_DATA_VENCIMENTO", (short) 0);
        r.setAttribute("DATA_VENCIMENTO_INICIAL", null);
        r.setAttribute("DATA_VENCIMENTO_FINAL", null);
        r.setAttribute("FILTRAR_FATURA_CTE", (short) 0);
        r.setAttribute("FATURA_CTE_INICIAL", 0L);
        r.setAttribute("FATURA_CTE_FINAL", 0L);
        r.setAttribute("FILTRAR_TITULO", (short) 1);
        r.setAttribute("TITULO_INICIAL", i.getIdentificador());
        r.setAttribute("TITULO_FINAL", i.getIdentificador());
        r.setAttribute("FILTRAR_TOMADOR_SERVICO", (short) 0);
        r.setAttribute("TOMADOR_SERVICO_INICIAL", 0L);
        r.setAttribute("TOMADOR_SERVICO_FINAL", 0L);
        r.setAttribute("FILTRAR_CIDADE_TOMADOR_SERVICO", (short) 0);
        r.setAttribute("CIDADE_TOMADOR_SERVICO_INICIAL", 0L);
        r.setAttribute("CIDADE_TOMADOR_SERVICO_FINAL", 0L);
        r.setAttribute("FILTRAR_EMPRESA", (short) 0);
        r.setAttribute("EMPRESA_INICIAL", 0L);
        r.setAttribute("EMPRESA_FINAL", 0L);
        r.setAttribute("QUEBRAR_EMPRESA", (short) 0);
        r.setAttribute("FECHO", null);
        r.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
        r.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));
        JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceListagemCtePorFatura().execute(r, "gerarListagemCtePorFatura");
        File f = File.createTempFile(i.getPessoa().getNome(), ".pdf");
        DataOutputBI out = new DataOutputBI(jasperPrint);
        CoreUtilityFactory.getUtilityJasperReports().export(new FormImpressaoExporterPDF(), out, f);
        return f;
    }

    /**
     * Delegates title creation for one invoice to the titles utility, passing the invoice's last
     * existing title as reference (null when it had none).
     */
    private List<Titulo> criarTitulos(TipoOperacaoGeracaoFaturamento ti, GeracaoFaturamento vo, FaturaCte f, Titulo t) throws ExceptionGeracaoTitulos {
        return CoreUtilityFactory.getUtilityTitulos().criarTitulos(ti, vo, f, t);
    }

    /**
     * Asks the title service whether the title has a settlement ("existeBaixaTitulo"). If the
     * service fails, an info dialog is shown and false is returned.
     */
    private boolean existeDependenciasTitulos(Titulo titulo) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("titulo", titulo);
            boolean existe = (Boolean) ServiceFactory.getServiceTitulo().execute(r, "existeBaixaTitulo");
            return existe;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao verificar se existe dependencias aos titulos.");
            return false;
        }
    }

    /**
     * Reloads the saved entity by primary key and, for each invoice, compares the stored nrCtes
     * and nrRps with the sizes of the loaded CTe and RPS lists, using Integer equals. Example:
     * nrCtes 5 with four CTes loaded shows an error naming the invoice. Mismatches only show
     * dialogs; nothing is thrown.
     */
    private void validarFatura(Object currentObject) throws ExceptionService {
        GeracaoFaturamento g = (GeracaoFaturamento) currentObject;
        g = (GeracaoFaturamento) Service.simpleFindByPrimaryKey(getDAO(), g.getIdentificador());
        for (TipoOperacaoGeracaoFaturamento to : g.getTipoOperacaoGeracaoFatur()) {
            for (FaturaCte f : to.getFaturaCte()) {
                if (!f.getNrCtes().equals(f.getCte().size())) {
                    DialogsHelper.showError("O numero de CTes não confere com o carregado inicialmente. Fatura: " + f.getIdentificador() + ". Entrar em contato com o suporte.");
                }
                if (!f.getNrRps().equals(f.getRps().size())) {
                    DialogsHelper.showError("O numero de RPS não confere com o carregado inicialmente. Fatura: " + f.getIdentificador() + ". Entrar em contato com o suporte.");
                }
            }
        }
    }

    /**
     * Needs a selected invoice. Opens the CTe finder restricted to cteInfo.status 100, then
     * screens each CTe picked. One already on an invoice or on an agregado payment only adds a
     * line to the info message, and the others are added to the CTe table. The selected invoice is
     * recalculated at the end whether or not anything was added.
     */
    private void adicionarCTeManual() {
        FaturaCte fat = (FaturaCte) tblFaturaCteRps.getSelectedObject();
        if (fat == null) {
            DialogsHelper.showError("Selecione um fatura.");
            return;
        }
        List lista = new ArrayList();
        lista.add(new BaseFilter("cteInfo.status", BaseEnumCriteria.EQUAL, (short) 100));
        List<Cte> ctes = FinderFrame.find(CoreDAOFactory.getInstance().getDAOCte(), lista);
        StringBuilder sb = new StringBuilder();
        for (Cte ct : ctes) {
            if (ct.getFaturaCte() != null) {
                sb.append("CTe nr " + ct.getNumero() + " já pertence a uma fatura.");
            } else if (ct.getCteNfTranspAgregado() != null) {
                sb.append("CTe nr " + ct.getNumero() + " já pertence a uma pagamento a agregado.");
            } else {
                tblCte.addRow(ct);
            }
        }
        if (sb.length() > 0) {
            DialogsHelper.showBigInfo(sb.toString());
        }
        recalculaFatura(fat);
    }

    /**
     * Same flow as the CTe manual add, using the RPS finder without a status filter and rejecting
     * RPSs already on an invoice or on an agregado payment.
     */
    private void adicionarRPSManual() {
        FaturaCte fat = (FaturaCte) tblFaturaCteRps.getSelectedObject();
        if (fat == null) {
            DialogsHelper.showError("Selecione um fatura.");
            return;
        }
        List<Rps> rps = finderLista(DAOFactory.getInstance().getRpsDAO());
        StringBuilder sb = new StringBuilder();
        for (Rps rp : rps) {
            if (rp.getFaturaCte() != null) {
                sb.append("Rps nr " + rp.getNumero() + " já pertence a uma fatura.");
            } else if (rp.getRpsPagtoTranspAgregado() != null) {
                sb.append("Rps nr " + rp.getNumero() + " já pertence a uma pagamento a agregado.");
            } else {
                tblRps.addRow(rp);
            }
        }
        if (sb.length() > 0) {
            DialogsHelper.showBigInfo(sb.toString());
        }
        recalculaFatura(fat);
    }

    /**
     * Walks every CTe of every invoice of every type and stops at the first one seen twice, using
     * List.contains and therefore equals. That CTe's number is shown and true is returned.
     * Example: CTe 45 in invoices A and B reports 45. The check grows quadratically with the
     * number of CTes.
     */
    private boolean cteExisteMaisFatura(GeracaoFaturamento vo) {
        List temp = new ArrayList();
        for (TipoOperacaoGeracaoFaturamento t : vo.getTipoOperacaoGeracaoFatur()) {
            for (FaturaCte f : t.getFaturaCte()) {
                for (Cte c : f.getCte()) {
                    if (temp.contains(c)) {
                        DialogsHelper.showInfo("CTe existe em mais de uma fatura: " + c.getNumero());
                        return true;
                    } else {
                        temp.add(c);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same duplicate check for RPS, reporting the RPS identifier instead of a number.
     */
    private boolean rpsExisteMaisFatura(GeracaoFaturamento vo) {
        List temp = new ArrayList();
        for (TipoOperacaoGeracaoFaturamento t : vo.getTipoOperacaoGeracaoFatur()) {
            for (FaturaCte f : t.getFaturaCte()) {
                for (Rps c : f.getRps()) {
                    if (temp.contains(c)) {
                        DialogsHelper.showInfo("RPS existe em mais de uma fatura: " + c.getIdentificador());
                        return true;
                    } else {
                        temp.add(c);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Delegates to the static recalculation in UtilityGeracaoFaturamento. Every add or remove of
     * CTes or RPSs and every title update here calls it.
     */
    private void recalculaFatura(FaturaCte faturaCte) {
        UtilityGeracaoFaturamento.recalculaFatura(faturaCte);
    }
}
