/*
 * Exercises the sales return wizard against the database. Once per class, after login, it saves
 * the company's registrations, an entry nature of operation with its fiscal model and accounting
 * parametrization, and a first sale invoice. It then reloads the logged company, so StaticObjects
 * sees what was saved; afterwards the shared registrations helper restores the company. Each test
 * builds or reuses an invoice and runs the wizard through devolver until an expected message
 * appears. It then clears the session and reads back what was saved. Dialogs that open during the
 * wizard are answered by handlers registered beforehand with TelasTeste.aoAbrir.
 */
package mentor.gui.frame.fiscal.devolucaovendas;

import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.procurar;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.CategoriaSt;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.DevolucaoVendas;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.SwingUtilities;

import mentor.gui.CadastrosFiscaisTeste;
import mentor.gui.TelasTeste;
import mentor.gui.frame.fiscal.devolucaovendas.util.BaixaDevolucao;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A sales return through its wizard: 2 of the 5 units of a saved invoice's item sold at 8.00 come
 * back, and the return is saved with the own entry invoice of those 2 units at the unit value
 * they were sold for, linked to the invoice returned.
 */
public class DevolucaoVendasFrameTest {

    /**
     * The return nature of operation: set once in cadastros, used by every invoice built here,
     * chosen in the wizard and expected on the generated invoice.
     */
    private static NaturezaOperacao natureza;
    /**
     * The first test's sale invoice. notaComTitulo reuses its product.
     */
    private static NotaFiscalPropria notaVenda;
    /**
     * Shared helper that builds the registrations, holds the payment condition and unit of measure
     * the invoices use, and restores the company at the end.
     */
    private static final CadastrosFiscaisTeste CADASTROS = new CadastrosFiscaisTeste();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        // All fixed registrations are saved in one unit of work before any test runs.
        CoreBdUtil.getInstance().executeWork(s -> {
            cadastros(s);
            return null;
        });
        // The company is reloaded from the current session so that the logged company carries the
        // registrations just saved, not the copy read at login.
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(CoreBdUtil.getInstance().getSession().get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador()));
    }

    @AfterClass
    public static void restaurar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // Restores the company through a copy loaded in this session.
            CADASTROS.restaurar(s, s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador()));
            return null;
        });
        StaticObjects.clear();
    }

    @Test
    public void salvaADevolucaoComANotaDeEntrada() throws Exception {
        // Returns 2 units of the shared invoice, without the write-off of titles.
        devolver(notaVenda, false, "Devolução salva com sucesso");

        Session s = CoreBdUtil.getInstance().getSession();
        // Cleared so that the queries below read from the database, not from objects cached in
        // this session.
        s.clear();
        // Finds the return through its link to the returned invoice. Exactly one is expected.
        List<DevolucaoVendas> salvas = s.createQuery("select d.devolucaoVendas from DevolucaoVendasNFPropria d where d.notaFiscalPropria = :n")
                .setEntity("n", notaVenda).list();
        assertEquals(1, salvas.size());
        DevolucaoVendas devolucao = salvas.get(0);
        assertEquals(2.0, devolucao.getDevolucaoItens().get(0).getQtdeDevolver(), 0.001);
        ItemNotaFiscalPropria item = devolucao.getNotaPropriaGerada().getItensNotaPropria().get(0);
        assertEquals(notaVenda.getItensNotaPropria().get(0).getProduto().getIdentificador(), item.getProduto().getIdentificador());
        assertEquals(2.0, item.getQuantidadeTotal(), 0.001);
        // The unit value stays at the sale's 8.00, although only 2 of the 5 units come back.
        assertEquals(8.0, item.getValorUnitario(), 0.001);
        assertEquals(natureza.getIdentificador(), devolucao.getNotaPropriaGerada().getNaturezaOperacao().getIdentificador());
    }

    /**
     * The return of 2 of the 5 units (16.00 of the invoice's 40.00) with the write-off of the
     * invoice's titles: the receivable's open 10.00 written off, 4.00 left as the client's advance
     * credit (a receivable on the advance account, written off at once) and 2.00 to be paid back.
     */
    @Test
    public void geraAsBaixasETitulosDaDevolucao() throws Exception {
        // A separate invoice, with its own number and a receivable that is partly open.
        NotaFiscalPropria nota = CoreBdUtil.getInstance().executeWork(s -> notaComTitulo(s));
        // Another open title of the client, picked in the finder and left without a value.
        Titulo outro = CoreBdUtil.getInstance().executeWork(s -> {
            Titulo t = new Titulo();
            t.setPessoa(nota.getUnidadeFatCliente().getCliente().getPessoa());
            t.setEmpresa(s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador()));
            // A receivable for the same client, like the invoice's title.
            t.setPagRec((short) 1);
            t.setValor(5.0);
            t.setValorSaldo(5.0);
            t.setDataEmissao(new Date());
            t.setDataVencimento(new Date());
            s.save(t);
            return t;
        });
        // Ten days ahead: 10 × 86,400,000 ms.
        Date vencimento = new Date(System.currentTimeMillis() + 10 * 86400000L);
        // Registered before the wizard runs. The write-off dialog gets the other title added
        // without a value, 4.00 of credit, 2.00 to give back and the due date, and is then
        // confirmed.
        TelasTeste.aoAbrir(DadosBaixaTituloFrame.class, w -> {
            try {
                BaixaDevolucao escolhido = new BaixaDevolucao();
                escolhido.setTitulo(outro);
                ((ContatoTable) campo(w, "tblTitulos")).addRow(escolhido);
                ((ContatoDoubleTextField) campo(w, "txtVrCredito")).setDouble(4.0);
                ((ContatoDoubleTextField) campo(w, "txtVrDevolvido")).setDouble(2.0);
                ((ContatoDateTextField) campo(w, "txtDataVencTitulo")).setDate(vencimento);
                ((ContatoButton) campo(w, "btnConfirmar")).doClick();
            } catch (ReflectiveOperationException ex) {
                // Failures from the reflective field lookup are rethrown unchecked from the
                // handler.
                throw new RuntimeException(ex);
            }
        });
        // Runs with the write-off on, so the dialog answered above is used.
        devolver(nota, true, "Devolução salva com sucesso");

        Session s = CoreBdUtil.getInstance().getSession();
        s.clear();
        DevolucaoVendas d = (DevolucaoVendas) s.createQuery("select d.devolucaoVendas from DevolucaoVendasNFPropria d where d.notaFiscalPropria = :n")
                .setEntity("n", nota).uniqueResult();
        // Of the two titles, only the invoice's receivable is written off; the other title, added
        // without a value, gets no write-off.
        assertEquals("only the titles given a value are written off", 1, d.getGrupoDeBaixa().getGrupoDeBaixaFormas().get(0).getBaixaTitulo().size());
        BaixaTitulo baixa = d.getGrupoDeBaixa().getGrupoDeBaixaFormas().get(0).getBaixaTitulo().get(0);
        // The receivable's 10.00 is what remains of the returned 16.00 after the 4.00 credit and
        // the 2.00 paid back: 16 − 4 − 2 = 10.
        assertEquals(10.0, baixa.getValor(), 0.001);
        assertEquals(nota.getInfPagamentoNfPropria().get(0).getTitulos().get(0).getIdentificador(), baixa.getTitulo().getIdentificador());
        // The write-off's managerial accounting entry is asserted on debit/credit side 0.
        assertEquals((short) 0, (short) baixa.getLancamentoCtbGerencial().getDebCred());
        // The 2.00 to give back becomes a payable, pagRec 0, while the credit below is a
        // receivable, pagRec 1.
        assertEquals(2.0, d.getTituloDevolver().getValor(), 0.001);
        assertEquals((short) 0, (short) d.getTituloDevolver().getPagRec());
        // The credit title is reached through the credit write-off group, which writes it off
        // straight away.
        Titulo credito = d.getGrupoDeBaixaCredito().getGrupoDeBaixaFormas().get(0).getBaixaTitulo().get(0).getTitulo();
        assertEquals(4.0, credito.getValor(), 0.001);
        assertEquals((short) 1, (short) credito.getPagRec());
        assertEquals((short) 1, (short) credito.getAntecipado());
        assertEquals("Adiantamento de clientes", credito.getPlanoConta().getDescricao());
    }

    /**
     * A product of a tax substitution category with no rate for the client's state: the return's
     * taxes can't be calculated, which is shown, and nothing is saved.
     */
    @Test
    public void naoSalvaADevolucaoSemOsImpostosCalculados() throws Exception {
        // A product in a tax substitution category on a new invoice. The category gets no rate for
        // the client's state, so the return's taxes can't be calculated.
        NotaFiscalPropria nota = CoreBdUtil.getInstance().executeWork(s -> {
            Empresa empresa = s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
            CategoriaSt categoria = new CategoriaSt();
            categoria.setNome("Autopeças");
            s.save(categoria);
            Produto produto = CADASTROS.produto(s, "Pneu");
            produto.setCategoriaSutr(categoria);
            ModeloFiscal modelo = CADASTROS.modeloFiscal(s, empresa, natureza, produto, "202", (short) 0);
            // The fiscal model's ICMS incidence is switched to a seeded code, so the substitution
            // rate is looked up.
            modelo.getModeloFiscalIcms().setIncidenciaIcms(semeado(s, IncidenciaIcms.class, "codigo", "010"));
            CADASTROS.parametrizacaoContabil(s, natureza, produto, modelo);
            return nota(s, empresa, produto, 125);
        });
        // Waits for the missing-rate message instead of the success message.
        devolver(nota, false, "Alíquota de Substituição Tributária não encontrada");

        Session s = CoreBdUtil.getInstance().getSession();
        s.clear();
        // No return is linked to this invoice.
        assertTrue(s.createQuery("from DevolucaoVendasNFPropria d where d.notaFiscalPropria = :n").setEntity("n", nota).list().isEmpty());
    }

    /**
     * Runs the return wizard over the invoice: 2 units of its item back, with or without the
     * write-off of its titles, until the message is shown.
     */
    private static void devolver(NotaFiscalPropria venda, boolean gerarBaixa, String mensagem) throws Exception {
        // Only messages added after this count, so a message left by an earlier test can't satisfy
        // the wait.
        int antes = TelasTeste.MENSAGENS.size();
        // The wizard opened from the menu, in the body.
        java.awt.Container w = TelasTeste.abrirDialogo(DevolucaoVendasFrame.class);
        TelasTeste.naEdt(() -> {
            DadosNotaDevolucaoFrame dados = procurar(w, DadosNotaDevolucaoFrame.class);
            ((ContatoComboBox) campo(dados, "cmbNaturezaOperacao")).setSelectedItem(natureza);
            ((ContatoCheckBox) campo(dados, "chcGerarBaixaDevolucao")).setSelected(gerarBaixa);
            // Rows are maps under the keys the wizard's tables read. The invoice goes in its
            // table, and the first grade of its first item goes in the item table with 2.0 to
            // return.
            HashMap nota = new HashMap();
            nota.put("NOTA_PROPRIA", venda);
            ((ContatoTable) campo(dados, "tblNotas")).addRow(nota);
            HashMap linha = new HashMap();
            linha.put("GRADE_ITEM_NOTA_PROPRIA", venda.getItensNotaPropria().get(0).getGradesNotaFiscalPropria().get(0));
            linha.put("QTDE_DEVOLVER", 2.0);
            ((ContatoTable) campo(dados, "tblItens")).addRow(linha);
            // Two steps forward, then finish, all in one event-thread task. The outcome shows up
            // later as a message.
            botao(w, "Próximo >>").doClick();
            botao(w, "Próximo >>").doClick();
            botao(w, "Finalizar").doClick();
        });
        // esperar gets a check on the new messages only. On failure, the assertion prints all
        // messages.
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> TelasTeste.MENSAGENS.subList(antes, TelasTeste.MENSAGENS.size()).toString().contains(mensagem)));
    }

    /**
     * An invoice of 5 units at 8.00 (40.00 in its fiscal book) to a client with an advance account,
     * paid by a receivable of 40.00 with 10.00 still open.
     */
    private static NotaFiscalPropria notaComTitulo(Session s) {
        Empresa empresa = s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
        // Same product as the shared invoice, under another number.
        NotaFiscalPropria nota = nota(s, empresa, notaVenda.getItensNotaPropria().get(0).getProduto(), 124);
        PlanoConta adiantamento = new PlanoConta();
        adiantamento.setCodigo("2.1.9.01");
        adiantamento.setDescricao("Adiantamento de clientes");
        s.save(adiantamento);
        // The client's advance account, where the 4.00 credit is expected to be booked.
        nota.getUnidadeFatCliente().getCliente().setPlanoContaAntecip(adiantamento);
        ItemNotaLivroFiscal livro = new ItemNotaLivroFiscal();
        // Fiscal book total 40.00 = 5 × 8.00, so the 2 units returned are worth 16.00.
        livro.setValorTotal(40.0);
        s.save(livro);
        nota.getItensNotaPropria().get(0).setItemNotaLivroFiscal(livro);
        InfPagamentoNfPropria pagamento = new InfPagamentoNfPropria();
        pagamento.setNotaFiscalPropria(nota);
        s.save(pagamento);
        Titulo titulo = new Titulo();
        titulo.setInfPagamentoNfPropria(pagamento);
        titulo.setPessoa(nota.getUnidadeFatCliente().getCliente().getPessoa());
        titulo.setEmpresa(empresa);
        titulo.setPagRec((short) 1);
        titulo.setValor(40.0);
        // Of the 40.00 billed, 10.00 is still open, the amount the test expects to be written off.
        titulo.setValorSaldo(10.0);
        titulo.setDataEmissao(new Date());
        titulo.setDataVencimento(new Date());
        s.save(titulo);
        // The lists are set in memory so the test can go from invoice to payment to title without
        // reloading.
        pagamento.setTitulos(new ArrayList<>(Arrays.asList(titulo)));
        nota.setInfPagamentoNfPropria(new ArrayList<>(Arrays.asList(pagamento)));
        return nota;
    }

    /**
     * The company's address, accounting group and options, an entry nature of operation with its
     * fiscal model and accounting parametrization, and a client's saved invoice of 5 units.
     */
    private static void cadastros(Session s) {
        Empresa empresa = s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
        CADASTROS.empresa(s, empresa, "Sorocaba");
        // Entry-side nature, code 0, used by every invoice here and chosen in the wizard.
        natureza = CADASTROS.natureza(s, empresa, "Devolução de venda", (short) 0);
        Produto produto = CADASTROS.produto(s, "Cadeira");
        ModeloFiscal modelo = CADASTROS.modeloFiscal(s, empresa, natureza, produto, "202", (short) 0);
        CADASTROS.parametrizacaoContabil(s, natureza, produto, modelo);
        // Number 123. The other tests' invoices take 124 and 125.
        notaVenda = nota(s, empresa, produto, 123);
    }

    /**
     * A client's saved invoice of 5 units of the product at 8.00.
     */
    private static NotaFiscalPropria nota(Session s, Empresa empresa, Produto produto, int numero) {
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(empresa);
        nota.setUnidadeFatCliente(CADASTROS.cliente(s, empresa, "Cliente Devolução"));
        nota.setNaturezaOperacao(natureza);
        nota.setCondicaoPagamento(CADASTROS.condicao);
        nota.setNumeroNota(numero);
        nota.setSerie("1");
        nota.setDataCadastro(new Date());
        nota.setDataEmissaoNota(new Date());
        nota.setDataEntradaSaida(new Date());
        nota.setIndicadorConsumidorFinal((short) 0);
        // Saved before its item and grade, which reference it. The in-memory lists are set after
        // the saves, because devolver and notaComTitulo read them from the returned object.
        s.save(nota);
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setNotaFiscalPropria(nota);
        item.setProduto(produto);
        item.setUnidadeMedida(CADASTROS.unidadeMedida);
        item.setQuantidadeTotal(5.0);
        item.setValorUnitario(8.0);
        s.save(item);
        GradeItemNotaFiscalPropria grade = new GradeItemNotaFiscalPropria();
        grade.setItemNotaFiscalPropria(item);
        // One grade holds all 5 units; the wizard returns 2 of them.
        grade.setQuantidade(5.0);
        s.save(grade);
        item.setGradesNotaFiscalPropria(new ArrayList<>(Arrays.asList(grade)));
        nota.setItensNotaPropria(new ArrayList<>(Arrays.asList(item)));
        return nota;
    }
}
