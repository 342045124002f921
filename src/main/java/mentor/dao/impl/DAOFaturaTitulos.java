/*
 * Gathers data for client billing from own-issued invoice items dated up to a given day. Only
 * items whose invoice has no billing link and whose fiscal model has gerarFinanceiro 2 are
 * included. getClientesFatura lists the clients with such items. getDadosFatCliente sums item
 * values per invoice, managerial account, representative and commission, returning maps keyed by
 * the HQL aliases with ids swapped for loaded entities.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.FaturaTitulos;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOFaturaTitulos extends BaseDAO {

	@Override
	public Class getVOClass() {
		return FaturaTitulos.class;
	}

	public List getDadosFatCliente(Cliente cliente, Date dataFatura) throws ExceptionDatabase {
		// "f is null" keeps only invoices without a billing link. The left joins to shipment and
		// order let invoices without an order appear, with null rep and percComissao.
		Query q = CoreBdUtil.getInstance().getSession().createQuery(
				"select  n.identificador as idNotaPropria, p.representante.identificador as rep, p.percComissao as percComissao, i.planoContaGerencial.identificador as idPcGerencial, sum(i.itemNotaLivroFiscal.valorTotal) as valorTotal from ItemNotaFiscalPropria i inner join i.notaFiscalPropria n left join n.faturaTitulosNF f left join n.expedicao e left join e.pedido p where n.unidadeFatCliente.cliente = :cliente and n.dataEmissaoNota <=:dataFatura and f is null  and i.modeloFiscal.gerarFinanceiro=:tipoFinanceiro group by  i.planoContaGerencial.identificador, p.representante.identificador, p.percComissao, n.identificador");
		q.setEntity("cliente", cliente);
		q.setDate("dataFatura", dataFatura);
		q.setShort("tipoFinanceiro", (short) 2);
		// Each row becomes a map keyed by the select aliases, such as idNotaPropria, rep and
		// valorTotal.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List l = q.list();
		for (Object o : l) {
			HashMap h = (HashMap) o;
			// Adds the account entity under "planoConta" while keeping its id under idPcGerencial;
			// this costs one lookup per row.
			h.put("planoConta", DAOFactory.getInstance().getPlanoContaGerencialDAO().findByPrimaryKey(h.get("idPcGerencial")));
			// rep is overwritten in place: the id becomes a representative entity, or stays null
			// when the invoice has no order or representative.
			if (h.get("rep") != null)
				h.put("rep", DAOFactory.getInstance().getRepresentanteDAO().findByPrimaryKey(h.get("rep")));
		}
		return l;
	}

	public List getClientesFatura(Date dataFatura) throws ExceptionDatabase {
		// Applies the same date, unbilled and gerarFinanceiro filters across all clients, listing
		// each client once.
		Query q = CoreBdUtil.getInstance().getSession().createQuery("select distinct n.unidadeFatCliente.cliente from ItemNotaFiscalPropria i inner join i.notaFiscalPropria n left join n.faturaTitulosNF f where  n.dataEmissaoNota <=:dataFatura and f is null  and i.modeloFiscal.gerarFinanceiro=:tipoFinanceiro");
		q.setDate("dataFatura", dataFatura);
		q.setShort("tipoFinanceiro", (short) 2);
		List l = q.list();
		return l;
	}

}
