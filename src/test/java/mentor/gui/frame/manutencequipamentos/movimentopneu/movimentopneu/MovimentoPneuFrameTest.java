package mentor.gui.frame.manutencequipamentos.movimentopneu.movimentopneu;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.MovimentoPneu;
import com.touchcomp.basementor.model.vo.Pneu;
import com.touchcomp.basementor.model.vo.PosicaoTipoVeiculo;
import com.touchcomp.basementor.model.vo.TipoMovimentoPneu;
import com.touchcomp.basementor.model.vo.Veiculo;

import contato.swing.ContatoDoubleTextField;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The tyre movement screen, opened from the menu: "Calcular" shows the distance the tyre has run
 * in all its movements plus this one, and the tread it has worn; a tyre put in a vehicle's position
 * that another tyre holds is refused, and accepted once that tyre has left it.
 */
public class MovimentoPneuFrameTest {

    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(CRIADOS.get(i));
        }
    }

    private static <T> T salvar(T o) throws Exception {
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(o);
        CRIADOS.add(salvo);
        return salvo;
    }

    private static void movimento(Pneu pneu, double rodado) throws Exception {
        MovimentoPneu m = new MovimentoPneu();
        m.setPneu(pneu);
        m.setOdometroRodado(rodado);
        salvar(m);
    }

    /**
     * A tyre of 16 mm of tread that ran 40000 and 2000 km: with 3500 km more and 10 mm left, it
     * has run 45500 km and worn 6 mm.
     */
    @Test
    public void calculaOdometroESulcoRodados() throws Exception {
        Pneu pneu = new Pneu();
        pneu.setSulco(16.0);
        Pneu salvo = salvar(pneu);
        movimento(salvo, 40000.0);
        movimento(salvo, 2000.0);
        MovimentoPneuFrame tela = abrir(MovimentoPneuFrame.class);
        naEdt(() -> {
            ((SearchEntityFrame) campo(tela, "pnlPneu")).setCurrentObject(salvo);
            ((ContatoDoubleTextField) campo(tela, "txtSulco")).setDouble(10.0);
            ((ContatoDoubleTextField) campo(tela, "txtOdometroRodado")).setDouble(3500.0);
            ((AbstractButton) campo(tela, "btnCacularValores")).doClick();
        });
        assertEquals(TelasTeste.MENSAGENS.toString(), 45500.0, ((ContatoDoubleTextField) campo(tela, "txtTotalOdometroRodado")).getDouble(), 0.001);
        assertEquals(6.0, ((ContatoDoubleTextField) campo(tela, "txtTotalSulcoRodado")).getDouble(), 0.001);
        assertEquals(10.0, ((ContatoDoubleTextField) campo(tela, "txtSulcoRestante")).getDouble(), 0.001);
    }

    private static MovimentoPneu movimento(Pneu pneu, TipoMovimentoPneu tipo, Veiculo veiculo, PosicaoTipoVeiculo posicao, int dia, MovimentoPneu anterior) {
        MovimentoPneu m = new MovimentoPneu();
        m.setPneu(pneu);
        m.setTipoMovimentoPneu(tipo);
        m.setVeiculo(veiculo);
        m.setPosicaoTipoVeiculo(posicao);
        m.setDataMovimento(mentorcore.tools.DateUtil.intToDate(2024, 6, dia));
        m.setMovimentoPneuAnterior(anterior);
        return m;
    }

    @Test
    public void colocacaoEmPosicaoOcupadaRecusadaELiberadaQuandoOPneuSai() throws Exception {
        // the seeded placement type, of the fixed code 2 the screen compares
        TipoMovimentoPneu colocacao = CoreBdUtil.getInstance().executeWork(s -> s.get(TipoMovimentoPneu.class, 2L));
        Veiculo veiculo = salvar(new Veiculo());
        PosicaoTipoVeiculo posicao = salvar(new PosicaoTipoVeiculo());
        Pneu ocupante = salvar(new Pneu());
        Pneu novo = salvar(new Pneu());
        salvar(movimento(ocupante, colocacao, veiculo, posicao, 1, null));
        MovimentoPneu anterior = salvar(movimento(novo, colocacao, null, null, 2, null));
        MovimentoPneuFrame tela = abrir(MovimentoPneuFrame.class);
        MovimentoPneu vo = movimento(novo, colocacao, veiculo, posicao, 3, anterior);
        naEdt(() -> {
            tela.setCurrentObject(vo);
            try {
                tela.confirmAction();
                fail("colocação aceita em posição ocupada");
            } catch (ExceptionService ex) {
                assertEquals("Já existe um movimento de Colocação para este Veículo na mesma Posição!", ex.getMessage());
            }
        });
        // so is a tyre with no movement before
        MovimentoPneu semHistorico = movimento(salvar(new Pneu()), colocacao, veiculo, posicao, 3, null);
        naEdt(() -> assertFalse(tela.isValidColocaoVeiculoPosicao(semHistorico)));
        // the tyre that held the position is put elsewhere
        salvar(movimento(ocupante, colocacao, null, null, 2, null));
        naEdt(() -> assertTrue(tela.isValidColocaoVeiculoPosicao(vo)));
    }
}
