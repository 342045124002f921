/*
 * Tests the machine-product transfer screen against data it seeds itself. entrar logs in and, in
 * one unit of work, saves an origin stock centre, a machine centre, a route and a reading taken an
 * hour earlier with two output items. Every entity saved through criar is recorded in CRIADOS, and
 * apagar deletes them in reverse after all tests. The first test drives the screen's New, filters
 * and reading search on the event thread, then inspects the items the analysis builds. The second
 * saves a transfer directly, runs options 1 to 4 on it and checks the stock transfers those
 * options leave behind. Both tests wait for a new "Itens processados." message and then for the
 * screen's tasks before reading any result.
 */
package mentor.gui.frame.locacao.transfprodmaquinasexpressas;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemAtivoCentroEstoque;
import com.touchcomp.basementor.model.vo.LeituraProdAtivos;
import com.touchcomp.basementor.model.vo.LeituraProdAtivosITSaida;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.RotaLeituraAtivos;
import com.touchcomp.basementor.model.vo.TransfProdAtivos;
import com.touchcomp.basementor.model.vo.TransfProdAtivosLei;
import com.touchcomp.basementor.model.vo.TransfProdAtivosLeiItem;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.model.OptionMenu;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The analysis of the readings on the transfer screen opened from the menu: a reading in no
 * transfer gives its machine's products to refill up to their capacity, one already full none.
 */
public class TransfProdAtivosFrameTest {

    /**
     * Every entity saved through criar, in saving order. apagar walks the list backwards, so rows
     * saved later are deleted before the earlier rows they point at (a product grade before its
     * product, a reading item before its capacity record). The list is shared by both tests, so
     * the item saved by the second test is cleaned up here too.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * Stock centre used as the transfer origin by both tests. The second test's count of leftover
     * stock transfers is keyed on it.
     */
    private static CentroEstoque origem;
    /**
     * Route set on the screen in the first test and on the saved transfer in the second.
     */
    private static RotaLeituraAtivos rota;
    /**
     * Reading item with 3 sold and 2 in stock, in a machine that holds 10, so refilling is
     * expected.
     */
    private static LeituraProdAtivosITSaida falta;
    /**
     * Reading item already at its machine's capacity of 6, so no refill is expected.
     */
    private static LeituraProdAtivosITSaida cheio;

