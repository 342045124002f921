/*
 * Forwards a request context unchanged to the other-debtor DAO's chart-of-accounts update and
 * returns its result. atualizarPlanoContaOutroDevedor is the name held in ATUALIZAR_PLANO_CONTA,
 * and it only delegates to atualizarPlanoContaFornecedor, so both entry points behave identically.
 */
package mentor.service.impl;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class OutroDevedorService extends Service {

	private static Logger logger = Logger.getLogger(FornecedorService.class);
	public static String ATUALIZAR_PLANO_CONTA = "atualizarPlanoContaOutroDevedor";

	public Object atualizarPlanoContaFornecedor(CoreRequestContext request) throws ExceptionDatabase {
		return DAOFactory.getInstance().getOutroDevedorDAO().atualizarPlanoConta(request);
	}

	public Object atualizarPlanoContaOutroDevedor(CoreRequestContext request) throws ExceptionDatabase {
		return atualizarPlanoContaFornecedor(request);
	}
}
