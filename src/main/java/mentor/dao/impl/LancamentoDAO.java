/*
 * Reads, deletes and updates accounting entries (Lancamento), and looks up the batches, posting
 * blocks and source documents tied to them. Each query method takes its session from CoreBdUtil
 * and mixes HQL, Criteria or native SQL as needed. The methods that declare ExceptionDatabase log
 * each HibernateException and rethrow it wrapped, while the rest let Hibernate exceptions
 * propagate. No state is kept between calls apart from the static logger. The bulk delete and the
 * two native updates run inside whatever session CoreBdUtil supplies, and no commit is issued
 * here.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.PlanoConta;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class LancamentoDAO extends BaseDAO {

    /**
     * Used by the methods that catch HibernateException, which log the message and stack trace
     * before wrapping the exception.
     */
    private static Logger logger = Logger.getLogger(LancamentoDAO.class);

    public Collection findLancamentosToListReport() {
        throw new UnsupportedOperationException(
                "Not yet implemented");
    }

    /**
     * Native SQL report of entries filtered by three inclusive ranges: entry id, batch number and
     * batch registration date. Left outer joins keep entries that lack a debit or credit account,
     * with a null code. The inner join drops entries without a batch. All six bounds must be
     * non-null, because setLong unboxes them.
     */
    public Collection findLancamentosToListReport(Long idInicial, Long idFinal, Long loteInicial, Long loteFinal, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        SQLQuery q = s.createSQLQuery("select l.id_lancamento as id_lancamento,CONT.numero_lote as numero_lote,cont.data_cadastro,p1.codigo as conta_debito,p2.codigo as conta_credito,l.valor as valor,l.historico as historico from lancamento l left OUTER JOIN plano_conta P1 ON (l.id_plano_conta_deb=P1.id_plano_conta) left outer join  plano_conta P2 ON (l.id_plano_conta_cred=P2.id_plano_conta) inner join Lote_contabil cont on l.id_lote_contabil = cont.id_lote_contabil where l.id_lancamento between :idInicial and :idFinal and   CONT.NUMERO_LOTE   between :loteInicial and :loteFinal and   cont.data_cadastro between :dataInicial and :dataFinal order by l.id_lancamento ");
        q.setLong("idInicial", idInicial);
        q.setLong("idFinal", idFinal);
        q.setLong("loteInicial", loteInicial);
        q.setLong("loteFinal", loteFinal);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        // Each row is a map keyed by the column aliases, ordered by entry id.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    @Override
    public Class getVOClass() {
        return Lancamento.class;
    }

    /**
     * Bulk HQL delete of every entry in the batch, returning how many rows were removed. Being a
     * bulk statement, it does not cascade and does not touch Lancamento objects already loaded in
     * the session.
     */
    public int deleteLancamentosFechamento(LoteContabil lote) throws ExceptionDatabase {
        try {
            Session s = null;
            Query q = null;
            s = CoreBdUtil.getInstance().getSession();
            q = s.createQuery("delete FROM Lancamento"
                    + " WHERE loteContabil=:lote");
            q.setParameter("lote", lote);
            return q.executeUpdate();
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * Returns every entry that shares the highest numeroLote in the whole table. An empty table
     * gives an empty list.
     */
    public Collection findLancamentosMaiorLote() throws ExceptionDatabase {
        try {
            Session s = null;
            Query q = null;
            StringBuilder sql = new StringBuilder();
            s = CoreBdUtil.getInstance().getSession();
            sql.append("FROM Lancamento L "
                    + " WHERE L.numeroLote = (SELECT MAX(L2.numeroLote) FROM Lancamento L2)");
            q = s.createQuery(sql.toString());
            List result = q.list();
            return result;
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * Matches entries of the given batch only when that batch's company belongs to the given
     * company group. Otherwise the list is empty.
     */
    public Collection findLancamentosPorLote(LoteContabil lote, GrupoEmpresa grupoEmpresa) throws ExceptionDatabase {
        try {
            Session s = null;
            s = CoreBdUtil.getInstance().getSession();
            Query q = s.createQuery("from Lancamento l where l.loteContabil = :loteContabil and l.loteContabil.empresa.empresaDados.grupoEmpresa = :grupoEmpresa ");
            q.setEntity("loteContabil", lote);
            q.setEntity("grupoEmpresa", grupoEmpresa);
            return q.list();
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * Picks the entry with the highest identificador among those whose gerado flag is 0. The outer
     * filter repeats that condition, and the result is null when no such entry exists.
     */
    public Object findUltimoLancamento() throws ExceptionDatabase {
        try {
            Session s = null;
            Query q = null;
            String sql = "";
            s = CoreBdUtil.getInstance().getSession();
            sql = "FROM Lancamento L "
                    + " WHERE L.identificador = (SELECT MAX(L2.identificador) FROM Lancamento L2 where L2.gerado=:nao) "
                    + "and L.gerado=:nao";
            q = s.createQuery(sql);
            q.setShort("nao", (short) 0);
            Object result = q.uniqueResult();
            return result;
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * Reads the attributes pc, dataInicial and dataFinal from the request. Returns entries whose
     * batch date falls inclusively in the range and whose credit or debit account is pc, ordered
     * by batch date.
     */
    @SuppressWarnings("unchecked")
    public Collection findLancamentos(CoreRequestContext request) throws ExceptionDatabase {
        try {
            Session s = null;
            Query q = null;
            s = CoreBdUtil.getInstance().getSession();
            Criteria crit = null;
            s = CoreBdUtil.getInstance().getSession();
            PlanoConta conta = (PlanoConta) request.getAttribute("pc");
            crit = s.createCriteria(Lancamento.class, "lanc");
            crit.createAlias("lanc.loteContabil", "lote");
            crit.add(Restrictions.between("lote.dataLote", request.getAttribute("dataInicial"), request
                    .getAttribute("dataFinal")));
            crit.add(Restrictions.disjunction().add(Restrictions.eq("lanc.planoContaCred", conta)).add(
                    Restrictions.eq("lanc.planoContaDeb", conta)));
            crit.addOrder(Order.asc("lote.dataLote"));
            return crit.list();
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * Only reads. Returns the accounting batches whose dataLote lies inclusively between the two
     * dates, and deletes nothing.
     */
    public Object apagarLancamentos(Date dInicio, Date dFim) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(
                "FROM LoteContabil l WHERE l.dataLote BETWEEN :dataIn AND :dataFim");
        q.setDate("dataIn", dInicio);
        q.setDate("dataFim", dFim);
        return q.list();
    }

    /**
     * Sets the entry's debit account to the plan account whose reduzida equals ctDeb. If no
     * account has that code, the subquery yields null and the column is cleared. The affected-row
     * count is discarded.
     */
    public void updateLancamentoPcDeb(String ctDeb, Long id) {
        Session s = CoreBdUtil.getInstance().getSession();
        SQLQuery q = s.createSQLQuery(
                "update lancamento l set ID_PLANO_CONTA_DEB=(select p.id_plano_conta from plano_conta p where p.reduzida=:red) where l.id_lancamento=:id");
        q.setString("red", ctDeb);
        q.setLong("id", id);
        q.executeUpdate();
    }

    /**
     * Mirrors updateLancamentoPcDeb for the credit column; ctDeb here is the reduced code of the
     * credit account.
     */
    public void updateLancamentoPcCred(String ctDeb, Long id) {
        Session s = CoreBdUtil.getInstance().getSession();
        SQLQuery q = s.createSQLQuery(
                "update lancamento l set ID_PLANO_CONTA_CRED=(select p.id_plano_conta from plano_conta p where p.reduzida=:red) where l.id_lancamento=:id");
        q.setString("red", ctDeb);
        q.setLong("id", id);
        q.executeUpdate();
    }

    /**
     * Lists batches whose numeroLote lies inclusively between the two numbers. The result is typed
     * as Object.
     */
    public Object getLotecontabilIntervalo(Long loteIn, Long loteFim) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select l from LoteContabil l where l.numeroLote between :loteIn and :loteFim");
        q.setLong("loteIn", loteIn);
        q.setLong("loteFim", loteFim);
        return q.list();
    }

    /**
     * Returns a boxed Boolean. It is true when any posting block of the logged-in company's group
     * covers dataLote, with both ends counting. It depends on StaticObjects already holding a
     * logged company.
     */
    public Object findBloqueioLancamento(Date dataLote) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from BloqueioLancamentoContabil blq where blq.grupoEmpresa = "
                + ":grupoEmpresa and (:dataLote >= blq.dataInicial and :dataLote <= blq.dataFinal)");
        GrupoEmpresa grupoEmpresa = StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa();
        q.setParameter("grupoEmpresa", grupoEmpresa);
        q.setDate("dataLote", dataLote);
        List l = q.list();
        if (l.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * uniqueResult gives null when no third-party note uses the batch, and throws if more than one
     * does.
     */
    public NotaFiscalTerceiros pesquisarNotaTerceirosLoteContabil(LoteContabil lote) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "from NotaFiscalTerceiros s "
                + " where s.loteContabil = :lote";
        Query q = s.createQuery(hql);
        q.setEntity("lote", lote);
        return (NotaFiscalTerceiros) q.uniqueResult();
    }

    /**
     * Same lookup for the company's own notes: null when none, and an exception when several share
     * the batch.
     */
    public NotaFiscalPropria pesquisarNotaPropriaLoteContabil(LoteContabil lote) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "from NotaFiscalPropria s "
                + " where s.loteContabil = :lote";
        Query q = s.createQuery(hql);
        q.setEntity("lote", lote);
        return (NotaFiscalPropria) q.uniqueResult();
    }

    /**
     * Returns the bank movement posted in the batch, or null if there is none.
     */
    public MovimentoBancario pesquisarMovimentoLoteContabil(LoteContabil lote) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "from MovimentoBancario s "
                + " where s.loteContabil = :lote";
        Query q = s.createQuery(hql);
        q.setEntity("lote", lote);
        return (MovimentoBancario) q.uniqueResult();
    }

    /**
     * Finds the write-off group through its forms. A group matches when any one of its forms
     * references the batch.
     */
    public GrupoDeBaixa pesquisarGrupoBaixaLoteContabil(LoteContabil lote) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select s "
                + " from GrupoDeBaixa s "
                + " inner join s.grupoDeBaixaFormas gbf "
                + " where gbf.loteContabil = :lote";
        Query q = s.createQuery(hql);
        q.setEntity("lote", lote);
        return (GrupoDeBaixa) q.uniqueResult();
    }
}
