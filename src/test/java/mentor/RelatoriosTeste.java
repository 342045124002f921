package mentor;

import java.util.ArrayList;
import java.util.List;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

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
}
