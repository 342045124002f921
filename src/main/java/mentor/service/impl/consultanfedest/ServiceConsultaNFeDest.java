/*
 * Finds the stored record of an NF-e addressed to the company by its access key.
 */
package mentor.service.impl.consultanfedest;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The NF-e addressed to the company, found by access key.
 */
public class ServiceConsultaNFeDest extends Service {

    public Object findConsultaNFeDestNFePorChaveNFe(CoreRequestContext request) {
        // Several records may share a key; descending order with one result keeps the highest
        // identifier, and null comes back when none matches.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ConsultaNFeDestNFe c where c.chNFe = :chave order by c.identificador desc")
                .setString("chave", (String) request.getAttribute("chaveNFe")).setMaxResults(1).uniqueResult();
    }
}
