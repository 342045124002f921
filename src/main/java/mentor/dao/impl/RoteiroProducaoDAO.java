/*
 * Answers production-routing questions in HQL on the shared session. One query checks whether a
 * production phase comes first in its routing. The other lists the active routings for a product
 * color grade, optionally limited to one company.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.RoteiroProducao;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class RoteiroProducaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return RoteiroProducao.class;
    }

    /**
     * True when the phase's numeroOrdem equals the lowest numeroOrdem in its own routing. With
     * orders 2, 5 and 7, only the phase at 2 counts, and phases tied at the minimum all return
     * true.
     */
    public boolean isFirstFaseProdutiva(FaseProdutiva faseProdutiva) {
        Session s = CoreBdUtil.getInstance().getSession();
        Long count = (Long) s.createQuery("select count(f) from FaseProdutiva f where f.numeroOrdem=(select min(f1.numeroOrdem)from FaseProdutiva f1 where f1.roteiroProducao=f.roteiroProducao) and f=:fase").setEntity("fase", faseProdutiva).uniqueResult();
        return count != null && count > 0;
    }

    /**
     * The grade's product grade and product must be non-null, since they are dereferenced
     * directly. Results put principal routings first, then higher identifiers.
     */
    public List findRoteirosProdAtivos(GradeCor gc, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "";
        Query q;
        if (gc.getProdutoGrade().getProduto().getGrupoProdutos() != null) {
            // Left joins keep routings that match only by the product's group and have no
            // color-grade link, and distinct removes rows repeated by the joins.
            hql = "select distinct r "
                    + " from RoteiroProducao r "
                    + " LEFT join r.roteiroProducaoGrCor rr "
                    + " left join r.grupoProdutos g "
                    + " where (rr.gradeCor=:grade or g = :grupo) "
                    + " and r.ativo = :ativo ";
            if (empresa != null) {
                hql += " and r.empresa = :empresa";
            }
            hql += " order by r.principal desc, r.identificador desc";
            q = s.createQuery(hql);
            q.setEntity("grupo", gc.getProdutoGrade().getProduto().getGrupoProdutos());
            q.setShort("ativo", (short) 1);
            if (empresa != null) {
                q.setEntity("empresa", empresa);
            }
        } else {
            // When the product has no group, only routings explicitly linked to this color grade
            // qualify.
            hql = "select distinct r "
                    + " from RoteiroProducao r "
                    + " inner join r.roteiroProducaoGrCor rr"
                    + " where rr.gradeCor=:grade and r.ativo = :ativo";
            if (empresa != null) {
                hql += " and r.empresa = :empresa";
            }
            hql += " order by r.principal desc, r.identificador desc";
            q = s.createQuery(hql);
        }
        // These bindings serve both branches; both query strings use the grade, ativo and optional
        // empresa parameters.
        q.setEntity("grade", gc);
        q.setShort("ativo", (short) 1);
        if (empresa != null) {
            q.setEntity("empresa", empresa);
        }
        return q.list();
    }

}
