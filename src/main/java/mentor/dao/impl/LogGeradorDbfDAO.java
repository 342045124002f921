/*
 * Serves LogGeradorDbf entities through BaseDAO and adds two lookups of the newest log record.
 * Both run the same HQL and return the record with the highest identificador.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.LogGeradorDbf;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class LogGeradorDbfDAO extends BaseDAO {

	@Override
	public Class getVOClass() {
		return LogGeradorDbf.class;
	}

	public Object pesquisarUltimoLog(CoreRequestContext request) {
		Session s = null;
		Query q = null;
		s = CoreBdUtil.getInstance().getSession();
		// The subquery takes the highest identificador across the table, and the outer query
		// fetches that single row. On an empty table the subquery is null, nothing matches and the
		// result is null.
		q = s.createQuery("from LogGeradorDbf l where l.identificador = (select max(l2.identificador) from  LogGeradorDbf l2)");
		return (LogGeradorDbf) q.uniqueResult();
	}
	
	/**
	 * Same query as pesquisarUltimoLog, but typed to return LogGeradorDbf directly.
	 */
	public LogGeradorDbf buscarUltimaAcaoRealizadaLog(CoreRequestContext request){
		Session sessao = CoreBdUtil.getInstance().getSession();
		Query query = sessao.createQuery("from LogGeradorDbf l where l.identificador = (select max(l2.identificador) from LogGeradorDbf l2)");
		return (LogGeradorDbf) query.uniqueResult();
	}

}
