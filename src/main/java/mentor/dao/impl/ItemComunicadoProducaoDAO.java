/*
 * Binds ItemComunicadoProducao as the entity class for the inherited BaseDAO operations.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;

import mentor.dao.BaseDAO;

public class ItemComunicadoProducaoDAO extends BaseDAO {

    public Class getVOClass() {
        return ItemComunicadoProducao.class;
    }
}
