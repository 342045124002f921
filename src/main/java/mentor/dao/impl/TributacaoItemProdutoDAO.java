package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TributacaoItemProduto;
import mentor.dao.BaseDAO;

public class TributacaoItemProdutoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TributacaoItemProduto.class;
    }
}
