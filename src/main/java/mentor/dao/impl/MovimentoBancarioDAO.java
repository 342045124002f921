/*
 * Serves MovimentoBancario entities through BaseDAO. It links or unlinks bank movements and
 * accounting lots with native SQL updates and lists movements in a date range for the logged
 * company's group. findMovimentoPorPeriodo returns only movements still eligible for accounting;
 * findMovimentoPeriodoPaginado pages through movements regardless of lot.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MovimentoBancario;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;

public class MovimentoBancarioDAO extends BaseDAO {

	@Override
	public Class getVOClass() {
		return MovimentoBancario.class;
	}

	/**
	 * A native SQL update bypasses the entity, so a MovimentoBancario already loaded in the
	 * session keeps its old lot until it is reloaded. Both ids are unboxed by setLong and must not
	 * be null.
	 */
	public void updateLoteInMovimentoBancario(Long idLote, Long idMovimento) {
		Session s = CoreBdUtil.getInstance().getSession();

		SQLQuery q = s
				.createSQLQuery("update movimento_bancario p set id_lote_Contabil=:lote where p.id_movimento_bancario=:idMovimento");
		q.setLong("lote", idLote);
		q.setLong("idMovimento", idMovimento);
		q.executeUpdate();
	}

	/**
	 * Clears the lot link on every movement pointing at this lot. The lot must have a non-null
	 * identificador.
	 */
	public void deleteLoteInMovimentoBancario(LoteContabil lote) {
		Session s = CoreBdUtil.getInstance().getSession();
		SQLQuery q = s
				.createSQLQuery("update movimento_bancario p set id_lote_contabil = null where p.id_lote_contabil = :idLote");
		q.setLong("idLote", lote.getIdentificador());
		q.executeUpdate();
	}

	/**
	 * Reads dataInicial and dataFinal from the request. It keeps movements of the logged company's
	 * group with no lot yet, and naoContabilizarMov must be null or 0. The left joins with is null
	 * keep only movements that have no baixa forms and no value transfer.
	 */
	public List findMovimentoPorPeriodo(CoreRequestContext request) {

		Date dataInicial = (Date) request.getAttribute("dataInicial");
		Date dataFinal = (Date) request.getAttribute("dataFinal");

		Session s = CoreBdUtil.getInstance().getSession();
		String q = " select b from MovimentoBancario b " + " left join b.grupoDeBaixaFormas baixas "
				+ " left join b.transferenciaValor trans " + " where b.dataLancamento between :dataInicial and :dataFinal "
				+ " and b.loteContabil                         is null " + " and b.empresa.empresaDados.grupoEmpresa                 = :grupoEmpresa "
				+ " and baixas                                 is null " + " and trans                                  is null "
				+ " and (b.naoContabilizarMov is null or b.naoContabilizarMov = :nao)";
		Query query = s.createQuery(q);
		query.setDate("dataInicial", dataInicial);
		query.setDate("dataFinal", dataFinal);
		query.setEntity("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
		query.setShort("nao", (short) 0);
		return query.list();

	}

	/**
	 * Returns one page ordered by identificador, where i is the page size and first is the offset.
	 * Example: i 50 and first 100 return the 101st to 150th rows. Unlike findMovimentoPorPeriodo,
	 * it does not filter on lot or naoContabilizarMov.
	 */
	public List findMovimentoPeriodoPaginado(Date dataIn, Date dataFim, int i, Integer first) {
		Session s = CoreBdUtil.getInstance().getSession();
		String q = "select b from MovimentoBancario b left join b.grupoDeBaixaFormas bt "
				+ " left join b.transferenciaValor trans "
				+ " where b.dataLancamento between :dataInicial and :dataFinal "
				+ " and bt is null "
				+ " and b.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
				+ " and trans is null "
				+ " order by b.identificador";
		Query query = s.createQuery(q);
		query.setDate("dataInicial", dataIn);
		query.setDate("dataFinal", dataFim);
		query.setEntity("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
		query.setMaxResults(i);
		query.setFirstResult(first);
		return query.list();
	}

}
