/*
 * Builds a Swing panel that computes and prints a management cash-flow listing from a listing
 * date, a due-date range, a date basis, an entry type, and optional company-range and
 * billing-portfolio-group filters. The Calcular button starts a background task that calls the
 * financial reports service, which returns institution balances and day-by-day movements. The task
 * fills the two result tables and then computes running balances on each movement row. Adding a
 * date, or editing a cell in the movements table, reruns the same balance calculation. The print
 * panels call back into print, which picks one of four report builders by component name; each
 * builder packs the table contents and filter values into a JasperReports report, so a calculation
 * has to happen before printing.
 */
package mentor.gui.frame.financeiro.relatorios.listagemfluxocaixagerencial;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoCarteiraCobrRel;
import com.touchcomp.basementor.model.vo.GrupoCarteiraCobrRelSub;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.MovimentosTitulos;
import mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.model.FluxoCaixaColumnModel;
import mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.model.FluxoCaixaSimplesColumnModel;
import mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.model.FluxoCaixaSimplesTableModel;
import mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.model.FluxoCaixaTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.pessoas.instituicaofinanceira.model.SaldoInstFinanceiraColumnModel;
import mentor.gui.frame.pessoas.instituicaofinanceira.model.SaldoInstFinanceiraTableModel;
import mentor.model.impl.SaldoContaValores;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

/**
 * Registers itself as listener on all four print panels so their actions come back through print
 * and isValidBeforePrint. It is also the item listener on the Simples/Completo radios, which swaps
 * the table models. The two entity-change callbacks do nothing.
 */
public class ListagemFluxoGerencialFrame extends JPanel implements PrintReportListener, ItemListener, EntityChangedListener {

    /**
     * Receives the service exceptions that the calculation and print paths catch before they show
     * an error dialog.
     */
    private static Logger logger = Logger.getLogger(ListagemFluxoGerencialFrame.class);
    /**
     * Groups the emission and compensation balance radios; the calculation sends 0 when emission
     * is selected and 1 otherwise, as tipoSaldo.
     */
    private ContatoButtonGroup TipoSaldo;
    private ContatoButton btnAdicionar;
    private ContatoButton btnCalcular;
    private ContatoSearchButton btnPesquisaEmpresaFinal;
    private ContatoSearchButton btnPesquisaEmpresaInicial;
    private ContatoButton btnRemover;
    private ContatoCheckBox chcImprimirTitulos;
    private ContatoCheckBox chkEmpresa;
    private ContatoCheckBox chkFiltrarGrupoCarteira;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    /**
     * Groups the due-date and compensation-date radios; the calculation turns the choice into
     * tipoData, 0 for due date and 1 for compensation.
     */
    private ContatoButtonGroup groupData;
    /**
     * Groups Sintético/Analítico; the report builders send 1 as TIPO for Analítico and 0
     * otherwise, and the choice also controls which print options are visible.
     */
    private ContatoButtonGroup groupSinteticoAnalitico;
    /**
     * Groups Simples/Completo; the choice decides which movement table model is installed and
     * which report folders the standard and summary reports use.
     */
    private ContatoButtonGroup groupTipoExibicao;
    private ContatoButtonGroup groupTipoLancamentos;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarGrupoCarteiraCobranca;
    /**
     * Search component for a billing-portfolio group. It stays hidden until the group checkbox is
     * ticked, and its current object is expanded into the list of portfolios sent to the
     * calculation.
     */
    private SearchEntityFrame pnlGrupoCarteiraCobranca;
    private ContatoPanel pnlTipoSaldo;
    private ContatoPanel pnlTipoSaldo1;
    /**
     * The four print panels are told apart only by the names given in initComponents, which must
     * match the strings tested in print.
     */
    private PrintReportPanel printReportGrafico;
    private PrintReportPanel printReportRelatorio;
    private PrintReportPanel printReportRelatorioColunado;
    private PrintReportPanel printReportRelatorioResumido;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbCompleto;
    private ContatoRadioButton rdbDataCompensacao;
    private ContatoRadioButton rdbDataVencimento;
    private ContatoRadioButton rdbProvisionados;
    private ContatoRadioButton rdbRealizados;
    /**
     * A label despite its prefix; showImprimirTitulos shows and hides it together with the summary
     * print panel.
     */
    private ContatoLabel rdbRelatorioResumido;
    private ContatoRadioButton rdbSaldoCompensacao;
    private ContatoRadioButton rdbSaldoEmissao;
    private ContatoRadioButton rdbSimples;
    private ContatoRadioButton rdbSintetico;
    private ContatoRadioButton rdbTodos;
    /**
     * Holds SaldoContaValores rows returned by the calculation; the sum of their values is the
     * opening balance for the running totals and the SALDO_INST report parameter.
     */
    private ContatoTable tblSaldosInstituicoes;
    /**
     * Holds MovimentosTitulos rows. Its renderer colours rows by their running balances, and its
     * model recomputes those balances after every cell edit.
     */
    private ContatoTable tblTitulosDiaDia;
    /**
     * Listing date; the calculation requires it, and initFields fills it with the current date.
     */
    private ContatoDateTextField txtDataListagem;
    /**
     * End of the due-date range; it must not be before the start date, and it defaults to 90 days
     * after the listing date.
     */
    private ContatoDateTextField txtDataVencimentoFinal;
    private ContatoDateTextField txtDataVencimentoInicial;
    private ContatoTextField txtEmpresaFinal;
    private ContatoTextField txtEmpresaInicial;
    /**
     * Company range bounds sent to the service and, converted with intValue, to the reports. A
     * failed lookup sets the field to 0.
     */
    private ContatoLongTextField txtIdEmpresaFinal;
    private ContatoLongTextField txtIdEmpresaInicial;

    /**
     * The order matters. initComponents creates every widget, and initTables installs the real
     * models; rdbCompleto is still unselected at that point, so the simple models go in.
     * initEmpresa fills the company fields from the logged company, and initFields then sets
     * defaults and wires listeners.
     */
    public ListagemFluxoGerencialFrame() {
        initComponents();
        initTables();
        initEmpresa();
        initFields();

    }

