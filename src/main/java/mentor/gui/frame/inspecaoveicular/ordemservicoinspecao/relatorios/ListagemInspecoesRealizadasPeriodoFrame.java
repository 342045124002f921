/*
 * Builds a Swing panel that prints a report of vehicle inspections done in a date range, limited
 * to the scopes the user puts in the table. The constructor lays out the widgets, installs the
 * scope table model and registers the panel as the PrintReportPanel listener. The panel then
 * validates the dates and the scope list, and in print it gathers one result map per scope through
 * the inspection listing service before filling a Jasper report. The checkbox chooses between a
 * totals-with-percentage report and an approved/rejected report, and the radio group sets
 * OPCAO_EXIBICAO and may append one extra map of service orders. Every query except the scope
 * lookup is built by criarRequest from the current date fields and the logged company.
 */
package mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.relatorios;

import com.touchcomp.basementor.model.vo.Escopo;
import com.touchcomp.basementor.model.vo.TipoInspecao;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.relatorios.model.InspecaoRealizadaPeriodoColumnModel;
import mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.relatorios.model.InspecaoRealizadaPeriodoTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

/**
 * The scopes in tblEscopo and the two date fields are the shared state that every data-gathering
 * method reads at print time, so the report reflects what is on screen when printing starts.
 */
public class ListagemInspecoesRealizadasPeriodoFrame extends JPanel implements PrintReportListener {

    /**
     * Errors from print and findEscopo are logged here before a dialog is shown.
     */
    private Logger logger = Logger.getLogger(ListagemInspecoesRealizadasPeriodoFrame.class);
    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    /**
     * Groups the four display radios so only one is selected at a time; rdbNenhum starts selected,
     * which makes tipoExibicao return 4 and adds no extra map to the report data.
     */
    private ContatoButtonGroup cbgOpcaoExibicao;
    /**
     * When checked, print uses the approved/rejected report and its data; otherwise it uses the
     * totals report with percentages.
     */
    private ContatoCheckBox chcImprimirAprovados;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private JScrollPane jScrollPane1;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbExibirOSComNaoConformidade;
    private ContatoRadioButton rdbExibirOSSemNaoConformidade;
    private ContatoRadioButton rdbNenhum;
    private ContatoRadioButton rdbOSsemCertificado;
    /**
     * Holds Escopo objects; after initTable its model and columns come from the
     * InspecaoRealizadaPeriodo table and column model classes.
     */
    private MentorTable tblEscopo;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * Order matters: initTable replaces the placeholder model set in initComponents, so it must
     * run after the table exists, and initProperties hooks the print panel once the fields its
     * callbacks read have been built.
     */
    public ListagemInspecoesRealizadasPeriodoFrame() {
        initComponents();
        initTable();
        initProperties();

    }

    private void initComponents() {

        cbgOpcaoExibicao = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        contatoPanel3 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblEscopo = new MentorTable();
        contatoPanel1 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        contatoPanel2 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        chcImprimirAprovados = new ContatoCheckBox();
        contatoPanel4 = new ContatoPanel();
        rdbExibirOSSemNaoConformidade = new ContatoRadioButton();
        rdbExibirOSComNaoConformidade = new ContatoRadioButton();
        rdbNenhum = new ContatoRadioButton();
        rdbOSsemCertificado = new ContatoRadioButton();

        // Outer grid rows from top: dates (0), add/remove buttons (1), scope table (2), report
        // checkbox (3), display options (4), closing text (8), print controls (9).
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(500, 200));
        jScrollPane1.setPreferredSize(new Dimension(500, 200));

        // Placeholder model with four empty columns; initTable swaps it out right after
        // construction.
        tblEscopo.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblEscopo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(contatoPanel3, gridBagConstraints);

        btnAdicionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMaximumSize(new Dimension(100, 20));
        btnAdicionar.setMinimumSize(new Dimension(100, 20));
        btnAdicionar.setPreferredSize(new Dimension(100, 20));
        btnAdicionar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(btnAdicionar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new Dimension(100, 20));
        btnRemover.setMinimumSize(new Dimension(100, 20));
        btnRemover.setPreferredSize(new Dimension(100, 20));
        btnRemover.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(7, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoPanel2.setMinimumSize(new Dimension(500, 40));
        contatoPanel2.setPreferredSize(new Dimension(500, 40));

        contatoLabel2.setText("Data Inicial");
        contatoPanel2.add(contatoLabel2, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDataFinal, gridBagConstraints);

        contatoLabel3.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(46, 0, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        chcImprimirAprovados.setText("Imprimir Aprovados / Reprovados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        add(chcImprimirAprovados, gridBagConstraints);

        // Titled box for the four display options; the selection is read by tipoExibicao and by
        // both data methods.
        contatoPanel4.setBorder(BorderFactory.createTitledBorder(null, "Opções de Exibição", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        cbgOpcaoExibicao.add(rdbExibirOSSemNaoConformidade);
        rdbExibirOSSemNaoConformidade.setText("Exibir OS sem Não Conformidade");
        contatoPanel4.add(rdbExibirOSSemNaoConformidade, new GridBagConstraints());

        cbgOpcaoExibicao.add(rdbExibirOSComNaoConformidade);
        rdbExibirOSComNaoConformidade.setText("Exibir OS com Não Conformidade");
        contatoPanel4.add(rdbExibirOSComNaoConformidade, new GridBagConstraints());

        cbgOpcaoExibicao.add(rdbNenhum);
        // Default choice: with it selected, no service-order list is appended and OPCAO_EXIBICAO
        // is 4.
        rdbNenhum.setSelected(true);
        rdbNenhum.setText("Nenhum");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(rdbNenhum, gridBagConstraints);

        cbgOpcaoExibicao.add(rdbOSsemCertificado);
        rdbOSsemCertificado.setText("OS sem Certificado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(rdbOSsemCertificado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(contatoPanel4, gridBagConstraints);
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        removerEscopos();
    }

    private void btnAdicionarActionPerformed(ActionEvent evt) {
        adicionarEscopos();
    }

    /**
     * Installs the scope table model, started with null data, and its column model, and makes the
     * table editable; getObjects later returns the Escopo rows that the data methods iterate.
     */
    private void initTable() {
        tblEscopo.setModel(new InspecaoRealizadaPeriodoTableModel(null));
        tblEscopo.setColumnModel(new InspecaoRealizadaPeriodoColumnModel());
        tblEscopo.setEnabled(true);
        tblEscopo.setReadWrite();
    }

    /**
     * Registers this panel as the print panel's listener, through which print and
     * isValidBeforePrint are called back.
     */
    private void initProperties() {
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
    }

    /**
     * Builds report parameters from the default set plus the selected menu node, closing text,
     * date range and display code, lets the report-options service handle them for the node, then
     * fills one of two reports from a data-source list. A null JasperPrint is treated as an empty
     * report and shown as an info message instead of being exported; any ExceptionService from the
     * data methods or services is logged and reported as a generic error.
     */
    @Override
    public void print(String name, int op) {
        try {

            // Starts from the default report parameters, cast to HashMap so the keys below can be
            // added.
            HashMap parametros = (HashMap) RelatorioService.getDefaultParams(null);
            parametros.put("NODO", MenuDispatcher.getSelectedNodo());
            parametros.put("FECHO", completaFechoRelatorioFrame1.getResult());
            parametros.put("DATA_INICIAL", txtDataInicial.getDate());
            // The end date goes through DateUtil.highDateTime, the same treatment criarRequest
            // gives the queries, so the printed range matches the queried one.
            parametros.put("DATA_FINAL", DateUtil.highDateTime(txtDataFinal.getDate()));
            parametros.put("OPCAO_EXIBICAO", tipoExibicao());

            // Called before the report request is built, with the same parametros map that is then
            // passed to the report service.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance()
                    .setAttribute("params", parametros)
                    .setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("parametros", parametros);

            // Approved/rejected branch: the report from getReport1 and one map of approval counts
            // per scope.
            if (chcImprimirAprovados.isSelected()) {
                r.setAttribute("path", getReport1());
                r.setAttribute("dados", dadosServiceAprovadoReprovado());

                JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(r, "getJasperPrintDataSource");
                if (jasperPrint != null) {
                    // op comes from the print panel and is handed unchanged to
                    // RelatorioService.export.
                    RelatorioService.export(op, jasperPrint);
                } else {
                    DialogsHelper.showInfo("Relatório sem páginas. Tente outros filtros!");
                }
            } else {

                // Totals branch: the report from getReport, with per-scope totals and percentages.
                r.setAttribute("path", getReport());
                r.setAttribute("dados", dadosServiceTabela());

                JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(r, "getJasperPrintDataSource");
                if (jasperPrint != null) {
                    RelatorioService.export(op, jasperPrint);
                } else {
                    DialogsHelper.showInfo("Relatório sem páginas. Tente outros filtros!");
                }
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }

    }

    /**
     * For each table scope, asks the service for its inspection type and, when the type
     * description is CIPP in any case, uses the CIPP approved/rejected query, otherwise the
     * general one. Each result map gets ESCOPO set to the upper-cased scope description and is
     * kept only if it has an approved or rejected count; for example TOTAL_APR 0 with TOTAL_REP 3
     * is kept, while 0 and 0 is dropped. The map for the selected display option, if any, is
     * appended last.
     */
    private List<HashMap> dadosServiceAprovadoReprovado() throws ExceptionService {
        List listEscopo = new ArrayList();

        for (Object o : tblEscopo.getObjects()) {

            Escopo e = (Escopo) o;
            // The inspection type is looked up separately for each scope, with the same date range
            // and company, and decides which approved/rejected query applies.
            TipoInspecao t = (TipoInspecao) CoreServiceFactory.getServiceListagemInspecaoRealizadas().execute(criarRequest(e), "findTipoDeInspecao");

            if (t.getDescricao().equalsIgnoreCase("CIPP")) {
                HashMap a = (HashMap) CoreServiceFactory.getServiceListagemInspecaoRealizadas().execute(criarRequest(e), "buscarAprovadoReprovadoCipp");
                a.put("ESCOPO", e.getDescricao().toUpperCase());
                if (validaEscoposVaziosAprRep(a)) {
                    listEscopo.add(a);
                }

            } else {
                HashMap a = (HashMap) CoreServiceFactory.getServiceListagemInspecaoRealizadas().execute(criarRequest(e), "buscarAprovadoReprovado");
                a.put("ESCOPO", e.getDescricao().toUpperCase());
                if (validaEscoposVaziosAprRep(a)) {
                    listEscopo.add(a);
                }
            }
        }

        // Only one of these branches can run because the radios share a group; with Nenhum
        // selected nothing is appended.
        if (rdbExibirOSSemNaoConformidade.isSelected()) {
            listEscopo.add(verificaOSSemRNC());
        } else if (rdbExibirOSComNaoConformidade.isSelected()) {
            listEscopo.add(verificaOSComRNC());
        } else if (rdbOSsemCertificado.isSelected()) {
            listEscopo.add(verificaOSDesviculaDeLaudo());
        }
        return listEscopo;
    }

    /**
     * Queries realizarBuscaEscopo once per scope, tags each map with the upper-cased scope
     * description and keeps only maps whose TOTAL is non-null and non-zero, so every kept map has
     * a usable TOTAL for the percentage step.
     */
    private List<HashMap> dadosServiceTabela() throws ExceptionService {
        List listEscopo = new ArrayList();
        Long totalGeral = 0L;
        Double porcentagem = 0D;
        for (Object o : tblEscopo.getObjects()) {
            Escopo e = (Escopo) o;
            HashMap h = (HashMap) CoreServiceFactory.getServiceListagemInspecaoRealizadas().execute(criarRequest(e), "realizarBuscaEscopo");
            h.put("ESCOPO", e.getDescricao().toUpperCase());
            if (validaEscoposVazios(h)) {
                listEscopo.add(h);
            }
        }
        // Percentages are computed before the optional service-order map is appended; that map
        // carries no TOTAL, so running this step afterwards would fail when its missing total is
        // unboxed.
        calcularPorcentagem(listEscopo, totalGeral, porcentagem);
        if (rdbExibirOSSemNaoConformidade.isSelected()) {
            listEscopo.add(verificaOSSemRNC());
        } else if (rdbExibirOSComNaoConformidade.isSelected()) {
            listEscopo.add(verificaOSComRNC());
        } else if (rdbOSsemCertificado.isSelected()) {
            listEscopo.add(verificaOSDesviculaDeLaudo());
        }
        return listEscopo;
    }

    /**
     * Checks in order: start date present, end date present, end not before start, at least one
     * scope; the first failing check shows its message and stops printing. Equal dates pass
     * because Date.before is strict, so a range whose start and end fall on the same day is
     * accepted.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        boolean value = false;
        value = TextValidation.validateRequired(txtDataInicial.getDate());
        if (!value) {
            ContatoDialogsHelper.showError("Campo Data Inicial é Obrigatório!");
            return false;
        }

        value = TextValidation.validateRequired(txtDataFinal.getDate());
        if (!value) {
            ContatoDialogsHelper.showError("Campo Data Final é Obrigatório!");
            return false;
        }

        if (txtDataFinal.getDate().before(txtDataInicial.getDate())) {
            ContatoDialogsHelper.showError("Data Final deve ser maior que a Data Inicial.");
            // Moves focus to the end date so the user can correct it directly.
            txtDataFinal.requestFocus();
            return false;
        }

        // Guards both a null and an empty list, since every data method iterates getObjects.
        if (tblEscopo.getObjects() == null || tblEscopo.getObjects().isEmpty()) {
            ContatoDialogsHelper.showError("Informe pelo menos um Escopo");
            return false;
        }

        return true;
    }

    /**
     * First sums TOTAL over all maps, starting from the totalGeral passed in (0 from
     * dadosServiceTabela), then stores each map's share as a string under PORCENTAGEM with at most
     * two decimals. Example: totals 30 and 10 sum to 40, so 30*100/40 gives "75" and 10*100/40
     * gives "25"; totals 1 and 2 give "33.33" and "66.67". The caller's filtering keeps only
     * non-zero totals, so the sum is positive whenever the list has entries.
     */
    private void calcularPorcentagem(List listEscopo, Long totalGeral, Double porcentagem) {
        for (Object object : listEscopo) {
            HashMap h = (HashMap) object;
            totalGeral = totalGeral + (((Long) h.get("TOTAL")).longValue());
        }
        for (Object o : listEscopo) {
            HashMap hi = (HashMap) o;
            Double totGer = (double) totalGeral;
            Long total = (Long) hi.get("TOTAL");
            Double tot = (double) total;
            porcentagem = (tot * 100) / totGer;
            DecimalFormat formato;
            // The # pattern drops trailing zeros, so 50.0 is formatted as "50" and 12.5 as "12.5".
            formato = new DecimalFormat("#.##");
            hi.put("PORCENTAGEM", formato.format(porcentagem));

        }
    }

    private void removerEscopos() {
        tblEscopo.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Loads the company's scopes and lets the user pick some in a dialog. A null from findEscopo
     * means the lookup failed and was already reported, so nothing changes. A non-empty selection
     * is appended to the existing rows; an empty or null result shows an info message and clears
     * every row already in the table.
     */
    private void adicionarEscopos() {
        List<Escopo> list = new ArrayList<Escopo>();
        List escopos = findEscopo();
        if (escopos == null) {
            return;
        }
        list = (List) PainelEscopoInspecaoRealizadaPeriodoFrame.showDialog(escopos);
        if (list != null && !list.isEmpty()) {
            tblEscopo.addRows(list, false);
        } else {
            DialogsHelper.showInfo("Nenhum escopo foi selecionado!");
            tblEscopo.clearTable();
        }
    }

    /**
     * Lists the logged company's scopes for the selection dialog. Each scope is wrapped in a map
     * with ESCOPO and ATIVO = 0. If the service fails, the error is logged and shown, and null is
     * returned.
     */
    private List findEscopo() {
        List list = new ArrayList();
        List aux = new ArrayList();
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());

        try {
            list = (List) CoreServiceFactory.getServiceListagemInspecaoRealizadas().execute(r, "findEscopo");

            // A null or empty service result yields an empty list rather than null, so the dialog
            // still opens; null is returned only on an exception.
            if (list != null && !list.isEmpty()) {
                for (Object o : list) {
                    Escopo e = (Escopo) o;
                    HashMap h = new HashMap();
                    h.put("ESCOPO", e);
                    h.put("ATIVO", (short) 0);
                    aux.add(h);
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar os escopos.");
            return null;
        }
        return aux;
    }

    /**
     * Collects, across all table scopes, the service orders returned by findOSSemRnc for the
     * current date range, concatenated in table order without removing duplicates, and returns
     * them in a one-entry map under LIST_OS_SEM_RNC; the data methods append that map as the last
     * data-source row.
     */
    public HashMap verificaOSSemRNC() throws ExceptionService {
        List aux = new ArrayList();
        List list = new ArrayList();
        HashMap h = new HashMap();
        for (Object o : tblEscopo.getObjects()) {
            Escopo e = (Escopo) o;
            aux = (List) CoreServiceFactory.getServiceListagemInspecaoRealizadas().execute(criarRequest(e), "findOSSemRnc");
            list.addAll(aux);
        }
        h.put("LIST_OS_SEM_RNC", list);
        return h;
    }

    /**
     * Same pattern as verificaOSSemRNC, but it calls findOSComRnc and stores the concatenated list
     * under LIST_OS_COM_RNC.
     */
    public HashMap verificaOSComRNC() throws ExceptionService {
        List aux = new ArrayList();
        List list = new ArrayList();
        HashMap h = new HashMap();
        for (Object o : tblEscopo.getObjects()) {
            Escopo e = (Escopo) o;
            aux = (List) CoreServiceFactory.getServiceListagemInspecaoRealizadas().execute(criarRequest(e), "findOSComRnc");
            list.addAll(aux);
        }
        h.put("LIST_OS_COM_RNC", list);
        return h;
    }

    /**
     * Makes a single findOSDesvinculadaLaudos query with a null scope, so the result depends only
     * on the date range and company rather than the table rows, and wraps it under
     * LIST_OS_DESVINCULADA_LAUDO.
     */
    public HashMap verificaOSDesviculaDeLaudo() throws ExceptionService {
        List aux = new ArrayList();
        List list = new ArrayList();
        HashMap h = new HashMap();
        aux = (List) CoreServiceFactory.getServiceListagemInspecaoRealizadas().execute(criarRequest(null), "findOSDesvinculadaLaudos");
        list.addAll(aux);
        h.put("LIST_OS_DESVINCULADA_LAUDO", list);
        return h;
    }

    /**
     * Maps the display option to the code sent as OPCAO_EXIBICAO: 1 for without non-conformity, 2
     * for with non-conformity, 3 for without certificate, 4 for Nenhum. The check order matches
     * the branches in both data methods.
     */
    private Short tipoExibicao() {
        if (rdbExibirOSSemNaoConformidade.isSelected()) {
            return 1;
        } else if (rdbExibirOSComNaoConformidade.isSelected()) {
            return 2;
        } else if (rdbOSsemCertificado.isSelected()) {
            return 3;
        } else {
            return 4;
        }
    }

    /**
     * Returns false only when both TOTAL_APR and TOTAL_REP are zero, which drops scopes with no
     * approved or rejected inspections in the range.
     */
    private Boolean validaEscoposVaziosAprRep(HashMap a) {
        Long totalAprovado = (Long) a.get("TOTAL_APR");
        Long totalReprovado = (Long) a.get("TOTAL_REP");
        if (totalAprovado == 0 && totalReprovado == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Treats a missing or zero TOTAL as an empty scope; the null check matters because
     * calcularPorcentagem unboxes every kept TOTAL.
     */
    private Boolean validaEscoposVazios(HashMap a) {
        Long totalAprovado = (Long) a.get("TOTAL");
        if (totalAprovado == null || totalAprovado == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds a new request on each call, with the date range read from the fields at that moment,
     * the logged company and the given scope, which is null for the uncertified-order lookup.
     */
    private CoreRequestContext criarRequest(Escopo e) {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("DATA_INICIAL", txtDataInicial.getDate());
        r.setAttribute("DATA_FINAL", DateUtil.highDateTime(txtDataFinal.getDate()));
        r.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
        r.setAttribute("ESCOPO", e);
        return r;
    }

    /**
     * Locates the totals report under the report root; CoreReportUtil.instance is called with the
     * logged company before getPathReports is read, giving
     * root/inspecaoveicular/listageminspecaorealidaperiodo/LISTAGEM_INSPECAO_REALIZADA_PERIODO.jasper.
     */
    public String getReport() {
        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports())
                .append(File.separator).append("inspecaoveicular")
                .append(File.separator).append("listageminspecaorealidaperiodo")
                .append(File.separator).append("LISTAGEM_INSPECAO_REALIZADA_PERIODO.jasper").toString();
    }

    /**
     * Same folder and steps as getReport, but returns the approved/rejected report file, used when
     * the checkbox is checked.
     */
    public String getReport1() {
        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports())
                .append(File.separator).append("inspecaoveicular")
                .append(File.separator).append("listageminspecaorealidaperiodo")
                .append(File.separator).append("LISTAGEM_INSPECAO_APROVADA_REPROVADA.jasper").toString();
    }
}
