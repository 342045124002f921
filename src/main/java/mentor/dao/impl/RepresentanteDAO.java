/*
 * Reads and updates Representante records through the shared Hibernate session from CoreBdUtil.
 * Lookups return either entities or lists of maps keyed by the query aliases. No method here opens
 * or commits a transaction; each runs in whatever transaction surrounds that session.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Representante;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class RepresentanteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Representante.class;
    }

    /**
     * Bulk HQL update that gives the representative whose id is in request attribute "id" the
     * PlanoConta stored in "planoConta". It returns true in every case. Representante objects
     * already loaded in the session keep their old plan account, because bulk updates bypass them.
     */
    public Boolean atualizarPlanoConta(CoreRequestContext request) {
        String hql = "update Representante c set c.planoConta =:nova where c.identificador =:id";
        Query q;
        Session s = CoreBdUtil.getInstance().getSession();
        q = s.createQuery(hql);
        q.setParameter("id", ((Long) request.getAttribute("id")));
        q.setParameter("nova", ((PlanoConta) request.getAttribute("planoConta")));
        q.executeUpdate();
        return true;
    }

    public List preencheRepresentante(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(
                "select r.identificador as COD, r.pessoa.nome as NOME, "
                + " r.pessoa.ativo as SIT from Representante r");
        // Turns each row into a map keyed COD, NOME and SIT instead of an Object array.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    public Representante findRepresentantePorIdentificador(Long idRepresentante) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from Representante r where r.identificador = :idRepresentante");
        q.setLong("idRepresentante", idRepresentante);
        return (Representante) q.uniqueResult();
    }

    public List findRepresentantesParaExportacao() {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createSQLQuery(
                " SELECT R.ID_REPRESENTANTE AS CODIGO, P.NOME AS NOME "
                + " FROM REPRESENTANTE R "
                + " INNER JOIN PESSOA P ON P.ID_PESSOA = R.ID_PESSOA ");
        // The inner join drops any representative without a matching person row; each row is a map
        // keyed CODIGO and NOME.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    public Representante findRepresentantePorPessoa(Pessoa pessoa) {
        String query = "from Representante r where r.pessoa = :pessoa";
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(query);
        q.setEntity("pessoa", pessoa);
        // Capping the query at one row stops uniqueResult from failing when several
        // representatives share the person, and the query sets no order. It returns null when
        // nothing matches.
        q.setMaxResults(1);
        return (Representante) q.uniqueResult();
    }

    public Representante findRepresentantePorCNPJ(String cnpj) {
        String query = "from Representante r where r.pessoa.complemento.cnpj = :cnpj";
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(query);
        q.setString("cnpj", cnpj);
        // Uses the same one-row cap as the person lookup, reached through the person's complement.
        q.setMaxResults(1);
        return (Representante) q.uniqueResult();
    }

}
