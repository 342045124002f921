/*
 * Looks up title borderos and payment borderos, each through the Finder dialog when no id is given
 * or by primary key otherwise. Both methods report a null result as BorderoNotFoundException. Both
 * log lookup ExceptionService failures and replace them with a new ExceptionService carrying a
 * fixed message. Titles use DAOFactory's DAO while payments use CoreDAOFactory's.
 */
package mentor.utilities.bordero;

import com.touchcomp.basementor.model.vo.BorderoPagamento;
import com.touchcomp.basementor.model.vo.BorderoTitulos;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.bordero.exceptions.BorderoNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class BorderoUtilities {

    private static Logger logger = Logger.getLogger(BorderoUtilities.class);

    public static BorderoTitulos findBorderoTitulos(Long identificadorBorderoTitulos) throws BorderoNotFoundException, ExceptionService {
        BorderoTitulos borderoTitulos = null;
        try {
            if (identificadorBorderoTitulos == null) {
                borderoTitulos = (BorderoTitulos) FinderFrame.findOne(DAOFactory.getInstance().getBorderoTitulosDAO());
            } else {
                borderoTitulos = (BorderoTitulos) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getBorderoTitulosDAO(), identificadorBorderoTitulos);
            }
            // A null from either branch, whether the Finder returned nothing or no row has that
            // id, is treated as not found.
            if (borderoTitulos == null) {
                throw new BorderoNotFoundException("Border\u00f4 de T\u00edtulos inexistente!");
            }
            return borderoTitulos;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o Border\u00f4 de T\u00edtulos!");
        }
    }

    public static BorderoPagamento findBorderoPagamento(Long idBorderoPagto) throws BorderoNotFoundException, ExceptionService {
        BorderoPagamento borderoPagto = null;
        try {
            if (idBorderoPagto == null) {
                borderoPagto = (BorderoPagamento) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOBorderoPagamento());
            } else {
                borderoPagto = (BorderoPagamento) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOBorderoPagamento(), idBorderoPagto);
            }
            if (borderoPagto == null) {
                throw new BorderoNotFoundException("Border\u00f4 de Pagto inexistente!");
            }
            return borderoPagto;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o Border\u00f4 de Pagamento!");
        }
    }

}
