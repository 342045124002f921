package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;
import mentor.dao.BaseDAO;

public class LoteFaturamentoCTeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return LoteFaturamentoCTe.class;
    }
}
