/*
 * Holds Hibernate Criteria and HQL lookups for Pessoa records: a free-text search over name, CNPJ,
 * RG and id, searches by CNPJ, passport or exact name, a person list for title reports, sync and
 * e-mail reads, and bulk updates and deletes tied to a person. Every method gets its session from
 * CoreBdUtil, and most return either entities, Object[] rows or maps keyed by HQL aliases through
 * AliasToEntityMapResultTransformer.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Pessoa;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class PessoaDAO extends BaseDAO {

    private static Logger logger = Logger.getLogger(PessoaDAO.class);

    @Override
    public Class getVOClass() {
        return Pessoa.class;
    }

    /**
     * Returns Object[] rows in projection order (identificador, nome, comp.cnpj, comp.rg,
     * end.logradouro, end.numero), sorted by nome.
     */
    public Object findByDescricao(String texto) throws ExceptionDatabase {
        Session s = null;
        Criteria crit = null;
        Long idCliente = 0l;
        // Text that is not a number leaves idCliente at 0, so no id condition is added further
        // down.
        try {
            idCliente = new Long(texto);
        } catch (Throwable e) {
        }

        s = CoreBdUtil.getInstance().getSession();
        crit = s.createCriteria(Pessoa.class);
        // createAlias uses an inner join by default, so persons without a complemento or endereco
        // never appear in the result.
        crit.createAlias("complemento", "comp");
        crit.createAlias("endereco", "end");

        ProjectionList list = Projections.projectionList();
        list.add(Projections.property("identificador"));
        list.add(Projections.property("nome"));
        list.add(Projections.property("comp.cnpj"));
        list.add(Projections.property("comp.rg"));
        list.add(Projections.property("end.logradouro"));
        list.add(Projections.property("end.numero"));
        crit.setProjection(list);

        Disjunction dis = Restrictions.or();
        dis.add(Restrictions.ilike("nome", "%" + texto + "%"));
        // Length bands choose which fields join the OR: "123456" (6 chars) also matches cnpj and
        // rg, a 14-char text matches cnpj but not rg, and a text of 5 chars or fewer, or over 16,
        // matches only nome.
        if ((texto.length() > 5) && (texto.length() <= 16)) {
            dis.add(Restrictions.ilike("comp.cnpj", "%" + texto + "%"));
        }
        if ((texto.length() > 5) && (texto.length() <= 13)) {
            dis.add(Restrictions.ilike("comp.rg", "%" + texto + "%"));
        }

        if (idCliente > 0) {
            dis.add(Restrictions.eq("identificador", idCliente));
        }

        crit.add(dis);
        crit.addOrder(Order.asc("nome"));
        return crit.list();
    }

    /**
     * Returns distinct person id and name maps for titles with provisao 1; the right join from
     * BaixaTitulo keeps titles that have no BaixaTitulo rows.
     */
    public List findPessoasRazaoTitulos(Long idInicial, Long idFinal, Date dataInicial, Date dataFinal, Short pagRec, Long idEmpresaInicial, Long idEmpresaFinal, Integer filtrarData, Integer filtrarPessoa, Integer filtrarEmpresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct t.pessoa.identificador as identificador,t.pessoa.nome as nome"
                + "  from BaixaTitulo b "
                + " right join b.titulo t"
                + " where "
                + " t.provisao=:provisao ";
        // A pagRec of 3 adds no pagRec condition, so titles of any pagRec value are listed.
        if (pagRec != 3) {
            hql += " and t.pagRec = :pagRec";
        }
        if (filtrarData == 1) {
            hql += " and t.dataEmissao between :dataIn and :dataFim ";
        }
        if (filtrarPessoa == 1) {
            hql += " and t.pessoa.identificador between :idIn and :idFim ";
        }
        if (filtrarEmpresa == 1) {
            hql += " and t.empresa.identificador between :idEmpresaInicial and :idEmpresaFinal ";
        }

        // Each parameter is bound under the same flag that added its clause to the HQL; binding a
        // parameter that the HQL does not contain, or leaving one unbound, makes Hibernate fail.
        Query q = s.createQuery(hql);
        if (filtrarData == 1) {
            q.setDate("dataIn", dataInicial);
            q.setDate("dataFim", dataFinal);
        }
        if (filtrarEmpresa == 1) {
            q.setLong("idEmpresaInicial", idEmpresaInicial);
            q.setLong("idEmpresaFinal", idEmpresaFinal);
        }
        if (filtrarPessoa == 1) {
            q.setLong("idIn", idInicial);
            q.setLong("idFim", idFinal);
        }
        q.setLong("provisao", 1);
        if (pagRec != 3) {
            q.setShort("pagRec", pagRec);
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    public void deleteLogsPessoa(Pessoa p) {
        Session s = CoreBdUtil.getInstance().getSession();
        s.createQuery("delete from LogPessoa l where l.pessoa=:pessoa").setEntity("pessoa", p).executeUpdate();
    }

    public Pessoa findPessoaCnpj(String cnpj) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Filters on Pessoa.ativo, not complemento.ativo, and has no order by, so with several
        // active matches the row returned is not fixed; setMaxResults(1) keeps uniqueResult from
        // failing on duplicates.
        Query q = s.createQuery("from Pessoa p where p.complemento.cnpj=:cnpj and p.ativo=:sim");
        q.setString("cnpj", cnpj);
        q.setShort("sim", Short.valueOf("1"));
        q.setMaxResults(1);

        System.out.println("\n\n CNPJ: " + cnpj + "\n\n");
        Pessoa p = (Pessoa) q.uniqueResult();
        return p;
    }

    public Pessoa findPessoaCnpjAtiva(String cnpj) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Filters on complemento.ativo and orders by identificador, so among duplicates the lowest
        // id is returned.
        Query q = s.createQuery("from Pessoa p where p.complemento.cnpj=:cnpj and p.complemento.ativo=:sim order by p.identificador");
        q.setString("cnpj", cnpj);
        q.setShort("sim", Short.valueOf("1"));
        q.setMaxResults(1);
        Pessoa p = (Pessoa) q.uniqueResult();
        return p;
    }

    public Pessoa findPessoaPassaporteAtiva(String passaporte) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from Pessoa p where p.complemento.passaporte=:passaporte and p.complemento.ativo=:sim order by p.identificador");
        q.setString("passaporte", passaporte);
        q.setShort("sim", Short.valueOf("1"));
        q.setMaxResults(1);
        Pessoa p = (Pessoa) q.uniqueResult();
        return p;
    }

    public Boolean verificarPessoa(Long idPessoa) {
        Session s = CoreBdUtil.getInstance().getSession();
        // True when at least one Empresa points to this person.
        Query q = s.createQuery("SELECT e.pessoa.identificador FROM Empresa e WHERE e.pessoa.identificador = :idPessoa");
        q.setLong("idPessoa", idPessoa);
        List resultado = q.list();
        if (resultado.isEmpty()) {
            return false;
        } else {
            return true;
        }


    }

    public List findEmailPessoa() {
        Session s = null;
        s = CoreBdUtil.getInstance().getSession();
        String query =
                " select p.complemento.emails  from Pessoa p  ";
        Query q = s.createQuery(query);
        List emails = q.list();
        return emails;
    }

    public Pessoa buscarPessoaMotorista(String nomeMotorista) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Matches the exact name; uniqueResult throws when more than one person has it and returns
        // null when none do.
        Query q = s.createQuery("FROM Pessoa p WHERE p.nome = :nomeMotorista");
        q.setString("nomeMotorista", nomeMotorista);
        return (Pessoa) q.uniqueResult();
    }

    public Object findPessoasSincronizacaoDadosCupom(Timestamp ultimaSincronizacao) {
        // Builds flat maps of person, address and complement fields; with a null timestamp no
        // where clause is added and every person is returned.
        String hql
                = "select un.identificador as ID_PESSOA, un.nome as NOME, un.endereco.identificador as ID_ENDERECO, "
                + "un.endereco.cep as CEP, un.endereco.numero as NUMERO, un.endereco.complemento as COMPLEMENTO, un.endereco.bairro as BAIRRO, "
                + "un.endereco.logradouro as LOGRADOURO, un.endereco.cidade.identificador as ID_CIDADE, un.complemento.idComp as ID_COMPLEMENTO, "
                + "un.complemento.inscEst as INSC_EST, un.complemento.inscricaoMunicipal as INSC_MUN, un.complemento.fone1 as FONE1, "
                + "un.complemento.fone2 as FONE2, un.complemento.cel1 as CEL1, un.complemento.cel2 as CEL2, un.complemento.cnpj as CPF_CNPJ "
                + "from Pessoa un ";

        if (ultimaSincronizacao != null) {
            hql += " where un.dataAtualizacao >= :ultimaSincronizacao";
        }

        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);

        if (ultimaSincronizacao != null) {
            q.setTimestamp("ultimaSincronizacao", ultimaSincronizacao);
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public List findPessoaContemTexto(String texto) {
        // Returns maps with IDENTIFICADOR, NOME, NOME_FANTASIA and CNPJ, ordered by nome.
        Criteria c = CoreBdUtil.getInstance().getSession().createCriteria(getVOClass());
        c.createAlias("complemento", "c");
        // A trimmed text under 14 characters also searches CNPJ, so "12345" can hit a CNPJ
        // fragment; 14 characters or more search only nome and nomeFantasia.
        if (texto != null && texto.trim().length() < 14) {
            c.add(Restrictions.or(
                Restrictions.ilike("nome", "%" + texto + "%"),
                Restrictions.ilike("nomeFantasia", "%" + texto + "%"),
                Restrictions.ilike("c.cnpj", "%" + texto + "%")
            ));
        } else {
            c.add(Restrictions.or(
                Restrictions.ilike("nome", "%" + texto + "%"),
                Restrictions.ilike("nomeFantasia", "%" + texto + "%")
            ));
        }

        ProjectionList pl = Projections.projectionList();
        pl.add(Projections.alias(Projections.property("identificador"), "IDENTIFICADOR"));
        pl.add(Projections.alias(Projections.property("nome"), "NOME"));
        pl.add(Projections.alias(Projections.property("nomeFantasia"), "NOME_FANTASIA"));
        pl.add(Projections.alias(Projections.property("c.cnpj"), "CNPJ"));
        c.setProjection(pl);
        c.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        c.addOrder(Order.asc("nome"));

        return c.list();
    }


    /**
     * The default billing units (unidadeFatPadrao 1) of the person's client and supplier take the
     * person's address again.
     */
    public void atualizarUnidadeFat(Pessoa pessoa) {
        for (String hql : new String[]{
            "update UnidadeFatCliente u set u.endereco = :endereco where u.unidadeFatPadrao = :sim and u.cliente in (select c from Cliente c where c.pessoa = :pessoa)",
            "update UnidadeFatFornecedor u set u.endereco = :endereco where u.unidadeFatPadrao = :sim and u.fornecedor in (select f from Fornecedor f where f.pessoa = :pessoa)"}) {
            // Both statements use the same three parameters, so one binding block serves both in
            // turn.
            Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
            q.setParameter("endereco", pessoa.getEndereco());
            q.setShort("sim", (short) 1);
            q.setEntity("pessoa", pessoa);
            q.executeUpdate();
        }
    }
}
