/*
 * Binds TipoDepreciacao as the entity through getVOClass and declares no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoDepreciacao;

import mentor.dao.BaseDAO;

public class TipoDepreciacaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoDepreciacao.class;
    }
}
