package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.VersaoNFe;
import mentor.dao.BaseDAO;

public class VersaoNFeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return VersaoNFe.class;
    }
}
