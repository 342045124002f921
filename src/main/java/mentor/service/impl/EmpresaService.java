/*
 * Serves empresa lookups as request handlers. Each method optionally reads one typed attribute
 * from the CoreRequestContext and delegates to the empresa DAO from DAOFactory, returning its
 * result unchanged. The public string constants hold the method names the handlers are reached by.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.ConfigLogUsuarios;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class EmpresaService extends Service {

    private static Logger logger = Logger.getLogger(EmpresaService.class);
    /**
     * Apart from FIND_EMPRESA, whose value has no matching method here, each constant's value
     * equals a handler method name. FIND_CONF_LOG_USUARIOS_EMPRESA maps to findLogUsuariosEmpresa,
     * named after the method rather than the constant.
     */
    public static final String FIND_EMPRESA = "findEmpresa";
    public static final String FIND_EMPRESA_POR_CNPJ = "findEmpresaPorCnpj";
    public static final String FIND_LISTA_EMPRESA = "findListaEmpresa";
    public static final String FIND_EMPRESA_ATIVO_ORDENADO = "findEmpresaAtivoOrdenado";
    public static final String FIND_CONF_LOG_USUARIOS_EMPRESA = "findLogUsuariosEmpresa";
    public static final String FIND_EMPRESAS_PERMITIDAS = "findEmpresasPermitidas";
    public static final String FIND_EMPRESA_FROM_EMPRESA_DADOS = "findEmpresaFromEmpresaDados";

    public Object findEmpresaPorCnpj(CoreRequestContext request) {
        // The attribute key is cnpjEmpresa, not cnpj, and must hold a String.
        String cnpj = (String) request.getAttribute("cnpjEmpresa");
        return DAOFactory.getInstance().getEmpresaDAO().findEmpresaPorCnpj(cnpj);
    }

    /**
     * Ignores the request; the DAO call takes no arguments.
     */
    public List findListaEmpresa(CoreRequestContext request) {
        return DAOFactory.getInstance().getEmpresaDAO().findListaEmpresa();
    }

    public List findEmpresaAtivoOrdenado(CoreRequestContext request) {
        return DAOFactory.getInstance().getEmpresaDAO().findEmpresaAtivoOrdenado();
    }

    public ConfigLogUsuarios findLogUsuariosEmpresa(CoreRequestContext request) {
        // Reads the empresa attribute; the lookup returns the ConfigLogUsuarios tied to that
        // company.
        Empresa e = (Empresa) request.getAttribute("empresa");
        return DAOFactory.getInstance().getEmpresaDAO().findLogUsuariosEmpresa(e);
    }

    public List findEmpresasPermitidas(CoreRequestContext request) {
        // Reads the usuario attribute and returns the companies the DAO finds for that user.
        Usuario usuario = (Usuario) request.getAttribute("usuario");
        return DAOFactory.getInstance().getEmpresaDAO().findEmpresasPermitidas(usuario);
    }

    public Object findEmpresaFromEmpresaDados(CoreRequestContext request) {
        // Reads the empresaDados attribute and resolves it to its company through the DAO.
        EmpresaDados empresaDados = (EmpresaDados) request.getAttribute("empresaDados");
        return DAOFactory.getInstance().getEmpresaDAO().findEmpresaFromEmpresaDados(empresaDados);
    }

}
