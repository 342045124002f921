/*
 * Turns objects dropped on a product table into maps holding the Produto under "PRODUTO" and its
 * ItemApuracidadeEstoque rows under "ITENS", the list
 * ItemApuracidadeEstoqueTableOperations.transformObject unpacks when such a map reaches the item
 * table. Input arrives as Produto objects, as maps carrying only "PRODUTO" (an Integer id or a
 * Produto), or as maps already built, which pass through. Rows come from the product's positive
 * lot balances at the table's "data" and "CENTROESTOQUE" attributes for the logged Empresa, each
 * keeping its lote, quantity and average price. One shared instance serves as both transformer and
 * validation listener.
 */
package mentor.gui.frame.estoque.apuracidadeestoque.model;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.service.interfaces.ServiceGradeCor;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.components.swing.mentortable.interfaces.TableValidationListener;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

public class ItemProdutoApuracidadeEstoqueTableOperations implements TableObjectTransformer, TableValidationListener {

    private static ItemProdutoApuracidadeEstoqueTableOperations instance;
    private static Logger logger = Logger.getLogger(ItemProdutoApuracidadeEstoqueTableOperations.class);

    public static TableObjectTransformer buildTableObjectTransformer() {
        return getInstance();
    }

    public static TableValidationListener buildTableValidationListener() {
        return getInstance();
    }

    @Override
    public List transformObject(Component source, List<Object> objects) {

        List<HashMap> produtos = new ArrayList<>();
        Date data = (Date) ((MentorTable) source).getTableAttribute("data");
        CentroEstoque centroEstoque = (CentroEstoque) ((MentorTable) source).getTableAttribute("CENTROESTOQUE");

        for (Object object : objects) {

            if (object instanceof java.util.HashMap) {
                HashMap map = (HashMap) object;
                if (map.get("ITENS") == null) {
                    Produto produto = findProduto((HashMap) object);
                    if (produto != null) {
                        produtos.add(buildProdutoHashMap(produto, data, centroEstoque));
                    }
                } else {
                    produtos.add((HashMap) object);
                }
            } else if (object instanceof Produto) {
                produtos.add(buildProdutoHashMap((Produto) object, data, centroEstoque));
            }

        }

        return produtos;
    }

    /**
     * Every row may enter, as in a table with no validation listener.
     */
    @Override
    public List validateObjects(Component source, List<Object> objects) {
        return objects;
    }

    /**
     * Created on first call and shared by both build methods; the class keeps no per-table fields.
     */
    private static ItemProdutoApuracidadeEstoqueTableOperations getInstance() {
        if (instance == null) {
            instance = new ItemProdutoApuracidadeEstoqueTableOperations();
        }

        return instance;
    }

    /**
     * An Integer under "PRODUTO" is loaded by primary key after widening to Long; any other value
     * is cast to Produto, so null yields null and another type throws ClassCastException out of
     * transformObject. A lookup failure is logged, shown to the user and null returned.
     */
    private Produto findProduto(HashMap produto) {
        try {
            return (produto.get("PRODUTO") instanceof Integer)
                    ? (Produto) CoreService.simpleFindByPrimaryKey(
                    CoreDAOFactory.getInstance().getDAOProduto(), Long.valueOf(((Integer) produto.get("PRODUTO")).longValue()))
                    : (Produto) produto.get("PRODUTO");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            return null;
        }
    }

    /**
     * The returned map always holds both keys, even after a failure, in which case ITENS keeps the
     * items built so far (possibly none) and a generic error about reading stock is shown. With
     * balances, each yields a single item that keeps its lote and so its quantities and prices;
     * with none, the items come from buildItensAp.
     */
    private HashMap buildProdutoHashMap(Produto produto, Date data, CentroEstoque centroEstoque) {
        HashMap map = new HashMap<>();
        List itens = new ArrayList<>();
        map.put("PRODUTO", produto);
        try {
            List<SaldoEstoqueGeral> saldos = buildProdutoHashMapList(produto, data, centroEstoque);

            if (saldos.isEmpty()) {
                itens.addAll(buildItensAp(produto, data, StaticObjects.getLogedEmpresa(), centroEstoque));
            } else {
                for (SaldoEstoqueGeral saldo : saldos) {
                    itens.addAll(buildItensApuracidadeEstoque(saldo, Boolean.TRUE));
                }
            }

        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao ler o estoque referente aos produtos.");
        }

        map.put("ITENS", itens);
        return map;
    }

    /**
     * Always returns one item; sendLotes, passed as TRUE by buildProdutoHashMap, decides whether
     * the balance's lote is kept.
     */
    private List<ItemApuracidadeEstoque> buildItensApuracidadeEstoque(SaldoEstoqueGeral saldo, Boolean sendLotes) throws ExceptionService, NotFoundLotesException {
        List<ItemApuracidadeEstoque> itens = new ArrayList<>();
        GradeCor gradecor = saldo.getGradeCor();
        LoteFabricacao loteFabricacao = saldo.getLoteFabricacao();

        if (sendLotes) {
            itens.add(buildItemApuracidadeEstoque(saldo, gradecor, loteFabricacao));
        } else {
            itens.add(buildItemApuracidadeEstoque(saldo, gradecor, null));
        }

        return itens;
    }

