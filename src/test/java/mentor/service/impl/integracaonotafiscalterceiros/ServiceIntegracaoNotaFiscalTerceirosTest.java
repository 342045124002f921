package mentor.service.impl.integracaonotafiscalterceiros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

import java.util.ArrayList;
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
 * The lot of a third-party note undone as the integration screen asks it by name: unlinked from
 * the note and deleted, the lot of another note kept.
 */
public class ServiceIntegracaoNotaFiscalTerceirosTest {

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

    @Test
    public void loteDaNotaDesfeito() throws Exception {
        LoteContabil outro = (LoteContabil) Service.simpleSave(new CoreBaseDAO(), new LoteContabil());
        NotaFiscalTerceiros vizinha = new NotaFiscalTerceiros();
        vizinha.setLoteContabil(outro);
        vizinha = salvar(vizinha);
        NotaFiscalTerceiros n = new NotaFiscalTerceiros();
        n.setLoteContabil((LoteContabil) Service.simpleSave(new CoreBaseDAO(), new LoteContabil()));
        NotaFiscalTerceiros nota = salvar(n);

        CoreRequestContext req = new CoreRequestContext();
        req.setAttribute("notaTerceiros", nota);
        ServiceFactory.getIntegrandoNfTerceirosService().execute(req, "deleteLote");
        Long id = vizinha.getIdentificador();
        CoreBdUtil.getInstance().executeWork(s -> {
            assertNull(s.get(NotaFiscalTerceiros.class, nota.getIdentificador()).getLoteContabil());
            assertNull(s.get(LoteContabil.class, nota.getLoteContabil().getIdentificador()));
            assertEquals(outro, s.get(NotaFiscalTerceiros.class, id).getLoteContabil());
            return null;
        });
        nota.setLoteContabil(null);
    }
}
