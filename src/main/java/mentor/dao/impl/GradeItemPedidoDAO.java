/*
 * Produces GradeItemPedido wrappers around a product's GradeCor rows.
 * findGradeItemPedidoByProdutoExcAll queries active non-principal grades that are not already in
 * the caller's list. The two methods that take a Produto call the GradeCor service by operation
 * name and wrap the single GradeCor it returns.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class GradeItemPedidoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GradeItemPedido.class;
    }

    @SuppressWarnings("unchecked")
    public List findGradeItemPedidoByProdutoExcAll(CoreRequestContext request) throws ExceptionService {
        Produto produto = (Produto) request.getAttribute("produto");
        List grades = (List) request.getAttribute("grades");
        if (produto == null) {
            return new ArrayList();
        }
        if (grades == null) {
            grades = new ArrayList();
        }
        String query = "select new GradeItemPedido(g) from GradeCor g where g.produtoGrade.produto=:produto and (g.gradePrincipal is null or g.gradePrincipal <>1)"
                + " and g.ativo = :ativo";
        HashMap map = new HashMap();
        map.put("produto", produto);
        map.put("ativo", (short) 1);
        for (int i = 0; i < grades.size(); i++) {
            query = query + " and ";
            GradeItemPedido g = (GradeItemPedido) grades.get(i);
            query = query + " g <> :gradeCor" + i;
            map.put("gradeCor" + i, g.getGradeCor());
        }
        query = query + " order by g.indice";
        List aux = (List) executeHQL(map, query);
        // The caller's items are appended after the query results only when executeHQL returned a
        // list; a null result is passed back as is.
        if (aux != null) {
            aux.addAll(grades);
        }
        return aux;
    }

    @SuppressWarnings("unchecked")
    public Object findGradePrincipalProduto(Produto p) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("produto", p);
        GradeCor gc = (GradeCor) CoreServiceFactory.getServiceGradeCor().execute(r, "findGradeCorPrincipal");
        if (gc != null) {
            return new GradeItemPedido(gc);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public Object findPrimeiraGradeProduto(Produto p) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("produto", p);
        GradeCor gc = (GradeCor) CoreServiceFactory.getServiceGradeCor().execute(r, "findPrimeiraGradeCor");
        if (gc != null) {
            return new GradeItemPedido(gc);
        }
        return null;
    }
}
