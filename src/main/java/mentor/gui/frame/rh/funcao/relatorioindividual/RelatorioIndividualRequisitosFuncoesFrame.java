/*
 * Prints a one-record report: the object currently shown in the main frame's body panel is wrapped
 * in a one-element list, filled into a fixed Jasper file and exported in the mode passed to print.
 * The panel sets itself as the listener of its embedded print panel, and isValidBeforePrint and
 * print are its two listener callbacks. Both read the body panel's current object at call time,
 * and both use the menu node captured when the panel was built.
 */
package mentor.gui.frame.rh.funcao.relatorioindividual;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.RequisitosFuncoes;

import contato.dialog.ContatoDialogsHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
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

public class RelatorioIndividualRequisitosFuncoesFrame extends JPanel implements PrintReportListener{

    private Logger logger = Logger.getLogger(RelatorioIndividualRequisitosFuncoesFrame.class);
    private Nodo nodo;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private PrintReportPanel printReportPanel1;

    public RelatorioIndividualRequisitosFuncoesFrame() {
        // initComponents must run first, because initFields hands this panel to printReportPanel1
        // as its listener, and that panel only exists after initComponents creates it.
        initComponents();
        initFields();
    }

    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();

        // The closing-text panel sits in row 0 above the print panel in row 1, both anchored to
        // the top of their cells.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);
    }

    private void initFields() {
        // The node is captured once here, and isValidBeforePrint checks this copy. print passes it.
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
    }

    //Obter o endereco do arquivo jasper
    public String getReport() {
        StringBuilder sb = new StringBuilder();
        // The instance call for the logged company comes before getPathReports is read, and its
        // return value is discarded. For a base directory D the result is
        // D/rh/funcao/requisitosfuncoes/INDIVIDUAL_REQUISITOS_FUNCOES.jasper, with the platform
        // separator between the parts.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        sb.append(CoreReportUtil.getPathReports()).append(File.separator);
        sb.append("rh").append(File.separator);
        sb.append("funcao").append(File.separator);
        sb.append("requisitosfuncoes").append(File.separator);
        sb.append("INDIVIDUAL_REQUISITOS_FUNCOES.jasper");

        return ((sb).toString());
    }

    @Override
    public void print(String reportName, int modo) {
        try {
            // The body panel's content is cast to BasePanel and its current object to
            // RequisitosFuncoes, so this only works while a screen of that type is showing.
            RequisitosFuncoes requisitosFuncoes = (RequisitosFuncoes) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent())
                    .getCurrentObject();

            CoreRequestContext relatorio = new CoreRequestContext();

            // The same params map is passed, together with the captured node, to the
            // report-options service and is then placed in the report request.
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);

            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", nodo), "setarParametrosRelatorio");

            relatorio.setAttribute("path", this.getReport());
            relatorio.setAttribute("parametros", params);
            // The single record becomes the whole data source for the report.
            relatorio.setAttribute("dados", Arrays.asList(new RequisitosFuncoes[]{requisitosFuncoes}));

            JasperPrint j = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");

            RelatorioService.export(modo, j);

        } catch (ExceptionService ex) {
            // Only ExceptionService is handled here: the user sees a generic error and the details
            // go to the log.
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean isValidBeforePrint(String codTipoNodo) {

        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }

        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }

        //Somente permite imprimir quando a tela estiver no estado 0
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }

        return true;
    }

}
