/*
 * Looks up a user, either by primary key or through FinderFrame.findOne when no key is given, and
 * rejects users whose person record is not active. It also asks the user service for the user's
 * most used nodes, passing the user and a count in a CoreRequestContext.
 */
package mentor.utilities.usuario;

import com.touchcomp.basementor.model.vo.NodoUsuario;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class UsuarioUtilities {

    private static Logger logger = Logger.getLogger(UsuarioUtilities.class);

    public static Usuario findUsuario(Long identificador) throws ExceptionService, ExceptionNotFound, ExceptionNotActive {
        Usuario usuario = null;
        boolean showMessage = false;
        try {
            if (identificador == null) {
                // With no key, a null result means nothing was chosen, and it is returned as null
                // without an exception.
                usuario = (Usuario) FinderFrame.findOne(DAOFactory.getInstance().getDAOUsuario());
            } else {
                usuario = (Usuario) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOUsuario(), identificador);
                showMessage = true;
            }
            if ((usuario == null) && (showMessage)) {
                throw new ExceptionNotFound("Usuário Inexistente!");
            }
            // A null or zero ativo flag on the person counts as inactive.
            if (usuario != null && (usuario.getPessoa().getAtivo() == null || (usuario.getPessoa().getAtivo().equals((short) 0)))) {
                throw new ExceptionNotActive();
            }
            return usuario;
        } catch (ExceptionService ex) {
            // Only ExceptionService is logged here, and it is rethrown unchanged.
            logger.error(ex.getClass(), ex);
            throw ex;
        }
    }

    public static List<NodoUsuario> getNodosMaisUtilizados(Usuario usuario, Integer quantidade) throws ExceptionService{
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("usuario", usuario);
        request.setAttribute("quantidadeNodos", quantidade);
        // The unchecked cast assumes the service returns a list of NodoUsuario.
        return (List<NodoUsuario>) ServiceFactory.getServiceUsuario().execute(request, "findNodosMaisUtilizados");
    }

}
