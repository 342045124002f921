/*
 * Computes a management economic index for each sub-period of a chosen accounting-control
 * interval, shows the results as a table with one row per index line and one column group per
 * period, draws a chart for the selected row, and can export the table to Excel. After the screen
 * is shown, the interval combo is filled; picking an index in its finder fills the goals combo.
 * The Calcular button starts a task that validates the inputs, rebuilds the column model, calls
 * the accounting report service once per period, and merges the returned lines into rows keyed by
 * line reference. Checkbox and radio changes only rebuild columns or redraw the chart, without
 * recalculating.
 */
package mentor.gui.frame.contabilidadefinanceira.controlecontabil;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EncerramentoContabil;
import com.touchcomp.basementor.model.vo.IndiceEconomico;
import com.touchcomp.basementor.model.vo.IntervaloControleCont;
import com.touchcomp.basementor.model.vo.IntervaloControleContPer;
import com.touchcomp.basementor.model.vo.LinhasIndiceEconomico;
import com.touchcomp.basementor.model.vo.MetaControleContabil;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.util.ContatoOpenToolsUtilities;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.auxiliar.ItemDetalheTabela;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.auxiliar.UtilExportarControleGerencialExcel;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.model.LinhasContContabilColumnModel;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.model.LinhasContContabilTableModel;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo.ControleContLinha;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo.ControleContLinhaVlr;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * Registers itself as the listener for the index finder, the checkboxes, the chart radios and the
 * Calcular button, and serves the frame's option menu and after-show hook.
 */
public class ControleContabilFrame extends ContatoPanel implements EntityChangedListener, ItemListener, ActionListener, OptionMenuClass, AfterShow {

    private static Logger logger = Logger.getLogger(ControleContabilFrame.class);
    public static final int LINHA_SINAL = 1000;
    public static final int LINHA_INDICE_GER = 1001;
    public static final int LINHA_INDICE_GER_OBJ = 1000;
    public static final int VALOR_APURADO = 5;
    private ContatoConfirmButton btnCalcular;
    private ContatoCheckBox chcExibirDiferencaMetaRealizado;
    private ContatoCheckBox chcExibirMeta;
    private ContatoCheckBox chcExibirParametros;
    private ContatoCheckBox chcExibirPercMetaRealizado;
    private ContatoCheckBox chcExibirRealizado;
    private ContatoCheckBox chcGraficoMeta;
    private ContatoCheckBox chcGraficoRealizado;
    /**
     * Holds the goals of the chosen index, refilled by loadMetas; the selected goal can be null
     * and is passed to the service as is.
     */
    private ContatoComboBox cmbMetasGerenciais;
    /**
     * Filled in afterShow with every IntervaloControleCont; the selected interval defines both the
     * column groups and the periods that are calculated.
     */
    private ContatoComboBox cmbPeriodos;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    /**
     * Neither radio in this group is selected at start, so calcIndice takes the period branch
     * (tipoRel 0) until the user picks the closing option.
     */
    private ContatoButtonGroup groupTipoCalculo;
    private ContatoButtonGroup groupTipoDashboard;
    private ContatoButtonGroup groupTipoData;
    /**
     * Neither Barra nor Linha is preselected, so showChart draws line charts until Barra is
     * chosen.
     */
    private ContatoButtonGroup groupTipoGrafico;
    private ContatoButtonGroup groupTipoLancamento;
    private ContatoLabel lblPeriodo;
    private ContatoPanel pnlConteudo;
    private ContatoPanel pnlDadosGrafico;
    private SearchEntityFrame pnlEmpresa;
    /**
     * Emptied and refilled on every showChart call, so it holds at most one chart.
     */
    private ContatoPanel pnlGrafico;
    private SearchEntityFrame pnlIndiceEconomico;
    private ContatoPanel pnlOpcoesGrafico;
    private ContatoPanel pnlParametros;
    private ContatoRadioButton rdbBarra;
    private ContatoRadioButton rdbGerarPeriodo;
    private ContatoRadioButton rdbGerarSobreEncerramento;
    private ContatoRadioButton rdbLinha;
    private JScrollPane scrollValores;
    /**
     * Each row is a ControleContLinha whose value list holds one entry per calculated period; its
     * columns are replaced by createColumnTableModelPeriodo.
     */
    private ContatoTable tblValores;

