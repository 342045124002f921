package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.PessoaTransporte;

import mentorcore.dao.CoreBaseDAO;

public class DAOPessoaTransporte extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return PessoaTransporte.class;
    }
}
