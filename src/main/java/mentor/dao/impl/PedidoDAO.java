/*
 * Data access for orders (Pedido), running Criteria, HQL and native SQL over the shared Hibernate
 * session from CoreBdUtil. Deleting an order first clears its LogPedido rows and then hands off to
 * BaseDAO. The report methods return lists of maps keyed by column aliases. The two maintenance
 * queries then run one extra query per order to attach its shipments, notes and counts. The
 * remaining methods compute quantity and value sums, recent unit prices and child sequence
 * numbers, and change an order's situation with a bulk update.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.RamoAtividade;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.RotaClientePedido;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.sql.JoinType;
import org.hibernate.transform.AliasToEntityMapResultTransformer;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

public class PedidoDAO extends BaseDAO {

	private static Logger logger = Logger.getLogger(PedidoDAO.class);


	@Override
	public Class getVOClass() {
		// BaseDAO uses this class for its generic operations, and findPedidoBloqueados uses it as
		// the Criteria root.
		return Pedido.class;
	}

	@Override
	public boolean delete(Object vo) throws ExceptionDatabase {
		Pedido p = (Pedido) vo;
		// A bulk HQL delete removes the log rows that point at this order before the order is
		// deleted through the base class, so no LogPedido row is left referencing it.
		deleteLogPedidos(p);
		return super.delete(vo);
	}

	@SuppressWarnings("rawtypes")
	public List findPedidoBloqueados(
			Short filtraData,
			Date dataInicial, 
			Date dataFinal, 
			Short filtrarCliente,
			Long idClienteInicial,
			Long idClienteFinal,
			Double valor,
			Short exibirCancelados,
			com.touchcomp.basementor.model.vo.Empresa empresa){

		Session s = null;
		s = CoreBdUtil.getInstance().getSession();


		Criteria c = s.createCriteria(getVOClass());
		// createAlias without a join type is an inner join, so an order with no representative,
		// liberation record or client complement is left out. Only the previous situation is a
		// left outer join, so its columns come back null when the order has none.
		c.createAlias("unidadeFatCliente", "u");
		c.createAlias("u.cliente", "c");
		c.createAlias("c.pessoa", "p");
		c.createAlias("p.complemento", "cc");
		c.createAlias("situacaoPedido", "s");
		c.createAlias("representante", "r");
		c.createAlias("r.pessoa", "pr");
		c.createAlias("liberacaoPedidoPed", "l");
		c.createAlias("situacaoPedAnt", "sAnt", JoinType.LEFT_OUTER_JOIN);

		if (filtraData != null && filtraData == 1) {
			// Hibernate's between is inclusive at both ends, so orders issued exactly on
			// dataInicial or dataFinal are included.
			c.add(Restrictions.between("dataEmissao", dataInicial, dataFinal));
		}


		if (filtrarCliente != null && filtrarCliente == 1) {
			c.add(Restrictions.between("c.identificador", idClienteInicial, idClienteFinal));			
		}			

		// With the flag at 1, the flag's own value is the match, so only orders whose current
		// situation has cancelarTitulos = 1 are listed, whatever their liberation. Otherwise only
		// situations with cancelarTitulos = 0 whose liberation still has liberado = 0 are listed.
		if (exibirCancelados != null && exibirCancelados == 1) {
			c.add(Restrictions.eq("s.cancelarTitulos", exibirCancelados)); 
		}else{
			c.add(Restrictions.eq("s.cancelarTitulos", (short) 0));
			c.add(Restrictions.eq("l.liberado", (short) 0));			
		}

		// Orders that already belong to a unificacaoPedido are excluded.
		c.add(Restrictions.isNull("unificacaoPedido"));		
		c.add(Restrictions.eq("empresa", empresa));

		
		// Each alias becomes a key in the result maps; callers read values by these exact strings.
		ProjectionList pl = Projections.projectionList();
		pl.add(Projections.alias(Projections.property("identificador"),"ID_PEDIDO"));
		pl.add(Projections.alias(Projections.property("nrPedidoCliente"),"NR_PEDIDO"));
		pl.add(Projections.alias(Projections.property("dataPrevisaoSaida"),"DATA_PREV"));
		pl.add(Projections.alias(Projections.property("dataEmissao"),"DATA_EMISSAO"));
		pl.add(Projections.alias(Projections.property("valorTotal"),"VALOR_TOTAL"));
		pl.add(Projections.alias(Projections.property("c.identificador"),"ID_CLIENTE"));
		pl.add(Projections.alias(Projections.property("cc.cnpj"),"CNPJ"));
		pl.add(Projections.alias(Projections.property("p.nome"),"CLIENTE"));
		pl.add(Projections.alias(Projections.property("observacaoSistema"),"OBSERVACAO"));
		pl.add(Projections.alias(Projections.property("pr.nome"),"REPRESENTANTE"));
		pl.add(Projections.alias(Projections.property("idPedidoMobile"),"ID_PEDIDO_MOBILE"));

		pl.add(Projections.alias(Projections.property("l.liberado"),"LIBERADO"));
		pl.add(Projections.alias(Projections.property("s.descricao"),"SITUACAO_PEDIDO_ATUAL"));
		pl.add(Projections.alias(Projections.property("sAnt.descricao"),"SITUACAO_PEDIDO_ANT"));
		pl.add(Projections.alias(Projections.property("s.nrOrdem"),"NR_ORDEM_SIT_PEDIDO_ATUAL"));
		pl.add(Projections.alias(Projections.property("sAnt.nrOrdem"),"NR_ORDEM_SIT_PEDIDO_ANT"));
		pl.add(Projections.alias(Projections.property("sAnt.identificador"),"ID_SIT_PEDIDO_ANT"));
		pl.add(Projections.alias(Projections.property("s.identificador"),"ID_SIT_PEDIDO_ATUAL"));
		pl.add(Projections.alias(Projections.property("l.dataLiberacaoTdItens"),"DATA_LIBERACAO"));


		c.setProjection(pl);
		// Turns each projected row into a Map from alias to value instead of an Object array.
		c.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return c.list();
	}

	private void deleteLogPedidos(Pedido p){
		// A bulk delete deletes the rows directly in the database without loading LogPedido
		// entities into the session.
		String hql = "delete from LogPedido l where l.pedido=:pedido";
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery(hql);
		q.setEntity("pedido", p);
		q.executeUpdate();
	}

	public Object findSitPedidosOld(Pedido pedido) throws ExceptionDatabase {
		// Reads the situation id as stored in the database rather than from the passed entity, so
		// any unsaved change on the object is ignored. The order must already have an identifier.
		// intValue narrows it, and an id above Integer.MAX_VALUE would wrap. Returns null when no
		// row matches; otherwise it loads the full SituacaoPedidos through its own DAO.
		Long id = pedido.getIdentificador();
		Integer idp = id.intValue();
		String q = "select s.id_situacao_pedidos from Pedido p  inner join situacao_pedidos s on(s.id_situacao_pedidos  = p.id_situacao_pedido) where p.id_pedido = :idPedido";
		Session s =  CoreBdUtil.getInstance().getSession();
		Query qu = s.createSQLQuery(q);
		qu.setInteger("idPedido", idp);
		Number i = (Number) qu.uniqueResult();
		if(i == null){
			return null;
		}
		return DAOFactory.getInstance().getSituacaoPedidosDAO().findByPrimaryKey(i.longValue());
	}

	@SuppressWarnings("rawtypes")
	public Double qtdeItensPedidosNaoFaturados(Produto produto, GradeCor gradeCor) {
		// Sums grade quantities of this product and colour over orders that have no shipment, or
		// whose shipment has no own note. The left joins keep orders without shipment or note.
		// coalesce turns an empty sum into 0.0, so the result is never null. Example: two open
		// items with 3 and 4 units, plus one invoiced item with 5, gives 7.0.
		Session s = CoreBdUtil.getInstance().getSession();
		String hql = "select coalesce(sum(g.quantidade),0d)"
				+ " from GradeItemPedido g "
				+ "inner join g.itemPedido i inner join i.pedido p"
				+ " left join p.expedicao e "
				+ " left join e.notaFiscalPropria n "
				+ " where (n is null or n.identificador is null) "
				+ " and i.produto = :produto and g.gradeCor = :gradeCor";
		Query q = s.createQuery(hql);
		q.setEntity("produto", produto);
		q.setEntity("gradeCor", gradeCor);
		return (Double) q.uniqueResult();

	}

	@SuppressWarnings("rawtypes")
	public Double qtdeItensPedidosNaoTransformadosEmCuponsOuNotasFiscais(Produto produto, Empresa empresa) {	
		Session s = CoreBdUtil.getInstance().getSession();
		// The right join keeps every order, including those with no pre-sale, and "c is null"
		// keeps only those with no coupon. The item filter in the where clause removes rows with
		// no matching item. coalesce gives 0 when nothing matches.
		String hql = 
				"select coalesce(sum(i.quantidadeTotal),0) from PreVendaCupomFiscal pv left join pv.cupomFiscal c right join pv.pedido p left join p.itensPedido i where       i.produto = :produto and  p.empresa = :empresa  and c is null" ;

		Query q = s.createQuery(hql);
		q.setEntity("produto", produto);
		q.setEntity("empresa", empresa);
		return (Double) q.uniqueResult();

	}
	@SuppressWarnings("unchecked")
	public Double findUltPrecoVendaProduto(Produto produto) {			
		Session s = CoreBdUtil.getInstance().getSession();
		// Looks for the item of this product that is on an order with the product's latest
		// emission date and that also has the product's highest item id. Both must hold on the
		// same row; otherwise no row is found and 0.0 is returned. setMaxResults(1) keeps
		// uniqueResult from failing if several rows qualify.
		Query q = s.createSQLQuery("select  i.valor_unitario from item_pedido i inner join pedido p on p.id_pedido=i.id_pedido where  i.id_produto=:id_produto" +
				" and p.data_emissao = (select max(estn.data_emissao) from pedido estn inner join item_pedido itn on itn.id_pedido=estn.id_pedido where itn.id_produto=i.id_produto)" +
				" and i.id_item_pedido = (select max(it.id_item_pedido) from item_pedido it where it.id_produto= i.id_produto)");
		q.setLong("id_produto", produto.getIdentificador());
		q.setMaxResults(1);
		Number f = (Number) q.uniqueResult();
		Double res = 0.0;
		if (f != null){
			res = f.doubleValue();
		}
		return res;
	}

	@SuppressWarnings("unchecked")
	public Double findUltPrecoVendaProdCliente(UnidadeFatCliente unidadeFatCliente, Produto produto) {			
		Session s = CoreBdUtil.getInstance().getSession();			
		// Same idea as the previous method, restricted to one client billing unit. The latest
		// emission date is taken within that unit, and the highest item id is taken within that
		// unit and that date. Example: two items of the product on the unit's latest date, with
		// ids 40 and 42, yield item 42's price. Returns 0.0 when the unit never bought the
		// product.
		Query q = s.createSQLQuery("select i.valor_unitario from item_pedido i "
				+ "inner join pedido p on p.id_pedido = i.id_pedido "
				+ "where i.id_produto=:id_produto "
				+ "and p.id_unidade_fat_cliente =:id_unidade_fat_cliente "
				+ "and p.data_emissao = (select max(estn.data_emissao) from pedido estn "
				+ "inner join item_pedido itn on itn.id_pedido=estn.id_pedido "
				+ "where itn.id_produto=i.id_produto and p.id_unidade_fat_cliente = estn.id_unidade_fat_cliente) "
				+ "and i.id_item_pedido = (select max(it.id_item_pedido) from item_pedido it "
				+ "inner join pedido pit on pit.id_pedido = it.id_pedido "
				+ "where it.id_produto= i.id_produto and pit.id_unidade_fat_cliente = p.id_unidade_fat_cliente "
				+ "and pit.data_emissao = p.data_emissao)");
		q.setLong("id_unidade_fat_cliente", unidadeFatCliente.getIdentificador());
		q.setLong("id_produto", produto.getIdentificador());
		Number f = (Number) q.uniqueResult();
		Double res = 0.0;
		if (f != null){
			res = f.doubleValue();
		}
		return res;
	}

	public Object getQtdProdutoPedido(Pedido pedido, Produto produto) {
		Session s = CoreBdUtil.getInstance().getSession();
		// sum over no rows gives null, so the result is null when the product is not in the order.
		// Otherwise its type is whatever Hibernate returns for the sum.
		Query q = s.createQuery("select sum(i.quantidadeTotal) from ItemPedido i where i.pedido=:pedido and i.produto=:produto");
		q.setEntity("pedido", pedido);
		q.setEntity("produto", produto);

		return q.uniqueResult();
	}

	public Double findValoresPrevGrSitPed(Date inicio, Date fim, Integer tipoData, Long id) {

		//tipoData: 0 = data de emissao, 1 = data de previsao de saida, 2 = data de emissao da NF-e
		String query = "select sum(ip.quantidade_total* (ip.valor_unitario+coalesce(tbp.valor_desc,0))) as valor_total "
				+ "from pedido p "
				+ "inner join unidade_fat_cliente      u on p.id_unidade_fat_cliente        = u.id_unidade_fat_cliente "
				+ "inner join item_pedido             ip on ip.id_pedido                    = p.id_pedido "
				+ "inner join situacao_pedidos       sit on sit.id_situacao_pedidos         = p.id_situacao_pedido "
				+ "inner join produto                 pr on pr.id_produto                   = ip.id_produto "
				+ "LEFT join expedicao                ex on ex.id_pedido                    = p.id_pedido "
				+ "LEFT join nota_propria             np on np.id_expedicao                 = ex.id_expedicao "
				+ "left join grupo_de_situacoes_grupo gs on gs.id_situacao_pedidos          = sit.id_situacao_pedidos "
				+ "left join grupo_de_situacoes     gsit on gsit.id_grupo_de_situacoes      = gs.id_grupo_de_situacoes "
				+ "left join tabela_desc_financ_prod tbp on tbp.id_tabela_desc_financ_prod  = ip.id_tab_desc_financ_prod "
				+ "WHERE ((:tipoData= 0 AND p.data_emissao        BETWEEN :dat1  AND :dat2)"
				+ "OR (:tipoData = 1 AND p.DATA_PREVISAO_SAIDA BETWEEN :dat1  AND :dat2)"
				+ "OR (:tipoData = 2 AND np.DATA_emissao       BETWEEN :dat1  AND :dat2))"
				+ " and (gsit.id_grupo_de_situacoes = :id)";
		Session s =  CoreBdUtil.getInstance().getSession();
		Query q = s.createSQLQuery(query);
		q.setDate("dat1", inicio);
		q.setInteger("tipoData", tipoData);
		q.setDate("dat2", fim);
		q.setLong("id", id);
		// When the sum is null, meaning no rows, 0.0 is returned.
		if(q.uniqueResult() != null){
			Number vari = (Number)q.uniqueResult();
			return vari.doubleValue();
		}else{
			return 0.0;
		}
	}


	public Integer findPedidoComissao(Long numeroNota) {
		// Returns the first order linked, through a shipment, to a note with this number, whatever
		// its series or company. An empty result makes get(0) throw IndexOutOfBoundsException. The
		// cast assumes the driver returns the id column as Integer.
		String query = "select  p.id_pedido from pedido p "
				+ "inner join expedicao ex on p.id_pedido = ex.id_pedido "
				+ "inner join nota_propria np on ex.id_expedicao = np.id_expedicao "
				+ "where np.numero_nota = :numeroNota";

		Session s =  CoreBdUtil.getInstance().getSession();
		Query q = s.createSQLQuery(query);
		q.setLong("numeroNota", numeroNota);
		Integer valorId = (Integer) q.list().get(0);
		return valorId;
	}
	
	@SuppressWarnings("rawtypes")
	public Double findTotalPedidosPorGrupoSituacao(GrupoDeSituacoes grupo, Long idPessoa){
		Session s = CoreBdUtil.getInstance().getSession();
		String hql = "select g.situacaoPedidos  from GrupoDeSituacoesGrupo g where g.grupoDeSituacoes = :grupo";
		Query q = s.createQuery(hql);
		q.setEntity("grupo", grupo);
		List situacoes = (List) q.list();
		if(situacoes != null && !situacoes.isEmpty()){
			hql = " select coalesce(sum(p.valorTotal),0) from Pedido p where p.unidadeFatCliente.cliente.pessoa.identificador = :idPessoa and (";
			int cont = 1;
			for(Object o: situacoes){
				SituacaoPedidos sit = (SituacaoPedidos) o;
				if(cont != situacoes.size()){
					hql += " p.situacaoPedido = :sit"+cont+" or";
				}else{
					hql += " p.situacaoPedido = :sit"+cont;
				}
				cont++;
			}

			hql+= ")";
			q = s.createQuery(hql);
			q.setLong("idPessoa", idPessoa);
			cont = 1;
			for(Object ob: situacoes){
				SituacaoPedidos sit = (SituacaoPedidos) ob;
				q.setEntity("sit"+cont, sit);
				cont++;
			}
			return (Double) q.uniqueResult();

		}else{
			return 0.0;
		}
	}




	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Object findManutencaoPed(Date dataInicial, Date dataFinal, SituacaoPedidos situacaoPedido, 
			Short tipoData, Empresa empresa, Representante representante, Short filtrarData, RamoAtividade ramoAtividadeInicial, RamoAtividade ramoAtividadeFinal) {
		Session s = CoreBdUtil.getInstance().getSession();
		// The inner joins drop orders whose client lacks a faturamento or whose order lacks a
		// liberation record. distinct removes duplicates that the joins can produce.
		String hql = "select distinct p.identificador as ID_PEDIDO, p.nrPedidoCliente as NR_PEDIDO," +
				" c.identificador as ID_CLIENTE, pes.nome as NOME_CLIENTE, p.dataPrevisaoSaida as DATA_PREV_SAIDA," +
				" p.situacaoPedido as SITUACAO_PEDIDO, l.liberado as LIBERADO " +
				" from Pedido p inner join p.unidadeFatCliente u" +
				" inner join u.cliente c" +
				" inner join c.faturamento f" +
				" inner join c.pessoa pes" +
				" inner join p.liberacaoPedidoPed l where p.situacaoPedido = :situacaoPedido" +
				" and p.empresa = :empresa and p.unificacaoPedido is null ";
		if (filtrarData != null && filtrarData == 1) {
			// tipoData 1 filters by emission date and any other value filters by expected
			// departure. A null tipoData with filtrarData 1 throws NullPointerException on
			// unboxing.
			if (tipoData == 1) {
				hql += " and p.dataEmissao between :dataInicial and :dataFinal";
			} else {
				hql += " and p.dataPrevisaoSaida between :dataInicial and :dataFinal";
			}
		}
		if (representante != null) {
			hql += " and p.representante = :representante";
		}
		// The range is applied only when both bounds are given; one bound alone is ignored.
		if(ramoAtividadeInicial != null && ramoAtividadeFinal !=null){
			hql+= " and f.ramoAtividade between :ramoAtividadeInicial and :ramoAtividadeFinal";
		}
		Query q = s.createQuery(hql);
		// Each parameter is bound under the same condition that added it to the HQL. These must
		// stay in step, because Hibernate rejects binding a name the query does not contain.
		if (filtrarData != null && filtrarData == 1) {
			q.setDate("dataInicial", dataInicial);
			q.setDate("dataFinal", dataFinal);
		}
		q.setEntity("situacaoPedido", situacaoPedido);
		q.setEntity("empresa", empresa);
		if (representante != null) {
			q.setEntity("representante", representante);
		}
		if(ramoAtividadeInicial != null && ramoAtividadeFinal !=null){
			q.setEntity("ramoAtividadeInicial", ramoAtividadeInicial);
			q.setEntity("ramoAtividadeFinal", ramoAtividadeFinal);
		}

		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List lista = q.list();

		// Runs one shipment query per listed order and stores its rows under EXPEDICOES, plus
		// counts of shipments, notes and checked shipments.
		if(lista != null && !lista.isEmpty()){
			for(Object o: lista){
				HashMap h = (HashMap) o;
				Long idPedido = (Long) h.get("ID_PEDIDO");

				hql = "select  e.identificador as ID_EXPEDICAO," +
						" e.conferida as EXP_CONFERIDA, n.numeroNota as NR_NOTA, n.serie as SERIE_NOTA, n.identificador as ID_NOTA " +
						" from Expedicao e left join e.notaFiscalPropria n " + 
						" left join n.periodoEmissaoNFe per" +
						" left join per.tipoEmissaoNfe t" +
						" where e.pedido.identificador = :idPedido";

				q = s.createQuery(hql);
				q.setLong("idPedido", idPedido);
				q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
				List result = q.list();
				h.put("EXPEDICOES", result);
				h.put("QTDE_EXPEDICOES", result.size());
				int nrConferida = 0;
				int nrNotas = 0;
				for(Object ob: result){
					HashMap hh = (HashMap) ob;
					// EXP_CONFERIDA is unboxed in the comparison below, so a null value would
					// throw NullPointerException. A shipment counts as a note only when the joined
					// note number is not null.
					Short conferida = (Short) hh.get("EXP_CONFERIDA");
					Integer nrNota = (Integer) hh.get("NR_NOTA");
					if(conferida == 1){
						nrConferida++;
					}
					if(nrNota != null){
						nrNotas++;
					}
					// Copies the order id into each shipment map so a shipment row can be traced
					// back without its parent map.
					hh.put("ID_PEDIDO", idPedido);
				}
				h.put("QTDE_NOTAS", nrNotas);
				h.put("QTDE_EXP_CONFERIDAS", nrConferida);
				// Keeps the situation read from the database under a second key, so it is still
				// available if SITUACAO_PEDIDO is later replaced in the map.
				SituacaoPedidos sit = (SituacaoPedidos) h.get("SITUACAO_PEDIDO");
				if(sit != null) {
					h.put("SITUACAO_PEDIDO_OLD", sit);
				}
			}	
		}
		return lista;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Object findManutencaoPedRota(RotaClientePedido rota,	Representante representante,
			RamoAtividade ramoAtividadeInicial,RamoAtividade ramoAtividadeFinal) {
		Session s = CoreBdUtil.getInstance().getSession();
		String hql = "select distinct p.identificador as ID_PEDIDO, p.nrPedidoCliente as NR_PEDIDO," +
				" c.identificador as ID_CLIENTE, pes.nome as NOME_CLIENTE, p.dataPrevisaoSaida as DATA_PREV_SAIDA," +
				" p.situacaoPedido as SITUACAO_PEDIDO, p.liberacaoPedidoPed.liberado as LIBERADO " +
				" from RotaClientePedido r "
				+ "inner join r.rotaClientePedidoPedido rc "
				+ "inner join rc.pedido p "
				+ "inner join p.unidadeFatCliente u" +
				" inner join u.cliente c" +
				" inner join c.faturamento f" +
				" inner join c.pessoa pes" +
				" inner join p.liberacaoPedidoPed l where r = :rota";

		if (representante != null) {
			hql += " and p.representante = :representante";
		}
		if(ramoAtividadeInicial != null && ramoAtividadeFinal !=null){
			hql+= " and f.ramoAtividade between :ramoAtividadeInicial and :ramoAtividadeFinal";
		}
		Query q = s.createQuery(hql);
		q.setEntity("rota", rota);
		if (representante != null) {
			q.setEntity("representante", representante);
		}
		if(ramoAtividadeInicial != null && ramoAtividadeFinal !=null){
			q.setEntity("ramoAtividadeInicial", ramoAtividadeInicial);
			q.setEntity("ramoAtividadeFinal", ramoAtividadeFinal);
		}

		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List lista = q.list();

		if(lista != null && !lista.isEmpty()){
			for(Object o: lista){
				HashMap h = (HashMap) o;
				Long idPedido = (Long) h.get("ID_PEDIDO");

				hql = "select  e.identificador as ID_EXPEDICAO," +
						" e.conferida as EXP_CONFERIDA, n.numeroNota as NR_NOTA, n.serie as SERIE_NOTA, n.identificador as ID_NOTA " +
						" from Expedicao e left join e.notaFiscalPropria n " + 
						" left join n.periodoEmissaoNFe per" +
						" left join per.tipoEmissaoNfe t" +
						" where e.pedido.identificador = :idPedido";

				q = s.createQuery(hql);
				q.setLong("idPedido", idPedido);
				q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
				List result = q.list();
				h.put("EXPEDICOES", result);
				h.put("QTDE_EXPEDICOES", result.size());
				int nrConferida = 0;
				int nrNotas = 0;
				for(Object ob: result){
					HashMap hh = (HashMap) ob;
					Short conferida = (Short) hh.get("EXP_CONFERIDA");
					Integer nrNota = (Integer) hh.get("NR_NOTA");
					if(conferida == 1){
						nrConferida++;
					}
					if(nrNota != null){
						nrNotas++;
					}
					hh.put("ID_PEDIDO", idPedido);
				}
				h.put("QTDE_NOTAS", nrNotas);
				h.put("QTDE_EXP_CONFERIDAS", nrConferida);
			}	
		}
		return lista;
	}

	public Integer gerarNrSequencialPedidoFilhoFromPedidoPai(Pedido pedidoPai) {
		// The next child number is the highest among the parent's existing children plus one, or
		// the parent's own number plus one when it has none. Example: parent 5 with no children
		// gives 6. Children up to 8 give 9.
		Session s = CoreBdUtil.getInstance().getSession();

		Query q = s.createQuery("select max(p.nrSequencialPedido)"
				+ "from Pedido p where p.pedidoPai = :pedidoPai ");
		q.setEntity("pedidoPai", pedidoPai);

		Integer nrSequencial = (Integer) q.uniqueResult();

		if(nrSequencial == null){
			nrSequencial = pedidoPai.getNrSequencialPedido().intValue() + 1;
		} else {
			nrSequencial += 1;
		}

		return nrSequencial;
	}


    /**
     * Sets the order's situation in the database.
     */
    public void atualizarSituacaoPedido(Pedido pedido, SituacaoPedidos situacao) {
        // A bulk update writes straight to the database, so the Pedido object passed in, and any
        // copy in the session, still holds the old situation until it is reloaded.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("update Pedido p set p.situacaoPedido = :situacao where p = :pedido");
        q.setEntity("situacao", situacao);
        q.setEntity("pedido", pedido);
        q.executeUpdate();
    }

    /**
     * The orders shipped with the own note.
     */
    public List findDadosPedidosObs(NotaFiscalPropria nota) {
        // Returns the Pedido entities reached from this note through its shipment. distinct
        // collapses repeated rows from the joins.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select distinct p from NotaFiscalPropria n inner join n.expedicao e "
                + "inner join e.pedido p where n = :nota");
        q.setEntity("nota", nota);
        return q.list();
    }
}
