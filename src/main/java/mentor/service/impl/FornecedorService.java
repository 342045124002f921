/*
 * Looks up suppliers (Fornecedor) and their billing units (UnidadeFatFornecedor), either by tax
 * registration numbers or across all suppliers, and passes one chart-of-accounts update straight
 * through. Every method takes a CoreRequestContext, reads its inputs from named request attributes
 * such as "cnpj", "inscricaoEstadual" or "nome", and sends them to a DAO obtained from DAOFactory.
 * Only getUnidadeFaturamento checks the result itself, turning a missing or inactive supplier into
 * an exception. Failures are handled per method: some log and rethrow as ExceptionDatabase, and
 * findByNome shows an error dialog and returns null.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import contato.dialog.ContatoDialogsHelper;

import java.util.Collection;

import mentor.dao.DAOFactory;
import mentor.dao.impl.FornecedorDAO;
import mentor.service.Service;
import mentor.utilities.fornecedor.exceptions.FornecedorNotActiveException;
import mentor.utilities.fornecedor.exceptions.FornecedorNotFoundException;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;

public class FornecedorService extends Service {

    private static Logger logger = Logger.getLogger(FornecedorService.class);
    /**
     * Each of these constants holds the exact name of one method in this class, so renaming a
     * method means changing its constant too.
     */
    public static final String FIND_FORNECEDORES = "findFornecedores";

    public static final String FIND_BY_NOME = "findByNome";
    public static String ATUALIZAR_PLANO_CONTA = "atualizarPlanoContaFornecedor";
    public static final String FIND_UNIDADE_FAT_FORN_CNPJ_INSC_EST = "getUnidadeFaturamento";
    public static final String FIND_FIRST_UNIDADE_FAT_FORN_CNPJ = "findFirstUnidadeFatFornCNPJ";
    public static final String FIND_FORNECEDOR_CNPJ_INSC_EST = "getFornecedorCnpjInscEst";
    public static final String FIND_FORNECEDOR_CNPJ = "getFornecedorCnpj";

    /**
     * Needs both the "cnpj" and "inscricaoEstadual" attributes. A null lookup result raises
     * FornecedorNotFoundException. Otherwise the owning supplier's person must have ativo equal to
     * 1: a value of 0 raises FornecedorNotActiveException, and only 1 returns the unit.
     */
    public UnidadeFatFornecedor getUnidadeFaturamento(CoreRequestContext r) throws FornecedorNotFoundException, FornecedorNotActiveException, ExceptionService {
        String cnpj = (String) r.getAttribute("cnpj");
        String inscEst = (String) r.getAttribute("inscricaoEstadual");
        UnidadeFatFornecedor unidadeFatForn = DAOFactory.getInstance().getUnidadeFatFornecedorDAO().findPorCNPJInscEst(cnpj, inscEst);
        if (unidadeFatForn == null) {
            throw new FornecedorNotFoundException("Fornecedor não encontrado.");
        }
        if ((unidadeFatForn.getFornecedor().getPessoa().getAtivo()) != 1) {
            throw new FornecedorNotActiveException("Fornecedor inativo.");
        }
        return unidadeFatForn;
    }

    /**
     * Reads only "cnpj" and returns the DAO result unchanged, so a miss comes back as null rather
     * than as an exception.
     */
    public UnidadeFatFornecedor findFirstUnidadeFatFornCNPJ(CoreRequestContext r) throws ExceptionService {
        String cnpj = (String) r.getAttribute("cnpj");
        UnidadeFatFornecedor unidadeFatForn = DAOFactory.getInstance().getUnidadeFatFornecedorDAO().findFirstUnidadeFatFornCNPJ(cnpj);
        return unidadeFatForn;
    }

    /**
     * Unlike getUnidadeFaturamento, returns whatever the DAO yields, with no null or active-status
     * check here.
     */
    public Fornecedor getFornecedorCnpjInscEst(CoreRequestContext r) throws FornecedorNotFoundException, FornecedorNotActiveException, ExceptionService {
        String cnpj = (String) r.getAttribute("cnpj");
        String inscEst = (String) r.getAttribute("inscricaoEstadual");
        Fornecedor fornecedor = DAOFactory.getInstance().getFornecedorDAO().getFornecedorCnpjInscEst(cnpj, inscEst);
        return fornecedor;
    }

    public Fornecedor getFornecedorCnpj(CoreRequestContext r) throws FornecedorNotFoundException, FornecedorNotActiveException, ExceptionService {
        String cnpj = (String) r.getAttribute("cnpj");
        Fornecedor fornecedor = DAOFactory.getInstance().getFornecedorDAO().getFornecedorCnpj(cnpj);
        return fornecedor;
    }

    /**
     * Ignores the request. A HibernateException from the DAO is logged with its stack trace and
     * rethrown as ExceptionDatabase with the same message and cause.
     */
    public Collection findFornecedores(CoreRequestContext request) throws ExceptionDatabase {
        try {
            Collection list = DAOFactory.getInstance().getFornecedorDAO().findTodosFornecedores();
            return list;
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * Builds a new FornecedorDAO instead of using DAOFactory. On ExceptionDatabase it prints the
     * trace, shows an error dialog and returns null, so callers must handle a null collection.
     */
    public Collection findByNome(CoreRequestContext request) {
        try {
            return new FornecedorDAO().findByNomeFor((String) request.getAttribute("nome"));
        } catch (ExceptionDatabase ex) {
            ex.printStackTrace();
            ContatoDialogsHelper.showError("Não foi possivel executar a pesquisa");
            return null;
        }
    }

    /**
     * The whole request context goes to the DAO, which reads its own attributes from it.
     */
    public Object atualizarPlanoContaFornecedor(CoreRequestContext request) throws ExceptionDatabase {
        return DAOFactory.getInstance().getFornecedorDAO().atualizarPlanoConta(request);
    }
}
