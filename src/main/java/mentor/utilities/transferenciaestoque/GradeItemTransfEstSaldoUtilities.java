/*
 * Builds grade items for transfers between stock centres, one per GradeCor of a product, each
 * preloaded with a manufacturing lot. Both methods follow the same path: fetch the product's
 * GradeCor records, wrap each in a GradeItemTransfCentroEstoque, then set the lot. When the
 * product's loteUnico is 1 the lot comes from LoteFabricacaoUtilities.findLoteUnico; otherwise a
 * best-lot search runs. The two methods differ in how grades are fetched and in whether a missing
 * lot drops one grade or aborts the whole call.
 */
package mentor.utilities.transferenciaestoque;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.utilities.gradecor.GradeCorUtilities;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.implantacaosaldo.GradeItemImpSaldoUtilities;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;

import org.apache.log4j.Logger;

public class GradeItemTransfEstSaldoUtilities {

    protected static Logger logger = Logger.getLogger(GradeItemImpSaldoUtilities.class);

    /**
     * Returns an empty list for a null product and throws ProdutoSemGradesException when it has no
     * grades. The lot search is scoped to the given centro; when centro is null the
     * own/third-party type falls back to 1. A grade whose lot lookup throws NotFoundLotesException
     * is logged and left out, so three grades with one missing lot yield two items.
     */
    public static List findGradesImpTransfEst(Produto produto, boolean setLote, CentroEstoque centroEstoque) throws ProdutoSemGradesException, ExceptionService {
        try {
            if (produto == null) {
                return new ArrayList();
            }
            List l = GradeCorUtilities.findGradeCor(produto);
            if ((l == null) || l.isEmpty()) {
                throw new ProdutoSemGradesException("Produto " + produto.getIdentificador() + " - " + produto.getNome() + " sem grades!");
            }
            List r = new ArrayList();
            for (Object o : l) {
                try {
                    Short tipoCentroEstPropTerc = centroEstoque != null ? centroEstoque.getTipoEstProprioTerceiros() : 1;
                    GradeCor g = (GradeCor) o;
                    GradeItemTransfCentroEstoque gt = new GradeItemTransfCentroEstoque();
                    gt.setGradeCor(g);
                    if ((produto.getLoteUnico() != null) && (produto.getLoteUnico() == 1)) {
                        gt.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(produto));
                    } else {
                        gt.setLoteFabricacao(LoteFabricacaoUtilities.findLotesMelhorLoteFabPorCentroEstoque(g, centroEstoque, tipoCentroEstPropTerc));
                    }
                    r.add(gt);
                } catch (NotFoundLotesException ex) {
                    logger.error(ex.getMessage(), ex);
                }
            }
            return r;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as grades do Produto " + produto.getIdentificador() + " - " + produto.getNome());
        }
    }

    /**
     * Loads grades through the finder filtered on produtoGrade.produto, and searches lots by
     * own/third-party type only, not by centro. Unlike the method above, a NotFoundLotesException
     * on any grade propagates and no list is returned.
     */
    public static List findGradesItemTransfEstoque(Produto produto, CentroEstoque centro) throws NotFoundLotesException, ExceptionService {
        Short tipoCentroEstPropTerc = centro != null ? centro.getTipoEstProprioTerceiros() : 1;
        List ret = new ArrayList<>();
        List gr = FinderFrame.find(DAOFactory.getInstance().getDAOGradeCor(), Arrays.asList(
                new BaseFilter("produtoGrade.produto", BaseEnumCriteria.EQUAL, produto)));
        for (Object o : gr) {
            GradeItemTransfCentroEstoque g = new GradeItemTransfCentroEstoque((GradeCor) o);
            if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null)
                    && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1)) {
                g.setLoteFabricacao(
                        LoteFabricacaoUtilities.findLoteUnico(g.getGradeCor().getProdutoGrade().getProduto()));
            } else {
                g.setLoteFabricacao(
                        LoteFabricacaoUtilities.findLotesMelhorLoteFab(g.getGradeCor(), tipoCentroEstPropTerc));
            }
            ret.add(g);
        }
        return ret;
    }
}
