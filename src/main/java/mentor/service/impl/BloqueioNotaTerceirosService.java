/*
 * Reports whether the third-party note lock DAO finds any lock for the given request.
 */
package mentor.service.impl;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class BloqueioNotaTerceirosService extends Service {

    private static Logger logger = Logger.getLogger(BloqueioNotaTerceirosService.class);
    public static final String VERIFICA_BLOQUEIO = "verificaBloqueio";

    public Boolean verificaBloqueio(CoreRequestContext request) {
        List bloqueio = DAOFactory.getInstance().getBloqueioNotaFiscalTerceirosDAO().verificaBloqueio(request);
        // Returns true only when the DAO list is non-null and non-empty. A null or empty list
        // gives false.
        if (bloqueio != null && (bloqueio == null || !bloqueio.isEmpty())) {
            return true;
        } else {
            return false;
        }
    }

}
