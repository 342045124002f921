/*
 * Finds a SubEspecie through a finder frame when the identifier is null, otherwise by primary key,
 * and throws a message-less not-found exception when either path yields nothing.
 */
package mentor.utilities.subespecie;

import com.touchcomp.basementor.model.vo.SubEspecie;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.subespecie.exceptions.SubEspecieNotFoundException;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class SubEspecieUtilities {

    private static Logger logger = Logger.getLogger(SubEspecieUtilities.class);

    public static SubEspecie findSubEspecie(Long identificador) throws ExceptionService, SubEspecieNotFoundException {
        SubEspecie subEspecie = null;
        if (identificador == null) {
            subEspecie = (SubEspecie) FinderFrame.findOne(DAOFactory.getInstance().getSubEspecieDAO());
        } else {
            // Only the key lookup is wrapped, so an ExceptionService from the finder path reaches
            // the caller unchanged.
            try {
                subEspecie = (SubEspecie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSubEspecieDAO(), identificador);
            } catch (ExceptionService ex) {
                throw new ExceptionService("Erro ao pesquisar a Especie!");
            }

        }

        // Unlike the sibling utilities, the record is returned without an initialize call.
        if (subEspecie == null) {
            throw new SubEspecieNotFoundException();
        }

        return subEspecie;
    }

}
