/*
 * Builds the individual sales quotation report as a Swing options panel. The constructor lays out
 * four print-flag checkboxes, a closing-text component and a print panel, then records the
 * selected menu node and registers itself as the print panel's listener. When printing is
 * requested, isValidBeforePrint checks the screen first. print then reads the record open in the
 * main body panel and turns the checkbox states and closing text into report parameters. It lets
 * the report-options service adjust them for the current node, and has the core report service
 * fill the compiled template before exporting it in the requested format.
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

public class RelatorioIndividualCotacaoVendasFrame extends javax.swing.JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(RelatorioIndividualCotacaoVendasFrame.class);
    /**
     * Menu node captured once at construction; isValidBeforePrint refuses to print while it is
     * null.
     */
    private Nodo nodo;

    public RelatorioIndividualCotacaoVendasFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        chkImprimirItensFichaTecnica = new contato.swing.ContatoCheckBox();
        chkImprimirOpcional = new contato.swing.ContatoCheckBox();
        chkImprimirAno = new contato.swing.ContatoCheckBox();
        chkImprimirProdutoInfAdicional = new contato.swing.ContatoCheckBox();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 21 is the largest gridy used, so the print panel sits below every option;
        // GridBagLayout gives empty rows no height, so the gaps between row numbers add no space.
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(8, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        chkImprimirItensFichaTecnica.setText("Imprimir Itens Ficha Técnica");
        // Default constraints leave gridx and gridy RELATIVE, so this box is placed right after
        // the previously added print panel instead of in column 0 with the other options.
        add(chkImprimirItensFichaTecnica, new java.awt.GridBagConstraints());

        chkImprimirOpcional.setText("Imprimir Itens Opcionais");
        chkImprimirOpcional.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkImprimirOpcionalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 20);
        add(chkImprimirOpcional, gridBagConstraints);

        chkImprimirAno.setText("Imprimir Ano Emissão junto ao Nr da Proposta");
        chkImprimirAno.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkImprimirAnoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 20);
        add(chkImprimirAno, gridBagConstraints);

        chkImprimirProdutoInfAdicional.setText("Imprimir Produto + Inf. Adicional");
        chkImprimirProdutoInfAdicional.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkImprimirProdutoInfAdicionalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 20);
        add(chkImprimirProdutoInfAdicional, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);
    }

    private void chkImprimirOpcionalActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void chkImprimirAnoActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void chkImprimirProdutoInfAdicionalActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void initFields() {
        // Assigned only here, so selecting another node later does not change the value checked
        // before printing.
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
    }

    /**
     * Builds the template path from the reports root, for example root plus
     * "/vendas/cotacaovendas/INDIVIDUAL_COTACAO_VENDAS.jasper" where the separator is "/".
     */
    public static String getReport() {
        StringBuilder report = new StringBuilder();
        // The returned instance is discarded; the call for the logged company is made before the
        // static getPathReports lookup on the next line.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return report.append(CoreReportUtil.getPathReports()).append(File.separator).append("vendas")
                .append(File.separator).append("cotacaovendas").append(File.separator).append("INDIVIDUAL_COTACAO_VENDAS.jasper").toString();
    }

    @Override
    public void print(String fileName, int tipoConstante) {
        try {
            // The open record must be a CotacaoVendas; any other type fails the cast with a
            // ClassCastException, which the catch below does not handle.
            CotacaoVendas pc = (CotacaoVendas) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            CoreRequestContext requestContext = new CoreRequestContext();
            // Starts from the company's default parameters and adds this panel's options to that
            // same map.
            HashMap parametros = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);


            // Each key carries the checkbox's isSelectedFlag value for the template to read.
            parametros.put("IMPRIMIR_ITENS_FICHA_TECNICA", chkImprimirItensFichaTecnica.isSelectedFlag());
            parametros.put("IMPRIMIR_OPCIONAL", chkImprimirOpcional.isSelectedFlag());
            parametros.put("IMPRIMIR_ANO", chkImprimirAno.isSelectedFlag());
            parametros.put("IMPRIMIR_PROD_INF_ADIC", chkImprimirProdutoInfAdicional.isSelectedFlag());
            parametros.put("FECHO", completaFechoRelatorioFrame1.getResult());

            // Runs before the path and data are set, and receives the same map object that is
            // later passed as "parametros", with the node looked up again from the menu rather
            // than taken from the stored field.
            ServiceFactory.getServiceOpcoesRelatorio().execute(
                    CoreRequestContext.newInstance().
                            setAttribute("params", parametros).
                            setAttribute("nodo", (Nodo) MenuDispatcher.getSelectedNodo()),
                    "setarParametrosRelatorio");

            requestContext.setAttribute("path", getReport());
            requestContext.setAttribute("parametros", parametros);
            // The report is filled from a one-element list, so it always covers exactly the single
            // current quotation.
            requestContext.setAttribute("dados", Arrays.asList(pc));

            // The core report service fills the template at "path" with "dados" and "parametros",
            // and the resulting print is exported according to tipoConstante.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(requestContext, "getJasperPrintDataSource");
            RelatorioService.export(tipoConstante, jasperPrint);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Checks run in order and stop at the first failure, each showing its own dialog: no current
     * record, then no stored node, then a body-panel state other than 0; tipoConstante is not
     * consulted.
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
    private contato.swing.ContatoCheckBox chkImprimirItensFichaTecnica;
    private contato.swing.ContatoCheckBox chkImprimirOpcional;
    private contato.swing.ContatoCheckBox chkImprimirProdutoInfAdicional;
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    // End of variables declaration
}
