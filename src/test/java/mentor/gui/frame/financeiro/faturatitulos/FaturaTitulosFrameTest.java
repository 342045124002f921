/*
 * Checks title invoicing on the invoice screen, on the invoice-group screen and in the duplicata
 * report. preparar makes sure the logged company has OpcoesFinanceiras, then creates a client with
 * a two-instalment, 30-day condition, a billing unit, two managerial accounts, two fiscal models
 * and three notes with their items. Each saved entity goes into CRIADOS, and apagar deletes them
 * in reverse order. The screen tests click through TelasTeste.naEdt with an invoice date of
 * 31/01/2033 and read the dialogs shown from MENSAGENS. SUFIXO keeps each run's names and codes
 * apart.
 */
package mentor.gui.frame.financeiro.faturatitulos;

import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.FaturaTituloNF;
import com.touchcomp.basementor.model.vo.FaturaTitulos;
import com.touchcomp.basementor.model.vo.GrupoFaturaTitulos;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.text.JTextComponent;

import mentor.PrepararBancoDados;
import mentor.RelatoriosTeste;
import mentor.gui.TelasTeste;
import mentor.gui.frame.financeiro.grupofaturatitulos.GrupoFaturaTitulosFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The invoice of titles of a client, calculated as its screen asks the service: the items of the
 * client's own notes not invoiced yet, up to the invoice's date and of models that leave the
 * titles to the invoice, make the titles of the payment condition, their managerial entries by
 * account and the notes of the invoice.
 */
public class FaturaTitulosFrameTest {

    /**
     * At most eight digits, since the value is taken modulo 100000000.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 100000000L);
    /**
     * Every entity saved by salvar, in save order, deleted backwards by apagar.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static Cliente cliente;
    private static CondicoesPagamento condicao;
    private static PlanoContaGerencial vendas;
    private static PlanoContaGerencial servicos;
    private static NotaFiscalPropria primeira;
    private static NotaFiscalPropria segunda;

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        // The options are created only when the logged company has none, and only in that case are
        // they in CRIADOS, so only then are they deleted afterwards.
        if (CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from OpcoesFinanceiras o where o.empresa = :e").setParameter("e", empresa).list()).isEmpty()) {
            OpcoesFinanceiras o = new OpcoesFinanceiras();
            o.setEmpresa(empresa);
            salvar(o);
        }
        StaticObjects.clear();
        Pessoa p = new Pessoa();
        p.setNome("CLIENTE FATURA " + SUFIXO);
        p.setAtivo((short) 1);
        p.setComplemento(salvar(new Complemento()));
        salvar(p);
        condicao = new CondicoesPagamento();
        condicao.setNome("30/60 FATURA " + SUFIXO);
        // Two instalments 30 days apart: from 31/01/2033 they fall due on 02/03/2033 and
        // 01/04/2033 (2033 is not a leap year).
        condicao.setNumeroParcelas(2);
        condicao.setNumeroDiasVencimento(30);
        // An output condition, which the screens offer.
        condicao.setTipoCondSaida((short) 1);
        salvar(condicao);
        ClienteFaturamento faturamento = new ClienteFaturamento();
        faturamento.setCondicaoPagamento(condicao);
        cliente = new Cliente();
        cliente.setPessoa(p);
        // The billing record is saved before the client that references it.
        cliente.setFaturamento(salvar(faturamento));
        salvar(cliente);
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(cliente);
        // The notes reach the client through this billing unit.
        salvar(unidade);
        vendas = conta("VENDAS");
        servicos = conta("SERVICOS");
        // Two models differing only in their gerarFinanceiro value. Only the items of the model
        // with 2 go into the invoice.
        ModeloFiscal pelaFatura = modelo((short) 2);
        ModeloFiscal pelaNota = modelo((short) 1);
        primeira = nota(unidade, "05/01/2033");
        // The first note holds 300 in sales and 100 in services under the invoicing model. Its 999
        // item under the other model stays out of the titles.
        item(primeira, pelaFatura, vendas, 300.0);
        item(primeira, pelaFatura, servicos, 100.0);
        item(primeira, pelaNota, vendas, 999.0);
        segunda = nota(unidade, "20/01/2033");
        item(segunda, pelaFatura, vendas, 200.0);
        // The third note, of 10/02/2033, is dated after the invoice date, so its 555 is left out.
        item(nota(unidade, "10/02/2033"), pelaFatura, vendas, 555.0);
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
        // Cleared again after the deletes.
        StaticObjects.clear();
    }

    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    private static PlanoContaGerencial conta(String nome) throws Exception {
        PlanoContaGerencial c = new PlanoContaGerencial();
        // The code is "4", then the name's length, then SUFIXO: VENDAS gives "46" + SUFIXO and
        // SERVICOS gives "48" + SUFIXO, so the two codes differ.
        c.setCodigo("4" + nome.length() + SUFIXO);
        c.setMarca(1);
        return salvar(c);
    }

    private static ModeloFiscal modelo(short gerarFinanceiro) throws Exception {
        ModeloFiscal m = new ModeloFiscal();
        m.setDescricao("MODELO FATURA " + gerarFinanceiro + " " + SUFIXO);
        m.setGerarFinanceiro(gerarFinanceiro);
        return salvar(m);
    }

    private static NotaFiscalPropria nota(UnidadeFatCliente unidade, String emissao) throws Exception {
        NotaFiscalPropria n = new NotaFiscalPropria();
        n.setUnidadeFatCliente(unidade);
        n.setDataEmissaoNota(DateUtil.strToDate(emissao, "dd/MM/yyyy"));
        return salvar(n);
    }

    /**
     * The item's value is the total of its ItemNotaLivroFiscal. The account given is the one its
     * managerial entry is booked to.
     */
    private static void item(NotaFiscalPropria nota, ModeloFiscal modelo, PlanoContaGerencial conta, double valor) throws Exception {
        ItemNotaLivroFiscal livro = new ItemNotaLivroFiscal();
        livro.setValorTotal(valor);
        ItemNotaFiscalPropria i = new ItemNotaFiscalPropria();
        i.setNotaFiscalPropria(nota);
        i.setModeloFiscal(modelo);
        i.setPlanoContaGerencial(conta);
        i.setItemNotaLivroFiscal(livro);
        salvar(i);
    }

