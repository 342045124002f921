/*
 * Looks up calculation types and calculation-type events. Each method takes one or two request
 * attributes and delegates the query to a DAO.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class TipoCalculoService extends Service {

    public static final String FIND_TIPO_CALCULO_EVENTO = "findTipoCalculoEvento";
    public static final String FIND_TIPO_CALCULO_EVENTO_POR_CODIGO = "findTipoCalculoPorCodigo";
    public static final String FIND_TIPO_CALCULO_BY_TIPO_FOLHA = "findTipoCalculoByTipoFolha";

    /**
     * Reads the "colaborador" and "tipoCalc" attributes and returns what the event DAO finds for
     * the pair.
     */
    public Object findTipoCalculoEvento(CoreRequestContext r) {
        Colaborador col = (Colaborador) r.getAttribute("colaborador");
        TipoCalculoEvento tp = (TipoCalculoEvento) r.getAttribute("tipoCalc");
        return DAOFactory.getInstance().getTipoCalculoEventoDAO().findTipoCalculoEvento(col, tp);
    }

    /**
     * Reads the "codigo" attribute as a String.
     */
    public TipoCalculoEvento findTipoCalculoPorCodigo(CoreRequestContext request) {
        String codigo = (String) request.getAttribute("codigo");
        return DAOFactory.getInstance().getTipoCalculoEventoDAO().findTipoCalculoPorCodigo(codigo);
    }

    /**
     * Reads the "tipoFolha" attribute as a Short, and the cast fails if it holds another type.
     */
    public TipoCalculo findTipoCalculoByTipoFolha(CoreRequestContext request) {
        Short tipoFolha = (Short) request.getAttribute("tipoFolha");
        TipoCalculo tipoCalculo = DAOFactory.getInstance().getTipoCalculoDAO().findTipoCalculoByTipoFolha(tipoFolha);
        return tipoCalculo;
    }
}
