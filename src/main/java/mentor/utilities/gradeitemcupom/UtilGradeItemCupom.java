/*
 * Fetches cupom fiscal grade items for a product through ServiceGradeItemCupomFiscal. It returns
 * either a list built from the product plus the supplied grades, lot flag and company, or the
 * product's main grade. Each method packs its arguments into a CoreRequestContext under fixed
 * attribute names and runs a named service operation. It then logs any ExceptionService and
 * rethrows a new one whose message names the product.
 */
package mentor.utilities.gradeitemcupom;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeItemCupomFiscal;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.List;

import mentor.service.ServiceFactory;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * Implements provider or utility methods to manipulation of Grade Item Cupom Fiscal
 */
public class UtilGradeItemCupom {

    protected static Logger logger = Logger.getLogger(UtilGradeItemCupom.class);

    /**
     * grades and empresa go to the service as request attributes without checks here. Unlike the
     * main-grade lookup, a null or empty result counts as an error and raises
     * ProdutoSemGradesException.
     */
    public static List findGradesCupomFiscalExlusiveAll(final Produto produto, List grades, final boolean setLote, Empresa empresa) throws ProdutoSemGradesException, ExceptionService {
        try {
            if (produto == null) {
                return new ArrayList(); // Return an empty list if produto is null
            }

            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("produto", produto);
            request.setAttribute("grades", grades);
            request.setAttribute("setLote", setLote);
            request.setAttribute("empresa", empresa);
            List lista = (List) ServiceFactory.getServiceGradeItemCupomFiscal().execute(request, "findGradeItemCupomFiscalByProdutoExcAll");
            
            if (lista == null || lista.isEmpty()) {
                throw new ProdutoSemGradesException("Produto " + produto.getIdentificador() + " - " + produto.getNome() + " sem grades!");
            }
            return lista;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as grades do Produto " + produto.getIdentificador() + " - " + produto.getNome());
        }
    }

    /**
     * A null product returns null instead of throwing, and a null service result is returned as
     * is, so callers must handle null in both cases.
     */
    public static GradeItemCupomFiscal findGradePrincipalProdutoCupom(final Produto p) throws ExceptionService {
        try {
            if (p == null) {
                return null; // Return null if produto is null
            }

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("produto", p);
            GradeItemCupomFiscal g = (GradeItemCupomFiscal) ServiceFactory.getServiceGradeItemCupomFiscal().execute(r, "findGradePrincipalProdutoCupom");
            return g;
        } catch (ExceptionService ex) {
            // p cannot be null here, because the null case returns before the service call, so
            // building the message is safe from a null product.
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as grades do Produto " + p.getIdentificador() + " - " + p.getNome());
        }
    }

}
