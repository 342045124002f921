/*
 * Drives the manual cargo manifest screen with data saved in one session: a freight component, a
 * person as both driver and aggregate, and two vehicle sets, the second holding a vehicle with
 * plate PLACA as main. It also saves two CT-es of one freight item each and a manifest carrying
 * the first. After seeding, pesquisarPeloNumero arranges the search-by-CT-e dialog to answer with
 * NUMERO, so the screen's first option finds that manifest. The tests change the set by plate and
 * add a CT-e by number, check the refusal of a CT-e used elsewhere, and cancel a search. limpar
 * deletes CRIADOS newest first.
 */
package mentor.gui.frame.transportador.manifestocte.manifestoctemanual;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.ItemCte;
import com.touchcomp.basementor.model.vo.ManifestoCte;
import com.touchcomp.basementor.model.vo.Motorista;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;
import com.touchcomp.basementor.model.vo.Veiculo;

import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import javax.swing.JDialog;

import mentor.gui.TelasTeste;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The manual cargo manifest screen opened from the menu: a manifest found by the number of a CT-e
 * it carries, its truck changed by the plate, another CT-e added to it by its number, and the
 * manifest saved with both and their freight.
 */
public class ManifestoCteFrameTest {

    /**
     * Falls between 700000000 and 799999999; with the clock modulo 100 million at 12345678 it is
     * 712345678, and the two following numbers name the other CT-es.
     */
    private static final long NUMERO = 700000000L + System.currentTimeMillis() % 100000000L;
    /**
     * "MNF" plus NUMERO's last four digits as a long, so 712345678 gives "MNF5678" and 712340012
     * gives "MNF12".
     */
    private static final String PLACA = "MNF" + NUMERO % 10000;
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static ConjuntoTransportador conjunto;
    private static ConjuntoTransportador outroConjunto;
    private static Cte carregado;
    private static Cte novo;
    private static ManifestoCte manifesto;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        CoreBdUtil.getInstance().executeWork(s -> {
            ComponenteFrete frete = new ComponenteFrete();
            frete.setDescricao("FRETE PESO");
            Pessoa pessoa = new Pessoa();
            pessoa.setNome("JOSE MOTORISTA");
            Motorista motorista = new Motorista();
            motorista.setPessoa(pessoa);
            TransportadorAgregado agregado = new TransportadorAgregado();
            agregado.setPessoa(pessoa);
            conjunto = new ConjuntoTransportador();
            conjunto.setDataInicial(new Date(0));
            conjunto.setMotorista(motorista);
            conjunto.setTransportadorAgregado(agregado);
            // The first set gets an empty vehicle list; only the second set has a vehicle, so only
            // it matches the plate.
            conjunto.setConjuntoTranspVeiculo(new ArrayList<>());
            Veiculo veiculo = new Veiculo();
            veiculo.setPlaca(PLACA);
            outroConjunto = new ConjuntoTransportador();
            outroConjunto.setDataInicial(new Date(0));
            outroConjunto.setMotorista(motorista);
            outroConjunto.setTransportadorAgregado(agregado);
            ConjuntoTranspVeiculo cv = new ConjuntoTranspVeiculo();
            cv.setConjuntoTransportador(outroConjunto);
            cv.setVeiculo(veiculo);
            cv.setPlacaPrincipal(1);
            outroConjunto.setConjuntoTranspVeiculo(new ArrayList<>(Arrays.asList(cv)));
            // Saved in reference order: the person before driver and aggregate, those before the
            // sets, and the vehicle before the set whose link points to it.
            for (Object o : new Object[]{frete, pessoa, motorista, agregado, conjunto, veiculo, outroConjunto}) {
                s.save(o);
                CRIADOS.add(0, o);
            }
            // Freight values 100 and 50, so carrying both makes the 150 checked in the first test.
            carregado = cte(s, NUMERO, 100.0, frete);
            novo = cte(s, NUMERO + 1, 50.0, frete);
            manifesto = new ManifestoCte();
            manifesto.setEmpresa(StaticObjects.getLogedEmpresa());
            manifesto.setDataCadastro(new Date());
            manifesto.setDataPrevisaoSaida(new Timestamp(System.currentTimeMillis()));
            manifesto.setConjuntoTransportador(conjunto);
            // The totals match the first CT-e alone; the first test shows the notes total
            // recomputed to 0 on save.
            manifesto.setValorTotalFrete(100.0);
            manifesto.setValorTotalNotas(80.0);
            manifesto.setCte(new ArrayList<>(Arrays.asList(carregado)));
            s.save(manifesto);
            CRIADOS.add(0, manifesto);
            return null;
        });
        // Arranged after seeding so that the first test's search option opens on the seeded
        // manifest.
        pesquisarPeloNumero();
    }

    /**
     * The search by CT-e number answered with the number of the CT-e the manifest carries.
     */
    private static void pesquisarPeloNumero() {
        // Answers the search dialog by typing NUMERO and pressing Pesquisar; the cancel test calls
        // this again at its end to put this answer back.
        TelasTeste.aoAbrir(BuscarManifestoPeloCteFrame.class, w -> {
            try {
                ((ContatoLongTextField) campo(w, "txtNumeroCte")).setLong(NUMERO);
                botao((JDialog) w, "Pesquisar").doClick();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
    }

    /**
     * Saves a CT-e with status 100, one freight item of the given value and an empty note list,
     * and registers it for cleanup; the empty note list is why the notes total becomes 0.
     */
    private static Cte cte(org.hibernate.Session s, long numero, double valor, ComponenteFrete frete) {
        CTeInfo info = new CTeInfo();
        info.setStatus((short) 100);
        Cte c = new Cte();
        c.setSerie("1");
        c.setNumero(numero);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setCteInfo(info);
        ItemCte item = new ItemCte();
        item.setCte(c);
        item.setComponenteFrete(frete);
        item.setValor(valor);
        c.setItemCte(new ArrayList<>(Arrays.asList(item)));
        c.setCteNfe(new ArrayList<>());
        s.save(c);
        CRIADOS.add(0, c);
        return c;
    }

    @AfterClass
    public static void limpar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // Newest first, so the manifest goes before its CT-es and the CT-es before the freight
            // component and sets.
            for (Object o : CRIADOS) {
                s.delete(s.merge(o));
            }
            return null;
        });
    }

    @Test
    public void achaOManifestoPeloCteTrocaOConjuntoPelaPlacaEAcrescentaOutroCtePeloNumero() throws Exception {
        ManifestoCteFrame tela = abrir(ManifestoCteFrame.class);
        naEdt(() -> {
            // Option 0 opens the search by CT-e number, answered by the dialog handler with
            // NUMERO.
            tela.processOption((OptionMenu) tela.getOptions().get(0));
            assertEquals(manifesto.getIdentificador(), ((ManifestoCte) tela.getCurrentObject()).getIdentificador());
            tela.editAction();
            // the truck changed: its plate brings its set
            ContatoTextField placa = campo(tela, "txtPlacaVeiculo");
            // Typed in lower case, yet the set holding PLACA is found, as the vehicle set check
            // below confirms.
            placa.setText(PLACA.toLowerCase());
            for (FocusListener l : placa.getFocusListeners()) {
                l.focusLost(new FocusEvent(placa, FocusEvent.FOCUS_LOST));
            }
            ContatoLongTextField numero = campo(tela, "txtNumeroCTe");
            // NUMERO + 1 is the second seeded CT-e, added to the manifest through the field's
            // focus-lost listeners.
            numero.setLong(NUMERO + 1);
            for (FocusListener l : numero.getFocusListeners()) {
                l.focusLost(new FocusEvent(numero, FocusEvent.FOCUS_LOST));
            }
            tela.screenToCurrentObject();
            assertTrue(tela.isValidBeforeSave());
            tela.confirmAction();
        });
        CoreBdUtil.getInstance().getSession().clear();
        ManifestoCte salvo = CoreBdUtil.getInstance().getSession().get(ManifestoCte.class, manifesto.getIdentificador());
        // the manifest's CT-e come back in no set order
        assertEquals(new HashSet<>(Arrays.asList(carregado, novo)), new HashSet<>(salvo.getCte()));
        // 100 from the first CT-e plus 50 from the second.
        assertEquals(150.0, salvo.getValorTotalFrete(), 0.001);
        // neither CT-e carries notes, so the notes total left from before goes
        assertEquals(0.0, salvo.getValorTotalNotas(), 0.001);
        assertEquals(outroConjunto, salvo.getConjuntoTransportador());
    }

    /**
     * A new manifest may not carry a CT-e that another manifest carries: the save is refused and
     * the CT-e named.
     */
    @Test
    public void novoManifestoNaoLevaCteDeOutro() throws Exception {
        // A third CT-e, number NUMERO + 2 and value 10, with the same freight component, carried
        // by no manifest.
        Cte livre = CoreBdUtil.getInstance().executeWork(s -> cte(s, NUMERO + 2, 10.0, carregado.getItemCte().get(0).getComponenteFrete()));
        ManifestoCteFrame tela = abrir(ManifestoCteFrame.class);
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            ManifestoCte vo = new ManifestoCte();
            vo.setDataPrevisaoSaida(new Timestamp(System.currentTimeMillis()));
            vo.setConjuntoTransportador(outroConjunto);
            vo.setCte(new ArrayList<>(Arrays.asList(livre)));
            tela.setCurrentObject(vo);
            // Valid with only the free CT-e; adding the one the seeded manifest carries makes it
            // invalid.
            assertTrue(tela.isValidBeforeSave());
            vo.getCte().add(carregado);
            assertFalse(tela.isValidBeforeSave());
        });
        // The message names the CT-e by its toString followed by "] já foi usado em outro
        // Manifesto".
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.toString().contains(carregado + "] já foi usado em outro Manifesto"));
    }

    /**
     * The search by CT-e number cancelled leaves the screen with no manifest shown.
     */
    @Test
    public void pesquisaPeloCteCanceladaNaoTrazManifesto() throws Exception {
        ManifestoCteFrame tela = abrir(ManifestoCteFrame.class);
        TelasTeste.aoAbrir(BuscarManifestoPeloCteFrame.class, w -> botao((JDialog) w, "Cancelar").doClick());
        try {
            naEdt(() -> {
                // The seeded manifest is shown first, checked by its identifier, so the cancel has
                // something to clear.
                tela.setList(new ArrayList<>(Arrays.asList(manifesto)));
                tela.first();
                assertEquals(manifesto.getIdentificador(), ((ContatoLongTextField) campo(tela, "txtIdentificador")).getLong());
                tela.processOption((OptionMenu) tela.getOptions().get(0));
            });
            // A cancelled search leaves the screen's list empty and its identifier field null.
            assertTrue(tela.getList().isEmpty());
            assertNull(((ContatoLongTextField) campo(tela, "txtIdentificador")).getLong());
        } finally {
            // Runs even if the assertions fail, replacing the cancel answer with the NUMERO
            // answer.
            pesquisarPeloNumero();
        }
    }
}
