/*
 * Asks the cupom fiscal service, through the "findGradeItemCupomFiscalByProdutoExcAll" operation,
 * for the grade items of one product, sending the product, the given grades list and the setLote
 * flag as request attributes. An empty or null answer is treated as an error and raised as
 * ProdutoSemGradesException, while a service failure is logged and re-thrown with the product's
 * identifier and name in the message.
 */
package mentor.utilities.cupomfiscal;

import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.List;

import mentor.service.ServiceFactory;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class CupomFiscalUtilities {

    protected static Logger logger = Logger.getLogger(CupomFiscalUtilities.class);

    public static List findGradesCupomFiscalExlusiveAll(Produto produto, List grades, boolean setLote) throws ProdutoSemGradesException, ExceptionService {
        try {
            // A null product short-circuits to a new empty list before any service call, so the
            // catch block below never sees a null product.
            if (produto == null) {
                return new ArrayList();
            }
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("produto", produto);
            request.setAttribute("grades", grades);
            request.setAttribute("setLote", setLote);
            List lista = (List) ServiceFactory.getCupomFiscalService().execute(request, "findGradeItemCupomFiscalByProdutoExcAll");
            // Null and empty are handled alike, so a caller that gets a list back can count on it
            // having at least one element.
            if ((lista == null) || (lista.isEmpty())) {
                throw new ProdutoSemGradesException("Produto " + produto.getIdentificador() + " - " + produto.getNome() + " sem grades!");
            }
            return lista;
        } catch (ExceptionService ex) {
            CupomFiscalUtilities.logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as grades do Produto " + produto.getIdentificador() + " - " + produto.getNome());
        }
    }
}
