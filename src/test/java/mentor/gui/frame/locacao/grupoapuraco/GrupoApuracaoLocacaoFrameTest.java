/*
 * Calls the rental calculation service directly, with request contexts shaped as the group screen
 * builds them, in three cases: a group's single RPS, the numbering of single notes, and the
 * removal of a group. Groups the service saves are recorded by id in GRUPOS, and supporting
 * records by object in CRIADOS. Cleanup deletes each group and then its note, and then CRIADOS
 * newest first. The company is the seeded one found by name in setup, and every group made by
 * grupo belongs to it.
 */
package mentor.gui.frame.locacao.grupoapuraco;

import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.GrupoApuracaoLocacao;
import com.touchcomp.basementor.model.vo.GrupoServicoRPS;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoRps;
import com.touchcomp.basementor.model.vo.NotaContratoLocacao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.ServiceFactory;
import mentor.service.impl.apuracaolocacao.ServiceApuracaoLocacao;
import mentor.service.impl.loginotimizado.ServiceLoginOtimizado;
import mentor.service.impl.loginotimizado.ServiceLoginOtimizado.LoginOtimizadoEmpresa;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The single rental contract note of a group of calculations, asked of the service as the group
 * screen asks it on confirming with "nota" chosen: each group gets the company's next number, and
 * a group confirmed again keeps its note. With "RPS" chosen, the group's single RPS: the group's
 * service for its total, the model's taxes and the IBPT approximate taxes of the service's group.
 */
public class GrupoApuracaoLocacaoFrameTest {

