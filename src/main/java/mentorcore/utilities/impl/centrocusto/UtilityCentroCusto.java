package mentorcore.utilities.impl.centrocusto;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Empresa;

public class UtilityCentroCusto {

    /**
     * Whether the cost centre may be used by the company. The model keeps no company on a cost
     * centre, so every centre serves all the companies.
     */
    public boolean containsEmpresa(CentroCusto centroCusto, Empresa empresa) {
        return centroCusto != null && empresa != null;
    }
}
