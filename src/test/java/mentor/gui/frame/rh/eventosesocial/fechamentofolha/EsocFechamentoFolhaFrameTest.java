/*
 * Builds, once for the class, a company group whose only company is an inactive matriz. That
 * company gets a monthly calculation type with a salary event and an INSS base event, one
 * employee, a sheet for the month under test with three items, an earlier sheet tied to a
 * complementary payment, and a rescission; the company logged in before is put back after the
 * class. Each test opens the payroll-closing screen through fechamentoSalvo, which clicks New,
 * sets the period and the event checkboxes, fills the data, waits for the load message and saves.
 * lido then reads the closing back by its identifier. opcao fires screen options by id on the
 * Swing thread, and the tests check the pre-events, the exclusions chained to them and whether
 * deletion is refused.
 */
package mentor.gui.frame.rh.eventosesocial.fechamentofolha;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.constants.enums.EnumEsocialTipoEvento;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ESocS1020;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.EsocCategoriaTrabalhador;
import com.touchcomp.basementor.model.vo.EsocEvento;
import com.touchcomp.basementor.model.vo.EsocFechamentoFolha;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.EsocS1010;
import com.touchcomp.basementor.model.vo.EsocTipoRubrica;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.FolhaComplementarPeriodo;
import com.touchcomp.basementor.model.vo.FolhaComplementarPeriodoItem;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.PagamentoFolhaCompColaborador;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.Rubricas1200;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoList;
import contato.swing.ContatoPeriodTextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The payroll closing for the eSocial of a group of its own (a matriz logged in for the tests, the
 * seeded company logged back afterwards), opened from the menu: March 2019 loads the employee's
 * sheet (S-1200, its rubricas summed by event) and its payments (S-1210: the sheet and a
 * rescission), saving keeps them, the events are generated once, a sent S-1200 gets its exclusion
 * (S-3000), and a closing with an event sent can't be deleted while one without can.
 */
public class EsocFechamentoFolhaFrameTest {

    /**
     * The remainder of nanoTime divided by 10^8, so at most eight digits, is added to every name,
     * to the registration number and to the event codes. The tests strip it off again before
     * comparing descriptions.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 100000000L);
    /**
     * The company logged in when the class starts; sair logs it back in.
     */
    private static Empresa modelo;
    private static Colaborador colaborador;
    /**
     * The salary event: it is on both sheets and on the complement item, and the complementary
     * test compares against it.
     */
    private static TipoCalculoEvento salario;
    /**
     * Kept so the complementary test can read the saved FolhaComplementarPeriodo back by its
     * identifier.
     */
    private static FolhaComplementarPeriodo complemento;
    /**
     * Counter added to each event code, so two events made in one run never share a code.
     */
    private static int eventos;

