/*
 * Looks up one CT-e product item by person and product code with a Hibernate query on the current
 * session.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Pessoa;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The products that a CT-e's taker declares in its documents, by person and code.
 */
public class ItemProdNFCteService extends Service {

    public Object findProdNFCtePessoaProd(CoreRequestContext request) {
        // Ordering by identificador together with setMaxResults(1) makes uniqueResult return the
        // lowest-id match when several share the person and code. It returns null when none exist.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ItemProdNFCTe i where i.pessoa = :pessoa and i.codProduto = :codProduto order by i.identificador")
                .setEntity("pessoa", (Pessoa) request.getAttribute("pessoa"))
                .setString("codProduto", (String) request.getAttribute("codProduto"))
                .setMaxResults(1).uniqueResult();
    }
}
