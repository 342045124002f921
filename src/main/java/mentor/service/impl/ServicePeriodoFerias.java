/*
 * Lookups for vacation averages and a colaborador's vacation records, each returning the periodo
 * ferias DAO's list. findMediaFeriasVariavel hands the whole CoreRequestContext to the DAO, so
 * that DAO decides which attributes are read. The others first pull a FeriasColaborador, or a
 * Colaborador and a periodoFinal date, out of the request.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.FeriasColaborador;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServicePeriodoFerias extends Service {

    public static final String FIND_MEDIA_FERIAS_VARIAVEL = "findMediaFeriasVariavel";
    public static final String FIND_MEDIA_FERIAS_FIXA = "findMediaFeriasFixa";
    public static final String FIND_MEDIA_DEC_FERIAS_VARIAVEL = "findMediaDecFeriasVariavel";
    public static final String FIND_MEDIA_DEC_FIXA = "findMediaFixaDec";
    public static final String FIND_FERIAS_POR_COLABORADOR = "findFeriasPorColaborador";

    public List findMediaFeriasVariavel(CoreRequestContext request) throws ExceptionService {
        return DAOFactory.getInstance().getPeriodoFeriasDAO().findMediaFerias(request);
    }

    public List findMediaFeriasFixa(CoreRequestContext request) throws ExceptionService {
        FeriasColaborador feriasColaborador = (FeriasColaborador) request.getAttribute("feriasColaborador");
        return DAOFactory.getInstance().getPeriodoFeriasDAO().findMediaFeriasFixas(feriasColaborador);
    }

    public List findMediaDecFeriasVariavel(CoreRequestContext request) throws ExceptionService {
        FeriasColaborador ferias = (FeriasColaborador) request.getAttribute("feriasColaborador");
        return DAOFactory.getInstance().getPeriodoFeriasDAO().findMediaDecFerias(ferias);
    }

    /**
     * Unlike the neighbouring lookups, this one declares no ExceptionService and filters by the
     * colaborador and the periodoFinal date rather than by a vacation record.
     */
    public List findMediaFixaDec(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        Date periodoFinal = (Date) request.getAttribute("periodoFinal");
        return DAOFactory.getInstance().getPeriodoFeriasDAO().findMediaFixaDecFerias(colaborador, periodoFinal);
    }

    public List findFeriasPorColaborador(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        return DAOFactory.getInstance().getPeriodoFeriasDAO().findFeriasPorColaborador(colaborador);
    }
}