    @Test
    public void titulosDaCondicaoComLancamentosPorContaENotas() throws Exception {
        // The invoice screen opened from the menu: client typed, condition and date chosen, Processar Fatura.
        TelasTeste.entrar();
        FaturaTitulosFrame tela = TelasTeste.abrir(FaturaTitulosFrame.class);
        ContatoLongTextField id = TelasTeste.campo(tela, "txtIdCliente");
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            id.setLong(cliente.getIdentificador());
            // No real focus change happens in the test, so each focus listener of the id field is
            // called directly; that is what makes the screen look up the client.
            for (FocusListener l : id.getFocusListeners()) {
                l.focusLost(new FocusEvent(id, FocusEvent.FOCUS_LOST));
            }
            ((ContatoComboBox) TelasTeste.campo(tela, "cmbCondicoesPagamento")).setSelectedItem(condicao);
            ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataFatura")).setDate(DateUtil.strToDate("31/01/2033", "dd/MM/yyyy"));
            ((AbstractButton) TelasTeste.campo(tela, "btnProcessarFatura")).doClick();
        });
        // The screen's current object must become an invoice with titles.
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> tela.getCurrentObject() instanceof FaturaTitulos
                && ((FaturaTitulos) tela.getCurrentObject()).getTitulos() != null && !((FaturaTitulos) tela.getCurrentObject()).getTitulos().isEmpty()));
        FaturaTitulos calculada = (FaturaTitulos) tela.getCurrentObject();

        List<Titulo> titulos = calculada.getTitulos();
        // 300 + 100 + 200 = 600 over two instalments gives two titles of 300.
        assertEquals(2, titulos.size());
        assertEquals(300.0, titulos.get(0).getValor(), 0.001);
        assertEquals(300.0, titulos.get(1).getValor(), 0.001);
        assertEquals(DateUtil.strToDate("02/03/2033", "dd/MM/yyyy"), titulos.get(0).getDataVencimento());
        assertEquals(DateUtil.strToDate("01/04/2033", "dd/MM/yyyy"), titulos.get(1).getDataVencimento());
        HashMap<PlanoContaGerencial, Double> porConta = new HashMap<>();
        // Each title spreads its value over the accounts in proportion to the items. Sales are 500
        // of 600 and services 100 of 600, so a 300 title books 250 and 50.
        for (LancamentoCtbGerencial l : titulos.get(1).getLancCtbGerencial()) {
            porConta.put(l.getPlanoContaGerencial(), l.getValor());
        }
        assertEquals(250.0, porConta.get(vendas), 0.001);
        assertEquals(50.0, porConta.get(servicos), 0.001);
        HashSet<Long> notas = new HashSet<>();
        for (FaturaTituloNF f : calculada.getFaturaTituloNF()) {
            notas.add(f.getNotaFiscalPropria().getIdentificador());
        }
        HashSet<Long> esperadas = new HashSet<>();
        esperadas.add(primeira.getIdentificador());
        esperadas.add(segunda.getIdentificador());
        // The first two notes are listed once each, the first despite its item under the other
        // model; the third note is absent.
        assertEquals(esperadas, notas);
    }

    /**
     * The invoices of all clients of a date, on the group screen opened from the menu (its
     * Processar, run under a wait dialog): the client's invoice comes with its billing condition and
     * the titles of its notes not invoiced up to the date (400 + 200 in two).
     */
    @Test
    public void grupoFaturaTodosOsClientesDaData() throws Exception {
        TelasTeste.entrar();
        GrupoFaturaTitulosFrame tela = TelasTeste.abrir(GrupoFaturaTitulosFrame.class);
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataFatura")).setDate(DateUtil.strToDate("31/01/2033", "dd/MM/yyyy"));
            ((AbstractButton) TelasTeste.campo(tela, "btnProcessar")).doClick();
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> TelasTeste.MENSAGENS.contains("Processo executado com sucesso.")));
        FaturaTitulos doCliente = null;
        // The table holds every client's invoice for the date, so this client's is picked out by
        // comparing clients.
        for (Object o : ((ContatoTable) TelasTeste.campo(tela, "tblFaturas")).getObjects()) {
            if (cliente.equals(((FaturaTitulos) o).getCliente())) {
                doCliente = (FaturaTitulos) o;
            }
        }
        // The condition comes from the client's billing record.
        assertEquals(condicao, doCliente.getCondicoesPagamento());
        assertEquals(2, doCliente.getTitulos().size());
        assertEquals(300.0, doCliente.getTitulos().get(0).getValor(), 0.001);
        assertEquals(300.0, doCliente.getTitulos().get(1).getValor(), 0.001);
    }

    /**
     * A group of invoices saved before is found again on its screen, opened from the menu, by the
     * finder of its Pesquisar, and shown with its date.
     */
    @Test
    public void grupoFaturaPesquisadoNaSuaTela() throws Exception {
        TelasTeste.entrar();
        GrupoFaturaTitulos grupo = new GrupoFaturaTitulos();
        grupo.setEmpresa(StaticObjects.getLogedEmpresa());
        grupo.setDataCadastro(new Date());
        grupo.setDataFatura(DateUtil.strToDate("28/02/2033", "dd/MM/yyyy"));
        // Saved with an empty invoice list.
        grupo.setFaturaTitulos(new ArrayList<>());
        salvar(grupo);
        GrupoFaturaTitulosFrame tela = TelasTeste.abrir(GrupoFaturaTitulosFrame.class);
        TelasTeste.MENSAGENS.clear();
        // The finder is set to choose this group by its identifier when Pesquisar opens it.
        TelasTeste.escolherNoFinder(GrupoFaturaTitulos.class, "identificador", grupo.getIdentificador());
        TelasTeste.naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Pesquisar [Alt + 0]").doClick());
        assertTrue(TelasTeste.MENSAGENS.toString(), tela.getCurrentObject() instanceof GrupoFaturaTitulos);
        assertEquals(grupo.getIdentificador(), ((GrupoFaturaTitulos) tela.getCurrentObject()).getIdentificador());
        // The screen shows the group it found, with its invoice date.
        assertEquals(grupo.getDataFatura(), ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataFatura")).getDate());
    }

    /**
     * The screen's option of emitting the duplicatas of the invoice shown: one duplicata a title,
     * with its number, instalment, value and due date.
     */
    @Test
    public void duplicataDoTituloDaFatura() throws Exception {
        TelasTeste.entrar();
        // A company and client of their own, with the address and document the duplicata prints.
        Endereco endereco = new Endereco();
        endereco.setLogradouro("RUA DAS FATURAS");
        endereco.setNumero("10");
        // An existing Cidade, looked up by its full IBGE code.
        endereco.setCidade(semeado(Cidade.class, "codIbgeCompleto", "3509502"));
        Complemento documento = new Complemento();
        documento.setCnpj("12345678909");
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("SACADO DA DUPLICATA");
        pessoa.setEndereco(salvar(endereco));
        pessoa.setComplemento(salvar(documento));
        Empresa empresa = new Empresa();
        empresa.setPessoa(salvar(pessoa));
        Titulo t = new Titulo();
        t.setEmpresa(salvar(empresa));
        t.setPessoa(pessoa);
        t.setPagRec((short) 1);
        t.setValor(300.0);
        // Instalment 1, printed as "Parcela: 1".
        t.setNumParcTituloEstnota((short) 1);
        t.setDataEmissao(DateUtil.strToDate("31/01/2033", "dd/MM/yyyy"));
        t.setDataVencimento(DateUtil.strToDate("02/03/2033", "dd/MM/yyyy"));
        salvar(t);
        FaturaTitulos fatura = new FaturaTitulos();
        // An unsaved invoice holding only the title. The report needs nothing else from it.
        fatura.setTitulos(new ArrayList<>(java.util.Arrays.asList(t)));
        FaturaTitulosFrame tela = TelasTeste.abrir(FaturaTitulosFrame.class);
        TelasTeste.MENSAGENS.clear();
        // Captures the report shown while the block runs. Option 2 is the screen's duplicata
        // emission.
        JasperPrint duplicata = RelatoriosTeste.visualizado(() -> {
            tela.setCurrentObject(fatura);
            tela.processOption(OptionMenu.newInstance().setIdOption(2));
        });
        assertNotNull(TelasTeste.MENSAGENS.toString(), duplicata);
        List<String> textos = RelatoriosTeste.textos(duplicata);
        assertTrue(textos.toString(), textos.contains("Título: " + t.getIdentificador() + "   Parcela: 1"));
        // The value prints with a decimal comma and the due date as dd/MM/yyyy.
        assertTrue(textos.toString(), textos.contains("Valor: 300,00   Vencimento: 02/03/2033"));
        // The document sets only a CNPJ, so the IE part prints null.
        assertTrue(textos.toString(), textos.contains("Sacado: SACADO DA DUPLICATA   CNPJ/CPF: 12345678909   IE: null"));
    }

    /**
     * Saves a person with the given active flag, a billing record with the condition, and the
     * client. Unlike the client of preparar, the person has no Complemento.
     */
    private static Cliente clienteComCondicao(String nome, short ativo, CondicoesPagamento c) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome + " " + SUFIXO);
        p.setAtivo(ativo);
        salvar(p);
        ClienteFaturamento f = new ClienteFaturamento();
        f.setCondicaoPagamento(c);
        Cliente cl = new Cliente();
        cl.setPessoa(p);
        cl.setFaturamento(salvar(f));
        return salvar(cl);
    }

    /**
     * The client typed by its id on the invoice screen, opened from the menu, comes with its
     * name and its payment condition; an inactive client is refused and the field cleared.
     */
    @Test
    public void clienteDigitadoTrazSuaCondicao() throws Exception {
        TelasTeste.entrar();
        CondicoesPagamento aVista = new CondicoesPagamento();
        aVista.setNome("A VISTA FATURA " + SUFIXO);
        // The same output type as the class's condition.
        aVista.setTipoCondSaida((short) 1);
        aVista.setNumeroParcelas(1);
        salvar(aVista);
        // The two clients share a condition and differ only in the active flag.
        Cliente ativo = clienteComCondicao("CLIENTE ATIVO", (short) 1, aVista);
        Cliente inativo = clienteComCondicao("CLIENTE INATIVO", (short) 0, aVista);
        FaturaTitulosFrame tela = TelasTeste.abrir(FaturaTitulosFrame.class);
        ContatoLongTextField id = TelasTeste.campo(tela, "txtIdCliente");
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            id.setLong(ativo.getIdentificador());
            for (FocusListener l : id.getFocusListeners()) {
                l.focusLost(new FocusEvent(id, FocusEvent.FOCUS_LOST));
            }
        });
        assertEquals(TelasTeste.MENSAGENS.toString(), ativo.getPessoa().getNome(), ((JTextComponent) TelasTeste.campo(tela, "txtCliente")).getText());
        // Looking up the client fills the condition combo box from its billing record.
        assertEquals(aVista, ((ContatoComboBox) TelasTeste.campo(tela, "cmbCondicoesPagamento")).getSelectedItem());

        TelasTeste.naEdt(() -> {
            id.setLong(inativo.getIdentificador());
            for (FocusListener l : id.getFocusListeners()) {
                l.focusLost(new FocusEvent(id, FocusEvent.FOCUS_LOST));
            }
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Cliente inativo!"));
        // Refusing the inactive client leaves the screen's cliente field null.
        assertNull(TelasTeste.campo(tela, "cliente"));
    }
}
