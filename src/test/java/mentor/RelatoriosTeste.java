package mentor;

import java.util.ArrayList;
import java.util.List;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

import mentor.gui.TelasTeste;

/**
 * Reads a filled report as the user sees it: the texts of its elements, page by page.
 */
public final class RelatoriosTeste {

    private RelatoriosTeste() {
    }

    public static List<String> textos(JasperPrint jp) {
        List<String> textos = new ArrayList<String>();
        for (JRPrintPage page : jp.getPages()) {
            juntar(page.getElements(), textos);
        }
        return textos;
    }

    private static void juntar(List<JRPrintElement> elementos, List<String> textos) {
        for (JRPrintElement e : elementos) {
            if (e instanceof JRPrintText) {
                textos.add(((JRPrintText) e).getFullText());
            } else if (e instanceof JRPrintFrame) {
                juntar(((JRPrintFrame) e).getElements(), textos);
            }
        }
    }

    /**
     * The report that the action shows in the program's viewer window (closed once read).
     */
    public static JasperPrint visualizado(TelasTeste.Acao acao) throws Exception {
        JasperPrint[] visto = new JasperPrint[1];
        TelasTeste.aoAbrir(JasperViewer.class, w -> {
            try {
                visto[0] = ((JRViewerController) TelasTeste.campo(TelasTeste.procurar(w, JRViewer.class), "viewerContext")).getJasperPrint();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            w.dispose();
        });
        TelasTeste.naEdt(acao);
        TelasTeste.esperar(() -> visto[0] != null);
        return visto[0];
    }

    /**
     * The panel of the class in the reports window that the toolbar's Imprimir opens for the screen
     * shown (the window closed once found), from the test's thread.
     */
    public static <T> T painelImpresso(Class<T> tipo) throws Exception {
        Object[] painel = new Object[1];
        TelasTeste.naEdt(() -> painel[0] = TelasTeste.painelImpressao(tipo));
        return tipo.cast(painel[0]);
    }
}
