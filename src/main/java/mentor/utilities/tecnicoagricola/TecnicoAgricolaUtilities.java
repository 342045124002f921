/*
 * Finds a TecnicoAgricola by finder frame or primary key, initializes it, and rejects one whose
 * person is marked inactive. An empty finder result returns null, while a missing key raises the
 * not-found exception.
 */
package mentor.utilities.tecnicoagricola;

import com.touchcomp.basementor.model.vo.TecnicoAgricola;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.tecnicoagricola.exceptions.TecAgricolaNotActiveException;
import mentor.utilities.tecnicoagricola.exceptions.TecAgricolaNotFoundException;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class TecnicoAgricolaUtilities {

	private static Logger logger = Logger.getLogger(TecnicoAgricolaUtilities.class);
	
	public static TecnicoAgricola findTecnicoAgricola(Long identificador) throws TecAgricolaNotFoundException, ExceptionService, TecAgricolaNotActiveException {
		TecnicoAgricola tecnicoAgricola = null;
		boolean showMessage = false;
		try {
			if (identificador == null) {
				tecnicoAgricola = (TecnicoAgricola) FinderFrame.findOne(DAOFactory.getInstance().getTecnicoAgricolaDAO());
				showMessage = false;
			} else {
				tecnicoAgricola = (TecnicoAgricola) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getTecnicoAgricolaDAO(), identificador);
				showMessage = true;
			}
			// The activity check applies to both paths, so even a record picked in the finder can
			// end in the not-active exception.
			if (tecnicoAgricola != null) {
				Service.initialize(DAOFactory.getInstance().getRepresentanteDAO(), tecnicoAgricola, 3);
				// Casting the literal to short makes it box as a Short, so equals is not comparing
				// against an Integer.
				if (tecnicoAgricola.getPessoa().getAtivo().equals((short) 0)) {
					throw new TecAgricolaNotActiveException("Representante inativo!");
				}
			} else if (showMessage) {
				throw new TecAgricolaNotFoundException("Representante inexistente!");
			}
			return tecnicoAgricola;
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao pesquisar o Representante!");
		} 
	}
	
}
