/*
 * Resolves a driver in one of two ways: with no identifier, the user picks one through a finder;
 * otherwise it is looked up by primary key. An empty result becomes a MotoristaNotFoundException.
 */
package mentor.utilities.motorista;

import com.touchcomp.basementor.model.vo.Motorista;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.motorista.exceptions.MotoristaNotFoundException;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class MotoristaUtilities {

    private static Logger logger = Logger.getLogger(MotoristaUtilities.class);

    public static Motorista findMotorista(Long identificadorMotorista) throws MotoristaNotFoundException, ExceptionService {

        Motorista motorista = null;

        try {

            if (identificadorMotorista == null) {
                motorista = (Motorista) FinderFrame.findOne(DAOFactory.getInstance().getMotoristaDAO());
            } else {
                motorista = (Motorista) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getMotoristaDAO(), identificadorMotorista);
            }

            if (motorista == null) {
                throw new MotoristaNotFoundException("Motorista inexistente!");
            }

            return motorista;

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o Motorista!");
        }

    }

}
