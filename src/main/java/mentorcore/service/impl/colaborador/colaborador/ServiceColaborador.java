package mentorcore.service.impl.colaborador.colaborador;

import com.touchcomp.basementor.model.vo.Colaborador;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;

import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceColaborador extends CoreService {

    /**
     * The items of the employee's complementary terminations paid in the period ("colaborador",
     * "dataInicio", "dataFinal").
     */
    public List findEventosRecisaoComplementar(CoreRequestContext request) {
        return DAOFactory.getInstance().getColaboradorDAO().findEventosRecisaoComplementar((Colaborador) request.getAttribute("colaborador"),
                (Date) request.getAttribute("dataInicio"), (Date) request.getAttribute("dataFinal"));
    }

    /**
     * How many monthly sheets the employee ("colaborador") has up to the period ("dataFolha"): 1
     * on the first, when the union fee is charged.
     */
    public Long findQuantidadeMovFolhaSindical(CoreRequestContext request) {
        return DAOFactory.getInstance().getColaboradorDAO().findQuantidadeMovFolhaSindical((Colaborador) request.getAttribute("colaborador"),
                (Date) request.getAttribute("dataFolha"));
    }
}
