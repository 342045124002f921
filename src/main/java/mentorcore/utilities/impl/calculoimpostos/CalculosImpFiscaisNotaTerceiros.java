/*
 * Works out the taxes on the items of a third-party invoice and changes those items in place. It
 * sets each item's product value from quantity times unit price. It then spreads the note-level
 * amounts over the items by product value and runs each item's book line through the own-invoice
 * calculation. Last, it moves small gaps in ICMS, IPI and total onto one item. The order of steps
 * matters: ratear weighs items by the vrProduto set just before it, and ajustar reads the book
 * lines that the calculation loop creates or fills.
 */
package mentorcore.utilities.impl.calculoimpostos;

import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.ArrayList;
import java.util.Date;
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
 * The taxes of the items of a third-party invoice. The note's freight (and freight on a separate
 * bill of lading), insurance, discount, expenses and added value are first spread over the items
 * that do not carry their own, in proportion to their product values, unless the note keeps the
 * items' own (naoRatear...). The taxes then follow the own invoice's calculation, the supplier's
 * state as origin and the company's as destination, for the taxes the item does not mark as
 * typed (naoCalcular...). Finally a difference between the sums of ICMS, IPI and total and the
 * values typed from the note, when not larger than the tolerance, goes to the largest item.
 */
public class CalculosImpFiscaisNotaTerceiros {

    /**
     * Wraps ExceptionCategoriaSTNotFound in ExceptionCalculoICMS, keeping its message and cause,
     * so callers only handle the calculation exceptions it declares.
     */
    public static List calcularImpostosFiscaisItNotaTerceiros(Date dataEntrada, List itens, UnidadeFatFornecedor unidadeFatFornecedor,
            UnidadeFederativa ufEmpresa, Double valorFrete, Double valorFreteCtrc, Double valorSeguro, Double valorDesconto,
            Double valorDespAcessoria, Double valorAgregado, Double valorIcms, Double valorIpi, Double valorTotal, boolean naoRatearAcessorias,
            boolean naoRatearFrete, boolean naoRatearSeguro, boolean naoRatearDesconto, boolean naoRatearAgregado,
            EmpresaContabilidade empresaContabilidade, double toleranciaArredondamento)
            throws ExceptionService, ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins {
        try {
            return calcular(dataEntrada, itens, unidadeFatFornecedor, ufEmpresa, valorFrete, valorFreteCtrc, valorSeguro, valorDesconto, valorDespAcessoria, valorAgregado, valorIcms, valorIpi, valorTotal, naoRatearAcessorias, naoRatearFrete, naoRatearSeguro, naoRatearDesconto, naoRatearAgregado, empresaContabilidade, toleranciaArredondamento);
        } catch (ExceptionCategoriaSTNotFound e) {
            throw new ExceptionCalculoICMS(e.getMessage(), e);
        }
    }

    private static List calcular(Date dataEntrada, List itens, UnidadeFatFornecedor unidadeFatFornecedor,
            UnidadeFederativa ufEmpresa, Double valorFrete, Double valorFreteCtrc, Double valorSeguro, Double valorDesconto,
            Double valorDespAcessoria, Double valorAgregado, Double valorIcms, Double valorIpi, Double valorTotal, boolean naoRatearAcessorias,
            boolean naoRatearFrete, boolean naoRatearSeguro, boolean naoRatearDesconto, boolean naoRatearAgregado,
            EmpresaContabilidade empresaContabilidade, double toleranciaArredondamento)
            throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins {
        for (Object o : itens) {
            ItemNotaTerceiros i = (ItemNotaTerceiros) o;
            // An item with no unit price, or whose quantity fails this test, keeps the vrProduto
            // it already had.
            if (i.getValorUnitario() != null && nz(i.getQuantidadeTotal()) > 0) {
                i.setVrProduto(arredondar(i.getQuantidadeTotal() * i.getValorUnitario()));
            }
        }
        // One flag covers both freight amounts, so the note freight and the separate-bill freight
        // are spread or kept together.
        if (!naoRatearFrete) {
            // A missing amount still goes through ratear, which then writes 0.0 into that field on
            // every item that does not carry its own value.
            ratear(itens, 0, nz(valorFrete));
            ratear(itens, 1, nz(valorFreteCtrc));
        }
        if (!naoRatearSeguro) {
            ratear(itens, 2, nz(valorSeguro));
        }
        if (!naoRatearDesconto) {
            ratear(itens, 3, nz(valorDesconto));
        }
        if (!naoRatearAcessorias) {
            ratear(itens, 4, nz(valorDespAcessoria));
        }
        if (!naoRatearAgregado) {
            ratear(itens, 5, nz(valorAgregado));
        }
        // A single Operacao serves every item, because origin, destination and date are the same
        // for the whole note.
        CalculosImpFiscaisNotaPropria.Operacao op = operacao(unidadeFatFornecedor, ufEmpresa, dataEntrada);
        for (Object o : itens) {
            ItemNotaTerceiros i = (ItemNotaTerceiros) o;
            // The items before this one have already been calculated and changed by the time this
            // exception is thrown.
            if (i.getModeloFiscal() == null) {
                throw new ExceptionService("Informe o modelo fiscal do item " + i.getProduto() + ".");
            }
            // The book line is created on first calculation and linked back to its item; ajustar
            // depends on every item having one.
            if (i.getItemNotaLivroFiscal() == null) {
                i.setItemNotaLivroFiscal(new ItemNotaLivroFiscal());
                i.getItemNotaLivroFiscal().setItemNotaTerceiros(i);
            }
            // The naoCalcular flags are inverted here, so an item marked through um keeps that tax
            // as typed and the calculation does not touch it.
            CalculosImpFiscaisNotaPropria.calcularLivro(i.getItemNotaLivroFiscal(), i.getModeloFiscal(), i.getIncidenciaIcms(), i.getIncidenciaIpi(),
                    i.getIncidenciaPisCofins(), null, i.getProduto(), nz(i.getQuantidadeTotal()), nz(i.getVrProduto()), nz(i.getVrServico()),
                    nz(i.getValorFrete()), nz(i.getVrSeguro()), nz(i.getValorDespAcessoria()), nz(i.getValorDesconto()),
                    !um(i.getNaoCalcularIcms()), !um(i.getNaoCalcularIpi()), !um(i.getNaoCalcularPisCofins()), op);
        }
        // ICMS, IPI and total are checked one after another, each against its own typed value and
        // the same tolerance.
        ajustar(itens, 0, valorIcms, toleranciaArredondamento);
        ajustar(itens, 1, valorIpi, toleranciaArredondamento);
        ajustar(itens, 2, valorTotal, toleranciaArredondamento);
        return itens;
    }

