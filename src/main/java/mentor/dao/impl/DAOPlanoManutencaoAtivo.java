/*
 * Ties this DAO to the PlanoManutencaoAtivo entity through its getVOClass override.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;

import mentor.dao.BaseDAO;

public class DAOPlanoManutencaoAtivo extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PlanoManutencaoAtivo.class;
    }
}
