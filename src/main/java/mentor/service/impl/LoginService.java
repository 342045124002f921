/*
 * Authenticates a user for a chosen company and records the result in StaticObjects; it also saves
 * logins and checks whether a login is already registered. validateLogin tries the master
 * credentials through ServiceLoginOtimizado first; only if they fail does it look the login up in
 * LoginDAO, by primary key and then by access token, and run the password, company and active
 * checks in that order. Every rejection is a LoginException.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Login;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.Collection;

import javax.security.auth.login.LoginException;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.loginotimizado.ServiceLoginOtimizado;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class LoginService extends Service {

    public static final String VERIFICAR_LOGIN_CADASTRADO = "verificarLoginCadastrado";
    private Logger logger           = Logger.getLogger(LoginService.class);
    public static final String VALIDATE_LOGIN            = "validateLogin";
    public static final String INSERT_LOGIN              = "insertLogin";
    public static final String ATTB_USUARIO              = "USUARIO";
    public static final String ATTB_RECURSOS             = "RECURSOS";
    
    public Object validateLogin(CoreRequestContext request) throws LoginException, ExceptionDatabase, ExceptionService{
    	
	
        String login = (String) request.getAttribute("login");
        String password = (String) request.getAttribute("password");
        String passwordMD5 = (String) request.getAttribute("passwordMD5");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Usuario user = null;
        
        // Blank or whitespace-only input is rejected before any lookup; the plain password serves
        // only this check and the master test, while stored logins are compared against
        // passwordMD5.
        if (login == null || password == null || login.trim().length() <= 0 || password.trim().length() <= 0) {
            
            throw new LoginException("Informe seu Login e Senha!");
        }
        else {
            // Upper-casing here means the master test and both lookups all see the upper-case
            // form.
            login = login.toUpperCase();
            if (validateMaster(login, password)) {
                user = this.getMaster(login, password);                
                StaticObjects.setLogedUsuario(user);
            }
            else {
                //busca por chave primária
                Login loginObject = (Login) DAOFactory.getInstance().getLoginDAO().findByPrimaryKey(login);
                //busca por token access
                if (loginObject == null) {
                    // When no login has that key, the same text is tried as the tokenAcessoLogin
                    // value.
                    loginObject = (Login) DAOFactory.getInstance().getLoginDAO().findByCriteria("tokenAcessoLogin", login, 0);
                }
                //se encontrou pela chave primária ou por token access
                if (loginObject != null) {
                    user = loginObject.getUsuario();
                }                                
                //se não encontrou através do login
                if (user == null) {
                    
                	// An unknown login and a wrong password raise the same message, so the caller
                	// cannot tell which failed.
                	throw new LoginException("Login / Senha inválidos!");
                    
                } else if (!user.getLogin().getSenha().equals(passwordMD5)) {
                    
                	// The stored senha must equal the passwordMD5 attribute exactly, so the caller
                	// has to send the hash in the same form it is stored.
                	throw new LoginException("Login / Senha inválidos!");
                    
                } else if (!this.validarEmpresa(empresa, user)) {
                    
                	throw new LoginException("Você não possui permissões para acessar esta empresa!");                    
                } else if (user.getPessoa().getAtivo() == 0) {
                    
                	// Only ativo 0 counts as inactive; any other value passes.
                	throw new LoginException("Usuário inativo!");
                }
                // The logged user is set only after every check passed; a thrown exception leaves
                // StaticObjects untouched.
                StaticObjects.setLogedUsuario(user);                
            }
            return true;
        }
    }

    /**
     * Membership relies on Empresa equality inside the user's collection, so a user with no
     * companies always fails.
     */
    private boolean validarEmpresa(Empresa empresa, Usuario user) {
        Collection lista = null;
        lista = user.getEmpresas();
        return lista.contains(empresa);
    }
    
    // Método para buscar o usuário master
    private Usuario getMaster(String login, String password) throws ExceptionDatabase {
        return ServiceLoginOtimizado.getMaster(login, password);
    }

    // Método para inserção do login no Banco
    @SuppressWarnings("deprecation")
    public Object insertLogin(CoreRequestContext request) {
        // Returns Boolean true on success, or null after logging when the save fails; the
        // deprecated Boolean constructor is why the warning is suppressed.
        Object login = request.getAttribute("login");
        try {
            DAOFactory.getInstance().getLoginDAO().saveOrUpdate(login);
        }
        catch (ExceptionDatabase e) {
            logger.error(e.getMessage(), e);
            return null;
        }
        return new Boolean(true);
    }

    /*
     * Método para validação dos dados de acesso do usuário master
     */
    private boolean validateMaster(String login, String senha) throws LoginException, ExceptionService {
        return ServiceLoginOtimizado.validateMaster(login, senha);
    }
        
    /**
     * Passes the login attribute as given, without the upper-casing validateLogin applies.
     */
    public boolean verificarLoginCadastrado(CoreRequestContext r){
    	String login = (String) r.getAttribute("login");
    	Boolean b = DAOFactory.getInstance().getLoginDAO().verificarLoginCadastrado(login);
    	return b;
    }
    
}
