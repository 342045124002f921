/*
 * Points the base DAO's generic persistence operations at the AfastamentoRais entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AfastamentoRais;

import mentor.dao.BaseDAO;

public class DAOAfastamentoRais extends BaseDAO {

    @Override
    public Class getVOClass() {
        return AfastamentoRais.class;
    }
}
