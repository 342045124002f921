/*
 * Builds a Swing panel for printing the AIDF listing, with an optional emission-date filter above
 * a CompletaFechoRelatorioFrame panel and a print panel. The print panel calls back into this
 * class. The class then packs the filter state and the logged company's default report parameters
 * into a request, has the AIDF service generate the report, and exports the result in the chosen
 * format. The checkbox controls the date range, but both dates are sent along with the flag
 * whatever its state.
 */
package mentor.gui.frame.mercado.gestaofaturamento.faturamento.aidf.listagens;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRangeDateField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.service.impl.aidf.ServiceAidf;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

public class ListagemAidfFrame extends JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(getClass());
    private ContatoCheckBox chcFiltrarData;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoRangeDateField pnlData;
    private ContatoPanel pnlFiltrarData;
    private PrintReportPanel printReportPanel1;

    /**
     * initFields links the print panel and the date range to components that initComponents
     * creates, so the two calls must run in this order.
     */
    public ListagemAidfFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {

        pnlFiltrarData = new ContatoPanel();
        chcFiltrarData = new ContatoCheckBox();
        pnlData = new ContatoRangeDateField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();

        setLayout(new GridBagLayout());

        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarData.setPreferredSize(new Dimension(652, 30));
        chcFiltrarData.setText("Filtrar Data de Emissão");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFiltrarData.add(chcFiltrarData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // A gridwidth of 2 lets the filter strip span two grid columns, while every other child
        // sits in column 0 only.
        add(pnlFiltrarData, gridBagConstraints);

        pnlData.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlData, gridBagConstraints);

        // This cell is added before the closing-text panel but sits below it, because gridy 3 puts
        // it under row 2. It is the only cell with weights, so it takes all spare space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);
    }

    @Override
    public void print(String tipo, int tipoRelatorio) {
        CoreRequestContext request = new CoreRequestContext();
        // The flag travels with both dates even when it is unticked, so the service has to decide
        // whether the range applies.
        request.setAttribute("filtrarData", chcFiltrarData.isSelectedFlag());
        request.setAttribute("dataInicial", pnlData.getDataInicial());
        request.setAttribute("dataFinal", pnlData.getDataFinal());
        // The default report parameters come from the logged company, with null passed as the
        // argument.
        request.setAttribute("defaultParameters", CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null));
        try {
            // For this operation code the result is cast to JasperPrint, and tipoRelatorio then
            // selects the export format.
            JasperPrint jasperPrint = (JasperPrint) ServiceFactory.getServiceAidf().execute(request, ServiceAidf.GERAR_LISTAGEM_AIDF);
            RelatorioService.export(tipoRelatorio, jasperPrint);
        } catch (ExceptionService ex) {
            // When generation fails nothing is exported: the user sees a generic error and the
            // exception message goes to the log.
            DialogsHelper.showError("Erro ao gerar Relatório");
            logger.error(ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String string) {
        // No condition is checked, so printing always proceeds, even with an empty date range.
        return true;
    }

    private void initFields() {
        // Registering this panel as the listener is what lets the print panel reach print and
        // isValidBeforePrint.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        // Ties pnlData's visibility to the checkbox, so the range shows only when date filtering
        // is ticked.
        chcFiltrarData.addComponentToControlVisibility(pnlData);
    }

}
