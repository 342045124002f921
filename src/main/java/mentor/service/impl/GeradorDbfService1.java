/*
 * Service front for the DBF generator. Each public method turns one request into a single DAO call
 * obtained from DAOFactory and returns that DAO's result unchanged. Most methods pass the whole
 * CoreRequestContext to the DAO. A few read typed attributes here first and pass plain values
 * instead. No state is kept between calls, so the methods can be invoked in any order.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.CaixaFiscal;
import com.touchcomp.basementor.model.vo.CupomFiscal;
import com.touchcomp.basementor.model.vo.FormasPagCupomFiscal;
import com.touchcomp.basementor.model.vo.ImpressoraFiscal;
import com.touchcomp.basementor.model.vo.LogGeradorDbf;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TributacaoItemProduto;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

public class GeradorDbfService1 extends Service {

    /**
     * Each constant holds the exact name of one public method below. EXISTE_CUPOM_FISCAL holds
     * existemCupomFiscal, which matches the method name rather than the constant's own wording.
     */
    public static final String PREENCHE_CLIENTE = "preencheCliente";
    public static final String PREENCHE_PRODUTO = "preencheProduto";
    public static final String PREENCHE_FORMA_PAGAMENTO = "preencheFormaPagamento";
    public static final String PREENCHE_REPRESENTANTE = "preencheRepresentante";
    public static final String PREENCHE_VALOR_VENDA_PRODUTO = "preencheValorVendaProduto";
    public static final String PREENCHE_CODIGO_ALIQUOTA_TRIBUTARIA = "preencheCodigoAliquotaTributaria";
    public static final String EXISTE_CUPOM_FISCAL = "existemCupomFiscal";
    public static final String BUSCAR_IMPRESSORA_FISCAL = "buscarImpressoraFiscal";
    public static final String BUSCAR_PLANO_PAGAMENTO = "buscarPlanoPagamento";
    public static final String BUSCAR_PLANO_PAGAMENTO_PADRAO = "buscarPlanoPagamentoPadrao";
    public static final String BUSCAR_CAIXA_FISCAL = "buscarCaixaFiscal";
    public static final String BUSCAR_CUPOM_FISCAL = "buscarCupomFiscal";
    public static final String BUSCAR_REPRESENTANTE = "buscarRepresentante";
    public static final String BUSCAR_TRIBUTACAO_ITEM_PRODUTO = "buscarTributacaoItemProduto";
    public static final String EXCLUIR_CUPOM_FISCAL = "excluirCupomFiscal";
    public static final String BUSCAR_ULTIMA_ACAO_REALIZADA_LOG = "buscarUltimaAcaoRealizadaLog";

    /**
     * Passes the request through untouched, so the client DAO's preencheCliente decides which
     * attributes it needs.
     */
    public List preencheCliente(CoreRequestContext request) throws ExceptionDatabase {
        return DAOFactory.getInstance().getClienteDAO().preencheCliente(request);
    }

    public List preencheProduto(CoreRequestContext request) throws ExceptionDatabase {
        return DAOFactory.getInstance().getTributacaoItemProdutoDAO().preencheProduto(request);
    }

    public List preencheFormaPagamento(CoreRequestContext request) throws ExceptionDatabase {
        return DAOFactory.getInstance().getFormasPagCupomFiscalDAO().preencheFormaPagamento(request);
    }

    public List preencheRepresentante(CoreRequestContext request) throws ExceptionDatabase {
        return DAOFactory.getInstance().getRepresentanteDAO().preencheRepresentante(request);
    }

    public Double preencheValorVendaProduto(CoreRequestContext request) throws ExceptionDatabase {
        return DAOFactory.getInstance().getTabelaPrecoBaseProdutoDAO().preencheValorVendaProduto(request);
    }

    public String preencheCodigoAliquotaTributaria(CoreRequestContext request) throws ExceptionDatabase {
        return DAOFactory.getInstance().getTributacaoItemProdutoDAO().preencheCodigoAliquotaTributaria(request);
    }

    public boolean existemCupomFiscal(CoreRequestContext request) throws ExceptionDatabase {
        // The COO number is read from the attribute named cupomFiscal and must be a Long or
        // absent. Any other type fails the cast with ClassCastException before the DAO is reached.
        Long numeroCOO = (Long) request.getAttribute("cupomFiscal");
        return DAOFactory.getInstance().getCupomFiscalDAO().existeCupomFiscal(numeroCOO);
    }

    public ImpressoraFiscal buscarImpressoraFiscal(CoreRequestContext request) throws ExceptionDatabase {
        // The ECF sequence number is expected under the key x2 as a Short, so an Integer stored
        // there fails the cast.
        Short numeroSequencialECF = (Short) request.getAttribute("x2");
        return DAOFactory.getInstance().getCupomFiscalDAO().buscarImpressoraFiscal(numeroSequencialECF);
    }

    public FormasPagCupomFiscal buscarPlanoPagamento(CoreRequestContext request) throws ExceptionDatabase {
        return DAOFactory.getInstance().getFormasPagCupomFiscalDAO().buscarPlanoPagamento(request);
    }

    public FormasPagCupomFiscal buscarPlanoPagamentoPadrao(CoreRequestContext request) throws ExceptionDatabase {
        // The request is ignored, because the default-plan lookup takes no arguments.
        return DAOFactory.getInstance().getFormasPagCupomFiscalDAO().buscarPlanoPagamentoPadrao();
    }

    public CaixaFiscal buscarCaixaFiscal(CoreRequestContext request) throws ExceptionDatabase {
        return DAOFactory.getInstance().getCaixaFiscalDAO().buscarCaixaFiscal(request);
    }

    public CupomFiscal buscarCupomFiscal(CoreRequestContext request) throws ExceptionDatabase {
        // The caller must set both keys: x0 as a Long COO and x2 as a Short sequence number. x2 is
        // the same key buscarImpressoraFiscal reads, so one request can serve both lookups.
        Long numeroCOO = (Long) request.getAttribute("x0");
        Short nrSequencialEcf = (Short) request.getAttribute("x2");
        return DAOFactory.getInstance().getCupomFiscalDAO().buscarCupomFiscal(numeroCOO, nrSequencialEcf);
    }

    public Representante buscarRepresentante(CoreRequestContext request) throws ExceptionDatabase {
        // The codVendedor attribute is used as the representative's identifier and must be a Long.
        Long idRepresentante = (Long) request.getAttribute("codVendedor");
        return DAOFactory.getInstance().getRepresentanteDAO().findRepresentantePorIdentificador(idRepresentante);
    }

    public TributacaoItemProduto buscarTributacaoItemProduto(CoreRequestContext request) throws ExceptionDatabase {
        return DAOFactory.getInstance().getTributacaoItemProdutoDAO().buscarTributacaoItemProduto(request);
    }

    /**
     * All five bounds are read as given and forwarded together. Nothing here checks the order of
     * the initial and final dates or coupon numbers, so the DAO receives whatever range the caller
     * supplied.
     */
    public void excluirCupomFiscal(CoreRequestContext request) throws ExceptionDatabase {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Long cupomInicial = (Long) request.getAttribute("cupomInicial");
        Long cupomFinal = (Long) request.getAttribute("cupomFinal");
        ImpressoraFiscal impressora = (ImpressoraFiscal) request.getAttribute("impressoraFiscal");
        DAOFactory.getInstance().getCupomFiscalDAO().excluirCupomFiscal(dataInicial, dataFinal, cupomInicial, cupomFinal, impressora);
    }

    /**
     * Hands the whole request to the log DAO, in the same way as the preenche methods.
     */
    public LogGeradorDbf buscarUltimaAcaoRealizadaLog(CoreRequestContext request) throws ExceptionDatabase {
        return DAOFactory.getInstance().getLogGeradorDbfDAO().buscarUltimaAcaoRealizadaLog(request);
    }
}
