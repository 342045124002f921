package mentor.gui.frame.transportador.cte.model;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/**
 * A CT-e title's value edited in its row: its management entries share the new value as they
 * shared the old one.
 */
public class TituloCteTableModelTest {

    @Test
    public void lancamentosGerenciaisDividemONovoValor() {
        Titulo t = new Titulo();
        t.setValor(100.0);
        LancamentoCtbGerencial a = new LancamentoCtbGerencial();
        a.setValor(60.0);
        LancamentoCtbGerencial b = new LancamentoCtbGerencial();
        b.setValor(40.0);
        t.setLancCtbGerencial(new ArrayList<>(Arrays.asList(a, b)));

        new TituloCteTableModel(new ArrayList<>(Arrays.asList(t))).setValueAt(150.0, 0, 4);

        assertEquals(90.0, a.getValor(), 0.001);
        assertEquals(60.0, b.getValor(), 0.001);
    }
}
