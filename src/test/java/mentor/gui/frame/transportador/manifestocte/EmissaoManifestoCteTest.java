/*
 * Issues an MDF-e end to end through the screens, clicking the main frame's toolbar by button
 * text. preparar logs in, seeds fiscal data through FiscalTeste, saves two CT-es with status 100,
 * protocols and keys built on CNPJ, and picks that CNPJ's certificate on the MDF-e options screen.
 * The main test saves a manifest of both CT-es, adds it to a lot on the generation screen, polls
 * the stored status until 100 and checks the key, then generates its closing and polls for 132.
 * The other two tests check the lot screen and the lot editor on their own. sair undoes the
 * certificate choice and clears cached options and UtilSefazManifestoCte.
 */
package mentor.gui.frame.transportador.manifestocte;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.salvar;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoManifestoCte;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JDialog;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.transportador.manifestocte.geracaomanifestocte.GeracaoManifestoCteFrame;
import mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte.EditManifestoCTeFrameDialog;
import mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte.EditarManifestoCTeFrame;
import mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte.LoteFaturamentoManifestoCteFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.ManifestoCteEletronicoFrame;
import mentor.gui.frame.transportador.manifestocte.opcoesfaturamentomanifestocte.OpcoesFaturamentoManifestoCteFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.FiscalTeste;
import mentor.service.impl.manifestoCteSefaz.UtilSefazManifestoCte;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.utilities.impl.nfe.UtilityNFe;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * An MDF-e issued as a new user issues it, with the seeded vehicle set, emission period and SEFAZ
 * services: the company's certificate chosen on the MDF-e options, a manifest of two authorised
 * CT-es saved on its screen, its lot generated on the generation screen after an edit in the
 * lot's manifest editor, sent to the SEFAZ stand-in and authorised, then closed from the same
 * screen.
 */
public class EmissaoManifestoCteTest {

    /**
     * Used in both CT-e keys and the certificate, and expected again inside the MDF-e key checked
     * in the main test.
     */
    private static final String CNPJ = "11222333000181";
    private static Cidade campinas;
    /**
     * Both CT-es are filled in preparar and added to the manifest in the main test.
     */
    private static Cte[] ctes = new Cte[2];

    @BeforeClass
    public static void preparar() throws Exception {
        TelasTeste.entrar();
        FiscalTeste.preparar();
        // The city used for the loading UF, for each CT-e's unloading cell and for the closing.
        campinas = FiscalTeste.cidade("3509502");
        for (int i = 0; i < 2; i++) {
            CTeInfo info = new CTeInfo();
            info.setStatus((short) 100);
            // The index appended gives each CT-e its own protocol, one ending in 0 and one in 1.
            info.setNumProtocolo("13500000000000" + i);
            Cte c = new Cte();
            c.setEmpresa(StaticObjects.getLogedEmpresa());
            c.setSerie("1");
            // nanoTime modulo 100 million gives a number below 100000000 that differs between the
            // two rounds.
            c.setNumero(System.nanoTime() % 100000000L);
            c.setDataEmissao(new Date());
            c.setChaveCte(FiscalTeste.chave(CNPJ, "57", c.getNumero(), 12345678));
            c.setCteInfo(info);
            ctes[i] = salvar(c);
        }
        ConfiguracaoCertificado certificado = FiscalTeste.certificado(CNPJ);
        // Order matters: the options screen is opened, put in edit, the finder's pick is arranged
        // before the search button is clicked, and only then saved.
        OpcoesFaturamentoManifestoCteFrame opcoes = abrir(OpcoesFaturamentoManifestoCteFrame.class);
        clicar("Editar [Alt + 2]");
        TelasTeste.escolherNoFinder(ConfiguracaoCertificado.class, "identificador", certificado.getIdentificador());
        naEdt(() -> ((SearchEntityFrame) campo(opcoes, "pnlConfiguracaoCertificado")).getBtnPesquisar().doClick());
        clicar("Salvar [Alt + 3]");
        // The cached options in StaticObjects now carry the certificate the screen saved.
        assertEquals(certificado, StaticObjects.getOpcoesFaturamentoManifestoCte().getConfiguracaoCertificado());
    }

