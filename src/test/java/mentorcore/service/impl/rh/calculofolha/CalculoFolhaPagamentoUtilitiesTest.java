package mentorcore.service.impl.rh.calculofolha;

import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Feriado;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import mentor.auxmain.SpringMain;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.spring.defaultimpl.ConfSpringVoClassProviderAll;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The days of a payroll period as the period opening and the payroll count them: Sundays off,
 * the company's holidays (through the holiday service) and the working days.
 */
public class CalculoFolhaPagamentoUtilitiesTest {

    private final List<Object> criados = new ArrayList<Object>();

    @BeforeClass
    public static void iniciarBanco() {
        if (!ConfApplicationContext.isSpringFullyLoaded()) {
            SpringMain.iniciarFullBD(new ConfSpringVoClassProviderAll());
        }
    }

    @After
    public void apagar() throws Exception {
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
    }

    @Test
    public void diasDoMesComUmFeriadoDaEmpresa() throws Exception {
        Empresa empresa = salvar(new Empresa());
        Empresa outra = salvar(new Empresa());
        // November 2023: Sundays on the 5th, 12th, 19th and 26th; the 15th is a Wednesday.
        salvar(feriado(15, 11, 2023, empresa));
        // a holiday of another company and one on a Sunday do not make working days holidays
        salvar(feriado(20, 11, 2023, outra));
        salvar(feriado(26, 11, 2023, empresa));

        HashMap dias = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(data(2023, 11, 1), data(2023, 11, 30), empresa.getIdentificador(), "ABERTURA");

        assertEquals(4.0, (Double) dias.get("DIAS_FOLGA"), 0.0);
        assertEquals(1.0, (Double) dias.get("DIAS_FERIADOS"), 0.0);
        assertEquals(25.0, (Double) dias.get("DIAS_UTEIS"), 0.0);
    }

    @Test
    public void periodoDesdeAAdmissao() throws Exception {
        Empresa empresa = salvar(new Empresa());
        salvar(feriado(15, 11, 2023, empresa));

        // admitted on Monday the 20th: Sunday the 26th off, ten working days
        HashMap dias = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(data(2023, 11, 20), data(2023, 11, 30), empresa.getIdentificador(), "COLABORADOR");

        assertEquals(1.0, (Double) dias.get("DIAS_FOLGA"), 0.0);
        assertEquals(0.0, (Double) dias.get("DIAS_FERIADOS"), 0.0);
        assertEquals(10.0, (Double) dias.get("DIAS_UTEIS"), 0.0);
    }

    private static Feriado feriado(int dia, int mes, int ano, Empresa empresa) {
        Feriado f = new Feriado();
        f.setDia(dia);
        f.setMes(mes);
        f.setAno(ano);
        f.setEmpresa(empresa);
        return f;
    }

    private static Date data(int ano, int mes, int dia) {
        return new GregorianCalendar(ano, mes - 1, dia).getTime();
    }

    private <T> T salvar(T vo) throws Exception {
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        criados.add(salvo);
        return salvo;
    }
}
