/*
 * Binds the generic BaseDAO operations to the RotaApoioPessoa entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.RotaApoioPessoa;

import mentor.dao.BaseDAO;

public class RotaApoioPessoaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return RotaApoioPessoa.class;
    }

}
