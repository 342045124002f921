/*
 * Saves a supplier after pointing each of its billing units back to it.
 */
package mentorcore.service.impl.fornecedor;

import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Suppliers.
 */
public class ServiceFornecedor extends CoreService {

    /**
     * Holds the name of saveFornecedor as text.
     */
    public static final String SAVE_FORNECEDOR = "saveFornecedor";

    /**
     * Saves the supplier of "fornecedor" with its billing units (each pointed at it); returns the
     * saved supplier.
     */
    public Object saveFornecedor(CoreRequestContext request) {
        Fornecedor f = (Fornecedor) request.getAttribute("fornecedor");
        // A null unit list is skipped. The units are linked before merge so that they are saved
        // with this supplier.
        if (f.getUnidadesFatForn() != null) {
            for (UnidadeFatFornecedor u : f.getUnidadesFatForn()) {
                u.setFornecedor(f);
            }
        }
        // The merged copy is returned, not the request's object. flush runs the SQL here, so
        // errors surface in this call.
        Object salvo = CoreBdUtil.getInstance().getSession().merge(f);
        CoreBdUtil.getInstance().getSession().flush();
        return salvo;
    }
}
