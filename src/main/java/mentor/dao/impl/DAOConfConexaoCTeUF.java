package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;

import mentor.dao.BaseDAO;

public class DAOConfConexaoCTeUF extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ConfConexaoCTeUF.class;
    }
}
