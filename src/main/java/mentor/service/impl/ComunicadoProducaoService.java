/*
 * Serves production-communication item queries and deletion to request-based callers. It reads
 * filters from CoreRequestContext attributes and hands them, or the whole context, to the
 * ComunicadoProducaoDAO.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Empresa;

import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class ComunicadoProducaoService extends Service {

    private static Logger logger = Logger.getLogger(ComunicadoProducaoService.class);

    public static final String FIND_BY_LOTE = "findByLote";
    public static final String APAGAR_COMUNICADO_PRODUCAO = "apagarComunicadoProducao";
    public static final String FIND_ITENS_COMUNICADO = "findItensComunicado";

    public Object findItensComunicado(CoreRequestContext r) throws ExceptionDatabase, ExceptionService {
        Date data = (Date) r.getAttribute("data");
        Empresa emp = (Empresa) r.getAttribute("empresa");
        CentroCusto centroCusto = (CentroCusto) r.getAttribute("centroCusto");
        // The date, company and cost center are read by attribute name and passed to
        // findItensComunicado without checks. Its result is returned as is.
        return (DAOFactory.getInstance().getComunicadoProducaoDAO().findItensComunicado(data, emp, centroCusto));
    }

    public Object apagarComunicadoProducao(CoreRequestContext r) throws ExceptionDatabase, ExceptionService {
        // The request context goes to the DAO whole. The method reports true whenever
        // apagarComunicadoProducao returns without throwing.
        DAOFactory.getInstance().getComunicadoProducaoDAO().apagarComunicadoProducao(r);
        return true;
    }
}
