/*
 * Data access for companies: lookups by CNPJ, by company data and for the log configuration, plus
 * lists of companies for login. Two of the lists build EmpresaLogin objects inside the query from
 * the shared EMPRESA_LOGIN constructor expression. Those callers get light identifier, name and
 * trade-name rows rather than full entities.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.ConfigLogUsuarios;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

public class DAOEmpresa extends CoreBaseDAO {

    /**
     * HQL constructor expression pasted into select clauses. It relies on the alias e and on an
     * EmpresaLogin constructor that takes the identifier, name and trade name in that order.
     */
    private static final String EMPRESA_LOGIN = "new mentor.model.impl.EmpresaLogin(e.identificador, e.pessoa.nome, e.pessoa.nomeFantasia)";

    @Override
    public Class getVOClass() {
        return Empresa.class;
    }

    /**
     * The company whose person has this CNPJ, or null.
     */
    public Object findEmpresaPorCnpj(String cnpj) {
        // The path through pessoa.complemento is an implicit inner join, so a company whose person
        // has no complement never matches. Null when no company has the CNPJ.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select e from Empresa e where e.pessoa.complemento.cnpj = :cnpj")
                .setParameter("cnpj", cnpj).setMaxResults(1).uniqueResult();
    }

    /**
     * All companies as full entities, active or not, ordered by person name.
     */
    public List findListaEmpresa() {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select e from Empresa e order by e.pessoa.nome").list();
    }

    /**
     * The companies whose person and data are active, by name, as the login and the main window
     * list them (EmpresaLogin).
     */
    public List findEmpresaAtivoOrdenado() {
        // Both activity flags must equal 1, so a null flag counts as inactive.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select " + EMPRESA_LOGIN + " from Empresa e where e.pessoa.ativo = 1 and e.empresaDados.ativo = 1 order by e.pessoa.nome").list();
    }

    /**
     * The active companies the user may log into, by name, as EmpresaLogin.
     */
    public List findEmpresasPermitidas(Usuario usuario) {
        // Starts from the user and walks its empresas collection, so only companies linked to the
        // user come back. The activity filter and order are the same as in
        // findEmpresaAtivoOrdenado.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select " + EMPRESA_LOGIN + " from Usuario u join u.empresas e where u = :usuario and e.pessoa.ativo = 1 and e.empresaDados.ativo = 1 order by e.pessoa.nome")
                .setParameter("usuario", usuario).list();
    }

    /**
     * Null when the company has no log configuration, and setMaxResults(1) keeps a duplicate from
     * raising an exception.
     */
    public ConfigLogUsuarios findLogUsuariosEmpresa(Empresa empresa) {
        return (ConfigLogUsuarios) CoreBdUtil.getInstance().getSession()
                .createQuery("from ConfigLogUsuarios c where c.empresa = :empresa")
                .setParameter("empresa", empresa).setMaxResults(1).uniqueResult();
    }

    /**
     * Reverse lookup from a data record to the company that points to it. Null when none does.
     */
    public Object findEmpresaFromEmpresaDados(EmpresaDados empresaDados) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Empresa e where e.empresaDados = :empresaDados")
                .setParameter("empresaDados", empresaDados).setMaxResults(1).uniqueResult();
    }
}
