package mentorcore.service.impl.colaborador.colaborador;

import com.touchcomp.basementor.model.vo.Colaborador;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceColaborador extends CoreService {

    /**
     * The items of the employee's complementary terminations paid in the period ("colaborador",
     * "dataInicio", "dataFinal").
     */
    public List findEventosRecisaoComplementar(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select i from Recisao r inner join r.itemRescisao i where r.colaborador = :colaborador "
                        + "and r.recisaoComplementar = 1 and r.dataPagamento between :dataInicio and :dataFinal order by i.identificador")
                .setEntity("colaborador", (Colaborador) request.getAttribute("colaborador"))
                .setDate("dataInicio", (Date) request.getAttribute("dataInicio"))
                .setDate("dataFinal", (Date) request.getAttribute("dataFinal"))
                .list();
    }

    /**
     * How many monthly sheets the employee ("colaborador") has up to the period ("dataFolha"): 1
     * on the first, when the union fee is charged.
     */
    public Long findQuantidadeMovFolhaSindical(CoreRequestContext request) {
        return (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(m) from MovimentoFolha m where m.colaborador = :colaborador "
                        + "and m.aberturaPeriodo.tipoCalculo.tipoFolha = 0 and m.aberturaPeriodo.dataInicio <= :dataFolha")
                .setEntity("colaborador", (Colaborador) request.getAttribute("colaborador"))
                .setDate("dataFolha", (Date) request.getAttribute("dataFolha"))
                .uniqueResult();
    }
}
