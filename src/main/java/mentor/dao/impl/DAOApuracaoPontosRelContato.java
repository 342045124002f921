/*
 * Declares ApuracaoPontosRelContato as the entity class this BaseDAO subclass reports through
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ApuracaoPontosRelContato;

import mentor.dao.BaseDAO;

public class DAOApuracaoPontosRelContato extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ApuracaoPontosRelContato.class;
    }
}
