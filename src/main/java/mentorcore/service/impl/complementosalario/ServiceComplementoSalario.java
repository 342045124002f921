package mentorcore.service.impl.complementosalario;

import com.touchcomp.basementor.model.vo.Colaborador;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The salary complements that a complementary sheet takes in.
 */
public class ServiceComplementoSalario extends CoreService {

    /**
     * The periods (FolhaComplementarPeriodo) of the employee's ("colaborador") salary complements
     * paid on the date ("dataPagamento").
     */
    public List integrarComplementoSalario(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from FolhaComplementarPeriodo f where f.pagamentoComplementar.colaborador = :colaborador "
                        + "and f.pagamentoComplementar.calculoComplementoSalario.dataPagamento = :data order by f.identificador")
                .setEntity("colaborador", (Colaborador) request.getAttribute("colaborador"))
                .setDate("data", (Date) request.getAttribute("dataPagamento")).list();
    }

    /**
     * The employee's ("colaborador") 13th-salary complements (ItemCompSalarioEventoPeriodo) of the
     * complements paid on the date ("dataPagamento").
     */
    public List integrarComplementoSalarioDec(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ItemCompSalarioEventoPeriodo i where i.colaborador = :colaborador "
                        + "and i.itemEvento.complementoSalario.dataPagamento = :data order by i.identificador")
                .setEntity("colaborador", (Colaborador) request.getAttribute("colaborador"))
                .setDate("data", (Date) request.getAttribute("dataPagamento")).list();
    }
}
