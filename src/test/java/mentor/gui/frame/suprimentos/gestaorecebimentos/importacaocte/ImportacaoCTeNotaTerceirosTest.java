/*
 * Tests the summarised and the detailed CT-e import wizards, built on the fixtures of
 * NotaFiscalTerceirosFrameTest. Before the class runs, the fiscal model is activated and tied to
 * the logged company, the supplier unit's state, the fixture nature and the product, and a freight
 * nature is created. The shared purchase options are switched to that nature, product and
 * condition, with the old values kept. Each test writes a CT-e XML file with a fresh key, drives a
 * wizard on the event thread, then reads the saved note back by its key. After the class, the
 * options are restored and the model links and stored XML are removed before the base fixture is
 * cleaned. The static fields and CHAVES carry state from cadastrar through the tests to limpar.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalProduto;
import com.touchcomp.basementor.model.vo.NaturezaFrete;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbModFiscal;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementorxml.ConfHibernateXML;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrameTest;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.detalhado.ImportacaoCTeNotaTerceirosFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.resumido.ImportacaoCTeNotaTerceirosResFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.FiscalTeste;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A carrier's CT-e XML imported as a third-party note by the two import wizards opened from the
 * menu: the summarised one for the supplier chosen on its one step, the detailed one for the
 * supplier found by the emitter's CNPJ, its note reviewed and saved on the last step. The
 * purchase options give the nature, product and condition; the fiscal model is the one of that
 * nature and product in the supplier's state.
 */
public class ImportacaoCTeNotaTerceirosTest {

    /**
     * Each key made by chave() is recorded here, so limpar can delete the stored XML of all of
     * them in one statement.
     */
    private static final List<String> CHAVES = new ArrayList<>();
    /**
     * Created in cadastrar, chosen in each wizard, and expected on every saved note.
     */
    private static NaturezaFrete naturezaFrete;
    /**
     * The model's product link, kept so limpar can detach it from the model and delete it.
     */
    private static ModeloFiscalProduto mp;
    /**
     * The four fields below hold the purchase option values found before cadastrar changed them;
     * limpar puts them back.
     */
    private static NaturezaOperacao naturezaAntes;
    private static Produto produtoAntes;
    private static CondicoesPagamento condicaoAntes;
    private static Short conferirAntes;

