/*
 * Checks the sheets the allocation screen lists for a service taker. In one session work, the test
 * saves a calculation type, an opening, three sheets, a taker and an allocator holding one of the
 * sheets, all through salvar into criados. Through naEdt it presses New, sets the opening and
 * taker and runs the search. It then expects the table to list the two unallocated sheets by
 * employee name, and the finally block deletes everything in reverse save order.
 */
package mentor.gui.frame.rh.tomadorservico;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.AlocadorTomadorServico;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ItemAlocadorTomadorServico;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TomadorServicoRh;

import contato.swing.ContatoButton;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;
import org.junit.Test;

/**
 * The payroll sheets of an opening that the allocation screen offers for a service taker: those
 * of the opening not yet allocated to that taker, by employee name.
 */
public class AlocacaoTomadorServicoFrameTest {

    @Test
    public void folhasDaAberturaAindaNaoAlocadasAoTomador() throws Exception {
        TelasTeste.entrar();
        // The nanoTime suffix makes the type's description and the employee names unique.
        String sufixo = String.valueOf(System.nanoTime());
        List<Object> criados = new ArrayList<>();
        Object[] r = CoreBdUtil.getInstance().executeWork(s -> {
            TipoCalculo tipo = new TipoCalculo();
            tipo.setDescricao("ALOCACAO " + sufixo);
            AberturaPeriodo abertura = new AberturaPeriodo();
            abertura.setEmpresa(StaticObjects.getLogedEmpresa());
            abertura.setTipoCalculo(salvar(s, criados, tipo));
            salvar(s, criados, abertura);
            // BRUNO is created before ANA, so the expected ANA, BRUNO order can only come from
            // sorting by name.
            folha(s, criados, abertura, "BRUNO " + sufixo);
            folha(s, criados, abertura, "ANA " + sufixo);
            // Only CARLA's sheet is put on the taker's allocator, so it must be left out of the
            // search.
            MovimentoFolha alocada = folha(s, criados, abertura, "CARLA " + sufixo);
            TomadorServicoRh tomador = salvar(s, criados, new TomadorServicoRh());
            AlocadorTomadorServico alocador = new AlocadorTomadorServico();
            alocador.setAberturaPeriodo(abertura);
            alocador.setTomador(tomador);
            ItemAlocadorTomadorServico item = new ItemAlocadorTomadorServico();
            item.setAlocadorTomador(salvar(s, criados, alocador));
            item.setMovimentoFolha(alocada);
            salvar(s, criados, item);
            return new Object[]{abertura, tomador};
        });
        try {
            AlocacaoTomadorServicoFrame tela = abrir(AlocacaoTomadorServicoFrame.class);
            ContatoTable itens = campo(tela, "tblItensAlocador");
            naEdt(() -> {
                // New is pressed on the main toolbar by its label before the opening and taker are
                // set and the search is clicked.
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((SearchEntityFrame) campo(tela, "pnlAberturaPeriodo")).setAndShowCurrentObject(r[0]);
                ((SearchEntityFrame) campo(tela, "pnltomadorServico")).setAndShowCurrentObject(r[1]);
                ((ContatoButton) campo(tela, "btnPesquisarColaboradorIndividual")).doClick();
            });
            List<String> nomes = new ArrayList<>();
            for (Object o : itens.getObjects()) {
                nomes.add(((ItemAlocadorTomadorServico) o).getMovimentoFolha().getColaborador().getPessoa().getNome());
            }
            // The screen's messages are the assertion message. ANA and BRUNO are expected in that
            // order, and CARLA is left out as already allocated.
            assertEquals(TelasTeste.MENSAGENS.toString(), Arrays.asList("ANA " + sufixo, "BRUNO " + sufixo), nomes);
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // Reverse save order deletes each record before those it refers to, with merge
                // attaching the detached objects to this session.
                for (int i = criados.size() - 1; i >= 0; i--) {
                    s.delete(s.merge(criados.get(i)));
                }
                return null;
            });
        }
    }

    /**
     * Saves the object, appends it to criados and returns it, so saves can be nested in setter
     * calls.
     */
    private static <T> T salvar(Session s, List<Object> criados, T vo) {
        s.save(vo);
        criados.add(vo);
        return vo;
    }

    /**
     * Saves a complement, the person, the employee of the opening's company and the sheet in that
     * order, each before the record that points at it.
     */
    private static MovimentoFolha folha(Session s, List<Object> criados, AberturaPeriodo abertura, String nome) {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setComplemento(salvar(s, criados, new Complemento()));
        Colaborador c = new Colaborador();
        c.setPessoa(salvar(s, criados, p));
        c.setEmpresa(abertura.getEmpresa());
        MovimentoFolha m = new MovimentoFolha();
        m.setAberturaPeriodo(abertura);
        m.setEmpresa(abertura.getEmpresa());
        m.setColaborador(salvar(s, criados, c));
        return salvar(s, criados, m);
    }
}
