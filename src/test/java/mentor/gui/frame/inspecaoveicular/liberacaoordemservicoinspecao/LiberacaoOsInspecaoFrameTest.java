/*
 * Creates two orders with status 2 and one with status 1, opens the release screen, and in its
 * table ticks only one of the two status-2 orders before confirming. The test then reads both
 * orders back from the database and checks their status and their link to the saved release. It
 * deletes the release through the screen and checks the same order again. Records made through
 * dados are handed to its apagar after each test, so each test works on orders it created itself.
 */
package mentor.gui.frame.inspecaoveicular.liberacaoordemservicoinspecao;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.LiberacaoOsServicoInspecao;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;

import contato.swing.ContatoTable;

import java.util.HashMap;

import mentor.gui.TelasTeste;
import mentor.gui.frame.inspecaoveicular.InspecaoTeste;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The release of blocked inspection orders on its screen, opened from the menu: a new release
 * lists the company's blocked orders, the checked ones are released and become regular, and
 * deleting the release blocks them again.
 */
public class LiberacaoOsInspecaoFrameTest {

    private final InspecaoTeste dados = new InspecaoTeste();

    @BeforeClass
    public static void entrar() throws Exception {
        // Runs once, before any test of the class, which is why JUnit needs it static.
        TelasTeste.entrar();
    }

    @After
    public void apagar() throws Exception {
        dados.apagar();
    }

    /**
     * Reloads the order by identifier through a new DAO. Assertions then see the stored status and
     * link, not the fields of the object the test already holds.
     */
    private static OrdemServicoInspecao buscar(OrdemServicoInspecao o) throws Exception {
        return (OrdemServicoInspecao) Service.simpleFindByPrimaryKey(new CoreBaseDAO(OrdemServicoInspecao.class), o.getIdentificador());
    }

    @Test
    public void liberaAsOrdensMarcadasEAExclusaoAsBloqueiaDeNovo() throws Exception {
        OrdemServicoInspecao liberar = dados.ordem(dados.veiculo(), null, null, (short) 2);
        OrdemServicoInspecao manter = dados.ordem(dados.veiculo(), null, null, (short) 2);
        // The status-1 order is not counted by nossas, so only the two status-2 orders are
        // asserted on.
        dados.ordem(dados.veiculo(), null, null, (short) 1);

        LiberacaoOsInspecaoFrame tela = abrir(LiberacaoOsInspecaoFrame.class);
        ContatoTable tabela = campo(tela, "tblLiberacao");
        // A one-element array because the lambda can only capture effectively final locals. It
        // counts how many of our two orders the table lists, since the company may have other
        // listed orders: rows for liberar, manter and one unrelated order give 2.
        int[] nossas = {0};
        naEdt(() -> {
            tela.newAction();
            for (Object o : tabela.getObjects()) {
                HashMap linha = (HashMap) o;
                OrdemServicoInspecao ordem = (OrdemServicoInspecao) linha.get("ORDEM");
                nossas[0] += ordem.equals(liberar) || ordem.equals(manter) ? 1 : 0;
                // Every row gets LIBERAR_OS, true only for liberar, so no other listed order is
                // released by this test.
                linha.put("LIBERAR_OS", ordem.equals(liberar));
            }
            // Runs before confirmAction so the edited rows are taken into the current object that
            // confirm saves.
            tela.screenToCurrentObject();
            tela.confirmAction();
        });
        assertEquals(2, nossas[0]);
        LiberacaoOsServicoInspecao liberacao = (LiberacaoOsServicoInspecao) tela.getCurrentObject();
        assertNotNull(liberacao.getIdentificador());
        OrdemServicoInspecao liberada = buscar(liberar);
        assertEquals(Short.valueOf((short) 1), liberada.getStatus());
        // The released order must refer to the saved release; identifiers are compared rather than
        // the objects.
        assertEquals(liberacao.getIdentificador(), ((LiberacaoOsServicoInspecao) campo(liberada, "liberacaoOS")).getIdentificador());
        assertEquals(Short.valueOf((short) 2), buscar(manter).getStatus());
        assertNull(campo(buscar(manter), "liberacaoOS"));

        // After the delete, liberar is expected back at status 2 with no release link, and the
        // release itself is gone from the database.
        naEdt(() -> tela.deleteAction());
        assertEquals(Short.valueOf((short) 2), buscar(liberar).getStatus());
        assertNull(campo(buscar(liberar), "liberacaoOS"));
        assertTrue(Service.simpleFindByPrimaryKey(new CoreBaseDAO(LiberacaoOsServicoInspecao.class), liberacao.getIdentificador()) == null);
    }
}
