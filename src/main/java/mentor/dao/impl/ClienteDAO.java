/*
 * Reads and updates Cliente records through HQL and native SQL queries on the session from
 * CoreBdUtil, with getVOClass tying the inherited BaseDAO behaviour to Cliente. Lookups search by
 * CNPJ/CPF, state registration, partner CPF or name. Several filter on an active flag of 1, and
 * findCnpjCpf limits results to the logged company from StaticObjects. Two report queries return
 * rows as maps keyed by column alias. Only the first three lookups log a HibernateException and
 * rethrow it as ExceptionDatabase; the other methods let it propagate.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.util.Collection;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class ClienteDAO extends BaseDAO {

    private static Logger logger = Logger.getLogger(ClienteDAO.class);

    @Override
    public Class getVOClass() {
        return Cliente.class;
    }

    /**
     * Returns a List rather than a single Cliente: at most one client whose person is active and
     * whose complement cnpj equals cpfCgc exactly, or an empty list when none matches.
     */
    public Object procurarClientePorCpfCgc(String cpfCgc) throws ExceptionDatabase {
        try {
            Session s = null;
            Query q = null;
            s = CoreBdUtil.getInstance().getSession();
            q = s.createQuery("FROM Cliente c WHERE c.pessoa.complemento.cnpj=:string"
                    + " AND c.pessoa.ativo = :ativo");
            q.setString("string", cpfCgc);
            q.setShort("ativo", (short) 1);
            q.setMaxResults(1);
            return q.list();
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * Matches a billing unit on both its client's cnpj and its own inscricaoEstadual. The ativo
     * flag checked here is the unit's, not the person's. The result is a list of at most one
     * element.
     */
    public List<UnidadeFatCliente> procurarClientePorCpfCgcAndInscricaoEstadual(String cnpj, String inscEst) throws ExceptionDatabase {
        try {
            Session s = null;
            Query q = null;
            s = CoreBdUtil.getInstance().getSession();
            q = s.createQuery("FROM UnidadeFatCliente u WHERE u.cliente.pessoa.complemento.cnpj=:cnpj"
                    + " AND u.ativo = :ativo AND u.inscricaoEstadual = :inscEst");
            q.setString("cnpj", cnpj);
            q.setString("inscEst", inscEst);
            q.setShort("ativo", (short) 1);
            q.setMaxResults(1);
            return q.list();
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * num is compared with each of the three partner CPF fields of the client's fichaFinanceira,
     * and results are limited to the company from StaticObjects.getLogedEmpresa(). There is no
     * active filter, so inactive clients are included.
     */
    public Collection findCnpjCpf(String num) throws ExceptionDatabase {
        try {
            Session s = null;
            Query q = null;
            s = CoreBdUtil.getInstance().getSession();
            q = s.createQuery("from Cliente P where (P.fichaFinanceira.cpfSocio = :codigo"
                    + " or P.fichaFinanceira.cpfSocio2 = :codigo or P.fichaFinanceira.cpfSocio3 = :codigo)"
                    + " and P.empresa = :emp").setParameter("codigo", num).setParameter("emp", StaticObjects.getLogedEmpresa());
            return q.list();
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * This is a bulk HQL update of planoConta for the client whose identificador equals the
     * request's "id" attribute. The attributes must be a Long and a PlanoConta, or the casts throw
     * ClassCastException. It returns true whether or not a row matched, and database errors are
     * not caught here.
     */
    public Boolean atualizarPlanoConta(CoreRequestContext request) {
        String hql = "update Cliente c set c.planoConta =:nova where c.identificador =:id";

        Session s = CoreBdUtil.getInstance().getSession();

        Query q = s.createQuery(hql);

        q.setParameter("id", (Long) request.getAttribute("id"));
        q.setParameter("nova", (PlanoConta) request.getAttribute("planoConta"));
        q.executeUpdate();

        return true;
    }

    /**
     * Takes the first client whose cnpj matches exactly, with no active filter. When nothing
     * matches, it retries once on the same Query, rebinding the parameter to a shortened form of
     * the input.
     */
    public Cliente findClientePorCnpj(String cnpj) {
        String hql = "from Cliente e where e.pessoa.complemento.cnpj = :cnpj";

        Session s = CoreBdUtil.getInstance().getSession();

        Query q = s.createQuery(hql);
        q.setParameter("cnpj", cnpj);
        List pc = q.list();
        if ((pc != null) && (!pc.isEmpty())) {
            return (Cliente) pc.get(0);
        } else {
            // Keeps the 11 characters from index 3 to 13. A 14-character input "ABC12345678901"
            // becomes "12345678901". Input shorter than 14 characters has no shortened form, so
            // null is returned.
            if (cnpj.length() < 14) {
                return null;
            }
            // Characters past index 13 are dropped too: a 16-character input still yields only
            // characters 3 to 13.
            q.setParameter("cnpj", cnpj.substring(3, 14));
            pc = q.list();
            if ((pc != null) && (!pc.isEmpty())) {
                return (Cliente) pc.get(0);
            }
        }
        return null;
    }

    /**
     * Each row is a Map keyed by the aliases CODN through VLRLIMCRE. The inner joins drop any
     * client that lacks an address with city and UF, a complement, a faturamento with a
     * representante and its pessoa, or a financeiro. The left joins keep clients without an
     * enderecoCobranca, leaving ENDCOBR to CEPCOBR null. There is no company or active filter.
     */
    public List preencheCliente(CoreRequestContext request) {

        Session s = CoreBdUtil.getInstance().getSession();

        Query q = s.createQuery("select c.identificador as CODN, "
                + "p.nome as NOME,"
                + " p.nomeFantasia as FANT,"
                + " e.logradouro as END,"
                + " e.numero as NUMERO,"
                + " e.complemento as COMPL,"
                + " e.bairro as BAIR,"
                + " ci.descricao as CID,"
                + " u.sigla as UF,"
                + " e.cep as CEP,"
                + " ce.logradouro as ENDCOBR,"
                + " ce.numero as NUMCOBR,"
                + " ce.complemento as COMPCOBR,"
                + " ce.bairro as BAIRCOBR,"
                + " cid.descricao as CIDACOBR,"
                + " ciuf.sigla as UFCOBR,"
                + " ce.cep as CEPCOBR, "
                + "co.fone1 as FONE, "
                + "co.fax1 as FAX,"
                + " co.cel1 as CELULAR,"
                + " c.dataCadastro as CADASTRO,"
                + " co.cnpj as CPF,"
                + " co.rg as DOC,"
                + " co.dataEmissaoRG as DATEXPDOC,"
                + " co.orgaoEmissor as ORGEXPDOC,"
                + " co.dataNascimento as NASC,"
                + " pe.nome as REPRES,"
                + " co.inscEst as INSC,"
                + " fi.limiteCredito as VLRLIMCRE"
                + " from Cliente c"
                + " inner join c.pessoa p"
                + " inner join p.endereco e"
                + " inner join e.cidade ci"
                + " inner join ci.uf u"
                + " inner join p.complemento co"
                + " inner join c.faturamento f"
                + " inner join f.representante r"
                + " inner join r.pessoa pe"
                + " inner join c.financeiro fi"
                + " left join c.pessoa.enderecoCobranca ce"
                + " left join ce.cidade cid"
                + " left join cid.uf ciuf");


        // Turns each result row into a Map from alias to value instead of an Object array.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        return q.list();
    }

    /**
     * Native SQL. The inner join on CLIENTE_FINANCEIRO returns only clients with at least one such
     * row, and a client with several rows appears once per row. BRANCOS, BRANCOS_2, BLOQUEADO,
     * SALDO_LIMITE and VALOR_LIMITE are literals, identical in every row.
     */
    public List findClientesParaExportacao() {
        Session s = CoreBdUtil.getInstance().getSession();

        Query q = s.createSQLQuery(" SELECT C.ID_CLIENTE                     AS CODIGO, "
                + "        CP.CNPJ                          AS CPF_CNPJ, "
                + "        CP.INSCRICAO_ESTADUAL            AS INSCRICAO_IDENT, "
                + "        P.NOME                           AS NOME_RAZAO_SOCIAL, "
                + "        E.LOGRADOURO || ' ' || E.NUMERO  AS ENDERECO, "
                + "        E.BAIRRO                         AS BAIRRO, "
                + "        E.CEP                            AS CEP, "
                + "        CI.DESCRICAO                     AS CIDADE, "
                + "        U.SIGLA                          AS ESTADO, "
                + "        '  '                             AS BRANCOS, "
                + "        CP.FONE1                         AS TELEFONE, "
                + "        '                              ' AS BRANCOS_2, "
                + "        'N'                              AS BLOQUEADO, "
                + "        '0000000000'                     AS SALDO_LIMITE, "
                + "        '0000000000'                     AS VALOR_LIMITE "
                + " FROM       CLIENTE            C "
                + " INNER JOIN PESSOA             P  ON P.ID_PESSOA       = C.ID_PESSOA "
                + " INNER JOIN COMPLEMENTO        CP ON CP.ID_COMPLEMENTO = P.ID_COMPLEMENTO "
                + " INNER JOIN ENDERECO           E  ON E.ID_ENDERECO     = P.ID_ENDERECO "
                + " INNER JOIN CIDADE             CI ON CI.ID_CIDADE      = E.ID_CIDADE "
                + " INNER JOIN UF                 U  ON U.ID_UF           = CI.ID_UF "
                + " INNER JOIN CLIENTE_FINANCEIRO CF ON C.ID_CLIENTE      = CF.ID_CLIENTE ");

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        return q.list();
    }


    /**
     * Active clients whose name contains the text, case ignored, by name.
     */
    public List findByDescricao(String texto) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from Cliente c where upper(c.pessoa.nome) like upper(:texto) "
                + "and c.pessoa.ativo = :sim order by c.pessoa.nome");
        // The surrounding % signs make this a contains-match, so "abc" matches "XABCY". Any % or _
        // inside texto also acts as a LIKE wildcard.
        q.setString("texto", "%" + texto + "%");
        q.setShort("sim", (short) 1);
        return q.list();
    }
}
