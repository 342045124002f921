/*
 * Prints a listing of every product grade found in the own-issued notes loaded in the screen that
 * is open in the main frame. The grades are collected again on each call, once when the print
 * panel asks for validation and again when it prints, so both steps see the screen as it is at
 * that moment. Printing feeds the flat grade list, titled through the TITULO parameter, into the
 * shared LISTAGEM_PADRAO design.
 */
package mentor.gui.frame.estoque.produtograde.relatorios;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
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
 * Lists the product grades of the items of the notes of the screen, through the plain listing
 * design.
 */
public class ListagemProdutoGradeFrame extends JPanel implements PrintReportListener {

    private static final Logger logger = Logger.getLogger(ListagemProdutoGradeFrame.class);
    /**
     * The print panel sits at the top of this panel and calls back into isValidBeforePrint and
     * print through the listener set below.
     */
    private final PrintReportPanel printReportPanel1 = new PrintReportPanel();

    public ListagemProdutoGradeFrame() {
        setLayout(new BorderLayout());
        add(printReportPanel1, BorderLayout.NORTH);
        printReportPanel1.setListener(this);
    }

    /**
     * Walks the list of the BasePanel shown in the body panel, keeps only NotaFiscalPropria
     * objects and flattens the grades of each item; notes or items with null lists are skipped,
     * and grades are not deduplicated. If the open content is not a BasePanel the result is empty.
     */
    private List getGrades() {
        List grades = new ArrayList();
        if (MainFrame.getInstance().getBodyPanel().getContent() instanceof BasePanel) {
            for (Object o : ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getList()) {
                if (o instanceof NotaFiscalPropria && ((NotaFiscalPropria) o).getItensNotaPropria() != null) {
                    for (ItemNotaFiscalPropria i : ((NotaFiscalPropria) o).getItensNotaPropria()) {
                        if (i.getGradesNotaFiscalPropria() != null) {
                            grades.addAll(i.getGradesNotaFiscalPropria());
                        }
                    }
                }
            }
        }
        return grades;
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // An empty result covers both no BasePanel open and notes with no grades; either way
        // printing is stopped.
        if (getGrades().isEmpty()) {
            DialogsHelper.showError("Não há grades de produtos nas notas da tela.");
            return false;
        }
        return true;
    }

    @Override
    public void print(String name, int option) {
        try {
            // Raw HashMap passed through RelatorioService.getDefaultParams, which receives the
            // title before the report is exported.
            HashMap params = new HashMap();
            params.put("TITULO", "Listagem de Produtos/Grades");
            // The option chosen in the print panel is passed on unchanged, and the data source is
            // the freshly collected grade list.
            RelatorioService.exportDataSource(CoreReportUtil.getPathListagens() + "LISTAGEM_PADRAO.jasper", RelatorioService.getDefaultParams(params), option, getGrades());
        } catch (Exception ex) {
            // Any failure is logged and shown to the user instead of being rethrown, so the print
            // panel does not see the error.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar a listagem.\n" + ex.getMessage());
        }
    }
}
