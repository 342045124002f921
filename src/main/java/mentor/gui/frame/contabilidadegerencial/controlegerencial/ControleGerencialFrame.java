/*
 * Builds a Swing screen that calculates a managerial index for each period of a chosen interval
 * and shows the result per index line as a table, a chart of the selected row, and an optional
 * Excel export. Choosing an index in the finder reloads the goal combo and the two variable tables
 * for that index. Pressing Calcular hands a task to MainFrame that checks the inputs, rebuilds the
 * table columns from the "Exibir" boxes and calls the reports service once per period, passing
 * each period's result on to the next. It then merges the returned lines into one ControleGerLinha
 * row per index line. The rows in tblValores are the shared state read by the chart, the column
 * rebuild and the export.
 */
package mentor.gui.frame.contabilidadegerencial.controlegerencial;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.IntervaloControleGer;
import com.touchcomp.basementor.model.vo.IntervaloControleGerPer;
import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;
import com.touchcomp.basementor.model.vo.MetaControleGerencial;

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
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;
import contato.util.ContatoOpenToolsUtilities;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.auxiliar.ItemDetalheTabela;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.auxiliar.UtilExportarControleGerencialExcel;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.model.LinhasContGerColumnModel;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.model.LinhasContGerTableModel;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.model.VariavelAbertaControleGerencialColumnModel;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.model.VariavelAbertaControleGerencialTableModel;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.model.VariavelCentroCustoControleGerencialColumnModel;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.model.VariavelCentroCustoControleGerencialTableModel;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.vo.ControleGerLinha;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.vo.ControleGerLinhaVlr;
import mentor.gui.frame.contabilidadegerencial.indicegerencial.ValidarIndiceGerencialFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.relatoriosgerenciais.AuxIndiceGerencial;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * Panel that registers itself as the listener for the index finder, the Calcular button and every
 * display or chart check box, and implements OptionMenuClass and AfterShow for the menu entries
 * and the post-show loading of intervals.
 */
public class ControleGerencialFrame extends ContatoPanel implements EntityChangedListener, ItemListener, ActionListener, OptionMenuClass, AfterShow {

    private static Logger logger = Logger.getLogger(ControleGerencialFrame.class);
    public static final int LINHA_SINAL = 1000;
    public static final int LINHA_INDICE_GER = 1001;
    public static final int LINHA_INDICE_GER_OBJ = 1000;
    public static final int VALOR_APURADO = 5;

    /**
     * The order matters: initData selects the default boxes before initFields attaches the item
     * listeners, so no column rebuild fires during construction. initTblVariaveis runs last
     * because it replaces the placeholder models that initComponents put on the two variable
     * tables.
     */
    public ControleGerencialFrame() {
        initComponents();
        initData();
        initFields();
        initTblVariaveis();

    }

