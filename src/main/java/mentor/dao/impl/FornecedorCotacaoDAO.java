/*
 * Queries the supplier items of a quotation, which is given by its id. One query counts the
 * supplier items for each product and keeps only products with fewer than three. The other reads
 * the preferred-purchase justification recorded for one product in that quotation.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.FornecedorCotacao;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class FornecedorCotacaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return FornecedorCotacao.class;
    }

    @SuppressWarnings(value = "unchecked")
    public List findItemFornecedorCotacao(Long idCotacao) {
        Session session = CoreBdUtil.getInstance().getSession();
        // Each row is an Object[] of product id and count. A product with two items yields [id,
        // 2], and a product with three or more items is dropped by the having clause.
        String hql = " select i.produto.identificador as produto, "
                + " count(i.produto.identificador) as contadorProduto "
                + "from ItemFornecedorCotacao i "
                + " where i.fornecedorCotacao.cotacao.identificador =:idCotacao "
                + " group by i.produto.identificador "
                + " having count(i.produto.identificador)<3";
        Query query = session.createQuery(hql);
        query.setLong("idCotacao", idCotacao);
        return query.list();
    }

    /**
     * Busca a justificativa pelo produto na cotação
     */
    public String findJustificaticaPreferencialItem(Long idProduto, Long idCotacao) {
        Session session = CoreBdUtil.getInstance().getSession();
        // Only items flagged aquisicaoPreferencial = 1 are considered. Distinct merges identical
        // texts, but uniqueResult still throws if two different justifications exist, and it
        // returns null when no item is preferred.
        String hql = "select distinct i.justficativaPreferencial "
                + " from ItemFornecedorCotacao i "
                + " where i.fornecedorCotacao.cotacao.identificador =:idCotacao"
                + " and i.produto.identificador =:idProduto "
                + " and i.aquisicaoPreferencial = 1 ";
        Query query = session.createQuery(hql);
        query.setLong("idCotacao", idCotacao);
        query.setLong("idProduto", idProduto);
        return (String) query.uniqueResult();
    }
}