    /**
     * The origin is the state of the supplier's billing address, or the company's state when there
     * is no supplier or no address; the destination is always the company's state. The order
     * purchase calculation uses this as well.
     */
    static CalculosImpFiscaisNotaPropria.Operacao operacao(UnidadeFatFornecedor unidadeFatFornecedor, UnidadeFederativa ufEmpresa, Date dataEntrada) {
        CalculosImpFiscaisNotaPropria.Operacao op = new CalculosImpFiscaisNotaPropria.Operacao();
        op.ufOrigem = unidadeFatFornecedor != null && unidadeFatFornecedor.getEndereco() != null
                ? unidadeFatFornecedor.getEndereco().getCidade().getUf() : ufEmpresa;
        op.ufDestino = ufEmpresa;
        op.dataPartilha = dataEntrada;
        return op;
    }

    /**
     * Splits valor over the items that have no own value for the field, in proportion to
     * vrProduto. Items flagged with their own value are left untouched, and with no eligible items
     * nothing is written.
     */
    private static void ratear(List itens, int campo, double valor) {
        List<ItemNotaTerceiros> rateados = new ArrayList<ItemNotaTerceiros>();
        double total = 0.0;
        for (Object o : itens) {
            ItemNotaTerceiros i = (ItemNotaTerceiros) o;
            // Field codes: 0 and 1 (both freight amounts) share the freteItem flag, 2 is
            // insurance, 3 discount, 4 expenses, and any other code is added value.
            Short proprio = campo <= 1 ? i.getFreteItem() : campo == 2 ? i.getSeguroItem() : campo == 3 ? i.getDescontoItem()
                    : campo == 4 ? i.getDespAcessItem() : i.getInformarValorAgregado();
            if (!um(proprio)) {
                rateados.add(i);
                total += nz(i.getVrProduto());
            }
        }
        double restante = valor;
        for (int k = 0; k < rateados.size(); k++) {
            ItemNotaTerceiros i = rateados.get(k);
            // Every item except the last gets its proportional share, and the last gets whatever
            // is left, so the parts add back to valor. For example, 10 over products of 100 and
            // 300 gives 2.5 and then 7.5. When total is 0, the earlier items get 0 and the last
            // takes everything.
            double parte = k == rateados.size() - 1 ? arredondar(restante) : (total > 0 ? arredondar(valor * nz(i.getVrProduto()) / total) : 0.0);
            restante -= parte;
            switch (campo) {
                case 0:
                    i.setValorFrete(parte);
                    break;
                case 1:
                    i.setVrFreteCtrc(parte);
                    break;
                case 2:
                    i.setVrSeguro(parte);
                    break;
                case 3:
                    i.setValorDesconto(parte);
                    break;
                case 4:
                    i.setValorDespAcessoria(parte);
                    break;
                default:
                    i.setValorAgregado(parte);
            }
        }
    }

    private static void ajustar(List itens, int campo, Double informado, double tolerancia) {
        // A typed value that is missing, zero or negative means there is nothing to match.
        if (informado == null || informado <= 0 || itens.isEmpty()) {
            return;
        }
        double soma = 0.0;
        ItemNotaLivroFiscal maior = null;
        for (Object o : itens) {
            ItemNotaLivroFiscal l = ((ItemNotaTerceiros) o).getItemNotaLivroFiscal();
            double v = valor(l, campo);
            soma += v;
            // The strict comparison keeps the first of several equal largest items.
            if (maior == null || v > valor(maior, campo)) {
                maior = l;
            }
        }
        double diferenca = arredondar(informado - soma);
        // Only a non-zero gap within the tolerance is applied. For example, typed ICMS of 100.00
        // against a sum of 99.98 with tolerance 0.05 adds 0.02 to the largest item, while a gap of
        // 0.10 is left alone. A tolerance of 0 never adjusts anything.
        if (diferenca == 0.0 || Math.abs(diferenca) > tolerancia) {
            return;
        }
        // Only the adjusted field changes; changing ICMS or IPI here does not recompute that
        // line's total.
        double ajustado = arredondar(valor(maior, campo) + diferenca);
        if (campo == 0) {
            maior.setVrIcms(ajustado);
        } else if (campo == 1) {
            maior.setVrIpiIndustria(ajustado);
        } else {
            maior.setValorTotal(ajustado);
        }
    }

    /**
     * Uses the same codes as ajustar: 0 is ICMS, 1 is industrial IPI, anything else is the line
     * total.
     */
    private static double valor(ItemNotaLivroFiscal l, int campo) {
        return nz(campo == 0 ? l.getVrIcms() : campo == 1 ? l.getVrIpiIndustria() : l.getValorTotal());
    }
}
