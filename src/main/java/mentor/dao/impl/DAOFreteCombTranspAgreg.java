/*
 * Lists the combined freight entries of an aggregated carrier that were launched within a date
 * range and are not yet tied to a freight payment.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.FreteCombTranspAgreg;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;

public class DAOFreteCombTranspAgreg extends BaseDAO {

	@Override
	public Class getVOClass() {
	    return FreteCombTranspAgreg.class;
	}

	public List<FreteCombTranspAgreg> findFreteCombinadoPagtoTranspAgregadoDataCte(Date dataInicial, Date dataFinal, TransportadorAgregado transportadorAgregado) {
		// between includes both end dates. "f is null" keeps unpaid entries; the left joins to cte
		// and rps do not filter, and distinct drops duplicate rows.
		Query q = CoreBdUtil.getInstance().getSession().
				createQuery("select distinct c from FreteCombTranspAgreg c left join c.freteCombPagtoAgregado f left join c.cte ct left join c.rps rp " +
						"where c.dataLancamento between :dataInicial and :dataFinal and " +
						"c.transportadorAgregado = :transportador and f is null");

		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setEntity("transportador", transportadorAgregado);
		
		return q.list();
	}

}