    @BeforeClass
    public static void cadastrar() throws Exception {
        // The base fixture comes first, since everything below reads its supplier unit, product,
        // nature, model and condition.
        NotaFiscalTerceirosFrameTest.cadastrar();
        FiscalTeste.modelo57();
        CoreBdUtil.getInstance().executeWork(s -> {
            // Loaded into this session, so the edits below are stored with the unit of work
            // without an explicit save.
            ModeloFiscal m = s.get(ModeloFiscal.class, NotaFiscalTerceirosFrameTest.modeloFiscal.getIdentificador());
            m.setAtivo((short) 1);
            // the import reads the ICMS base reductions of the model and of the product
            m.getModeloFiscalIcms().setReducaoBaseCalcIcms(0.0);
            NotaFiscalTerceirosFrameTest.produto.setReducaoBaseCalcIcms(0.0);
            s.merge(NotaFiscalTerceirosFrameTest.produto);
            // The model is limited to the logged company and to the state of the supplier unit's
            // town, which is the state the import looks the model up in.
            m.setEmpresas(new ArrayList<>(Arrays.asList(s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador()))));
            m.setUnidadeFederativas(new ArrayList<>(Arrays.asList(NotaFiscalTerceirosFrameTest.unidade.getEndereco().getCidade().getUf())));
            NaturezaOperacaoModFiscal n = new NaturezaOperacaoModFiscal();
            n.setModeloFiscal(m);
            n.setNaturezaOperacao(NotaFiscalTerceirosFrameTest.natureza);
            m.getNaturezaOperacao().add(n);
            // Kept in the static field for limpar.
            mp = new ModeloFiscalProduto();
            ProdutoModeloFaturamento p = new ProdutoModeloFaturamento();
            p.setModeloFiscalProduto(mp);
            p.setProduto(NotaFiscalTerceirosFrameTest.produto);
            p.setAtivo((short) 1);
            mp.setProduto(new ArrayList<>(Arrays.asList(p)));
            m.setModeloFiscalProduto(mp);
            // Saved first; the description is then set on the returned instance.
            naturezaFrete = NotaFiscalTerceirosFrameTest.salvar(s, new NaturezaFrete());
            naturezaFrete.setDescricao("Frete sobre compras");
            return null;
        });
        // The options are changed in memory on the shared object, so every later import in this
        // class reads these values.
        OpcoesCompraSuprimentos o = StaticObjects.getOpcoesCompraSuprimentos();
        naturezaAntes = o.getNaturezaOperacaoImpCTe();
        produtoAntes = o.getProduto();
        condicaoAntes = o.getCondicoesPagamento();
        conferirAntes = o.getConferirNFTerceiros();
        // saved as is, with no conference of the note
        o.setConferirNFTerceiros((short) 0);
        o.setNaturezaOperacaoImpCTe(NotaFiscalTerceirosFrameTest.natureza);
        o.setProduto(NotaFiscalTerceirosFrameTest.produto);
        o.setCondicoesPagamento(NotaFiscalTerceirosFrameTest.condicao);
    }

    @AfterClass
    public static void limpar() throws Exception {
        OpcoesCompraSuprimentos o = StaticObjects.getOpcoesCompraSuprimentos();
        // Restores the in-memory options in the same fields cadastrar changed.
        o.setNaturezaOperacaoImpCTe(naturezaAntes);
        o.setProduto(produtoAntes);
        o.setConferirNFTerceiros(conferirAntes);
        o.setCondicoesPagamento(condicaoAntes);
        CoreBdUtil.getInstance().executeWork(s -> {
            // The link rows go first, then the model's reference to mp is cleared, and only then
            // is mp deleted, since the model still points at it until that update.
            s.createQuery("delete from NaturezaOperacaoModFiscal n where n.naturezaOperacao = :n").setParameter("n", NotaFiscalTerceirosFrameTest.natureza).executeUpdate();
            s.createQuery("delete from ProdutoModeloFaturamento p where p.produto = :p").setParameter("p", NotaFiscalTerceirosFrameTest.produto).executeUpdate();
            s.createQuery("update ModeloFiscal m set m.modeloFiscalProduto = null where m.modeloFiscalProduto = :mp").setParameter("mp", mp).executeUpdate();
            s.createQuery("delete from ModeloFiscalProduto mp where mp = :mp").setParameter("mp", mp).executeUpdate();
            return null;
        });
        // Stored XML lives under its own session factory, so it is deleted in a separate session
        // with its own transaction.
        try (org.hibernate.Session s = ConfHibernateXML.getSessionFactory().openSession()) {
            s.beginTransaction();
            s.createQuery("delete from XMLNfeTerceiros x where x.chaveNFe in (:c)").setParameterList("c", CHAVES).executeUpdate();
            s.getTransaction().commit();
        }
        // The base fixture is cleaned last, after the rows that reference its nature and product.
        NotaFiscalTerceirosFrameTest.limpar();
    }

    /**
     * A CT-e of the supplier of the fixture, of 150.00 received, with its own key and number.
     */
    private static File cte(String chave, int numero) throws Exception {
        // Empty town codes for tests that do not look at origin or destination.
        return cte(chave, numero, "", "");
    }

    /**
     * The same CT-e from the town of IBGE code origem to that of destino.
     */
    private static File cte(String chave, int numero, String origem, String destino) throws Exception {
        // Marked for deletion at exit, so files left by a failing test still go; the summarised
        // test checks that the import itself removes the file.
        File arquivo = File.createTempFile("cte", ".xml");
        arquivo.deleteOnExit();
        // The emitter's CNPJ is the fixture supplier's, which lets the detailed wizard find the
        // supplier from the XML.
        String cnpj = NotaFiscalTerceirosFrameTest.unidade.getFornecedor().getPessoa().getComplemento().getCnpj();
        // vTPrest and vRec of 150.00 become the note's total and its one item's value, as
        // notaSalva checks.
        Files.write(arquivo.toPath(), ("<cteProc xmlns=\"http://www.portalfiscal.inf.br/cte\" versao=\"3.00\"><CTe><infCte Id=\"CTe" + chave + "\" versao=\"3.00\">"
                + "<ide><mod>57</mod><serie>1</serie><nCT>" + numero + "</nCT><dhEmi>2026-12-10T10:00:00-03:00</dhEmi></ide>"
                + "<emit><CNPJ>" + cnpj + "</CNPJ><IE>9012345678</IE><xNome>TRANSPORTADORA</xNome></emit>"
                + "<rem><enderReme><cMun>" + origem + "</cMun></enderReme></rem><dest><enderDest><cMun>" + destino + "</cMun></enderDest></dest>"
                + "<vPrest><vTPrest>150.00</vTPrest><vRec>150.00</vRec></vPrest></infCte></CTe></cteProc>").getBytes(StandardCharsets.UTF_8));
        return arquivo;
    }

    private static String chave() {
        // 25 fixed characters plus the nanoTime remainder below 10^18, zero-padded to 19 digits,
        // give a 44-character key that differs between calls in practice.
        CHAVES.add("4126124455566600019957001" + String.format("%019d", System.nanoTime() % 1000000000000000000L));
        // Returns the key just added.
        return CHAVES.get(CHAVES.size() - 1);
    }

    /**
     * The note saved with the key: the fixture's supplier, the XML's number, one item of the
     * product worth the 150.00 received, and that total.
     */
    private static void notaSalva(String chave, int numero) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // uniqueResult gives null when no note has the key, which fails the assert below;
            // Hibernate throws if more than one matches.
            NotaFiscalTerceiros n = (NotaFiscalTerceiros) s.createQuery("from NotaFiscalTerceiros n where n.chaveNFE = :c").setParameter("c", chave).uniqueResult();
            // The collected messages are the failure text, so a rejected import shows its reason.
            assertNotNull(TelasTeste.MENSAGENS.toString(), n);
            assertEquals(numero, n.getNumeroNota().intValue());
            assertEquals(NotaFiscalTerceirosFrameTest.unidade, n.getUnidadeFatFornecedor());
            // The freight nature is read by its own select over the loaded note.
            assertEquals(naturezaFrete, s.createQuery("select n.naturezaFrete from NotaFiscalTerceiros n where n = :n").setParameter("n", n).uniqueResult());
            assertEquals(1, n.getItemNotaTerceiros().size());
            assertEquals(NotaFiscalTerceirosFrameTest.produto, n.getItemNotaTerceiros().get(0).getProduto());
            // 150.0 comes from the CT-e's received value.
            assertEquals(150.0, n.getValoresNfTerceiros().getValorTotal(), 0.001);
            return null;
        });
    }

    @Test
    public void resumidoImportaOCTeDoFornecedorEscolhido() throws Exception {
        String chave = chave();
        // A number below one million taken from nanoTime, so repeated runs are unlikely to reuse a
        // note number.
        int numero = (int) (System.nanoTime() % 1000000);
        File arquivo = cte(chave, numero);
        ImportacaoCTeNotaTerceirosResFrame tela = abrir(ImportacaoCTeNotaTerceirosResFrame.class);
        assertNotNull(TelasTeste.MENSAGENS.toString(), tela);
        naEdt(() -> {
            // The summarised wizard has a single step, the first of its list.
            Object passo = ((List) campo(tela, "wizards")).get(0);
            ((SearchEntityFrame) campo(passo, "pnlFornecedor")).setCurrentObject(NotaFiscalTerceirosFrameTest.unidade);
            ((ContatoComboBox) campo(passo, "cmbTipoCTe")).setSelectedItem(naturezaFrete);
            ((ContatoDateTextField) campo(passo, "txtDataEntreda")).setDate(new Date());
            ((ContatoTable) campo(passo, "tblArquivoXml")).addRows(new ArrayList<>(Arrays.asList(arquivo)), false);
            // Finalizar is clicked in the same event-thread task as the filling, so the save sees
            // every field set.
            botao(tela, "Finalizar").doClick();
        });
        notaSalva(chave, numero);
        assertFalse("the file of the saved note goes", arquivo.exists());
    }

    /**
     * The CT-e's sender and recipient towns, by their IBGE codes, are the note's towns of origin
     * and destination.
     */
    @Test
    public void cidadesDeOrigemEDestinoDoCTe() throws Exception {
        // The towns for the two codes; the saved note must carry their identifiers.
        Cidade[] cidades = {FiscalTeste.cidade("3509502"), FiscalTeste.cidade("3552205")};
        String chave = chave();
        File arquivo = cte(chave, (int) (System.nanoTime() % 1000000), "3509502", "3552205");
        ImportacaoCTeNotaTerceirosResFrame tela = abrir(ImportacaoCTeNotaTerceirosResFrame.class);
        naEdt(() -> {
            Object passo = ((List) campo(tela, "wizards")).get(0);
            ((SearchEntityFrame) campo(passo, "pnlFornecedor")).setCurrentObject(NotaFiscalTerceirosFrameTest.unidade);
            ((ContatoComboBox) campo(passo, "cmbTipoCTe")).setSelectedItem(naturezaFrete);
            ((ContatoDateTextField) campo(passo, "txtDataEntreda")).setDate(new Date());
            ((ContatoTable) campo(passo, "tblArquivoXml")).addRows(new ArrayList<>(Arrays.asList(arquivo)), false);
            botao(tela, "Finalizar").doClick();
        });
        // Only the two town identifiers are selected; the result is null when no note has the key.
        Object[] lidas = CoreBdUtil.getInstance().executeWork(s -> (Object[]) s.createQuery("select n.cidadeOrigem.identificador, n.cidadeDestino.identificador"
                + " from NotaFiscalTerceiros n where n.chaveNFE = :c").setParameter("c", chave).uniqueResult());
        assertNotNull(TelasTeste.MENSAGENS.toString(), lidas);
        assertEquals(cidades[0].getIdentificador(), lidas[0]);
        assertEquals(cidades[1].getIdentificador(), lidas[1]);
    }

    /**
     * With a fiscal model accounted by its parametrization, the note's item takes the debit and
     * credit accounts of the set-up for the company's group, the nature, the product's subspecies
     * and the model; with the accounting company entering third-party notes at once and no
     * conference, the saved note carries its lot moving the 150.00 from one account to the other.
     * A note whose items are all to be conferred is saved without a lot.
     */
    @Test
    public void notaDoCTeContabilizadaPelaParametrizacao() throws Exception {
        // Creates a debit account, a credit account and a subspecies, then gives the subspecies to
        // both the stored product and the in-memory fixture product; the finally block clears
        // both.
        Object[] criados = CoreBdUtil.getInstance().executeWork(s -> {
            PlanoConta deb = new PlanoConta();
            deb.setCodigo("1.1.3.09");
            PlanoConta cred = new PlanoConta();
            cred.setCodigo("2.1.1.09");
            SubEspecie sub = new SubEspecie();
            sub.setNome("Fretes");
            s.save(deb);
            s.save(cred);
            s.save(sub);
            s.get(Produto.class, NotaFiscalTerceirosFrameTest.produto.getIdentificador()).setSubEspecie(sub);
            NotaFiscalTerceirosFrameTest.produto.setSubEspecie(sub);
            // Option 1 makes the model be accounted by its parametrization, which the set-up below
            // supplies.
            s.get(ModeloFiscal.class, NotaFiscalTerceirosFrameTest.modeloFiscal.getIdentificador()).setOpcaoContabilizacao((short) 1);
            ParametrizacaoCtbModFiscal p = new ParametrizacaoCtbModFiscal();
            // The parametrization is keyed by the logged company's group, the nature, the
            // subspecies and the model, which are all the values the import will use.
            p.setGrupoEmpresa(s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador()).getEmpresaDados().getGrupoEmpresa());
            p.setNaturezaOperacao(NotaFiscalTerceirosFrameTest.natureza);
            p.setSubEspecie(sub);
            p.setModeloFiscal(NotaFiscalTerceirosFrameTest.modeloFiscal);
            p.setPlanoContaDevedora(deb);
            p.setPlanoContaCredora(cred);
            s.save(p);
            // Order p, sub, deb, cred: criados[2] and criados[3] are the expected accounts, and
            // the finally block deletes in this order.
            return new Object[]{p, sub, deb, cred};
        });
        // The previous value is kept and restored in the finally block; 0 is the setting under
        // which the saved note gets its lot.
        Short lancAntes = StaticObjects.getEmpresaContabil().getLancNotaTerceiros();
        StaticObjects.getEmpresaContabil().setLancNotaTerceiros((short) 0);
        // The key for the note to be conferred is made first, so that note is imported first.
        String aConferir = chave();
        String chave = chave();
        OpcoesCompraSuprimentos opcoes = StaticObjects.getOpcoesCompraSuprimentos();
        Short somenteLibAntes = opcoes.getUtilizarSomenteLibSel();
        Short tipoConfAntes = opcoes.getTipoConfNFTerceirosItens();
        try {
            // The first pass imports with conference on, the second with conference off; every
            // other option is the same for both.
            for (String c : Arrays.asList(aConferir, chave)) {
                // all the items to be conferred, then no conference
                opcoes.setConferirNFTerceiros(c.equals(aConferir) ? (short) 1 : (short) 0);
                opcoes.setUtilizarSomenteLibSel((short) 0);
                opcoes.setTipoConfNFTerceirosItens((short) 0);
                File arquivo = cte(c, (int) (System.nanoTime() % 1000000));
                ImportacaoCTeNotaTerceirosResFrame tela = abrir(ImportacaoCTeNotaTerceirosResFrame.class);
                naEdt(() -> {
                    Object passo = ((List) campo(tela, "wizards")).get(0);
                    ((SearchEntityFrame) campo(passo, "pnlFornecedor")).setCurrentObject(NotaFiscalTerceirosFrameTest.unidade);
                    ((ContatoComboBox) campo(passo, "cmbTipoCTe")).setSelectedItem(naturezaFrete);
                    ((ContatoDateTextField) campo(passo, "txtDataEntreda")).setDate(new Date());
                    ((ContatoTable) campo(passo, "tblArquivoXml")).addRows(new ArrayList<>(Arrays.asList(arquivo)), false);
                    botao(tela, "Finalizar").doClick();
                });
            }
            CoreBdUtil.getInstance().executeWork(s -> {
                NotaFiscalTerceiros conferir = (NotaFiscalTerceiros) s.createQuery("from NotaFiscalTerceiros n where n.chaveNFE = :c").setParameter("c", aConferir).uniqueResult();
                assertNotNull(TelasTeste.MENSAGENS.toString(), conferir);
                // The note whose items are all to be conferred is saved without a lot.
                assertNull(conferir.getLoteContabil());
                NotaFiscalTerceiros n = (NotaFiscalTerceiros) s.createQuery("from NotaFiscalTerceiros n where n.chaveNFE = :c").setParameter("c", chave).uniqueResult();
                assertNotNull(TelasTeste.MENSAGENS.toString(), n);
                // The item's debit and credit accounts are exactly those of the parametrization.
                assertEquals(Arrays.asList(criados[2], criados[3]), Arrays.asList(n.getItemNotaTerceiros().get(0).getPlanoContaDeb(), n.getItemNotaTerceiros().get(0).getPlanoContaCred()));
                assertNotNull(n.getLoteContabil());
                Lancamento l = n.getLoteContabil().getLancamentos().get(0);
                // A single entry moving 150.0 from the debit account to the credit account.
                assertEquals(Arrays.asList(1, criados[2], criados[3], 150.0), Arrays.asList(n.getLoteContabil().getLancamentos().size(), l.getPlanoContaDeb(), l.getPlanoContaCred(), l.getValor()));
                return null;
            });
        } finally {
            // Reset to 0 rather than to a saved value, matching what cadastrar set for the whole
            // class.
            opcoes.setConferirNFTerceiros((short) 0);
            opcoes.setUtilizarSomenteLibSel(somenteLibAntes);
            opcoes.setTipoConfNFTerceirosItens(tipoConfAntes);
            StaticObjects.getEmpresaContabil().setLancNotaTerceiros(lancAntes);
            NotaFiscalTerceirosFrameTest.produto.setSubEspecie(null);
            CoreBdUtil.getInstance().executeWork(s -> {
                // Both notes are found by key; each one's release is removed before the note.
                for (Object n : s.createQuery("from NotaFiscalTerceiros n where n.chaveNFE in (:c, :d)").setParameter("c", chave).setParameter("d", aConferir).list()) {
                    NotaFiscalTerceirosFrameTest.apagarLiberacao(s, (NotaFiscalTerceiros) n);
                    s.delete(n);
                }
                s.get(Produto.class, NotaFiscalTerceirosFrameTest.produto.getIdentificador()).setSubEspecie(null);
                s.get(ModeloFiscal.class, NotaFiscalTerceirosFrameTest.modeloFiscal.getIdentificador()).setOpcaoContabilizacao(null);
                // Flushed so the cleared subspecies and option are written before the objects they
                // pointed to are deleted.
                s.flush();
                // Deleted in creation order: the parametrization first, then the subspecies and
                // the accounts it referenced.
                for (Object o : criados) {
                    s.delete(s.merge(o));
                }
                return null;
            });
        }
    }

    @Test
    public void detalhadoImportaOCTeDoFornecedorDoCnpj() throws Exception {
        String chave = chave();
        int numero = (int) (System.nanoTime() % 1000000);
        File arquivo = cte(chave, numero);
        ImportacaoCTeNotaTerceirosFrame tela = abrir(ImportacaoCTeNotaTerceirosFrame.class);
        assertNotNull(TelasTeste.MENSAGENS.toString(), tela);
        naEdt(() -> {
            // The wizard's step panels, in order.
            List passos = campo(tela, "wizards");
            ((ContatoTable) campo(passos.get(0), "tblArquivos")).addRows(new ArrayList<>(Arrays.asList(arquivo)), false);
            // The first Next reads the files into tblDados, one map per CT-e.
            botao(tela, "Próximo >>").doClick();
            List dados = ((ContatoTable) campo(passos.get(1), "tblDados")).getObjects();
            assertEquals(TelasTeste.MENSAGENS.toString(), 1, dados.size());
            HashMap h = (HashMap) dados.get(0);
            // The supplier is found from the emitter's CNPJ, and the model from the fixture's
            // nature and product.
            assertEquals(NotaFiscalTerceirosFrameTest.unidade.getFornecedor(), h.get("fornecedor"));
            assertEquals(NotaFiscalTerceirosFrameTest.modeloFiscal, h.get("modelo"));
            // a carrier never used has no last freight nature: the user picks it
            h.put("naturezaFrete", naturezaFrete);
            botao(tela, "Próximo >>").doClick();
            ContatoTable notas = campo(passos.get(2), "tblNotas");
            assertEquals(TelasTeste.MENSAGENS.toString(), 1, notas.getObjects().size());
            // Selecting the row loads that note into the review panel, whose fields are filled
            // below.
            notas.setRowSelectionInterval(0, 0);
            Object revisao = campo(passos.get(2), "pnlNotaFiscal");
            ((ContatoDateTextField) campo(revisao, "txtDataEntrada")).setDate(new Date());
            ((MentorComboBox) campo(revisao, "cmbMeioPagamento")).setSelectedItem(NotaFiscalTerceirosFrameTest.meio);
            // Finalizing saves the reviewed note; notaSalva then reads it back by its key.
            botao(tela, "Finalizar").doClick();
        });
        notaSalva(chave, numero);
    }

    /**
     * Two CT-e in the detailed import, each note reviewed in turn and the first one left chosen:
     * each CT-e is saved as its own note.
     */
    @Test
    public void detalhadoSalvaCadaCTeComSuaNota() throws Exception {
        String[] chaves = {chave(), chave()};
        int numero = (int) (System.nanoTime() % 1000000);
        // Consecutive numbers, so each saved note can be matched to its own CT-e.
        List<File> arquivos = Arrays.asList(cte(chaves[0], numero), cte(chaves[1], numero + 1));
        ImportacaoCTeNotaTerceirosFrame tela = abrir(ImportacaoCTeNotaTerceirosFrame.class);
        assertNotNull(TelasTeste.MENSAGENS.toString(), tela);
        naEdt(() -> {
            List passos = campo(tela, "wizards");
            ((ContatoTable) campo(passos.get(0), "tblArquivos")).addRows(new ArrayList<>(arquivos), false);
            botao(tela, "Próximo >>").doClick();
            for (Object h : ((ContatoTable) campo(passos.get(1), "tblDados")).getObjects()) {
                ((HashMap) h).put("naturezaFrete", naturezaFrete);
            }
            botao(tela, "Próximo >>").doClick();
            ContatoTable notas = campo(passos.get(2), "tblNotas");
            assertEquals(TelasTeste.MENSAGENS.toString(), 2, notas.getObjects().size());
            Object revisao = campo(passos.get(2), "pnlNotaFiscal");
            // Reviewed from the last row to the first, which leaves the first row selected at
            // Finalizar; both notes must still be saved.
            for (int i = 1; i >= 0; i--) {
                notas.setRowSelectionInterval(i, i);
                ((ContatoDateTextField) campo(revisao, "txtDataEntrada")).setDate(new Date());
                ((MentorComboBox) campo(revisao, "cmbMeioPagamento")).setSelectedItem(NotaFiscalTerceirosFrameTest.meio);
            }
            botao(tela, "Finalizar").doClick();
        });
        // Each key must lead to its own note, carrying its own number.
        notaSalva(chaves[0], numero);
        notaSalva(chaves[1], numero + 1);
    }
}
