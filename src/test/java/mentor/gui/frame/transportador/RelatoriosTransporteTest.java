/*
 * Prints two transport listings from their screens and checks the text of the report that comes
 * out. Setup logs in and hooks every JasperViewer that opens: the hook takes the viewer's
 * JasperPrint into VISTOS and disposes the window. imprimir clears VISTOS and the screen messages,
 * asks the panel for a preview on the EDT, waits for a captured print and returns its texts.
 * Records saved through salvar are kept in CRIADOS and deleted in reverse order after the class.
 * SUFIXO marks each name and number so the report lines are told apart from other data in the same
 * database.
 */
package mentor.gui.frame.transportador;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EventoCTe;
import com.touchcomp.basementor.model.vo.ManifestoCte;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.RelatoriosTeste;
import mentor.gui.TelasTeste;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.transportador.manifestocte.manifestoctemanual.ListagemManifestoCteFrame;
import mentor.gui.frame.transportador.manifestocte.manifestoctemanual.ManifestoCteFrame;
import mentor.gui.frame.transportador.relatorios.ListagemLogEventoCteFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.database.mentor.CoreBdUtil;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The transport listings (CTe events, freight manifests), printed (Visualizar) from their screens
 * opened from the menu: each shipped design shows the records saved for it.
 */
public class RelatoriosTransporteTest {

    /**
     * nanoTime modulo 100,000,000 gives at most eight digits, e.g. 123456789012 gives "56789012".
     * The value is reused as a name suffix and, through Long.valueOf, as the CTe number.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 100000000L);
    /**
     * Synchronized because the viewer hook adds to it while imprimir's wait reads it.
     */
    private static final List<JasperPrint> VISTOS = Collections.synchronizedList(new ArrayList<JasperPrint>());

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        // JasperViewer and JRViewer keep the rendered print in private fields, so it is reached by
        // reflection: the viewer first, then its viewerContext. The checked exception is wrapped
        // because the hook's lambda cannot throw it. Disposing the window keeps viewers from
        // piling up across prints.
        TelasTeste.aoAbrir(JasperViewer.class, w -> {
            try {
                JRViewer viewer = campo(w, "viewer");
                VISTOS.add(((JRViewerController) campo(viewer, "viewerContext")).getJasperPrint());
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
            w.dispose();
        });
    }

    /**
     * Kept in save order; apagar walks it backwards.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    /**
     * Each object is saved in its own unit of work and then remembered for deletion. It is
     * returned as given, so a save can nest inside the setter that links it.
     */
    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    /**
     * What the test saved goes, the last first, so that the other tests find no company of it.
     */
    @AfterClass
    public static void apagar() throws Exception {
        // Last saved goes first: in logDeEventosDeCte the events go before the CTe, the CTe before
        // its tomador, then the client and the Pessoa. merge attaches each object to this session
        // before it is deleted.
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
        CRIADOS.clear();
    }

    /**
     * mes is 1-based here while GregorianCalendar counts from 0, so data(2035, 2, 3) is 3 February
     * 2035.
     */
    private static Date data(int ano, int mes, int dia) {
        return new GregorianCalendar(ano, mes - 1, dia).getTime();
    }

