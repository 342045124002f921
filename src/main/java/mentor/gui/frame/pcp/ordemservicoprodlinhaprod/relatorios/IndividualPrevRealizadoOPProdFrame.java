/*
 * Prints a planned-versus-realised report for a single production-line service order, in either a
 * synthetic or an analytic layout. The order is taken in the constructor, and only when the main
 * window is showing the service-order screen. After isValidBeforePrint confirms an order is
 * present, print passes the order identifier and the chosen layout as parameters to a SQL-backed
 * export.
 */
package mentor.gui.frame.pcp.ordemservicoprodlinhaprod.relatorios;

import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.OrdemServicoProdLinhaProdFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class IndividualPrevRealizadoOPProdFrame extends JPanel implements PrintReportListener {

    /**
     * Stays null whenever this panel is opened from any screen other than the service-order
     * screen. isValidBeforePrint then blocks printing.
     */
    private OrdemServicoProdLinhaProd ordem;

    private Logger logger = Logger.getLogger(getClass());

    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel contatoPanel1;
    private ContatoButtonGroup groupTipoRelatorio;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbSintetico;

    public IndividualPrevRealizadoOPProdFrame() {
        initComponents();
        printReportPanel1.setListener(this);

        if (MainFrame.getInstance().getBodyPanel().getContent() instanceof OrdemServicoProdLinhaProdFrame) {
            ordem = (OrdemServicoProdLinhaProd) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        }

        // Synthetic is the default. Since both radio buttons share one group, exactly one is
        // selected from here on.
        rdbSintetico.setSelected(true);
    }

    private void initComponents() {
        groupTipoRelatorio = new ContatoButtonGroup();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        contatoPanel1 = new ContatoPanel();
        rdbSintetico = new ContatoRadioButton();
        rdbAnalitico = new ContatoRadioButton();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(printReportPanel1, gridBagConstraints);

        // Both radio buttons go into one titled panel. That panel is added to this frame with
        // default constraints.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo de Relatório"));

        groupTipoRelatorio.add(rdbSintetico);
        rdbSintetico.setText("Sintético");
        contatoPanel1.add(rdbSintetico, new GridBagConstraints());

        groupTipoRelatorio.add(rdbAnalitico);
        rdbAnalitico.setText("Analítico");
        contatoPanel1.add(rdbAnalitico, new GridBagConstraints());

        add(contatoPanel1, new GridBagConstraints());
    }

    @Override
    public void print(String name, int op) {
        try {
            HashMap h = new HashMap();
            // The identifier object is put in the map as is, not converted to a string.
            h.put("ID_ORDEM_SERVICO", ordem.getIdentificador());
            // The chosen layout is sent as a number: 1 means analytic and 0 means synthetic. For
            // example, leaving the default selection sends 0.
            h.put("TIPO_RELATORIO", (rdbAnalitico.isSelected() ? 1 : 0));
            RelatorioService.exportSQL(
                    CoreReportUtil.getPathOutros() + "OUTROS_PREV_REL_OS_PROD.jasper",
                    h,
                    op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // This is the only check before printing, and it guards the getIdentificador call in
        // print.
        if (ordem == null) {
            DialogsHelper.showError("Selecione uma Ordem de Serviço.");
            return false;
        }
        return true;
    }
}
