/*
 * Builds the colour/size grade entries of a product as GradeItemNotaFiscalPropria items, each
 * wrapping one GradeCor. Both public methods read the product from the CoreRequestContext and try
 * the product's principal grade first, through getGradePrincipal. Only when there is none do they
 * run HQL over the product's active (ativo = 1) GradeCor rows, ordered by indice.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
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

public class DAOGradeItemNotaFiscalPropria extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GradeItemNotaFiscalPropria.class;
    }

    public List findGradeItemEstNotaByProduto(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        Produto p = (Produto) request.getAttribute("produto");
        List l = getGradePrincipal(p);
        if (l != null) {
            return l;
        }
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select new GradeItemNotaFiscalPropria(g) from GradeCor g where g.produtoGrade.produto=:prod and g.ativo = :ativo order by g.indice");
        q.setEntity("prod", p);
        q.setShort("ativo", (short) 1);
        return q.list();
    }

    /**
     * Returns null, not an empty list, when the product has no principal GradeCor; callers test
     * for null to fall back to the query.
     */
    private List getGradePrincipal(Produto prod) throws ExceptionDatabase, ExceptionService {
        GradeCor gc = GradeCorUtilities.findGradeCorPrincipal(prod);
        if (gc != null) {
            List l = new ArrayList();
            GradeItemNotaFiscalPropria gi = new GradeItemNotaFiscalPropria(gc);
            l.add(gi);
            return l;
        }
        return null;
    }

    /**
     * Completes a caller's "grades" list. It returns the first entry whose GradeCor has
     * gradePrincipal = 1; otherwise it adds the product's principal grade; otherwise it loads the
     * remaining active grades. A null product gives an empty list, and a null list is treated as
     * empty.
     */
    public List findGradeItemEstNotaByProdutoExc(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Produto produto = (Produto) request.getAttribute("produto");
        List grades = (List) request.getAttribute("grades");
        if (produto == null) {
            return new ArrayList();
        }
        if (grades == null) {
            grades = new ArrayList();
        }
        for (Object o : grades) {
            GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) o;
            // gradePrincipal is a Short, so the null check must come first; comparing null with 1
            // would throw on unboxing.
            if (g.getGradeCor().getGradePrincipal() != null && g.getGradeCor().getGradePrincipal() == 1) {
                List l = new ArrayList();
                l.add(g);
                return l;
            }
        }
        //Realiza a busca da grade principal para as grades realizadas a baixo.
        List l = getGradePrincipal(produto);
        // The principal grade is added to the caller's own list, which is changed in place, unless
        // an entry with an equal GradeCor is already present.
        if (l != null && !l.isEmpty()) {
            for (Object o : l) {
                GradeItemNotaFiscalPropria gi = (GradeItemNotaFiscalPropria) o;
                boolean achou = false;
                for (Object oc : grades) {
                    GradeItemNotaFiscalPropria aux = (GradeItemNotaFiscalPropria) oc;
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
        String query = "select new GradeItemNotaFiscalPropria(g) from GradeCor g where g.produtoGrade.produto=:produto  and g.ativo = :ativo";
        HashMap map = new HashMap();
        map.put("produto", produto);
        map.put("ativo", (short) 1);
        // Each chosen grade adds one exclusion. For two grades the HQL gains " and g <> :gradeCor0
        // and g <> :gradeCor1", so only unchosen grades come back.
        for (int i = 0; i < grades.size(); i++) {
            query += " and ";
            GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) grades.get(i);
            query += " g <> :gradeCor" + i;
            map.put("gradeCor" + i, g.getGradeCor());
        }
        query += " order by g.indice";
        List aux = (List) executeHQL(map, query);
        // The result holds the queried rows first, in indice order, followed by the caller's
        // grades.
        aux.addAll(grades);
        return aux;
    }
}