    /**
     * First NaturezaRequisicao found for the product and the logged Empresa's group, or null; on a
     * service error the message is shown and null returned, so the item is still built without
     * one.
     */
    private NaturezaRequisicao getNaturezaRequisicao(Produto produto) {
        try {
            Service.initialize(BaseDAO.GENERIC_DAO, produto, 0);
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("produto", produto);
            request.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
            List found = (List) ServiceFactory.getServiceParametrizacaoCtbRequisicao().execute(request, "findNaturezaRequisicaoProduto");
            return (found == null || found.isEmpty()) ? null : (NaturezaRequisicao) found.get(0);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            return null;
        }
    }

    /**
     * A Double passes through; any other value must be a BigDecimal, so null or another type
     * throws.
     */
    private Double bigDecimalToDouble(Object value) {
        if (value instanceof Double) {
            return (Double) value;
        }
        return ((BigDecimal) value).doubleValue();
    }

    /**
     * The identifier must be an Integer, widened to Long for the key lookup; findLoteFabricacao
     * below follows the same rule.
     */
    private GradeCor findGradeCor(Object identificador) throws ExceptionService {
        return (GradeCor) CoreService.simpleFindByPrimaryKey(
                DAOFactory.getInstance().getDAOGradeCor(), Long.valueOf(((Integer) identificador).longValue()));
    }

    private LoteFabricacao findLoteFabricacao(Object identificador) throws ExceptionService, NotFoundLotesException {
        return (LoteFabricacao) CoreService.simpleFindByPrimaryKey(
                DAOFactory.getInstance().getDAOLoteFabricacao(), Long.valueOf(((Integer) identificador).longValue()));
    }

    /**
     * Only a non-null lote gets quantities and average prices, initial and final both set from the
     * balance: a lote with 8 units at 2.10 gives 8/8 and 2.10/2.10. The GradeCor must reach its
     * Produto through ProdutoGrade for the NaturezaRequisicao lookup.
     */
    private ItemApuracidadeEstoque buildItemApuracidadeEstoque(SaldoEstoqueGeral saldo, GradeCor gradeCor, LoteFabricacao loteFabricacao) throws ExceptionService {
        ItemApuracidadeEstoque item = new ItemApuracidadeEstoque();

        item.setGradeCor(gradeCor);
        item.setLoteFabricacao(loteFabricacao);

        if (loteFabricacao == null) {
            System.out.println(loteFabricacao);
        }

        if (loteFabricacao != null) {
            item.setQuantidadeInicial(saldo.getQuantidade());
            item.setQuantidadeFinal(saldo.getQuantidade());
            item.setPrecoMedioInicial(saldo.getValorMedio());
            item.setPrecoMedioFinal(saldo.getValorMedio());
        }

        item.setNaturezaRequisicao(getNaturezaRequisicao(gradeCor.getProdutoGrade().getProduto()));
        return item;
    }

    /**
     * Same single-product, lot-split, positive-quantity balance query as in
     * ItemApuracidadeEstoqueTableOperations, with the logged Empresa as both bounds, but using
     * TIPO_SALDO_QTQ_VLR_TUDO instead of TIPO_SALDO_QTQ_VLR_SOMENTE_QTD; each balance's
     * getValorMedio feeds the items' average prices. getTipoEstProprioTerceiros is called on the
     * CentroEstoque, so it must not be null.
     */
    private List<SaldoEstoqueGeral> buildProdutoHashMapList(Produto produto, Date data, CentroEstoque centroEstoque) throws ExceptionService {

        CoreRequestContext request = CoreRequestContext.newInstance();

        request.setAttribute("empresa", produto.getEmpresa());
        request.setAttribute("data", data);
        request.setAttribute("produtoInicial", produto.getIdentificador());
        request.setAttribute("produtoFinal", produto.getIdentificador());
        request.setAttribute("centroEstoque", centroEstoque);

        Empresa empresa = StaticObjects.getLogedEmpresa();

        List<SaldoEstoqueGeral> saldos = SaldoEstoqueUtilities.
                findSaldoGradeCentroEstoqueLoteLista(produto,
                        produto,
                        null,
                        null,
                        data,
                        null,
                        centroEstoque,
                        centroEstoque,
                        empresa,
                        empresa,
                        EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO,
                        EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0,
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO,
                        null,
                        centroEstoque.getTipoEstProprioTerceiros(),
                        null);

        return saldos;
    }

    private List<ItemApuracidadeEstoque> buildItensAp(Produto produto, Date data, Empresa empresa, CentroEstoque centroEstoque) throws ExceptionService {

        ServiceGradeCor service = (ServiceGradeCor) ConfApplicationContext.getBean(ServiceGradeCor.class);
        service.get(produto);

        List<ItemApuracidadeEstoque> aux = new LinkedList<>();
        return aux;

    }
}
