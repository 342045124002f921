/*
 * Ties GrupoFaturaTitulos to the generic BaseDAO operations through getVOClass, adding no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GrupoFaturaTitulos;

import mentor.dao.BaseDAO;

public class DAOGrupoFaturaTitulos extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GrupoFaturaTitulos.class;
    }
}
