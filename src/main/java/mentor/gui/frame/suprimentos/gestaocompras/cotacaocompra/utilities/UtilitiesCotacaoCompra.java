/*
 * Builds the supplier rows of a purchase quotation item, one FornecedorItemCotacaoCompra per
 * supplier lead-time entry. Each row is pre-filled with payment condition, fiscal model, billing
 * unit and delivery term, plus the product's average, last and lowest costs when the item has a
 * grade color. findFornecedoresItemCotacaoCompra drives buildFornecedorItemCotacaoCompra, which
 * looks up the payment condition and the fiscal model. The fiscal model search takes the
 * supplier's state, CNPJ and state registration from the billing unit. A missing payment condition
 * fails the whole call, while a missing fiscal model only leaves that field null.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.utilities;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.LeadTimeFornProduto;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorservice.components.notaterceiros.CompNotaTerceiros;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreService;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class UtilitiesCotacaoCompra {

    private static Logger logger = Logger.getLogger(UtilitiesCotacaoCompra.class);

    /**
     * The output keeps the order and length of the lead-time list, and an empty list gives an
     * empty result. An exception from any entry stops the loop, so no partial list is returned.
     */
    public static List<FornecedorItemCotacaoCompra> findFornecedoresItemCotacaoCompra(ItemCotacaoCompra itemCotacaoCompra, List<LeadTimeFornProduto> leadTimeFornecedor) throws ExceptionService {
        List<FornecedorItemCotacaoCompra> fornecedoresItemCotacaoCompra = new ArrayList<FornecedorItemCotacaoCompra>();
        for (LeadTimeFornProduto leadProd : leadTimeFornecedor) {
            fornecedoresItemCotacaoCompra.add(buildFornecedorItemCotacaoCompra(itemCotacaoCompra, leadProd));
        }
        return fornecedoresItemCotacaoCompra;
    }

    /**
     * Runs a fresh search on every call, so once per supplier row. It returns the first condition
     * flagged both as mutant and with entry type 1, in whatever order the search yields, and
     * throws when none is registered.
     */
    private static CondicoesPagamento findCondicaoPagamentoMutante() throws ExceptionService {
        BaseCriteria criteria = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOCondicoesPagamento().getVOClass());
        criteria.and().equal("condMutante", (short) 1);
        criteria.and().equal("tipoCondEntrada", (short) 1);
        List<CondicoesPagamento> list = CoreService.executeSearch(criteria);
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        throw new ExceptionService("Primeiro, cadastre uma condição de pagamento mutante!");
    }

    /**
     * Links the new row to its item and copies the item's registration date; the unit,
     * preferential flag and lead time come from the supplier entry, with the lead time converted
     * via longValue.
     */
    private static FornecedorItemCotacaoCompra buildFornecedorItemCotacaoCompra(ItemCotacaoCompra itemCotacaoCompra, LeadTimeFornProduto leadTimeFornProduto) throws ExceptionService {
        FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra = new FornecedorItemCotacaoCompra();
        fornecedorItemCotacaoCompra.setItemCotacaoCompra(itemCotacaoCompra);
        fornecedorItemCotacaoCompra.setAquisicaoPreferencial((short) 0);
        fornecedorItemCotacaoCompra.setCondicoesPagamento(findCondicaoPagamentoMutante());
        fornecedorItemCotacaoCompra.setDataCadastro(itemCotacaoCompra.getDataCadastro());
        // The product comes from the item's grade color; without one the product is null, so
        // findModeloFiscalFornecedor returns null.
        fornecedorItemCotacaoCompra.setModeloFiscal(findModeloFiscalFornecedor(leadTimeFornProduto.getLeadTimeFornecedor().getUnidadeFatFornecedor(), itemCotacaoCompra.getNaturezaOperacao(), (itemCotacaoCompra.getGradeCor() != null ? itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto() : null)));
        fornecedorItemCotacaoCompra.setAquisicaoPreferencial(leadTimeFornProduto.getAquisicaoPreferencial());
        fornecedorItemCotacaoCompra.setUnidadeFaturamentoFornecedor(leadTimeFornProduto.getLeadTimeFornecedor().getUnidadeFatFornecedor());
        fornecedorItemCotacaoCompra.setPrazoEntrega(leadTimeFornProduto.getLeadTime().longValue());
        // Cost figures are looked up for the logged company only when the item has a grade color;
        // otherwise they keep whatever the new object holds.
        if (itemCotacaoCompra.getGradeCor() != null) {
            fornecedorItemCotacaoCompra.setCustoMedio(CompNotaTerceiros.getCustoMedioProd(itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto(), StaticObjects.getLogedEmpresa()));
            fornecedorItemCotacaoCompra.setUltimoCusto(CompNotaTerceiros.getUltimoCustoProd(itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto(), StaticObjects.getLogedEmpresa()));
            fornecedorItemCotacaoCompra.setMenorCusto(CompNotaTerceiros.getMenorCustoProd(itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto(), StaticObjects.getLogedEmpresa()));
        }
        return fornecedorItemCotacaoCompra;
    }

    /**
     * Returns null without searching when the operation nature, product, billing unit or its
     * supplier is missing.
     */
    private static ModeloFiscal findModeloFiscalFornecedor(UnidadeFatFornecedor unidadeFatFornecedor, NaturezaOperacao naturezaOperacao, Produto produto) throws ExceptionService {
        List<ModeloFiscal> dados;
        if (naturezaOperacao == null || produto == null || unidadeFatFornecedor == null || unidadeFatFornecedor.getFornecedor() == null) {
            return null;
        }
        try {
            // The state is taken from the billing unit's address city when it has one, otherwise
            // from the supplier person's address city.
            dados = CoreUtilityFactory.getUtilityModeloFiscal().procurarModelosFiscais(
                    naturezaOperacao,
                    produto,
                    (unidadeFatFornecedor.getEndereco().getCidade() != null ? unidadeFatFornecedor.getEndereco().getCidade().getUf() : unidadeFatFornecedor.getFornecedor().getPessoa().getEndereco().getCidade().getUf()),
                    getCNPJCPF(unidadeFatFornecedor),
                    getInscricaoEstadual(unidadeFatFornecedor),
                    unidadeFatFornecedor.getFornecedor().getCategoriaPessoa(),
                    unidadeFatFornecedor.getFornecedor().getPessoa().getComplemento().getHabilitarSuframa(),
                    StaticObjects.getLogedEmpresa());

            // An empty result shows an information dialog and yields null, so the caller still
            // builds the row, just with no fiscal model.
            if ((dados == null) || (dados.isEmpty())) {
                DialogsHelper.showInfo("Nenhum modelo fiscal encontrado de acordo com o produto, pessoa e natureza de operaï¿½ï¿½o.");
                return null;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o modelos fiscais: " + ex.getMessage());
        } catch (ExceptionModeloFiscalNotFound ex) {
            return null;
        }
        // When several models match, only the first in the returned order is used.
        return dados.get(0);
    }

    /**
     * Yields the supplier's CNPJ, or an empty string when any link from unit to complement, or the
     * CNPJ itself, is null; getInscricaoEstadual follows the same pattern for the state
     * registration.
     */
    private static String getCNPJCPF(UnidadeFatFornecedor unidadeFatFornecedor) {
        return ((unidadeFatFornecedor != null) && (unidadeFatFornecedor.getFornecedor() != null) && (unidadeFatFornecedor.getFornecedor().getPessoa() != null) && (unidadeFatFornecedor.getFornecedor().getPessoa().getComplemento() != null) && (unidadeFatFornecedor.getFornecedor().getPessoa().getComplemento().getCnpj() != null)) ? unidadeFatFornecedor.getFornecedor().getPessoa().getComplemento().getCnpj() : "";
    }

    private static String getInscricaoEstadual(UnidadeFatFornecedor unidadeFatFornecedor) {
        return ((unidadeFatFornecedor != null) && (unidadeFatFornecedor.getFornecedor() != null) && (unidadeFatFornecedor.getFornecedor().getPessoa() != null) && (unidadeFatFornecedor.getFornecedor().getPessoa().getComplemento() != null) && (unidadeFatFornecedor.getFornecedor().getPessoa().getComplemento().getInscEst() != null)) ? unidadeFatFornecedor.getFornecedor().getPessoa().getComplemento().getInscEst() : "";
    }

}
