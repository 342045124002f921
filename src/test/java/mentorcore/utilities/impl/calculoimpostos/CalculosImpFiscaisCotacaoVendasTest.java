package mentorcore.utilities.impl.calculoimpostos;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendasFiscal;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import org.junit.Test;

/**
 * The forecast taxes of a sales quotation item, as its item panel computes them: the rates and
 * values of the invoice's book line kept in the item's fiscal part, and the value with taxes.
 */
public class CalculosImpFiscaisCotacaoVendasTest {

    @Test
    public void parteFiscalEValorComImpostos() throws Exception {
        UnidadeFederativa sp = new UnidadeFederativa();
        sp.setSigla("SP");
        ItemCotacaoVendas item = new ItemCotacaoVendas();
        item.setModeloFiscal(CalculosImpFiscaisPedidosTest.modelo());
        item.setProduto(CalculosImpFiscaisPedidosTest.produto());
        item.setQuantidadeTotal(10.0);
        item.setValorUnitario(100.0);
        item.setValorFrete(50.0);

        CalculosImpFiscaisCotacaoVendas.calcularImpostosFiscaisItemCotacaoVendas(item, sp, CalculosImpFiscaisPedidosTest.empresa(sp), null, null, (short) 1,
                (short) 0, (short) 0, null, null, null, null);
        assertEquals(1155.0, item.getValorTotalComImpostos(), 0.001);
        ItemCotacaoVendasFiscal fiscal = item.getItemCotacaoVendasFiscal();
        assertEquals(10.0, fiscal.getAliquotaIpi(), 0.001);
        assertEquals(18.0, fiscal.getAliquotaIcms(), 0.001);
    }
}
