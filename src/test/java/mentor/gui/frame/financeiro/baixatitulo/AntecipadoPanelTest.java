/*
 * Tests AntecipadoPanel outside any screen. The test builds its own company, a client, a
 * receivable advance of 100 marked antecipado with a receipt of 100, and a new settlement of a 60
 * title. carregaTitulosAntecipados then fills the settlement's GrupoDeBaixaFormas with one advance
 * entry of 60. Everything is saved through CoreBaseDAO.saveOrUpdate in salvar and deleted in
 * reverse order afterwards.
 */
package mentor.gui.frame.financeiro.baixatitulo;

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
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.auxmain.AuxMainBeforeLogin;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The advances of the settlement screen (BaixaTituloFrame's AntecipadoPanel): a settlement of a
 * client who paid in advance takes what is left of the advance, up to the settlement's total.
 */
public class AntecipadoPanelTest {

    /**
     * Saved objects in save order. apagar walks it backwards, so the records that refer to others
     * are deleted first.
     */
    private static final List<Object> criados = new ArrayList<Object>();

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        // The before-login setup and database preparation run before any DAO call, since no screen
        // login happens in this class.
        AuxMainBeforeLogin.beforeLogin();
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
    }

    @Test
    public void baixaAbateOAdiantamentoDoCliente() throws Exception {
        // A new company group, data and company keep the advances of other companies out of what
        // the panel loads.
        GrupoEmpresa grupoEmpresa = new GrupoEmpresa();
        grupoEmpresa.setDescricao("GRUPO " + System.nanoTime());
        EmpresaDados dados = new EmpresaDados();
        dados.setGrupoEmpresa(salvar(grupoEmpresa));
        Empresa empresa = new Empresa();
        empresa.setEmpresaDados(salvar(dados));
        empresa = salvar(empresa);
        Pessoa cliente = new Pessoa();
        cliente.setNome("Cliente que adiantou");
        cliente = salvar(cliente);
        Date emissao = DateUtil.nextDays(DateUtil.dataSemHora(new Date()), -5);
        // an advance of 100 received in full
        Titulo adiantamento = titulo(empresa, cliente, emissao, 100.0);
        adiantamento.setAntecipado((short) 1);
        adiantamento = salvar(adiantamento);
        GrupoDeBaixa grupo = new GrupoDeBaixa();
        grupo.setEmpresa(empresa);
        grupo.setPagRec((short) 1);
        grupo.setDataLiquidacao(emissao);
        GrupoDeBaixaFormas formas = new GrupoDeBaixaFormas();
        formas.setGrupoDeBaixa(salvar(grupo));
        // The receipt of 100 settles the advance in full, in a group dated on the issue date.
        BaixaTitulo recebimento = new BaixaTitulo();
        recebimento.setTitulo(adiantamento);
        recebimento.setValor(100.0);
        recebimento.setGrupoDeBaixaFormas(salvar(formas));
        salvar(recebimento);

        // the settlement of a sale of 60 to the same client
        BaixaTitulo baixa = new BaixaTitulo();
        baixa.setTitulo(salvar(titulo(empresa, cliente, emissao, 60.0)));
        baixa.setTotalOperacao(60.0);
        GrupoDeBaixaFormas nova = new GrupoDeBaixaFormas();
        // Raw modifiable lists, because the panel adds its entries to getBaixaTitulosAntecipados.
        nova.setBaixaTitulo(new ArrayList(Arrays.asList(baixa)));
        nova.setBaixaTitulosAntecipados(new ArrayList());
        AntecipadoPanel painel = new AntecipadoPanel(null);
        // pagRec 1 matches the receivable titles built by titulo().
        painel.setParams(nova, (short) 1);
        painel.carregaTitulosAntecipados();

        List<BaixaTituloAntecipado> antecipados = nova.getBaixaTitulosAntecipados();
        assertEquals(1, antecipados.size());
        assertEquals(adiantamento.getIdentificador(), antecipados.get(0).getTitulo().getIdentificador());
        assertEquals(60.0, antecipados.get(0).getValor(), 0.001);
    }

    /**
     * Builds an unsaved receivable, provisioned title due on its issue date; callers save it
     * themselves.
     */
    private static Titulo titulo(Empresa empresa, Pessoa pessoa, Date emissao, Double valor) {
        Titulo t = new Titulo();
        t.setEmpresa(empresa);
        t.setPessoa(pessoa);
        t.setPagRec((short) 1);
        t.setProvisao((short) 1);
        t.setValor(valor);
        t.setDataEmissao(emissao);
        t.setDataVencimento(emissao);
        return t;
    }

    private static <T> T salvar(T vo) throws Exception {
        // saveOrUpdate's returned instance is recorded and handed back, so later references point
        // to the saved object.
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        criados.add(salvo);
        return salvo;
    }
}