    /**
     * Ids of groups saved by the service; gerarNotaUnica adds each id once, and a test that
     * deletes its own group removes the id.
     */
    private static final List<Long> GRUPOS = new ArrayList<>();
    /**
     * Records saved by salvar, in order; they are deleted newest first.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * The login company named Empresa Modelo; it stays null if no company has that name.
     */
    private static Empresa empresa;

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        // Looks the company up among the login choices by its display name and loads it in its own
        // unit of work.
        for (LoginOtimizadoEmpresa e : ServiceLoginOtimizado.getEmpresas()) {
            if ("Empresa Modelo".equals(e.toString())) {
                empresa = CoreBdUtil.getInstance().executeWork(s -> s.get(Empresa.class, e.getIdentificador()));
            }
        }
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Long id : GRUPOS) {
                // The note is read before the group is deleted; the group is flushed away first
                // because it refers to the note.
                GrupoApuracaoLocacao g = s.get(GrupoApuracaoLocacao.class, id);
                NotaContratoLocacao nota = g.getNota();
                s.delete(g);
                s.flush();
                if (nota != null) {
                    s.delete(nota);
                }
            }
            s.flush();
            // Reverse order, so each record is deleted before the ones it refers to; merge
            // attaches the detached object to this session before the delete.
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    /**
     * Saves in a unit of work of its own, records the object for cleanup, and returns it so calls
     * can be nested.
     */
    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    @Test
    public void rpsUnicoDoGrupoComOsImpostosDoModelo() throws Exception {
        // A seeded city found by its IBGE code; the address of the tomador's person points to it.
        Cidade cidade = semeado(Cidade.class, "codIbgeCompleto", "3509502");
        Endereco endereco = new Endereco();
        endereco.setCidade(cidade);
        Complemento complemento = new Complemento();
        complemento.setCnpj("12345678000195");
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("LOCATARIA MAQUINAS");
        pessoa.setEndereco(salvar(endereco));
        pessoa.setComplemento(salvar(complemento));
        salvar(pessoa);
        // The active email of the person's complement, which the RPS is expected to carry.
        EmailPessoa email = new EmailPessoa();
        email.setComplemento(complemento);
        email.setEmail("financeiro@locataria.com.br");
        email.setAtivo((short) 1);
        complemento.setEmails(new ArrayList<>(Arrays.asList(salvar(email))));
        // The tomador and its one billing unit; the unit list is filled after the unit is saved.
        TomadorPrestadorRps tomador = new TomadorPrestadorRps();
        tomador.setPessoa(pessoa);
        salvar(tomador);
        UnidadeFatTomPrestRPS unidade = new UnidadeFatTomPrestRPS();
        unidade.setTomadorPrestadorRPS(tomador);
        unidade.setDescricao("LOCATARIA MAQUINAS");
        tomador.setUnidadesFat(new ArrayList<>(Arrays.asList(salvar(unidade))));
        // the seeded nature of the RPS operation 2
        NaturezaOperacaoRps foraDoMunicipio = (NaturezaOperacaoRps) CoreBdUtil.getInstance().getSession().createQuery("from NaturezaOperacaoRps n where n.codigo = '2'").uniqueResult();
        // the seeded incidence 01, the first registered of its code
        IncidenciaPisCofins incidencia = (IncidenciaPisCofins) CoreBdUtil.getInstance().getSession().createQuery("from IncidenciaPisCofins i where i.codigo = '01' order by i.identificador")
                .setMaxResults(1).uniqueResult();
        // The model that supplies the series and the taxes: ISS at 5.0 and IRRF at 1.5, which on a
        // total of 1000 give 50 and 15.
        ModeloRPS modelo = new ModeloRPS();
        modelo.setIncidenciaPisCofins(incidencia);
        modelo.setNaturezaOperacaoRps(foraDoMunicipio);
        modelo.setSerie("L");
        modelo.setTipoIss((short) 0);
        modelo.setAliquotaISS(5.0);
        modelo.setTipoIRRF((short) 1);
        modelo.setAliquotaIRRF(1.5);
        modelo.setGerarFinanceiro((short) 0);
        modelo.setContabilizar((short) 0);
        // The service's IBPT group, with a federal rate of 10.0 and a municipal rate of 2.0; the
        // assertions apply these rates to 985, not to 1000.
        GrupoServicoRPS ibpt = new GrupoServicoRPS();
        ibpt.setCodigoTributos("010101");
        ibpt.setTaxaFederal(10.0);
        ibpt.setTaxaMunicipal(2.0);
        ServicoRPS servico = new ServicoRPS();
        servico.setModeloRPS(salvar(modelo));
        servico.setGrupoServicoRPS(salvar(ibpt));
        servico.setDiscriminacao("LOCACAO DE MAQUINAS");
        salvar(servico);
        // the company's seeded NFS-e options, with its web service
        OpcoesFaturamentoNFSe opcoes = (OpcoesFaturamentoNFSe) CoreBdUtil.getInstance().getSession().createQuery("from OpcoesFaturamentoNFSe o where o.empresa = :e")
                .setParameter("e", empresa).uniqueResult();

        // A group of 1000 with no discount, for the tomador and the service; the financial and
        // leasing options go as null.
        GrupoApuracaoLocacao g = grupo();
        g.setServico(servico);
        g.setTomador(tomador);
        g.setValorTotal(1000.0);
        g.setValorDescontos(0.0);
        CoreRequestContext context = new CoreRequestContext();
        context.setAttribute("grupoApuracao", g);
        context.setAttribute("opcoesFatNFSe", opcoes);
        context.setAttribute("opcoesFinanceiras", null);
        context.setAttribute("opcoesLocacao", null);
        // The service returns the saved group, and its id is recorded at once so cleanup removes
        // it.
        GrupoApuracaoLocacao salvo = (GrupoApuracaoLocacao) ServiceFactory.getServiceApuracaoLocacao().execute(context, ServiceApuracaoLocacao.GERAR_RPS_UNICO);
        GRUPOS.add(salvo.getIdentificador());

        Session s = CoreBdUtil.getInstance().getSession();
        // Cleared so the RPS is read back from the database through the saved group.
        s.clear();
        Rps rps = s.get(GrupoApuracaoLocacao.class, salvo.getIdentificador()).getRps();
        assertEquals("L", rps.getSerie());
        assertEquals("the service is taxed where the tomador is", cidade.getIdentificador(), rps.getCidade().getIdentificador());
        assertEquals("financeiro@locataria.com.br", rps.getEmail());
        assertEquals(unidade.getIdentificador(), rps.getUnidadeTomPrestRPS().getIdentificador());
        assertEquals(1000.0, rps.getValorServico(), 0.001);
        assertEquals(50.0, rps.getValorIss(), 0.001);
        assertEquals(15.0, rps.getValorIr(), 0.001);
        // 985 is 1000 less the 15 of IRRF; the 50 of ISS is not deducted.
        assertEquals(985.0, rps.getValorLiquidoNfse(), 0.001);
        // One row: the RPS's approximate taxes and the value of its single item; uniqueResult
        // expects no more than one.
        Object[] ibptItem = (Object[]) s.createQuery("select r.valorTributacaoFederal, r.valorTributacaoMunicipal, r.codigoTributacaoServ, i.valor"
                + " from Rps r join r.itensRps i where r = :rps").setParameter("rps", rps).uniqueResult();
        // 98.5 is 10% of 985 and 19.7 is 2% of 985, so the approximate taxes use the net value.
        assertEquals(98.5, (Double) ibptItem[0], 0.001);
        assertEquals(19.7, (Double) ibptItem[1], 0.001);
        assertEquals("010101", ibptItem[2]);
        assertEquals(1000.0, (Double) ibptItem[3], 0.001);
    }

    @Test
    public void numeraANotaDeCadaGrupoEMantemADoGrupoJaNumerado() throws Exception {
        // Two new groups, then the first one again: the first two calls get notes, and the third
        // must return the first group's existing note.
        GrupoApuracaoLocacao primeiro = gerarNotaUnica(grupo());
        GrupoApuracaoLocacao segundo = gerarNotaUnica(grupo());
        GrupoApuracaoLocacao deNovo = gerarNotaUnica(primeiro);

        Session s = CoreBdUtil.getInstance().getSession();
        s.clear();
        NotaContratoLocacao n1 = s.get(GrupoApuracaoLocacao.class, primeiro.getIdentificador()).getNota();
        NotaContratoLocacao n2 = s.get(GrupoApuracaoLocacao.class, segundo.getIdentificador()).getNota();
        assertEquals(empresa.getIdentificador(), n1.getEmpresa().getIdentificador());
        // The second note's number is the first's plus one.
        assertEquals(Long.valueOf(n1.getNumero() + 1), n2.getNumero());
        assertEquals(n1.getIdentificador(), deNovo.getNota().getIdentificador());
        // Exactly one note carries the first number for the company, so confirming the first group
        // again made no new note.
        assertEquals(1L, s.createQuery("select count(n) from NotaContratoLocacao n where n.numero = :numero and n.empresa = :empresa")
                .setParameter("numero", n1.getNumero()).setParameter("empresa", empresa).uniqueResult());
    }

    /**
     * The screen's removal frees the group's calculations, which stay, and the group's check for
     * an RPS or note then finds the freed calculation clean and the one with a note taken.
     */
    @Test
    public void removeOGrupoELiberaSuasApuracoes() throws Exception {
        // livre belongs to the group before its note is made; comNota has no group and only points
        // to that note.
        ApuracaoLocacaoContrato livre = new ApuracaoLocacaoContrato();
        ApuracaoLocacaoContrato comNota = new ApuracaoLocacaoContrato();
        GrupoApuracaoLocacao g = grupo();
        livre.setGrupoApuracao(g);
        g.getApuracaoLocacaoContrato().add(livre);
        g = gerarNotaUnica(g);
        // The id leaves GRUPOS because this test deletes the group itself; a Long argument removes
        // by value, not by position.
        GRUPOS.remove(g.getIdentificador());
        comNota.setNotaContratoLocacao(g.getNota());
        // Saved once the note exists, in a unit of work of its own.
        CoreBdUtil.getInstance().executeWork(s -> s.save(comNota));

        CoreRequestContext context = new CoreRequestContext();
        context.setAttribute("grupoApuracao", g);
        // Removal goes through the service, as the screen does it.
        ServiceFactory.getServiceApuracaoLocacao().execute(context, "deleteGrupoApuracao");

        Session s = CoreBdUtil.getInstance().getSession();
        s.clear();
        assertNull(s.get(GrupoApuracaoLocacao.class, g.getIdentificador()));
        ApuracaoLocacaoContrato lida = s.get(ApuracaoLocacaoContrato.class, livre.getIdentificador());
        // The calculation survives its group, with the link cleared.
        assertNull(lida.getGrupoApuracao());
        assertEquals(0, comRpsOuNota(livre).size());
        assertEquals(1, comRpsOuNota(comNota).size());
        // The note's id is taken from the returned group, since this test deletes the note itself.
        Long idNota = g.getNota().getIdentificador();
        // The two calculations are deleted and flushed before the note that comNota refers to.
        CoreBdUtil.getInstance().executeWork(s2 -> {
            s2.delete(s2.get(ApuracaoLocacaoContrato.class, livre.getIdentificador()));
            s2.delete(s2.get(ApuracaoLocacaoContrato.class, comNota.getIdentificador()));
            s2.flush();
            s2.delete(s2.get(NotaContratoLocacao.class, idNota));
            return null;
        });
    }

    /**
     * Asks the service, by the calculation's id, for calculations that have an RPS or a note; the
     * returned list is cast unchecked.
     */
    private static List<ApuracaoLocacaoContrato> comRpsOuNota(ApuracaoLocacaoContrato a) throws Exception {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("idApuracaoLocacaoContrato", a.getIdentificador());
        return (List<ApuracaoLocacaoContrato>) ServiceFactory.getServiceApuracaoLocacao().execute(request, "getApuracaoContratoWithRpsOrNota");
    }

    /**
     * A new group of the test company, dated now, with an empty mutable calculation list and a
     * total of 0.0.
     */
    private static GrupoApuracaoLocacao grupo() {
        GrupoApuracaoLocacao g = new GrupoApuracaoLocacao();
        g.setEmpresa(empresa);
        g.setDataEmissao(new Date());
        g.setApuracaoLocacaoContrato(new ArrayList<>());
        g.setValorTotal(0.0);
        return g;
    }

    /**
     * Requests the group's single note with every options attribute null, and records the saved
     * group's id unless it is already there, as when a group is confirmed again.
     */
    private static GrupoApuracaoLocacao gerarNotaUnica(GrupoApuracaoLocacao vo) throws Exception {
        CoreRequestContext context = new CoreRequestContext();
        context.setAttribute("grupoApuracao", vo);
        context.setAttribute("opcoesFatNFSe", null);
        context.setAttribute("opcoesFinanceiras", null);
        context.setAttribute("opcoesLocacao", null);
        GrupoApuracaoLocacao salvo = (GrupoApuracaoLocacao) ServiceFactory.getServiceApuracaoLocacao().execute(context, "gerarNotaUnica");
        if (!GRUPOS.contains(salvo.getIdentificador())) {
            GRUPOS.add(salvo.getIdentificador());
        }
        return salvo;
    }
}
