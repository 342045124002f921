package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.Produto;

import mentorcore.dao.CoreBaseDAO;

public class DAOProduto extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Produto.class;
    }
}
