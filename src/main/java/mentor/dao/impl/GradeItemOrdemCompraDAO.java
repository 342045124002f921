/*
 * Supplies the GradeItemOrdemCompra choices for a product, given the items the caller has already
 * picked. findGradeItemOrdemCompraByProdutoExc reads "produto" and "grades" from the request and
 * prefers a principal grade. Without one, it queries the product's remaining active GradeCor rows.
 * getGradePrincipal wraps the principal GradeCor that GradeCorUtilities returns.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.utilities.gradecor.GradeCorUtilities;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class GradeItemOrdemCompraDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GradeItemOrdemCompra.class;
    }

    @SuppressWarnings("unchecked")
    public List findGradeItemOrdemCompraByProdutoExc(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Produto produto = (Produto) request.getAttribute("produto");
        List grades = (List) request.getAttribute("grades");
        if (produto == null) {
            return new ArrayList();
        }
        if (grades == null) {
            grades = new ArrayList();
        }
        // A caller item already marked principal (gradePrincipal 1) is returned alone, and the
        // other caller items are dropped.
        for (Object o : grades) {
            GradeItemOrdemCompra g = (GradeItemOrdemCompra) o;
            if (g.getGradeCor().getGradePrincipal() != null) {
                if (g.getGradeCor().getGradePrincipal() == 1) {
                    List l = new ArrayList();
                    l.add(g);
                    return l;
                }
            }
        }
        // When the product has a principal grade, it is appended to the caller list unless an item
        // with an equal GradeCor is already there, and no query runs.
        List l = getGradePrincipal(produto);
        if (l != null && !l.isEmpty()) {
            for (Object o : l) {
                GradeItemOrdemCompra gi = (GradeItemOrdemCompra) o;
                boolean achou = false;
                for (Object oc : grades) {
                    GradeItemOrdemCompra aux = (GradeItemOrdemCompra) oc;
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
        String query = "select new com.touchcomp.basementor.model.vo.GradeItemOrdemCompra(g) from GradeCor g where g.produtoGrade.produto=:produto"
                + "  and g.ativo = :ativo";
        HashMap map = new HashMap();
        map.put("produto", produto);
        map.put("ativo", (short) 1);
        // For three caller items, the HQL gets three "and g <> :gradeCorN" clauses with keys
        // gradeCor0 to gradeCor2, each bound to that item's GradeCor.
        for (int i = 0; i < grades.size(); i++) {
            query = query + " and ";
            GradeItemOrdemCompra g = (GradeItemOrdemCompra) grades.get(i);
            query = query + " g <> :gradeCor" + i;
            map.put("gradeCor" + i, g.getGradeCor());
        }
        query = query + " order by g.indice";
        List aux = (List) executeHQL(map, query);
        // The caller's items go after the fetched grades.
        aux.addAll(grades);
        return aux;
    }

    /**
     * Returns null, not an empty list, when there is no principal grade.
     */
    private List getGradePrincipal(Produto prod) throws ExceptionDatabase, ExceptionService {
        GradeCor gc = GradeCorUtilities.findGradeCorPrincipal(prod);
        if (gc != null) {
            List l = new ArrayList();
            GradeItemOrdemCompra gi = new GradeItemOrdemCompra(gc);
            l.add(gi);
            return l;
        }
        return null;
    }
}
