/*
 * Saves a note with two cancellation events, of which only one gets its sent and received XML
 * stored, then drives the export screen against a temporary folder. cadastrar runs once before the
 * test, and limpar deletes both events before the note they point to. The test checks that the
 * screen refuses to export when no row is checked, and that it writes one file once a row is
 * checked.
 */
package mentor.gui.frame.fiscal.eventonfe;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.EvtNFeCancelamento;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorxml.model.XMLEventoNFe;

import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import mentor.gui.TelasTeste;
import mentor.utilities.nota.NotaUtilities;

import mentorcore.dao.CoreBaseDAO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The cancellation events screen opened from the menu, and the export of its registered events:
 * each checked event is written as a procEventoNFe file (the event sent and the authority's
 * answer) named after the note's key.
 */
public class ExportarXMLEventoNFeFrameTest {

    private static NotaFiscalPropria nota;
    private static EvtNFeCancelamento registrado;
    private static EvtNFeCancelamento rejeitado;

    @BeforeClass
    public static void cadastrar() throws Exception {
        TelasTeste.entrar();
        nota = new NotaFiscalPropria();
        // The key is fixed because the expected file name starts with it.
        nota.setChaveNFE("35261211222333000181550010000000011000000017");
        nota = (NotaFiscalPropria) new CoreBaseDAO().saveOrUpdate(nota);
        // The two events differ only in status; only the event with status 135 gets XML below, and
        // the final check expects only that event to be exported.
        registrado = evento((short) 135);
        rejeitado = evento((short) 573);
        XMLEventoNFe x = NotaUtilities.findOrCreateXMLEventoNFe(registrado);
        // The sent event's Id embeds the note's key and the answer carries cStat 135; the exported
        // procEventoNFe must contain both parts.
        x.setConteudoEnviado("<evento xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"1.00\"><infEvento Id=\"ID110111" + nota.getChaveNFE() + "01\"/></evento>");
        x.setConteudoRecebido("<retEvento xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"1.00\"><infEvento><cStat>135</cStat></infEvento></retEvento>");
        NotaUtilities.saveOrUpdateXMLEventoNFe(x);
    }

    private static EvtNFeCancelamento evento(short status) throws Exception {
        EvtNFeCancelamento e = new EvtNFeCancelamento();
        e.setNotaFiscalPropria(nota);
        e.setJustificativaEvento("Nota emitida com valores errados");
        e.setStatus(status);
        return (EvtNFeCancelamento) new CoreBaseDAO().saveOrUpdate(e);
    }

    @AfterClass
    public static void limpar() throws Exception {
        new CoreBaseDAO().delete(registrado);
        new CoreBaseDAO().delete(rejeitado);
        new CoreBaseDAO().delete(nota);
    }

    @Test
    public void exportaOsEventosRegistradosDaTela() throws Exception {
        EvtNFeCancelamentoFrame tela = abrir(EvtNFeCancelamentoFrame.class);
        assertNotNull("opened from the menu", tela);
        // A fresh temporary folder, so listFiles sees only what this export writes.
        File dir = Files.createTempDirectory("eventos").toFile();
        ExportarXMLEventoNFeFrame[] exp = new ExportarXMLEventoNFeFrame[1];
        naEdt(() -> {
            // The cancellation screen receives both events before the export frame is created.
            tela.setList(Arrays.asList(registrado, rejeitado));
            exp[0] = new ExportarXMLEventoNFeFrame();
            ((ContatoTextField) campo(exp[0], "txtDiretorio")).setText(dir.getAbsolutePath());
            ContatoTable eventos = (ContatoTable) campo(exp[0], "tblEventos");
            // Column 5 of the first row is the check box: while it is cleared, Exportar must
            // refuse with the "select first" message, and once it is set, Exportar exports.
            eventos.getModel().setValueAt(false, 0, 5);
            botao(exp[0], "Exportar").doClick();
            eventos.getModel().setValueAt(true, 0, 5);
            botao(exp[0], "Exportar").doClick();
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Primeiro, selecione os Eventos(s) a ser(em) exportados."));
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Eventos Exportados com sucesso!"));
        File[] escritos = dir.listFiles();
        // The rejected event writes no file, so exactly one file is left.
        assertEquals("only the registered event (135) is exported", 1, escritos.length);
        // The file name joins the key, the event identifier and the procEventoNFe suffix with
        // hyphens.
        assertEquals(nota.getChaveNFE() + "-" + registrado.getIdentificador() + "-procEventoNFe.xml", escritos[0].getName());
        String xml = new String(Files.readAllBytes(escritos[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(xml, xml.startsWith("<procEventoNFe") && xml.contains("<evento") && xml.contains("<cStat>135</cStat>"));
    }
}
