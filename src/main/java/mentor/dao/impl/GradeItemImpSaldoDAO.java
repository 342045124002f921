/*
 * Builds lists of GradeItemImpSaldo objects, each wrapping one GradeCor of a product. Both public
 * methods read the product from the request attribute "produto". Each first asks
 * GradeCorUtilities, through getGradePrincipal, for the product's principal grade, and that grade
 * takes over the result when it exists. Otherwise they fall back to HQL over the product's active
 * GradeCor rows (ativo = 1), ordered by indice. The Exc variant also reads the caller's current
 * items from "grades" and returns them merged with the other grades.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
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

public class GradeItemImpSaldoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GradeItemImpSaldo.class;
    }

    /**
     * Returns a one-element list with the principal grade when the product has one; otherwise it
     * returns every active grade of the product in indice order.
     */
    public List findGradeItemImpSaldoByProduto(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        Produto p = (Produto) request.getAttribute("produto");
        List l = getGradePrincipal(p);
        if (l != null) {
            return l;
        }
        // Runs the query on the current Hibernate session directly; the select-new expression
        // wraps each GradeCor row in a GradeItemImpSaldo.
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select new GradeItemImpSaldo(g) from GradeCor g where g.produtoGrade.produto=:prod and g.ativo = :ativo order by g.indice");
        q.setEntity("prod", p);
        q.setShort("ativo", (short) 1);
        return q.list();
    }

    @SuppressWarnings("unchecked")
    public List findGradeItemImpSaldoByProdutoExc(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Produto produto = (Produto) request.getAttribute("produto");
        List grades = (List) request.getAttribute("grades");
        if (produto == null) {
            return new ArrayList();
        }
        if (grades == null) {
            grades = new ArrayList();
        }
        // Stops at the first caller item flagged as principal (gradePrincipal equal to 1) and
        // returns a new list holding only that item; a null flag is skipped rather than unboxed.
        for (Object o : grades) {
            GradeItemImpSaldo g = (GradeItemImpSaldo) o;
            if (g.getGradeCor().getGradePrincipal() != null) {
                if (g.getGradeCor().getGradePrincipal() == 1) {
                    List l = new ArrayList();
                    l.add(g);
                    return l;
                }
            }
        }
        // Adds the principal wrapper only when no caller item has an equal GradeCor, so it never
        // appears twice; the caller's list is changed in place and returned.
        List l = getGradePrincipal(produto);
        if (l != null && !l.isEmpty()) {
            for (Object o : l) {
                GradeItemImpSaldo gi = (GradeItemImpSaldo) o;
                boolean achou = false;
                for (Object oc : grades) {
                    GradeItemImpSaldo aux = (GradeItemImpSaldo) oc;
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
        String query = "select new com.touchcomp.basementor.model.vo.GradeItemImpSaldo(g) from GradeCor g where g.produtoGrade.produto=:produto  and g.ativo = :ativo";
        HashMap map = new HashMap();
        map.put("produto", produto);
        map.put("ativo", (short) 1);
        // Adds one "g <> :gradeCorN" clause per caller item so grades already chosen are not
        // fetched again; for example, two items give the parameters gradeCor0 and gradeCor1.
        for (int i = 0; i < grades.size(); i++) {
            query = query + " and ";
            GradeItemImpSaldo g = (GradeItemImpSaldo) grades.get(i);
            query = query + " g <> :gradeCor" + i;
            map.put("gradeCor" + i, g.getGradeCor());
        }
        query = query + " order by g.indice";
        List aux = (List) executeHQL(map, query);
        // The query results in indice order come first, followed by the caller's items in their
        // own order.
        aux.addAll(grades);
        return aux;
    }

    /**
     * Returns null, not an empty list, when the product has no principal grade, and both callers
     * test for that null.
     */
    private List getGradePrincipal(Produto prod) throws ExceptionDatabase, ExceptionService {
        GradeCor gc = GradeCorUtilities.findGradeCorPrincipal(prod);
        if (gc != null) {
            List l = new ArrayList();
            GradeItemImpSaldo gi = new GradeItemImpSaldo(gc);
            l.add(gi);
            return l;
        }
        return null;
    }
}
