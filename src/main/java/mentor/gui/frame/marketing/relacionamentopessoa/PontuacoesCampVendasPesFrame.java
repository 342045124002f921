/*
 * Swing panel that shows a chosen person's sales-campaign points: four read-only balance fields
 * (initial, credits, debits, final) and a table of point entries, optionally limited to a date
 * range. Picking a person in the search panel or pressing the search button runs loadData, which
 * fetches the balance and then the entries from the campaign points service. Both queries read the
 * same checkbox and date fields. Printing goes through the print-report panel: isValidBeforePrint
 * checks the person and dates, then print fetches balance and entries again and fills a Jasper
 * report. Package-level analisarPessoa and bloquearCampos let other code preload a person and lock
 * the selector.
 */
package mentor.gui.frame.marketing.relacionamentopessoa;

import com.touchcomp.basementor.model.impl.SaldoPontoVendas;
import com.touchcomp.basementor.model.vo.LancCampVendas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.marketing.relacionamentopessoa.model.ExtPontosCampVendasColumnModel;
import mentor.gui.frame.marketing.relacionamentopessoa.model.ExtPontosCampVendasTableModel;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

/**
 * The panel is its own listener for search-result changes, print requests and button clicks, all
 * registered in initFields.
 */
public class PontuacoesCampVendasPesFrame extends JPanel implements EntityChangedListener,PrintReportListener, ActionListener {

    private static final Logger logger = Logger.getLogger(PontuacoesCampVendasPesFrame.class);

