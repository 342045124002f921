package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;

import mentor.dao.BaseDAO;

/**
 * Data Access Object-> TurnoDeTrabalho.
 * Camada de abstração entre o banco de dados e o cliente, quaesquer operações
 * que necessitarem de conexão com a SessionFactory
 * deverão ser implementados aqui.
 */
public class DAOTurnoDeTrabalho extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TurnoDeTrabalho.class;
    }

}
