/*
 * Returns the company's active CT-e emission period from a single HQL query.
 */
package mentor.service.impl.periodoemissaocte;

import com.touchcomp.basementor.model.vo.Empresa;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The CT-e emission period in force of a company.
 */
public class ServicePeriodoEmissaoCTe extends Service {

    public Object findPeriodoEmissaoCTeAtivo(CoreRequestContext request) {
        // When several periods are active, the one with the highest identifier wins.
        // setMaxResults(1) keeps uniqueResult from failing in that case, and the result is null
        // when there is none.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from PeriodoEmissaoCTe p where p.empresa = :empresa and p.ativo = 1 order by p.identificador desc")
                .setEntity("empresa", (Empresa) request.getAttribute("empresa")).setMaxResults(1).uniqueResult();
    }
}
