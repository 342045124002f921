/*
 * Seeds, in one database work unit before the class, a tomador with its client and billing unit,
 * an old and a new operation type, a vehicle set with its driver, aggregate and vehicle, and a
 * CT-e that points at the tomador and the old type. The test fills the screen's fields and fires
 * their focus-lost listeners to run the lookups, saves, and then reads the record and the CT-e
 * back in a cleared session. The static fields carry the seeded entities from setup to the
 * assertions and to cleanup. CRIADOS holds every seeded object, newest first, so cleanup can
 * remove them.
 */
package mentor.gui.frame.transportador.manutencaodadoscte;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.ManutencaoDadosCte;
import com.touchcomp.basementor.model.vo.Motorista;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.Veiculo;

import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The CT-e data maintenance screen opened from the menu: the CT-e typed by its series and number
 * ("buscarCte", asked with no company) is found and its current tomador and operation type shown
 * as the old values; the new vehicle set found by a plate typed in lower case, in force on the
 * CT-e's emission day, is saved in the maintenance record and on the CT-e, with the new operation
 * type typed by its code among the logged company's.
 */
public class ManutencaoDadosCteFrameTest {

    /**
     * Taken from the clock so each run gets a fresh CT-e number and plate; the modulo keeps it to
     * nine digits, e.g. 1712345678901 % 1000000000 = 345678901, and the plate then ends in
     * 345678901 % 10000 = 8901.
     */
    private static final long NUMERO = System.currentTimeMillis() % 1000000000L;
    /**
     * Each save inserts at index 0, so iterating it in cleanup walks the objects in reverse save
     * order: the CT-e before the tomador and types it refers to, the set before its vehicle and
     * people.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static TipoOperacao tipo;
    private static TipoOperacao tipoNovo;
    private static Cte cte;
    private static ConjuntoTransportador conjunto;

    /**
     * Runs once before the test; everything it saves is needed by the single test and removed in
     * limpar.
     */
    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        // All the seed saves share this work unit; the lambda returns null because its result is
        // not used.
        CoreBdUtil.getInstance().executeWork(s -> {
            Complemento c = new Complemento();
            c.setCnpj("11222333000181");
            Pessoa p = new Pessoa();
            p.setNome("TOMADOR DA MANUTENCAO");
            p.setComplemento(c);
            Cliente cli = new Cliente();
            cli.setPessoa(p);
            UnidadeFatCliente u = new UnidadeFatCliente();
            u.setCliente(cli);
            tipo = new TipoOperacao();
            tipo.setDescricao("FRETE ANTIGO");
            // The new operation type is looked up among those of the logged company.
            tipoNovo = new TipoOperacao();
            tipoNovo.setDescricao("FRETE NOVO");
            // Wrapped in an ArrayList because Arrays.asList gives a fixed-size list, and the
            // mapped collection may need to grow or shrink.
            tipoNovo.setEmpresas(new ArrayList<>(Arrays.asList(StaticObjects.getLogedEmpresa())));
            conjunto = new ConjuntoTransportador();
            // in force around the CT-e's emission, ten days ago, and no longer today
            conjunto.setDataInicial(new Date(System.currentTimeMillis() - 20 * 86400000L));
            conjunto.setDataFinal(new Date(System.currentTimeMillis() - 5 * 86400000L));
            conjunto.setMotorista(new Motorista());
            conjunto.getMotorista().setPessoa(new Pessoa());
            conjunto.getMotorista().getPessoa().setNome("MOTORISTA NOVO");
            conjunto.setTransportadorAgregado(new TransportadorAgregado());
            conjunto.getTransportadorAgregado().setPessoa(new Pessoa());
            conjunto.getTransportadorAgregado().getPessoa().setNome("AGREGADO NOVO");
            Veiculo v = new Veiculo();
            v.setPlaca("MAN" + (NUMERO % 10000));
            ConjuntoTranspVeiculo cv = new ConjuntoTranspVeiculo();
            cv.setVeiculo(v);
            cv.setConjuntoTransportador(conjunto);
            conjunto.setConjuntoTranspVeiculo(new ArrayList<>(Arrays.asList(cv)));
            // Order matters: each person is saved before the driver or aggregate that refers to
            // it, and the vehicle and people before the set that holds them.
            for (Object o : new Object[]{conjunto.getMotorista().getPessoa(), conjunto.getMotorista(), conjunto.getTransportadorAgregado().getPessoa(),
                conjunto.getTransportadorAgregado(), v, conjunto}) {
                s.save(o);
                CRIADOS.add(0, o);
            }
            cte = new Cte();
            cte.setSerie("7");
            cte.setNumero(NUMERO);
            // Ten days ago lies inside the set's window of 20 to 5 days ago, so a lookup by plate
            // on the emission day finds the set.
            cte.setDataEmissao(new Date(System.currentTimeMillis() - 10 * 86400000L));
            cte.setEmpresa(StaticObjects.getLogedEmpresa());
            cte.setClienteTomador(u);
            cte.setTipoOperacaoFrete(tipo);
            // Complement, person, client and unit are saved in the order they refer to each other,
            // then both types, and the CT-e last because it points at the unit and the old type.
            for (Object o : new Object[]{c, p, cli, u, tipo, tipoNovo, cte}) {
                s.save(o);
                CRIADOS.add(0, o);
            }
            return null;
        });
    }

    @AfterClass
    public static void limpar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // The maintenance record is made by the screen, so it is not in CRIADOS; it is removed
            // by query first because it refers to the CT-e that the loop deletes.
            s.createQuery("delete from ManutencaoDadosCte m where m.cte = :c").setParameter("c", cte).executeUpdate();
            for (Object o : CRIADOS) {
                // merge attaches the setup instance to this session before delete.
                s.delete(s.merge(o));
            }
            return null;
        });
    }

    @Test
    public void cteAchadoPelaSerieENumeroMostraOsDadosAntigos() throws Exception {
        // abrir gives the screen; all field work runs inside naEdt and the database checks run
        // after it.
        ManutencaoDadosCteFrame tela = abrir(ManutencaoDadosCteFrame.class);
        naEdt(() -> {
            // Empties the fields so nothing from an earlier opening of the screen is saved with
            // this record.
            tela.clearScreen();
            ((ContatoTextField) campo(tela, "txtSerie")).setText("7");
            ContatoLongTextField numero = campo(tela, "txtCte");
            numero.setLong(NUMERO);
            // Calling every focus-lost listener by hand runs the lookup that leaving the field
            // would run, using the series typed just before.
            for (FocusListener l : numero.getFocusListeners()) {
                l.focusLost(new FocusEvent(numero, FocusEvent.FOCUS_LOST));
            }
            assertEquals("TOMADOR DA MANUTENCAO", ((ContatoTextField) campo(tela, "txtDescricaoClienteTomadorAntigo")).getText());
            assertEquals("FRETE ANTIGO", ((ContatoTextField) campo(tela, "txtDescricaoTipoOperacaoAntigo")).getText());
            // After the lookup the field still holds the typed number.
            assertEquals(NUMERO, (long) numero.getLong());

            ContatoTextField placa = campo(tela, "txtPlacanovo");
            // The seeded plate begins with "MAN"; typing it in lower case shows the lookup matches
            // it regardless of case.
            placa.setText("man" + (NUMERO % 10000));
            for (FocusListener l : placa.getFocusListeners()) {
                l.focusLost(new FocusEvent(placa, FocusEvent.FOCUS_LOST));
            }
            assertEquals("MOTORISTA NOVO", ((ContatoTextField) campo(tela, "txtMotoristaNovo")).getText());
            ContatoLongTextField idTipo = campo(tela, "txtIdTipoOperacaoNovo");
            // The identifier was assigned when tipoNovo was saved in setup.
            idTipo.setLong(tipoNovo.getIdentificador());
            for (FocusListener l : idTipo.getFocusListeners()) {
                l.focusLost(new FocusEvent(idTipo, FocusEvent.FOCUS_LOST));
            }
            assertEquals("FRETE NOVO", ((ContatoTextField) campo(tela, "txtDescricaoTipoOperacaoNovo")).getText());
            // Fields are copied into the current object first, so the validation and the save see
            // the typed values.
            tela.screenToCurrentObject();
            assertTrue(tela.isValidBeforeSave());
            tela.confirmAction();
        });
        // Clearing the session drops cached instances, so the query and the get below read what
        // the save wrote to the database.
        CoreBdUtil.getInstance().getSession().clear();
        // uniqueResult expects one record for this CT-e, which holds because limpar removes them
        // and the CT-e is new each run.
        ManutencaoDadosCte salvo = (ManutencaoDadosCte) CoreBdUtil.getInstance().getSession()
                .createQuery("from ManutencaoDadosCte m where m.cte = :c").setParameter("c", cte).uniqueResult();
        // The record holds the set found by plate, the old type taken from the CT-e and the new
        // type typed by code.
        assertEquals(conjunto.getIdentificador(), salvo.getConjuntoTranspNovo().getIdentificador());
        assertEquals(tipo.getIdentificador(), salvo.getTipoOperacaoAntigo().getIdentificador());
        assertEquals(tipoNovo.getIdentificador(), salvo.getTipoOperacaoNovo().getIdentificador());
        // The CT-e is re-read to show that the save also changed the CT-e and not only the
        // maintenance record.
        Cte lido = CoreBdUtil.getInstance().getSession().get(Cte.class, cte.getIdentificador());
        assertEquals(conjunto.getIdentificador(), lido.getConjuntoTransportador().getIdentificador());
    }
}
