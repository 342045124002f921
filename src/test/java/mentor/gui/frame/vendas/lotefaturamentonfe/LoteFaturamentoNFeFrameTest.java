/*
 * Drives the own-invoice batch screen against the database. Each test builds its rows in a
 * CoreBdUtil work, then makes an in-memory or reloaded batch the screen's current object. It fires
 * confirmAction or a menu option inside naEdt and reads the outcome back in a fresh work with a
 * query. Shared settings the tests change, such as the accounting company's lancNotaPropria and
 * the billing options' invoiced situation, are captured first and put back in a finally block.
 * That block also deletes the created rows in an order that lets each delete go through.
 * Single-slot arrays carry values out of lambdas, which can only capture effectively final locals.
 */
package mentor.gui.frame.vendas.lotefaturamentonfe;

import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.InfPagamentoPedido;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.Test;

/**
 * The batch of own invoices, on its screen opened from the menu: saved, it posts its invoices; "Enviar Lote" for a
 * lot whose notes are not NF-e (model 01) sends nothing to SEFAZ and moves the order shipped with each note to the
 * billing options' invoiced situation.
 */
public class LoteFaturamentoNFeFrameTest {

    /**
     * A batch already sent saved by the screen, where the accounting company posts its own
     * invoices as they are billed (lancNotaPropria 0): each invoice of the batch is saved with its
     * accounting batch, its accounted item's book value from the item's debit to its credit
     * account.
     */
    @Test
    public void loteSalvoContabilizaAsNotas() throws Exception {
        TelasTeste.entrar();
        // Every row this test creates goes here so the finally block can delete it; rows later
        // inserted at the front are deleted before those added earlier.
        List<Object> criados = new ArrayList<>();
        // A one-slot array because the work below must record the company's previous
        // lancNotaPropria from inside a lambda; the finally block restores the value from it.
        Short[] antes = new Short[1];
        // The debit and credit accounts the assertion expects on the single posting; conta gives
        // each code a per-run suffix so repeated runs do not collide.
        PlanoConta clientes = conta("LFNA", criados);
        PlanoConta receita = conta("LFNB", criados);
        ModeloFiscal modelo = new ModeloFiscal();
        modelo.setDescricao("MODELO CONTABILIZADO " + System.nanoTime());
        // The item's fiscal model is saved with opcaoContabilizacao 1, the setting under which
        // this test expects the item to be posted.
        modelo.setOpcaoContabilizacao((short) 1);
        Produto produto = new Produto();
        produto.setNome("PRODUTO DO LOTE");
        ItemNotaLivroFiscal livro = new ItemNotaLivroFiscal();
        // 500.0 is the amount the one posting must carry, the third element compared in the
        // assertion.
        livro.setValorTotal(500.0);
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setModeloFiscal(modelo);
        item.setProduto(produto);
        item.setPlanoContaDeb(clientes);
        item.setPlanoContaCred(receita);
        item.setItemNotaLivroFiscal(livro);
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setNumeroNota(70123);
        nota.setSerie("1");
        nota.setDataEmissaoNota(DateUtil.strToDate("12/11/2031", "dd/MM/yyyy"));
        nota.setItensNotaPropria(new ArrayList<>(Arrays.asList(item)));
        // The item's back-reference to the note is set as well as the note's item list, so both
        // sides agree when the note is saved.
        item.setNotaFiscalPropria(nota);
        // contador may return a newly made accounting company, whose company, person and
        // complement are then queued for deletion. If it returns null, the first accounting
        // company already tied to the logged company is used instead.
        EmpresaContabilidade contabil = CoreBdUtil.getInstance().executeWork(s -> {
            EmpresaContabilidade c = TelasTeste.contador(s);
            if (c != null) {
                criados.addAll(Arrays.asList(c, c.getPessoa(), c.getPessoa().getComplemento()));
            } else {
                c = (EmpresaContabilidade) s.createQuery("from EmpresaContabilidade e where e.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list().get(0);
            }
            // The old value is kept before it is set to 0, and the change is made on the instance
            // this session holds.
            antes[0] = c.getLancNotaPropria();
            c.setLancNotaPropria((short) 0);
            // Saved in dependency order: the model and product the item points at, the book item,
            // then the note that holds the item.
            s.save(modelo);
            s.save(produto);
            s.save(livro);
            s.save(nota);
            return c;
        });
        // Inserted at the front of criados so these are deleted before the two accounts and the
        // accounting company's rows added earlier.
        criados.addAll(0, Arrays.asList(livro, produto, modelo));
        StaticObjects.clear();
        // The batch is never saved here: it exists only in memory, linked both ways to the saved
        // note, until confirmAction on the screen saves it.
        LoteFaturamentoNFe lote = new LoteFaturamentoNFe();
        lote.setDataEmissao(new Date());
        lote.setEnviadoReceita((short) 1);
        lote.setNotasFiscais(new ArrayList<>(Arrays.asList(nota)));
        nota.setLoteFaturamentoNFe(lote);
        try {
            LoteFaturamentoNFeFrame tela = TelasTeste.abrir(LoteFaturamentoNFeFrame.class);
            // The current object is set and confirmed in the same naEdt block, the way every
            // screen action in these tests is driven.
            TelasTeste.naEdt(() -> {
                tela.setCurrentObject(lote);
                tela.confirmAction();
            });
            // Walks note, accounting batch and postings; uniqueResult throws if more than one
            // posting comes back, so the check also pins the count to one.
            Object[] l = (Object[]) CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select l.planoContaDeb, l.planoContaCred, l.valor"
                    + " from NotaFiscalPropria n join n.loteContabil lo join lo.lancamentos l where n.identificador = :id").setLong("id", nota.getIdentificador()).uniqueResult());
            // Expected order follows the select list: debit account, credit account, value.
            assertEquals(Arrays.asList(clientes, receita, 500.0), Arrays.asList(l));
        } finally {
            // The note is reloaded by id because the in-memory one is detached. It is deleted and
            // flushed before the batch it references, so its delete reaches the database first.
            CoreBdUtil.getInstance().executeWork(s -> {
                NotaFiscalPropria n = s.get(NotaFiscalPropria.class, nota.getIdentificador());
                LoteFaturamentoNFe lf = n.getLoteFaturamentoNFe();
                s.delete(n);
                // lf stays null when the screen never saved the batch; then only the note is
                // removed.
                if (lf != null) {
                    s.flush();
                    s.delete(s.get(LoteFaturamentoNFe.class, lf.getIdentificador()));
                }
                s.flush();
                // Reloaded by id and given back the value recorded in antes, whichever accounting
                // company was used.
                EmpresaContabilidade c = s.get(EmpresaContabilidade.class, contabil.getIdentificador());
                c.setLancNotaPropria(antes[0]);
                s.flush();
                // Each leftover object is detached, so it is merged into this session and the
                // merged copy deleted, in the list's order.
                for (Object o : criados) {
                    s.delete(s.merge(o));
                }
                return null;
            });
            StaticObjects.clear();
        }
    }

    /**
     * A batch saved by the screen with a note shipped from an order whose title is not a provision
     * (provisao 0): the order's payment information is removed with its title.
     */
    @Test
    public void loteSalvoTiraOsPagamentosDoPedidoFaturado() throws Exception {
        TelasTeste.entrar();
        // The order carries one payment information with one title of 120.0 and provisao 0; both
        // must be gone once the batch is saved.
        Pedido pedido = new Pedido();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setDataEmissao(new Date());
        InfPagamentoPedido pagamento = new InfPagamentoPedido();
        pagamento.setPedido(pedido);
        Titulo titulo = new Titulo();
        titulo.setEmpresa(StaticObjects.getLogedEmpresa());
        titulo.setValor(120.0);
        titulo.setProvisao((short) 0);
        titulo.setInfPagamentoPedido(pagamento);
        // Both sides of each link are set: the title on the payment's list, the payment on the
        // order's list.
        pagamento.getTitulos().add(titulo);
        pedido.setInfPagamentoPedido(new ArrayList<>(Arrays.asList(pagamento)));
        // The note reaches the order only through this expedition.
        Expedicao expedicao = new Expedicao();
        expedicao.setEmpresa(StaticObjects.getLogedEmpresa());
        expedicao.setPedido(pedido);
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setNumeroNota(70124);
        nota.setSerie("1");
        nota.setExpedicao(expedicao);
        Short[] antes = new Short[1];
        // the company's accounting, which does not book its own notes
        EmpresaContabilidade contabil = CoreBdUtil.getInstance().executeWork(s -> {
            // c, from contador, is kept only to know what to delete at cleanup. The setting is
            // changed on the first accounting company of the logged company, found by query,
            // whatever contador returned.
            EmpresaContabilidade c = TelasTeste.contador(s);
            EmpresaContabilidade existente = (EmpresaContabilidade) s.createQuery("from EmpresaContabilidade e where e.empresa = :e")
                    .setParameter("e", StaticObjects.getLogedEmpresa()).list().get(0);
            // Recorded for the else branch of the cleanup, which puts it back.
            antes[0] = existente.getLancNotaPropria();
            existente.setLancNotaPropria((short) 1);
            // Saved in reference order: order, then the expedition pointing at it, then the note
            // pointing at the expedition.
            s.save(pedido);
            s.save(expedicao);
            s.save(nota);
            return c;
        });
        LoteFaturamentoNFe lote = new LoteFaturamentoNFe();
        lote.setDataEmissao(new Date());
        lote.setEnviadoReceita((short) 1);
        lote.setNotasFiscais(new ArrayList<>(Arrays.asList(nota)));
        nota.setLoteFaturamentoNFe(lote);
        try {
            LoteFaturamentoNFeFrame tela = TelasTeste.abrir(LoteFaturamentoNFeFrame.class);
            // Cleared after the screen opens so the assertion's failure message shows only what
            // confirmAction produced.
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> {
                tela.setCurrentObject(lote);
                tela.confirmAction();
            });
            // Both counts come back as Long, hence 0L: the order's payment informations, then the
            // title by its id.
            assertEquals(TelasTeste.MENSAGENS.toString(), Arrays.asList(0L, 0L), CoreBdUtil.getInstance().executeWork(s -> Arrays.asList(
                    s.createQuery("select count(*) from InfPagamentoPedido i where i.pedido.identificador = :p").setParameter("p", pedido.getIdentificador()).uniqueResult(),
                    s.createQuery("select count(*) from Titulo t where t.identificador = :t").setParameter("t", titulo.getIdentificador()).uniqueResult())));
        } finally {
            // The note is deleted and flushed before its batch. The expedition is deleted before
            // the order it points at.
            CoreBdUtil.getInstance().executeWork(s -> {
                NotaFiscalPropria n = s.get(NotaFiscalPropria.class, nota.getIdentificador());
                LoteFaturamentoNFe lf = n.getLoteFaturamentoNFe();
                s.delete(n);
                s.flush();
                if (lf != null) {
                    s.delete(s.get(LoteFaturamentoNFe.class, lf.getIdentificador()));
                }
                s.delete(s.get(Expedicao.class, expedicao.getIdentificador()));
                s.delete(s.get(Pedido.class, pedido.getIdentificador()));
                // With a new accounting company from contador, its company, person and complement
                // rows are deleted; otherwise the existing company's setting is restored from
                // antes.
                if (contabil != null) {
                    s.delete(s.get(EmpresaContabilidade.class, contabil.getIdentificador()));
                    s.delete(s.get(com.touchcomp.basementor.model.vo.Pessoa.class, contabil.getPessoa().getIdentificador()));
                    s.delete(s.get(com.touchcomp.basementor.model.vo.Complemento.class, contabil.getPessoa().getComplemento().getIdentificador()));
                } else {
                    ((EmpresaContabilidade) s.createQuery("from EmpresaContabilidade e where e.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa())
                            .list().get(0)).setLancNotaPropria(antes[0]);
                }
                return null;
            });
            StaticObjects.clear();
        }
    }

    /**
     * Saves an account in its own work and queues it for cleanup. The code is the prefix plus
     * System.nanoTime() modulo 100000, so "LFNA" gets a suffix from 0 to 99999, e.g. LFNA42017,
     * which differs between runs.
     */
    private static PlanoConta conta(String codigo, List<Object> criados) throws Exception {
        PlanoConta c = new PlanoConta();
        c.setCodigo(codigo + System.nanoTime() % 100000);
        c.setMarca(1);
        CoreBdUtil.getInstance().executeWork(s -> s.save(c));
        criados.add(c);
        return c;
    }

    /**
     * Two situations are made: the order starts in digitado and the options' invoiced situation is
     * pointed at faturado, so a move of the order to faturado can only come from the batch option.
     */
    @Test
    public void loteSemNFeMoveOsPedidosParaASituacaoFaturada() throws Exception {
        TelasTeste.entrar();
        List<Object> criados = new ArrayList<>();
        SituacaoPedidos digitado = new SituacaoPedidos();
        digitado.setDescricao("DIGITADO LOTE");
        SituacaoPedidos faturado = new SituacaoPedidos();
        faturado.setDescricao("FATURADO LOTE");
        Pedido pedido = new Pedido();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setSituacaoPedido(digitado);
        pedido.setDataEmissao(new Date());
        Expedicao expedicao = new Expedicao();
        expedicao.setEmpresa(StaticObjects.getLogedEmpresa());
        expedicao.setPedido(pedido);
        // The batch gets no notes list here; only the note points at it.
        LoteFaturamentoNFe lote = new LoteFaturamentoNFe();
        lote.setDataEmissao(new Date());
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setExpedicao(expedicao);
        nota.setLoteFaturamentoNFe(lote);
        // criados is saved in this order, each row after the rows it references, and deleted in
        // reverse at cleanup.
        criados.add(digitado);
        criados.add(faturado);
        criados.add(pedido);
        criados.add(expedicao);
        criados.add(lote);
        criados.add(nota);
        // The logged company's billing options, if any. When none exist, a new row is built with
        // the fields below and deleted at cleanup; otherwise only its invoiced situation is put
        // back.
        OpcoesFaturamento opcoes = (OpcoesFaturamento) Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFaturamento.class), "empresa", StaticObjects.getLogedEmpresa(), 0);
        boolean semOpcoes = opcoes == null;
        if (semOpcoes) {
            opcoes = new OpcoesFaturamento();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setTipoAmbiente((short) 2);
            opcoes.setTipoTabelaPreco((short) 0);
        }
        // Read before the options are changed so the finally block can restore it.
        SituacaoPedidos anterior = opcoes.getSituacaoPedidosFat();
        // An effectively final copy for the lambdas, since opcoes may be reassigned above.
        OpcoesFaturamento o = opcoes;
        ModeloDocFiscal[] modelo = new ModeloDocFiscal[1];
        CoreBdUtil.getInstance().executeWork(s -> {
            // The note gets the fiscal document model that semeado returns for code "01"; the
            // array carries it out of the lambda.
            modelo[0] = semeado(s, ModeloDocFiscal.class, "codigo", "01");
            nota.setModeloDocFiscal(modelo[0]);
            for (Object c : criados) {
                s.save(c);
            }
            // faturado was saved in the loop just above, before the options are pointed at it and
            // saved or updated.
            o.setSituacaoPedidosFat(faturado);
            s.saveOrUpdate(o);
            return null;
        });
        StaticObjects.clear();
        try {
            LoteFaturamentoNFeFrame tela = TelasTeste.abrir(LoteFaturamentoNFeFrame.class);
            assertNotNull(TelasTeste.MENSAGENS.toString(), tela);
            // The batch is read back by its key so the screen works on the stored instance rather
            // than the one built in memory.
            LoteFaturamentoNFe salvo = (LoteFaturamentoNFe) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOLoteFaturamentoNFe(), lote.getIdentificador());
            TelasTeste.naEdt(() -> {
                tela.setCurrentObject(salvo);
                // Menu option 1 is processed with the reloaded batch as current object; its effect
                // is checked in the database, not on the screen.
                tela.processOption(OptionMenu.newInstance().setIdOption(1));
            });
            // The condition compares the order's stored situation id with faturado's. The
            // assertion after it repeats the check so a failure carries the collected messages.
            TelasTeste.esperar(() -> situacaoDoPedido(pedido).equals(faturado.getIdentificador()));

            assertEquals(TelasTeste.MENSAGENS.toString(), faturado.getIdentificador(), situacaoDoPedido(pedido));
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // o is merged first; a row made by this test is deleted, an existing one gets its
                // earlier invoiced situation back. The flush writes that change before the
                // situations it pointed at are deleted.
                OpcoesFaturamento op = (OpcoesFaturamento) s.merge(o);
                if (semOpcoes) {
                    s.delete(op);
                } else {
                    op.setSituacaoPedidosFat(anterior);
                }
                s.flush();
                // Reverse creation order: note, batch, expedition, order, then the two situations.
                for (int i = criados.size() - 1; i >= 0; i--) {
                    s.delete(s.merge(criados.get(i)));
                }
                return null;
            });
            StaticObjects.clear();
        }
    }

    /**
     * Reads the order's current situation id in a fresh work and returns null if no row matches.
     * Checked exceptions from executeWork are wrapped in IllegalStateException so callers,
     * including the condition given to esperar, need not handle them.
     */
    private static Long situacaoDoPedido(Pedido pedido) {
        try {
            return CoreBdUtil.getInstance().executeWork(s -> (Long) s.createQuery("select p.situacaoPedido.identificador from Pedido p where p.identificador = :id")
                    .setParameter("id", pedido.getIdentificador()).uniqueResult());
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }
}
