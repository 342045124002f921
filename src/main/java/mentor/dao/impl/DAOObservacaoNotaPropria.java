/*
 * Ties this DAO to the ObservacaoNotaPropria entity through its getVOClass override.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ObservacaoNotaPropria;

import mentor.dao.BaseDAO;

public class DAOObservacaoNotaPropria extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ObservacaoNotaPropria.class;
    }
}
