package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;

import mentor.dao.BaseDAO;

public class DAOItemNotaTerceiros extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemNotaTerceiros.class;
    }
}
