/*
 * Panel that prints the single production routing open in the main window. On construction it
 * takes the current object from the RoteiroProducaoFrame shown in the body panel. The print panel
 * calls isValidBeforePrint and then print through PrintReportListener. print gathers the closing
 * text and the marking-fields flag, lets the report-options service add its parameters, and
 * exports a compiled Jasper file with the routing as the only data row.
 */
package mentor.gui.frame.cadastros.manufatura.roteiroproducao.relatorios;

import com.touchcomp.basementor.model.vo.RoteiroProducao;

import contato.swing.ContatoCheckBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.RoteiroProducaoFrame;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class IndividualRoteiroProducaoFrame extends JPanel implements PrintReportListener {

    /**
     * Stays null when the panel is built while another screen is showing. isValidBeforePrint then
     * blocks printing.
     */
    private RoteiroProducao roteiro = null;
    private static org.apache.log4j.Logger logger = Logger.getLogger(IndividualRoteiroProducaoFrame.class);
    private ContatoCheckBox chcImprimirCamposMarcacao;
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;

    public IndividualRoteiroProducaoFrame() {
        initComponents();
        printReportPanel1.setListener(this);
        // The routing is read once, here. If the user later selects a different routing, the panel
        // keeps the one that was current when it was built.
        if (MainFrame.getInstance().getBodyPanel().getContent() instanceof RoteiroProducaoFrame) {
            roteiro = (RoteiroProducao) ((RoteiroProducaoFrame) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        }
    }

    private void initComponents() {

        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        chcImprimirCamposMarcacao = new ContatoCheckBox();

        // Grid rows put the checkbox at row 0, the closing-text panel at row 1 and the print
        // controls at row 2, each spanning two columns.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(printReportPanel1, gridBagConstraints);

        chcImprimirCamposMarcacao.setText("Imprimir Campos de marcação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        add(chcImprimirCamposMarcacao, gridBagConstraints);
    }

    @Override
    public void print(String reportName, int reportType) {
        try {
            HashMap params = new HashMap();
            // FECHO carries the closing text and IMPRIMIR_CAMPOS carries the checkbox as a flag.
            // The report receives both as parameters.
            params.put("FECHO", completaFechoRelatorioFrame1.getResult());
            params.put("IMPRIMIR_CAMPOS", chcImprimirCamposMarcacao.isSelectedFlag());
            ArrayList roteiros = new ArrayList();
            // The data source is a one-element list holding the routing, so the report gets a
            // single record.
            roteiros.add(roteiro);
            // The options service is given the params map and the selected menu node, so it can
            // add its own settings to the same map before export.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            RelatorioService.exportDataSource(getPath(), params, reportType, roteiros);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }

    }

    @Override
    public boolean isValidBeforePrint(String reportName) {
        if (roteiro == null) {
            DialogsHelper.showError("Primeiro, selecione um Roteiro de Produção.");
            return false;
        } else {
            return true;
        }
    }

    private String getPath() {
        StringBuilder path = new StringBuilder();
        // The report utility is set up for the logged-in company before the reports base path is
        // read. The result is that base path followed by the cadastros, manufatura,
        // roteiroproducao and individual folders, then INDIVIDUAL_ROTEIRO_PRODUCAO.jasper, joined
        // with the platform's separator.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        path.append(CoreReportUtil.getPathReports()).append(File.separator).append("cadastros").append(File.separator).append("manufatura").append(File.separator).append("roteiroproducao").append(File.separator).append("individual").append(File.separator).append("INDIVIDUAL_ROTEIRO_PRODUCAO.jasper");
        return path.toString();
    }
}
