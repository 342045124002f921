/*
 * Seeds, in one session work, a company group, a referential chart entry with its responsible
 * entity, and two accounts, a cash account mapped to that entry and a revenue account. It also
 * seeds a lot with one 150.75 entry between them, after giving the logged company a Junta
 * Comercial registration. Each test fills the generation screen through gerar, which waits for
 * earlier tasks, sets year, order number, nature, dates, target file and the accountant signatory,
 * then clicks generate. The tests then wait for the success message and read the file back. Tests
 * that change the screen or the seed put it back in finally, since the same screen and data serve
 * the next test. limpar deletes what was made and restores the company's group and registration.
 */
package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EncerramentoContabil;
import com.touchcomp.basementor.model.vo.EntResponsavelPCSped;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.NaturezaOperacaPC;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaSped;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.vo.AssinanteArqSped;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The SPED Contábil of 2018 (the layout of 2019) generated from its screen opened from the menu:
 * a company with two accounts and one entry in March, read back from the file: the chart (I050),
 * the month's balances (I155), the entry (I200/I250), the signatories and the line count.
 */
public class GeracaoArquivoSpedContabilFrameTest {

    /**
     * Up to five digits taken from nanoTime; they end both account codes and are also the lot
     * number, so the I200 line starts with them.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 100000);
    private static File arquivo;
    private static EmpresaContabilidade contabilidade;
    private static PlanoConta caixa;
    private static PlanoConta receita;
    private static LoteContabil lote;
    /**
     * The registration the company had before, put back in limpar.
     */
    private static String juntaComercial;
    private static EntResponsavelPCSped entidade;
    private static PlanoContaSped referencial;
    /**
     * Only the natures made here, so that limpar deletes these and leaves the ones it found.
     */
    private static List<Object> naturezasCriadas = new ArrayList<>();
    private static GrupoEmpresa grupo;
    /**
     * The company's group before the test's one was set, restored in limpar before grupo is
     * deleted.
     */
    private static GrupoEmpresa grupoAnterior;

    @BeforeClass
    public static void cadastrar() throws Exception {
        TelasTeste.entrar();
        arquivo = File.createTempFile("sped_contabil", ".txt");
        juntaComercial = StaticObjects.getLogedEmpresa().getEmpresaDados().getInscJuntaComercial();
        // Set before the screen opens, which geraOArquivoDoAno expects to happen only with a
        // registration; it comes out in I030 as digits only, 35212345678.
        StaticObjects.getLogedEmpresa().getEmpresaDados().setInscJuntaComercial("35.2.1234567-8");
        // The statics are assigned inside this work so that limpar can reach whatever was made.
        CoreBdUtil.getInstance().executeWork(s -> {
            grupo = new GrupoEmpresa();
            grupo.setDescricao("Grupo ECD");
            s.save(grupo);
            grupoAnterior = StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa();
            StaticObjects.getLogedEmpresa().getEmpresaDados().setGrupoEmpresa(grupo);
            // Merged so that the company's data is saved pointing at the new group, not only
            // changed in memory.
            s.merge(StaticObjects.getLogedEmpresa().getEmpresaDados());
            contabilidade = TelasTeste.contador(s);
            entidade = new EntResponsavelPCSped();
            entidade.setCodigo("1");
            entidade.setDescricao("PJ em Geral");
            s.save(entidade);
            referencial = new PlanoContaSped();
            referencial.setCodigo("1.01.01.01.01");
            referencial.setDescricao("Caixa");
            referencial.setEntResponsavelPCSped(entidade);
            s.save(referencial);
            // Cash account with the referential mapping and nature 01, written in I050 followed by
            // its I051.
            caixa = conta(s, "ECDA" + SUFIXO, "Caixa ECD");
            caixa.setPlanoContaSped(referencial);
            caixa.setNaturezaOperacaoPC(natureza(s, "01"));
            // Revenue account with nature 04 and no referential mapping.
            receita = conta(s, "ECDB" + SUFIXO, "Receita ECD");
            receita.setNaturezaOperacaoPC(natureza(s, "04"));
            lote = new LoteContabil();
            lote.setEmpresa(StaticObjects.getLogedEmpresa());
            // Dated 10/03/2018, which I200 writes as 10032018; the entry debits cash and credits
            // revenue by 150.75.
            lote.setDataLote(DateUtil.strToDate("10/03/2018"));
            lote.setNumeroLote(Long.valueOf(SUFIXO));
            Lancamento l = new Lancamento();
            l.setLoteContabil(lote);
            l.setDataLancamento(lote.getDataLote());
            l.setPlanoContaDeb(caixa);
            l.setPlanoContaCred(receita);
            l.setValor(150.75);
            l.setHistorico("Venda a vista");
            lote.getLancamentos().add(l);
            s.save(lote);
            return null;
        });
    }

