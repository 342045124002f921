/*
 * Gives BaseDAO the BloqueioCTePeriodo entity class through getVOClass and adds no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioCTePeriodo;

import mentor.dao.BaseDAO;

public class DAOBloqueioCTePeriodo extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BloqueioCTePeriodo.class;
    }
}
