/*
 * Computes sales order values over items held in plain lists. calcularValoresPedido drives the
 * flow: ratearValoresAcessorios spreads the order-level discount, expenses, freight and insurance
 * onto items and sets each item's type flags. calculoValoresPedido then derives each item's value
 * or percentage from those flags and totals the item, and the order sums its items. The remaining
 * methods total items for billing with a financial discount, settle an order's release from its
 * items' releases, and ask the database whether the order was invoiced.
 */
package mentorcore.utilities.impl.pedido;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LiberacaoPedidoPedItem;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PreFaturamentoPedItem;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ContatoFormatUtil;

import org.hibernate.query.Query;

/**
 * Values of sales orders. An item's discount, expenses, freight and insurance come from their
 * percentage of its gross value when their type is 0, else their percentage from their value; its
 * total is the gross value less the discount plus the others.
 */
public class UtilityPedido {

    /**
     * Spreads the order's discount, expenses, freight and insurance over the items that do not
     * carry their own (the item flags other than 1): with type 1 the value is split in proportion
     * to the items' gross values, the last taking what rounding leaves; otherwise each item takes
     * the percentage.
     */
    public void ratearValoresAcessorios(List itens, Double valorDesconto, Double percDesconto, Short tipoDesconto, Double valorDesp, Double percDesp,
            Short tipoDesp, Double valorFrete, Double percFrete, Short tipoFrete, Double valorSeguro, Double percSeguro, Short tipoSeguro,
            OpcoesFaturamento opcoes) {
        // Null values and percentages count as zero. The four charges run as separate passes, each
        // writing only its own item fields; campo 0 to 3 selects discount, expenses, freight or
        // insurance.
        ratear(itens, 0, nz(valorDesconto), nz(percDesconto), tipoDesconto);
        ratear(itens, 1, nz(valorDesp), nz(percDesp), tipoDesp);
        ratear(itens, 2, nz(valorFrete), nz(percFrete), tipoFrete);
        ratear(itens, 3, nz(valorSeguro), nz(percSeguro), tipoSeguro);
    }

    private void ratear(List itens, int campo, double valor, double perc, Short tipo) {
        // Only type 1 splits by value; a null or any other type applies the percentage to each
        // item.
        boolean porValor = tipo != null && tipo == 1;
        List<ItemPedido> rateados = new ArrayList<ItemPedido>();
        double total = 0.0;
        for (Object o : itens) {
            ItemPedido i = (ItemPedido) o;
            Short proprio = campo == 0 ? i.getDescontoItem() : campo == 1 ? i.getDespAcessItem() : campo == 2 ? i.getFreteItem() : i.getSeguroItem();
            // Items whose own flag is 1 keep their charge, receive nothing and stay out of the
            // gross total used for proportions.
            if (proprio == null || proprio != 1) {
                rateados.add(i);
                total += bruto(i);
            }
        }
        double restante = valor;
        for (int k = 0; k < rateados.size(); k++) {
            ItemPedido i = rateados.get(k);
            double parte;
            double percItem = perc;
            if (porValor) {
                // E.g. value 10 over three items of gross 1 each: the first two get 3.33, restante
                // drops to 3.34 and the last takes it, so the shares add back to the value. When
                // the gross total is 0, every item but the last gets 0 and the last takes the
                // whole value.
                parte = k == rateados.size() - 1 ? arredondar(restante) : (total > 0 ? arredondar(valor * bruto(i) / total) : 0.0);
                restante -= parte;
                // The item's percentage is derived back from its share, e.g. a share of 3 on gross
                // 30 gives 10%; an item of gross 0 gets 0%.
                percItem = bruto(i) > 0 ? parte / bruto(i) * 100.0 : 0.0;
            } else {
                // By percentage each item is rounded on its own, e.g. 5% of 30 is 1.50, so the
                // items may not add up exactly and each keeps the order's percentage.
                parte = arredondar(bruto(i) * perc / 100.0);
            }
            // The type written here tells calculoValoresPedido whether to keep this value (1) or
            // recompute it from the percentage (0).
            short tipoItem = (short) (porValor ? 1 : 0);
            switch (campo) {
                case 0:
                    i.setTipoDesconto(tipoItem);
                    i.setValorDesconto(parte);
                    i.setPercDesconto(percItem);
                    break;
                case 1:
                    i.setTipoDespAcessoria(tipoItem);
                    i.setValorDespesaAcessoria(parte);
                    i.setPercDespesaAcessoria(percItem);
                    break;
                case 2:
                    i.setTipoFrete(tipoItem);
                    i.setValorFrete(parte);
                    i.setPercFrete(percItem);
                    break;
                default:
                    i.setTipoSeguro(tipoItem);
                    i.setValorSeguro(parte);
                    i.setPercSeguro(percItem);
            }
        }
    }

