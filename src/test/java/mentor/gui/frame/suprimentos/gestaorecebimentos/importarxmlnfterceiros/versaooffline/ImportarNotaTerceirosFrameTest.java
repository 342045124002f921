/*
 * Drives the supplier NF-e import wizard step by step against the database, using the supplier
 * unit, product, nature, fiscal model, payment means, condition and grade registered by
 * NotaFiscalTerceirosFrameTest. Class setup writes a temporary XML file built from the registered
 * unit's CNPJ and state registration. It also installs a hook that picks that file in any file
 * chooser that opens. Each test opens the screen, takes its "components" step list and passes one
 * HashMap through each step's showPanel and closePanel on the event thread. It then checks what
 * was built or saved through a Hibernate session. Tests that rewrite the shared file or the shared
 * options restore them in finally. Class teardown deletes mappings and query rows by code and key
 * before the other class's cleanup.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaooffline;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.CodigoBarras;
import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

import contato.swing.ContatoTable;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrame;
import mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrameTest;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.DeParaItensFornecedorFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.GradesLotesImportarFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.NotaFiscalTerceirosImpFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.OpcoesImpNotaTerceirosFrame;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A supplier's NF-e XML imported on the import screen opened from the menu: the file chosen, the
 * options as they open, the XML's item mapped to a product, the note made from the XML and saved
 * from its review step, found again with the XML's number, key and values.
 */
public class ImportarNotaTerceirosFrameTest {

    /**
     * Used as the note's Id, as the protocol's chNFe and as the value the saved note is looked up
     * by. The two derived keys depend on "000000123" occurring in its first 43 characters.
     */
    private static final String CHAVE = "41261244555666000199550010000001231000001230";
    /**
     * The key of the note with duplicates, number 124.
     */
    private static final String CHAVE_DUPLICATAS = CHAVE.substring(0, 43).replace("000000123", "000000124")
            + mentorcore.utilities.impl.nfe.UtilityNFe.digitoModulo11(CHAVE.substring(0, 43).replace("000000123", "000000124"));
    /**
     * The key of the note with lots, number 125.
     */
    private static final String CHAVE_LOTES = CHAVE.substring(0, 43).replace("000000123", "000000125")
            + mentorcore.utilities.impl.nfe.UtilityNFe.digitoModulo11(CHAVE.substring(0, 43).replace("000000123", "000000125"));
    /**
     * The file shared by every test. Tests that overwrite it write the original bytes back in
     * finally, so the next test reads the base XML.
     */
    private static File arquivo;

    @BeforeClass
    public static void cadastrar() throws Exception {
        // Must run first, because the static unidade, produto and related fields read below and in
        // every test are set by it.
        NotaFiscalTerceirosFrameTest.cadastrar();
        String cnpj = NotaFiscalTerceirosFrameTest.unidade.getFornecedor().getPessoa().getComplemento().getCnpj();
        String ie = NotaFiscalTerceirosFrameTest.unidade.getInscricaoEstadual();
        // A fresh temporary file per run. Its path is the one the chooser hook selects.
        arquivo = File.createTempFile("nfe", ".xml");
        // One item with code P-1 and no GTIN: quantity 10 at 10 each, product and note total 100.
        // The emitter's CNPJ and IE are the registered unit's. Prefixing the CNPJ with 0, as a
        // later test does, leaves the import with no supplier.
        Files.write(arquivo.toPath(), ("<nfeProc xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"4.00\"><NFe><infNFe Id=\"NFe" + CHAVE + "\" versao=\"4.00\">"
                + "<ide><cUF>41</cUF><cNF>00000123</cNF><natOp>Venda</natOp><mod>55</mod><serie>1</serie><nNF>123</nNF><dhEmi>2026-12-10T10:00:00-03:00</dhEmi><tpNF>1</tpNF><tpEmis>1</tpEmis><cDV>0</cDV><tpAmb>2</tpAmb><finNFe>1</finNFe></ide>"
                + "<emit><CNPJ>" + cnpj + "</CNPJ><xNome>FORNECEDOR DO XML</xNome><enderEmit><xLgr>Rua Dois</xLgr><nro>2</nro><xBairro>Centro</xBairro><cMun>4106902</cMun><xMun>Curitiba</xMun><UF>PR</UF><CEP>80000000</CEP></enderEmit><IE>" + ie + "</IE><CRT>3</CRT></emit><dest><CNPJ>11222333000181</CNPJ><xNome>Empresa Modelo Ltda</xNome><IE>ISENTO</IE></dest>"
                + "<det nItem=\"1\"><prod><cProd>P-1</cProd><cEAN>SEM GTIN</cEAN><xProd>PARAFUSO</xProd><NCM>73181500</NCM><CFOP>5102</CFOP><uCom>UN</uCom><qCom>10.0000</qCom><vUnCom>10.0000000000</vUnCom><vProd>100.00</vProd><cEANTrib>SEM GTIN</cEANTrib><uTrib>UN</uTrib><qTrib>10.0000</qTrib><vUnTrib>10.0000000000</vUnTrib><indTot>1</indTot></prod>"
                + "<imposto><ICMS><ICMS00><orig>0</orig><CST>00</CST><modBC>3</modBC><vBC>100.00</vBC><pICMS>12.00</pICMS><vICMS>12.00</vICMS></ICMS00></ICMS>"
                + "<PIS><PISNT><CST>08</CST></PISNT></PIS><COFINS><COFINSNT><CST>08</CST></COFINSNT></COFINS></imposto></det>"
                + "<total><ICMSTot><vBC>100.00</vBC><vICMS>12.00</vICMS><vBCST>0.00</vBCST><vST>0.00</vST><vProd>100.00</vProd><vFrete>0.00</vFrete><vSeg>0.00</vSeg><vDesc>0.00</vDesc><vIPI>0.00</vIPI><vPIS>0.00</vPIS><vCOFINS>0.00</vCOFINS><vOutro>0.00</vOutro><vNF>100.00</vNF></ICMSTot></total>"
                + "<transp><modFrete>9</modFrete></transp></infNFe></NFe>"
                + "<protNFe versao=\"4.00\"><infProt><chNFe>" + CHAVE + "</chNFe><dhRecbto>2026-12-10T10:01:00-03:00</dhRecbto><nProt>141260000000001</nProt><digVal>abc=</digVal><cStat>100</cStat></infProt></protNFe></nfeProc>")
                .getBytes(StandardCharsets.UTF_8));
        // Whenever a JDialog opens, looks inside it for a JFileChooser, selects the temporary file
        // and approves it, so the file step reads the XML with no user. A dialog without a chooser
        // is left open as it is.
        TelasTeste.aoAbrir(JDialog.class, w -> {
            JFileChooser c = TelasTeste.procurar(w, JFileChooser.class);
            if (c != null) {
                c.setSelectedFile(arquivo);
                c.approveSelection();
            }
        });
    }

