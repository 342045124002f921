/*
 * Answers lookups against four CBO-related DAOs: principal subgroup, subgroup, family and CBO.
 * Each public method reads the String attribute codigo from the request and passes it unchanged,
 * null included, to a single DAO finder. It returns that finder's collection typed as Object. No
 * state is kept between calls, and each call obtains its DAO through DAOFactory.getInstance(). The
 * constants hold the method names letter for letter.
 */
package mentor.service.impl;

import java.util.Collection;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class PesquisaCboService extends Service {

	private static Logger logger = Logger.getLogger(PesquisaCboService.class);
	public static final String FIND_SUB_GRUPO_PRINCIPAL = "findSubGrupoPrincipal";
	public static final String FIND_SUB_GRUPO = "findSubGrupo";
	public static final String FIND_FAMILIA_CBO = "findFamiliaCbo";
	public static final String FIND_CBO = "findCbo";
	public static final String FIND_CBO_BY_CODIGO = "findCboByCodigo";

	public Object findSubGrupoPrincipal(CoreRequestContext request) throws ExceptionService {
		String codigo = (String) request.getAttribute("codigo");

		Collection list = DAOFactory.getInstance().getCboSubGrupoPrincipal().findSubGrupoPrincipal(codigo);
		return list;

	}

	public Object findSubGrupo(CoreRequestContext request) throws ExceptionService {
		String codigo = (String) request.getAttribute("codigo");

		Collection list = DAOFactory.getInstance().getCboSubGrupoDAO().findSubGrupo(codigo);
		return list;

	}

	public Object findFamiliaCbo(CoreRequestContext request) throws ExceptionService {
		String codigo = (String) request.getAttribute("codigo");

		Collection list = DAOFactory.getInstance().getCboFamiliaDAO().findFamilia(codigo);
		return list;

	}

	public Object findCbo(CoreRequestContext request) throws ExceptionService {
		String codigo = (String) request.getAttribute("codigo");

		Collection list = DAOFactory.getInstance().getCboDAO().findCbo(codigo);
		return list;

	}
	
	/**
	 * Uses the same CBO DAO as findCbo but a different finder, called with the same codigo value.
	 */
	public Object findCboByCodigo(CoreRequestContext request) throws ExceptionService {
		String codigo = (String) request.getAttribute("codigo");

		Collection list = DAOFactory.getInstance().getCboDAO().findCboByCodigo(codigo);
		return list;

	}

}
