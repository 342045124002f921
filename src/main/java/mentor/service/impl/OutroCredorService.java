/*
 * Forwards the request context unchanged to the other-creditor DAO's chart-of-accounts update and
 * returns that DAO's result as is; an ExceptionDatabase raised by the DAO reaches the caller
 * directly.
 */
package mentor.service.impl;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class OutroCredorService extends Service {

	private static Logger logger = Logger.getLogger(FornecedorService.class);
	public static String ATUALIZAR_PLANO_CONTA = "atualizarPlanoContaFornecedor";

	public Object atualizarPlanoContaFornecedor(CoreRequestContext request) throws ExceptionDatabase {
		return DAOFactory.getInstance().getOutroCredorDAO().atualizarPlanoConta(request);
	}

}
