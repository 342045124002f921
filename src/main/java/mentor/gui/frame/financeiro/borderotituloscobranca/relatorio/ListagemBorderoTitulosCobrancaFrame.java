/*
 * Adds a print panel that lists every collection item of the bordereaus loaded on the current
 * screen. As the panel's listener, this class answers isValidBeforePrint and print. Each of these
 * rebuilds the item list from whatever content the main frame shows at that moment. print hands
 * the list to the shared plain-listing report.
 */
package mentor.gui.frame.financeiro.borderotituloscobranca.relatorio;

import com.touchcomp.basementor.model.vo.BorderoTitulos;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

/**
 * Lists the titles of the collection borderôs of the screen, through the plain listing design.
 */
public class ListagemBorderoTitulosCobrancaFrame extends JPanel implements PrintReportListener {

    private static final Logger logger = Logger.getLogger(ListagemBorderoTitulosCobrancaFrame.class);
    /**
     * The only child component, placed at the top of the BorderLayout.
     */
    private final PrintReportPanel printReportPanel1 = new PrintReportPanel();

    public ListagemBorderoTitulosCobrancaFrame() {
        setLayout(new BorderLayout());
        add(printReportPanel1, BorderLayout.NORTH);
        // Registering this class as listener routes the print panel's validation and print
        // requests to the two methods below.
        printReportPanel1.setListener(this);
    }

    /**
     * Reads the screen's list only when the current content is a BasePanel. Any other content
     * gives an empty list.
     */
    private List getItens() {
        List itens = new ArrayList();
        if (MainFrame.getInstance().getBodyPanel().getContent() instanceof BasePanel) {
            for (Object o : ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getList()) {
                // Skips non-BorderoTitulos objects and bordereaus whose item list is null. Items
                // are appended in screen order, so two bordereaus with 3 and 2 items give 5 rows.
                if (o instanceof BorderoTitulos && ((BorderoTitulos) o).getItemBorderoCobranca() != null) {
                    itens.addAll(((BorderoTitulos) o).getItemBorderoCobranca());
                }
            }
        }
        return itens;
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // The list is built here and built again in print. An empty list stops printing with a
        // message.
        if (getItens().isEmpty()) {
            DialogsHelper.showError("Não há títulos nos borderôs da tela.");
            return false;
        }
        return true;
    }

    @Override
    public void print(String name, int option) {
        try {
            HashMap params = new HashMap();
            // TITULO is the only parameter set here. The map then passes through
            // RelatorioService.getDefaultParams before export.
            params.put("TITULO", "Listagem de Borderôs de Títulos de Cobrança");
            // option is forwarded unchanged from the print panel. The freshly rebuilt item list is
            // the report's data source.
            RelatorioService.exportDataSource(CoreReportUtil.getPathListagens() + "LISTAGEM_PADRAO.jasper", RelatorioService.getDefaultParams(params), option, getItens());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar a listagem.\n" + ex.getMessage());
        }
    }
}