    @AfterClass
    public static void limpar() throws Exception {
        // Item mappings go first, then the supplier's mapping, then the query rows of the three
        // keys, all in one unit of work. The other class's cleanup runs only after that, once
        // nothing here still refers to its supplier.
        CoreBdUtil.getInstance().executeWork(s -> {
            // These are the item codes the tests write into cProd and map through the wizard.
            for (Object o : s.createQuery("from DeParaFornecedorItem d where d.codigo in ('P-1', 'P-3', 'P-4', 'P-9')").list()) {
                s.delete(o);
            }
            for (Object o : s.createQuery("from DeParaFornecedor d where d.fornecedor = :f").setParameter("f", NotaFiscalTerceirosFrameTest.unidade.getFornecedor()).list()) {
                s.delete(o);
            }
            // Removes the received-note query rows left by importing the base note, the duplicates
            // note and the lots note.
            for (Object o : s.createQuery("from ConsultaNFeDestNFe c where c.chNFe in (:c, :d, :l)").setParameter("c", CHAVE).setParameter("d", CHAVE_DUPLICATAS).setParameter("l", CHAVE_LOTES).list()) {
                s.delete(o);
            }
            return null;
        });
        // Runs last, because the rows removed above refer to the supplier it deletes.
        NotaFiscalTerceirosFrameTest.limpar();
    }

