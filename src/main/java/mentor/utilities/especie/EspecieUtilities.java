/*
 * Resolves an Especie either through an interactive finder dialog, when no identifier is given, or
 * by primary key. Any null outcome, including a cancelled finder, becomes
 * EspecieNotFoundException, and a lookup failure becomes an ExceptionService with a fixed message.
 */
package mentor.utilities.especie;

import com.touchcomp.basementor.model.vo.Especie;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.especie.exceptions.EspecieNotFoundException;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class EspecieUtilities {

    private static Logger logger = Logger.getLogger(EspecieUtilities.class);

    public static Especie findEspecie(Long identificador) throws ExceptionService, EspecieNotFoundException {
        Especie especie = null;
        if (identificador == null) {
            especie = (Especie) FinderFrame.findOne(DAOFactory.getInstance().getEspecieDAO());
        } else {
            try {
                especie = (Especie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEspecieDAO(), identificador);
            } catch (ExceptionService ex) {
                throw new ExceptionService("Erro ao pesquisar a Especie!");
            }
        }
        if (especie == null) {
            throw new EspecieNotFoundException();
        }
        return especie;
    }
}
