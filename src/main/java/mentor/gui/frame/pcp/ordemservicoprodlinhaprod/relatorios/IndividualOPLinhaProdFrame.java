/*
 * Prints the individual service-order report for one production-line order, or for all orders
 * linked to a production planning, with the orders themselves passed to the report as its data
 * rows. The constructor takes the order or the planning from whichever of those two screens is in
 * the main window. The print panel calls isValidBeforePrint and then print. print builds the row
 * list, lets the report-options service work on an initially empty parameter map, and exports a
 * fixed report file.
 */
package mentor.gui.frame.pcp.ordemservicoprodlinhaprod.relatorios;

import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSLinProd;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdLinProd;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PlanejamentoProdLinhaProd;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.OrdemServicoProdLinhaProdFrame;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.PlanejamentoProducaoLinProdFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class IndividualOPLinhaProdFrame extends JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(getClass());

    /**
     * At most one of these two fields is set, by the if/else-if in the constructor. print prefers
     * planejamento when it is present.
     */
    private OrdemServicoProdLinhaProd ordem;
    private PlanejamentoProdLinhaProd planejamento;

    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private PrintReportPanel printReportPanel1;

    public IndividualOPLinhaProdFrame() {
        initComponents();
        printReportPanel1.setListener(this);

        // If the main window shows neither screen, both fields stay null and printing is refused.
        if (MainFrame.getInstance().getBodyPanel().getContent() instanceof OrdemServicoProdLinhaProdFrame) {
            ordem = (OrdemServicoProdLinhaProd) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        } else if (MainFrame.getInstance().getBodyPanel().getContent() instanceof PlanejamentoProducaoLinProdFrame) {
            planejamento = (PlanejamentoProdLinhaProd) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        }
    }

    private void initComponents() {
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();

        setLayout(new GridBagLayout());

        // The closing block sits in row 0 and the print panel in row 1. Both are anchored to the
        // top of their cells.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        try {
            // Starts empty. The report-options service receives this same map before the export,
            // and whatever the map holds then is passed to the report as parameters.
            HashMap h = new HashMap();
            // These are the report's data rows: every order of the planning, or just the current
            // order.
            List aux = new ArrayList();
            if (planejamento != null) {
                // An empty planning gives an empty list here. Nothing checks for that, so the
                // export still runs with no rows.
                aux.addAll(getOsFromPlanejamento(planejamento));
            } else {
                aux.add(ordem);
            }
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", h).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            // The rows come from the aux list rather than from a query keyed by order id.
            RelatorioService.exportDataSource(
                    getReport(),
                    h,
                    op,
                    aux);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    private String getReport() {
        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        // The helper is set up for the logged company first. The path then resolves to
        // base/manufatura/linhaproducao/oslinhaproducao/individualos/INDIVIDUAL_OS_PROD_LINHA_PROD.jasper.
        return builder.append(CoreReportUtil.getPathReports())
                .append(File.separator)
                .append("manufatura")
                .append(File.separator)
                .append("linhaproducao")
                .append(File.separator)
                .append("oslinhaproducao")
                .append(File.separator)
                .append("individualos")
                .append(File.separator)
                .append("INDIVIDUAL_OS_PROD_LINHA_PROD.jasper").toString();
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Only the presence of an order or a planning is checked, because this report has no other
        // inputs to validate.
        if ((ordem == null) && (planejamento == null)) {
            DialogsHelper.showError("Selecione uma Ordem de Serviço.");
            return false;
        }
        return true;
    }

    /**
     * Adds each link's order as returned, following item order, once per link. No null or
     * duplicate filtering is done, so an order linked through two items becomes two rows.
     */
    private Collection getOsFromPlanejamento(PlanejamentoProdLinhaProd planejamento) {
        List<OrdemServicoProdLinhaProd> os = new ArrayList<OrdemServicoProdLinhaProd>();
        for (ItemPlanejamentoProdLinProd o1 : planejamento.getItemplanProdLinProd()) {
            for (ItemPlanProducaoOSLinProd o2 : o1.getItemPlanProducaoOS()) {
                os.add(o2.getOrdemServicoProdLinProd());
            }
        }
        return os;
    }
}