    private static List<String> imprimir(PrintReportListener painel) throws Exception {
        VISTOS.clear();
        TelasTeste.MENSAGENS.clear();
        // The empty first argument and VISUALIZAR ask for an on-screen preview, which the hook set
        // in entrar catches.
        naEdt(() -> painel.print("", RelatorioService.VISUALIZAR));
        // If no print arrives, the failure shows the messages the screen raised, such as a
        // validation warning.
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> !VISTOS.isEmpty()));
        // Only the first captured print is read.
        return RelatoriosTeste.textos(VISTOS.get(0));
    }

    /**
     * The events of the period's CTes by event date, with the CTe's number and service taker;
     * an event of the next day is left out.
     */
    @Test
    public void logDeEventosDeCte() throws Exception {
        // Each link of the chain Pessoa, Cliente, UnidadeFatCliente, Cte is saved before the next
        // one points at it.
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("TOMADOR " + SUFIXO);
        Cliente cliente = new Cliente();
        cliente.setPessoa(salvar(pessoa));
        UnidadeFatCliente tomador = new UnidadeFatCliente();
        tomador.setCliente(salvar(cliente));
        Cte cte = new Cte();
        cte.setEmpresa(StaticObjects.getLogedEmpresa());
        cte.setClienteTomador(salvar(tomador));
        cte.setNumero(Long.valueOf(SUFIXO));
        // Emitted on 3 Feb 2035, which the report must show as 03/02/2035.
        cte.setDataEmissao(data(2035, 2, 3));
        salvar(cte);
        // The correction is dated 5 Feb, the last day of the filter's range. The cancellation is
        // dated 6 Feb, one day past the range.
        for (Object[] o : new Object[][]{{data(2035, 2, 5), "CARTA DE CORRECAO " + SUFIXO}, {data(2035, 2, 6), "CANCELAMENTO " + SUFIXO}}) {
            EventoCTe evento = new EventoCTe();
            evento.setCte(cte);
            evento.setDataEvento((Date) o[0]);
            evento.setNumSeqEvento(1);
            evento.setMotivo((String) o[1]);
            salvar(evento);
        }
        ListagemLogEventoCteFrame tela = abrir(ListagemLogEventoCteFrame.class);
        // Filter by event date from 1 to 5 Feb 2035.
        naEdt(() -> {
            ((ContatoCheckBox) campo(tela, "chcFiltrarData")).setSelected(true);
            ((ContatoRadioButton) campo(tela, "rdbDataEvento")).setSelected(true);
            ((ContatoDateTextField) campo(tela, "txtDataEventoInicial")).setDate(data(2035, 2, 1));
            ((ContatoDateTextField) campo(tela, "txtDataEventoFinal")).setDate(data(2035, 2, 5));
        });
        List<String> t = imprimir(tela);
        // The CTe number alone (SUFIXO) and the taker's name must show next to the correction. The
        // cancellation must be absent, since its event falls after the final date.
        assertTrue(t.toString(), t.contains("CARTA DE CORRECAO " + SUFIXO) && t.contains(SUFIXO) && t.contains("TOMADOR " + SUFIXO) && t.contains("03/02/2035")
                && !t.contains("CANCELAMENTO " + SUFIXO));
    }

    /**
     * The manifests of the period of a company from the manifest screen's print, broken by
     * company: the company's totals of notes and freight; a manifest after the period is left out.
     */
    @Test
    public void manifestosDoPeriodo() throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("EMPRESA MANIFESTO " + SUFIXO);
        Empresa empresa = new Empresa();
        empresa.setPessoa(salvar(pessoa));
        salvar(empresa);
        // Three manifests: 2 Aug and 20 Aug fall inside August, 1 Sep falls outside. The company's
        // totals are 5000.0 + 2500.5 = 7500.50 in notes and 120.0 + 80.25 = 200.25 in freight.
        for (Object[] o : new Object[][]{{data(2035, 8, 2), 5000.0, 120.0}, {data(2035, 8, 20), 2500.5, 80.25}, {data(2035, 9, 1), 7777.0, 666.0}}) {
            ManifestoCte manifesto = new ManifestoCte();
            manifesto.setEmpresa(empresa);
            manifesto.setDataCadastro((Date) o[0]);
            manifesto.setValorTotalNotas((Double) o[1]);
            manifesto.setValorTotalFrete((Double) o[2]);
            salvar(manifesto);
        }
        ManifestoCteFrame tela = abrir(ManifestoCteFrame.class);
        // the report window read in the print's own event: after it, an answer another test left for that window may close it
        ListagemManifestoCteFrame[] painel = new ListagemManifestoCteFrame[1];
        naEdt(() -> {
            // print() opens a RelatoriosBaseFrame. The loop takes the listing panel out of the
            // visible one and disposes that window inside the same EDT task.
            tela.print();
            for (Window w : Window.getWindows()) {
                if (w instanceof RelatoriosBaseFrame && w.isVisible()) {
                    painel[0] = TelasTeste.procurar(w, ListagemManifestoCteFrame.class);
                    w.dispose();
                }
            }
        });
        // Fails if the print opened no report window.
        assertNotNull(painel[0]);
        ListagemManifestoCteFrame listagem = painel[0];
        // Date range 1–31 Aug 2035, and company range from and to the new company only. Breaking
        // by company prints the "Empresa:" header the assertion looks for.
        naEdt(() -> {
            ((ContatoCheckBox) campo(listagem, "chkFiltrarData")).setSelected(true);
            ((ContatoDateTextField) campo(listagem, "txtDataInicial")).setDate(data(2035, 8, 1));
            ((ContatoDateTextField) campo(listagem, "txtDataFinal")).setDate(data(2035, 8, 31));
            ((ContatoCheckBox) campo(listagem, "chkFiltrarEmpresa")).setSelected(true);
            ((ContatoLongTextField) campo(listagem, "txtIdentificadorEmpresaInicial")).setLong(empresa.getIdentificador());
            ((ContatoLongTextField) campo(listagem, "txtIdentificadorEmpresaFinal")).setLong(empresa.getIdentificador());
            ((ContatoCheckBox) campo(listagem, "chkQuebrarEmpresa")).setSelected(true);
        });
        List<String> t = imprimir(listagem);
        // Amounts print in Brazilian format: 7.500,50 and 200,25. The September manifest would
        // bring in 7.777,00.
        assertTrue(t.toString(), t.contains("Empresa: EMPRESA MANIFESTO " + SUFIXO) && t.contains("02/08/2035")
                && t.contains("7.500,50") && t.contains("200,25") && !t.contains("7.777,00"));
    }
}
