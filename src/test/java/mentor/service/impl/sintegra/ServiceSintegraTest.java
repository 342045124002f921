/*
 * Builds a company, a client in another state, a product and one note with its book entry, then
 * runs ServiceSintegra's "gerarSintegra" over June and reads the written file back in ISO-8859-1
 * to check each register's fixed fields. A second run filters by state, and the second test seeds
 * an opening stock balance to check the inventory register and the totals that follow it. Every
 * saved object goes through salvar into one static list, so the after-class step can delete them
 * for both tests. The Spring context must be running before the first save.
 */
package mentor.service.impl.sintegra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.auxmain.SpringMain;
import mentor.service.Service;
import mentor.service.impl.FiscalTeste;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.spring.defaultimpl.ConfSpringVoClassProviderAll;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Sintegra file of a company reached by name as the screen reaches it: the taxpayer's
 * registers, each book entry of its notes (50) with their items (54) and products (75), the
 * totals (90), every line of 126 positions; the states the operations are limited to.
 */
public class ServiceSintegraTest {

    @BeforeClass
    public static void iniciarBanco() {
        // Starts the full database context only when no earlier test class in the same JVM already
        // did, so it is never started twice.
        if (!ConfApplicationContext.isSpringFullyLoaded()) {
            SpringMain.iniciarFullBD(new ConfSpringVoClassProviderAll());
        }
    }

    private static final List<Object> CRIADOS = new ArrayList<>();

    private static <T> T salvar(T o) throws Exception {
        // The instance returned by simpleSave is the one kept and returned, so later links and the
        // cleanup use the saved object with its identifier.
        T salvo = (T) Service.simpleSave(new CoreBaseDAO(), o);
        CRIADOS.add(salvo);
        return salvo;
    }

