/*
 * Looks up carriers, redispatch carriers, carrier billing units and vehicles, either by key or
 * through a FinderFrame search when no key is given. Lookups by identifier for carriers and
 * billing units also check active status and signal absence or inactivity with a specific
 * exception or a null result. Service failures are logged with the class logger and rethrown as
 * ExceptionService with a fixed or empty message, so callers do not see the underlying message.
 * Billing-unit lookups that match several records ask the user to choose one through
 * DialogsHelper.
 */
package mentor.utilities.transportador;

import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.TransportadorRedespacho;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.Veiculo;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.utilities.transportador.exceptions.TransportadorNotActiveException;
import mentor.utilities.transportador.exceptions.TransportadorNotFoundException;
import mentor.utilities.transportador.exceptions.VeiculoNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class TransportadorUtilities {

    private static Logger logger = Logger.getLogger(TransportadorUtilities.class);

    /**
     * A null id opens the finder; otherwise the carrier is loaded by primary key. A null result
     * from either path makes the method return null. A carrier whose person has ativo equal to 0
     * raises TransportadorNotActiveException.
     */
    public static Transportador findTransportador(Long identificadorTransportador) throws TransportadorNotFoundException, ExceptionService, TransportadorNotActiveException {
        Transportador transportador = null;

        boolean showMessage = false;

        try {
            if (identificadorTransportador == null) {
                transportador = (Transportador) FinderFrame.findOne(DAOFactory.getInstance().getDAOTransportador());
            } else {
                showMessage = true;

                transportador = (Transportador) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOTransportador(), identificadorTransportador);
            }

            if (transportador == null) {
                return null;
            }

            if ((transportador == null) && showMessage) {
                throw new TransportadorNotFoundException("Transportador inexistente!");
            }
            if (transportador.getPessoa().getAtivo().equals((short) 0)) {
                throw new TransportadorNotActiveException("Transportador não Ativo!");
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o transportador!");
        }

        return transportador;
    }

    /**
     * Same flow as findTransportador with two differences. A key that matches no record raises
     * TransportadorNotFoundException, while an empty finder result returns null. Activity is read
     * from the redispatch record's own ativo rather than from its person.
     */
    public static TransportadorRedespacho findTransportadorRedespacho(Long identificadorTransportador) throws TransportadorNotFoundException, ExceptionService, TransportadorNotActiveException {
        TransportadorRedespacho transportador = null;

        boolean showMessage = false;

        try {
            if (identificadorTransportador == null) {
                transportador = (TransportadorRedespacho) FinderFrame.findOne(DAOFactory.getInstance().getTransportadorRedespachoDAO());
            } else {
                showMessage = true;

                transportador = (TransportadorRedespacho) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getTransportadorRedespachoDAO(), identificadorTransportador);

            }

            if ((transportador == null) && showMessage) {
                throw new TransportadorNotFoundException("Transportador inexistente!");
            }

            if (transportador != null && transportador.getAtivo().equals((short) 0)) {
                throw new TransportadorNotActiveException("Transportador Redespacho inativo!");
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o transportador!");
        }

        return transportador;
    }

    /**
     * A null identifier opens the finder; otherwise getUnidadeFatTransporte searches the carrier's
     * active units and may prompt for a choice.
     */
    public static UnidadeFatTransporte findUnidadeFatTransportador(Long identificador) throws ExceptionService {
        UnidadeFatTransporte unidadeFatTransportador = null;

        try {
            if (identificador == null) {
                unidadeFatTransportador = (UnidadeFatTransporte) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOUnidadeFatTransporte());
            } else {
                unidadeFatTransportador = getUnidadeFatTransporte(identificador);
            }

            // Only ativo exactly 1 counts as active, so a null ativo is rejected too. The
            // exception thrown here is caught by the catch below, so the caller receives the
            // generic search error message.
            if ((unidadeFatTransportador != null) && ((unidadeFatTransportador.getAtivo() == null) || unidadeFatTransportador.getAtivo().shortValue() != 1)) {
                throw new ExceptionService("Unidade federativa inativa!");
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar Pessoa Transporte!");
        }

        return unidadeFatTransportador;
    }

    /**
     * Finds billing units by CNPJ through the findUnidadeFatTranspCnpj operation of the service
     * from getRemetenteDestinatarioFreteService. A null CNPJ skips the call and yields null, and
     * no active-status check is applied here.
     */
    public static UnidadeFatTransporte findUnidadeFatTransportador(String cnpj) throws ExceptionService {

        List<UnidadeFatTransporte> unids = new ArrayList<>();
        try {

            if (cnpj != null) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("cnpj", cnpj);
                unids = (List<UnidadeFatTransporte>) ServiceFactory.getRemetenteDestinatarioFreteService().execute(r, "findUnidadeFatTranspCnpj");
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar Pessoa Transporte!");
        }

        // Several matches are shown in an input dialog with empty title and message, and the
        // chosen entry is returned. A single match is returned directly, and no match returns
        // null.
        if (unids.size() > 1) {
            return (UnidadeFatTransporte) DialogsHelper.showInputDialog("", "", unids.toArray());
        } else if (unids.size() == 1) {
            return unids.get(0);
        }

        return null;

    }

    /**
     * Searches units whose pessoaTransporte identifier equals the given id and whose ativo is 1.
     * With no match it returns null and with one it returns that unit. With, say, three matches it
     * lists them in a selection dialog and returns what the dialog gives back.
     */
    private static UnidadeFatTransporte getUnidadeFatTransporte(Long identificador) throws ExceptionService {
        try {
            BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOUnidadeFatTransporte().getVOClass());
            bc.and().equal("pessoaTransporte.identificador", identificador);
            bc.and().equal("ativo", (short) 1);

            List unidades = Service.executeSearch(bc);

            if (unidades == null || unidades.isEmpty()) {
                return null;
            }
            if (unidades.size() == 1) {
                return (UnidadeFatTransporte) unidades.get(0);
            }

            return (UnidadeFatTransporte) DialogsHelper.showInputDialog("", "", unidades.toArray());

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as Unidades de Faturamento do Transportador.");
        }
    }

    /**
     * A null id opens the finder; otherwise the vehicle is loaded by primary key. A null result
     * from either path raises VeiculoNotFoundException, and service errors are rethrown as an
     * ExceptionService with no message.
     */
    public static Veiculo findVeiculo(Long id) throws VeiculoNotFoundException, ExceptionService {
        Veiculo veiculo = null;

        try {
            if (id == null) {
                veiculo = (Veiculo) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOVeiculo());
            } else {

                veiculo = (Veiculo) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOVeiculo(), id);
            }

            if (veiculo == null) {
                throw new VeiculoNotFoundException("Veiculo nao encontrado!");
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new ExceptionService();
        }

        return veiculo;
    }

    public static Veiculo findVeiculoPorPlaca(String placa) throws VeiculoNotFoundException, ExceptionService {
        Veiculo veiculo = null;

        try {
            if (placa != null && !placa.isEmpty()) {
                // The plate is upper-cased before the criteria search, so "abc1234" is searched as
                // "ABC1234".
                placa = placa.toUpperCase();
                List<Veiculo> aux = (List<Veiculo>) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOVeiculo(), "placa", placa, 0, null, true);
                // When several vehicles share the plate, only the first one returned is used.
                if (aux != null && !aux.isEmpty()) {
                    veiculo = aux.get(0);
                }
            } else {
                // A null or empty plate falls back to the finder, and an empty result from either
                // path raises VeiculoNotFoundException.
                veiculo = (Veiculo) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOVeiculo());
            }

            if (veiculo == null) {
                throw new VeiculoNotFoundException("Veiculo nao encontrado!");
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new ExceptionService();
        }

        return veiculo;
    }

}
