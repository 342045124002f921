/*
 * Queries and maintains requisitions and their items with Criteria, HQL and native SQL on the
 * shared CoreBdUtil session. Some methods read requisitions by period, account or report filters
 * and return either entities or maps keyed by the query aliases. Others unlink requisitions or
 * items from accounting lots, managerial entries and cost-center entries before those records are
 * removed. Another runs a database procedure that recalculates average cost for a company group
 * and period. No method opens or commits a transaction, so they depend on the caller's transaction
 * around the session.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.LancamentoCentroCusto;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.SubEspecie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class RequisicoesDAO extends BaseDAO {

    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * Builds one restriction through the inherited getExpression, passing null as its third
     * argument. It sorts only when orderBy is given, ascending or descending by the flag.
     */
    public Collection findByCriteria(String fieldName, Object value, int option, String orderBy, boolean asc) throws ExceptionDatabase {
        try {

            Session s = null;
            Criteria crit = null;
            s = CoreBdUtil.getInstance().getSession();
            crit = s.createCriteria(this.getVOClass());
            crit.add(getExpression(fieldName, value, null, option));
            if (null != orderBy) {
                crit.addOrder(asc ? Order.asc(orderBy) : Order.desc(orderBy));
            }
            return crit.list();
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    @Override
    public Class getVOClass() {
        return Requisicao.class;
    }

    /**
     * Links a requisition to an accounting lot with native SQL. Both ids are unboxed to long, so
     * neither may be null.
     */
    public void updateLoteInRequisicao(Long idLote, Long idRequisicao) {
        Session s = CoreBdUtil.getInstance().getSession();
        SQLQuery q = s.createSQLQuery("update requisicao p set id_lote_Contabil=:lote where p.id_requisicao=:idRequisicao");
        q.setLong("lote", idLote);
        q.setLong("idRequisicao", idRequisicao);
        q.executeUpdate();
    }

    /**
     * Returns Requisicao entities of one company dated within the range, inclusive at both ends.
     * Each list becomes an OR of equalities, and the three ORs are ANDed together. An item whose
     * product has one of the subspecies and one of the species, and whose nature is one of those
     * given, qualifies the requisition.
     */
    public List findRequisicoesPorPeriodo(Date dataInicial, Date dataFinal, List<Especie> especies, List<SubEspecie> subespecies, Empresa empresa, List<NaturezaRequisicao> natRequisicoces) {
        Session session = CoreBdUtil.getInstance().getSession();
        Criteria c = session.createCriteria(Requisicao.class);
        c.createAlias("empresa", "e");
        c.createAlias("e.empresaDados", "ed");
        // Joining the items and their products repeats a requisition once per matching item. The
        // distinct-root transformer below merges those repeats in memory.
        c.createAlias("itensRequisicao", "i");
        c.createAlias("i.produto", "p");
        c.add(Restrictions.between("dataRequisicao", dataInicial, dataFinal));
        c.add(Restrictions.eq("empresa", empresa));

        Disjunction subDis = Restrictions.or();
        for (SubEspecie subEspecie : subespecies) {
            subDis.add(Restrictions.eq("p.subEspecie", subEspecie));
        }
        c.add(subDis);

        Disjunction espDis = Restrictions.or();
        for (Especie especie : especies) {
            espDis.add(Restrictions.eq("p.especie", especie));
        }
        c.add(espDis);

        Disjunction natReq = Restrictions.or();
        for (NaturezaRequisicao nat : natRequisicoces) {
            natReq.add(Restrictions.eq("i.naturezaRequisicao", nat));
        }
        c.add(natReq);
        c.addOrder(Order.asc("dataRequisicao"));
        c.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        return c.list();
    }

    /**
     * Clears the lot link on every requisition that points to this lot, the reverse of
     * updateLoteInRequisicao. The lot must already have an identifier.
     */
    public void deleteLoteInRequisicao(LoteContabil lote) {
        Session s = CoreBdUtil.getInstance().getSession();
        SQLQuery q = s.createSQLQuery("update requisicao p set id_lote_contabil = null where p.id_lote_contabil = :idLote");
        q.setLong("idLote", lote.getIdentificador());
        q.executeUpdate();
    }

    /**
     * Returns one map per requisition item whose debit account is p and whose requisition date
     * falls in the range. The keys are idMovimento, dataMov, produto, idProduto, codigoAuxiliar
     * and quantidade.
     */
    public List findRequisicoesPorContaContabilPeriodo(PlanoConta p, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select p.identificador as idMovimento,p.dataRequisicao as dataMov, "
                + "i.produto.nome as produto, i.produto.identificador as idProduto,i.produto.codigoAuxiliar as codigoAuxiliar, "
                + "i.quantidadeTotal as quantidade from Requisicao p inner join p.itensRequisicao i where "
                + "p.dataRequisicao between :dataIn and :dataFim and i.planoContaDeb=:pc");
        // The bounds are bound as date values, so any time of day on them is not compared.
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("pc", p);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * Builds a report from two queries and concatenates their rows. The first covers requisitions
     * with their optional third-party note, warehouse order and production event, and the second
     * covers requisitions reached from ConsumoAtivo. Rows from each query are grouped per
     * requisition, product, accounts and cost center, with the grid quantities summed. A
     * requisition that matches both queries appears in both parts.
     */
    public List gerarListagemRequisicao(Short filtrarData, Date dataInicial, Date dataFinal, Short filtrarProduto, Long produtoInicial, Long produtoFinal, Short filtrarPlanoConta, String planoContaInicial, String planoContaFinal, Short filtrarPlanoContaGerencial, String planoContaGerencialInicial, String planoContaGerencialFinal, Short filtrarCentroCusto, Long centroCustoInicial, Long centroCustoFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Each filter clause is true outright unless its flag equals 1. For example,
        // filtrarProduto 0 keeps every product, while 1 with bounds 10 and 20 keeps products 10 to
        // 20 inclusive. The inner joins drop items lacking an account, managerial account or cost
        // center.
        Query q = s.createQuery("SELECT r.identificador AS ID_REQUISICAO, r.dataRequisicao AS DATA_REQUISICAO, n.identificador AS NOTA_TERCEIROS, p.identificador AS PEDIDO_ALMOXARIFADO, e.identificador AS EVENTO_OS_PRODUCAO, "
                + " pr.identificador AS ID_PRODUTO, pr.nome AS NOME_PRODUTO, SUM(g.quantidade) AS QUANTIDADE, pl.reduzida AS ID_PLANO_CONTA, pl.descricao AS NOME_PLANO_CONTA, "
                + " pg.codigo AS ID_PLANO_GERENCIAL, pg.descricao AS NOME_PLANO_GERENCIAL, c.codigo AS ID_CENTRO_CUSTO, c.nome AS NOME_CENTRO_CUSTO "
                + " FROM Requisicao r "
                + " INNER JOIN r.itensRequisicao i "
                + " INNER JOIN i.gradeItemRequisicao g "
                + " INNER JOIN i.produto pr "
                + " INNER JOIN i.planoContaDeb pl "
                + " INNER JOIN i.planoContaGerencial pg "
                + " INNER JOIN i.centroCusto c "
                + " LEFT JOIN r.notaFiscalTerc n "
                + " LEFT JOIN r.atendPedidoAlmox atend "
                + " LEFT JOIN atend.pedidoAlmoxarifado p "
                + " LEFT JOIN r.eventoOsProducaoLinhaProd e "
                + " WHERE (:filtrarData <> 1 OR r.dataRequisicao BETWEEN :dataInicial AND :dataFinal) "
                + " AND (:filtrarProduto <> 1 OR pr.identificador BETWEEN :produtoInicial AND :produtoFinal) "
                + " AND (:filtrarPlanoConta <> 1 OR pl.codigo BETWEEN :planoContaInicial AND :planoContaFinal) "
                + " AND (:filtrarPlanoContaGerencial <> 1 OR pg.codigo BETWEEN :planoContaGerencialInicial AND :planoContaGerencialFinal) "
                + " AND (:filtrarCentroCusto <> 1 OR c.identificador BETWEEN :centroCustoInicial AND :centroCustoFinal) "
                + " GROUP BY r.identificador, r.dataRequisicao, n.identificador, p.identificador, e.identificador, pr.identificador, pr.nome, "
                + " pl.reduzida, pl.descricao, pg.codigo, pg.descricao, c.codigo, c.nome");
        // Every bound is set even when its flag disables it. The long setters unbox their
        // arguments, so the product and cost-center bounds must be non-null in any case.
        q.setShort("filtrarData", filtrarData);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("filtrarProduto", filtrarProduto);
        q.setLong("produtoInicial", produtoInicial);
        q.setLong("produtoFinal", produtoFinal);
        q.setShort("filtrarPlanoConta", filtrarPlanoConta);
        q.setString("planoContaInicial", planoContaInicial);
        q.setString("planoContaFinal", planoContaFinal);
        q.setShort("filtrarPlanoContaGerencial", filtrarPlanoContaGerencial);
        q.setString("planoContaGerencialInicial", planoContaGerencialInicial);
        q.setString("planoContaGerencialFinal", planoContaGerencialFinal);
        q.setShort("filtrarCentroCusto", filtrarCentroCusto);
        q.setLong("centroCustoInicial", centroCustoInicial);
        q.setLong("centroCustoFinal", centroCustoFinal);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List l = new ArrayList();
        l = q.list();

        // The consumption rows carry CONSUMO where the first query has NOTA_TERCEIROS,
        // PEDIDO_ALMOXARIFADO and EVENTO_OS_PRODUCAO. Readers of the combined list must allow for
        // both sets of keys.
        Query qu = s.createQuery("SELECT r.identificador AS ID_REQUISICAO, r.dataRequisicao AS DATA_REQUISICAO, co.identificador AS CONSUMO,"
                + " pr.identificador AS ID_PRODUTO, pr.nome AS NOME_PRODUTO, SUM(g.quantidade) AS QUANTIDADE, pl.reduzida AS ID_PLANO_CONTA, pl.descricao AS NOME_PLANO_CONTA,"
                + " pg.codigo AS ID_PLANO_GERENCIAL, pg.descricao AS NOME_PLANO_GERENCIAL, c.codigo AS ID_CENTRO_CUSTO, c.nome AS NOME_CENTRO_CUSTO "
                + " FROM ConsumoAtivo co"
                + " INNER JOIN co.requisicao r "
                + " INNER JOIN r.itensRequisicao i "
                + " INNER JOIN i.gradeItemRequisicao g "
                + " INNER JOIN i.produto pr "
                + " INNER JOIN i.planoContaDeb pl "
                + " INNER JOIN i.planoContaGerencial pg "
                + " INNER JOIN i.centroCusto c "
                + " WHERE (:filtrarData <> 1 OR r.dataRequisicao BETWEEN :dataInicial AND :dataFinal) "
                + " AND (:filtrarProduto <> 1 OR pr.identificador BETWEEN :produtoInicial AND :produtoFinal) "
                + " AND (:filtrarPlanoConta <> 1 OR pl.codigo BETWEEN :planoContaInicial AND :planoContaFinal) "
                + " AND (:filtrarPlanoContaGerencial <> 1 OR pg.codigo BETWEEN :planoContaGerencialInicial AND :planoContaGerencialFinal) "
                + " AND (:filtrarCentroCusto <> 1 OR c.identificador BETWEEN :centroCustoInicial AND :centroCustoFinal) "
                + " GROUP BY r.identificador, r.dataRequisicao, co.identificador, pr.identificador, pr.nome, "
                + " pl.reduzida, pl.descricao, pg.codigo, pg.descricao, c.codigo, c.nome");

        qu.setShort("filtrarData", filtrarData);
        qu.setDate("dataInicial", dataInicial);
        qu.setDate("dataFinal", dataFinal);
        qu.setShort("filtrarProduto", filtrarProduto);
        qu.setLong("produtoInicial", produtoInicial);
        qu.setLong("produtoFinal", produtoFinal);
        qu.setShort("filtrarPlanoConta", filtrarPlanoConta);
        qu.setString("planoContaInicial", planoContaInicial);
        qu.setString("planoContaFinal", planoContaFinal);
        qu.setShort("filtrarPlanoContaGerencial", filtrarPlanoContaGerencial);
        qu.setString("planoContaGerencialInicial", planoContaGerencialInicial);
        qu.setString("planoContaGerencialFinal", planoContaGerencialFinal);
        qu.setShort("filtrarCentroCusto", filtrarCentroCusto);
        qu.setLong("centroCustoInicial", centroCustoInicial);
        qu.setLong("centroCustoFinal", centroCustoFinal);
        qu.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        // Consumption rows are appended after all requisition rows, with no re-sorting or merging
        // of duplicates.
        l.addAll(qu.list());
        return l;
    }

    /**
     * Detaches every item from the managerial entry by nulling its reference, so the entry can be
     * removed without dangling links.
     */
    public void deleteLancGerencialInItemRequisicao(LancamentoCtbGerencial lanc) {
        Session s = CoreBdUtil.getInstance().getSession();
        SQLQuery q = s.createSQLQuery("update item_requisicao i set id_lancamento_ctb_gerencial = null where i.id_lancamento_ctb_gerencial = :id_lanc");
        q.setLong("id_lanc", lanc.getIdentificador());
        q.executeUpdate();
    }

    /**
     * Deletes the link rows between items and the cost-center entry rather than nulling a column.
     * The items themselves remain.
     */
    public void deleteLancCentroCustoInItemRequisicao(LancamentoCentroCusto lanc) {
        Session s = CoreBdUtil.getInstance().getSession();
        SQLQuery q = s.createSQLQuery("delete from item_req_lanc_custo i where i.id_lanc_custo = :id_lanc_centro_custo");
        q.setLong("id_lanc_centro_custo", lanc.getIdentificador());
        q.executeUpdate();
    }

    /**
     * Invokes the database procedure ATUALIZAR_PRECO_MEDIO_ITEM_REQ through a native call with the
     * company group and the period given as date values.
     */
    public void atualizarCustoMedio(Long idGrupoEmpresa, final Date dataInicial, final Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        SQLQuery q = s.createSQLQuery("call ATUALIZAR_PRECO_MEDIO_ITEM_REQ(:id_grupo_empresa,:data_inicial,:data_final)");
        q.setLong("id_grupo_empresa", idGrupoEmpresa);
        q.setDate("data_inicial", dataInicial);
        q.setDate("data_final", dataFinal);
        q.executeUpdate();
    }

}
