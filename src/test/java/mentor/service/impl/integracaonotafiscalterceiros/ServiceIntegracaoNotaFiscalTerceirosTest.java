/*
 * Tests the third-party note integration against a prepared database, through its service
 * operations called by name and through its screen driven on the event thread. The tests cover
 * undoing one note's lot, the period search that builds lots (optionally filling item accounts
 * from the fiscal model parametrization), reprocessing a period, and saving then deleting an
 * integration from the screen. Rows saved through salvar are recorded in one shared static list,
 * which the after-class step empties: notes first, reloaded as they stand now, then the other rows
 * in reverse order of saving. Tests that switch the logged company restore it in a finally block.
 */
package mentor.service.impl.integracaonotafiscalterceiros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IntegracaoNotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbModFiscal;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import contato.swing.ContatoDateTextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;

import mentor.PrepararBancoDados;
import mentor.dao.DAOFactory;
import mentor.gui.TelasTeste;
import mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisterceiros.IntegrandoNotasFiscaisTerceirosFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The lot of a third-party note undone as the integration screen asks it by name: unlinked from
 * the note and deleted, the lot of another note kept.
 */
public class ServiceIntegracaoNotaFiscalTerceirosTest {

    /**
     * Rows saved by the tests in saving order, kept across all tests of the class; clean-up relies
     * on that order, and a test may replace an entry with the copy a service returned.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    /**
     * Saves the row and records the instance simpleSave returns, not the argument, so callers must
     * go on with the returned value, which carries the identifier; the cast is unchecked.
     */
    private static <T> T salvar(T o) throws Exception {
        T s = (T) Service.simpleSave(new CoreBaseDAO(), o);
        CRIADOS.add(s);
        return s;
    }

