package mentor.service.impl.trocahorariocolaborador;

import com.touchcomp.basementor.model.vo.TrocaHorarioColaborador;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The change of an employee's working schedule: the change is saved and the employee takes the new
 * schedule.
 */
public class ServiceTrocaHorarioColaborador extends Service {

    public Object salvarTrocaHorarioColaborador(CoreRequestContext request) throws ExceptionService {
        TrocaHorarioColaborador vo = (TrocaHorarioColaborador) request.getAttribute("vo");
        vo.getColaborador().setHorarioTrabalho(vo.getHorarioTrabalho());
        simpleSave(DAOFactory.getInstance().getColaboradorDAO(), vo.getColaborador());
        return simpleSave(CoreDAOFactory.getInstance().getDAOTrocaHorarioColaborador(), vo);
    }
}
