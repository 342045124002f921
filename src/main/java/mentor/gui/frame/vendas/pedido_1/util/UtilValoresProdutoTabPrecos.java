/*
 * Static helpers that pack an order item's pricing context into a CoreRequestContext and run a
 * named operation on the order service. Each returns the result cast to the expected type. Both
 * first derive average days from the payment condition and installments. Both also add the logged
 * company, the user and the billing options from StaticObjects.
 */
package mentor.gui.frame.vendas.pedido_1.util;

import com.touchcomp.basementor.model.impl.ComissaoItemPedido;
import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.util.Date;

import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

public class UtilValoresProdutoTabPrecos {

    /**
     * Runs avaliarCalcularPrecosItemPed and returns its price values; unlike the commission
     * variant, it carries the auxiliary code under codigoAuxiliar and takes no entered price,
     * limits or percentages.
     */
    public static ValoresPrecoItemPedido getValoresPreco(CondicoesPagamento condicaoPagamento, String parcelas, Moeda moeda, Date dataEmissao, TipoFrete tipoFrete, UnidadeFatCliente unidade, Representante rep, Produto produto, NaturezaOperacao naturezaOperacao, String codAux) throws ExceptionService {
        // The Integer is unboxed by doubleValue below, so a null result here throws
        // NullPointerException before the service runs.
        Integer nrDiasMedios = CoreUtilityFactory.getUtilityTitulos().calcularNrDiasMedios(condicaoPagamento, parcelas);
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("condicoesPagamento", condicaoPagamento);
        cq.setAttribute("moeda", moeda);
        cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        cq.setAttribute("usuario", StaticObjects.getUsuario());
        cq.setAttribute("dataEmissao", dataEmissao);
        cq.setAttribute("tipoFrete", tipoFrete);
        cq.setAttribute("unidadeFatCliente", unidade);
        cq.setAttribute("representante", rep);
        cq.setAttribute("produto", produto);
        cq.setAttribute("parcelas", parcelas);
        cq.setAttribute("nrDiasMedios", nrDiasMedios.doubleValue());
        cq.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
        cq.setAttribute("naturezaOperacao", naturezaOperacao);
        cq.setAttribute("codigoAuxiliar", codAux);

        // The cast assumes the operation returns ValoresPrecoItemPedido; any ExceptionService
        // propagates to the caller.
        ValoresPrecoItemPedido val = (ValoresPrecoItemPedido) CoreServiceFactory.getServicePedido().execute(cq, "avaliarCalcularPrecosItemPed");
        return val;

    }

    /**
     * Runs avaliarCalcularPercComissao with the user-entered unit price, the allowed minimum and
     * maximum, and the entered commission and discount percentages, and returns the commission
     * result; no auxiliary code is sent.
     */
    public static ComissaoItemPedido avaliarCalcPercComissao(CondicoesPagamento condicaoPagamento, String parcelas, Moeda moeda, Date dataEmissao, TipoFrete tipoFrete, UnidadeFatCliente unidade, Representante rep, Produto produto, Double vrUnitarioInf, Double valorMinimo, Double valorMaximo, Double percComissaoInf, Double percDesconto, NaturezaOperacao naturezaOperacao) throws ExceptionService {
        Integer nrDiasMedios = CoreUtilityFactory.getUtilityTitulos().calcularNrDiasMedios(condicaoPagamento, parcelas);
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("condicoesPagamento", condicaoPagamento);
        cq.setAttribute("moeda", moeda);
        cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        cq.setAttribute("dataEmissao", dataEmissao);
        cq.setAttribute("tipoFrete", tipoFrete);
        cq.setAttribute("unidadeFatCliente", unidade);
        cq.setAttribute("representante", rep);
        cq.setAttribute("produto", produto);
        cq.setAttribute("parcelas", parcelas);
        cq.setAttribute("percDesconto", percDesconto);
        cq.setAttribute("percComissao", percComissaoInf);
        cq.setAttribute("valorUnitario", vrUnitarioInf);
        cq.setAttribute("valorMinimo", valorMinimo);
        cq.setAttribute("valorMaximo", valorMaximo);
        // Average days go in as a Double, matching the price variant, and the same null unboxing
        // applies.
        cq.setAttribute("nrDiasMedios", nrDiasMedios.doubleValue());
        cq.setAttribute("naturezaOperacao", naturezaOperacao);
        cq.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
        cq.setAttribute("usuario", StaticObjects.getUsuario());

        // The cast assumes the operation returns ComissaoItemPedido; service failures reach the
        // caller as ExceptionService.
        ComissaoItemPedido val = (ComissaoItemPedido) CoreServiceFactory.getServicePedido().execute(cq, "avaliarCalcularPercComissao");
        return val;
    }
}
