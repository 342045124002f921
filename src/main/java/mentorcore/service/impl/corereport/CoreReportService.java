package mentorcore.service.impl.corereport;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;
import net.sf.jasperreports.engine.query.JRHibernateQueryExecuterFactory;

/**
 * Fills the compiled report at the request's "path" with its "parametros": from the rows of
 * "dados" (maps or beans), or from the report's own HQL on the current session.
 */
public class CoreReportService extends CoreService {

    public JasperPrint getJasperPrintDataSource(CoreRequestContext request) throws ExceptionService {
        Collection dados = (Collection) request.getAttribute("dados");
        JRDataSource ds;
        if (dados != null && !dados.isEmpty() && dados.iterator().next() instanceof Map) {
            ds = new JRMapCollectionDataSource(dados);
        } else {
            ds = new JRBeanCollectionDataSource(dados);
        }
        return fill(request, ds);
    }

    public JasperPrint getJasperPrintHibernate(CoreRequestContext request) throws ExceptionService {
        return fill(request, null);
    }

    /**
     * Fills the report at path with the parameters: from the rows given, or, with none, from the
     * report's own query on the current session (the parameters being its filters).
     */
    public static JasperPrint preencher(String path, Map parametros, Collection dados) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("path", path);
        r.setAttribute("parametros", parametros);
        if (dados == null) {
            return new CoreReportService().getJasperPrintHibernate(r);
        }
        r.setAttribute("dados", dados);
        return new CoreReportService().getJasperPrintDataSource(r);
    }

    /**
     * A listing whose design reads its data itself: the screen's filters (the request's
     * attributes) become its parameters, with the default ones the screen sends as a map ("params",
     * "parametros", "PARAMETROS" or "HASH_PARAMETROS"); the menu node is left out.
     */
    public static JasperPrint listagem(String arquivo, CoreRequestContext request) throws ExceptionService {
        Map parametros = new HashMap();
        Map atributos = request.toHashMap();
        for (String chave : new String[]{"params", "parametros", "PARAMETROS", "HASH_PARAMETROS"}) {
            if (atributos.get(chave) instanceof Map) {
                parametros.putAll((Map) atributos.get(chave));
            }
        }
        for (Object o : atributos.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            if (!(e.getValue() instanceof Map) && !"nodo".equalsIgnoreCase(String.valueOf(e.getKey()))) {
                parametros.put(e.getKey(), e.getValue());
            }
        }
        return preencher(CoreReportUtil.getPathListagens() + arquivo, parametros, null);
    }

    private JasperPrint fill(CoreRequestContext request, JRDataSource ds) throws ExceptionService {
        String path = (String) request.getAttribute("path");
        Map parametros = request.getAttribute("parametros") != null ? new HashMap((Map) request.getAttribute("parametros")) : new HashMap();
        // The closing text may come beside the parameters, as the request's own "FECHO".
        if (request.getAttribute("FECHO") != null) {
            parametros.put("FECHO", request.getAttribute("FECHO"));
        }
        parametros.put(JRHibernateQueryExecuterFactory.PARAMETER_HIBERNATE_SESSION, CoreBdUtil.getInstance().getSession());
        try {
            JasperReport report = CoreReportUtil.loadReport(path);
            if (report == null) {
                throw new ExceptionService("Relatório não encontrado: " + path);
            }
            return ds != null ? JasperFillManager.fillReport(report, parametros, ds) : JasperFillManager.fillReport(report, parametros);
        } catch (JRException e) {
            throw new ExceptionService("Erro ao gerar o relatório " + path + ": " + e.getMessage(), e);
        }
    }
}
