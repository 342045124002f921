/*
 * Lists the grade colors of a product for a sales quotation item, leaving out the principal color
 * and any color the caller already holds. The HQL creates new GradeItemCotVendas wrappers from the
 * active colors and adds one inequality for each chosen item. The chosen items are appended after
 * the ordered results, and the list goes through Service.initialize before it is returned.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GradeItemCotVendas;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class GradeItemCotVendasDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GradeItemCotVendas.class;
    }

    public List findGradeItemCotVendasByProdutoExcAll(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Produto produto = (Produto) request.getAttribute("produto");
        List grades = (List) request.getAttribute("grades");
        try {
            if (produto == null) {
                return new ArrayList();
            }

            if (grades == null) {
                grades = new ArrayList();
            }

            // A null gradePrincipal counts as non-principal, so only colors with gradePrincipal =
            // 1 are dropped. For example, with no chosen items and active colors at indice 1, 2
            // and 3, none principal, all three come back in that order.
            String query = "select new com.touchcomp.basementor.model.vo.GradeItemCotVendas(g) from GradeCor g where g.produtoGrade.produto=:produto "
                    + "and (g.gradePrincipal is null or g.gradePrincipal <>1) "
                    + "and g.ativo = :ativo";
            HashMap map = new HashMap();
            map.put("produto", produto);
            map.put("ativo", (short) 1);
            // Each chosen item adds " and g <> :gradeCorN", with N its position in the list, and
            // binds that item's GradeCor under the same name.
            for (int i = 0; i < grades.size(); i++) {
                query = query + " and ";
                GradeItemCotVendas grade = (GradeItemCotVendas) grades.get(i);
                query = query + " g <> :gradeCor" + i;
                map.put("gradeCor" + i, grade.getGradeCor());
            }
            query = query + " order by g.indice";
            List aux = (List) executeHQL(map, query);
            if (aux != null) {
                aux.addAll(grades);
            }
            Service.initialize(DAOFactory.getInstance().getGradeItemCotVendasDAO(), aux, 1);
            return aux;
        } catch (ExceptionService ex) {
            throw new ExceptionService("Erro ao pesquisar as grades do Produto!");
        }
    }
}