    @BeforeClass
    public static void entrar() throws Exception {
        // Logging in comes first, because the company read next is the one that login leaves
        // logged.
        TelasTeste.entrar();
        modelo = StaticObjects.getLogedEmpresa();
        GrupoEmpresa grupo = new GrupoEmpresa();
        grupo.setDescricao("GRUPO ESOCIAL " + SUFIXO);
        salvar(grupo);
        EmpresaDados dados = new EmpresaDados();
        dados.setGrupoEmpresa(grupo);
        dados.setMatriz((short) 1);
        // The payroll's company stays when the test ends (its payroll goes with it): an inactive one, which the
        // company lists of other screens leave out.
        dados.setAtivo((short) 0);
        salvar(dados);
        Empresa empresa = new Empresa();
        empresa.setPessoa(pessoa("EMPRESA ESOCIAL " + SUFIXO));
        empresa.setEmpresaDados(dados);
        salvar(empresa);
        // From here on the screens run under the new company; each switch of the logged company,
        // here and in sair, is followed by StaticObjects.clear.
        StaticObjects.setLogedEmpresa(empresa);
        StaticObjects.clear();

        TipoCalculo mensal = new TipoCalculo();
        mensal.setDescricao("MENSAL " + SUFIXO);
        mensal.setTipoFolha((short) 0);
        salvar(mensal);
        // Each event is tied to the monthly type and to a seeded eSocial rubric type that is
        // looked up by its code.
        salario = tipoCalculoEvento(mensal, "SALARIO", semeado(EsocTipoRubrica.class, "codigo", "1"));
        TipoCalculoEvento baseInss = tipoCalculoEvento(mensal, "BASE INSS", semeado(EsocTipoRubrica.class, "codigo", "3"));
        EmpresaRh rh = new EmpresaRh();
        rh.setEmpresa(empresa);
        // The RH settings name which event is the INSS base, the one whose item the closing sets
        // against the sheet's INSS bases.
        rh.setEventoBaseInss(baseInss);
        salvar(rh);

        EsocCategoriaTrabalhador categoria = semeado(EsocCategoriaTrabalhador.class, "codigo", "701");
        colaborador = new Colaborador();
        colaborador.setPessoa(pessoa("BRUNO ESOCIAL " + SUFIXO));
        colaborador.setEmpresa(empresa);
        colaborador.setNumeroRegistro("ES" + SUFIXO);
        colaborador.setEsocCategoriaTrabalhador(categoria);
        salvar(colaborador);

        // The month under test: start, end, apuration period and a payment date inside it.
        AberturaPeriodo abertura = new AberturaPeriodo();
        abertura.setEmpresa(empresa);
        abertura.setTipoCalculo(mensal);
        abertura.setDataInicio(data(2019, 3, 1));
        abertura.setDataFinal(data(2019, 3, 31));
        abertura.setPeriodoApuracao(data(2019, 3, 31));
        abertura.setDataPagamento(data(2019, 3, 29));
        salvar(abertura);
        MovimentoFolha folha = new MovimentoFolha();
        folha.setAberturaPeriodo(abertura);
        folha.setColaborador(colaborador);
        folha.setEmpresa(empresa);
        // The salary base 3000 plus the holiday base 0 equal the 3000 of the BASE INSS item, so
        // the first test expects no "BASE DE CALCULO INSS DIFERE" note.
        folha.setBcInssSalario(3000.0);
        folha.setBcInssFerias(0.0);
        salvar(folha);
        // Two salary items, 2000 and 1000, on one sheet; the first test expects a single SALARIO
        // rubric of 3000.0, so the rubrics are summed per event.
        item(folha, salario, 2000.0);
        item(folha, salario, 1000.0);
        item(folha, baseInss, 3000.0);

        // An earlier month with only an end date and a payment date; its sheet points to the
        // complementary payment, and the complementary test closes this month.
        AberturaPeriodo fevereiro = new AberturaPeriodo();
        fevereiro.setEmpresa(empresa);
        fevereiro.setTipoCalculo(mensal);
        fevereiro.setDataFinal(data(2019, 2, 28));
        fevereiro.setDataPagamento(data(2019, 2, 28));
        salvar(fevereiro);
        PagamentoFolhaCompColaborador pagamento = new PagamentoFolhaCompColaborador();
        pagamento.setColaborador(colaborador);
        salvar(pagamento);
        MovimentoFolha comComplemento = new MovimentoFolha();
        comComplemento.setAberturaPeriodo(fevereiro);
        comComplemento.setColaborador(colaborador);
        comComplemento.setEmpresa(empresa);
        comComplemento.setPagamentoFolhaComplementar(pagamento);
        salvar(comComplemento);
        item(comComplemento, salario, 3000.0);
        // The complement's only item is a difference of 150 on the salary event, the value the
        // complementary test expects in both its 1200 and its 1210 rubric.
        FolhaComplementarPeriodoItem diferenca = new FolhaComplementarPeriodoItem();
        diferenca.setTipoCalculoEvento(salario);
        diferenca.setValorComplemento(150.0);
        complemento = new FolhaComplementarPeriodo();
        complemento.setPagamentoComplementar(pagamento);
        complemento.setFolhaComplementarPeriodoItem(new ArrayList<FolhaComplementarPeriodoItem>(Arrays.asList(diferenca)));
        salvar(complemento);

        // Paid inside the month under test, so the first test expects the S-1210 to list two
        // payments, the sheet and this rescission.
        Recisao recisao = new Recisao();
        recisao.setColaborador(colaborador);
        recisao.setDataPagamento(data(2019, 3, 20));
        salvar(recisao);
    }

    @AfterClass
    public static void sair() throws Exception {
        StaticObjects.setLogedEmpresa(modelo);
        StaticObjects.clear();
    }

