package mentor.service.impl.integracaonotafiscalpropria;

import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.IntegracaoNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The deletion of an integration of own notes into accounting, as its screen asks it by name:
 * each note's lot unlinked from the note and deleted, then the integration; the notes stay.
 */
public class ServiceIntegracaoNotaFiscalPropriaTest {

    private static final List<Object> CRIADOS = new ArrayList<>();

    private static <T> T salvar(T o) throws Exception {
        T s = (T) Service.simpleSave(new CoreBaseDAO(), o);
        CRIADOS.add(s);
        return s;
    }

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), CRIADOS.get(i));
        }
    }

    private static NotaFiscalPropria nota() throws Exception {
        NotaFiscalPropria n = new NotaFiscalPropria();
        n.setLoteContabil((LoteContabil) Service.simpleSave(new CoreBaseDAO(), new LoteContabil()));
        return salvar(n);
    }

    @Test
    public void integracaoApagadaComOsLotesDasNotas() throws Exception {
        NotaFiscalPropria primeira = nota();
        NotaFiscalPropria segunda = nota();
        IntegracaoNotaFiscalPropria vo = new IntegracaoNotaFiscalPropria();
        vo.setNotasProprias(new ArrayList<>(Arrays.asList(primeira, segunda)));
        vo = (IntegracaoNotaFiscalPropria) Service.simpleSave(new CoreBaseDAO(), vo);

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("integracao", vo);
        ServiceFactory.getIntegrandoNfPropriasService().execute(request, "apagarRegistros");
        Long integracao = vo.getIdentificador();
        CoreBdUtil.getInstance().executeWork(s -> {
            assertNull(s.get(IntegracaoNotaFiscalPropria.class, integracao));
            for (NotaFiscalPropria n : Arrays.asList(primeira, segunda)) {
                assertNull(s.get(NotaFiscalPropria.class, n.getIdentificador()).getLoteContabil());
                assertNull(s.get(LoteContabil.class, n.getLoteContabil().getIdentificador()));
            }
            return null;
        });
    }
}
