package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionImportacaoBI;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The BI import of payables by CPF: rows of one person become one title whose managerial entries
 * split its value by cost centre, the cost centre found by its name; a cost centre that does not
 * exist stops the whole batch.
 */
public class CervelloTitulosImportBITest {

    private static final String SUFIXO = String.valueOf(System.nanoTime() % 100000000L);
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static String cpf;
    private static PlanoConta conta;
    private static PlanoContaGerencial gerencial;

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        if (CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from OpcoesFinanceiras o where o.empresa = :e").setParameter("e", empresa).list()).isEmpty()) {
            OpcoesFinanceiras o = new OpcoesFinanceiras();
            o.setEmpresa(empresa);
            salvar(o);
        }
        StaticObjects.clear();
        cpf = String.format("%011d", Long.parseLong(SUFIXO));
        Complemento c = new Complemento();
        c.setCnpj(cpf);
        Pessoa p = new Pessoa();
        p.setNome("FAVORECIDO CERVELLO " + SUFIXO);
        p.setAtivo((short) 1);
        p.setComplemento(salvar(c));
        salvar(p);
        for (String nome : new String[]{"ADMINISTRATIVO ", "COMERCIAL "}) {
            CentroCusto cc = new CentroCusto();
            cc.setNome(nome + SUFIXO);
            cc.setMarca((short) 1);
            salvar(cc);
        }
        conta = new PlanoConta();
        conta.setCodigo("2" + SUFIXO);
        conta.setMarca(1);
        salvar(conta);
        gerencial = new PlanoContaGerencial();
        gerencial.setCodigo("3" + SUFIXO);
        gerencial.setMarca(1);
        salvar(gerencial);
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object t : s.createQuery("from Titulo t where t.pessoa.complemento.cnpj = :cpf").setString("cpf", cpf).list()) {
                List<LancamentoCtbGerencial> lancamentos = new ArrayList<>(((Titulo) t).getLancCtbGerencial());
                s.delete(t);
                s.flush();
                for (LancamentoCtbGerencial l : lancamentos) {
                    s.delete(l);
                }
            }
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
        StaticObjects.clear();
    }

    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    private static HashMap linha(String centroCusto, Double valor, String observacao, int linha) {
        HashMap m = new HashMap();
        m.put("OBSERVACAO", observacao);
        m.put("CENTRO_CUSTO", centroCusto);
        m.put("VALOR", valor);
        m.put("BANCO", "341");
        m.put("AGENCIA", "0001");
        m.put("CONTA", "12345");
        m.put("CPF", cpf.substring(0, 3) + "." + cpf.substring(3, 6) + "." + cpf.substring(6, 9) + "-" + cpf.substring(9));
        m.put("EXCEL_ROW", linha);
        return m;
    }

    private static List<ParametroImportacao> parametros(ImportacaoBIListener listener) {
        List<ParametroImportacao> parametros = listener.getParametrosImportacao();
        for (ParametroImportacao p : parametros) {
            if ("idPcGer".equals(p.getKey())) {
                p.setValor(gerencial.getIdentificador());
            } else if ("idPlanoConta".equals(p.getKey())) {
                p.setValor(conta.getIdentificador());
            }
        }
        return parametros;
    }

    @Test
    public void linhasDaPessoaFazemUmTituloPorCentroDeCusto() throws Exception {
        List<Object> linhas = new ArrayList<>();
        linhas.add(linha("administrativo " + SUFIXO, 100.0, "JAN", 2));
        linhas.add(linha("COMERCIAL " + SUFIXO, 50.0, "FEV", 3));
        linhas.add(linha("ADMINISTRATIVO " + SUFIXO, 25.0, "MAR", 4));
        ImportacaoBIListener listener = new CervelloTitulosImportBI();
        listener.onSave(linhas, parametros(listener), StaticObjects.getLogedEmpresa());

        List titulos = CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from Titulo t where t.pessoa.complemento.cnpj = :cpf").setString("cpf", cpf).list());
        assertEquals(1, titulos.size());
        Titulo t = (Titulo) titulos.get(0);
        assertEquals(175.0, t.getValor(), 0.001);
        assertEquals(conta, t.getPlanoConta());
        assertEquals("341 / 0001 / 12345", t.getNumeroBanco());
        HashMap<String, Double> porCentro = new HashMap<>();
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : s.createQuery("select l.centroCusto.nome, l.valor from Titulo t join t.lancCtbGerencial l where t.identificador = :id")
                    .setLong("id", t.getIdentificador()).list()) {
                porCentro.put((String) ((Object[]) o)[0], (Double) ((Object[]) o)[1]);
            }
            return null;
        });
        assertEquals(125.0, porCentro.get("ADMINISTRATIVO " + SUFIXO), 0.001);
        assertEquals(50.0, porCentro.get("COMERCIAL " + SUFIXO), 0.001);

        List<Object> semCentro = new ArrayList<>();
        semCentro.add(linha("INEXISTENTE " + SUFIXO, 10.0, "ABR", 7));
        try {
            listener.onSave(semCentro, parametros(listener), StaticObjects.getLogedEmpresa());
            fail("a cost centre not found stops the import");
        } catch (ExceptionImportacaoBI ex) {
            assertTrue(ex.getMessage(), ex.getMessage().contains("INEXISTENTE " + SUFIXO + " da linha 7"));
        }
    }
}
