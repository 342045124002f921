/*
 * Checks the advance-balance query FIND_SALDO_TITULO_ANTECIPADO of the title settlement service.
 * The test saves a company under a new company group and a customer. It then saves an advance
 * title of 100.00, a settlement that receives it in full, and an advance use of 30.00, each linked
 * to its own settlement group. It asks for the balance filtered by customer, title, company and
 * group. Everything is saved through salvar into a class-wide list that the class teardown deletes
 * newest first.
 */
package mentor.service.impl.baixatitulo;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BaixaTituloAntecipado;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * An advance payment's balance, as the settlement of a bill reads it to offset the advance: the
 * advance title received in full, less what earlier settlements already took of it.
 */
public class ServiceBaixaTituloTest {

    /**
     * Saved entities in saving order, shared across the class and deleted from the database once,
     * after all tests.
     */
    private static final List<Object> criados = new ArrayList<Object>();

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Reverse order deletes each entity before those saved earlier that it may refer to, e.g.
        // the forms record before its settlement group.
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
    }

    @Test
    public void saldoDoAdiantamentoDescontaOQueJaFoiUsado() throws Exception {
        GrupoEmpresa grupo = new GrupoEmpresa();
        // nanoTime keeps the description different on every run.
        grupo.setDescricao("GRUPO " + System.nanoTime());
        EmpresaDados dados = new EmpresaDados();
        // The group's identifier is one of the query's filters, so the company is tied to it
        // through its company data.
        dados.setGrupoEmpresa(salvar(grupo));
        Empresa empresa = new Empresa();
        empresa.setEmpresaDados(salvar(dados));
        empresa = salvar(empresa);
        Pessoa cliente = new Pessoa();
        cliente.setNome("Cliente do adiantamento");
        cliente = salvar(cliente);
        // Five days before today with the time cleared, so both settlement dates fall before
        // today.
        Date emissao = DateUtil.nextDays(DateUtil.dataSemHora(new Date()), -5);

        Titulo adiantamento = new Titulo();
        adiantamento.setEmpresa(empresa);
        adiantamento.setPessoa(cliente);
        // pagRec 1 here matches the settlement groups and the request below.
        adiantamento.setPagRec((short) 1);
        adiantamento.setProvisao((short) 1);
        // Marks the title as an advance, the kind of title whose balance the query reads.
        adiantamento.setAntecipado((short) 1);
        adiantamento.setValor(100.0);
        adiantamento.setDataEmissao(emissao);
        adiantamento.setDataVencimento(emissao);
        adiantamento = salvar(adiantamento);
        // received in full
        BaixaTitulo recebimento = new BaixaTitulo();
        recebimento.setTitulo(adiantamento);
        recebimento.setValor(100.0);
        // The receipt is tied to a settlement group liquidated on the emission date.
        recebimento.setGrupoDeBaixaFormas(formas(empresa, emissao));
        salvar(recebimento);
        // 30 of it taken by an earlier settlement
        BaixaTituloAntecipado usado = new BaixaTituloAntecipado();
        usado.setTitulo(adiantamento);
        usado.setValor(30.0);
        // Has its own settlement group, liquidated two days after emission.
        usado.setGrupoDeBaixaFormas(formas(empresa, DateUtil.nextDays(emissao, 2)));
        salvar(usado);

        // The request names the customer, the advance title, the company and its group, all saved
        // above.
        CoreRequestContext request = CoreRequestContext.newInstance().setAttribute("pagRec", (short) 1).setAttribute("idPessoa", cliente.getIdentificador())
                .setAttribute("idTitulo", adiantamento.getIdentificador()).setAttribute("idEmpresa", empresa.getIdentificador())
                .setAttribute("idGrupoEmpresa", grupo.getIdentificador());
        // 100.00 received less 30.00 already used gives 70.00.
        assertEquals(70.0, (Double) ServiceFactory.getServiceBaixaTitulo().execute(request, ServiceBaixaTitulo.FIND_SALDO_TITULO_ANTECIPADO), 0.001);
    }

    /**
     * Saves a settlement group of the company with pagRec 1 on the given date and a forms record
     * under it; both are recorded for deletion, and the saved forms record is returned.
     */
    private static GrupoDeBaixaFormas formas(Empresa empresa, Date liquidacao) throws Exception {
        GrupoDeBaixa grupo = new GrupoDeBaixa();
        grupo.setEmpresa(empresa);
        grupo.setPagRec((short) 1);
        grupo.setDataLiquidacao(liquidacao);
        GrupoDeBaixaFormas formas = new GrupoDeBaixaFormas();
        formas.setGrupoDeBaixa(salvar(grupo));
        return salvar(formas);
    }

    /**
     * Saves by saveOrUpdate and records the returned instance, which callers then use in place of
     * the one passed.
     */
    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        criados.add(salvo);
        return salvo;
    }
}
