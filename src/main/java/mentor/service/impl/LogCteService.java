package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.LogCte;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The log of the events of a CT-e.
 */
public class LogCteService extends Service {

    public static final String BUSCAR_ULTIMO_LOG_CTE = "buscarUltimoLogCte";

    /**
     * The latest log of the CT-e under "cte".
     */
    public LogCte buscarUltimoLogCte(CoreRequestContext request) {
        Cte cte = (Cte) request.getAttribute("cte");
        return (LogCte) CoreBdUtil.getInstance().getSession()
                .createQuery("from LogCte l where l.cte = :cte order by l.dataEvento desc, l.identificador desc")
                .setEntity("cte", cte).setMaxResults(1).uniqueResult();
    }
}
