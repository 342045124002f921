package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ContaFGTSColaborador;

import mentor.dao.BaseDAO;

/**
 * Mapeia o acesso ao banco não implementado pela CoreDao para o ContaFGTSColaborador
 */
public class ContaFGTSColaboradorDAO extends BaseDAO {

    /**
     * Binds this data access class to ContaFGTSColaborador entities.
     */
    @Override
    public Class getVOClass() {
        return ContaFGTSColaborador.class;
    }
}
