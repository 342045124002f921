package mentor.gui.frame.financeiro;

import static mentor.RelatoriosTeste.textos;
import static mentor.RelatoriosTeste.visualizado;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.BaixaChequeTerceiros;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.CompensacaoChequeTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoCompensacaoChTerceiros;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRangeDateField;

import java.awt.Container;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.financeiro.relatorios.ListagemCompensacaoChequesTerceirosFrame;
import mentor.gui.frame.financeiro.relatorios.ListagemEmissaoChequeTerceirosFrame;
import mentor.gui.frame.financeiro.relatorios.ListagemEntradaChequeTerceirosDataEntradaFrame;
import mentor.gui.frame.financeiro.relatorios.listagemchequesterceiroscarteiracobranca.ListagemChequesTerceirosCarteiraCobrancaFrame;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;

import net.sf.jasperreports.engine.JasperPrint;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The finance listings that their screens fill with their own query, printed as the user does
 * (Visualizar on the screen's print panel) over the records each test saves, read back as shown.
 */
public class RelatoriosFinanceirosTest {

    private static final List<Object> CRIADOS = new ArrayList<>();
    private static final Date HOJE = new Date();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), CRIADOS.get(i));
        }
    }

    private static <T> T salvar(T o) throws Exception {
        T s = (T) Service.simpleSave(new CoreBaseDAO(), o);
        CRIADOS.add(s);
        return s;
    }

    private static Date dias(int n) {
        return new Date(HOJE.getTime() + n * 86400000L);
    }

    private static Pessoa pessoa(String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome + " " + System.nanoTime());
        return salvar(p);
    }

    /**
     * The report shown when Visualizar is confirmed on the screen's print panel.
     */
    private static List<String> imprimir(Container tela, TelasTeste.Acao preencher) throws Exception {
        TelasTeste.MENSAGENS.clear();
        JasperPrint jp = visualizado(() -> {
            preencher.run();
            PrintReportPanel p = TelasTeste.procurar(tela, PrintReportPanel.class);
            p.getCmbPrintCombo().setSelectedIndex(0);
            p.getBtnOk().doClick();
        });
        assertNotNull(TelasTeste.MENSAGENS.toString(), jp);
        return textos(jp);
    }

    private static void marcar(Object tela, String... campos) throws Exception {
        for (String c : campos) {
            ((AbstractButton) campo(tela, c)).setSelected(true);
        }
    }

    private static void data(Object tela, String campo, Date d) throws Exception {
        ((ContatoDateTextField) campo(tela, campo)).setDate(d);
    }

    /**
     * A cheque of a new issuer, entered and due on the days given, of the value, written off with
     * the observation when there is one, compensated when a compensation is given.
     */
    private static ChequeTerceiros cheque(String emitente, Date entrada, Date vencimento, double valor, String observacao,
            CompensacaoChequeTerceiros compensacao) throws Exception {
        ChequeTerceiros c = new ChequeTerceiros();
        c.setPessoa(pessoa(emitente));
        c.setNumero((int) (System.nanoTime() % 1000000));
        c.setBanco("001");
        c.setAgencia("1234");
        c.setContaCorrente("55555-5");
        c.setDataEntrada(entrada);
        c.setDataVencimento(vencimento);
        c.setValor(valor);
        if (observacao != null) {
            BaixaChequeTerceiros b = new BaixaChequeTerceiros();
            b.setDataBaixa(entrada);
            b.setObservacao(observacao);
            c.setBaixaChequeTerceiros(salvar(b));
        }
        c.setCompensacaoCheque(compensacao);
        return salvar(c);
    }

    private static CompensacaoChequeTerceiros compensacao(Date data, Short tipo) throws Exception {
        CompensacaoChequeTerceiros c = new CompensacaoChequeTerceiros();
        c.setDataCompensacao(data);
        if (tipo != null) {
            TipoCompensacaoChTerceiros t = new TipoCompensacaoChTerceiros();
            t.setCodigo(tipo);
            c.setTipoCompensacaoChTerceiros(salvar(t));
        }
        return salvar(c);
    }

    private static String nome(ChequeTerceiros c) {
        return c.getPessoa().getNome();
    }

    /**
     * The cheques entered in the period, with the write-off's observation when asked; one entered
     * before the period is not listed.
     */
    @Test
    public void chequesTerceirosPorDataEntrada() throws Exception {
        ChequeTerceiros cheque = cheque("EMITENTE ENTRADA", HOJE, dias(30), 1234.5, "DEPOSITADO NO CAIXA", null);
        ChequeTerceiros antigo = cheque("EMITENTE ANTIGO", dias(-10), dias(5), 99.0, null, null);
        ListagemEntradaChequeTerceirosDataEntradaFrame tela = abrir(ListagemEntradaChequeTerceirosDataEntradaFrame.class);
        List<String> textos = imprimir(tela, () -> {
            data(tela, "txtDataInicial", dias(-1));
            data(tela, "txtDataFinal", dias(1));
            marcar(tela, "chkMostrarObservacao");
        });
        assertTrue(textos.toString(), textos.contains(nome(cheque)));
        assertTrue(textos.toString(), textos.contains("1.234,50"));
        assertTrue(textos.toString(), textos.contains("Observação: DEPOSITADO NO CAIXA"));
        assertFalse(textos.toString(), textos.contains(nome(antigo)));
    }

    /**
     * The compensated cheques due in the period, with their compensation date; one not compensated
     * is not listed.
     */
    @Test
    public void compensacaoChequesTerceirosCompensados() throws Exception {
        ChequeTerceiros compensado = cheque("EMITENTE COMPENSADO", HOJE, HOJE, 300.0, null, compensacao(dias(2), null));
        ChequeTerceiros aberto = cheque("EMITENTE EM ABERTO", HOJE, HOJE, 400.0, null, null);
        ListagemCompensacaoChequesTerceirosFrame tela = abrir(ListagemCompensacaoChequesTerceirosFrame.class);
        List<String> textos = imprimir(tela, () -> {
            marcar(tela, "chkVencimento", "rdbCompensados");
            data(tela, "txtDataVencimentoInicial", dias(-1));
            data(tela, "txtDataVencimentoFinal", dias(1));
        });
        assertTrue(textos.toString(), textos.contains(nome(compensado)));
        assertTrue(textos.toString(), textos.contains(new java.text.SimpleDateFormat("dd/MM/yyyy").format(dias(2))));
        assertFalse(textos.toString(), textos.contains(nome(aberto)));
    }

    /**
     * The cheques not compensated: the compensated one is left out.
     */
    @Test
    public void compensacaoChequesTerceirosNaoCompensados() throws Exception {
        ChequeTerceiros compensado = cheque("EMITENTE COMPENSADO", HOJE, HOJE, 300.0, null, compensacao(HOJE, null));
        ChequeTerceiros aberto = cheque("EMITENTE EM ABERTO", HOJE, HOJE, 400.0, null, null);
        ListagemCompensacaoChequesTerceirosFrame tela = abrir(ListagemCompensacaoChequesTerceirosFrame.class);
        List<String> textos = imprimir(tela, () -> {
            marcar(tela, "chkEmissao", "rdbNaoCompensados");
            data(tela, "txtDataEmissaoInicial", dias(-1));
            data(tela, "txtDataEmissaoFinal", dias(1));
        });
        assertTrue(textos.toString(), textos.contains(nome(aberto)));
        assertTrue(textos.toString(), textos.contains("400,00"));
        assertFalse(textos.toString(), textos.contains(nome(compensado)));
    }

    /**
     * The cheques by entry date in the period: one entered before it but due in it is not listed.
     */
    @Test
    public void emissaoChequesTerceirosPorDataEntrada() throws Exception {
        ChequeTerceiros novo = cheque("EMITENTE NOVO", HOJE, dias(40), 250.0, null, null);
        ChequeTerceiros antigo = cheque("EMITENTE ANTIGO", dias(-40), HOJE, 150.0, null, null);
        ListagemEmissaoChequeTerceirosFrame tela = abrir(ListagemEmissaoChequeTerceirosFrame.class);
        List<String> textos = imprimir(tela, () -> {
            marcar(tela, "rdbEntrada");
            data(tela, "txtDataEmissaoInicial", dias(-1));
            data(tela, "txtDataEmissaoFinal", dias(1));
        });
        assertTrue(textos.toString(), textos.contains(nome(novo)));
        assertFalse(textos.toString(), textos.contains(nome(antigo)));
    }

    /**
     * The cheques by due date in the period: one entered in it but due later is not listed.
     */
    @Test
    public void emissaoChequesTerceirosPorDataVencimento() throws Exception {
        ChequeTerceiros novo = cheque("EMITENTE NOVO", HOJE, dias(40), 250.0, null, null);
        ChequeTerceiros antigo = cheque("EMITENTE ANTIGO", dias(-40), HOJE, 150.0, null, null);
        ListagemEmissaoChequeTerceirosFrame tela = abrir(ListagemEmissaoChequeTerceirosFrame.class);
        List<String> textos = imprimir(tela, () -> {
            marcar(tela, "rdbVencimento");
            data(tela, "txtDataEmissaoInicial", dias(-1));
            data(tela, "txtDataEmissaoFinal", dias(1));
        });
        assertTrue(textos.toString(), textos.contains(nome(antigo)));
        assertFalse(textos.toString(), textos.contains(nome(novo)));
    }

    /**
     * The cheques of the collection wallet under it: the returned one (compensation of type 2)
     * is listed as returned, the compensated and the open ones are not.
     */
    @Test
    public void chequesTerceirosCarteiraCobrancaDevolvidos() throws Exception {
        CarteiraCobranca carteira = new CarteiraCobranca();
        carteira.setNome("CARTEIRA CHEQUES " + System.nanoTime());
        carteira = salvar(carteira);
        ChequeTerceiros devolvido = cheque("EMITENTE DEVOLVIDO", HOJE, HOJE, 800.0, null, compensacao(HOJE, (short) 2));
        ChequeTerceiros compensado = cheque("EMITENTE COMPENSADO", HOJE, HOJE, 300.0, null, compensacao(HOJE, (short) 1));
        ChequeTerceiros aberto = cheque("EMITENTE EM ABERTO", HOJE, HOJE, 400.0, null, null);
        for (ChequeTerceiros c : new ChequeTerceiros[]{devolvido, compensado, aberto}) {
            c.setCarteiraCobranca(carteira);
            Service.simpleSave(new CoreBaseDAO(), c);
        }
        ListagemChequesTerceirosCarteiraCobrancaFrame tela = abrir(ListagemChequesTerceirosCarteiraCobrancaFrame.class);
        List<String> textos = imprimir(tela, () -> {
            ((ContatoCheckBox) campo(tela, "chkFiltrarDataVencimento")).setSelected(true);
            ContatoRangeDateField periodo = campo(tela, "pnlDataVencimento");
            periodo.setCurrentObjectInicial(dias(-1));
            periodo.setCurrentObjectFinal(dias(1));
            marcar(tela, "rdbDevolvido");
        });
        assertTrue(textos.toString(), textos.contains("Carteira de Cobrança: " + carteira.getNome()));
        assertTrue(textos.toString(), textos.contains(nome(devolvido)));
        assertFalse(textos.toString(), textos.contains(nome(compensado)) || textos.contains(nome(aberto)));
    }
}
