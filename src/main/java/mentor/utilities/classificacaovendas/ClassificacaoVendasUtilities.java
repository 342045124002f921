/*
 * Lists the sales classifications whose ativo flag is 1, logging any search error and rethrowing
 * it with a fixed message.
 */
package mentor.utilities.classificacaovendas;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class ClassificacaoVendasUtilities {

	private static final Logger logger = Logger.getLogger(ClassificacaoVendasUtilities.class);

	public static List getClassificacaoVendasAtivas() throws ExceptionService {
		try {
			// The only lookup among these utilities that passes "descricao" in the fifth argument
			// instead of null.
			return (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getClassificacaoVendasDAO(), "ativo", Short.valueOf((short) 1), 0, "descricao", true);
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(),ex);
			// The new exception does not carry the original as its cause, so its details are kept
			// only in the log.
			throw new ExceptionService("Erro ao pesquisar as classificações de Vendas.");
		}
	}

}
