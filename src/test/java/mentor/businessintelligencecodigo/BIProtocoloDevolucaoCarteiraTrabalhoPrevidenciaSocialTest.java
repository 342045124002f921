/*
 * Checks a BI that lists a company's employees with their work card, function and admission
 * salary, narrowed to one work place. Database startup and cleanup are delegated to
 * BIEngenhariaProdMatPrimaInsumosTest, and records are saved through its static salvar. The test
 * builds its data from the bottom up: people, company, function, work places, employees and
 * salaries. It then fills the BI's parameter map by hand, calls setParams, init, isValidData and
 * processData in that order, and checks the one row returned.
 */
package mentor.businessintelligencecodigo;

import static mentor.businessintelligencecodigo.BIEngenhariaProdMatPrimaInsumosTest.salvar;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EsocAmbienteTrabalho;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The protocol of the return of the work cards: the employees of the company with their card, its
 * state, their function and the salary of their admission, filtered by their work place.
 */
public class BIProtocoloDevolucaoCarteiraTrabalhoPrevidenciaSocialTest {

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        BIEngenhariaProdMatPrimaInsumosTest.iniciarBanco();
    }

    @AfterClass
    public static void apagar() throws Exception {
        BIEngenhariaProdMatPrimaInsumosTest.apagar();
    }

    /**
     * Saves the Complemento carrying the document number first, so the Pessoa is saved pointing at
     * a stored complement; returns what salvar gives back for the person.
     */
    private static Pessoa pessoa(String nome, String cnpj) throws Exception {
        Complemento c = new Complemento();
        c.setCnpj(cnpj);
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setComplemento(salvar(c));
        return salvar(p);
    }

    private static EsocAmbienteTrabalho local(Empresa empresa, String descricao) throws Exception {
        EsocAmbienteTrabalho l = new EsocAmbienteTrabalho();
        l.setEmpresa(empresa);
        l.setDescricaoAmbiente(descricao);
        return salvar(l);
    }

    private static Colaborador colaborador(Empresa empresa, String nome, String carteira, EsocAmbienteTrabalho local, Funcao funcao) throws Exception {
        Colaborador c = new Colaborador();
        c.setEmpresa(empresa);
        // Both employees get a person with the same document number, so the assertions tell them
        // apart by name and card number only.
        c.setPessoa(pessoa(nome, "52998224725"));
        c.setFuncao(funcao);
        c.setCarteiraProfissional(carteira);
        c.setSerieCarteiraProfissional("0012");
        // The UF is not created here: it is fetched from existing data by its sigla through
        // another test's seed helper, and comes back as F_UF_CARTEIRA_PROFISSIONAL.
        c.setUfCarteiraProfissional((UnidadeFederativa) BIListagemCurvaABCTest.seed("from UnidadeFederativa u where u.sigla = 'MG'"));
        c.setDataAdmissao(DateUtil.intToDate(2024, 3, 4));
        c.setLocalTrabalhor(local);
        return salvar(c);
    }

    /**
     * Two employees, one in the office and one in the plant; the work-place filter on the plant
     * keeps the second, with the salary of his admission (not the raise after it).
     */
    @Test
    public void colaboradoresDoLocalDeTrabalho() throws Exception {
        Empresa empresa = new Empresa();
        empresa.setPessoa(pessoa("EMPRESA CTPS", "11222333000181"));
        salvar(empresa);
        Funcao funcao = new Funcao();
        funcao.setDescricao("TORNEIRO");
        salvar(funcao);
        // Ana's work place is created inline and not kept; she exists only to be dropped by the
        // work-place filter below.
        colaborador(empresa, "ANA CTPS", "1111111", local(empresa, "ESCRITORIO"), funcao);
        EsocAmbienteTrabalho fabrica = local(empresa, "FABRICA");
        Colaborador bruno = colaborador(empresa, "BRUNO CTPS", "2222222", fabrica, funcao);
        double[] salarios = {2000.0, 2600.0};
        // k = 0 gives period intToDate(2024, 3, 1) at 2000.0, the admission month; k = 1 gives
        // intToDate(2024, 9, 1) at 2600.0, six months on. The expected contractual salary is the
        // first of these.
        for (int k = 0; k < 2; k++) {
            ColaboradorSalario s = new ColaboradorSalario();
            s.setColaborador(bruno);
            s.setPeriodo(DateUtil.intToDate(2024, 3 + k * 6, 1));
            s.setValorSalario(salarios[k]);
            salvar(s);
        }

        // A blank BusinessIntelligence is enough here, because the parameters go straight into the
        // additional-data map instead of coming from DadoAdicionalBI records.
        DataParamsBI params = new DataParamsBI(new BusinessIntelligence(), empresa, null, null);
        Map<String, Object> p = params.getParameters().getParamsDadosAdicionais();
        // Each filter is a short flag (0 off, 1 on) paired with its value; the disabled filters
        // still get a value, an empty string. Only the company and work place filters are on.
        p.put("P_FILTRAR_NR_REGISTRO", (short) 0);
        p.put("P_NUMERO_REGISTRO", "");
        p.put("P_FILTRAR_EMPRESA", (short) 1);
        p.put("P_EMPRESA", empresa.getIdentificador());
        p.put("P_FILTRAR_CENTRO_CUSTO", (short) 0);
        p.put("P_CODIGO_CENTRO_CUSTO", "");
        p.put("P_FILTRAR_LOCAL_TRAB", (short) 1);
        p.put("P_ID_LOCAL_TRABALHO", fabrica.getIdentificador());
        BIProtocoloDevolucaoCarteiraTrabalhoPrevidenciaSocial bi = new BIProtocoloDevolucaoCarteiraTrabalhoPrevidenciaSocial();
        bi.setParams(params);
        bi.init();
        // Validation reports into params.getErros, which must be empty before processData is
        // called.
        bi.isValidData(params);
        assertEquals(new ArrayList<>(), params.getErros());
        List<Map> linhas = bi.processData().getData();

        // One row, Bruno's, because Ana's office is outside the filtered work place.
        assertEquals(1, linhas.size());
        Map l = linhas.get(0);
        assertEquals("BRUNO CTPS", l.get("F_COLABORADOR"));
        assertEquals("EMPRESA CTPS", l.get("F_EMPRESA"));
        assertEquals("2222222", l.get("F_NUMERO_CARTEIRA_PROFISSIONAL"));
        assertEquals("MG", l.get("F_UF_CARTEIRA_PROFISSIONAL"));
        assertEquals("TORNEIRO", l.get("F_FUNCAO"));
        assertEquals(2000.0, (Double) l.get("F_SALARIO_CONTRATUAL"), 0.001);
    }
}
