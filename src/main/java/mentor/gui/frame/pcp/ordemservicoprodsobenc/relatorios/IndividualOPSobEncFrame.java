/*
 * Prints the individual report for made-to-order production service orders, using the order
 * entities themselves as the report's data source. Like the formulation panel, the constructor
 * keeps the current object of the screen the main window is showing, either one service order or a
 * production planning. print builds a list of rows from that object, lets the report options
 * service fill the parameter map, and exports the report from a fixed .jasper path. There is no
 * order-number range here; validation only checks that something was captured.
 */
package mentor.gui.frame.pcp.ordemservicoprodsobenc.relatorios;

import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSSobEnc;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.PlanejamentoProdSobEnc;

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
import mentor.gui.frame.pcp.ordemservicoprodsobenc.OrdemServicoProdSobEncFrame;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.PlanejamentoProducaoSobEncFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class IndividualOPSobEncFrame extends JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * Set only when the body panel shows OrdemServicoProdSobEncFrame.
     */
    private OrdemServicoProdSobEnc ordem;
    /**
     * Set only when the body panel shows PlanejamentoProducaoSobEncFrame; print prefers it over
     * ordem.
     */
    private PlanejamentoProdSobEnc planejamento;

    public IndividualOPSobEncFrame() {
        initComponents();
        // Makes this panel receive the print panel's print and validation calls.
        printReportPanel1.setListener(this);
        // At most one of the two fields is set; any other screen leaves both null, and
        // isValidBeforePrint then rejects the print.
        if (MainFrame.getInstance().getBodyPanel().getContent() instanceof OrdemServicoProdSobEncFrame) {
            ordem = (OrdemServicoProdSobEnc) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent())
                    .getCurrentObject();
        } else if (MainFrame.getInstance().getBodyPanel().getContent() instanceof PlanejamentoProducaoSobEncFrame) {
            planejamento = (PlanejamentoProdSobEnc) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent())
                    .getCurrentObject();
        }
    }

    @Override
    public void print(String reportName, int typeExportation) {
        try {
            HashMap h = new HashMap();
            // Holds the rows handed to the report as its data source.
            List aux = new ArrayList();
            if (planejamento != null) {
                // One row per order linked through the planning's items, in item order.
                aux.addAll(getOsFromPlanejamento(planejamento));
            } else {
                aux.add(ordem);
            }
            // h holds nothing yet at this point, so its contents come only from the options
            // service call, which also gets the selected menu node.
            ServiceFactory.getServiceOpcoesRelatorio().execute(
                    CoreRequestContext.newInstance().setAttribute("params", h).setAttribute("nodo", MenuDispatcher.getSelectedNodo()),
                    "setarParametrosRelatorio");
            // The entities in aux are passed as the report rows, rather than ids for the report to
            // query.
            RelatorioService.exportDataSource(getReport(), h, typeExportation, aux);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String reportName) {
        // This is the only check, because this report takes no range parameters.
        if (this.ordem == null && this.planejamento == null) {
            DialogsHelper.showError("Selecione uma Ordem de Serviço.");
            return false;
        }
        return true;
    }

    /**
     * Report root for the logged company plus fixed subfolders, joined with File.separator.
     */
    private String getReport() {

        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());

        builder.append(CoreReportUtil.getPathReports());
        builder.append(File.separator);
        builder.append("manufatura");
        builder.append(File.separator);
        builder.append("sobencomenda");
        builder.append(File.separator);
        builder.append("ossobencomenda");
        builder.append(File.separator);
        builder.append("individual");
        builder.append(File.separator);
        builder.append("INDIVIDUAL_OS_PROD_SOB_ENCOMENDA.jasper");

        return builder.toString();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Both components are anchored NORTH, with the closing-text component in row 0 above the
        // print panel in row 1.
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Flattens each planning item's order links into one list and keeps duplicates if an order is
     * linked more than once.
     */
    private Collection getOsFromPlanejamento(PlanejamentoProdSobEnc planejamento) {
        List<OrdemServicoProdSobEnc> os = new ArrayList();
        for (ItemPlanejamentoProdSobEnc o1 : planejamento.getItemplanProdSobEnc()) {
            for (ItemPlanProducaoOSSobEnc o2 : o1.getItemPlanProducaoOS()) {
                os.add(o2.getOrdemServicoProdSobEnc());
            }
        }
        return os;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private PrintReportPanel printReportPanel1;
    // End of variables declaration//GEN-END:variables
}
