/*
 * Lists the production periods of the company held in the "empresa" attribute, using a single HQL
 * query.
 */
package mentor.service.impl.periodoproducao;

import com.touchcomp.basementor.model.vo.Empresa;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The production periods' queries.
 */
public class ServicePeriodoProducao extends Service {

    /**
     * The company's active production periods, the latest first.
     */
    public List pesquisarPeriodosProdAtivosEmp(CoreRequestContext request) {
        // Only periods with ativo = 1 are returned, latest start date first. An empty list means
        // the company has none.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from PeriodoProducao p where p.empresa = :empresa and p.ativo = 1 order by p.dataInicial desc")
                .setEntity("empresa", (Empresa) request.getAttribute("empresa")).list();
    }
}
