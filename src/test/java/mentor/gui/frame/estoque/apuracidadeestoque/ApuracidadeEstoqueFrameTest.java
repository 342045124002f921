/*
 * Drives the stock accuracy screen against records it saves itself: stock centres, products with
 * grades, balances implanted per centre, bar codes and saved counts. Tests set fields and call the
 * screen's action, focus, option and delete handlers on the event thread. They then read the item
 * table's row maps, under the keys "PRODUTO" and "ITENS", or reload from the database. Collector
 * files are written to temporary files and handed to the file chooser by a dialog hook registered
 * before the action that opens it. Saved records go into a shared list deleted in reverse after
 * the class, while the processed count is removed separately through its id in processada.
 */
package mentor.gui.frame.estoque.apuracidadeestoque;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.ApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.CodigoBarras;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.PreAcuracidadeEst;
import com.touchcomp.basementor.model.vo.ProdutoGrade;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The stock accuracy check on its screen, opened from the menu: reloading the products of a stock
 * centre brings the products with a balance above zero in that centre, not those of another; the
 * file of a data collector, read by bar code (of the grade, or of the product for its main grade),
 * gives the counted quantities, a code read twice summed, an unknown code reported.
 */
public class ApuracidadeEstoqueFrameTest {

    /**
     * Records saved through salvar, in creation order; apagar deletes them from last to first, so
     * rows that point at others go before the rows they reference.
     */
    private static final List<Object> criados = new ArrayList<Object>();
    /**
     * Id of the count processed in efetivaAContagemEmImplantacaoERequisicao, or null if that test
     * never saved it. The documents that processing creates are not in criados and are removed
     * through this id.
     */
    private static Long processada;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    /**
     * Each record again from the database, the balance implantations with their items.
     */
    @AfterClass
    public static void apagar() throws Exception {
        if (processada != null) {
            CoreBdUtil.getInstance().executeWork(s -> {
                ApuracidadeEstoque a = s.get(ApuracidadeEstoque.class, processada);
                // The generated documents are captured before their links on the count are
                // cleared, or they could no longer be reached.
                Object[] docs = {a.getRequisicao(), a.getImplantacaoSaldo()};
                a.setRequisicao(null);
                a.setImplantacaoSaldo(null);
                // Flushing writes the cleared links first, so the documents are no longer
                // referenced by the count when they are deleted.
                s.flush();
                for (Object d : docs) {
                    if (d != null) {
                        s.delete(d);
                    }
                }
                s.delete(a);
                return null;
            });
        }
        for (int i = criados.size() - 1; i >= 0; i--) {
            Object vo = criados.get(i);
            // The id is read by reflection so each record is reloaded by its own class, and the
            // fresh instance is deleted rather than the one held in the list.
            Object id = vo.getClass().getMethod("getIdentificador").invoke(vo);
            Service.simpleDelete(new CoreBaseDAO(), Service.simpleFindByPrimaryKey(new CoreBaseDAO(vo.getClass()), id));
        }
        StaticObjects.clear();
    }

