/*
 * Exposes sale-price analysis operations as CoreService methods. Each one takes a
 * CoreRequestContext, reads typed inputs from it by string key and hands them to a new
 * UtilAnalisePrecoVendaProduto. The four analysis methods differ only in the tax context they pass
 * along: a list read under "uf", a list of item taxation entries, one
 * AnalisePrecoVendaProdModFiscal, or one AnalisePrecoVendaProdCPFiscal. No state is kept between
 * calls because every method builds its own helper, and all four analysis methods return null. The
 * lookup method instead returns what the DAO finds.
 */
package mentor.service.impl.analiseprecovendaproduto;

import com.touchcomp.basementor.model.vo.AnalisePrecoVendaProdCPFiscal;
import com.touchcomp.basementor.model.vo.AnalisePrecoVendaProdModFiscal;
import com.touchcomp.basementor.model.vo.GradeCor;

import java.util.List;

import mentor.dao.DAOFactory;

import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceAnalisePrecoVendaProduto extends CoreService {

    /**
     * Each constant's value is spelled exactly like one public method of this class, so callers
     * can name an operation through these constants.
     */
    public static final String ANALISAR_PRECO_VENDA_PRODUTO = "analisarPrecoVendaProduto";
    public static final String ANALISAR_PRECO_VENDA_PRODUTO_TRIBUTACAO_ITEM = "analisarPrecoVendaProdutoTributacaoItem";
    public static final String ANALISAR_PRECO_VENDA_PRODUTO_MOD_FISCAL = "analisarPrecoVendaProdutoModFiscal";
    public static final String ANALISAR_PRECO_VENDA_PRODUTO_TRIB_ITEM_INDIVIDUAL = "analisarPrecoVendaProdutoTribItemIndividual";
    public static final String FIND_ULTIMA_ANALISE_PRECO_VENDA = "findUltimaAnalisePrecoVenda";

    /**
     * Reads the cost, profit, freight, insurance, accessory-expense, financial-charge percentage
     * and days, other-value and commission inputs. It passes them to the list-based util overload
     * together with the "uf" list and the color grade. Attributes are cast directly: an absent key
     * passes null through, while a value of another type throws ClassCastException.
     */
    public Object analisarPrecoVendaProduto(CoreRequestContext cq) throws ExceptionService, ExceptionCalculoPisCofins {
        // The raw List cast does not check element types.
        List ufs = (List) cq.getAttribute("uf");
        GradeCor gradeCor = (GradeCor) cq.getAttribute("gradeCor");
        Double valorCusto = (Double) cq.getAttribute("valorCusto");
        Double percLucro = (Double) cq.getAttribute("percLucro");
        Double percFrete = (Double) cq.getAttribute("percFrete");
        Double percSeguro = (Double) cq.getAttribute("percSeguro");
        Double percDespAcessorias = (Double) cq.getAttribute("percDespAcessorias");
        Double percEncFinanceiro = (Double) cq.getAttribute("percEncFinanceiro");
        Double diasEncFinanceiro = (Double) cq.getAttribute("diasEncFinanceiro");
        Double valorOutros = (Double) cq.getAttribute("valorOutros");
        Double percComissao = (Double) cq.getAttribute("percComissao");
        UtilAnalisePrecoVendaProduto util = new UtilAnalisePrecoVendaProduto();
        util.analisarPrecoVendaProduto(valorCusto, percLucro, percFrete, percSeguro, percDespAcessorias, percEncFinanceiro, diasEncFinanceiro, ufs, gradeCor, valorOutros, percComissao);
        // Returns null whatever the util computed, so callers get no value back from this method.
        return null;
    }

    /**
     * Takes the same inputs as the method above except valorOutros and percComissao, which are
     * neither read nor passed on. The list comes from "tributacaoItemProduto" instead of "uf".
     */
    public Object analisarPrecoVendaProdutoTributacaoItem(CoreRequestContext cq) throws ExceptionService, ExceptionCalculoPisCofins {
        List tributacaoItemProduto = (List) cq.getAttribute("tributacaoItemProduto");
        GradeCor gradeCor = (GradeCor) cq.getAttribute("gradeCor");
        Double valorCusto = (Double) cq.getAttribute("valorCusto");
        Double percLucro = (Double) cq.getAttribute("percLucro");
        Double percFrete = (Double) cq.getAttribute("percFrete");
        Double percSeguro = (Double) cq.getAttribute("percSeguro");
        Double percDespAcessorias = (Double) cq.getAttribute("percDespAcessorias");
        Double percEncFinanceiro = (Double) cq.getAttribute("percEncFinanceiro");
        Double diasEncFinanceiro = (Double) cq.getAttribute("diasEncFinanceiro");
        UtilAnalisePrecoVendaProduto util = new UtilAnalisePrecoVendaProduto();
        util.analisarPrecoVendaProdutoTributacaoItem(valorCusto, percLucro, percFrete, percSeguro, percDespAcessorias, percEncFinanceiro, diasEncFinanceiro, tributacaoItemProduto, gradeCor);
        return null;
    }

    /**
     * Reads the full input set, including valorOutros and percComissao, but applies it to one
     * AnalisePrecoVendaProdModFiscal read under "analise".
     */
    public Object analisarPrecoVendaProdutoModFiscal(CoreRequestContext cq) throws ExceptionService, ExceptionCalculoPisCofins {
        AnalisePrecoVendaProdModFiscal analise = (AnalisePrecoVendaProdModFiscal) cq.getAttribute("analise");
        GradeCor gradeCor = (GradeCor) cq.getAttribute("gradeCor");
        Double valorCusto = (Double) cq.getAttribute("valorCusto");
        Double percLucro = (Double) cq.getAttribute("percLucro");
        Double percFrete = (Double) cq.getAttribute("percFrete");
        Double percSeguro = (Double) cq.getAttribute("percSeguro");
        Double percDespAcessorias = (Double) cq.getAttribute("percDespAcessorias");
        Double percEncFinanceiro = (Double) cq.getAttribute("percEncFinanceiro");
        Double diasEncFinanceiro = (Double) cq.getAttribute("diasEncFinanceiro");
        Double valorOutros = (Double) cq.getAttribute("valorOutros");
        Double percComissao = (Double) cq.getAttribute("percComissao");
        UtilAnalisePrecoVendaProduto util = new UtilAnalisePrecoVendaProduto();
        // This overload takes valorOutros and percComissao before the analysis object and the
        // color grade. The list version puts the list and grade before those two values instead,
        // so keep each order when editing the calls.
        util.analisarPrecoVendaProduto(valorCusto, percLucro, percFrete, percSeguro, percDespAcessorias, percEncFinanceiro, diasEncFinanceiro, valorOutros, percComissao, analise, gradeCor);
        return null;
    }

    /**
     * Single-entry counterpart of analisarPrecoVendaProdutoTributacaoItem. It reads one
     * AnalisePrecoVendaProdCPFiscal under "tributacao" and, like the list version, ignores
     * valorOutros and percComissao.
     */
    public Object analisarPrecoVendaProdutoTribItemIndividual(CoreRequestContext cq) throws ExceptionService, ExceptionCalculoPisCofins {
        AnalisePrecoVendaProdCPFiscal tributacao = (AnalisePrecoVendaProdCPFiscal) cq.getAttribute("tributacao");
        GradeCor gradeCor = (GradeCor) cq.getAttribute("gradeCor");
        Double valorCusto = (Double) cq.getAttribute("valorCusto");
        Double percLucro = (Double) cq.getAttribute("percLucro");
        Double percFrete = (Double) cq.getAttribute("percFrete");
        Double percSeguro = (Double) cq.getAttribute("percSeguro");
        Double percDespAcessorias = (Double) cq.getAttribute("percDespAcessorias");
        Double percEncFinanceiro = (Double) cq.getAttribute("percEncFinanceiro");
        Double diasEncFinanceiro = (Double) cq.getAttribute("diasEncFinanceiro");
        UtilAnalisePrecoVendaProduto util = new UtilAnalisePrecoVendaProduto();
        // Same util method name as the list version, resolved to the overload whose last two
        // parameters are a single tributacao and the color grade.
        util.analisarPrecoVendaProdutoTributacaoItem(valorCusto, percLucro, percFrete, percSeguro, percDespAcessorias, percEncFinanceiro, diasEncFinanceiro, tributacao, gradeCor);
        return null;
    }

    /**
     * Ignores the request context and returns whatever the analysis DAO's
     * findUltimaAnalisePrecoVenda yields, obtained through DAOFactory.getInstance().
     */
    public Object findUltimaAnalisePrecoVenda(CoreRequestContext cq) throws ExceptionService, ExceptionCalculoPisCofins {
        return DAOFactory.getInstance().getDAOAnalisePrecoVendaProduto().findUltimaAnalisePrecoVenda();
    }
}
