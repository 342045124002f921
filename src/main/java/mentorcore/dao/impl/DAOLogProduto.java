package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.LogProduto;

import mentorcore.dao.CoreBaseDAO;

public class DAOLogProduto extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return LogProduto.class;
    }
}
