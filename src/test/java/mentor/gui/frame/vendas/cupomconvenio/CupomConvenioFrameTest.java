/*
 * Tests the convênio coupon screen and the coupon service it calls, on rows that preparar builds
 * once. One set is a person whose clock-based number is on four plain coupons. The other, built
 * through CadastrosFiscaisTeste in one work, is a company set up for invoicing with a nature of
 * operation, product, grade, lot, printer, and a client with two itemised coupons. preparar also
 * reloads the logged company and puts the NF-e version, stock centre and payment means into the
 * options StaticObjects returns. apagar deletes the client's convênios, invoices and coupon
 * references, restores the company, emission period and freight, then deletes CRIADOS newest
 * first.
 */
package mentor.gui.frame.vendas.cupomconvenio;

import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Cupom;
import com.touchcomp.basementor.model.vo.CupomConvenio;
import com.touchcomp.basementor.model.vo.CupomFiscal;
import com.touchcomp.basementor.model.vo.DocumentosRefCupomFiscalPR;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemCupomFiscal;
import com.touchcomp.basementor.model.vo.ImpressoraFiscal;
import com.touchcomp.basementor.model.vo.ItemCupomConvenio;
import com.touchcomp.basementor.model.vo.ItemCupomFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.TipoEmissaoNFe;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.VersaoNFe;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;
import contato.swing.wizard.WizardFrame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.CadastrosFiscaisTeste;
import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.cupomfiscal.ServiceCupomFiscal;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The convênio screen, opened from the menu: the coupons of a convênio client, asked of the
 * service by name as the screen asks them, and the client's own invoice made of its coupons.
 */
public class CupomConvenioFrameTest {

    /**
     * Eleven digits taken from the clock, zero-padded. For example, nanoTime 123456789012345
     * modulo 100000000000 is 56789012345, and a remainder of 42 gives 00000000042. The value
     * changes from run to run, so coupons left by earlier runs are unlikely to match.
     */
    private static final String CPF = String.format("%011d", System.nanoTime() % 100000000000L);
    /**
     * Rows stored by this class in storing order; apagar deletes them from the end, so a
     * CupomFiscal goes before its Cupom.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * The same instance builds the fiscal registrations in cadastros and restores the company in
     * apagar.
     */
    private static final CadastrosFiscaisTeste CADASTROS = new CadastrosFiscaisTeste();
    /**
     * Set once by preparar and cadastros, and read by the tests and by apagar. unidade is the
     * client whose coupons become an invoice; cliente only holds the four plain coupons.
     */
    private static Pessoa cliente;
    private static NaturezaOperacao natureza;
    private static UnidadeFatCliente unidade;
    private static Produto produto;
    private static GradeCor grade;
    private static LoteFabricacao lote;
    private static ImpressoraFiscal impressora;
    private static VersaoNFe versao;
    private static PeriodoEmissaoNFe periodo;
    private static TipoEmissaoNFe tipoAnterior;
    private static CentroEstoque centro;
    private static MeioPagamento meio;

