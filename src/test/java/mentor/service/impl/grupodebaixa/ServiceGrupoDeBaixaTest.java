/*
 * Logs in, makes sure the company has its financial record, and saves a title of 200 that carries
 * one PIS/COFINS line. It then settles 50 of that title through the "salvarBaixaTitulo" operation,
 * called by name with the group in the request. Finally it reads back the single provision row
 * saved for the settlement and compares every value against a quarter of the title's line.
 */
package mentor.service.impl.grupodebaixa;

import static org.junit.Assert.assertArrayEquals;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloPisCofins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.junit.Test;

/**
 * A settlement saved as the CNAB payroll return saves it (salvarBaixaTitulo by name): a partial
 * settlement of a title with PIS/COFINS gets the provision of its share of each base.
 */
public class ServiceGrupoDeBaixaTest {

    @Test
    public void baixaParcialProvisionaAParteDoPisCofins() throws Exception {
        TelasTeste.entrar();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        // the accounting and finance records of the company, which the save reads
        CoreBdUtil.getInstance().executeWork(s -> {
            TelasTeste.contador(s);
            // A record is added only when the company has none, so running the test again does not
            // create a second one.
            if (s.createQuery("from EmpresaFinanceiro o where o.empresa = :e").setParameter("e", empresa).list().isEmpty()) {
                EmpresaFinanceiro f = new EmpresaFinanceiro();
                f.setEmpresa(empresa);
                s.save(f);
            }
            return null;
        });
        // Runs after the records above are written, so nothing read into StaticObjects before then
        // is reused by the save.
        StaticObjects.clear();
        Pessoa fornecedor = new Pessoa();
        fornecedor.setNome("FORNECEDOR PIS COFINS");
        Titulo titulo = new Titulo();
        titulo.setEmpresa(empresa);
        titulo.setPessoa((Pessoa) new CoreBaseDAO().saveOrUpdate(fornecedor));
        // The title and the settlement group use the same pagRec value, 0.
        titulo.setPagRec((short) 0);
        titulo.setValor(200.0);
        titulo.setDataEmissao(new Date());
        titulo.setDataVencimento(new Date());
        TituloPisCofins tpc = new TituloPisCofins();
        tpc.setTitulo(titulo);
        tpc.setValorProduto(200.0);
        tpc.setValorBCPis(200.0);
        tpc.setValorBCCofins(200.0);
        tpc.setAliquotaPis(1.65);
        tpc.setAliquotaCofins(7.6);
        tpc.setValorPis(3.3);
        tpc.setValorCofins(15.2);
        tpc.setValorIpi(20.0);
        tpc.setValorIcmsST(0.0);
        // The list is wrapped in an ArrayList because the list returned by Arrays.asList cannot
        // grow or shrink.
        titulo.setTituloPisCofins(new ArrayList<>(Arrays.asList(tpc)));
        titulo = (Titulo) new CoreBaseDAO().saveOrUpdate(titulo);

        BaixaTitulo baixa = new BaixaTitulo();
        baixa.setTitulo(titulo);
        // Settling 50 of 200 is a quarter of the title, and that ratio scales every provision
        // value.
        baixa.setValor(50.0);
        GrupoDeBaixa grupo = new GrupoDeBaixa();
        grupo.setEmpresa(empresa);
        grupo.setPagRec((short) 0);
        grupo.setDataLiquidacao(new Date());
        GrupoDeBaixaFormas formas = new GrupoDeBaixaFormas();
        formas.setGrupoDeBaixa(grupo);
        formas.setBaixaTitulo(new ArrayList<>(Arrays.asList(baixa)));
        // Both sides of the association are set, so the settlement and its group each point at the
        // other.
        baixa.setGrupoDeBaixaFormas(formas);
        grupo.setGrupoDeBaixaFormas(new ArrayList<>(Arrays.asList(formas)));

        grupo = (GrupoDeBaixa) ServiceFactory.getBaixaTituloService().execute(CoreRequestContext.newInstance().setAttribute("grupoDeBaixa", grupo),
                "salvarBaixaTitulo");
        // the provision as saved: a quarter of each base, the taxes on the quarter
        Object[] bp = (Object[]) CoreBdUtil.getInstance().getSession().createQuery("select b.valorBCPis, b.valorBCCofins, b.valorPis, b.valorCofins, "
                + "b.valorProduto, b.valorIpi, b.tituloPisCofins.identificador from BaixaTituloPisCofins b where b.baixaTitulo.titulo = :t")
                .setParameter("t", titulo).uniqueResult();
        // Each value is a quarter of the line: bases 200 / 4 = 50, PIS 3.3 / 4 = 0.825 stored as
        // 0.83, COFINS 15.2 / 4 = 3.8, product 50, IPI 20 / 4 = 5.0. The row must also point back
        // to the title's PIS/COFINS line.
        assertArrayEquals(new Object[]{50.0, 50.0, 0.83, 3.8, 50.0, 5.0, tpc.getIdentificador()}, bp);
    }
}
