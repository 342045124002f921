/*
 * Checks the service's single-RPS generation for a group of inspection orders, and the group
 * screen around it, with seeded data shared across the class's tests. dados seeds a carrier tied
 * to a city, its RPS taker and an RPS service with a model and a tax group once, recording each
 * saved object in CRIADOS through salvar. gerar builds a group for that service with a 400.00
 * total, hands it to the service with the context the screen gives, and records its identifier in
 * GRUPOS. The tests reload from a cleared session to check the RPS, the lot made by the group's
 * link, a typed NFS-e number and the titles. apagar then undoes the default service item and
 * deletes lots, groups and seeded rows in that order.
 */
package mentor.gui.frame.inspecaoveicular.grupoapuracaoosinspecao;

import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.GrupoApuracaoOSInspecao;
import com.touchcomp.basementor.model.vo.GrupoServicoRPS;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoRps;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesInspecaoVeicular;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.LinkClass;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.grupoapuracaoosinspecao.ServiceGrupoApuracaoOsInspecao;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The single RPS of a group of inspection orders, asked of the service as the group screen asks
 * it on confirming: the group is saved with its RPS, for the group's service and total; its link
 * then makes the lot of that RPS.
 */
public class GrupoApuracaoOsInspecaoFrameTest {

    /**
     * Holds every object saved through salvar, in save order; apagar deletes them from last to
     * first so each goes before what it references.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * Holds the identifiers of every group saved by gerar or by the typed-number test; their lots
     * and groups are deleted before the seeded rows they refer to.
     */
    private static final List<Long> GRUPOS = new ArrayList<>();
    /**
     * The group made by salvaOGrupoComSeuRps, reloaded by identifier in that test's later steps.
     */
    private static Long grupo;
    private static Cidade cidade;
    private static TomadorPrestadorRps tomador;
    /**
     * Null until dados has run; it serves both as dados' guard against seeding twice and as
     * apagar's sign that the NFS-e options were changed.
     */
    private static ServicoRPS servico;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        // The same clear follows each change this class makes to the company's options.
        StaticObjects.clear();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Puts the options' default service item back to null before the service it points at is
        // deleted below.
        if (servico != null) {
            itemServicoPadrao(null);
        }
        CoreBdUtil.getInstance().executeWork(s -> {
            // The lot of the group's RPS goes before it.
            for (Long grupo : GRUPOS) {
                // A lot is reached from its group through the RPS the group holds. The lot
                // references that RPS, so it is deleted first.
                for (Object l : s.createQuery("select l from LoteRps l join l.rps r join GrupoApuracaoOSInspecao g on g.rps = r where g.identificador = :g")
                        .setParameter("g", grupo).list()) {
                    s.delete(l);
                }
                // The group's RPS goes with it.
                s.delete(s.get(GrupoApuracaoOSInspecao.class, grupo));
                // Sends each group's deletes to the database before the seeded rows they refer to
                // are deleted in this same session.
                s.flush();
            }
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                // The objects were saved by earlier units of work, so merge gives this session an
                // instance it can delete.
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
        StaticObjects.clear();
    }

    /**
     * Each save runs in its own unit of work. Returning the same object lets a save nest inside a
     * setter, as pessoa.setEndereco(salvar(endereco)) does.
     */
    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    @Test
    public void salvaOGrupoComSeuRps() throws Exception {
        dados();
        // No titles are asked and no orders are given; only the identifier is kept, because the
        // steps below reload the group.
        grupo = gerar((short) 0, new ArrayList<>()).getIdentificador();

        Session s = CoreBdUtil.getInstance().getSession();
        // Clearing drops instances cached by earlier work, so the group and its RPS are read back
        // from the database.
        s.clear();
        Rps rps = s.get(GrupoApuracaoOSInspecao.class, grupo).getRps();
        assertNotNull(rps);
        // The series comes from the model, the city from the carrier's address and the e-mail from
        // the carrier's active e-mail, all set in dados.
        assertEquals("I", rps.getSerie());
        assertEquals(cidade.getIdentificador(), rps.getCidade().getIdentificador());
        assertEquals("frota@transportadora.com.br", rps.getEmail());
        // The service value is the group's 400.00 total; the ISS of 20.00 is 5 percent of it, from
        // the model's ISS rate.
        assertEquals(400.0, rps.getValorServico(), 0.001);
        assertEquals(20.0, rps.getValorIss(), 0.001);

        // The group's link "Emitir RPS" opens the RPS lot screen with the group's RPS, saved as a new lot.
        // The group's screen opens once the company has its financial options.
        if (CoreBdUtil.getInstance().getSession().createQuery("from OpcoesFinanceiras o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
            OpcoesFinanceiras financeiras = new OpcoesFinanceiras();
            financeiras.setEmpresa(StaticObjects.getLogedEmpresa());
            // Saved through salvar so apagar deletes it with the seeded rows, then cleared as
            // after the other options changes.
            salvar(financeiras);
            StaticObjects.clear();
        }
        GrupoApuracaoOsInspecaoFrame tela = TelasTeste.abrir(GrupoApuracaoOsInspecaoFrame.class);
        TelasTeste.naEdt(() -> {
            // The group is given as loaded in the current session, with its RPS.
            tela.setCurrentObject(CoreBdUtil.getInstance().getSession().get(GrupoApuracaoOSInspecao.class, grupo));
            // Each link is dispatched as the menu would dispatch it. The save that follows acts on
            // the screen the link opens, which the assertions expect to be the RPS lot.
            for (Object l : tela.getLinks()) {
                MenuDispatcher.processLinkGoToResource((LinkClass) l);
            }
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
        CoreBdUtil.getInstance().getSession().clear();
        // uniqueResult throws if the RPS ended up in more than one lot.
        LoteRps lote = (LoteRps) CoreBdUtil.getInstance().getSession().createQuery("select l from LoteRps l join l.rps r where r.identificador = :r").setParameter("r", rps.getIdentificador()).uniqueResult();
        // The screen's messages serve as the failure text, so a refused save shows its reason.
        assertNotNull(TelasTeste.MENSAGENS.toString(), lote);
        assertEquals(StaticObjects.getLogedEmpresa(), lote.getEmpresa());
        // The lot is expected to carry the web service address held on the RPS.
        assertEquals(rps.getEnderecoWebServ(), lote.getEnderecoWebNFse());
    }

    /**
     * With the inspection options asking the RPS number by hand, confirming the group takes the
     * number typed: one not all digits is refused, a new one is the RPS's NFS-e number.
     */
    @Test
    public void rpsComONumeroNFSeDigitado() throws Exception {
        dados();
        OpcoesInspecaoVeicular opcoes = new OpcoesInspecaoVeicular();
        opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
        // The value 1 switches the options to asking for the RPS number by hand.
        opcoes.setInformarNumRPSManual((short) 1);
        // The options are put into a private static field of StaticObjects by reflection, without
        // being saved. The previous value is kept so the finally block can restore it.
        java.lang.reflect.Field estatica = StaticObjects.class.getDeclaredField("opcoesInspecaoVeicular");
        estatica.setAccessible(true);
        Object anterior = estatica.get(null);
        // Built like gerar's group but without parcels or orders, and handed to the screen's
        // confirm instead of straight to the service.
        GrupoApuracaoOSInspecao g = new GrupoApuracaoOSInspecao();
        g.setEmpresa(StaticObjects.getLogedEmpresa());
        g.setDataEmissao(new Date());
        g.setOrdemServicoInspecao(new ArrayList<>());
        g.setServicoRPS(servico);
        g.setTomadorPrestadorRps(tomador);
        g.setValorTotal(400.0);
        g.setGerarTitulosRps((short) 0);
        // The answers are queued in the order the two confirms ask for them: the first contains a
        // letter, the second is digits only.
        TelasTeste.TEXTOS.addAll(Arrays.asList("98A65", "987654"));
        try {
            estatica.set(null, opcoes);
            GrupoApuracaoOsInspecaoFrame tela = TelasTeste.abrir(GrupoApuracaoOsInspecaoFrame.class);
            try {
                TelasTeste.naEdt(() -> {
                    tela.setCurrentObject(g);
                    tela.confirmAction();
                });
                // Reached only if the first confirm accepts the number with a letter; naEdt passes
                // the service's exception on to the catch.
                fail("Aceito um número com letra");
            } catch (ExceptionService ex) {
                assertEquals("Informe apenas numeros!", ex.getMessage());
            }
            // The second confirm takes the next queued answer.
            TelasTeste.naEdt(() -> tela.confirmAction());
            GrupoApuracaoOSInspecao salvo = (GrupoApuracaoOSInspecao) tela.getCurrentObject();
            // Recorded so that apagar deletes the group with its lot.
            GRUPOS.add(salvo.getIdentificador());
            assertEquals(Long.valueOf(987654L), salvo.getRps().getNumeroNFse());
        } finally {
            // Cleared so an unused answer is not handed to a later test.
            TelasTeste.TEXTOS.clear();
            estatica.set(null, anterior);
        }
    }

    /**
     * The inspected carrier and its RPS service, made once.
     */
    private static void dados() throws Exception {
        // Returns early when an earlier test in this run has already seeded the data.
        if (servico != null) {
            return;
        }
        // The city is one already seeded in the database, found by that field's value.
        cidade = semeado(Cidade.class, "codIbgeCompleto", "3552205");
        Endereco endereco = new Endereco();
        endereco.setCidade(cidade);
        Complemento complemento = new Complemento();
        complemento.setCnpj("11222333000181");
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("TRANSPORTADORA INSPECIONADA");
        // The address and the complement are saved before the person that references them.
        pessoa.setEndereco(salvar(endereco));
        pessoa.setComplemento(salvar(complemento));
        salvar(pessoa);
        EmailPessoa email = new EmailPessoa();
        email.setComplemento(complemento);
        email.setEmail("frota@transportadora.com.br");
        email.setAtivo((short) 1);
        // The e-mail list is set on the in-memory complement after both objects are saved.
        complemento.setEmails(new ArrayList<>(Arrays.asList(salvar(email))));
        tomador = new TomadorPrestadorRps();
        tomador.setPessoa(pessoa);
        salvar(tomador);
        UnidadeFatTomPrestRPS unidade = new UnidadeFatTomPrestRPS();
        unidade.setTomadorPrestadorRPS(tomador);
        unidade.setDescricao("TRANSPORTADORA INSPECIONADA");
        // The taker's list of billing units is likewise set in memory after the unit is saved.
        tomador.setUnidadesFat(new ArrayList<>(Arrays.asList(salvar(unidade))));
        // the seeded nature of the RPS operation 2
        NaturezaOperacaoRps foraDoMunicipio = (NaturezaOperacaoRps) CoreBdUtil.getInstance().getSession().createQuery("from NaturezaOperacaoRps n where n.codigo = '2'").uniqueResult();
        // Taking the lowest identifier with setMaxResults(1) keeps uniqueResult from failing when
        // more than one incidence shares the code.
        IncidenciaPisCofins incidencia = (IncidenciaPisCofins) CoreBdUtil.getInstance().getSession().createQuery("from IncidenciaPisCofins i where i.codigo = '01' order by i.identificador")
                .setMaxResults(1).uniqueResult();
        ModeloRPS modelo = new ModeloRPS();
        modelo.setIncidenciaPisCofins(incidencia);
        modelo.setNaturezaOperacaoRps(foraDoMunicipio);
        modelo.setSerie("I");
        modelo.setTipoIss((short) 0);
        // With this rate, the 400.00 total gives the 20.00 ISS asserted in the first test.
        modelo.setAliquotaISS(5.0);
        // Financial generation and accounting are both turned off on the model.
        modelo.setGerarFinanceiro((short) 0);
        modelo.setContabilizar((short) 0);
        GrupoServicoRPS ibpt = new GrupoServicoRPS();
        ibpt.setCodigoTributos("010201");
        ibpt.setTaxaFederal(10.0);
        ibpt.setTaxaMunicipal(2.0);
        servico = new ServicoRPS();
        // The model and the tax group are saved before the service that refers to them, and the
        // service before the options point at it.
        servico.setModeloRPS(salvar(modelo));
        servico.setGrupoServicoRPS(salvar(ibpt));
        servico.setDiscriminacao("INSPECAO VEICULAR");
        salvar(servico);
        // the company's seeded NFS-e options, with its web service, take the service as the RPS item's
        itemServicoPadrao(servico);
    }

    /**
     * The company's seeded NFS-e options set with the default service of the RPS item.
     */
    private static void itemServicoPadrao(ServicoRPS item) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // Expects the company to have exactly one options row; the loaded row is changed
            // inside the unit of work.
            OpcoesFaturamentoNFSe opcoes = (OpcoesFaturamentoNFSe) s.createQuery("from OpcoesFaturamentoNFSe o where o.empresa = :e")
                    .setParameter("e", StaticObjects.getLogedEmpresa()).uniqueResult();
            opcoes.setItemServicoRPSPadrao(item);
            return null;
        });
        // Cleared after the change, as after the other options changes.
        StaticObjects.clear();
    }

    /**
     * The group of the orders, for the carrier's service and a total of 400.00, given to the
     * service as the screen gives it on confirming.
     */
    private static GrupoApuracaoOSInspecao gerar(short gerarTitulos, List<OrdemServicoInspecao> ordens) throws Exception {
        GrupoApuracaoOSInspecao g = new GrupoApuracaoOSInspecao();
        g.setEmpresa(StaticObjects.getLogedEmpresa());
        g.setDataEmissao(new Date());
        g.setOrdemServicoInspecao(ordens);
        g.setServicoRPS(servico);
        g.setTomadorPrestadorRps(tomador);
        g.setValorTotal(400.0);
        g.setGerarTitulosRps(gerarTitulos);
        // Two parcels, which the titles test expects to fall due 30 and 60 days after the RPS's
        // emission.
        g.setParcelas("30/60");
        for (OrdemServicoInspecao o : ordens) {
            // Each order points back to the group before the service receives it.
            o.setGrupoApuracaoOSInspecao(g);
        }
        CoreRequestContext context = new CoreRequestContext();
        context.setAttribute("grupoApuracaoOSInspecao", g);
        context.setAttribute("opcoesFatNFSe", StaticObjects.getOpcoesFaturamentoNFSE());
        // Financial and rental options are passed as null.
        context.setAttribute("opcoesFinanceiras", null);
        context.setAttribute("opcoesLocacao", null);
        // GERAR_RPS_UNICO returns the group as saved, with its identifier set.
        GrupoApuracaoOSInspecao salvo = (GrupoApuracaoOSInspecao) ServiceFactory.getServiceGrupoApuracaoOsInspecao().execute(context, ServiceGrupoApuracaoOsInspecao.GERAR_RPS_UNICO);
        GRUPOS.add(salvo.getIdentificador());
        return salvo;
    }

    /**
     * With titles asked, the RPS gets its titles of its liquid value in the group's parcels, 30
     * and 60 days after its emission, and the titles the group's orders held are deleted.
     */
    @Test
    public void comTitulosORpsGeraOsSeusEApagaOsDasOrdens() throws Exception {
        dados();
        Titulo antigo = new Titulo();
        antigo.setEmpresa(StaticObjects.getLogedEmpresa());
        antigo.setPessoa(tomador.getPessoa());
        // A title of 400.00 for the carrier's person, due today and held by the order.
        antigo.setPagRec((short) 1);
        antigo.setValor(400.0);
        antigo.setDataEmissao(new Date());
        antigo.setDataVencimento(new Date());
        OrdemServicoInspecao os = new OrdemServicoInspecao();
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        // The order is saved first so the title can reference it.
        CoreBdUtil.getInstance().executeWork(s -> s.save(os));
        antigo.setOrdemServicoInspecao(os);
        CoreBdUtil.getInstance().executeWork(s -> s.save(antigo));
        // The title list is set on the in-memory order, so the service sees the title as belonging
        // to the order.
        os.setTitulos(new ArrayList<>(Arrays.asList(antigo)));

        // The value 1 asks for titles.
        GrupoApuracaoOSInspecao salvo = gerar((short) 1, new ArrayList<>(Arrays.asList(os)));

        Session s = CoreBdUtil.getInstance().getSession();
        s.clear();
        // The order's old title must no longer exist.
        assertNull(s.get(Titulo.class, antigo.getIdentificador()));
        Rps rps = s.get(GrupoApuracaoOSInspecao.class, salvo.getIdentificador()).getRps();
        List<Titulo> titulos = s.createQuery("from Titulo t where t.rps = :r order by t.dataVencimento").setParameter("r", rps).list();
        assertEquals(2, titulos.size());
        // The two parcels together must equal the RPS's liquid value.
        assertEquals(rps.getValorLiquidoNfse(), titulos.get(0).getValor() + titulos.get(1).getValor(), 0.001);
        assertEquals(tomador.getPessoa(), titulos.get(0).getPessoa());
        // dataSemHora drops the time of day, so only calendar days are compared.
        assertEquals(DateUtil.nextDays(DateUtil.dataSemHora(rps.getDataEmissao()), 30), DateUtil.dataSemHora(titulos.get(0).getDataVencimento()));
        assertEquals(DateUtil.nextDays(DateUtil.dataSemHora(rps.getDataEmissao()), 60), DateUtil.dataSemHora(titulos.get(1).getDataVencimento()));
    }
}
