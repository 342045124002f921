/*
 * Looks up fiscal document models through the shared Service, either one model by its code with a
 * criteria search or the whole table through the model DAO.
 */
package mentor.utilities.modelodocfiscal;

import com.touchcomp.basementor.model.vo.ModeloDocFiscal;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

public class ModeloDocFiscalUtilities {

    /**
     * The fiscal document model of that code (55 for the NF-e), or null.
     */
    public static ModeloDocFiscal getModeloPorCodigo(String codigo) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(ModeloDocFiscal.class);
        bc.and().equal("codigo", codigo);
        List modelos = Service.executeSearch(bc);
        // When several models share one code, the first row the search returns wins; a null or
        // empty result gives null rather than an exception.
        return modelos == null || modelos.isEmpty() ? null : (ModeloDocFiscal) modelos.get(0);
    }

    public static List getModelosFiscais() throws ExceptionService {
        return Service.simpleFindAll(DAOFactory.getInstance().getModeloDocFiscalDAO(), "codigo");
    }
}
