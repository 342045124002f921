/*
 * Finds customers and their billing units, either by identifier or through finder and chooser
 * dialogs. It also checks that the customer and its linked representative and carriers are active.
 * When the billing options enable it, it checks that the customer's IMA registration has not
 * expired. Search failures are logged and rethrown as ExceptionService with a fixed message.
 * Validation failures raise specific customer exceptions.
 */
package mentor.utilities.cliente;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.ClienteService;
import mentor.utilities.cliente.exceptions.ClienteImaVencidoException;
import mentor.utilities.cliente.exceptions.ClienteNotActiveException;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

public class ClienteUtilities {

	private static Logger logger = Logger.getLogger(ClienteUtilities.class);

	/**
	 * Same lookup as findClienteSemValidar, followed by the active check; a null result from the
	 * finder passes the check because it accepts null.
	 */
	public static Cliente findCliente(Long identificadorFornecedor) throws ClienteNotFoundException, ExceptionService, ClienteNotActiveException {
		Cliente cliente = findClienteInternal(identificadorFornecedor);
		validarClienteInativo(cliente);
		return cliente;
	}
	
	public static Cliente findClienteSemValidar(Long identificadorFornecedor) throws ClienteNotFoundException, ExceptionService {
		Cliente cliente = findClienteInternal(identificadorFornecedor);
		return cliente;
	}

