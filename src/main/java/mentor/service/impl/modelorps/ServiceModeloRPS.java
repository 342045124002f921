/*
 * Reads the ModeloRPS under the request's "modeloRPS" attribute and returns, as an untyped list,
 * the RPS services that the RPS model DAO finds for it.
 */
package mentor.service.impl.modelorps;

import com.touchcomp.basementor.model.vo.ModeloRPS;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

/**
 * The RPS models' queries.
 */
public class ServiceModeloRPS extends Service {

    public List findServicosRpsFromModeloRPS(CoreRequestContext request) {
        return DAOFactory.getInstance().getDAOModeloRPS().findServicosRpsFromModeloRPS((ModeloRPS) request.getAttribute("modeloRPS"));
    }
}
