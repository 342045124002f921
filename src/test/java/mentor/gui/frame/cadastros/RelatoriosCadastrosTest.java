/*
 * Prints the driver list from its screen, opened from the menu, and checks the report text for a
 * typed range of driver codes. `motorista` saves a complement, a person and a driver in that order
 * through `salvar`, which records each saved object in `CRIADOS`. `apagar` runs once after the
 * class and deletes those objects newest first. The test sets the report on the menu node, types
 * the first and last codes on the screen and reads back the lines of the preview.
 */
package mentor.gui.frame.cadastros;

import static mentor.gui.ImpressaoTeste.relatorioDoNodo;
import static mentor.gui.ImpressaoTeste.visualizar;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Motorista;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoLongTextField;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.frame.cadastros.transportes.relatorios.ListagemMotoristaFrame;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The registers' listings, printed from their screens opened from the menu.
 */
public class RelatoriosCadastrosTest {

    /**
     * Up to eight digits from `nanoTime`, added to each person's name so the report checks match
     * this run's drivers and not names left by earlier runs.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 100000000L);
    /**
     * Saved objects in save order; a driver follows its person, and a person follows its
     * complement.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Goes backwards so each driver is deleted before its person, and each person before its
        // complement.
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), CRIADOS.get(i));
        }
    }

    /**
     * Keeps the instance that `simpleSave` returns, not the argument, so the later delete gets the
     * saved object.
     */
    private static <T> T salvar(T o) throws Exception {
        T s = (T) Service.simpleSave(new CoreBaseDAO(), o);
        CRIADOS.add(s);
        return s;
    }

    /**
     * The complement and the person are saved before the driver that refers to them; all three are
     * queued for deletion.
     */
    private static Motorista motorista(String nome, short proprio) throws Exception {
        Complemento c = new Complemento();
        c.setCnpj("52998224725");
        Pessoa p = new Pessoa();
        p.setNome(nome + " " + SUFIXO);
        p.setComplemento(salvar(c));
        Motorista m = new Motorista();
        m.setPessoa(salvar(p));
        m.setMotoristaProprio(proprio);
        return salvar(m);
    }

    /**
     * The drivers of the codes typed, with the list report set on the menu node; one past the
     * final code is left out.
     */
    @Test
    public void motoristasDosCodigos() throws Exception {
        Motorista proprio = motorista("JOAO MOTORISTA", (short) 1);
        Motorista terceiro = motorista("PEDRO AGREGADO", (short) 0);
        // Made last, so its code is higher than the typed final code; the assertion also checks
        // this.
        Motorista fora = motorista("FORA DA FAIXA", (short) 0);
        relatorioDoNodo(ListagemMotoristaFrame.class, "LISTAGEM_MOTORISTA.jasper");
        ListagemMotoristaFrame tela = abrir(ListagemMotoristaFrame.class);
        // The range runs from the own driver's code to the third-party driver's code.
        naEdt(() -> {
            ((ContatoLongTextField) campo(tela, "txtCodigoInicial")).setLong(proprio.getIdentificador());
            ((ContatoLongTextField) campo(tela, "txtCodigoFinal")).setLong(terceiro.getIdentificador());
        });
        List<String> t = visualizar(tela);
        // "Sim" must sit four entries after the own driver's name, for example name at 10 and
        // "Sim" at 14. The complement's number must show, and the driver past the range must not.
        assertTrue(t.toString(), t.indexOf("JOAO MOTORISTA " + SUFIXO) + 4 == t.indexOf("Sim") && t.contains("PEDRO AGREGADO " + SUFIXO)
                && t.contains("52998224725") && !t.contains("FORA DA FAIXA " + SUFIXO) && fora.getIdentificador() > terceiro.getIdentificador());
    }
}
