/*
 * Helpers for the grade entries of order items. One sums their quantities; two fetch a product's
 * grades. Each fetch packs its inputs into a CoreRequestContext and calls the GradeItemPedido
 * service's execute with a named operation. Service errors are logged and rethrown as a new
 * ExceptionService whose message names the product's identifier and name.
 */
package mentor.utilities.pedido;

import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.List;

import mentor.service.ServiceFactory;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class GradeItemPedidoUtilities {

   

      protected static Logger logger = Logger.getLogger(GradeItemPedidoUtilities.class);

        /**
         * Adds up getQuantidade over the list and returns 0.0 for a null list. For example,
         * quantities 2.0 and 3.5 give 5.5. Each quantity is unboxed, so every element needs a
         * non-null quantity.
         */
        public static Double getQuantidadeTotalGrades(List<GradeItemPedido> grade) {
            Double quantidade = 0.0;
            if (grade == null){
                return quantidade;
            }
            for (Object o : grade){
                GradeItemPedido g = (GradeItemPedido) o;
                quantidade = quantidade + g.getQuantidade();
            }
            return quantidade;
        }

        /**
         * A null product returns an empty list without calling the service. Otherwise the
         * operation findGradeItemEstNotaByProdutoExcAll receives the product, the grades list and
         * setLote, and that operation decides what they select. A null or empty answer raises
         * ProdutoSemGradesException rather than returning an empty list.
         */
        public static List findGradesItemPedidoExlusiveAll(Produto produto, List grades, boolean setLote) throws ProdutoSemGradesException, ExceptionService {
            try {
                if (produto == null) {
                    return new ArrayList();
                }
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("produto", produto);
                request.setAttribute("grades", grades);
                request.setAttribute("setLote", setLote);

                List lista = (List) ServiceFactory.getGradeItemPedidoService().execute(request, "findGradeItemEstNotaByProdutoExcAll");
                if (lista == null || lista.isEmpty()) {
                    throw new ProdutoSemGradesException("Produto " + produto.getIdentificador() + " - " + produto.getNome() + " sem grades ou grades inativas!");
                }
                return lista;
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                // The product is non-null here, because a null product returns before any service
                // call.
                throw new ExceptionService("Erro ao pesquisar as grades do Produto " + produto.getIdentificador() + " - " + produto.getNome());
            }
        }

        /**
         * A null product gives null. Otherwise the result of the operation
         * findGradePrincipalProduto is returned as is. Unlike findGradesItemPedidoExlusiveAll,
         * there is no empty-result check.
         */
        public static GradeItemPedido findGradePrincipal(Produto produto) throws ExceptionService {
            try {
                if (produto == null){
                    return null;
                }
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("produto", produto);
                GradeItemPedido g = (GradeItemPedido) ServiceFactory.getGradeItemPedidoService().execute(r, "findGradePrincipalProduto");
                return g;
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                throw new ExceptionService("Erro ao pesquisar as grades do Produto " + produto.getIdentificador() + " - " + produto.getNome());
            }
        }
    
}
