/*
 * BaseDAO subclass bound to FaseProdutiva with no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.FaseProdutiva;

import mentor.dao.BaseDAO;

public class FaseProdutivaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return FaseProdutiva.class;
    }

}
