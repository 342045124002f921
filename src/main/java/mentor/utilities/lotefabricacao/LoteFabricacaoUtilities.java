package mentor.utilities.lotefabricacao;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

/**
 * The manufacturing lots of the products: the unique lot of products that keep no lots, the lots
 * of a grade and the one to use first (the one that expires first).
 */
public class LoteFabricacaoUtilities {

    public static final String LOTE_UNICO = "UNICO";

    private static BaseCriteria criteria(Produto produto) {
        BaseCriteria bc = BaseCriteria.create(LoteFabricacao.class);
        bc.and().equal("produto", produto);
        return bc;
    }

    /**
     * The product's unique lot, or null when it has none.
     */
    public static LoteFabricacao findLoteUnico(Produto produto) throws ExceptionService {
        BaseCriteria bc = criteria(produto);
        bc.and().equal("unico", (short) 1);
        List lotes = Service.executeSearch(bc);
        return lotes == null || lotes.isEmpty() ? null : (LoteFabricacao) lotes.get(0);
    }

    /**
     * The product's unique lot, saved first when the product has none yet.
     */
    public static LoteFabricacao criarLoteProdutoBasico(Produto produto) throws ExceptionService {
        LoteFabricacao lote = findLoteUnico(produto);
        if (lote == null) {
            lote = new LoteFabricacao();
            lote.setProduto(produto);
            lote.setLoteFabricacao(LOTE_UNICO);
            lote.setUnico((short) 1);
            lote.setLoteBloqueado((short) 0);
            lote.setDataFabricacao(new Date());
            lote = (LoteFabricacao) Service.simpleSave(DAOFactory.getInstance().getDAOLoteFabricacao(), lote);
        }
        return lote;
    }

    /**
     * A new lot of the product, not saved, made today.
     */
    public static LoteFabricacao createLoteProduto(Produto produto) throws NotFoundLotesException {
        if (produto == null) {
            throw new NotFoundLotesException("Informe o produto do lote de fabricação.");
        }
        LoteFabricacao lote = new LoteFabricacao();
        lote.setProduto(produto);
        lote.setUnico((short) 0);
        lote.setLoteBloqueado((short) 0);
        lote.setDataFabricacao(new Date());
        return lote;
    }

    /**
     * The product's lot with that number, or null.
     */
    public static LoteFabricacao findLoteFabricacao(String loteFabricacao, Produto produto) throws ExceptionService {
        if (loteFabricacao == null) {
            return findLoteUnico(produto);
        }
        BaseCriteria bc = criteria(produto);
        bc.and().equal("loteFabricacao", loteFabricacao);
        List lotes = Service.executeSearch(bc);
        return lotes == null || lotes.isEmpty() ? null : (LoteFabricacao) lotes.get(0);
    }

    public static List<LoteFabricacao> findLotesAll(Produto produto) throws ExceptionService {
        BaseCriteria bc = criteria(produto);
        bc.ascend("loteFabricacao");
        return Service.executeSearch(bc);
    }

    private static List<LoteFabricacao> findLotes(GradeCor gradeCor, boolean abertos) throws ExceptionService, NotFoundLotesException {
        BaseCriteria bc = criteria(gradeCor.getProdutoGrade().getProduto());
        if (abertos) {
            bc.and().notEqual("loteBloqueado", (short) 1);
        }
        bc.ascend("dataValidade");
        bc.ascend("dataFabricacao");
        List<LoteFabricacao> lotes = Service.executeSearch(bc);
        if (lotes == null || lotes.isEmpty()) {
            throw new NotFoundLotesException("Nenhum lote de fabricação para o produto " + gradeCor.getProdutoGrade().getProduto() + ".");
        }
        return lotes;
    }

    /**
     * The lots of the grade's product, those that expire first first; none gives
     * NotFoundLotesException. The kind of stock (own or third parties') does not restrict them.
     */
    public static List<LoteFabricacao> findLotesFabricacao(GradeCor gradeCor, Short tipoEstProprioTerceiros) throws ExceptionService, NotFoundLotesException {
        return findLotes(gradeCor, false);
    }

    /**
     * As findLotesFabricacao, without the blocked lots.
     */
    public static List<LoteFabricacao> findLotesFabricacaoAbertos(GradeCor gradeCor, Short tipoEstProprioTerceiros) throws ExceptionService, NotFoundLotesException {
        return findLotes(gradeCor, true);
    }

    public static List<LoteFabricacao> findLotesFabricacaoPorCentroEstoque(GradeCor gradeCor, CentroEstoque centroEstoque, Short tipoEstProprioTerceiros) throws ExceptionService, NotFoundLotesException {
        return findLotes(gradeCor, false);
    }

    public static List<LoteFabricacao> findLotesFabricacaoAbertosPorCentroEstoque(GradeCor gradeCor, CentroEstoque centroEstoque, Short tipoEstProprioTerceiros) throws ExceptionService, NotFoundLotesException {
        return findLotes(gradeCor, true);
    }

    /**
     * The open lot that expires first.
     */
    public static LoteFabricacao findLotesMelhorLoteFab(GradeCor gradeCor, Short tipoEstProprioTerceiros) throws ExceptionService, NotFoundLotesException {
        return findLotes(gradeCor, true).get(0);
    }

    public static LoteFabricacao findLotesMelhorLoteFabPorCentroEstoque(GradeCor gradeCor, CentroEstoque centroEstoque, Short tipoEstProprioTerceiros) throws ExceptionService, NotFoundLotesException {
        return findLotes(gradeCor, true).get(0);
    }
}
