/*
 * Calls the wall-message service twice for the same certificate expiry date, 10 days ahead, and
 * checks that only one message is stored, published, with that date in its title. An after-test
 * cleanup deletes the code-5 messages, so each run starts without any.
 */
package mentor.service.impl.mensagemmural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.MensagemMural;

import java.util.Date;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.ServiceFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The wall message that a certificate close to expiring posts, as the GNRE guide's transmission
 * asks it: published once with the expiry date, not again while it stands.
 */
public class ServiceMensagemMuralTest {

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
    }

    @After
    public void apagar() throws Exception {
        // Runs in the database's own work session, deleting each message the shared query finds.
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object m : mensagens(s)) {
                s.delete(m);
            }
            return null;
        });
    }

    private static List<MensagemMural> mensagens(org.hibernate.Session s) {
        // The same code-5 query serves both the cleanup and the test's count.
        return s.createQuery("from MensagemMural m where m.codigo = :codigo").setParameter("codigo", (short) 5).list();
    }

    @Test
    public void certificadoAVencerPublicaUmaVez() throws Exception {
        Date expira = DateUtil.nextDays(new Date(), 10);
        // The second call with the same date must add nothing, so a count of 1 proves the
        // duplicate was skipped.
        for (int i = 0; i < 2; i++) {
            ServiceFactory.getServiceMensagemMural().geraMensagemCertificadoNFE(CoreRequestContext.newInstance().setAttribute("data", expira));
        }
        List<MensagemMural> publicadas = CoreBdUtil.getInstance().executeWork(ServiceMensagemMuralTest::mensagens);
        assertEquals(1, publicadas.size());
        assertEquals(Short.valueOf((short) 1), publicadas.get(0).getPublicar());
        // The title must contain the expiry date formatted as the date utility formats it.
        assertTrue(publicadas.get(0).getTituloMensagem(), publicadas.get(0).getTituloMensagem().contains(DateUtil.dateToStr(expira)));
    }
}
