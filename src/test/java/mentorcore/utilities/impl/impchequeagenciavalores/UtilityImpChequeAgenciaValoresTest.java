package mentorcore.utilities.impl.impchequeagenciavalores;

import static org.junit.Assert.assertEquals;

import java.util.GregorianCalendar;
import java.util.HashMap;

import mentorcore.utilities.CoreUtilityFactory;

import org.junit.Test;

/**
 * The text of a cheque for a dot-matrix printer from the agency's model, with the values the
 * cheque printing gives (city, bank, date, payee, value).
 */
public class UtilityImpChequeAgenciaValoresTest {

    @Test
    public void modeloPreenchidoComValorPorExtenso() {
        HashMap v = new HashMap();
        v.put("cidade", "Belo Horizonte");
        v.put("favorecido", "Fulano de Tal");
        v.put("valor", 2101.15);
        v.put("dataEmissao", new GregorianCalendar(2024, 2, 7).getTime());
        String texto = CoreUtilityFactory.getUtilityImpChequeAgenciaValores()
                .getTextoCheque("R$ @valor@ (@valorExtenso@) a @favorecido@, @cidade@, @dia@ de @mesExtenso@ de @ano@ @dataEmissao@", v);
        assertEquals("R$ 2.101,15 (dois mil cento e um reais e quinze centavos) a Fulano de Tal, Belo Horizonte, 7 de março de 2024 07/03/2024", texto);
    }
}
