package mentorcore.utilities.impl.calculoimpostos;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.Arrays;

import org.junit.Test;

/**
 * The forecast taxes of an order's items, computed as the order screens ask them when the
 * billing options say so: the IPI at the product's rate on the goods and the freight, added to
 * the item's value with taxes, the ICMS inside it; an item without a fiscal model at its plain total.
 */
public class CalculosImpFiscaisPedidosTest {

    static Empresa empresa(UnidadeFederativa uf) {
        Cidade cidade = new Cidade();
        cidade.setUf(uf);
        Endereco endereco = new Endereco();
        endereco.setCidade(cidade);
        Pessoa pessoa = new Pessoa();
        pessoa.setEndereco(endereco);
        Empresa empresa = new Empresa();
        empresa.setPessoa(pessoa);
        return empresa;
    }

    /**
     * A taxed sale whose IPI rate is the product's (rate type 1) and ICMS rate, inside the state,
     * the product's too.
     */
    static ModeloFiscal modelo() {
        IncidenciaIcms incIcms = new IncidenciaIcms();
        incIcms.setCodigo("00");
        incIcms.setIcmsSt(0);
        ModeloFiscalIcms mi = new ModeloFiscalIcms();
        mi.setIncidenciaIcms(incIcms);
        mi.setIncluiFrete((short) 1);
        IncidenciaIpi incIpi = new IncidenciaIpi();
        incIpi.setCodigo("50");
        incIpi.setCalculaIpi(1);
        ModeloFiscalIpi mipi = new ModeloFiscalIpi();
        mipi.setIncidenciaIpi(incIpi);
        mipi.setTipoAliquotaIpi((short) 1);
        ModeloFiscal m = new ModeloFiscal();
        m.setModeloFiscalIcms(mi);
        m.setModeloFiscalIpi(mipi);
        return m;
    }

    static Produto produto() {
        Produto p = new Produto();
        p.setAliquotaIpi(10.0);
        p.setAliquotaIcms(18.0);
        return p;
    }

    @Test
    public void valorComImpostosDosItens() throws Exception {
        UnidadeFederativa sp = new UnidadeFederativa();
        sp.setSigla("SP");
        ItemPedido tributado = new ItemPedido();
        tributado.setModeloFiscal(modelo());
        tributado.setProduto(produto());
        tributado.setQuantidadeTotal(10.0);
        tributado.setValorUnitario(100.0);
        tributado.setValorFrete(50.0);
        ItemPedido semModelo = new ItemPedido();
        semModelo.setProduto(produto());
        semModelo.setQuantidadeTotal(1.0);
        semModelo.setValorUnitario(100.0);

        CalculosImpFiscaisPedidos.calcularImpostosFiscaisItemPedido(Arrays.asList(tributado, semModelo), sp, empresa(sp), null, null, (short) 1,
                (short) 0, (short) 0, null, null, null, null);
        assertEquals("1000 + 50 of freight + 10% of IPI on both", 1155.0, tributado.getValorTotalComImpostos(), 0.001);
        assertEquals(100.0, semModelo.getValorTotalComImpostos(), 0.001);
    }
}