    /**
     * What the test saved goes, the last first (what went with its note already gone), so that the
     * other tests find no company or state of it.
     */
    @AfterClass
    public static void apagar() throws Exception {
        mentorcore.database.mentor.CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                // Reloads each object by class and identifier in the current session instead of
                // deleting the held instance; a row no longer present comes back null and is
                // skipped rather than failing.
                Object o = s.get(CRIADOS.get(i).getClass(), (java.io.Serializable) s.getSessionFactory().getPersistenceUnitUtil().getIdentifier(CRIADOS.get(i)));
                if (o != null) {
                    s.delete(o);
                    // Flushing after each delete sends the deletes in the loop's order, so a row
                    // goes before the rows it refers to.
                    s.flush();
                }
            }
            return null;
        });
        CRIADOS.clear();
    }

    /**
     * Saves the address, then the complement, then the person, so the person refers to rows
     * already saved; all three land in CRIADOS. CNPJ, IE and CEP are passed with punctuation, and
     * the file is expected to hold only their digits.
     */
    private static Pessoa pessoa(String nome, String cnpj, String ie, Cidade cidade) throws Exception {
        Endereco e = new Endereco();
        e.setLogradouro("RUA DAS FLORES");
        e.setNumero("120");
        e.setBairro("CENTRO");
        e.setCep("01310-100");
        e.setCidade(cidade);
        e = salvar(e);
        Complemento c = new Complemento();
        c.setCnpj(cnpj);
        c.setInscEst(ie);
        c.setFone1("(11) 3333-4444");
        c = salvar(c);
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setEndereco(e);
        p.setComplemento(c);
        return salvar(p);
    }

    @Test
    public void registrosDoPeriodo() throws Exception {
        // The two cities put the company in SP (register 10) and the client in MG (register 50);
        // the uf filter at the end relies on this difference.
        Cidade saoPaulo = FiscalTeste.cidade("3550308");
        Cidade uberaba = FiscalTeste.cidade("3170107");
        Empresa empresa = new Empresa();
        empresa.setPessoa(pessoa("TRANSPORTES EXEMPLO LTDA", "11.222.333/0001-81", "111.222.333.444", saoPaulo));
        empresa = salvar(empresa);
        Pessoa clientePessoa = pessoa("CLIENTE MINEIRO", "44.555.666/0001-72", "0012345670099", uberaba);
        Cliente cliente = new Cliente();
        cliente.setPessoa(clientePessoa);
        cliente = salvar(cliente);
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(cliente);
        unidade.setEndereco(clientePessoa.getEndereco());
        unidade = salvar(unidade);

        // The CFOP "6.102" comes out as "6102" in registers 50 and 54; the model "55" and the
        // incidence "000" also appear as they are in those lines.
        Cfop cfop = FiscalTeste.semeado(Cfop.class, "codigo", "6.102");
        ModeloDocFiscal modelo = FiscalTeste.semeado(ModeloDocFiscal.class, "codigo", "55");
        SituacaoDocumento regular = FiscalTeste.semeado(SituacaoDocumento.class, "codigo", "00");
        IncidenciaIcms tributada = FiscalTeste.semeado(IncidenciaIcms.class, "codigo", "000");
        Produto produto = new Produto();
        produto.setNome("PARAFUSO SEXTAVADO");
        produto = salvar(produto);

        // Total 1000.00 with an ICMS base of 1000.00 at 12% gives 120.00; register 50 writes them
        // as 13 digits with two implied decimals (0000000100000, 0000000012000) and the rate as
        // 1200.
        LivroFiscal livro = new LivroFiscal();
        livro.setCfop(cfop);
        livro.setAliquotaIcms(12.0);
        livro.setValorTotal(1000.0);
        livro.setValorIcmsTributado(1000.0);
        livro.setValorIcms(120.0);
        livro.setValorIcmsIsento(0.0);
        livro.setValorIcmsOutros(0.0);
        livro = salvar(livro);
        ItemNotaLivroFiscal itemLivro = new ItemNotaLivroFiscal();
        itemLivro.setCfop(cfop);
        itemLivro.setAliquotaIcms(12.0);
        itemLivro.setVrBcCalculoIcms(1000.0);
        itemLivro = salvar(itemLivro);

        // Dated 10/06, inside the 01/06 to 30/06 period asked below; series "1" comes out as "1  "
        // and number 1234 as "001234".
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(empresa);
        nota.setDataEmissaoNota(DateUtil.strToDate("10/06/2024"));
        nota.setModeloDocFiscal(modelo);
        nota.setSerie("1");
        nota.setNumeroNota(1234);
        nota.setUnidadeFatCliente(unidade);
        nota.setSituacaoDocumento(regular);
        nota.setLivrosFiscais(new ArrayList<>(Arrays.asList(livro)));
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setNotaFiscalPropria(nota);
        item.setNumeroItem(1);
        item.setProduto(produto);
        item.setIncidenciaIcms(tributada);
        item.setQuantidadeTotal(10.0);
        item.setVrProduto(1000.0);
        item.setValorDesconto(0.0);
        item.setItemNotaLivroFiscal(itemLivro);
        nota.setItensNotaPropria(new ArrayList<>(Arrays.asList(item)));
        salvar(nota);

        File f = File.createTempFile("sintegra", ".txt");
        f.deleteOnExit();
        // gerarInventario 0 keeps register 74 out; an empty uf list puts no state limit on the
        // operations. The responsible "JOSÉ DA SILVA" is expected in register 11 without its
        // accent.
        CoreRequestContext r = new CoreRequestContext().setAttribute("empresa", empresa.getIdentificador())
                .setAttribute("dataInicial", DateUtil.strToDate("01/06/2024")).setAttribute("dataFinal", DateUtil.strToDate("30/06/2024"))
                .setAttribute("naturezaOperacao", (short) 3).setAttribute("finalidade", (short) 1).setAttribute("gerarInventario", (short) 0)
                .setAttribute("responsavel", "JOSÉ DA SILVA").setAttribute("arquivo", f.getAbsolutePath()).setAttribute("uf", new ArrayList());
        new ServiceSintegra().execute(r, "gerarSintegra");
        List<String> l = Files.readAllLines(f.toPath(), StandardCharsets.ISO_8859_1);

        // Six lines: registers 10, 11, 50, 54, 75 and 90. Each line is passed as the assertion
        // message, so a wrong length shows the whole line.
        assertEquals(6, l.size());
        for (String s : l) {
            assertEquals(s, 126, s.length());
        }
        // Register 10: CNPJ digits, IE left-justified in 14, name in 35, city in 30, state, ten
        // zeros, the period start and end as yyyyMMdd, then three one-character codes.
        assertEquals("10" + "11222333000181" + String.format("%-14s", "111222333444") + String.format("%-35s", "TRANSPORTES EXEMPLO LTDA")
                + String.format("%-30s", "SAO PAULO") + "SP" + "0000000000" + "20240601" + "20240630" + "3" + "3" + "1", l.get(0));
        // Register 11: number "120" zero-padded to "00120", and the CEP without hyphen directly
        // followed by the unaccented responsible's name.
        assertTrue(l.get(1), l.get(1).startsWith("11RUA DAS FLORES") && l.get(1).contains("00120") && l.get(1).contains("01310100JOSE DA SILVA"));
        // Register 50 carries the client's CNPJ and its 13-character IE padded to 14, the client's
        // state MG, and the value fields in the order total, base, ICMS, exempt, others.
        assertEquals("50" + "44555666000172" + "0012345670099 " + "20240610" + "MG" + "55" + "1  " + "001234" + "6102" + "P"
                + "0000000100000" + "0000000100000" + "0000000012000" + "0000000000000" + "0000000000000" + "1200" + "N", l.get(2));
        // Register 54 repeats the client CNPJ, model, series, number and CFOP, then the incidence
        // code and the item number padded to "001".
        assertTrue(l.get(3), l.get(3).startsWith("54" + "44555666000172" + "55" + "1  " + "001234" + "6102" + "000" + "001"));
        assertTrue(l.get(4), l.get(4).startsWith("75" + "20240601" + "20240630") && l.get(4).contains("PARAFUSO SEXTAVADO"));
        // Register 90 holds the company's CNPJ and IE, then each register type with an 8-digit
        // count: one 50, one 54, one 75, and 99 with all six lines.
        assertEquals("90" + "11222333000181" + "111222333444  " + "50" + "00000001" + "54" + "00000001" + "75" + "00000001" + "99" + "00000006",
                l.get(5).substring(0, 70));
        assertEquals('1', l.get(5).charAt(125));

        // Limiting to the company's own state leaves out the note to MG; the file is written
        // again, leaving only registers 10, 11 and 90.
        r.setAttribute("uf", new ArrayList(Arrays.asList(saoPaulo.getUf())));
        new ServiceSintegra().execute(r, "gerarSintegra");
        l = Files.readAllLines(f.toPath(), StandardCharsets.ISO_8859_1);
        assertEquals(3, l.size());
        assertTrue(l.get(2).startsWith("90"));
    }

    /**
     * The inventory asked for (74): the own stock of each product at the inventory date, its
     * quantity and value at the average cost, with the product in 75.
     */
    @Test
    public void inventarioNaData() throws Exception {
        // A third company with no notes, so the inventory and its product are the only movement
        // registers in the file.
        Empresa empresa = new Empresa();
        empresa.setPessoa(pessoa("COMERCIO ESTOQUE LTDA", "22.333.444/0001-05", "222.333.444.555", FiscalTeste.cidade("3509502")));
        empresa = salvar(empresa);
        Produto produto = new Produto();
        produto.setNome("ARRUELA LISA");
        produto = salvar(produto);
        // The product grade ties the product to this company and is saved before the colour grade
        // that points to it.
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        pg.setEmpresa(empresa);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(salvar(pg));
        CentroEstoque centro = new CentroEstoque();
        centro.setEmpresa(empresa);
        centro.setTipoEstProprioTerceiros((short) 1);
        ImplantacaoSaldos implantacao = new ImplantacaoSaldos();
        implantacao.setEmpresa(empresa);
        ItemImplantaSaldo item = new ItemImplantaSaldo();
        item.setImplantacaoSaldos(implantacao);
        item.setProduto(produto);
        item.setCentroEstoque(salvar(centro));
        GradeItemImpSaldo g = new GradeItemImpSaldo();
        g.setItemImplantaSaldo(item);
        g.setGradeCor(salvar(grade));
        // The balance dated 20/05 is before the inventory date of 31/05. Quantity 10 at 12.5 gives
        // 125.00, expected as 0000000010000 (three decimals) and 0000000012500 (two decimals).
        g.setDataMovimentacao(DateUtil.strToDate("20/05/2024"));
        g.setQuantidade(10.0);
        g.setValorUnitario(12.5);
        item.setGradeItem(Arrays.asList(g));
        implantacao.setItemImplantaSaldo(Arrays.asList(item));
        salvar(implantacao);

        File f = File.createTempFile("sintegra", ".txt");
        f.deleteOnExit();
        // gerarInventario 1 with dataInventario 31/05 asks for register 74 at that date; this run
        // passes no responsible.
        CoreRequestContext r = new CoreRequestContext().setAttribute("empresa", empresa.getIdentificador())
                .setAttribute("dataInicial", DateUtil.strToDate("01/06/2024")).setAttribute("dataFinal", DateUtil.strToDate("30/06/2024"))
                .setAttribute("naturezaOperacao", (short) 3).setAttribute("finalidade", (short) 1).setAttribute("gerarInventario", (short) 1)
                .setAttribute("dataInventario", DateUtil.strToDate("31/05/2024")).setAttribute("arquivo", f.getAbsolutePath()).setAttribute("uf", new ArrayList());
        new ServiceSintegra().execute(r, "gerarSintegra");
        List<String> l = Files.readAllLines(f.toPath(), StandardCharsets.ISO_8859_1);

        // Five lines: 10, 11, 74, 75 and 90.
        assertEquals(5, l.size());
        // Register 74: inventory date, product identifier left-justified in 14, quantity, value, a
        // one-character code, the company's CNPJ, IE padded to 14, state, and 45 blanks.
        assertEquals("74" + "20240531" + String.format("%-14s", produto.getIdentificador()) + "0000000010000" + "0000000012500" + "1" + "22333444000105"
                + "222333444555  " + "SP" + String.format("%45s", ""), l.get(2));
        assertTrue(l.get(3), l.get(3).startsWith("75") && l.get(3).contains("ARRUELA LISA"));
        // Positions 30 to 60 of register 90 hold the counts: one 74, one 75, and 99 with all five
        // lines.
        assertEquals("74" + "00000001" + "75" + "00000001" + "99" + "00000005", l.get(4).substring(30, 60));
    }
}
