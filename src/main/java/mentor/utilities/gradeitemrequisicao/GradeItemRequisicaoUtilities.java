/*
 * Produces requisition grade items for a product in two ways. One calls the
 * GradeItemRequisicaoService operation findGradeItemItemRequisicaoByProdutoExc, initializes the
 * result through its DAO and copies it into a new list. The other queries active GradeCor records
 * directly and wraps each one with a manufacturing lot. Both methods are static; the logger is
 * their only shared state.
 */
package mentor.utilities.gradeitemrequisicao;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * Implements provider or utility methods to manipulation of Grade Item Requisicao
 */
public class GradeItemRequisicaoUtilities {

    protected static Logger logger = Logger.getLogger(GradeItemRequisicaoUtilities.class);

    /**
     * Passes product, grades, the lot flag, company and stock center to the service as request
     * attributes. A null product returns an empty list before any service call.
     */
    public static List findGradesItemRequisicaoExlusive(Produto produto, List grades, boolean setLote, Empresa empresa, CentroEstoque centroEstoque) throws ProdutoSemGradesException, ExceptionService {
        try {

            if (produto == null) {
                return new ArrayList();
            }

            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("produto", produto);
            request.setAttribute("grades", grades);
            request.setAttribute("setLote", setLote);
            request.setAttribute("empresa", empresa);
            request.setAttribute("centroEstoque", centroEstoque);
            List lista = (List) ServiceFactory.getGradeItemRequisicaoService().execute(request, "findGradeItemItemRequisicaoByProdutoExc");
            // Initializes the returned entities through the requisition DAO, with argument 1,
            // before the emptiness check and the copy.
            Service.initialize(DAOFactory.getInstance().getGradeItemRequisicaoDAO(), lista, 1);

            // A null or empty result becomes ProdutoSemGradesException naming the product's
            // identifier and name.
            if ((lista == null) || (lista.isEmpty())) {
                throw new ProdutoSemGradesException("Produto " + produto.getIdentificador() + " - " + produto.getNome() + " sem grades!");
            }

            // Copies into a fresh ArrayList with the same elements in the same order, so the
            // caller never receives the service's own list object.
            List listaFinal = new ArrayList();
            for (Object obj : lista) {
                listaFinal.add(obj);
            }

            return listaFinal;

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as grades do Produto " + produto.getIdentificador() + " - " + produto.getNome());
        }
    }

    public static List findGradesItemRequisicaoProduto(Produto produto) throws NotFoundLotesException, ExceptionService {
        List ret = new ArrayList();
        // Both filters apply together: a GradeCor must belong to the product and have ativo equal
        // to 1, so inactive ones are skipped.
        List gr = FinderFrame.find(DAOFactory.getInstance().getDAOGradeCor(),
                Arrays.asList(new BaseFilter("produtoGrade.produto", BaseEnumCriteria.EQUAL, produto),
                        new BaseFilter("ativo", BaseEnumCriteria.EQUAL, (short) 1)));
        for (Object o : gr) {
            GradeItemRequisicao g = new GradeItemRequisicao((GradeCor) o);
            // A loteUnico of 1 picks the product's single lot. Null or any other value falls
            // through to the best-lot lookup for the GradeCor, with 1 as the second argument. An
            // exception from either lookup leaves the method, and no partial list is returned.
            if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1) {
                g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(g.getGradeCor().getProdutoGrade().getProduto()));
            } else {
                g.setLoteFabricacao(LoteFabricacaoUtilities.findLotesMelhorLoteFab(g.getGradeCor(), (short) 1));
            }
            ret.add(g);
        }
        return ret;
    }
}