    /**
     * initData runs before initFields attaches the item listeners, so checking Exibir Realizado
     * here does not yet trigger a column rebuild.
     */
    public ControleContabilFrame() {

        initComponents();
        initData();
        initFields();

    }

    /**
     * Everything visible is placed inside pnlConteudo, not directly in this panel, so
     * destacarJanela can move the whole content into a dialog and back. Rows of pnlConteudo: 2
     * parameter toggle, 3 parameter and option tabs, 4 Calcular button, 6 split pane with table
     * over chart.
     */
    private void initComponents() {

        groupTipoDashboard = new ContatoButtonGroup();
        groupTipoLancamento = new ContatoButtonGroup();
        groupTipoData = new ContatoButtonGroup();
        groupTipoCalculo = new ContatoButtonGroup();
        groupTipoGrafico = new ContatoButtonGroup();
        pnlConteudo = new ContatoPanel();
        chcExibirParametros = new ContatoCheckBox();
        btnCalcular = new ContatoConfirmButton();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoScrollPane1 = new ContatoScrollPane();
        pnlDadosGrafico = new ContatoPanel();
        pnlOpcoesGrafico = new ContatoPanel();
        chcGraficoMeta = new ContatoCheckBox();
        chcGraficoRealizado = new ContatoCheckBox();
        rdbBarra = new ContatoRadioButton();
        rdbLinha = new ContatoRadioButton();
        pnlGrafico = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel7 = new ContatoPanel();
        scrollValores = new JScrollPane();
        tblValores = new ContatoTable();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlParametros = new ContatoPanel();
        pnlIndiceEconomico = new SearchEntityFrame();
        contatoPanel2 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        lblPeriodo = new ContatoLabel();
        cmbPeriodos = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        cmbMetasGerenciais = new ContatoComboBox();
        pnlEmpresa = new SearchEntityFrame();
        contatoPanel6 = new ContatoPanel();
        rdbGerarSobreEncerramento = new ContatoRadioButton();
        rdbGerarPeriodo = new ContatoRadioButton();
        contatoPanel4 = new ContatoPanel();
        chcExibirRealizado = new ContatoCheckBox();
        chcExibirPercMetaRealizado = new ContatoCheckBox();
        chcExibirMeta = new ContatoCheckBox();
        chcExibirDiferencaMetaRealizado = new ContatoCheckBox();
        GridBagConstraints gridBagConstraints;

        chcExibirParametros.setText("Exibir Parametros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlConteudo.add(chcExibirParametros, gridBagConstraints);

        btnCalcular.setText("Calcular");
        btnCalcular.setMinimumSize(new Dimension(100, 20));
        btnCalcular.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        pnlConteudo.add(btnCalcular, gridBagConstraints);

        // Vertical split: the values tab on top, the scrollable chart area below, with the divider
        // starting 400 pixels down.
        contatoSplitPane1.setDividerLocation(400);
        contatoSplitPane1.setDividerSize(7);
        contatoSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
        contatoSplitPane1.setOneTouchExpandable(true);

        pnlOpcoesGrafico.setBorder(BorderFactory.createTitledBorder("Opções"));
        pnlOpcoesGrafico.setMinimumSize(new Dimension(100, 23));
        pnlOpcoesGrafico.setPreferredSize(new Dimension(100, 23));

        chcGraficoMeta.setText("Meta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOpcoesGrafico.add(chcGraficoMeta, gridBagConstraints);

        chcGraficoRealizado.setText("Realizado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOpcoesGrafico.add(chcGraficoRealizado, gridBagConstraints);

        groupTipoGrafico.add(rdbBarra);
        rdbBarra.setText("Barra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 9, 0);
        pnlOpcoesGrafico.add(rdbBarra, gridBagConstraints);

        groupTipoGrafico.add(rdbLinha);
        rdbLinha.setText("Linha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOpcoesGrafico.add(rdbLinha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        pnlDadosGrafico.add(pnlOpcoesGrafico, gridBagConstraints);

        pnlGrafico.setBorder(BorderFactory.createTitledBorder("Gráfico"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlDadosGrafico.add(pnlGrafico, gridBagConstraints);

        contatoScrollPane1.setViewportView(pnlDadosGrafico);

        contatoSplitPane1.setRightComponent(contatoScrollPane1);

        contatoTabbedPane2.setMinimumSize(new Dimension(100, 300));
        contatoTabbedPane2.setPreferredSize(new Dimension(100, 300));

        contatoPanel7.setMinimumSize(new Dimension(100, 100));

        // The horizontal bar stays visible because each period adds up to four columns and the
        // table is not stretched to fit the viewport.
        scrollValores.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        scrollValores.setMinimumSize(new Dimension(452, 419));

        // With auto-resize off, the widths supplied by each ItemDetalheTabela are kept and extra
        // columns scroll sideways.
        tblValores.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblValores.setRowHeight(18);
        tblValores.setShowHorizontalLines(false);
        scrollValores.setViewportView(tblValores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(scrollValores, gridBagConstraints);

        contatoTabbedPane2.addTab("Valores", contatoPanel7);

        contatoSplitPane1.setTopComponent(contatoTabbedPane2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlConteudo.add(contatoSplitPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 3, 0);
        pnlParametros.add(pnlIndiceEconomico, gridBagConstraints);

        pnlParametros.add(contatoPanel2, new GridBagConstraints());

        contatoPanel3.setMinimumSize(new Dimension(250, 40));
        contatoPanel3.setPreferredSize(new Dimension(250, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        contatoPanel3.add(contatoPanel1, gridBagConstraints);

        contatoPanel3.add(contatoPanel5, new GridBagConstraints());

        lblPeriodo.setText("Períodos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        contatoPanel3.add(lblPeriodo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        contatoPanel3.add(cmbPeriodos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 3;
        pnlParametros.add(contatoPanel3, gridBagConstraints);

        contatoLabel2.setText("Metas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        pnlParametros.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 12;
        pnlParametros.add(cmbMetasGerenciais, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 3, 0);
        pnlParametros.add(pnlEmpresa, gridBagConstraints);

        groupTipoCalculo.add(rdbGerarSobreEncerramento);
        rdbGerarSobreEncerramento.setText("Gerar Sobre encerramento");
        contatoPanel6.add(rdbGerarSobreEncerramento, new GridBagConstraints());

        groupTipoCalculo.add(rdbGerarPeriodo);
        rdbGerarPeriodo.setText("Gerar sobre período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel6.add(rdbGerarPeriodo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 12;
        pnlParametros.add(contatoPanel6, gridBagConstraints);

        contatoTabbedPane1.addTab("Parâmetros", pnlParametros);

        chcExibirRealizado.setText("Exibir Realizado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(chcExibirRealizado, gridBagConstraints);

        chcExibirPercMetaRealizado.setText("Exibir % meta por realizado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(chcExibirPercMetaRealizado, gridBagConstraints);

        chcExibirMeta.setText("Exibir meta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(chcExibirMeta, gridBagConstraints);

        chcExibirDiferencaMetaRealizado.setText("Exibir diferença Meta - Realizado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.2;
        contatoPanel4.add(chcExibirDiferencaMetaRealizado, gridBagConstraints);

        contatoTabbedPane1.addTab("Opções", contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlConteudo.add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        this.add(pnlConteudo, gridBagConstraints);

    }

    /**
     * Wires listeners and DAOs; it relies on initComponents having created every component first.
     */
    private void initFields() {

        putClientProperty("ACCESS", -10);

        // Only the index finder is registered, so objectFindChanged reacts to index changes and
        // never to company changes.
        pnlIndiceEconomico.addEntityChangedListener(this);

        chcExibirParametros.addComponentToControlVisibility(contatoTabbedPane1);

        // Each finder searches through its DAO: companies for pnlEmpresa and economic indexes for
        // pnlIndiceEconomico.
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());
        pnlIndiceEconomico.setBaseDAO(DAOFactory.getInstance().getDAOIndiceEconomico());

        btnCalcular.addActionListener(this);

        tblValores.setReadWrite();
        tblValores.setProcessFocusFirstCell(false);
        tblValores.setGetOutTableLastCell(false);
        tblValores.setRowHeight(20);
        // Single selection, because the chart represents exactly one row at a time.
        tblValores.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Any selection change, including clearSelection after a calculation, redraws the chart;
        // with nothing selected the chart panel is just emptied.
        tblValores.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                int index = tblValores.getSelectedRow();
                showChart();
            }
        });

        // These four checkboxes decide which value columns exist, and itemStateChanged sends their
        // changes to recreateModels.
        chcExibirMeta.addItemListener(this);
        chcExibirPercMetaRealizado.addItemListener(this);
        chcExibirRealizado.addItemListener(this);
        chcExibirDiferencaMetaRealizado.addItemListener(this);
        // These radios and chart checkboxes only affect the drawing, and itemStateChanged sends
        // their changes to showChart.
        rdbBarra.addItemListener(this);
        rdbLinha.addItemListener(this);
        chcGraficoMeta.addItemListener(this);
        chcGraficoRealizado.addItemListener(this);

        scrollValores.getViewport().addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                System.out.println("teste");
            }
        });
        // Scrolls 10 pixels per wheel notch or arrow click instead of the default step.
        scrollValores.getVerticalScrollBar().setUnitIncrement(10);

    }

    @Override
    public void objectChanged(Object change, Object source) {

    }

    /**
     * A new index means different goals, so the goals combo is reloaded whenever the index finder
     * changes its object.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlIndiceEconomico)) {
            loadMetas();

        }

    }

    /**
     * The calculation is not run inline; it is wrapped in a MentorRunnable labelled
     * "Calculando..." and handed to MainFrame to start, and it reads the screen fields when the
     * task runs.
     */
    private void processarIndicesGerenciais() {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Calculando...") {
            @Override
            public void run() {
                processarIndicesGerenciaisInternal();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);

    }

    /**
     * Checks index, then company, then interval; the first missing one shows a message, takes
     * focus and stops the run. The goal is not checked. The table is cleared before calculating,
     * and rows are added only at the end of calcularCustomizado, so on an ExceptionService the
     * table stays empty and the error is logged and shown.
     */
    private void processarIndicesGerenciaisInternal() {
        IndiceEconomico indice = (IndiceEconomico) pnlIndiceEconomico.getCurrentObject();
        Empresa empresa = (Empresa) pnlEmpresa.getCurrentObject();
        MetaControleContabil metas = (MetaControleContabil) cmbMetasGerenciais.getSelectedItem();

        if (indice == null) {
            DialogsHelper.showInfo("Informe o indice gerencial.");
            pnlIndiceEconomico.requestFocus();
            return;
        }

        if (empresa == null) {
            DialogsHelper.showInfo("Informe a empresa.");
            pnlEmpresa.requestFocus();
            return;
        }

        IntervaloControleCont intervalo = (IntervaloControleCont) cmbPeriodos.getSelectedItem();

        if (intervalo == null) {
            DialogsHelper.showInfo("Selecione um intervalo.");
            cmbPeriodos.requestFocus();
            return;
        }

        try {
            this.tblValores.clear();
            calcularCustomizado(indice, empresa, intervalo, metas);
            this.tblValores.clearSelection();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular os dados.\n" + ex.getMessage());
        }
    }

    /**
     * An ItemEvent fires on both selecting and deselecting, so switching between Barra and Linha
     * runs showChart twice, once for each radio; the second call sees the final state.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(chcExibirMeta) || e.getSource().equals(chcExibirPercMetaRealizado) || e.getSource().equals(chcExibirRealizado) || e.getSource().equals(chcExibirDiferencaMetaRealizado)) {
            recreateModels();

        } else if (e.getSource().equals(chcGraficoMeta) || e.getSource().equals(chcGraficoRealizado) || e.getSource().equals(rdbBarra) || e.getSource().equals(rdbLinha)) {
            showChart();

        }
    }

    /**
     * Called from the constructor and again from afterShow; the second call re-applies the logged
     * company and re-checks the two boxes, which fires no event if they are already checked.
     */
    private void initData() {
        pnlEmpresa.setCurrentObject(StaticObjects.getLogedEmpresa());
        pnlEmpresa.currentObjectToScreen();

        chcExibirRealizado.setSelected(true);
        chcExibirParametros.setSelected(true);
    }

    /**
     * Columns are rebuilt first so they match the interval being calculated. The index is reloaded
     * by primary key before each period, and every period's service result is merged into the same
     * list. Example: an interval with 3 periods and an index returning lines A and B gives 2 rows,
     * each with 3 values in period order. Rows are added in the order their lines first appear.
     */
    private void calcularCustomizado(IndiceEconomico indice, Empresa empresa, IntervaloControleCont intervalo, MetaControleContabil metas) throws ExceptionService {

        createColumnTableModelPeriodo(intervalo);

        LinkedList processedData = new LinkedList();
        for (IntervaloControleContPer per : intervalo.getIntervalos()) {
            indice = (IndiceEconomico) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOIndiceEconomico(), indice.getIdentificador());
            List<Map> returned = calcIndice(indice, empresa, metas, per);
            processData(returned, processedData, per);

        }

        tblValores.addRows(processedData, false);
    }

    /**
     * Builds one label column followed, for each period, by up to four value columns in a fixed
     * order: Meta, Rel, Meta-Rel, Meta/Rel, each enabled by its checkbox. Every ItemDetalheTabela
     * carries its column position, header, width, getter name on ControleContLinhaVlr and the
     * period position indexList. A null interval leaves the current model in place.
     */
    private void createColumnTableModelPeriodo(IntervaloControleCont intervalo) {

        if (intervalo == null) {
            return;
        }

        // indexColumn counts every column across all periods, while indexList counts periods only
        // and is what links a column to a period's value.
        LinkedList itens = new LinkedList();
        int indexList = 0;
        int indexColumn = 0;
        String html = null;

        html = "<html><b></b><br>Linha</html>";
        // The label column is always grey (RGB 153,153,153).
        Color color = new Color(153, 153, 153);
        itens.add(new ItemDetalheTabela(indexColumn, html, true, 75, "getValorMeta", indexList, color));// montando a coluna identificador/nome
        indexColumn++;

        for (IntervaloControleContPer per : intervalo.getIntervalos()) {
            // Period groups alternate shades: even positions get the light grey (240,240,240), odd
            // positions the darker grey. Example: two periods with Meta and Rel checked give
            // columns 0 Linha, 1 and 2 for period 0 in light grey, 3 and 4 for period 1 in dark
            // grey.
            color = new Color(153, 153, 153);
            if (indexList % 2 == 0) {
                color = new Color(240, 240, 240);
            }

            if (chcExibirMeta.isSelected()) {
                html = "<html><b>" + per.getDescricao() + "</b><br>Meta</html>";
                itens.add(new ItemDetalheTabela(indexColumn, html, true, 20, "getValorMeta", indexList, color));
                indexColumn++;
            }
            if (chcExibirRealizado.isSelected()) {
                html = "<html><b>" + per.getDescricao() + "</b><br>Rel</html>";
                itens.add(new ItemDetalheTabela(indexColumn, html, true, 20, "getValorRealizado", indexList, color));
                indexColumn++;
            }
            if (chcExibirDiferencaMetaRealizado.isSelected()) {
                html = "<html><b>" + per.getDescricao() + "</b><br>Meta-Rel</html>";
                itens.add(new ItemDetalheTabela(indexColumn, html, true, 20, "getDifMetaReal", indexList, color));
                indexColumn++;
            }
            if (chcExibirPercMetaRealizado.isSelected()) {
                html = "<html><b>" + per.getDescricao() + "</b><br>Meta/Rel</html>";
                itens.add(new ItemDetalheTabela(indexColumn, html, true, 20, "getPercMetaReal", indexList, color));// montando a coluna percentual
                indexColumn++;
            }

            indexList++;

        }

        // The new model is built around the table's current rows, so toggling columns keeps
        // calculated data without recalculating; the column model is replaced with the same item
        // list so headers, widths and colors match.
        tblValores.setModel(new LinhasContContabilTableModel(tblValores.getObjects(), itens, ControleContLinhaVlr.class));
        tblValores.setColumnModel(new LinhasContContabilColumnModel(itens));

    }

    /**
     * Asks the accounting report service's gerarCalcularIndiceEconomico operation for the index
     * values of one period. In closing mode it first requires a closing record at the period's end
     * date, because getEncerramentoContabil throws when none exists, which ends the whole
     * calculation; it then sends tipoRel 1. Otherwise tipoRel is 0. Both modes send the period's
     * start and end dates, the goal, the index and the company's group.
     */
    private List<Map> calcIndice(IndiceEconomico indice, Empresa empresa, MetaControleContabil meta, IntervaloControleContPer per) throws ExceptionService {
        short tipoRel = 0;
        CoreRequestContext request = new CoreRequestContext();
        if (rdbGerarSobreEncerramento.isSelected()) {
            getEncerramentoContabil(per.getDataFinal(), empresa);
            request.setAttribute("dataInicial", per.getDataInicial());
            request.setAttribute("dataFinal", per.getDataFinal());
            request.setAttribute("dataFinal", per.getDataFinal());
            tipoRel = 1;
        } else {
            request.setAttribute("dataInicial", per.getDataInicial());
            request.setAttribute("dataFinal", per.getDataFinal());
            tipoRel = 0;
        }
        request.setAttribute("metaContabil", meta);
        request.setAttribute("indiceEconomico", indice);
        request.setAttribute("grupoEmpresa", empresa.getEmpresaDados().getGrupoEmpresa());
        request.setAttribute("tipoRel", tipoRel);
        return (List) CoreServiceFactory.getServiceRelatoriosContabilidade().execute(request, "gerarCalcularIndiceEconomico");
    }

    /**
     * Each result map carries a LinhasIndiceEconomico under F_LINHA with its realized, goal,
     * percent and difference values already computed by the service. The matching row is found by
     * a linear search with equals on the line reference and created if absent, and one value
     * object tagged with this period is appended to it.
     */
    private void processData(List<Map> dados, LinkedList<ControleContLinha> processedData, IntervaloControleContPer per) {

        for (Map o : dados) {
            LinhasIndiceEconomico linha = (LinhasIndiceEconomico) o.get("F_LINHA");

            ControleContLinha found = null;
            for (ControleContLinha aux : processedData) {
                if (aux.getLinhaReferencia().equals(linha)) {
                    found = aux;
                    break;
                }
            }

            // New rows go to the end of the list, which fixes their display order by first
            // appearance.
            if (found == null) {// linha ainda não existia
                found = new ControleContLinha();
                found.setLinhaReferencia(linha);
                processedData.add(found);
            }

            ControleContLinhaVlr valores = new ControleContLinhaVlr();
            valores.setValorRealizado(linha.getValor());
            valores.setValorMeta(linha.getValorMeta());
            valores.setPercMetaReal(linha.getPercMetaRealizado());
            valores.setDifMetaReal(linha.getDifMetaReal());
            valores.setIntervaloControleCont(per);

            found.getValoresLinhas().add(valores);

        }

    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the Calcular button is registered with this listener, and its click starts the
        // background calculation.
        if (e.getSource().equals(btnCalcular)) {
            processarIndicesGerenciais();
        }
    }

    @Override
    public List getOptions() {
        // Menu entry 1 detaches the content into a dialog; entry 2 exports the table to Excel.
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Destacar Janela"));
        op.add(OptionMenu.newInstance().setIdOption(2).setTexto("Exportar Excel"));

        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            destacarJanela();

        } else if (option.getIdOption() == 2) {
            exportarExcel();
        } else if (option.getIdOption() == 3) {
            validaIndiceGer();
        }
    }

    private void validaIndiceGer() {

    }

    /**
     * Moves pnlConteudo out of this panel into a modal dialog sized to the screen. Because the
     * dialog is modal, setVisible blocks until it is closed, and only then is the panel added back
     * here, filling all space with weight 1 in both directions. The remove call is needed first,
     * since a Swing component can have only one parent.
     */
    private void destacarJanela() {
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
        cd.setTitle("Planejamento");
        cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        cd.setLocationRelativeTo(null);
        this.remove(pnlConteudo);
        cd.setContentPane(pnlConteudo);

        cd.setVisible(true);

        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.gridy = 1;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.fill = GridBagConstraints.BOTH;
        g.weightx = 1;
        g.weighty = 1;
        this.add(pnlConteudo, g);

    }

    /**
     * Reads the chart type and series flags from the option controls and builds a chart with
     * AuxBuildChart from the selected row's values.
     */
    private void showChart() {
        // 1 = linha, 0 = barra
        short tipoGrafico = 1;
        if (rdbBarra.isSelected()) {
            tipoGrafico = 0;
        }
        // Old content is removed whether or not a row is selected, so an empty selection leaves a
        // blank chart panel.
        ControleContLinha c = (ControleContLinha) tblValores.getSelectedObject();
        pnlGrafico.removeAll();

        if (c != null) {
            GridBagConstraints g = new GridBagConstraints();
            g.gridx = 0;
            g.gridy = 0;
            g.weightx = 1.0;
            g.weighty = 1.0;
            g.weightx = 1.0;
            g.fill = GridBagConstraints.BOTH;

            AuxBuildChart chart = new AuxBuildChart(chcGraficoRealizado.isSelected(), chcGraficoMeta.isSelected(), tipoGrafico);
            pnlGrafico.add(chart.buildChart(c), g);

        }

        // validate and repaint are needed after removeAll and add, otherwise the panel keeps its
        // old layout and image.
        pnlGrafico.validate();
        pnlGrafico.repaint();

    }

    /**
     * Runs after the frame is displayed: loads all intervals and then re-applies the defaults.
     * DefaultComboBoxModel selects the first element of a non-empty array, so the first interval
     * is preselected. A lookup failure is logged and shown, and the combo keeps its previous
     * model.
     */
    @Override
    public void afterShow() throws FrameDependenceException {

        try {
            List<IntervaloControleCont> periodos = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOIntervaloControleCont());
            cmbPeriodos.setModel(new DefaultComboBoxModel(periodos.toArray()));
            initData();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os periodos/intervalos gerenciais.");
        }

    }

    /**
     * Queries MetaControleContabil records whose indiceEconomico equals the index now in the
     * finder, with identificador given as the ordering field, and replaces the combo model. A
     * non-empty list preselects its first goal; an empty list leaves no selection, so the
     * calculation runs with a null goal.
     */
    private void loadMetas() {
        try {
            List data = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOMetaControleContabil(), "indiceEconomico", pnlIndiceEconomico.getCurrentObject(), 0, "identificador", true);
            cmbMetasGerenciais.setModel(new DefaultComboBoxModel(data.toArray()));

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar as metas.");
        }
    }

    /**
     * Rebuilds only the columns for the selected interval, keeping existing rows.
     */
    private void recreateModels() {
        createColumnTableModelPeriodo((IntervaloControleCont) cmbPeriodos.getSelectedItem());
    }

    /**
     * Needs an index and at least one calculated row. It suggests a file named after the index
     * description with the xls extension, forces that extension on the chosen file, and passes the
     * same four column flags as the table so the sheet has the same value columns. On success the
     * generated file is opened; any exception is logged and reported as an invalid file.
     */
    private void exportarExcel() {
        IndiceEconomico ind = (IndiceEconomico) this.pnlIndiceEconomico.getCurrentObject();

        try {

            if (pnlIndiceEconomico.getCurrentObject() == null) {
                DialogsHelper.showInfo("Informe o índice gerencial");
                return;
            }

            if (tblValores.getObjects().isEmpty()) {
                DialogsHelper.showInfo("Calcule os valores");
                return;
            }

            String arquivo = ind.getDescricao();

            File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, "xls"));
            f = CoreUtilityFactory.getUtilityFile().getFileName(f, "xls");
            if (f == null) {
                DialogsHelper.showInfo("Primeiro, selecione um arquivo");
                return;
            }
            UtilExportarControleGerencialExcel util = new UtilExportarControleGerencialExcel(f, ind, tblValores.getObjects(), chcExibirMeta.isSelected(), chcExibirRealizado.isSelected(), chcExibirPercMetaRealizado.isSelected(), chcExibirDiferencaMetaRealizado.isSelected());
            f = util.exportar();
            DialogsHelper.showInfo("Arquivo gerado com sucesso.");
            ContatoOpenToolsUtilities.openFile(f.getAbsolutePath());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Arquivo inválido.");
        }
    }

    /**
     * Fetches the company's accounting closing for the given end date via the closing service's
     * getEncerramentoDataEmpresa. A null result becomes an ExceptionService whose message includes
     * the formatted date, so callers never receive null.
     */
    private EncerramentoContabil getEncerramentoContabil(Date dataFinal, Empresa empresa) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("DATA_FINAL", dataFinal);
        cq.setAttribute("EMPRESA", empresa);
        EncerramentoContabil vo = (EncerramentoContabil) ServiceFactory.getEncerramentoContabilService().execute(cq, "getEncerramentoDataEmpresa");

        if (vo == null) {
            throw new ExceptionService("Não foi encontrado encerramento contábil para a data " + DateUtil.dateToStr(dataFinal));
        }

        return vo;

    }

}
