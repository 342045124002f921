/*
 * Prints the document nonconformity record currently open in the main frame as a single-record
 * Jasper report. The print panel calls back through PrintReportListener. isValidBeforePrint first
 * checks that a record is selected, that a menu node was present at construction and that the
 * screen is in state 0. print then builds the parameter map, lets the report options service apply
 * its settings for the stored node, fills the report from a one-element list holding the record,
 * and hands the result to RelatorioService for the output chosen by op.
 */
package mentor.gui.frame.inspecaoveicular.documentonaoconformidade.relatorio;

import com.touchcomp.basementor.model.vo.DocumentoNaoConformidade;
import com.touchcomp.basementor.model.vo.Nodo;

import contato.dialog.ContatoDialogsHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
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

public class IndividualDocumentoNaoConformidadeFrame extends JPanel implements PrintReportListener {

    private static final Logger logger = Logger.getLogger(IndividualDocumentoNaoConformidadeFrame.class);
    private final Nodo nodo;
    private PrintReportPanel printReportPanel;

    public IndividualDocumentoNaoConformidadeFrame() {
        initComponents();
        printReportPanel.setListener(this);
        // The node is taken once, at construction. isValidBeforePrint checks this stored value,
        // and print passes it.
        nodo = MenuDispatcher.getSelectedNodo();
    }

    private void initComponents() {
        printReportPanel = new PrintReportPanel();
        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(printReportPanel, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        try {
            DocumentoNaoConformidade p = (DocumentoNaoConformidade) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            CoreRequestContext relatorio = new CoreRequestContext();
            // The logged company's default parameters are the base map. Every value added below
            // goes into that same map object, which is both sent to the options service and
            // attached to the report request.
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            // dataRetorno is the service order's emission date plus 30 days, computed by somaDias.
            params.put("dataRetorno", somaDias(p.getOrdemServico().getDataEmissao(), 30));
            // The company address and contact fields are read through chained getters; a null link
            // in a chain is not taken by the handler below, which only catches ExceptionService.
            params.put("LOGRADOURO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getLogradouro());
            params.put("NUMERO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getNumero());
            params.put("BAIRRO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getBairro());
            params.put("CIDADE_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getDescricao());
            params.put("UF_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getSigla());
            params.put("CEP_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCep());
            params.put("TELEFONE_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getFone1());
            params.put("FAX_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getFax1());
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("isPaisagem", false).setAttribute("nodo", nodo), "setarParametrosRelatorio");
            relatorio.setAttribute("path", getReport());
            relatorio.setAttribute("parametros", params);
            relatorio.setAttribute("dados", Arrays.asList(p));

            // getJasperPrintDataSource fills the report at path with parametros and the single
            // record in dados; op is passed unchanged to the export.
            final JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // The checks run in this order, and the first failure shows its message and returns false:
        // no current record, then no stored node, then any body-panel state other than 0.
        if (((mentor.gui.frame.BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }
        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }

    public String getReport() {
        StringBuilder builder = new StringBuilder();
        // The instance call for the logged company comes before the static getPathReports read,
        // and its return value is not used. The path is the reports folder followed by
        // inspecaoveicular, documentonaoconformidade and the .jasper file, joined with the
        // platform file separator.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports()).append(File.separator).append("inspecaoveicular").append(File.separator).
                append("documentonaoconformidade").append(File.separator).append("INDIVIDUAL_DOCUMENTO_NAO_CONFORMIDADE.jasper").toString();
    }

    /**
     * Calendar.add on DAY_OF_MONTH carries over into following months, so day 15 of a 31-day month
     * plus 30 lands on day 14 of the next month. A negative count moves back, and a null date
     * throws.
     */
    public Date somaDias(Date data, int dias) {
        Calendar cal = new GregorianCalendar();
        cal.setTime(data);
        cal.add(Calendar.DAY_OF_MONTH, dias);
        return cal.getTime();
    }
}
