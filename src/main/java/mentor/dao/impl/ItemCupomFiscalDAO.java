package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemCupomFiscal;
import mentor.dao.BaseDAO;

public class ItemCupomFiscalDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemCupomFiscal.class;
    }
}
