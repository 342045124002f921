/*
 * Builds a Hibernate Criteria from a BI model-class description and runs it for export.
 * getCriteria roots the query at the model's class under the alias "aux_0", then adds selected
 * attributes as projections, then orderings, then nested and/or condition trees. Each dotted
 * attribute path becomes a chain of joined aliases. The aliasesCriados list is shared by the three
 * steps, so a path that was joined once is reused rather than joined again. Results are capped at
 * 10000 rows starting from the first row.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CheckNodeBI;
import com.touchcomp.basementor.model.vo.ClasseModeloBI;
import com.touchcomp.basementor.model.vo.OrderNodeBI;
import com.touchcomp.basementor.model.vo.WhereNodeBI;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.finder.queryfieldfinder.finderrestrictions.FinderRestrictionsFactory;
import mentorcore.finder.queryfieldfinder.finderrestrictions.OpFinder;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Junction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class DAOExportacaoImportacaoDados extends BaseDAO {

	/**
	 * This list is cleared each time a new criteria is built. An alias
	 * already in it is not created again.
	 */
	private List aliasesCriados = new ArrayList();

	@Override
	public Class getVOClass() {
		return null;
	}

	/**
	 * position stays 0, so every call returns the same first page of at most 10000 rows.
	 */
	public List exportarDadosXml(BusinessIntelligence b) throws ClassNotFoundException {
		Criteria c = getCriteria(b.getBusinessIntelligenceObjetos().getClasseModeloBI());
		int position = 0;
		final int MAX_RESULTS = 10000;
		c.setMaxResults(MAX_RESULTS);
		c.setFirstResult(position);
		return c.list();
	}

	private Criteria getCriteria(ClasseModeloBI classeModeloBI) throws ClassNotFoundException {
		Session s = CoreBdUtil.getInstance().getSession();
		Criteria c = s.createCriteria(classeModeloBI.getClasse(), "aux_0");
		aliasesCriados.clear();
		// A null distinct flag counts as off. When the flag is 1, duplicates are removed both
		// here, by the root-entity transformer, and by the distinct projection set in
		// addFieldsSelection.
		if (classeModeloBI.getBusinessIntelligenceObjetos().getUsarDistinct() != null && classeModeloBI.getBusinessIntelligenceObjetos().getUsarDistinct() == 1) {
			c.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
		}
		// Order matters. Selection runs first and creates left joins; order and where steps reuse
		// those aliases. A path that first appears in ordering or conditions gets the default
		// inner join instead.
		addFieldsSelection(classeModeloBI, c);
		addOrder(classeModeloBI, c);
		addWhere(classeModeloBI, c);
		return c;
	}

	private void addFieldsSelection(ClasseModeloBI vo, Criteria crit) {
		ProjectionList p = Projections.projectionList();
		for (CheckNodeBI c : vo.getNodosSelecao()) {
			StringTokenizer sk = new StringTokenizer(c.getFullPathAtributo(), ".");
			String lastToken = "aux_0";
			while (sk.hasMoreTokens()) {
				String token = sk.nextToken();
				// Alias derivation: for the path "cliente.endereco", the first alias is "aux_0"
				// followed by abs(hashCode of "cliente"). The second alias appends abs(hashCode of
				// "endereco") to that first alias. The same path therefore always yields the same
				// alias names in all three steps.
				String alias = lastToken + Math.abs(token.hashCode());
				if (!aliasesCriados.contains(alias)) {
					// Left joins keep root rows whose associations along the path are null.
					crit.createAlias(lastToken + "." + token, alias, Criteria.LEFT_JOIN);
					System.out.println(lastToken + "." + token + "-->alias:" + alias);
					aliasesCriados.add(alias);
				}
				lastToken = alias;
			}
			// The projection takes the last alias plus the attribute name; with an empty path it
			// stays on "aux_0".
			p.add(Projections.property(lastToken + "." + c.getAtributo()));

		}
		if (vo.getBusinessIntelligenceObjetos().getUsarDistinct() != null && vo.getBusinessIntelligenceObjetos().getUsarDistinct() == 1) {
			crit.setProjection(Projections.distinct(p));
		} else {
			crit.setProjection(p);
		}
	}

	private void addOrder(ClasseModeloBI vo, Criteria crit) {
		for (OrderNodeBI c : vo.getNodosOrdenacao()) {
			StringTokenizer sk = new StringTokenizer(c.getFullPathAtributo(), ".");
			String lastToken = "aux_0";
			while (sk.hasMoreTokens()) {
				String token = sk.nextToken();
				String alias = lastToken + Math.abs(token.hashCode());
				if (!aliasesCriados.contains(alias)) {
					crit.createAlias(lastToken + "." + token, alias);
					aliasesCriados.add(alias);
				}
				lastToken = alias;
			}
			// opcao 0 sorts ascending; any other value sorts descending.
			if (c.getOpcao() == (short) 0) {
				crit.addOrder(Order.asc(lastToken + "." + c.getAtributo()));
			} else {
				crit.addOrder(Order.desc(lastToken + "." + c.getAtributo()));
			}
		}
	}

	private void addWhere(ClasseModeloBI cl, Criteria crit) throws ClassNotFoundException {
		// Each top-level condition node becomes its own junction: opcao 1 gives an OR, anything
		// else an AND. Separate entries added to the criteria are combined with AND, and the
		// node's children fill its junction.
		for (WhereNodeBI c : cl.getNodosCondicao()) {
			Criterion criterion;
			Junction current = null;
			if (c.getOpcao() == (short) 1) {
				criterion = Restrictions.disjunction();
			} else {
				criterion = Restrictions.conjunction();
			}
			crit.add(criterion);
			addWhere(c.getFilhos(), (Junction) criterion, crit);
		}
	}

	private void addWhere(List<WhereNodeBI> list, Junction jun, Criteria crit) throws ClassNotFoundException {
		// criterion starts as the parent junction and is replaced by each nested junction created
		// in this loop. A leaf that follows a nested sibling is therefore added to that sibling's
		// junction.
		Criterion criterion = jun;
		for (WhereNodeBI c : list) {
			// opcao 99 marks a leaf condition on an attribute; other values open a nested junction
			if (c.getOpcao() != (short) 99) {
				if (c.getOpcao() == (short) 1) {
					criterion = Restrictions.disjunction();
				} else {
					criterion = Restrictions.conjunction();
				}
				jun.add(criterion);
			} else {
				StringTokenizer sk = new StringTokenizer(c.getFullPathAtributo(), ".");
				String lastToken = "aux_0";
				while (sk.hasMoreTokens()) {
					String token = sk.nextToken();
					String alias = lastToken + Math.abs(token.hashCode());
					if (!aliasesCriados.contains(alias)) {
						crit.createAlias(lastToken + "." + token, alias);
						aliasesCriados.add(alias);
					}
					lastToken = alias;
				}

				// The stored class name picks the OpFinder that converts the string parameters
				// into native values. An unknown name throws ClassNotFoundException, which
				// propagates out of exportarDadosXml.
				Class classe = Class.forName(c.getClasse());
				OpFinder op = FinderRestrictionsFactory.getRestrictions(classe);
				Object param1 = null;
				Object param2 = null;
				if (c.getParametro1() != null)
					param1 = op.convertStrNativeValue(c.getParametro1());
				if (c.getParametro2() != null)
					param2 = op.convertStrNativeValue(c.getParametro2());
				((Junction) criterion).add(GENERIC_DAO.getExpression(lastToken + "." + c.getAtributo(), param1, param2, c.getOperacao().intValue()));
			}
			// Children recurse into the current criterion, so a nested junction's children end up
			// inside it.
			if (!c.getFilhos().isEmpty())
				addWhere(c.getFilhos(), (Junction) criterion, crit);
		}
	}

	public Object executeQuery(String hql) {
		// Runs the given HQL and returns only the first row, or null when the result is empty.
		List l = CoreBdUtil.getInstance().getSession().createQuery(hql).list();
		if (l != null && !l.isEmpty()) {
			return l.get(0);
		} else {
			return null;
		}
	}

}
