/*
 * Saves a company's payroll opening, sheets and INSS calculations straight to the database, then
 * drives the period-closing screen over them. Covers generating titles, saving a closing, deleting
 * one with its log, and showing the registration date. preparar logs in and switches the logged
 * company to the one named "Empresa Modelo" when it is listed. It ensures that company has
 * financial options and saves one opening with three finished sheets, then reopens one of them.
 * Every record saved through salvar goes into CRIADOS, and apagar deletes them in reverse order
 * after all tests. The tests share the static opening and the StaticObjects state, which is
 * restored at the end.
 */
package mentor.gui.frame.rh.aberturaperiodo;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CalculoInssAberturaPeriodo;
import com.touchcomp.basementor.model.vo.CalculoInssEmpresa;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.FechamentoPeriodo;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.loginotimizado.ServiceLoginOtimizado;
import mentor.service.impl.loginotimizado.ServiceLoginOtimizado.LoginOtimizadoEmpresa;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The titles of the payroll closing screen ("criar títulos por colaborador"), made as the screen
 * makes them for each opening of the INSS calculation: none while a sheet of the opening is open;
 * once all are finished, one payable title a sheet with a net salary, due on the payment date,
 * with its managerial entry.
 */
public class FechamentoPeriodoFrameTest {

    /**
     * Ends the generated names, so the title test can strip it before comparing texts.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 100000000L);
    /**
     * Calendar months count from zero, so 11 is the twelfth month. This date is both the openings'
     * payment date and the calculations' period, and the titles are expected to fall due on it.
     */
    private static final Date PAGAMENTO = new GregorianCalendar(2026, 11, 5).getTime();
    /**
     * Records are added in save order, each after the records it refers to: complement, person,
     * employee, then sheet. Deleting from the end therefore removes referencing rows first.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * The company logged in before the switch; apagar puts it back.
     */
    private static Empresa logada;
    private static AberturaPeriodo abertura;
    /**
     * CARLA's sheet, reset to open so the closing screen has a sheet to close.
     */
    private static MovimentoFolha aberta;

    @BeforeClass
    public static void preparar() throws Exception {
        TelasTeste.entrar();
        logada = StaticObjects.getLogedEmpresa();
        // If no listed company has that name, the originally logged company stays in use.
        for (LoginOtimizadoEmpresa e : ServiceLoginOtimizado.getEmpresas()) {
            if ("Empresa Modelo".equals(e.toString())) {
                StaticObjects.setLogedEmpresa(CoreBdUtil.getInstance().executeWork(s -> s.get(Empresa.class, e.getIdentificador())));
            }
        }
        Empresa empresa = StaticObjects.getLogedEmpresa();
        // Financial options are created only when the company has none; a created one is recorded
        // for deletion.
        if (CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from OpcoesFinanceiras o where o.empresa = :e").setParameter("e", empresa).list()).isEmpty()) {
            OpcoesFinanceiras o = new OpcoesFinanceiras();
            o.setEmpresa(empresa);
            salvar(o);
        }
        // Cleared after the company switch and the new options, before any test reads them through
        // StaticObjects.
        StaticObjects.clear();
        TipoCalculo tipo = new TipoCalculo();
        tipo.setDescricao("FOLHA MENSAL " + SUFIXO);
        salvar(tipo);
        abertura = new AberturaPeriodo();
        abertura.setEmpresa(empresa);
        abertura.setDataPagamento(PAGAMENTO);
        abertura.setTipoCalculo(tipo);
        salvar(abertura);
        // ANA's sheet has a net of 2100.00; BRUNO's net of zero is expected to give no title.
        folha(empresa, "ANA " + SUFIXO, 2100.0);
        folha(empresa, "BRUNO " + SUFIXO, 0.0);
        aberta = folha(empresa, "CARLA " + SUFIXO, 1800.5);
        // Saved finished by folha, then set to open and merged.
        aberta.setFinalizado((short) 0);
        CoreBdUtil.getInstance().executeWork(s -> s.merge(aberta));
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Deletes everything in a single work, merging each detached record into that session
        // first.
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
        // Restores the original company and clears the cached objects, so later test classes start
        // from it.
        StaticObjects.setLogedEmpresa(logada);
        StaticObjects.clear();
    }

    /**
     * Returns its argument so saves can be nested, as in setPessoa(salvar(p)).
     */
    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    /**
     * Sheets of the shared opening.
     */
    private static MovimentoFolha folha(Empresa empresa, String nome, Double liquido) throws Exception {
        return folha(abertura, empresa, nome, liquido);
    }

