/*
 * Resolves a HistoricoPadrao by primary key, or through the finder when no key is given. A missing
 * result is treated as an error on either path.
 */
package mentor.utilities.historicopadrao;

import com.touchcomp.basementor.model.vo.HistoricoPadrao;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.historicopadrao.exceptions.HistoricoPadraoNotFoundException;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Implements provider or utility methods to manipulation of Historico Padraos
 */
public class HistoricoPadraoUtilities {

    private static Logger logger = Logger.getLogger(HistoricoPadraoUtilities.class);

    public static HistoricoPadrao findHistoricoPadrao(Long identificadorHistoricoPadrao)
            throws HistoricoPadraoNotFoundException, ExceptionService {
        HistoricoPadrao historicoPadrao = null;
        try {
            if (identificadorHistoricoPadrao == null) {
                historicoPadrao = (HistoricoPadrao) FinderFrame.findOne(DAOFactory.getInstance().getHistoricoPadraoDAO());
            } else {
                historicoPadrao = (HistoricoPadrao) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getHistoricoPadraoDAO(), identificadorHistoricoPadrao);
            }
            // A null result from either path, including a finder call that returns null, raises
            // HistoricoPadraoNotFoundException.
            if (historicoPadrao == null) {
                throw new HistoricoPadraoNotFoundException("Histórico Padronizado inexistente!");
            }
            return historicoPadrao;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o Histórico Padronizado!");
        }
    }
}