    /**
     * Lays out pnlConteudo with the "Exibir Parametros" box, the parameter/options tabs, the
     * Calcular button, and a vertical split with the result tabs on top and the chart area below.
     * pnlConteudo is the single unit added to this panel at the end, which lets destacarJanela
     * move it as a whole.
     */
    private void initComponents() {

        groupTipoDashboard = new ContatoButtonGroup();
        groupTipoLancamento = new ContatoButtonGroup();
        groupTipoData = new ContatoButtonGroup();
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
        chcGraficoProvisionado = new ContatoCheckBox();
        chcGraficoProvionadoRealizado = new ContatoCheckBox();
        rdbLinha = new ContatoRadioButton();
        rdbBarra = new ContatoRadioButton();
        pnlGrafico = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel7 = new ContatoPanel();
        scrollValores = new JScrollPane();
        tblValores = new ContatoTable();
        contatoPanel8 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblVariaveisCentroCusto = new ContatoTable();
        jScrollPane3 = new JScrollPane();
        tblVariaveisAbertas = new ContatoTable();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlParametros = new ContatoPanel();
        pnlIndiceGerencial = new SearchEntityFrame();
        contatoPanel2 = new ContatoPanel();
        pnlEmpresa = new RangeEntityFinderFrame();
        contatoPanel3 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        lblPeriodo = new ContatoLabel();
        cmbPeriodos = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        cmbMetasGerenciais = new ContatoComboBox();
        pnlTipoRelatorio1 = new ContatoPanel();
        rdbCompetencia = new ContatoRadioButton();
        rdbLiquidacao = new ContatoRadioButton();
        contatoPanel6 = new ContatoPanel();
        rdbDataCadastro = new ContatoRadioButton();
        rdbDataPrevista = new ContatoRadioButton();
        contatoPanel4 = new ContatoPanel();
        chcExibirRealizado = new ContatoCheckBox();
        chcExibirProvisionado = new ContatoCheckBox();
        chcExibirRealizadoProvisionado = new ContatoCheckBox();
        chcExibirPercMetaRealizado = new ContatoCheckBox();
        chcExibirMeta = new ContatoCheckBox();
        chcExibirDiferencaMetaRealizado = new ContatoCheckBox();
        chcExibirDifMetaRealizadoProvisionado = new ContatoCheckBox();
        chcExibirPercMetaRealizadoProvisionado = new ContatoCheckBox();

        // Clicking this box shows or hides the parameter tabs; initFields links it to
        // contatoTabbedPane1.
        chcExibirParametros.setText("Exibir Parametros");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlConteudo.add(chcExibirParametros, gridBagConstraints);

        btnCalcular.setText("Calcular");
        btnCalcular.setMinimumSize(new java.awt.Dimension(100, 20));
        btnCalcular.setPreferredSize(new java.awt.Dimension(100, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        pnlConteudo.add(btnCalcular, gridBagConstraints);

        // The split starts with 400 px for the Valores/Variáveis tabs, and the chart scroll pane
        // gets the rest.
        contatoSplitPane1.setDividerLocation(400);
        contatoSplitPane1.setDividerSize(7);
        contatoSplitPane1.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        contatoSplitPane1.setOneTouchExpandable(true);

        // Holds the series check boxes and the Linha/Barra radio pair. showChart reads them each
        // time it draws.
        pnlOpcoesGrafico.setBorder(BorderFactory.createTitledBorder("Opções"));
        pnlOpcoesGrafico.setMinimumSize(new java.awt.Dimension(100, 23));
        pnlOpcoesGrafico.setPreferredSize(new java.awt.Dimension(100, 23));

        chcGraficoMeta.setText("Meta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlOpcoesGrafico.add(chcGraficoMeta, gridBagConstraints);

        chcGraficoRealizado.setText("Realizado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlOpcoesGrafico.add(chcGraficoRealizado, gridBagConstraints);

        chcGraficoProvisionado.setText("Provisionado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlOpcoesGrafico.add(chcGraficoProvisionado, gridBagConstraints);

        chcGraficoProvionadoRealizado.setText("Prov.+Rel.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlOpcoesGrafico.add(chcGraficoProvionadoRealizado, gridBagConstraints);

        // rdbLinha is added without gridx/gridy, so GridBagLayout places it relatively, in the
        // first cell ahead of rdbBarra at row 1.
        groupTipoGrafico.add(rdbLinha);
        rdbLinha.setText("Linha");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlOpcoesGrafico.add(rdbLinha, gridBagConstraints);

        groupTipoGrafico.add(rdbBarra);
        rdbBarra.setText("Barra");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 9, 0);
        pnlOpcoesGrafico.add(rdbBarra, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        pnlDadosGrafico.add(pnlOpcoesGrafico, gridBagConstraints);

        // pnlGrafico starts empty; showChart clears it and adds one chart component whenever a
        // table row is selected.
        pnlGrafico.setBorder(BorderFactory.createTitledBorder("Gráfico"));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlDadosGrafico.add(pnlGrafico, gridBagConstraints);

        contatoScrollPane1.setViewportView(pnlDadosGrafico);

        contatoSplitPane1.setRightComponent(contatoScrollPane1);

        contatoTabbedPane2.setMinimumSize(new java.awt.Dimension(100, 300));
        contatoTabbedPane2.setPreferredSize(new java.awt.Dimension(100, 300));

        contatoPanel7.setMinimumSize(new java.awt.Dimension(100, 100));

        // Columns are added per period and per display option, so auto-resize is turned off and a
        // horizontal bar is always shown. Each column keeps the width given to it in
        // createColumnTableModelPeriodo.
        scrollValores.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        scrollValores.setMinimumSize(new java.awt.Dimension(452, 419));

        tblValores.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        // This row height is later overridden to 20 in initFields.
        tblValores.setRowHeight(18);
        tblValores.setShowHorizontalLines(false);
        scrollValores.setViewportView(tblValores);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(scrollValores, gridBagConstraints);

        contatoTabbedPane2.addTab("Valores", contatoPanel7);

        contatoPanel8.setMinimumSize(new java.awt.Dimension(200, 150));
        contatoPanel8.setPreferredSize(new java.awt.Dimension(200, 150));

        jScrollPane2.setMinimumSize(new java.awt.Dimension(452, 402));

        // Placeholder four-column model; initTblVariaveis replaces it with the centro-de-custo
        // variable model and its button column.
        tblVariaveisCentroCusto.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblVariaveisCentroCusto);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        contatoPanel8.add(jScrollPane2, gridBagConstraints);

        jScrollPane3.setMinimumSize(new java.awt.Dimension(352, 402));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(352, 402));

        // Placeholder model as well, replaced in initTblVariaveis by the open-variable model.
        tblVariaveisAbertas.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane3.setViewportView(tblVariaveisAbertas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 7, 0, 0);
        contatoPanel8.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane2.addTab("Variáveis", contatoPanel8);

        contatoSplitPane1.setTopComponent(contatoTabbedPane2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlConteudo.add(contatoSplitPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 3, 0);
        // The index finder sits at row 4 of the parameter panel; choosing an index there drives
        // objectFindChanged.
        pnlParametros.add(pnlIndiceGerencial, gridBagConstraints);

        pnlParametros.add(contatoPanel2, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlParametros.add(pnlEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        contatoPanel3.add(contatoPanel1, gridBagConstraints);

        contatoPanel3.add(contatoPanel5, new java.awt.GridBagConstraints());

        lblPeriodo.setText("Períodos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        contatoPanel3.add(lblPeriodo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        // cmbPeriodos is filled in afterShow with every IntervaloControleGer; its selected item
        // defines the periods used for both the columns and the calculation.
        contatoPanel3.add(cmbPeriodos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 3;
        pnlParametros.add(contatoPanel3, gridBagConstraints);

        contatoLabel2.setText("Metas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        pnlParametros.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        // cmbMetasGerenciais is refilled by loadMetas each time the index changes, and its
        // selection is sent as META_VENDAS.
        pnlParametros.add(cmbMetasGerenciais, gridBagConstraints);

        // Competência and Liquidação share groupTipoLancamento, so exactly one is selected once
        // initFields selects Liquidação; calcIndice turns this choice into TIPO_LANCAMENTO 0 or 1.
        pnlTipoRelatorio1.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Lançamento", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlTipoRelatorio1.setMinimumSize(new java.awt.Dimension(325, 50));
        pnlTipoRelatorio1.setPreferredSize(new java.awt.Dimension(325, 50));

        groupTipoLancamento.add(rdbCompetencia);
        rdbCompetencia.setText("Competência");
        pnlTipoRelatorio1.add(rdbCompetencia, new java.awt.GridBagConstraints());

        groupTipoLancamento.add(rdbLiquidacao);
        rdbLiquidacao.setText("Liquidação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 21, 0, 0);
        pnlTipoRelatorio1.add(rdbLiquidacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlParametros.add(pnlTipoRelatorio1, gridBagConstraints);

        // The two date-type radios share groupTipoData; calcIndice maps Data cadastro to TIPO_DATA
        // 0 and Data Prevista to 1.
        groupTipoData.add(rdbDataCadastro);
        rdbDataCadastro.setText("Data cadastro/competência");
        contatoPanel6.add(rdbDataCadastro, new java.awt.GridBagConstraints());

        groupTipoData.add(rdbDataPrevista);
        rdbDataPrevista.setText("Data Prevista");
        contatoPanel6.add(rdbDataPrevista, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        pnlParametros.add(contatoPanel6, gridBagConstraints);

        contatoTabbedPane1.addTab("Parâmetros", pnlParametros);

        // Each "Exibir" box adds one column per period. The grid rows here only set their screen
        // order; the column order in the table is fixed separately in
        // createColumnTableModelPeriodo.
        chcExibirRealizado.setText("Exibir Realizado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(chcExibirRealizado, gridBagConstraints);

        chcExibirProvisionado.setText("Exibir provisionado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(chcExibirProvisionado, gridBagConstraints);

        chcExibirRealizadoProvisionado.setText("Exibir realizado + Provisionado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(chcExibirRealizadoProvisionado, gridBagConstraints);

        chcExibirPercMetaRealizado.setText("Exibir % meta por realizado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(chcExibirPercMetaRealizado, gridBagConstraints);

        chcExibirMeta.setText("Exibir meta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(chcExibirMeta, gridBagConstraints);

        chcExibirDiferencaMetaRealizado.setText("Exibir diferença Meta - Realizado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(chcExibirDiferencaMetaRealizado, gridBagConstraints);

        chcExibirDifMetaRealizadoProvisionado.setText("Exibir diferença Meta - (Realizado + Provisionado)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(chcExibirDifMetaRealizadoProvisionado, gridBagConstraints);

        chcExibirPercMetaRealizadoProvisionado.setText("Exibir % meta por realizado + Provisionado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(chcExibirPercMetaRealizadoProvisionado, gridBagConstraints);

        contatoTabbedPane1.addTab("Opções", contatoPanel4);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlConteudo.add(contatoTabbedPane1, gridBagConstraints);

        // pnlConteudo fills this panel with relative placement; destacarJanela re-adds it with
        // explicit gridy 1 after the detached dialog closes.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(pnlConteudo, gridBagConstraints);

    }

    private void initFields() {
        this.putClientProperty("ACCESS", 0xFFFFFFF6);
        // Events from the index finder reach objectFindChanged, which reloads the goals and the
        // variable tables.
        pnlIndiceGerencial.addEntityChangedListener(this);
        chcExibirParametros.addComponentToControlVisibility(contatoTabbedPane1);
        // The finders need their DAOs before the user can search; the company finder selects a
        // range of two Empresa objects.
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());
        pnlIndiceGerencial.setBaseDAO(DAOFactory.getInstance().getDAOIndiceGerencial());
        btnCalcular.addActionListener(this);
        tblValores.setReadWrite();
        tblValores.setProcessFocusFirstCell(false);
        tblValores.setGetOutTableLastCell(false);
        // Together with rdbDataCadastro below, these give the defaults TIPO_LANCAMENTO 1 and
        // TIPO_DATA 0 for the first calculation.
        rdbLiquidacao.setSelected(true);
        tblValores.setRowHeight(20);
        // Single selection keeps the chart to one ControleGerLinha at a time.
        tblValores.getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

        // Every selection change redraws the chart. This includes the clearSelection after a
        // calculation, which leaves the chart area empty until a row is picked.
        tblValores.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent lse) {
                int index = tblValores.getSelectedRow();
                showChart();
            }
        });
        // The eight display boxes rebuild the table columns in itemStateChanged; the existing rows
        // are kept.
        chcExibirMeta.addItemListener(this);
        chcExibirPercMetaRealizado.addItemListener(this);
        chcExibirProvisionado.addItemListener(this);
        chcExibirRealizado.addItemListener(this);
        chcExibirRealizadoProvisionado.addItemListener(this);
        chcExibirPercMetaRealizadoProvisionado.addItemListener(this);
        chcExibirDiferencaMetaRealizado.addItemListener(this);
        chcExibirDifMetaRealizadoProvisionado.addItemListener(this);

        // The chart boxes and the Linha/Barra radios only redraw the chart and leave the table
        // model alone.
        chcGraficoMeta.addItemListener(this);
        chcGraficoProvionadoRealizado.addItemListener(this);
        chcGraficoProvisionado.addItemListener(this);
        chcGraficoRealizado.addItemListener(this);
        rdbBarra.addItemListener(this);
        rdbLinha.addItemListener(this);

        rdbDataCadastro.setSelected(true);

        scrollValores.getViewport().addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent e) {
                System.out.println("teste");
            }
        });

        // Each arrow or wheel step scrolls the values table by 10 pixels.
        scrollValores.getVerticalScrollBar().setUnitIncrement(10);
    }

    /**
     * Plain object changes from the finder are not handled; only find events are acted on in
     * objectFindChanged.
     */
    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Only the index finder is compared. Goals are loaded first and then both variable tables are
     * cleared and refilled, so values typed for a previous index are discarded.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlIndiceGerencial)) {
            loadMetas();
            preencherVariaveis();
        }
    }

    /**
     * The calculation is wrapped in a MentorRunnable labelled "Calculando..." and registered with
     * MainFrame instead of being run directly inside the button handler.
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
     * The checks run in order (index, start company, end company, interval, variable values), and
     * the first failure shows a message and returns before anything is cleared or computed. A null
     * goal is not checked and passes through to the service as META_VENDAS.
     */
    private void processarIndicesGerenciaisInternal() {
        IndiceGerencial indice = (IndiceGerencial) pnlIndiceGerencial.getCurrentObject();
        Empresa emp1 = (Empresa) pnlEmpresa.getCurrentObjectInicial();
        Empresa emp2 = (Empresa) pnlEmpresa.getCurrentObjectFinal();
        MetaControleGerencial metas = (MetaControleGerencial) cmbMetasGerenciais.getSelectedItem();

        if (indice == null) {
            DialogsHelper.showInfo("Informe o indice gerencial.");
            pnlIndiceGerencial.requestFocus();
            return;
        }

        if (emp1 == null) {
            DialogsHelper.showInfo("Informe a empresa inicial.");
            pnlEmpresa.requestFocus();
            return;
        }

        if (emp2 == null) {
            DialogsHelper.showInfo("Informe a empresa final.");
            pnlEmpresa.requestFocus();
            return;
        }

        IntervaloControleGer intervalo = (IntervaloControleGer) cmbPeriodos.getSelectedItem();
        if (intervalo == null) {
            DialogsHelper.showInfo("Selecione um intervalo.");
            cmbPeriodos.requestFocus();
            return;
        }

        // Every centro-de-custo row must carry a non-null "VALOR". The rows are created with only
        // "VARIAVEL" in preencherVariaveisCentroCusto, so each needs a value entered before
        // calculating. An empty table passes.
        if (tblVariaveisCentroCusto.getObjects() != null) {
            for (Object o : tblVariaveisCentroCusto.getObjects()) {
                HashMap h = (HashMap) o;
                if (h.get("VALOR") == null) {
                    DialogsHelper.showError("Informe o valor para todas as variáveis de Centro de Custo!");
                    return;
                }
            }
        }

        // Same rule for the open variables: one row without "VALOR" blocks the whole calculation.
        if (tblVariaveisAbertas.getObjects() != null) {
            for (Object o : tblVariaveisAbertas.getObjects()) {
                HashMap h = (HashMap) o;
                if (h.get("VALOR") == null) {
                    DialogsHelper.showError("Informe o valor para todas as variáveis abertas!");
                    return;
                }
            }
        }

        // The table is cleared before calculating. Because rows are only added at the end of
        // calcularCustomizado, a service error in any period leaves the table empty rather than
        // partly filled. Clearing the selection afterwards empties the chart through the selection
        // listener.
        try {
            tblValores.clear();
            calcularCustomizado(indice, emp1, emp2, intervalo, metas);
            tblValores.clearSelection();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular os dados.\n" + ex.getMessage());
        }

    }

    /**
     * Fires on both selection and deselection. Switching from Linha to Barra sends a deselect
     * event for one radio and a select event for the other, so showChart runs twice for that
     * switch.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(chcExibirMeta)
                || e.getSource().equals(chcExibirPercMetaRealizado)
                || e.getSource().equals(chcExibirProvisionado)
                || e.getSource().equals(chcExibirRealizado)
                || e.getSource().equals(chcExibirRealizadoProvisionado)
                || e.getSource().equals(chcExibirPercMetaRealizadoProvisionado)
                || e.getSource().equals(chcExibirDiferencaMetaRealizado)
                || e.getSource().equals(chcExibirDifMetaRealizadoProvisionado)) {
            recreateModels();
        } else if (e.getSource().equals(chcGraficoMeta)
                || e.getSource().equals(chcGraficoProvionadoRealizado)
                || e.getSource().equals(chcGraficoProvisionado)
                || e.getSource().equals(chcGraficoRealizado)
                || e.getSource().equals(rdbBarra)
                || e.getSource().equals(rdbLinha)) {
            showChart();
        }
    }

    /**
     * Sets the company range to the logged company at both ends, so by default only that company
     * is calculated, shows the Realizado column, and shows the parameter tabs. When called again
     * from afterShow, boxes that are already selected fire no item events.
     */
    private void initData() {
        pnlEmpresa.setCurrentObjectInicial(StaticObjects.getLogedEmpresa());
        pnlEmpresa.setCurrentObjectFinal(StaticObjects.getLogedEmpresa());
        pnlEmpresa.currentObjectToScreen();
        chcExibirRealizado.setSelected(true);
        chcExibirParametros.setSelected(true);
    }

    /**
     * Columns are rebuilt first from the interval, then one service call is made per period in
     * interval order. For the first period anterior is null; after that each result is fed to the
     * next call. For example, 3 periods and an index with 4 lines give 3 calls and 4 rows, each
     * holding 3 value entries in period order.
     */
    private void calcularCustomizado(IndiceGerencial indice, Empresa emp1, Empresa emp2, IntervaloControleGer intervalo, MetaControleGerencial metas) throws ExceptionService {
        createColumnTableModelPeriodo(intervalo);
        LinkedList processedData = new LinkedList<>();
        IndiceGerencial anterior = null;
        for (IntervaloControleGerPer per : intervalo.getIntervalos()) {
            // The index is reloaded by its identifier before every period, so each calcIndice call
            // receives a freshly loaded IndiceGerencial rather than the instance used in the
            // previous iteration.
            indice = (IndiceGerencial) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOIndiceGerencial(), indice.getIdentificador());
            IndiceGerencial returned = calcIndice(indice, anterior, emp1, emp2, metas, per);
            anterior = returned;
            processData(returned, processedData, per);
        }
        // All rows are added in one step after the last period, so the table only shows complete
        // results.
        tblValores.addRows(processedData, false);
    }

    /**
     * Builds the header and column descriptors. There is a fixed "Linha" column of width 75, then
     * for each period one width-20 column per checked box in the order Meta, Prov, Rel, Prov+Rel,
     * Meta-Rel, Meta-Rel+Prov, Meta/Rel, Meta/Rel+Prov. A null interval leaves the current model
     * untouched.
     */
    private void createColumnTableModelPeriodo(IntervaloControleGer intervalo) {
        if (intervalo == null) {
            return;
        }
        LinkedList itens = new LinkedList<>();
        //linha base
        {
            int indexList = 0;
            int indexColumn = 0;
            String html = null;

            // The first column's header has an empty bold line above "Linha", so it lines up with
            // the two-line period headers.
            html = "<html><b></b><br>Linha</html>";
            Color color = new Color(153, 153, 153);
            itens.add(new ItemDetalheTabela(indexColumn++, html, true, 75, "getValorMeta", indexList, color));

            // indexList is the period's position and is stored in each column descriptor next to
            // the ControleGerLinhaVlr getter name. With 2 periods and only Meta and Rel checked,
            // the columns are 0 Linha, 1 P1 Meta, 2 P1 Rel, 3 P2 Meta, 4 P2 Rel.
            for (IntervaloControleGerPer per : intervalo.getIntervalos()) {
                color = new Color(153, 153, 153);

                // Periods at even positions get light gray (240) and odd ones darker gray (153),
                // so adjacent period column groups alternate shades.
                if (indexList % 2 == 0) {
                    color = new Color(240, 240, 240);
                }

                if (chcExibirMeta.isSelected()) {
                    html = "<html><b>" + per.getDescricao() + "</b><br>Meta</html>";
                    itens.add(new ItemDetalheTabela(indexColumn++, html, true, 20, "getValorMeta", indexList, color));
                }

                if (chcExibirProvisionado.isSelected()) {
                    html = "<html><b>" + per.getDescricao() + "</b><br>Prov</html>";
                    itens.add(new ItemDetalheTabela(indexColumn++, html, true, 20, "getValorProvisionado", indexList, color));
                }

                if (chcExibirRealizado.isSelected()) {
                    html = "<html><b>" + per.getDescricao() + "</b><br>Rel</html>";
                    itens.add(new ItemDetalheTabela(indexColumn++, html, true, 20, "getValorRealizado", indexList, color));
                }

                if (chcExibirRealizadoProvisionado.isSelected()) {
                    html = "<html><b>" + per.getDescricao() + "</b><br>Prov+Rel</html>";
                    itens.add(new ItemDetalheTabela(indexColumn++, html, true, 20, "getValorProvReal", indexList, color));
                }

                if (chcExibirDiferencaMetaRealizado.isSelected()) {
                    html = "<html><b>" + per.getDescricao() + "</b><br>Meta-Rel</html>";
                    itens.add(new ItemDetalheTabela(indexColumn++, html, true, 20, "getDifMetaReal", indexList, color));
                }

                if (chcExibirDifMetaRealizadoProvisionado.isSelected()) {
                    html = "<html><b>" + per.getDescricao() + "</b><br>Meta-Rel+Prov</html>";
                    itens.add(new ItemDetalheTabela(indexColumn++, html, true, 20, "getDifMetaRealProv", indexList, color));
                }

                if (chcExibirPercMetaRealizado.isSelected()) {
                    html = "<html><b>" + per.getDescricao() + "</b><br>Meta/Rel</html>";
                    itens.add(new ItemDetalheTabela(indexColumn++, html, true, 20, "getPercMetaReal", indexList, color));
                }

                if (chcExibirPercMetaRealizadoProvisionado.isSelected()) {
                    html = "<html><b>" + per.getDescricao() + "</b><br>Meta/Rel+Prov</html>";
                    itens.add(new ItemDetalheTabela(indexColumn++, html, true, 20, "getPercMetaRealProv", indexList, color));
                }

                indexList++;
            }
        }
        // The new model is built over the table's current objects, so toggling a display box after
        // a calculation re-lays out the same rows instead of dropping them. The headers follow
        // whatever interval the combo holds at that moment.
        tblValores.setModel(new LinhasContGerTableModel(tblValores.getObjects(), itens, ControleGerLinhaVlr.class));
        tblValores.setColumnModel(new LinhasContGerColumnModel(itens));
    }

    /**
     * Packs the screen state into a CoreRequestContext and runs "initValuesSaldoLinhas" on the
     * reports service, casting its result to IndiceGerencial. The provisioned range is always 0 to
     * 1, and the variable tables' HashMap rows are passed as they are.
     */
    private IndiceGerencial calcIndice(IndiceGerencial indice, IndiceGerencial anterior, Empresa emp1, Empresa emp2, MetaControleGerencial meta, IntervaloControleGerPer per) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("INDICE_ECONOMICO", indice);
        request.setAttribute("INDICE_ECONOMICO_ANTERIOR", anterior);
        request.setAttribute("META_VENDAS", meta);
        request.setAttribute("DATA_INICIAL", per.getDataInicial());
        request.setAttribute("DATA_FINAL", per.getDataFinal());
        request.setAttribute("ID_EMP_INICIAL", emp1.getIdentificador());
        request.setAttribute("ID_EMP_FINAL", emp2.getIdentificador());
        request.setAttribute("PROVISIONADO_INICIAL", (short) 0);
        request.setAttribute("PROVISIONADO_FINAL", (short) 1);

        request.setAttribute("VARIAVEIS_CENTRO_CUSTO", tblVariaveisCentroCusto.getObjects());
        request.setAttribute("VARIAVEIS_ABERTAS", tblVariaveisAbertas.getObjects());

        // Competência sends TIPO_LANCAMENTO 0; any other state of the group, Liquidação by
        // default, sends 1.
        if (rdbCompetencia.isSelected()) {
            request.setAttribute("TIPO_LANCAMENTO", (short) 0);
        } else {
            request.setAttribute("TIPO_LANCAMENTO", (short) 1);
        }

        // Data cadastro sends TIPO_DATA 0; otherwise 1 (Data Prevista).
        if (rdbDataCadastro.isSelected()) {
            request.setAttribute("TIPO_DATA", (short) 0);
        } else {
            request.setAttribute("TIPO_DATA", (short) 1);
        }

        return (IndiceGerencial) ServiceFactory.getServiceRelatoriosGerenciais().execute(request, "initValuesSaldoLinhas");
    }

    /**
     * Merges one period's result into processedData. Each returned line is matched to an existing
     * row by LinhasIndiceGerencial equality with a linear scan; otherwise a new row is appended,
     * so rows keep the order in which lines first appear. Each match gets one new
     * ControleGerLinhaVlr carrying the eight values and the period.
     */
    private void processData(IndiceGerencial returned, LinkedList<ControleGerLinha> processedData, IntervaloControleGerPer per) {
        for (Object o : returned.getLinhas()) {
            LinhasIndiceGerencial linha = (LinhasIndiceGerencial) o;
            ControleGerLinha found = null;
            for (ControleGerLinha aux : processedData) {
                if (aux.getLinhaReferencia().equals(linha)) {
                    found = aux;
                    break;
                }
            }
            // A line first seen in a later period gets its row then, so its value list holds fewer
            // entries than the number of periods.
            if (found == null) {
                found = new ControleGerLinha();
                found.setLinhaReferencia(linha);
                processedData.add(found);
            }
            ControleGerLinhaVlr valores = new ControleGerLinhaVlr();
            valores.setValorRealizado(linha.getValor());
            valores.setValorMeta(linha.getValorMeta());
            valores.setValorProvisionado(linha.getValorProvisionado());
            valores.setValorProvReal(linha.getValorRealProvisionado());
            valores.setPercMetaReal(linha.getPercMetaRealizado());
            valores.setPercMetaRealProv(linha.getPercMetaRealizadoProv());
            valores.setDifMetaReal(linha.getDifMetaReal());
            valores.setDifMetaRealProv(linha.getDifMetaRealProv());
            valores.setIntervaloControleGer(per);
            found.getValoresLinhas().add(valores);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the Calcular button is wired to this listener.
        if (e.getSource().equals(btnCalcular)) {
            processarIndicesGerenciais();
        }
    }

    /**
     * Option ids 1, 2 and 3 must match the branches in processOption.
     */
    @Override
    public List getOptions() {
        List op = new ArrayList<>();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Destacar Janela"));
        op.add(OptionMenu.newInstance().setIdOption(2).setTexto("Exportar Excel"));
        op.add(OptionMenu.newInstance().setIdOption(3).setTexto("Validar indice"));
        return op;
    }

    /**
     * Ids other than 1, 2 and 3 are ignored.
     */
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

    /**
     * Needs an index in the finder; the validation frame is filled before the modal dialog opens,
     * at the full usable screen size.
     */
    private void validaIndiceGer() {
        IndiceGerencial vo = (IndiceGerencial) pnlIndiceGerencial.getCurrentObject();
        if (vo == null) {
            DialogsHelper.showInfo("Primeiro selecione um indice gerencial.");
            return;
        }
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
        cd.setTitle("Validar Indices");
        ValidarIndiceGerencialFrame va = new ValidarIndiceGerencialFrame();
        va.processIndiceGerencial(vo, null);
        cd.setContentPane(va);
        cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        cd.setVisible(true);
    }

    /**
     * Moves pnlConteudo into a modal full-size dialog. Because the dialog is modal, setVisible
     * blocks until it closes, and only then is the panel added back here. Moving the re-add above
     * setVisible would take the panel out of the open dialog.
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
     * tipoGrafico is 1 for line and 0 for bar; line is the default when neither radio is selected.
     * The chart area is always emptied; a new chart is added only for a selected row, using the
     * four series boxes as flags.
     */
    private void showChart() {
        short tipoGrafico = 1;

        if (rdbBarra.isSelected()) {
            tipoGrafico = 0;
        }

        ControleGerLinha c = (ControleGerLinha) tblValores.getSelectedObject();
        pnlGrafico.removeAll();
        if (c != null) {
            GridBagConstraints g = new GridBagConstraints();
            g.gridx = 0;
            g.gridy = 0;
            g.weightx = 1;
            g.weighty = 1;
            g.weightx = 1;
            g.fill = GridBagConstraints.BOTH;
            AuxBuildChart chart = new AuxBuildChart(chcGraficoRealizado.isSelected(), chcGraficoMeta.isSelected(), chcGraficoProvisionado.isSelected(), chcGraficoProvionadoRealizado.isSelected(), tipoGrafico);
            pnlGrafico.add(chart.buildChart(c), g);
        }
        // validate and repaint are needed after removeAll/add so the layout and screen reflect the
        // new or removed chart.
        pnlGrafico.validate();
        pnlGrafico.repaint();
    }

    /**
     * Loads every managerial interval into the period combo, then reapplies initData, which resets
     * the company range to the logged company. On a lookup error the combo keeps its previous
     * model and an error is shown.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List periodos = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOIntervaloControleGer());
            cmbPeriodos.setModel(new DefaultComboBoxModel(periodos.toArray()));
            initData();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os periodos/intervalos gerenciais.");
        }
    }

    /**
     * Queries goals whose indiceGerencial is the current finder object, ordered ascending by
     * identificador. A DefaultComboBoxModel built from a non-empty array selects its first
     * element, so the first goal becomes the default; an empty result leaves no selection and the
     * calculation sends a null goal.
     */
    private void loadMetas() {
        try {
            List data = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOMetaControleGerencial(), "indiceGerencial", pnlIndiceGerencial.getCurrentObject(), 0, "identificador", true);
            cmbMetasGerenciais.setModel(new DefaultComboBoxModel(data.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar as metas.");
        }
    }

    /**
     * Called on any display box toggle; uses the combo's current interval to rebuild the columns
     * over the rows already in the table.
     */
    private void recreateModels() {
        createColumnTableModelPeriodo((IntervaloControleGer) cmbPeriodos.getSelectedItem());
    }

    /**
     * Requires an index and calculated rows. The default file name comes from the index
     * description with an xls extension, and the eight display flags are passed so the sheet
     * mirrors the visible columns. Any exception during choosing or writing shows "Arquivo
     * inválido."
     */
    private void exportarExcel() {
        try {
            if (pnlIndiceGerencial.getCurrentObject() == null) {
                DialogsHelper.showInfo("Informe o índice gerencial");
                return;
            }
            if (tblValores.getObjects().isEmpty()) {
                DialogsHelper.showInfo("Calcule os valores");
                return;
            }
            IndiceGerencial ind = (IndiceGerencial) pnlIndiceGerencial.getCurrentObject();
            if (tblValores.getObjects().isEmpty()) {
                DialogsHelper.showInfo("Calcule os valores");
                return;
            }
            String arquivo = ind.getDescricao();
            File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, "xls"));
            // The chosen file is passed through getFileName again with "xls" before the null
            // check.
            f = CoreUtilityFactory.getUtilityFile().getFileName(f, "xls");
            if (f == null) {
                DialogsHelper.showInfo("Primeiro, selecione um arquivo");
                return;
            }
            f = new UtilExportarControleGerencialExcel(f, ind, tblValores.getObjects(), chcExibirMeta.isSelected(), chcExibirRealizado.isSelected(), chcExibirProvisionado.isSelected(), chcExibirRealizadoProvisionado.isSelected(), chcExibirPercMetaRealizado.isSelected(), chcExibirPercMetaRealizadoProvisionado.isSelected(), chcExibirDiferencaMetaRealizado.isSelected(), chcExibirDifMetaRealizadoProvisionado.isSelected()).exportar();

            DialogsHelper.showInfo("Arquivo gerado com sucesso.");
            // After a successful export the file is opened with the platform's default handler via
            // ContatoOpenToolsUtilities.
            ContatoOpenToolsUtilities.openFile(f.getAbsolutePath());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Arquivo inválido.");
        }
    }

    /**
     * Both tables are cleared even when the finder is now empty, so clearing the index also clears
     * the variables.
     */
    private void preencherVariaveis() {
        tblVariaveisCentroCusto.clear();
        tblVariaveisAbertas.clear();
        if (pnlIndiceGerencial.getCurrentObject() != null) {
            IndiceGerencial i = (IndiceGerencial) pnlIndiceGerencial.getCurrentObject();
            preencherVariaveisCentroCusto(i);
            preencherVariaveisAbertas(i);
        }
    }

    /**
     * Installs the real models for the two variable tables. The centro-de-custo model is an
     * anonymous subclass whose setValueAt only repaints the table and does not call the
     * superclass.
     */
    private void initTblVariaveis() {
        tblVariaveisCentroCusto.setModel(new VariavelCentroCustoControleGerencialTableModel(new ArrayList<>()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                tblVariaveisCentroCusto.repaint();
            }
        });
        tblVariaveisCentroCusto.setColumnModel(new VariavelCentroCustoControleGerencialColumnModel());
        tblVariaveisCentroCusto.setReadWrite();
        // Column 2 becomes a button labelled "Pesq. Centro Custo", and the table model itself is
        // cast to the button listener, so that model must implement ContatoButtonColumnListener.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblVariaveisCentroCusto, 2, "Pesq. Centro Custo");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblVariaveisCentroCusto.getModel());

        tblVariaveisAbertas.setModel(new VariavelAbertaControleGerencialTableModel(new ArrayList<>()));
        tblVariaveisAbertas.setColumnModel(new VariavelAbertaControleGerencialColumnModel());
        tblVariaveisAbertas.setReadWrite();
    }

    /**
     * An AuxIndiceGerencial is built with only the index set, just to list its centro-de-custo
     * variable names. Each name becomes a HashMap with only "VARIAVEL", so "VALOR" starts absent
     * and must be filled before the calculation checks pass. A null or empty list adds nothing.
     */
    private void preencherVariaveisCentroCusto(IndiceGerencial i) {
        List variaveis = new AuxIndiceGerencial(null, null, i, null, null, null, null, null, null, null, null, null, null, null, null).findVariaveisCentroCusto(i);
        if (variaveis != null && !variaveis.isEmpty()) {
            List<HashMap> dados = new ArrayList<>();
            for (Object o : variaveis) {
                String variavel = (String) o;
                HashMap h = new HashMap<>();
                h.put("VARIAVEL", variavel);
                dados.add(h);
            }
            tblVariaveisCentroCusto.addRows(dados, false);
        }
    }

    /**
     * Same pattern for open variables: one HashMap per name, holding only "VARIAVEL" until a value
     * is entered.
     */
    private void preencherVariaveisAbertas(IndiceGerencial i) {
        List variaveis = new AuxIndiceGerencial(null, null, i, null, null, null, null, null, null, null, null, null, null, null, null).findVariaveisAbertas(i);
        if (variaveis != null && !variaveis.isEmpty()) {
            List<HashMap> dados = new ArrayList<>();
            for (Object o : variaveis) {
                String variavel = (String) o;
                HashMap h = new HashMap<>();
                h.put("VARIAVEL", variavel);
                dados.add(h);
            }
            tblVariaveisAbertas.addRows(dados, false);
        }
    }

    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoLabel contatoLabel2;
    private ContatoConfirmButton btnCalcular;
    private ContatoCheckBox chcExibirParametros;
    private ContatoCheckBox chcExibirMeta;
    private ContatoCheckBox chcExibirPercMetaRealizado;
    private ContatoCheckBox chcExibirProvisionado;
    private ContatoCheckBox chcExibirRealizado;
    private ContatoCheckBox chcExibirPercMetaRealizadoProvisionado;
    private ContatoCheckBox chcExibirRealizadoProvisionado;
    private ContatoCheckBox chcExibirDiferencaMetaRealizado;
    private ContatoCheckBox chcExibirDifMetaRealizadoProvisionado;
    private ContatoCheckBox chcGraficoMeta;
    private ContatoCheckBox chcGraficoProvionadoRealizado;
    private ContatoCheckBox chcGraficoProvisionado;
    private ContatoCheckBox chcGraficoRealizado;
    private ContatoButtonGroup groupTipoDashboard;
    private ContatoButtonGroup groupTipoLancamento;
    private ContatoButtonGroup groupTipoData;
    private ContatoButtonGroup groupTipoGrafico;
    /**
     * Root of the visible content; destacarJanela moves it into a dialog and back.
     */
    private ContatoPanel pnlConteudo;
    private RangeEntityFinderFrame pnlEmpresa;
    private ContatoPanel pnlGrafico;
    private SearchEntityFrame pnlIndiceGerencial;
    private ContatoPanel pnlOpcoesGrafico;
    private ContatoPanel pnlParametros;
    private ContatoPanel pnlTipoRelatorio1;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private JScrollPane scrollValores;
    /**
     * Holds ControleGerLinha rows after a calculation; read by showChart, exportarExcel and the
     * column rebuild.
     */
    private ContatoTable tblValores;
    /**
     * Rows are HashMaps with "VARIAVEL" and, once filled, "VALOR", sent to the service as
     * VARIAVEIS_ABERTAS.
     */
    private ContatoTable tblVariaveisAbertas;
    /**
     * Rows are HashMaps with "VARIAVEL" and "VALOR", sent as VARIAVEIS_CENTRO_CUSTO.
     */
    private ContatoTable tblVariaveisCentroCusto;
    private ContatoLabel lblPeriodo;
    /**
     * Items are IntervaloControleGer objects loaded in afterShow.
     */
    private ContatoComboBox cmbPeriodos;
    /**
     * Items are MetaControleGerencial objects for the current index, loaded in loadMetas.
     */
    private ContatoComboBox cmbMetasGerenciais;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoPanel pnlDadosGrafico;
    private ContatoRadioButton rdbLinha;
    private ContatoRadioButton rdbBarra;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoRadioButton rdbCompetencia;
    private ContatoRadioButton rdbLiquidacao;
    private ContatoRadioButton rdbDataCadastro;
    private ContatoRadioButton rdbDataPrevista;
}