    @Test
    public void xmlImportadoViraNota() throws Exception {
        // abrir returns null when the screen does not open from the menu. MENSAGENS then holds the
        // messages shown, for the failure text.
        ImportarNotaTerceirosFrame tela = abrir(ImportarNotaTerceirosFrame.class);
        assertNotNull("opened from the menu: " + TelasTeste.MENSAGENS, tela);
        List passos = campo(tela, "components");
        // Six steps are expected, because the code below reaches them by fixed indexes 0, 1, 3, 4
        // and 5.
        assertEquals(TelasTeste.MENSAGENS.toString(), 6, passos.size());
        // Carries what each step's closePanel returns into the next step's showPanel, as the
        // wizard itself would.
        HashMap h = new HashMap();
        naEdt(() -> {
            // The file step hands back the XML the chooser hook selected, under "xml", which the
            // second half of the test reads back.
            h.putAll(((ArquivoXMLNotaTerceirosFrame) passos.get(0)).closePanel(1));
            GradesLotesImportarFrame grades = ateAsGrades(passos, h);
            // The grades step must have built a note. A null here means an earlier step reported
            // an error into MENSAGENS.
            assertNotNull(TelasTeste.MENSAGENS.toString(), campo(grades, "notaTerceiros"));
            h.putAll(grades.closePanel(1));
            NotaFiscalTerceirosImpFrame nota = (NotaFiscalTerceirosImpFrame) passos.get(5);
            // The review step builds the note's screen from everything gathered in h.
            nota.showPanel(h, 1);
            NotaFiscalTerceirosFrame revisao = campo(nota, "pnlNotaFiscal");
            ((MentorComboBox) campo(revisao, "cmbMeioPagamento")).setSelectedItem(NotaFiscalTerceirosFrameTest.meio);
            // The note is saved only when the review step accepts it. If it does not, the database
            // check below fails with the messages shown.
            if (nota.isValidNext()) {
                nota.closePanel(1);
            }
            // then a note of a supplier not registered: nothing is imported, the step does not go on
            HashMap outra = new HashMap(h);
            com.touchcomp.basementorxml.model.XMLNfeTerceiros x = new com.touchcomp.basementorxml.model.XMLNfeTerceiros();
            // Putting a 0 in front of the emitter's CNPJ gives a number no registered supplier
            // has.
            x.setConteudoXML(((com.touchcomp.basementorxml.model.XMLNfeTerceiros) h.get("xml")).getConteudoXML().replace("<emit><CNPJ>", "<emit><CNPJ>0"));
            outra.put("xml", x);
            // Reuses the same grades step with the altered values. It must refuse to go on.
            grades.showPanel(outra, 1);
            assertTrue(TelasTeste.MENSAGENS.toString(), !grades.isValidNext());
        });
        CoreBdUtil.getInstance().executeWork(s -> {
            // uniqueResult requires at most one note with this key. Importing the same key twice
            // would make it throw.
            NotaFiscalTerceiros n = (NotaFiscalTerceiros) s.createQuery("from NotaFiscalTerceiros n where n.chaveNFE = :c").setParameter("c", CHAVE).uniqueResult();
            assertNotNull(TelasTeste.MENSAGENS.toString(), n);
            // Number 123, one item of quantity 10, and a total of 100 all come from the XML. Unit
            // and product are the registered ones the XML was mapped to.
            assertEquals(123, n.getNumeroNota().intValue());
            assertEquals(NotaFiscalTerceirosFrameTest.unidade, n.getUnidadeFatFornecedor());
            assertEquals(1, n.getItemNotaTerceiros().size());
            assertEquals(NotaFiscalTerceirosFrameTest.produto, n.getItemNotaTerceiros().get(0).getProduto());
            assertEquals(10.0, n.getItemNotaTerceiros().get(0).getQuantidadeTotal(), 0.001);
            assertEquals(100.0, n.getValoresNfTerceiros().getValorTotal(), 0.001);
            return null;
        });
    }

