package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.CustoReembolso;

import mentorcore.dao.CoreBaseDAO;

public class DAOCustoReembolso extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return CustoReembolso.class;
    }
}
