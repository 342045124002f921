/*
 * Service action that reads the Short attribute "feriasDobro" from the request and returns the
 * fixed vacation events the tipo-calculo-evento DAO finds for that flag.
 */
package mentor.service.impl.evento;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class ServiceTipoCalculoEvento extends Service {

    public static final String FIND_EVENTOS_FERIAS = "findEventoFerias";

    public List findEventoFerias(CoreRequestContext r) {
        Short feriasDobro = (Short) r.getAttribute("feriasDobro");
        return DAOFactory.getInstance().getTipoCalculoEventoDAO().findEventoFixoFerias(feriasDobro);
    }
}
