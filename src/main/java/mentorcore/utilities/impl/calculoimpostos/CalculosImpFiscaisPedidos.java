/*
 * Estimates the taxes on order items from the company's state to the client's. For each item with
 * a fiscal model, it builds a fresh book line with the rates from livro, runs the invoice item
 * calculation on it, and keeps only the resulting total as the item's value with taxes. The book
 * line is not stored on the item. livro is also used for purchase order items, with the supplier's
 * state as origin.
 */
package mentorcore.utilities.impl.calculoimpostos;

import com.touchcomp.basementor.model.vo.CNAE;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.VersaoNFe;

import java.util.List;

import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionService;

import static mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria.arredondar;
import static mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria.nz;
import static mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria.um;

/**
 * The forecast taxes of order items, to give each its value with taxes. The rates are taken as
 * the invoice takes them: IPI from the product (model's rate type 1) or the model (type 2); ICMS
 * from the model (rate type 2), else the product's inside the state and the interstate table
 * across states; the base reduction from the model when it has one, else the product's; PIS,
 * COFINS and the withholdings from the product when the model calculates them. The calculation is
 * the invoice item's, from the company's state to the client's.
 */
public class CalculosImpFiscaisPedidos {

    /**
     * The items are changed in place and the same list is returned.
     */
    public static List calcularImpostosFiscaisItemPedido(List itens, UnidadeFederativa ufCliente, Empresa empresa, Short tipoCalculoST,
            CNAE cnae, Short contribuinteEstado, Short usarCategoriaST, Short tipoConsumidor, EmpresaContabilidade empresaContabilidade,
            UnidadeFatCliente unidadeFatCliente, VersaoNFe versaoNFe, OpcoesFaturamento opcoesFaturamento)
            throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins {
        CalculosImpFiscaisNotaPropria.Operacao op = new CalculosImpFiscaisNotaPropria.Operacao();
        // The company's address, city and state chain is read without checks, so it must be
        // complete.
        op.ufOrigem = empresa.getPessoa().getEndereco().getCidade().getUf();
        op.ufDestino = ufCliente;
        op.consumidorFinal = um(tipoConsumidor);
        for (Object o : itens) {
            ItemPedido i = (ItemPedido) o;
            ModeloFiscal m = i.getModeloFiscal();
            // The product value is passed on unrounded, unlike the third-party calculation, which
            // rounds vrProduto.
            double produto = nz(i.getQuantidadeTotal()) * nz(i.getValorUnitario());
            // With no model there are no taxes. For example, 2 × 50 with 10 freight and 5 discount
            // gives 105.
            if (m == null) {
                i.setValorTotalComImpostos(arredondar(produto + nz(i.getValorFrete()) + nz(i.getValorSeguro()) + nz(i.getValorDespesaAcessoria()) - nz(i.getValorDesconto())));
                continue;
            }
            ItemNotaLivroFiscal l = livro(m, i.getProduto(), empresa, op);
            // The model's ICMS and IPI parts are used without checks, so any model reaching this
            // point must have both. ICMS and IPI are always calculated, PIS/COFINS only when the
            // model has that part, and the service value is 0.
            CalculosImpFiscaisNotaPropria.calcularLivro(l, m, m.getModeloFiscalIcms().getIncidenciaIcms(), m.getModeloFiscalIpi().getIncidenciaIpi(),
                    m.getModeloFiscalPisCofins() != null ? m.getModeloFiscalPisCofins().getIncidenciaPisCofins() : null, null, i.getProduto(),
                    nz(i.getQuantidadeTotal()), produto, 0.0, nz(i.getValorFrete()), nz(i.getValorSeguro()), nz(i.getValorDespesaAcessoria()),
                    nz(i.getValorDesconto()), true, true, m.getModeloFiscalPisCofins() != null, op);
            i.setValorTotalComImpostos(arredondar(l.getValorTotal()));
        }
        return itens;
    }

