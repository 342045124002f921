/*
 * Reads and updates supplier records through the shared Hibernate session. Lookups return all
 * suppliers, a name search limited to the logged-in company from StaticObjects, an active supplier
 * by CNPJ with or without state registration, and the id and person name of a person's supplier
 * rows. Two updates skip entity loading: an HQL bulk update that reassigns the chart-of-accounts
 * entry, and a native SQL statement that changes a supplier's id. Only the full listing and the
 * name search catch HibernateException, which they log and rethrow as ExceptionDatabase.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.PlanoConta;

import java.util.Collection;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class FornecedorDAO extends BaseDAO {

    /**
     * Used by the methods that log a HibernateException before wrapping it.
     */
    private static Logger logger = Logger.getLogger(FornecedorDAO.class);

    @Override
    public Class getVOClass() {
        return Fornecedor.class;
    }

    @Override
    public Object saveOrUpdate(Object vo) throws ExceptionDatabase {
        // Delegates unchanged to BaseDAO, so a supplier is saved like any other entity.
        return super.saveOrUpdate(vo);
    }

    /**
     * Carrega todos os Fornecedores cadastrados.
     *
     * @return List - com todos os Fornecedores cadastrados.
     */
    public Collection findTodosFornecedores() throws ExceptionDatabase {
        try {
            Session session = null;
            Query query = null;
            session = CoreBdUtil.getInstance().getSession();
            // Loads every supplier with no company or status filter.
            query = session.createQuery("from Fornecedor");
            return query.list();
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    public Fornecedor getFornecedorCnpjInscEst(String cnpj, String inscEst) {
        Session session = CoreBdUtil.getInstance().getSession();
        String hql = "from Fornecedor i where i.pessoa.complemento.cnpj = :cnpj and i.pessoa.complemento.inscEst=:inscEst"
                + " and i.pessoa.ativo= :sim";

        Query query = session.createQuery(hql);
        query.setText("cnpj", cnpj);
        query.setText("inscEst", inscEst);
        query.setShort("sim", (short) 1);
        // With one row as the limit, several active people sharing the same CNPJ and state
        // registration return one of them instead of making uniqueResult throw. Without an order
        // by, which one is returned is not fixed.
        query.setMaxResults(1);
        Fornecedor f = (Fornecedor) query.uniqueResult();

        return f;
    }

    public Collection findByNomeFor(String nome) throws ExceptionDatabase {
        try {
            Session session = null;
            Query query = null;
            Criteria crit = null;
            session = CoreBdUtil.getInstance().getSession();
            crit = session.createCriteria(Fornecedor.class);
            // The name is wrapped in % wildcards and matched case-insensitively, so "silva" finds
            // "Da Silva Ltda". A null name becomes the literal pattern "%null%".
            crit.add(Restrictions.ilike("nome", "%" + nome + "%"));
            // Results are limited to the company that is logged in when the call runs.
            crit.add(Restrictions.eq("empresa", StaticObjects.getLogedEmpresa()));
            return crit.list();

        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * recebe um id de fornecedor, o metodo retorna um boolean se executou o update do plano de contas
     */
    public Boolean atualizarPlanoConta(CoreRequestContext request) {

        String hql = "update Fornecedor c set c.planoConta =:nova "
                + "where c.identificador =:id";

        Session session = CoreBdUtil.getInstance().getSession();
        Query query = session.createQuery(hql);

        // Expects the request attributes id (a Long) and planoConta (a PlanoConta). The bulk
        // update writes straight to the database and leaves Fornecedor objects already loaded in
        // the session as they were. The method returns true whether or not a row matched.
        query.setParameter("id", (Long) request.getAttribute("id"));
        query.setParameter("nova", (PlanoConta) request.getAttribute("planoConta"));

        query.executeUpdate();

        return true;

    }

    public List findFornecedorDosTitulos(Long idPessoa) {
        Session session = null;
        session = CoreBdUtil.getInstance().getSession();
        String hql = null;
        // Each row is an Object[] holding the supplier id and the person's name, with one row for
        // each supplier linked to that person.
        hql =
                " select f.identificador, "
                        + " f.pessoa.nome "
                        + " from Fornecedor f where f.pessoa.identificador = :idPessoa";
        Query query = session.createQuery(hql);
        query.setLong("idPessoa", idPessoa);
        return query.list();
    }

    /**
     * Monta e executa a atualização do id do fornecedor.
     */
    public void updateIdForn(Long idNew, Long IdOld) {
        Session session = null;
        session = CoreBdUtil.getInstance().getSession();
        String hql = null;
        // This is native SQL on the fornecedor table rather than HQL, so it edits the id column
        // directly. A Fornecedor already loaded in the session keeps the old id.
        hql =
                " update fornecedor f " +
                        " set id_fornecedor = :idNew " +
                        " where f.id_fornecedor = :old";
        Query query = session.createSQLQuery(hql);
        query.setLong("idNew", idNew);
        query.setLong("old", IdOld);
        query.executeUpdate();
    }

    public Fornecedor getFornecedorCnpj(String cnpj) {
        Session session = CoreBdUtil.getInstance().getSession();
        String hql = "from Fornecedor i where i.pessoa.complemento.cnpj = :cnpj"
                + " and i.pessoa.ativo= :sim";

        Query query = session.createQuery(hql);
        query.setText("cnpj", cnpj);
        query.setShort("sim", (short) 1);
        // Same active-person CNPJ lookup as getFornecedorCnpjInscEst but without the state
        // registration. When several rows match, one of them is returned instead of an exception.
        query.setMaxResults(1);
        Fornecedor f = (Fornecedor) query.uniqueResult();

        return f;
    }

}
