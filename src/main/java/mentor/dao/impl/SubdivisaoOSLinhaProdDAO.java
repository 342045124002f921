package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

import mentor.dao.BaseDAO;

public class SubdivisaoOSLinhaProdDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return SubdivisaoOSProdLinhaProd.class;
    }
}
