/*
 * Checks BIListagemColabSESuiteMovPonto in two ways: run directly over one saved collaborator, and
 * run through the BI build service with its collaborator range left out. The first test saves a
 * company with a CNPJ, a cost centre and a collaborator, filters to that collaborator and reads
 * back the columns the report uses. The second builds a BusinessIntelligence record whose
 * parameters are given as text and expects ExceptionBuildBI naming the missing range limits.
 * Records saved by salvar go into criados, and apagar deletes them from the end.
 */
package mentor.businessintelligencecodigo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessJavaClassCode;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildBusinessIntelligence;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.PrepararBancoDados;

import mentorcore.dao.CoreBaseDAO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The BI that lists the collaborators for the time-clock export: each collaborator of the range
 * with its register number, cost centre and the company's CNPJ under the names its report reads.
 */
public class BIListagemColabSESuiteMovPontoTest {

    /**
     * Saved records in save order; cleared in reverse, so the collaborator goes before the company
     * and cost centre it points to.
     */
    private static final List<Object> criados = new ArrayList<Object>();

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        for (int i = criados.size() - 1; i >= 0; i--) {
            // Deletes the instance held in the list as it is, without reloading it.
            new CoreBaseDAO().delete(criados.get(i));
        }
    }

    @Test
    public void colaboradoresComCentroDeCustoECnpj() throws Exception {
        // The company's CNPJ is stored on its person's complement, and the row reports it as
        // P_CNPJ_EMPRESA.
        Complemento complemento = new Complemento();
        complemento.setCnpj("11222333000181");
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Empresa do ponto");
        pessoa.setComplemento(salvar(complemento));
        Empresa empresa = new Empresa();
        empresa.setPessoa(salvar(pessoa));
        empresa = salvar(empresa);
        CentroCusto cc = new CentroCusto();
        cc.setCodigo("7.01");
        cc.setNome("Producao");
        Colaborador c = new Colaborador();
        c.setNumeroRegistro("REG-77");
        c.setEmpresa(empresa);
        c.setCentroCusto(salvar(cc));
        c = salvar(c);

        DataParamsBI params = new DataParamsBI(new BusinessIntelligence(), empresa, null, null);
        Map<String, Object> p = params.getParameters().getParamsDadosAdicionais();
        // The collaborator range is a single identifier, so exactly one row is expected.
        p.put("FILTRAR_COLABORADOR", (short) 1);
        p.put("ID_COLAB_INICIAL", c.getIdentificador());
        p.put("ID_COLAB_FINAL", c.getIdentificador());
        p.put("FILTRAR_CENTRO_CUSTO", (short) 0);
        // The cost-centre and tomador filters are put with switch 0 and identifiers 0L.
        p.put("ID_CC_INICIAL", 0L);
        p.put("ID_CC_FINAL", 0L);
        p.put("FILTRAR_TOMADOR", (short) 0);
        p.put("ID_TOMADOR", 0L);
        BIListagemColabSESuiteMovPonto bi = new BIListagemColabSESuiteMovPonto();
        bi.setParams(params);
        bi.init();
        List<Map> linhas = bi.processData().getData();

        assertEquals(1, linhas.size());
        assertEquals("REG-77", linhas.get(0).get("P_NUMERO_REGISTRO"));
        // The cost centre comes back by its code, not by its name.
        assertEquals("7.01", linhas.get(0).get("P_CENTRO_CUSTO_INICIAL"));
        assertEquals("11222333000181", linhas.get(0).get("P_CNPJ_EMPRESA"));
    }

    /**
     * Run by the BI build as the BI screens run it, filtering by collaborator with no range
     * given: the BI refuses to run and names the two limits of the range it needs.
     */
    @Test
    public void filtroPorColaboradorSemFaixaRecusado() throws Exception {
        BusinessIntelligence bi = new BusinessIntelligence();
        bi.setTipoBI((short) 4);
        BusinessJavaClassCode codigo = new BusinessJavaClassCode();
        // The class to run is named by both its full name and its simple name.
        codigo.setClassPackage(BIListagemColabSESuiteMovPonto.class.getName());
        codigo.setNome(BIListagemColabSESuiteMovPonto.class.getSimpleName());
        bi.setBusinessJavaClassCode(codigo);
        bi.setDadosAdicionalBI(new ArrayList<>());
        // The parameters are given as text keyed by name; FILTRAR_COLABORADOR is 1 while
        // ID_COLAB_INICIAL and ID_COLAB_FINAL are not among them.
        for (String[] d : new String[][]{{"P_PERIODO_INICIAL", "2026-03-01 00:00:00"}, {"P_PERIODO_FINAL", "2026-03-31 00:00:00"}, {"FILTRAR_COLABORADOR", "1"},
            {"FILTRAR_CENTRO_CUSTO", "0"}, {"FILTRAR_TOMADOR", "0"}, {"ID_TOMADOR", "0"}}) {
            DadoAdicionalBI dado = new DadoAdicionalBI();
            dado.setChaveParametro(d[0]);
            dado.setDescricaoParametro(d[0]);
            // Each parameter's type follows its prefix: keys starting with P_ are Date, keys with
            // ID_ are Long, all others Short, so ID_TOMADOR becomes a Long and FILTRAR_COLABORADOR
            // a Short.
            dado.setClasseParametro(d[0].startsWith("P_") ? Date.class.getName() : d[0].startsWith("ID_") ? Long.class.getName() : Short.class.getName());
            dado.setValorParametro(d[1]);
            bi.getDadosAdicionalBI().add(dado);
        }
        try {
            // Reaching the next line means the build accepted the missing range, so the test fails
            // there.
            ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class).gerarBI(bi, new Empresa(), null, null, new HashMap());
            fail("the collaborator range is missing");
        } catch (ExceptionBuildBI ex) {
            // One line per missing key, separated by a newline, with the final limit listed before
            // the initial one.
            assertEquals("Informe o parâmetro ID_COLAB_FINAL (ID_COLAB_FINAL).\nInforme o parâmetro ID_COLAB_INICIAL (ID_COLAB_INICIAL).", ex.getMessage());
        }
    }

    private static <T> T salvar(T vo) throws Exception {
        // Every call appends the saved result to criados, with no check for duplicates.
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        criados.add(salvo);
        return salvo;
    }
}
