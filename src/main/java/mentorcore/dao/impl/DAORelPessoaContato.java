package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.RelPessoaContato;

import mentorcore.dao.CoreBaseDAO;

public class DAORelPessoaContato extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return RelPessoaContato.class;
    }
}
