/*
 * Tests the asset screen's save and validation against the database, after a login done once
 * before all tests. Each save goes through the screen's confirm action, and the stored rows are
 * then read back in a separate unit of work whose session is cleared first. The saved entities are
 * kept in static fields, which the class-level cleanup uses to delete them, their readings and the
 * control point type. The mask test changes the company's maintenance options only for its own run
 * and puts them back in a finally block.
 */
package mentor.gui.frame.manutencequipamentos.equipamento;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.OpcoesManutencEquip;
import com.touchcomp.basementor.model.vo.TipoPontoControle;
import com.touchcomp.basementor.model.vo.TipoPontoControleAtivo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The asset register's save: each active control point type of the asset gets its first reading,
 * once, and its sub-components take the type and a first reading copied from the asset's.
 */
public class EquipamentoFrameTest {

    /**
     * Tractor saved by the first test, kept so apagar can delete it and its readings.
     */
    private static Equipamento ativo;
    private static Equipamento comSubComponente;
    /**
     * Hour-meter type shared by both save tests; equipamento() reads it, so it must be saved
     * before that call.
     */
    private static TipoPontoControle tipo;

    /**
     * Runs once before any test in the class.
     */
    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // All deletion happens in one unit of work. Readings go first because each one points to
        // its asset, and the type goes last because readings point to it.
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Equipamento a : new Equipamento[]{ativo, comSubComponente}) {
                // A test that failed before saving leaves the field null, or leaves the object
                // without an identifier; such objects are skipped.
                if (a != null && a.getIdentificador() != null) {
                    // Also matches readings whose asset's parent is this asset, so a
                    // sub-component's readings are removed with it.
                    for (Object c : s.createQuery("from Coleta c where c.ativo = :a or c.ativo.equipamentoPai = :a").setEntity("a", a).list()) {
                        s.delete(c);
                    }
                    // Reloaded by identifier, so the deleted instance belongs to this session.
                    s.delete(s.get(Equipamento.class, a.getIdentificador()));
                }
            }
            if (tipo != null) {
                // merge attaches the detached type to this session before deleting it.
                s.delete(s.merge(tipo));
            }
            return null;
        });
    }

    /**
     * A tractor saved with its hour meter active gets reading number 1 of value 0 for it; saving it
     * again adds none.
     */
    @Test
    public void salvarCriaPrimeiraColetaDeCadaTipoAtivo() throws Exception {
        TipoPontoControle t = new TipoPontoControle();
        t.setDescricao("HORIMETRO");
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        // Keeps the saved instance, which carries the identifier that the equality checks below
        // and the cleanup rely on.
        tipo = (TipoPontoControle) new CoreBaseDAO().saveOrUpdate(t);
        Equipamento e = equipamento();
        EquipamentoFrame tela = abrir(EquipamentoFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(e);
            tela.confirmAction();
        });
        // After the confirm action, the screen holds the saved object; it is recorded here for
        // cleanup.
        ativo = (Equipamento) tela.getCurrentObject();
        // Saved again as the screen shows it.
        naEdt(() -> {
            tela.currentObjectToScreen();
            tela.screenToCurrentObject();
            tela.confirmAction();
        });

        List<Coleta> coletas = CoreBdUtil.getInstance().executeWork(s -> {
            // Clearing the session forces the query to read the rows as stored, not cached
            // objects.
            s.clear();
            return s.createQuery("from Coleta c where c.ativo = :a").setEntity("a", ativo).list();
        });
        // Two saves leave one reading, so the second save added nothing.
        assertEquals(1, coletas.size());
        assertEquals(tipo, coletas.get(0).getTipoPontoControle());
        assertEquals(Long.valueOf(1), coletas.get(0).getNumeroColeta());
        assertEquals(Integer.valueOf(0), coletas.get(0).getValorColeta());
    }

    /**
     * A truck saved with a gearbox as its sub-component: the gearbox takes the truck's active hour
     * meter and a reading number 1 of the truck's first reading's value and time.
     */
    @Test
    public void subComponenteRecebeOTipoEAColetaDoAtivo() throws Exception {
        // JUnit does not fix test order, so the type is created here if the first test has not run
        // yet.
        if (tipo == null) {
            TipoPontoControle t = new TipoPontoControle();
            t.setDescricao("HORIMETRO");
            t.setEmpresa(StaticObjects.getLogedEmpresa());
            tipo = (TipoPontoControle) new CoreBaseDAO().saveOrUpdate(t);
        }
        Equipamento caixa = new Equipamento();
        // The nanoTime suffix keeps names distinct across runs.
        caixa.setNome("CAIXA DE CAMBIO " + System.nanoTime());
        // Empty lists, so the screen has collections to add the copied type to.
        caixa.setAtivos(new ArrayList<Equipamento>());
        caixa.setTipoPontoControleAtivo(new ArrayList<TipoPontoControleAtivo>());
        Equipamento e = equipamento();
        e.getAtivos().add(caixa);
        EquipamentoFrame tela = abrir(EquipamentoFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(e);
            tela.confirmAction();
        });
        comSubComponente = (Equipamento) tela.getCurrentObject();

        Object[] lido = CoreBdUtil.getInstance().executeWork(s -> {
            s.clear();
            // The gearbox is the only sub-component, so it is index 0.
            Equipamento sub = s.get(Equipamento.class, comSubComponente.getIdentificador()).getAtivos().get(0);
            List<Coleta> doSub = s.createQuery("from Coleta c where c.ativo = :a").setEntity("a", sub).list();
            // uniqueResult throws if the truck has more than one reading, so this also checks that
            // it got exactly one.
            Coleta doAtivo = (Coleta) s.createQuery("from Coleta c where c.ativo = :a").setEntity("a", comSubComponente).uniqueResult();
            // The collection values are read inside the work, while the session that loaded them
            // is still in use.
            return new Object[]{sub.getTipoPontoControleAtivo().size(), sub.getTipoPontoControleAtivo().get(0).getTipoPontoControle(), doSub, doAtivo};
        });
        assertEquals(1, lido[0]);
        assertEquals(tipo, lido[1]);
        List<Coleta> doSub = (List<Coleta>) lido[2];
        assertEquals(1, doSub.size());
        assertEquals(tipo, doSub.get(0).getTipoPontoControle());
        assertEquals(Long.valueOf(1), doSub.get(0).getNumeroColeta());
        assertEquals(((Coleta) lido[3]).getValorColeta(), doSub.get(0).getValorColeta());
        // Compared through getTime, so only the instant counts, whatever Date subclass each
        // reading holds.
        assertEquals(((Coleta) lido[3]).getDataHoraColeta().getTime(), doSub.get(0).getDataHoraColeta().getTime());
    }

    /**
     * Builds an unsaved tractor with one active hour-meter entry bound to the current tipo, with a
     * unique name and an empty sub-component list.
     */
    private static Equipamento equipamento() {
        Equipamento e = new Equipamento();
        e.setNome("TRATOR " + System.nanoTime());
        e.setAtivos(new ArrayList<Equipamento>());
        TipoPontoControleAtivo horimetro = new TipoPontoControleAtivo();
        horimetro.setEquipamento(e);
        horimetro.setTipoPontoControle(tipo);
        horimetro.setAtivo((short) 1);
        horimetro.setDataCadastro(new Date());
        e.setTipoPontoControleAtivo(new ArrayList<TipoPontoControleAtivo>(Arrays.asList(horimetro)));
        return e;
    }

    /**
     * With the options' mask LL-nnn (two letters, a dash, three digits or blanks), the code AB-12X
     * is refused with its message and AB-123 is taken.
     */
    @Test
    public void codigoForaDaMascaraDasOpcoesRecusado() throws Exception {
        // Finds or creates the company's options. It returns the identifier, whether they were
        // created and the old mask, so finally can undo the change.
        Object[] opcoes = CoreBdUtil.getInstance().executeWork(s -> {
            OpcoesManutencEquip o = (OpcoesManutencEquip) s.createQuery("from OpcoesManutencEquip o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).uniqueResult();
            boolean criada = o == null;
            if (criada) {
                o = new OpcoesManutencEquip();
                o.setEmpresa(StaticObjects.getLogedEmpresa());
                s.save(o);
            }
            // Captured before the mask is overwritten, so the old value is kept.
            Object[] r = {o.getIdentificador(), criada, o.getMascaraCodigoAtivo()};
            o.setMascaraCodigoAtivo("LL-nnn");
            return r;
        });
        StaticObjects.clear();
        // Emptied so the message assertion sees only what this test produces.
        TelasTeste.MENSAGENS.clear();
        try {
            EquipamentoFrame tela = abrir(EquipamentoFrame.class);
            Equipamento e = new Equipamento();
            e.setNome("PRENSA");
            e.setCodigo("AB-12X");
            naEdt(() -> {
                tela.setCurrentObject(e);
                // AB-12X fails because X falls in the last digit slot of LL-nnn.
                assertFalse(tela.isValidBeforeSave());
                e.setCodigo("AB-123");
                // AB-123 fits: A and B in the letter slots, the dash, then 1, 2 and 3 in the digit
                // slots. The valid check adds no message.
                assertTrue(tela.isValidBeforeSave());
            });
            // Exactly one message, from the single failed validation.
            assertEquals(Arrays.asList("O Código não segue a máscara das opções de Manutenção de Ativos!"), TelasTeste.MENSAGENS);
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                OpcoesManutencEquip o = s.get(OpcoesManutencEquip.class, (Long) opcoes[0]);
                // Options created by the test are deleted; existing ones get their old mask back,
                // which may be null.
                if ((Boolean) opcoes[1]) {
                    s.delete(o);
                } else {
                    o.setMascaraCodigoAtivo((String) opcoes[2]);
                }
                return null;
            });
            StaticObjects.clear();
        }
    }
}