    /**
     * Each sheet gets its own complement, person and employee, saved in dependency order. It is
     * saved finished, with the net given.
     */
    private static MovimentoFolha folha(AberturaPeriodo abertura, Empresa empresa, String nome, Double liquido) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setComplemento(salvar(new Complemento()));
        Colaborador c = new Colaborador();
        c.setPessoa(salvar(p));
        c.setEmpresa(empresa);
        MovimentoFolha m = new MovimentoFolha();
        m.setAberturaPeriodo(abertura);
        m.setEmpresa(empresa);
        m.setColaborador(salvar(c));
        m.setVrSalarioLiquido(liquido);
        m.setFinalizado((short) 1);
        return salvar(m);
    }

    /**
     * "Gerar Titulos" on the screen opened from the menu, for an INSS calculation of the opening,
     * with the company's payroll titles generated automatically: a sheet of the opening still open
     * is closed first (answered yes), then the titles are listed.
     */
    @Test
    public void umTituloAPagarPorFolhaComLiquidoQuandoTodasFechadas() throws Exception {
        // The account, its managerial account and the calculation type are saved before the titles
        // refer to them.
        Empresa empresa = StaticObjects.getLogedEmpresa();
        PlanoConta conta = new PlanoConta();
        conta.setCodigo("2.1.3.01");
        conta.setDescricao("SALARIOS A PAGAR " + SUFIXO);
        conta.setEmpresa(empresa);
        abertura.getTipoCalculo().setPlanoConta(salvar(conta));
        abertura.getTipoCalculo().setPlanoContaGerencial(salvar(new PlanoContaGerencial()));
        CoreBdUtil.getInstance().executeWork(s -> s.merge(abertura.getTipoCalculo()));
        // The link record ties the shared opening to the INSS calculation the screen is given.
        CalculoInssAberturaPeriodo daAbertura = new CalculoInssAberturaPeriodo();
        daAbertura.setAberturaPeriodo(abertura);
        salvar(daAbertura);
        CalculoInssEmpresa calculo = new CalculoInssEmpresa();
        calculo.setEmpresa(empresa);
        calculo.setPeriodo(PAGAMENTO);
        calculo.setAberturasPeriodo(new ArrayList<>(Arrays.asList(daAbertura)));
        salvar(calculo);
        // The RH company record is created only if the company has none.
        if (CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from EmpresaRh r where r.empresa = :e").setParameter("e", empresa).list()).isEmpty()) {
            EmpresaRh novo = new EmpresaRh();
            novo.setEmpresa(empresa);
            salvar(novo);
        }
        // Cleared again so the financial options and RH company below are read after the records
        // just saved.
        StaticObjects.clear();
        OpcoesFinanceiras opcoes = StaticObjects.getOpcaoFinanceira();
        // The document type is set for this test and reset to null in the finally block.
        opcoes.setTipoDocFinanceiroFolhaPagamento(salvar(new TipoDoc()));
        EmpresaRh rh = StaticObjects.getEmpresaRh();
        Short tipoTitulo = rh.getTipoTituloFolha();
        // Set to 2 for this test; the previous value is kept and merged back afterwards.
        rh.setTipoTituloFolha((short) 2);
        try {
            FechamentoPeriodoFrame tela = abrir(FechamentoPeriodoFrame.class);
            ContatoTable tabela = TelasTeste.campo(tela, "tblTitulos");
            TelasTeste.MENSAGENS.clear();
            // New, then the calculation is set directly on its panel, and Generate is clicked.
            naEdt(() -> {
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((SearchEntityFrame) TelasTeste.campo(tela, "pnlCalculoInss")).setCurrentObject(calculo);
                ((ContatoButton) TelasTeste.campo(tela, "btnGerarTitulos")).doClick();
            });
            // Generation runs off the calling thread, so the test waits for both messages. The
            // open-sheets question is answered yes, and then the screen asks for the opening to be
            // searched again, listing no titles.
            assertTrue(TelasTeste.esperar(() -> TelasTeste.MENSAGENS.size() == 2));
            assertEquals("a sheet still open", Arrays.asList("Existe Folhas de Pagamento em Aberto. Deseja Fechar Todas?",
                    " Pesquise a Abertura de Periodo Novamente. "), TelasTeste.MENSAGENS);
            assertTrue(tabela.getObjects().isEmpty());

            // The second click finds every sheet finished and lists the titles.
            naEdt(() -> ((ContatoButton) TelasTeste.campo(tela, "btnGerarTitulos")).doClick());
            assertTrue(TelasTeste.esperar(() -> !tabela.getObjects().isEmpty()));
            List<String> titulos = new ArrayList<>();
            for (Object o : tabela.getObjects()) {
                Titulo t = (Titulo) o;
                // 0 is the payable side, as the class comment says.
                assertEquals(Short.valueOf((short) 0), t.getPagRec());
                assertEquals(PAGAMENTO, t.getDataVencimento());
                // The title's managerial entry carries the title's full value.
                assertEquals(t.getValor(), t.getLancCtbGerencial().get(0).getValor());
                // Suffixes are removed so the text is fixed, for example "ANA 2100.0 Folha Colab.:
                // ANA".
                titulos.add(t.getPessoa().getNome().replace(" " + SUFIXO, "") + " " + t.getValor() + " " + t.getObservacao().replace(" " + SUFIXO, ""));
            }
            // The table's order is not asserted, so the texts are sorted first.
            titulos.sort(null);
            // BRUNO is missing because his net is zero. CARLA appears because the yes answer
            // closed her sheet.
            assertEquals("[ANA 2100.0 Folha Colab.: ANA, CARLA 1800.5 Folha Colab.: CARLA]", titulos.toString());
        } finally {
            // Restores both shared objects and merges them, whatever the outcome.
            rh.setTipoTituloFolha(tipoTitulo);
            opcoes.setTipoDocFinanceiroFolhaPagamento(null);
            CoreBdUtil.getInstance().executeWork(s -> {
                s.merge(rh);
                s.merge(opcoes);
                return null;
            });
        }
    }

    /**
     * Saving a closing from the screen, for an INSS calculation whose opening still has an open
     * sheet, asks to close the sheets, closes them (answered yes) and saves the closing; a second
     * closing of the same calculation is refused.
     */
    @Test
    public void fechamentoFechaFolhasAbertasUmaVezPorCalculo() throws Exception {
        // Uses its own opening and type, so the shared opening's sheets are not closed by this
        // test.
        Empresa empresa = StaticObjects.getLogedEmpresa();
        TipoCalculo tipo = new TipoCalculo();
        tipo.setDescricao("FOLHA FECHAMENTO " + SUFIXO);
        salvar(tipo);
        AberturaPeriodo outra = new AberturaPeriodo();
        outra.setEmpresa(empresa);
        outra.setDataPagamento(PAGAMENTO);
        outra.setTipoCalculo(tipo);
        salvar(outra);
        // DANI's sheet is the only open one of this opening.
        MovimentoFolha emAberto = folha(outra, empresa, "DANI " + SUFIXO, 900.0);
        emAberto.setFinalizado((short) 0);
        CoreBdUtil.getInstance().executeWork(s -> s.merge(emAberto));
        CalculoInssAberturaPeriodo daAbertura = new CalculoInssAberturaPeriodo();
        daAbertura.setAberturaPeriodo(outra);
        salvar(daAbertura);
        CalculoInssEmpresa calculo = new CalculoInssEmpresa();
        calculo.setEmpresa(empresa);
        calculo.setPeriodo(PAGAMENTO);
        calculo.setAberturasPeriodo(new ArrayList<>(Arrays.asList(daAbertura)));
        salvar(calculo);

        FechamentoPeriodoFrame tela = abrir(FechamentoPeriodoFrame.class);
        TelasTeste.MENSAGENS.clear();
        // fechar saves a closing through the screen; the yes answer closes DANI's sheet first.
        naEdt(() -> fechar(tela, calculo));
        // Recorded after the calculation, so the reverse deletion removes the closing before the
        // calculation it refers to.
        CRIADOS.add(tela.getCurrentObject());
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Existe Folhas de Pagamento em Aberto. Deseja Fechar Todas?"));
        // Cleared so the sheet and the count come from the database.
        CoreBdUtil.getInstance().getSession().clear();
        assertEquals(Short.valueOf((short) 1), CoreBdUtil.getInstance().getSession().get(MovimentoFolha.class, emAberto.getIdentificador()).getFinalizado());
        assertEquals(1L, CoreBdUtil.getInstance().getSession().createQuery("select count(f) from FechamentoPeriodo f where f.calculoInss = :c")
                .setParameter("c", calculo).uniqueResult());

        try {
            // A second closing of the same calculation must throw; reaching fail means it was
            // saved.
            naEdt(() -> fechar(tela, calculo));
            fail("Segundo fechamento do mesmo calculo salvo");
        } catch (ExceptionService ex) {
            assertEquals("Já existe um Fechamento para a Abertura informada!", ex.getMessage());
        }
    }

    /**
     * A closing with no CNAB remittance deleted from the screen, as its toolbar's delete does: the
     * closing is gone and the log of the deletion names the calculation's openings in order, by
     * the user logged in, with the reason typed.
     */
    @Test
    public void exclusaoDoFechamentoDeixaLogComAsAberturas() throws Exception {
        // Two openings of the same type, linked to one calculation in this order; that order is
        // the order the log is expected to list them.
        Empresa empresa = StaticObjects.getLogedEmpresa();
        List<CalculoInssAberturaPeriodo> aberturas = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            AberturaPeriodo a = new AberturaPeriodo();
            a.setEmpresa(empresa);
            a.setDataPagamento(PAGAMENTO);
            a.setTipoCalculo(abertura.getTipoCalculo());
            CalculoInssAberturaPeriodo c = new CalculoInssAberturaPeriodo();
            c.setAberturaPeriodo(salvar(a));
            aberturas.add(salvar(c));
        }
        CalculoInssEmpresa calculo = new CalculoInssEmpresa();
        calculo.setEmpresa(empresa);
        calculo.setPeriodo(PAGAMENTO);
        calculo.setAberturasPeriodo(aberturas);
        salvar(calculo);
        // Saved without salvar because the screen deletes it; recording it would make apagar
        // delete it twice.
        FechamentoPeriodo fechamento = new FechamentoPeriodo();
        fechamento.setCalculoInss(calculo);
        fechamento.setEmpresa(empresa);
        fechamento.setTitulos(new ArrayList<>());
        CoreBdUtil.getInstance().executeWork(s -> s.save(fechamento));

        FechamentoPeriodoFrame tela = abrir(FechamentoPeriodoFrame.class);
        // The queued text answers the screen's prompt for the deletion reason.
        TelasTeste.TEXTOS.add("Folha calculada em dobro");
        try {
            naEdt(() -> {
                tela.setCurrentObject(fechamento);
                tela.deleteAction();
            });
        } finally {
            // Emptied even if the deletion fails, so no leftover text answers a later prompt.
            TelasTeste.TEXTOS.clear();
        }
        // Identifiers in the calculation's order, joined by ", ", for example "41, 42".
        String descricao = aberturas.get(0).getAberturaPeriodo().getIdentificador() + ", " + aberturas.get(1).getAberturaPeriodo().getIdentificador();
        CoreBdUtil.getInstance().executeWork(s -> {
            assertNull(s.get(FechamentoPeriodo.class, fechamento.getIdentificador()));
            // The log is found by that text and checked for the current user and the typed reason.
            List<Object[]> logs = s.createQuery("select l, l.usuario.identificador, l.motivo from LogExclusaoFechamentoPeriodo l where l.descricaoAberturas = :d").setParameter("d", descricao).list();
            assertEquals(1, logs.size());
            assertEquals(StaticObjects.getUsuario().getIdentificador(), logs.get(0)[1]);
            assertEquals("Folha calculada em dobro", logs.get(0)[2]);
            // The log is not in CRIADOS, so it is deleted here.
            s.delete(logs.get(0)[0]);
            return null;
        });
    }

    /**
     * A closing registered on another day shows, when opened, the day it was registered.
     */
    @Test
    public void fechamentoAbertoMostraADataDoCadastro() throws Exception {
        // Month 0 is January; the registration date is set on an unsaved closing.
        Date cadastro = new GregorianCalendar(2020, 0, 15).getTime();
        FechamentoPeriodo fechamento = new FechamentoPeriodo();
        fechamento.setDataCadastro(cadastro);
        fechamento.setTitulos(new ArrayList<>());
        FechamentoPeriodoFrame tela = abrir(FechamentoPeriodoFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(fechamento);
            tela.currentObjectToScreen();
        });
        assertEquals(cadastro, ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataCadastro")).getDate());
    }

    /**
     * A new closing of the calculation shown on the screen and saved, as its toolbar does.
     */
    private static void fechar(FechamentoPeriodoFrame tela, CalculoInssEmpresa calculo) throws Exception {
        // Repeats the toolbar's save: object to screen, screen back to object, validation, then
        // confirm. A refused save surfaces as the exception thrown by confirmAction.
        FechamentoPeriodo novo = new FechamentoPeriodo();
        novo.setCalculoInss(calculo);
        novo.setTitulos(new ArrayList<>());
        tela.setCurrentObject(novo);
        tela.currentObjectToScreen();
        tela.screenToCurrentObject();
        assertTrue(tela.isValidBeforeSave());
        tela.confirmAction();
    }
}