	/**
	 * A null identifier opens the finder and clears showMessage, so an empty pick yields null
	 * instead of an error; a given identifier with no record throws ClienteNotFoundException.
	 */
	private static Cliente findClienteInternal(Long identificadorFornecedor) throws ClienteNotFoundException, ExceptionService {
		Cliente cliente = null;
		boolean showMessage = true;
		try {
			if (identificadorFornecedor == null) {
				cliente = (Cliente) FinderFrame.findOne(DAOFactory.getInstance().getClienteDAO());
				showMessage = false;
			} else {
				cliente = (Cliente) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getClienteDAO(), identificadorFornecedor);
			}

			if ((cliente == null) && (showMessage)) {
				throw new ClienteNotFoundException("Cliente inexistente!");
			}

			if (cliente != null) {
				return cliente;
			}
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(),ex);
			throw new ExceptionService("Erro ao pesquisar o Cliente!");
		}
		// Reached only when the finder returned nothing.
		return null;
	}

	/**
	 * The identifier is matched against the unit's customer identifier, not the unit's own; no
	 * active or IMA checks happen here.
	 */
	public static UnidadeFatCliente findUnidadeFatCliente(Long identificador) throws ClienteNotFoundException, ExceptionService {
		UnidadeFatCliente unidadeFatCliente = null;
		try {
			if (identificador == null) {
				unidadeFatCliente = (UnidadeFatCliente) FinderFrame.findOne(DAOFactory.getInstance().getDAOUnidadeFatCliente());
			} else {
				unidadeFatCliente = getUnidadeFatCliente(identificador);
			}
			return unidadeFatCliente;
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(),ex);
			throw new ExceptionService("Erro ao pesquisar o Cliente!");
		}
	}
	
	/**
	 * Runs both checks on the unit's customer, only when a unit was found; a null unit is returned
	 * as-is.
	 */
	public static UnidadeFatCliente findUnidadeFatClienteValidada(Long identificador) throws ClienteNotActiveException, ClienteImaVencidoException, ClienteNotFoundException, ExceptionService {
		UnidadeFatCliente uni = findUnidadeFatCliente(identificador);
		if (uni != null) {
			validarClienteInativo(uni.getCliente());
			validarIMA(uni.getCliente());
		}
		return uni;
	}	
	
	/**
	 * Applies the same two checks to a unit obtained elsewhere and returns that same unit.
	 */
	public static UnidadeFatCliente validarUnidadeFaturamento(UnidadeFatCliente uni) throws ClienteNotActiveException, ClienteImaVencidoException, ClienteNotFoundException, ExceptionService {
		if (uni != null) {
			validarClienteInativo(uni.getCliente());
			validarIMA(uni.getCliente());
		}
		return uni;
	}	
	
	/**
	 * Returns true or throws; it never returns false. Checks run in order: customer,
	 * representative, carrier, redispatch carrier. For the last three, a null ativo counts as
	 * inactive. The redispatch carrier's own ativo is read, not its person's.
	 */
	public static boolean validarClienteInativo(Cliente cliente) throws ClienteNotActiveException {
		if (cliente == null) {
			return true;
		}
		if (cliente.getPessoa().getAtivo().shortValue() == 0) {
			throw new ClienteNotActiveException("Cliente inativo!");
		}
		if ((cliente.getFaturamento().getRepresentante() != null) && ((cliente.getFaturamento().getRepresentante().getPessoa().getAtivo() == null) || (cliente.getFaturamento().getRepresentante().getPessoa().getAtivo().shortValue() == 0))) {
			throw new ClienteNotActiveException("Representante inativo!");
		}

		if ((cliente.getFaturamento().getTransportadora() != null) && ((cliente.getFaturamento().getTransportadora().getPessoa().getAtivo() == null) || (cliente.getFaturamento().getTransportadora().getPessoa().getAtivo().shortValue() == 0))) {
			throw new ClienteNotActiveException("Transportadora inativa!");
		}

		if ((cliente.getFaturamento().getTransportadoraRedespacho() != null) && ((cliente.getFaturamento().getTransportadoraRedespacho().getAtivo() == null) || (cliente.getFaturamento().getTransportadoraRedespacho().getAtivo().shortValue() == 0))) {
			throw new ClienteNotActiveException("Transportadora redespacho inativa!");
		}

		return true;
	}

	/**
	 * Does nothing unless billing options exist and verificarIMA is 1. A null validity date
	 * passes. Because before is strict, a date equal to the current date passes and only an
	 * earlier one throws.
	 */
	public static void validarIMA(Cliente cliente) throws ClienteImaVencidoException {
		if (StaticObjects.getOpcoesFaturamento() != null && StaticObjects.getOpcoesFaturamento().getVerificarIMA() !=null && StaticObjects.getOpcoesFaturamento().getVerificarIMA() == 1) {
			Date dataValidadeIMA = cliente.getPessoa().getComplemento().getDataValidadeIMA();
			if (dataValidadeIMA != null && dataValidadeIMA.before(DateUtil.getCurrentDate())) {
				throw new ClienteImaVencidoException("Cliente com inscrição IMA vencido.");
			}
		}
	}
	
	
	private static UnidadeFatCliente getUnidadeFatCliente(Long identificador) throws ExceptionService, ClienteNotFoundException {
		try {
			BaseCriteria criteria = BaseCriteria.create(DAOFactory.getInstance().getDAOUnidadeFatCliente().getVOClass());
			criteria.and().equal("cliente.identificador", identificador);
			criteria.and().equal("ativo", Short.valueOf((short)1));

			// Only active units (ativo 1) of the customer are returned. None throws not found,
			// exactly one is returned without a dialog, and two or more open the unit chooser.
			List unidades = Service.executeSearch(criteria);
			if (unidades.isEmpty()) {
				throw new ClienteNotFoundException("Cliente inexistente!");
			}

			if (unidades.size() == 1) {
				return (UnidadeFatCliente) unidades.get(0);
			}
			return filtrarUnidadesFaturamento(unidades);
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao pesquisar as Unidades de Faturamento do cliente.");
		}
	}

	private static UnidadeFatCliente filtrarUnidadesFaturamento(List unidades) {
		return EscolherUnidadeFatClienteFrame.showUnidadeFatCliente(unidades);
	}
	
	
	/**
	 * Finds customers by CPF/CNPJ through the customer service. An empty or null result throws not
	 * found. Several matches open the customer chooser, and cancelling it returns null. The chosen
	 * customer's full unit list then goes to the unit chooser without the ativo filter used in
	 * getUnidadeFatCliente.
	 */
	public static UnidadeFatCliente findUnidadeFatCliente(String cnpj) throws ExceptionService, ClienteNotFoundException {
		
		CoreRequestContext contexto = new CoreRequestContext();
		contexto.setAttribute("cnpj", cnpj);
		List clientes = (List) ServiceFactory.getClienteService().execute(contexto, ClienteService.PROCURAR_CLIENTE_CPF_CNPJ);		
		
		if (clientes == null || (clientes.isEmpty())) {
			throw new ClienteNotFoundException("Cliente " + cnpj + " está inativo ou o mesmo não esta cadastrado!");
		}

		Cliente res = EscolherClienteFrame.showCliente(clientes);
		if (res == null) {
			return null;
		}
		return filtrarUnidadesFaturamento(res.getUnidadeFatClientes());
	}	
}
