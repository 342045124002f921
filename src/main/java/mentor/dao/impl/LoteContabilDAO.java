/*
 * Looks up accounting lots (LoteContabil) by number within the logged company's group and lists
 * lots used by Lancamento rows in a date range. It also hands out the next lot to use. Most
 * lookups wrap HibernateException in ExceptionService or ExceptionDatabase after logging it. Lots
 * that do not exist yet come from newLoteContabil as unsaved objects stamped with the logged
 * company; saving them is left to the caller.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LoteContabil;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class LoteContabilDAO extends BaseDAO {

	/**
	 * The shared logger records each HibernateException with its stack trace before it is
	 * rewrapped.
	 */
	private static Logger logger = Logger.getLogger(LoteContabil.class);

	/**
	 * Finds the lot with this number in emp's company group. It throws ExceptionService when the
	 * lot's year is closed by a BloqueioContabil. emp must have empresaDados and grupoEmpresa set.
	 */
	public Object findLoteValidaEncerramento(Long nrLote, Empresa emp) throws ExceptionService {
		try {
			Session s = null;
			Criteria crit = null;
			s = CoreBdUtil.getInstance().getSession();
			crit = s.createCriteria(getVOClass());

			// The alias chain empresa, empresaDados, grupoEmpresa lets the criteria restrict by
			// group id, so lot numbers are scoped to the company group.
			crit.createAlias("empresa", "e");
			crit.createAlias("e.empresaDados", "d");
			crit.createAlias("d.grupoEmpresa", "g");

			crit.add(Restrictions.eq("numeroLote", nrLote));
			crit.add(Restrictions.eq("g.identificador", emp.getEmpresaDados().getGrupoEmpresa().getIdentificador()));

			List list = crit.list();
			Iterator it = list.iterator();
			if (!it.hasNext())
				return null;

			// Only the first match is used when several lots share the number.
			LoteContabil lote = (LoteContabil) it.next();
			if (isBlockLote(lote)) {
				throw new ExceptionService("O Lote Contábil pertence a um período já encerrado!");
			}

			return lote;

		} catch (HibernateException e) {
			logger.error(e.getMessage(), e);
			throw new ExceptionService(e.getMessage(), e);
		}
	}

	/**
	 * Returns Object[] rows of lot id, dataLote and indicador for lots that have at least one
	 * Lancamento dated in the inclusive range. The group by collapses the many Lancamento rows of
	 * one lot into one row.
	 */
	public List getDadosLoteArquivoSped(Date dataIn, Date dataFim) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("select distinct p.loteContabil.identificador,p.loteContabil.dataLote,p.loteContabil.indicador  from Lancamento p where p.loteContabil.dataLote between :dataIn and :dataFim  group by p.loteContabil.identificador,p.loteContabil.dataLote,p.loteContabil.indicador ");
		// Named parameters make the binding order irrelevant; setDate drops the time part.
		q.setDate("dataFim", dataFim);
		q.setDate("dataIn", dataIn);
		return q.list();

	}

	public List getNumLoteArquivoSped(Date dataIn, Date dataFim) {
		Session s = CoreBdUtil.getInstance().getSession();
		// Ids only: distinct returns each lot with a Lancamento in the range once.
		Query q = s.createQuery("select distinct p.loteContabil.identificador from Lancamento p where p.loteContabil.dataLote between :dataIn and :dataFim");
		q.setDate("dataFim", dataFim);
		q.setDate("dataIn", dataIn);
		return q.list();

	}

	@Override
	public Class getVOClass() {
		return LoteContabil.class;
	}

	/**
	 * Same lookup as findLoteValidaEncerramento, minus the closed-year check. The group is
	 * compared as an entity, and errors surface as ExceptionDatabase.
	 */
	public LoteContabil findLote(Long nrLote, Empresa emp) throws ExceptionDatabase {
		try {
			Session s = null;
			Criteria crit = null;
			s = CoreBdUtil.getInstance().getSession();
			crit = s.createCriteria(getVOClass());
			Criteria alias = crit.createAlias("empresa", "e");
			// createAlias returns the same Criteria, so restrictions added through alias land on
			// crit.
			alias = crit.createAlias("e.empresaDados", "ed");
			alias.add(Restrictions.eq("numeroLote", nrLote));
			alias.add(Restrictions.eq("ed.grupoEmpresa", emp.getEmpresaDados().getGrupoEmpresa()));
			List list = crit.list();
			Iterator it = list.iterator();
			if (!it.hasNext())
				return null;
			return (LoteContabil) it.next();

		} catch (HibernateException e) {
			logger.error(e.getMessage(), e);
			throw new ExceptionDatabase(e.getMessage(), e);
		}
	}

	/**
	 * Takes the highest-numbered lot. If its saldo is not zero, that lot is returned for reuse;
	 * otherwise a new lot numbered one higher is built. Example: lot 41 with saldo 0 gives a new
	 * lot 42, while lot 41 with saldo 15 returns lot 41 itself. With no numbered lots, a new lot 1
	 * is built.
	 */
	public Object findNextLote() throws ExceptionDatabase {
		try {
			Session s = null;
			Query q = null;
			s = CoreBdUtil.getInstance().getSession();
			q = s.createQuery("select c from LoteContabil c where c.numeroLote is not null order by c.numeroLote desc");
			// Limiting to one row keeps uniqueResult from throwing when many lots exist.
			q.setMaxResults(1);
			LoteContabil l = (LoteContabil) q.uniqueResult();
			Long nrLote = 1L;
			if (l != null) {
				if (l.getSaldo() != 0)
					return l;
				nrLote = l.getNumeroLote() + 1;
			}
			return newLoteContabil(nrLote);

		} catch (HibernateException e) {
			logger.error(e.getMessage(), e);
			throw new ExceptionDatabase(e.getMessage(), e);
		}
	}

	public Object findNextNewLote() throws ExceptionDatabase {
		// The new lot has no number yet; the caller must assign one.
		return newLoteContabil(null);
	}

	public Long findNextNewNrLote() throws ExceptionDatabase {
		try {
			Session s = null;
			Query q = null;
			s = CoreBdUtil.getInstance().getSession();
			// Yields the highest lot number plus one, for example 41 gives 42. On an empty table
			// the subquery is null, no row matches and the method falls back to 1.
			q = s.createQuery("select l.numeroLote+1 from LoteContabil l where  l.numeroLote =(select max(c.numeroLote) from LoteContabil c)");
			Long l = (Long) q.uniqueResult();
			if (l == null) {
				l = 1l;
			}
			return l;
		} catch (HibernateException e) {
			logger.error(e.getMessage(), e);
			throw new ExceptionDatabase(e.getMessage(), e);
		}
	}

	/**
	 * Same number as findNextNewNrLote, but wrapped in a new unsaved lot; an empty table gives lot
	 * 1.
	 */
	public Object findNextNewLoteWithoutEmpresa() throws ExceptionDatabase {
		try {
			Session s = null;
			Query q = null;
			s = CoreBdUtil.getInstance().getSession();
			q = s.createQuery("select l.numeroLote+1 from LoteContabil l where  l.numeroLote =(select max(c.numeroLote) from LoteContabil  c)");
			List list = q.list();
			Iterator it = list.iterator();
			if (!it.hasNext()) {
				LoteContabil l = newLoteContabil(1L);
				return l;
			}
			Long numLote = (Long) it.next();
			return newLoteContabil(numLote);
		} catch (HibernateException e) {
			logger.error(e.getMessage(), e);
			throw new ExceptionDatabase(e.getMessage(), e);
		}
	}

	/**
	 * Returns the saved lot with this number. If none exists, it returns an unsaved lot built by
	 * newLoteContabil with number 1, never null.
	 */
	public Object findLoteByNumLote(Long numeroLote) throws ExceptionDatabase {
		try {
			Session s = null;
			Query q = null;
			s = CoreBdUtil.getInstance().getSession();
			q = s.createQuery("from LoteContabil l where  l.numeroLote = :numeroLote");
			q.setLong("numeroLote", numeroLote);
			List list = q.list();
			Iterator it = list.iterator();
			if (!it.hasNext()) {
				LoteContabil l = newLoteContabil(1L);
				return l;
			}
			LoteContabil l = (LoteContabil) it.next();
			return l;
		} catch (HibernateException e) {
			logger.error(e.getMessage(), e);
			throw new ExceptionDatabase(e.getMessage(), e);
		}
	}

	/**
	 * Builds a new, unsaved lot stamped with the current time and the logged company, with
	 * indicador 0. numLote may be null.
	 */
	private LoteContabil newLoteContabil(Long numLote) {
		LoteContabil l = new LoteContabil();
		l.setDataCadastro(new Date());
		l.setEmpresa(StaticObjects.getLogedEmpresa());
		l.setNumeroLote(numLote);
		l.setIndicador(0);
		return l;
	}

	/**
	 * Counts BloqueioContabil rows for the lot's year and company group; any count above zero
	 * blocks the lot. Example: a count of 2 returns true. The lot needs dataLote and empresa with
	 * its group set.
	 */
	private boolean isBlockLote(LoteContabil l) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("select count(b) from BloqueioContabil b where :ano= b.ano and b.grupoEmpresa = :grupoEmpresa");
		q.setLong("ano", DateUtil.yearFromDate(l.getDataLote()));
		q.setEntity("grupoEmpresa", l.getEmpresa().getEmpresaDados().getGrupoEmpresa());
		Long i = (Long) q.uniqueResult();
		if ((i != null) && (i > 0)) {
			return true;
		}
		return false;
	}
}
