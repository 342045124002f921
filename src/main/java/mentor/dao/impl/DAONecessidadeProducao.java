/*
 * Ties this DAO to the NecessidadeProducao entity through its getVOClass override.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.NecessidadeProducao;

import mentor.dao.BaseDAO;

public class DAONecessidadeProducao extends BaseDAO {

    @Override
    public Class getVOClass() {
        return NecessidadeProducao.class;
    }
}
