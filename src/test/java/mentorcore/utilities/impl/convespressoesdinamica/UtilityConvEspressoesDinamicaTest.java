package mentorcore.utilities.impl.convespressoesdinamica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.ConversorExpressoesDinamico;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementortools.model.string.StringToken;

import java.util.Arrays;
import java.util.List;

import mentorcore.utilities.CoreUtilityFactory;

import org.junit.Test;

/**
 * A product's dynamic converter as the converter panel computes it: the tokens of its expression
 * with the values typed, or read from the source object, and the expression's result.
 */
public class UtilityConvEspressoesDinamicaTest {

    @Test
    public void expressaoComValoresInformadosEDaOrigem() throws Exception {
        ConversorExpressoesDinamico c = new ConversorExpressoesDinamico();
        c.setObservacao("@largura@ * @comprimento@ + @valor@");
        List<StringToken> tokens = CoreUtilityFactory.getUtilityConvEspressoesDinamica().getAuxTokens(c, Arrays.asList(new StringToken("largura", "2,5")));
        assertEquals(3, tokens.size());
        assertEquals("2,5", tokens.get(0).getValor());
        assertNull(tokens.get(1).getValor());

        tokens.get(1).setValor("4");
        Titulo origem = new Titulo();
        origem.setValor(1.5);
        Double r = CoreUtilityFactory.getUtilityConvEspressoesDinamica().buildObs(origem, tokens, c);
        assertEquals(11.5, r, 0.0001);
    }
}
