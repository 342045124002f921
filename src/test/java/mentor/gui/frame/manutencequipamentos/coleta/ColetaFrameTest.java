package mentor.gui.frame.manutencequipamentos.coleta;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.TipoPontoControle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;
import mentor.utilities.coleta.ColetaUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The readings of an asset's control point saved on their screen, opened from the menu: a new
 * reading follows the last one, numbered after it, with the growth since it added to the
 * accumulated value, and the last one points on to it.
 */
public class ColetaFrameTest {

    private static final List<Object> criados = new ArrayList<Object>();
    private static Equipamento ativo;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        if (ativo != null) {
            CoreBdUtil.getInstance().executeWork(s -> {
                List<Coleta> coletas = s.createQuery("from Coleta c where c.ativo = :a").setEntity("a", ativo).list();
                for (Coleta c : coletas) {
                    c.setColetaAnterior(null);
                    c.setColetaPosterior(null);
                }
                s.flush();
                for (Coleta c : coletas) {
                    s.delete(c);
                }
                return null;
            });
        }
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
    }

    @Test
    public void novaColetaSegueAUltimaEAcumula() throws Exception {
        Equipamento e = new Equipamento();
        e.setNome("TRATOR " + System.nanoTime());
        ativo = (Equipamento) new CoreBaseDAO().saveOrUpdate(e);
        criados.add(ativo);
        TipoPontoControle t = new TipoPontoControle();
        t.setDescricao("HORIMETRO");
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        TipoPontoControle tipo = (TipoPontoControle) new CoreBaseDAO().saveOrUpdate(t);
        criados.add(tipo);
        // The first reading, as the asset's registration makes it.
        Coleta primeira = ColetaUtilities.createColeta(ativo, tipo);
        primeira.setDataHoraColeta(DateUtil.intToDate(2024, 6, 1));
        primeira.setValorColeta(100);
        primeira.setValorAcumulado(0);
        primeira.setNumeroColeta(1L);
        primeira = ColetaUtilities.saveColeta(primeira);

        ColetaFrame tela = abrir(ColetaFrame.class);
        Coleta nova = ColetaUtilities.createColeta(ativo, tipo);
        nova.setDataHoraColeta(DateUtil.intToDate(2024, 6, 8));
        nova.setValorColeta(160);
        naEdt(() -> tela.saveColetas(new ArrayList<>(Arrays.asList(nova))));

        Long idPrimeira = primeira.getIdentificador();
        Object[] lido = CoreBdUtil.getInstance().executeWork(s -> {
            s.clear();
            Coleta ultima = (Coleta) s.createQuery("from Coleta c where c.ativo = :a order by c.dataHoraColeta desc").setEntity("a", ativo).setMaxResults(1).uniqueResult();
            return new Object[]{ultima.getNumeroColeta(), ultima.getColetaAnterior().getIdentificador(), ultima.getValorAcumulado(),
                s.get(Coleta.class, idPrimeira).getColetaPosterior().getIdentificador(), ultima.getIdentificador()};
        });
        assertEquals(Long.valueOf(2), lido[0]);
        assertEquals(idPrimeira, lido[1]);
        assertEquals(Integer.valueOf(60), lido[2]);
        assertEquals(lido[4], lido[3]);
    }
}
