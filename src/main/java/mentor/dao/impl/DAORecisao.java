package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Recisao;

import mentor.dao.BaseDAO;

public class DAORecisao extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Recisao.class;
    }
}