    /**
     * Uses saveOrUpdate and keeps the returned instance, whose id apagar later reloads.
     */
    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        criados.add(salvo);
        return salvo;
    }

    /**
     * A centre of the logged company, saved with the fixed type codes the tests use.
     */
    private static CentroEstoque centro(String descricao) throws Exception {
        CentroEstoque c = new CentroEstoque();
        c.setDescricao(descricao);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setTipoEstProprioTerceiros((short) 1);
        c.setTipoCentroEstoque((short) 9);
        return salvar(c);
    }

    /**
     * A product whose balance is implanted in the centre.
     */
    private static Produto comSaldo(String nome, CentroEstoque centro, double quantidade) throws Exception {
        // The colour is saved only when it is set on the grade below.
        Cor cor = new Cor();
        cor.setNome("UNICA");
        Produto p = new Produto();
        // nanoTime keeps the product name unique across runs.
        p.setNome(nome + " " + System.nanoTime());
        p.setLoteUnico((short) 0);
        p.setAtivo((short) 1);
        p = salvar(p);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(p);
        pg.setEmpresa(StaticObjects.getLogedEmpresa());
        GradeCor g = new GradeCor();
        g.setProdutoGrade(salvar(pg));
        g.setCor(salvar(cor));
        g.setAtivo((short) 1);
        g = salvar(g);
        ImplantacaoSaldos implantacao = new ImplantacaoSaldos();
        implantacao.setEmpresa(StaticObjects.getLogedEmpresa());
        // The balance is implanted on a fixed date earlier than the counts dated today.
        implantacao.setDataEntradaSaida(DateUtil.intToDate(2024, 1, 10));
        ItemImplantaSaldo item = new ItemImplantaSaldo();
        item.setImplantacaoSaldos(implantacao);
        item.setProduto(p);
        item.setCentroEstoque(centro);
        // One grade line: its quantity is the balance in the centre, valued at 2.0 per unit.
        GradeItemImpSaldo grade = new GradeItemImpSaldo(g);
        grade.setItemImplantaSaldo(item);
        grade.setQuantidade(quantidade);
        grade.setValorUnitario(2.0);
        // Both the children's back references and the parents' lists are filled, and then only the
        // implantation is saved.
        item.setGradeItem(Arrays.asList(grade));
        implantacao.setItemImplantaSaldo(Arrays.asList(item));
        salvar(implantacao);
        return p;
    }

    /**
     * A product with one active grade and no balance or colour, for counts built directly or typed
     * in.
     */
    private static GradeCor grade(String nome) throws Exception {
        Produto p = new Produto();
        p.setNome(nome + " " + System.nanoTime());
        p.setAtivo((short) 1);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(salvar(p));
        pg.setEmpresa(StaticObjects.getLogedEmpresa());
        GradeCor g = new GradeCor();
        g.setProdutoGrade(salvar(pg));
        g.setAtivo((short) 1);
        return salvar(g);
    }

    /**
     * One counted line: sistema is the quantity the system held, contado the quantity counted, and
     * preco the average price at the start.
     */
    private static ItemApuracidadeEstoque contagem(ApuracidadeEstoque a, GradeCor g, double sistema, double contado, double preco) {
        ItemApuracidadeEstoque i = new ItemApuracidadeEstoque();
        i.setApuracidadeEstoque(a);
        i.setGradeCor(g);
        i.setQuantidadeInicial(sistema);
        i.setQuantidadeFinal(contado);
        i.setPrecoMedioInicial(preco);
        return i;
    }

    /**
     * "Efetivar Acuracidade" on a saved count: the surplus enters by a balance implantation at the
     * item's average price, the shortage leaves by a requisition, both linked to the count.
     */
    @Test
    public void efetivaAContagemEmImplantacaoERequisicao() throws Exception {
        CentroEstoque centro = centro("DEPOSITO EFETIVADO");
        GradeCor sobra = grade("ARRUELA");
        GradeCor falta = grade("REBITE");
        GradeCor certo = grade("PINO");
        ApuracidadeEstoque a = new ApuracidadeEstoque();
        a.setEmpresa(StaticObjects.getLogedEmpresa());
        a.setCentroEstoque(centro);
        a.setDataApuracidadeEstoque(DateUtil.intToDate(2024, 2, 5));
        a.setDataCadastro(new Date());
        a.setTipoEntradaEstoque((short) 0);
        a.setTipoBaixaEstoque((short) 0);
        // ARRUELA counted 13 against 10 gives a surplus of 3 at 2.5. REBITE counted 1 against 4
        // gives a shortage of 3 at 7.0. PINO counted 5 of 5 gives no movement.
        a.setItensApuracidadeEstoque(Arrays.asList(contagem(a, sobra, 10.0, 13.0, 2.5), contagem(a, falta, 4.0, 1.0, 7.0),
                contagem(a, certo, 5.0, 5.0, 1.0)));
        a = (ApuracidadeEstoque) new CoreBaseDAO().saveOrUpdate(a);
        // Stored at once, so apagar removes the count and its documents even if a later assertion
        // fails.
        processada = a.getIdentificador();
        // a is reassigned above, so the lambda below needs this effectively final copy.
        ApuracidadeEstoque salva = a;

        // The company's accountant and financial company, which the option hands on.
        CoreBdUtil.getInstance().executeWork(s -> {
            EmpresaContabilidade contador = TelasTeste.contador(s);
            // When contador returns a record, that record, its person and the person's complement
            // are queued for deletion, children first in reverse order.
            if (contador != null) {
                criados.addAll(Arrays.asList(contador.getPessoa().getComplemento(), contador.getPessoa(), contador));
            }
            // A financial company is created only when the logged company has none, so an existing
            // one is never queued for deletion.
            if (s.createQuery("from EmpresaFinanceiro o where o.empresa = :e").setEntity("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
                EmpresaFinanceiro f = new EmpresaFinanceiro();
                f.setEmpresa(StaticObjects.getLogedEmpresa());
                s.save(f);
                criados.add(f);
            }
            return null;
        });
        ApuracidadeEstoqueFrame tela = abrir(ApuracidadeEstoqueFrame.class);
        // Cleared so that any messages shown while processing appear in the text of the first
        // assertion.
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            tela.setCurrentObject(salva);
            tela.callCurrentObjectToScreen();
            tela.processOption(OptionMenu.newInstance().setIdOption(1));
        });

        // Read inside one session so the implantation's and requisition's collections can be
        // walked; the values come back in an array to be asserted outside.
        Object[] lido = CoreBdUtil.getInstance().executeWork(s -> {
            ApuracidadeEstoque x = s.get(ApuracidadeEstoque.class, processada);
            GradeItemImpSaldo entrada = x.getImplantacaoSaldo().getItemImplantaSaldo().get(0).getGradeItem().get(0);
            ItemRequisicao saida = x.getRequisicao().getItensRequisicao().get(0);
            return new Object[]{x.getImplantacaoSaldo().getItemImplantaSaldo().size(), entrada.getGradeCor().getIdentificador(),
                entrada.getQuantidade(), entrada.getValorUnitario(), x.getRequisicao().getItensRequisicao().size(),
                saida.getGradeItemRequisicao().get(0).getGradeCor().getIdentificador(), saida.getQuantidadeTotal(),
                saida.getCentroEstoque().getIdentificador(), x.getRequisicao().getDataRequisicao()};
        });
        // Only ARRUELA has a surplus, so the implantation has a single item.
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, lido[0]);
        assertEquals(sobra.getIdentificador(), lido[1]);
        // Surplus 13 − 10 = 3, entered at the item's average price of 2.5.
        assertEquals(3.0, (Double) lido[2], 0.000001);
        assertEquals(2.5, (Double) lido[3], 0.000001);
        assertEquals(1, lido[4]);
        assertEquals(falta.getIdentificador(), lido[5]);
        // Shortage 4 − 1 = 3, taken out of the count's own centre.
        assertEquals(3.0, (Double) lido[6], 0.000001);
        assertEquals(centro.getIdentificador(), lido[7]);
        // The requisition carries the count's date.
        assertEquals(0, DateUtil.intToDate(2024, 2, 5).compareTo((Date) lido[8]));
    }

    @Test
    public void recarregaOsProdutosComSaldoNoCentro() throws Exception {
        CentroEstoque deposito = centro("DEPOSITO DA CONTAGEM");
        CentroEstoque loja = centro("LOJA DA CONTAGEM");
        // PARAFUSO has a balance of 10 in the depot, while PORCA has 4 only in the store, so a
        // reload for the depot must not list it.
        Produto contado = comSaldo("PARAFUSO", deposito, 10.0);
        Produto deOutroCentro = comSaldo("PORCA", loja, 4.0);

        ApuracidadeEstoqueFrame tela = abrir(ApuracidadeEstoqueFrame.class);
        SearchEntityFrame centro = campo(tela, "entityCentroEstoque");
        ContatoDateTextField data = campo(tela, "txtDataApuracidade");
        ContatoButton recarregar = campo(tela, "btnRecarregarProduto");
        // The centre and date are set before the reload action, which reads them.
        naEdt(() -> {
            centro.setCurrentObject(deposito);
            data.setDate(new Date());
            tela.actionPerformed(new ActionEvent(recarregar, ActionEvent.ACTION_PERFORMED, null));
        });

        List<Produto> produtos = new ArrayList<Produto>();
        // Each table row is a map whose "PRODUTO" key holds the product.
        for (Object o : ((MentorTable) campo(tela, "tblItensApuracidade")).getObjects()) {
            produtos.add((Produto) ((HashMap) o).get("PRODUTO"));
        }
        assertTrue(produtos.contains(contado));
        assertFalse(produtos.contains(deOutroCentro));
    }

    /**
     * The single grade of a product made by comSaldo; uniqueResult throws if the product has more
     * than one.
     */
    private static GradeCor grade(Produto p) throws Exception {
        return CoreBdUtil.getInstance().executeWork(s -> (GradeCor) s.createQuery("from GradeCor g where g.produtoGrade.produto = :p")
                .setParameter("p", p).uniqueResult());
    }

    @Test
    public void quantidadesContadasDoArquivoDoColetor() throws Exception {
        String sufixo = String.valueOf(System.nanoTime() % 1000000000L);
        CentroEstoque deposito = centro("DEPOSITO DO COLETOR");
        Produto porGrade = comSaldo("ARRUELA", deposito, 10.0);
        Produto porProduto = comSaldo("REBITE", deposito, 6.0);
        GradeCor g = grade(porGrade);
        // ARRUELA is read by its grade's bar code "G"+suffix, REBITE by a product bar code
        // "P"+suffix.
        g.setCodigoBarras("G" + sufixo);
        new CoreBaseDAO().saveOrUpdate(g);
        CodigoBarras cb = new CodigoBarras();
        cb.setProduto(porProduto);
        cb.setCodigoBarras("P" + sufixo);
        salvar(cb);
        File coletor = File.createTempFile("coletor", ".txt");
        coletor.deleteOnExit();
        // Lines read as code;quantity. G appears twice (2 and 3) and sums to 5, P with no quantity
        // counts 1, and the X code matches nothing.
        Files.write(coletor.toPath(), ("G" + sufixo + ";2\nP" + sufixo + "\nG" + sufixo + ";3\nX" + sufixo + ";1\n").getBytes(StandardCharsets.UTF_8));
        // Registered before the import action opens its dialog; the hook selects the temporary
        // file and approves it.
        TelasTeste.aoAbrir(JDialog.class, w -> {
            JFileChooser chooser = TelasTeste.procurar(w, JFileChooser.class);
            if (chooser != null) {
                chooser.setSelectedFile(coletor);
                chooser.approveSelection();
            }
        });

        ApuracidadeEstoqueFrame tela = abrir(ApuracidadeEstoqueFrame.class);
        SearchEntityFrame centro = campo(tela, "entityCentroEstoque");
        ContatoDateTextField data = campo(tela, "txtDataApuracidade");
        ContatoButton recarregar = campo(tela, "btnRecarregarProduto");
        ContatoButton importar = campo(tela, "btnImportarDadosColetor");
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            centro.setCurrentObject(deposito);
            data.setDate(new Date());
            tela.actionPerformed(new ActionEvent(recarregar, ActionEvent.ACTION_PERFORMED, null));
            // The reload runs first, so the centre's products are in the table when the file is
            // read.
            tela.actionPerformed(new ActionEvent(importar, ActionEvent.ACTION_PERFORMED, null));
        });

        List<String> contados = new ArrayList<String>();
        for (Object o : ((MentorTable) campo(tela, "tblItensApuracidade")).getObjects()) {
            for (ItemApuracidadeEstoque i : (List<ItemApuracidadeEstoque>) ((HashMap) o).get("ITENS")) {
                // The name is cut at its first space, dropping the nanoTime suffix, so a line
                // reads for example "ARRUELA 5.0".
                contados.add(i.getGradeCor().getProdutoGrade().getProduto().getNome().replaceAll(" .*", "") + " " + i.getQuantidadeFinal());
            }
        }
        // Sorted so the comparison does not depend on the table's row order.
        contados.sort(null);
        assertEquals("[ARRUELA 5.0, REBITE 1.0]", contados.toString());
        // The unknown code is reported with this exact text, trailing newline included.
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Produto/grade com o código de barras não encontrado: X" + sufixo + "\n"));
    }

    /**
     * The collector's file read by product barcode (its first line a header): each line is one
     * unit of the product the barcode names, so 3 lines of a product with 4 in the centre count 3,
     * an accuracy of 3 / 4 = 75.00.
     */
    @Test
    public void arquivoPorCodigoDeBarrasDoProduto() throws Exception {
        contarComLoteUnico(false);
    }

    /**
     * A barcode that no product has is looked up as its grade's own barcode: the same count of
     * 3 of 4.
     */
    @Test
    public void arquivoPorCodigoDeBarrasDaGrade() throws Exception {
        contarComLoteUnico(true);
    }

    private static void contarComLoteUnico(boolean daGrade) throws Exception {
        CentroEstoque deposito = centro("DEPOSITO DO ARQUIVO");
        Produto bucha = comSaldo("BUCHA", deposito, 4.0);
        // The product becomes single-lot only after its balance was implanted.
        bucha.setLoteUnico((short) 1);
        new CoreBaseDAO().saveOrUpdate(bucha);
        // The stock of a product of a single lot is in that lot.
        LoteFabricacao unico = new LoteFabricacao();
        unico.setLoteFabricacao("UNICO");
        unico.setProduto(bucha);
        unico.setUnico((short) 1);
        LoteFabricacao lote = salvar(unico);
        // The implanted balance is moved into the lot. The finally block clears it again because
        // the lot, saved later in criados, is deleted before the implantation that would still
        // reference it.
        emLote(bucha, lote);
        try {
            contarArquivoPorCodigoDeBarras(bucha, deposito, daGrade);
        } finally {
            emLote(bucha, null);
        }
    }

    /**
     * Sets, or clears with null, the lot on the product's only implanted grade line, and flushes
     * within the same work.
     */
    private static void emLote(Produto p, LoteFabricacao lote) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            GradeItemImpSaldo g = (GradeItemImpSaldo) s.createQuery("from GradeItemImpSaldo g where g.gradeCor.produtoGrade.produto = :p")
                    .setParameter("p", p).uniqueResult();
            g.setLoteFabricacao(lote);
            s.flush();
            return null;
        });
    }

    private static void contarArquivoPorCodigoDeBarras(Produto bucha, CentroEstoque deposito, boolean daGrade) throws Exception {
        // A bar code unique to this run.
        String codigo = "B" + System.nanoTime() % 1000000000L;
        // The grade's own bar code is set in a session, while a product bar code becomes a
        // CodigoBarras record queued for deletion.
        if (daGrade) {
            CoreBdUtil.getInstance().executeWork(s -> {
                ((GradeCor) s.createQuery("from GradeCor g where g.produtoGrade.produto = :p").setParameter("p", bucha).uniqueResult()).setCodigoBarras(codigo);
                return null;
            });
        } else {
            CodigoBarras cb = new CodigoBarras();
            cb.setProduto(bucha);
            cb.setCodigoBarras(codigo);
            salvar(cb);
        }
        File coletor = File.createTempFile("coletor", ".txt");
        coletor.deleteOnExit();
        // A header line "CODIGO", then the same code three times: 3 units.
        Files.write(coletor.toPath(), ("CODIGO\n" + codigo + "\n" + codigo + "\n" + codigo + "\n").getBytes(StandardCharsets.UTF_8));
        TelasTeste.aoAbrir(JDialog.class, w -> {
            JFileChooser chooser = TelasTeste.procurar(w, JFileChooser.class);
            if (chooser != null) {
                chooser.setSelectedFile(coletor);
                chooser.approveSelection();
            }
        });

        ApuracidadeEstoqueFrame tela = abrir(ApuracidadeEstoqueFrame.class);
        MentorTable produtos = campo(tela, "tblItensApuracidade");
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            ((SearchEntityFrame) campo(tela, "entityCentroEstoque")).setCurrentObject(deposito);
            ((ContatoDateTextField) campo(tela, "txtDataApuracidade")).setDate(new Date());
            ((javax.swing.AbstractButton) campo(tela, "rdbProduto")).setSelected(true);
            ((javax.swing.AbstractButton) campo(tela, "rdbCodBarrasProduto")).setSelected(true);
            tela.actionPerformed(new ActionEvent(campo(tela, "btnPesquisarArquivo"), ActionEvent.ACTION_PERFORMED, null));
        });
        // The table is polled until it has rows instead of being read right after the action.
        TelasTeste.esperar(() -> !produtos.getObjects().isEmpty());
        ItemApuracidadeEstoque contado = null;
        for (Object o : produtos.getObjects()) {
            for (ItemApuracidadeEstoque i : (List<ItemApuracidadeEstoque>) ((HashMap) o).get("ITENS")) {
                // Of all counted lines, the one for BUCHA is kept.
                if (i.getGradeCor().getProdutoGrade().getProduto().equals(bucha)) {
                    contado = i;
                }
            }
        }
        assertNotNull(TelasTeste.MENSAGENS.toString(), contado);
        assertEquals(3.0, contado.getQuantidadeFinal(), 0.0001);
        // 3 counted of 4 in the centre: 3 / 4 × 100 = 75.
        assertEquals(75.0, contado.getApuracidadeItem(), 0.0001);
    }

    /**
     * A product typed by its id with no balance in the centre is listed with no lot to count, and
     * reading it shows no error.
     */
    @Test
    public void produtoSemSaldoDigitadoEntraSemItens() throws Exception {
        CentroEstoque deposito = centro("DEPOSITO SEM SALDO");
        // A product with a grade but no implantation, so it has no balance anywhere.
        Produto semSaldo = grade("CHAVE").getProdutoGrade().getProduto();
        ApuracidadeEstoqueFrame tela = abrir(ApuracidadeEstoqueFrame.class);
        contato.swing.ContatoLongTextField id = campo(tela, "txtIdProduto");
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            ((SearchEntityFrame) campo(tela, "entityCentroEstoque")).setCurrentObject(deposito);
            ((ContatoDateTextField) campo(tela, "txtDataApuracidade")).setDate(new Date());
            id.setLong(semSaldo.getIdentificador());
            // Losing focus on the id field is what loads the typed product into the table.
            tela.focusLost(new FocusEvent(id, FocusEvent.FOCUS_LOST));
        });
        List linhas = ((MentorTable) campo(tela, "tblItensApuracidade")).getObjects();
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, linhas.size());
        assertEquals(semSaldo, ((HashMap) linhas.get(0)).get("PRODUTO"));
        // The row is there, with an empty list of lines to count.
        assertTrue(((List) ((HashMap) linhas.get(0)).get("ITENS")).isEmpty());
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.isEmpty());
    }
    /**
     * Deleting a count from its screen removes it and keeps the pre-counts that pointed at it,
     * now unlinked.
     */
    @Test
    public void excluiAContagemEMantemAsPreContagens() throws Exception {
        CentroEstoque centro = centro("DEPOSITO EXCLUIDO");
        ApuracidadeEstoque a = new ApuracidadeEstoque();
        a.setEmpresa(StaticObjects.getLogedEmpresa());
        a.setCentroEstoque(centro);
        a.setDataApuracidadeEstoque(DateUtil.intToDate(2024, 3, 7));
        a.setDataCadastro(new Date());
        a.setTipoEntradaEstoque((short) 0);
        a.setTipoBaixaEstoque((short) 0);
        a.setItensApuracidadeEstoque(Arrays.asList(contagem(a, grade("TRAVA"), 2.0, 3.0, 1.0)));
        ApuracidadeEstoque salva = (ApuracidadeEstoque) new CoreBaseDAO().saveOrUpdate(a);
        PreAcuracidadeEst pre = new PreAcuracidadeEst();
        pre.setEmpresa(StaticObjects.getLogedEmpresa());
        pre.setCentroEstoque(centro);
        // The pre-count links to the count and is queued in criados; the count itself is not,
        // since the screen deletes it.
        pre.setApuracidadeEstoque(salva);
        pre = salvar(pre);
        Long idPre = pre.getIdentificador();

        ApuracidadeEstoqueFrame tela = abrir(ApuracidadeEstoqueFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(salva);
            tela.callCurrentObjectToScreen();
            // Deletes the count just loaded onto the screen.
            tela.deleteAction();
        });

        Object[] lido = CoreBdUtil.getInstance().executeWork(s -> {
            PreAcuracidadeEst p = s.get(PreAcuracidadeEst.class, idPre);
            // Read in a fresh session; the link is read only when the pre-count still exists.
            return new Object[]{s.get(ApuracidadeEstoque.class, salva.getIdentificador()), p, p == null ? null : p.getApuracidadeEstoque()};
        });
        assertNull(lido[0]);
        assertNotNull(lido[1]);
        // The pre-count survives, but no longer points at any count.
        assertNull(lido[2]);
    }
}
