/*
 * Two checks of purchase-order release. Both tests save their fixtures in one executeWork unit in
 * list order, so referenced rows come first, and in finally merge and delete them in reverse. The
 * first calls the order service directly with a request context that carries the company, release
 * type 2 and the user. It makes three orders, and only one of them belongs to a classification of
 * this user with a total inside that user's limits. The second switches the cached purchase
 * options to release type 1, drives the release screen on the Swing event thread and puts the type
 * back afterwards.
 */
package mentor.gui.frame.suprimentos.liberacaoordemcompra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.ClassificacaoOrdemCompra;
import com.touchcomp.basementor.model.vo.ConfiguracaoLiberacaoOrdemCompra;
import com.touchcomp.basementor.model.vo.ItemConfLibOrdemCompraClassificacao;
import com.touchcomp.basementor.model.vo.ItemConfLibOrdemCompraUsuario;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ItemOrdemCompraLivroFiscal;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.StatusOrdemCompra;
import com.touchcomp.basementor.model.vo.Usuario;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.ordemcompra.OrdemCompraService;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.junit.Test;

/**
 * The release search by classification, as the release screen asks it when the purchase options
 * release by classification: the blocked orders of the classifications of the user's release
 * configuration whose total lies within that classification's limits.
 */
public class LiberacaoOrdemCompraFrameTest {

    /**
     * Builds an unsaved order of the logged company with one item and an empty fiscal-book line.
     * Only the order goes into criados; the item and its line are reached through it.
     */
    private static OrdemCompra ordem(List<Object> criados, ClassificacaoOrdemCompra classificacao, StatusOrdemCompra status, double total) {
        OrdemCompra o = new OrdemCompra();
        o.setEmpresa(StaticObjects.getLogedEmpresa());
        o.setClassificacaoOC(classificacao);
        o.setStatusOrdemCompra(status);
        o.setValorTotal(total);
        ItemOrdemCompra i = new ItemOrdemCompra();
        i.setOrdemCompra(o);
        i.setItemOrdemCompraLF(new ItemOrdemCompraLivroFiscal());
        o.setItemOrdemCompra(new ArrayList<>(Arrays.asList(i)));
        criados.add(o);
        return o;
    }

