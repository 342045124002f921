/*
 * Moves a tyre from one truck to another through TrocaSubComponenteAtivoFrame and checks the asset
 * tree afterwards. It builds the equipments directly in Hibernate sessions and always re-reads
 * them through lido. The checks use EquipamentoUtilities parent lookups, child lists and the plate
 * search. Identifiers of everything created are kept in static fields, and the class-level cleanup
 * undoes the swap and the equipments in an order that leaves no row pointing at a deleted one.
 */
package mentor.gui.frame.manutencequipamentos.trocasubcomponeteativo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.TrocaSubComponenteAtivo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.utilities.equipamento.EquipamentoUtilities;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The swap of an asset's sub-component, saved from the swap screen: the tyre leaves the
 * truck it was on and goes on the other one, as the collection screen then sees it; and the asset
 * found by its plate, as the consumption screen finds it.
 */
public class TrocaSubComponenteAtivoFrameTest {

    /**
     * Identifiers of the equipments built by ativo, in creation order, for deletion after all
     * tests.
     */
    private static final List<Long> CRIADOS = new ArrayList<>();
    /**
     * Identifier of the saved swap, left null if the test failed before saving; cleanup deletes
     * the swap only when it is set.
     */
    private static Long troca;

    @BeforeClass
    public static void preparar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Deletes the swap first, then clears every parent link and flushes, then empties every
        // child list and flushes, and only then deletes the equipments, so no remaining row still
        // refers to an equipment being removed.
        CoreBdUtil.getInstance().executeWork(s -> {
            if (troca != null) {
                s.delete(s.get(TrocaSubComponenteAtivo.class, troca));
            }
            for (Long id : CRIADOS) {
                s.get(Equipamento.class, id).setEquipamentoPai(null);
            }
            s.flush();
            for (Long id : CRIADOS) {
                Equipamento e = s.get(Equipamento.class, id);
                e.getAtivos().clear();
            }
            s.flush();
            for (Long id : CRIADOS) {
                s.delete(s.get(Equipamento.class, id));
            }
            return null;
        });
    }

    /**
     * The code gets a nanoTime suffix to stay unique across runs, while the plain code text is the
     * name. The given sub-components become the new equipment's children, so a child must be
     * created before its parent. For example, ativo("CAMINHAO A", placa, pneu) makes the tyre's
     * parent truck A.
     */
    private static Equipamento ativo(String codigo, String placa, Equipamento... subComponentes) throws Exception {
        Equipamento e = new Equipamento();
        e.setCodigo(codigo + System.nanoTime());
        e.setNome(codigo);
        e.setPlaca(placa);
        e.setAtivos(new ArrayList<>(Arrays.asList(subComponentes)));
        e.setTipoPontoControleAtivo(new ArrayList<>());
        CoreBdUtil.getInstance().executeWork(s -> s.save(e));
        CRIADOS.add(e.getIdentificador());
        return e;
    }

    /**
     * Reads a fresh copy and fills both collections inside the session, so the checks see the
     * database state rather than the instances built in the test.
     */
    private static Equipamento lido(Long id) throws Exception {
        return CoreBdUtil.getInstance().executeWork(s -> {
            Equipamento e = s.get(Equipamento.class, id);
            e.getAtivos().size();
            e.getTipoPontoControleAtivo().size();
            return e;
        });
    }

    @Test
    public void pneuPassaDeUmCaminhaoParaOutro() throws Exception {
        Equipamento pneu = ativo("PNEU", null);
        Equipamento origem = ativo("CAMINHAO A", "ABC1D23", pneu);
        Equipamento destino = ativo("CAMINHAO B", "XYZ9K87");
        // Before the swap, the tyre already has a parent and that parent is truck A.
        assertTrue(EquipamentoUtilities.equipamentoTemPai(lido(pneu.getIdentificador())));
        assertEquals(origem.getIdentificador(), EquipamentoUtilities.findEquipamentoPai(lido(pneu.getIdentificador())).getIdentificador());

        TrocaSubComponenteAtivo t = new TrocaSubComponenteAtivo();
        t.setAtivoSubComponente(lido(pneu.getIdentificador()));
        t.setAtivoDestino(lido(destino.getIdentificador()));
        TrocaSubComponenteAtivoFrame tela = TelasTeste.abrir(TrocaSubComponenteAtivoFrame.class);
        // Pushes the swap onto the screen and reads it back, so the object holds what the screen's
        // fields produce. It must then pass the pre-save validation before confirmAction saves it.
        TelasTeste.naEdt(() -> {
            tela.setCurrentObject(t);
            tela.currentObjectToScreen();
            tela.screenToCurrentObject();
            assertTrue(tela.isValidBeforeSave());
            tela.confirmAction();
        });
        // Kept for cleanup; read after the save, when the screen's object has its identifier.
        troca = ((TrocaSubComponenteAtivo) tela.getCurrentObject()).getIdentificador();

        // After the swap, the tyre's parent is truck B. Truck A has no children and no parent, and
        // truck B has exactly the tyre.
        assertEquals(destino.getIdentificador(), EquipamentoUtilities.findEquipamentoPai(lido(pneu.getIdentificador())).getIdentificador());
        assertTrue(lido(origem.getIdentificador()).getAtivos().isEmpty());
        assertEquals(1, lido(destino.getIdentificador()).getAtivos().size());
        assertFalse(EquipamentoUtilities.equipamentoTemPai(lido(origem.getIdentificador())));
        // The plate lookup must resolve to truck B from its plate alone.
        assertEquals(destino.getIdentificador(), EquipamentoUtilities.findEquipamentoByPlaca("XYZ9K87").getIdentificador());
    }
}
