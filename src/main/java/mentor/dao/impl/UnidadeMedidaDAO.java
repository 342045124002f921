/*
 * Data access object whose getVOClass override returns the UnidadeMedida entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.UnidadeMedida;
import mentor.dao.BaseDAO;

public class UnidadeMedidaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return UnidadeMedida.class;
    }
}