    /**
     * The accounts' nature (01 assets, 04 results): the one there is, else one made here.
     */
    private static NaturezaOperacaPC natureza(org.hibernate.Session s, String codigo) {
        List<NaturezaOperacaPC> existentes = s.createQuery("from NaturezaOperacaPC n where n.codigo = :codigo").setParameter("codigo", codigo).list();
        // A nature already there is reused and not recorded, so limpar leaves it.
        if (!existentes.isEmpty()) {
            return existentes.get(0);
        }
        NaturezaOperacaPC n = new NaturezaOperacaPC();
        n.setCodigo(codigo);
        s.save(n);
        naturezasCriadas.add(n);
        return n;
    }

    /**
     * Account of the logged company with mark 1, registered 01/12/2017, which I050 writes as
     * 01122017.
     */
    private static PlanoConta conta(org.hibernate.Session s, String codigo, String descricao) {
        PlanoConta c = new PlanoConta();
        c.setCodigo(codigo);
        c.setDescricao(descricao);
        c.setMarca(1);
        c.setDataCadastro(DateUtil.strToDate("01/12/2017"));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        s.save(c);
        return c;
    }

    /**
     * Ticking the trial balance asks by name whether the company's group has an accounting closing
     * whose period meets the file's (existeEncerramentoContabil).
     */
    @Test
    public void encerramentoContabilNoPeriodo() throws Exception {
        // A closing that covers all of 2018 for the test's group.
        EncerramentoContabil e = new EncerramentoContabil();
        e.setGrupoEmpresa(grupo);
        e.setDataInicial(DateUtil.strToDate("01/01/2018"));
        e.setDataFinal(DateUtil.strToDate("31/12/2018"));
        CoreBdUtil.getInstance().executeWork(s -> s.save(e));
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("idGrupoEmpresa", grupo.getIdentificador());
            // June 2018 lies inside the closing, so TRUE is expected; all of 2019 lies outside it,
            // so FALSE.
            r.setAttribute("dataInicial", DateUtil.strToDate("01/06/2018"));
            r.setAttribute("dataFinal", DateUtil.strToDate("30/06/2018"));
            assertEquals(Boolean.TRUE, ServiceFactory.getGeracaoArquivoSpedContabilService().execute(r, "existeEncerramentoContabil"));
            r.setAttribute("dataInicial", DateUtil.strToDate("01/01/2019"));
            r.setAttribute("dataFinal", DateUtil.strToDate("31/12/2019"));
            assertEquals(Boolean.FALSE, ServiceFactory.getGeracaoArquivoSpedContabilService().execute(r, "existeEncerramentoContabil"));
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // Deleted through merge, since e was saved in an earlier session work.
                s.delete(s.merge(e));
                return null;
            });
        }
    }

    /**
     * What was made here goes, and the company is as it was, so that other tests find it so.
     */
    @AfterClass
    public static void limpar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // The lot goes first because its entry points at the accounts deleted below.
            if (lote != null) {
                s.delete(s.merge(lote));
            }
            // The company points back at its former group before grupo is deleted.
            StaticObjects.getLogedEmpresa().getEmpresaDados().setGrupoEmpresa(grupoAnterior);
            s.merge(StaticObjects.getLogedEmpresa().getEmpresaDados());
            // Accounts go before the referential entry they map to, that entry before its entity,
            // and the group last.
            for (Object o : new Object[]{caixa, receita, referencial, entidade, contabilidade, grupo}) {
                if (o != null) {
                    s.delete(s.merge(o));
                }
            }
            // Natures go after the accounts that used them, and only those made here.
            for (Object o : naturezasCriadas) {
                s.delete(s.merge(o));
            }
            return null;
        });
        StaticObjects.getLogedEmpresa().getEmpresaDados().setInscJuntaComercial(juntaComercial);
        StaticObjects.clear();
    }

    @Test
    public void geraOArquivoDoAno() throws Exception {
        GeracaoArquivoSpedContabilFrame tela = abrir(GeracaoArquivoSpedContabilFrame.class);
        assertNotNull("the screen opens from the menu once the company has its Junta Comercial registration", tela);
        MENSAGENS.clear();
        // Year 2018 with the default filing date 15/01/2018.
        gerar(tela, arquivo, 2018);
        // Generation finishes after the click returns, so the success message is waited for.
        assertTrue(MENSAGENS.toString(), TelasTeste.esperar(() -> MENSAGENS.contains("Arquivo Sped Contábil gerado com sucesso!")));
        // Exactly two messages, the checklist then the success; any further warning would make
        // three.
        assertEquals("the checklist, then the file: the referential accounts have their entity", 2, MENSAGENS.size());

        List<String> linhas = Files.readAllLines(arquivo.toPath(), StandardCharsets.ISO_8859_1);
        // The opening covers 01/01 to 31/12 of the chosen year.
        assertTrue(linhas.get(0), linhas.get(0).startsWith("|0000|LECD|01012018|31122018|Empresa Modelo Ltda|11222333000181|"));
        assertTrue("the entity of the referential chart: " + linhas.get(0), linhas.get(0).endsWith("|0|0|1|"));
        assertTrue("the layout of the ECD of 2019", linhas.contains("|I010|G|7.00|"));
        // I030 carries order number 7, the nature, the file's total line count and the filing date
        // 15012018, and ends with the closing date.
        String i030 = linhas.stream().filter(l -> l.startsWith("|I030|")).findFirst().get();
        assertTrue("the opening term counts the lines: " + i030, i030.startsWith("|I030|TERMO DE ABERTURA|7|DIARIO GERAL|" + linhas.size()
                + "|Empresa Modelo Ltda|35212345678|11222333000181|15012018||") && i030.endsWith("|31122018|"));
        // Index of the cash account's I050 line (date 01122017, nature 01); the next line must be
        // its I051.
        int i050 = linhas.indexOf(linhas.stream().filter(l -> l.startsWith("|I050|01122017|01|A|1|ECDA" + SUFIXO + "|") && l.endsWith("|Caixa ECD|")).findFirst().get());
        assertEquals("its referential account", "|I051||1.01.01.01.01|", linhas.get(i050 + 1));
        assertTrue(linhas.stream().anyMatch(l -> l.startsWith("|I050|01122017|04|A|1|ECDB" + SUFIXO + "|") && l.endsWith("|Receita ECD|")));
        // One I155 per month from March, the entry's month, through December: 10 lines.
        List<String> saldosCaixa = linhas.stream().filter(l -> l.startsWith("|I155|ECDA" + SUFIXO + "|")).collect(Collectors.toList());
        assertEquals("the months with a balance or an entry: March to December", 10, saldosCaixa.size());
        // March: opening 0,00 D, debits 150,75, credits 0,00, closing 150,75 D.
        assertEquals("March: the entry", "|I155|ECDA" + SUFIXO + "||0,00|D|150,75|0,00|150,75|D|", saldosCaixa.get(0));
        // April takes March's closing as its opening, with no movement.
        assertEquals("April: the balance carried", "|I155|ECDA" + SUFIXO + "||150,75|D|0,00|0,00|150,75|D|", saldosCaixa.get(1));
        // Revenue in March: the 150,75 credit closes as C.
        assertTrue(linhas.contains("|I155|ECDB" + SUFIXO + "||0,00|D|0,00|150,75|150,75|C|"));
        // The I200 line holds the lot number, the entry date and the value; its debit and credit
        // I250 lines follow right after it.
        int i200 = linhas.indexOf("|I200|" + SUFIXO + "|10032018|150,75|N|");
        assertTrue("the lot of the entry", i200 > 0);
        assertEquals("|I250|ECDA" + SUFIXO + "||150,75|D|||Venda a vista||", linhas.get(i200 + 1));
        assertEquals("|I250|ECDB" + SUFIXO + "||150,75|C|||Venda a vista||", linhas.get(i200 + 2));
        assertTrue("the balance sheet", linhas.contains("|J100|ECDA" + SUFIXO + "|D|1||A|Caixa ECD|0,00|D|150,75|D||"));
        // Regex because the line's order field is a number not fixed by the seed.
        assertTrue("the income statement: a revenue", linhas.stream().anyMatch(l -> l.matches("\\|J150\\|\\d+\\|ECDB" + SUFIXO + "\\|D\\|1\\|\\|Receita ECD\\|0,00\\|D\\|150,75\\|C\\|R\\|\\|")));
        assertTrue("the accountant signs", linhas.contains("|J930|Contador Modelo|12345678909|Contador|900|SP123456|contador@modelo.com.br|1133334444||||N|"));
        assertTrue(linhas.contains("|J900|TERMO DE ENCERRAMENTO|7|DIARIO GERAL|Empresa Modelo Ltda|" + linhas.size() + "|01012018|31122018|"));
        assertEquals("|9999|" + linhas.size() + "|", linhas.get(linhas.size() - 1));
        // The 9900 line for I250 must count the I250 lines written, two here.
        assertTrue(linhas.contains("|9900|I250|" + linhas.stream().filter(l -> l.startsWith("|I250|")).count() + "|"));
    }

    /**
     * With Bloco K ticked, "Sim" for the consolidated bookkeeping is written as S in the opening.
     */
    @Test
    public void escrituracaoConsolidadaComBlocoK() throws Exception {
        GeracaoArquivoSpedContabilFrame tela = abrir(GeracaoArquivoSpedContabilFrame.class);
        File outro = File.createTempFile("sped_contabil", ".txt");
        try {
            // Ticks Bloco K and chooses Sim for the consolidated bookkeeping before generating.
            naEdt(() -> {
                ((AbstractButton) campo(tela, "chcGerarBlocoK")).doClick();
                ((AbstractButton) campo(tela, "rdbEscConsolidadaSim")).setSelected(true);
            });
            MENSAGENS.clear();
            gerar(tela, outro, 2018);
            assertTrue(MENSAGENS.toString(), TelasTeste.esperar(() -> MENSAGENS.contains("Arquivo Sped Contábil gerado com sucesso!")));
            String abertura = Files.readAllLines(outro.toPath(), StandardCharsets.ISO_8859_1).get(0);
            // Compared with the default opening ending in |0|0|1|, an S field comes first.
            assertTrue(abertura, abertura.endsWith("|S|0|0|1|"));
        } finally {
            // Clicked back so that later generations on this screen run without Bloco K.
            naEdt(() -> ((AbstractButton) campo(tela, "chcGerarBlocoK")).doClick());
            outro.delete();
        }
    }

    /**
     * A referential account without its responsible entity stops the generation, naming the
     * company's account mapped to it.
     */
    @Test
    public void referencialSemEntidadeNaoGera() throws Exception {
        GeracaoArquivoSpedContabilFrame tela = abrir(GeracaoArquivoSpedContabilFrame.class);
        CoreBdUtil.getInstance().executeWork(s -> {
            // The referential entry loses its entity for this test only; finally restores it.
            referencial.setEntResponsavelPCSped(null);
            return s.merge(referencial);
        });
        File outro = File.createTempFile("sped_contabil", ".txt");
        // Removed so that any file found afterwards can only come from this generation.
        outro.delete();
        try {
            MENSAGENS.clear();
            gerar(tela, outro, 2018);
            // The message names the cash account, the one mapped to the referential entry.
            assertTrue(MENSAGENS.toString(), MENSAGENS.contains("PC - ID: " + caixa.getIdentificador() + " COD: ECDA" + SUFIXO + " DESC: Caixa ECD\n"));
            // Gives the background task time to write a file, if it would, before its absence is
            // checked.
            Thread.sleep(2000);
            assertTrue("no file", !outro.exists());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                referencial.setEntResponsavelPCSped(entidade);
                return s.merge(referencial);
            });
        }
    }

    /**
     * A year before 2013 goes to the older service, in the first layout: the opening without the
     * fields of the later ones, the signatories without their contacts.
     */
    @Test
    public void anoAntigoNoPrimeiroLeiaute() throws Exception {
        GeracaoArquivoSpedContabilFrame tela = abrir(GeracaoArquivoSpedContabilFrame.class);
        File antigo = File.createTempFile("sped_contabil", ".txt");
        MENSAGENS.clear();
        // 2012 is before 2013, so it goes to the older service.
        gerar(tela, antigo, 2012);
        assertTrue(MENSAGENS.toString(), TelasTeste.esperar(() -> MENSAGENS.contains("Arquivo Sped Contábil gerado com sucesso!")));
        List<String> linhas = Files.readAllLines(antigo.toPath(), StandardCharsets.ISO_8859_1);
        // split with -1 keeps the empty pieces at both ends: 1 before the first bar + REG + ten
        // fields + 1 after the last bar = 13.
        assertEquals("REG and its ten fields: " + linhas.get(0), 13, linhas.get(0).split("\\|", -1).length);
        assertTrue(linhas.contains("|I010|G|1.00|"));
        assertTrue(linhas.contains("|J930|Contador Modelo|12345678909|Contador|900|SP123456|"));
        // The only entry is dated 2018, so the 2012 file has no I200.
        assertTrue("no entry in 2012", linhas.stream().noneMatch(l -> l.startsWith("|I200|")));
    }

    /**
     * Each year from 2014 to 2017 is written in the layout of the ECD delivered the year after it
     * (I010 3.00 to 6.00), for its own period.
     */
    @Test
    public void anosDe2014a2017NoLeiauteDoAnoSeguinte() throws Exception {
        GeracaoArquivoSpedContabilFrame tela = abrir(GeracaoArquivoSpedContabilFrame.class);
        // Each year's version is ano minus 2011: 2014 gives 3.00 and 2017 gives 6.00.
        for (int ano = 2014; ano <= 2017; ano++) {
            File outro = File.createTempFile("sped_contabil", ".txt");
            MENSAGENS.clear();
            gerar(tela, outro, ano);
            assertTrue(ano + ": " + MENSAGENS, TelasTeste.esperar(() -> MENSAGENS.contains("Arquivo Sped Contábil gerado com sucesso!")));
            List<String> linhas = Files.readAllLines(outro.toPath(), StandardCharsets.ISO_8859_1);
            assertTrue(linhas.get(0), linhas.get(0).startsWith("|0000|LECD|0101" + ano + "|3112" + ano + "|Empresa Modelo Ltda|"));
            assertTrue(ano + ": " + linhas, linhas.contains("|I010|G|" + (ano - 2011) + ".00|"));
            outro.delete();
        }
    }

    /**
     * The annual file's period ends in December whatever the month field holds: a filing in
     * August is accepted with the month field at 6.
     */
    @Test
    public void anualTerminaEmDezembroComOutroMes() throws Exception {
        GeracaoArquivoSpedContabilFrame tela = abrir(GeracaoArquivoSpedContabilFrame.class);
        File outro = File.createTempFile("sped_contabil", ".txt");
        try {
            // Month field at 6 with a filing date in August; the annual file must still be
            // accepted.
            naEdt(() -> ((ContatoIntegerTextField) campo(tela, "txtMes")).setInteger(6));
            MENSAGENS.clear();
            gerar(tela, outro, 2018, "15/08/2018");
            assertTrue(MENSAGENS.toString(), TelasTeste.esperar(() -> MENSAGENS.contains("Arquivo Sped Contábil gerado com sucesso!")));
        } finally {
            // The month goes back to 12 for the other tests on this screen.
            naEdt(() -> ((ContatoIntegerTextField) campo(tela, "txtMes")).setInteger(12));
            outro.delete();
        }
    }

    /**
     * Uses 15 January of the year as the filing date.
     */
    private static void gerar(GeracaoArquivoSpedContabilFrame tela, File destino, int ano) throws Exception {
        gerar(tela, destino, ano, "15/01/" + ano);
    }

    /**
     * arquivamento is the filing date as dd/MM/yyyy; the closing date set is always 31 December of
     * ano.
     */
    private static void gerar(GeracaoArquivoSpedContabilFrame tela, File destino, int ano, String arquivamento) throws Exception {
        // The task of an earlier generation (one refused after its message) may still be ending.
        TelasTeste.esperarTarefas(GeracaoArquivoSpedContabilFrame.class);
        naEdt(() -> {
            ((ContatoIntegerTextField) campo(tela, "txtAno")).setInteger(ano);
            ((ContatoIntegerTextField) campo(tela, "txtNumeroOrdem")).setInteger(7);
            ((ContatoTextField) campo(tela, "txtNaturezaOperacao")).setText("DIARIO GERAL");
            ((ContatoDateTextField) campo(tela, "txtDataArquivamento")).setDate(DateUtil.strToDate(arquivamento));
            ((ContatoDateTextField) campo(tela, "txtDataEncerramentoExercicio")).setDate(DateUtil.strToDate("31/12/" + ano));
            ((ContatoTextField) campo(tela, "txtArquivo")).setText(destino.getAbsolutePath());
            // Only the signatory with function code 900 gets the accountant's data, which J930
            // shows with the phone as digits only.
            for (Object o : ((ContatoTable) campo(tela, "tblAssinantes")).getObjects()) {
                AssinanteArqSped a = (AssinanteArqSped) o;
                if ("900".equals(a.getFuncao().getCodigo())) {
                    a.setNome("Contador Modelo");
                    a.setCpf("12345678909");
                    a.setCrc("SP123456");
                    a.setEmail("contador@modelo.com.br");
                    a.setFone("(11) 3333-4444");
                }
            }
            ((AbstractButton) campo(tela, "btnGerarArquivo")).doClick();
        });
    }
}
