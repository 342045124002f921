/*
 * Prints the individual report for one purchase-need group. The panel stacks a closing-text editor
 * above a print panel and registers itself as that panel's listener. The print panel then calls
 * isValidBeforePrint and print. The constructor captures the menu node and the group, and print
 * reads them later. Printing builds a parameter map from company defaults, adds the group id and
 * the closing text, and passes the map through the report-options service. It then exports the
 * compiled report found by getReport.
 */
package mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra;

import com.touchcomp.basementor.model.vo.GrupoNecCompra;
import com.touchcomp.basementor.model.vo.Nodo;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.Map;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class RelatorioIndividualGrNecCompraFrame extends JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(RelatorioListagemFrame.class);
    /**
     * Menu node selected when the panel was created. It goes to the report-options service on each
     * print.
     */
    private Nodo nodo;
    /**
     * Group being printed. It may be null, which isValidBeforePrint rejects.
     */
    private GrupoNecCompra grupoNecessidadeCompra;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private PrintReportPanel printReportPanel1;

    /**
     * The listener is registered before the group is assigned. Both happen inside the constructor,
     * before any user action can trigger a print.
     */
    public RelatorioIndividualGrNecCompraFrame(GrupoNecCompra gr) {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        this.grupoNecessidadeCompra = gr;
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();

        // Closing-text panel takes the first row with default constraints. The print panel is
        // placed explicitly at column 0, row 1, directly below it.
        setLayout(new GridBagLayout());

        add(completaFechoRelatorioFrame1, new GridBagConstraints());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(printReportPanel1, gridBagConstraints);
    }

    /**
     * Calls instance with the logged company first and discards the result, then reads the static
     * reports path. The result looks like
     * <reports>suprimentos/gestaodecompras/necessidadecompras/INDIVIDUAL_GRUPO_NECESSIDADES_COMPRAS.jasper,
     * joined with the platform separator. No separator is inserted after getPathReports, so that
     * path must already end with one.
     */
    public String getReport() {
        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports()).append("suprimentos").append(File.separator).append("gestaodecompras").append(File.separator).append("necessidadecompras").append(File.separator).append("INDIVIDUAL_GRUPO_NECESSIDADES_COMPRAS.jasper").toString();
    }

    @Override
    public void print(String name, int op) {
        try {
            // The map starts from the company's default report parameters. The group id and the
            // closing text are then added under the keys the report reads.
            Map params = CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            params.put("ID_GRUPO_NEC_COMPRA", grupoNecessidadeCompra.getIdentificador());
            params.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // The same map object goes to the service in the request context with portrait
            // orientation and the captured node. This runs before the export, so the export sees
            // the map after the service has run.
            CoreServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().
                    setAttribute("params", params).setAttribute("isPaisagem", false).setAttribute("nodo", nodo), "setarParametrosRelatorio");
            RelatorioService.exportHibernate(getReport(), params, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        if (grupoNecessidadeCompra == null) {
            DialogsHelper.showError("Selecione um grupo de necessidade compras.");
            return false;
        }
        return true;
    }
}
