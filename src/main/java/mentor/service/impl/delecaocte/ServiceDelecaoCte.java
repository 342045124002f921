/*
 * Handles a deletion request: removes the Cte taken from the "cte" attribute, then saves the
 * DelecaoCte taken from "delecao" and returns the saved record.
 */
package mentor.service.impl.delecaocte;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.DelecaoCte;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

public class ServiceDelecaoCte extends Service {

    public static final String PROCESSAR_DELECAO_CTE = "processarDelecaoCte";

    public Object processarDelecaoCte(CoreRequestContext request) throws ExceptionDatabase {
        DelecaoCte vo = (DelecaoCte) request.getAttribute("delecao");
        Cte cte = (Cte) request.getAttribute("cte");
        // The delete runs before the DelecaoCte is saved, so if it throws ExceptionDatabase no
        // DelecaoCte record is written.
        DAOFactory.getInstance().getCteDAO().delete(cte);
        return DAOFactory.getInstance().getDAODelecaoCte().saveOrUpdate(vo);
    }

}
