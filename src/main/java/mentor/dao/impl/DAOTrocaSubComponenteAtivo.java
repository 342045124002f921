package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TrocaSubComponenteAtivo;

import mentor.dao.BaseDAO;

/**
 * Data Access Object-> TrocaSubComponenteAtivo.
 * Camada de abstração entre o banco de dados e o cliente, quaesquer operações
 * que necessitarem de conexão com a SessionFactory
 * deverão ser implementados aqui.
 */
public class DAOTrocaSubComponenteAtivo extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TrocaSubComponenteAtivo.class;
    }

}
