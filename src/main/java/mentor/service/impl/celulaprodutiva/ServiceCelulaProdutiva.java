package mentor.service.impl.celulaprodutiva;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;

import java.util.Date;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The production cells.
 */
public class ServiceCelulaProdutiva extends Service {

    /**
     * The cost of an hour of "celulaProdutiva": with "tipoCusto" 0 the cost of its register; with
     * any other the hour cost of the cell in the latest production cost analysis whose period
     * holds "data", or the register's when no analysis holds it.
     */
    public Double pesquisaValorCustoHora(CoreRequestContext request) {
        CelulaProdutiva celula = (CelulaProdutiva) request.getAttribute("celulaProdutiva");
        Short tipoCusto = (Short) request.getAttribute("tipoCusto");
        if (tipoCusto != null && tipoCusto != 0) {
            List l = CoreBdUtil.getInstance().getSession()
                    .createQuery("select a.custoHora from AnaliseCustoCelProd a where a.celulaProdutiva = :celula"
                            + " and :data between a.analiseCustoProd.dataInicial and a.analiseCustoProd.dataFinal order by a.analiseCustoProd.dataFinal desc, a.identificador desc")
                    .setEntity("celula", celula).setDate("data", (Date) request.getAttribute("data")).setMaxResults(1).list();
            if (!l.isEmpty() && l.get(0) != null) {
                return (Double) l.get(0);
            }
        }
        return celula.getValorCustoHora() != null ? celula.getValorCustoHora() : 0.0;
    }
}
