/*
 * Collects filter choices for a quality-control listing and exports it as a Jasper report. The
 * constructor builds the widgets, then points the three range finders at their DAOs and registers
 * itself as the embedded print panel's PrintReportListener. isValidBeforePrint and print are that
 * listener's callbacks. print copies every filter into one parameter map, hands the map and the
 * selected menu node to the report-options service, then exports the report file named by
 * getReport. The filter checkboxes and the two radio groups are the state that validation and
 * printing share.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.qualidade.listagens.listagemcontrolequalidade;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.io.File;
import java.util.HashMap;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class ListagemControleQualidadeLinProdFrame extends javax.swing.JPanel implements PrintReportListener {

    /**
     * The logger is created per instance from the runtime class. print logs ExceptionService
     * failures here before showing its error dialog.
     */
    Logger logger = Logger.getLogger(this.getClass());
    private ContatoCheckBox chcFiltrarCelulaProdutiva;
    private ContatoCheckBox chcFiltrarData;
    private ContatoCheckBox chcFiltrarOS;
    private ContatoCheckBox chcFiltrarProduto;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoButtonGroup groupListarControles;
    private ContatoButtonGroup groupTipoRel;
    private RangeEntityFinderFrame pnlCelulaProdutiva;
    private ContatoPanel pnlData;
    private ContatoPanel pnlFiltrarData;
    private RangeEntityFinderFrame pnlOS;
    private RangeEntityFinderFrame pnlProdutos;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbLiberados;
    private ContatoRadioButton rdbNaoLiberados;
    private ContatoRadioButton rdbSintetico;
    private ContatoRadioButton rdbTodos;
    private ContatoDateTextField txtDataFinalLiberacao;
    private ContatoDateTextField txtDataInicialLiberacao;

    /**
     * Creates new form ListagemControleQualidadeLinProdFrame
     */
    public ListagemControleQualidadeLinProdFrame() {
        // initComponents must come first. initFields calls methods on the widgets created there,
        // and every one of those fields is null until then.
        initComponents();
        initFields();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every widget is created before any layout step, so each later add call already has its
        // target. groupTipoRel and groupListarControles each receive one radio set further down.
        groupTipoRel = new ContatoButtonGroup();
        groupListarControles = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        pnlCelulaProdutiva = new RangeEntityFinderFrame();
        chcFiltrarCelulaProdutiva = new ContatoCheckBox();
        pnlProdutos = new RangeEntityFinderFrame();
        chcFiltrarProduto = new ContatoCheckBox();
        pnlOS = new RangeEntityFinderFrame();
        chcFiltrarOS = new ContatoCheckBox();
        pnlFiltrarData = new ContatoPanel();
        chcFiltrarData = new ContatoCheckBox();
        pnlData = new ContatoPanel();
        txtDataInicialLiberacao = new ContatoDateTextField();
        txtDataFinalLiberacao = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        rdbSintetico = new ContatoRadioButton();
        rdbAnalitico = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        rdbLiberados = new ContatoRadioButton();
        rdbNaoLiberados = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();

        // Blocks sit in one column of this GridBagLayout, ordered by gridy: date checkbox 0, date
        // range 1, cell checkbox and finder 4 and 5, product checkbox and finder 6 and 7, order
        // checkbox and finder 8 and 9, listing radios 10, report-type radios 11, print panel 12.
        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlCelulaProdutiva, gridBagConstraints);

        chcFiltrarCelulaProdutiva.setText("Filtrar Celula Produtiva");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(chcFiltrarCelulaProdutiva, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(pnlProdutos, gridBagConstraints);

        chcFiltrarProduto.setText("Filrar por produtos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(chcFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(pnlOS, gridBagConstraints);

        chcFiltrarOS.setText("Filtrar Celula Produtiva");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(chcFiltrarOS, gridBagConstraints);

        // The date checkbox gets its own fixed 230x30 panel. Weights of 1.0 and a NORTHWEST anchor
        // give it the spare space and pin it to that panel's top-left corner.
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(230, 30));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(230, 30));

        chcFiltrarData.setText("Filtrar por Data Liberação/análise");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarData.add(chcFiltrarData, gridBagConstraints);

        // This panel is placed in a fixed row, the top one, above the date panel.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(pnlFiltrarData, gridBagConstraints);

        // The date box is 230x60, the same width as the checkbox panel above it. The initial and
        // final fields share row 1, with a 7-pixel left inset before the final field.
        pnlData.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Liberação/Análise", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlData.setMinimumSize(new java.awt.Dimension(230, 60));
        pnlData.setPreferredSize(new java.awt.Dimension(230, 60));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataInicialLiberacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 7, 0, 0);
        pnlData.add(txtDataFinalLiberacao, gridBagConstraints);

        contatoLabel1.setText("Inicial");
        pnlData.add(contatoLabel1, new java.awt.GridBagConstraints());

        contatoLabel2.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 7, 0, 0);
        pnlData.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlData, gridBagConstraints);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Relatório"));

        groupTipoRel.add(rdbSintetico);
        rdbSintetico.setText("Sintético");
        contatoPanel1.add(rdbSintetico, new java.awt.GridBagConstraints());

        groupTipoRel.add(rdbAnalitico);
        rdbAnalitico.setText("Analítico");
        contatoPanel1.add(rdbAnalitico, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(contatoPanel1, gridBagConstraints);

        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Listar Controles"));

        // These three radios feed TIPO_LIST in print, which reads only rdbNaoLiberados and
        // rdbLiberados and treats any other state as 0.
        groupListarControles.add(rdbLiberados);
        rdbLiberados.setText("Liberados");
        contatoPanel2.add(rdbLiberados, new java.awt.GridBagConstraints());

        groupListarControles.add(rdbNaoLiberados);
        rdbNaoLiberados.setText("Não Liberados");
        contatoPanel2.add(rdbNaoLiberados, new java.awt.GridBagConstraints());

        groupListarControles.add(rdbTodos);
        rdbTodos.setText("Todos");
        contatoPanel2.add(rdbTodos, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(contatoPanel2, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Checks run in order and stop at the first failure, returning false to block printing. With
     * the date filter on, both dates are required, and the start may equal the end but not follow
     * it. For example, 10th to 5th is rejected and focus returns to the start field, while 5th to
     * 5th passes. The dates are not checked at all when the date filter is off.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (chcFiltrarData.isSelected()) {
            if (txtDataInicialLiberacao.getDate() == null) {
                DialogsHelper.showInfo("Data Inicial é obrigatório.");
                txtDataInicialLiberacao.requestFocus();
                return false;
            } else if (txtDataFinalLiberacao.getDate() == null) {
                DialogsHelper.showInfo("Data Final é obrigatório.");
                txtDataFinalLiberacao.requestFocus();
                return false;
            } else if (txtDataInicialLiberacao.getDate().after(txtDataFinalLiberacao.getDate())) {
                DialogsHelper.showInfo("Data Inicial deve ser menor ou igual a data final.");
                txtDataInicialLiberacao.requestFocus();
                return false;
            }
        }
        // A range finder is checked only when its checkbox is selected, and isValidInfo alone
        // decides the result. This method shows no message of its own for these three cases.
        if (chcFiltrarCelulaProdutiva.isSelected() && !pnlCelulaProdutiva.isValidInfo()) {
            return false;
        }
        if (chcFiltrarProduto.isSelected() && !pnlProdutos.isValidInfo()) {
            return false;
        }
        if (chcFiltrarOS.isSelected() && !pnlOS.isValidInfo()) {
            return false;
        }
        return true;
    }

    /**
     * Dates and range codes are put into the map whether or not their filter is checked, so they
     * may be null. Each range travels together with its FILTRAR_ flag.
     */
    @Override
    public void print(String name, int op) {
        try {
            HashMap parameters = new HashMap();
            parameters.put("FILTRAR_DATA_ANALISE", chcFiltrarData.isSelectedFlag());
            parameters.put("DATA_INICIAL_ANALISE", txtDataInicialLiberacao.getDate());
            parameters.put("DATA_FINAL_ANALISE", txtDataFinalLiberacao.getDate());

            parameters.put("FILTRAR_CELULA_PRODUTIVA", chcFiltrarCelulaProdutiva.isSelectedFlag());
            parameters.put("CELULA_INICIAL", pnlCelulaProdutiva.getIdentificadorCodigoInicial());
            parameters.put("CELULA_FINAL", pnlCelulaProdutiva.getIdentificadorCodigoFinal());;

            parameters.put("FILTRAR_PRODUTOS", chcFiltrarProduto.isSelectedFlag());
            parameters.put("PRODUTO_INICIAL", pnlProdutos.getIdentificadorCodigoInicial());
            parameters.put("PRODUTO_FINAL", pnlProdutos.getIdentificadorCodigoFinal());

            parameters.put("FILTRAR_OS", chcFiltrarOS.isSelectedFlag());
            parameters.put("OS_INICIAL", pnlOS.getIdentificadorCodigoInicial());
            parameters.put("OS_FINAL", pnlOS.getIdentificadorCodigoFinal());

            // For report type, Analítico maps to 1; Sintético, or no selection, maps to 0.
            if (rdbAnalitico.isSelected()) {
                parameters.put("TIPO_REL", (short) 1);
            } else {
                parameters.put("TIPO_REL", (short) 0);
            }

            if (rdbNaoLiberados.isSelected()) {
                parameters.put("TIPO_LIST", (short) 1);
            } else if (rdbLiberados.isSelected()) {
                parameters.put("TIPO_LIST", (short) 2);
            } else {
                parameters.put("TIPO_LIST", (short) 0);
            }

            // The options service runs setarParametrosRelatorio with this same map and the
            // currently selected menu node before the export. If it throws ExceptionService, the
            // export is skipped and only the error dialog appears.
            ServiceFactory.getServiceOpcoesRelatorio().execute(
                    CoreRequestContext.newInstance().setAttribute("params", parameters)
                    .setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            // The op received from the print panel is passed on unchanged, together with the
            // .jasper path from getReport.
            RelatorioService.exportHibernate(getReport(), parameters, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * CoreReportUtil is initialised with the logged company before its report base path is read.
     * The path is that base, then manufatura, linhaproducao, qualidade, listagens and
     * listagemcontrolequalidade, joined with the platform separator and ending in
     * LISTAGEM_CONTROLE_QUAL_LINHA_PROD.jasper. On a slash-separated system that gives
     * base/manufatura/linhaproducao/qualidade/listagens/listagemcontrolequalidade/LISTAGEM_CONTROLE_QUAL_LINHA_PROD.jasper.
     */
    private String getReport() {
        StringBuilder report = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        report.append(CoreReportUtil.getPathReports()).
                append(File.separator).
                append("manufatura").
                append(File.separator).
                append("linhaproducao").
                append(File.separator).
                append("qualidade").
                append(File.separator).
                append("listagens").
                append(File.separator).
                append("listagemcontrolequalidade").
                append(File.separator).
                append("LISTAGEM_CONTROLE_QUAL_LINHA_PROD.jasper");
        return report.toString();
    }

    private void initFields() {
        // Each range finder searches through the DAO set here. print later reads its initial and
        // final identifier codes.
        pnlCelulaProdutiva.setBaseDAO(DAOFactory.getInstance().getDAOCelulaProdutiva());
        pnlProdutos.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        pnlOS.setBaseDAO(DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO());
        this.putClientProperty("ACCESS", -10);
        // Each filter checkbox is registered, through addComponentToControlVisibility, with the
        // component that holds its inputs. For the date filter that is the whole date box.
        chcFiltrarCelulaProdutiva.addComponentToControlVisibility(pnlCelulaProdutiva);
        chcFiltrarData.addComponentToControlVisibility(pnlData);
        chcFiltrarOS.addComponentToControlVisibility(pnlOS);
        chcFiltrarProduto.addComponentToControlVisibility(pnlProdutos);
        // Registers this panel as the print panel's listener, the link to isValidBeforePrint and
        // print.
        printReportPanel1.setListener(this);
        // With these defaults, a first print without changes sends TIPO_REL 0 and TIPO_LIST 0.
        rdbSintetico.setSelected(true);
        rdbTodos.setSelected(true);
    }

}
