/*
 * Tells the shared base DAO that its operations act on ConvenioClienteCupom entities.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ConvenioClienteCupom;

import mentor.dao.BaseDAO;

public class ConvenioClienteCupomDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ConvenioClienteCupom.class;
    }

}
