package mentorcore.service.impl.complementosalario;

import com.touchcomp.basementor.model.vo.Colaborador;
import java.util.Date;
import java.util.List;
import mentor.dao.impl.MovimentoFolhaDAO;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceComplementoSalario extends CoreService {

    /**
     * The periods (FolhaComplementarPeriodo) of the employee's ("colaborador") salary complements
     * paid on the date ("dataPagamento").
     */
    public List integrarComplementoSalario(CoreRequestContext request) {
        return new MovimentoFolhaDAO().findComplementosSalarioPeriodos((Colaborador) request.getAttribute("colaborador"),
                (Date) request.getAttribute("dataPagamento"));
    }

    /**
     * The employee's ("colaborador") 13th-salary complements (ItemCompSalarioEventoPeriodo) of the
     * complements paid on the date ("dataPagamento").
     */
    public List integrarComplementoSalarioDec(CoreRequestContext request) {
        return new MovimentoFolhaDAO().findComplementosSalarioDec((Colaborador) request.getAttribute("colaborador"),
                (Date) request.getAttribute("dataPagamento"));
    }
}
