package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.NFE;

import mentor.dao.BaseDAO;

import org.apache.log4j.Logger;

/**
 * Classe Data Acess Object que implementa a <code>BaseDAO</code> frente a entidade NFE
 */
public class NFeDAO extends BaseDAO {

    private static final Logger logger = Logger.getLogger(NFeDAO.class);

    /**
     * The class returned here decides which entity every inherited BaseDAO operation uses.
     */
    @Override
    public Class getVOClass() {
        return NFE.class;
    }

}
