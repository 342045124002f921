/*
 * Data access for module classifications, reporting ClassificacaoModulo as its entity class
 * through getVOClass.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.ClassificacaoModulo;

import mentorcore.dao.CoreBaseDAO;

public class DAOClassificacaoModulo extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ClassificacaoModulo.class;
    }
}
