/*
 * On the delivery control screen, checks that a CT-e can sit in only one delivery control. Setup
 * saves a control holding a new CT-e. The test then validates an unsaved control with the same
 * CT-e, which must be refused, and the saved control itself, which must pass. controle() builds
 * both from the same conjunto and cte, so they differ only in being saved.
 */
package mentor.gui.frame.transportador.controleentrega;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.ControleEntrega;
import com.touchcomp.basementor.model.vo.Cte;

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
 * The delivery control screen opened from the menu: a control holding a CT-e that another control
 * already holds is refused, the control that holds it saves again.
 */
public class ControleEntregaFrameTest {

    /**
     * 80,000,000 plus the clock modulo 10,000,000 gives a number from 80000000 to 89999999; it
     * shows up in the expected message.
     */
    private static final long NUMERO = 80000000L + System.currentTimeMillis() % 10000000L;
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static ConjuntoTransportador conjunto;
    private static ControleEntrega salvo;
    private static Cte cte;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        CoreBdUtil.getInstance().executeWork(s -> {
            conjunto = new ConjuntoTransportador();
            cte = new Cte();
            cte.setEmpresa(StaticObjects.getLogedEmpresa());
            cte.setSerie("1");
            cte.setNumero(NUMERO);
            cte.setDataEmissao(new Date());
            salvo = controle();
            // Saved as set, container and CT-e before the control that refers to them. Prepending
            // makes limpar delete the control first and the container last.
            for (Object o : new Object[]{conjunto, cte, salvo}) {
                s.save(o);
                CRIADOS.add(0, o);
            }
            return null;
        });
    }

    /**
     * Reads the static conjunto and cte, so it must run after entrar has set them.
     */
    private static ControleEntrega controle() {
        ControleEntrega c = new ControleEntrega();
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataCadastro(new Date());
        c.setDataEntrega(new Date());
        c.setConjuntoTransportador(conjunto);
        c.setCte(new ArrayList<>(Arrays.asList(cte)));
        return c;
    }

    @AfterClass
    public static void limpar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : CRIADOS) {
                s.delete(s.merge(o));
            }
            return null;
        });
    }

    @Test
    public void cteDeOutroControleRecusadoEODoProprioControleAceito() throws Exception {
        ControleEntregaFrame tela = abrir(ControleEntregaFrame.class);
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            tela.setCurrentObject(controle());
            // The new control holds the CT-e already in salvo, so validation fails with one
            // message.
            assertFalse(tela.isValidBeforeSave());
            tela.setCurrentObject(salvo);
            // The saved control holding its own CT-e passes with no message, so exactly one
            // message is expected in the end.
            assertTrue(tela.isValidBeforeSave());
        });
        assertEquals(Arrays.asList("Cte " + NUMERO + " já existe em outro Controle de Entrega!"), TelasTeste.MENSAGENS);
    }
}
