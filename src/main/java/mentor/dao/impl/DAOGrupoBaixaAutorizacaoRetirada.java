/*
 * Gives GrupoBaixaAutorizacaoRetirada entities the generic CoreBaseDAO operations, selected
 * through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GrupoBaixaAutorizacaoRetirada;

import mentorcore.dao.CoreBaseDAO;

public class DAOGrupoBaixaAutorizacaoRetirada extends CoreBaseDAO {
    
    @Override
    public Class getVOClass() {
        return GrupoBaixaAutorizacaoRetirada.class;
    }
    
}
