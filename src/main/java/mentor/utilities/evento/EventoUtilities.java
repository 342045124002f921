/*
 * Looks up events and their calculation types. A null code opens an interactive finder dialog;
 * otherwise the lookup goes by code. Events come from the event service's "pegarEventoPorCodigo"
 * operation, with the code set as a request attribute. Calculation types are searched by the
 * owning event's code, and when several match, the user chooses one in a selection frame. A search
 * failure is logged and replaced by an ExceptionService carrying only a fixed message.
 */
package mentor.utilities.evento;

import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.utilities.evento.exceptions.EventoNotFoundException;
import mentor.utilities.evento.exceptions.TipoCalculoEventoNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class EventoUtilities {

    private static Logger logger = Logger.getLogger(EventoUtilities.class);

    /**
     * Whatever the finder or the service returns is passed back as is; no null check happens here.
     */
    public static Evento findEvento(Long codigo) throws ExceptionService, EventoNotFoundException {
        Evento evento = null;
        if (codigo == null) {
            evento = (Evento) FinderFrame.findOne(DAOFactory.getInstance().getEventoDAO());
        } else {
            evento = (Evento) ServiceFactory.getEventoService().execute(criarRequest(codigo), "pegarEventoPorCodigo");
        }
        return evento;
    }

    /**
     * The code is the only attribute on the request, stored under the key "codigo".
     */
    private static CoreRequestContext criarRequest(Long codigo) {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("codigo", codigo);
        return request;
    }

    public static TipoCalculoEvento findTipoCalculoEvento(Long codigoEvento) throws ExceptionService, TipoCalculoEventoNotFoundException {
        TipoCalculoEvento tipoCalculoEvento = null;
        if (codigoEvento == null) {
            tipoCalculoEvento = (TipoCalculoEvento) FinderFrame.findOne(DAOFactory.getInstance().getTipoCalculoEventoDAO());
        } else {
            tipoCalculoEvento = getTipoCalculoEvento(codigoEvento);
        }
        return tipoCalculoEvento;
    }

    /**
     * The criteria filter on the nested path evento.codigo. No match throws not-found, one match
     * is returned directly, and several open a dialog where the user picks one.
     */
    private static TipoCalculoEvento getTipoCalculoEvento(Long codigoEvento) throws TipoCalculoEventoNotFoundException, ExceptionService {
        try {
            BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getTipoCalculoEventoDAO().getVOClass());
            bc.and().equal("evento.codigo", codigoEvento);
            List tipos = Service.executeSearch(bc);

            if (tipos.isEmpty()) {
                throw new TipoCalculoEventoNotFoundException("Não foi encontrado nenhum Tipo de Cálculo para este Evento!");
            } else if (tipos.size() == 1) {
                return (TipoCalculoEvento) tipos.get(0);
            } else {
                return filtrarTipoCalculoEvento(tipos);
            }
        } catch (ExceptionService ex) {
            // The search exception is only logged; the one thrown next has the message alone and
            // no cause.
            logger.error(ex.getCause(), ex);
            throw new ExceptionService("Erro ao pesquisar os Tipos de Cálculo.");
        }
    }

    private static TipoCalculoEvento filtrarTipoCalculoEvento(List tipos) throws ExceptionService {
        return EscolherTipoCalculoEventoFrame.showTipoCalculo(tipos);
    }
}
