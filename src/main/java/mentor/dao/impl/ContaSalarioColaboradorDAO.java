package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ContaSalarioColaborador;

import mentor.dao.BaseDAO;

/**
 * Classe de acesso ao banco de dados para o objeto ContaSalarioColaborador
 */
public class ContaSalarioColaboradorDAO extends BaseDAO {

    /**
     * Binds this data access class to ContaSalarioColaborador entities.
     */
    @Override
    public Class getVOClass() {
        return ContaSalarioColaborador.class;
    }
}
