/*
 * Ties this DAO to the DelecaoCte entity by returning that class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.DelecaoCte;

import mentor.dao.BaseDAO;

public class DAODelecaoCte extends BaseDAO {

    @Override
    public Class getVOClass() {
        return DelecaoCte.class;
    }
}
