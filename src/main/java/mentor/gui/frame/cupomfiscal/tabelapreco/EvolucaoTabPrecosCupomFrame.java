/*
 * Shows how a product's prices in a coupon price table have changed over time, as a table of
 * change logs and a cost-versus-sale time chart. Choosing a product in the product finder fires
 * objectFindChanged, which clears the views and loads that product's price tables into the combo
 * box. The search button then checks the inputs and passes product, table and optional date range
 * to showEvolucaoPrecosProduto. That method fetches the logs once through the service layer and
 * feeds the same list to both the table and the chart. The combo box, log table and chart panel
 * are shared state that each product change resets.
 */
package mentor.gui.frame.cupomfiscal.tabelapreco;

import com.touchcomp.basementor.model.vo.LogAlteracaoTabPrecoCupom;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoCupomFiscal;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.cupomfiscal.tabelapreco.model.TabelaPrecoLogsCupomColumnModel;
import mentor.gui.frame.cupomfiscal.tabelapreco.model.TabelaPrecoLogsCupomTableModel;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.vendas.ServiceTabelaPrecoBase;

import org.apache.log4j.Logger;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.time.Day;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * Acts as the listener for two sources: product-finder events through EntityChangedListener, and
 * the search button through ActionListener.
 */
public class EvolucaoTabPrecosCupomFrame extends JPanel implements EntityChangedListener, ActionListener {

    /**
     * Service failures are written here by message only, after the user has been shown an error
     * dialog.
     */
    private static Logger logger = Logger.getLogger(EvolucaoTabPrecosCupomFrame.class);
    private ContatoSearchButton buttonSearchLogs;
    private ContatoCheckBox chkFiltrarData;
    private ContatoComboBox cmbTabelaPrecoProduto;
    private ContatoLabel lblFinalDate;
    private ContatoLabel lblStartDate;
    private ContatoPanel pnlDatas;
    private ContatoPanel pnlEvolucaoTabela;
    private ContatoPanel pnlGrafico;
    private ContatoPanel pnlParametros;
    private SearchEntityFrame pnlProduto;
    private ContatoScrollPane pnlScrollGrafico;
    private ContatoPanel pnlTabelaPrecoLogs;
    private javax.swing.JScrollPane scrolltblTabelaPrecoLogs;
    private mentor.gui.components.swing.mentortable.MentorTable tblTabelaPrecoLogs;
    private ContatoDateTextField txtFinalDate;
    private ContatoDateTextField txtStartDate;

    /**
     * initComponents must run first, because initFields registers listeners and models on
     * components created there; in the other order those fields would still be null and initFields
     * would throw a NullPointerException.
     */
    public EvolucaoTabPrecosCupomFrame() {
        initComponents();
        initFields();
    }

