/*
 * Builds a note of two items from products with units per volume and weights, runs the automatic
 * volume setup with billing options that name a box, and checks the single volume created. A
 * second test sums values over two fiscal books into a map keyed by short names.
 */
package mentorcore.utilities.impl.notafiscalpropria;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.VolumeNFe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import mentorcore.utilities.CoreUtilityFactory;

import org.junit.Test;

/**
 * The own note's utility as the billing and the note screen use it: the volume a billed note gets
 * from the billing options, and the totals of the note's fiscal books that the screen compares
 * with its items' before saving.
 */
public class UtilityNotaFiscalPropriaTest {

    /**
     * porVolume may be null, as for the second item, whose product has no units-per-volume count.
     */
    private static ItemNotaFiscalPropria item(double quantidade, Double porVolume, double peso, double pesoEmbalagem) {
        Produto p = new Produto();
        p.setQtdVolume(porVolume);
        p.setPesoUnitario(peso);
        p.setPesoEmbalagem(pesoEmbalagem);
        ItemNotaFiscalPropria i = new ItemNotaFiscalPropria();
        i.setProduto(p);
        i.setQuantidadeTotal(quantidade);
        return i;
    }

    @Test
    public void volumePelasUnidadesPorVolumeEPesos() {
        Embalagem caixa = new Embalagem();
        caixa.setPeso(0.5);
        OpcoesFaturamento opcoes = new OpcoesFaturamento();
        opcoes.setTipoEmbalagemVolNFe((short) 0);
        opcoes.setEmbalagem(caixa);
        opcoes.setTipoQtdVolExpedicaoVolNFe((short) 3);
        opcoes.setTipoPesoExpedicaoVolNFe((short) 1);
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setItensNotaPropria(new ArrayList<>());
        nota.getItensNotaPropria().add(item(10.0, 4.0, 1.2, 0.1));
        // Expected weights: net is 10 × 1.2 + 2 × 2.0 = 16. Gross adds 10 × 0.1 of item packaging
        // and the box's 0.5 for each of the 5 volumes, so 16 + 1 + 2.5 = 19.5.
        nota.getItensNotaPropria().add(item(2.0, null, 2.0, 0.0));

        CoreUtilityFactory.getUtilityNotaFiscalPropria().calcularSetarVolumesAuto(nota, opcoes);

        VolumeNFe v = nota.getVolumes().get(0);
        assertEquals(1, nota.getVolumes().size());
        assertEquals(caixa, v.getEmbalagem());
        assertEquals(5, v.getQuantidade().intValue());
        assertEquals(16.0, v.getPesoLiquido(), 0.001);
        assertEquals(19.5, v.getPesoBruto(), 0.001);
    }

    /**
     * Each value summed over the books, rounded to cents.
     */
    @Test
    public void totaisDosLivrosFiscais() {
        LivroFiscal a = new LivroFiscal();
        a.setValorIcms(10.004);
        a.setValorIpiIndustria(5.0);
        a.setValorTotal(100.0);
        LivroFiscal b = new LivroFiscal();
        b.setValorIcms(5.003);
        b.setValorTotal(50.0);
        // ICMS sums to 10.004 + 5.003 = 15.007 and must come back as exactly 15.01, since the
        // asserts allow no tolerance.
        Map h = CoreUtilityFactory.getUtilityNotaFiscalPropria().calcularTotalizadoresLivroFiscal(Arrays.asList(a, b));
        assertEquals(15.01, (Double) h.get("vlrIcms"), 0.0);
        // Only book a sets the industrial IPI, so the sum is its 5.0.
        assertEquals(5.0, (Double) h.get("vlrIpiInd"), 0.0);
        assertEquals(150.0, (Double) h.get("vlrTotal"), 0.0);
        // The cast and unboxing need a number under vlrPis even though no book sets PIS, so a
        // missing key or a null would fail here.
        assertEquals(0.0, (Double) h.get("vlrPis"), 0.0);
    }
}
