package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GrupoDeBaixa;

import mentor.dao.BaseDAO;

public class GrupodeBaixaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GrupoDeBaixa.class;
    }
}