    /**
     * Builds the component tree: pnlEvolucaoTabela holds the parameter panel in row 0 across seven
     * columns. Below it, the log table takes columns 0–1 and the chart takes columns 2–6, both
     * spanning rows 4–6. pnlEvolucaoTabela fills this panel's single grid cell.
     */
    private void initComponents() {

        pnlEvolucaoTabela = new ContatoPanel();
        pnlScrollGrafico = new ContatoScrollPane();
        pnlGrafico = new ContatoPanel();
        pnlTabelaPrecoLogs = new ContatoPanel();
        scrolltblTabelaPrecoLogs = new javax.swing.JScrollPane();
        tblTabelaPrecoLogs = new MentorTable();
        pnlParametros = new ContatoPanel();
        pnlDatas = new ContatoPanel();
        lblFinalDate = new ContatoLabel();
        lblStartDate = new ContatoLabel();
        txtFinalDate = new ContatoDateTextField();
        txtStartDate = new ContatoDateTextField();
        chkFiltrarData = new ContatoCheckBox();
        buttonSearchLogs = new ContatoSearchButton();
        cmbTabelaPrecoProduto = new ContatoComboBox();
        pnlProduto = new SearchEntityFrame();

        setLayout(new java.awt.GridBagLayout());

        // The scroll pane is 10 pixels taller than the chart panel it wraps (470 vs 460), which
        // leaves room for its border without forcing a scrollbar.
        pnlScrollGrafico.setMinimumSize(new java.awt.Dimension(800, 470));
        pnlScrollGrafico.setPreferredSize(new java.awt.Dimension(800, 470));

        pnlGrafico.setMinimumSize(new java.awt.Dimension(800, 460));
        pnlGrafico.setPreferredSize(new java.awt.Dimension(800, 460));
        pnlScrollGrafico.setViewportView(pnlGrafico);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only the chart cell carries weight in this row, so any extra width or height in
        // pnlEvolucaoTabela goes to the chart, not the log table.
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.weighty = 1.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlEvolucaoTabela.add(pnlScrollGrafico, gridBagConstraints);

        pnlTabelaPrecoLogs.setMinimumSize(new Dimension(300, 470));
        pnlTabelaPrecoLogs.setPreferredSize(new Dimension(300, 470));

        scrolltblTabelaPrecoLogs.setMinimumSize(new Dimension(300, 460));
        scrolltblTabelaPrecoLogs.setPreferredSize(new Dimension(302, 460));

        // This four-column model is replaced in initFields by TabelaPrecoLogsCupomTableModel and
        // its own column model, so these titles are overwritten during construction.
        tblTabelaPrecoLogs.setModel(new DefaultTableModel(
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
        scrolltblTabelaPrecoLogs.setViewportView(tblTabelaPrecoLogs);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;

        pnlTabelaPrecoLogs.add(scrolltblTabelaPrecoLogs, gridBagConstraints);

        // No fill or weight is set for the table panel, so it keeps its 300x470 preferred size
        // while the chart area grows.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlEvolucaoTabela.add(pnlTabelaPrecoLogs, gridBagConstraints);

        lblFinalDate.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDatas.add(lblFinalDate, gridBagConstraints);

        lblStartDate.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDatas.add(lblStartDate, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDatas.add(txtFinalDate, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDatas.add(txtStartDate, gridBagConstraints);

        // The date panel sits to the right of the checkbox in the parameter row; initFields ties
        // its visibility to chkFiltrarData.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlParametros.add(pnlDatas, gridBagConstraints);

        chkFiltrarData.setText("Filtrar por data");
        chkFiltrarData.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkFiltrarDataActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlParametros.add(chkFiltrarData, gridBagConstraints);

        // The search button spans all five parameter columns in row 4, under the product finder,
        // combo box and date fields.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlParametros.add(buttonSearchLogs, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlParametros.add(cmbTabelaPrecoProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        pnlParametros.add(pnlProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEvolucaoTabela.add(pnlParametros, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // Any non-zero weight with fill BOTH lets this single child stretch over the whole panel;
        // the 0.1 value only matters relative to other children, and there are none.
        add(pnlEvolucaoTabela, gridBagConstraints);
    }

    private void chkFiltrarDataActionPerformed(ActionEvent evt) {
    }

    /**
     * Replaces, rather than adds to, the current chart. removeAll drops the previous ChartPanel so
     * repeated searches don't stack charts. revalidate and repaint are needed because children
     * change after the panel is already shown. Legend, tooltips and URLs are all turned off, so
     * the series names are never displayed.
     */
    private void getGraphicEvolution(List logs) {
        pnlGrafico.removeAll();
        TimeSeriesCollection dataSet = createDataSet(logs);
        JFreeChart jFree = ChartFactory.createTimeSeriesChart("Custo X Venda", "Data", "Valor", dataSet, false, false, false);
        ChartPanel chart = new ChartPanel(jFree);
        // The 750x450 chart fits inside pnlGrafico's 800x460 preferred size.
        chart.setPreferredSize(new Dimension(750, 450));
        chart.setMinimumDrawHeight(450);
        chart.setMaximumDrawWidth(750);
        pnlGrafico.add(chart);
        pnlGrafico.revalidate();
        pnlGrafico.repaint();
    }

    /**
     * Series order fixes the index: series 0 holds cost (valorCusto) and series 1 holds sale price
     * (valorVenda). An empty input list still yields a collection with two empty series, so the
     * chart draws axes with no lines.
     */
    private TimeSeriesCollection createDataSet(List found) {
        TimeSeriesCollection dataSet = new TimeSeriesCollection();
        TimeSeries serie1 = new TimeSeries("Object1");
        TimeSeries serie2 = new TimeSeries("Object2");
        // Every element must be a LogAlteracaoTabPrecoCupom, or the cast throws. Logs are bucketed
        // by Day, so two changes on the same calendar day map to the same period, and
        // the later one replaces the value already held for that period.
        for (Object o : found) {
            LogAlteracaoTabPrecoCupom log = (LogAlteracaoTabPrecoCupom) o;
            serie1.addOrUpdate(new Day(log.getDataAlteracao()), log.getValorCusto());
            serie2.addOrUpdate(new Day(log.getDataAlteracao()), log.getValorVenda());
        }
        dataSet.addSeries(serie1);
        dataSet.addSeries(serie2);
        return dataSet;
    }

    /**
     * Asks the service for the change logs of one product in one coupon price table. Both
     * tabelaPrecoBase and produto must be non-null, because their identifiers are read before any
     * call. filtrarData is the checkbox flag as a Short. dataFim may be null, since
     * actionPerformed only requires the start date. On ExceptionService the user sees an error and
     * an empty list is returned, so the table and chart end up empty instead of the method
     * throwing.
     */
    public List getLogsToShow(TabelaPrecoCupomFiscal tabelaPrecoBase, Produto produto, Short filtrarData, Date dataIn, Date dataFim) {
        List found = new ArrayList();
        try {
            CoreRequestContext context = new CoreRequestContext();
            context.setAttribute("idProduto", produto.getIdentificador());
            context.setAttribute("idTabelaPrecoCupom", tabelaPrecoBase.getIdentificador());
            context.setAttribute("filtrarData", filtrarData);
            context.setAttribute("dataInicial", dataIn);
            context.setAttribute("dataFinal", dataFim);
            found = (List) CoreServiceFactory.getServiceTabelaPrecoCupomFiscalProduto().execute(context, "getLogProduto");
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao gerar evolução da tabela de preços!");
            logger.error(ex.getMessage());
        }
        return found;
    }

    /**
     * Runs on every product change, so the previous product's price tables, logs and chart are not
     * shown next to the new product.
     */
    private void clearPanels() {
        cmbTabelaPrecoProduto.clear();
        tblTabelaPrecoLogs.clear();
        pnlGrafico.removeAll();
    }

    /**
     * Despite the parameter name, this loads the price tables linked to the given product, not
     * logs. The argument must be a Produto. The combo model is set after the try block, so a
     * failed query still replaces the combo contents with an empty list.
     */
    private void getTabelaPrecoLogs(Object found) {
        List tabelas = new ArrayList();
        try {
            Produto produto = (Produto) found;
            CoreRequestContext contex = new CoreRequestContext();
            contex.setAttribute("idProduto", produto.getIdentificador());
            tabelas = (List) CoreServiceFactory.getServiceTabelaPrecoBase().execute(contex, ServiceTabelaPrecoBase.GET_TABLE_BY_PRODUTO);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao buscar tabela de preços!");
            logger.error(ex.getMessage());
        }
        cmbTabelaPrecoProduto.setModel(new DefaultComboBoxModel(tabelas.toArray()));
    }

    public void objectChanged(Object change, Object source) {
    }

    /**
     * Only the product finder was registered with this listener in initFields. The source check
     * keeps other finders from triggering a reset if more are added later.
     */
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlProduto)) {
            clearPanels();
            getTabelaPrecoLogs(pnlProduto.getCurrentObject());
        }
    }

    /**
     * Wires behaviour onto the built components. The product finder looks up products through the
     * product DAO and reports selections to objectFindChanged. The search button reports to
     * actionPerformed. The log table starts empty and read-only.
     */
    private void initFields() {
        // Links the date panel to the checkbox, so the date fields are tied to the "filter by
        // date" option.
        chkFiltrarData.addComponentToControlVisibility(pnlDatas, true);
        buttonSearchLogs.addActionListener(this);
        tblTabelaPrecoLogs.setModel(new TabelaPrecoLogsCupomTableModel(new ArrayList()));
        tblTabelaPrecoLogs.setColumnModel(new TabelaPrecoLogsCupomColumnModel());
        tblTabelaPrecoLogs.setReadOnly();
        pnlProduto.addEntityChangedListener(this);
        pnlProduto.setBaseDAO(CoreDAOFactory.getInstance().getDAOProduto());
        pnlEvolucaoTabela.setDontController();
    }

    /**
     * Validates in a fixed order: product, then the start date (only when filtering by date), then
     * the price table. The first check that fails shows a message and stops, so no query runs. For
     * example, with the checkbox ticked and no start date, the user gets the date message even if
     * no table is selected. The end date is never required.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(buttonSearchLogs)) {
            if (pnlProduto.getCurrentObject() == null) {
                DialogsHelper.showInfo("Informe o produto que deseja visualizar a evolução dos preços");
                pnlProduto.getTxtIdentificadorCodigo().requestFocus();
                return;
            }

            if (chkFiltrarData.isSelected()) {
                if (txtStartDate.getDate() == null) {
                    DialogsHelper.showInfo("Para filtrar por data é obrigatório informar ao menos a data inicial!");
                    return;
                }
            }
            // The combo holds the objects returned by the price-table service. The cast assumes
            // they are TabelaPrecoCupomFiscal instances.
            TabelaPrecoCupomFiscal tabelaPrecoBase = (TabelaPrecoCupomFiscal) cmbTabelaPrecoProduto.getSelectedItem();
            if (tabelaPrecoBase == null) {
                DialogsHelper.showInfo("Informe a tabela de preços que deseja visualizar a evolução dos preços");
                return;
            }
            Produto produto = (Produto) pnlProduto.getCurrentObject();
            // The checkbox state goes to the service as a Short flag rather than a boolean,
            // matching the filtrarData attribute that getLogsToShow sends.
            Short filtrarData = chkFiltrarData.isSelectedFlag();
            Date dataIn = txtStartDate.getDate();
            Date dataFim = txtFinalDate.getDate();
            showEvolucaoPrecosProduto(tabelaPrecoBase, produto, filtrarData, dataIn, dataFim);
        }
    }

    /**
     * Public entry point that skips the UI checks in actionPerformed, so callers must pass a
     * non-null table and product themselves. A single service call feeds both the table and the
     * chart, so the two always show the same log entries.
     */
    public void showEvolucaoPrecosProduto(TabelaPrecoCupomFiscal tab, Produto prod, Short filtrarData, Date dataIn, Date dataFim) {
        List logs = getLogsToShow(tab, prod, filtrarData, dataIn, dataFim);
        tblTabelaPrecoLogs.addRows(logs, false);
        getGraphicEvolution(logs);
    }

    /**
     * Hides the whole parameter area. When it is hidden, searches can only come from outside
     * callers through showEvolucaoPrecosProduto.
     */
    public void setParamsInternalFrame() {
        pnlParametros.setVisible(false);
    }
}
