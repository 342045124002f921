package mentor.gui.frame.manutencequipamentos.movimentopneu.movimentopneu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.MovimentoPneu;
import com.touchcomp.basementor.model.vo.Pneu;
import com.touchcomp.basementor.model.vo.PosicaoTipoVeiculo;
import com.touchcomp.basementor.model.vo.TipoMovimentoPneu;
import com.touchcomp.basementor.model.vo.Veiculo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The tyre movement screen's check of a placement (movement type 2): a vehicle's position holding
 * a tyre refuses another one, and is free again once that tyre has moved on.
 */
public class MovimentoPneuFrameTest {

    private static final List<Object> CRIADOS = new ArrayList<>();
    private static boolean colocacaoCriada;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        // The screen knows the placement as the movement type 2.
        colocacaoCriada = CoreBdUtil.getInstance().executeWork(s -> s.get(TipoMovimentoPneu.class, 2L) == null
                && s.createNativeQuery("insert into tipo_movimento_pneu (id_tipo_movimento_pneu, descricao) values (2, 'COLOCACAO')").executeUpdate() == 1);
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            s.flush();
            if (colocacaoCriada) {
                s.createNativeQuery("delete from tipo_movimento_pneu where id_tipo_movimento_pneu = 2").executeUpdate();
            }
            return null;
        });
    }

    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    private static MovimentoPneu movimento(Pneu pneu, TipoMovimentoPneu tipo, Veiculo veiculo, PosicaoTipoVeiculo posicao, long dias) {
        MovimentoPneu m = new MovimentoPneu();
        m.setPneu(pneu);
        m.setTipoMovimentoPneu(tipo);
        m.setVeiculo(veiculo);
        m.setPosicaoTipoVeiculo(posicao);
        m.setDataMovimento(new Date(System.currentTimeMillis() - dias * 86400000L));
        return m;
    }

    @Test
    public void posicaoOcupadaRecusaOutroPneuAteOPrimeiroSair() throws Exception {
        TipoMovimentoPneu colocacao = CoreBdUtil.getInstance().executeWork(s -> (TipoMovimentoPneu) s.get(TipoMovimentoPneu.class, 2L));
        TipoMovimentoPneu retirada = new TipoMovimentoPneu();
        retirada.setDescricao("RETIRADA");
        salvar(retirada);
        Veiculo caminhao = salvar(new Veiculo());
        PosicaoTipoVeiculo dianteira = salvar(new PosicaoTipoVeiculo());
        Pneu primeiro = salvar(new Pneu());
        Pneu segundo = salvar(new Pneu());
        MovimentoPneu colocado = salvar(movimento(primeiro, colocacao, caminhao, dianteira, 3));
        MovimentoPneuFrame tela = new MovimentoPneuFrame();

        MovimentoPneu outro = movimento(segundo, colocacao, caminhao, dianteira, 0);
        outro.setMovimentoPneuAnterior(colocado);
        assertFalse(tela.isValidColocaoVeiculoPosicao(outro));

        salvar(movimento(primeiro, retirada, null, null, 1));
        assertTrue(tela.isValidColocaoVeiculoPosicao(outro));
    }
}