    @Test
    public void ordensDaClassificacaoDentroDosLimitesDoUsuario() throws Exception {
        // Logs in so StaticObjects can supply the company and user used below.
        TelasTeste.entrar();
        List<Object> criados = new ArrayList<>();
        StatusOrdemCompra bloqueada = new StatusOrdemCompra();
        bloqueada.setStatus((short) 0);
        ClassificacaoOrdemCompra material = new ClassificacaoOrdemCompra();
        ClassificacaoOrdemCompra servico = new ClassificacaoOrdemCompra();
        // This user's only limit: material orders from 100 to 500; servico has none for this user.
        ItemConfLibOrdemCompraClassificacao limite = new ItemConfLibOrdemCompraClassificacao();
        limite.setClassificacaoOC(material);
        limite.setValorMinimo(100.0);
        limite.setValorMaximo(500.0);
        ItemConfLibOrdemCompraUsuario doUsuario = new ItemConfLibOrdemCompraUsuario();
        doUsuario.setUsuario(StaticObjects.getUsuario());
        doUsuario.setItemClassificacao(new ArrayList<>(Arrays.asList(limite)));
        // Another user of the configuration releases material up to 1000: his limits are not this user's.
        Usuario outro = new Usuario();
        ItemConfLibOrdemCompraClassificacao limiteDoOutro = new ItemConfLibOrdemCompraClassificacao();
        limiteDoOutro.setClassificacaoOC(material);
        limiteDoOutro.setValorMinimo(100.0);
        limiteDoOutro.setValorMaximo(1000.0);
        ItemConfLibOrdemCompraUsuario doOutro = new ItemConfLibOrdemCompraUsuario();
        doOutro.setUsuario(outro);
        doOutro.setItemClassificacao(new ArrayList<>(Arrays.asList(limiteDoOutro)));
        ConfiguracaoLiberacaoOrdemCompra config = new ConfiguracaoLiberacaoOrdemCompra();
        config.setItemConfUsuario(new ArrayList<>(Arrays.asList(doUsuario, doOutro)));
        // Saving order: status and classifications before the limits that refer to them, the other
        // user before his item, the configuration last; ordem appends the orders after these.
        criados.addAll(Arrays.asList(bloqueada, material, servico, limite, doUsuario, outro, limiteDoOutro, doOutro, config));
        // 300 lies within 100..500 for material, so this order is the one expected.
        OrdemCompra dentro = ordem(criados, material, bloqueada, 300.0);
        // 800 is above this user's 500, though within the other user's 1000, so it must be left
        // out.
        ordem(criados, material, bloqueada, 800.0);
        // Within 100..500, but servico has no limit for this user, so it is left out too.
        ordem(criados, servico, bloqueada, 300.0);
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : criados) {
                s.save(o);
            }
            return null;
        });
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            // Value 2 selects the search by classification.
            r.setAttribute("tipoLiberacao", (short) 2);
            r.setAttribute("usuario", StaticObjects.getUsuario());
            List<OrdemCompra> ordens = (List<OrdemCompra>) ServiceFactory.getOrdemCompraService().execute(r, OrdemCompraService.FIND_ORDEM_COMPRAS_BLOQUEADAS);
            List<Long> ids = new ArrayList<>();
            for (OrdemCompra o : ordens) {
                ids.add(o.getIdentificador());
            }
            // Exactly one id is expected, so any other order in the list fails the test.
            assertEquals(Arrays.asList(dentro.getIdentificador()), ids);
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                for (int i = criados.size() - 1; i >= 0; i--) {
                    // merge attaches each detached object to this session before delete; going
                    // backwards removes the orders before their status and classifications.
                    s.delete(s.merge(criados.get(i)));
                }
                return null;
            });
        }
    }

    /**
     * With the purchase options releasing by species, an order checked on the release screen is
     * refused with the reason, since no user holds limits per species: it stays unchecked and the
     * total checked stays 0.
     */
    @Test
    public void liberacaoPorEspecieRecusada() throws Exception {
        TelasTeste.entrar();
        List<Object> criados = new ArrayList<>();
        StatusOrdemCompra bloqueada = new StatusOrdemCompra();
        bloqueada.setStatus((short) 0);
        criados.add(bloqueada);
        // Drops the cached static objects so the purchase options are read again from the
        // database, including a row this test may create.
        StaticObjects.clear();
        // Creates options only when the company has none; index 0 makes them saved first and
        // deleted last.
        if (CoreBdUtil.getInstance().getSession().createQuery("from OpcoesCompraSuprimentos o where o.empresa = :e")
                .setParameter("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
            com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos opcoes = new com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            criados.add(0, opcoes);
        }
        // An order with no classification and a total of 300.
        OrdemCompra ordem = ordem(criados, null, bloqueada, 300.0);
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : criados) {
                s.save(o);
            }
            return null;
        });
        // Cached value kept so finally can restore it.
        Short tipoAntes = StaticObjects.getOpcoesCompraSuprimentos().getTipoLiberacaoOC();
        // Value 1 is release by species, the mode whose refusal is tested.
        StaticObjects.getOpcoesCompraSuprimentos().setTipoLiberacaoOC((short) 1);
        try {
            LiberacaoOrdemCompraFrame tela = TelasTeste.abrir(LiberacaoOrdemCompraFrame.class);
            ContatoTable ordens = TelasTeste.campo(tela, "tblOrdensCompra");
            TelasTeste.naEdt(() -> {
                // Novo and Pesquisar run in one event-thread task so the search runs in the
                // new-record state.
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((ContatoButton) TelasTeste.campo(tela, "btnPesquisar")).doClick();
            });
            int linha = -1;
            // Looks for the order's id in column 0; linha stays -1 if the search did not return
            // it.
            for (int i = 0; i < ordens.getObjects().size(); i++) {
                if (ordem.getIdentificador().equals(ordens.getModel().getValueAt(i, 0))) {
                    linha = i;
                }
            }
            assertTrue(TelasTeste.MENSAGENS.toString(), linha >= 0);
            // Cleared so the message checked next can only come from checking the row.
            TelasTeste.MENSAGENS.clear();
            final int l = linha;
            // Column 5 holds the check box; the screen must refuse the check, uncheck the row
            // again and keep the total at 0.
            TelasTeste.naEdt(() -> ordens.getModel().setValueAt(true, l, 5));
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.toString().contains("a Ordem de Compra " + ordem.getIdentificador() + " não pode ser liberada por espécie"));
            assertEquals(false, ordens.getModel().getValueAt(l, 5));
            assertEquals(0.0, ((ContatoDoubleTextField) TelasTeste.campo(tela, "txtValorTotalOrdensSelecionadas")).getDouble(), 0.001);
            // Cancel ends the new-record state the screen was left in.
            TelasTeste.naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
        } finally {
            // Restores the type and clears the cache so later reads see the database again.
            StaticObjects.getOpcoesCompraSuprimentos().setTipoLiberacaoOC(tipoAntes);
            StaticObjects.clear();
            CoreBdUtil.getInstance().executeWork(s -> {
                for (int i = criados.size() - 1; i >= 0; i--) {
                    s.delete(s.merge(criados.get(i)));
                }
                return null;
            });
        }
    }
}
