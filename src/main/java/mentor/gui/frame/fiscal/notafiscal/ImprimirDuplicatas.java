/*
 * Turns one title, or each own note of a list, into a request for the title service and runs it.
 * Both public entry points go through emitir. They differ only in the service method name and in
 * whether the request carries a "titulo" or a "nota" attribute. emitir adds the duplicata report
 * path and the view option, then calls the service, so every request reaches the service in the
 * same shape.
 */
package mentor.gui.frame.fiscal.notafiscal;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.service.impl.TituloService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

/**
 * Prints duplicatas, shown on screen: of one title, or of every title of own notes.
 */
public class ImprimirDuplicatas {

    private static final Logger logger = Logger.getLogger(ImprimirDuplicatas.class);

    public void emitirDuplicata(Titulo titulo) {
        emitir(CoreRequestContext.newInstance().setAttribute("titulo", titulo), TituloService.GERAR_DUPLICATAS_TITULOS);
    }

    /**
     * A null list throws before any request. Each element must be a NotaFiscalPropria, or the cast
     * throws outside emitir's try and ends the loop. A service failure for one note is caught
     * inside emitir, so the loop goes on with the next note.
     */
    public void emitirDuplicatas(List notas) {
        for (Object o : notas) {
            emitir(CoreRequestContext.newInstance().setAttribute("nota", (NotaFiscalPropria) o), TituloService.GERAR_DUPLICATAS);
        }
    }

    private void emitir(CoreRequestContext request, String metodo) {
        try {
            // The report utility is set up for the logged company first, and only then is the
            // duplicata path built from getPathOutros.
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            request.setAttribute("reportPath", CoreReportUtil.getPathOutros() + "OUTROS_DUPLICATA.jasper");
            request.setAttribute("op", RelatorioService.VISUALIZAR);
            ServiceFactory.getTituloService().execute(request, metodo);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar a duplicata.\n" + ex.getMessage());
        }
    }
}
