package mentor.businessintelligencecodigo;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;

import java.util.ArrayList;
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

    private static final List<Object> criados = new ArrayList<Object>();

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
    }

    @Test
    public void colaboradoresComCentroDeCustoECnpj() throws Exception {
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
        p.put("FILTRAR_COLABORADOR", (short) 1);
        p.put("ID_COLAB_INICIAL", c.getIdentificador());
        p.put("ID_COLAB_FINAL", c.getIdentificador());
        p.put("FILTRAR_CENTRO_CUSTO", (short) 0);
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
        assertEquals("7.01", linhas.get(0).get("P_CENTRO_CUSTO_INICIAL"));
        assertEquals("11222333000181", linhas.get(0).get("P_CNPJ_EMPRESA"));
    }

    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        criados.add(salvo);
        return salvo;
    }
}