    @BeforeClass
    public static void preparar() throws Exception {
        // Logs in first, because the rest reads the logged company.
        TelasTeste.entrar();
        // The plain coupons' holder: its Complemento carries CPF in the cnpj field, the same value
        // the coupons store as cpfCliente.
        Complemento c = new Complemento();
        c.setCnpj(CPF);
        cliente = new Pessoa();
        cliente.setNome("CONVENIADO");
        cliente.setComplemento(salvar(c));
        salvar(cliente);
        // Saved out of date order. 1002 is cancelled and 1004 falls after the month that
        // cuponsValidosDoClienteNoPeriodo asks for, so that test expects only 1001 and 1003.
        cupom(1003, "20/11/2026", (short) 0);
        cupom(1001, "05/11/2026", (short) 0);
        cupom(1002, "10/11/2026", (short) 1);
        cupom(1004, "02/12/2026", (short) 0);
        CoreBdUtil.getInstance().executeWork(s -> {
            cadastros(s);
            return null;
        });
        // The cache is emptied and the logged company is replaced by the one read from the
        // session, so later steps see the company as cadastros changed it.
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(CoreBdUtil.getInstance().getSession().get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador()));
        // Only the in-memory options get the version, stock centre and payment means made in
        // cadastros; nothing here stores them.
        StaticObjects.getOpcoesFaturamento().setVersaoNFe(versao);
        StaticObjects.getOpcoesFaturamento().setCentroEstoqueFat(centro);
        StaticObjects.getOpcaoFinanceira().setMeioPagamento(meio);
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // The convênios made, their invoices, then the company as it was.
            for (Object o : s.createQuery("select distinct i.cupomConvenio from ItemCupomConvenio i where i.unidadeFatCliente = :u").setParameter("u", unidade).list()) {
                // Convênios go first, found through their items' billing unit. This also removes
                // those made by convenioComNota, which are not in CRIADOS.
                s.delete(o);
            }
            // Flushed so the convênio deletes reach the database before the invoices their items
            // pointed to are removed.
            s.flush();
            // Deletes every own invoice of the client unit, whichever test or screen made it.
            for (Object n : s.createQuery("from NotaFiscalPropria n where n.unidadeFatCliente = :u").setParameter("u", unidade).list()) {
                s.delete(n);
            }
            s.flush();
            // A bulk HQL delete runs at once in the database, outside the session's objects. It
            // removes the coupon references an invoice kept, matched by the client's number on the
            // coupons.
            s.createQuery("delete from DocumentosRefCupomFiscalPR d where d.cupomFiscal in (select c from CupomFiscal c where c.cpfCliente = :c)")
                    .setParameter("c", unidade.getCliente().getPessoa().getComplemento().getCnpj()).executeUpdate();
            // Puts the company's registrations back through CADASTROS. Then the emission period
            // gets its earlier type, and the client's freight type is cleared so the freight row
            // in CRIADOS can be deleted.
            CADASTROS.restaurar(s, s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador()));
            ((PeriodoEmissaoNFe) s.merge(periodo)).setTipoEmissaoNfe(tipoAnterior);
            ((UnidadeFatCliente) s.merge(unidade)).getCliente().getFaturamento().setTipoFrete(null);
            // Flushed so these updates are written before CRIADOS, which holds the freight type
            // and the rows these updates pointed to, is deleted.
            s.flush();
            // merge returns the session's own instance, which is the one delete can remove.
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
        StaticObjects.clear();
    }

    /**
     * Stores vo in its own work and records it for apagar, returning vo so the save can sit inside
     * a setter call.
     */
    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    /**
     * A plain coupon with the given COO and emission date, carrying the class CPF; cancelado is 0
     * or 1. The Cupom is saved before the CupomFiscal that points to it.
     */
    private static void cupom(int coo, String emissao, short cancelado) throws Exception {
        Cupom c = new Cupom();
        c.setNrCOO(coo);
        c.setDataEmissao(DateUtil.strToDate(emissao, "dd/MM/yyyy"));
        CupomFiscal f = new CupomFiscal();
        f.setCupom(salvar(c));
        f.setCpfCliente(CPF);
        f.setCancelado(cancelado);
        salvar(f);
    }

    @Test
    public void cuponsValidosDoClienteNoPeriodo() throws Exception {
        // Asked by name, as the screen asks: the person and a period. The answer is a list of
        // CupomFiscal objects.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("pessoa", cliente);
        r.setAttribute("dataInicial", DateUtil.strToDate("01/11/2026", "dd/MM/yyyy"));
        r.setAttribute("dataFinal", DateUtil.strToDate("30/11/2026", "dd/MM/yyyy"));
        List<Integer> coos = new ArrayList<>();
        for (Object o : (List) ServiceFactory.getCupomFiscalService().execute(r, ServiceCupomFiscal.FIND_CUPONS_FISCAIS_CONVENIO)) {
            coos.add(((CupomFiscal) o).getCupom().getNrCOO());
        }
        // 1002 falls inside the period but is cancelled, and 1004 lies after its end. 1001 comes
        // before 1003 even though 1003 was saved first.
        assertEquals("[1001, 1003]", coos.toString());
    }

    /**
     * The client picked by its finder, its two coupons of the period found (2 units for 10.00 and
     * 3 for 15.00 of one product, and a cancelled item of 4.00 left out), and the convênio saved
     * through the invoice's wizard with the client's own invoice: one item of 5 units at 5.00
     * (25.00), referring to both coupons by their COO and printer.
     */
    @Test
    public void salvaANotaDoClienteComOsCuponsDoPeriodo() throws Exception {
        // The screen opens and the finder answer is the cadastros client unit, picked by
        // identifier.
        CupomConvenioFrame tela = TelasTeste.abrir(CupomConvenioFrame.class);
        TelasTeste.escolherNoFinder(UnidadeFatCliente.class, "identificador", unidade.getIdentificador());
        // The invoice refused by its checks leaves the wizard open: closed, the convênio is not saved.
        TelasTeste.aoAbrir(WizardFrame.class, w -> {
            try {
                botao(w, "Finalizar").doClick();
            } finally {
                w.dispose();
            }
        });
        ContatoTable clientes = campo(tela, "tblClientes");
        TelasTeste.naEdt(() -> {
            // New record, then a coupon period around both of the client's coupons from
            // cupomDoCliente, the nature made in cadastros and a document situation.
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoDateTextField) campo(tela, "txtDataEmissaoInicialCupomFiscal")).setDate(DateUtil.strToDate("01/12/2025", "dd/MM/yyyy"));
            ((ContatoDateTextField) campo(tela, "txtDataFinalCupomFiscal")).setDate(DateUtil.strToDate("31/12/2025", "dd/MM/yyyy"));
            ((ContatoComboBox) campo(tela, "cmbNaturezaOperacao")).setSelectedItem(natureza);
            ContatoComboBox situacoes = campo(tela, "cmbSituacaoDocumento");
            // Scans every item for code 00; if several items had that code, the last one would
            // stay selected.
            for (int i = 0; i < situacoes.getItemCount(); i++) {
                if ("00".equals(((SituacaoDocumento) situacoes.getItemAt(i)).getCodigo())) {
                    situacoes.setSelectedIndex(i);
                }
            }
            botao(tela, "Pesquisar Clientes").doClick();
        });
        // Waits through TelasTeste.esperar until the search lists exactly one client, with the
        // messages as failure text.
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> clientes.getObjects().size() == 1));
        // Saving runs the invoice wizard, which the aoAbrir hook above finishes.
        TelasTeste.naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());

        Session s = CoreBdUtil.getInstance().getSession();
        // Cleared so the query reads the stored rows rather than instances already held in the
        // session.
        s.clear();
        List<CupomConvenio> salvos = s.createQuery("select distinct i.cupomConvenio from ItemCupomConvenio i where i.unidadeFatCliente = :u").setParameter("u", unidade).list();
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, salvos.size());
        assertEquals(1, salvos.get(0).getItemCupomConvenio().size());
        NotaFiscalPropria nota = salvos.get(0).getItemCupomConvenio().get(0).getNotaFiscalPropria();
        assertEquals(natureza.getIdentificador(), nota.getNaturezaOperacao().getIdentificador());
        assertEquals(1, nota.getItensNotaPropria().size());
        ItemNotaFiscalPropria item = nota.getItensNotaPropria().get(0);
        assertEquals(produto.getIdentificador(), item.getProduto().getIdentificador());
        // Coupon 2001 has 2 units for 10.00 and a cancelled unit for 4.00, and coupon 2002 has 3
        // units for 15.00. Leaving out the cancelled item gives 2 + 3 = 5 units for 10.00 + 15.00
        // = 25.00, so the unit value is 25.00 / 5 = 5.00.
        assertEquals(5.0, item.getQuantidadeTotal(), 0.001);
        assertEquals(25.0, item.getVrProduto(), 0.001);
        assertEquals(5.0, item.getValorUnitario(), 0.001);
        List<String> referencias = new ArrayList<>();
        // Each reference is written as COO/ECF sequence: COO 2001 becomes 002001 and printer 7
        // becomes 007.
        for (DocumentosRefCupomFiscalPR d : nota.getGrupoDocumentosRefPR().getCuponsFiscais()) {
            referencias.add(d.getNumeroCOO() + "/" + d.getNumeroOrdemSeqECF());
        }
        assertEquals("[002001/007, 002002/007]", referencias.toString());
    }

    /**
     * The client search needs both coupon dates, the final one not before the initial one: refused
     * otherwise, with no client listed.
     */
    @Test
    public void pesquisaDeClientesRecusadaSemPeriodoValido() throws Exception {
        CupomConvenioFrame tela = TelasTeste.abrir(CupomConvenioFrame.class);
        ContatoTable clientes = campo(tela, "tblClientes");
        // A finder the refusal failed to stop is closed without a choice.
        TelasTeste.aoAbrir(FinderFrame.class, w -> w.dispose());
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> {
            // The first search has only the final date set, which brings the required-date
            // message. The second adds an initial date one day after the final date, which brings
            // the order message.
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoDateTextField) campo(tela, "txtDataFinalCupomFiscal")).setDate(DateUtil.strToDate("01/12/2025", "dd/MM/yyyy"));
            botao(tela, "Pesquisar Clientes").doClick();
            ((ContatoDateTextField) campo(tela, "txtDataEmissaoInicialCupomFiscal")).setDate(DateUtil.strToDate("02/12/2025", "dd/MM/yyyy"));
            botao(tela, "Pesquisar Clientes").doClick();
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.containsAll(Arrays.asList("Data de Emissão Inicial Cupom Fiscal é Obrigatório!",
                "Data de Emissão Inicial Cupom Fiscal deverá ser menor ou igual a Data Final Cupom Fiscal!")));
        // Neither refused search lists a client.
        assertTrue(clientes.getObjects().isEmpty());
    }

    /**
     * Deleting a convênio: refused while its invoice was sent (status 100), and the convênio kept;
     * with its invoice not sent, deleted with it after the warning on the invoice's number.
     */
    @Test
    public void apagaOConvenioSoComANotaNaoEnviada() throws Exception {
        // Two convênios are built straight in the database, one whose invoice has status 100 and
        // one whose invoice has status 0.
        CupomConvenio enviado = convenioComNota((short) 100);
        CupomConvenio naoEnviado = convenioComNota((short) 0);
        CupomConvenioFrame tela = TelasTeste.abrir(CupomConvenioFrame.class);
        TelasTeste.MENSAGENS.clear();
        // Each convênio is read afresh, made the screen's only record, and deleted with the
        // toolbar's Apagar.
        for (CupomConvenio c : Arrays.asList(enviado, naoEnviado)) {
            CupomConvenio lido = CoreBdUtil.getInstance().executeWork(s -> s.get(CupomConvenio.class, c.getIdentificador()));
            TelasTeste.naEdt(() -> {
                tela.setList(new ArrayList(Arrays.asList(lido)));
                tela.first();
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Apagar [Alt + 5]").doClick();
            });
        }
        // The refusal belongs to the sent invoice and the numbering warning to deleting the unsent
        // one; both must be among the messages.
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.toString().contains("Não é possível excluir a nota, pois a mesma já foi enviada a Receita."));
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Atenção! Se existirem notas com numero superior a este, este número não mais será utilizado pelo sistema e deve ser inutilizado!"));
        Session s = CoreBdUtil.getInstance().getSession();
        // Cleared so the lookups reach the database: the sent convênio remains, while the other
        // and its invoice are gone.
        s.clear();
        assertTrue(s.get(CupomConvenio.class, enviado.getIdentificador()) != null);
        assertTrue(s.get(CupomConvenio.class, naoEnviado.getIdentificador()) == null);
        assertTrue(s.get(NotaFiscalPropria.class, naoEnviado.getItemCupomConvenio().get(0).getNotaFiscalPropria().getIdentificador()) == null);
    }

    /**
     * A convênio of the client saved with its invoice of the status.
     */
    private static CupomConvenio convenioComNota(short status) throws Exception {
        // Built and saved in one work, with only the convênio passed to save and its item and
        // invoice reached through its list. These rows stay out of CRIADOS; apagar finds them by
        // the client unit instead.
        return CoreBdUtil.getInstance().executeWork(s -> {
            NotaFiscalPropria n = new NotaFiscalPropria();
            n.setEmpresa(StaticObjects.getLogedEmpresa());
            n.setUnidadeFatCliente(unidade);
            n.setNaturezaOperacao(natureza);
            n.setStatus(status);
            n.setDataEmissaoNota(new Date());
            CupomConvenio c = new CupomConvenio();
            c.setEmpresa(StaticObjects.getLogedEmpresa());
            c.setDataCadastro(new Date());
            c.setDataEmissao(new Date());
            c.setNaturezaOperacao(natureza);
            ItemCupomConvenio i = new ItemCupomConvenio();
            i.setCupomConvenio(c);
            i.setUnidadeFatCliente(unidade);
            i.setNotaFiscalPropria(n);
            c.setItemCupomConvenio(new ArrayList<>(Arrays.asList(i)));
            s.save(c);
            return c;
        });
    }

    /**
     * The company in SP, Brazil, with its invoicing registrations, an output nature with the fiscal
     * model of a product of one grade and lot, and a client with two coupons of December 2025 printed by
     * printer 7.
     */
    private static void cadastros(Session s) {
        // Everything here is saved through the given session, and the objects saved directly are
        // also added to CRIADOS.
        Empresa empresa = s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
        CADASTROS.empresa(s, empresa, "Jundiaí");
        // The company's active emission period. Its emission type is kept in tipoAnterior for
        // apagar, then switched to the seeded type found by code 1.
        periodo = (PeriodoEmissaoNFe) s.createQuery("from PeriodoEmissaoNFe p where p.empresa = :e and p.ativo = 1").setParameter("e", empresa).setMaxResults(1).uniqueResult();
        tipoAnterior = periodo.getTipoEmissaoNfe();
        TipoEmissaoNFe normal = semeado(s, TipoEmissaoNFe.class, "codigo", 1);
        periodo.setTipoEmissaoNfe(normal);
        // The nature, product, fiscal model and accounting parametrisation come from CADASTROS,
        // with the model tying the nature to the product.
        natureza = CADASTROS.natureza(s, empresa, "Venda a conveniado", (short) 1);
        produto = CADASTROS.produto(s, "Remédio " + System.nanoTime());
        ModeloFiscal modelo = CADASTROS.modeloFiscal(s, empresa, natureza, produto, "102", (short) 1);
        CADASTROS.parametrizacaoContabil(s, natureza, produto, modelo);
        // As the fiscal model's screen saves it: no ICMS base reduction.
        modelo.getModeloFiscalIcms().setReducaoBaseCalcIcms(0.0);
        // One active grade and one single lot for the product; every coupon item uses both.
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(produto);
        s.save(produtoGrade);
        grade = new GradeCor();
        grade.setProdutoGrade(produtoGrade);
        grade.setAtivo((short) 1);
        s.save(grade);
        lote = new LoteFabricacao();
        lote.setProduto(produto);
        lote.setLoteFabricacao("UNICO");
        lote.setUnico((short) 1);
        lote.setDataFabricacao(new Date());
        s.save(lote);
        // Freight, payment means, stock centre and printer 7; the printer's ECF sequence is what
        // the invoice's references later show.
        TipoFrete frete = new TipoFrete();
        frete.setDescricao("Sem frete");
        meio = new MeioPagamento();
        meio.setDescricao("Dinheiro");
        meio.setAtivo((short) 1);
        meio.setAlterarPessoaTitulo((short) 0);
        // Paid in cash (NF-e payment type 01), a type found by its code.
        TipoPagamentoNFe dinheiro = semeado(s, TipoPagamentoNFe.class, "codigo", "01");
        meio.setTipoPagamentoNFe(dinheiro);
        meio.setEmpresa(empresa);
        centro = new CentroEstoque();
        centro.setDescricao("Farmácia");
        centro.setTipoCentroEstoque((short) 1);
        centro.setEmpresa(empresa);
        impressora = new ImpressoraFiscal();
        impressora.setNrSequencialEcf(7);
        // Saved and recorded here, because this code runs inside a session rather than through
        // salvar.
        for (Object o : new Object[]{frete, meio, centro, impressora}) {
            s.save(o);
            CRIADOS.add(o);
        }
        // The NF-e version found by its code and taken first by identifier, which preparar then
        // puts into the options.
        versao = (VersaoNFe) s.createQuery("from VersaoNFe v where v.codigo = '4.00' order by v.identificador").setMaxResults(1).uniqueResult();
        // The client unit made by CADASTROS. Its billing freight is set to the new type, and
        // apagar clears it before deleting that type.
        unidade = CADASTROS.cliente(s, empresa, "Cliente Convênio");
        unidade.getCliente().getFaturamento().setTipoFrete(frete);
        // The client's cnpj is the number both coupons carry as cpfCliente, which links the
        // coupons to this client.
        String cnpj = unidade.getCliente().getPessoa().getComplemento().getCnpj();
        // Coupon 2001 has 2 units for 10.00 and a cancelled unit for 4.00; coupon 2002 has 3 units
        // for 15.00.
        cupomDoCliente(s, empresa, cnpj, 2001, "05/12/2025", new double[][]{{2.0, 10.0, 0}, {1.0, 4.0, 1}});
        cupomDoCliente(s, empresa, cnpj, 2002, "12/12/2025", new double[][]{{3.0, 15.0, 0}});
    }

    /**
     * A valid coupon of the product to the CNPJ, its items of {quantity, total, cancelled} each of
     * the product's grade.
     */
    private static void cupomDoCliente(Session s, Empresa empresa, String cnpj, int coo, String emissao, double[][] itens) {
        // The Cupom carries the COO, emission date, company and the printer whose sequence the
        // references show. It is saved before the CupomFiscal that points to it.
        Cupom c = new Cupom();
        c.setNrCOO(coo);
        c.setDataEmissao(DateUtil.strToDate(emissao, "dd/MM/yyyy"));
        c.setEmpresa(empresa);
        c.setImpressoraFiscal(impressora);
        s.save(c);
        CupomFiscal f = new CupomFiscal();
        f.setCupom(c);
        f.setCpfCliente(cnpj);
        f.setCancelado((short) 0);
        f.setItemCupomFiscal(new ArrayList<>());
        // Each row q is {quantity, total, cancelled}, and q[2] of 0 or 1 becomes the item's
        // cancelled flag. Every item gets a single grade line of the same quantity on the shared
        // grade and lot.
        for (double[] q : itens) {
            ItemCupomFiscal i = new ItemCupomFiscal();
            i.setCupomFiscal(f);
            i.setProduto(produto);
            i.setQuantidadeTotal(q[0]);
            i.setValorTotal(q[1]);
            i.setCancelado((short) q[2]);
            GradeItemCupomFiscal g = new GradeItemCupomFiscal();
            g.setItemCupomFiscal(i);
            g.setGradeCor(grade);
            g.setLoteFabricacao(lote);
            g.setQuantidade(q[0]);
            i.setGrade(new ArrayList<>(Arrays.asList(g)));
            f.getItemCupomFiscal().add(i);
        }
        // Only the CupomFiscal is passed to save; its items are reached through its list.
        s.save(f);
        // Cupom is recorded before CupomFiscal, so apagar deletes the CupomFiscal first.
        CRIADOS.add(c);
        CRIADOS.add(f);
    }
}
