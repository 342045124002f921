/*
 * Handles client requests: CPF/CNPJ lookups with or without state registration, a search by code,
 * the atualizarPlanoConta update, saving a client, an export listing, the last log entry and a
 * description search. Most methods read their inputs from the request and return the DAO result
 * unchanged. initComplementoCliente reads only from the Cliente object and touches no DAO. The log
 * and description searches use CoreDAOFactory, while the other DAO calls go through DAOFactory's
 * client DAO.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Cliente;

import java.util.Collection;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ClienteService extends Service {

    public static String PROCURAR_CLIENTE_CPF_CNPJ = "procurarClientePorCpfCgc";
    public static String PROCURAR_CLIENTE_CPF_CNPJ_INSCRICAO_ESTADUAL = "procurarClientePorCpfCgcAndInscricaoEstadual";
    public static String INIT_COMPLEMENTO_CLIENTE = "initComplementoCliente";
    public static String PESQUISA_CNPJ_CPF = "pesquisarCnpjCpf";
    public static String ATUALIZAR_PLANO_CONTA = "atualizarPlanoContaClientes";
    public static String SAVE_UPDATE_CLIENTE = "saveUpdateCliente";

    public Object procurarClientePorCpfCgc(CoreRequestContext request) throws ExceptionDatabase {
        return DAOFactory.getInstance().getClienteDAO()
                .procurarClientePorCpfCgc((String) request.getAttribute("cnpj"));
    }

    /**
     * Both CPF/CNPJ lookups read the document from "cnpj". This one also needs "inscEst", and
     * database errors propagate as ExceptionDatabase.
     */
    public Object procurarClientePorCpfCgcAndInscricaoEstadual(CoreRequestContext request) throws ExceptionDatabase {
        return DAOFactory.getInstance().getClienteDAO().procurarClientePorCpfCgcAndInscricaoEstadual(
                (String) request.getAttribute("cnpj"), (String) request.getAttribute("inscEst"));
    }

    /**
     * Returns the complemento of the Pessoa already attached to the client. A client whose
     * getPessoa returns null makes this throw NullPointerException.
     */
    public Object initComplementoCliente(CoreRequestContext request) {
        Cliente cliente = (Cliente) request.getAttribute("cliente");
        return cliente.getPessoa().getComplemento();
    }

    /**
     * Unlike its neighbours, this method turns ExceptionDatabase into an unchecked
     * RuntimeException after printing the stack trace, so callers see no checked exception.
     */
    public Collection pesquisarCnpjCpf(CoreRequestContext request) {
        try {
            return DAOFactory.getInstance().getClienteDAO().findCnpjCpf((String) request.getAttribute("codigo"));
        } catch (ExceptionDatabase ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    /**
     * Hands the whole request to the DAO instead of extracting attributes here.
     */
    public Object atualizarPlanoContaClientes(CoreRequestContext request) throws ExceptionDatabase {
        return DAOFactory.getInstance().getClienteDAO().atualizarPlanoConta(request);
    }

    /**
     * Reads the client from "cliente" and returns the DAO's saveOrUpdate result.
     */
    public Object saveUpdateCliente(CoreRequestContext request) throws ExceptionDatabase {
        Cliente cliente = (Cliente) request.getAttribute("cliente");
        return DAOFactory.getInstance().getClienteDAO().saveOrUpdate(cliente);
    }
    
    public static String FIND_CLIENTES_PARA_EXPORTACAO = "findClientesParaExportacao";

    public List findClientesParaExportacao(CoreRequestContext r) throws ExceptionService {
        return DAOFactory.getInstance().getClienteDAO().findClientesParaExportacao();
    }
    
    public static String FIND_ULTIMO_LOG_CLIENTE = "findUltimoLogCliente";
    /**
     * Reads the client's latest log entry through the core log DAO rather than the client DAO.
     */
    public Object findUltimoLogCliente(CoreRequestContext request) {
        Cliente cliente = (Cliente) request.getAttribute("cliente");
        return CoreDAOFactory.getInstance().getDAOLogCliente().findUltimoLogCliente(cliente);
    }
    
    public static String FIND_BY_DESCRICAO = "findByDescricao";
    /**
     * Searches through the core client DAO with the text stored under "texto".
     */
    public Object findByDescricao(CoreRequestContext request) {
        String texto = (String) request.getAttribute("texto");
        return CoreDAOFactory.getInstance().getDAOCliente().findByDescricao(texto);
    }
}
