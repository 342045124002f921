/*
 * Tests the service behind the own-note accounting integration, by name and through its screen:
 * deleting an integration, searching and reprocessing a period, checking accounting blocks, saving
 * and editing from the screen, and the search that refreshes accounts. Nearly every object a test
 * saves goes through salvar, which records it in CRIADOS. apagar removes the recorded notes first,
 * with their current lots, then the leftover recorded lots, then the rest in reverse save order.
 * Tests that need another logged company swap it in StaticObjects and restore it in finally.
 * Screen steps run through TelasTeste.naEdt and then wait for the screen's message.
 */
package mentor.service.impl.integracaonotafiscalpropria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.BloqueioNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.BloqueioNotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IntegracaoNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import contato.swing.ContatoButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoDateTextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import mentor.PrepararBancoDados;
import mentor.dao.DAOFactory;
import mentor.gui.TelasTeste;
import mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisproprias.IntegrandoNotasFiscaisPropriasFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.impl.BloqueioContabilService;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The deletion of an integration of own notes into accounting, as its screen asks it by name:
 * each note's lot unlinked from the note and deleted, then the integration; the notes stay.
 */
public class ServiceIntegracaoNotaFiscalPropriaTest {

    /**
     * Holds the objects saved by salvar, in save order, so apagar can delete them in reverse
     * order.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    private static <T> T salvar(T o) throws Exception {
        T s = (T) Service.simpleSave(new CoreBaseDAO(), o);
        CRIADOS.add(s);
        return s;
    }

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // The notes as they are now, each taking its current lot with it, then the lots left.
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : CRIADOS) {
                // The note is read again in this session because reprocessing or saving may have
                // replaced its lot; a null means the row is already gone, and it is skipped.
                Object atual = o instanceof NotaFiscalPropria ? s.get(NotaFiscalPropria.class, ((NotaFiscalPropria) o).getIdentificador()) : null;
                if (atual != null) {
                    s.delete(atual);
                }
            }
            // The flush sends the note deletes before any lot is deleted, since the notes are what
            // point at the lots.
            s.flush();
            for (Object o : CRIADOS) {
                Object atual = o instanceof LoteContabil ? s.get(LoteContabil.class, ((LoteContabil) o).getIdentificador()) : null;
                if (atual != null) {
                    s.delete(atual);
                }
            }
            return null;
        });
        // Notes and lots were handled above, so they are removed from the list to keep the loop
        // below from deleting them again.
        CRIADOS.removeIf(o -> o instanceof NotaFiscalPropria || o instanceof LoteContabil);
        // Walking backwards deletes later objects, such as a company, before the earlier ones they
        // point at, such as its person and data.
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), CRIADOS.get(i));
        }
    }

    private static NotaFiscalPropria nota() throws Exception {
        NotaFiscalPropria n = new NotaFiscalPropria();
        // The lot is saved directly and is not recorded in CRIADOS; the test below expects
        // apagarRegistros to delete it.
        n.setLoteContabil((LoteContabil) Service.simpleSave(new CoreBaseDAO(), new LoteContabil()));
        return salvar(n);
    }

    @Test
    public void integracaoApagadaComOsLotesDasNotas() throws Exception {
        NotaFiscalPropria primeira = nota();
        NotaFiscalPropria segunda = nota();
        IntegracaoNotaFiscalPropria vo = new IntegracaoNotaFiscalPropria();
        vo.setNotasProprias(new ArrayList<>(Arrays.asList(primeira, segunda)));
        // The integration is not recorded in CRIADOS either, because the service call is expected
        // to remove it.
        vo = (IntegracaoNotaFiscalPropria) Service.simpleSave(new CoreBaseDAO(), vo);

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("integracao", vo);
        ServiceFactory.getIntegrandoNfPropriasService().execute(request, "apagarRegistros");
        // The identifier is copied into a local variable so the lambda below can use it.
        Long integracao = vo.getIdentificador();
        CoreBdUtil.getInstance().executeWork(s -> {
            assertNull(s.get(IntegracaoNotaFiscalPropria.class, integracao));
            for (NotaFiscalPropria n : Arrays.asList(primeira, segunda)) {
                // The note must still exist, since get returning null here would throw; only its
                // lot link is expected to be cleared.
                assertNull(s.get(NotaFiscalPropria.class, n.getIdentificador()).getLoteContabil());
                // The in-memory note still holds its original lot, whose identifier is used to
                // show that the lot row is gone.
                assertNull(s.get(LoteContabil.class, n.getLoteContabil().getIdentificador()));
            }
            return null;
        });
    }

    /**
     * A note of the company issued on the date with an item of 100.00 of an accounted fiscal
     * model, from its debit to its credit account, and the lot given (none: not integrated).
     */
    private static NotaFiscalPropria nota(Empresa empresa, String data, PlanoConta deb, PlanoConta cred, LoteContabil lote) throws Exception {
        ModeloFiscal modelo = new ModeloFiscal();
        modelo.setOpcaoContabilizacao((short) 1);
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setModeloFiscal(salvar(modelo));
        item.setProduto(salvar(new Produto()));
        item.setPlanoContaDeb(deb);
        item.setPlanoContaCred(cred);
        // The 100.00 on the item's book entry is the value the lot's entries are later checked
        // against.
        item.setItemNotaLivroFiscal(new ItemNotaLivroFiscal());
        item.getItemNotaLivroFiscal().setValorTotal(100.0);
        NotaFiscalPropria n = new NotaFiscalPropria();
        n.setEmpresa(empresa);
        n.setDataEmissaoNota(DateUtil.strToDate(data, "dd/MM/yyyy"));
        // A lot passed in marks the note as already integrated; it is saved through salvar so
        // apagar can find it.
        n.setLoteContabil(lote != null ? salvar(lote) : null);
        item.setNotaFiscalPropria(n);
        n.setItensNotaPropria(new ArrayList<>(Arrays.asList(item)));
        // An empty book list is set rather than leaving the field unset.
        n.setLivrosFiscais(new ArrayList<>());
        return salvar(n);
    }

