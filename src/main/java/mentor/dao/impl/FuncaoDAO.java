package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Funcao;
import mentor.dao.BaseDAO;

public class FuncaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Funcao.class;
    }
}
