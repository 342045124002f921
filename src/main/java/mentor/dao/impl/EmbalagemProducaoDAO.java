/*
 * Lookups for production packing: the cost centre and box of a user's latest packing, the last
 * stock-centre transfer of a production-order package, and the packages holding a given grade.
 * Each query runs on the session from CoreBdUtil, and "latest" is always taken as the highest
 * identificador, not a date.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.EmbalagemProducao;
import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;

import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class EmbalagemProducaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return EmbalagemProducao.class;
    }

    /**
     * Cost centre ("centroCusto") and box ("embalagem") of the latest packing made by the user in
     * "usuario"; null when the user has none.
     */
    public HashMap findDataOldEmbProd(CoreRequestContext r) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The subquery picks the highest identificador among the user's packings, so the last
        // inserted one wins; e.g. ids 7 and 12 for the user yield row 12.
        Query q = s.createQuery("select e.centroCusto, e.embalagem from EmbalagemProducao e where e.identificador = "
                + "(select max(e2.identificador) from EmbalagemProducao e2 where e2.usuario = :usuario)");
        q.setEntity("usuario", r.getAttribute("usuario"));
        Object[] linha = (Object[]) q.uniqueResult();
        // A user with no packing makes the max null, the outer query matches nothing and
        // uniqueResult gives null.
        if (linha == null) {
            return null;
        }
        // The keys follow the select order: column 0 is centroCusto, column 1 is embalagem.
        HashMap h = new HashMap();
        h.put("centroCusto", linha[0]);
        h.put("embalagem", linha[1]);
        return h;
    }

    /**
     * The latest stock-centre transfer of any item of the package, null when it was never
     * transferred.
     */
    public TransferenciaCentroEstoque findUltimaTransferenciaCentroEstoqueByEmbalagem(EmbalagemProducaoOS embalagem) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The max subquery over transfers of the package's items picks a single transfer; with no
        // transfer the max is null and so is the result.
        Query q = s.createQuery("from TransferenciaCentroEstoque t where t.identificador = (select max(t2.identificador) "
                + "from TransferenciaCentroEstoque t2 where t2.itemEmbalagemProdOS.embalagemProducaoOS = :embalagem)");
        q.setEntity("embalagem", embalagem);
        return (TransferenciaCentroEstoque) q.uniqueResult();
    }

    /**
     * Production packages holding items of the grade.
     */
    public List pesquisaEmbalagemOSProducaoGrCor(GradeCor gradeCor) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The join yields one row per item, so distinct keeps a package once even when several of
        // its items have the grade.
        Query q = s.createQuery("select distinct e from EmbalagemProducaoOS e inner join e.itemEmbalagemProducaoOS i "
                + "where i.gradeCor = :gradeCor order by e.identificador");
        q.setEntity("gradeCor", gradeCor);
        return q.list();
    }
}
