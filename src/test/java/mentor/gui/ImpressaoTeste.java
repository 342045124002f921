package mentor.gui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import mentor.RelatoriosTeste;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.ImagePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.model.NodoMenuTree;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Printing as the user does: the record shown on its screen, the toolbar's Imprimir opening the
 * screen's report window, and a panel's Visualizar read back as texts.
 */
public final class ImpressaoTeste {

    private ImpressaoTeste() {
    }

    /**
     * The list report of the screen's menu node, as the menu editor sets it.
     */
    public static void relatorioDoNodo(Class<?> tela, String listReport) throws Exception {
        TelasTeste.naEdt(() -> {
            DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) ImagePanel.getInstance().getMenuTree().getModel().getRoot();
            for (Object o : Collections.list(raiz.depthFirstEnumeration())) {
                NodoMenuTree n = (NodoMenuTree) ((DefaultMutableTreeNode) o).getUserObject();
                if (n.isNodoGrupo() && tela.getName().equals(n.getNodo().getNodo().getFrameClass())) {
                    n.getNodo().getNodo().setListReport(listReport);
                }
            }
        });
    }

    public static void mostrar(BasePanel tela, Object registro) throws Exception {
        TelasTeste.naEdt(() -> {
            tela.setList(new ArrayList(Arrays.asList(registro)));
            tela.setCurrentObject(registro);
            tela.callCurrentObjectToScreen();
        });
    }

    /**
     * The panel of the class in the report window that the toolbar's Imprimir opens.
     */
    public static <T> T painelImpressao(Class<T> tipo) throws Exception {
        TelasTeste.naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Imprimir[Alt + 8]").doClick());
        T painel = null;
        for (Window w : Window.getWindows()) {
            if (w instanceof RelatoriosBaseFrame && w.isVisible()) {
                painel = TelasTeste.procurar(w, tipo);
                w.dispose();
            }
        }
        assertNotNull(painel);
        return painel;
    }

    /**
     * The texts of the report that the panel's print shows with Visualizar.
     */
    public static List<String> visualizar(Container painel) throws Exception {
        TelasTeste.MENSAGENS.clear();
        JasperPrint jp = RelatoriosTeste.visualizado(() -> {
            PrintReportPanel p = TelasTeste.procurar(painel, PrintReportPanel.class);
            p.getCmbPrintCombo().setSelectedIndex(0);
            p.getBtnOk().doClick();
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), jp != null);
        return RelatoriosTeste.textos(jp);
    }
}
