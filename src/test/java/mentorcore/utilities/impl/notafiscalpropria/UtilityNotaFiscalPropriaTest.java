package mentorcore.utilities.impl.notafiscalpropria;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.VolumeNFe;

import java.util.ArrayList;

import mentorcore.utilities.CoreUtilityFactory;

import org.junit.Test;

/**
 * The volume a billed note gets from the billing options, as the billing and the note generation
 * set it: one volume of the options' packaging, its quantity by the products' units per volume,
 * its net weight from the products' weights and its gross weight with their packaging and the
 * volumes' packaging.
 */
public class UtilityNotaFiscalPropriaTest {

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
        nota.getItensNotaPropria().add(item(2.0, null, 2.0, 0.0));

        CoreUtilityFactory.getUtilityNotaFiscalPropria().calcularSetarVolumesAuto(nota, opcoes);

        VolumeNFe v = nota.getVolumes().get(0);
        assertEquals(1, nota.getVolumes().size());
        assertEquals(caixa, v.getEmbalagem());
        assertEquals(5, v.getQuantidade().intValue());
        assertEquals(16.0, v.getPesoLiquido(), 0.001);
        assertEquals(19.5, v.getPesoBruto(), 0.001);
    }
}
