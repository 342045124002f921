/*
 * Data access for hour-bank quantity assessments, reporting ApuracaoQuantidadeBancoHoras as its
 * entity class through getVOClass.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.ApuracaoQuantidadeBancoHoras;

import mentorcore.dao.CoreBaseDAO;

public class DAOApuracaoQuantidadeBancoHoras extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ApuracaoQuantidadeBancoHoras.class;
    }
}
