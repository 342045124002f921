/*
 * Two tests of the technical report screen that share CRIADOS for cleanup. salvar saves each
 * object in its own unit of work and records it, and apagar deletes the recorded objects from last
 * to first after the class. The first test saves a type with no fixed validity and two age ranges,
 * then calls the screen's private calcularDataVencimento by reflection for an unsaved order with
 * an 8 year old vehicle. The second saves a vehicle, a customer and an order, and registers a
 * handler that changes the vehicle's colour in the vehicle dialog and saves it. It then opens the
 * report, loads the order by its number and presses the screen's button, expecting the colour to
 * be saved and shown.
 */
package mentor.gui.frame.inspecaoveicular.laudotecnico;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.OpcoesInspecaoVeicularVencimentos;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoInspecao;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.Veiculo;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTextField;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchOrdemInspecaoEntityFrame;
import mentor.gui.frame.cadastros.transportes.veiculo.AlterarCadastroVeiculoFrame;
import mentor.gui.frame.cadastros.transportes.veiculo.VeiculoFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The technical report screen's expiry date for an inspection type with no fixed validity: the
 * issue date plus the days that the inspection options give to a vehicle of that age.
 */
public class LaudoTecnicoFrameTest {

    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // Runs from last to first, so each object is deleted before what it references.
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                // merge gives this session an instance of each object saved earlier.
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    /**
     * Saves one validity range for the type: vehicles aged from anoInicial to anoFinal years get
     * periodo days.
     */
    private static void faixa(TipoInspecao tipo, long anoInicial, long anoFinal, long periodo) throws Exception {
        OpcoesInspecaoVeicularVencimentos v = new OpcoesInspecaoVeicularVencimentos();
        v.setTipoInspecao(tipo);
        v.setAnoInicial(anoInicial);
        v.setAnoFinal(anoFinal);
        v.setPeriodo(periodo);
        salvar(v);
    }

    @Test
    public void vencimentoPelaIdadeDoVeiculo() throws Exception {
        TipoInspecao tipo = new TipoInspecao();
        // Zero days marks the type as having no fixed validity, so the age ranges apply.
        tipo.setNumeroDiasValidade(0L);
        salvar(tipo);
        faixa(tipo, 0, 5, 730);
        faixa(tipo, 6, 15, 365);
        Veiculo veiculo = new Veiculo();
        // The year is counted back from today, so the vehicle is 8 years old in whatever year the
        // test runs.
        veiculo.setAnoFabricacao(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 8));
        OrdemServicoInspecao ordem = new OrdemServicoInspecao();
        ordem.setTipoInspecao(tipo);
        ordem.setVeiculo(veiculo);
        // Created directly rather than through abrir, since only the two date fields and the
        // private method are used.
        LaudoTecnicoFrame tela = new LaudoTecnicoFrame();
        ContatoDateTextField emissao = TelasTeste.campo(tela, "txtDataEmissao");
        ContatoDateTextField vencimento = TelasTeste.campo(tela, "txtDataVencimento");
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        // The method is private to the screen, so it is reached by reflection.
        Method calcular = LaudoTecnicoFrame.class.getDeclaredMethod("calcularDataVencimento", OrdemServicoInspecao.class);
        calcular.setAccessible(true);
        TelasTeste.naEdt(() -> {
            // Adding 365 days lands exactly one calendar year later, because no leap day falls in
            // between.
            emissao.setDate(f.parse("01/03/2026"));
            calcular.invoke(tela, ordem);
        });
        // An 8 year old vehicle falls in the 6 to 15 years range: 365 days.
        assertEquals("01/03/2027", f.format(vencimento.getDate()));
    }

    /**
     * The vehicle of the report's order changed from the report screen: the dialog saves the
     * vehicle, and the order shown again carries the change.
     */
    @Test
    public void dadosDoVeiculoAlteradosPeloLaudo() throws Exception {
        Veiculo veiculo = new Veiculo();
        // nanoTime modulo 10000 gives a plate suffix of up to four digits that varies between
        // runs.
        veiculo.setPlaca("LDT" + System.nanoTime() % 10000);
        salvar(veiculo);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE DA INSPECAO");
        // The complement is saved before the person that references it.
        pessoa.setComplemento(salvar(new Complemento()));
        TomadorPrestadorRps tomador = new TomadorPrestadorRps();
        tomador.setPessoa(salvar(pessoa));
        OrdemServicoInspecao ordem = new OrdemServicoInspecao();
        ordem.setVeiculo(veiculo);
        // An order number of up to six digits that varies between runs, so the search by number
        // below finds this order.
        ordem.setNumeroOS(System.nanoTime() % 1000000L);
        ordem.setEmpresa(mentor.service.StaticObjects.getLogedEmpresa());
        ordem.setStatus((short) 0);
        TipoInspecao tipo = new TipoInspecao();
        tipo.setNumeroDiasValidade(365L);
        ordem.setTipoInspecao(salvar(tipo));
        ordem.setTomadorPrestadorRps(salvar(tomador));
        salvar(ordem);
        // Registered before the screen opens. When the vehicle dialog appears, the handler sets
        // the colour on its vehicle form and presses Save, rethrowing reflection errors unchecked
        // because the handler cannot throw them.
        TelasTeste.aoAbrir(AlterarCadastroVeiculoFrame.class, w -> {
            try {
                VeiculoFrame veiculoFrame = TelasTeste.procurar(w, VeiculoFrame.class);
                ((ContatoTextField) TelasTeste.campo(veiculoFrame, "txtCorPredominante")).setText("AZUL");
                TelasTeste.botao(w, "Salvar").doClick();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        LaudoTecnicoFrame tela = TelasTeste.abrir(LaudoTecnicoFrame.class);
        AutoCompleteSearchOrdemInspecaoEntityFrame os = TelasTeste.campo(tela, "pnlOrdemInspecao");
        TelasTeste.naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            // the order's number typed, and the field left
            contato.swing.ContatoLongTextField numero = TelasTeste.campo(os, "txtNrOS");
            numero.setLong(ordem.getNumeroOS());
            // Each focus listener gets a focus-lost event, as if the user had left the field; the
            // check below expects this to load the order.
            for (java.awt.event.FocusListener l : numero.getFocusListeners()) {
                l.focusLost(new java.awt.event.FocusEvent(numero, java.awt.event.FocusEvent.FOCUS_LOST));
            }
            // The messages serve as the failure text, so a refused search shows its reason.
            assertEquals(TelasTeste.MENSAGENS.toString(), ordem, os.getCurrentObject());
            // The order is set on the panel again before the screen's button opens the vehicle
            // dialog handled above.
            os.setCurrentObject(ordem);
            ((AbstractButton) TelasTeste.campo(tela, "contatoButton1")).doClick();
        });
        // Cleared so that the vehicle is read back from the database.
        CoreBdUtil.getInstance().getSession().clear();
        assertEquals(TelasTeste.MENSAGENS.toString(), "AZUL", CoreBdUtil.getInstance().getSession().get(Veiculo.class, veiculo.getIdentificador()).getCorPredominante());
        // The order held by the panel must show the new colour as well.
        assertEquals("AZUL", ((OrdemServicoInspecao) os.getCurrentObject()).getVeiculo().getCorPredominante());
    }
}
