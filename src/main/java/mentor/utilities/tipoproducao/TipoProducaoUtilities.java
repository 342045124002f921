/*
 * Finds the first registered production type of a given kind through a criteria search.
 */
package mentor.utilities.tipoproducao;

import com.touchcomp.basementor.model.vo.TipoProducao;

import java.util.List;

import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

public class TipoProducaoUtilities {

    /**
     * The production type of that kind (tipo), or null when none is registered.
     */
    public static TipoProducao getTipoProducao(int tipo) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(TipoProducao.class);
        // The int is narrowed to short to match the field, so out-of-range values wrap: 65537
        // searches for 1.
        bc.and().equal("tipo", (short) tipo);
        // Ascending ids make the row with the lowest id win when several share the kind.
        bc.ascend("identificador");
        List tipos = Service.executeSearch(bc);
        return tipos == null || tipos.isEmpty() ? null : (TipoProducao) tipos.get(0);
    }
}
