/*
 * Exposes one lookup of quotation-sales grade items for a product. It passes the whole request to
 * the grade-item DAO and returns that DAO's list typed as Object.
 */
package mentor.service.impl;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class GradeCotacaoVendasService extends Service {

    public static final String FIND_GRADE_COT_VENDAS_BY_PRODUTO_EXC_ALL = "findGradeCotVendasByProdutoExcAll";


    /**
     * Nothing in this method raises ProdutoSemGradesException or ExceptionService, so only the DAO
     * call can fail.
     */
    public Object findGradeCotVendasByProdutoExcAll(CoreRequestContext request) throws ExceptionDatabase, ProdutoSemGradesException, ExceptionService {
        List list = DAOFactory.getInstance().getGradeItemCotVendasDAO().findGradeItemCotVendasByProdutoExcAll(request);
        return list;
    }
}
