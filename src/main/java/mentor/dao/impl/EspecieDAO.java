package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Especie;
import mentor.dao.BaseDAO;

public class EspecieDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Especie.class;
    }
}
