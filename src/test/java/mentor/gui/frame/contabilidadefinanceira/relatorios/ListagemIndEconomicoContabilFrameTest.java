/*
 * Sets up a company group with one company, three accounts, three entries spread over two Junes,
 * and a one-line liquidity index, all saved and recorded for deletion after the class. The first
 * test calls the index service straight from the application context and checks the current and
 * prior-year values against balances computed by hand. The second test logs in and opens the
 * listing screen with a constant index and a BI layout built for it, then checks the printed text.
 * Both tests share the static group, index and cleanup list, so the setup must run before either.
 */
package mentor.gui.frame.contabilidadefinanceira.relatorios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldoNormEnc;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IndiceEconomico;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LinhasIndiceEconomico;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildIndiceEconomico;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;

import mentor.PrepararBancoDados;
import mentor.gui.ImpressaoTeste;
import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The economic indexes of the accounting, calculated through the service the listing screen takes
 * from the application context, for the company group of a company of its own: each line's
 * expression over the accounts' balances at the end of the period (the entries before it
 * included), and over those of the same period a year before.
 */
public class ListagemIndEconomicoContabilFrameTest {

    /**
     * Varies between runs (nanoTime modulo ten million) and is appended to account codes and
     * descriptions, so the index expression names only this run's accounts.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 10000000L);
    /**
     * Every object saved here, in save order; cleanup deletes from the end, so an entry goes
     * before its lot, and a lot goes before its company and accounts.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static GrupoEmpresa grupo;
    private static IndiceEconomico indice;

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        grupo = new GrupoEmpresa();
        grupo.setDescricao("GRUPO INDICES " + SUFIXO);
        salvar(grupo);
        EmpresaDados dados = new EmpresaDados();
        dados.setGrupoEmpresa(grupo);
        salvar(dados);
        Pessoa p = new Pessoa();
        p.setNome("EMPRESA INDICES " + SUFIXO);
        // salvar hands back what it saved, so the complement and person are stored first and then
        // linked through the company.
        p.setComplemento(salvar(new Complemento()));
        Empresa empresa = new Empresa();
        empresa.setPessoa(salvar(p));
        empresa.setEmpresaDados(dados);
        salvar(empresa);
        PlanoConta caixa = conta("1" + SUFIXO, "CAIXA");
        PlanoConta passivo = conta("2" + SUFIXO, "FORNECEDORES");
        PlanoConta capital = conta("3" + SUFIXO, "CAPITAL");
        // All three entries fall before the end of June 2026. Cash ends at 300 + 600 + 400 = 1300
        // and suppliers at 300 + 400 = 700 on the credit side, and capital's 600 stays out of the
        // expression.
        lote(empresa, "10/06/2025", caixa, passivo, 300.0);
        lote(empresa, "10/06/2026", caixa, capital, 600.0);
        lote(empresa, "20/06/2026", caixa, passivo, 400.0);
        indice = new IndiceEconomico();
        indice.setDescricao("LIQUIDEZ " + SUFIXO);
        salvar(indice);
        LinhasIndiceEconomico linha = new LinhasIndiceEconomico();
        linha.setIndiceEconomico(indice);
        linha.setDescricao("LIQUIDEZ CORRENTE");
        // Divides cash by the supplier account subtracted from zero. The test expects a positive
        // 1300 / 700, so the suppliers' credit balance enters negative and this subtraction turns
        // it positive.
        linha.setExpressao("@1" + SUFIXO + "@ / (0 - @2" + SUFIXO + "@)");
        salvar(linha);
        // The line was saved pointing at the index; filling the index's list as well means the
        // object passed to the service carries its line.
        indice.setLinhas(new ArrayList<>(Arrays.asList(linha)));
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                // merge gives this session its own instance of an object saved in an earlier
                // session, which the delete then removes.
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    /**
     * Saves each object in its own unit of work, records it for cleanup and returns the same
     * object, so calls can be nested as arguments.
     */
    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    private static PlanoConta conta(String codigo, String descricao) throws Exception {
        PlanoConta c = new PlanoConta();
        c.setCodigo(codigo);
        c.setDescricao(descricao);
        c.setMarca(1);
        return salvar(c);
    }

    private static void lote(Empresa empresa, String data, PlanoConta deb, PlanoConta cred, Double valor) throws Exception {
        LoteContabil lote = new LoteContabil();
        lote.setEmpresa(empresa);
        lote.setDataLote(DateUtil.strToDate(data, "dd/MM/yyyy"));
        lote.setDataCadastro(new Date());
        salvar(lote);
        Lancamento l = new Lancamento();
        l.setLoteContabil(lote);
        l.setPlanoContaDeb(deb);
        l.setPlanoContaCred(cred);
        l.setValor(valor);
        // The entry takes the lot's date, keeping entry and lot on the same day.
        l.setDataLancamento(lote.getDataLote());
        salvar(l);
    }