    /**
     * Saves within a CoreBdUtil unit of work and returns the same object, so a call can feed
     * another setter, as pessoa does.
     */
    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        return vo;
    }

    private static Pessoa pessoa(String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        // A Pessoa needs a saved Complemento, so that empty Complemento is saved before the
        // person.
        p.setComplemento(salvar(new Complemento()));
        return salvar(p);
    }

    private static Date data(int ano, int mes, int dia) {
        // Months are passed 1-based, while GregorianCalendar counts them from 0: data(y, 3, 1)
        // builds month index 2, the third month.
        return new GregorianCalendar(ano, mes - 1, dia).getTime();
    }

    private static TipoCalculoEvento tipoCalculoEvento(TipoCalculo tipo, String descricao, EsocTipoRubrica rubrica) throws Exception {
        Evento e = new Evento();
        // The code is SUFIXO times 100 plus the counter: with SUFIXO 12345678 the salary event
        // gets 1234567800 and the INSS base 1234567801.
        e.setCodigo(Long.parseLong(SUFIXO) * 100 + eventos++);
        e.setDescricao(descricao + " " + SUFIXO);
        salvar(e);
        TipoCalculoEvento t = new TipoCalculoEvento();
        t.setEvento(e);
        t.setTipoCalculo(tipo);
        t.setEsocTipoRubrica(rubrica);
        return salvar(t);
    }

    /**
     * Each item gets its own EventoColaborador linking the class's employee to the event before
     * the item is tied to the sheet.
     */
    private static void item(MovimentoFolha folha, TipoCalculoEvento tipo, double valor) throws Exception {
        EventoColaborador e = new EventoColaborador();
        e.setColaborador(colaborador);
        e.setTipoCalculoEvento(tipo);
        salvar(e);
        ItemMovimentoFolha i = new ItemMovimentoFolha();
        i.setMovimentoFolha(folha);
        i.setEventoColaborador(e);
        i.setValor(valor);
        salvar(i);
    }

    /**
     * A new closing of the month loaded and saved on the screen opened from the menu.
     */
    private EsocFechamentoFolhaFrame fechamentoSalvo(Date periodo) throws Exception {
        // Clearing the collected messages right after opening leaves only what this closing shows
        // for the assertions below.
        EsocFechamentoFolhaFrame tela = abrir(EsocFechamentoFolhaFrame.class);
        assertNotNull(tela);
        MENSAGENS.clear();
        // Every Swing action runs through naEdt. The sequence is New on the main toolbar, then the
        // period with 1200 and 1210 checked and 1280 unchecked, then Preencher Dados.
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick());
        naEdt(() -> {
            ((ContatoPeriodTextField) campo(tela, "txtPeriodoReferencia")).setPeriod(periodo);
            ((ContatoCheckBox) campo(tela, "chcGerarEventos1200")).setSelected(true);
            ((ContatoCheckBox) campo(tela, "chcGerarEventos1210")).setSelected(true);
            ((ContatoCheckBox) campo(tela, "chcGerarEventos1280")).setSelected(false);
            botao(tela, "Preencher Dados").doClick();
        });
        // esperar waits until the load message arrives; the messages collected so far become the
        // failure text.
        assertTrue(MENSAGENS.toString(), TelasTeste.esperar(() -> MENSAGENS.contains("Eventos Carregados")));
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());
        // Saving must add no message, not even an error: the list still holds only the load
        // message.
        assertEquals("[Eventos Carregados]", MENSAGENS.toString());
        return tela;
    }

    private static EsocFechamentoFolha lido(EsocFechamentoFolhaFrame tela) throws Exception {
        // The closing is fetched again by identifier through executeWork, so the assertions see
        // what was saved rather than the screen's object.
        Long id = ((EsocFechamentoFolha) tela.getCurrentObject()).getIdentificador();
        return CoreBdUtil.getInstance().executeWork(s -> s.get(EsocFechamentoFolha.class, id));
    }

    /**
     * Runs every option whose id matches; an id with no option does nothing and raises no error.
     */
    private static void opcao(EsocFechamentoFolhaFrame tela, int id) throws Exception {
        naEdt(() -> {
            for (Object o : tela.getOptions()) {
                if (((OptionMenu) o).getIdOption() == id) {
                    tela.processOption((OptionMenu) o);
                }
            }
        });
    }

    @Test
    public void carregaSalvaGeraEExcluiOsEventos() throws Exception {
        EsocFechamentoFolhaFrame tela = fechamentoSalvo(data(2019, 3, 1));
        EsocFechamentoFolha vo = lido(tela);
        // A single S-1200 entry, since the company has one employee with a sheet in the month.
        assertEquals(1, vo.getEsocS1010().size());
        EsocS1010 s1200 = vo.getEsocS1010().get(0);
        assertEquals(colaborador, s1200.getColaborador());
        MovimentoFolha folha = s1200.getItensS1010().get(0).getMovimentoFolha();
        List<String> rubricas = new ArrayList<String>();
        for (Rubricas1200 r : folha.getRubricas1200()) {
            // "SALARIO 12345678" with value 3000.0 becomes "SALARIO=3000.0"; the list is sorted
            // next, so the order of the rubrics doesn't matter.
            rubricas.add(r.getTipoCalculo().getEvento().getDescricao().replace(" " + SUFIXO, "") + "=" + r.getValorRubrica());
        }
        rubricas.sort(null);
        assertEquals(Arrays.asList("BASE INSS=3000.0", "SALARIO=3000.0"), rubricas);
        assertTrue("its event was never sent", s1200.getObservacao().contains("SALARIO " + SUFIXO + " não enviado"));
        assertTrue("the INSS base agrees", !s1200.getObservacao().contains("BASE DE CALCULO INSS DIFERE"));
        assertEquals(1, vo.getEsocS1020().size());
        ESocS1020 s1210 = vo.getEsocS1020().get(0);
        assertEquals("the sheet and the rescission paid in March", 2, s1210.getItensS1020().size());
        // The screen's S-1200 list also shows the one entry that was saved.
        assertEquals(1, ((ContatoList) campo(tela, "listS1010")).getObjects().size());

        MENSAGENS.clear();
        // Option 1 runs twice and reports success both times. The closing still has exactly two
        // pre-events, one 1200 and one 1210.
        opcao(tela, 1);
        opcao(tela, 1);
        assertEquals("[OS EVENTOS FORAM CRIADOS COM SUCESSO., OS EVENTOS FORAM CRIADOS COM SUCESSO.]", MENSAGENS.toString());
        vo = lido(tela);
        assertEquals("generating again adds none", 2, vo.getPreEventosEsocial().size());
        EsocPreEvento pre1200 = null;
        for (EsocPreEvento p : vo.getPreEventosEsocial()) {
            if (p.getTipoEventoEsocial().getIdentificador() == 1200L) {
                pre1200 = p;
                assertEquals(s1200, p.getEsocS1200());
            } else {
                assertEquals(1210L, (long) p.getTipoEventoEsocial().getIdentificador());
                assertEquals(s1210, p.getEsocS1210());
            }
            // Both pre-events name the employee's registration number as their entity.
            assertEquals("ES" + SUFIXO, p.getIdentificacaoEntidade());
        }

        MENSAGENS.clear();
        // Option 5 is refused while no 1200 pre-event has an EsocEvento attached.
        opcao(tela, 5);
        assertTrue(MENSAGENS.toString(), MENSAGENS.get(0).startsWith("Não existem eventos 1200 enviados"));
        // A 1200 is marked as sent by saving an EsocEvento with a receipt number and merging the
        // pre-event that points to it.
        EsocEvento enviado = new EsocEvento();
        enviado.setNrRecibo("1.2.0000000000000000001");
        enviado.setPreEvento(pre1200);
        salvar(enviado);
        pre1200.setEsocEvento(enviado);
        // The lambda needs an effectively final variable, which pre1200 is not, hence the copy.
        EsocPreEvento enviadoPre = pre1200;
        CoreBdUtil.getInstance().executeWork(s -> s.merge(enviadoPre));
        MENSAGENS.clear();
        // After the event is marked sent, option 5 chains the exclusion as the pre-event's
        // eventoPosterior. That exclusion is a 3000 of the exclusion kind for the same employee.
        opcao(tela, 5);
        assertEquals("[Eventos Gerados, verifique os registros no recurso 3000]", MENSAGENS.toString());
        EsocPreEvento exclusao = CoreBdUtil.getInstance().executeWork(s -> s.get(EsocPreEvento.class, enviadoPre.getIdentificador()).getEventoPosterior());
        assertEquals(3000L, (long) exclusao.getTipoEventoEsocial().getIdentificador());
        assertEquals(EnumEsocialTipoEvento.TIPO_EVENTO_EXLUSAO.value, (short) exclusao.getTipoEvento());
        assertEquals(colaborador, exclusao.getExclusaoEventos().getColaborador());
        // Uses vo from before the exclusion, which still holds only the two pre-events; the loop
        // keeps the 1210 one.
        EsocPreEvento pre1210 = null;
        for (EsocPreEvento p : vo.getPreEventosEsocial()) {
            pre1210 = p.getTipoEventoEsocial().getIdentificador() == 1210L ? p : pre1210;
        }
        EsocEvento enviado1210 = new EsocEvento();
        enviado1210.setNrRecibo("1.2.0000000000000000002");
        enviado1210.setPreEvento(pre1210);
        salvar(enviado1210);
        pre1210.setEsocEvento(enviado1210);
        EsocPreEvento enviadoPre1210 = pre1210;
        CoreBdUtil.getInstance().executeWork(s -> s.merge(enviadoPre1210));
        MENSAGENS.clear();
        // Option 6 does for the sent 1210 what option 5 did for the 1200, and its exclusion names
        // the employee of the payment.
        opcao(tela, 6);
        assertEquals("[Eventos Gerados, verifique os registros no recurso 3000]", MENSAGENS.toString());
        EsocPreEvento exclusao1210 = CoreBdUtil.getInstance().executeWork(s -> s.get(EsocPreEvento.class, enviadoPre1210.getIdentificador()).getEventoPosterior());
        assertEquals("the payment's employee", colaborador, exclusao1210.getExclusaoEventos().getColaborador());

        try {
            // deleteAction must throw ExceptionService; reading the closing back shows it is still
            // there.
            naEdt(() -> tela.deleteAction());
            fail("a closing with a sent event can't be deleted");
        } catch (ExceptionService ex) {
            assertNotNull("it stays", lido(tela));
        }
    }

    @Test
    public void folhaComplementarSalvaComAsRubricasDoComplemento() throws Exception {
        // A new closing of the earlier month; its sheet shows up once in the S-1200, even though
        // the sheet is tied to a complementary payment.
        EsocFechamentoFolhaFrame tela = fechamentoSalvo(data(2019, 2, 1));
        assertEquals("the sheet of February once", 1, lido(tela).getEsocS1010().get(0).getItensS1010().size());
        // The complement's rubrics are written on the FolhaComplementarPeriodo itself, so it is
        // read again by its identifier.
        FolhaComplementarPeriodo f = CoreBdUtil.getInstance().executeWork(s -> s.get(FolhaComplementarPeriodo.class, complemento.getIdentificador()));
        assertEquals(1, f.getRubricas1200().size());
        assertEquals(150.0, f.getRubricas1200().get(0).getValorRubrica(), 0.001);
        assertEquals(salario, f.getRubricas1200().get(0).getTipoCalculo());
        assertEquals(1, f.getRubricas1210().size());
        assertEquals(150.0, f.getRubricas1210().get(0).getValorRubrica(), 0.001);
    }

    @Test
    public void fechamentoSemEventoEnviadoEApagadoComSeusEventos() throws Exception {
        // Each test saves a closing of its own, so this one has no event marked sent; option 1
        // gives it its two pre-events.
        EsocFechamentoFolhaFrame tela = fechamentoSalvo(data(2019, 3, 1));
        opcao(tela, 1);
        EsocFechamentoFolha vo = lido(tela);
        assertEquals(2, vo.getPreEventosEsocial().size());
        // The identifier is taken before deleting so that the pre-event can be looked up after the
        // deletion.
        Long pre = vo.getPreEventosEsocial().get(0).getIdentificador();
        naEdt(() -> tela.deleteAction());
        assertNull(lido(tela));
        // Deleting the closing removed its pre-events along with it.
        assertNull(CoreBdUtil.getInstance().executeWork(s -> s.get(EsocPreEvento.class, pre)));
    }
}
