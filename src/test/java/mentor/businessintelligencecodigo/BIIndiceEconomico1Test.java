/*
 * Sets up a company in its own group, three accounts, two postings in March 2026 and an economic
 * index with one line whose expression names two of the accounts by code. It then has the BI
 * service run BIIndiceEconomico1 through a BusinessIntelligence record built in memory and checks
 * the one row it returns. Every record is saved through salvar into CRIADOS. After the class,
 * apagar deletes them newest first, so records that point at others go before the ones they point
 * at.
 */
package mentor.businessintelligencecodigo;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessJavaClassCode;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IndiceEconomico;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LinhasIndiceEconomico;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildBusinessIntelligence;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.PrepararBancoDados;

import mentorcore.database.mentor.CoreBdUtil;

import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The BI of an economic index: the index named by the BI's parameters, calculated over the
 * balances of the logged company's group in the period, one row a line of the index.
 */
public class BIIndiceEconomico1Test {

    /**
     * Appended to names and to the account codes, so this run's accounts and index do not collide
     * with those left by another run; the remainder keeps the suffix short.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 10000000L);
    /**
     * Every object saved, in save order; apagar walks it backwards.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Each object was saved in an earlier unit of work, so it is merged into this session
        // before delete. Going from the end removes postings before their batches, and the company
        // before its person and data.
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    /**
     * Saves in a unit of work of its own, records the object for apagar and hands the same object
     * back, so a call can sit inside a setter as in dados.setGrupoEmpresa(salvar(grupo)).
     */
    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    private static PlanoConta conta(String codigo) throws Exception {
        PlanoConta c = new PlanoConta();
        c.setCodigo(codigo);
        c.setDescricao("CONTA " + codigo);
        c.setMarca(1);
        return salvar(c);
    }

    /**
     * Each posting gets a batch of its own, dated 15/03/2026 so it falls between P_DATA_INICIAL
     * and P_DATA_FINAL. The batch is saved first because the posting refers to it, and the posting
     * date copies the batch date.
     */
    private static void lancamento(Empresa empresa, PlanoConta deb, PlanoConta cred, Double valor) throws Exception {
        LoteContabil lote = new LoteContabil();
        lote.setEmpresa(empresa);
        lote.setDataLote(DateUtil.strToDate("15/03/2026", "dd/MM/yyyy"));
        lote.setDataCadastro(new Date());
        salvar(lote);
        Lancamento l = new Lancamento();
        l.setLoteContabil(lote);
        l.setPlanoContaDeb(deb);
        l.setPlanoContaCred(cred);
        l.setValor(valor);
        l.setDataLancamento(lote.getDataLote());
        salvar(l);
    }

    /**
     * Cash 1000 (600 of capital, 400 owed to suppliers): the current liquidity 1000 / 400 = 2.5.
     */
    @Test
    public void indiceCalculadoPeloBI() throws Exception {
        GrupoEmpresa grupo = new GrupoEmpresa();
        grupo.setDescricao("GRUPO BI INDICE " + SUFIXO);
        EmpresaDados dados = new EmpresaDados();
        dados.setGrupoEmpresa(salvar(grupo));
        Pessoa p = new Pessoa();
        p.setNome("EMPRESA BI INDICE " + SUFIXO);
        // The person is saved only after its Complemento, which it refers to.
        p.setComplemento(salvar(new Complemento()));
        Empresa empresa = new Empresa();
        empresa.setPessoa(salvar(p));
        empresa.setEmpresaDados(salvar(dados));
        salvar(empresa);
        PlanoConta caixa = conta("1" + SUFIXO);
        PlanoConta fornecedores = conta("2" + SUFIXO);
        // Cash is debited 600 against the third account and 400 against suppliers, so cash ends at
        // 1000 while suppliers hold 400 on the credit side.
        lancamento(empresa, caixa, conta("3" + SUFIXO), 600.0);
        lancamento(empresa, caixa, fornecedores, 400.0);
        IndiceEconomico indice = new IndiceEconomico();
        indice.setDescricao("LIQUIDEZ BI " + SUFIXO);
        salvar(indice);
        LinhasIndiceEconomico linha = new LinhasIndiceEconomico();
        linha.setIndiceEconomico(indice);
        linha.setDescricao("LIQUIDEZ CORRENTE");
        // The codes between @ marks are those of cash and suppliers. The expected 2.5 = 1000 / 400
        // holds with the suppliers' credit read as -400, which 0 - turns into 400.
        linha.setExpressao("@1" + SUFIXO + "@ / (0 - @2" + SUFIXO + "@)");
        salvar(linha);

        BusinessIntelligence bi = new BusinessIntelligence();
        bi.setTipoBI((short) 4);
        BusinessJavaClassCode codigo = new BusinessJavaClassCode();
        // The BI is bound to BIIndiceEconomico1 by its full and simple class names.
        codigo.setClassPackage(BIIndiceEconomico1.class.getName());
        codigo.setNome(BIIndiceEconomico1.class.getSimpleName());
        bi.setBusinessJavaClassCode(codigo);
        bi.setDadosAdicionalBI(new ArrayList<>());
        // The index is passed by its id, known only after salvar above.
        dado(bi, "P_ID_INDICE_ECONOMICO", Long.class, indice.getIdentificador().toString(), null);
        // Unlike the other parameters, the group is given as a placeholder with the search method
        // identificador; the company passed to gerarBI is the one whose group holds the postings.
        dado(bi, "P_ID_GRUPO_EMPRESA", Long.class, "[grupoEmpresaLogado]", "identificador");
        // The period covers the whole of March 2026, around the postings of the 15th.
        dado(bi, "P_DATA_INICIAL", Date.class, "2026-03-01 00:00:00", null);
        dado(bi, "P_DATA_FINAL", Date.class, "2026-03-31 00:00:00", null);
        dado(bi, "P_TIPO_REL", Short.class, "0", null);
        dado(bi, "P_IMPRIMIR_ANOS_ANT", Short.class, "0", null);
        // gerarBI gets the in-memory BI and the test's company, and the rows come back as maps
        // keyed by field name.
        List<Map> linhas = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class)
                .gerarBI(bi, empresa, null, null, new HashMap()).getData();

        // One row because the index has one line.
        assertEquals(1, linhas.size());
        assertEquals("LIQUIDEZ CORRENTE", linhas.get(0).get("F_DESCRICAO"));
        assertEquals(2.5, (Double) linhas.get(0).get("F_VALOR"), 0.0001);
    }

    private static void dado(BusinessIntelligence bi, String chave, Class classe, String valor, String metodo) {
        DadoAdicionalBI d = new DadoAdicionalBI();
        d.setChaveParametro(chave);
        d.setDescricaoParametro(chave);
        d.setClasseParametro(classe.getName());
        d.setValorParametro(valor);
        d.setMetodoPesquisa(metodo);
        d.setValorObrigatorio((short) 1);
        bi.getDadosAdicionalBI().add(d);
    }
}
