/*
 * Turns a typed supplier identifier into that supplier's billing unit, or opens a search dialog
 * over the given DAO. findByID loads the supplier under the caller's restrictions, then asks
 * FornecedorUtilities for the unit by the supplier's identifier. A missing or inactive supplier is
 * reported in an error dialog and yields null.
 */
package mentor.gui.components.swing.entityfinder.especificos.unidadefatfornecedor;

import com.touchcomp.basementor.model.vo.Fornecedor;

import java.util.List;

import mentor.gui.components.swing.entityfinder.FinderEntityInterface;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.fornecedor.FornecedorUtilities;
import mentor.utilities.fornecedor.exceptions.FornecedorNotActiveException;
import mentor.utilities.fornecedor.exceptions.FornecedorNotFoundException;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

import org.apache.log4j.Logger;

class UnidadeFatFornecedorFinderEntityImp implements FinderEntityInterface {

    private Logger logger = Logger.getLogger(this.getClass());

    @Override
    public Object findByID(CoreBaseDAO base, Object id, List<BaseFilter> restrictions, Boolean fixedRestrictions) throws ExceptionService {
        // FixedRestrictions: não usado aqui
        Fornecedor fornecedor = null;
        try {
            // Unlike the client finder, the restrictions here filter the supplier itself. A
            // supplier they exclude comes back null and gets the "inexistente" message.
            fornecedor = findByIdFornecedor(base, id, restrictions);

            if (fornecedor != null) {
                return FornecedorUtilities.findUnidadeFatFornecedor(fornecedor.getIdentificador());
            } else {
                DialogsHelper.showError("Fornecedor inexistente.");
            }
        } catch (FornecedorNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Fornecedor não encontrado.");
        } catch (FornecedorNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Fornecedor inativo.");
        }

        return null;

    }

    @Override
    public Object findBySearchFrame(CoreBaseDAO base, List<BaseFilter> restrictions, Boolean fixedRestrictions) throws ExceptionService {
        // FixedRestrictions: não usado aqui
        return FinderFrame.findOne(base, restrictions);
    }

    /**
     * The id is parsed from its text, so "17" becomes 17L. A NumberFormatException is rethrown as
     * an ExceptionService naming the id.
     */
    private Fornecedor findByIdFornecedor(CoreBaseDAO base, Object id, List<BaseFilter> restrictions) throws ExceptionService {
        try {
            return (Fornecedor) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOFornecedor(), new Long(id.toString()), StaticObjects.getRepoObjects(), restrictions);
        } catch (NumberFormatException b) {
            throw new ExceptionService("Nenhum Fornecedor encontrado com o identificador informado:" + id);
        }
    }

}
