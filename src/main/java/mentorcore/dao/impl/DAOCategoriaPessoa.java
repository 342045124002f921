/*
 * Data access for person categories, reporting CategoriaPessoa as its entity class through
 * getVOClass.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;

import mentorcore.dao.CoreBaseDAO;

public class DAOCategoriaPessoa extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return CategoriaPessoa.class;
    }
}
