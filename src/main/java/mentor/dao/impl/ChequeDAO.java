package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Cheque;
import mentor.dao.BaseDAO;

public class ChequeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Cheque.class;
    }
}
