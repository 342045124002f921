/*
 * Saves the Defensivo stored under the request attribute "Defensivo" through the core DAO
 * factory's saveOrUpdate and returns the result.
 */
package mentor.service.impl.defensivo;

import com.touchcomp.basementor.model.vo.Defensivo;

import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceDefensivo extends Service {

    public static final String SALVAR_DEFENSIVO = "salvarDefensivo";

    public Defensivo salvarDefensivo(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Defensivo vo = (Defensivo) request.getAttribute("Defensivo");
        // vo is reassigned to what saveOrUpdate returns, so the caller gets whichever instance the
        // DAO hands back rather than the one it put in the request.
        vo = (Defensivo) CoreDAOFactory.getInstance().getDAODefensivo().saveOrUpdate(vo);
        return vo;
    }

}
