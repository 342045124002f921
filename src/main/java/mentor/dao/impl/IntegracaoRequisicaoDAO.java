/*
 * Finds the requisition integration that holds a given requisition, and names IntegracaoRequisicao
 * as this DAO's entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IntegracaoRequisicao;
import com.touchcomp.basementor.model.vo.Requisicao;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class IntegracaoRequisicaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IntegracaoRequisicao.class;
    }

    /**
     * The integration that holds the requisition, null when it was never integrated.
     */
    public IntegracaoRequisicao pesquisarIntegrandoRequisicaoPorRequisicao(Requisicao requisicao) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The requisition is reached through each integration item's requisicoes collection;
        // distinct keeps one row per integration when several of its items hold it.
        Query q = s.createQuery("select distinct i from IntegracaoRequisicao i inner join i.itens it inner join it.requisicoes r "
                + "where r = :requisicao");
        q.setEntity("requisicao", requisicao);
        // Caps the result at one row so uniqueResult still returns when the requisition sits in
        // several integrations; with no ordering, which one is not fixed.
        q.setMaxResults(1);
        return (IntegracaoRequisicao) q.uniqueResult();
    }
}
