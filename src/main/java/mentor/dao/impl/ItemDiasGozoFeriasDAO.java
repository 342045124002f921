package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemDiasGozoFerias;

import mentor.dao.BaseDAO;

public class ItemDiasGozoFeriasDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemDiasGozoFerias.class;
    }
}