    /**
     * Builds a new book line holding only rates and reductions, chosen from the model, the
     * product, the company and the operation's states.
     */
    static ItemNotaLivroFiscal livro(ModeloFiscal m, Produto p, Empresa empresa, CalculosImpFiscaisNotaPropria.Operacao op) throws ExceptionService {
        ItemNotaLivroFiscal l = new ItemNotaLivroFiscal();
        Short tipoIpi = m.getModeloFiscalIpi().getTipoAliquotaIpi();
        // A rate type of 1 takes the product's IPI rate, 2 takes the model's, and null or any
        // other value gives 0.
        l.setAliquotaIpi(tipoIpi != null && tipoIpi == 1 ? p.getAliquotaIpi() : (tipoIpi != null && tipoIpi == 2 ? m.getModeloFiscalIpi().getAliquotaIpi() : 0.0));
        // ICMS rate type 2 takes the model's rate. Otherwise the product's rate applies within one
        // state, and the interstate table applies across states; a null origin also falls to the
        // table.
        if (m.getModeloFiscalIcms().getTipoAliquotaIcms() != null && m.getModeloFiscalIcms().getTipoAliquotaIcms() == 2) {
            l.setAliquotaIcms(m.getModeloFiscalIcms().getAliquotaIcms());
        } else if (op.ufOrigem != null && op.ufOrigem.equals(op.ufDestino)) {
            l.setAliquotaIcms(p.getAliquotaIcms());
        } else {
            l.setAliquotaIcms(CalculosImpFiscaisNotaPropria.aliquotaInterUF(op.ufOrigem, op.ufDestino));
        }
        // The model's base reduction is used when it is above 0; otherwise the product's is used.
        l.setPercReducaoBCIcms(nz(m.getModeloFiscalIcms().getReducaoBaseCalcIcms()) > 0 ? m.getModeloFiscalIcms().getReducaoBaseCalcIcms() : p.getReducaoBaseCalcIcms());
        l.setAliquotaICMSSimples(empresa.getEmpresaDados() != null ? empresa.getEmpresaDados().getAliquotaICMSSimples() : 0.0);
        ModeloFiscalPisCofins mp = m.getModeloFiscalPisCofins();
        // Normal and ST PIS and COFINS rates come from the product only when the model has a
        // PIS/COFINS part whose matching flag passes um. The quantity-based rates that follow are
        // always the product's.
        l.setAliquotaPis(mp != null && um(mp.getCalcularPisNormal()) ? p.getAliquotaPis() : 0.0);
        l.setAliquotaPisSt(mp != null && um(mp.getCalcularPisSt()) ? p.getAliquotaPisSt() : 0.0);
        l.setAliquotaCofins(mp != null && um(mp.getCalcularCofinsNormal()) ? p.getAliquotaCofins() : 0.0);
        l.setAliquotaCofinsSt(mp != null && um(mp.getCalcularCofinsSt()) ? p.getAliquotaCofinsSt() : 0.0);
        l.setAliquotaPisQtde(p.getAliquotaPisQtde());
        l.setAliquotaCofinsQtde(p.getAliquotaCofinsQtde());
        // Each withholding or contribution takes both its rate and its reduction from the product
        // only when the model's matching type flag passes um; otherwise both are 0.
        l.setAliquotaIrrf(um(m.getTipoIRRF()) ? p.getAliquotaIrrf() : 0.0);
        l.setPercRedIrrf(um(m.getTipoIRRF()) ? p.getPercRedIrrf() : 0.0);
        l.setAliquotaInss(um(m.getTipoINSS()) ? p.getAliquotaInss() : 0.0);
        l.setPercRedBcInss(um(m.getTipoINSS()) ? p.getPercRedBCINSS() : 0.0);
        l.setAliquotaFunrural(um(m.getTipoFunrural()) ? p.getAliquotaFunrural() : 0.0);
        l.setPercRedFunrural(um(m.getTipoFunrural()) ? p.getPercRedFunrural() : 0.0);
        l.setAliquotaLei10833(um(m.getTipoLei10833()) ? p.getAliquotaLei10833() : 0.0);
        l.setPercRedLei10833(um(m.getTipoLei10833()) ? p.getPercRedLei10833() : 0.0);
        l.setAliquotaCIDE(um(m.getTipoCalculoCide()) ? p.getAliquotaCide() : 0.0);
        l.setAliquotaOutros(um(m.getTipoOutros()) ? p.getAliquotaOutros() : 0.0);
        l.setPercRedOutros(um(m.getTipoOutros()) ? p.getPercRedOutros() : 0.0);
        l.setAliquotaContSoc(um(m.getTipoContSoc()) ? p.getAliquotaContSoc() : 0.0);
        l.setPercRedContSoc(um(m.getTipoContSoc()) ? p.getPercRedContSoc() : 0.0);
        // ISS takes the product's rate unless issRetido is null or 2.
        l.setAliquotaIss(m.getIssRetido() != null && m.getIssRetido() != 2 ? p.getAliquotaIss() : 0.0);
        return l;
    }
}
