/*
 * Three list lookups, each one equality filter on a short flag through
 * Service.simpleFindByCriteria, returned unchanged as raw lists.
 */
package mentor.utilities.classificacaomarketing;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class ClassificacaoMarketingUtilities {

	/**
	 * Marketing classifications come from the core DAO factory; the versions below come from the
	 * application DAO factory.
	 */
	public static List getClassificacaoMarketingAtivas() throws ExceptionService {
		List objects = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOClassificacaoMarketing(), "ativo", Short.valueOf((short) 1), 0, null, true);
		return objects;
	}	
	
	public static List getVersaoMentorAtivas() throws ExceptionService {
		List objects = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getVersaoMentorDAO(), "ativo", Short.valueOf((short) 1), 0, null, true);
		return objects;
	}
	
	/**
	 * Selects by versaoFechada equal to 0, not by ativo, so an open but inactive version is still
	 * returned.
	 */
	public static List getVersaoMentorAbertas() throws ExceptionService {
		List objects = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getVersaoMentorDAO(), "versaoFechada", Short.valueOf((short) 0), 0, null, true);
		return objects;
	}		
}
