/*
 * Builds three Jasper listings of purchase-order inconsistencies for OrdemCompraService, which
 * calls these package-private static methods from the same package. Each follows the same order of
 * steps. It fetches rows, as a list of maps, from a DAO query for the date range and company id.
 * It then starts from the logged company's default report parameters and adds the range and the
 * closing text. Next, the report options service sets its own parameters for the selected menu
 * node. Finally it builds the .jasper path under the reports root and fills the report through the
 * core report service. The three methods differ only in the DAO query and the template file name.
 */
package mentor.service.impl.ordemcompra;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.controller.MenuDispatcher;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

public class UtilInconsistenciaOrdemCompra {

    static JasperPrint getJasperNotasSemOrdemCompra(Date dataInicial, Date dataFinal, Long idEmpresa, String fecho) throws ExceptionService {
        List<HashMap> notas = DAOFactory.getInstance().getNotaFiscalTerceirosDAO().findNotaSemOrdemCompra(dataInicial, dataFinal, idEmpresa);

        // The parameters and the reports root both come from the logged company, not from
        // idEmpresa, so idEmpresa only narrows the queried rows. The keys DATA_INICIAL, DATA_FINAL
        // and FECHO must match the parameter names the template declares.
        HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
        params.put("DATA_INICIAL", dataInicial);
        params.put("DATA_FINAL", dataFinal);
        params.put("FECHO", fecho);

        // The same params map is passed by reference, so anything setarParametrosRelatorio adds to
        // it reaches the report. This call must therefore stay before the fill below, and it
        // depends on whichever menu node is selected at that moment.
        ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance()
                .setAttribute("params", params)
                .setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio"
        );

        // Joins the segments with File.separator. On Unix this gives
        // root/suprimentos/gestaodecompras/listagens/listageminconsistenciaordemcompra/LISTAGEM_INCONSISTENCIA_ORDEM_COMPRA_NOTAS_SEM_ORDEM_COMPRA.jasper.
        String path = new StringBuilder().append(CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getPathReports()).append(File.separator).append("suprimentos").append(File.separator).append("gestaodecompras")
                .append(File.separator).append("listagens").append(File.separator).append("listageminconsistenciaordemcompra").append(File.separator)
                .append("LISTAGEM_INCONSISTENCIA_ORDEM_COMPRA_NOTAS_SEM_ORDEM_COMPRA.jasper").toString();

        CoreRequestContext relatorio = new CoreRequestContext();
        relatorio.setAttribute("path", path);
        relatorio.setAttribute("parametros", params);
        relatorio.setAttribute("dados", notas);

        // getJasperPrintDataSource receives the template path, the parameter map and the row list
        // under the keys path, parametros and dados. The result is cast to JasperPrint and
        // returned as is.
        JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
        return jasperPrint;
    }

    static JasperPrint getJasperOrdensCompraSemCotacao(Date dataInicial, Date dataFinal, Long idEmpresa, String fecho) throws ExceptionService {
        // Same steps as the notes listing, except that the rows come from the order DAO's query
        // for orders without quotations in the range.
        List<HashMap> ordensCompra = DAOFactory.getInstance().getOrdemCompraDAO().findOrdemComprasSemCotacoes(dataInicial, dataFinal, idEmpresa);

        HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
        params.put("DATA_INICIAL", dataInicial);
        params.put("DATA_FINAL", dataFinal);
        params.put("FECHO", fecho);

        ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance()
                .setAttribute("params", params)
                .setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio"
        );

        // Only the template file name differs from the other two listings; the folder chain under
        // the reports root is shared.
        String path = new StringBuilder().append(CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getPathReports()).append(File.separator).append("suprimentos").append(File.separator).append("gestaodecompras")
                .append(File.separator).append("listagens").append(File.separator).append("listageminconsistenciaordemcompra").append(File.separator)
                .append("LISTAGEM_INCONSISTENCIA_ORDEM_COMPRA_SEM_COTACAO.jasper").toString();

        CoreRequestContext relatorio = new CoreRequestContext();
        relatorio.setAttribute("path", path);
        relatorio.setAttribute("parametros", params);
        relatorio.setAttribute("dados", ordensCompra);

        JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
        return jasperPrint;
    }

    static JasperPrint getJasperOrdensCompraAquisicaoPreferencial(Date dataInicial, Date dataFinal, Long idEmpresa, String fecho) throws ExceptionService {
        // The rows come from the order DAO's preferential-acquisition query for the range and
        // company; the remaining steps repeat the two methods above.
        List<HashMap> ordensCompra = DAOFactory.getInstance().getOrdemCompraDAO().findOrdensCompraComAquisicaoPreferencial(dataInicial, dataFinal, idEmpresa);

        HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
        params.put("DATA_INICIAL", dataInicial);
        params.put("DATA_FINAL", dataFinal);
        params.put("FECHO", fecho);

        ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance()
                .setAttribute("params", params)
                .setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio"
        );

        String path = new StringBuilder().append(CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getPathReports()).append(File.separator).append("suprimentos").append(File.separator).append("gestaodecompras")
                .append(File.separator).append("listagens").append(File.separator).append("listageminconsistenciaordemcompra").append(File.separator)
                .append("LISTAGEM_INCONSISTENCIA_ORDEM_COMPRA_COM_AQUISICAO_PREFERENCIAL.jasper").toString();

        CoreRequestContext relatorio = new CoreRequestContext();
        relatorio.setAttribute("path", path);
        relatorio.setAttribute("parametros", params);
        relatorio.setAttribute("dados", ordensCompra);

        // Any failure while filling surfaces through the declared ExceptionService; nothing is
        // caught or retried here.
        JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
        return jasperPrint;
    }
}