    /**
     * The screen's search of the period (notasPorPeriodo, by name) and its reprocessing of the
     * period (its button Reprocessar Notas): the search gives the group's notes of the period not yet
     * integrated, each with its lot; the reprocessing makes again, and saves, the lots of the
     * company's notes of the period.
     */
    @Test
    public void notasDoPeriodoIntegradasEReprocessadas() throws Exception {
        GrupoEmpresa grupo = salvar(new GrupoEmpresa());
        EmpresaDados dados = new EmpresaDados();
        // The group is reached through the company's data, and the period search below filters by
        // that group.
        dados.setGrupoEmpresa(grupo);
        Empresa empresa = new Empresa();
        empresa.setPessoa(salvar(new Pessoa()));
        empresa.setEmpresaDados(salvar(dados));
        salvar(empresa);
        PlanoConta[] contas = new PlanoConta[2];
        for (int i = 0; i < 2; i++) {
            contas[i] = new PlanoConta();
            contas[i].setCodigo("3110" + i);
            salvar(contas[i]);
        }
        // Three notes: a free one and an integrated one in March, and a free one in April, so a
        // March search should return only livre.
        NotaFiscalPropria livre = nota(empresa, "10/03/2019", contas[0], contas[1], null);
        NotaFiscalPropria integrada = nota(empresa, "11/03/2019", contas[0], contas[1], new LoteContabil());
        nota(empresa, "10/04/2019", contas[0], contas[1], null);

        CoreRequestContext r = new CoreRequestContext();
        // With the account update off, the item keeps the accounts it was given, so contas[0]
        // stays the debit.
        r.setAttribute("atualizarPlanosConta", false);
        r.setAttribute("dataInicial", DateUtil.strToDate("01/03/2019", "dd/MM/yyyy"));
        r.setAttribute("dataFinal", DateUtil.strToDate("31/03/2019", "dd/MM/yyyy"));
        r.setAttribute("grupoEmpresa", grupo);
        // Each result is a map holding the note under "notaFiscal" and a lot built for it under
        // "lote".
        List<Map> notas = (List) ServiceFactory.getIntegrandoNfPropriasService().execute(r, "notasPorPeriodo");
        assertEquals(1, notas.size());
        assertEquals(livre, notas.get(0).get("notaFiscal"));
        LoteContabil lote = (LoteContabil) notas.get(0).get("lote");
        assertEquals(100.0, lote.getLancamentos().get(0).getValor(), 0.001);
        assertEquals(contas[0], lote.getLancamentos().get(0).getPlanoContaDeb());

        // Reprocessed from the screen's tab (Reprocessar Notas), with the company of the notes logged.
        IntegrandoNotasFiscaisPropriasFrame tela = TelasTeste.abrir(IntegrandoNotasFiscaisPropriasFrame.class);
        Empresa logada = StaticObjects.getLogedEmpresa();
        // The notes belong to a company made here, so that company is logged in for the
        // reprocessing; finally puts the previous one back for the other tests.
        StaticObjects.setLogedEmpresa(empresa);
        try {
            // The message list is cleared so a message left over from an earlier screen action
            // cannot satisfy the wait.
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> {
                ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataInicialRep")).setDate(DateUtil.strToDate("01/03/2019", "dd/MM/yyyy"));
                ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataFinalRep")).setDate(DateUtil.strToDate("31/03/2019", "dd/MM/yyyy"));
                ((ContatoButton) TelasTeste.campo(tela, "btnReprocessarNotas")).doClick();
            });
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> TelasTeste.MENSAGENS.contains("Notas reprocessados com sucesso.")));
        } finally {
            StaticObjects.setLogedEmpresa(logada);
        }
        CoreBdUtil.getInstance().executeWork(s -> {
            // Both March notes are checked, including the one that was already integrated:
            // reprocessing rebuilt the lot of each.
            for (NotaFiscalPropria n : Arrays.asList(livre, integrada)) {
                LoteContabil novo = s.get(NotaFiscalPropria.class, n.getIdentificador()).getLoteContabil();
                // livre's in-memory lot is null and integrada's is the lot it was saved with, so
                // in both cases the stored lot must be a different one.
                assertNotEquals(n.getLoteContabil(), novo);
                assertEquals(100.0, novo.getLancamentos().get(0).getValor(), 0.001);
            }
            return null;
        });
    }

    /**
     * Before an integration of own or third-party notes is saved, its screen asks by name for the
     * blocks of the logged company that the period touches: a block in which its start or its
     * end falls.
     */
    @Test
    public void bloqueiosDasNotasNoPeriodo() throws Exception {
        Empresa empresa = new Empresa();
        empresa.setPessoa(salvar(new Pessoa()));
        salvar(empresa);
        BloqueioNotaFiscalPropria propria = new BloqueioNotaFiscalPropria();
        propria.setEmpresa(empresa);
        propria.setDataInicial(DateUtil.strToDate("10/03/2019", "dd/MM/yyyy"));
        propria.setDataFinal(DateUtil.strToDate("20/03/2019", "dd/MM/yyyy"));
        salvar(propria);
        BloqueioNotaFiscalTerceiros terceiros = new BloqueioNotaFiscalTerceiros();
        terceiros.setEmpresa(empresa);
        terceiros.setDataInicial(DateUtil.strToDate("01/03/2019", "dd/MM/yyyy"));
        terceiros.setDataFinal(DateUtil.strToDate("05/03/2019", "dd/MM/yyyy"));
        salvar(terceiros);
        // The blocks belong to a new company, so a block of any other company cannot match.
        Empresa logada = StaticObjects.getLogedEmpresa();
        StaticObjects.setLogedEmpresa(empresa);
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("dataInicial", DateUtil.strToDate("15/03/2019", "dd/MM/yyyy"));
            r.setAttribute("dataFinal", DateUtil.strToDate("31/03/2019", "dd/MM/yyyy"));
            // For the 15th to the 31st, the period's start falls inside the own-note block, the
            // 10th to the 20th, while neither bound touches the third-party block, the 1st to the
            // 5th. The result is a list of block identifiers.
            assertEquals(Arrays.asList(propria.getIdentificador()), ServiceFactory.getBloqueioContabilService().execute(r, BloqueioContabilService.VERIFICA_BLOQUEIO_NOTA_PROPRIA));
            assertEquals(0, ((List) ServiceFactory.getBloqueioContabilService().execute(r, BloqueioContabilService.VERIFICA_BLOQUEIO_NOTA_TERCEIROS)).size());
            r.setAttribute("dataInicial", DateUtil.strToDate("05/03/2019", "dd/MM/yyyy"));
            r.setAttribute("dataFinal", DateUtil.strToDate("09/03/2019", "dd/MM/yyyy"));
            // For the 5th to the 9th, the own-note block starts on the 10th and is missed.
            assertEquals(0, ((List) ServiceFactory.getBloqueioContabilService().execute(r, BloqueioContabilService.VERIFICA_BLOQUEIO_NOTA_PROPRIA)).size());
            // The period starts on the third-party block's last day, the 5th, so a shared boundary
            // counts as touching.
            assertEquals(Arrays.asList(terceiros.getIdentificador()), ServiceFactory.getBloqueioContabilService().execute(r, BloqueioContabilService.VERIFICA_BLOQUEIO_NOTA_TERCEIROS));
        } finally {
            StaticObjects.setLogedEmpresa(logada);
        }
    }

    /**
     * The screen opened from the menu: the notes of the period searched, the integration saved
     * with a lot for each, numbered from the next free number; edited with a note unmarked, that
     * note's lot is deleted and the note freed.
     */
    @Test
    public void integracaoSalvaNaTelaEEditadaSemUmaNota() throws Exception {
        TelasTeste.entrar();
        PlanoConta deb = new PlanoConta();
        deb.setCodigo("311091");
        PlanoConta cred = new PlanoConta();
        cred.setCodigo("311092");
        // deb and cred are saved on the first call only, and the second note reuses the same saved
        // accounts.
        NotaFiscalPropria primeira = nota(StaticObjects.getLogedEmpresa(), "05/08/2019", salvar(deb), salvar(cred), null);
        NotaFiscalPropria segunda = nota(StaticObjects.getLogedEmpresa(), "06/08/2019", deb, cred, null);
        // The next free lot number is read before saving, so the two new lots should be numbered
        // proximo and proximo + 1, in note order.
        long proximo = DAOFactory.getInstance().getLoteContabilDAO().findNextNewNrLote();
        IntegrandoNotasFiscaisPropriasFrame tela = TelasTeste.abrir(IntegrandoNotasFiscaisPropriasFrame.class);
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> {
            // Toolbar buttons are found by their label, shortcut text included.
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataInicial")).setDate(DateUtil.strToDate("01/08/2019", "dd/MM/yyyy"));
            ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataFinal")).setDate(DateUtil.strToDate("31/08/2019", "dd/MM/yyyy"));
            TelasTeste.<javax.swing.AbstractButton>campo(tela, "btnBuscarNotas").doClick();
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> TelasTeste.MENSAGENS.contains("Notas carregadas com sucesso.")));
        // The message shows before the search's task ends; the next search waits for it.
        assertTrue(TelasTeste.esperarTarefas(IntegrandoNotasFiscaisPropriasFrame.class));
        // The one-element array lets the lambdas set and read the identifier; finally deletes the
        // integration only if the save produced one.
        Long[] id = new Long[1];
        try {
            TelasTeste.naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());
            id[0] = ((IntegracaoNotaFiscalPropria) tela.getCurrentObject()).getIdentificador();
            CoreBdUtil.getInstance().executeWork(s -> {
                assertEquals(2, s.get(IntegracaoNotaFiscalPropria.class, id[0]).getNotasProprias().size());
                LoteContabil l1 = s.get(NotaFiscalPropria.class, primeira.getIdentificador()).getLoteContabil();
                LoteContabil l2 = s.get(NotaFiscalPropria.class, segunda.getIdentificador()).getLoteContabil();
                // Both numbers are compared in one string, so a failure shows the pair.
                assertEquals(proximo + " " + (proximo + 1), l1.getNumeroLote() + " " + l2.getNumeroLote());
                assertEquals(100.0, l1.getLancamentos().get(0).getValor(), 0.001);
                return null;
            });
            TelasTeste.naEdt(() -> {
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Editar [Alt + 2]").doClick();
                ContatoTable notas = TelasTeste.campo(tela, "tblNotas");
                // Each row is an Object[] with the note at index 0 and its tick at index 1;
                // setting the tick to false unmarks the second note before saving.
                for (Object o : notas.getObjects()) {
                    if (segunda.equals(((Object[]) o)[0])) {
                        ((Object[]) o)[1] = false;
                    }
                }
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
            });
            CoreBdUtil.getInstance().executeWork(s -> {
                assertEquals(Arrays.asList(primeira), s.get(IntegracaoNotaFiscalPropria.class, id[0]).getNotasProprias());
                assertNull(s.get(NotaFiscalPropria.class, segunda.getIdentificador()).getLoteContabil());
                // No lot with the second number remains, which shows that the unmarked note's lot
                // was deleted rather than only unlinked.
                assertEquals(0L, s.createQuery("select count(l) from LoteContabil l where l.numeroLote = :n").setParameter("n", proximo + 1).uniqueResult());
                return null;
            });
        } finally {
            // The notes stay in CRIADOS for apagar; here only the integration and the lots made by
            // the screen are removed.
            CoreBdUtil.getInstance().executeWork(s -> {
                if (id[0] != null) {
                    s.delete(s.get(IntegracaoNotaFiscalPropria.class, id[0]));
                }
                for (NotaFiscalPropria n : Arrays.asList(primeira, segunda)) {
                    NotaFiscalPropria atual = s.get(NotaFiscalPropria.class, n.getIdentificador());
                    if (atual.getLoteContabil() != null) {
                        s.delete(atual.getLoteContabil());
                        // The link is cleared so the note no longer points at the deleted lot.
                        atual.setLoteContabil(null);
                    }
                }
                return null;
            });
        }
    }

    /**
     * With "Atualizar planos de contas" ticked on the screen, the search gives the item the debit
     * and credit accounts of its fiscal model's parametrization for the group, nature and product,
     * and the note's lot moves its value from one to the other.
     */
    @Test
    public void buscaNaTelaComPlanosAtualizados() throws Exception {
        TelasTeste.entrar();
        // The nature, the fiscal model and the product's sub-species are three of the four keys of
        // the parametrization below, together with the logged company's group.
        com.touchcomp.basementor.model.vo.NaturezaOperacao natureza = salvar(new com.touchcomp.basementor.model.vo.NaturezaOperacao());
        ModeloFiscal modelo = new ModeloFiscal();
        modelo.setOpcaoContabilizacao((short) 1);
        modelo = salvar(modelo);
        Produto produto = new Produto();
        produto.setSubEspecie(salvar(new com.touchcomp.basementor.model.vo.SubEspecie()));
        produto = salvar(produto);
        PlanoConta[] contas = new PlanoConta[2];
        for (int i = 0; i < 2; i++) {
            contas[i] = new PlanoConta();
            contas[i].setCodigo("3190" + i);
            salvar(contas[i]);
        }
        com.touchcomp.basementor.model.vo.ParametrizacaoCtbModFiscal parametrizacao = new com.touchcomp.basementor.model.vo.ParametrizacaoCtbModFiscal();
        // The group is the logged company's, because the note below is issued by the logged
        // company.
        parametrizacao.setGrupoEmpresa(StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
        parametrizacao.setNaturezaOperacao(natureza);
        parametrizacao.setSubEspecie(produto.getSubEspecie());
        parametrizacao.setModeloFiscal(modelo);
        parametrizacao.setPlanoContaDevedora(contas[0]);
        parametrizacao.setPlanoContaCredora(contas[1]);
        salvar(parametrizacao);
        com.touchcomp.basementor.model.vo.Cliente cliente = new com.touchcomp.basementor.model.vo.Cliente();
        cliente.setPessoa(salvar(new Pessoa()));
        com.touchcomp.basementor.model.vo.UnidadeFatCliente unidade = new com.touchcomp.basementor.model.vo.UnidadeFatCliente();
        unidade.setCliente(salvar(cliente));
        // The item gets no accounts, so any accounts found on it after the search come from the
        // parametrization.
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setModeloFiscal(modelo);
        item.setProduto(produto);
        item.setItemNotaLivroFiscal(new ItemNotaLivroFiscal());
        item.getItemNotaLivroFiscal().setValorTotal(100.0);
        NotaFiscalPropria n = new NotaFiscalPropria();
        n.setEmpresa(StaticObjects.getLogedEmpresa());
        n.setDataEmissaoNota(DateUtil.strToDate("05/09/2019", "dd/MM/yyyy"));
        n.setNaturezaOperacao(natureza);
        n.setUnidadeFatCliente(salvar(unidade));
        item.setNotaFiscalPropria(n);
        n.setItensNotaPropria(new ArrayList<>(Arrays.asList(item)));
        n.setLivrosFiscais(new ArrayList<>());
        salvar(n);
        IntegrandoNotasFiscaisPropriasFrame tela = TelasTeste.abrir(IntegrandoNotasFiscaisPropriasFrame.class);
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataInicial")).setDate(DateUtil.strToDate("01/09/2019", "dd/MM/yyyy"));
            ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataFinal")).setDate(DateUtil.strToDate("30/09/2019", "dd/MM/yyyy"));
            // With this box ticked, the search replaces the item's accounts with the
            // parametrization's debit and credit.
            TelasTeste.<javax.swing.JCheckBox>campo(tela, "chcAtualizarPlanoContas").setSelected(true);
            TelasTeste.<javax.swing.AbstractButton>campo(tela, "btnBuscarNotas").doClick();
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> TelasTeste.MENSAGENS.contains("Notas carregadas com sucesso.")));
        // The message shows before the search's task ends; the next search waits for it.
        assertTrue(TelasTeste.esperarTarefas(IntegrandoNotasFiscaisPropriasFrame.class));
        // The first row is taken as this note, because no other test here puts a note of the
        // logged company in this month.
        NotaFiscalPropria achada = (NotaFiscalPropria) ((Object[]) ((ContatoTable) TelasTeste.campo(tela, "tblNotas")).getObjects().get(0))[0];
        assertEquals(Arrays.asList(contas[0], contas[1]), Arrays.asList(achada.getItensNotaPropria().get(0).getPlanoContaDeb(), achada.getItensNotaPropria().get(0).getPlanoContaCred()));
        com.touchcomp.basementor.model.vo.Lancamento l = achada.getLoteContabil().getLancamentos().get(0);
        // The lot's entry moves the item's 100.00 from contas[0] to contas[1].
        assertEquals(Arrays.asList(contas[0], contas[1], 100.0), Arrays.asList(l.getPlanoContaDeb(), l.getPlanoContaCred(), l.getValor()));
    }
}