    /**
     * The items' gross values, charges and totals; the representative's commission for items
     * that have none.
     */
    public void calculoValoresPedido(List itens, Representante representante, NaturezaOperacao natureza, Empresa empresa, Date dataEmissao,
            UnidadeFatCliente unidadeFatCliente, OpcoesFaturamento opcoes) throws ExceptionService {
        for (Object o : itens) {
            ItemPedido i = (ItemPedido) o;
            // The check runs per item as the loop reaches it, so items before a failing one are
            // already updated when the exception is thrown.
            if (i.getQuantidadeTotal() == null || i.getValorUnitario() == null) {
                throw new ExceptionService("Informe a quantidade e o valor unitário do item " + i.getProduto() + ".");
            }
            double bruto = bruto(i);
            i.setValorTotalBruto(bruto);
            // Only a type of exactly 0 recomputes the value from the percentage. A null or any
            // other type keeps the value and derives the percentage, which is 0 when the gross is
            // 0. The same rule holds for all four charges.
            if (zero(i.getTipoDesconto())) {
                i.setValorDesconto(arredondar(bruto * nz(i.getPercDesconto()) / 100.0));
            } else {
                i.setPercDesconto(bruto > 0 ? nz(i.getValorDesconto()) / bruto * 100.0 : 0.0);
            }
            if (zero(i.getTipoDespAcessoria())) {
                i.setValorDespesaAcessoria(arredondar(bruto * nz(i.getPercDespesaAcessoria()) / 100.0));
            } else {
                i.setPercDespesaAcessoria(bruto > 0 ? nz(i.getValorDespesaAcessoria()) / bruto * 100.0 : 0.0);
            }
            if (zero(i.getTipoFrete())) {
                i.setValorFrete(arredondar(bruto * nz(i.getPercFrete()) / 100.0));
            } else {
                i.setPercFrete(bruto > 0 ? nz(i.getValorFrete()) / bruto * 100.0 : 0.0);
            }
            if (zero(i.getTipoSeguro())) {
                i.setValorSeguro(arredondar(bruto * nz(i.getPercSeguro()) / 100.0));
            } else {
                i.setPercSeguro(bruto > 0 ? nz(i.getValorSeguro()) / bruto * 100.0 : 0.0);
            }
            // E.g. gross 100, discount 10, freight 5 and no other charges give 95.
            i.setValorTotal(arredondar(bruto - nz(i.getValorDesconto()) + nz(i.getValorDespesaAcessoria()) + nz(i.getValorFrete()) + nz(i.getValorSeguro())));
            // The total with taxes is raised to at least the plain total, but kept when it is
            // already higher.
            if (i.getValorTotalComImpostos() == null || i.getValorTotalComImpostos() < i.getValorTotal()) {
                i.setValorTotalComImpostos(i.getValorTotal());
            }
            // A commission percentage already set, even 0, is kept.
            if (i.getPercComissao() == null && representante != null) {
                i.setPercComissao(representante.getPercentualComissao());
            }
        }
    }

    /**
     * Spreads the order's charges, prices its items and totals it.
     */
    public void calcularValoresPedido(Pedido p, OpcoesFaturamento opcoes) throws ExceptionService {
        // The split must run first, since it sets the item types and values that the per-item
        // calculation then reads.
        ratearValoresAcessorios(p.getItemPedido(), p.getValorDescontoInf(), p.getPercDescontoInf(), p.getTipoDesconto(), p.getValorDespAcessoriaInf(),
                p.getPercDespAcessoriaInf(), p.getTipoDespAcessInf(), p.getValorFreteInf(), p.getPercFreteInf(), p.getTipoFreteInf(), p.getValorSeguroInf(),
                p.getPercSeguroInf(), p.getTipoSeguroInf(), opcoes);
        calculoValoresPedido(p.getItemPedido(), p.getRepresentante(), p.getNaturezaOperacao(), p.getEmpresa(), p.getDataEmissao(), p.getUnidadeFatCliente(), opcoes);
        // Item values are already rounded; the sums are rounded again to drop floating-point
        // drift, while the order's percentages come from the unrounded sums.
        double bruto = 0.0, desconto = 0.0, desp = 0.0, frete = 0.0, seguro = 0.0, total = 0.0, comImpostos = 0.0, qtd = 0.0;
        for (ItemPedido i : p.getItemPedido()) {
            bruto += nz(i.getValorTotalBruto());
            desconto += nz(i.getValorDesconto());
            desp += nz(i.getValorDespesaAcessoria());
            frete += nz(i.getValorFrete());
            seguro += nz(i.getValorSeguro());
            total += nz(i.getValorTotal());
            comImpostos += nz(i.getValorTotalComImpostos());
            qtd += nz(i.getQuantidadeTotal());
        }
        p.setValorTotalBruto(arredondar(bruto));
        p.setValorDesconto(arredondar(desconto));
        p.setPercDesconto(bruto > 0 ? desconto / bruto * 100.0 : 0.0);
        p.setValorDespAcessoria(arredondar(desp));
        p.setPercDespAcessoria(bruto > 0 ? desp / bruto * 100.0 : 0.0);
        p.setValorFrete(arredondar(frete));
        p.setPercFrete(bruto > 0 ? frete / bruto * 100.0 : 0.0);
        p.setValorSeguro(arredondar(seguro));
        p.setPercSeguro(bruto > 0 ? seguro / bruto * 100.0 : 0.0);
        p.setValorTotal(arredondar(total));
        p.setValorTotalComImpostos(arredondar(comImpostos));
        p.setQtdeTotalItens(qtd);
        p.setNrTotalItens(p.getItemPedido().size());
    }