    /**
     * Sets default selections and dates and hooks the print panels to this listener. Several of
     * these selections fire listeners that are already attached.
     */
    private void initFields() {
        printReportGrafico.setListener(this);
        printReportRelatorio.setListener(this);
        printReportRelatorioColunado.setListener(this);
        printReportRelatorioResumido.setListener(this);
        // The company panel starts hidden because the company-filter checkbox starts unticked;
        // showEmpresa toggles it later.
        initVisibleEmpresa();
        rdbSintetico.setSelected(true);
        rdbDataCompensacao.setSelected(true);
        rdbSaldoCompensacao.setSelected(true);
        putClientProperty("ACCESS", -10);
        // The due range starts on the listing date and ends 90 days later through
        // DateUtil.nextDays; a listing date of the 1st of a 30-day month gives an end date exactly
        // 90 days on.
        txtDataListagem.setDate(new Date());
        txtDataVencimentoInicial.setDate(txtDataListagem.getDate());
        txtDataVencimentoFinal.setDate(DateUtil.nextDays(txtDataListagem.getDate(), 90));
        // The item listener is attached before rdbSimples is selected, so that selection fires
        // itemStateChanged and initTables rebuilds the simple models once more with the radios in
        // their final state.
        rdbSimples.addItemListener(this);
        rdbCompleto.addItemListener(this);
        rdbSimples.setSelected(true);
        rdbRealizados.setSelected(true);

        // Gives the search component its DAO so it can look up groups, then hides it until
        // chkFiltrarGrupoCarteira is ticked.
        pnlGrupoCarteiraCobranca.setBaseDAO(CoreDAOFactory.getInstance().getDAOGrupoCarteiraCobrRel());
        pnlGrupoCarteiraCobranca.setVisible(false);
        pnlGrupoCarteiraCobranca.getLblCustom().setText("Grupo Carteira de Cobrança");
    }

    /**
     * Creates and lays out every widget with GridBagLayout. The form sits in tabs named Opções,
     * Impressão and Impressão Gráfico, and the results sit in tabs named Saldos Instituições and
     * Títulos dia a dia. Both tables come from factory methods so that the movements table gets
     * its custom renderer.
     */
    private void initComponents() {

        groupData = new ContatoButtonGroup();
        groupSinteticoAnalitico = new ContatoButtonGroup();
        TipoSaldo = new ContatoButtonGroup();
        groupTipoExibicao = new ContatoButtonGroup();
        groupTipoLancamentos = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel7 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        // The factory assigns the field itself and returns the same object, so this assignment
        // only repeats it.
        tblSaldosInstituicoes = initTableSaldosInstituicoes();
        contatoPanel5 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblTitulosDiaDia = initTableSaldosDiaADia();
        contatoPanel6 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        pnlEmpresa = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        txtIdEmpresaInicial = new ContatoLongTextField();
        txtIdEmpresaFinal = new ContatoLongTextField();
        btnPesquisaEmpresaInicial = new ContatoSearchButton();
        btnPesquisaEmpresaFinal = new ContatoSearchButton();
        txtEmpresaInicial = new ContatoTextField();
        txtEmpresaFinal = new ContatoTextField();
        pnlFiltrarEmpresa = new ContatoPanel();
        chkEmpresa = new ContatoCheckBox();
        contatoPanel4 = new ContatoPanel();
        txtDataVencimentoFinal = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataVencimentoInicial = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        txtDataListagem = new ContatoDateTextField();
        rdbDataCompensacao = new ContatoRadioButton();
        rdbDataVencimento = new ContatoRadioButton();
        btnCalcular = new ContatoButton();
        contatoPanel10 = new ContatoPanel();
        contatoPanel11 = new ContatoPanel();
        rdbRealizados = new ContatoRadioButton();
        rdbProvisionados = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        pnlFiltrarGrupoCarteiraCobranca = new ContatoPanel();
        chkFiltrarGrupoCarteira = new ContatoCheckBox();
        pnlGrupoCarteiraCobranca = new SearchEntityFrame();
        contatoPanel12 = new ContatoPanel();
        pnlTipoSaldo1 = new ContatoPanel();
        rdbSimples = new ContatoRadioButton();
        rdbCompleto = new ContatoRadioButton();
        pnlTipoSaldo = new ContatoPanel();
        rdbSaldoEmissao = new ContatoRadioButton();
        rdbSaldoCompensacao = new ContatoRadioButton();
        contatoPanel8 = new ContatoPanel();
        printReportRelatorio = new PrintReportPanel();
        contatoLabel4 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        rdbSintetico = new ContatoRadioButton();
        rdbAnalitico = new ContatoRadioButton();
        chcImprimirTitulos = new ContatoCheckBox();
        printReportRelatorioColunado = new PrintReportPanel();
        contatoLabel10 = new ContatoLabel();
        printReportRelatorioResumido = new PrintReportPanel();
        rdbRelatorioResumido = new ContatoLabel();
        contatoPanel9 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        printReportGrafico = new PrintReportPanel();

        setLayout(new GridBagLayout());

        contatoTabbedPane1.setMinimumSize(new Dimension(5, 300));
        contatoTabbedPane1.setPreferredSize(new Dimension(5, 300));

        // Placeholder four-column model; initTables replaces it with the balance model right after
        // construction.
        tblSaldosInstituicoes.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblSaldosInstituicoes);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Saldos Instituições", contatoPanel7);

