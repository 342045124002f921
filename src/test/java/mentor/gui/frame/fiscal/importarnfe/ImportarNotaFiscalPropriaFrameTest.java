/*
 * Runs the whole own-note import against the database. abrirTela first registers, in one unit of
 * work, the company options the import reads, a nature, a fiscal model that links that nature to
 * two products, a payment condition, and a client whose CNPJ matches the XML's recipient. It then
 * opens the screen. The single test writes the XML from xml() to a temp file, hands it to the
 * de-para panel, picks each row's model and confirms, then reads the saved note back. Setup
 * records go through salvar into CRIADOS; limpar deletes what the import made, then CRIADOS in
 * reverse.
 */
package mentor.gui.frame.fiscal.importarnfe;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.DeParaItensNotaPropria;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalProduto;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLNfePropria;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFePropria;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.swing.JComboBox;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Own NF-e imported from their authorised XML on the screen opened from the menu: the file's items
 * matched to the products and given their fiscal model in the table, the note saved with the XML's
 * number, key, protocol, client, items and taxes, its fiscal book and title (and no accounting batch
 * where the company's options book no own notes), the animal health fee of its products, and the
 * XML kept with it.
 */
public class ImportarNotaFiscalPropriaFrameTest {

    /**
     * Every entity saved by salvar, in save order. limpar walks it backwards, so records saved
     * later, which point at earlier ones, are deleted before what they reference.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    // A client's CNPJ of its own: the import takes the first client of the recipient's CNPJ.
    private static final String CNPJ = "48627315000190";
    /**
     * The import screen, opened once for the class; the test reaches its de-para panel through the
     * frame's components list.
     */
    private static ImportarNotaFiscalPropriaFrame tela;
    /**
     * The nature passed to the panel as NATUREZA_OPERACAO and expected both on each de-para row
     * and on the saved note.
     */
    private static NaturezaOperacao natureza;
    /**
     * The one fiscal model built for the test, expected as the only choice in each row's model
     * column and set directly on the rows at the second import.
     */
    private static ModeloFiscal modeloFiscal;
    private static Produto produto;
    private static Produto outro;
    private static CondicoesPagamento condicao;
    private static UnidadeFatCliente unidade;
    /**
     * Unique per run (IMP followed by nanoTime), so the XML's two cProd values, codigo and codigo
     * + "B", match only this run's products. limpar also deletes the de-para rows by these codes.
     */
    private static String codigo;
    /**
     * The person the animal health fee titles are made out to. limpar finds both the accounting
     * record and the fee titles through it.
     */
    private static Pessoa fundo;
    /**
     * The accounting record's fee day as it was before abrirTela set 20; limpar puts it back, null
     * included.
     */
    private static Short diaAnterior;

    @BeforeClass
    public static void abrirTela() throws Exception {
        // Logs in first, because every query below filters by the company that
        // StaticObjects.getLogedEmpresa returns.
        TelasTeste.entrar();
        CoreBdUtil.getInstance().executeWork(s -> {
            // The company loaded in this unit of work, so the option records created below point
            // at a managed instance.
            Empresa empresa = s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
            // Billing options are created only when the company has none; an existing record is
            // left as it was and never enters CRIADOS, so limpar does not delete it.
            if (s.createQuery("from OpcoesFaturamento o where o.empresa = :e").setParameter("e", empresa).list().isEmpty()) {
                OpcoesFaturamento o = new OpcoesFaturamento();
                o.setEmpresa(empresa);
                o.setTipoAmbiente((short) 2);
                o.setTipoTabelaPreco((short) 0);
                salvar(s, o);
            }
            // The accounting record must exist before the fee settings are written to it a few
            // steps down. One created here is deleted with CRIADOS; one that already existed is
            // only reset by limpar.
            if (s.createQuery("from EmpresaContabilidade e where e.empresa = :e").setParameter("e", empresa).list().isEmpty()) {
                EmpresaContabilidade c = new EmpresaContabilidade();
                c.setEmpresa(empresa);
                salvar(s, c);
            }
            // A person of its own for the fee, so the fee title can be found by pessoa without
            // catching titles of other tests.
            fundo = new Pessoa();
            fundo.setNome("Fundo de sanidade animal");
            salvar(s, fundo);
            // The first accounting record of the company gets the fee person and day. It is
            // changed in place with no save call, and limpar reverses both fields the same way.
            EmpresaContabilidade contabil = (EmpresaContabilidade) s.createQuery("from EmpresaContabilidade e where e.empresa = :e")
                    .setParameter("e", empresa).setMaxResults(1).uniqueResult();
            contabil.setPessoaTaxaSanidadeAnimal(fundo);
            diaAnterior = contabil.getDiaTaxaSanidadeAnimal();
            // The day the fee title's due date is asserted on in the test.
            contabil.setDiaTaxaSanidadeAnimal((short) 20);
            // Financial record and financial options follow the same rule: created only when
            // missing, otherwise left untouched.
            if (s.createQuery("from EmpresaFinanceiro e where e.empresa = :e").setParameter("e", empresa).list().isEmpty()) {
                EmpresaFinanceiro f = new EmpresaFinanceiro();
                f.setEmpresa(empresa);
                salvar(s, f);
            }
            if (s.createQuery("from OpcoesFinanceiras o where o.empresa = :e").setParameter("e", empresa).list().isEmpty()) {
                OpcoesFinanceiras o = new OpcoesFinanceiras();
                o.setEmpresa(empresa);
                salvar(s, o);
            }
            natureza = new NaturezaOperacao();
            natureza.setDescricao("Venda importada");
            natureza.setAtivo((short) 1);
            natureza.setEntradaSaida((short) 1);
            natureza.setEmpresa(empresa);
            salvar(s, natureza);
            // The code is built once here and read by xml(), so xml() must not run before
            // abrirTela.
            codigo = "IMP" + System.nanoTime();
            produto = new Produto();
            produto.setNome("Produto da nota importada");
            produto.setCodigoAuxiliar(codigo);
            salvar(s, produto);
            // A second product, so the XML's two items map to two different products; its code is
            // the XML's second cProd.
            outro = new Produto();
            outro.setNome("Outro produto da nota importada");
            outro.setCodigoAuxiliar(codigo + "B");
            salvar(s, outro);
            // the sale's model of the nature and both products, booked where the company books own notes
            modeloFiscal = new ModeloFiscal();
            modeloFiscal.setDescricao("Venda importada");
            modeloFiscal.setGerarFinanceiro((short) 1);
            modeloFiscal.setAtivo((short) 1);
            modeloFiscal.setOpcaoContabilizacao((short) 1);
            // Both sides of the nature link are set, link to model and model to link, before the
            // single save of modeloFiscal below.
            NaturezaOperacaoModFiscal nm = new NaturezaOperacaoModFiscal();
            nm.setModeloFiscal(modeloFiscal);
            nm.setNaturezaOperacao(natureza);
            modeloFiscal.setNaturezaOperacao(new ArrayList<>(Arrays.asList(nm)));
            modeloFiscal.setModeloFiscalProduto(new ModeloFiscalProduto());
            modeloFiscal.getModeloFiscalProduto().setModeloFiscal(modeloFiscal);
            modeloFiscal.getModeloFiscalProduto().setProduto(new ArrayList<>());
            // One ProdutoModeloFaturamento per product, each pointing back at the shared
            // ModeloFiscalProduto, so both rows of the table are offered this model.
            for (Produto pr : new Produto[]{produto, outro}) {
                ProdutoModeloFaturamento pm = new ProdutoModeloFaturamento();
                pm.setModeloFiscalProduto(modeloFiscal.getModeloFiscalProduto());
                pm.setProduto(pr);
                modeloFiscal.getModeloFiscalProduto().getProduto().add(pm);
            }
            // Saved after the nature and both products it refers to already have identifiers.
            salvar(s, modeloFiscal);
            // nanoTime makes the name distinct per run; limpar finds the imported notes by this
            // condition, whatever client they got.
            condicao = new CondicoesPagamento();
            condicao.setNome("Importação 30 dias " + System.nanoTime());
            condicao.setAtivo((short) 1);
            condicao.setTipoCondSaida((short) 1);
            // One instalment due in 30 days, so the saved note is expected to carry a single title
            // for the whole 365.00.
            condicao.setNumeroParcelas(1);
            condicao.setNumeroDiasVencimento(30);
            condicao.setCondMutante((short) 0);
            condicao.setMutanteFixa((short) 0);
            salvar(s, condicao);
            Complemento co = new Complemento();
            // The same digits as CNPJ, written with dots, slash and dash; the saved note is still
            // found by this client's unit, so the import matches them despite the marks.
            co.setCnpj("48.627.315/0001-90");
            salvar(s, co);
            Pessoa p = new Pessoa();
            p.setNome("Cliente da nota importada");
            p.setComplemento(co);
            salvar(s, p);
            Cliente cl = new Cliente();
            cl.setPessoa(p);
            salvar(s, cl);
            // The client's billing unit; the test looks the saved note up by it.
            unidade = new UnidadeFatCliente();
            unidade.setCliente(cl);
            unidade.setDescricao("Principal");
            salvar(s, unidade);
            return null;
        });
        // StaticObjects is cleared so the options it serves, including the fee settings just
        // written, are read again by the screen.
        StaticObjects.clear();
        tela = abrir(ImportarNotaFiscalPropriaFrame.class);
    }

    @AfterClass
    public static void limpar() throws Exception {
        // Deletes in dependency order inside one unit of work: imported notes with their XML, fee
        // titles, the accounting fields, de-para rows, then the setup records.
        CoreBdUtil.getInstance().executeWork(s -> {
            // The notes of this test's payment condition, whichever client they were given.
            for (Object o : s.createQuery("from NotaFiscalPropria n where n.condicaoPagamento = :c").setParameter("c", condicao).list()) {
                NotaFiscalPropria n = (NotaFiscalPropria) o;
                // The stored XML is reached only through its own service by note id, so it is
                // removed there before the note entity is deleted.
                ConfApplicationContext.getBean(ServiceXMLNFePropria.class).deleteXMlNfePropriaByIdNota(n.getIdentificador());
                s.delete(n);
            }
            // Bulk HQL delete of the fee titles the import made for fundo; they never went through
            // salvar.
            s.createQuery("delete from Titulo t where t.pessoa = :p").setParameter("p", fundo).executeUpdate();
            // uniqueResult expects fundo to be the fee person of exactly one accounting record.
            // abrirTela ensures this by creating fundo fresh on each run.
            EmpresaContabilidade contabil = (EmpresaContabilidade) s.createQuery("from EmpresaContabilidade e where e.pessoaTaxaSanidadeAnimal = :p")
                    .setParameter("p", fundo).uniqueResult();
            contabil.setPessoaTaxaSanidadeAnimal(null);
            contabil.setDiaTaxaSanidadeAnimal(diaAnterior);
            // The de-para rows the import saved for both XML codes; they are not in CRIADOS, so
            // they go by code here.
            s.createQuery("delete from DeParaItensNotaPropria d where d.codigoProdutoXml in (:c, :b)").setParameter("c", codigo).setParameter("b", codigo + "B")
                    .executeUpdate();
            // Flush sends the deletes above before the setup records they referenced are deleted.
            s.flush();
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                // merge attaches each instance saved in abrirTela's unit of work to this session,
                // so it can be deleted here.
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
        // Emptied so a later run in the same JVM does not try to delete these records again.
        CRIADOS.clear();
        StaticObjects.clear();
    }

    @Test
    public void importaANotaComOsImpostosDoXml() throws Exception {
        // The panel takes a File under the "XML" key, so the text goes to a temp file, written as
        // UTF-8 to match the XML declaration.
        File xml = File.createTempFile("nfe", ".xml");
        Files.write(xml.toPath(), xml().getBytes(StandardCharsets.UTF_8));
        // Reads the frame's "components" field by reflection through campo and casts its second
        // entry to the de-para panel; a change in that list's order breaks this cast.
        DeParaItensNotaPropriaFrame dePara = (DeParaItensNotaPropriaFrame) ((List) campo(tela, "components")).get(1);
        // SETAR_DADOS carries a list with one map per file, each map holding its File under "XML".
        HashMap xmlArquivo = new HashMap();
        xmlArquivo.put("XML", xml);
        HashMap p = new HashMap();
        p.put("SETAR_DADOS", Arrays.asList(xmlArquivo));
        p.put("NATUREZA_OPERACAO", natureza);
        // With RESPEITAR_VALORES_IMPOSTOS at 1, the taxes asserted later are the XML's own: 45.00
        // and 16.20 of ICMS, 25.00 of IPI.
        p.put("RESPEITAR_VALORES_IMPOSTOS", (short) 1);
        // Only produto is in the fee list, so the fee is worked out on its item alone (275.00),
        // not on the note's 365.00.
        p.put("PRODUTOS_TAXA_SANIDADE_ANIMAL", Arrays.asList(produto));
        p.put("PERC_TAXA_SANIDADE_ANIMAL", 2.0);
        // showPanel runs on the event thread through naEdt, as every screen action in this test
        // does.
        naEdt(() -> dePara.showPanel(p, 1));

        ContatoTable itens = campo(dePara, "tblItens");
        // One row per det of the XML. The collected messages are the failure text, so a refusal
        // the panel showed appears in the report.
        assertEquals(TelasTeste.MENSAGENS.toString(), 2, itens.getObjects().size());
        // Row 0 is the XML's first det, matched to produto through its auxiliary code, which
        // equals that cProd.
        DeParaItensNotaPropria linha = (DeParaItensNotaPropria) itens.getObjects().get(0);
        assertEquals("the product of the XML code", produto, linha.getProduto());
        assertEquals(natureza, linha.getNaturezaOperacao());
        // each row's fiscal model chosen in its column, which offers the models of its nature and product;
        // under accounting options that book no own notes
        StaticObjects.getEmpresaContabil().setLancNotaPropria((short) 1);
        // For each row, the model column (index 5 in model order, converted because the view may
        // order columns differently) is put into edit and the combo editor's first entry chosen.
        // The assertion then shows the editor wrote modeloFiscal back to the row.
        for (int i = 0; i < 2; i++) {
            // An effectively final copy of i for the lambda.
            int r = i;
            naEdt(() -> {
                itens.editCellAt(r, itens.convertColumnIndexToView(5));
                ((JComboBox) itens.getEditorComponent()).setSelectedIndex(0);
            });
            assertEquals(modeloFiscal, ((DeParaItensNotaPropria) itens.getObjects().get(i)).getModeloFiscal());
        }
        naEdt(() -> {
            ((ContatoComboBox) campo(dePara, "cmbCondicaoPagamento")).setSelectedItem(condicao);
            dePara.closePanel(1);
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("PROCESSO FINALIZADO"));

        // The same file again is refused as a note already registered.
        naEdt(() -> {
            // Same map, same file: the panel rebuilds its rows, so this time the model is set
            // directly on the row objects before closing.
            dePara.showPanel(p, 1);
            for (Object o : itens.getObjects()) {
                ((DeParaItensNotaPropria) o).setModeloFiscal(modeloFiscal);
            }
            dePara.closePanel(1);
        });
        // The refusal message is the only outcome checked here; the later query then confirms no
        // second note was saved.
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Já existe uma Nota Cadastrada com o Numero de Nota informada no Arquivo."));
        // Deleted only here, so an assertion that fails above leaves the temp file behind.
        xml.delete();

        CoreBdUtil.getInstance().executeWork(s -> {
            // uniqueResult relies on the refused second import having saved nothing, leaving one
            // note for this billing unit.
            NotaFiscalPropria n = (NotaFiscalPropria) s.createQuery("from NotaFiscalPropria n where n.unidadeFatCliente = :u")
                    .setParameter("u", unidade).uniqueResult();
            // Number, series, key and protocol come from nNF, serie, the infNFe Id after its NFe
            // prefix, and nProt.
            assertEquals(Integer.valueOf(98765), n.getNumeroNota());
            assertEquals("7", n.getSerie());
            assertEquals("35240312345678000195550070000987651000098765", n.getChaveNFE());
            assertEquals("135240000012345", n.getNrProtocolo());
            // emitted at 10:00, as the XML's dhEmi says
            assertEquals("10:00", new java.text.SimpleDateFormat("HH:mm").format(n.getHoraEmissao()));
            assertEquals(natureza, n.getNaturezaOperacao());
            // The null lot follows from setLancNotaPropria(1), set on the cached accounting
            // options before the panel closed.
            assertEquals(null, n.getLoteContabil());
            ItemNotaFiscalPropria i = n.getItensNotaPropria().get(0);
            ItemNotaFiscalPropria b = n.getItensNotaPropria().get(1);
            // Item order on the saved note is not fixed, so i and b are swapped whenever the first
            // item is not produto's.
            if (!produto.equals(i.getProduto())) {
                i = b;
                b = n.getItensNotaPropria().get(0);
            }
            // each item with the registered CFOP of its XML code: 5102 and 5405
            assertEquals(Arrays.asList(produto, "5.102", outro, "5.405"), Arrays.asList(i.getProduto(), i.getItemNotaLivroFiscal().getCfop().getCodigo(),
                    b.getProduto(), b.getItemNotaLivroFiscal().getCfop().getCodigo()));
            // The 10 of the first det's qCom.
            assertEquals(10.0, i.getQuantidadeTotal(), 0.001);
            // 45.00 is 18% of 250.00, the XML's vICMS kept as given.
            assertEquals(45.0, i.getItemNotaLivroFiscal().getVrIcms(), 0.001);
            // 250.00 of products plus 25.00 of IPI.
            assertEquals(275.0, i.getItemNotaLivroFiscal().getValorTotal(), 0.001);
            // 16.20 is 18% of the second item's 90.00 (20 × 4.50).
            assertEquals(16.2, b.getItemNotaLivroFiscal().getVrIcms(), 0.001);
            assertEquals(2, n.getLivrosFiscais().size());
            Titulo t = n.getInfPagamentoNfPropria().get(0).getTitulos().get(0);
            // One title of 365.00, the vNF: 275.00 of the first item plus 90.00 of the second, in
            // the condition's single instalment.
            assertEquals(365.0, t.getValor(), 0.001);
            // The animal health fee: 2% of 275.00, payable to the fund on the 20th of the next month.
            Titulo taxa = (Titulo) s.createQuery("from Titulo t where t.pessoa = :p").setParameter("p", fundo).uniqueResult();
            assertEquals(5.5, taxa.getValor(), 0.001);
            // pagRec 0 on the fee title; the receivable titles of the other tests in this document
            // are given 1.
            assertEquals(Short.valueOf((short) 0), taxa.getPagRec());
            assertEquals("20/04/2024", new java.text.SimpleDateFormat("dd/MM/yyyy").format(taxa.getDataVencimento()));
            // The kept XML is read through its service by note id; one fragment of the NFe part
            // and one of the approval part are checked.
            XMLNfePropria x = ConfApplicationContext.getBean(ServiceXMLNFePropria.class).getXMlNfePropria(n.getIdentificador());
            assertTrue(x.getConteudoXML().contains("<nNF>98765</nNF>") && x.getConteudoAprovacao().contains("135240000012345"));
            return null;
        });
    }

    /**
     * Builds an nfeProc of two det items whose cProd are codigo and codigo + "B"; the dest CNPJ is
     * CNPJ. Item 1 is 10 × 25.00 = 250.00, with ICMS 45.00, IPI 25.00, PIS and COFINS. Item 2 is
     * 20 × 4.50 = 90.00, with ICMS 16.20 only. vNF is 365.00, and the protocol part repeats the
     * key.
     */
    private static String xml() {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><nfeProc xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"4.00\"><NFe>"
                + "<infNFe Id=\"NFe35240312345678000195550070000987651000098765\" versao=\"4.00\"><ide><cUF>35</cUF><natOp>VENDA</natOp><mod>55</mod>"
                + "<serie>7</serie><nNF>98765</nNF><dhEmi>2024-03-10T10:00:00-03:00</dhEmi><tpNF>1</tpNF><tpEmis>1</tpEmis><finNFe>1</finNFe>"
                + "<indFinal>0</indFinal><indPres>1</indPres></ide><emit><CNPJ>11222333000181</CNPJ></emit>"
                + "<dest><CNPJ>" + CNPJ + "</CNPJ><xNome>CLIENTE</xNome></dest>"
                + "<det nItem=\"1\"><prod><cProd>" + codigo + "</cProd><xProd>PRODUTO XML</xProd><CFOP>5102</CFOP><uCom>UN</uCom>"
                + "<qCom>10.0000</qCom><vUnCom>25.0000000000</vUnCom><vProd>250.00</vProd></prod><imposto>"
                + "<ICMS><ICMS00><orig>0</orig><CST>00</CST><modBC>3</modBC><vBC>250.00</vBC><pICMS>18.00</pICMS><vICMS>45.00</vICMS></ICMS00></ICMS>"
                + "<IPI><cEnq>999</cEnq><IPITrib><CST>50</CST><vBC>250.00</vBC><pIPI>10.00</pIPI><vIPI>25.00</vIPI></IPITrib></IPI>"
                + "<PIS><PISAliq><CST>01</CST><vBC>250.00</vBC><pPIS>1.65</pPIS><vPIS>4.13</vPIS></PISAliq></PIS>"
                + "<COFINS><COFINSAliq><CST>01</CST><vBC>250.00</vBC><pCOFINS>7.60</pCOFINS><vCOFINS>19.00</vCOFINS></COFINSAliq></COFINS>"
                + "</imposto></det><det nItem=\"2\"><prod><cProd>" + codigo + "B</cProd><xProd>OUTRO PRODUTO XML</xProd><CFOP>5405</CFOP><uCom>UN</uCom>"
                + "<qCom>20.0000</qCom><vUnCom>4.5000000000</vUnCom><vProd>90.00</vProd></prod><imposto>"
                + "<ICMS><ICMS00><orig>0</orig><CST>00</CST><modBC>3</modBC><vBC>90.00</vBC><pICMS>18.00</pICMS><vICMS>16.20</vICMS></ICMS00></ICMS>"
                + "</imposto></det><total><ICMSTot><vNF>365.00</vNF></ICMSTot></total></infNFe></NFe>"
                + "<protNFe versao=\"4.00\"><infProt><tpAmb>2</tpAmb><chNFe>35240312345678000195550070000987651000098765</chNFe>"
                + "<nProt>135240000012345</nProt><cStat>100</cStat></infProt></protNFe></nfeProc>";
    }

    /**
     * Saves through the given session and records the object for limpar; only objects passed here
     * are deleted at the end.
     */
    private static void salvar(Session s, Object o) {
        s.save(o);
        CRIADOS.add(o);
    }
}
