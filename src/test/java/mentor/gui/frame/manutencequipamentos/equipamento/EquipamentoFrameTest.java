package mentor.gui.frame.manutencequipamentos.equipamento;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.Equipamento;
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
 * once.
 */
public class EquipamentoFrameTest {

    private static Equipamento ativo;
    private static TipoPontoControle tipo;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            if (ativo != null && ativo.getIdentificador() != null) {
                for (Object c : s.createQuery("from Coleta c where c.ativo = :a").setEntity("a", ativo).list()) {
                    s.delete(c);
                }
                s.delete(s.get(Equipamento.class, ativo.getIdentificador()));
            }
            if (tipo != null) {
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
        tipo = (TipoPontoControle) new CoreBaseDAO().saveOrUpdate(t);
        Equipamento e = new Equipamento();
        e.setNome("TRATOR " + System.nanoTime());
        e.setAtivos(new ArrayList<Equipamento>());
        TipoPontoControleAtivo horimetro = new TipoPontoControleAtivo();
        horimetro.setEquipamento(e);
        horimetro.setTipoPontoControle(tipo);
        horimetro.setAtivo((short) 1);
        horimetro.setDataCadastro(new Date());
        e.setTipoPontoControleAtivo(new ArrayList<TipoPontoControleAtivo>(Arrays.asList(horimetro)));

        EquipamentoFrame tela = abrir(EquipamentoFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(e);
            tela.confirmAction();
        });
        ativo = (Equipamento) tela.getCurrentObject();
        // Saved again as the screen shows it.
        naEdt(() -> {
            tela.currentObjectToScreen();
            tela.screenToCurrentObject();
            tela.confirmAction();
        });

        List<Coleta> coletas = CoreBdUtil.getInstance().executeWork(s -> {
            s.clear();
            return s.createQuery("from Coleta c where c.ativo = :a").setEntity("a", ativo).list();
        });
        assertEquals(1, coletas.size());
        assertEquals(tipo, coletas.get(0).getTipoPontoControle());
        assertEquals(Long.valueOf(1), coletas.get(0).getNumeroColeta());
        assertEquals(Integer.valueOf(0), coletas.get(0).getValorColeta());
    }
}
