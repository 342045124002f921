package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioAdiantamentoViagem;

import mentor.dao.BaseDAO;

public class DAOBloqueioAdiantamentoViagem extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BloqueioAdiantamentoViagem.class;
    }
}
