/*
 * Builds grade entries of a product for purchase-order items as GradeItemOrdemCompra objects
 * wrapping GradeCor rows. The single public method takes the product and the grades already chosen
 * from the CoreRequestContext. It returns a chosen principal grade if present, else adds the
 * product's principal grade, else queries the remaining active grades.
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

public class DAOGradeItemOrdemCompra extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GradeItemOrdemCompra.class;
    }

    /**
     * A null product gives an empty list and a null "grades" attribute counts as empty. Every
     * entry in the list is cast to GradeItemOrdemCompra.
     */
    public List findGradeItemOrdemCompraByProdutoExc(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Produto produto = (Produto) request.getAttribute("produto");
        List grades = (List) request.getAttribute("grades");
        if (produto == null) {
            return new ArrayList();
        }
        if (grades == null) {
            grades = new ArrayList();
        }
        for (Object o : grades) {
            GradeItemOrdemCompra g = (GradeItemOrdemCompra) o;
            // gradePrincipal is a Short; the null test avoids an unboxing failure before the
            // comparison with 1.
            if (g.getGradeCor().getGradePrincipal() != null && g.getGradeCor().getGradePrincipal() == 1) {
                List l = new ArrayList();
                l.add(g);
                return l;
            }
        }
        //Realiza a busca da grade principal para as grades realizadas a baixo.
        List l = getGradePrincipal(produto);
        // getGradePrincipal yields null or exactly one item. That item joins the caller's list,
        // changed in place, unless an equal GradeCor is already present.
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
        String query = "select new com.touchcomp.basementor.model.vo.GradeItemOrdemCompra(g) from GradeCor g where g.produtoGrade.produto=:produto  and g.ativo = :ativo";
        HashMap map = new HashMap();
        map.put("produto", produto);
        map.put("ativo", (short) 1);
        // For three chosen grades the HQL gains three clauses, g <> :gradeCor0 to g <> :gradeCor2,
        // each bound to that entry's GradeCor.
        for (int i = 0; i < grades.size(); i++) {
            query += " and ";
            GradeItemOrdemCompra g = (GradeItemOrdemCompra) grades.get(i);
            query += " g <> :gradeCor" + i;
            map.put("gradeCor" + i, g.getGradeCor());
        }
        query += " order by g.indice";
        List aux = (List) executeHQL(map, query);
        // New grades come first, in indice order, then the caller's grades.
        aux.addAll(grades);
        return aux;
    }

    /**
     * Returns null when the product has no principal GradeCor; the caller tests for that before
     * querying.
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
