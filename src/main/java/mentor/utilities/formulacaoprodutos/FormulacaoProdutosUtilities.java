/*
 * Looks up product formula grades by color grade or by product, either through the grade formula
 * service or through a direct criteria search. Null inputs return null without any search. Every
 * ExceptionService is logged and rethrown with a fixed message.
 */
package mentor.utilities.formulacaoprodutos;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseOrder;
import mentorcore.finder.enums.BaseEnumOrder;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class FormulacaoProdutosUtilities {

    private static Logger logger = Logger.getLogger(FormulacaoProdutosUtilities.class);

    /**
     * Runs findGradeFormulaAtivos for the color grade. Unlike the product overload, the list is
     * returned without Service.initialize, and a null color grade returns null.
     */
    public static List findGradeFormulaProduto(GradeCor gradeCor) throws ExceptionService {

        try {
            List prod = null;
            if (gradeCor != null) {
                prod = (List) ServiceFactory.getServiceGradeFormulaProduto().execute(new CoreRequestContext().setAttribute("gradeCor", gradeCor), "findGradeFormulaAtivos");
            }
            return prod;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o produto!");
        }
    }

    /**
     * Runs findGradeFormulaProdutoAtivos for the product. The list, or null when no product is
     * given, goes through Service.initialize before it is returned.
     */
    public static List findGradeFormulaProduto(Produto produto) throws ExceptionService {

        try {
            List prod = null;
            if (produto != null) {
                prod = (List) ServiceFactory.getServiceGradeFormulaProduto().execute(new CoreRequestContext().setAttribute("produto", produto), "findGradeFormulaProdutoAtivos");
            }
            Service.initialize(DAOFactory.getInstance().getProdutoDAO(), prod, 2);
            return prod;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o produto!");
        }
    }

    /**
     * Picks one active formula for the color grade. Sorting descending by formulacaoPrincipal and
     * then by identificador puts higher formulacaoPrincipal values first and, among equal values,
     * the highest identifier first, before executeSearchUniqueResult returns the result.
     */
    public static GradeFormulaProduto findMelhorGradeFormulaProduto(GradeCor gradeCor) throws ExceptionService {
        try {
            if (gradeCor == null) {
                return null;
            }
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOGradeFormulaProduto().getVOClass());
            b.and().equal("gradeCor", gradeCor);
            b.and().equal("ativo", (short) 1);
            b.getOrders().add(new BaseOrder("formulacaoPrincipal", BaseEnumOrder.DESCEND));
            b.getOrders().add(new BaseOrder("identificador", BaseEnumOrder.DESCEND));
            GradeFormulaProduto gf = (GradeFormulaProduto) Service.executeSearchUniqueResult(b);

            return gf;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o produto!");
        }
    }
}
