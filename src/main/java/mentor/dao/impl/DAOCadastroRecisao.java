/*
 * Gives BaseDAO the CadastroRecisao entity class through getVOClass and adds no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CadastroRecisao;

import mentor.dao.BaseDAO;

public class DAOCadastroRecisao extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CadastroRecisao.class;
    }
}