        // Placeholder model for the movements table, also replaced by initTables.
        tblTitulosDiaDia.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblTitulosDiaDia);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(jScrollPane1, gridBagConstraints);

        // Adicionar asks for a date and inserts a zeroed movement for it; Remover deletes the
        // selected movement rows.
        btnAdicionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new Dimension(110, 20));
        btnAdicionar.setPreferredSize(new Dimension(110, 20));
        btnAdicionar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        contatoPanel6.add(btnAdicionar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(110, 20));
        btnRemover.setPreferredSize(new Dimension(110, 20));
        btnRemover.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel6.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        contatoPanel5.add(contatoPanel6, gridBagConstraints);

        contatoTabbedPane1.addTab("Títulos dia a dia", contatoPanel5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = 1;
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);

        contatoTabbedPane2.setMinimumSize(new Dimension(475, 500));
        contatoTabbedPane2.setPreferredSize(new Dimension(475, 500));

        pnlEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Empresa", TitledBorder.CENTER, TitledBorder.TOP));
        pnlEmpresa.setMinimumSize(new Dimension(470, 100));
        pnlEmpresa.setPreferredSize(new Dimension(470, 100));

        contatoLabel6.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Descricao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(contatoLabel8, gridBagConstraints);

        contatoLabel9.setText("Descricao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(contatoLabel9, gridBagConstraints);

        // Leaving the id field looks up the company by the typed id; a null value takes the finder
        // branch instead.
        txtIdEmpresaInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdEmpresaInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(txtIdEmpresaInicial, gridBagConstraints);

        txtIdEmpresaFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdEmpresaFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(txtIdEmpresaFinal, gridBagConstraints);

        // The search buttons always pass null, which opens the company finder dialog.
        btnPesquisaEmpresaInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisaEmpresaInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(btnPesquisaEmpresaInicial, gridBagConstraints);

        btnPesquisaEmpresaFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisaEmpresaFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(btnPesquisaEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        contatoPanel2.add(pnlEmpresa, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new Dimension(237, 30));
        pnlFiltrarEmpresa.setPreferredSize(new Dimension(237, 30));

        // Ticking or unticking shows or hides the company panel; ticking also resets both bounds
        // to the logged company.
        chkEmpresa.setText("Filtrar por Empresa");
        chkEmpresa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkEmpresaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEmpresa.add(chkEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(pnlFiltrarEmpresa, gridBagConstraints);

        contatoPanel4.setMinimumSize(new Dimension(340, 130));
        contatoPanel4.setPreferredSize(new Dimension(340, 130));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtDataVencimentoFinal, gridBagConstraints);

        contatoLabel3.setText("Data Vencimento Final:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoLabel3, gridBagConstraints);

        contatoLabel2.setText("Data Vencimento Inicial:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(txtDataVencimentoInicial, gridBagConstraints);

        contatoLabel1.setText("Data para Listagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        contatoPanel4.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel4.add(txtDataListagem, gridBagConstraints);

        // The date-basis radios share one group, so exactly one can be selected after initFields
        // picks compensation.
        groupData.add(rdbDataCompensacao);
        rdbDataCompensacao.setText("Data Compensação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        contatoPanel4.add(rdbDataCompensacao, gridBagConstraints);

        groupData.add(rdbDataVencimento);
        rdbDataVencimento.setText("Data Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        contatoPanel4.add(rdbDataVencimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        contatoPanel2.add(contatoPanel4, gridBagConstraints);

        // Calcular starts the background calculation; results replace the table contents only on
        // success.
        btnCalcular.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnCalcular.setText("Calcular");
        btnCalcular.setMinimumSize(new Dimension(101, 20));
        btnCalcular.setPreferredSize(new Dimension(101, 20));
        btnCalcular.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCalcularActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        contatoPanel2.add(btnCalcular, gridBagConstraints);

        contatoPanel11.setBorder(BorderFactory.createTitledBorder("Tipo Lançamentos"));

        // The three entry-type radios share one group; the calculation and reports map each to its
        // own codes.
        groupTipoLancamentos.add(rdbRealizados);
        rdbRealizados.setText("Realizados");
        contatoPanel11.add(rdbRealizados, new GridBagConstraints());

        groupTipoLancamentos.add(rdbProvisionados);
        rdbProvisionados.setText("Provisionados");
        contatoPanel11.add(rdbProvisionados, new GridBagConstraints());

        groupTipoLancamentos.add(rdbTodos);
        rdbTodos.setText("Todos ");
        rdbTodos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbTodosActionPerformed(evt);
            }
        });
        contatoPanel11.add(rdbTodos, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel10.add(contatoPanel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(contatoPanel10, gridBagConstraints);

        pnlFiltrarGrupoCarteiraCobranca.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarGrupoCarteiraCobranca.setMinimumSize(new Dimension(237, 30));
        pnlFiltrarGrupoCarteiraCobranca.setPreferredSize(new Dimension(237, 30));

        // Ticking shows the group search; unticking hides it and clears the chosen group.
        chkFiltrarGrupoCarteira.setText("Filtrar por Grupo de Carteira Cobrança");
        chkFiltrarGrupoCarteira.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkFiltrarGrupoCarteiraActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarGrupoCarteiraCobranca.add(chkFiltrarGrupoCarteira, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(pnlFiltrarGrupoCarteiraCobranca, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        contatoPanel2.add(pnlGrupoCarteiraCobranca, gridBagConstraints);

        pnlTipoSaldo1.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Exibição", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlTipoSaldo1.setMinimumSize(new Dimension(350, 50));
        pnlTipoSaldo1.setPreferredSize(new Dimension(350, 50));

        groupTipoExibicao.add(rdbSimples);
        rdbSimples.setText("Simples");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 2);
        pnlTipoSaldo1.add(rdbSimples, gridBagConstraints);

        groupTipoExibicao.add(rdbCompleto);
        rdbCompleto.setText("Completo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTipoSaldo1.add(rdbCompleto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel12.add(pnlTipoSaldo1, gridBagConstraints);

        pnlTipoSaldo.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Saldo", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlTipoSaldo.setMinimumSize(new Dimension(400, 50));
        pnlTipoSaldo.setPreferredSize(new Dimension(400, 50));

        TipoSaldo.add(rdbSaldoEmissao);
        rdbSaldoEmissao.setText("Saldo por Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 2);
        pnlTipoSaldo.add(rdbSaldoEmissao, gridBagConstraints);

        TipoSaldo.add(rdbSaldoCompensacao);
        rdbSaldoCompensacao.setText("Saldo por Compensação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTipoSaldo.add(rdbSaldoCompensacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel12.add(pnlTipoSaldo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(contatoPanel12, gridBagConstraints);

        contatoTabbedPane2.addTab("Opções", contatoPanel2);

        // This name is the key that print matches, ignoring case, to route to printReport.
        printReportRelatorio.setName("printReportRelatorio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        contatoPanel8.add(printReportRelatorio, gridBagConstraints);
        printReportRelatorio.getAccessibleContext().setAccessibleName("printReportRelatorio");

        contatoLabel4.setText("Imprimir Relatório");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        contatoPanel8.add(contatoLabel4, gridBagConstraints);

        contatoPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Relatório"));

        groupSinteticoAnalitico.add(rdbSintetico);
        rdbSintetico.setText(" Sintético");
        // Both type radios refresh the visibility of the title checkbox and the summary print
        // controls whenever either changes state.
        rdbSintetico.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbSinteticoItemStateChanged(evt);
            }
        });
        contatoPanel3.add(rdbSintetico, new GridBagConstraints());

        groupSinteticoAnalitico.add(rdbAnalitico);
        rdbAnalitico.setText("Analítico");
        rdbAnalitico.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbAnaliticoItemStateChanged(evt);
            }
        });
        contatoPanel3.add(rdbAnalitico, new GridBagConstraints());

        chcImprimirTitulos.setText("Imprimir Títulos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        contatoPanel3.add(chcImprimirTitulos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel8.add(contatoPanel3, gridBagConstraints);

        // Named for routing to printReportColunado.
        printReportRelatorioColunado.setName("printReportRelatorioColunado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        contatoPanel8.add(printReportRelatorioColunado, gridBagConstraints);

        contatoLabel10.setText("Imprimir Relatório colunado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel8.add(contatoLabel10, gridBagConstraints);

        // Named for routing to printReportResumido; it is only visible while Analítico is
        // selected.
        printReportRelatorioResumido.setName("printReportRelatorioResumido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        contatoPanel8.add(printReportRelatorioResumido, gridBagConstraints);

        rdbRelatorioResumido.setText("Imprimir Relatório Resumido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        contatoPanel8.add(rdbRelatorioResumido, gridBagConstraints);

        contatoTabbedPane2.addTab("Impressão", contatoPanel8);

        contatoLabel5.setText("Imprimir Gráfico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel9.add(contatoLabel5, gridBagConstraints);

        // Named for routing to printGrafico.
        printReportGrafico.setName("printReportGrafico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        contatoPanel9.add(printReportGrafico, gridBagConstraints);
        printReportGrafico.getAccessibleContext().setAccessibleName("printReportGrafico");

        contatoTabbedPane2.addTab("Impressão Gráfico", contatoPanel9);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoTabbedPane2, gridBagConstraints);
    }

    private void btnCalcularActionPerformed(ActionEvent evt) {
        this.btnCalcularActionPerformed();
    }

    private void btnAdicionarActionPerformed(ActionEvent evt) {
        this.btnAdicionarActionPerformed();
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        this.btnRemoverActionPerformed();
    }

    private void chkEmpresaActionPerformed(ActionEvent evt) {
        this.showEmpresa();
    }

    /**
     * Passes the typed id; errors from the lookup are logged and reported in a generic dialog.
     */
    private void txtIdEmpresaInicialFocusLost(FocusEvent evt) {
        try {
            this.pesquisaEmpresaInicial(txtIdEmpresaInicial.getLong());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao pesquisar Empresa");
        }
    }

    private void txtIdEmpresaFinalFocusLost(FocusEvent evt) {
        try {
            this.pesquisaEmpresaFinal(txtIdEmpresaFinal.getLong());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao pesquisar Empresa");
        }
    }

    /**
     * Passing null makes pesquisaEmpresaInicial open the finder rather than look up by key.
     */
    private void btnPesquisaEmpresaInicialActionPerformed(ActionEvent evt) {
        try {
            this.pesquisaEmpresaInicial(null);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao pesquisar Empresa");
        }
    }

    private void btnPesquisaEmpresaFinalActionPerformed(ActionEvent evt) {
        try {
            this.pesquisaEmpresaFinal(null);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao pesquisar Empresa");
        }
    }

    private void rdbSinteticoItemStateChanged(ItemEvent evt) {
        this.showImprimirTitulos();
    }

    private void rdbAnaliticoItemStateChanged(ItemEvent evt) {
        this.showImprimirTitulos();
    }

    private void rdbTodosActionPerformed(ActionEvent evt) {
    }

    private void chkFiltrarGrupoCarteiraActionPerformed(ActionEvent evt) {
        showGrupoCarteiraCobranca();
    }

    /**
     * Wraps the calculation in a MentorRunnable registered with MainFrame, so it runs as a tracked
     * task. Every input is read inside run, and any failed validation shows an info dialog,
     * focuses the field and returns before the service call.
     */
    private void btnCalcularActionPerformed() {
        MentorRunnable e = new MentorRunnable(this.getClass().getCanonicalName(), "Calculando dados fluxo") {

            @Override
            public void run() {
                Date dataListagem = txtDataListagem.getDate();
                // The date basis becomes 0 for due date and 1 for compensation date.
                Short tipoData = rdbDataVencimento.isSelected() ? (short) 0 : (short) 1;
                Date dataVencInicial = txtDataVencimentoInicial.getDate();
                Date dataVencFinal = txtDataVencimentoFinal.getDate();
                Short tipoRelatorio = Short.valueOf(rdbSintetico.isSelected() ? (short) 0 : (short) 1);
                // Emission becomes 0 and compensation 1.
                Short tipoSaldo = rdbSaldoEmissao.isSelected() ? (short) 0 : (short) 1;

                if (dataListagem == null) {
                    DialogsHelper.showInfo("Campo Data da Listagem é obrigatório.");
                    txtDataListagem.requestFocus();
                    return;
                }

                if (dataVencInicial == null) {
                    DialogsHelper.showInfo("Campo Data de Vencimento Inicial é obrigatório.");
                    txtDataVencimentoInicial.requestFocus();
                    return;
                }

                if (dataVencFinal == null) {
                    DialogsHelper.showInfo("Campo Data de Vencimento Final é obrigatório.");
                    txtDataVencimentoFinal.requestFocus();
                    return;
                }

                // Only a final date strictly before the start date is rejected; equal dates pass.
                if (dataVencFinal.before(dataVencInicial)) {
                    DialogsHelper.showInfo("Campo Data de Vencimento Final deve ser menor ou igual que a Data de Vencimento Inicial.");
                    txtDataVencimentoFinal.requestFocus();
                    return;
                }

                // A ticked group filter without a chosen group stops the calculation, because the
                // portfolio list would otherwise be empty.
                if (chkFiltrarGrupoCarteira.isSelected() && pnlGrupoCarteiraCobranca.getCurrentObject() == null) {
                    DialogsHelper.showInfo("Primeiro informe o Grupo Carteira de Cobrança.");
                    pnlGrupoCarteiraCobranca.requestFocus();
                    return;
                }

                // The attribute keys form the contract with the service's gerarFluxoCaixaGerencial
                // operation; renaming one here changes what the service reads.
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("dataListagem", dataListagem);
                r.setAttribute("dataVencInicial", dataVencInicial);
                r.setAttribute("dataVencFinal", dataVencFinal);
                r.setAttribute("tipoRelatorio", (short) 0);
                r.setAttribute("tipoData", tipoData);
                r.setAttribute("filtrarEmpresa", chkEmpresa.isSelectedFlag());
                r.setAttribute("empresaInicial", txtIdEmpresaInicial.getLong());
                r.setAttribute("empresaFinal", txtIdEmpresaFinal.getLong());
                r.setAttribute("tipoSaldo", tipoSaldo);

                if (rdbRealizados.isSelected()) {
                    r.setAttribute("provisaoInicial", (short) 1);
                    r.setAttribute("provisaoFinal", (short) 1);
                } else if (rdbProvisionados.isSelected()) {
                    r.setAttribute("provisaoInicial", (short) 0);
                    r.setAttribute("provisaoFinal", (short) 0);
                } else {
                    r.setAttribute("provisaoInicial", (short) 0);
                    r.setAttribute("provisaoFinal", (short) 1);
                }

                // An empty list when no group is chosen.
                r.setAttribute("carteirasCobranca", getCarteirasCobrancaByGrupoRel());

                try {
                    // The service result is a map whose titulos and saldos entries are lists; both
                    // are used without null checks.
                    HashMap h = (HashMap) ServiceFactory.getServiceRelatoriosFinanceiro().execute(r, "gerarFluxoCaixaGerencial");
                    List titulos = (List) h.get("titulos");
                    List saldos = (List) h.get("saldos");

                    // Empty results only produce an info message; the tables are still filled and
                    // the success message still follows.
                    if (saldos.isEmpty()) {
                        DialogsHelper.showInfo("Nenhum saldo de Instituição Financeira encontrado.");
                    }

                    if (titulos.isEmpty()) {
                        DialogsHelper.showInfo("Nenhum composição de saldos encontrado.");
                    }

                    // Balances must be loaded before ordenarCalcular, because getValorBase reads
                    // its opening value from this table.
                    tblSaldosInstituicoes.addRows(saldos, false);
                    tblTitulosDiaDia.addRows(titulos, false);
                    // Sorts the returned movements and writes the running balances into the same
                    // objects the table shows.
                    ordenarCalcular(titulos);
                    DialogsHelper.showInfo("Dados calculados com sucesso.");
                } catch (ExceptionService ex) {
                    ListagemFluxoGerencialFrame.logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao calcular os dados.");
                }
            }

        };

        // Hands the task to MainFrame, which owns starting it.
        MainFrame.getInstance().registerStartMentorRunnable(e);
    }

    /**
     * Sums getValor over every row of the balances table, starting from 0.0, so an empty table
     * gives 0.0; rows of 1000 and -200 give 800.
     */
    private Double getValorBase() {
        Double valorBase = 0.0;
        for (Object o : tblSaldosInstituicoes.getObjects()) {
            valorBase = valorBase + ((SaldoContaValores) o).getValor();
        }
        return valorBase;
    }

    /**
     * Sorts the movements by their natural order, then carries three running balances from the
     * institution total. Total adds every kind of receipt minus every kind of payment. Prov leaves
     * out informed values, and real leaves out provisioned ones. With a base of 800 and a row with
     * recInformado 20, recRealizado 100 and pagProvisionado 50, the totals come to 870, 850 and
     * 920. Each later row adds to these.
     */
    private void ordenarCalcular(List titulos) {
        Double valorBase = getValorBase();

        // Collections.sort needs the elements to be mutually comparable MovimentosTitulos and
        // reorders the passed list in place.
        Collections.sort(titulos);
        Double valorTotal = valorBase;
        Double valorProv = valorBase;
        Double valorReal = valorBase;

        for (Object o : titulos) {
            MovimentosTitulos m = (MovimentosTitulos) o;
            valorTotal = valorTotal + (m.getRecInformado() + m.getRecProvisionado() + m.getRecRealizado() - (m.getPagInformado() + m.getPagProvisionado() + m.getPagRealizado()));
            valorProv = valorProv + (m.getRecProvisionado() + m.getRecRealizado() - (m.getPagProvisionado() + m.getPagRealizado()));
            valorReal = valorReal + (m.getRecInformado() + m.getRecRealizado() - (m.getPagInformado() + m.getPagRealizado()));
            m.setSaldoReal(valorReal);
            m.setSaldoProv(valorProv);
            m.setSaldoTotal(valorTotal);
        }
        // Repaints so the renderer recolours rows whose balances changed sign.
        tblTitulosDiaDia.repaint();
    }

    /**
     * Sum of the institution balances, sent to the reports as SALDO_INST; an empty table yields
     * 0.0.
     */
    private Double getSomaSaldo() {
        Double saldo = 0.0;
        for (Object o : tblSaldosInstituicoes.getObjects()) {
            SaldoContaValores s = (SaldoContaValores) o;
            saldo = saldo + s.getValor();
        }

        return saldo;
    }

    /**
     * Routes a print panel's action by the panel name set in initComponents, ignoring case. Any
     * other name does nothing, and op is passed through to the export call.
     */
    @Override
    public void print(String name, int op) {
        if (name.equalsIgnoreCase("printReportRelatorio")) {
            printReport(op);
        } else if (name.equalsIgnoreCase("printReportGrafico")) {
            printGrafico(op);
        } else if (name.equalsIgnoreCase("printReportRelatorioColunado")) {
            printReportColunado(op);
        } else if (name.equalsIgnoreCase("printReportRelatorioResumido")) {
            printReportResumido(op);
        }

    }

    /**
     * Blocks printing only when both tables are empty; one filled table is enough. The panel name
     * is not consulted, so the rule is the same for all four reports.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if ((tblSaldosInstituicoes.getObjects().isEmpty()) && (tblTitulosDiaDia.getObjects().isEmpty())) {
            DialogsHelper.showError("Primeiro pesquise os dados.");
            return false;
        }

        return true;
    }

    /**
     * Inserts a zeroed movement for a new date, then recomputes the whole table so the new row
     * gets running balances and later rows stay consistent.
     */
    private void btnAdicionarActionPerformed() {
        Date data = getDataMov();
        if (data != null) {
            // All eight amounts start at 0.0 so the row changes no balance until the user edits
            // it.
            MovimentosTitulos m = new MovimentosTitulos(data, Double.valueOf(0.0), Double.valueOf(0.0), Double.valueOf(0.0), Double.valueOf(0.0), Double.valueOf(0.0), Double.valueOf(0.0), Double.valueOf(0.0), Double.valueOf(0.0));
            tblTitulosDiaDia.addRow(m);
            ordenarCalcular(tblTitulosDiaDia.getObjects());
        }
    }

    /**
     * Deletes the selected movement rows through the table's standard model.
     */
    private void btnRemoverActionPerformed() {
        tblTitulosDiaDia.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Prompts for a date and compares it with every existing movement date using Date.equals, so
     * only an identical timestamp counts as a duplicate. A duplicate or a cancelled prompt returns
     * null, and btnAdicionarActionPerformed then adds nothing.
     */
    private Date getDataMov() {
        Date d = DialogsHelper.showInputDate("Informe a data");
        for (Object o : tblTitulosDiaDia.getObjects()) {
            MovimentosTitulos m = (MovimentosTitulos) o;
            if (m.getData().equals(d)) {
                DialogsHelper.showError("Data já presente nos movimentos.");
                d = null;
            }
        }
        return d;
    }

    /**
     * Creates the balances table and stores it in the field before returning it, so initComponents
     * can lay it out before initTables configures it.
     */
    private ContatoTable initTableSaldosInstituicoes() {
        tblSaldosInstituicoes = new ContatoTable();
        return tblSaldosInstituicoes;
    }

    /**
     * Installs models according to rdbCompleto; both branches use the same balance models. Each
     * new movement model is built from the table's current object list. Its overridden setValueAt
     * repaints and recomputes the running balances after every cell edit, so typed values flow
     * into the totals at once.
     */
    private void initTables() {
        if (rdbCompleto.isSelected()) {
            // Completo uses the full cash-flow table and column models.
            tblSaldosInstituicoes.setModel(new SaldoInstFinanceiraTableModel(tblSaldosInstituicoes.getObjects()));
            tblSaldosInstituicoes.setColumnModel(new SaldoInstFinanceiraColumnModel());
            tblTitulosDiaDia.setModel(new FluxoCaixaTableModel(tblTitulosDiaDia.getObjects()) {
                @Override
                public void setValueAt(Object aValue, int row, int column) {
                    super.setValueAt(aValue, row, column);
                    ListagemFluxoGerencialFrame.this.tblTitulosDiaDia.repaint();
                    ListagemFluxoGerencialFrame.this.ordenarCalcular(ListagemFluxoGerencialFrame.this.tblTitulosDiaDia.getObjects());
                }
            });
            tblTitulosDiaDia.setColumnModel(new FluxoCaixaColumnModel());
        } else {
            // Simples uses the simple cash-flow table and column models.
            tblSaldosInstituicoes.setModel(new SaldoInstFinanceiraTableModel(tblSaldosInstituicoes.getObjects()));
            tblSaldosInstituicoes.setColumnModel(new SaldoInstFinanceiraColumnModel());
            tblTitulosDiaDia.setModel(new FluxoCaixaSimplesTableModel(tblTitulosDiaDia.getObjects()) {
                @Override
                public void setValueAt(Object aValue, int row, int column) {
                    super.setValueAt(aValue, row, column);
                    ListagemFluxoGerencialFrame.this.tblTitulosDiaDia.repaint();
                    ListagemFluxoGerencialFrame.this.ordenarCalcular(ListagemFluxoGerencialFrame.this.tblTitulosDiaDia.getObjects());
                }
            });
            tblTitulosDiaDia.setColumnModel(new FluxoCaixaSimplesColumnModel());
        }
    }

    /**
     * Creates the movements table with a renderer that colours unselected rows by balance. A
     * negative real balance gives red; otherwise a negative total gives yellow. With real -10 and
     * total 50 the row is red; with real 30 and total -5 it is yellow. Selected rows, and rows
     * without an object, keep the default colours.
     */
    private ContatoTable initTableSaldosDiaADia() {
        tblTitulosDiaDia = new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                MovimentosTitulos m = (MovimentosTitulos) getObject(row);
                Component comp = super.prepareRenderer(renderer, row, column);

                if ((m == null) || (isLineSelected(row))) {
                    return comp;
                }

                if (m.getSaldoReal() < 0.0) {
                    comp.setBackground(Color.RED);
                } else if (m.getSaldoTotal() < 0.0) {
                    comp.setBackground(Color.YELLOW);
                }

                return comp;
            }

            // Scans the current selection indices for the given row so selected rows keep the
            // selection highlight instead of the balance colour.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < ListagemFluxoGerencialFrame.this.tblTitulosDiaDia.getSelectedRows().length; i++) {
                    if (ListagemFluxoGerencialFrame.this.tblTitulosDiaDia.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };

        return tblTitulosDiaDia;
    }

    /**
     * Builds the summary report. The data source is a one-element list holding a map with both
     * table lists. The parameters are first sent to the report-options service together with the
     * selected menu node. The core report service then fills a JasperPrint from the completo or
     * simples summary file, and a null result shows a no-pages message instead of exporting.
     */
    private void printReportResumido(int op) {
        try {
            List toReport = new ArrayList();
            HashMap h = new HashMap();
            h.put("saldos", tblSaldosInstituicoes.getObjects());
            h.put("titulos", tblTitulosDiaDia.getObjects());
            toReport.add(h);

            HashMap params = new HashMap();
            params.put("SALDO_INST", getSomaSaldo());
            params.put("DATA_LISTAGEM", txtDataListagem.getDate());
            params.put("DATA_VENCIMENTO_INICIAL", txtDataVencimentoInicial.getDate());
            params.put("DATA_VENCIMENTO_FINAL", txtDataVencimentoFinal.getDate());
            // TIPO is 1 for Analítico and 0 for Sintético.
            params.put("TIPO", rdbAnalitico.isSelected() ? (short) 1 : (short) 0);
            // SIMULADO is 1 when any movement carries a positive informed amount, otherwise 0.
            params.put("SIMULADO", getSimulado());

            if (rdbRealizados.isSelected()) {
                params.put("PROVISAO", 1);
            } else if (rdbProvisionados.isSelected()) {
                params.put("PROVISAO", 0);
            } else if (rdbTodos.isSelected()) {
                params.put("PROVISAO", 2);
            }

            params.put("IMPRIMIR_TITULOS", chcImprimirTitulos.isSelectedFlag());
            // The company filter and ids go to the report as Integer through intValue.
            params.put("FILTRAR_EMPRESA", chkEmpresa.isSelectedFlag().intValue());
            params.put("ID_EMPRESA_INICIAL", txtIdEmpresaInicial.getLong().intValue());
            params.put("ID_EMPRESA_FINAL", txtIdEmpresaFinal.getLong().intValue());

            // Passes the assembled parameters and the selected menu node to the
            // setarParametrosRelatorio operation before the report is filled.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("parametros", params);
            r.setAttribute("path", rdbCompleto.isSelected() ? getReportsResumidoCompleto() : getReportsResumidoSimples());
            r.setAttribute("dados", toReport);

            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(r, "getJasperPrintDataSource");

            if (jasperPrint != null) {
                RelatorioService.export(op, jasperPrint);
            } else {
                DialogsHelper.showInfo("Relatório sem páginas. Tente outros filtros!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Calls CoreReportUtil.instance with the logged company before reading getPathReports, then
     * appends folders with separators, giving
     * reports/financas/gestaotesouraria/fluxocaixagerencial/resumidosimples/BEANS_FLUXO_CAIXA_GERENCIAL.jasper.
     */
    private String getReportsResumidoSimples() {
        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports()).append(File.separator).append("financas").append(File.separator).append("gestaotesouraria").append(File.separator).append("fluxocaixagerencial").append(File.separator).append("resumidosimples").append(File.separator).append("BEANS_FLUXO_CAIXA_GERENCIAL.jasper").toString();
    }

    /**
     * Same as the simple path but in the resumidocompleto folder; the choice between them follows
     * rdbCompleto.
     */
    private String getReportsResumidoCompleto() {
        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports()).append(File.separator).append("financas").append(File.separator).append("gestaotesouraria").append(File.separator).append("fluxocaixagerencial").append(File.separator).append("resumidocompleto").append(File.separator).append("BEANS_FLUXO_CAIXA_GERENCIAL.jasper").toString();
    }

    /**
     * Builds the standard report with the same data source and parameters as the summary, without
     * the report-options call. It exports directly through RelatorioService.exportDataSource from
     * the completo or simples folder, according to the display type.
     */
    private void printReport(int op) {
        try {
            List toReport = new ArrayList();
            HashMap h = new HashMap();
            h.put("saldos", tblSaldosInstituicoes.getObjects());
            h.put("titulos", tblTitulosDiaDia.getObjects());
            toReport.add(h);

            HashMap params = new HashMap();
            params.put("SALDO_INST", getSomaSaldo());
            params.put("DATA_LISTAGEM", txtDataListagem.getDate());
            params.put("DATA_VENCIMENTO_INICIAL", txtDataVencimentoInicial.getDate());
            params.put("DATA_VENCIMENTO_FINAL", txtDataVencimentoFinal.getDate());
            params.put("TIPO", rdbAnalitico.isSelected() ? (short) 1 : (short) 0);
            params.put("SIMULADO", getSimulado());

            if (rdbRealizados.isSelected()) {
                params.put("PROVISAO", 1);
            } else if (rdbProvisionados.isSelected()) {
                params.put("PROVISAO", 0);
            } else if (rdbTodos.isSelected()) {
                params.put("PROVISAO", 2);
            }

            params.put("IMPRIMIR_TITULOS", chcImprimirTitulos.isSelectedFlag());
            params.put("FILTRAR_EMPRESA", chkEmpresa.isSelectedFlag().intValue());
            params.put("ID_EMPRESA_INICIAL", txtIdEmpresaInicial.getLong().intValue());
            params.put("ID_EMPRESA_FINAL", txtIdEmpresaFinal.getLong().intValue());

            if (rdbCompleto.isSelected()) {
                StringBuilder builder = new StringBuilder();
                CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
                RelatorioService.exportDataSource(builder.append(CoreReportUtil.getPathReports()).append("financas").append(File.separator).append("gestaotesouraria").append(File.separator).append("fluxocaixagerencial").append(File.separator).append("completo").append(File.separator).append("BEANS_FLUXO_CAIXA_GERENCIAL.jasper").toString(), params, op, toReport);
            } else {
                StringBuilder builder = new StringBuilder();
                CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
                RelatorioService.exportDataSource(builder.append(CoreReportUtil.getPathReports()).append("financas").append(File.separator).append("gestaotesouraria").append(File.separator).append("fluxocaixagerencial").append(File.separator).append("simples").append(File.separator).append("BEANS_FLUXO_CAIXA_GERENCIAL.jasper").toString(), params, op, toReport);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Builds the column report, always from the colunado folder whatever the display type. It
     * sends no PROVISAO, and the title checkbox goes as IMPRIMIR_OBSERVACAO_TITULO.
     */
    private void printReportColunado(int op) {
        try {
            List toReport = new ArrayList();
            HashMap h = new HashMap();
            h.put("saldos", tblSaldosInstituicoes.getObjects());
            h.put("titulos", tblTitulosDiaDia.getObjects());
            toReport.add(h);

            HashMap params = new HashMap();
            params.put("SALDO_INST", getSomaSaldo());
            params.put("DATA_LISTAGEM", txtDataListagem.getDate());
            params.put("DATA_VENCIMENTO_INICIAL", txtDataVencimentoInicial.getDate());
            params.put("DATA_VENCIMENTO_FINAL", txtDataVencimentoFinal.getDate());
            params.put("TIPO", rdbAnalitico.isSelected() ? (short) 1 : (short) 0);
            params.put("SIMULADO", getSimulado());
            params.put("FILTRAR_EMPRESA", chkEmpresa.isSelectedFlag().intValue());
            params.put("ID_EMPRESA_INICIAL", txtIdEmpresaInicial.getLong().intValue());
            params.put("ID_EMPRESA_FINAL", txtIdEmpresaFinal.getLong().intValue());
            params.put("IMPRIMIR_OBSERVACAO_TITULO", chcImprimirTitulos.isSelectedFlag());
            StringBuilder builder = new StringBuilder();
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            RelatorioService.exportDataSource(builder.append(CoreReportUtil.getPathReports()).append("financas").append(File.separator).append("gestaotesouraria").append(File.separator).append("fluxocaixagerencial").append(File.separator).append("colunado").append(File.separator).append("BEANS_FLUXO_CAIXA.jasper").toString(), params, op, toReport);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Builds the chart report straight from the movement list rather than the wrapped map. It
     * passes the due range as DATA_INICIAL/DATA_FINAL and the report type as TIPO_RELATORIO, 0 for
     * Sintético and 1 for Analítico.
     */
    private void printGrafico(int op) {
        try {
            HashMap params = new HashMap();
            params.put("DATA_LISTAGEM", txtDataListagem.getDate());
            params.put("DATA_INICIAL", txtDataVencimentoInicial.getDate());
            params.put("DATA_FINAL", txtDataVencimentoFinal.getDate());
            Short tipoRelatorio = rdbSintetico.isSelected() ? (short) 0 : (short) 1;
            params.put("TIPO_RELATORIO", tipoRelatorio);
            StringBuilder builder = new StringBuilder();
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            RelatorioService.exportDataSource(builder.append(CoreReportUtil.getPathReports()).append("financas").append(File.separator).append("gestaotesouraria").append(File.separator).append("fluxocaixagerencial").append(File.separator).append("grafico").append(File.separator).append("OUTROS_FLUXO_CAIXA_GERENCIAL_GRAFICO.jasper").toString(), params, op, tblTitulosDiaDia.getObjects());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Returns 1 as soon as one movement has a positive pagInformado or recInformado, and 0
     * otherwise, including for an empty table. Null and non-positive values are skipped, so rows
     * from Adicionar count only after an informed amount is typed in; one row with recInformado 15
     * gives 1.
     */
    private Object getSimulado() {
        Boolean b = false;
        for (Object o : tblTitulosDiaDia.getObjects()) {
            MovimentosTitulos m = (MovimentosTitulos) o;
            if (((m.getPagInformado() == null) || (m.getPagInformado().doubleValue() <= 0.0D)) && ((m.getRecInformado() == null) || (m.getRecInformado().doubleValue() <= 0.0D))) {
                continue;
            }
            b = true;
            break;
        }

        if (b) {
            return 1;
        }

        return 0;
    }

    /**
     * Showing the panel resets both bounds to the logged company, so earlier lookups are lost.
     * Hiding it keeps the ids, which are still sent along with the filter flag.
     */
    private void showEmpresa() {
        if (chkEmpresa.isSelected()) {
            pnlEmpresa.setVisible(true);
            initEmpresa();
        } else {
            pnlEmpresa.setVisible(false);
        }
    }

    /**
     * Sets both bounds to the logged company's id and name. The name fields are disabled because
     * they only display lookup results.
     */
    private void initEmpresa() {
        txtIdEmpresaInicial.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        txtIdEmpresaFinal.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        txtEmpresaInicial.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtEmpresaFinal.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtEmpresaInicial.setEnabled(false);
        txtEmpresaFinal.setEnabled(false);
    }

    /**
     * With null, opens the finder dialog; with an id, loads that company by primary key. Either
     * result goes to empresaInicialToScreen.
     */
    private void pesquisaEmpresaInicial(Long Inicial) throws ExceptionService {
        if (Inicial == null) {
            Empresa empresa = (Empresa) FinderFrame.findOne(DAOFactory.getInstance().getEmpresaDAO());
            empresaInicialToScreen(empresa);
        } else {
            Empresa empresa = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEmpresaDAO(), Inicial);
            empresaInicialToScreen(empresa);
        }
    }

    /**
     * A missing company, from a cancelled finder or an unknown id, sets the id to 0 and shows
     * Empresa inexistente...; otherwise it shows the company's id and name.
     */
    private void empresaInicialToScreen(Empresa empresa) {
        if (empresa == null) {
            txtIdEmpresaInicial.setLong(0L);
            txtEmpresaInicial.setText("Empresa inexistente...");
        } else {
            txtIdEmpresaInicial.setLong(empresa.getIdentificador());
            txtEmpresaInicial.setText(empresa.getPessoa().getNome());
        }
    }

    /**
     * Mirrors pesquisaEmpresaInicial for the upper bound.
     */
    private void pesquisaEmpresaFinal(Long Final) throws ExceptionService {
        if (Final == null) {
            Empresa empresa = (Empresa) FinderFrame.findOne(DAOFactory.getInstance().getEmpresaDAO());
            empresaFinalToScreen(empresa);
        } else {
            Empresa empresa = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEmpresaDAO(), Final);
            empresaFinalToScreen(empresa);
        }
    }

    /**
     * Mirrors empresaInicialToScreen for the upper bound, with the same 0 and Empresa
     * inexistente... result on a miss.
     */
    private void empresaFinalToScreen(Empresa empresa) {
        if (empresa == null) {
            txtIdEmpresaFinal.setLong(0L);
            txtEmpresaFinal.setText("Empresa inexistente...");
        } else {
            txtIdEmpresaFinal.setLong(empresa.getIdentificador());
            txtEmpresaFinal.setText(empresa.getPessoa().getNome());
        }
    }

    private void initVisibleEmpresa() {
        pnlEmpresa.setVisible(false);
    }

    /**
     * The title checkbox, the summary label and its print panel appear only while Analítico is
     * selected. Both type radios call this, and it reads the current selection, so the final state
     * is right.
     */
    private void showImprimirTitulos() {
        chcImprimirTitulos.setVisible(rdbAnalitico.isSelected());
        printReportRelatorioResumido.setVisible(rdbAnalitico.isSelected());
        rdbRelatorioResumido.setVisible(rdbAnalitico.isSelected());
    }

    /**
     * Fires for both the deselected and the selected radio, so initTables runs twice per toggle;
     * the final run reflects rdbCompleto.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        initTables();
    }

    /**
     * Unticking also clears the chosen group, so getCarteirasCobrancaByGrupoRel then returns an
     * empty list.
     */
    private void showGrupoCarteiraCobranca() {
        if (chkFiltrarGrupoCarteira.isSelected()) {
            pnlGrupoCarteiraCobranca.setVisible(true);
        } else {
            pnlGrupoCarteiraCobranca.setVisible(false);
            pnlGrupoCarteiraCobranca.clear();
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
        //NOTHING TO DO
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        //NOTHING TO DO
    }

    /**
     * Flattens the chosen group's sub-entries into their billing portfolios; with no group
     * selected, the list is empty, and that is what the calculation sends.
     */
    private List<CarteiraCobranca> getCarteirasCobrancaByGrupoRel() {
        List<CarteiraCobranca> list = new ArrayList<>();
        GrupoCarteiraCobrRel gr = (GrupoCarteiraCobrRel) pnlGrupoCarteiraCobranca.getCurrentObject();
        if (gr != null) {
            for (GrupoCarteiraCobrRelSub grc : gr.getCarteirasCobranca()) {
                list.add(grc.getCarteiraCobranca());
            }
        }

        return list;
    }
}