    public HashMap getValorTotalItemPedido(List<ItemPedido> itens) {
        // Same totals with no financial discount.
        return getValorTotalItemPedido(itens, 0.0);
    }

    /**
     * valorTotal of the items with their taxes, their unit values less the financial discount
     * percentage; valorDesconto their discounts.
     */
    public HashMap getValorTotalItemPedido(List<ItemPedido> itens, Double percDescFinanceiro) {
        double total = 0.0, desconto = 0.0;
        // E.g. 2% gives fator 0.98, so each item loses 2% of its gross value: an item with taxes
        // of 110 and a gross of 100 adds 108.
        double fator = 1 - nz(percDescFinanceiro) / 100.0;
        for (ItemPedido i : itens) {
            // Items without a total with taxes fall back to their plain total, or to 0.
            double comImpostos = i.getValorTotalComImpostos() != null ? i.getValorTotalComImpostos() : nz(i.getValorTotal());
            total += comImpostos - bruto(i) * (1 - fator);
            desconto += nz(i.getValorDesconto());
        }
        HashMap h = new HashMap();
        h.put("valorTotal", arredondar(total));
        h.put("valorDesconto", arredondar(desconto));
        return h;
    }

    /**
     * The same totals for the quantities of a pre-billing, each item's value in proportion to the
     * quantity pre-billed.
     */
    public HashMap getValorTotalItemPreFaturamento(List<PreFaturamentoPedItem> itens, Double percDescFinanceiro) {
        double total = 0.0, desconto = 0.0;
        double fator = 1 - nz(percDescFinanceiro) / 100.0;
        for (PreFaturamentoPedItem pi : itens) {
            ItemPedido i = pi.getItemPedido();
            // prop is the share of the item's quantity that was pre-billed, e.g. 3 of 10 gives
            // 0.3, so an item worth 108 adds 32.4; an item quantity of 0 or null gives 0.
            double prop = nz(i.getQuantidadeTotal()) > 0 ? nz(pi.getQuantidadeTotal()) / i.getQuantidadeTotal() : 0.0;
            double comImpostos = i.getValorTotalComImpostos() != null ? i.getValorTotalComImpostos() : nz(i.getValorTotal());
            total += (comImpostos - bruto(i) * (1 - fator)) * prop;
            desconto += nz(i.getValorDesconto()) * prop;
        }
        HashMap h = new HashMap();
        h.put("valorTotal", arredondar(total));
        h.put("valorDesconto", arredondar(desconto));
        return h;
    }

    /**
     * Releases the order when all its items' releases are granted (its situation then becomes the
     * options' release situation), else keeps it blocked in the options' block situation.
     */
    public void libBloqPedAcordoItens(Pedido p, OpcoesFaturamento opcoes) {
        // An order with no release record is left untouched.
        if (p.getLiberacaoPedidoPed() == null) {
            return;
        }
        boolean liberado = true;
        for (LiberacaoPedidoPedItem i : p.getLiberacaoPedidoPed().getItens()) {
            // Every item must have liberado exactly 1; an empty item list leaves the order
            // released.
            liberado &= i.getLiberado() != null && i.getLiberado() == 1;
        }
        p.getLiberacaoPedidoPed().setLiberado((short) (liberado ? 1 : 0));
        // The release date is set to now when released and cleared otherwise.
        p.getLiberacaoPedidoPed().setDataLiberacaoTdItens(liberado ? new Date() : null);
        // When the matching situation in the options is null, the order's situation is left as it
        // was.
        if (liberado && opcoes.getSituacaoPedidosLiberacao() != null) {
            p.setSituacaoPedido(opcoes.getSituacaoPedidosLiberacao());
        } else if (!liberado && opcoes.getSituacaoPedidosBloqueio() != null) {
            p.setSituacaoPedido(opcoes.getSituacaoPedidosBloqueio());
        }
    }

    /**
     * Whether an own invoice was issued from an expedition of the order.
     */
    public boolean pedidoFaturado(Pedido p) {
        if (p.getIdentificador() == null) {
            return false;
        }
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select count(n) from NotaFiscalPropria n where n.expedicao.pedido = :pedido");
        q.setParameter("pedido", p);
        // The count comes back as a Number and is read as a long; one matching invoice is enough.
        return ((Number) q.uniqueResult()).longValue() > 0;
    }

    private static double bruto(ItemPedido i) {
        // Quantity times unit value, rounded to two places, e.g. 2.5 × 4.10 = 10.25; a null factor
        // counts as 0.
        return arredondar(nz(i.getQuantidadeTotal()) * nz(i.getValorUnitario()));
    }

    private static boolean zero(Short tipo) {
        return tipo != null && tipo == 0;
    }

    private static double nz(Double v) {
        return v != null ? v : 0.0;
    }

    private static double arredondar(double v) {
        return ContatoFormatUtil.arrredondarNumero(v, 2);
    }
}
