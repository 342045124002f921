package mentorcore.service.impl.movimentocentrocustocolaborador;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ItemMovCentroCustoColaborador;
import java.util.ArrayList;
import java.util.List;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Allocation of employees to a cost centre (a taker of services) in a period.
 */
public class ServiceMovimentoCentroCustoColaborador extends CoreService {

    /**
     * A row of allocation for each employee of "colaboradores" still employed (no dismissal), the
     * days and dates to be given on the screen.
     */
    public List movimentacaoColaboradoresCentroCusto(CoreRequestContext request) {
        List colaboradores = (List) request.getAttribute("colaboradores");
        List ret = new ArrayList();
        if (colaboradores == null) {
            return ret;
        }
        for (Object o : colaboradores) {
            Colaborador c = (Colaborador) o;
            if (c.getDataDemissao() != null) {
                continue;
            }
            ItemMovCentroCustoColaborador i = new ItemMovCentroCustoColaborador();
            i.setColaborador(c);
            i.setNrDiasAlocado(0.0);
            ret.add(i);
        }
        return ret;
    }
}
