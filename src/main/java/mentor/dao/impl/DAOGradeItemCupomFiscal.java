/*
 * Supplies grade/color options for a coupon item, based on the product held in a request context.
 * One method lists the product's active non-principal grades, skips the ones already chosen, and
 * then appends the chosen ones. The other returns the active principal grade, or the product's
 * only active grade when no principal exists.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GradeItemCupomFiscal;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOGradeItemCupomFiscal extends BaseDAO {

	@Override
	public Class getVOClass() {
		return GradeItemCupomFiscal.class;
	}

	public List findGradeItemCupomFiscalByProdutoExcAll(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
		Produto produto = (Produto) request.getAttribute("produto");
		List grades = (List) request.getAttribute("grades");
		// A missing product yields an empty list; missing grades count as none chosen.
		if (produto == null)
			return new ArrayList();
		if (grades == null)
			grades = new ArrayList();
		String query = "select new com.touchcomp.basementor.model.vo.GradeItemCupomFiscal(g) from GradeCor g where g.produtoGrade.produto=:produto and (g.gradePrincipal is null or g.gradePrincipal <>1) and g.ativo = :ativo";
		HashMap map = new HashMap();
		map.put("produto", produto);
		map.put("ativo", (short) 1);
		// Adds one exclusion clause per chosen grade. For example, two chosen grades add "and g <>
		// :gradeCor0 and g <> :gradeCor1", with matching map entries.
		for (int i = 0; i < grades.size(); i++) {
			query += " and ";
			GradeItemCupomFiscal g = (GradeItemCupomFiscal) grades.get(i);
			query += " g <> :gradeCor" + i;
			map.put("gradeCor" + i, g.getGradeCor());
		}
		query += " order by g.indice";
		List aux = (List) executeHQL(map, query);
		// Chosen grades are appended after the list sorted by indice, so they are not sorted with
		// the rest.
		if (aux != null)
			aux.addAll(grades);
		return aux;
	}

	public Object findGradePrincipalProdutoCupom(CoreRequestContext request) {
		Session s = CoreBdUtil.getInstance().getSession();
		Produto codigo = (Produto) request.getAttribute("produto");
		Query q = s.createQuery("select new GradeItemCupomFiscal(g) from GradeCor g where g.gradePrincipal=:princ and g.produtoGrade.produto=:produto and g.ativo = :ativo");
		q.setEntity("produto", codigo);
		q.setShort("princ", (short) 1);
		q.setShort("ativo", (short) 1);
		// uniqueResult throws if the product has more than one active principal grade.
		GradeItemCupomFiscal g = (GradeItemCupomFiscal) q.uniqueResult();
		if (g == null) {
			// Fallback: the subquery counts the product's active grades and matches only when
			// exactly one exists. A product with several active grades and no principal therefore
			// yields null.
			q = s.createQuery("select new GradeItemCupomFiscal(g) from GradeCor g where g.produtoGrade.produto=:produto and g.ativo = :ativo and (select count(gi) from GradeCor gi where  gi.produtoGrade.produto=:produto and gi.ativo =:ativo)=1");
			q.setEntity("produto", codigo);
			q.setShort("ativo", (short) 1);
			g = (GradeItemCupomFiscal) q.uniqueResult();
		}
		return g;
	}

}
