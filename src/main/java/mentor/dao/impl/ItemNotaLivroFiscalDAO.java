package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import mentor.dao.BaseDAO;

public class ItemNotaLivroFiscalDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemNotaLivroFiscal.class;
    }
}
