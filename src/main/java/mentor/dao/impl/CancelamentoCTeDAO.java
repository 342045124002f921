package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CancelamentoCte;

import mentor.dao.BaseDAO;

public class CancelamentoCTeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CancelamentoCte.class;
    }
}
