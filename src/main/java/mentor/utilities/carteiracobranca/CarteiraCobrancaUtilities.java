/*
 * Resolves a billing portfolio (CarteiraCobranca) by primary key, or through FinderFrame.findOne
 * when no key is given. It rejects a portfolio whose ativo flag holds any value other than 1. A
 * missing result is an error only for a key lookup, and lookup service failures are logged and
 * replaced by a generic ExceptionService.
 */
package mentor.utilities.carteiracobranca;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;

import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.carteiracobranca.exceptions.CarteiraCobrancaInativaException;
import mentor.utilities.carteiracobranca.exceptions.CarteiraCobrancaNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class CarteiraCobrancaUtilities {

    private static Logger logger = Logger.getLogger(CarteiraCobrancaUtilities.class);

    public static CarteiraCobranca findCarteiraCobranca(Long identificadorCarteira) throws CarteiraCobrancaNotFoundException, ExceptionService, CarteiraCobrancaInativaException {
        CarteiraCobranca carteiracobranca = null;
        // showMessage records that a key was supplied, so a null from the finder path is returned
        // as null instead of raising not-found.
        boolean showMessage = false;
        try {
            if (identificadorCarteira == null) {
                carteiracobranca = (CarteiraCobranca) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
            } else {
                showMessage = true;
                carteiracobranca = (CarteiraCobranca) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOCarteiraCobranca(), identificadorCarteira);
            }
            if ((showMessage) && (carteiracobranca == null)) {
                throw new CarteiraCobrancaNotFoundException("Carteira de Cobrança inexistente!");
            } else if ((carteiracobranca != null) && (carteiracobranca.getAtivo() != null) && (carteiracobranca.getAtivo().shortValue() != 1)) {
                throw new CarteiraCobrancaInativaException("Carteira de Cobrança inativa!");
            }
            return carteiracobranca;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar a Carteira de Cobrança!");
        }
    }
}
