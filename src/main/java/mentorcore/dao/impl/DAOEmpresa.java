package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.Empresa;

import mentorcore.dao.CoreBaseDAO;

public class DAOEmpresa extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Empresa.class;
    }
}