    /**
     * initComponents must run first because initFields configures and wires the components it
     * creates.
     */
    public PontuacoesCampVendasPesFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        // The person finder is built over the Pessoa DAO, searching on "nome" with "identificador"
        // as the key field; the remaining argument is passed as given.
        pnlPessoa.build(CoreDAOFactory.getInstance().getDAOPessoa(),new String[]{"nome"}, "identificador", 3);
        pnlPessoa.addEntityChangedListener(this);
        printReportPanel1.setListener(this);
        // Replaces the placeholder four-column model set in initComponents with the entries model,
        // which starts with no data.
        tblExtratos.setModel(new ExtPontosCampVendasTableModel(null));
        tblExtratos.setColumnModel(new ExtPontosCampVendasColumnModel());
        tblExtratos.setDontController();
        btnPesquisarExtrato.addActionListener(this);
        // Ticking the checkbox shows the date panel, so the date fields are visible only while
        // filtering by period.
        chcFiltrarData.addComponentToControlVisibility(pnlDatas);
    }

    /**
     * Builds the layout on GridBag: a top block (contatoPanel4) holds the filter row, the person
     * finder and the balance row, and the entries table sits below it spanning four columns.
     */
    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblExtratos = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        btnPesquisarExtrato = new ContatoButton();
        printReportPanel1 = new PrintReportPanel();
        chcFiltrarData = new ContatoCheckBox();
        pnlDatas = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        pnlPessoa = new AutoCompleteSearchEntityFrame();
        contatoPanel3 = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        txtSaldoFinal = new ContatoDoubleTextField();
        contatoLabel8 = new ContatoLabel();
        txtTotalDebitos = new ContatoDoubleTextField();
        contatoLabel9 = new ContatoLabel();
        txtTotalCreditos = new ContatoDoubleTextField();
        txtSaldoInicial = new ContatoDoubleTextField();

        setLayout(new GridBagLayout());
        // contatoPanel1 is added empty with default constraints.
        add(contatoPanel1, new GridBagConstraints());

        // Placeholder model only; initFields swaps it for the entries model before the panel is
        // used.
        tblExtratos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblExtratos);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The scroll pane is the only cell given non-zero weights, so it alone takes any extra
        // space when the panel is resized.
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        add(jScrollPane1, gridBagConstraints);

        btnPesquisarExtrato.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarExtrato.setText("Pesquisar extrato");
        btnPesquisarExtrato.setMinimumSize(new Dimension(139, 20));
        btnPesquisarExtrato.setPreferredSize(new Dimension(139, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        contatoPanel2.add(btnPesquisarExtrato, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        contatoPanel2.add(printReportPanel1, gridBagConstraints);

        // Inside contatoPanel2 the checkbox is on row 0, the date panel on row 1, and the search
        // button and print panel share row 2.
        chcFiltrarData.setText("Filtrar período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        contatoPanel2.add(chcFiltrarData, gridBagConstraints);
        // The date labels use default constraints, so they fill row 0 from left to right in the
        // order added ("Data Inicial" then "Data Final"), above the fields in columns 0 and 1 of
        // row 1.
        contatoLabel2.setText("Data Inicial");
        pnlDatas.add(contatoLabel2, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDatas.add(txtDataInicial, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas.add(txtDataFinal, gridBagConstraints);
        contatoLabel3.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas.add(contatoLabel3, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        contatoPanel2.add(pnlDatas, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        contatoPanel4.add(contatoPanel2, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel4.add(pnlPessoa, gridBagConstraints);
        // Balance labels are added in order Inicial, Créditos, Débitos, Final on row 0; the fields
        // on row 1 use columns 0 to 3 in that same order, so each label sits over its value.
        contatoLabel6.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(contatoLabel6, gridBagConstraints);
        contatoLabel7.setText("Créditos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(contatoLabel7, gridBagConstraints);
        txtSaldoFinal.setEditable(false);
        txtSaldoFinal.setMinimumSize(new Dimension(100, 25));
        txtSaldoFinal.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtSaldoFinal, gridBagConstraints);
        contatoLabel8.setText("Débitos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(contatoLabel8, gridBagConstraints);
        txtTotalDebitos.setEditable(false);
        txtTotalDebitos.setMinimumSize(new Dimension(100, 25));
        txtTotalDebitos.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtTotalDebitos, gridBagConstraints);
        contatoLabel9.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(contatoLabel9, gridBagConstraints);
        txtTotalCreditos.setEditable(false);
        txtTotalCreditos.setMinimumSize(new Dimension(100, 25));
        txtTotalCreditos.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtTotalCreditos, gridBagConstraints);
        txtSaldoInicial.setEditable(false);
        txtSaldoInicial.setMinimumSize(new Dimension(100, 25));
        txtSaldoInicial.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtSaldoInicial, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        contatoPanel4.add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        add(contatoPanel4, gridBagConstraints);
    }    

    @Override
    public void objectChanged(Object source, Object object) {
        // Nothing to do here
    }

    @Override
    public void objectFindChanged(Object oldObject, Object currentObject) {
        // Reloads balances and entries for the new search result; a null result leaves the fields
        // as they were, because both loaders return early on null. The object must be a Pessoa or
        // null for the cast.
        loadData((Pessoa) currentObject);
    }

    @Override
    public void print(String component, int reportExec) {
        try {
            SaldoPontoVendas sal = pesquisarSaldoPontos((Pessoa)pnlPessoa.getCurrentObject() );
            List<LancCampVendas> lancamentos = pesquisarExtrato((Pessoa)pnlPessoa.getCurrentObject());

            // The parameters start from the report defaults, then get the date range, the four
            // balance totals and the person's name and CNPJ. The dates are sent even when the
            // period filter is off.
            Map params = RelatorioService.getDefaultParams(null);
            params.put("DATA_IN", txtDataInicial.getDate());
            params.put("DATA_FIM", txtDataFinal.getDate());
            params.put("TOTAL_CREDITOS", sal.getTotalCreditos());
            params.put("TOTAL_CREDITOS", sal.getTotalCreditos());
            params.put("TOTAL_DEBITOS", sal.getTotalDebitos());
            params.put("SALDO_FINAL", sal.getSaldoFinal());
            params.put("SALDO_INICIAL", sal.getSaldoInicial());
            params.put("PESSOA_NOME",((Pessoa)pnlPessoa.getCurrentObject()).getNome());
            params.put("PESSOA_CNPJ",((Pessoa)pnlPessoa.getCurrentObject()).getComplemento().getCnpj());
            
            // The report-options service is given the parameter map and the selected menu node to
            // set report parameters before the report is built.
            CoreServiceFactory.getServiceOpcoesRelatorio().execute(
                CoreRequestContext.newInstance()
                .setAttribute("params", params)
                .setAttribute("nodo", MenuDispatcher.getSelectedNodo()),
                "setarParametrosRelatorio"
                );

            // The path is the reports root plus
            // marketing/marketing/individualconsultapontos/INDIVIDUAL_SALDO_PONTOS_VENDAS.jasper.
            String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports()+ File.separator + "marketing"
                    + File.separator + "marketing" + File.separator + "individualconsultapontos" + File.separator + "INDIVIDUAL_SALDO_PONTOS_VENDAS.jasper";

            CoreRequestContext relatorio = new CoreRequestContext();
            relatorio.setAttribute("path", path);
            relatorio.setAttribute("parametros", params);
            relatorio.setAttribute("dados", lancamentos);
            // The entry list from pesquisarExtrato is the report's data source and the map
            // supplies the header values.
            JasperPrint jasperPrint
                    = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
            // reportExec comes from the print panel and is handed on to export unchanged.
            RelatorioService.export(reportExec, jasperPrint);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o extrato de pontos.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String component) {
        if (pnlPessoa.getCurrentObject() == null){
            DialogsHelper.showInfo("Selecione uma pessoa.");
            return false;
        }
        Date dataIn = txtDataInicial.getDate();
        Date dataFinal = txtDataFinal.getDate();
        if (chcFiltrarData.isSelected()) {
            if (dataIn == null) {
                DialogsHelper.showInfo("Campo data inicial é obrigatório.");
                return false;
            } else if (dataFinal == null) {
                DialogsHelper.showInfo("Campo data final é obrigatório.");
                return false;
            }
        }
        return true;

    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The search button is the only component this panel registers for action events; the
        // check keeps other sources from triggering a reload.
        if (e.getSource().equals(btnPesquisarExtrato)) {
            loadData((Pessoa) pnlPessoa.getCurrentObject());
        }
    }

    /**
     * Returns an empty list rather than querying when the person is null or the period filter is
     * on with a missing date; in the date case it first shows a message. Otherwise it asks the
     * campaign points service for the entries, sending the filter flag, both dates and the
     * finder's current person.
     */
    private List pesquisarExtrato(Pessoa pessoa) throws ExceptionService {
        Date dataIn = txtDataInicial.getDate();
        Date dataFinal = txtDataFinal.getDate();
        if (pessoa == null) {
            return new ArrayList();
        }
        if (chcFiltrarData.isSelected()) {
            if (dataIn == null) {
                DialogsHelper.showInfo("Campo data inicial é obrigatório.");
                return new ArrayList();
            } else if (dataFinal == null) {
                DialogsHelper.showInfo("Campo data final é obrigatório.");
                return new ArrayList();
            }
        }

        List extratos;

        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("filtrarData", chcFiltrarData.isSelectedFlag());
        cq.setAttribute("dataInicial", txtDataInicial.getDate());
        cq.setAttribute("dataFinal", txtDataFinal.getDate());
        cq.setAttribute("pessoa", pnlPessoa.getCurrentObject());
        extratos =  (List) CoreServiceFactory.getServiceCampanhaPontVendas().execute(cq, "getLancamentosPontos");
        return extratos;
    }

    /**
     * Does no null or date checks, so the person must be non-null. The query sends the person's
     * identifier plus the same filter flag and dates used for the entries, so the totals cover the
     * same period as the table.
     */
    private SaldoPontoVendas pesquisarSaldoPontos(Pessoa pes) throws ExceptionService {

        SaldoPontoVendas sal;
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("filtrarData", chcFiltrarData.isSelectedFlag());
        cq.setAttribute("dataInicial", txtDataInicial.getDate());
        cq.setAttribute("dataFinal", txtDataFinal.getDate());
        cq.setAttribute("idPessoa", pes.getIdentificador() );
        sal =  (SaldoPontoVendas) CoreServiceFactory.getServiceCampanhaPontVendas().execute(cq, "getSaldoPontos");
        return sal;

    }

    /**
     * Puts the given person into the finder and on screen, then fills the balance fields only; the
     * entries table is left unchanged.
     */
    void analisarPessoa(Pessoa pessoa){
        pnlPessoa.setCurrentObject(pessoa);
        pnlPessoa.currentObjectToScreen();
        findAndShowPontos(pessoa);
    }

    /**
     * Sets the finder read-only and then calls manageStateComponents to apply that state to its
     * components.
     */
    void bloquearCampos(){
        pnlPessoa.setReadOnly();
        pnlPessoa.manageStateComponents();
    }

    /**
     * Balances load before entries. Each loader catches its own ExceptionService, so a failure in
     * one still lets the other run.
     */
    private void loadData(Pessoa pessoa) {
        findAndShowPontos(pessoa);
        findAndShowExtrato(pessoa);
    }

    private void findAndShowPontos(Pessoa pessoa) {

        // With no person the balance fields keep their previous values.
        if (pessoa == null) {
            return;
        }


        SaldoPontoVendas sal;
        try {
            sal = pesquisarSaldoPontos(pessoa);
            txtSaldoFinal.setDouble(sal.getSaldoFinal());
            txtSaldoInicial.setDouble(sal.getSaldoInicial());
            txtTotalCreditos.setDouble(sal.getTotalCreditos());
            txtTotalDebitos.setDouble(sal.getTotalDebitos());


        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os saldos");
        }
        
    }

    /**
     * With an incomplete date range pesquisarExtrato has already shown a message and returns an
     * empty list, which is still passed to addRows. On a service error the message shown is the
     * same one the balance loader uses.
     */
    private void findAndShowExtrato(Pessoa pessoa) {
        if (pessoa == null) {
            return;
        }        
        List extratos;
        try {
            extratos = pesquisarExtrato(pessoa);
            tblExtratos.addRows(extratos, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os saldos");
        }
    }
    
    private ContatoButton btnPesquisarExtrato;
    private ContatoCheckBox chcFiltrarData;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private JScrollPane jScrollPane1;
    private ContatoPanel pnlDatas;
    private AutoCompleteSearchEntityFrame pnlPessoa;
    private PrintReportPanel printReportPanel1;
    private ContatoTable tblExtratos;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoDoubleTextField txtSaldoFinal;
    private ContatoDoubleTextField txtSaldoInicial;
    private ContatoDoubleTextField txtTotalCreditos;
    private ContatoDoubleTextField txtTotalDebitos;    
    
}
