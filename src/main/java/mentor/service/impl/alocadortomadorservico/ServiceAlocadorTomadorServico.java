/*
 * Queries the payroll movements (MovimentoFolha) of one opening period that no allocation item
 * links to the chosen service taker, sorted by the employee's name.
 */
package mentor.service.impl.alocadortomadorservico;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.TomadorServicoRh;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The allocation of employees to a service taker.
 */
public class ServiceAlocadorTomadorServico extends Service {

    /**
     * The sheets of the opening not yet allocated to the taker.
     */
    public List findDiasAlocadosOutrosTomadores(CoreRequestContext request) {
        // The subquery matches on both the movement and the taker, so a movement allocated only to
        // other takers is still returned; only an item of this taker excludes it.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from MovimentoFolha m where m.aberturaPeriodo = :abertura and not exists (select i from ItemAlocadorTomadorServico i "
                        + "where i.movimentoFolha = m and i.alocadorTomador.tomador = :tomador) order by m.colaborador.pessoa.nome")
                .setEntity("abertura", (AberturaPeriodo) request.getAttribute("abertura"))
                .setEntity("tomador", (TomadorServicoRh) request.getAttribute("tomador"))
                .list();
    }
}
