package mentor;

import java.util.ArrayList;
import java.util.List;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * What the report tests share: the texts of a filled report, page by page, as the reader sees them.
 */
public class RelatoriosTeste {

    public static List<String> textos(JasperPrint jp) {
        List<String> textos = new ArrayList<String>();
        for (JRPrintPage p : jp.getPages()) {
            textos(p.getElements(), textos);
        }
        return textos;
    }

    private static void textos(List<JRPrintElement> elementos, List<String> textos) {
        for (JRPrintElement e : elementos) {
            if (e instanceof JRPrintText) {
                textos.add(((JRPrintText) e).getFullText());
            } else if (e instanceof JRPrintFrame) {
                textos(((JRPrintFrame) e).getElements(), textos);
            }
        }
    }
}
