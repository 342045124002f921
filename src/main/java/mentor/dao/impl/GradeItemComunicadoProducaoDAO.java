/*
 * Builds the grade-color items offered for a product in a production notice. Both lookups first
 * ask GradeCorUtilities for the product's principal grade color and wrap it as an item when it
 * exists. Otherwise the first method lists every active color of the product ordered by indice.
 * The second keeps the caller's chosen items and adds the product's other active colors, excluding
 * each chosen color through a generated parameter. Items are created in HQL with the
 * GradeItemComunicadoProducao(GradeCor) constructor, so each is a new wrapper around a GradeCor.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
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

public class GradeItemComunicadoProducaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GradeItemComunicadoProducao.class;
    }

    public List findGradeItemComunicadoProducaoByProduto(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        Produto produto = (Produto) request.getAttribute("produto");
        // A product with a principal color skips the query and gets only that color.
        // getGradePrincipal returns null, not an empty list, when there is no principal color.
        List lista = getGradePrincipal(produto);
        if (lista != null){
            return lista;
        }
        Session session = CoreBdUtil.getInstance().getSession();
        Query query = session.createQuery("select new GradeItemComunicadoProducao(g) from GradeCor g "
                + "where g.produtoGrade.produto=:prod "
                + "and g.ativo = :ativo "
                + "order by g.indice");
        query.setEntity("prod", produto);
        query.setShort("ativo", (short) 1);
        return query.list();
    }

    public List findGradeItemComunicadoProducaoByProdutoExc(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Produto produto = (Produto) request.getAttribute("produto");
        List grades = (List) request.getAttribute("grades");
        // With no product there is nothing to query, so an empty list is returned. A missing
        // grades attribute is treated as an empty set of chosen items.
        if (produto == null) {
            return new ArrayList();
        }

        if (grades == null) {
            grades = new ArrayList();
        }
        // If the caller already holds the principal color (gradePrincipal = 1), that item alone is
        // returned and the other chosen items are dropped.
        for (Object obj : grades) {
            GradeItemComunicadoProducao grade = (GradeItemComunicadoProducao) obj;
            if ((grade.getGradeCor().getGradePrincipal() != null) && (grade.getGradeCor().getGradePrincipal() == 1)) {
                List lista = new ArrayList();
                lista.add(grade);
                return lista;
            }
        }

        // When the product has a principal color, it is appended to the caller's own list unless
        // an item there already has an equal GradeCor. That list is changed in place and returned.
        List lista = getGradePrincipal(produto);
        if ((lista != null) && (!lista.isEmpty())) {
            for (Object obj : lista) {
                GradeItemComunicadoProducao item = (GradeItemComunicadoProducao) obj;
                boolean achou = false;
                for (Object oc : grades) {
                    GradeItemComunicadoProducao aux = (GradeItemComunicadoProducao) oc;
                    if (aux.getGradeCor().equals(item.getGradeCor())) {
                        achou = true;
                        break;
                    }
                }
                if (!achou) {
                    grades.add(obj);
                }
            }
            return grades;
        }

        String query = "select new GradeItemComunicadoProducao(g) from GradeCor g where g.produtoGrade.produto=:produto  and g.ativo = :ativo";
        HashMap map = new HashMap();
        map.put("produto", produto);
        map.put("ativo", (short) 1);
        // Each chosen item adds one inequality. For example, two items produce " and g <>
        // :gradeCor0 and g <> :gradeCor1" with matching map entries. An empty list leaves only the
        // product and active filters.
        for (int i = 0; i < grades.size(); i++) {
            query = query + " and ";
            GradeItemComunicadoProducao grade = (GradeItemComunicadoProducao) grades.get(i);
            query = query + " g <> :gradeCor" + i;
            map.put("gradeCor" + i, grade.getGradeCor());
        }
        query = query + " order by g.indice";
        List aux = (List) executeHQL(map, query);
        // The chosen items go after the queried colors, so the result lists the remaining colors
        // in indice order, followed by the caller's items.
        aux.addAll(grades);
        return aux;
    }

    private List getGradePrincipal(Produto prod) throws ExceptionDatabase, ExceptionService {
        GradeCor gradeCor = GradeCorUtilities.findGradeCorPrincipal(prod);
        if (gradeCor != null) {
            List lista = new ArrayList();
            GradeItemComunicadoProducao item = new GradeItemComunicadoProducao(gradeCor);
            lista.add(item);
            return lista;
        }
        return null;
    }
}
