package mentor.utilities.lotefabricacao;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * The manufacturing lots of the products: the unique lot of products that keep no lots, the lots
 * of a grade, those with a balance in a stock and the one to use first (the one with a balance
 * that expires first).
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

    /**
     * All the product's lots by number; none gives NotFoundLotesException.
     */
    public static List<LoteFabricacao> findLotesAll(Produto produto) throws ExceptionService, NotFoundLotesException {
        BaseCriteria bc = criteria(produto);
        bc.ascend("loteFabricacao");
        List<LoteFabricacao> lotes = Service.executeSearch(bc);
        if (lotes == null || lotes.isEmpty()) {
            throw new NotFoundLotesException("Nenhum lote de fabricação para o produto " + produto + ".");
        }
        return lotes;
    }

    /**
     * The lots of the grade's product, those that expire first first; none gives
     * NotFoundLotesException.
     */
    private static List<LoteFabricacao> findLotes(GradeCor gradeCor) throws ExceptionService, NotFoundLotesException {
        BaseCriteria bc = criteria(gradeCor.getProdutoGrade().getProduto());
        bc.ascend("dataValidade");
        bc.ascend("dataFabricacao");
        return naoVazia(Service.executeSearch(bc), gradeCor);
    }

    /**
     * The lots of the grade with a balance today in the company's stock centres of the kind (own,
     * 1, or any other) or in the centre given, those that expire first first; none gives
     * NotFoundLotesException.
     */
    private static List<LoteFabricacao> findLotesComSaldo(GradeCor gradeCor, CentroEstoque centroEstoque, Short tipoEstProprioTerceiros)
            throws ExceptionService, NotFoundLotesException {
        Produto produto = gradeCor.getProdutoGrade().getProduto();
        Short propTerc = centroEstoque == null && Short.valueOf(EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.value)
                .equals(tipoEstProprioTerceiros) ? tipoEstProprioTerceiros : null;
        List<SaldoEstoqueGeral> saldos = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLoteLista(produto, produto, gradeCor, gradeCor, new Date(), null,
                centroEstoque, centroEstoque, StaticObjects.getLogedEmpresa(), StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO,
                EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, null, propTerc, null);
        List<LoteFabricacao> lotes = new ArrayList<LoteFabricacao>();
        for (SaldoEstoqueGeral saldo : saldos) {
            if (saldo.getLoteFabricacao() != null && !lotes.contains(saldo.getLoteFabricacao())) {
                lotes.add(saldo.getLoteFabricacao());
            }
        }
        lotes.sort(Comparator.comparing(LoteFabricacao::getDataValidade, Comparator.nullsLast(Comparator.naturalOrder()))
                .thenComparing(LoteFabricacao::getDataFabricacao, Comparator.nullsLast(Comparator.naturalOrder())));
        return naoVazia(lotes, gradeCor);
    }

    private static List<LoteFabricacao> naoVazia(List<LoteFabricacao> lotes, GradeCor gradeCor) throws NotFoundLotesException {
        if (lotes == null || lotes.isEmpty()) {
            throw new NotFoundLotesException("Nenhum lote de fabricação para o produto " + gradeCor.getProdutoGrade().getProduto() + ".");
        }
        return lotes;
    }

    /**
     * All the lots of the grade's product, whatever their balance.
     */
    public static List<LoteFabricacao> findLotesFabricacao(GradeCor gradeCor, Short tipoEstProprioTerceiros) throws ExceptionService, NotFoundLotesException {
        return findLotes(gradeCor);
    }

    /**
     * The lots of the grade still open (with a balance) in the stock of the kind.
     */
    public static List<LoteFabricacao> findLotesFabricacaoAbertos(GradeCor gradeCor, Short tipoEstProprioTerceiros) throws ExceptionService, NotFoundLotesException {
        return findLotesComSaldo(gradeCor, null, tipoEstProprioTerceiros);
    }

    public static List<LoteFabricacao> findLotesFabricacaoPorCentroEstoque(GradeCor gradeCor, CentroEstoque centroEstoque, Short tipoEstProprioTerceiros) throws ExceptionService, NotFoundLotesException {
        return findLotes(gradeCor);
    }

    public static List<LoteFabricacao> findLotesFabricacaoAbertosPorCentroEstoque(GradeCor gradeCor, CentroEstoque centroEstoque, Short tipoEstProprioTerceiros) throws ExceptionService, NotFoundLotesException {
        return findLotesComSaldo(gradeCor, centroEstoque, tipoEstProprioTerceiros);
    }

    /**
     * The lot with a balance in the stock of the kind that expires first.
     */
    public static LoteFabricacao findLotesMelhorLoteFab(GradeCor gradeCor, Short tipoEstProprioTerceiros) throws ExceptionService, NotFoundLotesException {
        return findLotesComSaldo(gradeCor, null, tipoEstProprioTerceiros).get(0);
    }

    public static LoteFabricacao findLotesMelhorLoteFabPorCentroEstoque(GradeCor gradeCor, CentroEstoque centroEstoque, Short tipoEstProprioTerceiros) throws ExceptionService, NotFoundLotesException {
        return findLotesComSaldo(gradeCor, centroEstoque, tipoEstProprioTerceiros).get(0);
    }
}
