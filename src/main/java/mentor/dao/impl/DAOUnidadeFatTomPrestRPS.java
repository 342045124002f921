package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;

import mentor.dao.BaseDAO;

/**
 * Data Access Object-> UnidadeFatTomPrestRPS.
 * Camada de abstração entre o banco de dados e o cliente, quaesquer operações
 * que necessitarem de conexão com a SessionFactory
 * deverão ser implementados aqui.
 */
public class DAOUnidadeFatTomPrestRPS extends BaseDAO {

    @Override
    public Class getVOClass() {
        return UnidadeFatTomPrestRPS.class;
    }

}
