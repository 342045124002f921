package mentor.service.impl.reducaoz;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ImpressoraFiscal;

import java.util.Date;

import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The Z reductions of the fiscal printers.
 */
public class ServiceReducaoZ extends Service {

    public static final String RECALCULAR_LANCAMENTOS = "recalcularLancamentos";

    /**
     * Regenerates the accounting entries of the reductions issued in the period ("dataInicial" to
     * "dataFinal") by the companies and printers of the ranges.
     */
    public void recalcularLancamentos(CoreRequestContext request) throws ExceptionService {
        UtilReducaoZ.recalcularLancamentos((Date) request.getAttribute("dataInicial"), (Date) request.getAttribute("dataFinal"),
                (Empresa) request.getAttribute("empresaInicial"), (Empresa) request.getAttribute("empresaFinal"),
                (ImpressoraFiscal) request.getAttribute("impressoraInicial"), (ImpressoraFiscal) request.getAttribute("impressoraFinal"));
    }
}
