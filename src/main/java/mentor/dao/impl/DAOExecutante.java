/*
 * Ties this DAO to the Executante entity by returning that class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Executante;

import mentor.dao.BaseDAO;

public class DAOExecutante extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Executante.class;
    }
}
