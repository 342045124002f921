/*
 * Builds GradeItemRequisicao wrappers over a product's GradeCor rows. Both public methods take the
 * product from the request attribute "produto". The principal grade found by GradeCorUtilities,
 * via getGradePrincipal, replaces the full listing. Without one, findGradeItemEstNotaByProduto
 * lists all active grades by indice through the session. The Exc variant merges with the caller's
 * "grades" list and queries only the grades not already in it.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.utilities.gradecor.GradeCorUtilities;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class GradeItemRequisicaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GradeItemRequisicao.class;
    }

    /**
     * A non-null result from getGradePrincipal, which is always a one-element list, is returned
     * without running the query.
     */
    public List findGradeItemEstNotaByProduto(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        Produto p = (Produto) request.getAttribute("produto");
        List l = getGradePrincipal(p);
        if (l != null) {
            return l;
        }
        // Only active rows are fetched, with ativo bound as the short 1, and they are sorted by
        // indice.
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select new GradeItemRequisicao(g) from GradeCor g where g.produtoGrade.produto=:prod"
                + " and g.ativo = :ativo order by g.indice");
        q.setEntity("prod", p);
        q.setShort("ativo", (short) 1);
        return q.list();
    }

    /**
     * Null, rather than an empty list, signals that there is no principal grade, and both callers
     * branch on that.
     */
    private List getGradePrincipal(Produto prod) throws ExceptionDatabase, ExceptionService {
        GradeCor gc = GradeCorUtilities.findGradeCorPrincipal(prod);
        if (gc != null) {
            List l = new ArrayList();
            GradeItemRequisicao gi = new GradeItemRequisicao(gc);
            l.add(gi);
            return l;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public List findGradeItemEstNotaByProdutoExc(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Produto produto = (Produto) request.getAttribute("produto");
        List grades = (List) request.getAttribute("grades");
        if (produto == null) {
            return new ArrayList();
        }
        if (grades == null) {
            grades = new ArrayList();
        }
        // A caller item whose GradeCor has gradePrincipal 1 is returned on its own; a null flag is
        // skipped.
        for (Object o : grades) {
            GradeItemRequisicao g = (GradeItemRequisicao) o;
            if (g.getGradeCor().getGradePrincipal() != null) {
                if (g.getGradeCor().getGradePrincipal() == 1) {
                    List l = new ArrayList();
                    l.add(g);
                    return l;
                }
            }
        }
        // Principal-grade merge: if the caller holds grades A and B and the principal is C, the
        // same list is returned holding A, B and C. If it already held C, then C is not added
        // again.
        List l = getGradePrincipal(produto);
        if (l != null && !l.isEmpty()) {
            for (Object o : l) {
                GradeItemRequisicao gi = (GradeItemRequisicao) o;
                boolean achou = false;
                for (Object oc : grades) {
                    GradeItemRequisicao aux = (GradeItemRequisicao) oc;
                    if (aux.getGradeCor().equals(gi.getGradeCor())) {
                        achou = true;
                        break;
                    }
                }
                if (!achou) {
                    grades.add(o);
                }
            }
            return grades;
        }
        String query = "select new com.touchcomp.basementor.model.vo.GradeItemRequisicao(g) from GradeCor g where g.produtoGrade.produto=:produto"
                + "  and g.ativo = :ativo";
        HashMap map = new HashMap();
        map.put("produto", produto);
        map.put("ativo", (short) 1);
        // Each caller item excludes its GradeCor through a numbered parameter, so no grade is
        // fetched twice.
        for (int i = 0; i < grades.size(); i++) {
            query = query + " and ";
            GradeItemRequisicao g = (GradeItemRequisicao) grades.get(i);
            query = query + " g <> :gradeCor" + i;
            map.put("gradeCor" + i, g.getGradeCor());
        }
        query = query + " order by g.indice";
        List aux = (List) executeHQL(map, query);
        // Final order: the fetched grades by indice, then the caller's items in their own order.
        aux.addAll(grades);
        return aux;
    }
}
