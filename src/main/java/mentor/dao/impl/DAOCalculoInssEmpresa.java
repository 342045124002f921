package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CalculoInssEmpresa;

import mentor.dao.BaseDAO;

public class DAOCalculoInssEmpresa extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CalculoInssEmpresa.class;
    }
}
