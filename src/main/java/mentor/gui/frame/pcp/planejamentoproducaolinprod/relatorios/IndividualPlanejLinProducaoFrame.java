/*
 * Prints the individual report for the production line plan that is open in the main frame's body
 * panel. The plan is captured once, when the panel is constructed. The embedded print panel calls
 * back through PrintReportListener, first to check that a plan exists and then to print. Printing
 * builds a parameter map from the plan id, the "Imprimir OS" checkbox and the closing text. The
 * map is sent with the selected menu node to the report-options service, and the same map is then
 * used to export a compiled Jasper file found under the company's report directory.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.relatorios;

import com.touchcomp.basementor.model.vo.PlanejamentoProdLinhaProd;

import contato.swing.ContatoCheckBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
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
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class IndividualPlanejLinProducaoFrame extends JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(getClass());

    /**
     * The cast in the constructor needs the body content to be a BasePanel whose current object is
     * a PlanejamentoProdLinhaProd; otherwise it throws ClassCastException. A null value means no
     * plan was selected.
     */
    private PlanejamentoProdLinhaProd planejamento;

    private ContatoCheckBox chcImprimirOS;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private PrintReportPanel printReportPanel1;

    public IndividualPlanejLinProducaoFrame() {
        initComponents();
        // Registering as listener routes the print panel's validation and print requests to this
        // class.
        printReportPanel1.setListener(this);
        planejamento = (PlanejamentoProdLinhaProd) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
    }

    private void initComponents() {

        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        chcImprimirOS = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        // The closing-text panel sits at gridy 4 and the print panel at gridy 7; the checkbox uses
        // default, relative constraints.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(printReportPanel1, gridBagConstraints);

        chcImprimirOS.setText("Imprimir OS");
        add(chcImprimirOS, new GridBagConstraints());

    }

    @Override
    public void print(String typeReport, int typePrinter) {
        try {
            // This one map instance goes both to the options service and to exportHibernate, so
            // the parameters set here reach the export unchanged in identity.
            HashMap params = new HashMap();
            params.put("ID_PLANEJAMENTO_LIN_PROD", planejamento.getIdentificador());
            params.put("IMPRIMIR_OS", chcImprimirOS.isSelectedFlag());
            params.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // The options service receives the parameters and the currently selected menu node
            // before the export runs.
            ServiceFactory.getServiceOpcoesRelatorio().execute(
                    CoreRequestContext.newInstance().setAttribute("params", params)
                    .setAttribute("nodo", MenuDispatcher.getSelectedNodo()),
                    "setarParametrosRelatorio");
            RelatorioService.exportHibernate(getReport(), params, typePrinter);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String type) {
        // Only the plan is required; the checkbox and closing text have usable values even when
        // left untouched.
        if (planejamento == null) {
            DialogsHelper.showError("Selecione um Planejanento.");
            return false;
        }
        return true;
    }

    private String getReport() {
        StringBuilder builder = new StringBuilder();
        // The report utility is set up for the logged company before its base report path is read.
        // The result is that path followed by
        // manufatura/linhaproducao/planejamentolinhaproducao/individualplanejamento/INDIVIDUAL_PLANEJAMENTO_LIN_PROD.jasper,
        // joined with the platform file separator.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder
                .append(CoreReportUtil.getPathReports()).append(File.separator)
                .append("manufatura").append(File.separator)
                .append("linhaproducao").append(File.separator)
                .append("planejamentolinhaproducao").append(File.separator)
                .append("individualplanejamento").append(File.separator)
                .append("INDIVIDUAL_PLANEJAMENTO_LIN_PROD.jasper")
                .toString();
    }

}
