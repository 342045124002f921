/*
 * Looks up freight calculation data for a transporter and a city: findCalculoFrete reads both from
 * the request and returns whatever the calculation DAO finds for that pair, with no further
 * processing.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Transportador;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class CalculoFreteService extends Service {

    public static final String FIND_CALCULO_FRETE = "findCalculoFrete";

    public Object findCalculoFrete(CoreRequestContext req) {
        Transportador transp = (Transportador) req.getAttribute("transportador");
        Cidade cidade = (Cidade) req.getAttribute("cidade");
        return DAOFactory.getInstance().getCalculoFreteDAO().findCalculoFrete(transp, cidade);
    }
}
