/*
 * Each test sets up a company, an inspection type, a scope and five orders of that scope: two with
 * status 1 and one with status 2 issued now, one with status 3 issued now, and one with status 1
 * issued 40 days ago. The first two tests call the listing service by method name over a window
 * from 10 days back to one day ahead. The third prints from the screen to a CSV file. The fields
 * are filled by ordens and read by ordem, rnc and executar, so ordens must run first in every
 * test.
 */
package mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.relatorios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cipp;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Escopo;
import com.touchcomp.basementor.model.vo.LaudoTecnico;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;
import com.touchcomp.basementor.model.vo.RNC;
import com.touchcomp.basementor.model.vo.TipoInspecao;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;

import mentor.gui.TelasTeste;
import mentor.gui.frame.inspecaoveicular.InspecaoTeste;
import mentor.service.StaticObjects;

import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The listing of the inspections done in a period, through the service names its print calls per
 * scope: the orders of the scope issued in the period (cancelled and older ones left out) are
 * counted, split into approved and rejected by their certificates (a CIPP scope by its tank
 * certificates' non-conformity reports), and listed with or without a non-conformity report or
 * without any certificate.
 */
public class ListagemInspecoesRealizadasPeriodoFrameTest {

    /**
     * Milliseconds in a day, 86,400,000, as a long. This keeps 40 * DIA = 3,456,000,000 from
     * overflowing int.
     */
    private static final long DIA = 24L * 3600 * 1000;

    /**
     * Collects every record saved here so that apagar can remove it after each test.
     */
    private final InspecaoTeste registros = new InspecaoTeste();
    private Empresa empresa;
    private Escopo escopo;
    private OrdemServicoInspecao aprovada;
    private OrdemServicoInspecao reprovada;
    private OrdemServicoInspecao semLaudo;

    @BeforeClass
    public static void iniciar() throws Exception {
        TelasTeste.entrar();
    }

    @After
    public void apagar() throws Exception {
        registros.apagar();
    }

    private void ordens(String tipo) throws Exception {
        // A new, empty company keeps these orders apart from any other data the service could
        // count for the logged company.
        ordens(tipo, registros.salvar(new Empresa()));
    }

    private void ordens(String tipo, Empresa e) throws Exception {
        empresa = e;
        TipoInspecao t = new TipoInspecao();
        t.setDescricao(tipo);
        escopo = new Escopo();
        escopo.setDescricao("Escopo " + tipo);
        escopo.setEmpresa(empresa);
        escopo.setTipoInspecao(registros.salvar(t));
        escopo = registros.salvar(escopo);
        // The first three orders are the ones the listings should return; the status-3 order and
        // the older order are made so that the totals must leave them out.
        aprovada = ordem((short) 1, new Date());
        reprovada = ordem((short) 1, new Date());
        semLaudo = ordem((short) 2, new Date());
        ordem((short) 3, new Date());
        // Issued 40 days back, which is before DATA_INICIAL at 10 days back, so it falls outside
        // the window.
        ordem((short) 1, new Date(System.currentTimeMillis() - 40 * DIA));
    }

    private OrdemServicoInspecao ordem(short status, Date emissao) throws Exception {
        OrdemServicoInspecao o = new OrdemServicoInspecao();
        o.setEmpresa(empresa);
        o.setEscopo(escopo);
        // nanoTime gives each order its own number, and numeros compares the lists by these
        // numbers.
        o.setNumeroOS(System.nanoTime());
        o.setDataEmissao(emissao);
        o.setStatus(status);
        return registros.salvar(o);
    }

    /**
     * Returned unsaved, so a caller can attach a Cipp before saving it.
     */
    private RNC rnc(OrdemServicoInspecao o) {
        RNC r = new RNC();
        r.setEmpresa(empresa);
        r.setOrdemServico(o);
        return r;
    }

    /**
     * The window runs from 10 days back to one day ahead, which covers the orders issued now.
     * ESCOPO may be null, as for findOSDesvinculadaLaudos.
     */
    private Object executar(String metodo, Escopo e) throws Exception {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("DATA_INICIAL", new Date(System.currentTimeMillis() - 10 * DIA));
        r.setAttribute("DATA_FINAL", new Date(System.currentTimeMillis() + DIA));
        r.setAttribute("EMPRESA", empresa);
        r.setAttribute("ESCOPO", e);
        return CoreServiceFactory.getServiceListagemInspecaoRealizadas().execute(r, metodo);
    }

    /**
     * Maps orders to their numbers so that List.equals compares them in order. This ignores the
     * identity of the loaded objects.
     */
    private static Object numeros(List ordens) {
        Long[] n = new Long[ordens.size()];
        for (int i = 0; i < n.length; i++) {
            n[i] = ((OrdemServicoInspecao) ordens.get(i)).getNumeroOS();
        }
        return Arrays.asList(n);
    }

    @Test
    public void totaisEOrdensComSemRncESemLaudo() throws Exception {
        ordens("Veicular");
        LaudoTecnico l = new LaudoTecnico();
        l.setOrdemServicoInspecao(aprovada);
        l.setAprovado((short) 1);
        registros.salvar(l);
        registros.salvar(rnc(reprovada));
        CoreRequestContext r = new CoreRequestContext();
        // findEscopo reads the lowercase key "empresa", unlike the uppercase keys set in executar.
        r.setAttribute("empresa", empresa);

        assertEquals(Arrays.asList(escopo), CoreServiceFactory.getServiceListagemInspecaoRealizadas().execute(r, "findEscopo"));
        // 3 counts aprovada, reprovada and semLaudo; the status-3 order and the 40-day-old order
        // stay out. The value is a Long, hence 3L.
        assertEquals(3L, ((HashMap) executar("realizarBuscaEscopo", escopo)).get("TOTAL"));
        assertEquals(numeros(Arrays.asList(reprovada)), numeros((List) executar("findOSComRnc", escopo)));
        assertEquals(numeros(Arrays.asList(aprovada, semLaudo)), numeros((List) executar("findOSSemRnc", escopo)));
        // Only aprovada has a LaudoTecnico, so reprovada and semLaudo are the orders without one,
        // in that order.
        assertEquals(numeros(Arrays.asList(reprovada, semLaudo)), numeros((List) executar("findOSDesvinculadaLaudos", null)));
    }

    @Test
    public void aprovadosEReprovadosPorLaudoOuCipp() throws Exception {
        ordens("CIPP");
        assertEquals("CIPP", ((TipoInspecao) executar("findTipoDeInspecao", escopo)).getDescricao());
        for (OrdemServicoInspecao o : Arrays.asList(aprovada, reprovada, semLaudo)) {
            LaudoTecnico l = new LaudoTecnico();
            l.setOrdemServicoInspecao(o);
            // Approval is 1 only for aprovada, so the certificates give 1 approved and 2 rejected.
            l.setAprovado((short) (o == aprovada ? 1 : 0));
            registros.salvar(l);
            Cipp c = new Cipp();
            c.setOrdem(o);
            // semLaudo's tank certificate is cancelled. The CIPP totals of 1 and 1 therefore come
            // from aprovada, and from reprovada, whose certificate carries a non-conformity
            // report.
            c.setCancelado((short) (o == semLaudo ? 1 : 0));
            // Reassigned to the saved instance so the report below points at the stored Cipp.
            c = registros.salvar(c);
            if (o == reprovada) {
                RNC rnc = rnc(o);
                rnc.setCipp(c);
                registros.salvar(rnc);
            }
        }
        HashMap laudos = (HashMap) executar("buscarAprovadoReprovado", escopo);
        assertEquals(1L, laudos.get("TOTAL_APR"));
        assertEquals(2L, laudos.get("TOTAL_REP"));
        HashMap cipp = (HashMap) executar("buscarAprovadoReprovadoCipp", escopo);
        assertEquals(1L, cipp.get("TOTAL_APR"));
        assertEquals(1L, cipp.get("TOTAL_REP"));
    }

    /**
     * Printed from the screen opened from the menu, for the scope ticked in its scopes dialog: its
     * total and share, then the orders of the scope without a non-conformity report.
     */
    @Test
    public void impressaoDoEscopoComOrdensSemRnc() throws Exception {
        // Uses the logged company, whose data the screen works with. The nanoTime in the type name
        // makes the scope's description unique, so the CSV match below cannot hit another scope.
        ordens("Impressao " + System.nanoTime(), StaticObjects.getLogedEmpresa());
        registros.salvar(rnc(reprovada));
        ListagemInspecoesRealizadasPeriodoFrame tela = TelasTeste.abrir(ListagemInspecoesRealizadasPeriodoFrame.class);
        File arquivo = new File(Files.createTempDirectory("inspecoes").toFile(), "inspecoes.csv");
        // Registered before printing: when a JDialog holding a JFileChooser opens, it is given
        // arquivo and approved. The null check skips dialogs without a chooser.
        TelasTeste.aoAbrir(JDialog.class, w -> {
            JFileChooser chooser = TelasTeste.procurar(w, JFileChooser.class);
            if (chooser != null) {
                chooser.setSelectedFile(arquivo);
                chooser.approveSelection();
            }
        });
        TelasTeste.naEdt(() -> {
            ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataInicial")).setDate(new Date(System.currentTimeMillis() - 10 * DIA));
            ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataFinal")).setDate(new Date());
            // The scope added as the user does: its row ticked in the scopes dialog and saved.
            TelasTeste.aoAbrir(PainelEscopoInspecaoRealizadaPeriodoFrame.class, w -> {
                try {
                    ContatoTable escopos = TelasTeste.campo(w, "tblEscopos");
                    for (int i = 0; i < escopos.getObjects().size(); i++) {
                        if (escopo.equals(((HashMap) escopos.getObjects().get(i)).get("ESCOPO"))) {
                            // Column 2 is ticked only on the row whose ESCOPO is this test's
                            // scope.
                            escopos.getModel().setValueAt(true, i, 2);
                        }
                    }
                    ((AbstractButton) TelasTeste.campo(w, "btnSalvarItem")).doClick();
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException(ex);
                }
            });
            ((AbstractButton) TelasTeste.campo(tela, "btnAdicionar")).doClick();
            // After btnAdicionar, the screen's scope table must hold exactly the ticked scope.
            assertEquals(Arrays.asList(escopo), ((ContatoTable) TelasTeste.campo(tela, "tblEscopo")).getObjects());
            ((ContatoRadioButton) TelasTeste.campo(tela, "rdbExibirOSSemNaoConformidade")).setSelected(true);
            assertTrue(tela.isValidBeforePrint(""));
            tela.print("", 5);
        });
        // If no file was written, the screen's messages become the failure text.
        assertTrue(TelasTeste.MENSAGENS.toString(), arquivo.exists());
        String csv = new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.UTF_8);
        // The row shows the uppercased description, an empty field, the total of 3, another empty
        // field and 100 as the share, since this is the only scope ticked.
        assertTrue(csv, csv.contains(escopo.getDescricao().toUpperCase() + ",,3,,100"));
        assertTrue(csv, csv.contains("Ordens de serviço sem não conformidade"));
        // The trailing comma ties each number to the end of a CSV field. reprovada, which has a
        // report, must not appear.
        assertTrue(csv, csv.contains(aprovada.getNumeroOS() + ",") && csv.contains(semLaudo.getNumeroOS() + ",") && !csv.contains(reprovada.getNumeroOS() + ","));
    }
}