    @AfterClass
    public static void sair() throws Exception {
        OpcoesFaturamentoManifestoCte opcoes = StaticObjects.getOpcoesFaturamentoManifestoCte();
        // The certificate is unset and saved so later suites start without it, and the cached
        // options are dropped so the next read reloads them.
        opcoes.setConfiguracaoCertificado(null);
        salvar(opcoes);
        StaticObjects.setOpcoesFaturamentoManifestoCte(null);
        UtilSefazManifestoCte.clear();
    }

    private static void clicar(String texto) throws Exception {
        // Button texts include their shortcut labels, as in "Salvar [Alt + 3]", and must match
        // exactly.
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), texto).doClick());
    }

    private static ManifestoCteEletronico ler(Long id) throws Exception {
        // Loads the manifest in its own unit of work, so each poll sees what the background task
        // has stored.
        return CoreBdUtil.getInstance().executeWork(s -> s.get(ManifestoCteEletronico.class, id));
    }

    /**
     * Any failure while reading counts as false, so a polling wait keeps trying instead of
     * aborting. The stored status is compared as a Short: a stored 100 matches status(id, 100),
     * and a null status matches nothing.
     */
    private static boolean status(Long id, int status) {
        try {
            return Short.valueOf((short) status).equals(ler(id).getStatus());
        } catch (Exception ex) {
            return false;
        }
    }

    @Test
    public void manifestoDeDoisCtesGeradoEnviadoEEncerrado() throws Exception {
        // the manifest typed on its screen, refused before its vehicle set is chosen
        ManifestoCteEletronicoFrame mdfe = abrir(ManifestoCteEletronicoFrame.class);
        clicar("Novo [Alt + 1]");
        // A number from 0 to 99999, which fits the nine-digit padding used when the key is rebuilt
        // below.
        int numero = (int) (System.nanoTime() % 100000);
        naEdt(() -> {
            ((ContatoTextField) campo(mdfe, "txtSerie")).setText("1");
            ((ContatoIntegerTextField) campo(mdfe, "txtNumero")).setInteger(numero);
            ((ContatoComboBox) campo(mdfe, "cmbUfCarregamento")).setSelectedItem(campinas.getUf());
            ((ContatoComboBox) campo(mdfe, "cmbCidadeCarregamento")).setSelectedItem(FiscalTeste.cidade());
            ((ContatoComboBox) campo(mdfe, "cmbUfDescarregamento")).setSelectedItem(campinas.getUf());
            ((ContatoDoubleTextField) campo(mdfe, "txtValorTotalMercadoria")).setDouble(18000.0);
            ((ContatoDoubleTextField) campo(mdfe, "txtPesoTotalCarga")).setDouble(800.0);
        });
        TelasTeste.MENSAGENS.clear();
        clicar("Salvar [Alt + 3]");
        // Without a vehicle set the save is refused with exactly this one message.
        assertEquals(Arrays.asList("Conjunto Transportador é obrigatório!"), TelasTeste.MENSAGENS);
        // The seeded set is found by its driver's name and then arranged as the finder's pick
        // before the search button is clicked.
        ConjuntoTransportador conjunto = semeado(ConjuntoTransportador.class, "motorista.pessoa.nome", "MOTORISTA MODELO");
        TelasTeste.escolherNoFinder(ConjuntoTransportador.class, "identificador", conjunto.getIdentificador());
        naEdt(() -> ((AbstractButton) campo(mdfe, "btnPesquisarConjuntoTransportador")).doClick());
        assertEquals("MOTORISTA MODELO", ((ContatoTextField) campo(mdfe, "txtConjuntoTransportador")).getText());
        for (Cte c : ctes) {
            // Each CT-e is arranged as the finder's pick before the add button, so each click adds
            // one CT-e.
            TelasTeste.escolherNoFinder(Cte.class, "identificador", c.getIdentificador());
            naEdt(() -> ((AbstractButton) campo(mdfe, "btnAdicionarCte")).doClick());
        }
        // each CT-e unloaded in Campinas, chosen in its row
        naEdt(() -> {
            ContatoTable tbl = campo(mdfe, "tblCte");
            for (int i = 0; i < 2; i++) {
                // Column 12 of the CT-e table holds the unloading city; it is set through the
                // model for both rows.
                tbl.getModel().setValueAt(campinas, i, 12);
            }
        });
        clicar("Salvar [Alt + 3]");
        Long id = ((ManifestoCteEletronico) mdfe.getCurrentObject()).getIdentificador();
        // If the save failed the identifier is null, and the collected messages become the
        // assertion text that says why.
        assertNotNull(TelasTeste.MENSAGENS.toString(), id);

        // its lot generated, the manifest edited in the lot's editor, and sent
        GeracaoManifestoCteFrame geracao = abrir(GeracaoManifestoCteFrame.class);
        clicar("Novo [Alt + 1]");
        TelasTeste.escolherNoFinder(ManifestoCteEletronico.class, "identificador", id);
        naEdt(() -> botao(geracao, "Adicionar Manifestos").doClick());
        // Registered before the click below opens the lot's manifest editor: it edits the
        // manifest, types the observation in the inner frame, confirms and closes the dialog.
        TelasTeste.aoAbrir(EditManifestoCTeFrameDialog.class, w -> {
            try {
                EditarManifestoCTeFrame painel = TelasTeste.procurar((JDialog) w, EditarManifestoCTeFrame.class);
                botao(painel, "Editar").doClick();
                ((ContatoTextArea) campo(campo(painel, "frame"), "txtObservacao")).setText("Entrega em Campinas");
                botao(painel, "Confirmar").doClick();
                botao((JDialog) w, "Fechar").doClick();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        naEdt(() -> botao(geracao, "Editar Manifestos").doClick());
        // Registered before the save, so the report window that opens afterwards is closed as soon
        // as it appears.
        TelasTeste.aoAbrir(RelatoriosBaseFrame.class, w -> w.dispose());
        clicar("Salvar [Alt + 3]");
        // the task waits 15 s for the receipt before it asks for it
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> status(id, 100)) || TelasTeste.esperar(() -> status(id, 100)));
        ManifestoCteEletronico autorizado = ler(id);
        // The observation typed in the lot's editor reached the stored manifest.
        assertEquals("Entrega em Campinas", autorizado.getObservacao());
        assertNotNull(autorizado.getNumProtocolo());
        String chave = autorizado.getChaveManifesto();
        assertTrue(chave, chave.matches("\\d{44}"));
        // The expected key is rebuilt from the code: "35", the emission year and month as yyMM,
        // CNPJ, "58", "001", the number padded to nine digits, "1", then the eight digits at
        // positions 35 to 42 copied from the real key. That makes 43 digits, and the check digit
        // from digitoModulo11 makes 44. For number 42 the padded part is "000000042".
        String base = "35" + new SimpleDateFormat("yyMM").format(autorizado.getDataEmissao()) + CNPJ + "58" + "001"
                + String.format("%09d", numero) + "1" + chave.substring(35, 43);
        assertEquals(base + UtilityNFe.digitoModulo11(base), chave);

        // its closing in Campinas generated and sent, once the lot's task has freed the screen
        assertTrue(TelasTeste.esperarTarefas(LoteFaturamentoManifestoCteFrame.class));
        clicar("Novo [Alt + 1]");
        naEdt(() -> {
            ((ContatoComboBox) campo(geracao, "cmbUfEncerramento")).setSelectedItem(campinas.getUf());
            ((ContatoComboBox) campo(geracao, "cmbCidadeEncerramento")).setSelectedItem(campinas);
        });
        TelasTeste.escolherNoFinder(ManifestoCteEletronico.class, "identificador", id);
        naEdt(() -> botao(geracao, "Adicionar Encerramentos").doClick());
        clicar("Salvar [Alt + 3]");
        // The closing is waited for until the stored status becomes 132, and its motive is then
        // checked.
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> status(id, 132)));
        assertEquals("Encerramento de MDF-e homologado", ler(id).getMotivo());
    }

    /**
     * The lot's screen takes a manifest from the finder, once it refused a lot without any.
     */
    @Test
    public void loteRecebeOManifestoDoLocalizador() throws Exception {
        ManifestoCteEletronico m = new ManifestoCteEletronico();
        m.setEmpresa(StaticObjects.getLogedEmpresa());
        // The manifest is saved directly with the seeded emission period whose type code is 1;
        // nothing else is filled.
        m.setPeriodoemissaoManifestoCte(semeado(PeriodoEmissaoManifestoCte.class, "tipoEmissaoManifestoCTe.codigo", (short) 1));
        m = salvar(m);
        Long id = m.getIdentificador();
        LoteFaturamentoManifestoCteFrame lote = abrir(LoteFaturamentoManifestoCteFrame.class);
        clicar("Novo [Alt + 1]");
        TelasTeste.MENSAGENS.clear();
        clicar("Salvar [Alt + 3]");
        // A lot saved with no manifests is refused with exactly this message.
        assertEquals(Arrays.asList("O lote não possui manifestos."), TelasTeste.MENSAGENS);
        TelasTeste.escolherNoFinder(ManifestoCteEletronico.class, "identificador", id);
        naEdt(() -> botao(lote, "Adicionar Manifestos").doClick());
        clicar("Salvar [Alt + 3]");
        LoteFaturamentoManifestoCte salvo = (LoteFaturamentoManifestoCte) lote.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), salvo.getIdentificador());
        // The saved lot holds just this manifest and takes its emission period from it.
        assertEquals(Arrays.asList(m), salvo.getManifestoCte());
        assertEquals(m.getPeriodoemissaoManifestoCte(), salvo.getPeriodoEmissao());
    }

    /**
     * The lot's manifest editor opens on the manifest of the row chosen on the generation screen.
     */
    @Test
    public void editorDosManifestosAbreNoEscolhido() throws Exception {
        ManifestoCteEletronico[] m = new ManifestoCteEletronico[2];
        GeracaoManifestoCteFrame geracao = abrir(GeracaoManifestoCteFrame.class);
        clicar("Novo [Alt + 1]");
        for (int i = 0; i < 2; i++) {
            m[i] = new ManifestoCteEletronico();
            m[i].setEmpresa(StaticObjects.getLogedEmpresa());
            m[i].setPeriodoemissaoManifestoCte(semeado(PeriodoEmissaoManifestoCte.class, "tipoEmissaoManifestoCTe.codigo", (short) 1));
            m[i] = salvar(m[i]);
            TelasTeste.escolherNoFinder(ManifestoCteEletronico.class, "identificador", m[i].getIdentificador());
            naEdt(() -> botao(geracao, "Adicionar Manifestos").doClick());
        }
        // A one-slot array lets the dialog handler hand back the object it saw.
        Object[] mostrado = new Object[1];
        // Registered before the click that opens the editor; it records the editor's current
        // object and closes the dialog.
        TelasTeste.aoAbrir(EditManifestoCTeFrameDialog.class, w -> {
            mostrado[0] = TelasTeste.procurar((JDialog) w, EditarManifestoCTeFrame.class).getCurrentObject();
            w.dispose();
        });
        naEdt(() -> {
            ((ContatoTable) campo(geracao, "tblManifestos")).setRowSelectionInterval(1, 1);
            botao(geracao, "Editar Manifestos").doClick();
        });
        // Cancelling leaves the generation screen without saving a lot for these two manifests.
        clicar("Cancelar [Alt + 4]");
        assertEquals(m[1], mostrado[0]);
    }
}
