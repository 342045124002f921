/*
 * Serves purchase-order grade items for a product by passing the whole request to the matching DAO
 * and returning its list unchanged.
 */
package mentor.service.impl;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class GradeItemOrdemCompraService extends Service {

    private static Logger logger = Logger.getLogger(GradeItemOrdemCompraService.class);
    public static final String FIND_GRADE_ITEM_ORDEM_COMPRA_BY_PRODUTO_EXC = "findGradeItemOrdemCompraByProdutoExc";


    /**
     * Returns the DAO's list typed as Object. No filtering or grade check happens here, so
     * ProdutoSemGradesException can only come from the DAO call.
     */
    public Object findGradeItemOrdemCompraByProdutoExc(CoreRequestContext request) throws ExceptionDatabase, ProdutoSemGradesException, ExceptionService {
        List list = DAOFactory.getInstance().getGradeItemOrdemCompraDAO().findGradeItemOrdemCompraByProdutoExc(request);
        return list;
    }

}
