/*
 * Points the base DAO's generic persistence operations at the CteNf entity.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CteNf;

import mentor.dao.BaseDAO;

public class CteNfDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CteNf.class;
    }
}
