/*
 * Gives TecnicoAgricola as the entity class; this DAO defines nothing else.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TecnicoAgricola;

import mentor.dao.BaseDAO;

public class TecnicoAgricolaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TecnicoAgricola.class;
    }

}
