/*
 * Binds BaseDAO to the MovimentoSefip entity by returning that class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.MovimentoSefip;

import mentor.dao.BaseDAO;

public class MovimentoSefipDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return MovimentoSefip.class;
    }

}
