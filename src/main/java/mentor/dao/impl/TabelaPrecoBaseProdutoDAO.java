/*
 * Reads and saves base price-table entries for products. The sale price comes from the main base
 * price tables, and saving a batch of entries turns database errors into service errors.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

public class TabelaPrecoBaseProdutoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TabelaPrecoBaseProduto.class;
    }

    /**
     * Each row pairs one distinct valorVenda with the highest identificador among its records,
     * ordered by that identifier ascending. The loop overwrites on every row, so the price from
     * the most recent record wins; rows (5, 10.0) and (9, 12.0) give 12.0. With no rows the result
     * stays 0.0.
     */
    public Double preencheValorVendaProduto(CoreRequestContext request) {

        Session s = CoreBdUtil.getInstance().getSession();
        Long idProduto = (Long) request.getAttribute("idProduto");

        Query q = s.createQuery("select max(t.identificador), t.valorVenda as VLPRODUTO from TabelaPrecoBaseProduto t where t.produto.identificador = :idProduto and t.tabelaPrecoBase.tabelaPrincipal = 1 group by t.valorVenda order by max(t.identificador)");

        q.setParameter("idProduto", idProduto);
        // The transformer makes each row a map keyed by alias, which is why the price is read as
        // "VLPRODUTO".
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List result = new ArrayList();
        Double valorVendaProduto = 0.0;
        result = q.list();
        for (Object o : result) {
            HashMap h = (HashMap) o;
            valorVendaProduto = (Double) h.get("VLPRODUTO");
        }
        return valorVendaProduto;
    }


    /**
     * Saves the product prices of the list as given.
     */
    public void salvarPrecosProduto(List produtos) throws ExceptionService {
        try {
            saveOrUpdateCollection(produtos);
        } catch (ExceptionDatabase ex) {
            // The database error's message and cause carry over into the service error.
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }
}