    @BeforeClass
    public static void entrar() throws Exception {
        // The company read next is the logged one, so login has to come before any data is built.
        TelasTeste.entrar();
        CoreBdUtil.getInstance().executeWork(s -> {
            // The logged company is loaded again in this work's session, and that instance is set
            // on every row built here.
            Empresa empresa = s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
            origem = centro(s, empresa, "Depósito da rota");
            CentroEstoque maquina = centro(s, empresa, "Máquina da recepção");
            rota = criar(s, new RotaLeituraAtivos());
            LeituraProdAtivos l = new LeituraProdAtivos();
            l.setEmpresa(empresa);
            l.setDataCadastro(new Date());
            // Set to one hour (3,600,000 ms) before now, so the reading already lies behind the
            // processing date of now that the first test types.
            l.setDataHoraLeitura(new Date(System.currentTimeMillis() - 3600000L));
            criar(s, l);
            // Sold 3, stock 2, capacity 10. The test expects 10 - 2 = 8 to refill, so the sold 3
            // plays no part in that number.
            falta = item(s, l, maquina, grade(s, empresa, "Água"), 3.0, 2.0, 10.0);
            // Stock 6 at capacity 6 leaves nothing to refill. The test checks this item as
            // operation type 3.
            cheio = item(s, l, maquina, grade(s, empresa, "Suco"), 0.0, 6.0, 6.0);
            // The items were already saved with the reading set on them. Here they are also put on
            // the reading's own list, inside the same work.
            l.setItensLeitura(new ArrayList<>(Arrays.asList(falta, cheio)));
            return null;
        });
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // Reversed in place, so the deletes run from the last saved row back to the first.
            Collections.reverse(CRIADOS);
            for (Object o : CRIADOS) {
                // A bulk HQL delete by simple class name and identifier, with the identifier read
                // through the persistence unit util. It relies on each entity name matching its
                // simple class name. Bulk deletes do not cascade, which is why the reversed order
                // matters.
                s.createQuery("delete from " + o.getClass().getSimpleName() + " o where o.identificador = :id")
                        .setParameter("id", s.getSessionFactory().getPersistenceUnitUtil().getIdentifier(o)).executeUpdate();
            }
            return null;
        });
    }

    @Test
    public void analisaAsLeiturasSemTransferencia() throws Exception {
        // Opened as from the menu. The field lookups below search this screen instance.
        TransfProdAtivosFrame tela = abrir(TransfProdAtivosFrame.class);
        assertNotNull(tela);
        // Table of reading groups that the search fills. It is read only after the tasks finish.
        ContatoTable leituras = campo(tela, "tblTransfProdLei");
        // Count of the message before acting, so the wait below sees a new one even when an
        // earlier step left the same text in the list.
        int antes = Collections.frequency(TelasTeste.MENSAGENS, "Itens processados.");
        // Everything a user would do runs on the Swing event thread: New on the main toolbar, a
        // processing date of now, origin and route set in their search panels, then the reading
        // search.
        naEdt(() -> {
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoDateTimeTextField) campo(tela, "txtDataProcessamentoTrans")).setDate(new Date());
            ((SearchEntityFrame) campo(tela, "pnlCentroEstoqueOrigem")).setCurrentObject(origem);
            ((SearchEntityFrame) campo(tela, "pnlRotaAtivos")).setCurrentObject(rota);
            ((ContatoButton) campo(tela, "btnPesquisarLeituras")).doClick();
        });
        // Waits for the message count to pass the earlier count. On timeout, the failure text
        // lists every message seen.
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> Collections.frequency(TelasTeste.MENSAGENS, "Itens processados.") > antes));
        // Then waits for the screen's running tasks, so the table read below holds the finished
        // analysis.
        assertTrue(TelasTeste.esperarTarefas(TransfProdAtivosFrame.class));
        TransfProdAtivosLeiItem repor = null;
        TransfProdAtivosLeiItem naoRepor = null;
        // Each row is a reading group. Its items are matched to the two seeded reading items by
        // identifier, not by instance.
        for (Object o : leituras.getObjects()) {
            for (TransfProdAtivosLeiItem i : ((TransfProdAtivosLei) o).getItens()) {
                if (i.getLeituraProdAtivosITSaida().getIdentificador().equals(falta.getIdentificador())) {
                    repor = i;
                } else if (i.getLeituraProdAtivosITSaida().getIdentificador().equals(cheio.getIdentificador())) {
                    naoRepor = i;
                }
            }
        }
        assertNotNull(repor);
        // Operation type 0 for the item that needs refilling, with 10 - 2 = 8 to put in, in the
        // same colour grade as the reading.
        assertEquals(Short.valueOf((short) 0), repor.getTipoOperacao());
        assertEquals(8.0, repor.getQuantidadeRepoe(), 0.001);
        assertEquals(falta.getGradeCor().getIdentificador(), repor.getGradeCorRepoe().getIdentificador());
        // The full item gets operation type 3.
        assertEquals(Short.valueOf((short) 3), naoRepor.getTipoOperacao());
    }

    /**
     * The screen's options on a saved transfer: the quantity put into the machine goes from the
     * origin to it, the one taken out back to the origin, each as a saved stock transfer; the
     * cancellations, answered yes, delete them.
     */
    @Test
    public void geraECancelaAsTransferenciasDasMaquinas() throws Exception {
        // In one work, builds and saves a transfer from the shared origin on the shared route,
        // with one reading group holding one item. That item is a machine item sold 1, stock 2,
        // capacity 9, with no reading, set to put 7 in and take 2 out of the same grade. Only the
        // transfer's identifier leaves the work.
        Long id = CoreBdUtil.getInstance().executeWork(s -> {
            Empresa empresa = s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
            CentroEstoque maquina = centro(s, empresa, "Máquina do saguão");
            GradeCor grade = grade(s, empresa, "Café");
            TransfProdAtivos t = new TransfProdAtivos();
            t.setEmpresa(empresa);
            t.setOrigem(origem);
            t.setRotaLeituraAtivos(rota);
            t.setDataCadastro(new Date());
            t.setDataTransferencia(new Date());
            TransfProdAtivosLei lei = new TransfProdAtivosLei();
            lei.setTransfProdAtivos(t);
            TransfProdAtivosLeiItem i = new TransfProdAtivosLeiItem();
            i.setTransfProdAtivosLei(lei);
            // A null reading is passed, so this reading item belongs to no LeituraProdAtivos.
            i.setLeituraProdAtivosITSaida(item(s, null, maquina, grade, 1.0, 2.0, 9.0));
            i.setGradeCorRepoe(grade);
            i.setQuantidadeRepoe(7.0);
            i.setGradeCorRetira(grade);
            i.setQuantidadeRetira(2.0);
            lei.setItens(new ArrayList<>(Arrays.asList(i)));
            t.setTransfProdAtivosLei(new ArrayList<>(Arrays.asList(lei)));
            // Only the transfer is saved here, and it is not recorded in CRIADOS. The finally
            // block below deletes it.
            s.save(t);
            return t.getIdentificador();
        });
        // Opened once and reused for all four options.
        TransfProdAtivosFrame tela = abrir(TransfProdAtivosFrame.class);
        try {
            // Options 1 to 4 run in order on the same transfer. The check after option 2 expects
            // both stock transfers to exist, and the check after the loop expects none left. So 1
            // and 2 are expected to create them and 3 and 4 to remove them.
            for (int opcao = 1; opcao <= 4; opcao++) {
                int antes = Collections.frequency(TelasTeste.MENSAGENS, "Itens processados.");
                // Effectively final copy of the loop counter, for use in the lambda.
                int o = opcao;
                naEdt(() -> {
                    // Found again, as a new search of the screen gives it.
                    CoreBdUtil.getInstance().getSession().clear();
                    tela.setCurrentObject(CoreBdUtil.getInstance().getSession().get(TransfProdAtivos.class, id));
                    // Pushes the reloaded transfer into the screen's fields before the option acts
                    // on it.
                    tela.currentObjectToScreen();
                    // The option is run by its numeric id, through an OptionMenu built here.
                    tela.processOption(OptionMenu.newInstance().setIdOption(o));
                });
                assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> Collections.frequency(TelasTeste.MENSAGENS, "Itens processados.") > antes));
                // The message shows before the option's task ends; the next option waits for it.
                assertTrue(TelasTeste.esperarTarefas(TransfProdAtivosFrame.class));
                // Only after option 2 are both stock transfers checked in detail. Options 3 and 4
                // are checked once, after the loop.
                if (opcao == 2) {
                    CoreBdUtil.getInstance().executeWork(s -> {
                        // Read in a fresh work, so the links the options saved come from the
                        // database.
                        TransfProdAtivosLei lei = s.get(TransfProdAtivos.class, id).getTransfProdAtivosLei().get(0);
                        CentroEstoque maquina = lei.getItens().get(0).getLeituraProdAtivosITSaida().getCentroEstoque();
                        TransferenciaCentroEstoque rep = lei.getTransfCentroEstoqueRep();
                        // Refill transfer: from the origin to the item's machine, with the 7 put
                        // in, read from the first grade line of the first item.
                        assertEquals(origem, rep.getOrigem());
                        assertEquals(maquina, rep.getDestino());
                        assertEquals(7.0, rep.getItemTransfCentroEstoque().get(0).getGradeItemTransCentroEst().get(0).getQuantidade(), 0.001);
                        TransferenciaCentroEstoque ret = lei.getTransfCentroEstoqueRet();
                        // Removal transfer: from the machine back to the origin, with the 2 taken
                        // out, read as the item's total quantity.
                        assertEquals(maquina, ret.getOrigem());
                        assertEquals(origem, ret.getDestino());
                        assertEquals(2.0, ret.getItemTransfCentroEstoque().get(0).getQuantidadeTotal(), 0.001);
                        return null;
                    });
                }
            }
            // After all four options, both links on the reading group are empty, and no stock
            // transfer starting or ending at the origin remains.
            CoreBdUtil.getInstance().executeWork(s -> {
                TransfProdAtivos t = s.get(TransfProdAtivos.class, id);
                assertNull(t.getTransfProdAtivosLei().get(0).getTransfCentroEstoqueRep());
                assertNull(t.getTransfProdAtivosLei().get(0).getTransfCentroEstoqueRet());
                assertEquals(0L, s.createQuery("select count(*) from TransferenciaCentroEstoque t where t.origem = :o or t.destino = :o")
                        .setParameter("o", origem).uniqueResult());
                return null;
            });
        } finally {
            // Runs even when an assertion failed. It deletes the transfer and flushes, so that
            // delete is written before the stock transfers it pointed to are removed. It then
            // deletes any stock transfer still touching the origin.
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.get(TransfProdAtivos.class, id));
                s.flush();
                for (Object t : s.createQuery("from TransferenciaCentroEstoque t where t.origem = :o or t.destino = :o").setParameter("o", origem).list()) {
                    s.delete(t);
                }
                return null;
            });
        }
    }

    /**
     * A stock centre of the given company, saved and recorded for cleanup.
     */
    private static CentroEstoque centro(Session s, Empresa empresa, String descricao) {
        CentroEstoque c = new CentroEstoque();
        c.setDescricao(descricao);
        c.setEmpresa(empresa);
        return criar(s, c);
    }

    /**
     * A new active product, its product grade for the company, and an active colour grade on it.
     * They are saved in that order because each refers to the one before.
     */
    private static GradeCor grade(Session s, Empresa empresa, String nome) {
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setAtivo((short) 1);
        criar(s, produto);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        pg.setEmpresa(empresa);
        criar(s, pg);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(pg);
        grade.setAtivo((short) 1);
        return criar(s, grade);
    }

    /**
     * Saves the machine's capacity record for the grade (its maximum quantity), then a reading
     * item in that machine pointing at it, with the sold and in-stock quantities. The reading may
     * be null, as in the second test.
     */
    private static LeituraProdAtivosITSaida item(Session s, LeituraProdAtivos l, CentroEstoque maquina, GradeCor grade, Double vendida, Double estoque, Double capacidade) {
        ItemAtivoCentroEstoque capacidadeMaq = new ItemAtivoCentroEstoque();
        capacidadeMaq.setCentroEstoque(maquina);
        capacidadeMaq.setGradeCor(grade);
        capacidadeMaq.setQuantidadeMaxima(capacidade);
        criar(s, capacidadeMaq);
        LeituraProdAtivosITSaida it = new LeituraProdAtivosITSaida();
        it.setLeituraProdAtivos(l);
        it.setGradeCor(grade);
        it.setCentroEstoque(maquina);
        it.setItemAtivoCentroEstoque(capacidadeMaq);
        it.setQuantidadeVendida(vendida);
        it.setQuantidadeEstoque(estoque);
        return criar(s, it);
    }

    /**
     * Saves in the given session and records the object for apagar. Returning the same object lets
     * callers save and use it in one expression.
     */
    private static <T> T criar(Session s, T o) {
        s.save(o);
        CRIADOS.add(o);
        return o;
    }
}
