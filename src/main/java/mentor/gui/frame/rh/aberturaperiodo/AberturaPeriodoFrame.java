/*
 * Edits a payroll period opening (AberturaPeriodo) and the per-employee payroll movements
 * (MovimentoFolha) it owns. Leaving the period field fills the dates, the day counts and the next
 * order number. The table is then filled from a service query for the chosen calculation type or
 * from a manual employee search, and each new row's days come from the form's counts and from
 * vacation, leave and admission data. For type code 0, open termination and vacation items are
 * linked into the rows. Confirm calculates the payrolls before the base class saves, and edit,
 * delete and the menu imports first ask the movement service whether the opening is blocked.
 */
package mentor.gui.frame.rh.aberturaperiodo;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelEventos;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.ExportacaoArquivoConveniosFolha;
import com.touchcomp.basementor.model.vo.ItemFeriasFolha;
import com.touchcomp.basementor.model.vo.ItemMovimentoFerias;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.StatusFolhaPagamento;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoPagamentoFolha;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import contatocore.util.ContatoFormatUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileFilter;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model.AbPeriodoColumnModel;
import mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model.AbPeriodoFeriasTableModel;
import mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model.AberturaPeriodoColumnModel;
import mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model.AberturaPeriodoTableModel;
import mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.relatorios.RelatorioConferenciaFolhaFrame;
import mentor.gui.frame.rh.aberturaperiodo.integracaopontofolha.GerarPlanilhaPontoFrame;
import mentor.gui.frame.rh.movimentofolha.MovimentoFolhaFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.rh.calculofolha.CalculoFolhaPagamentoUtilities;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

/**
 * Framework hooks for show, new, edit, delete and the option menu live here. getCurrentState
 * values 0, 1 and 2 are compared throughout, and only state 2 lets the table cells be edited
 * (isAllowAction).
 */
public class AberturaPeriodoFrame extends BasePanel implements AfterShow, New, Edit, Delete, OptionMenuClass {

    private ContatoButton btnAdicionarColaborador;
    private ContatoButton btnPreencherTabela;
    private ContatoCheckBox chcBuscarRescisaoComplementar;
    private ContatoCheckBox chcPersonalizarPesquisa;
    private ContatoComboBox cmbTipoCalculo;
    private ContatoComboBox cmbTipoPagamentoFolha;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoButtonGroup formaCalculo;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblCodigo1;
    private ContatoLabel lblCodigo3;
    private ContatoLabel lblCodigo4;
    private ContatoLabel lblCodigo5;
    private ContatoLabel lblCodigo6;
    private ContatoLabel lblTipoPagamentoFolha;
    private ContatoPanel pnlAbertura;
    private ContatoPanel pnlInterFerias;
    private ContatoTabbedPane tabInterligacoes;
    private ContatoTable tblAberturaColaborador;
    private ContatoTable tblInterligacaoRecisao;
    private ContatoTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataPagamento;
    private ContatoTextField txtEmpresa;
    private ContatoIntegerTextField txtIndice;
    private ContatoDoubleTextField txtNumeroDiasUteis;
    private ContatoDoubleTextField txtNumeroFeriado;
    private ContatoDoubleTextField txtNumeroFolgas;
    private ContatoDoubleTextField txtPercentualCalculo;
    private ContatoPeriodTextField txtPeriodoApuracao;

