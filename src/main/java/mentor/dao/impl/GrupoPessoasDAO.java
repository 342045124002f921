/*
 * Maps BaseDAO's generic data access onto GrupoPessoas through getVOClass, nothing more.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GrupoPessoas;

import mentor.dao.BaseDAO;

public class GrupoPessoasDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GrupoPessoas.class;
    }
}
