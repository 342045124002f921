package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Bem;
import mentor.dao.BaseDAO;

public class BemDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Bem.class;
    }
}