    /**
     * Creates new form AberturaPeriodoFrame
     */
    public AberturaPeriodoFrame() {
        // The table models are installed right after the generated layout, replacing the
        // placeholder models that initComponents sets. The rescission checkbox starts disabled
        // until a calculation type with tipoFolha 6 is picked in state 1 or 2.
        initComponents();
        inicializarTabelaMovimentoFolhas();
        inicializarTabelaInterligacaoRecisao();
        chcBuscarRescisaoComplementar.setEnabled(false);
        liberaPesquisaPersonalizada();

        // The payment-type label and combo are shown only when the logged company's RH settings
        // have variacaoPagamentoFolha equal to 1. The same null-safe three-part test gates
        // loading, validating and filtering by payment type elsewhere in this class.
        if (StaticObjects.getEmpresaRh() != null && StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha() != null
                && StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha().shortValue() == 1) {
            lblTipoPagamentoFolha.setVisible(true);
            cmbTipoPagamentoFolha.setVisible(true);
        } else {
            lblTipoPagamentoFolha.setVisible(false);
            cmbTipoPagamentoFolha.setVisible(false);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // Generated layout: every component is created first, then placed on this panel's
        // GridBagLayout, inside contatoPanel1 (day counts and dates) or inside the two tabs.
        formaCalculo = new ContatoButtonGroup();
        lblCodigo = new ContatoLabel();
        txtCodigo = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        contatoPanel1 = new ContatoPanel();
        lblCodigo1 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        lblCodigo4 = new ContatoLabel();
        lblCodigo3 = new ContatoLabel();
        txtIndice = new ContatoIntegerTextField();
        lblCodigo6 = new ContatoLabel();
        lblCodigo5 = new ContatoLabel();
        txtPercentualCalculo = new ContatoDoubleTextField();
        txtDataPagamento = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        txtNumeroDiasUteis = new ContatoDoubleTextField();
        contatoLabel2 = new ContatoLabel();
        txtNumeroFolgas = new ContatoDoubleTextField();
        contatoLabel1 = new ContatoLabel();
        txtNumeroFeriado = new ContatoDoubleTextField();
        cmbTipoCalculo = new ContatoComboBox();
        tabInterligacoes = new ContatoTabbedPane();
        pnlAbertura = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblAberturaColaborador = new ContatoTable();
        btnPreencherTabela = new ContatoButton();
        btnAdicionarColaborador = new ContatoButton();
        chcPersonalizarPesquisa = new ContatoCheckBox();
        pnlInterFerias = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblInterligacaoRecisao = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        txtPeriodoApuracao = new ContatoPeriodTextField();
        chcBuscarRescisaoComplementar = new ContatoCheckBox();
        contatoLabel7 = new ContatoLabel();
        cmbTipoPagamentoFolha = new ContatoComboBox();
        lblTipoPagamentoFolha = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        lblCodigo.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        txtCodigo.setToolTipText("Abertura de Período");
        txtCodigo.setMinimumSize(new java.awt.Dimension(70, 18));
        txtCodigo.setPreferredSize(new java.awt.Dimension(70, 18));
        txtCodigo.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 128, 0, 5);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        add(txtEmpresa, gridBagConstraints);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        lblCodigo1.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel1.add(lblCodigo1, gridBagConstraints);

        // The start and end dates are read-only because setarDatas derives them from the apuração
        // period. The % Cálculo field below is also read-only; newAction fills it with 100.
        txtDataFinal.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 1, 0, 0);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        txtDataInicial.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        lblCodigo4.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 0, 0);
        contatoPanel1.add(lblCodigo4, gridBagConstraints);

        lblCodigo3.setText("Ordem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel1.add(lblCodigo3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtIndice, gridBagConstraints);

        lblCodigo6.setText("Data  Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel1.add(lblCodigo6, gridBagConstraints);

        lblCodigo5.setText("% Cálculo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel1.add(lblCodigo5, gridBagConstraints);

        txtPercentualCalculo.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtPercentualCalculo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDataPagamento, gridBagConstraints);

        contatoLabel3.setText("Nr Dias Úteis");
        contatoLabel3.setFont(new java.awt.Font("Tahoma", 1, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        txtNumeroDiasUteis.setFont(new java.awt.Font("Tahoma", 1, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtNumeroDiasUteis, gridBagConstraints);

        contatoLabel2.setText("Nr Folgas");
        contatoLabel2.setFont(new java.awt.Font("Tahoma", 1, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        txtNumeroFolgas.setFont(new java.awt.Font("Tahoma", 1, 11));
        txtNumeroFolgas.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtNumeroFolgasFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtNumeroFolgas, gridBagConstraints);

        contatoLabel1.setText("Nr Feriados");
        contatoLabel1.setFont(new java.awt.Font("Tahoma", 1, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        txtNumeroFeriado.setFont(new java.awt.Font("Tahoma", 1, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtNumeroFeriado, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        cmbTipoCalculo.setMinimumSize(new java.awt.Dimension(330, 20));
        cmbTipoCalculo.setName(""); // NOI18N
        cmbTipoCalculo.setPreferredSize(new java.awt.Dimension(330, 20));
        // Changing the calculation type re-evaluates whether the complementary-rescission checkbox
        // may be enabled.
        cmbTipoCalculo.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbTipoCalculoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(cmbTipoCalculo, gridBagConstraints);

        pnlAbertura.setMinimumSize(new java.awt.Dimension(23, 23));
        pnlAbertura.setPreferredSize(new java.awt.Dimension(2, 2));

        jScrollPane4.setMinimumSize(new java.awt.Dimension(700, 292));
        jScrollPane4.setPreferredSize(new java.awt.Dimension(700, 292));

        // Placeholder model with four empty rows; the constructor replaces it with an
        // AberturaPeriodoTableModel through inicializarTabelaMovimentoFolhas.
        tblAberturaColaborador.setModel(new javax.swing.table.DefaultTableModel(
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
        tblAberturaColaborador.setMaximumSize(new java.awt.Dimension(300, 64));
        tblAberturaColaborador.setMinimumSize(new java.awt.Dimension(300, 64));
        tblAberturaColaborador.setPreferredScrollableViewportSize(new java.awt.Dimension(750, 400));
        jScrollPane4.setViewportView(tblAberturaColaborador);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlAbertura.add(jScrollPane4, gridBagConstraints);

        // Criar/Reprocessar Folha and Adicionar Colaborador are never visible together:
        // liberaPesquisaPersonalizada shows one of them depending on chcPersonalizarPesquisa.
        btnPreencherTabela.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnPreencherTabela.setText("Criar/Reprocessar Folha");
        btnPreencherTabela.setMaximumSize(new java.awt.Dimension(243, 25));
        btnPreencherTabela.setMinimumSize(new java.awt.Dimension(243, 25));
        btnPreencherTabela.setPreferredSize(new java.awt.Dimension(243, 25));
        btnPreencherTabela.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPreencherTabelaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 0);
        pnlAbertura.add(btnPreencherTabela, gridBagConstraints);

        btnAdicionarColaborador.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarColaborador.setText("Adicionar Colaborador");
        btnAdicionarColaborador.setMaximumSize(new java.awt.Dimension(243, 25));
        btnAdicionarColaborador.setMinimumSize(new java.awt.Dimension(243, 25));
        btnAdicionarColaborador.setPreferredSize(new java.awt.Dimension(243, 25));
        btnAdicionarColaborador.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarColaboradorActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 0);
        pnlAbertura.add(btnAdicionarColaborador, gridBagConstraints);

        chcPersonalizarPesquisa.setText("Personalizar Pesquisa Colaborador");
        chcPersonalizarPesquisa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcPersonalizarPesquisaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlAbertura.add(chcPersonalizarPesquisa, gridBagConstraints);

        tabInterligacoes.addTab("Folha de Pagamento", pnlAbertura);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(700, 292));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(700, 292));

        // Empty placeholder model; inicializarTabelaInterligacaoRecisao installs the real model
        // and column model.
        tblInterligacaoRecisao.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{

                },
                new String[]{

                }
        ));
        tblInterligacaoRecisao.setMaximumSize(new java.awt.Dimension(300, 64));
        tblInterligacaoRecisao.setMinimumSize(new java.awt.Dimension(300, 64));
        tblInterligacaoRecisao.setPreferredScrollableViewportSize(new java.awt.Dimension(750, 400));
        jScrollPane2.setViewportView(tblInterligacaoRecisao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlInterFerias.add(jScrollPane2, gridBagConstraints);

        tabInterligacoes.addTab("Interligação Rescisão", pnlInterFerias);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 64;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(6, 5, 0, 0);
        add(tabInterligacoes, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(contatoPanel2, gridBagConstraints);

        contatoLabel4.setText("Periodo Apuração");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        // Leaving the period field runs setarDatas, which only acts in state 2 with a period
        // entered.
        txtPeriodoApuracao.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtPeriodoApuracaoFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtPeriodoApuracao, gridBagConstraints);

        chcBuscarRescisaoComplementar.setText("Buscar Rescisões Complementares dentro do Periodo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 33;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 100.0;
        add(chcBuscarRescisaoComplementar, gridBagConstraints);

        contatoLabel7.setText("Tipo de Cálculo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        cmbTipoPagamentoFolha.setMinimumSize(new java.awt.Dimension(330, 20));
        cmbTipoPagamentoFolha.setName(""); // NOI18N
        cmbTipoPagamentoFolha.setPreferredSize(new java.awt.Dimension(330, 20));
        cmbTipoPagamentoFolha.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbTipoPagamentoFolhaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(cmbTipoPagamentoFolha, gridBagConstraints);

        lblTipoPagamentoFolha.setText("Tipo Pagamento Folha");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        add(lblTipoPagamentoFolha, gridBagConstraints);
    }

    private void txtNumeroFolgasFocusLost(java.awt.event.FocusEvent evt) {
    }

    private void btnPreencherTabelaActionPerformed(java.awt.event.ActionEvent evt) {
        // The fill runs inside a wait thread so the dialog can show its progress while the
        // services are called.
        criarFolhas();
    }

    private void btnAdicionarColaboradorActionPerformed(java.awt.event.ActionEvent evt) {
        adicionarColaborador();
    }

    private void txtPeriodoApuracaoFocusLost(java.awt.event.FocusEvent evt) {
        setarDatas();
    }

    private void cmbTipoCalculoItemStateChanged(java.awt.event.ItemEvent evt) {
        verificarLiberacaoRescisaoComplementar();
    }

    private void chcPersonalizarPesquisaActionPerformed(java.awt.event.ActionEvent evt) {
        liberaPesquisaPersonalizada();
    }

    private void cmbTipoPagamentoFolhaItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * Update timestamp of the loaded record. It is kept here because no field shows it, copied
     * back into the rebuilt object by screenToCurrentObject, and cleared for new records by
     * clearScreen.
     */
    private java.sql.Timestamp dataAtualizacao;

    private void preencherMovimentosFolhas() {
        // Called from the wait thread started by criarFolhas. dadosPreenchidos checks the type,
        // dates, pay date and payment-type rules, and then the selected type's tipoFolha code
        // drives the fill.
        if (dadosPreenchidos()) {
            adicionarColaboradorTipoCalculoFolha(((TipoCalculo) cmbTipoCalculo.getSelectedItem()).getTipoFolha());
        }
    }

    @Override
    public void screenToCurrentObject() {

        // A fresh object is built on every call. For a saved record (an identifier in txtCodigo)
        // the company comes from the previous currentObject, which must then be the loaded
        // AberturaPeriodo. Otherwise the logged company is used.
        AberturaPeriodo vo = new AberturaPeriodo();
        if (txtCodigo.getText() != null && txtCodigo.getText().trim().length() > 0) {
            vo.setIdentificador(new Long(txtCodigo.getText()));
            vo.setEmpresa(((AberturaPeriodo) currentObject).getEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setNumeroFeriados(txtNumeroFeriado.getDouble());
        vo.setNumeroFolgas(txtNumeroFolgas.getDouble());
        vo.setNumeroDiasUteis(txtNumeroDiasUteis.getDouble());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));

        // Expects Ordem to hold a number; in the new-record flow buscarNumeroOrdem fills it when
        // the period is entered.
        vo.setIndice(txtIndice.getInteger().shortValue());
        // The apuração period is stored as its initial date, while start and end come from their
        // own read-only fields.
        vo.setPeriodoApuracao(txtPeriodoApuracao.getInitialDate());
        vo.setDataInicio(txtDataInicial.getDate());
        vo.setDataFinal(txtDataFinal.getDate());
        vo.setDataPagamento(txtDataPagamento.getDate());
        vo.setPercCalculo(txtPercentualCalculo.getDouble());
        vo.setTipoCalculo((TipoCalculo) cmbTipoCalculo.getSelectedItem());
        // Every table row gets its back-reference pointed at this new object, so the movements
        // belong to the record that will be saved.
        vo.setMovimentoFolha(getMovimentoFolha(vo));
        vo.setBuscarRescisaoComplementar(chcBuscarRescisaoComplementar.isSelectedFlag());
        vo.setPersonalizarPesquisa(chcPersonalizarPesquisa.isSelectedFlag());
        vo.setTipoPagamentoFolha((TipoPagamentoFolha) cmbTipoPagamentoFolha.getSelectedItem());

        currentObject = vo;
    }

    /*
     * (non-Javadoc)
     *
     * @see mentor.gui.frame.BasePanel#currentObjectToScreen()
     */
    @Override
    public void currentObjectToScreen() {
        // Does nothing when no object is loaded. Ordem and the company's person name are read
        // unconditionally, so a loaded object needs an index and a company with a person.
        if (currentObject != null) {
            AberturaPeriodo vo = (AberturaPeriodo) currentObject;
            if (vo.getIdentificador() != null) {
                txtCodigo.setText(vo.getIdentificador().toString());
            }
            txtIndice.setInteger(vo.getIndice().intValue());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtPeriodoApuracao.setPeriod(vo.getPeriodoApuracao());
            txtDataInicial.setDate(vo.getDataInicio());
            txtDataFinal.setDate(vo.getDataFinal());
            txtDataPagamento.setDate(vo.getDataPagamento());
            txtPercentualCalculo.setDouble(vo.getPercCalculo());
            cmbTipoCalculo.setSelectedItem(vo.getTipoCalculo());
            // The update timestamp has no field, so it is held aside for the next
            // screenToCurrentObject.
            dataAtualizacao = vo.getDataAtualizacao();
            txtNumeroFeriado.setDouble(vo.getNumeroFeriados());
            txtNumeroFolgas.setDouble(vo.getNumeroFolgas());
            txtNumeroDiasUteis.setDouble(vo.getNumeroDiasUteis());
            // The rows shown are the movements the record already owns.
            tblAberturaColaborador.addRows(vo.getMovimentoFolha(), false);
            chcBuscarRescisaoComplementar.setSelectedFlag(vo.getBuscarRescisaoComplementar());
            chcPersonalizarPesquisa.setSelectedFlag(vo.getPersonalizarPesquisa());
            cmbTipoPagamentoFolha.setSelectedItem(vo.getTipoPagamentoFolha());

            // These run last because button visibility depends on the checkbox just set, and the
            // payment-type lock depends on the rows just added.
            liberaPesquisaPersonalizada();
            enableTipoPagamentoFolha();
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see mentor.gui.frame.BasePanel#clearScreen()
     */
    @Override
    public void clearScreen() {
        // After the base reset, the cadastro date becomes today, the held update timestamp is
        // dropped so a new save does not carry it, and the company name shows the logged company.
        super.clearScreen();

        txtDataCadastro.setDate(new Date());
        dataAtualizacao = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        formaCalculo.clearSelection();
    }

    /*
     * (non-Javadoc)
     *
     * @see mentor.gui.frame.BasePanel#getDAO()
     */
    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getAberturaPeriodoDAO();
    }

    /*
     * (non-Javadoc)
     *
     * @see mentor.gui.frame.BasePanel#isValidBeforeSave()
     */
    @Override
    public boolean isValidBeforeSave() {
        // Checks run in a fixed order and stop at the first failure, focusing the field involved:
        // Ordem not 0; start, end and pay dates present; % Cálculo not zero; a calculation type
        // chosen and not tipoFolha 1; and finally the server-side pay date check. Returns false
        // when screenToCurrentObject produced no object.
        boolean retValue = true;
        AberturaPeriodo vo = (AberturaPeriodo) currentObject;

        if (vo == null) {
            return false;
        }
        if (vo.getIndice().shortValue() == 0) {
            DialogsHelper.showError("Campo Ordem é Obrigatório!");
            txtIndice.requestFocus();
            return false;
        }
        retValue = vo.getDataInicio() != null;
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe a Data Inicial do período aquisitivo!");
            txtDataInicial.requestFocus();
            return false;
        }
        retValue = vo.getDataFinal() != null;
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe a Data Final do período aquisitivo!");
            txtDataFinal.requestFocus();
            return false;
        }
        retValue = vo.getDataPagamento() != null;
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe a Data de Pagamento!");
            txtDataPagamento.requestFocus();
            return false;
        }
        // Reads the field rather than the object; screenToCurrentObject copied the same value into
        // percCalculo. Double.equals against 0.0 rejects an exact zero.
        if (txtPercentualCalculo.getDouble().equals(0.0)) {
            ContatoDialogsHelper.showError("Informe o percentual para Cálculo!");
            txtPercentualCalculo.requestFocus();
            return false;
        }
        retValue = vo.getTipoCalculo() != null;
        if (!retValue) {
            ContatoDialogsHelper.showError("Selecione um Tipo de Cálculo!");
            cmbTipoCalculo.requestFocus();
            return false;
        }
        // The combo is read again; after screenToCurrentObject it holds the same item as
        // vo.getTipoCalculo().
        TipoCalculo tipoCalculo = (TipoCalculo) cmbTipoCalculo.getSelectedItem();
        // Type code 1 is refused; the message shown says it refers to vacations.
        if (tipoCalculo.getTipoFolha().shortValue() == 1) {
            DialogsHelper.showInfo("O tipo de cálculo não pode ser referente a Férias.");
            return false;
        }

        // Placed last because it calls the service, which decides whether the pay date falls
        // within periods of both an INSS table and an IRRF table.
        if (!verificarDataPagamentoEntreIrrfEInss()) {
            DialogsHelper.showError("A data informada para pagamento deve existir em algum período de uma Tabela INSS e Tabela IRRF.");
            txtDataPagamento.requestFocus();
            return false;
        }
        return retValue;
    }

    /**
     * A service failure is logged and treated as false, so the save is refused with the
     * table-coverage message instead of the service error.
     */
    private Boolean verificarDataPagamentoEntreIrrfEInss() {
        Boolean v = false;
        try {
            v = (Boolean) ServiceFactory.getAberturaPeriodoService().execute(this.criarRequest(), "verificarDataPagamentoEntreIrrfEInss");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
        }
        return v;
    }

    /**
     * Only the start date and the pay date are sent to the check.
     */
    private CoreRequestContext criarRequest() {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("periodoInicial", txtDataInicial.getDate());
        request.setAttribute("dataPagamento", txtDataPagamento.getDate());
        return request;
    }

    /*
     * (non-Javadoc)
     *
     * @see mentor.gui.frame.BasePanel#getChavePrimaria()
     */
    @Override
    protected Long getChavePrimaria() {
        return ((AberturaPeriodo) currentObject).getIdentificador();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the period because the dates, day counts and order number are derived
        // from it.
        txtPeriodoApuracao.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Loads the calculation types offered for openings. An empty or failed lookup aborts
        // opening the screen through FrameDependenceException. When variacaoPagamentoFolha is 1
        // the payment types are loaded as well, and an empty list also aborts.
        Collection lista = null;
        String msgTipoCalculo = "Primeiro cadastre os Tipos de Cálculo!";
        try {
            lista = (Collection) ServiceFactory.getAberturaPeriodoService().execute(new CoreRequestContext(), "findTipoCalculoAbertura");
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Cálculo." + e.getMessage());
        }
        if (lista != null && !lista.isEmpty()) {

            // The combo model is built from an array snapshot of the returned list.
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbTipoCalculo.setModel(model);

            if (StaticObjects.getEmpresaRh() != null && StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha() != null
                    && StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha().shortValue() == 1) {
                try {
                    List ret = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoPagamentoFolha());
                    if (ret == null || ret.isEmpty()) {
                        throw new FrameDependenceException("Primeiro cadastre os Tipos de Pagamento Folha!");
                    }
                    cmbTipoPagamentoFolha.setModel(new DefaultComboBoxModel(ret.toArray()));
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    throw new FrameDependenceException("Erro ao pesquisar os Tipos de Pagamento Folha." + ex.getMessage());
                }
            }

        } else {
            throw new FrameDependenceException(msgTipoCalculo);
        }
    }

    // Metodos da tabela de M.F.
    private void inicializarTabelaMovimentoFolhas() {

        // Cells are editable only in state 2 (isAllowAction); otherwise the base model decides.
        // setValueAt only delegates to the base model.
        tblAberturaColaborador.setModel(new AberturaPeriodoTableModel(new ArrayList()) {
            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                if (!isAllowAction()) {
                    return false;
                }
                return super.isCellEditable(rowIndex, columnIndex);
            }

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
            }
        });
        tblAberturaColaborador.setColumnModel(new AberturaPeriodoColumnModel());
        tblAberturaColaborador.setAutoKeyEventListener(true);
        tblAberturaColaborador.setDontController();
        tblAberturaColaborador.setGetOutTableLastCell(false);
        tblAberturaColaborador.setProcessFocusFirstCell(false);

        // A double click opens the selected movement, and a right click shows a popup with the
        // same action. The click count is tested first, so a double right click opens directly.
        tblAberturaColaborador.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    openDialog();
                } else if (evt.getButton() == MouseEvent.BUTTON3) {
                    tblAberturaColaboradorMouseClickedAct(evt);
                }
            }
        });
    }

    /**
     * Public entry that fills the table for a tipoFolha code. After validarComponentes passes, the
     * colaborador service returns the employees for the period, the company and, if enabled, the
     * payment type. Each employee is matched against the current rows with equals: a match is
     * refreshed by updateMovimentoFolha, otherwise a new movement is built, and both go to dados
     * for the table. Service errors are logged and shown, and the payment-type lock is refreshed
     * either way.
     */
    public void adicionarColaboradorTipoCalculoFolha(Short tipoFolha) {
        try {
            if (validarComponentes(tipoFolha)) {
                List colaboradores = new ArrayList();
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("dataFinal", txtDataFinal.getDate());
                request.setAttribute("tipoFolha", tipoFolha);
                request.setAttribute("dataInicial", txtDataInicial.getDate());
                request.setAttribute("dataPagamento", txtDataPagamento.getDate());
                // The start and end company ids are both the logged company, so the query covers
                // only that company.
                request.setAttribute("idEmpresaInicial", StaticObjects.getLogedEmpresa().getIdentificador());
                request.setAttribute("idEmpresaFinal", StaticObjects.getLogedEmpresa().getIdentificador());
                request.setAttribute("buscarRescisaoComplementar", chcBuscarRescisaoComplementar.isSelectedFlag());

                if (StaticObjects.getEmpresaRh() != null && StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha() != null
                        && StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha().shortValue() == 1) {
                    request.setAttribute("tipoPagamentoFolha", cmbTipoPagamentoFolha.getSelectedItem());
                }

                List dados = new ArrayList();
                // exists is reset after each employee so that the next one starts unmatched.
                boolean exists = false;
                colaboradores = (List) ServiceFactory.getColaboradorService().execute(request, "findTipoColaborador");
                int cont = 0;
                int size = colaboradores.size();
                for (Object o : colaboradores) {
                    Colaborador c = (Colaborador) o;
                    for (Object ob : tblAberturaColaborador.getObjects()) {
                        MovimentoFolha vo = (MovimentoFolha) ob;
                        if (c.equals(vo.getColaborador())) {
                            vo = updateMovimentoFolha(vo);
                            dados.add(vo);
                            exists = true;
                            break;
                        }
                    }
                    if (!exists) {
                        System.err.println(c.toString());
                        MovimentoFolha vo = createMovimentoFolha(c);
                        dados.add(vo);
                    }
                    exists = false;
                    cont++;
                    // Progress for the wait dialog, rounded to two places. For the 3rd of 8
                    // employees, 3 * 1.0 / 8 * 100 = 37.5 %. Multiplying by 1.0 first keeps the
                    // division in floating point, and an empty result never enters the loop, so
                    // size is never 0 here.
                    double perc = ContatoFormatUtil.arrredondarNumero((cont * 1.0 / size * 100.0), 2);
                    ThreadExecuteWithWait.setMessage("Buscando Folhas de Pagamento: " + perc + " %.");
                }
                tblAberturaColaborador.repaint();
                tblAberturaColaborador.addRows(dados, false);
                // Termination and vacation linking only act for tipoFolha 0. The termination pass
                // runs first because it replaces a row's item list, and the vacation pass then
                // appends to that list.
                findItensRecisao(dados, tipoFolha);
                if (tipoFolha.equals((short) 0)) {
                    findItensMovimentoFerias(dados);
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }

        enableTipoPagamentoFolha();
    }

    /**
     * The dados parameter is reused to hold the created payroll items. The info dialog and the
     * link table are touched only when at least one item was created, and the table receives only
     * the items whose event code is 1019 (buscarLiquidoRecisao).
     */
    private void findItensRecisao(List dados, Short tipoFolha) throws ExceptionService {
        if (tipoFolha.equals((short) 0)) {
            dados = findItensMovimentoRecisao(dados);
            if (dados != null && !dados.isEmpty()) {
                DialogsHelper.showInfo("As Rescisões em aberto, serão interligadas para a folha.");
                tblInterligacaoRecisao.repaint();
                tblInterligacaoRecisao.addRows(buscarLiquidoRecisao(dados), false);
            }
        }
    }

    /**
     * Builds a movement for an employee. Tax allocation, establishment, cost centre, function,
     * salary type and other defaults are copied from the employee, with status code 1 and not
     * finalized. Day counts are computed only when the eSocial worker category code is not 111.
     * For code 111 only diasMes and the zeroed absence and DSR fields are set.
     */
    private MovimentoFolha createMovimentoFolha(Colaborador c) throws ExceptionService {
        MovimentoFolha vo = new MovimentoFolha();
        System.err.println(c.getNumeroRegistro());
        vo.setColaborador(c);
        vo.setLotacaoTributaria(c.getLotacaoTributaria());
        vo.setEstabelecimento(c.getEstabelecimento());
        vo.setStatusFolha(getStatusFolha((short) 1));
        vo.setFinalizado((short) 0);
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(new Date());
        // The month base is in days or hours depending on the salary type; see calculodiasMes.
        vo.setDiasMes(calculodiasMes(c));
        vo.setDiasFaltosos(0.0);
        vo.setDiasDescontoDSR(0.0);

        if (!c.getEsocCategoriaTrabalhador().getCodigo().equals("111")) {
            vo.setDiasFolgas(this.calcularDiasFolgas(c));
            vo.setDiasFeriados(this.calcularDiasFeriados(c));
            vo.setDiasUteis(this.calcularDiasUteis(c));
            // verificarMesAdmissao returns false for employees admitted before the start date, who
            // get the full-period calculation. Otherwise it has already stored the days from
            // admission to the end date, and calcularDiasTrabalhadosAdmissao only fetches vacation
            // and leave data for that window.
            if (!verificarMesAdmissao(vo)) {
                this.calcularDiasTrabalhados(vo);
            } else {
                this.calcularDiasTrabalhadosAdmissao(vo);
            }
        }

        // This replaces the cadastro date set above with the date shown in the form.
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setNrDepIrrf((short) 0);
        vo.setNrQuota((short) 0);
        vo.setArredondamentoMesSeguinte(c.getGerarArredondamento());
        vo.setCentroCusto(c.getCentroCusto());

        vo.setGerarFinanceiro(c.getGerarFinanceiro());
        vo.setCategoriaSefip(c.getCategoriaSefip());
        vo.setFuncao(c.getFuncao());
        vo.setTipoSalario(c.getTipoSalario());

        // Runs last so that it sees the final worked, rest and holiday counts.
        this.verificarProporcionalidadeDias(vo);
        return vo;
    }

    /**
     * Finalized rows (code 1), such as those linked to a termination, are returned untouched.
     * Others get tax allocation, establishment and every day count recomputed from the current
     * form and employee, and the company reset. The cadastro date ends as the current time because
     * that assignment comes last. Unlike createMovimentoFolha, the admission-month path is not
     * taken here.
     */
    private MovimentoFolha updateMovimentoFolha(MovimentoFolha vo) throws ExceptionService {
        if (!vo.getFinalizado().equals((short) 1)) {
            vo.setLotacaoTributaria(vo.getColaborador().getLotacaoTributaria());
            vo.setEstabelecimento(vo.getColaborador().getEstabelecimento());
            vo.setDiasMes(calculodiasMes(vo.getColaborador()));
            vo.setDiasFaltosos(vo.getDiasFaltosos());
            vo.setDiasDescontoDSR(vo.getDiasDescontoDSR());
            vo.setDiasFolgas(this.calcularDiasFolgas(vo.getColaborador()));
            vo.setDiasFeriados(this.calcularDiasFeriados(vo.getColaborador()));
            vo.setDiasUteis(this.calcularDiasUteis(vo.getColaborador()));
            calcularDiasTrabalhados(vo);

            vo.setDataCadastro(txtDataCadastro.getDate());
            vo.setNrDepIrrf(vo.getNrDepIrrf());
            vo.setNrQuota(vo.getNrQuota());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
            vo.setDataCadastro(new Date());
            vo.setStatusFolha(vo.getStatusFolha());
            vo.setHorasAtestado(vo.getHorasAtestado());
            vo.setHorasFaltas(vo.getHorasFaltas());
            vo.setFinalizado(vo.getFinalizado());
            vo.setFuncao(vo.getFuncao());
            vo.setTipoSalario(vo.getTipoSalario());
            vo.setCentroCusto(vo.getCentroCusto());
        }
        return vo;
    }

    private List<MovimentoFolha> getMovimentoFolha(AberturaPeriodo aberturaPeriodo) {
        // Collects the table rows into a new list, setting each row's opening back-reference to
        // the given object.
        List movimento = new ArrayList();
        for (Object obj : tblAberturaColaborador.getObjects()) {
            MovimentoFolha mov = (MovimentoFolha) obj;
            mov.setAberturaPeriodo(aberturaPeriodo);
            movimento.add(mov);
        }
        return movimento;
    }

    @Override
    public boolean isAllowAction() {
        return this.getCurrentState() == 2;
    }

    /**
     * Returns the month base for a movement. For a salary type whose identifier is 5 the result is
     * in hours: the form's working + holiday + rest days times the daily hours, cut to the days
     * from admission when the employee was admitted on or after the start date. Example: 22 + 1 +
     * 8 = 31 days, admission on day 10 and 8 hours a day give (31 - 10 + 1) * 8 = 176.
     */
    private Double calculodiasMes(Colaborador c) {

        if (c.getTipoSalario().getIdentificador().longValue() == 5L) {
            Double diasMes = this.txtNumeroDiasUteis.getDouble() + this.txtNumeroFeriado.getDouble() + this.txtNumeroFolgas.getDouble();
            Double diaDataAdmissao = DateUtil.dayFromDate(c.getDataAdmissao()).doubleValue();
            if (c.getDataAdmissao().before(txtDataInicial.getDate())) {
                // Admitted before the start date: the whole period, e.g. 31 days * 8 hours = 248.
                Double resultado = (diasMes * c.getHorasTrabDia());
                return resultado.doubleValue();
            } else {
                Double resultado = (diasMes - diaDataAdmissao + 1) * c.getHorasTrabDia();
                return resultado.doubleValue();
            }

        } else if (c.getDataAdmissao().before(txtDataInicial.getDate()) || c.getDataAdmissao().equals(txtDataInicial.getDate())) {
            // Admitted on or before the start date: a flat 30 days, whatever the month's length.
            Double trinta = 30.0;
            return trinta.doubleValue();
        } else {
            // Admitted later: the days from the admission day to the form's total, e.g. 31 - 16 +
            // 1 = 16. The cap at 30 applies when the counts add up to more.
            Double diasMes = this.txtNumeroDiasUteis.getDouble() + this.txtNumeroFeriado.getDouble() + this.txtNumeroFolgas.getDouble();
            Double diaDataAdmssao = DateUtil.dayFromDate(c.getDataAdmissao()).doubleValue();
            Double resultado = diasMes - diaDataAdmssao + 1;
            return ((resultado.doubleValue() > 30.0) ? 30.0 : resultado.doubleValue());
        }
    }

    /**
     * Turns the form's rest count into the movement's unit: for salary type code "5" days times
     * the employee's daily hours (8 rest days at 8 hours = 64), otherwise the plain count. This
     * and the two helpers below test the type's codigo, whereas calculodiasMes tests its
     * identifier.
     */
    private Double calcularDiasFolgas(Colaborador c) {
        if (c.getTipoSalario().getCodigo().equals("5")) {
            return txtNumeroFolgas.getDouble() * c.getHorasTrabDia();
        } else {
            return txtNumeroFolgas.getDouble();
        }
    }

    /**
     * Same rule as calcularDiasFolgas, applied to the holiday count.
     */
    private Double calcularDiasFeriados(Colaborador c) {
        if (c.getTipoSalario().getCodigo().equals("5")) {
            return txtNumeroFeriado.getDouble() * c.getHorasTrabDia();
        } else {
            return txtNumeroFeriado.getDouble();
        }
    }

    private Double calcularDiasUteis(Colaborador c) {
        if (c.getTipoSalario().getCodigo().equals("5")) {
            return txtNumeroDiasUteis.getDouble() * c.getHorasTrabDia();
        } else {
            return txtNumeroDiasUteis.getDouble();
        }
    }

    /**
     * First the vacation and leave services store on the movement the vacation, maternity and
     * other leave days and windows inside the opening's dates. With none of these, worked = month
     * base minus rest minus holidays, e.g. 30 - 8 - 1 = 21. Otherwise the working, rest and
     * holiday days of each window are recounted and subtracted from the whole period's counts.
     */
    private void calcularDiasTrabalhados(MovimentoFolha vo) throws ExceptionService {
        TipoCalculo tipoCalculo = (TipoCalculo) cmbTipoCalculo.getSelectedItem();
        EmpresaRh empresaRh = StaticObjects.getEmpresaRh();
        CoreServiceFactory.getServiceFeriasColaborador().execute(CoreRequestContext.newInstance().setAttribute("DATA_INICIO_ABERTURA", txtDataInicial.getDate()).setAttribute("MOVIMENTO_FOLHA", vo).setAttribute("DATA_FINAL_ABERTURA", txtDataFinal.getDate()).setAttribute("TIPO_FOLHA", tipoCalculo.getTipoFolha()).setAttribute("EMPRESA_RH", empresaRh), "findDiasTrabalhadoFerias");
        // Maternity leave is looked up except for tipoFolha 4 and for movements whose status code
        // is 13 or 14.
        if (!tipoCalculo.getTipoFolha().equals((short) 4) && !vo.getStatusFolha().getCodigo().equals((short) 13) && !vo.getStatusFolha().getCodigo().equals((short) 14)) {
            CoreServiceFactory.getServiceAfastamentoColaborador().execute(CoreRequestContext.newInstance().setAttribute("MOVIMENTO_FOLHA", vo).setAttribute("DATA_INICIO", txtDataInicial.getDate()).setAttribute("DATA_FINAL", txtDataFinal.getDate()), "findDiasAfastamentosMaternidade");
        }
        CoreServiceFactory.getServiceAfastamentoColaborador().execute(CoreRequestContext.newInstance().setAttribute("MOVIMENTO_FOLHA", vo).setAttribute("DATA_INICIO", txtDataInicial.getDate()).setAttribute("DATA_FINAL", txtDataFinal.getDate()).setAttribute("TIPO_FOLHA", tipoCalculo.getTipoFolha()), "findDiasAfastados");
        // The three day totals filled by the services above decide the branch; all three must be
        // zero for the plain subtraction.
        if (vo.getDiasFerias().doubleValue() == 0.0 && vo.getDiasAfastamentoMaternidade().doubleValue() == 0.0 && vo.getDiasAfastamentos().doubleValue() == 0.0) {
            vo.setDiasTrabalhados(vo.getDiasMes() - vo.getDiasFolgas() - vo.getDiasFeriados());

        } else {
            Double folgasFerias = 0.0;
            Double feriadosFerias = 0.0;
            Double uteisFerias = 0.0;
            Double folgasSegundaFerias = 0.0;
            Double feriadoSegundaFerias = 0.0;
            Double uteisSegundaFerias = 0.0;

            Double folgasAfastamento = 0.0;
            Double feriadosAfastamento = 0.0;
            Double uteisAfastamento = 0.0;
            Double folgasSegundoAfastamento = 0.0;
            Double feriadosSegundoAfastamento = 0.0;
            Double uteisSegundoAfastamento = 0.0;

            Double folgasMaternidade = 0.0;
            Double feriadosMaternidade = 0.0;
            Double uteisMaternidade = 0.0;

            Double folgasMes = 0.0;
            Double feriadosMes = 0.0;
            Double uteisMes = 0.0;

            // A window is counted with findDiasPeriodoApuracao only when both of its ends are set;
            // otherwise it contributes zero.
            if (vo.getDataInicialFerias() != null && vo.getDataFinalFerias() != null) {
                HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialFerias(), vo.getDataFinalFerias(), StaticObjects.getLogedEmpresa().getIdentificador(), vo.getColaborador().toString());
                folgasFerias = (Double) hash.get("DIAS_FOLGA");
                uteisFerias = (Double) hash.get("DIAS_UTEIS");
                feriadosFerias = (Double) hash.get("DIAS_FERIADOS");
            }
            if (vo.getDataInicialSegundaFerias() != null && vo.getDataFinalSegundaFerias() != null) {
                HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialSegundaFerias(), vo.getDataFinalSegundaFerias(), StaticObjects.getLogedEmpresa().getIdentificador(), vo.getColaborador().toString());
                folgasSegundaFerias = (Double) hash.get("DIAS_FOLGA");
                uteisSegundaFerias = (Double) hash.get("DIAS_UTEIS");
                feriadoSegundaFerias = (Double) hash.get("DIAS_FERIADOS");
            }
            if (vo.getDataInicialAfastamento() != null && vo.getDataFinalAfastamento() != null) {
                HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialAfastamento(), vo.getDataFinalAfastamento(), StaticObjects.getLogedEmpresa().getIdentificador(), vo.getColaborador().toString());
                folgasAfastamento = (Double) hash.get("DIAS_FOLGA");
                uteisAfastamento = (Double) hash.get("DIAS_UTEIS");
                feriadosAfastamento = (Double) hash.get("DIAS_FERIADOS");
            }
            if (vo.getDataInicialSegundoAfastamento() != null && vo.getDataFinalSegundoAfastamento() != null) {
                HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialSegundoAfastamento(), vo.getDataFinalSegundoAfastamento(), StaticObjects.getLogedEmpresa().getIdentificador(), vo.getColaborador().toString());

                folgasSegundoAfastamento = (Double) hash.get("DIAS_FOLGA");
                uteisSegundoAfastamento = (Double) hash.get("DIAS_UTEIS");
                feriadosSegundoAfastamento = (Double) hash.get("DIAS_FERIADOS");
            }
            // A maternity window that starts and ends on the same date is not counted.
            if (vo.getDataInicialMaternidade() != null && vo.getDataFinalMaternidade() != null
                    && !vo.getDataInicialMaternidade().equals(vo.getDataFinalMaternidade())) {
                HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialMaternidade(), vo.getDataFinalMaternidade(), StaticObjects.getLogedEmpresa().getIdentificador(), vo.getColaborador().toString());
                folgasMaternidade = (Double) hash.get("DIAS_FOLGA");
                uteisMaternidade = (Double) hash.get("DIAS_UTEIS");
                feriadosMaternidade = (Double) hash.get("DIAS_FERIADOS");
            }

            // Counts for the whole opening; the window counts are taken away from these.
            HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(txtDataInicial.getDate(), txtDataFinal.getDate(), StaticObjects.getLogedEmpresa().getIdentificador(), vo.getColaborador().toString());

            folgasMes = (Double) hash.get("DIAS_FOLGA");
            uteisMes = (Double) hash.get("DIAS_UTEIS");
            feriadosMes = (Double) hash.get("DIAS_FERIADOS");

            // Example: 22 working days in the month, 10 in a vacation window and 0 elsewhere leave
            // 12.
            Double diasFolgas = folgasMes - (folgasFerias + folgasAfastamento + folgasMaternidade + folgasSegundaFerias + folgasSegundoAfastamento);
            Double diasUteis = uteisMes - (uteisFerias + uteisAfastamento + uteisMaternidade + uteisSegundaFerias + uteisSegundoAfastamento);
            Double diasFeriados = feriadosMes - (feriadosFerias + feriadosMaternidade + feriadosAfastamento + feriadoSegundaFerias + feriadosSegundoAfastamento);

            // Salary type code "1" keeps days; any other code gets hours, e.g. 12 days * 8 = 96.
            if (vo.getColaborador().getTipoSalario().getCodigo().equals("1")) {
                vo.setDiasTrabalhados(diasUteis);
                vo.setDiasFolgas(diasFolgas);
                vo.setDiasFeriados(diasFeriados);
            } else {
                vo.setDiasTrabalhados(diasUteis * vo.getColaborador().getHorasTrabDia());
                vo.setDiasFolgas(diasFolgas * vo.getColaborador().getHorasTrabDia());
                vo.setDiasFeriados(diasFeriados * vo.getColaborador().getHorasTrabDia());
            }
        }
    }

    /**
     * Checks that the start date, end date, index and type are present, plus the payment type when
     * variacaoPagamentoFolha is 1, and then checks consistency and asks for confirmations. Returns
     * false on the first failure or when the user answers 1 to a question; every question here
     * treats 1 as refusal.
     */
    private Boolean validarComponentes(Short tipoFolha) throws ExceptionService {

        if (txtDataInicial.getDate() == null) {
            DialogsHelper.showError(" Informe a Data Inicial do Periodo.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (txtDataFinal.getDate() == null) {
            DialogsHelper.showError(" Informe a Data Final do Periodo.");
            txtDataFinal.requestFocus();
            return false;
        }
        if (txtIndice.getInteger() == null) {
            DialogsHelper.showError(" Informe o Indice da Folha. ");
            txtIndice.requestFocus();
            return false;
        }
        if (cmbTipoCalculo.getSelectedItem() == null) {
            DialogsHelper.showError(" Informe o tipo de calculo.");
            cmbTipoCalculo.requestFocus();
            return false;
        }

        if (StaticObjects.getEmpresaRh() != null && StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha() != null
                && StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha().shortValue() == 1) {
            if (cmbTipoPagamentoFolha.getSelectedItem() == null) {
                DialogsHelper.showError(" Informe o Tipo Pagamento Folha.");
                cmbTipoPagamentoFolha.requestFocus();
                return false;
            }
        }

        // For tipoFolha 0, the form's working + holiday + rest days must equal the end date's day
        // of month. The sum is truncated with intValue, so 22 + 1 + 8 = 31 passes for a period
        // ending on the 31st, while 30.5 compares as 30.
        Integer diaFinal = DateUtil.dayFromDate(txtDataFinal.getDate());
        Double totalDiaInformado = txtNumeroDiasUteis.getDouble() + txtNumeroFeriado.getDouble() + txtNumeroFolgas.getDouble();

        if (!diaFinal.equals(totalDiaInformado.intValue()) && tipoFolha.equals((short) 0)) {
            DialogsHelper.showError("Dias Uteis, folgas e feriados está diferente do Total de dia do mês.");
            return false;
        }
        // The years of the start, end and pay dates are compared with the cadastro date's year; a
        // mismatch only asks for confirmation.
        Integer anoAberturaFinal = DateUtil.yearFromDate(txtDataFinal.getDate());
        Integer anoAberturaInicial = DateUtil.yearFromDate(txtDataInicial.getDate());
        Integer anoPagamento = DateUtil.yearFromDate(txtDataPagamento.getDate());
        Integer anoCadastro = DateUtil.yearFromDate(txtDataCadastro.getDate());
        if (!anoAberturaFinal.equals(anoCadastro) || !anoAberturaInicial.equals(anoCadastro)) {
            int ret = DialogsHelper.showQuestion("Data da Abertura, está diferente da data atual. Deseja Continuar?");
            if (ret == 1) {
                return false;
            }
        }
        if (!anoPagamento.equals(anoCadastro)) {
            int ret = DialogsHelper.showQuestion("Data do Pagamento, está diferente da data atual. Deseja Continuar?");
            if (ret == 1) {
                return false;
            }
        }
        // For tipoFolha 6, the service looks for a payroll in the same competence; a result of 0
        // leads to a question about the SEFIP option.
        if (tipoFolha.equals((short) 6)) {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("periodoApuracao", txtPeriodoApuracao.getInitialDate());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());

            Integer retorno = (Integer) CoreServiceFactory.getServiceMovimentoFolha().execute(r, "validarFolhaComplementarPagamento");
            if (retorno.equals(0)) {
                String resposta = "  Não existe Folha de Pagamento na mesma competencia da Folha Complementar.\n"
                        + "  Ao criar o Aquivo SEFIP da Folha de Pagamento, no Mentor, a opção de acertar Folha para a SEFIP devera estar marcada.\n "
                        + "Deseja continuar? ";
                Integer ret = DialogsHelper.showQuestion(resposta);
                if (ret == 1) {
                    return false;
                }
            }
        }

        // For tipoFolha 0, a result of 1 means a payroll already exists for the period, and the
        // user may still continue.
        if (tipoFolha.equals((short) 0)) {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("periodoApuracao", txtPeriodoApuracao.getInitialDate());
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            Integer retorno = (Integer) CoreServiceFactory.getServiceMovimentoFolha().execute(request, "validarExistenciaFolhaPagamento");
            if (retorno.equals(1)) {
                String resposta = "  Para o Periodo informado já existe uma Folha de Pagamento. \n  Deseja continuar? ";
                Integer ret = DialogsHelper.showQuestion(resposta);
                if (ret == 1) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void newAction() throws ExceptionService {
        // New records start with a 100 % calculation and the rescission checkbox disabled until a
        // type-6 calculation is chosen.
        txtPercentualCalculo.setDouble(100.0);
        chcBuscarRescisaoComplementar.setEnabled(false);
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Payrolls are calculated on the current object before the base save so the saved
        // movements carry the results. A save error mentioning UNQ1_ABERTURA_PERIODO becomes a
        // duplicate-index message with focus on Ordem. Other errors are rethrown unchanged.
        try {
            calcularFolhas();
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_ABERTURA_PERIODO")) {
                txtIndice.requestFocus();
                throw new ExceptionService("Já existe um mesmo índice cadastrado neste período!");
            } else {
                throw ex;
            }
        }
    }

    private void tblAberturaColaboradorMouseClickedAct(MouseEvent event) {
        // A new popup is built on each right click, at the click position, with one item that
        // opens the selected movement.
        JPopupMenu j = new JPopupMenu();
        JMenuItem jm = new JMenuItem("Ver Movimento Folha");
        jm.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                openDialog();
            }
        });
        j.add(jm);
        j.show(tblAberturaColaborador, event.getX(), event.getY());

    }

    private void openDialog() {
        // Does nothing in state 1 or with no selection. Otherwise it navigates to
        // MovimentoFolhaFrame with the movement loaded and state 0.
        if (this.getCurrentState() != 1 && tblAberturaColaborador.getSelectedObject() != null) {
            MovimentoFolha m = (MovimentoFolha) tblAberturaColaborador.getSelectedObject();
            MenuDispatcher.gotToResource(new LinkClass(MovimentoFolhaFrame.class).setCurrentObject(m).setState(0));
        }
    }

    /**
     * Lighter check before filling: the type, both dates and the pay date, plus the payment type
     * and its month rule when variacaoPagamentoFolha is 1. Messages are shown, but no field is
     * focused.
     */
    private boolean dadosPreenchidos() {
        if (this.cmbTipoCalculo.getSelectedItem() == null) {
            DialogsHelper.showError("Abertura sem Tipo de Calculo selecionado.");
            return false;
        }
        if ((this.txtDataInicial.getDate() == null) || (this.txtDataFinal.getDate() == null)) {
            DialogsHelper.showError("Preencha as Datas do Periodo.");
            return false;
        } else {
            if (txtDataPagamento.getDate() == null) {
                DialogsHelper.showError("Primeiro, preencha a data de Pagamento.");
                return false;
            }

            if (StaticObjects.getEmpresaRh() != null && StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha() != null
                    && StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha().shortValue() == 1) {
                if (cmbTipoPagamentoFolha.getSelectedItem() == null) {
                    DialogsHelper.showError("Primeiro informe o Tipo Pagamento Folha.");
                    return false;
                }

                // Payment kind 1 needs the pay month after the end month. Months are compared as
                // year * 12 + month from java.util.Date. A February pay date against a January end
                // in the same year gives one more and passes; the same month is rejected.
                if (((TipoPagamentoFolha) cmbTipoPagamentoFolha.getSelectedItem()).getTipoPagamento().equals((short) 1)
                        && (txtDataPagamento.getDate().getYear() * 12 + txtDataPagamento.getDate().getMonth())
                        <= (txtDataFinal.getDate().getYear() * 12 + txtDataFinal.getDate().getMonth())) {
                    DialogsHelper.showError("O Tipo Pagamento Folha não permite que o mês de pagamento esteja entre o periodo de abertura, o mesmo deverá ser posterior.");
                    return false;
                }

                // Payment kind 0 needs the pay month to equal the end month. Only getMonth is
                // compared, so the year is not checked here.
                if (((TipoPagamentoFolha) cmbTipoPagamentoFolha.getSelectedItem()).getTipoPagamento().equals((short) 0)
                        && txtDataPagamento.getDate().getMonth() != txtDataFinal.getDate().getMonth()) {
                    DialogsHelper.showError("O Tipo Pagamento Folha não permite que o mês de pagamento seja posterior ao periodo de abertura!");
                    return false;
                }
            }

            return true;
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        // Editing is refused when the RH setting liberacaoEdicaoAbertura is 0. A refusal or a
        // declined question resets the panel components through manageComponentsState and reloads
        // the screen from currentObject. Two confirmations follow, then the movement service
        // checks for a closing or INSS apuração on this opening, and a block throws.
        if (StaticObjects.getEmpresaRh().getLiberacaoEdicaoAbertura().equals((short) 0)) {
            DialogsHelper.showError("Operação não permitida");
            ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 0, 2);
            callCurrentObjectToScreen();
        } else {
            int resposta = DialogsHelper.showQuestion("Existem opções no recurso de Movimento Folha que facilitam o processo . Deseja Continuar?");
            if (resposta == 1) {
                DialogsHelper.showError("Operação Cancelada");
                ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 0, 2);
                callCurrentObjectToScreen();
            } else {
                resposta = DialogsHelper.showQuestion("O processo de Editar e salvar a Abertura de Periodo irá recalcular os folhas não Finalizadas. Deseja Continuar?");
                if (resposta == 1) {
                    DialogsHelper.showError("Operação Cancelada");
                    ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 0, 2);
                    callCurrentObjectToScreen();
                } else {
                    Boolean achou = false;
                    AberturaPeriodo vo = (AberturaPeriodo) currentObject;
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("abertura", vo);
                    achou = (Boolean) ServiceFactory.getMovimentoFolhaService().execute(r, "verificarBloqueioAbPeriodo");

                    if (achou) {
                        throw new ExceptionService("Não é Possivel Editar, existe um fechamento ou apuração de Inss para está abertura !");
                    } else {
                        // Once editing is allowed, the period and the custom-search option are
                        // locked so the dates and the way rows were chosen stay as they were; the
                        // payment-type lock follows the rows.
                        txtPeriodoApuracao.setEnabled(false);
                        chcPersonalizarPesquisa.setEnabled(false);
                        enableTipoPagamentoFolha();
                    }
                }

            }
        }
    }

    /**
     * For each movement, the service returns termination items within the opening's dates. The
     * items kept by setarItensMovimentosRescisoes become the movement's whole item list, and the
     * movement is marked status code 3, finalized and without carry-over rounding, so
     * updateMovimentoFolha later leaves it alone. Returns every created item across all movements.
     */
    private List findItensMovimentoRecisao(List dados) throws ExceptionService {
        List itensMovimentoFolha = new ArrayList();
        for (Object obj : dados) {
            MovimentoFolha mov = (MovimentoFolha) obj;
            List itens = (List) ServiceFactory.getAberturaPeriodoService().execute(CoreRequestContext.newInstance().setAttribute("movimentoFolha", mov).setAttribute("dataInicial", txtDataInicial.getDate()).setAttribute("dataFinal", txtDataFinal.getDate()), "findItemMovRecisao");

            List itensF = this.setarItensMovimentosRescisoes(itens);
            if (itensF != null && !itensF.isEmpty()) {
                for (Object ob : itensF) {
                    ItemMovimentoFolha item = (ItemMovimentoFolha) ob;
                    item.setMovimentoFolha(mov);
                    itensMovimentoFolha.add(item);
                }
                mov.setItensMovimentoFolha(itensF);
                mov.setStatusFolha(getStatusFolha((short) 3));
                mov.setFinalizado((short) 1);
                mov.setArredondamentoMesSeguinte((short) 0);

                // setar data afastamento e tipo de afastamento.
                ItemMovimentoRescisao ir = (ItemMovimentoRescisao) itens.get(0);
                // itens has at least one element here, since a non-empty converted list only comes
                // from a non-empty input. The first item's termination supplies the leave date and
                // the termination type's description.
                mov.setDataAfastamento(ir.getRecisao().getDataAfastamento());
                mov.setTipoAfastamento(ir.getRecisao().getCadastroRecisao().getRecisao().getDescricao());
            }
        }
        return itensMovimentoFolha;
    }

    /**
     * For each movement, the items of the holidays enjoyed in the period and not yet in a sheet
     * become payroll items, kept at the values the holidays paid; the sheet's calculation gives
     * the holidays' IRRF (CalculoEventoUtilities.calcularIrrfItensFerias).
     */
    private void findItensMovimentoFerias(List dados) throws ExceptionService {
        for (Object obj : dados) {
            MovimentoFolha mov = (MovimentoFolha) obj;
            List itens = (List) ServiceFactory.getAberturaPeriodoService().execute(CoreRequestContext.newInstance().setAttribute("movimentoFolha", mov).setAttribute("dataInicial", txtDataInicial.getDate()).setAttribute("dataFinal", txtDataFinal.getDate()), "findItemMovFerias");
            // Items are appended to the movement's existing list; for a termination row that is
            // the list set by findItensMovimentoRecisao.
            for (Object ob : setarItensMovimentosFerias(itens)) {
                ((ItemMovimentoFolha) ob).setMovimentoFolha(mov);
                mov.getItensMovimentoFolha().add((ItemMovimentoFolha) ob);
            }
        }
    }

    /**
     * Each holiday item of a positive value is linked to its new payroll item (ItemFeriasFolha);
     * the holidays are linked to the first of their payroll items.
     */
    private List setarItensMovimentosFerias(List itens) {
        List itensFolhas = new ArrayList();
        for (Object obj : itens) {
            ItemMovimentoFerias itemFerias = (ItemMovimentoFerias) obj;
            // Zero and negative values are skipped here, whereas termination items of value 0 are
            // kept. Items are flagged informarValor 1 and geraFeriDecRec 1.
            if (itemFerias.getValor() > 0) {
                ItemMovimentoFolha item = new ItemMovimentoFolha();
                item.setValor(itemFerias.getValor());
                item.setReferencia(itemFerias.getReferencia());
                item.setInformarValor((short) 1);
                item.setGeraFeriDecRec((short) 1);
                item.setEventoColaborador(itemFerias.getEventoColaborador());
                item.setItemFeriasFolha(new ItemFeriasFolha());
                item.getItemFeriasFolha().setItemFerias(itemFerias);
                itensFolhas.add(item);
                if (itemFerias.getFerias().getItemMovimentoFolha() == null) {
                    itemFerias.getFerias().setItemMovimentoFolha(item);
                }
            }
        }
        return itensFolhas;
    }

    private void inicializarTabelaInterligacaoRecisao() {
        // A read-write table using the AbPeriodo models; rows reach it only through
        // findItensRecisao.
        tblInterligacaoRecisao.setModel(new AbPeriodoFeriasTableModel(new ArrayList()));
        tblInterligacaoRecisao.setAutoKeyEventListener(true);
        tblInterligacaoRecisao.setReadWrite();
        tblInterligacaoRecisao.setColumnModel(new AbPeriodoColumnModel());
    }

    /**
     * Keeps the items whose collaborator event's calculation event has code 1019. Other items stay
     * on their movements but are not listed.
     */
    private List buscarLiquidoRecisao(List dados) throws ExceptionService {
        List itemLiquido = new ArrayList();
        for (Object obj : dados) {
            ItemMovimentoFolha item = (ItemMovimentoFolha) obj;
            if (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(1019L)) {
                itemLiquido.add(item);
            }
        }
        return itemLiquido;
    }

    /**
     * Converts each termination item with a value of zero or more into a payroll item marked
     * geraFeriDecRec 3. The two are linked both ways (itemMovRescisao on the new item, itemOrigem
     * on the termination item), and the termination item is flagged lançado 1. Negative values are
     * dropped.
     */
    private List setarItensMovimentosRescisoes(List itens) {
        List itensFolhas = new ArrayList();
        for (Object obj : itens) {
            ItemMovimentoRescisao itemRescisao = (ItemMovimentoRescisao) obj;
            if (itemRescisao.getValor() >= 0) {
                ItemMovimentoFolha item = new ItemMovimentoFolha();
                item.setValor(((ItemMovimentoRescisao) itemRescisao).getValor());
                item.setReferencia(((ItemMovimentoRescisao) itemRescisao).getReferencia());
                item.setInformarValor(((ItemMovimentoRescisao) itemRescisao).getInformarValor());
                item.setGeraFeriDecRec((short) 3);
                item.setEventoColaborador(((ItemMovimentoRescisao) itemRescisao).getEventoColaborador());
                item.setItemMovRescisao((ItemMovimentoRescisao) itemRescisao);
                itensFolhas.add(item);
                ((ItemMovimentoRescisao) itemRescisao).setItemOrigem(item);
                ((ItemMovimentoRescisao) itemRescisao).setLancado((short) 1);
            }
        }
        return itensFolhas;
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Asks for confirmation, where answer 1 cancels, then refuses when the opening is blocked.
        // Before the base delete, each movement is cleaned through services: movements with status
        // code 3 lose their termination items, openings whose tipoFolha is 5 or 2 go through
        // deletarItensDecimoTerceiro, and employees whose type identifier is 1 go through
        // deletarFolhaComRpa.
        int resposta = DialogsHelper.showQuestion("Antes de Efetuar Está Operação, Entre em Contato com o Suporte Tecnico. Deseja Continuar?");
        if (resposta == 1) {
            DialogsHelper.showError("Operação Cancelada");
        } else {

            AberturaPeriodo ab = (AberturaPeriodo) currentObject;
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("abertura", ab);
            boolean achou = (Boolean) ServiceFactory.getMovimentoFolhaService().execute(r, "verificarBloqueioAbPeriodo");
            if (achou) {
                throw new ExceptionService("Não é Possivel Deletar, existe um fechamento ou apuração de Inss para está abertura !");
            } else {
                for (Object obj : ab.getMovimentoFolha()) {
                    MovimentoFolha vo = (MovimentoFolha) obj;
                    if (vo.getStatusFolha().getCodigo().equals((short) 3)) {
                        // The service result replaces vo, so the following steps work on the
                        // returned movement.
                        vo = (MovimentoFolha) ServiceFactory.getMovimentoFolhaService().execute(CoreRequestContext.newInstance().setAttribute("movimentoFolha", vo), "deletarItensRecisao");
                    }
                    if ((vo.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 5)) || (vo.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 2))) {
                        vo = (MovimentoFolha) ServiceFactory.getMovimentoFolhaService().execute(CoreRequestContext.newInstance().setAttribute("movimento", vo), "deletarItensDecimoTerceiro");
                    }
                    Long tipoColaborador = vo.getColaborador().getTipoColaborador().getIdentificador();
                    if ((tipoColaborador.equals(1L)) || (tipoColaborador.equals(1L))) {
                        ServiceFactory.getServiceGeracaoReciboRPA().execute(CoreRequestContext.newInstance().setAttribute("colaborador", vo.getColaborador()).setAttribute("dataInicio", vo.getAberturaPeriodo().getDataInicio()), "deletarFolhaComRpa");
                    }
                }
                super.deleteAction();
            }
        }
    }

    private void criarFolhas() {
        // The fill runs in ThreadExecuteWithWait with a wait message, which
        // adicionarColaboradorTipoCalculoFolha then updates with its progress.
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                preencherMovimentosFolhas();
            }
        };
        ThreadExecuteWithWait.execute(e, "Buscando as Folhas de Pagamento...!");
    }

    /**
     * Manual alternative to the query fill. When variacaoPagamentoFolha is 1, the finder is
     * restricted to employees whose payment type kind equals the selected one. Employees already
     * in the table are skipped, with one warning for all of them. The rest get new movements
     * through createMovimentoFolha, so the dates and counts must already be filled. No termination
     * or vacation linking is done here.
     */
    private void adicionarColaborador() {
        try {
            List<BaseFilter> restrictions = new ArrayList();

            if (StaticObjects.getEmpresaRh() != null && StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha() != null
                    && StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha().shortValue() == 1) {
                if (cmbTipoPagamentoFolha.getSelectedItem() == null) {
                    DialogsHelper.showError("Primeiro informe o Tipo Pagamento Folha!");
                    cmbTipoPagamentoFolha.requestFocus();
                    return;
                }

                restrictions.add(new BaseFilter("tipoPagamentoFolha.tipoPagamento", BaseEnumCriteria.EQUAL, ((TipoPagamentoFolha) cmbTipoPagamentoFolha.getSelectedItem()).getTipoPagamento()));
            }

            // The user is told that dismissal and leave are not checked for this search.
            DialogsHelper.showInfo("Ao utilizar a opção de Adicionar Colaborador, o sistema irá permitir a busca de TODOS os colaboradores cadastrados no sistema.\n"
                    + "  Não será validado se houve Demissão e/ou Afastamentos");
            List colaboradores = new ArrayList();
            List movsFolhas = new ArrayList();
            // The finder lets the user pick employees; an empty pick adds nothing, but the
            // payment-type lock is still refreshed.
            colaboradores = FinderFrame.find(DAOFactory.getInstance().getColaboradorDAO(), restrictions);
            boolean achou = false;
            boolean msg = false;
            for (Object obj : colaboradores) {
                Colaborador c = (Colaborador) obj;
                for (Object objs : tblAberturaColaborador.getObjects()) {
                    MovimentoFolha mov = (MovimentoFolha) objs;
                    if (mov.getColaborador().equals(c)) {
                        achou = true;
                        msg = true;
                        break;
                    }
                }
                if (!achou) {
                    MovimentoFolha m = createMovimentoFolha(c);
                    movsFolhas.add(m);
                }
                achou = false;
            }
            if (msg) {
                DialogsHelper.showError(" Alguns Colaboradores já estão na Tabela.");
            }
            tblAberturaColaborador.addRows(movsFolhas, true);
        } catch (ExceptionService ex) {
            // Errors are logged and shown to the user.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        enableTipoPagamentoFolha();
    }

    @Override
    public void print() throws ExceptionService {
        // Opens the conference report in the shared report frame, sized 1700 by 700 and centred on
        // screen.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("RELATORIO CONFERENCIA DE FOLHA", new RelatorioConferenciaFolhaFrame());
        relatorio.setTitle("RELATORIO CONFERENCIA DE FOLHA");
        relatorio.setSize(1700, 700);
        relatorio.setLocationRelativeTo(null);
        relatorio.setVisible(true);
    }

    @Override
    public List getOptions() {
        // Option ids must match processOption. Option 4 is offered only when the RH settings hold
        // a time-sheet spreadsheet file, which gerarPlanilha checks again.
        List<OptionMenu> options = new ArrayList();
        options.add(OptionMenu.newInstance().setIdOption(0).setTexto("Gerar planilha Eventos"));
        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Importar planilha Eventos"));
        options.add(OptionMenu.newInstance().setIdOption(2).setTexto("Importar Convenio"));
        options.add(OptionMenu.newInstance().setIdOption(3).setTexto("Criar Planilha Avulsa"));

        if (StaticObjects.getEmpresaRh().getArquivoPlanilhaPonto() != null) {
            options.add(OptionMenu.newInstance().setIdOption(4).setTexto("Gerar Planilha Ponto"));
        }
        options.add(OptionMenu.newInstance().setIdOption(5).setTexto("Atualizar Beneficios"));
        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Dispatches by option id; an id without a branch does nothing.
        if (option.getIdOption() == 0) {
            gerarPlanilhaExcelEventosModelo();
        } else
        if (option.getIdOption() == 1) {
            importarPlanilhaExcelEventosModelo();
        } else
        if (option.getIdOption() == 2) {
            importarConvenio();
        } else
        if (option.getIdOption() == 3) {
            criarPlanilhaAvulsa();
        } else
        if (option.getIdOption() == 4) {
            gerarPlanilhaPonto();
        } else
        if (option.getIdOption() == 5) {
            atualizarBeneficio();
        }

    }

    /**
     * Runs in a wait thread. The files are chosen first. The import then needs state 0, a loaded
     * opening that the movement service does not report as blocked, at least one file and a chosen
     * spreadsheet model. Any exception is logged and shown.
     */
    private void importarPlanilhaExcelEventosModelo() {
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {

                    List<File> arquivos = ContatoFileChooserUtilities.getFiles(new FileFilter() {

                        @Override
                        public boolean accept(File f) {
                            // Directories are accepted so the chooser can navigate; files must
                            // have a name ending in xls or xlsx, in any letter case.
                            return f.isDirectory() || f.getName().toLowerCase().endsWith("xls") || f.getName().toLowerCase().endsWith("xlsx");
                        }

                        @Override
                        public String getDescription() {
                            return "Planilhas Excel";
                        }
                    });

                    if (getCurrentState() != 0) {
                        DialogsHelper.showWarning("Antes de importar, favor confirmar seu trabalho atual na tela!");
                        return;
                    }

                    if (currentObject == null) {
                        DialogsHelper.showWarning("Primeiro, selecione uma Abertura de Período");
                        return;
                    }
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("abertura", (AberturaPeriodo) currentObject);
                    // A blocked opening aborts through an exception, which the catch below turns
                    // into an error dialog.
                    Boolean achou = (Boolean) ServiceFactory.getMovimentoFolhaService().execute(r, "verificarBloqueioAbPeriodo");
                    if (achou) {
                        throw new ExceptionService("Não é Possivel Editar, Abertura Periodo já se encontra Fechada !");
                    }

                    if ((arquivos == null) || arquivos.isEmpty()) {
                        DialogsHelper.showWarning("Primeiro, selecione os arquivos para importar!");
                        return;
                    }

                    // Every saved spreadsheet model is offered, and an empty list stops the import
                    // with a hint.
                    List modelos = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOConfPlanilhaExcelEventos());

                    if (modelos.isEmpty()) {
                        DialogsHelper.showInfo("Primeiro cadastre um modelo de planilha de eventos");
                        return;
                    }

                    ConfPlanilhaExcelEventos conf = (ConfPlanilhaExcelEventos) DialogsHelper.showInputDialog("Selecione um modelo.", "Selecione um modelo.", modelos.toArray());

                    if (conf == null) {
                        DialogsHelper.showInfo("Selecione um modelo de planilha de eventos");
                        return;
                    }

                    doImport(arquivos, conf, getColaboradores());
                    DialogsHelper.showInfo("Planilhas importadas com sucesso, confira os lançamentos pela Listagem de Proventos e Descontos!");

                    // Resets through the base clearScreen, skipping this class's override, which
                    // would fill in today's date and the company name.
                    clearScreenSobrescrito();

                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };

        ThreadExecuteWithWait.execute(e, "Importando Planilha de Multiplos Eventos...!");
    }

    private void clearScreenSobrescrito() {
        super.clearScreen();
    }

    /**
     * Two service steps: lerPlanilhasCotacaoModelo reads the files with the model and the
     * opening's employees into a list of maps, then importarPlanilhaMultiplosEventos applies them
     * to the opening with the RH settings. Its result becomes currentObject.
     */
    private void doImport(List<File> arquivos, ConfPlanilhaExcelEventos conf, List<Colaborador> colaboradores) throws Exception {
        AberturaPeriodo aberturaPeriodo = (AberturaPeriodo) currentObject;

        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("files", arquivos);
        cq.setAttribute("modeloPlanilha", conf);
        cq.setAttribute("colaboradores", colaboradores);
        List<HashMap> dados = (List<HashMap>) ServiceFactory.getServiceAberturaPeriodo().execute(cq, "lerPlanilhasCotacaoModelo");

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("maps", dados);
        r.setAttribute("aberturaPeriodo", aberturaPeriodo);
        r.setAttribute("empresaRh", StaticObjects.getEmpresaRh());

        currentObject = ServiceFactory.getServiceLancamentoExcelFolha().execute(r, "importarPlanilhaMultiplosEventos");
    }

    private void gerarPlanilhaExcelEventosModelo() {
        // Needs a loaded opening, which is handed to the panel directly.
        if (currentObject == null) {
            DialogsHelper.showError("Primeiro informe a Abertura de Período!");
            return;
        }
        AberturaPeriodo vo = (AberturaPeriodo) currentObject;
        GerarPlanilhaEventosPanel.showPlanilhaEventos(vo);
    }

    /**
     * Returns the employees of the loaded opening's movements, in movement order; they are sent
     * with the spreadsheets for matching.
     */
    private List<Colaborador> getColaboradores() {
        AberturaPeriodo abertura = (AberturaPeriodo) currentObject;
        List<Colaborador> colaboradores = new ArrayList<>();
        for (MovimentoFolha m : abertura.getMovimentoFolha()) {
            colaboradores.add(m.getColaborador());
        }
        return colaboradores;
    }

    /**
     * Acts only in state 2 with a period entered. Start and end become the period's bounds, the
     * day counts and next order number are fetched, and the period and Ordem fields are locked so
     * they stay in step with the fetched values. A service failure clears the period and dates and
     * puts focus back on the period.
     */
    private void setarDatas() {
        try {
            int state = getCurrentState();
            if ((state == 2) && (txtPeriodoApuracao.getPeriod() != null)) {
                txtDataInicial.setDate(txtPeriodoApuracao.getInitialDate());
                txtDataFinal.setDate(txtPeriodoApuracao.getFinalDate());
                buscarDiasPeriodoApuracao();
                buscarNumeroOrdem();
                txtPeriodoApuracao.setEnabled(false);
                txtIndice.setEnabled(false);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            txtPeriodoApuracao.clear();
            txtDataInicial.clear();
            txtDataFinal.clear();
            txtPeriodoApuracao.requestFocus();
        }
    }

    /**
     * Counts the working, holiday and rest days between the form's dates for the logged company.
     * The label argument is "ABERTURA", where the per-employee calls pass the employee's text.
     */
    private void buscarDiasPeriodoApuracao() throws ExceptionService {
        HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(txtDataInicial.getDate(), txtDataFinal.getDate(), StaticObjects.getLogedEmpresa().getIdentificador(), "ABERTURA");
        Double diasFolgas = (Double) hash.get("DIAS_FOLGA");
        Double diasUteis = (Double) hash.get("DIAS_UTEIS");
        Double diasFeriados = (Double) hash.get("DIAS_FERIADOS");

        txtNumeroDiasUteis.setDouble(diasUteis);
        txtNumeroFeriado.setDouble(diasFeriados);
        txtNumeroFolgas.setDouble(diasFolgas);
    }

    /**
     * The service returns the next index for these dates and company, which fills Ordem.
     */
    private void buscarNumeroOrdem() throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", txtDataInicial.getDate());
        request.setAttribute("dataFinal", txtDataFinal.getDate());
        request.setAttribute("idEmpresa", StaticObjects.getLogedEmpresa().getIdentificador());
        Short indice = (Short) CoreServiceFactory.getServiceAberturaPeriodo().execute(request, "findProxNrIndiceAbertura");
        txtIndice.setInteger(indice.intValue());

    }

    /**
     * Returns false, with nothing changed, when admission is before the start date. Otherwise it
     * stores the days from admission to the end date, as plain days for salary type code "1" and
     * hours for others, and returns true. An admission exactly on the start date takes this second
     * path.
     */
    private boolean verificarMesAdmissao(MovimentoFolha vo) throws ExceptionService {
        if (vo.getColaborador().getDataAdmissao().before(txtDataInicial.getDate())) {
            return false;
        } else {
            HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getColaborador().getDataAdmissao(), txtDataFinal.getDate(), StaticObjects.getLogedEmpresa().getIdentificador(), vo.getColaborador().toString());
            Double diasFolgas = (Double) hash.get("DIAS_FOLGA");
            Double diasUteis = (Double) hash.get("DIAS_UTEIS");
            Double diasFeriados = (Double) hash.get("DIAS_FERIADOS");

            if (vo.getColaborador().getTipoSalario().getCodigo().equals("1")) {
                vo.setDiasTrabalhados(diasUteis);
                vo.setDiasFolgas(diasFolgas);
                vo.setDiasFeriados(diasFeriados);
                // Only the day-based branch is capped through verificarTotalizadoresDias.
                verificarTotalizadoresDias(vo);
            } else {
                vo.setDiasTrabalhados(diasUteis * vo.getColaborador().getHorasTrabDia());
                vo.setDiasFolgas(diasFolgas * vo.getColaborador().getHorasTrabDia());
                vo.setDiasFeriados(diasFeriados * vo.getColaborador().getHorasTrabDia());
            }
            return true;
        }
    }

    /**
     * Fetches vacation, maternity and leave data for the window from admission to the end date,
     * like calcularDiasTrabalhados does. It leaves the worked, rest and holiday days as
     * verificarMesAdmissao set them, and calls findDiasAfastados without TIPO_FOLHA.
     */
    private void calcularDiasTrabalhadosAdmissao(MovimentoFolha vo) throws ExceptionService {
        TipoCalculo tipoCalculo = (TipoCalculo) cmbTipoCalculo.getSelectedItem();
        EmpresaRh empresaRh = StaticObjects.getEmpresaRh();
        CoreServiceFactory.getServiceFeriasColaborador().execute(CoreRequestContext.newInstance().setAttribute("DATA_INICIO_ABERTURA", vo.getColaborador().getDataAdmissao()).setAttribute("MOVIMENTO_FOLHA", vo).setAttribute("DATA_FINAL_ABERTURA", txtDataFinal.getDate()).setAttribute("TIPO_FOLHA", tipoCalculo.getTipoFolha()).setAttribute("EMPRESA_RH", empresaRh), "findDiasTrabalhadoFerias");
        if (!tipoCalculo.getTipoFolha().equals((short) 4) && !vo.getStatusFolha().getCodigo().equals((short) 13) && !vo.getStatusFolha().getCodigo().equals((short) 14)) {
            CoreServiceFactory.getServiceAfastamentoColaborador().execute(CoreRequestContext.newInstance().setAttribute("MOVIMENTO_FOLHA", vo).setAttribute("DATA_INICIO", vo.getColaborador().getDataAdmissao()).setAttribute("DATA_FINAL", txtDataFinal.getDate()), "findDiasAfastamentosMaternidade");
        }
        CoreServiceFactory.getServiceAfastamentoColaborador().execute(CoreRequestContext.newInstance().setAttribute("MOVIMENTO_FOLHA", vo).setAttribute("DATA_INICIO", vo.getColaborador().getDataAdmissao()).setAttribute("DATA_FINAL", txtDataFinal.getDate()), "findDiasAfastados");
    }

    /**
     * Wait-thread import of an agreement file. It needs a loaded opening, state 0 and no block.
     * The user picks the agreement parametrization and a file, and the service result replaces
     * currentObject before the base screen reset. Only ExceptionService is caught here.
     */
    private void importarConvenio() {
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    if (currentObject == null) {
                        DialogsHelper.showError("Primeiro, pesquise uma Abertura do Periodo");
                        return;
                    }
                    if (getCurrentState() != 0) {
                        DialogsHelper.showWarning("Antes de importar, favor confirmar seu trabalho atual na tela!");
                        return;
                    }
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("abertura", (AberturaPeriodo) currentObject);
                    Boolean achou = (Boolean) ServiceFactory.getMovimentoFolhaService().execute(r, "verificarBloqueioAbPeriodo");

                    if (achou) {
                        throw new ExceptionService("Não é Possivel Editar, Abertura Periodo já se encontra Fechada !");
                    }
                    List convenios = (List) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOExportacaoArquivoConveniosFolha());
                    if (convenios.isEmpty()) {
                        DialogsHelper.showError("Primeiro, cadastre as parametrizações de convenios");
                        return;
                    } else {
                        ExportacaoArquivoConveniosFolha exp = (ExportacaoArquivoConveniosFolha) DialogsHelper.showInputDialog(" ", "CONVENIOS", convenios.toArray());
                        if (exp == null) {
                            DialogsHelper.showInfo("Nenhum convenio informado");
                            return;
                        } else {
                            File f = ContatoFileChooserUtilities.getFileToLoad();
                            if (f == null) {
                                DialogsHelper.showInfo("Nenhum arquivo informado");
                                return;
                            } else {
                                CoreRequestContext request = new CoreRequestContext();
                                request.setAttribute("aberturaPeriodo", currentObject);
                                request.setAttribute("arquivo", f);
                                request.setAttribute("convenio", exp);
                                // The service result becomes currentObject, so the reset that
                                // follows works on the updated opening.
                                currentObject = ServiceFactory.getServiceExportacaoArquivoConvenios().execute(request, "exportarConvenioFolha");
                                DialogsHelper.showInfo("Convenio importado com sucesso.");
                                clearScreenSobrescrito();
                            }

                        }
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao Importar Convenio: " + ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Importando Convenio Folha...!");

    }

    private void criarPlanilhaAvulsa() {
        CriarPlanilhaAvulsaPanel.showPlanilhaEventos();
    }

    /**
     * The dialog returns a map with the dates, an optional cost centre and a final hour. No cost
     * centre is sent as id 0, and both dates are needed to continue.
     */
    private void gerarPlanilhaPonto() {
        HashMap hash = GerarPlanilhaPontoFrame.showPlanilhaEventos();
        Date periodoInicio = (Date) hash.get("DATA_INICIAL");
        Date periodoFinal = (Date) hash.get("DATA_FINAL");
        CentroCusto centroCusto = (CentroCusto) hash.get("CENTRO_CUSTO");
        Double horaFinal = (Double) hash.get("HORA_FINAL");
        Long idCentroCusto = (centroCusto != null) ? centroCusto.getIdentificador() : 0L;

        if ((periodoInicio != null) && (periodoFinal != null)) {
            gerarPlanilha(periodoInicio, periodoFinal, idCentroCusto, horaFinal);
        } else {
            DialogsHelper.showError("Informe as Datas novamente!");
        }
    }

    /**
     * Checks run inside the wait thread: a time-sheet file in the RH settings, a save location,
     * and a start date not after the end date. Employees are fetched for the range, company and
     * cost centre. The same request, with these and the target directory added, then generates the
     * sheets.
     */
    private void gerarPlanilha(Date dataInicio, Date dataFinal, Long idCentroCusto, Double horaFinalInformada) {
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    if (StaticObjects.getEmpresaRh().getArquivoPlanilhaPonto() == null) {
                        DialogsHelper.showInfo("Primeiro, informe a Planilha de Ponto na Empresa RH.");
                        return;
                    }
                    File diretorio = ContatoFileChooserUtilities.getDirectoryAndFileToSave("PLANILHA_EVENTOS.xls");
                    if (diretorio == null) {
                        DialogsHelper.showWarning("Primeiro, selecione um diretório para salvar os arquivos!");
                        return;
                    }
                    if (dataInicio.after(dataFinal)) {
                        DialogsHelper.showWarning("Data Inicial está menor do que a data Final!");
                        return;
                    }
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("periodoInicial", dataInicio);
                    r.setAttribute("periodoFinal", dataFinal);
                    r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    r.setAttribute("centroCusto", idCentroCusto);
                    List<Colaborador> colaboradores = (List) ServiceFactory.getAberturaPeriodoService().execute(r, "findColaboradoresIntegracaoPonto");

                    r.setAttribute("colaboradores", colaboradores);
                    r.setAttribute("planilhaPonto", StaticObjects.getEmpresaRh().getArquivoPlanilhaPonto());
                    // Only the directory containing the chosen path is passed; the suggested file
                    // name is not.
                    r.setAttribute("diretorio", diretorio.getParent());
                    r.setAttribute("horaFinalInformada", horaFinalInformada);

                    CoreServiceFactory.getServiceAberturaPeriodo().execute(r, "gerarPlanilhaPonto");
                    DialogsHelper.showInfo("Planilha Gerada com Sucesso!");
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };

        ThreadExecuteWithWait.execute(e, "Gerando Planilha para a Importação do Ponto...!");
    }

    /**
     * Outside states 1 and 2 the checkbox is disabled. Inside them it follows the type: enabled
     * for tipoFolha 6, disabled for others, and left unchanged when no type is selected.
     */
    private void verificarLiberacaoRescisaoComplementar() {
        if (getCurrentState() != 1 && getCurrentState() != 2) {
            chcBuscarRescisaoComplementar.setEnabled(false);
        } else {
            if (cmbTipoCalculo.getSelectedItem() != null) {
                TipoCalculo tp = (TipoCalculo) cmbTipoCalculo.getSelectedItem();
                if (tp.getTipoFolha().equals((short) 6)) {
                    chcBuscarRescisaoComplementar.setEnabled(true);
                } else {
                    chcBuscarRescisaoComplementar.setEnabled(false);
                }
            }
        }
    }

    @Override
    public void cloneObject() throws ExceptionService {
        throw new ExceptionService("Operação inválida para este recurso.");
    }

    /**
     * Caps day-based counts at 30 by removing one worked day when the total passes 30, e.g. 22 + 8
     * + 1 = 31 gives 21 worked days. Only one day is removed, so a total of 32 stays above 30.
     */
    private void verificarTotalizadoresDias(MovimentoFolha vo) {
        if (((vo.getDiasTrabalhados() + vo.getDiasFolgas() + vo.getDiasFeriados()) > 30.0)) {
            vo.setDiasTrabalhados(vo.getDiasTrabalhados() - 1.0);
        }
    }

    /**
     * For salary type code "1", a movement whose worked, rest and holiday days total less than 30
     * gets diasUteis set to its worked days. For example, 15 + 4 + 1 = 20 sets diasUteis to 15.
     */
    private void verificarProporcionalidadeDias(MovimentoFolha vo) {
        if (vo.getColaborador().getTipoSalario().getCodigo().equals("1") && ((vo.getDiasFolgas() + vo.getDiasFeriados() + vo.getDiasTrabalhados()) < 30.0)) {
            vo.setDiasUteis(vo.getDiasTrabalhados());
        }
    }

    /**
     * Exactly one of the two fill buttons is visible: the manual search when the custom-search box
     * is ticked, the query fill otherwise.
     */
    private void liberaPesquisaPersonalizada() {
        if (chcPersonalizarPesquisa.isSelected()) {
            btnAdicionarColaborador.setVisible(true);
            btnPreencherTabela.setVisible(false);
        } else {
            btnAdicionarColaborador.setVisible(false);
            btnPreencherTabela.setVisible(true);
        }
    }

    /**
     * Looks up a status by its codigo. The codes used here are 1 for new movements and 3 for
     * movements linked to a termination.
     */
    private StatusFolhaPagamento getStatusFolha(Short status) throws ExceptionService {
        return (StatusFolhaPagamento) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusFolhaPagamento(), "codigo", status, 0);
    }

    /**
     * Same preconditions as the spreadsheet import (state 0, a loaded opening, no block). The
     * request carrying the opening goes to atualizarBeneficioFolhaPagamento, and the screen is
     * reset through the base clearScreen. Unlike the imports, the result does not replace
     * currentObject.
     */
    private void atualizarBeneficio() {
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {

                    if (getCurrentState() != 0) {
                        DialogsHelper.showWarning("Antes de importar, favor confirmar seu trabalho atual na tela!");
                        return;
                    }

                    if (currentObject == null) {
                        DialogsHelper.showWarning("Primeiro, selecione uma Abertura de Período");
                        return;
                    }
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("abertura", (AberturaPeriodo) currentObject);
                    Boolean achou = (Boolean) ServiceFactory.getMovimentoFolhaService().execute(r, "verificarBloqueioAbPeriodo");
                    if (achou) {
                        throw new ExceptionService("Não é Possivel Editar, Abertura Periodo já se encontra Fechada !");
                    }

                    ServiceFactory.getServiceLancamentoExcelFolha().execute(r, "atualizarBeneficioFolhaPagamento");
                    DialogsHelper.showInfo("Beneficios atualizados com sucesso, confira os lançamentos pela Listagem de Proventos e Descontos!");

                    clearScreenSobrescrito();
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };

        ThreadExecuteWithWait.execute(e, "Atualizando Beneficios...!");
    }

    /**
     * The payment-type combo is locked once the table has rows, keeping it consistent with the
     * employees those rows were built from. It unlocks when the table is empty.
     */
    private void enableTipoPagamentoFolha() {
        if ((tblAberturaColaborador.getObjects() != null) && !tblAberturaColaborador.getObjects().isEmpty()) {
            cmbTipoPagamentoFolha.setEnabled(false);
        } else {
            cmbTipoPagamentoFolha.setEnabled(true);
        }
    }

    /**
     * Calculation types other than tipoFolha 0 go through one call for the whole opening. For type
     * 0 each movement is calculated on its own, and movements whose calculation returns null are
     * left out of the list that replaces the opening's movements.
     */
    private void calcularFolhas() throws ExceptionService {
        AberturaPeriodo vo = (AberturaPeriodo) currentObject;
        if (!vo.getTipoCalculo().getTipoFolha().equals((short) 0)) {
            CalculoEventoUtilities.calcularEventosPorAberturaPeriodo(vo);
        } else {
            int cont = 0;
            int size = vo.getMovimentoFolha().size();
            List salvarMovimentoFolha = new ArrayList();
            for (MovimentoFolha m : vo.getMovimentoFolha()) {
                m = CalculoEventoUtilities.calcularFolhaFolhaPagamento(m);

                if (m != null) {
                    salvarMovimentoFolha.add(m);
                }

                cont++;
                // Progress works as in the fill: movement 5 of 20 shows 25.0 %. No message is
                // posted for a null result, and size cannot be 0 inside the loop.
                double perc = ContatoFormatUtil.arrredondarNumero((cont * 1.0 / size * 100.0), 2);
                if (m != null) {
                    ThreadExecuteWithWait.setMessage("Salvando o registro: " + m.toString() + " - " + perc + " %.");
                }
            }
            // The filtered list replaces the opening's movements before super.confirmAction runs.
            vo.setMovimentoFolha(salvarMovimentoFolha);
            ThreadExecuteWithWait.setMessage("Descarregando informações no Banco de dados ");
        }
    }

}
