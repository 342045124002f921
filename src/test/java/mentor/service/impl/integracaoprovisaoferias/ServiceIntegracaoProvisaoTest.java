/*
 * Builds one company with its payroll settings, accounts and a cost centre whose tax account
 * mapping holds the provision debit and credit accounts. Each test saves one provision with one
 * employee item, runs the matching integration service for the month and checks the batch left on
 * the provision. Every saved object goes through salvar into criados, and apagar deletes them
 * after each test in reverse order, so objects saved later, which refer to earlier ones, go first.
 * pedido gives both services the same request: the month's first and last day, the company and its
 * payroll settings.
 */
package mentor.service.impl.integracaoprovisaoferias;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.ItemProvisaoDec;
import com.touchcomp.basementor.model.vo.ItemProvisaoFerias;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaImpostoFolha;
import com.touchcomp.basementor.model.vo.ProvisaoDec;
import com.touchcomp.basementor.model.vo.ProvisaoFerias;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.Service;
import mentor.service.impl.integracaoprovisaodec.ServiceIntegracaoProvisaoDec;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The accounting batches of the month's vacation and thirteenth salary provisions, through the
 * services' own names: each employee's monthly value between the provision accounts of the
 * employee's cost centre, plus the employer's INSS when the company has no payroll tax relief.
 */
public class ServiceIntegracaoProvisaoTest {

    /**
     * Every object this test saved, in save order; JUnit makes a new instance for each test, so
     * the list starts empty each time.
     */
    private final List<Object> criados = new ArrayList<>();
    /**
     * The month's last day: the provision's period, the request's final date and the date the
     * batch is expected to carry.
     */
    private final Date periodo = DateUtil.strToDate("31/05/2031");
    private Empresa empresa;
    private EmpresaRh empresaRh;
    private Colaborador colaborador;
    private PlanoConta despesa;
    private PlanoConta provisao;
    private PlanoConta inss;
    private PlanoConta inssFolha;

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        PrepararBancoDados.preparar();
    }

    @After
    public void apagar() throws Exception {
        // Walks backwards so that an item is deleted before its provision, and the employee before
        // the person and cost centre it points to.
        for (int i = criados.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), criados.get(i));
        }
    }

    private <T> T salvar(T o) throws Exception {
        // The returned instance is the one recorded for deletion and handed back; callers keep
        // using it from here on.
        T s = (T) Service.simpleSave(new CoreBaseDAO(), o);
        criados.add(s);
        return s;
    }

    private PlanoConta conta(String codigo) throws Exception {
        PlanoConta p = new PlanoConta();
        p.setCodigo(codigo);
        p.setDescricao("CONTA " + codigo);
        return salvar(p);
    }

    @Before
    public void criar() throws Exception {
        empresa = salvar(new Empresa());
        empresaRh = new EmpresaRh();
        empresaRh.setEmpresa(empresa);
        // The employer's share as a percentage: 20 on the 300.00 vacation provision gives the
        // 60.00 INSS entry.
        empresaRh.setPercEmpresa(20.0);
        empresaRh.setAjustarContaInssProvisao((short) 0);
        empresaRh = salvar(empresaRh);
        despesa = conta("3101");
        provisao = conta("2101");
        inss = conta("3102");
        inssFolha = conta("2102");
        EmpresaContabilidade ec = new EmpresaContabilidade();
        ec.setEmpresa(empresa);
        ec.setPlanoContaInss(inss);
        ec.setPlanoContaInssFolha(inssFolha);
        salvar(ec);
        CentroCusto cc = new CentroCusto();
        cc.setNome("PRODUCAO");
        cc = salvar(cc);
        // One mapping for the cost centre serves both services, with the same debit and credit
        // pair for vacation and for the thirteenth salary.
        PlanoContaImpostoFolha p = new PlanoContaImpostoFolha();
        p.setCentroCusto(cc);
        p.setPlanoContaDebFeriasProv(despesa);
        p.setPlanoContaCredFeriasProv(provisao);
        p.setPlanoContaDebDecSalarioProv(despesa);
        p.setPlanoContaCredDecSalarioProv(provisao);
        salvar(p);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("JOAO");
        pessoa = salvar(pessoa);
        colaborador = new Colaborador();
        colaborador.setPessoa(pessoa);
        colaborador.setEmpresa(empresa);
        colaborador.setCentroCusto(cc);
        colaborador = salvar(colaborador);
    }

    private CoreRequestContext pedido() {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("periodoInicial", DateUtil.strToDate("01/05/2031"));
        r.setAttribute("periodoFinal", periodo);
        r.setAttribute("empresa", empresa);
        r.setAttribute("empresaRh", empresaRh);
        return r;
    }

    private void conferir(Lancamento l, PlanoConta debito, PlanoConta credito, double valor) {
        assertEquals(debito, l.getPlanoContaDeb());
        assertEquals(credito, l.getPlanoContaCred());
        assertEquals(valor, l.getValor(), 0.001);
    }

    @Test
    public void provisaoFeriasComInssDaEmpresaSemDesoneracao() throws Exception {
        // Set only on the object that pedido hands to the service; empresaRh is not saved again.
        empresaRh.setPossuiDesoneracao((short) 0);
        ProvisaoFerias p = new ProvisaoFerias();
        p.setPeriodo(periodo);
        p = salvar(p);
        ItemProvisaoFerias i = new ItemProvisaoFerias();
        i.setProvisao(p);
        i.setColaborador(colaborador);
        i.setValorMensal(300.0);
        salvar(i);

        // The service returns the provisions it integrated; exactly one is expected, and the batch
        // is read from it.
        List l = (List) new ServiceIntegracaoProvisaoFerias().execute(pedido(), ServiceIntegracaoProvisaoFerias.PROVISAO_FERIAS_POR_PERIODO_AND_EMPRESA);

        assertEquals(1, l.size());
        LoteContabil lote = ((ProvisaoFerias) l.get(0)).getLoteContabil();
        assertEquals(2, lote.getLancamentos().size());
        conferir(lote.getLancamentos().get(0), despesa, provisao, 300.0);
        // 300.00 × 20% = 60.00, from the company's INSS account to its payroll INSS account, so
        // the batch's debits add up to 300 + 60 = 360.
        conferir(lote.getLancamentos().get(1), inss, inssFolha, 60.0);
        assertEquals(360.0, lote.getTotalDebitos(), 0.001);
        assertEquals(periodo, lote.getDataLote());
    }

    @Test
    public void provisaoDecimoTerceiroComDesoneracao() throws Exception {
        // With relief switched on, no employer INSS entry is expected, so the batch holds only the
        // 250.00 provision entry.
        empresaRh.setPossuiDesoneracao((short) 1);
        ProvisaoDec p = new ProvisaoDec();
        p.setPeriodo(periodo);
        p = salvar(p);
        ItemProvisaoDec i = new ItemProvisaoDec();
        i.setProvisao(p);
        i.setColaborador(colaborador);
        i.setValorMensal(250.0);
        salvar(i);

        List l = (List) new ServiceIntegracaoProvisaoDec().execute(pedido(), ServiceIntegracaoProvisaoDec.PROVISAO_DEC_POR_PERIODO_AND_EMPRESA);

        assertEquals(1, l.size());
        LoteContabil lote = ((ProvisaoDec) l.get(0)).getLoteContabil();
        assertEquals(1, lote.getLancamentos().size());
        conferir(lote.getLancamentos().get(0), despesa, provisao, 250.0);
        // The batch belongs to the company given in the request.
        assertEquals(empresa.getIdentificador(), lote.getEmpresa().getIdentificador());
    }
}
