package mentorcore.service.impl.listagembasecalculo;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.corereport.CoreReportService;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * The listings of the payroll's calculation bases (INSS, FGTS, IRRF) by employee and by event:
 * the screen's filters become their parameters; null when the listing has no page.
 */
public class ServiceListagemBaseCalculo extends CoreService {

    public JasperPrint gerarListagemBaseCalculoPorColaborador(CoreRequestContext request) throws ExceptionService {
        return semPaginas(CoreReportService.listagem("LISTAGEM_BASE_CALCULO_POR_COLABORADOR.jasper", request));
    }

    public JasperPrint gerarListagemBaseCalculoPorEvento(CoreRequestContext request) throws ExceptionService {
        return semPaginas(CoreReportService.listagem("LISTAGEM_BASE_CALCULO_POR_EVENTO.jasper", request));
    }

    private static JasperPrint semPaginas(JasperPrint p) {
        return p == null || p.getPages() == null || p.getPages().isEmpty() ? null : p;
    }
}
