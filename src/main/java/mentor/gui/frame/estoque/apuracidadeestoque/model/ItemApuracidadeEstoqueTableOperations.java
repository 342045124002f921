/*
 * Supplies one shared object that a MentorTable of ItemApuracidadeEstoque rows uses to load lazy
 * associations, turn dropped objects into rows and reject rows already present. transformObject
 * collects items from maps carrying an "ITENS" list, or builds one per GradeCor, then runs them
 * through initializeTableObjects; validateObjects compares the result with the table's current
 * rows. Items get their NaturezaRequisicao from the parametrization service for the logged
 * Empresa's group. Errors are logged per object and the remaining objects still go through.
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

import java.awt.Component;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectInitializer;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.components.swing.mentortable.interfaces.TableValidationListener;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

public class ItemApuracidadeEstoqueTableOperations implements TableObjectInitializer, TableObjectTransformer, TableValidationListener {

    private static ItemApuracidadeEstoqueTableOperations instance;
    private static Logger logger = Logger.getLogger(ItemApuracidadeEstoqueTableOperations.class);

    public static TableObjectInitializer buildTableObjectInitializer() {
        return getInstance();
    }

    public static TableObjectTransformer buildTableObjectTransformer() {
        return getInstance();
    }

    public static TableValidationListener buildTableValidationListener() {
        return getInstance();
    }

    @Override
    public List<Object> initializeTableObjects(Component source, List<Object> tableObjects) {
        for (Object object : tableObjects) {

            try {

                if (object instanceof Produto) {
                    Produto produto = (Produto) object;
                    Service.initialize(BaseDAO.GENERIC_DAO, produto, 0);
                } else if (object instanceof ItemApuracidadeEstoque) {
                    ItemApuracidadeEstoque item = (ItemApuracidadeEstoque) object;
                    Service.initialize(BaseDAO.GENERIC_DAO, item.getGradeCor(), 0);
                    Service.initialize(BaseDAO.GENERIC_DAO, item.getGradeCor().getCor(), 0);
                    Service.initialize(BaseDAO.GENERIC_DAO, item.getGradeCor().getProdutoGrade(), 0);
                    Service.initialize(BaseDAO.GENERIC_DAO, item.getGradeCor().getProdutoGrade().getProduto(), 0);
                }

            } catch (Exception ex) {
                logger.error(ex.getMessage(), ex);
            }

        }
        return tableObjects;
    }

    @Override
    public List transformObject(Component source, List<Object> objects) {
        List itens = new ArrayList<>();
        Date data = (Date) ((MentorTable) source).getTableAttribute("data");
        CentroEstoque centroEstoque = (CentroEstoque) ((MentorTable) source).getTableAttribute("CENTROESTOQUE");

        for (Object object : objects) {
            try {

                if (object instanceof java.util.HashMap) {
                    HashMap map = (HashMap) object;
                    // A map whose ITENS is null makes addAll throw; that is logged and the map
                    // skipped.
                    itens.addAll((List) ((HashMap) object).get("ITENS"));
                } else if (object instanceof GradeCor) {
                    // A bare GradeCor gets no balance and no lote, so its quantities and prices
                    // stay unset.
                    itens.add(buildItemApuracidadeEstoque(null, (GradeCor) object, null));
                }

            } catch (Exception ex) {
                logger.error(ex.getMessage(), ex);
            }

        }

        if (!itens.isEmpty()) {
            return initializeTableObjects(source, itens);
        }
        return isItensApuracidade(objects);
    }

    @Override
    public List validateObjects(Component source, List<Object> objects) {

        ItemApuracidadeEstoque toAdd;
        ItemApuracidadeEstoque toCompare;
        for (Object object : new ArrayList<>(objects)) {
            toAdd = (ItemApuracidadeEstoque) object;
            for (Object obj : ((MentorTable) source).getObjects()) {
                toCompare = (ItemApuracidadeEstoque) obj;
                if (toCompare.getGradeCor().equals(toAdd.getGradeCor())
                        && Objects.equals(toCompare.getLoteFabricacao(), toAdd.getLoteFabricacao())) {
                    objects.remove(toAdd);
                }
            }
        }

        return objects;

    }

    /**
     * One item anywhere returns the whole list, mixed or not; otherwise a new empty list.
     */
    private List<ItemApuracidadeEstoque> isItensApuracidade(List objects) {
        for (Object object : objects) {
            if (object instanceof ItemApuracidadeEstoque) {
                return objects;
            }
        }
        return new ArrayList<>();
    }

    /**
     * Balances of this single Produto split by LoteFabricacao, with the CentroEstoque and logged
     * Empresa as both bounds, positive quantities only and quantities only loaded.
     * getTipoEstProprioTerceiros is called on it, so the CentroEstoque must not be null.
     */
    private List<SaldoEstoqueGeral> buildProdutoHashMap(Produto produto, Date data, CentroEstoque centroEstoque) throws ExceptionService {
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
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                        null,
                        centroEstoque.getTipoEstProprioTerceiros(),
                        null);
        return saldos;
    }

    /**
     * Builds items without lotes, so they carry no quantities or prices; on failure it logs and
     * returns the items built so far.
     */
    private List<ItemApuracidadeEstoque> getItensProduto(Produto produto, Date data, CentroEstoque centroEstoque) {
        List<ItemApuracidadeEstoque> itens = new ArrayList<>();
        try {
            List<SaldoEstoqueGeral> hashs = buildProdutoHashMap(produto, data, centroEstoque);

            for (SaldoEstoqueGeral grade : hashs) {
                itens.addAll(buildItensApuracidadeEstoque(grade, Boolean.FALSE));
            }

        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
        }
        return itens;
    }

    /**
     * Always a one-element list; sendLotes decides whether the lote, and with it quantity and
     * price, reach the item. A null sendLotes throws on unboxing.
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
     * Quantities and average prices are copied only with a lote, initial and final both from the
     * balance: 12 units at 3.50 gives 12/12 and 3.50/3.50. saldo may be null only with a null
     * lote, as for a bare GradeCor. The GradeCor must reach a Produto through ProdutoGrade.
     */
    private ItemApuracidadeEstoque buildItemApuracidadeEstoque(SaldoEstoqueGeral saldo, GradeCor gradeCor, LoteFabricacao loteFabricacao) throws ExceptionService {
        ItemApuracidadeEstoque item = new ItemApuracidadeEstoque();

        item.setGradeCor(gradeCor);
        item.setLoteFabricacao(loteFabricacao);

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
     * A Double passes through; anything else must be a BigDecimal, so null or another type throws.
     */
    private Double bigDecimalToDouble(Object value) {
        if (value instanceof Double) {
            return (Double) value;
        }
        return ((BigDecimal) value).doubleValue();
    }

    /**
     * The identifier must be an Integer, widened to Long for the key lookup; findLoteFabricacao
     * follows the same rule.
     */
    private GradeCor findGradeCor(Object identificador) throws ExceptionService {
        return (GradeCor) CoreService.simpleFindByPrimaryKey(
                DAOFactory.getInstance().getDAOGradeCor(), Long.valueOf(((Integer) identificador).longValue()));
    }

    private LoteFabricacao findLoteFabricacao(Object identificador) throws ExceptionService, NotFoundLotesException {
        return (LoteFabricacao) CoreService.simpleFindByPrimaryKey(
                DAOFactory.getInstance().getDAOLoteFabricacao(), Long.valueOf(((Integer) identificador).longValue()));
    }

    private static ItemApuracidadeEstoqueTableOperations getInstance() {
        if (instance == null) {
            instance = new ItemApuracidadeEstoqueTableOperations();
        }

        return instance;
    }
}
