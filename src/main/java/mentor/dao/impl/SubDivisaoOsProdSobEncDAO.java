package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;

import mentor.dao.BaseDAO;

public class SubDivisaoOsProdSobEncDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return SubdivisaoOSProdSobEnc.class;
    }
}
