/*
 * Panel that prints the individual training handout report for the system module open in the main
 * window. The constructor captures that module once, and only if the main body currently shows a
 * ModuloSistemaFrame. isValidBeforePrint refuses printing while no module was captured. print
 * starts from the default report parameters and adds the module id. It then lets the report
 * options service adjust the parameters for the selected menu node and exports the compiled report
 * through a Hibernate-backed export.
 */
package mentor.gui.frame.controleinterno.modulossistemacliente.relatorios;

import com.touchcomp.basementor.model.vo.ModuloSistema;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.Map;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controleinterno.modulossistemacliente.ModuloSistemaFrame;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class IndividualAposTreinModSistFrame extends JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(getClass());
    private ModuloSistema moduloSistema;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private PrintReportPanel printReportPanel1;

    /**
     * The module is read here at construction, so a module chosen later in the body panel is not
     * seen by this panel.
     */
    public IndividualAposTreinModSistFrame() {
        initComponents();
        // Registers this panel as the print panel's listener, the receiver of its print requests
        // and validation checks.
        printReportPanel1.setListener(this);
        if (MainFrame.getInstance().getBodyPanel().getContent() instanceof ModuloSistemaFrame) {
            moduloSistema = (ModuloSistema) (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject());
        }
    }

    /**
     * Places the other panel in grid row 0 above the print panel in row 1, both anchored to the
     * top.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();

        setLayout(new GridBagLayout());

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

    }//GEN-END:initComponents

    @Override
    public void print(String name, int op) {
        try {
            // Starts from the service's default report parameters and adds the module id under
            // ID_MODULO_SISTEMA.
            Map h = RelatorioService.getDefaultParams(null);
            h.put("ID_MODULO_SISTEMA", moduloSistema.getIdentificador());
            // The same map and the selected menu node travel in a request context to the options
            // service under setarParametrosRelatorio, so any values it sets are in the map before
            // export.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", h).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            // The path is the configured report root, then diversos, controleinterno,
            // modulossistema and apostilatreinamentores, then the compiled file name, joined with
            // the platform separator.
            String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports() + File.separator + "diversos" + File.separator + "controleinterno" + File.separator + "modulossistema" + File.separator + "apostilatreinamentores" + File.separator + "INDIVIDUAL_TREINAMENTO_MOD_SISTEMA_RES.jasper";
            // Receives the path, the parameter map and the output option op passed in by the print
            // panel.
            RelatorioService.exportHibernate(path, h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // No module was captured at construction, so printing is refused with a message.
        if (moduloSistema == null) {
            DialogsHelper.showError("Selecione um Módulo do Sistema.");
            return false;
        }
        return true;
    }

}
