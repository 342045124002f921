/*
 * Turns a typed client identifier into one of that client's billing units, or opens a search
 * dialog over the given DAO instead. findByID loads the client, reloads each of its units under
 * the caller's restrictions, and lets the user choose when more than one remains. It returns the
 * unit after ClienteUtilities validates it. Known client failures are shown in an error dialog and
 * yield null.
 */
package mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.components.swing.entityfinder.FinderEntityInterface;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.EscolherUnidadeFatClienteFrame;
import mentor.utilities.cliente.exceptions.ClienteImaVencidoException;
import mentor.utilities.cliente.exceptions.ClienteNotActiveException;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

import org.apache.log4j.Logger;

class UnidadeFatClienteFinderEntityImp implements FinderEntityInterface {

    private Logger logger = Logger.getLogger(this.getClass());

    @Override
    public Object findByID(CoreBaseDAO base, Object id, List<BaseFilter> restrictions, Boolean fixedRestrictions) throws ExceptionService {
        Cliente cliente = null;
        try {
            // No restrictions are applied to the client itself; the caller's restrictions are
            // applied to each unit lookup below. Both lookups go through the factory's DAOs, not
            // through base.
            cliente = findByIdCliente(base, id, null);
            if (cliente != null) {
                List<UnidadeFatCliente> unidades = new ArrayList<UnidadeFatCliente>();
                UnidadeFatCliente un;
                for (UnidadeFatCliente u : cliente.getUnidadeFatClientes()) {
                    // Each unit is fetched again by its identifier under the restrictions. A unit
                    // they exclude comes back null and is dropped, so a client with three units,
                    // one of them excluded, leaves two, and the user is asked to pick one.
                    un = (UnidadeFatCliente) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOUnidadeFatCliente(), u.getIdentificador(), StaticObjects.getRepoObjects(), restrictions);
                    if (un != null) {
                        unidades.add(un);
                    }
                }
                if (!unidades.isEmpty()) {
                    UnidadeFatCliente uni = null;
                    if (unidades.size() == 1) {
                        uni = (UnidadeFatCliente) unidades.get(0);
                    } else {
                        uni = EscolherUnidadeFatClienteFrame.showUnidadeFatCliente(unidades);
                    }
                    return ClienteUtilities.validarUnidadeFaturamento(uni);
                } else {
                    // No unit passed the restrictions, so null is returned without any message.
                    return null;
                }

            } else {
                DialogsHelper.showError("Cliente inexistente.");
                return null;
            }
        } catch (ClienteNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Cliente não encontrado.");
            return null;
        } catch (ClienteNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            return null;
        } catch (ClienteImaVencidoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            return null;
        }

    }

    @Override
    public Object findBySearchFrame(CoreBaseDAO base, List<BaseFilter> restrictions, Boolean fixedRestrictions) throws ExceptionService {
        return FinderFrame.findOne(base, restrictions);
    }

    /**
     * Accepts any id whose toString parses as a long, so "42" and Integer 42 both work. Text such
     * as "abc" becomes an ExceptionService that names the id.
     */
    private Cliente findByIdCliente(CoreBaseDAO base, Object id, List<BaseFilter> restrictions) throws ExceptionService {
        try {
            return (Cliente) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOCliente(), new Long(id.toString()), StaticObjects.getRepoObjects(), restrictions);
        } catch (NumberFormatException b) {
            throw new ExceptionService("Nenhum Cliente encontrado com o identificador informado:" + id);
        }
    }
}
