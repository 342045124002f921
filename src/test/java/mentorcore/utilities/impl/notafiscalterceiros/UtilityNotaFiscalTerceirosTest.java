package mentorcore.utilities.impl.notafiscalterceiros;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ValoresNfTerceiros;

import java.util.Arrays;

import mentorcore.utilities.CoreUtilityFactory;

import org.junit.Test;

/**
 * The totals of the third-party note a sales return makes, as its items screen sets them: the
 * items' product values and their books' ICMS, INSS and totals, rounded to cents.
 */
public class UtilityNotaFiscalTerceirosTest {

    private static ItemNotaTerceiros item(double produto, double icms, double total) {
        ItemNotaLivroFiscal l = new ItemNotaLivroFiscal();
        l.setVrIcms(icms);
        l.setValorTotal(total);
        ItemNotaTerceiros i = new ItemNotaTerceiros();
        i.setVrProduto(produto);
        i.setItemNotaLivroFiscal(l);
        return i;
    }

    @Test
    public void totaisDosItens() {
        ValoresNfTerceiros v = CoreUtilityFactory.getUtilityNotaFiscalTerceiros().calcularTotalizadores(null,
                Arrays.asList(item(100.0, 18.004, 110.0), item(50.0, 9.003, 52.5), new ItemNotaTerceiros()));
        assertEquals(150.0, v.getValorProduto(), 0.0);
        assertEquals(27.01, v.getValorIcms(), 0.0);
        assertEquals(0.0, v.getValorInss(), 0.0);
        assertEquals(162.5, v.getValorTotal(), 0.0);
    }
}
