/*
 * Queries and updates the payroll movements tied to a period opening, and counts the period
 * closings for an INSS calculation. fecharFolhasPagamento runs a bulk HQL update directly in the
 * database, so entities already loaded in the session do not see the change.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CalculoInssEmpresa;
import com.touchcomp.basementor.model.vo.FechamentoPeriodo;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

public class DAOFechamentoPeriodo extends BaseDAO {

	@Override
	public Class getVOClass() {
		return FechamentoPeriodo.class;
	}

	public Double buscarValorLiquidoFolha(AberturaPeriodo abertura) {
		// coalesce counts a missing net salary as 0, but a sum over no rows is still null, so an
		// opening without movements returns null.
		String hql = " select sum(coalesce(mov.vrSalarioLiquido,0))  "
				+ "from MovimentoFolha mov  where mov.aberturaPeriodo = :abertura ";

		return (Double) CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("abertura", abertura).uniqueResult();
	}

	public Long buscarFolhasAbertas(AberturaPeriodo abertura) {
		// Sums item identifiers rather than counting them, so the value works only as a zero or
		// non-zero test: any open payroll item makes it positive.
		String hql = " select sum(item.identificador) from ItemMovimentoFolha item  "
				+ "where  item.movimentoFolha.aberturaPeriodo = :abertura  "
				+ "and  item.movimentoFolha.finalizado = :nao ";

		Long retValue = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).
				setEntity("abertura", abertura).setShort("nao", (short)0).uniqueResult();

		// A null sum, meaning no open items, is returned as 0.
		return (retValue == null || retValue < 0) ? 0 : retValue;
	}

	public void fecharFolhasPagamento(AberturaPeriodo abertura) {
		// Only movements still at finalizado 0 are changed; the update count is discarded.
		String hql = " update MovimentoFolha mov  set mov.finalizado = :sim  "
				+ "where mov.finalizado = :nao and mov.aberturaPeriodo = :abertura ";

		CoreBdUtil.getInstance().getSession().createQuery(hql).setShort("sim", (short)1).setShort("nao", (short)0)
		.setEntity("abertura", abertura).executeUpdate();
	}

	public Long existeFechamentoParaAbertura(CalculoInssEmpresa calculoInss) {
		// Returns the number of closings for that INSS calculation, which is 0 when there are
		// none.
		String query = "select count(f.identificador) from FechamentoPeriodo f "
				+ "where f.calculoInss.identificador = :idCalculoInss";

		return (Long) CoreBdUtil.getInstance().getSession().createQuery(query)
				.setLong("idCalculoInss", calculoInss.getIdentificador())
				.uniqueResult();
	}
}
