/*
 * Resolves a GrupoPessoas interactively through the finder, or by primary key when an identifier
 * is given. It then initializes the result through its DAO before returning it.
 */
package mentor.utilities.grupopessoas;

import com.touchcomp.basementor.model.vo.GrupoPessoas;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Implements provider or utility methods to manipulation of GrupoPessoas
 */
public class GrupoPessoaUtilities {

    private static final Logger logger = Logger.getLogger(GrupoPessoaUtilities.class);

    /**
     * A null identificador uses the finder and may return null without error. A given
     * identificador that matches no record throws ExceptionNotFound.
     */
    public static GrupoPessoas findGrupoPessoa(Long identificador) throws ExceptionService, ExceptionNotFound, ExceptionNotActive {
        GrupoPessoas grupo = null;
        boolean showMessage = false;
        try {
            if (identificador == null) {
                grupo = (GrupoPessoas) FinderFrame.findOne(DAOFactory.getInstance().getGrupoPessoasDAO());
            } else {
                grupo = (GrupoPessoas) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getGrupoPessoasDAO(), identificador);
                showMessage = true;
            }
            if ((grupo == null) && (showMessage)) {
                throw new ExceptionNotFound("Pessoa Inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw ex;
        }
        // Initialization runs even when the finder returned null. A failure here is only logged,
        // and the group is still returned.
        try {
            Service.initialize(DAOFactory.getInstance().getGrupoPessoasDAO(), grupo, 1);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        return grupo;
    }
}
