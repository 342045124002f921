package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;

import mentor.dao.BaseDAO;

public class LoteFaturamentoNfeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return LoteFaturamentoNFe.class;
    }
}
