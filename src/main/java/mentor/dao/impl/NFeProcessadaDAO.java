/*
 * Binds BaseDAO to the NFeProcessadas entity by returning that class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.NFeProcessadas;

import mentor.dao.BaseDAO;

public class NFeProcessadaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return NFeProcessadas.class;
    }

}
