package mentor.gui.frame.locacao.leituraprodutosativos;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemAtivoCentroEstoque;
import com.touchcomp.basementor.model.vo.LeituraProdutosAtivosItemEntrada;
import com.touchcomp.basementor.model.vo.LeituraProdutosAtivosItemSaida;
import com.touchcomp.basementor.model.vo.OpcoesLocacao;

import java.util.Arrays;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The reading of the products of an asset on its screen: the quantity read on an output row is
 * the consumption of the input row of its grade, which is suggested (and informed) as the maximum
 * less the asset's stock less the consumption: 10 - 4 - 3 = 3; a suggestion below zero (10 - 9 -
 * 3) is 0.
 */
public class LeituraProdutosAtivosFrameTest {

    @Test
    public void quantidadeLidaSugereAReposicao() throws Exception {
        TelasTeste.entrar();
        OpcoesLocacao opcoes = CoreBdUtil.getInstance().executeWork(s -> {
            if (!s.createQuery("from OpcoesLocacao o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
                return null;
            }
            OpcoesLocacao o = new OpcoesLocacao();
            o.setEmpresa(StaticObjects.getLogedEmpresa());
            s.save(o);
            return o;
        });
        try {
            StaticObjects.clear();
            LeituraProdutosAtivosFrame tela = abrir(LeituraProdutosAtivosFrame.class);
            LeituraProdutosAtivosItemEntrada repor = entrada();
            LeituraProdutosAtivosItemEntrada cheio = entrada();
            MentorTable saidas = campo(tela, "tblLeituraProdutosAtivosSaida");
            naEdt(() -> {
                ((MentorTable) campo(tela, "tblLeituraProdutosAtivosEntrada")).addRows(Arrays.asList(repor, cheio), false);
                saidas.addRows(Arrays.asList(saida(repor, 4.0), saida(cheio, 9.0)), false);
                saidas.getModel().setValueAt(3.0, 0, 6);
                saidas.getModel().setValueAt(3.0, 1, 6);
            });
            List<LeituraProdutosAtivosItemSaida> lidas = saidas.getObjects();
            assertEquals(Arrays.asList(3.0, 3.0, 3.0, 3.0, 3.0, 0.0, 0.0, 0.0),
                    Arrays.asList(repor.getQuantidadeConsumida(), repor.getQuantidadeSugerida(), repor.getQuantidadeInformada(), lidas.get(0).getQuantidadeSugeridaRepor(),
                            cheio.getQuantidadeConsumida(), cheio.getQuantidadeSugerida(), cheio.getQuantidadeInformada(), lidas.get(1).getQuantidadeSugeridaRepor()));
        } finally {
            if (opcoes != null) {
                CoreBdUtil.getInstance().executeWork(s -> {
                    s.delete(s.merge(opcoes));
                    return null;
                });
            }
            StaticObjects.clear();
        }
    }

    private static LeituraProdutosAtivosItemEntrada entrada() {
        LeituraProdutosAtivosItemEntrada e = new LeituraProdutosAtivosItemEntrada();
        e.setGradeCor(new GradeCor());
        e.setQuantidadeMaxima(10.0);
        return e;
    }

    private static LeituraProdutosAtivosItemSaida saida(LeituraProdutosAtivosItemEntrada entrada, Double estoque) {
        ItemAtivoCentroEstoque item = new ItemAtivoCentroEstoque();
        item.setQuantidadeMaxima(10.0);
        LeituraProdutosAtivosItemSaida s = new LeituraProdutosAtivosItemSaida(item);
        s.setGradeCor(entrada.getGradeCor());
        s.setCentroEstoque(new CentroEstoque());
        s.setQuantidadeEstoque(estoque);
        return s;
    }
}