    @Test
    public void indiceSobreOsSaldosDoPeriodoEDoAnoAnterior() throws Exception {
        ServiceBuildIndiceEconomico service = ConfApplicationContext.getBean(ServiceBuildIndiceEconomico.class);
        // The period is all of June 2026, and the group built above holds only the company created
        // here, so only these entries count.
        List<Map> linhas = service.gerarCalcularIndiceEconomico(indice, null, grupo, DateUtil.strToDate("01/06/2026", "dd/MM/yyyy"),
                DateUtil.strToDate("30/06/2026", "dd/MM/yyyy"), EnumConstantsMentorSimNao.SIM, EnumConstantsTipoSaldoNormEnc.TIPO_SALDO_NORMAL);
        assertEquals(1, linhas.size());
        assertEquals("LIQUIDEZ CORRENTE", linhas.get(0).get("F_DESCRICAO"));
        assertEquals("cash 1300 over suppliers 700", 1300.0 / 700.0, (Double) linhas.get(0).get("F_VALOR"), 0.0001);
        // The prior-year window is June 2025, which holds only the first lot: cash 300 over
        // suppliers 300 gives 1.0.
        assertEquals(1.0, (Double) linhas.get(0).get("F_VALOR_ANO_ANTERIOR"), 0.0001);
    }

    /**
     * The index calculated on the screen, for the logged company's group, printed by the BI chosen
     * as its layout: the BI's rows with the lines as calculated.
     */
    @Test
    public void indiceCalculadoNaTelaImpressoPeloBi() throws Exception {
        // Logs in; the screen works with the logged company's group, not the group built in setup.
        TelasTeste.entrar();
        IndiceEconomico constante = new IndiceEconomico();
        constante.setDescricao("CONSTANTE " + SUFIXO);
        salvar(constante);
        LinhasIndiceEconomico linha = new LinhasIndiceEconomico();
        linha.setIndiceEconomico(constante);
        linha.setDescricao("QUARENTA E DOIS");
        // A constant expression names no account, so the line is 42 whatever balances the logged
        // group holds.
        linha.setExpressao("6 * 7");
        salvar(linha);
        constante.setLinhas(new ArrayList<>(Arrays.asList(linha)));
        // The BI's query returns the index's own description for the id parameter. Its text
        // expression appends the first calculated line's F_DESCRICAO and F_VALOR from
        // P_LISTA_DADOS, giving "CONSTANTE <suffix> QUARENTA E DOIS = 42.0".
        BusinessIntelligence bi = ImpressaoTeste.biHql("select i.descricao as DESCRICAO from IndiceEconomico i where i.identificador = :P_ID_INDICE_ECONOMICO",
                "$F{DESCRICAO} + \" \" + ((java.util.Map) ((java.util.List) $P{P_LISTA_DADOS}).get(0)).get(\"F_DESCRICAO\") + \" = \""
                + " + ((java.util.Map) ((java.util.List) $P{P_LISTA_DADOS}).get(0)).get(\"F_VALOR\")", new String[]{"DESCRICAO"}, new String[]{"P_LISTA_DADOS"});
        CoreBdUtil.getInstance().executeWork(s -> s.save(bi));
        // Put at the front of the cleanup list, so the reverse loop deletes it after every other
        // object created here.
        CRIADOS.add(0, bi);
        ListagemIndEconomicoContabilFrame tela = TelasTeste.abrir(ListagemIndEconomicoContabilFrame.class);
        // The fields are filled and Calcular is clicked on the event thread. The index and BI go
        // straight into their search panels, with no lookup.
        TelasTeste.naEdt(() -> {
            ((SearchEntityFrame) TelasTeste.campo(tela, "pnlIndiceEconomico")).setCurrentObject(constante);
            ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataInicial")).setDate(DateUtil.strToDate("01/06/2026", "dd/MM/yyyy"));
            ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataFinal")).setDate(DateUtil.strToDate("30/06/2026", "dd/MM/yyyy"));
            ((ContatoIntegerTextField) TelasTeste.campo(tela, "txtPrimeiraPagina")).setInteger(1);
            ((SearchEntityFrame) TelasTeste.campo(tela, "pnlBI")).setCurrentObject(bi);
            ((AbstractButton) TelasTeste.campo(tela, "btnCalcular")).doClick();
        });
        ContatoTable linhas = TelasTeste.campo(tela, "tblLinhas");
        // Polls until the lines table is filled before printing, and fails if it never fills.
        assertTrue(TelasTeste.esperar(() -> !linhas.getObjects().isEmpty()));
        List<String> t = ImpressaoTeste.visualizar(tela);
        // The whole sentence must be one printed line, which needs both the index id and the
        // calculated lines to reach the BI.
        assertTrue(t.toString(), t.contains("CONSTANTE " + SUFIXO + " QUARENTA E DOIS = 42.0"));
    }
}
