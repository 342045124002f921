/*
 * Resolves an ImpressoraFiscal either through the finder, when no id is given, or by primary key,
 * then initializes the result before returning it.
 */
package mentor.utilities.impressorafiscal;

import com.touchcomp.basementor.model.vo.ImpressoraFiscal;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.impressorafiscal.exceptions.ImpressoraNotFoundException;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class ImpressoraFiscalUtilities {
    private static Logger logger = Logger.getLogger(ImpressoraFiscalUtilities.class);

    /**
     * Only an id lookup that finds nothing raises ImpressoraNotFoundException. showMsg stays false
     * on the finder path, so an empty finder result is returned as null. An ExceptionService from
     * any step is logged and rethrown with a fixed message.
     */
    public static ImpressoraFiscal findImpressoraFiscal(Long id) throws ImpressoraNotFoundException, ExceptionService {
        ImpressoraFiscal impressoraFiscal = null;
        boolean showMsg = false;
        try {
            if (id == null) {
                impressoraFiscal = (ImpressoraFiscal) FinderFrame.findOne(DAOFactory.getInstance().getDAOImpressoraFiscal());
            } else {
                showMsg = true;
                impressoraFiscal = (ImpressoraFiscal) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOImpressoraFiscal(), id);
            }
            Service.initialize(DAOFactory.getInstance().getFornecedorDAO(), impressoraFiscal, 1);
            // For example, id 7 with no matching row sets showMsg true and throws. A null id with
            // no selection skips the throw and returns null.
            if (impressoraFiscal == null && showMsg) {
                throw new ImpressoraNotFoundException("Impressora Fiscal inexistente!");
            }
            Service.initialize(DAOFactory.getInstance().getFornecedorDAO(), impressoraFiscal, 1);
            return impressoraFiscal;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o fornecedor!");
        }
    }
}
