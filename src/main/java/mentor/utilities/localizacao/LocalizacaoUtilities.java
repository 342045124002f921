/*
 * Resolves a Localizacao by finder when the id is null, or by primary key otherwise. It rejects a
 * missing result and initializes the record before returning it.
 */
package mentor.utilities.localizacao;

import com.touchcomp.basementor.model.vo.Localizacao;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.localizacao.exceptions.LocalizacaoNotFoundException;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class LocalizacaoUtilities {
    private static Logger logger = Logger.getLogger(LocalizacaoUtilities.class);

    /**
     * Both paths throw LocalizacaoNotFoundException on a null result, so a normal return always
     * carries a record. Service failures are logged and replaced by a fixed message.
     */
    public static Localizacao findLocalizacao(Long identificadorLocalizacao) throws LocalizacaoNotFoundException, ExceptionService {

        Localizacao localizacao = null;
        try {
            if (identificadorLocalizacao == null) {
                localizacao = (Localizacao) FinderFrame.findOne(DAOFactory.getInstance().getLocalizacaoDAO());
            } else {
                localizacao = (Localizacao) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getLocalizacaoDAO(), identificadorLocalizacao);
            }
            if (localizacao == null) {
                throw new LocalizacaoNotFoundException("Localizacao inexistente!");
            }
            // Initialization comes after the null check, so it runs only on a found record, to
            // depth 1 through the LocalizacaoDAO.
            Service.initialize(DAOFactory.getInstance().getLocalizacaoDAO(), localizacao, 1);

            return localizacao;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar a Localizacao");
        }
    }
}