    /**
     * An item of a supplier code with no mapping yet is mapped to the product that has the XML's
     * barcode, read without its leading zeros as the import's option asks.
     */
    @Test
    public void itemSemDeParaAchaOProdutoPeloCodigoDeBarras() throws Exception {
        // nanoTime gives a barcode no other registration holds, so only the test product can be
        // found by it.
        CodigoBarras codigo = new CodigoBarras();
        codigo.setCodigoBarras(String.valueOf(System.nanoTime()));
        codigo.setProduto(NotaFiscalTerceirosFrameTest.produto);
        CoreBdUtil.getInstance().executeWork(s -> s.save(codigo));
        try {
            // Code P-2 has no mapping, and the cEAN is the barcode with three zeros in front. The
            // product is found only if those zeros are dropped before the lookup.
            String xml = new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.UTF_8)
                    .replace("<cProd>P-1</cProd><cEAN>SEM GTIN</cEAN>", "<cProd>P-2</cProd><cEAN>000" + codigo.getCodigoBarras() + "</cEAN>");
            ImportarNotaTerceirosFrame tela = abrir(ImportarNotaTerceirosFrame.class);
            // Index 3 is the mapping step. It is called directly, without the earlier steps.
            DeParaItensFornecedorFrame dePara = (DeParaItensFornecedorFrame) ((List) campo(tela, "components")).get(3);
            List itens = (List) dePara.getDeParaItens(xml, (short) 0, (short) 1);
            // One XML item gives one mapping row. Its input product must be the barcode's product.
            assertEquals(1, itens.size());
            assertEquals(NotaFiscalTerceirosFrameTest.produto, ((DeParaFornecedorItem) itens.get(0)).getProdutoEntrada());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // The barcode was saved in another session, so it is merged into this one before
                // being deleted.
                s.delete(s.merge(codigo));
                return null;
            });
        }
    }

    /**
     * Goes from the options step to the grades step, every XML item mapped to the test's product,
     * nature and fiscal model, and returns the grades step shown.
     */
    private static GradesLotesImportarFrame ateAsGrades(List passos, HashMap h) throws Exception {
        // The options step is shown and closed with the values it opens with, adding them to h.
        OpcoesImpNotaTerceirosFrame opcoes = (OpcoesImpNotaTerceirosFrame) passos.get(1);
        opcoes.showPanel(h, 1);
        h.putAll(opcoes.closePanel(1));
        // The mapping step takes the supplier from h, so it is set here by hand rather than by the
        // steps at indexes 1 to 2.
        h.put("fornecedor", NotaFiscalTerceirosFrameTest.unidade.getFornecedor());
        DeParaItensFornecedorFrame dePara = (DeParaItensFornecedorFrame) passos.get(3);
        dePara.showPanel(h, 1);
        // Every row gets the test's product, nature and fiscal model, so that the grades step can
        // build the note's items.
        for (Object o : ((ContatoTable) campo(dePara, "tblProdutos")).getObjects()) {
            DeParaFornecedorItem d = (DeParaFornecedorItem) o;
            d.setProdutoEntrada(NotaFiscalTerceirosFrameTest.produto);
            d.setNaturezaOperacao(NotaFiscalTerceirosFrameTest.natureza);
            d.setModeloFiscal(NotaFiscalTerceirosFrameTest.modeloFiscal);
        }
        h.putAll(dePara.closePanel(1));
        GradesLotesImportarFrame grades = (GradesLotesImportarFrame) passos.get(4);
        // Left shown so that callers can read its note or close it.
        grades.showPanel(h, 1);
        return grades;
    }

    /**
     * An item left with no fiscal model stops the grades step with the error, so the wizard does
     * not go on to the note's review without the note.
     */
    @Test
    public void itemSemModeloFiscalNaoPassaDasGrades() throws Exception {
        ImportarNotaTerceirosFrame tela = abrir(ImportarNotaTerceirosFrame.class);
        List passos = campo(tela, "components");
        HashMap h = new HashMap();
        naEdt(() -> {
            // The file step's XML object is altered in place below, before the options and mapping
            // steps read it.
            h.putAll(((ArquivoXMLNotaTerceirosFrame) passos.get(0)).closePanel(1));
            // an item of its own, mapped here
            com.touchcomp.basementorxml.model.XMLNfeTerceiros x = (com.touchcomp.basementorxml.model.XMLNfeTerceiros) h.get("xml");
            // P-9 has no stored mapping, so its row is new and uses only what ateAsGrades sets.
            // limpar removes it.
            x.setConteudoXML(x.getConteudoXML().replace("<cProd>P-1</cProd>", "<cProd>P-9</cProd>"));
            GradesLotesImportarFrame grades = ateAsGrades(passos, h);
            ((com.touchcomp.basementor.model.vo.ItemNotaTerceiros) ((ContatoTable) campo(grades, "tblProdutos")).getObjects().get(0)).setModeloFiscal(null);
            // closePanel must throw, and with exactly this message. If it returns normally, fail
            // ends the test.
            try {
                grades.closePanel(1);
                fail("the step went on with no note");
            } catch (Exception ex) {
                assertEquals("Erro ao calcular os valores dos itens.", ex.getMessage());
            }
        });
    }

    /**
     * Ordered by product, the XML's items that have no product yet come after the one mapped by
     * its barcode.
     */
    @Test
    public void ordemPeloProdutoDeixaOsItensSemProdutoNoFim() throws Exception {
        // A unique barcode linked to the test product, deleted in finally.
        CodigoBarras codigo = new CodigoBarras();
        codigo.setCodigoBarras(String.valueOf(System.nanoTime()));
        codigo.setProduto(NotaFiscalTerceirosFrameTest.produto);
        CoreBdUtil.getInstance().executeWork(s -> s.save(codigo));
        try {
            String xml = new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.UTF_8);
            // The single item element, from "<det " through "</det>". The 6 is the length of
            // "</det>".
            String det = xml.substring(xml.indexOf("<det "), xml.indexOf("</det>") + 6);
            com.touchcomp.basementorxml.model.XMLNfeTerceiros x = new com.touchcomp.basementorxml.model.XMLNfeTerceiros();
            // Three items: P-6 and P-8 are copies with no GTIN, and between them is P-7 carrying
            // the bare barcode. The barcode item is therefore second in the XML.
            x.setConteudoXML(xml.replace(det, det.replace("P-1", "P-6")
                    + det.replace("<cProd>P-1</cProd><cEAN>SEM GTIN</cEAN>", "<cProd>P-7</cProd><cEAN>" + codigo.getCodigoBarras() + "</cEAN>") + det.replace("P-1", "P-8")));
            HashMap h = new HashMap();
            h.put("xml", x);
            h.put("ordem", 4);
            DeParaItensFornecedorFrame dePara = (DeParaItensFornecedorFrame) ((List) campo(abrir(ImportarNotaTerceirosFrame.class), "components")).get(3);
            // The mapping step is shown alone, with only the XML and the order value in h.
            naEdt(() -> dePara.showPanel(h, 1));
            List linhas = ((ContatoTable) campo(dePara, "tblProdutos")).getObjects();
            // All three items must get a row.
            assertEquals(TelasTeste.MENSAGENS.toString(), 3, linhas.size());
            // The barcode item, second in the XML, must be the first row once rows are ordered by
            // product, ahead of the two rows with no product.
            assertEquals(NotaFiscalTerceirosFrameTest.produto, ((DeParaFornecedorItem) linhas.get(0)).getProdutoEntrada());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.merge(codigo));
                return null;
            });
        }
    }

    /**
     * The XML's duplicates become the note's titles to pay, in their order, with their due dates
     * and values, under one payment of their sum; the supplier is the titles' person. The note
     * takes the purchase options' condition for imported notes, its parcels the days from its
     * entry to each due date.
     */
    @Test
    public void duplicatasDoXmlViramTitulos() throws Exception {
        // Kept so that finally can write the base XML back for the other tests.
        byte[] original = Files.readAllBytes(arquivo.toPath());
        // a note and an item of its own, mapped here
        String xml = new String(original, StandardCharsets.UTF_8).replace("<cProd>P-1</cProd>", "<cProd>P-3</cProd>").replace("<nNF>123</nNF>", "<nNF>124</nNF>")
                .replace(CHAVE, CHAVE_DUPLICATAS).replace("<transp>",
                "<cobr><dup><nDup>001</nDup><dVenc>2027-01-10</dVenc><vDup>60.00</vDup></dup><dup><nDup>002</nDup><dVenc>2027-02-10</dVenc><vDup>40.00</vDup></dup></cobr><transp>");
        // Code P-3, number 124, the derived key, and two duplicates of 60 and 40 whose sum equals
        // the note's 100. The file is written before the screen opens, because the file step reads
        // it through the chooser hook.
        Files.write(arquivo.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        // The titles take the company's financial options, made when it has none.
        com.touchcomp.basementor.model.vo.OpcoesFinanceiras opcoesFinanceiras = CoreBdUtil.getInstance().executeWork(s -> {
            // Returns null when the company already has options, so finally deletes only options
            // created here.
            if (!s.createQuery("from OpcoesFinanceiras o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
                return null;
            }
            com.touchcomp.basementor.model.vo.OpcoesFinanceiras o = new com.touchcomp.basementor.model.vo.OpcoesFinanceiras();
            o.setEmpresa(StaticObjects.getLogedEmpresa());
            s.save(o);
            return o;
        });
        com.touchcomp.basementor.model.vo.Empresa logada = StaticObjects.getLogedEmpresa();
        // The static objects are cleared while keeping the logged company, which is set back right
        // after.
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(logada);
        ImportarNotaTerceirosFrame tela = abrir(ImportarNotaTerceirosFrame.class);
        List passos = campo(tela, "components");
        HashMap h = new HashMap();
        // A one-slot array, so the lambda can hand the built note out to the assertions.
        NotaFiscalTerceiros[] nota = new NotaFiscalTerceiros[1];
        // the purchase options' payment condition of imported notes, with the XML's due dates as its parcels
        com.touchcomp.basementor.model.vo.CondicoesPagamento condicaoAntes = StaticObjects.getOpcoesCompraSuprimentos().getCondicoesPagamentoImportacaoXML();
        // The shared options are changed in memory and set back to condicaoAntes in finally.
        StaticObjects.getOpcoesCompraSuprimentos().setCondicoesPagamentoImportacaoXML(NotaFiscalTerceirosFrameTest.condicao);
        try {
            naEdt(() -> {
                // Same path as ateAsGrades, written out step by step.
                h.putAll(((ArquivoXMLNotaTerceirosFrame) passos.get(0)).closePanel(1));
                OpcoesImpNotaTerceirosFrame opcoes = (OpcoesImpNotaTerceirosFrame) passos.get(1);
                opcoes.showPanel(h, 1);
                h.putAll(opcoes.closePanel(1));
                h.put("fornecedor", NotaFiscalTerceirosFrameTest.unidade.getFornecedor());
                DeParaItensFornecedorFrame dePara = (DeParaItensFornecedorFrame) passos.get(3);
                dePara.showPanel(h, 1);
                for (Object o : ((ContatoTable) campo(dePara, "tblProdutos")).getObjects()) {
                    DeParaFornecedorItem d = (DeParaFornecedorItem) o;
                    d.setProdutoEntrada(NotaFiscalTerceirosFrameTest.produto);
                    d.setNaturezaOperacao(NotaFiscalTerceirosFrameTest.natureza);
                    d.setModeloFiscal(NotaFiscalTerceirosFrameTest.modeloFiscal);
                }
                h.putAll(dePara.closePanel(1));
                GradesLotesImportarFrame grades = (GradesLotesImportarFrame) passos.get(4);
                grades.showPanel(h, 1);
                // The note is read from the grades step before any review or save.
                nota[0] = campo(grades, "notaTerceiros");
            });
        } finally {
            // the other tests' file and options as they find them
            StaticObjects.getOpcoesCompraSuprimentos().setCondicoesPagamentoImportacaoXML(condicaoAntes);
            // The base XML is written back even when a step fails.
            Files.write(arquivo.toPath(), original);
            // Only options created by this test are deleted. The static objects are cleared again
            // so they hold nothing read while those options existed.
            if (opcoesFinanceiras != null) {
                CoreBdUtil.getInstance().executeWork(s -> {
                    s.delete(s.merge(opcoesFinanceiras));
                    return null;
                });
                StaticObjects.clear();
                StaticObjects.setLogedEmpresa(logada);
            }
        }
        assertNotNull(TelasTeste.MENSAGENS.toString(), nota[0]);
        // One payment whose value is 60 + 40 = 100.
        assertEquals(1, nota[0].getInfPagamentoNfTerceiros().size());
        assertEquals(100.0, nota[0].getInfPagamentoNfTerceiros().get(0).getValor(), 0.001);
        List<String> titulos = new java.util.ArrayList<>();
        for (com.touchcomp.basementor.model.vo.Titulo t : nota[0].getInfPagamentoNfTerceiros().get(0).getTitulos()) {
            // One text per title: parcel number, due date, value, the pagRec and provisao fields,
            // and whether the title's person is the supplier's person.
            titulos.add(t.getNumParcTituloEstnota() + " " + new java.text.SimpleDateFormat("dd/MM/yyyy").format(t.getDataVencimento()) + " " + t.getValor() + " "
                    + t.getPagRec() + " " + t.getProvisao() + " " + t.getPessoa().equals(NotaFiscalTerceirosFrameTest.unidade.getFornecedor().getPessoa()));
        }
        // The titles keep the XML's order, due dates and values.
        assertEquals(java.util.Arrays.asList("1 10/01/2027 60.0 0 1 true", "2 10/02/2027 40.0 0 1 true"), titulos);
        // The entry date with its time dropped, as a LocalDate, so that whole days can be counted.
        java.time.LocalDate entrada = new java.sql.Date(mentorcore.tools.DateUtil.dataSemHora(nota[0].getDataEntrada()).getTime()).toLocalDate();
        assertEquals(NotaFiscalTerceirosFrameTest.condicao, nota[0].getCondicoesPagamento());
        // Each parcel is the number of days from entry to a due date, followed by ";". If entry
        // fell 10 days before the first due date, the due dates being 31 days apart, the expected
        // text would be "10;41;".
        assertEquals(java.time.temporal.ChronoUnit.DAYS.between(entrada, java.time.LocalDate.of(2027, 1, 10)) + ";"
                + java.time.temporal.ChronoUnit.DAYS.between(entrada, java.time.LocalDate.of(2027, 2, 10)) + ";", nota[0].getParcelas());
    }

    /**
     * With the option to create or find the lots of the XML's rastro on, a product that is not of
     * a single lot gets one grade a rastro with its quantity: the lot registered with that number
     * keeps its dates, the one not registered is created with the XML's dates and saved with the
     * note. A fiscal model accounted by its parametrization gives the item the debit and credit
     * accounts of the set-up for the company's group, nature, subspecies and model.
     */
    @Test
    public void rastroDoXmlDaOsLotesEAParametrizacaoAsContas() throws Exception {
        // Kept so that finally can restore the base XML.
        byte[] original = Files.readAllBytes(arquivo.toPath());
        String xml = new String(original, StandardCharsets.UTF_8).replace("<cProd>P-1</cProd>", "<cProd>P-4</cProd>").replace("<nNF>123</nNF>", "<nNF>125</nNF>")
                .replace(CHAVE, CHAVE_LOTES).replace("<indTot>1</indTot>", "<indTot>1</indTot>"
                + "<rastro><nLote>L-1</nLote><qLote>6.000</qLote><dFab>2026-11-01</dFab><dVal>2027-11-01</dVal></rastro>"
                + "<rastro><nLote>L-2</nLote><qLote>4.000</qLote><dFab>2026-11-02</dFab><dVal>2027-11-02</dVal></rastro>");
        // Code P-4, number 125, the derived key, and two rastro entries, L-1 with 6 and L-2 with
        // 4. Their quantities sum to the item's 10.
        Files.write(arquivo.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        com.touchcomp.basementor.model.vo.Produto produto = NotaFiscalTerceirosFrameTest.produto;
        com.touchcomp.basementor.model.vo.ModeloFiscal modelo = NotaFiscalTerceirosFrameTest.modeloFiscal;
        // Saved in one session: a lot L-1 for the product with a fabrication date other than the
        // XML's and no validity, two accounts, a subspecies, and a parametrization tying them to
        // the model and nature. The result holds the parametrization, subspecies and two accounts
        // at indexes 0 to 3, and the lot's id at 4.
        Object[] criados = CoreBdUtil.getInstance().executeWork(s -> {
            com.touchcomp.basementor.model.vo.LoteFabricacao lote = new com.touchcomp.basementor.model.vo.LoteFabricacao();
            lote.setProduto(produto);
            lote.setLoteFabricacao("L-1");
            lote.setUnico((short) 0);
            lote.setDataFabricacao(mentorcore.tools.DateUtil.strToDate("01/10/2026", "dd/MM/yyyy"));
            com.touchcomp.basementor.model.vo.PlanoConta deb = new com.touchcomp.basementor.model.vo.PlanoConta();
            deb.setCodigo("1.1.3.08");
            com.touchcomp.basementor.model.vo.PlanoConta cred = new com.touchcomp.basementor.model.vo.PlanoConta();
            cred.setCodigo("2.1.1.08");
            com.touchcomp.basementor.model.vo.SubEspecie sub = new com.touchcomp.basementor.model.vo.SubEspecie();
            sub.setNome("Mercadorias");
            s.save(lote);
            s.save(deb);
            s.save(cred);
            s.save(sub);
            com.touchcomp.basementor.model.vo.ParametrizacaoCtbModFiscal p = new com.touchcomp.basementor.model.vo.ParametrizacaoCtbModFiscal();
            // The company is read by its id in this session, and its group is taken from its data.
            p.setGrupoEmpresa((s.get(com.touchcomp.basementor.model.vo.Empresa.class,
                    StaticObjects.getLogedEmpresa().getIdentificador())).getEmpresaDados().getGrupoEmpresa());
            p.setNaturezaOperacao(NotaFiscalTerceirosFrameTest.natureza);
            p.setSubEspecie(sub);
            p.setModeloFiscal(modelo);
            p.setPlanoContaDevedora(deb);
            p.setPlanoContaCredora(cred);
            s.save(p);
            return new Object[]{p, sub, deb, cred, lote.getIdentificador()};
        });
        // Changes to the shared static product and model, made in memory and set back in finally.
        produto.setLoteUnico((short) 0);
        produto.setSubEspecie((com.touchcomp.basementor.model.vo.SubEspecie) criados[1]);
        modelo.setOpcaoContabilizacao((short) 1);
        ImportarNotaTerceirosFrame tela = abrir(ImportarNotaTerceirosFrame.class);
        List passos = campo(tela, "components");
        HashMap h = new HashMap();
        try {
            naEdt(() -> {
                h.putAll(((ArquivoXMLNotaTerceirosFrame) passos.get(0)).closePanel(1));
                OpcoesImpNotaTerceirosFrame opcoes = (OpcoesImpNotaTerceirosFrame) passos.get(1);
                opcoes.showPanel(h, 1);
                ((javax.swing.JCheckBox) campo(opcoes, "chcRespeitarLoteFabricacao")).setSelected(true);
                // The lot option selected on the options step is returned into h.
                h.putAll(opcoes.closePanel(1));
                h.put("fornecedor", NotaFiscalTerceirosFrameTest.unidade.getFornecedor());
                DeParaItensFornecedorFrame dePara = (DeParaItensFornecedorFrame) passos.get(3);
                dePara.showPanel(h, 1);
                for (Object o : ((ContatoTable) campo(dePara, "tblProdutos")).getObjects()) {
                    DeParaFornecedorItem d = (DeParaFornecedorItem) o;
                    d.setProdutoEntrada(produto);
                    d.setNaturezaOperacao(NotaFiscalTerceirosFrameTest.natureza);
                    d.setModeloFiscal(modelo);
                }
                h.putAll(dePara.closePanel(1));
                GradesLotesImportarFrame grades = (GradesLotesImportarFrame) passos.get(4);
                grades.showPanel(h, 1);
                // The grades step must accept the items, so that the note can go on to review.
                assertTrue(TelasTeste.MENSAGENS.toString(), grades.isValidNext());
                h.putAll(grades.closePanel(1));
                NotaFiscalTerceirosImpFrame nota = (NotaFiscalTerceirosImpFrame) passos.get(5);
                nota.showPanel(h, 1);
                ((MentorComboBox) campo(campo(nota, "pnlNotaFiscal"), "cmbMeioPagamento")).setSelectedItem(NotaFiscalTerceirosFrameTest.meio);
                if (nota.isValidNext()) {
                    // Saved only when the review accepts it. Otherwise the query below finds no
                    // item.
                    nota.closePanel(1);
                }
            });
            CoreBdUtil.getInstance().executeWork(s -> {
                com.touchcomp.basementor.model.vo.ItemNotaTerceiros item = (com.touchcomp.basementor.model.vo.ItemNotaTerceiros) s.createQuery(
                        "from ItemNotaTerceiros i where i.notaFiscalTerceiros.chaveNFE = :c").setParameter("c", CHAVE_LOTES).uniqueResult();
                assertNotNull(TelasTeste.MENSAGENS.toString(), item);
                // The item's debit and credit accounts must be the two saved for the
                // parametrization.
                assertEquals(java.util.Arrays.asList(criados[2], criados[3]), java.util.Arrays.asList(item.getPlanoContaDeb(), item.getPlanoContaCred()));
                java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("dd/MM/yyyy");
                List<String> lotes = new java.util.ArrayList<>();
                // Ordered by lot number, so L-1 comes before L-2.
                for (Object o : s.createQuery("from GradeItemNotaTerceiros g where g.itemNotaTerceiros = :i order by g.loteFabricacao.loteFabricacao").setParameter("i", item).list()) {
                    com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros g = (com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros) o;
                    com.touchcomp.basementor.model.vo.LoteFabricacao l = g.getLoteFabricacao();
                    // One text per grade: lot, quantity, fabrication date, validity or empty,
                    // whether the lot was already registered (compared by id), and whether the
                    // grade's colour grade is the test's.
                    lotes.add(l.getLoteFabricacao() + " " + g.getQuantidade() + " " + f.format(l.getDataFabricacao()) + " " + (l.getDataValidade() == null ? "" : f.format(l.getDataValidade()))
                            + " " + (l.getIdentificador().equals(criados[4]) ? "registered" : "created") + " " + g.getGradeCor().equals(NotaFiscalTerceirosFrameTest.gradeCor));
                }
                // L-1 keeps its registered date and has no validity, which is why two spaces
                // follow the date. L-2 is created with the XML's dates. Each gets its rastro
                // quantity.
                assertEquals(java.util.Arrays.asList("L-1 6.0 01/10/2026  registered true", "L-2 4.0 02/11/2026 02/11/2027 created true"), lotes);
                return null;
            });
        } finally {
            Files.write(arquivo.toPath(), original);
            // Puts the shared product and model back as they were before this test.
            produto.setLoteUnico((short) 1);
            produto.setSubEspecie(null);
            modelo.setOpcaoContabilizacao(null);
            CoreBdUtil.getInstance().executeWork(s -> {
                // Each note of the lots key is deleted after its release records. The flush sends
                // those deletes before the lots they point to are removed.
                for (Object n : s.createQuery("from NotaFiscalTerceiros n where n.chaveNFE = :c").setParameter("c", CHAVE_LOTES).list()) {
                    NotaFiscalTerceirosFrameTest.apagarLiberacao(s, (NotaFiscalTerceiros) n);
                    s.delete(n);
                }
                s.flush();
                // Removes both lots: the one registered above and the one the import created.
                for (Object l : s.createQuery("from LoteFabricacao l where l.produto = :p and l.loteFabricacao in ('L-1', 'L-2')").setParameter("p", produto).list()) {
                    s.delete(l);
                }
                // Indexes 0 to 3 are the parametrization, subspecies and two accounts. The
                // parametrization goes first because it refers to the other three. Index 4 is only
                // an id.
                for (int i = 0; i < 4; i++) {
                    s.delete(s.merge(criados[i]));
                }
                return null;
            });
        }
    }

    /**
     * The goods receipt screen's items step lists the XML's items with their mapping: an item of
     * a supplier code with no mapping yet is mapped by its barcode to the product.
     */
    @Test
    public void recepcaoMapeiaOItemPeloCodigoDeBarras() throws Exception {
        // A unique barcode for the test product, deleted in finally.
        CodigoBarras codigo = new CodigoBarras();
        codigo.setCodigoBarras(String.valueOf(System.nanoTime()));
        codigo.setProduto(NotaFiscalTerceirosFrameTest.produto);
        CoreBdUtil.getInstance().executeWork(s -> s.save(codigo));
        try {
            com.touchcomp.basementorxml.model.XMLNfeTerceiros xml = new com.touchcomp.basementorxml.model.XMLNfeTerceiros();
            xml.setConteudoXML(new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.UTF_8)
                    .replace("<cProd>P-1</cProd><cEAN>SEM GTIN</cEAN>", "<cProd>P-5</cProd><cEAN>" + codigo.getCodigoBarras() + "</cEAN>"));
            // the received notes are not looked up at the authority first
            StaticObjects.getOpcoesCompraSuprimentos().setConsultarAutoNfeDest((short) 0);
            // The goods receipt screen, opened from the menu like the import screen.
            mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.ImportarRecMercadoriasFrame tela = abrir(
                    mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.ImportarRecMercadoriasFrame.class);
            assertNotNull(TelasTeste.MENSAGENS.toString(), tela);
            mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.ItemRecepcaoXMLFrame itens = null;
            // Finds the items step by its type. If several match, the last one is kept.
            for (Object passo : (List) campo(tela, "components")) {
                if (passo instanceof mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.ItemRecepcaoXMLFrame) {
                    itens = (mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.ItemRecepcaoXMLFrame) passo;
                }
            }
            // The values the steps before this one would leave in h, with every flag set to 0.
            HashMap h = new HashMap();
            h.put("xml", xml);
            h.put("fornecedor", NotaFiscalTerceirosFrameTest.unidade.getFornecedor());
            h.put("respeitarValoresXML", (short) 0);
            h.put("respeitarLoteFabricacao", (short) 0);
            h.put("formatarCodigoBarras", (short) 0);
            h.put("sincronizar.cod.produto", (short) 0);
            // A final copy, so the lambda can call the step.
            mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.ItemRecepcaoXMLFrame passo = itens;
            // Cleared, so a failure shows only this step's messages.
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> passo.showPanel(h, 1));
            List linhas = ((ContatoTable) campo(passo, "tblItensXML")).getObjects();
            assertEquals(TelasTeste.MENSAGENS.toString(), 1, linhas.size());
            // Each row is a map holding the XML's code under "codigoProduto" and its mapping under
            // "dePara".
            HashMap linha = (HashMap) linhas.get(0);
            assertEquals("P-5", linha.get("codigoProduto"));
            assertEquals(NotaFiscalTerceirosFrameTest.produto, ((DeParaFornecedorItem) linha.get("dePara")).getProdutoEntrada());
        } finally {
            // The barcode was saved in another session, so it is merged before being deleted.
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.merge(codigo));
                return null;
            });
        }
    }
}
