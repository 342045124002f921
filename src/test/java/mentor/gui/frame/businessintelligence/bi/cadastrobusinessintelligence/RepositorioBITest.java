/*
 * An integration test that saves an HQL business-intelligence record and sends it to the BI
 * repository through the screen's option 3. It then checks that the repository offers the record
 * for its menu node and not for another node, deletes the local row, and runs the screen's option
 * 6 to bring the record back as a new row. The set-up method registers automatic clicks for the
 * send and synchronisation dialogs before either opens. It also keeps the record's id, author and
 * node in static fields, which the test reads and extends with the serial. The clean-up method
 * relies on all of these, so the three methods depend on that order.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.BusinessIntConsHQL;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.touchvomodel.webservices.touch.output.TEMPImportacaoBI;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.frame.businessintelligence.sincronizabi.SincronizacaoBIsFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.properties.NetworkProperties;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A saved HQL BI sent from its screen to the BI repository (given its serial on the way), then, in an installation that does not
 * have it, brought in by the screen's synchronisation as a new BI with the repository's versions.
 */
public class RepositorioBITest {

    /**
     * Identifier of the row saved in preparar. The clean-up query also matches it, so a run that
     * fails before the test deletes the row still removes it.
     */
    private static Long bi;
    private static Pessoa responsavel;
    private static Nodo nodo;
    /**
     * Stays null until the test reads it after sending. The clean-up then uses it to find the
     * synchronised copy, whose identifier differs from bi.
     */
    private static String serial;

