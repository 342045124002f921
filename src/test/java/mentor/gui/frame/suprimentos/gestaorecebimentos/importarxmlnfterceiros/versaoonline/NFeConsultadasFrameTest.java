/*
 * Checks what the online import's services and panel report about notes found at the tax
 * authority, against a prepared database and the Spring context. Every row a test saves goes into
 * the shared CRIADOS list, and the class teardown deletes that list backwards, so a row goes
 * before anything it points at. The first test saves four notes, with a manifest event on one, and
 * checks which ones the service lists. The second saves a consultation dated far ahead and reads
 * it back as the latest one. The third borrows the third-party invoice test's fixtures and clears
 * them in its finally block.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.ConsultaNFeDest;
import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFe;
import com.touchcomp.basementor.model.vo.EvtNFeManifestoDest;
import com.touchcomp.basementorservice.service.interfaces.ServiceConsultaNFeDest;
import com.touchcomp.basementorservice.service.interfaces.ServiceConsultaNFeDestNFe;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The NF-e found for the company at the authority, as the consulted notes' panel asks the
 * services for them: those neither manifested nor set aside; and the time of the last
 * consultation, saved by the panel before it consults again.
 */
public class NFeConsultadasFrameTest {

    /**
     * Filled by salvar and by direct adds in creation order; apagar walks it from the end.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    private static <T> T salvar(T o) throws Exception {
        // Keeps the instance that simpleSave returns, because that is the one later contains
        // checks and the teardown use; the cast is unchecked.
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
        // Runs backwards, so the manifest event saved after note 904 is deleted before that note.
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), CRIADOS.get(i));
        }
    }

    /**
     * inativo may be null, 0 or 1; the first test uses all three.
     */
    private static ConsultaNFeDestNFe nota(String numero, Short inativo) throws Exception {
        ConsultaNFeDestNFe c = new ConsultaNFeDestNFe();
        c.setNrNota(numero);
        c.setInativo(inativo);
        return salvar(c);
    }

    @Test
    public void notasSemManifestoNemInativas() throws Exception {
        // Null and 0 both count as active, so 901 and 902 must be listed; 903 is excluded by its
        // flag and 904 by the event below.
        ConsultaNFeDestNFe nova = nota("901", null);
        ConsultaNFeDestNFe ativa = nota("902", (short) 0);
        ConsultaNFeDestNFe inativa = nota("903", (short) 1);
        ConsultaNFeDestNFe manifestada = nota("904", null);
        EvtNFeManifestoDest evt = new EvtNFeManifestoDest();
        // Linking the event to note 904 is the only thing that makes it manifested.
        evt.setConsultaNfeDest(manifestada);
        salvar(evt);

        ServiceConsultaNFeDestNFe service = ConfApplicationContext.getBean(ServiceConsultaNFeDestNFe.class);
        List<ConsultaNFeDestNFe> consultas = service.getNFeConsultadasSemManifesto();
        assertTrue(consultas.contains(nova) && consultas.contains(ativa));
        assertFalse(consultas.contains(inativa));
        assertFalse(consultas.contains(manifestada));
    }

    @Test
    public void ultimaConsultaSalva() throws Exception {
        ServiceConsultaNFeDest service = ConfApplicationContext.getBean(ServiceConsultaNFeDest.class);
        // A date decades ahead is later than any row already there, so getDataUltimaConsulta must
        // return this one.
        Date quando = DateUtil.strToDate("02/01/2090");
        ConsultaNFeDest cons = new ConsultaNFeDest();
        cons.setDataCadastro(new Date());
        cons.setDataConsulta(quando);
        cons = (ConsultaNFeDest) service.saveOrUpdate(cons);
        CRIADOS.add(cons);
        // Rebuilt from getTime so only the instant is compared, whatever Date subtype the service
        // returns.
        assertEquals(quando, new Date(service.getDataUltimaConsulta().getTime()));
    }

    /**
     * The online import opened from the menu, with the purchase options asking for the NF-e of the
     * company on opening: consulted 10 minutes ago, the authority is not asked again before 30
     * minutes have passed.
     */
    @Test
    public void semNovaConsultaAntesDe30Minutos() throws Exception {
        mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrameTest.cadastrar();
        ServiceConsultaNFeDest service = ConfApplicationContext.getBean(ServiceConsultaNFeDest.class);
        Date ultima = service.getDataUltimaConsulta();
        // Adds a consultation ten minutes old unless the latest is still in the future, as a row
        // dated far ahead by ultimaConsultaSalva would be; either way the latest consultation lies
        // less than 30 minutes back.
        if (ultima == null || ultima.before(new Date())) {
            ConsultaNFeDest cons = new ConsultaNFeDest();
            cons.setDataCadastro(new Date());
            // 10 × 60000 ms = 600000 ms, ten minutes before now.
            cons.setDataConsulta(new Date(System.currentTimeMillis() - 10 * 60000L));
            CRIADOS.add(service.saveOrUpdate(cons));
        }
        // Turns on consulting when the screen opens, which is the case under test.
        mentor.service.StaticObjects.getOpcoesCompraSuprimentos().setConsultarAutoNfeDest((short) 1);
        try {
            // Row count before opening; one more afterwards would mean the panel consulted again.
            long antes = (Long) mentorcore.database.mentor.CoreBdUtil.getInstance().getSession().createQuery("select count(*) from ConsultaNFeDest").uniqueResult();
            ImportarNotaTerceirosFrame tela = mentor.gui.TelasTeste.abrir(ImportarNotaTerceirosFrame.class);
            // The consulted notes panel must be the import frame's first component; the collected
            // messages are the failure text.
            assertTrue(mentor.gui.TelasTeste.MENSAGENS.toString(), ((List) mentor.gui.TelasTeste.campo(tela, "components")).get(0) instanceof NFeConsultadasFrame);
            // Counting waits until the panel's background tasks end, or a consultation still
            // running could be missed.
            mentor.gui.TelasTeste.esperarTarefas(NFeConsultadasFrame.class);
            mentorcore.database.mentor.CoreBdUtil.getInstance().getSession().clear();
            assertEquals(mentor.gui.TelasTeste.MENSAGENS.toString(), antes,
                    (long) (Long) mentorcore.database.mentor.CoreBdUtil.getInstance().getSession().createQuery("select count(*) from ConsultaNFeDest").uniqueResult());
        } finally {
            mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrameTest.limpar();
        }
    }
}
