/*
 * Prints the closing report of a service order from a small panel that holds a print component,
 * and this class is that component's listener. When print runs, it takes the closing shown in the
 * main body panel and builds the default report parameters. It passes them, with the selected menu
 * node, to the report-options service, then adds the summed consumption and executor costs. The
 * closing alone is the data source for the compiled Jasper file, and the filled report is exported
 * in the requested type. A service failure shows an information message and logs the error.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.relatoriofechamento;

import com.touchcomp.basementor.model.vo.Executante;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.ItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.Nodo;

import contato.exception.ContatoDeleteException;

import java.awt.Dimension;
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

public class RelatorioFechamentoOrdemServicoFrame extends JPanel implements PrintReportListener {

    /**
     * Set once when the panel is built; print asks MenuDispatcher for the selected node again
     * instead of reading this field.
     */
    private Nodo nodo;

    /**
     * Replaced on every print call with the body panel's current object.
     */
    private FechamentoOrdemServico fechamento;
    private final Logger logger = Logger.getLogger(RelatorioFechamentoOrdemServicoFrame.class);
    private ContatoDeleteException contatoDeleteException;
    private PrintReportPanel pnlPrintReprot;


    public RelatorioFechamentoOrdemServicoFrame() {
        initComponents();
        // initFields must run after initComponents, because it registers this panel as the
        // listener of the print panel created there.
        initFields();
    }

    private void initComponents() {
        contatoDeleteException = new ContatoDeleteException();
        pnlPrintReprot = new PrintReportPanel();
        this.setMaximumSize(new Dimension(333, 105));
        this.setMinimumSize(new Dimension(333, 105));
        this.setPreferredSize(new Dimension(333, 105));
        this.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        this.add(pnlPrintReprot, gridBagConstraints);
    }

    private void initFields() {
        nodo = MenuDispatcher.getSelectedNodo();
        pnlPrintReprot.setListener(this);
    }

    public String getReport() {
        StringBuilder builder = new StringBuilder();
        // CoreReportUtil.instance is called for the logged-in company before getPathReports is
        // read. The result is the reports path followed by manutencequipamentos, fechamentoos and
        // FECHAMENTO_ORDEM_SERVICO.jasper, joined with the platform's file separator.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports()).append(File.separator)
                .append("manutencequipamentos").append(File.separator)
                .append("fechamentoos").append(File.separator)
                .append("FECHAMENTO_ORDEM_SERVICO.jasper").toString();
    }

    @Override
    public void print(String reportName, int type) {

        try {
            // The casts assume the body panel shows a BasePanel whose current object is a
            // FechamentoOrdemServico; otherwise a ClassCastException is thrown, and the catch
            // below does not handle it.
            fechamento = (FechamentoOrdemServico) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();

            final CoreRequestContext context = new CoreRequestContext();
            final HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);

            // The same params map object goes to the options service together with the selected
            // node, before the cost totals are put into it.
            ServiceFactory.getServiceOpcoesRelatorio().execute(
                    CoreRequestContext.newInstance().setAttribute("params",params).setAttribute("nodo",MenuDispatcher.getSelectedNodo()),
                    "setarParametrosRelatorio");

            // Parametros
            params.put("VALOR_TOTAL_PRODUTOS", getCustoConsumo(fechamento));
            // Both totals are Double values; a closing with no consumption record and an empty
            // executor list gives 0.0 for each.
            params.put("VALOR_TOTAL_EXECUTANTE", getCustoExecutante(fechamento));

            context.setAttribute("path", getReport());
            context.setAttribute("parametros", params);
            // The data is a one-element list, so the report is filled for this single closing.
            context.setAttribute("dados", Arrays.asList(fechamento));
            final JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(context, "getJasperPrintDataSource");

            RelatorioService.export(type, jasperPrint);
        } catch (ExceptionService ex) {
            // Only ExceptionService is caught here; the user sees a generic message while the log
            // keeps the exception's message.
            DialogsHelper.showInfo("Erro ao gerar relatório!");
            logger.error(ex.getMessage());
        }
    }


    @Override
    public boolean isValidBeforePrint(String reportName) {

        // No check runs before printing, so every request goes straight to print.
        return true;
    }

    /**
     * Sums getValorTotal over the consumption items. The result is 0.0 when the closing has no
     * consumption record.
     */
    private Double getCustoConsumo(FechamentoOrdemServico fechamento) {
        Double valorTotal = 0.0;
        if (fechamento.getConsumoAtivo() != null) {
            for (ItemConsumoAtivo itemConsumoAtivo : fechamento.getConsumoAtivo().getItemConsumoAtivo()) {
                valorTotal += itemConsumoAtivo.getValorTotal();
            }
        }
        return valorTotal;
    }

    /**
     * Adds up each executor's getValorTotal. Unlike the consumption total, there is no null check,
     * so getExecutantes must not return null; an empty list gives 0.0.
     */
    private Double getCustoExecutante(FechamentoOrdemServico fechamento) {
        Double custoTotal = 0.0;
        for (Executante executante : fechamento.getExecutantes()) {
            custoTotal += executante.getValorTotal();
        }
        return custoTotal;
    }
}
