/*
 * Answers vacation-day lookups for callers that pass their arguments as request attributes. Each
 * public method reads its inputs from the CoreRequestContext, casts them to the exact boxed type
 * it expects and hands them to ItemDiasGozoFeriasDAO, returning the DAO result unchanged. Each
 * string constant holds the name of one of these methods.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import mentor.dao.DAOFactory;
import mentor.dao.impl.ItemDiasGozoFeriasDAO;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class ItemDiasGozoFeriasService extends Service {

    private static Logger logger = Logger.getLogger(ItemDiasGozoFeriasService.class);

    public static final String FIND_MAX_INDICE = "findMaxIndice";
    public static final String FIND_DIAS_GOZO_FERIAS = "findDiasGozoFerias";
    public static final String FIND_DIAS_DIREITO_FERIAS = "findDiasDireitoFerias";
    public static final String FIND_EVENTO_ABONO_FERIAS = "findEventoAbonoFerias";

    /**
     * Builds its own ItemDiasGozoFeriasDAO instead of going through DAOFactory, and never reads
     * the request.
     */
    public Short findMaxIndice(CoreRequestContext request) throws ExceptionDatabase {
        return new ItemDiasGozoFeriasDAO().findMaxIndice();
    }

    public Long findDiasGozoFerias(CoreRequestContext request) throws ExceptionService {
        // Attribute keys and types differ per method: here the workday is a Double under
        // jornadaTrabalho, while findDiasDireitoFerias wants an Integer under diasJornada; a value
        // of another type raises ClassCastException.
        Long numDiasFaltas = (Long) request.getAttribute("diasFaltas");
        Double diasJornada = (Double) request.getAttribute("jornadaTrabalho");
        return DAOFactory.getInstance().getItemDiasGozoFeriasDAO().findDiasGozoFerias(numDiasFaltas, diasJornada);
    }

    public Integer findDiasDireitoFerias(CoreRequestContext request) throws ExceptionService {
        Integer diasJornada = (Integer) request.getAttribute("diasJornada");
        return DAOFactory.getInstance().getItemDiasGozoFeriasDAO().findDiasDireitoFerias(diasJornada);
    }

    public TipoCalculoEvento findEventoAbonoFerias(CoreRequestContext request) throws ExceptionService {
        Long numFaltas = (Long) request.getAttribute("numFaltas");
        Integer jornada = (Integer) request.getAttribute("jornada");
        // The DAO takes a double, so the Integer jornada is widened; 8 becomes 8.0.
        return DAOFactory.getInstance().getItemDiasGozoFeriasDAO().findEventoAbonoFerias(numFaltas, jornada.doubleValue());
    }
}
