package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioTransfContaValor;

import mentor.dao.BaseDAO;

public class DAOBloqueioTransfContaValor extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BloqueioTransfContaValor.class;
    }
}
