/*
 * Resolves a SituacaoCobranca in one of two ways: when no identifier is given, the user picks one
 * in a finder frame; otherwise it is read by primary key. The record is then initialized through
 * its DAO before it is returned. Both paths end in a not-found exception when nothing comes back.
 */
package mentor.utilities.situacaocobranca;

import com.touchcomp.basementor.model.vo.SituacaoCobranca;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.situacaocobranca.exceptions.SituacaoCobrancaNotFoundException;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class SituacaoCobrancaUtilities {

	private static Logger logger = Logger.getLogger(SituacaoCobrancaUtilities.class);
	
	public static SituacaoCobranca findSituacaoCobranca(Long idSituacaoCobranca) throws SituacaoCobrancaNotFoundException, ExceptionService {
		SituacaoCobranca situacaoCobranca = null;
		try {
			// A null identifier means interactive selection rather than an error.
			if (idSituacaoCobranca == null) {
				situacaoCobranca = (SituacaoCobranca) FinderFrame.findOne(DAOFactory.getInstance().getSituacaoCobrancaDAO());
			} else {
				situacaoCobranca = (SituacaoCobranca) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSituacaoCobrancaDAO(), idSituacaoCobranca);
			}
			if (situacaoCobranca == null) {
				throw new SituacaoCobrancaNotFoundException("Situação de Cobrança inexistente!");
			}
			Service.initialize(DAOFactory.getInstance().getSituacaoCobrancaDAO(), situacaoCobranca, 1);
			return situacaoCobranca;
		} catch (ExceptionService ex) {
			// Service failures are logged with their cause, then replaced by a fresh
			// ExceptionService carrying a fixed message.
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao pesquisar a Situação de Cobrança!");
		} 
	}

}
