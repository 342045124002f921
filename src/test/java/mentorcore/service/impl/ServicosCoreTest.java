/*
 * Calls the core services through CoreServiceFactory with a request context, the way the screens
 * call them, against a database prepared once before the class. The tests cover credit analysis
 * for a single client and for a group of people, eSocial pre-events for a leave and their
 * retification, the open purchase balance of a grade, and third-party cheque compensation. Records
 * saved through salvar go into the static criados list and are deleted in reverse order after all
 * tests. The company used is the first one found after preparation.
 */
package mentorcore.service.impl;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFinanceiro;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.CompensacaoChequeTerceiros;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;
import com.touchcomp.basementor.model.vo.GradeItemRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.GrupoCompensacaoTerceiros;
import com.touchcomp.basementor.model.vo.GrupoPessoas;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.StatusOrdemCompra;
import com.touchcomp.basementor.model.vo.TipoCompensacaoChTerceiros;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.analisecredito.ExceptionClienteInabilitadoAviso;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The core services as the screens call them: the credit analysis of an order's client, the
 * eSocial pre-events of a leave and what is still to be sent, the open purchases of a grade and
 * the compensation of third-party cheques.
 */
public class ServicosCoreTest {

    /**
     * Static and shared by every test in the class, and emptied of its records only once, in
     * apagar after the class.
     */
    private static final List<Object> criados = new ArrayList<Object>();
    private static Empresa empresa;

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        // Assumes the prepared database holds at least one company and takes the first.
        empresa = (Empresa) Service.simpleFindAll(new CoreBaseDAO(Empresa.class)).get(0);
    }

    @AfterClass
    public static void apagar() throws Exception {
        for (int i = criados.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), criados.get(i));
        }
    }

    /**
     * Keeps and returns the instance simpleSave gives back, and registers it so apagar deletes it.
     */
    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) Service.simpleSave(new CoreBaseDAO(), vo);
        criados.add(salvo);
        return salvo;
    }

    /**
     * The Complemento is saved first so the person refers to a saved one. Since it is registered
     * first, it is deleted after the person.
     */
    private static Pessoa pessoa(String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setComplemento(salvar(new Complemento()));
        return salvar(p);
    }

    /**
     * The group attribute defaults to null, and the group tests overwrite it. verifica selects how
     * the limit is enforced in the calls below.
     */
    private static CoreRequestContext credito(UnidadeFatCliente unidade, short verifica, double adicional) {
        return CoreRequestContext.newInstance().setAttribute("unidadeFatCliente", unidade).setAttribute("grupoPessoas", null)
                .setAttribute("verificaLimiteCredito", verifica).setAttribute("valorAdicional", adicional);
    }

    @Test
    public void creditoDoClienteRecusadoOuAvisadoAcimaDoLimite() throws Exception {
        Pessoa p = pessoa("CLIENTE CREDITO");
        Cliente c = new Cliente();
        c.setPessoa(p);
        salvar(c);
        ClienteFinanceiro f = new ClienteFinanceiro();
        f.setCliente(c);
        f.setLimiteCredito(1000.0);
        f.setHabilParaCompra(1);
        // Deleted with the client, whose financial data go with it.
        c.setFinanceiro((ClienteFinanceiro) Service.simpleSave(new CoreBaseDAO(), f));
        UnidadeFatCliente u = new UnidadeFatCliente();
        u.setCliente(c);
        salvar(u);
        Titulo t = new Titulo();
        t.setPessoa(p);
        t.setEmpresa(empresa);
        t.setPagRec((short) 1);
        t.setProvisao((short) 0);
        t.setValor(800.0);
        t.setValorSaldo(800.0);
        salvar(t);

        // With 800 open against a 1000 limit, adding 150 makes 950, which stays within the limit
        // and passes.
        CoreServiceFactory.getServiceAnaliseCredito().execute(credito(u, (short) 1, 150.0), "analisarCreditoCliente");
        // With the check value 0, even 5000 more passes.
        CoreServiceFactory.getServiceAnaliseCredito().execute(credito(u, (short) 0, 5000.0), "analisarCreditoCliente");
        try {
            // Adding 300 makes 1100, over 1000, and with 1 it must be refused with the limit
            // message.
            CoreServiceFactory.getServiceAnaliseCredito().execute(credito(u, (short) 1, 300.0), "analisarCreditoCliente");
            fail("Acima do limite deveria recusar");
        } catch (ExceptionService ex) {
            assertTrue(ex.getMessage().contains("Limite de crédito excedido"));
        }
        try {
            // The same excess with 2 must fail with ExceptionClienteInabilitadoAviso as the cause,
            // not with a plain refusal.
            CoreServiceFactory.getServiceAnaliseCredito().execute(credito(u, (short) 2, 300.0), "analisarCreditoCliente");
            fail("Acima do limite deveria avisar");
        } catch (ExceptionService ex) {
            assertEquals(ExceptionClienteInabilitadoAviso.class, ex.getCause().getClass());
        }
    }

    /**
     * A client of a group of people is judged as the group: the open titles of all its people
     * against the sum of their clients' limits.
     */
    @Test
    public void creditoDoGrupoDePessoasSomaLimitesESaldos() throws Exception {
        GrupoPessoas grupo = salvar(new GrupoPessoas());
        UnidadeFatCliente u = null;
        // Each pair is a client's limit and open amount. The sums are a limit of 600 + 400 = 1000
        // and an open total of 500 + 300 = 800.
        double[][] limiteEAberto = {{600.0, 500.0}, {400.0, 300.0}};
        for (double[] la : limiteEAberto) {
            Pessoa p = new Pessoa();
            p.setNome("CLIENTE DO GRUPO");
            p.setGrupoPessoas(grupo);
            salvar(p);
            Cliente c = new Cliente();
            c.setPessoa(p);
            salvar(c);
            ClienteFinanceiro f = new ClienteFinanceiro();
            f.setCliente(c);
            f.setLimiteCredito(la[0]);
            c.setFinanceiro((ClienteFinanceiro) Service.simpleSave(new CoreBaseDAO(), f));
            Titulo t = new Titulo();
            t.setPessoa(p);
            t.setEmpresa(empresa);
            t.setPagRec((short) 1);
            t.setValor(la[1]);
            t.setValorSaldo(la[1]);
            salvar(t);
            // The billing unit belongs only to the first client, whose own 500 + 150 = 650 would
            // exceed its 600 limit.
            if (u == null) {
                u = new UnidadeFatCliente();
                u.setCliente(c);
                salvar(u);
            }
        }
        // 800 open of 1000: 150 more passes (the client alone, 500 of 600, would not)
        CoreServiceFactory.getServiceAnaliseCredito().execute(credito(u, (short) 1, 150.0).setAttribute("grupoPessoas", grupo), "analisarCreditoGrupoPessoas");
        try {
            // 800 + 250 = 1050 is over the group's 1000, and the message shows both figures with a
            // decimal comma.
            CoreServiceFactory.getServiceAnaliseCredito().execute(credito(u, (short) 1, 250.0).setAttribute("grupoPessoas", grupo), "analisarCreditoGrupoPessoas");
            fail("Acima do limite do grupo deveria recusar");
        } catch (ExceptionService ex) {
            assertTrue(ex.getMessage(), ex.getMessage().contains("(grupo de pessoas)") && ex.getMessage().contains("Limite: 1000,00") && ex.getMessage().contains("Em aberto: 800,00"));
        }
    }

    @Test
    public void afastamentoGeraPreEventoPendenteQueARetificacaoSubstitui() throws Exception {
        Colaborador col = new Colaborador();
        col.setPessoa(pessoa("COLABORADOR AFASTADO"));
        col.setEmpresa(empresa);
        col.setNumeroRegistro("777");
        salvar(col);
        AfastamentoColaborador af = new AfastamentoColaborador();
        af.setColaborador(col);
        af.setDataAfastamento(new Date());
        af.setPreEventosEsocial(new ArrayList<EsocPreEvento>());
        salvar(af);
        Usuario usuario = (Usuario) Service.simpleFindAll(new CoreBaseDAO(Usuario.class)).get(0);

        // A leave exit must produce a pre-event of event type 2230, tied to the leave and added to
        // its list.
        EsocPreEvento saida = (EsocPreEvento) CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(CoreRequestContext.newInstance()
                .setAttribute("vo", af).setAttribute("tipo", ConstantsESocial.AF_SAIDA).setAttribute("usuario", usuario)
                .setAttribute("empresa", empresa), "gerarEventoAfastamento");
        assertSame(af, saida.getAfastamentoColaborador());
        assertEquals(Long.valueOf(2230), saida.getTipoEventoEsocial().getIdentificador());
        assertTrue(af.getPreEventosEsocial().contains(saida));
        // The new pre-event must be among the company's events not yet sent.
        List pendentes = (List) CoreServiceFactory.getServiceSaneamentoEsocial().execute(CoreRequestContext.newInstance().setAttribute("empresa", empresa),
                "buscarEventosNaoEnviados");
        assertTrue(pendentes.contains(saida));

        EsocPreEvento retificacao = (EsocPreEvento) CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(CoreRequestContext.newInstance()
                .setAttribute("vo", af).setAttribute("usuario", usuario).setAttribute("empresa", empresa)
                .setAttribute("tipoEvento", ConstantsESocial.EVENTO_PRODUCAO_TESTE)
                .setAttribute("tipoRet", ConstantsESocial.RETIFICAR_AFASTAMENTO_SAIDA), "gerarEventoRetificacao");
        // Reloads the first pre-event so its link to the retification is read from the database.
        EsocPreEvento anterior = (EsocPreEvento) Service.simpleFindByPrimaryKey(new CoreBaseDAO(EsocPreEvento.class), saida.getIdentificador());
        assertEquals(retificacao, anterior.getEventoPosterior());
        pendentes = (List) CoreServiceFactory.getServiceSaneamentoEsocial().execute(CoreRequestContext.newInstance().setAttribute("empresa", empresa),
                "buscarEventosNaoEnviados");
        // After the retification, only the new pre-event is pending and the old one is no longer
        // listed.
        assertTrue(pendentes.contains(retificacao) && !pendentes.contains(saida));
        // The leave's pre-events go with it; the old one first lets go of the new.
        anterior.setEventoPosterior(null);
        Service.simpleSave(new CoreBaseDAO(), anterior);
    }

    @Test
    public void saldoDeCompraEmAbertoDaGradeSemOsRecebidosNemOsFechados() throws Exception {
        GradeCor grade = salvar(new GradeCor());
        StatusOrdemCompra aberta = new StatusOrdemCompra();
        aberta.setStatus((short) 0);
        salvar(aberta);
        StatusOrdemCompra fechada = new StatusOrdemCompra();
        fechada.setStatus((short) 1);
        salvar(fechada);
        // The open order has 10 units, of which 4 are received below, so 10 − 4 = 6 remain. The
        // closed order's 50 units must not count.
        GradeItemOrdemCompra g1 = gradeOrdem(grade, aberta, 10.0);
        GradeItemRecepcaoMercadorias r = new GradeItemRecepcaoMercadorias();
        r.setGradeItemOrdemCompra(g1);
        r.setQuantidade(4.0);
        salvar(r);
        gradeOrdem(grade, fechada, 50.0);

        Double saldo = (Double) CoreServiceFactory.getServiceNecessidadeCompra().execute(CoreRequestContext.newInstance().setAttribute("gradeCor", grade),
                "findSaldoCompraAbertoGradeCor");
        assertEquals(6.0, saldo, 0.0001);
    }

    @Test
    public void chequeDevolvidoGeraTituloQueAExclusaoDaCompensacaoDesfaz() throws Exception {
        // The cheque of 250.0 is compensated with a type of code 2. With the option to make titles
        // for returned cheques set, it must give a receivable title of that value.
        ChequeTerceiros cheque = new ChequeTerceiros();
        cheque.setPessoa(pessoa("EMITENTE CHEQUE"));
        cheque.setNumero(4711);
        cheque.setValor(250.0);
        salvar(cheque);
        TipoCompensacaoChTerceiros devolvido = new TipoCompensacaoChTerceiros();
        devolvido.setCodigo((short) 2);
        salvar(devolvido);
        // The group, its compensation and the options are not saved here and are not in criados;
        // the service call is what saves the group.
        GrupoCompensacaoTerceiros grupo = new GrupoCompensacaoTerceiros();
        grupo.setEmpresa(empresa);
        CompensacaoChequeTerceiros c = new CompensacaoChequeTerceiros();
        c.setCheque(cheque);
        c.setDataCompensacao(new Date());
        c.setTipoCompensacaoChTerceiros(devolvido);
        grupo.setCompensacaoChequesTerceiros(new ArrayList<CompensacaoChequeTerceiros>());
        grupo.getCompensacaoChequesTerceiros().add(c);
        OpcoesFinanceiras opcoes = new OpcoesFinanceiras();
        opcoes.setGerarTitChequeDev((short) 1);

        GrupoCompensacaoTerceiros salvo = (GrupoCompensacaoTerceiros) CoreServiceFactory.getServiceCompensacaoChequeTerceiros().execute(CoreRequestContext.newInstance()
                .setAttribute("grupoCompensacaoTerceiros", grupo).setAttribute("planoContaGerencial", null).setAttribute("opcoesFinanceiras", opcoes),
                "salvarCompensacaoChequeTerceiros");
        Titulo t = salvo.getCompensacaoChequesTerceiros().get(0).getTitulo();
        assertEquals(250.0, t.getValorSaldo(), 0.001);
        assertEquals(Short.valueOf((short) 1), t.getPagRec());
        assertEquals(cheque.getPessoa(), t.getPessoa());
        ChequeTerceiros compensado = (ChequeTerceiros) Service.simpleFindByPrimaryKey(new CoreBaseDAO(ChequeTerceiros.class), cheque.getIdentificador());
        // The reloaded cheque must point to the compensation the service saved.
        assertEquals(salvo.getCompensacaoChequesTerceiros().get(0), compensado.getCompensacaoCheque());

        // Deleting the compensation must remove the title it made and clear the cheque's link to
        // it.
        CoreServiceFactory.getServiceCompensacaoChequeTerceiros().execute(CoreRequestContext.newInstance().setAttribute("grupoCompensacaoTerceiros", salvo),
                "deletarCompensacaoChequeTerceiros");
        assertNull(Service.simpleFindByPrimaryKey(new CoreBaseDAO(Titulo.class), t.getIdentificador()));
        compensado = (ChequeTerceiros) Service.simpleFindByPrimaryKey(new CoreBaseDAO(ChequeTerceiros.class), cheque.getIdentificador());
        assertNull(compensado.getCompensacaoCheque());
    }

    /**
     * Saves an order, then its item, then the grade entry with the given quantity, in that order
     * so each one refers to a saved parent. Registering them in this order lets apagar delete the
     * entry first.
     */
    private static GradeItemOrdemCompra gradeOrdem(GradeCor grade, StatusOrdemCompra status, double quantidade) throws Exception {
        OrdemCompra oc = new OrdemCompra();
        oc.setEmpresa(empresa);
        oc.setStatusOrdemCompra(status);
        salvar(oc);
        ItemOrdemCompra item = new ItemOrdemCompra();
        item.setOrdemCompra(oc);
        salvar(item);
        GradeItemOrdemCompra g = new GradeItemOrdemCompra();
        g.setItemOrdemCompra(item);
        g.setGradeCor(grade);
        g.setQuantidade(quantidade);
        return salvar(g);
    }
}
