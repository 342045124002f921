/*
 * Builds the second layout of the individual sales quotation report, with fewer options than the
 * first. Only two checkboxes (year and product plus extra information) and the closing-text
 * component are shown above the print panel. print sets the optional-items parameter to a fixed
 * value instead of reading a checkbox. It then passes the parameters through the report-options
 * service with the current menu node, and fills "INDIVIDUAL_COTACAO_VENDAS_2.jasper" with the
 * current record before exporting. isValidBeforePrint applies three screen checks before any
 * printing.
 */
package mentor.gui.frame.vendas.cotacaovendas.relatorios;

import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.Nodo;

import contato.dialog.ContatoDialogsHelper;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

public class RelatorioIndividualCotacaoVendasFrame2 extends javax.swing.JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(RelatorioIndividualCotacaoVendasFrame2.class);
    /**
     * Menu node stored at construction; a null value blocks printing in isValidBeforePrint.
     */
    private Nodo nodo;

    public RelatorioIndividualCotacaoVendasFrame2() {
        initComponents();
        initFields();
    }

    private void initComponents() {
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        chkImprimirAno = new contato.swing.ContatoCheckBox();
        chkImprimirProdutoInfAdicional2 = new contato.swing.ContatoCheckBox();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Rows 2, 3, 5 and 6 order the components top to bottom; the unused rows take no height.
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(8, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        chkImprimirAno.setText("Imprimir Ano Emissão junto ao Nr da Proposta");
        chkImprimirAno.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkImprimirAnoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 20);
        add(chkImprimirAno, gridBagConstraints);

        chkImprimirProdutoInfAdicional2.setText("Imprimir Produto + Inf. Adicional");
        // This box has no action listener; its state is read only when print builds the
        // parameters.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 20);
        add(chkImprimirProdutoInfAdicional2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);
    }

    private void chkImprimirAnoActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void initFields() {
        // Assigned only here, so the node checked before printing is the one selected when the
        // panel was built.
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
    }

    /**
     * Same root and folders as the first template, but the file is
     * "INDIVIDUAL_COTACAO_VENDAS_2.jasper"; the discarded instance call for the logged company
     * comes before the static getPathReports read.
     */
    public static String getReport() {
        StringBuilder report = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return report.append(CoreReportUtil.getPathReports()).append(File.separator).append("vendas")
                .append(File.separator).append("cotacaovendas").append(File.separator).append("INDIVIDUAL_COTACAO_VENDAS_2.jasper").toString();
    }

    @Override
    public void print(String fileName, int tipoConstante) {
        try {
            // A current object that is not a CotacaoVendas raises ClassCastException, which falls
            // outside the ExceptionService catch.
            CotacaoVendas pc = (CotacaoVendas) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            CoreRequestContext requestContext = new CoreRequestContext();
            HashMap parametros = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);

            // Fixed at short zero rather than taken from a checkbox, so the template always gets
            // the same value for this key.
            parametros.put("IMPRIMIR_OPCIONAL", (short) 0);
            parametros.put("IMPRIMIR_ANO", chkImprimirAno.isSelectedFlag());
            parametros.put("IMPRIMIR_PROD_INF_ADIC", chkImprimirProdutoInfAdicional2.isSelectedFlag());
            parametros.put("FECHO", completaFechoRelatorioFrame1.getResult());

            // The options service gets this same map and the node read again from the menu, before
            // the map is stored under "parametros" for the report.
            ServiceFactory.getServiceOpcoesRelatorio().execute(
                    CoreRequestContext.newInstance().
                            setAttribute("params", parametros).
                            setAttribute("nodo", (Nodo) MenuDispatcher.getSelectedNodo()),
                    "setarParametrosRelatorio");

            requestContext.setAttribute("path", getReport());
            requestContext.setAttribute("parametros", parametros);
            // One-element list, so the report covers only the current quotation.
            requestContext.setAttribute("dados", Arrays.asList(pc));

            // The filled JasperPrint is exported in the format selected by tipoConstante; a
            // service failure shows a generic error and is logged with its stack trace.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(requestContext, "getJasperPrintDataSource");
            RelatorioService.export(tipoConstante, jasperPrint);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * The first failing check wins and shows its own dialog: missing current record, then null
     * stored node, then any body-panel state other than 0.
     */
    @Override
    public boolean isValidBeforePrint(String tipoConstante) {
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        } else if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        } else if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }
    // Variables declaration - do not modify
    private contato.swing.ContatoCheckBox chkImprimirAno;
    private contato.swing.ContatoCheckBox chkImprimirProdutoInfAdicional2;
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    // End of variables declaration
}
