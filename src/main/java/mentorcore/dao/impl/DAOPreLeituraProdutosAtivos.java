package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.LeituraProdAtivos;

import mentorcore.dao.CoreBaseDAO;

/**
 * The pre-readings of the assets' products made on the mobile (LeituraProdAtivos).
 */
public class DAOPreLeituraProdutosAtivos extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return LeituraProdAtivos.class;
    }
}
