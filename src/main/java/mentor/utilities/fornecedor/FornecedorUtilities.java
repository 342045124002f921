/*
 * Finds suppliers and their billing units by identifier or, when no identifier is given, through
 * an interactive FinderFrame search, then passes them through Service.initialize. A lookup by
 * identifier reports a missing record with FornecedorNotFoundException, while a null from the
 * finder is returned as is. Activity is read from the supplier's person: findFornecedor rejects an
 * ativo of 0, and findUnidadeFatFornecedor requires an ativo of exactly 1. Search failures are
 * logged and rethrown as ExceptionService with a fixed message.
 */
package mentor.utilities.fornecedor;

import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.fornecedor.exceptions.FornecedorNotActiveException;
import mentor.utilities.fornecedor.exceptions.FornecedorNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

import org.apache.log4j.Logger;

public class FornecedorUtilities {

    private static Logger logger = Logger.getLogger(FornecedorUtilities.class);

    /**
     * Does the same lookup as findFornecedorSemValidar, then adds the activity check; a null
     * result passes that check and is returned.
     */
    public static Fornecedor findFornecedor(Long id) throws FornecedorNotFoundException, ExceptionService, FornecedorNotActiveException {
	Fornecedor f = findFornecedorInternal(id);
	validarFornecedor(f);
	return f;
    }

    public static Fornecedor findFornecedorSemValidar(Long id) throws FornecedorNotFoundException, ExceptionService {
	Fornecedor f = findFornecedorInternal(id);
	return f;
    }

    /**
     * Only an ativo equal to 0 is rejected, and a null supplier skips the check.
     */
    private static void validarFornecedor(Fornecedor fornecedor) throws FornecedorNotActiveException {
	if (fornecedor != null) {
	    if (fornecedor.getPessoa().getAtivo().equals((short) 0)) throw new FornecedorNotActiveException("Fornecedor não Ativo!");
	}
    }

    /**
     * showMsg records whether a specific identifier was requested. A missing record then throws
     * FornecedorNotFoundException, whereas an empty finder selection simply returns null.
     */
    public static Fornecedor findFornecedorInternal(Long identificadorFornecedor) throws FornecedorNotFoundException, ExceptionService {
	Fornecedor fornecedor = null;
	boolean showMsg = false;
	try {
	    if (identificadorFornecedor == null) {
		fornecedor = (Fornecedor) FinderFrame.findOne(DAOFactory.getInstance().getFornecedorDAO());
	    } else {
		showMsg = true;
		fornecedor = (Fornecedor) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getFornecedorDAO(), identificadorFornecedor);
	    }
	    Service.initialize(DAOFactory.getInstance().getFornecedorDAO(), fornecedor, 3);
	    if (fornecedor == null) {
		if (showMsg)
		    throw new FornecedorNotFoundException("Fornecedor inexistente!");
	    }
	    return fornecedor;
	} catch (ExceptionService ex) {
	    logger.error(ex.getClass(), ex);
	    throw new ExceptionService("Erro ao pesquisar o fornecedor!");
	}
    }

    public static UnidadeFatFornecedor filtrarUnidadesFaturamento(List unidades) {
	return EscolherUnidadeFatFornFrame.showUnidadeFatFornecedor(unidades);
    }

    /**
     * Loads the supplier's active billing units. With none it throws FornecedorNotFoundException,
     * a single unit is returned directly, and with two or more the user picks one in
     * EscolherUnidadeFatFornFrame.
     */
    @SuppressWarnings ("unchecked")
    private static UnidadeFatFornecedor getUnidadeFatFornecedor(Long identificador) throws ExceptionService, FornecedorNotFoundException {

	try {
	    BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getUnidadeFatFornecedorDAO().getVOClass());
	    bc.and().equal("fornecedor.identificador", identificador);
	    bc.and().equal("ativo", (short) 1);

	    List unidades = Service.executeSearch(bc);

	    if (unidades != null) {
		Service.initialize(DAOFactory.getInstance().getFornecedorDAO(), unidades, 2);
	    }

	    if (unidades.isEmpty()) {
		throw new FornecedorNotFoundException("Fornecedor inexistente!");
	    } else if (unidades.size() == 1) {
		return (UnidadeFatFornecedor) unidades.get(0);
	    }
	    return filtrarUnidadesFaturamento(unidades);
	} catch (ExceptionService ex) {
	    logger.error(ex.getClass(), ex);
	    throw new ExceptionService("Erro ao pesquisar as Unidades de Faturamento do cliente.");
	}
    }

    /**
     * Resolves a billing unit by supplier identifier, or with the finder when the identifier is
     * null. It then requires the unit's supplier person to have ativo 1, so a null ativo or any
     * other value throws FornecedorNotActiveException. A null unit skips initialization and the
     * check and is returned as null.
     */
    public static UnidadeFatFornecedor findUnidadeFatFornecedor(Long identificador) throws FornecedorNotFoundException, ExceptionService, FornecedorNotActiveException {
	UnidadeFatFornecedor unidadeFatFornecedor = null;
	try {
	    if (identificador == null) {
		unidadeFatFornecedor = (UnidadeFatFornecedor) FinderFrame.findOne(DAOFactory.getInstance().getUnidadeFatFornecedorDAO());
	    } else {
		unidadeFatFornecedor = getUnidadeFatFornecedor(identificador);
	    }
	    if (unidadeFatFornecedor != null) {
		Service.initialize(DAOFactory.getInstance().getFornecedorDAO(), unidadeFatFornecedor, 2);
	    }

	    if (unidadeFatFornecedor != null) {
		if (unidadeFatFornecedor.getFornecedor().getPessoa().getAtivo() == null || unidadeFatFornecedor.getFornecedor().getPessoa().getAtivo() != ((short) 1)) {
		    throw new FornecedorNotActiveException("Fornecedor inativo.");
		}
	    }
	    return unidadeFatFornecedor;
	} catch (ExceptionService ex) {
	    logger.error(ex.getClass(), ex);
	    throw new ExceptionService("Erro ao pesquisar o Fornecedor!");
	}
    }
}
