/*
 * Serves cost center requests: it checks a code through the DAO's existeCentroCustoSintetico
 * query, lists the cost centers returned for collaborators, and fetches a cost center by name.
 * Each method reads its input from the request, if it has one, and delegates to the cost center
 * DAO.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.CentroCusto;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class CentroCustoService extends Service {

    public static final String VALIDAR_CC_ANALITICO = "validarCentroCustoAnalitico";
    private static Logger logger = Logger.getLogger(CentroCustoService.class);
    public static final String FIND_CENTRO_CUSTO_DE_COLABORADORES = "findCentroCustoDeColaboradores";
    public static final String FIND_CENTRO_CUSTO_NOME = "findCentroCustoNome";

    /**
     * Returns the DAO's existeCentroCustoSintetico answer for attribute "codigo". A database
     * failure is logged with its stack trace and rethrown as an ExceptionService carrying the same
     * message and cause.
     */
    public Object validarCentroCustoAnalitico(CoreRequestContext request) throws ExceptionService {
        try {
            String cod = (String) request.getAttribute("codigo");
            Boolean result = DAOFactory.getInstance().getCentroCustoDAO().existeCentroCustoSintetico(cod);
            return result;

        } catch (ExceptionDatabase ex) {
            logger.error(ex.getMessage(), ex);
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    public List findCentroCustoDeColaboradores(CoreRequestContext r) {
        return DAOFactory.getInstance().getCentroCustoDAO().findCentroCustoColaborador();
    }

    /**
     * Returns whatever CentroCusto the DAO finds for the name stored under "centroCusto".
     */
    public CentroCusto findCentroCustoNome(CoreRequestContext r) {
        String centroCusto = (String) r.getAttribute("centroCusto");
        return DAOFactory.getInstance().getCentroCustoDAO().findCentroCustoNome(centroCusto);
    }
}
