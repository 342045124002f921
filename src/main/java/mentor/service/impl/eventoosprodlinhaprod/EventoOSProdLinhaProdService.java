/*
 * Exposes two request-driven entry points that read their inputs from named attributes of a
 * CoreRequestContext and hand them to UtilEventoOSCustoProdLinhaProd. One recosts and saves a
 * single production-line OS event; the other does the same for every event found in a date range.
 */
package mentor.service.impl.eventoosprodlinhaprod;

import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;

import java.util.Date;

import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class EventoOSProdLinhaProdService extends Service
{

    /**
     * String equal to the name of salvarEventoOSProducao, and the next constant likewise matches
     * processarOsLinhaProducao.
     */
    public final static String SALVAR_EVENTO_OS_PRODUCAO = "salvarEventoOSProducao";
    public final static String PROCESSAR_OS_SOB_LINHA = "processarOsLinhaProducao";

    /**
     * Expects the attributes "eventoOsProd", "sitPedidosOld", "sitPedidosNew" and "tipoCusto".
     * Returns the event instance that the save returned.
     */
    public Object salvarEventoOSProducao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase
    {
        EventoOsProducaoLinhaProd evt = (EventoOsProducaoLinhaProd) request.getAttribute("eventoOsProd");
        SituacaoPedidos sitOld = (SituacaoPedidos) request.getAttribute("sitPedidosOld");
        SituacaoPedidos sitNew = (SituacaoPedidos) request.getAttribute("sitPedidosNew");
        Short tipoCusto = (Short) request.getAttribute("tipoCusto");
        return new UtilEventoOSCustoProdLinhaProd().processarSalvarEvento(evt, sitOld, sitNew, tipoCusto);
    }

    /**
     * Takes the period from "dataInicial" and "dataFinal" plus the same situation and cost-type
     * attributes. Returns the batch result, which is true once all events in the period are
     * handled.
     */
    public Object processarOsLinhaProducao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase
    {
        java.util.Date dataIn = (Date) request.getAttribute("dataInicial");
        java.util.Date dataFinal = (Date) request.getAttribute("dataFinal");
        SituacaoPedidos sitOld = (SituacaoPedidos) request.getAttribute("sitPedidosOld");
        SituacaoPedidos sitNew = (SituacaoPedidos) request.getAttribute("sitPedidosNew");
        Short tipoCusto = (Short) request.getAttribute("tipoCusto");
        return new UtilEventoOSCustoProdLinhaProd().processarSalvarEvento(dataIn, dataFinal, sitOld, sitNew, tipoCusto);
    }

}
