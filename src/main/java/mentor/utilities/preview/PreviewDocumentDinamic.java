/*
 * Builds DynamicJasper reports on top of JRXML templates and opens each result in a JasperViewer
 * window. previewRecibo fills a receipt template with a title and a body passed only as report
 * parameters, with no data source. printReport runs a document template over a bean collection and
 * either shows the result or only counts its pages. Every builder uses the full page width and
 * prints all sections when there are no detail rows, so a template driven only by parameters still
 * renders.
 */
package mentor.utilities.preview;

import ar.com.fdvs.dj.core.DJConstants;
import ar.com.fdvs.dj.core.DynamicJasperHelper;
import ar.com.fdvs.dj.core.layout.ClassicLayoutManager;
import ar.com.fdvs.dj.domain.builders.DJBuilderException;
import ar.com.fdvs.dj.domain.builders.FastReportBuilder;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

import org.apache.log4j.Logger;

public class PreviewDocumentDinamic {

    private static final String DOCUMENT_MODEL_FILE = "relatorios/modeloDocumento.html";

    private static Logger logger = Logger.getLogger(PreviewDocumentDinamic.class);

    public static void previewRecibo(String titulo, String corpo) throws DJBuilderException, JRException {

        HashMap params = new HashMap();
        params.put("TITULO", titulo);
        params.put("CONTEUDO", corpo);

        FastReportBuilder drb = new FastReportBuilder();
        drb.setUseFullPageWidth(true);
        // The receipt template is looked up through CoreReportUtil under the directory given by
        // getPathOutros, not by a fixed relative path.
        drb.setTemplateFile(CoreReportUtil.getTemplate(CoreReportUtil.getPathOutros() + "MODELO_RELATORIO_RECIBO.jrxml"));
        // The receipt has no rows: its title band is printed all the same.
        drb.setWhenNoDataType(DJConstants.WHEN_NO_DATA_TYPE_ALL_SECTIONS_NO_DETAIL);
        drb.addField("CONTEUDO", java.lang.String.class.getName());        
        drb.addField("TITULO", java.lang.String.class.getName());        

        // This overload takes only the parameter map, so the report has no rows and depends on the
        // no-data setting above to print anything.
        JasperPrint j = DynamicJasperHelper.generateJasperPrint(drb.build(), new ClassicLayoutManager(), params);
        // Passing false keeps the application running when the preview window is closed.
        JasperViewer.viewReport(j, false);
    }

    private static void printReporteEtiqueta(Map params) throws Exception {

        FastReportBuilder drb = new FastReportBuilder();
        drb.setUseFullPageWidth(true);
        drb.setWhenNoDataType(DJConstants.WHEN_NO_DATA_TYPE_ALL_SECTIONS_NO_DETAIL);

        drb.setTemplateFile("relatorios/Listagens/LAYOUT_ETIQUETA.jrxml");
        drb.addField("CONTEUDO", java.lang.String.class.getName());        
        drb.addField("TITULO", java.lang.String.class.getName());    

        JasperPrint j = DynamicJasperHelper.generateJasperPrint(drb.build(), new ClassicLayoutManager(), params);
        JasperViewer.viewReport(j, false);

    }

    /**
     * With isPrint true the report is shown and null is returned; otherwise nothing is shown and
     * the page count is returned, so a print that fills three pages yields 3.
     */
    private static Integer printReport(Map params, Collection lista, boolean isPrint) throws Exception {
        FastReportBuilder drb = new FastReportBuilder();
        drb.setUseFullPageWidth(true);
        drb.setWhenNoDataType(DJConstants.WHEN_NO_DATA_TYPE_ALL_SECTIONS_NO_DETAIL);

        drb.setTemplateFile("relatorios/Listagens/doc_emitido.jrxml");
        drb.addField("nomeOutorgante", java.lang.String.class.getName());
        drb.addField("nomeOutorgado", java.lang.String.class.getName());
        drb.addField("nomeAuxOutorgante", java.lang.String.class.getName());
        drb.addField("nomeAuxOutorgado", java.lang.String.class.getName());

        // JRBeanCollectionDataSource reads each bean in lista through getters matching the four
        // field names declared above.
        JasperPrint j = DynamicJasperHelper.generateJasperPrint(drb.build(), new ClassicLayoutManager(), new JRBeanCollectionDataSource(lista), params);
        if (isPrint) {
            JasperViewer.viewReport(j, false);

            return null;
        } else {
            return j.getPages().size();
        }
    }

}
