/*
 * Convenience wrapper that builds a request with the subdivision and colaborador. It then runs the
 * open-event lookup on the event service through execute and its method-name constant. The result
 * is cast to a single event.
 */
package mentor.service.impl.eventoossobencomenda;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;

import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class UtilEventoOsSobEncomenda {

    public EventoOsProdSobEnc findEvtAbertoColabOutraOs(SubdivisaoOSProdSobEnc s, Colaborador colab) throws ExceptionService {

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("subdivisao", s);
        request.setAttribute("colaborador", colab);

        // The constant is protected, so only code in this package, like this class, can name it.
        EventoOsProdSobEnc evento = (EventoOsProdSobEnc) ServiceFactory.getEventoOSProdSobEncService().execute(request, ServiceEventoOSProdSobEnc.FIND_EVT_ABERTO_COLAB_OUTRA_OS);

        return evento;

    }
}
