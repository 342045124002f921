/*
 * Data access for PreTabelaPrecoBase; CoreBaseDAO does everything beyond naming the entity class.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.PreTabelaPrecoBase;

import mentorcore.dao.CoreBaseDAO;

public class DAOPreTabelaPrecoBase extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return PreTabelaPrecoBase.class;
    }
}
