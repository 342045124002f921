package mentorcore.utilities.impl.pedidocomercio;

import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.PedidoComercio;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ContatoFormatUtil;

/**
 * Totals of a commerce order: each item not cancelled is worth its quantity times its unit value;
 * the surcharge and the discount come from their percentage of the items' total when their type
 * is 0, else their percentage from their value; the order's total is the items' plus the
 * surcharge less the discount.
 */
public class UtilityPedidoComercio {

    public void calculaValoresTotaisPedido(PedidoComercio p) throws ExceptionService {
        double bruto = 0.0;
        for (ItemPedidoComercio i : p.getItensPedido()) {
            if (i.getQuantidadeTotal() == null || i.getValorUnitario() == null) {
                throw new ExceptionService("Informe a quantidade e o valor unitário do item " + i.getProduto() + ".");
            }
            i.setValorTotal(arredondar(i.getQuantidadeTotal() * i.getValorUnitario()));
            if (i.getItemCancelado() == null || i.getItemCancelado() != 1) {
                bruto += i.getValorTotal();
            }
        }
        bruto = arredondar(bruto);
        p.setValorTotalBruto(bruto);
        if (p.getTipoAcrescimo() == null || p.getTipoAcrescimo() == 0) {
            p.setValorAcrescimo(arredondar(bruto * nz(p.getPercAcrescimo()) / 100.0));
        } else {
            p.setPercAcrescimo(bruto > 0 ? arredondar(nz(p.getValorAcrescimo()) * 100.0 / bruto) : 0.0);
        }
        if (p.getTipoDesconto() == null || p.getTipoDesconto() == 0) {
            p.setValorDesconto(arredondar(bruto * nz(p.getPercDesconto()) / 100.0));
        } else {
            p.setPercDesconto(bruto > 0 ? arredondar(nz(p.getValorDesconto()) * 100.0 / bruto) : 0.0);
        }
        p.setValorTotal(arredondar(bruto + nz(p.getValorAcrescimo()) - nz(p.getValorDesconto())));
    }

    private static double nz(Double v) {
        return v != null ? v : 0.0;
    }

    private static double arredondar(double v) {
        return ContatoFormatUtil.arrredondarNumero(v, 2);
    }
}