    @BeforeClass
    public static void preparar() throws Exception {
        TelasTeste.entrar();
        // The handlers fire whenever option 3 or 6 opens these dialogs, so no user input is
        // needed. "Sincronizar" is clicked before "Salvar Alterações" so that the fetched changes
        // are what gets saved.
        TelasTeste.aoAbrir(EnviarBIRepositorioFrame.class, w -> botao(w, "Enviar BI").doClick());
        TelasTeste.aoAbrir(SincronizacaoBIsFrame.class, w -> {
            botao(w, "Sincronizar").doClick();
            botao(w, "Salvar Alterações").doClick();
        });
        // Everything is saved in one session, with the complement saved before the person that
        // points to it. The BI's identifier is read only after save has run.
        bi = CoreBdUtil.getInstance().executeWork(s -> {
            Empresa empresa = s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
            Complemento complemento = new Complemento();
            complemento.setCnpj("12345678909");
            complemento.setFone1("(11) 3333-4444");
            complemento.setEmailPrincipal("autor@exemplo.com");
            complemento.setEmails(new ArrayList<>());
            responsavel = new Pessoa();
            responsavel.setNome("Autor do BI");
            responsavel.setComplemento(complemento);
            s.save(complemento);
            s.save(responsavel);
            BusinessIntConsHQL hql = new BusinessIntConsHQL();
            hql.setQuery("from Empresa e");
            BusinessIntelligence b = new BusinessIntelligence();
            b.setDescricao("Empresas cadastradas");
            b.setObservacao("Lista as empresas do sistema");
            b.setDataCadastro(new Date());
            b.setEmpresa(empresa);
            b.setPessoaResponsavel(responsavel);
            b.setTipoBI((short) 2);
            b.setTipoImpressora((short) 2);
            b.setAtivo((short) 1);
            b.setBusinessIntConsHQL(hql);
            List<Nodo> nodos = new LinkedList<>();
            // The BI is tied to the first node returned. The test later needs a second, different
            // node, so the database must hold at least two.
            nodo = (Nodo) s.createQuery("from Nodo").setMaxResults(1).uniqueResult();
            nodos.add(nodo);
            b.setNodos(nodos);
            s.save(b);
            return b.getIdentificador();
        });
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // One query removes both the original row and the synchronised copy, which share the
            // serial but not the identifier.
            for (Object o : s.createQuery("from BusinessIntelligence b where b.serialLocalBI = :s or b.identificador = :b").setParameter("s", serial)
                    .setParameter("b", bi).list()) {
                s.delete(o);
            }
            // The person was loaded in another session, so it is merged into this one before
            // deletion, and it is removed after the BIs that reference it.
            s.delete(s.merge(responsavel));
            return null;
        });
    }

    @Test
    public void enviaESincroniza() throws Exception {
        BusinessIntelligenceFrame tela = abrir(BusinessIntelligenceFrame.class);
        // The message list is cleared here so the failure text of the next assertions shows only
        // this send's messages.
        MENSAGENS.clear();
        naEdt(() -> {
            // The row is loaded fresh and shown on the screen so that option 3 sends this record.
            tela.setCurrentObject(CoreBdUtil.getInstance().executeWork(s -> s.get(BusinessIntelligence.class, bi)));
            tela.callCurrentObjectToScreen();
            tela.processOption(OptionMenu.newInstance().setIdOption(3));
        });
        BusinessIntelligence enviado = CoreBdUtil.getInstance().executeWork(s -> s.get(BusinessIntelligence.class, bi));
        // After a first send, both the repository version and the local version read 1.
        assertEquals(MENSAGENS.toString(), Long.valueOf(1), enviado.getNumeroVersaoRep());
        assertEquals(Long.valueOf(1), enviado.getNumeroVersao());
        // Sent without a serial, the BI was given one and saved with it.
        serial = enviado.getSerialLocalBI();
        assertEquals(32, serial.length());

        // The repository offers it, with its versions, for its menu node, as the dialog that
        // brings a BI of the repository asks.
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("nodo", nodo);
        request.setAttribute("servidorConexao", NetworkProperties.getInstance().getEnderecoServidorAtendimentos());
        TEMPImportacaoBI oferecido = null;
        // The loop keeps the last entry whose serial matches, and leaves the result null if none
        // does.
        for (TEMPImportacaoBI i : (List<TEMPImportacaoBI>) CoreServiceFactory.getServiceClienteRepositorioBi().execute(request, "buscarBisDisponiveisNodo")) {
            oferecido = serial.equals(i.getSerialBI()) ? i : oferecido;
        }
        assertNotNull(oferecido);
        assertEquals("Empresas cadastradas", oferecido.getDescricao());
        assertEquals(Long.valueOf(1), oferecido.getRespositorios().get(0).getNumeroVersao());
        assertEquals(Long.valueOf(1), oferecido.getRespositorios().get(0).getVersoes().get(0).getNumeroVersao());
        // This swaps in a node different from the BI's own, so the loop below checks that the
        // offer is limited to that node.
        request.setAttribute("nodo", CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from Nodo n where n <> :n")
                .setParameter("n", nodo).setMaxResults(1).uniqueResult()));
        for (TEMPImportacaoBI i : (List<TEMPImportacaoBI>) CoreServiceFactory.getServiceClienteRepositorioBi().execute(request, "buscarBisDisponiveisNodo")) {
            assertTrue("not offered for another node", !serial.equals(i.getSerialBI()));
        }

        // With the local row gone, the BI is absent from this installation, so the synchronisation
        // must insert it rather than update it.
        CoreBdUtil.getInstance().executeWork(s -> {
            s.delete(s.get(BusinessIntelligence.class, bi));
            return null;
        });
        naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(6)));
        assertTrue(MENSAGENS.toString(), TelasTeste.esperar(() -> MENSAGENS.contains("BI's atualizados.")));
        // Its message shows before the synchronisation's task ends; the next one waits for it.
        assertTrue(TelasTeste.esperarTarefas(mentor.gui.frame.businessintelligence.sincronizabi.SincronizacaoBIsFrame.class));
        BusinessIntelligence inserido = CoreBdUtil.getInstance().executeWork(s -> {
            BusinessIntelligence b = (BusinessIntelligence) s.createQuery("from BusinessIntelligence b where b.serialLocalBI = :s").setParameter("s", serial).uniqueResult();
            // Reading the query inside the session loads the HQL part, so it can still be read
            // after the session closes.
            b.getBusinessIntConsHQL().getQuery();
            return b;
        });
        assertNotNull(inserido);
        // A different identifier shows the BI came back as a new row, not the deleted one.
        assertTrue(!bi.equals(inserido.getIdentificador()));
        assertEquals("Empresas cadastradas", inserido.getDescricao());
        assertEquals("from Empresa e", inserido.getBusinessIntConsHQL().getQuery());
        assertEquals(Long.valueOf(1), inserido.getNumeroVersao());
        // The inserted copy belongs to the logged-in company, matching the company the original
        // was saved under.
        assertEquals(StaticObjects.getLogedEmpresa(), inserido.getEmpresa());
    }
}
