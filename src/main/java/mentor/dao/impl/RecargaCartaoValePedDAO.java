package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.RecargaCartaoValePed;
import mentor.dao.BaseDAO;

public class RecargaCartaoValePedDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return RecargaCartaoValePed.class;
    }
}
