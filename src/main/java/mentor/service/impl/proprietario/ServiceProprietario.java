/*
 * Looks up a vehicle owner by the CNPJ of its person's complement, using a single HQL query.
 */
package mentor.service.impl.proprietario;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The vehicles' owners' queries.
 */
public class ServiceProprietario extends Service {

    public Object findProprietarioPorCnpj(CoreRequestContext request) {
        // The "cnpj" attribute is compared as stored, digits and signs alike. With several matches
        // the lowest identifier wins, and the result is null when there are none.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Proprietario p where p.pessoa.complemento.cnpj = :cnpj order by p.identificador")
                .setString("cnpj", (String) request.getAttribute("cnpj")).setMaxResults(1).uniqueResult();
    }
}