    @BeforeClass
    public static void preparar() throws Exception {
        // Runs once, before any test of the class.
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // The notes as they are now, each taking its current lot with it.
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : CRIADOS) {
                // Only notes are reloaded by identifier, so the row deleted is the one the
                // services left, with whatever lot they set; any other entry gives null and is
                // skipped here.
                Object atual = o instanceof NotaFiscalTerceiros ? s.get(NotaFiscalTerceiros.class, ((NotaFiscalTerceiros) o).getIdentificador()) : null;
                if (atual != null) {
                    s.delete(atual);
                }
            }
            return null;
        });
        // Notes were deleted above, so they are dropped before the loop below to avoid deleting
        // them twice.
        CRIADOS.removeIf(o -> o instanceof NotaFiscalTerceiros);
        // Reverse order deletes a row before the rows it refers to, e.g. group, company data and
        // company saved in that order are deleted company, company data, group.
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), CRIADOS.get(i));
        }
    }

    @Test
    public void loteDaNotaDesfeito() throws Exception {
        // A note's lot goes with the note.
        LoteContabil outro = (LoteContabil) Service.simpleSave(new CoreBaseDAO(), new LoteContabil());
        NotaFiscalTerceiros vizinha = new NotaFiscalTerceiros();
        vizinha.setLoteContabil(outro);
        vizinha = salvar(vizinha);
        NotaFiscalTerceiros n = new NotaFiscalTerceiros();
        n.setLoteContabil((LoteContabil) Service.simpleSave(new CoreBaseDAO(), new LoteContabil()));
        NotaFiscalTerceiros nota = salvar(n);

        // The service finds the note under the attribute "notaTerceiros" and runs the operation
        // named "deleteLote".
        CoreRequestContext req = new CoreRequestContext();
        req.setAttribute("notaTerceiros", nota);
        ServiceFactory.getIntegrandoNfTerceirosService().execute(req, "deleteLote");
        // The identifier is taken outside the lambda because vizinha is reassigned above and so
        // cannot be captured.
        Long id = vizinha.getIdentificador();
        CoreBdUtil.getInstance().executeWork(s -> {
            assertNull(s.get(NotaFiscalTerceiros.class, nota.getIdentificador()).getLoteContabil());
            // The deleted lot's identifier comes from the test's own copy of the note, which still
            // refers to it.
            assertNull(s.get(LoteContabil.class, nota.getLoteContabil().getIdentificador()));
            assertEquals(outro, s.get(NotaFiscalTerceiros.class, id).getLoteContabil());
            return null;
        });
        nota.setLoteContabil(null);
    }

    /**
     * The integration screen's search of a period with "Atualizar planos de conta": the note's
     * item takes the debit and credit accounts of its fiscal model's parametrization for its
     * operation and product, and the note's lot moves its 100.00 from one to the other.
     */
    @Test
    public void notaDoPeriodoComPlanosAtualizadosContabilizada() throws Exception {
        // The group ties the company and the parametrization together, and the search below
        // filters by it.
        GrupoEmpresa grupo = new GrupoEmpresa();
        grupo.setDescricao("GRUPO DAS NOTAS DE TERCEIROS");
        EmpresaDados dados = new EmpresaDados();
        dados.setGrupoEmpresa(salvar(grupo));
        Empresa empresa = new Empresa();
        empresa.setEmpresaDados(salvar(dados));
        empresa = salvar(empresa);
        NaturezaOperacao natureza = salvar(new NaturezaOperacao());
        ModeloFiscal modelo = new ModeloFiscal();
        modelo.setOpcaoContabilizacao((short) 1);
        modelo = salvar(modelo);
        Produto produto = new Produto();
        produto.setSubEspecie(salvar(new SubEspecie()));
        produto = salvar(produto);
        PlanoConta estoque = conta("1.1.3.01");
        PlanoConta fornecedores = conta("2.1.1.01");
        // The parametrization is matched on group, operation nature, product sub-species and
        // fiscal model, the same four the item reaches through its company, nature, product and
        // model.
        ParametrizacaoCtbModFiscal contas = new ParametrizacaoCtbModFiscal();
        contas.setGrupoEmpresa(grupo);
        contas.setNaturezaOperacao(natureza);
        contas.setSubEspecie(produto.getSubEspecie());
        contas.setModeloFiscal(modelo);
        contas.setPlanoContaDevedora(estoque);
        contas.setPlanoContaCredora(fornecedores);
        salvar(contas);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("FORNECEDOR DA NOTA");
        Fornecedor fornecedor = new Fornecedor();
        fornecedor.setPessoa(salvar(pessoa));
        UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
        unidade.setFornecedor(salvar(fornecedor));
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(empresa);
        nota.setUnidadeFatFornecedor(salvar(unidade));
        // The entry date falls inside the 1 to 31 January 2031 period searched below.
        nota.setDataEntrada(DateUtil.intToDate(2031, 1, 10));
        // An empty list of fiscal books is set before saving.
        nota.setLivrosFiscais(new ArrayList<>());
        ItemNotaTerceiros item = new ItemNotaTerceiros();
        item.setNotaFiscalTerceiros(nota);
        item.setProduto(produto);
        item.setModeloFiscal(modelo);
        item.setNaturezaOperacao(natureza);
        ItemNotaLivroFiscal livro = new ItemNotaLivroFiscal();
        // Item and fiscal book, like note and item, are linked on both sides before the note is
        // saved.
        livro.setItemNotaTerceiros(item);
        // This 100.0 is the value expected in the lot's entry.
        livro.setValorTotal(100.0);
        item.setItemNotaLivroFiscal(livro);
        nota.setItemNotaTerceiros(new ArrayList<>(Arrays.asList(item)));
        nota = salvar(nota);

        // The search returns one map per note, with the note under "notaFiscal" and its lot under
        // "lote".
        List<HashMap> contabilizadas = (List<HashMap>) ServiceFactory.getIntegrandoNfTerceirosService().execute(new CoreRequestContext()
                .setAttribute("grupoEmpresa", grupo).setAttribute("dataInicial", DateUtil.intToDate(2031, 1, 1))
                .setAttribute("dataFinal", DateUtil.intToDate(2031, 1, 31)).setAttribute("atualizarPlanosConta", true), "notasTerceirosPorPeriodo");

        // Only this note belongs to the group with an entry date in the period, so exactly one map
        // comes back.
        assertEquals(1, contabilizadas.size());
        // the note as the search left it, with its fiscal books, for the clean-up
        CRIADOS.set(CRIADOS.indexOf(nota), contabilizadas.get(0).get("notaFiscal"));
        // The item was saved without accounts, so the ones found here can only have come from the
        // parametrization.
        ItemNotaTerceiros atualizado = ((NotaFiscalTerceiros) contabilizadas.get(0).get("notaFiscal")).getItemNotaTerceiros().get(0);
        assertEquals(estoque, atualizado.getPlanoContaDeb());
        assertEquals(fornecedores, atualizado.getPlanoContaCred());
        Lancamento l = ((LoteContabil) contabilizadas.get(0).get("lote")).getLancamentos().get(0);
        // Comparing as lists reports debit, credit and value together in one failure message.
        assertEquals(Arrays.asList(estoque, fornecedores, 100.0), Arrays.asList(l.getPlanoContaDeb(), l.getPlanoContaCred(), l.getValor()));

        // The screen's reprocessing of the company's period with the same flag does it to the
        // note as saved, without accounts; the fiscal books it replaces go with the test's rows.
        Long id = nota.getIdentificador();
        // The fiscal books are copied now, before the reprocessing replaces them, so the finally
        // block can still delete them.
        List<Object> livros = CoreBdUtil.getInstance().executeWork(s -> new ArrayList<Object>(s.get(NotaFiscalTerceiros.class, id).getLivrosFiscais()));
        // The reprocessing works on the logged company's notes, so the test's company is logged
        // for the call and the previous one restored afterwards.
        Empresa logada = StaticObjects.getLogedEmpresa();
        StaticObjects.setLogedEmpresa(empresa);
        try {
            // "first" set to 0 asks for the first page of the period's notes; the result is that
            // page as a list of notes.
            List pagina = (List) ServiceFactory.getNotaFiscalTerceirosService().execute(new CoreRequestContext()
                    .setAttribute("dataIn", DateUtil.intToDate(2031, 1, 1)).setAttribute("dataFim", DateUtil.intToDate(2031, 1, 31))
                    .setAttribute("filtrarNumeroSerie", (short) 0).setAttribute("first", 0).setAttribute("atualizarPlanosConta", true), "reprocessarPeriodo");
            NotaFiscalTerceiros reprocessada = (NotaFiscalTerceiros) pagina.get(0);
            l = reprocessada.getLoteContabil().getLancamentos().get(0);
            // Page size, item accounts and entry accounts and value are checked in one list
            // comparison.
            assertEquals(Arrays.asList(1, estoque, fornecedores, estoque, fornecedores, 100.0), Arrays.asList(pagina.size(),
                    reprocessada.getItemNotaTerceiros().get(0).getPlanoContaDeb(), reprocessada.getItemNotaTerceiros().get(0).getPlanoContaCred(),
                    l.getPlanoContaDeb(), l.getPlanoContaCred(), l.getValor()));
        } finally {
            StaticObjects.setLogedEmpresa(logada);
            // Each replaced fiscal book is deleted with its own query, within one unit of work.
            CoreBdUtil.getInstance().executeWork(s -> {
                for (Object substituido : livros) {
                    s.createQuery("delete from LivroFiscal l where l = :l").setParameter("l", substituido).executeUpdate();
                }
                return null;
            });
        }
    }

    /**
     * Saves an account with only its code set and records it for clean-up.
     */
    private static PlanoConta conta(String codigo) throws Exception {
        PlanoConta c = new PlanoConta();
        c.setCodigo(codigo);
        return salvar(c);
    }

    /**
     * A note of the company entered on the date with an item of 100.00 of an accounted fiscal
     * model, from its debit to its credit account.
     */
    private static NotaFiscalTerceiros nota(Empresa empresa, String data, PlanoConta deb, PlanoConta cred) throws Exception {
        // Unlike the note built in the test above, the item gets its accounts here directly, so
        // the search need not fill them.
        ModeloFiscal modelo = new ModeloFiscal();
        modelo.setOpcaoContabilizacao((short) 1);
        ItemNotaTerceiros item = new ItemNotaTerceiros();
        item.setModeloFiscal(salvar(modelo));
        item.setProduto(salvar(new Produto()));
        item.setPlanoContaDeb(deb);
        item.setPlanoContaCred(cred);
        item.setItemNotaLivroFiscal(new ItemNotaLivroFiscal());
        item.getItemNotaLivroFiscal().setValorTotal(100.0);
        // The note is saved last, after the item refers to it and it lists the item.
        NotaFiscalTerceiros n = new NotaFiscalTerceiros();
        n.setEmpresa(empresa);
        n.setDataEntrada(DateUtil.strToDate(data, "dd/MM/yyyy"));
        item.setNotaFiscalTerceiros(n);
        n.setItemNotaTerceiros(new ArrayList<>(Arrays.asList(item)));
        return salvar(n);
    }

    /**
     * The screen's search of the period (notasTerceirosPorPeriodo, by name) and its reprocessing, page by
     * page, of the period (its button Reprocessar Notas, each note of the page then saved): the
     * search gives the group's notes of the period with their lots; the reprocessing makes again
     * the lots of the company's notes of the period, those already integrated included, whose
     * earlier lots go.
     */
    @Test
    public void notasDoPeriodoIntegradasEReprocessadas() throws Exception {
        GrupoEmpresa grupo = salvar(new GrupoEmpresa());
        EmpresaDados dados = new EmpresaDados();
        dados.setGrupoEmpresa(grupo);
        Empresa empresa = new Empresa();
        // This company, unlike the one above, is given a person.
        empresa.setPessoa(salvar(new Pessoa()));
        empresa.setEmpresaDados(salvar(dados));
        salvar(empresa);
        PlanoConta deb = new PlanoConta();
        deb.setCodigo("11301");
        PlanoConta cred = new PlanoConta();
        cred.setCodigo("21101");
        NotaFiscalTerceiros nota = nota(empresa, "10/03/2019", salvar(deb), salvar(cred));
        // A second note dated April lies outside the March period, so neither the search nor the
        // reprocessing below should take it.
        nota(empresa, "10/04/2019", deb, cred);

        CoreRequestContext r = new CoreRequestContext();
        // With the flag off, the item keeps the accounts it was saved with.
        r.setAttribute("atualizarPlanosConta", false);
        r.setAttribute("dataInicial", DateUtil.strToDate("01/03/2019", "dd/MM/yyyy"));
        r.setAttribute("dataFinal", DateUtil.strToDate("31/03/2019", "dd/MM/yyyy"));
        r.setAttribute("grupoEmpresa", grupo);
        List<Map> notas = (List) ServiceFactory.getIntegrandoNfTerceirosService().execute(r, "notasTerceirosPorPeriodo");
        assertEquals(1, notas.size());
        // Of the two notes only the March one is returned.
        assertEquals(nota, notas.get(0).get("notaFiscal"));
        assertEquals(100.0, ((LoteContabil) notas.get(0).get("lote")).getLancamentos().get(0).getValor(), 0.001);
        // The lot is attached and saved so the note counts as already integrated; the reprocessing
        // must then replace this lot.
        nota.setLoteContabil((LoteContabil) notas.get(0).get("lote"));
        nota = (NotaFiscalTerceiros) Service.simpleSave(new CoreBaseDAO(), nota);

        // Reprocessed from the screen's tab (Reprocessar Notas), with the company of the notes logged.
        IntegrandoNotasFiscaisTerceirosFrame tela = TelasTeste.abrir(IntegrandoNotasFiscaisTerceirosFrame.class);
        Empresa logada = StaticObjects.getLogedEmpresa();
        StaticObjects.setLogedEmpresa(empresa);
        try {
            // Messages are cleared so the wait below sees only this run's message.
            TelasTeste.MENSAGENS.clear();
            // The period fields are set and the button clicked on the event thread, as the screen
            // expects.
            TelasTeste.naEdt(() -> {
                ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataInicialRep")).setDate(DateUtil.strToDate("01/03/2019", "dd/MM/yyyy"));
                ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataFinalRep")).setDate(DateUtil.strToDate("31/03/2019", "dd/MM/yyyy"));
                ((AbstractButton) TelasTeste.campo(tela, "btnReprocessarNotas")).doClick();
            });
            // The message list is the failure text, showing what the screen said instead.
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> TelasTeste.MENSAGENS.contains("Notas reprocessados com sucesso.")));
            // The screen's background tasks must end before the database is checked, since the
            // message may show first.
            assertTrue(TelasTeste.esperarTarefas(IntegrandoNotasFiscaisTerceirosFrame.class));
        } finally {
            StaticObjects.setLogedEmpresa(logada);
        }
        Long id = nota.getIdentificador();
        // The test's copy still holds the lot saved above, the one the reprocessing should have
        // replaced.
        LoteContabil antigo = nota.getLoteContabil();
        // The lot replaced is gone with its entries.
        CoreBdUtil.getInstance().executeWork(s -> {
            LoteContabil novo = s.get(NotaFiscalTerceiros.class, id).getLoteContabil();
            assertNotEquals(antigo, novo);
            assertEquals(100.0, novo.getLancamentos().get(0).getValor(), 0.001);
            assertNull(s.get(LoteContabil.class, antigo.getIdentificador()));
            return null;
        });
    }

    /**
     * The screen opened from the menu: the notes of the period searched and the integration saved,
     * each note with its lot numbered from the next free number; deleted from the screen, the lots
     * go and the notes are freed.
     */
    @Test
    public void integracaoSalvaEApagadaNaTela() throws Exception {
        // Logs in, so the note below belongs to the logged company that the screen works on.
        TelasTeste.entrar();
        PlanoConta deb = new PlanoConta();
        deb.setCodigo("113091");
        PlanoConta cred = new PlanoConta();
        cred.setCodigo("211091");
        NotaFiscalTerceiros nota = nota(StaticObjects.getLogedEmpresa(), "05/08/2019", salvar(deb), salvar(cred));
        // The next free lot number is read before saving, since the lot made on save is expected
        // to take it, e.g. if it is 57 the note's lot is numbered 57.
        long proximo = DAOFactory.getInstance().getLoteContabilDAO().findNextNewNrLote();
        IntegrandoNotasFiscaisTerceirosFrame tela = TelasTeste.abrir(IntegrandoNotasFiscaisTerceirosFrame.class);
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> {
            // The toolbar's "Novo" starts a new integration before the period is searched.
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataInicial")).setDate(DateUtil.strToDate("01/08/2019", "dd/MM/yyyy"));
            ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataFinal")).setDate(DateUtil.strToDate("31/08/2019", "dd/MM/yyyy"));
            TelasTeste.<javax.swing.AbstractButton>campo(tela, "btnBuscarNotas").doClick();
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> TelasTeste.MENSAGENS.contains("Notas carregadas com sucesso.")));
        // The message shows before the search's task ends; the next search waits for it.
        assertTrue(TelasTeste.esperarTarefas(IntegrandoNotasFiscaisTerceirosFrame.class));
        // Saving from the toolbar builds the lot of each listed note.
        TelasTeste.naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());
        // After saving, the screen's current object carries the new integration's identifier.
        Long id = ((IntegracaoNotaFiscalTerceiros) tela.getCurrentObject()).getIdentificador();
        // A one-element array lets the lambda hand the lot out to the checks after the deletion.
        LoteContabil[] lote = new LoteContabil[1];
        try {
            CoreBdUtil.getInstance().executeWork(s -> {
                assertEquals(Arrays.asList(nota), s.get(IntegracaoNotaFiscalTerceiros.class, id).getNotaTerceiros());
                lote[0] = s.get(NotaFiscalTerceiros.class, nota.getIdentificador()).getLoteContabil();
                assertEquals(Long.valueOf(proximo), lote[0].getNumeroLote());
                assertEquals(100.0, lote[0].getLancamentos().get(0).getValor(), 0.001);
                return null;
            });
            // Deleting runs the screen's own action on the event thread.
            TelasTeste.naEdt(tela::deleteAction);
            CoreBdUtil.getInstance().executeWork(s -> {
                assertNull(s.get(IntegracaoNotaFiscalTerceiros.class, id));
                assertNull(s.get(NotaFiscalTerceiros.class, nota.getIdentificador()).getLoteContabil());
                assertNull(s.get(LoteContabil.class, lote[0].getIdentificador()));
                return null;
            });
        } finally {
            // Runs whether or not the checks passed, removing the integration and any lot still on
            // the note; the note itself is left for the after-class clean-up.
            CoreBdUtil.getInstance().executeWork(s -> {
                Object integracao = s.get(IntegracaoNotaFiscalTerceiros.class, id);
                if (integracao != null) {
                    s.delete(integracao);
                }
                NotaFiscalTerceiros atual = s.get(NotaFiscalTerceiros.class, nota.getIdentificador());
                // The lot is deleted and the note's reference cleared in the same unit of work.
                if (atual.getLoteContabil() != null) {
                    s.delete(atual.getLoteContabil());
                    atual.setLoteContabil(null);
                }
                return null;
            });
        }
    }
}
