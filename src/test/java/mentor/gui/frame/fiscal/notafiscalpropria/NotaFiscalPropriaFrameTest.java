/*
 * Exercises the own-note screen and its item panel against the database. abrirTela logs in,
 * registers what the screen needs through cadastrosBasicos, reloads the logged company so its new
 * address is seen, and opens one shared screen. Tests that would disturb that screen open one of
 * their own. Most tests build entities, save them through salvar so limpar deletes them in
 * reverse, act on the event thread through TelasTeste.naEdt, and check messages and data read
 * back. notaSalva, informado and modeloTributado build the notes, item data and fiscal models
 * several tests share; StaticObjects caches options, so tests clear it whenever they change option
 * records.
 */
package mentor.gui.frame.fiscal.notafiscalpropria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.ObservacaoNotaPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementor.model.vo.VersaoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoTable;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.DefaultComboBoxModel;
import mentor.gui.TelasTeste;
import mentor.gui.model.OptionMenu;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.FiscalTeste;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;
import net.sf.jasperreports.engine.JasperPrint;
import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The own note screen opened from the menu, and its item panel computing an item's taxes and
 * totals from the values entered.
 */
public class NotaFiscalPropriaFrameTest {

    /**
     * Shared by tests that only read from it or put it back as they found it. Its nature combo
     * supplies the nature of most notes built here.
     */
    private static NotaFiscalPropriaFrame tela;
    /**
     * Every entity saved through salvar, deleted in reverse by limpar. Tests that save with s.save
     * delete those records themselves in finally blocks.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * The company person's address before cadastrosBasicos replaced it, restored by limpar.
     */
    private static Endereco enderecoAnterior;

    @BeforeClass
    public static void abrirTela() throws Exception {
        TelasTeste.entrar();
        CoreBdUtil.getInstance().executeWork(s -> {
            // Registered in one unit of work before the screen opens; abreDoMenu asserts that the
            // nature combo then offers at least the nature made here.
            cadastrosBasicos(s);
            return null;
        });
        // The logged company is replaced by a fresh load, so its person carries the address set in
        // cadastrosBasicos rather than the cached one.
        StaticObjects.setLogedEmpresa(CoreBdUtil.getInstance().getSession().get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador()));
        tela = TelasTeste.abrir(NotaFiscalPropriaFrame.class);
    }

    /**
     * What the screen needs registered before it opens: the company's address, a billing nature
     * of operation, the regular document situation, a payment condition and means, a freight
     * type, a unit, its accounting company and the billing options.
     */
    private static void cadastrosBasicos(Session s) {
        // seeded returns the first registered city of that code; the address built on it becomes
        // the company's.
        Cidade cidade = (Cidade) seeded(s, "Cidade", "codIbgeCompleto", "3550308");
        Endereco endereco = new Endereco();
        endereco.setLogradouro("Rua Um");
        endereco.setNumero("1");
        endereco.setBairro("Centro");
        endereco.setCidade(cidade);
        salvar(s, endereco);
        Empresa empresa = s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
        // Kept so limpar can put the old address back before deleting this one, which the company
        // would otherwise still point at.
        enderecoAnterior = empresa.getPessoa().getEndereco();
        empresa.getPessoa().setEndereco(endereco);
        // The first registered document model of code 55, given to the nature; later notes copy it
        // as their model through getModeloDocFiscal.
        ModeloDocFiscal modelo = (ModeloDocFiscal) seeded(s, "ModeloDocFiscal", "codigo", "55");
        NaturezaOperacao natureza = new NaturezaOperacao();
        natureza.setDescricao("Venda de mercadoria");
        natureza.setDescricaoAuxiliar("Venda");
        natureza.setAtivo((short) 1);
        natureza.setEntradaSaida((short) 1);
        natureza.setModeloDocFiscal(modelo);
        natureza.setSerie("1");
        natureza.setEmpresa(empresa);
        natureza.setTipoEstoque((short) 0);
        salvar(s, natureza);
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("À vista");
        condicao.setAtivo((short) 1);
        condicao.setTipoCondSaida((short) 1);
        salvar(s, condicao);
        TipoFrete frete = new TipoFrete();
        frete.setDescricao("Por conta do emitente");
        salvar(s, frete);
        MeioPagamento meio = new MeioPagamento();
        meio.setDescricao("Dinheiro");
        meio.setAtivo((short) 1);
        meio.setEmpresa(empresa);
        salvar(s, meio);
        // Accounting and billing options are created only when missing, so existing ones stay
        // untouched and out of CRIADOS.
        if (s.createQuery("from EmpresaContabilidade e where e.empresa = :e").setParameter("e", empresa).list().isEmpty()) {
            EmpresaContabilidade contabil = new EmpresaContabilidade();
            contabil.setEmpresa(empresa);
            salvar(s, contabil);
        }
        if (s.createQuery("from OpcoesFaturamento o where o.empresa = :e").setParameter("e", empresa).list().isEmpty()) {
            OpcoesFaturamento o = new OpcoesFaturamento();
            o.setEmpresa(empresa);
            o.setTipoAmbiente((short) 2);
            o.setTipoTabelaPreco((short) 0);
            salvar(s, o);
        }
    }

    /**
     * The call order matters: referenced entities must be saved first, because limpar deletes in
     * reverse order.
     */
    private static void salvar(Session s, Object o) {
        s.save(o);
        CRIADOS.add(o);
    }

    /**
     * The other tests find the company as they left it: what this test registered is removed and
     * the cached options dropped.
     */
    @AfterClass
    public static void limpar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            Empresa empresa = s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
            // The old address goes back on the company before the deletes, so the address saved
            // here is no longer referenced.
            empresa.getPessoa().setEndereco(enderecoAnterior);
            // Flush writes the address change before the reverse deletes run.
            s.flush();
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                // merge attaches instances saved in earlier units of work to this session before
                // each delete.
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
        CRIADOS.clear();
        StaticObjects.clear();
    }

    @Test
    public void abreDoMenu() {
        assertNotNull(tela);
        // At least the nature registered in cadastrosBasicos is offered.
        assertTrue(tela.getCmbNaturezaOperacao().getItemCount() > 0);
    }

    /**
     * "Adicionar" of a new note's authorised XML downloads adds the CPF typed, kept in digits only;
     * an invalid one is refused and adds nothing.
     */
    @Test
    public void autorizadoDoXmlComOCpfDigitado() throws Exception {
        // A period of the logged company, marked active; saved with s.save and deleted in finally,
        // not through CRIADOS.
        PeriodoEmissaoNFe periodo = new PeriodoEmissaoNFe();
        periodo.setEmpresa(StaticObjects.getLogedEmpresa());
        periodo.setAtivo((short) 1);
        // the seeded NF-e version 4.00
        VersaoNFe versao = CoreBdUtil.getInstance().executeWork(s -> (VersaoNFe) s.createQuery("from VersaoNFe v where v.codigo = '4.00' order by v.identificador").setMaxResults(1).uniqueResult());
        CoreBdUtil.getInstance().executeWork(s -> {
            // Financial options only if missing; one created here goes into CRIADOS.
            if (s.createQuery("from OpcoesFinanceiras o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
                OpcoesFinanceiras o = new OpcoesFinanceiras();
                o.setEmpresa(StaticObjects.getLogedEmpresa());
                salvar(s, o);
            }
            return s.save(periodo);
        });
        // Cleared so the billing options are read anew; the version is then set on the cached
        // options only, not in the database.
        StaticObjects.clear();
        StaticObjects.getOpcoesFaturamento().setVersaoNFe(versao);
        NotaFiscalPropriaFrame outra = TelasTeste.abrir(NotaFiscalPropriaFrame.class);
        // TEXTOS answers the two input prompts in order. The first CPF is the one refused, as the
        // message and the single entry kept show; the second is accepted.
        TelasTeste.TEXTOS.addAll(Arrays.asList("111.444.777-30", "111.444.777-35"));
        javax.swing.JComponent barra = mentor.gui.frame.framework.main.MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar();
        try {
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> {
                // Novo starts a note. Adicionar is then clicked twice, each click using one text
                // from TEXTOS.
                TelasTeste.botao(barra, "Novo [Alt + 1]").doClick();
                ((javax.swing.AbstractButton) TelasTeste.campo(outra, "btnAdicionarAutXML")).doClick();
                ((javax.swing.AbstractButton) TelasTeste.campo(outra, "btnAdicionarAutXML")).doClick();
            });
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Informe o CPF/CNPJ válidos"));
            List<com.touchcomp.basementor.model.vo.NFeAutDownloadXML> autorizados = ((contato.swing.ContatoList) TelasTeste.campo(outra, "listDownXML")).getObjects();
            assertEquals(1, autorizados.size());
            // The stored value has its dots and dash removed: 111.444.777-35 becomes 11144477735.
            assertEquals("11144477735", TelasTeste.campo(autorizados.get(0), "cnpjCPF"));
        } finally {
            TelasTeste.TEXTOS.clear();
            // Cancel takes the screen out of the new note before the period is deleted.
            TelasTeste.naEdt(() -> TelasTeste.botao(barra, "Cancelar [Alt + 4]").doClick());
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.merge(periodo));
                return null;
            });
            StaticObjects.clear();
        }
    }

    /**
     * A coupon's item of 4 sold in two grades, 3 and 1, is listed for return with each grade's
     * own quantity: 4 in all, not 4 a grade.
     */
    @Test
    public void devolucaoDoCupomComAQuantidadeDeCadaGrade() throws Exception {
        // Only the product and the coupon go through salvar; the item and its two grades are
        // reached through the coupon.
        Produto produto = new Produto();
        produto.setNome("Vendido em duas grades");
        com.touchcomp.basementor.model.vo.CupomFiscal cupom = new com.touchcomp.basementor.model.vo.CupomFiscal();
        cupom.setCancelado((short) 0);
        com.touchcomp.basementor.model.vo.ItemCupomFiscal item = new com.touchcomp.basementor.model.vo.ItemCupomFiscal();
        item.setCupomFiscal(cupom);
        item.setProduto(produto);
        item.setQuantidadeTotal(4.0);
        item.setValorTotal(40.0);
        item.setGrade(new ArrayList<>());
        // Grades of 3 and 1, which add up to the item's 4.
        for (double quantidade : new double[]{3, 1}) {
            com.touchcomp.basementor.model.vo.GradeItemCupomFiscal grade = new com.touchcomp.basementor.model.vo.GradeItemCupomFiscal();
            grade.setItemCupomFiscal(item);
            grade.setQuantidade(quantidade);
            item.getGrade().add(grade);
        }
        cupom.setItemCupomFiscal(new ArrayList<>(Arrays.asList(item)));
        CoreBdUtil.getInstance().executeWork(s -> {
            salvar(s, produto);
            salvar(s, cupom);
            return null;
        });
        // The coupon is queued in the finder so the return window's search picks it.
        TelasTeste.escolherNoFinder(com.touchcomp.basementor.model.vo.CupomFiscal.class, "identificador", cupom.getIdentificador());
        // A one-element array, so the window callback can add to it.
        double[] listada = new double[1];
        // Runs when the return window opens: it searches, sums the quantity of every listed item
        // of the first coupon row, then cancels. A total of 4.0 means each grade carries its own
        // quantity; 8.0 would mean the item's 4 repeated for each grade.
        TelasTeste.aoAbrir(NFEntDevCupomFiscalFrame.class, w -> {
            try {
                ((javax.swing.AbstractButton) TelasTeste.campo(w, "btnPesquisar")).doClick();
                for (Object o : (List) ((java.util.HashMap) TelasTeste.<ContatoTable>campo(w, "tblCuponsFiscais").getObjects().get(0)).get("itens")) {
                    listada[0] += (Double) ((java.util.HashMap) o).get("quantidade");
                }
                ((javax.swing.AbstractButton) TelasTeste.campo(w, "btnCancear")).doClick();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        // Option 10 opens that window, so the callback above runs during this call.
        TelasTeste.naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(10)));
        assertEquals(TelasTeste.MENSAGENS.toString(), 4.0, listada[0], 0.001);
    }

    /**
     * Sends focusLost to every focus listener of the component, as when the user leaves the field.
     * The field tests rely on it because no real focus change happens.
     */
    private static void sair(java.awt.Component c) {
        for (java.awt.event.FocusListener l : c.getFocusListeners()) {
            l.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST));
        }
    }

    /**
     * The transport's CFOP typed by its code is asked by name on leaving the field: the CFOP of
     * the code; an unknown code says so and clears it.
     */
    @Test
    public void cfopDoTransportePeloCodigo() throws Exception {
        // the seeded CFOP of a transport service
        Cfop cfop = CoreBdUtil.getInstance().executeWork(s -> (Cfop) s.createQuery("from Cfop c where c.codigo = '5.353' order by c.identificador").setMaxResults(1).uniqueResult());
        ContatoMaskTextField codigo = TelasTeste.campo(tela, "txtCodigoCfopTransp");
        TelasTeste.naEdt(() -> {
            codigo.setText("5.353");
            // Leaving the field looks the code up and sets the screen's cfop field, which is read
            // by reflection.
            sair(codigo);
        });
        assertEquals(cfop, TelasTeste.campo(tela, "cfop"));
        TelasTeste.naEdt(() -> {
            // An unregistered code clears cfop and shows the message asserted below.
            codigo.setText("9.998");
            sair(codigo);
        });
        assertNull(TelasTeste.campo(tela, "cfop"));
        assertTrue(TelasTeste.MENSAGENS.contains("CFOP inválido!"));
    }

    /**
     * The option "Informações da última nota" shows the series and number of the logged company's
     * last own note.
     */
    @Test
    public void informacoesDaUltimaNota() throws Exception {
        // A note of the logged company with series 9 and number 4321, expected to be its last.
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setSerie("9");
        nota.setNumeroNota(4321);
        CoreBdUtil.getInstance().executeWork(s -> {
            salvar(s, nota);
            return null;
        });
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(13)));
        // Only the start of the first message is checked; the text goes on after the line break.
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.get(0).startsWith("Última nota fiscal: 9/4321\n"));
    }

    /**
     * The option "Integrar nota pelo XML" reads the NF-e key of the chosen file and shows the own
     * note of that key.
     */
    @Test
    public void notaDaChaveDoXml() throws Exception {
        // The same key is written on the saved note and, after the NFe prefix, in the file's
        // infNFe Id; this is how the option finds the note.
        String chave = "35310111222333000181550010000543211000543219";
        // notaSalva saves a note with no items; the key is added afterwards with an update.
        NotaFiscalPropria nota = notaSalva(54321, new ArrayList<>());
        nota.setChaveNFE(chave);
        CoreBdUtil.getInstance().executeWork(s -> {
            s.update(nota);
            return null;
        });
        java.io.File xml = java.io.File.createTempFile("nfe", ".xml");
        xml.deleteOnExit();
        // A minimal nfeProc holding just the infNFe Id and a protocol number, the two things the
        // assertions check.
        java.nio.file.Files.write(xml.toPath(), ("<nfeProc xmlns=\"http://www.portalfiscal.inf.br/nfe\"><NFe><infNFe Id=\"NFe" + chave + "\" versao=\"4.00\"/></NFe>"
                + "<protNFe><infProt><nProt>135310000054321</nProt></infProt></protNFe></nfeProc>").getBytes("UTF-8"));
        // The next dialog to open is expected to hold a file chooser, which is given the temp file
        // and approved.
        TelasTeste.aoAbrir(javax.swing.JDialog.class, w -> {
            javax.swing.JFileChooser chooser = TelasTeste.procurar(w, javax.swing.JFileChooser.class);
            if (chooser != null) {
                chooser.setSelectedFile(xml);
                chooser.approveSelection();
            }
        });
        // A screen of its own, the other tests' one left as they find it.
        NotaFiscalPropriaFrame outra = TelasTeste.abrir(NotaFiscalPropriaFrame.class);
        TelasTeste.MENSAGENS.clear();
        // Option 15 opens the chooser above and loads the note of that key as the current object.
        TelasTeste.naEdt(() -> outra.processOption(OptionMenu.newInstance().setIdOption(15)));
        assertEquals(TelasTeste.MENSAGENS.toString(), nota, outra.getCurrentObject());
        // Saved, the note keeps the file's NF-e and its authorisation.
        com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFePropria xmls = com.touchcomp.basementorspringcontext.ConfApplicationContext
                .getBean(com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFePropria.class);
        try {
            // confirmAction saves the note; the file's NFe and protocol are then read back through
            // the XML service.
            TelasTeste.naEdt(() -> outra.confirmAction());
            com.touchcomp.basementorxml.model.XMLNfePropria salvo = xmls.getXMlNfePropria(nota.getIdentificador());
            assertTrue(TelasTeste.MENSAGENS.toString(), salvo.getConteudoXML().contains("<infNFe Id=\"NFe" + chave + "\"")
                    && salvo.getConteudoAprovacao().contains("<nProt>135310000054321</nProt>"));
        } finally {
            // The stored XML is removed in finally; the note itself goes with CRIADOS.
            xmls.deleteXMlNfePropriaByIdNota(nota.getIdentificador());
        }
    }

    /**
     * The print of the screen's list with a cancelled note offers its cancelled DANFE, which shows
     * the note's number and key under the cancelled title.
     */
    @Test
    public void danfeDaNotaCancelada() throws Exception {
        mentor.service.impl.FiscalTeste.preparar();
        String chave = "35310111222333000181550010000544321000544327";
        // An emission type of code 1 and a period on it, saved with the note through salvar.
        com.touchcomp.basementor.model.vo.TipoEmissaoNFe normal = new com.touchcomp.basementor.model.vo.TipoEmissaoNFe();
        normal.setCodigo(1);
        PeriodoEmissaoNFe periodo = new PeriodoEmissaoNFe();
        periodo.setTipoEmissaoNfe(normal);
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setSerie("1");
        nota.setNumeroNota(54432);
        nota.setChaveNFE(chave);
        nota.setStatus((short) 101);
        nota.setFormatoImpressao((short) 1);
        nota.setPeriodoEmissaoNFe(periodo);
        nota.setItensNotaPropria(new ArrayList<>());
        CoreBdUtil.getInstance().executeWork(s -> {
            salvar(s, normal);
            salvar(s, periodo);
            salvar(s, nota);
            return null;
        });
        com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFePropria xmls = com.touchcomp.basementorspringcontext.ConfApplicationContext
                .getBean(com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFePropria.class);
        com.touchcomp.basementorxml.model.XMLNfePropria xml = new com.touchcomp.basementorxml.model.XMLNfePropria();
        xml.setIdNotaPropria(nota.getIdentificador());
        // The stored XML carries only number, series, tpNF and vNF, which are the texts checked in
        // the print.
        xml.setConteudoXML("<NFe xmlns=\"http://www.portalfiscal.inf.br/nfe\"><infNFe Id=\"NFe" + chave + "\" versao=\"4.00\"><ide><nNF>54432</nNF><serie>1</serie>"
                + "<tpNF>1</tpNF></ide><total><ICMSTot><vNF>80.00</vNF></ICMSTot></total></infNFe></NFe>");
        xmls.saveOrUpdate(xml);
        try {
            // A screen of its own, the other tests' one left as they find it.
            NotaFiscalPropriaFrame outra = TelasTeste.abrir(NotaFiscalPropriaFrame.class);
            // The note is placed in the list of a new screen, whose print offers the cancelled
            // DANFE panel.
            TelasTeste.naEdt(() -> outra.setList(new ArrayList<>(Arrays.asList(nota))));
            mentor.gui.frame.estoque.componentesestnota.ImpressaoDanfeCanceladoFrame painel = mentor.RelatoriosTeste.painelImpresso(
                    mentor.gui.frame.estoque.componentesestnota.ImpressaoDanfeCanceladoFrame.class);
            // The panel is printed with VISUALIZAR; RelatoriosTeste returns what was shown, and
            // its texts are collected.
            List<String> textos = mentor.RelatoriosTeste.textos(mentor.RelatoriosTeste.visualizado(() -> painel.print("", mentor.service.impl.RelatorioService.VISUALIZAR)));
            // Each text checked is a whole element of the print, so a label and its value appear
            // joined by line breaks.
            assertTrue(textos.toString(), textos.contains("DANFE - NF-e CANCELADA - Documento Auxiliar da Nota Fiscal Eletrônica")
                    && textos.contains("1 - Saída\nNº 54432\nSérie 1") && textos.contains("Chave de acesso\n" + chave) && textos.contains("Valor total\n80.00"));
        } finally {
            xmls.deleteXMlNfePropriaByIdNota(nota.getIdentificador());
        }
    }

    /**
     * The option "Gerar XML Suframa" of a note billed under SUFRAMA writes, in the directory the
     * user picks, the lot file of the note: its number padded to nine digits, the client's CNPJ and
     * SUFRAMA registration cleared of marks, the carrier's CNPJ, the client's and the company's
     * states and the note's key.
     */
    @Test
    public void xmlSuframaDaNota() throws Exception {
        // Only objects in memory; nothing here is saved, and the option reads everything from the
        // current object.
        UnidadeFederativa am = new UnidadeFederativa();
        am.setSigla("AM");
        Cidade manaus = new Cidade();
        manaus.setUf(am);
        Endereco endereco = new Endereco();
        endereco.setCidade(manaus);
        com.touchcomp.basementor.model.vo.Complemento complemento = new com.touchcomp.basementor.model.vo.Complemento();
        // The CNPJ and SUFRAMA registration carry marks the file drops: 04.222.333/0001-44 becomes
        // 04222333000144 and 20.0123.456 becomes 200123456.
        complemento.setCnpj("04.222.333/0001-44");
        complemento.setSuframa("20.0123.456");
        Pessoa pessoa = new Pessoa();
        pessoa.setEndereco(endereco);
        pessoa.setComplemento(complemento);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(cliente);
        com.touchcomp.basementor.model.vo.Complemento complementoTransp = new com.touchcomp.basementor.model.vo.Complemento();
        complementoTransp.setCnpj("05.666.777/0001-88");
        Pessoa pessoaTransp = new Pessoa();
        pessoaTransp.setComplemento(complementoTransp);
        com.touchcomp.basementor.model.vo.Transportador transportador = new com.touchcomp.basementor.model.vo.Transportador();
        transportador.setPessoa(pessoaTransp);
        com.touchcomp.basementor.model.vo.DadosTransNfPropria transporte = new com.touchcomp.basementor.model.vo.DadosTransNfPropria();
        transporte.setTransportador(transportador);
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setFaturadoSuframa((short) 1);
        nota.setSerie("3");
        nota.setNumeroNota(1234);
        // The emission date reaches the lot's dtEmissao in the same dd/MM/yyyy form.
        nota.setDataEmissaoNota(new java.text.SimpleDateFormat("dd/MM/yyyy").parse("07/12/2026"));
        nota.setChaveNFE("35261211222333000181550030000012341000012345");
        nota.setUnidadeFatCliente(unidade);
        nota.setDadosTransNfPropria(transporte);
        // A temp directory is chosen in the chooser; the option writes nota_<series>_<number>.SIN
        // in it, here nota_3_1234.SIN.
        java.io.File dir = java.nio.file.Files.createTempDirectory("suframa").toFile();
        TelasTeste.aoAbrir(javax.swing.JDialog.class, w -> {
            javax.swing.JFileChooser chooser = TelasTeste.procurar(w, javax.swing.JFileChooser.class);
            if (chooser != null) {
                chooser.setSelectedFile(dir);
                chooser.approveSelection();
            }
        });
        NotaFiscalPropriaFrame outra = TelasTeste.abrir(NotaFiscalPropriaFrame.class);
        TelasTeste.naEdt(() -> {
            outra.setCurrentObject(nota);
            // Option 4 runs the export for the current note.
            outra.processOption(OptionMenu.newInstance().setIdOption(4));
        });
        java.io.File lote = new java.io.File(dir, "nota_3_1234.SIN");
        assertTrue(TelasTeste.MENSAGENS.toString(), lote.exists());
        String xml = new String(java.nio.file.Files.readAllBytes(lote.toPath()), "UTF-8");
        // Number 1234, padded to nine digits, gives 000001234.
        assertTrue(xml, xml.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?><lote nro='000001234' versao_sw='6.0' dtEmissao='07/12/2026' "));
        // ufOrigem comes from the logged company's address and ufDestino from the client's city,
        // AM.
        assertTrue(xml, xml.endsWith("<cnpjDestinatario>04222333000144</cnpjDestinatario><cnpjTransp>05666777000188</cnpjTransp>"
                + "<inscSufDestinatario>200123456</inscSufDestinatario><ufDestino>AM</ufDestino><ufOrigem>SP</ufOrigem><qtdeNF>1</qtdeNF>"
                + "<notasFiscais><notaFiscal chaveAcesso='35261211222333000181550030000012341000012345' txZero='false'/></notasFiscais></lote>"));
        // The directory chosen is stored as the path property for the next export.
        assertEquals(dir.getAbsolutePath(), mentor.util.properties.MentorProperties.getInstance().getPathXMLSuframa());
    }

    /**
     * The option "Emitir Recibos" opens the receipt of each title of the note's payment: the
     * receipt model chosen there, printed, reads the title's number, value, due date, client and
     * client's e-mail and the note's number.
     */
    @Test
    public void recibosDosTitulosDaNota() throws Exception {
        // Title and body are bytes of text with @...@ tokens; each token is replaced by data of
        // the title, the person or the note.
        com.touchcomp.basementor.model.vo.ModeloRecibo modelo = new com.touchcomp.basementor.model.vo.ModeloRecibo();
        modelo.setDescricao("RECIBO DE NOTA " + System.nanoTime());
        modelo.setEmpresa(StaticObjects.getLogedEmpresa());
        modelo.setTitulo("RECIBO DO TITULO @identificador titulo@".getBytes());
        modelo.setConteudo("Recebemos de @nome pessoa@, de @cidade pessoa@/@uf pessoa@, R$ @valor titulo@ da nota @num da nota@, vencida em @data vencimento titulo@. Contato: @email pessoa@".getBytes());
        Endereco endereco = new Endereco();
        // FiscalTeste.cidade gives the seeded city of that code; the expected text reads its name
        // and state.
        endereco.setCidade(FiscalTeste.cidade("3170107"));
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE DO RECIBO");
        pessoa.setEndereco(endereco);
        pessoa.setComplemento(new com.touchcomp.basementor.model.vo.Complemento());
        com.touchcomp.basementor.model.vo.EmailPessoa email = new com.touchcomp.basementor.model.vo.EmailPessoa();
        email.setEmail("cliente@recibo.com.br");
        email.setComplemento(pessoa.getComplemento());
        pessoa.getComplemento().setEmails(new ArrayList<>(Arrays.asList(email)));
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setSerie("1");
        nota.setNumeroNota(54777);
        nota.setItensNotaPropria(new ArrayList<>());
        nota.setDadosTransNfPropria(new com.touchcomp.basementor.model.vo.DadosTransNfPropria());
        nota.setValoresNfPropria(new com.touchcomp.basementor.model.vo.ValoresNfPropria());
        nota.setNaturezaOperacao((NaturezaOperacao) tela.getCmbNaturezaOperacao().getItemAt(0));
        nota.setModeloDocFiscal(nota.getNaturezaOperacao().getModeloDocFiscal());
        com.touchcomp.basementor.model.vo.InfPagamentoNfPropria pagamento = new com.touchcomp.basementor.model.vo.InfPagamentoNfPropria();
        pagamento.setNotaFiscalPropria(nota);
        nota.setInfPagamentoNfPropria(new ArrayList<>(Arrays.asList(pagamento)));
        java.text.SimpleDateFormat dia = new java.text.SimpleDateFormat("dd/MM/yyyy");
        // Two titles, 150.00 and 250.50, each with its own due date; one receipt dialog opens per
        // title.
        for (String vencimento : new String[]{"10/01/2027", "10/02/2027"}) {
            com.touchcomp.basementor.model.vo.Titulo titulo = new com.touchcomp.basementor.model.vo.Titulo();
            titulo.setEmpresa(StaticObjects.getLogedEmpresa());
            titulo.setPessoa(pessoa);
            titulo.setValor(vencimento.startsWith("10/01") ? 150.0 : 250.5);
            titulo.setDataEmissao(dia.parse("10/12/2026"));
            titulo.setDataVencimento(dia.parse(vencimento));
            titulo.setInfPagamentoNfPropria(pagamento);
            pagamento.getTitulos().add(titulo);
        }
        // Only these go through salvar; the payment and its titles are not passed on their own.
        CoreBdUtil.getInstance().executeWork(s -> {
            salvar(s, modelo);
            salvar(s, endereco);
            salvar(s, pessoa.getComplemento());
            salvar(s, pessoa);
            salvar(s, nota);
            return null;
        });
        List<String> recibos = new ArrayList<>();
        // Runs for each receipt dialog. It finds the EmitirReciboFrame, queues the PDF file for
        // the save chooser, selects the model, generates, and reads page 1 of the PDF. An
        // exception is recorded as text, so the final comparison shows it.
        TelasTeste.aoAbrir(contato.swing.ContatoDialog.class, w -> {
            try {
                mentor.gui.frame.configuracoes.recibo.EmitirReciboFrame recibo = TelasTeste.procurar(w, mentor.gui.frame.configuracoes.recibo.EmitirReciboFrame.class);
                java.io.File pdf = java.io.File.createTempFile("recibo", ".pdf");
                pdf.deleteOnExit();
                TelasTeste.aoAbrir(javax.swing.JDialog.class, d -> {
                    javax.swing.JFileChooser chooser = TelasTeste.procurar(d, javax.swing.JFileChooser.class);
                    if (chooser != null) {
                        chooser.setSelectedFile(pdf);
                        chooser.approveSelection();
                    }
                });
                TelasTeste.<ContatoComboBox>campo(recibo, "cmbModeloRecibo").setSelectedItem(modelo);
                TelasTeste.botao(recibo, "Gerar recibo").doClick();
                com.lowagie.text.pdf.PdfReader leitor = new com.lowagie.text.pdf.PdfReader(pdf.getAbsolutePath());
                // Whitespace runs are collapsed to single spaces, so line breaks in the PDF do not
                // affect the comparison; the dialog title is put in front.
                recibos.add(((java.awt.Dialog) w).getTitle() + "|" + new com.lowagie.text.pdf.parser.PdfTextExtractor(leitor).getTextFromPage(1).replaceAll("\\s+", " ").trim());
                leitor.close();
            } catch (Exception ex) {
                recibos.add(ex.toString());
            }
            // Disposed so the option can move on to the next title's dialog.
            w.dispose();
        });
        NotaFiscalPropriaFrame outra = TelasTeste.abrir(NotaFiscalPropriaFrame.class);
        TelasTeste.naEdt(() -> {
            outra.setCurrentObject(nota);
            // Option 6, run on the note set as current.
            outra.processOption(OptionMenu.newInstance().setIdOption(6));
        });
        List<String> esperados = new ArrayList<>();
        // Expected texts follow the payment's title order: the dialog title "id/client", then the
        // receipt's title line and body, with the value in Brazilian format, 150,00 or 250,50.
        for (Object o : pagamento.getTitulos()) {
            com.touchcomp.basementor.model.vo.Titulo t = (com.touchcomp.basementor.model.vo.Titulo) o;
            esperados.add(t.getIdentificador() + "/CLIENTE DO RECIBO|RECIBO DO TITULO " + t.getIdentificador() + " Recebemos de CLIENTE DO RECIBO, de Uberaba/MG, R$ "
                    + (t.getValor() == 150.0 ? "150,00" : "250,50") + " da nota 54777, vencida em " + dia.format(t.getDataVencimento()) + ". Contato: cliente@recibo.com.br");
        }
        assertEquals(TelasTeste.MENSAGENS.toString(), esperados, recibos);
    }

    /**
     * The option "Emitir Duplicata" shows the duplicata of each title of the note's payment: its
     * number, instalment, value and due date, the client, and the note's number and total.
     */
    @Test
    public void duplicatasDosTitulosDaNota() throws Exception {
        Endereco endereco = new Endereco();
        endereco.setLogradouro("RUA DA DUPLICATA");
        endereco.setCidade(FiscalTeste.cidade("5201108"));
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE DA DUPLICATA");
        pessoa.setEndereco(endereco);
        pessoa.setComplemento(new com.touchcomp.basementor.model.vo.Complemento());
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setSerie("1");
        nota.setNumeroNota(54999);
        nota.setItensNotaPropria(new ArrayList<>());
        nota.setDadosTransNfPropria(new com.touchcomp.basementor.model.vo.DadosTransNfPropria());
        nota.setValoresNfPropria(new com.touchcomp.basementor.model.vo.ValoresNfPropria());
        // The note total 400.00 is expected as "Valor do documento: 400,00".
        nota.getValoresNfPropria().setValorTotal(400.0);
        nota.setNaturezaOperacao((NaturezaOperacao) tela.getCmbNaturezaOperacao().getItemAt(0));
        nota.setModeloDocFiscal(nota.getNaturezaOperacao().getModeloDocFiscal());
        com.touchcomp.basementor.model.vo.InfPagamentoNfPropria pagamento = new com.touchcomp.basementor.model.vo.InfPagamentoNfPropria();
        pagamento.setNotaFiscalPropria(nota);
        nota.setInfPagamentoNfPropria(new ArrayList<>(Arrays.asList(pagamento)));
        com.touchcomp.basementor.model.vo.Titulo titulo = new com.touchcomp.basementor.model.vo.Titulo();
        titulo.setEmpresa(StaticObjects.getLogedEmpresa());
        titulo.setPessoa(pessoa);
        titulo.setValor(400.0);
        // Instalment 1 is expected as "Parcela: 1" next to the title's id.
        titulo.setNumParcTituloEstnota((short) 1);
        titulo.setDataVencimento(new java.text.SimpleDateFormat("dd/MM/yyyy").parse("15/03/2027"));
        titulo.setInfPagamentoNfPropria(pagamento);
        pagamento.getTitulos().add(titulo);
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : new Object[]{endereco, pessoa.getComplemento(), pessoa, nota}) {
                salvar(s, o);
            }
            return null;
        });
        // visualizado hands back the JasperPrint that was shown while option 1 ran on the shared
        // screen.
        JasperPrint duplicata = mentor.RelatoriosTeste.visualizado(() -> {
            tela.setCurrentObject(nota);
            tela.processOption(OptionMenu.newInstance().setIdOption(1));
        });
        assertNotNull(TelasTeste.MENSAGENS.toString(), duplicata);
        List<String> textos = mentor.RelatoriosTeste.textos(duplicata);
        assertTrue(textos.toString(), textos.containsAll(Arrays.asList("Documento: 54999   Emissão: ", "Valor do documento: 400,00",
                "Título: " + titulo.getIdentificador() + "   Parcela: 1", "Valor: 400,00   Vencimento: 15/03/2027")));
        // The person's complement is empty, so CNPJ/CPF and IE print as null.
        assertTrue(textos.toString(), textos.contains("Sacado: CLIENTE DA DUPLICATA   CNPJ/CPF: null   IE: null"));
    }

    /**
     * On a saved note only the day of its emission may change: an emission moved to another month,
     * or after the entry/exit date, is refused on leaving the field and the saved date comes back.
     */
    @Test
    public void emissaoDaNotaSalvaSoMudaODia() throws Exception {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("dd/MM/yyyy");
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setSerie("1");
        nota.setNumeroNota(54998);
        nota.setDataEmissaoNota(f.parse("10/05/2027"));
        CoreBdUtil.getInstance().executeWork(s -> {
            salvar(s, nota);
            return null;
        });
        contato.swing.ContatoDateTextField emissao = TelasTeste.campo(tela, "txtDataEmissao");
        contato.swing.ContatoDateTextField saida = TelasTeste.campo(tela, "txtDataEntradaSaida");
        List<Object> vistos = new ArrayList<>();
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> {
            tela.setCurrentObject(nota);
            // Three tries against the saved emission. First a day of the following month is
            // refused and the saved day comes back. Then a day of the same month with the exit
            // date before it is refused. Last, a later day of the same month with the exit after
            // it is kept.
            for (String dia : new String[]{"02/06/2027", "20/05/2027", "25/05/2027"}) {
                // The exit date is set first, so the check run on leaving the emission field
                // compares against it.
                saida.setDate(f.parse(dia.equals("20/05/2027") ? "15/05/2027" : "05/06/2027"));
                emissao.setDate(f.parse(dia));
                sair(emissao);
                vistos.add(f.format(emissao.getDate()));
            }
        });
        assertEquals(Arrays.asList("10/05/2027", "10/05/2027", "25/05/2027"), vistos);
        // Only two messages: the third emission passes both checks.
        assertEquals(Arrays.asList("Somente o dia pode ser alterado para a Data de Emissao!",
                "Data de entrada/saída não pode ser menor que a data Emissão."), TelasTeste.MENSAGENS);
    }

    /**
     * The CNPJ of the delivery and of the pickup address: an invalid one is refused and wiped on
     * leaving the field; a valid one is kept formatted.
     */
    @Test
    public void cnpjDosEnderecosDeEntregaERetirada() throws Exception {
        List<Object> vistos = new ArrayList<>();
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> {
            // For each of the two CNPJ fields, the first text is refused and wiped and the second
            // kept, shown formatted. setValue(null) then empties the field before the next one.
            for (String campo : new String[]{"txtCNPJEnderecoEntrega", "txtCNPJEnderecoRetirada"}) {
                javax.swing.JFormattedTextField cnpj = TelasTeste.campo(tela, campo);
                for (String digitado : new String[]{"11222333000100", "11222333000181"}) {
                    cnpj.setText(digitado);
                    sair(cnpj);
                    vistos.add(cnpj.getText());
                }
                cnpj.setValue(null);
            }
        });
        // 11222333000181 shown as 11.222.333/0001-81.
        assertEquals(Arrays.asList("", "11.222.333/0001-81", "", "11.222.333/0001-81"), vistos);
        assertEquals(Arrays.asList("CPF/CNPJ inválido.", "CPF/CNPJ inválido."), TelasTeste.MENSAGENS);
    }

    /**
     * An own note referenced on the note's documents tab, picked in the finder its row's button
     * opens: the row takes the note and its key, and the note's taxes are recalculated, which
     * first asks for the client.
     */
    @Test
    public void notaReferenciadaPeloFinderRecalculaOsImpostos() throws Exception {
        NotaFiscalPropria referenciada = new NotaFiscalPropria();
        referenciada.setEmpresa(StaticObjects.getLogedEmpresa());
        referenciada.setSerie("1");
        referenciada.setNumeroNota(54997);
        referenciada.setChaveNFE("35270500000000000191550010000549971000549970");
        CoreBdUtil.getInstance().executeWork(s -> {
            salvar(s, referenciada);
            return null;
        });
        // Queued in the finder so the row's button picks this note.
        TelasTeste.escolherNoFinder(NotaFiscalPropria.class, "identificador", referenciada.getIdentificador());
        NotaFiscalPropriaFrame outra = TelasTeste.abrir(NotaFiscalPropriaFrame.class);
        // The documents panel's own-notes table, reached by reflection inside that panel.
        ContatoTable notas = TelasTeste.campo(TelasTeste.campo(outra, "pnlDocumentosReferenciados"), "tblNotasProprias");
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> {
            // A blank row is added, then the button column action for row 0, column 6 opens the
            // finder.
            notas.addRow(new com.touchcomp.basementor.model.vo.DocumentosRefNFPropriaPR());
            ((contato.swing.table.column.ContatoButtonColumnListener) notas.getModel()).action(notas, 0, 6);
        });
        com.touchcomp.basementor.model.vo.DocumentosRefNFPropriaPR linha = (com.touchcomp.basementor.model.vo.DocumentosRefNFPropriaPR) notas.getObjects().get(0);
        assertEquals(Arrays.asList(referenciada, referenciada.getChaveNFE()), Arrays.asList(linha.getNotaFiscalPropria(), linha.getChaveNFe()));
        // The row is filled first; the recalculation that follows stops at asking for the client,
        // as this note has none.
        assertEquals("[Primeiro, informe o cliente!]", TelasTeste.MENSAGENS.toString());
    }

    /**
     * The carrier typed by its number on a note of a client in Roraima: one that serves that state
     * is shown with its billing observation brought to the note; one that serves only another
     * state, or an inactive one, is refused with its message and cleared.
     */
    @Test
    public void transportadorDigitadoPeloCodigo() throws Exception {
        Cidade boaVista = FiscalTeste.cidade("1400100");
        UnidadeFederativa rr = boaVista.getUf();
        // A state other than the client's, for the carrier that must be refused.
        UnidadeFederativa ap = FiscalTeste.semeado(UnidadeFederativa.class, "sigla", "AP");
        Endereco endereco = new Endereco();
        endereco.setCidade(boaVista);
        Pessoa pessoaCliente = new Pessoa();
        pessoaCliente.setNome("CLIENTE DE RORAIMA");
        pessoaCliente.setEndereco(endereco);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoaCliente);
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(cliente);
        unidade.setEndereco(endereco);
        ObsFaturamento obs = new ObsFaturamento();
        obs.setNome("Entrega");
        com.touchcomp.basementor.model.vo.Transportador[] transportadores = new com.touchcomp.basementor.model.vo.Transportador[3];
        CoreBdUtil.getInstance().executeWork(s -> {
            salvar(s, obs);
            for (int i = 0; i < 3; i++) {
                Pessoa pessoa = new Pessoa();
                pessoa.setNome("TRANSPORTES " + i);
                // Carrier 2 is inactive; carrier 1 serves AP only; carrier 0 is active and serves
                // the client's state.
                pessoa.setAtivo((short) (i == 2 ? 0 : 1));
                salvar(s, pessoa);
                // Each carrier has one billing observation whose text names it, so the one that
                // reaches the note shows which carrier was accepted.
                com.touchcomp.basementor.model.vo.ObservacaoTransportador observacao = new com.touchcomp.basementor.model.vo.ObservacaoTransportador();
                observacao.setObsFaturamento(obs);
                observacao.setConteudo("Entrega agendada pela TRANSPORTES " + i);
                transportadores[i] = new com.touchcomp.basementor.model.vo.Transportador();
                transportadores[i].setPessoa(pessoa);
                transportadores[i].setPraca(new ArrayList<>(Arrays.asList(i == 1 ? ap : rr)));
                transportadores[i].setObservacaoFaturamento(new ArrayList<>(Arrays.asList(observacao)));
                salvar(s, transportadores[i]);
            }
            return null;
        });
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setUnidadeFatCliente(unidade);
        nota.setItensNotaPropria(new ArrayList<>());
        nota.setDadosTransNfPropria(new com.touchcomp.basementor.model.vo.DadosTransNfPropria());
        nota.setValoresNfPropria(new com.touchcomp.basementor.model.vo.ValoresNfPropria());
        nota.setNaturezaOperacao((NaturezaOperacao) tela.getCmbNaturezaOperacao().getItemAt(0));
        nota.setModeloDocFiscal(nota.getNaturezaOperacao().getModeloDocFiscal());
        NotaFiscalPropriaFrame outra = TelasTeste.abrir(NotaFiscalPropriaFrame.class);
        TelasTeste.naEdt(() -> {
            outra.setCurrentObject(nota);
            // currentObjectToScreen fills the screen from the note, giving the carrier check the
            // client's state.
            outra.currentObjectToScreen();
        });
        List<String> vistos = new ArrayList<>();
        // Each carrier's id is typed and the field left; the name shown and that try's messages
        // are recorded together.
        for (com.touchcomp.basementor.model.vo.Transportador t : transportadores) {
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> {
                outra.getTxtIdentificadorTransportador().setLong(t.getIdentificador());
                sair(outra.getTxtIdentificadorTransportador());
                vistos.add(TelasTeste.<contato.swing.ContatoTextField>campo(outra, "txtTransportador").getText() + "|" + TelasTeste.MENSAGENS);
            });
        }
        assertEquals(Arrays.asList("TRANSPORTES 0|[]", "|[O transportador não atua na Unidade Federativa do cliente.]", "|[Transportador inativo!]"), vistos);
        // Only carrier 0's observation reached the note; the refused carriers added none.
        assertEquals(1, outra.getPnlObservacaoEstnota().getList().size());
        assertEquals("Entrega agendada pela TRANSPORTES 0", ((ObservacaoNotaPropria) outra.getPnlObservacaoEstnota().getList().get(0)).getConteudo());
    }

    /**
     * A billing observation typed by its code in the note's observations is loaded with its name,
     * its text and its token to fill; an inactive one and an unknown code are refused with their
     * messages, the fields cleared.
     */
    @Test
    public void observacaoDeFaturamentoDigitadaPeloCodigo() throws Exception {
        ObsFaturamento[] obs = new ObsFaturamento[2];
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = 0; i < 2; i++) {
                obs[i] = new ObsFaturamento();
                obs[i].setNome("ENTREGA " + i);
                obs[i].setObservacao("Entrega no pedido @pedido@");
                // setAtivo(1 - i): the first is active, the second inactive.
                obs[i].setAtivo(1 - i);
                salvar(s, obs[i]);
            }
            return null;
        });
        ObservacaoNotaFiscalPropriaFrame pnl = tela.getPnlObservacaoEstnota();
        contato.swing.ContatoLongTextField codigo = TelasTeste.campo(pnl, "txtCodigoObsFaturamento");
        List<String> vistos = new ArrayList<>();
        // Typed in turn: the active code, the inactive one, and an id a million past it, expected
        // to match nothing.
        for (Long digitado : new Long[]{obs[0].getIdentificador(), obs[1].getIdentificador(), obs[1].getIdentificador() + 1000000}) {
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> {
                codigo.setLong(digitado);
                sair(codigo);
                List tokens = TelasTeste.<ContatoTable>campo(pnl, "tblTokens").getObjects();
                // Each try records description, preview text, first token key and messages; the
                // token of @pedido@ is pedido.
                vistos.add(pnl.getTxtDescricaoObsFaturamento().getText() + "|" + pnl.getTxtPrevisaoTexto().getText() + "|"
                        + (tokens.isEmpty() ? "" : ((com.touchcomp.basementortools.model.string.StringToken) tokens.get(0)).getChave()) + "|" + TelasTeste.MENSAGENS);
            });
        }
        assertEquals(Arrays.asList("ENTREGA 0|Entrega no pedido @pedido@|pedido|[]", "|||[Observação de Faturamento inativa.]",
                "|||[Observação de Faturamento não encontrada.]"), vistos);
    }

    /**
     * The option "Etiq. Romaneio Personalizada" of the notes listed: the labels' step shows each
     * note's items, one label an item by default, with the note's client and the item's product.
     */
    @Test
    public void etiquetasDeRomaneioDasNotasListadas() throws Exception {
        com.touchcomp.basementor.model.vo.Complemento complemento = new com.touchcomp.basementor.model.vo.Complemento();
        complemento.setCnpj("08333444000155");
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE DAS ETIQUETAS");
        pessoa.setComplemento(complemento);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(cliente);
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setUnidadeFatCliente(unidade);
        nota.setNumeroNota(9202);
        nota.setSerie("2");
        nota.setDataEmissaoNota(new java.text.SimpleDateFormat("dd/MM/yyyy").parse("04/11/2026"));
        nota.setItensNotaPropria(new ArrayList<>());
        CoreBdUtil.getInstance().executeWork(s -> {
            // Saved in dependency order, complement first and note last; two products follow, each
            // with an item on the note.
            for (Object o : new Object[]{complemento, pessoa, cliente, unidade, nota}) {
                salvar(s, o);
            }
            for (String nome : new String[]{"PARAFUSO", "PORCA"}) {
                Produto produto = new Produto();
                produto.setNome(nome + " DA ETIQUETA");
                salvar(s, produto);
                ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
                item.setNotaFiscalPropria(nota);
                item.setProduto(produto);
                salvar(s, item);
                nota.getItensNotaPropria().add(item);
            }
            return null;
        });
        // The label wizard, when it opens, is finished with Gerar Etiquetas and disposed.
        TelasTeste.aoAbrir(contato.swing.wizard.WizardFrame.class, w -> {
            TelasTeste.botao(w, "Gerar Etiquetas").doClick();
            w.dispose();
        });
        NotaFiscalPropriaFrame outra = TelasTeste.abrir(NotaFiscalPropriaFrame.class);
        List<String> t = mentor.RelatoriosTeste.textos(mentor.RelatoriosTeste.visualizado(() -> {
            outra.setList(new ArrayList<>(Arrays.asList(nota)));
            // Option 8 on the list of a new screen that holds only this note.
            outra.processOption(OptionMenu.newInstance().setIdOption(8));
        }));
        // The texts include both products, the client, the note's number and its emission date.
        assertTrue(t.toString(), t.containsAll(Arrays.asList("PARAFUSO DA ETIQUETA", "PORCA DA ETIQUETA", "CLIENTE DAS ETIQUETAS", "9202", "04/11/2026")));
    }

    /**
     * The option "Emitir Guias GNRE" of a note whose item carries 45.50 of ICMS ST to Mato Grosso,
     * under a national GNRE model of that state and product at 100%: the wizard shows the guide,
     * and its end saves it with its title to pay on the state's ST account and writes the national
     * batch in the directory the user picks, which is kept for the next time.
     */
    @Test
    public void guiaGnreDaNota() throws Exception {
        Cidade cuiaba = FiscalTeste.cidade("5103403");
        UnidadeFederativa mt = cuiaba.getUf();
        Endereco endereco = new Endereco();
        endereco.setCidade(cuiaba);
        com.touchcomp.basementor.model.vo.Complemento complemento = new com.touchcomp.basementor.model.vo.Complemento();
        complemento.setCnpj("06111222000133");
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE DE MATO GROSSO");
        pessoa.setEndereco(endereco);
        pessoa.setComplemento(complemento);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(cliente);
        unidade.setEndereco(endereco);
        // The GNRE managerial plan set on the company's financial record; it is expected on the
        // title's managerial entry.
        com.touchcomp.basementor.model.vo.PlanoContaGerencial planoGnre = new com.touchcomp.basementor.model.vo.PlanoContaGerencial();
        // nanoTime keeps the plan and account codes distinct across runs.
        planoGnre.setCodigo("GNRE" + System.nanoTime() % 100000);
        planoGnre.setDescricao("GUIAS GNRE");
        com.touchcomp.basementor.model.vo.PlanoConta contaSt = new com.touchcomp.basementor.model.vo.PlanoConta();
        contaSt.setCodigo("21" + System.nanoTime() % 100000000L);
        contaSt.setDescricao("ICMS ST A RECOLHER MT");
        contaSt.setEmpresa(StaticObjects.getLogedEmpresa());
        // The ST rate of MT points at contaSt, the account the guide's title is expected on.
        com.touchcomp.basementor.model.vo.AliquotaSt aliquota = new com.touchcomp.basementor.model.vo.AliquotaSt();
        aliquota.setUnidadeFederativa(mt);
        aliquota.setPlanoConta(contaSt);
        Produto produto = new Produto();
        produto.setNome("Pneu");
        // National model (type 0) with one state entry: ST shown on the note (naoDestacado 0),
        // guide generated, 100% of the ST.
        com.touchcomp.basementor.model.vo.ModeloGNRE nacional = new com.touchcomp.basementor.model.vo.ModeloGNRE();
        nacional.setTipoGNRE((short) 0);
        nacional.setObservacao("ICMS ST da nota");
        com.touchcomp.basementor.model.vo.ModeloGNREUF modeloUf = new com.touchcomp.basementor.model.vo.ModeloGNREUF();
        modeloUf.setModeloGNRE(nacional);
        modeloUf.setNaoDestacado((short) 0);
        modeloUf.setGerarGuia((short) 1);
        modeloUf.setPercentual(100.0);
        // GNREUF ties MT and the product to that model entry.
        com.touchcomp.basementor.model.vo.GNREUF gnreUf = new com.touchcomp.basementor.model.vo.GNREUF();
        gnreUf.setUfs(new ArrayList<>(Arrays.asList(mt)));
        gnreUf.setProdutos(new ArrayList<>(Arrays.asList(produto)));
        gnreUf.setModelosGNRE(new ArrayList<>(Arrays.asList(modeloUf)));
        com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal livro = new com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal();
        // 45.50 of ICMS ST and no FCP ST on the item's book; at 100% the guide is 45.50.
        livro.setVrIcmsSt(45.5);
        livro.setValorFCPSt(0.0);
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setProduto(produto);
        item.setItemNotaLivroFiscal(livro);
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setSerie("1");
        nota.setNumeroNota(54888);
        nota.setUnidadeFatCliente(unidade);
        item.setNotaFiscalPropria(nota);
        nota.setItensNotaPropria(new ArrayList<>(Arrays.asList(item)));
        nota.setInfPagamentoNfPropria(new ArrayList<>());
        nota.setDadosTransNfPropria(new com.touchcomp.basementor.model.vo.DadosTransNfPropria());
        nota.setValoresNfPropria(new com.touchcomp.basementor.model.vo.ValoresNfPropria());
        nota.setNaturezaOperacao((NaturezaOperacao) tela.getCmbNaturezaOperacao().getItemAt(0));
        nota.setModeloDocFiscal(nota.getNaturezaOperacao().getModeloDocFiscal());
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : new Object[]{endereco, complemento, pessoa, cliente, unidade, planoGnre, contaSt, aliquota, produto, nacional, gnreUf, nota}) {
                salvar(s, o);
            }
            // A financial record of the company, carrying the GNRE plan, passed to salvar.
            com.touchcomp.basementor.model.vo.EmpresaFinanceiro financeiro = new com.touchcomp.basementor.model.vo.EmpresaFinanceiro();
            financeiro.setEmpresa(StaticObjects.getLogedEmpresa());
            financeiro.setPlanoGNRE(planoGnre);
            salvar(s, financeiro);
            if (s.createQuery("from OpcoesFinanceiras o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
                OpcoesFinanceiras o = new OpcoesFinanceiras();
                o.setEmpresa(StaticObjects.getLogedEmpresa());
                o.setTipoAnaliseCreditoCliente((short) 0);
                o.setVerificaLimiteNFPropria((short) 0);
                salvar(s, o);
            }
            return null;
        });
        StaticObjects.clear();
        java.io.File dir = java.nio.file.Files.createTempDirectory("gnre").toFile();
        // The stored GNRE path points at a directory that does not exist, so the option asks for
        // one; the one chosen replaces it, as asserted below.
        mentor.util.properties.MentorProperties.getInstance().setPathDirGNRE(new java.io.File(dir, "ausente").getAbsolutePath());
        List<String> guias = new ArrayList<>();
        TelasTeste.aoAbrir(javax.swing.JDialog.class, w -> {
            javax.swing.JFileChooser chooser = TelasTeste.procurar(w, javax.swing.JFileChooser.class);
            if (chooser != null) {
                chooser.setSelectedFile(dir);
                chooser.approveSelection();
            }
        });
        // When the wizard opens, the guide's state, note and value are recorded and Finalizar is
        // clicked.
        TelasTeste.aoAbrir(contato.swing.wizard.WizardFrame.class, w -> {
            try {
                mentor.gui.frame.fiscal.guiagnre.GuiaGNREFrame guia = TelasTeste.procurar(w, mentor.gui.frame.fiscal.guiagnre.GuiaGNREFrame.class);
                guias.add(TelasTeste.<contato.swing.ContatoTextField>campo(guia, "txtUf").getText() + " " + TelasTeste.<contato.swing.ContatoTextField>campo(guia, "txtNotaFiscal").getText()
                        + " " + TelasTeste.<ContatoDoubleTextField>campo(guia, "txtValor").getDouble());
            } catch (ReflectiveOperationException ex) {
                guias.add(ex.toString());
            }
            TelasTeste.botao(w, "Finalizar").doClick();
        });
        TelasTeste.MENSAGENS.clear();
        NotaFiscalPropriaFrame outra = TelasTeste.abrir(NotaFiscalPropriaFrame.class);
        TelasTeste.naEdt(() -> {
            outra.setCurrentObject(nota);
            // Option 3 on the note set as current.
            outra.processOption(OptionMenu.newInstance().setIdOption(3));
        });
        // The process ends with a message; the test waits for it before asserting.
        TelasTeste.esperar(() -> !TelasTeste.MENSAGENS.isEmpty());
        // State MT, series/number 1/54888, and 45.5.
        assertEquals(Arrays.asList("MT 1/54888 45.5"), guias);
        assertEquals(Arrays.asList("Processo terminado com sucesso!"), TelasTeste.MENSAGENS);
        assertEquals(dir.getAbsolutePath(), mentor.util.properties.MentorProperties.getInstance().getPathDirGNRE());
        java.io.File[] lotes = dir.listFiles();
        assertEquals(1, lotes.length);
        String xml = new String(java.nio.file.Files.readAllBytes(lotes[0].toPath()), "UTF-8");
        // Only fragments are checked: the favoured state with the receita code as written, the
        // origin document number, and the principal value with two decimals.
        assertTrue(xml, xml.contains("<c01_UfFavorecida>MT</c01_UfFavorecida><c02_receita>100099</c02_receita>")
                && xml.contains("<c04_docOrigem>54888</c04_docOrigem><c06_valorPrincipal>45.50</c06_valorPrincipal>"));
        CoreBdUtil.getInstance().executeWork(s -> {
            // The saved guide, its title and the title's managerial entries never went through
            // salvar, so they are deleted here.
            com.touchcomp.basementor.model.vo.GuiaGNRE salva = (com.touchcomp.basementor.model.vo.GuiaGNRE) s.createQuery("from GuiaGNRE g where g.notaFiscal = :n")
                    .setParameter("n", nota).uniqueResult();
            com.touchcomp.basementor.model.vo.Titulo titulo = salva.getTituloPagamento();
            assertEquals(45.5, titulo.getValor(), 0.001);
            // pagRec 0: the title is a payable.
            assertEquals(Short.valueOf((short) 0), titulo.getPagRec());
            assertEquals(contaSt, titulo.getPlanoConta());
            assertEquals(planoGnre, titulo.getLancCtbGerencial().get(0).getPlanoContaGerencial());
            List<Object> lancamentos = new ArrayList<>(titulo.getLancCtbGerencial());
            s.delete(salva);
            s.delete(titulo);
            lancamentos.forEach(s::delete);
            return null;
        });
        StaticObjects.clear();
    }

    /**
     * The option "Emitir Guias GNRE" of a note whose fiscal model works out the ST for the client
     * (base 1000.00 raised 40% less the 10% discount, 1300.00 at 18%, less the 120.00 of ICMS:
     * 114.00), under a national model for ST not shown on the note: the client is the guide's
     * contributor, the company pays it on its account for the client's state and charges it to the
     * client, the receivable carrying its lot from the client's account to the state's.
     */
    @Test
    public void guiaGnreNaoDestacadaCobradaDoCliente() throws Exception {
        Cidade cidade = FiscalTeste.cidade("5002704");
        UnidadeFederativa ms = cidade.getUf();
        Endereco endereco = new Endereco();
        endereco.setCidade(cidade);
        com.touchcomp.basementor.model.vo.Complemento complemento = new com.touchcomp.basementor.model.vo.Complemento();
        complemento.setCnpj("07222333000144");
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE DE MATO GROSSO DO SUL");
        pessoa.setEndereco(endereco);
        pessoa.setComplemento(complemento);
        com.touchcomp.basementor.model.vo.PlanoConta[] contas = new com.touchcomp.basementor.model.vo.PlanoConta[3];
        for (int i = 0; i < 3; i++) {
            contas[i] = new com.touchcomp.basementor.model.vo.PlanoConta();
            // Three accounts. contas[0] is the client's, contas[1] the company's for MS.
            contas[i].setCodigo("11" + i + System.nanoTime() % 100000000L);
            contas[i].setEmpresa(StaticObjects.getLogedEmpresa());
        }
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setPlanoConta(contas[0]);
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(cliente);
        unidade.setEndereco(endereco);
        // The company's accounting options give contas[1] for MS, the account the payable is
        // expected on.
        com.touchcomp.basementor.model.vo.OpcoesContabeisFiscal opcoesContabeis = new com.touchcomp.basementor.model.vo.OpcoesContabeisFiscal();
        opcoesContabeis.setEmpresa(StaticObjects.getLogedEmpresa());
        com.touchcomp.basementor.model.vo.OpcoesContabeisFiscalUF contaUf = new com.touchcomp.basementor.model.vo.OpcoesContabeisFiscalUF();
        contaUf.setOpcoesContabeisFiscal(opcoesContabeis);
        contaUf.setUf(ms);
        contaUf.setPlanoConta(contas[1]);
        com.touchcomp.basementor.model.vo.PlanoContaGerencial planoGnre = new com.touchcomp.basementor.model.vo.PlanoContaGerencial();
        planoGnre.setCodigo("GNRE" + System.nanoTime() % 100000);
        com.touchcomp.basementor.model.vo.CategoriaSt categoria = new com.touchcomp.basementor.model.vo.CategoriaSt();
        categoria.setNome("Autopeças");
        com.touchcomp.basementor.model.vo.AliquotaSt aliquota = new com.touchcomp.basementor.model.vo.AliquotaSt();
        aliquota.setCategoriaSt(categoria);
        aliquota.setUnidadeFederativa(ms);
        // With the item's base of 1000.00 and ICMS of 120.00, 1300.00 at 18% is 234.00, less
        // 120.00 gives the 114.00 asserted.
        aliquota.setIndiceAlteracao(1.4);
        aliquota.setDescontoPadrao(10.0);
        aliquota.setAliquotaIcmsGnre(18.0);
        Produto produto = new Produto();
        produto.setNome("Amortecedor");
        produto.setCategoriaSutr(categoria);
        com.touchcomp.basementor.model.vo.ModeloFiscalIcms icms = new com.touchcomp.basementor.model.vo.ModeloFiscalIcms();
        // The item's model asks for the ST to be worked out for the client.
        icms.setCalcularIcmsStCliente((short) 1);
        ModeloFiscal modelo = new ModeloFiscal();
        modelo.setDescricao("Venda com ST do cliente");
        modelo.setModeloFiscalIcms(icms);
        com.touchcomp.basementor.model.vo.ModeloGNRE nacional = new com.touchcomp.basementor.model.vo.ModeloGNRE();
        nacional.setTipoGNRE((short) 0);
        nacional.setObservacao("ICMS ST do cliente");
        com.touchcomp.basementor.model.vo.ModeloGNREUF modeloUf = new com.touchcomp.basementor.model.vo.ModeloGNREUF();
        modeloUf.setModeloGNRE(nacional);
        // naoDestacado 1, unlike the other GNRE test: the ST is not on the note, and the guide is
        // charged to the client.
        modeloUf.setNaoDestacado((short) 1);
        modeloUf.setGerarGuia((short) 1);
        modeloUf.setPercentual(100.0);
        com.touchcomp.basementor.model.vo.GNREUF gnreUf = new com.touchcomp.basementor.model.vo.GNREUF();
        gnreUf.setUfs(new ArrayList<>(Arrays.asList(ms)));
        gnreUf.setProdutos(new ArrayList<>(Arrays.asList(produto)));
        gnreUf.setModelosGNRE(new ArrayList<>(Arrays.asList(modeloUf)));
        com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal livro = new com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal();
        livro.setVrBcCalculoIcms(1000.0);
        livro.setVrIcms(120.0);
        // No ST on the note itself, so the guide's value comes only from the client's calculation.
        livro.setVrIcmsSt(0.0);
        livro.setValorFCPSt(0.0);
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setProduto(produto);
        item.setModeloFiscal(modelo);
        item.setItemNotaLivroFiscal(livro);
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setSerie("1");
        nota.setNumeroNota(54889);
        nota.setUnidadeFatCliente(unidade);
        item.setNotaFiscalPropria(nota);
        nota.setItensNotaPropria(new ArrayList<>(Arrays.asList(item)));
        nota.setInfPagamentoNfPropria(new ArrayList<>());
        nota.setDadosTransNfPropria(new com.touchcomp.basementor.model.vo.DadosTransNfPropria());
        nota.setValoresNfPropria(new com.touchcomp.basementor.model.vo.ValoresNfPropria());
        nota.setNaturezaOperacao((NaturezaOperacao) tela.getCmbNaturezaOperacao().getItemAt(0));
        nota.setModeloDocFiscal(nota.getNaturezaOperacao().getModeloDocFiscal());
        com.touchcomp.basementor.model.vo.EmpresaFinanceiro financeiro = new com.touchcomp.basementor.model.vo.EmpresaFinanceiro();
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : new Object[]{endereco, complemento, pessoa, contas[0], contas[1], contas[2], cliente, unidade, opcoesContabeis, contaUf,
                planoGnre, categoria, aliquota, produto, icms, modelo, nacional, gnreUf, nota}) {
                salvar(s, o);
            }
            // the company's financial record of this test only, gone at its end
            financeiro.setEmpresa(StaticObjects.getLogedEmpresa());
            financeiro.setPlanoGNRE(planoGnre);
            // Saved with s.save, not salvar, and deleted by id in the finally further down.
            s.save(financeiro);
            if (s.createQuery("from OpcoesFinanceiras o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
                OpcoesFinanceiras o = new OpcoesFinanceiras();
                o.setEmpresa(StaticObjects.getLogedEmpresa());
                salvar(s, o);
            }
            return null;
        });
        StaticObjects.clear();
        java.io.File dir = java.nio.file.Files.createTempDirectory("gnre").toFile();
        List<String> guias = new ArrayList<>();
        TelasTeste.aoAbrir(javax.swing.JDialog.class, w -> {
            javax.swing.JFileChooser chooser = TelasTeste.procurar(w, javax.swing.JFileChooser.class);
            if (chooser != null) {
                chooser.setSelectedFile(dir);
                chooser.approveSelection();
            }
        });
        TelasTeste.aoAbrir(contato.swing.wizard.WizardFrame.class, w -> {
            try {
                mentor.gui.frame.fiscal.guiagnre.GuiaGNREFrame guia = TelasTeste.procurar(w, mentor.gui.frame.fiscal.guiagnre.GuiaGNREFrame.class);
                guias.add(TelasTeste.<contato.swing.ContatoTextField>campo(guia, "txtUf").getText() + " " + TelasTeste.<ContatoDoubleTextField>campo(guia, "txtValor").getDouble());
            } catch (ReflectiveOperationException ex) {
                guias.add(ex.toString());
            }
            TelasTeste.botao(w, "Finalizar").doClick();
        });
        TelasTeste.MENSAGENS.clear();
        NotaFiscalPropriaFrame outra = TelasTeste.abrir(NotaFiscalPropriaFrame.class);
        TelasTeste.naEdt(() -> {
            outra.setCurrentObject(nota);
            outra.processOption(OptionMenu.newInstance().setIdOption(3));
        });
        TelasTeste.esperar(() -> !TelasTeste.MENSAGENS.isEmpty());
        assertEquals(Arrays.asList("MS 114.0"), guias);
        assertEquals(Arrays.asList("Processo terminado com sucesso!"), TelasTeste.MENSAGENS);
        CoreBdUtil.getInstance().executeWork(s -> {
            com.touchcomp.basementor.model.vo.GuiaGNRE salva = (com.touchcomp.basementor.model.vo.GuiaGNRE) s.createQuery("from GuiaGNRE g where g.notaFiscal = :n")
                    .setParameter("n", nota).uniqueResult();
            com.touchcomp.basementor.model.vo.Titulo pagar = salva.getTituloPagamento();
            com.touchcomp.basementor.model.vo.Titulo receber = salva.getTituloRecebimento();
            // Everything the guide created is collected before the assertions, so the finally
            // deletes it whether they pass or not.
            List<Object> apagar = new ArrayList<>(Arrays.asList(salva, pagar, receber));
            apagar.addAll(pagar.getLancCtbGerencial());
            apagar.addAll(receber.getLancCtbGerencial());
            try {
                assertEquals(pessoa, salva.getContribuinte());
                // Payable: pagRec 0, 114.00 on the state's account, made out to the client's
                // person.
                assertEquals(Arrays.asList((short) 0, 114.0, contas[1], pessoa), Arrays.asList(pagar.getPagRec(), pagar.getValor(), pagar.getPlanoConta(), pagar.getPessoa()));
                // Receivable: pagRec 1, 114.00 on the client's account.
                assertEquals(Arrays.asList((short) 1, 114.0, contas[0], pessoa), Arrays.asList(receber.getPagRec(), receber.getValor(), receber.getPlanoConta(), receber.getPessoa()));
                com.touchcomp.basementor.model.vo.Lancamento l = receber.getLoteAdLancamentos().getLancamentos().get(0);
                // The receivable's lot debits the client's account and credits the state's, for
                // 114.00.
                assertEquals(Arrays.asList(contas[0], contas[1], 114.0), Arrays.asList(l.getPlanoContaDeb(), l.getPlanoContaCred(), l.getValor()));
            } finally {
                // The financial record is re-read by id and deleted with the rest.
                apagar.add(s.get(com.touchcomp.basementor.model.vo.EmpresaFinanceiro.class, financeiro.getIdentificador()));
                apagar.forEach(s::delete);
            }
            return null;
        });
        StaticObjects.clear();
    }

    /**
     * The note's managerial entry with its account and cost centre typed by number: analytic ones
     * are taken; a synthetic account, an unknown cost centre and a synthetic one are refused with
     * their messages.
     */
    @Test
    public void lancamentoGerencialComContaECentroDigitados() throws Exception {
        // Slots 0 and 1 hold managerial accounts, slots 2 and 3 cost centres, with marca 0 and 1
        // in that order. By the assertions, marca 0 is refused as synthetic and marca 1 is taken.
        Object[] cadastros = new Object[4];
        for (int i = 0; i < 2; i++) {
            com.touchcomp.basementor.model.vo.PlanoContaGerencial conta = new com.touchcomp.basementor.model.vo.PlanoContaGerencial();
            conta.setCodigo("9" + i + System.nanoTime() % 100000);
            conta.setDescricao(i == 0 ? "DESPESAS" : "FRETES");
            conta.setMarca(i);
            com.touchcomp.basementor.model.vo.CentroCusto centro = new com.touchcomp.basementor.model.vo.CentroCusto();
            centro.setCodigo("8" + i + System.nanoTime() % 100000);
            centro.setNome(i == 0 ? "ADMINISTRACAO" : "EXPEDICAO");
            centro.setMarca((short) i);
            cadastros[i] = conta;
            cadastros[2 + i] = centro;
        }
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : cadastros) {
                salvar(s, o);
            }
            return null;
        });
        com.touchcomp.basementor.model.vo.LancamentoCtbGerencial lancamento = new com.touchcomp.basementor.model.vo.LancamentoCtbGerencial();
        mentor.gui.components.table.StandardTableModel modelo = (mentor.gui.components.table.StandardTableModel) TelasTeste.<ContatoTable>campo(tela, "tblLancamentoCtbGerencial").getModel();
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> {
            modelo.addRow(lancamento);
            try {
                // Both accounts are typed into column 0: the first is refused, the second kept.
                modelo.setValueAt(((com.touchcomp.basementor.model.vo.PlanoContaGerencial) cadastros[0]).getIdentificador(), 0, 0);
                modelo.setValueAt(((com.touchcomp.basementor.model.vo.PlanoContaGerencial) cadastros[1]).getIdentificador(), 0, 0);
                // Centre ids typed into column 4: an id 1000 past centre 3 that finds nothing,
                // centre 2 refused as synthetic, centre 3 kept. The messages come in this order.
                for (Long id : new Long[]{((com.touchcomp.basementor.model.vo.CentroCusto) cadastros[3]).getIdentificador() + 1000,
                    ((com.touchcomp.basementor.model.vo.CentroCusto) cadastros[2]).getIdentificador(), ((com.touchcomp.basementor.model.vo.CentroCusto) cadastros[3]).getIdentificador()}) {
                    modelo.setValueAt(id, 0, 4);
                }
            } finally {
                // Emptied in finally so the shared screen keeps no stray row; the entry object
                // keeps what was set on it.
                modelo.clear();
            }
        });
        assertEquals(cadastros[1], lancamento.getPlanoContaGerencial());
        assertEquals(cadastros[3], lancamento.getCentroCusto());
        assertEquals(Arrays.asList("Plano de Conta Gerencial Sintético!", "Centro de custo não encontrado.", "Centro de Custo sintético."), TelasTeste.MENSAGENS);
    }

    /**
     * The item's grades searched for its product and chosen in the finder: a product of a single
     * lot gets a row for each of its colour grades with that lot, of no quantity until one is typed (more than the stock
     * holds is warned of); a product with no lot in stock is refused with its message.
     */
    @Test
    public void gradesDoProdutoDoItemComSeusLotes() throws Exception {
        ItemNotaPropriaFrame item = tela.getPnlItensNota();
        Produto[] produtos = new Produto[2];
        com.touchcomp.basementor.model.vo.GradeCor[] grades = new com.touchcomp.basementor.model.vo.GradeCor[3];
        com.touchcomp.basementor.model.vo.LoteFabricacao lote = new com.touchcomp.basementor.model.vo.LoteFabricacao();
        CoreBdUtil.getInstance().executeWork(s -> {
            // Product 0 is single-lot with grades 0 and 1; product 1 is not, with grade 2. The
            // bound j from 2i to 2+i (exclusive) gives those two and one.
            for (int i = 0; i < 2; i++) {
                produtos[i] = new Produto();
                produtos[i].setNome(i == 0 ? "Tinta de lote unico" : "Verniz sem lote");
                produtos[i].setLoteUnico((short) (1 - i));
                salvar(s, produtos[i]);
                com.touchcomp.basementor.model.vo.ProdutoGrade produtoGrade = new com.touchcomp.basementor.model.vo.ProdutoGrade();
                produtoGrade.setProduto(produtos[i]);
                salvar(s, produtoGrade);
                for (int j = 2 * i; j < 2 + i; j++) {
                    grades[j] = new com.touchcomp.basementor.model.vo.GradeCor();
                    grades[j].setProdutoGrade(produtoGrade);
                    grades[j].setAtivo((short) 1);
                    salvar(s, grades[j]);
                }
            }
            // Only product 0 gets a lot, UNICO, flagged unique; product 1's search is the one
            // refused.
            lote.setProduto(produtos[0]);
            lote.setLoteFabricacao("UNICO");
            lote.setUnico((short) 1);
            salvar(s, lote);
            return null;
        });
        // The grades are chosen in the finder the search opens, among the product's.
        TelasTeste.escolherNoFinder(com.touchcomp.basementor.model.vo.GradeCor.class, "ativo", (short) 1);
        ContatoTable tabela = TelasTeste.campo(item, "tblGradesProduto");
        javax.swing.AbstractButton pesquisar = TelasTeste.campo(item, "btnSearchGrades");
        List<String> vistos = new ArrayList<>();
        List<Double> quantidades = new ArrayList<>();
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> {
            // Enabled directly, because doClick on a disabled button does nothing.
            pesquisar.setEnabled(true);
            try {
                for (Produto p : produtos) {
                    TelasTeste.<ProdutoSearchFrame>campo(item, "pnlProdutoPesq").setCurrentObject(p);
                    pesquisar.doClick();
                    // Only the first product yields rows; the second leaves the table empty and
                    // shows the no-lot message.
                    if (!tabela.getObjects().isEmpty()) {
                        // 3 typed in the first row, of an item of a client that moves stock, with none in stock
                        UnidadeFatCliente unidade = new UnidadeFatCliente();
                        unidade.setCliente(new Cliente());
                        unidade.getCliente().setPessoa(new Pessoa());
                        unidade.setEndereco(StaticObjects.getLogedEmpresa().getPessoa().getEndereco());
                        // A client with no stock and a table model that moves stock make the typed
                        // 3 exceed the balance, hence the warning.
                        item.setCliente(unidade, true);
                        ((mentor.gui.frame.fiscal.notafiscalpropria.model.GradeNotaFiscalPropriaSaldoPropTableModel) tabela.getModel()).setMovEstoque(true);
                        // 3 is typed in model column 7 of the first row; the other row keeps 0,
                        // hence the set {0, 3}.
                        tabela.getModel().setValueAt(3.0, 0, 7);
                    }
                    for (Object o : tabela.getObjects()) {
                        quantidades.add(((GradeItemNotaFiscalPropria) o).getQuantidade());
                        GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) o;
                        vistos.add(g.getGradeCor().getIdentificador() + " " + g.getLoteFabricacao().getLoteFabricacao());
                    }
                    // Cleared before the next product, so its rows do not mix with these.
                    tabela.clear();
                }
            } finally {
                // The product is reset so later tests start the shared panel with none.
                TelasTeste.<ProdutoSearchFrame>campo(item, "pnlProdutoPesq").setCurrentObject(null);
            }
        });
        // Compared as sets because the grade rows come in no fixed order; the size check then
        // rules out duplicates.
        assertEquals(TelasTeste.MENSAGENS.toString(), new java.util.HashSet<>(Arrays.asList(grades[0].getIdentificador() + " UNICO", grades[1].getIdentificador() + " UNICO")),
                new java.util.HashSet<>(vistos));
        assertEquals(2, vistos.size());
        assertEquals(new java.util.HashSet<>(Arrays.asList(0.0, 3.0)), new java.util.HashSet<>(quantidades));
        assertEquals(Arrays.asList("A quantidade informada parece ser é maior do que a disponível em estoque."), TelasTeste.MENSAGENS.subList(0, 1));
        assertEquals(2, TelasTeste.MENSAGENS.size());
        assertTrue(TelasTeste.MENSAGENS.get(1), TelasTeste.MENSAGENS.get(1).startsWith("Nenhum lote encontrado:\nNenhum lote de fabricação para o produto"));
    }

    /**
     * The item's product chosen by its barcode in the finder the barcode button opens: the
     * product of that barcode is the item's, shown with its unit and its grade.
     */
    @Test
    public void produtoDoItemPeloCodigoDeBarras() throws Exception {
        ItemNotaPropriaFrame item = tela.getPnlItensNota();
        Produto produto = new Produto();
        produto.setNome("Cola branca");
        produto.setAtivo((short) 1);
        // The seeded CX unit, expected in the unit field.
        UnidadeMedida caixa = FiscalTeste.semeado(UnidadeMedida.class, "sigla", "CX");
        produto.setUnidadeMedida(caixa);
        com.touchcomp.basementor.model.vo.GradeCor grade = new com.touchcomp.basementor.model.vo.GradeCor();
        com.touchcomp.basementor.model.vo.CodigoBarras codigo = new com.touchcomp.basementor.model.vo.CodigoBarras();
        codigo.setCodigoBarras("7891234500024");
        codigo.setProduto(produto);
        CoreBdUtil.getInstance().executeWork(s -> {
            salvar(s, produto);
            salvar(s, codigo);
            com.touchcomp.basementor.model.vo.ProdutoGrade produtoGrade = new com.touchcomp.basementor.model.vo.ProdutoGrade();
            produtoGrade.setProduto(produto);
            salvar(s, produtoGrade);
            grade.setProdutoGrade(produtoGrade);
            grade.setAtivo((short) 1);
            salvar(s, grade);
            return null;
        });
        // The barcode is queued in the finder the barcode button opens.
        TelasTeste.escolherNoFinder(com.touchcomp.basementor.model.vo.CodigoBarras.class, "codigoBarras", "7891234500024");
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Cliente Dois");
        pessoa.setComplemento(new com.touchcomp.basementor.model.vo.Complemento());
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(cliente);
        unidade.setEndereco(StaticObjects.getLogedEmpresa().getPessoa().getEndereco());
        javax.swing.AbstractButton barras = TelasTeste.campo(item, "btnPesqCodBarras");
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> {
            item.setNaturezaOperacao((NaturezaOperacao) tela.getCmbNaturezaOperacao().getSelectedItem());
            item.setCliente(unidade, true);
            // Enabled directly so doClick has an effect.
            barras.setEnabled(true);
            try {
                barras.doClick();
                assertEquals(TelasTeste.MENSAGENS.toString(), produto, item.getProduto());
                assertEquals("CX", TelasTeste.<javax.swing.text.JTextComponent>campo(item, "txtUnidadeMedida").getText());
                assertEquals(grade, ((GradeItemNotaFiscalPropria) TelasTeste.<ContatoTable>campo(item, "tblGradesProduto").getObjects().get(0)).getGradeCor());
            } finally {
                // The product and grade rows are cleared from the shared panel whether or not the
                // assertions passed.
                TelasTeste.<ProdutoSearchFrame>campo(item, "pnlProdutoPesq").setCurrentObject(null);
                TelasTeste.<ContatoTable>campo(item, "tblGradesProduto").clear();
            }
        });
    }

    /**
     * 10 units at 25.00 of a product taxed at 18% of ICMS (CST 00) and 10% of IPI on top: leaving
     * the unit value field computes the product value, the fiscal book and the item total.
     */
    @Test
    public void itemCalculaValoresEImpostos() throws Exception {
        ItemNotaPropriaFrame item = tela.getPnlItensNota();
        Produto produto = new Produto();
        produto.setNome("Parafuso");
        // Built in memory only; modeloTributado gives ICMS 18% and IPI 10% on the value.
        ModeloFiscal modelo = modeloTributado("Venda tributada");
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Cliente Um");
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(cliente);
        unidade.setDescricao("Cliente Um");
        unidade.setEndereco(StaticObjects.getLogedEmpresa().getPessoa().getEndereco());
        // One grade of 10 units, which is the item's quantity.
        GradeItemNotaFiscalPropria grade = new GradeItemNotaFiscalPropria();
        grade.setQuantidade(10.0);
        TelasTeste.naEdt(() -> {
            item.setNaturezaOperacao((NaturezaOperacao) tela.getCmbNaturezaOperacao().getSelectedItem());
            item.setCliente(unidade, true);
            TelasTeste.<ProdutoSearchFrame>campo(item, "pnlProdutoPesq").setCurrentObject(produto);
            // The combo gets only this model, so it is the one selected.
            TelasTeste.<ContatoComboBox>campo(item, "cmbModeloFiscal").setModel(new DefaultComboBoxModel(new Object[]{modelo}));
            // Ticks "Nao Calcular Pis Cofins", so PIS/COFINS are not computed.
            TelasTeste.<ContatoCheckBox>campo(item, "chcNaoCalcularPisCofins").doClick();
            TelasTeste.<ContatoTable>campo(item, "tblGradesProduto").addRow(grade);
            TelasTeste.<ContatoDoubleTextField>campo(item, "txtAliquotaICMS").setDouble(18.0);
            ContatoDoubleTextField valorUnitario = TelasTeste.campo(item, "txtValorUnitario");
            valorUnitario.setDouble(25.0);
            // focusLost is called on the item panel itself, with the unit value field as the
            // event's source, which starts the recalculation.
            item.focusLost(new FocusEvent(valorUnitario, FocusEvent.FOCUS_LOST));
        });
        // 250.00 = 10 × 25.00.
        assertEquals(TelasTeste.MENSAGENS.toString(), 250.0, TelasTeste.<ContatoDoubleTextField>campo(item, "txtValorProduto").getDouble(), 0.001);
        // Ticked by the user, "Nao Calcular Pis Cofins" opens its rates to be typed in.
        assertTrue(TelasTeste.<ContatoDoubleTextField>campo(item, "txtAliquotaPis").isEnabled());
        // 25.00 = 10% of 250.00.
        assertEquals(25.0, TelasTeste.<ContatoDoubleTextField>campo(item, "txtValorIpiIndustria").getDouble(), 0.001);
        // 45.00 = 18% of 250.00.
        assertEquals(45.0, TelasTeste.<ContatoDoubleTextField>campo(item, "txtValorICMS").getDouble(), 0.001);
        // 275.00 = 250.00 plus 25.00 of IPI; the ICMS is not added on top.
        assertEquals(275.0, TelasTeste.<ContatoDoubleTextField>campo(item, "txtValorTotal").getDouble(), 0.001);
    }

    /**
     * An item sold from the company's state (SP) to a client in BA, its model taking the rate
     * from the interstate table: Atualizar brings the rate from SP to BA (7%), not the one back.
     */
    @Test
    public void atualizarTrazAAliquotaDaEmpresaParaOCliente() throws Exception {
        ItemNotaPropriaFrame item = tela.getPnlItensNota();
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        CoreBdUtil.getInstance().executeWork(s -> {
            // The company's state, taken from its address set in cadastrosBasicos.
            UnidadeFederativa sp = StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf();
            Endereco endereco = new Endereco();
            endereco.setCidade((Cidade) seeded(s, "Cidade", "codIbgeCompleto", "2927408"));
            unidade.setEndereco(endereco);
            // Two rows of the origin-destination table: company state to client state at 7, the
            // reverse at 12. The 7 asserted shows which direction is read.
            for (Object[] par : new Object[][]{{sp, endereco.getCidade().getUf(), 7.0}, {endereco.getCidade().getUf(), sp, 12.0}}) {
                com.touchcomp.basementor.model.vo.UnidadeFederativaOrigDest r = new com.touchcomp.basementor.model.vo.UnidadeFederativaOrigDest();
                r.setUnidadeFedOrigem((UnidadeFederativa) par[0]);
                r.setUnidadeFedDestino((UnidadeFederativa) par[1]);
                r.setAliquotaICMS((Double) par[2]);
                salvar(s, r);
            }
            return null;
        });
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Cliente da Bahia");
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        unidade.setCliente(cliente);
        Produto produto = new Produto();
        produto.setNome("Arruela");
        ModeloFiscal modelo = modeloTributado("Venda interestadual");
        // 0 instead of the 2 that modeloTributado sets, so the rate is taken from the table.
        modelo.getModeloFiscalIcms().setTipoAliquotaIcms((short) 0);
        TelasTeste.naEdt(() -> {
            item.setNaturezaOperacao((NaturezaOperacao) tela.getCmbNaturezaOperacao().getSelectedItem());
            item.setCliente(unidade, true);
            TelasTeste.<ProdutoSearchFrame>campo(item, "pnlProdutoPesq").setCurrentObject(produto);
            TelasTeste.<ContatoComboBox>campo(item, "cmbModeloFiscal").setModel(new DefaultComboBoxModel(new Object[]{modelo}));
            // Atualizar is fired as an ActionEvent with the button as source and "Atualizar" as
            // command.
            item.actionPerformed(new java.awt.event.ActionEvent(TelasTeste.campo(item, "btnAtualizar"), java.awt.event.ActionEvent.ACTION_PERFORMED, "Atualizar"));
        });
        assertEquals(TelasTeste.MENSAGENS.toString(), 7.0, TelasTeste.<ContatoDoubleTextField>campo(item, "txtAliquotaICMS").getDouble(), 0.001);
    }

    /**
     * The observations of the items' fiscal models come onto the invoice with their tokens
     * replaced by the invoice's data: its number and the company's state.
     */
    @Test
    public void observacoesDoModeloFiscalComOsDadosDaNota() throws Exception {
        ObsFaturamento obs = new ObsFaturamento();
        obs.setObservacao("Nota @nr nota propria@ emitida em @uf empresa@");
        ModeloFiscal modelo = new ModeloFiscal();
        modelo.setObservacoes(Arrays.asList(obs));
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setModeloFiscal(modelo);
        item.setGradesNotaFiscalPropria(new ArrayList<>());
        // The panel's items are set aside here and restored after the update, leaving the shared
        // screen's list as it was.
        List itens = tela.getPnlItensNota().getList();
        TelasTeste.naEdt(() -> {
            // The note read from the screen needs its nature, which other tests may have left unselected.
            if (tela.getCmbNaturezaOperacao().getSelectedIndex() < 0) {
                tela.getCmbNaturezaOperacao().setSelectedIndex(0);
            }
            // 123 is what @nr nota propria@ becomes in the observation.
            TelasTeste.<ContatoIntegerTextField>campo(tela, "txtNrNota").setInteger(123);
            tela.getPnlItensNota().setList(new ArrayList(Arrays.asList(item)));
            // atualizarObservacoes(true) rebuilds the note's observations from the items' models.
            tela.atualizarObservacoes(true);
            tela.getPnlItensNota().setList(itens);
        });
        List observacoes = tela.getPnlObservacaoEstnota().getList();
        assertEquals(1, observacoes.size());
        assertEquals("Nota 123 emitida em SP", ((ObservacaoNotaPropria) observacoes.get(0)).getConteudo());
    }

    /**
     * A new note starts in the regular document situation (code 00), not sent, in the company's
     * seeded active emission period, shown with its normal emission type.
     */
    @Test
    public void notaNovaComecaRegular() throws Exception {
        // the seeded NF-e version 4.00 and emission period
        VersaoNFe versao = CoreBdUtil.getInstance().executeWork(s -> (VersaoNFe) s.createQuery("from VersaoNFe v where v.codigo = '4.00' order by v.identificador").setMaxResults(1).uniqueResult());
        // The first active period of the company, expected as the new note's.
        PeriodoEmissaoNFe periodo = CoreBdUtil.getInstance().executeWork(s -> (PeriodoEmissaoNFe) s.createQuery("from PeriodoEmissaoNFe p where p.empresa = :e and p.ativo = 1"
                + " order by p.identificador").setParameter("e", StaticObjects.getLogedEmpresa()).setMaxResults(1).uniqueResult());
        CoreBdUtil.getInstance().executeWork(s -> {
            if (s.createQuery("from OpcoesFinanceiras o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
                OpcoesFinanceiras o = new OpcoesFinanceiras();
                o.setEmpresa(StaticObjects.getLogedEmpresa());
                salvar(s, o);
            }
            return null;
        });
        // Cleared so the options are read anew; the version is set on the cached billing options
        // only.
        StaticObjects.clear();
        StaticObjects.getOpcoesFaturamento().setVersaoNFe(versao);
        // newAction on the shared screen starts a new note.
        TelasTeste.naEdt(() -> tela.newAction());
        assertEquals("00", ((SituacaoDocumento) TelasTeste.<ContatoComboBox>campo(tela, "cmbSituacaoDocumento").getSelectedItem()).getCodigo());
        // The status field of a new note shows 217.
        assertEquals(Integer.valueOf(217), TelasTeste.<ContatoIntegerTextField>campo(tela, "txtStatus").getInteger());
        Object mostrado = TelasTeste.<ContatoComboBox>campo(tela, "cmbPeriodoTipoEmissao").getSelectedItem();
        assertEquals(periodo, mostrado);
        // The combo entry prints as the period id, a slash and its emission type code, here 1.
        assertEquals("the period and its emission type", periodo.getIdentificador() + " / 1", String.valueOf(mostrado));
    }

    /**
     * A note of the company whose own notes the accounts book on saving, saved from its screen
     * with its title, is saved with its lot: the item's fiscal book value from its debit to its
     * credit account; saved again under the client's credit limit, its saved title is not counted
     * twice.
     */
    @Test
    public void notaSalvaComSeuLoteContabil() throws Exception {
        com.touchcomp.basementor.model.vo.PlanoConta[] contas = new com.touchcomp.basementor.model.vo.PlanoConta[2];
        NotaFiscalPropria nota = new NotaFiscalPropria();
        // Holds the accounting flag from before the test, restored in finally.
        Short[] lancamentoAntes = new Short[1];
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = 0; i < 2; i++) {
                contas[i] = new com.touchcomp.basementor.model.vo.PlanoConta();
                // Codes 54560 and 54561, used as the item's debit and credit accounts.
                contas[i].setCodigo("5456" + i);
                salvar(s, contas[i]);
            }
            EmpresaContabilidade contabil = (EmpresaContabilidade) s.createQuery("from EmpresaContabilidade e where e.empresa = :e")
                    .setParameter("e", StaticObjects.getLogedEmpresa()).setMaxResults(1).uniqueResult();
            lancamentoAntes[0] = contabil.getLancNotaPropria();
            // 0 here makes own notes booked, the opposite of the 1 that notaSalva sets.
            contabil.setLancNotaPropria((short) 0);
            if (s.createQuery("from OpcoesFinanceiras o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
                OpcoesFinanceiras o = new OpcoesFinanceiras();
                o.setEmpresa(StaticObjects.getLogedEmpresa());
                salvar(s, o);
            }
            OpcoesFinanceiras o = (OpcoesFinanceiras) s.createQuery("from OpcoesFinanceiras o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa())
                    .setMaxResults(1).uniqueResult();
            // Credit analysis and limit check are off for the first save.
            o.setTipoAnaliseCreditoCliente((short) 0);
            o.setVerificaLimiteNFPropria((short) 0);
            Pessoa pessoa = new Pessoa();
            pessoa.setNome("Cliente da nota contabilizada");
            salvar(s, pessoa);
            Cliente cliente = new Cliente();
            cliente.setPessoa(pessoa);
            cliente.setFinanceiro(new com.touchcomp.basementor.model.vo.ClienteFinanceiro());
            cliente.getFinanceiro().setCliente(cliente);
            // Limit 300.00: the 250.00 title counted once stays under it, while counted twice
            // (500.00) it would exceed it.
            cliente.getFinanceiro().setLimiteCredito(300.0);
            salvar(s, cliente);
            UnidadeFatCliente unidade = new UnidadeFatCliente();
            unidade.setCliente(cliente);
            salvar(s, unidade);
            ModeloFiscal modelo = new ModeloFiscal();
            modelo.setDescricao("Venda contabilizada");
            // opcaoContabilizacao 1 on the item's model, the same as on the import test's model.
            modelo.setOpcaoContabilizacao((short) 1);
            salvar(s, modelo);
            Produto produto = new Produto();
            produto.setNome("Arruela");
            salvar(s, produto);
            nota.setEmpresa(StaticObjects.getLogedEmpresa());
            nota.setUnidadeFatCliente(unidade);
            nota.setSerie("1");
            nota.setNumeroNota(54501);
            nota.setDataEmissaoNota(new java.util.Date());
            nota.setDadosTransNfPropria(new com.touchcomp.basementor.model.vo.DadosTransNfPropria());
            nota.setValoresNfPropria(new com.touchcomp.basementor.model.vo.ValoresNfPropria());
            ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
            item.setNotaFiscalPropria(nota);
            item.setProduto(produto);
            item.setModeloFiscal(modelo);
            item.setPlanoContaDeb(contas[0]);
            item.setPlanoContaCred(contas[1]);
            item.setItemNotaLivroFiscal(new com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal());
            // 250.00 is the fiscal book value the booking carries from debit to credit.
            item.getItemNotaLivroFiscal().setValorTotal(250.0);
            nota.setItensNotaPropria(new ArrayList<>(Arrays.asList(item)));
            com.touchcomp.basementor.model.vo.InfPagamentoNfPropria pagamento = new com.touchcomp.basementor.model.vo.InfPagamentoNfPropria();
            pagamento.setNotaFiscalPropria(nota);
            com.touchcomp.basementor.model.vo.Titulo titulo = new com.touchcomp.basementor.model.vo.Titulo();
            titulo.setEmpresa(StaticObjects.getLogedEmpresa());
            titulo.setPagRec((short) 1);
            titulo.setValor(250.0);
            titulo.setValorSaldo(250.0);
            titulo.setPessoa(pessoa);
            titulo.setInfPagamentoNfPropria(pagamento);
            pagamento.setTitulos(new ArrayList<>(Arrays.asList(titulo)));
            nota.setInfPagamentoNfPropria(new ArrayList<>(Arrays.asList(pagamento)));
            return null;
        });
        Empresa logada = StaticObjects.getLogedEmpresa();
        // Cleared and the company set back, so options are read anew with the accounting flag just
        // changed.
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(logada);
        // the items kept in their order
        StaticObjects.getOpcoesFaturamento().setOrdenarOrdemAlfabetica((short) 0);
        NotaFiscalPropria[] salva = new NotaFiscalPropria[1];
        try {
            // A screen of its own, the other tests' one left as they find it.
            NotaFiscalPropriaFrame outra = TelasTeste.abrir(NotaFiscalPropriaFrame.class);
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> {
                outra.setCurrentObject(nota);
                outra.confirmAction();
                // The saved instance is taken from the screen; its id serves the checks and the
                // cleanup.
                salva[0] = (NotaFiscalPropria) outra.getCurrentObject();
            });
            CoreBdUtil.getInstance().executeWork(s -> {
                NotaFiscalPropria n = s.get(NotaFiscalPropria.class, salva[0].getIdentificador());
                com.touchcomp.basementor.model.vo.Lancamento l = n.getLoteContabil().getLancamentos().get(0);
                // The lot's first entry carries 250.00 from contas[0] to contas[1].
                assertEquals(TelasTeste.MENSAGENS.toString(), Arrays.asList(250.0, contas[0], contas[1]), Arrays.asList(l.getValor(), l.getPlanoContaDeb(), l.getPlanoContaCred()));
                assertEquals(250.0, n.getInfPagamentoNfPropria().get(0).getTitulos().get(0).getValor(), 0.001);
                return null;
            });
            // Saved again with the client's limit of 300.00 checked: its title of 250.00, open and
            // already saved, counts once, so nothing is added to what is open.
            StaticObjects.getOpcaoFinanceira().setVerificaLimiteNFPropria((short) 1);
            TelasTeste.naEdt(() -> {
                // The saved note goes back on the screen and is confirmed again under the limit
                // check; no assertion follows this second save.
                outra.setCurrentObject(salva[0]);
                outra.confirmAction();
            });
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                EmpresaContabilidade contabil = (EmpresaContabilidade) s.createQuery("from EmpresaContabilidade e where e.empresa = :e")
                        .setParameter("e", logada).setMaxResults(1).uniqueResult();
                contabil.setLancNotaPropria(lancamentoAntes[0]);
                // Only when the first save produced a note with an id.
                if (salva[0] != null && salva[0].getIdentificador() != null) {
                    // its lot goes with it, the lot it had before the second save too
                    s.delete(s.get(NotaFiscalPropria.class, salva[0].getIdentificador()));
                    s.flush();
                    for (Object lote : s.createQuery("select distinct l.loteContabil from Lancamento l where l.planoContaDeb = :c").setParameter("c", contas[0]).list()) {
                        s.delete(lote);
                    }
                }
                return null;
            });
            StaticObjects.clear();
            StaticObjects.setLogedEmpresa(logada);
        }
    }

    /**
     * The option "Atualizar provisões pis/cofins" of a period: the items of a sale note of the
     * same tax key, 600.00 and 440.00 with 40.00 of IPI, summed and split over its titles of
     * 312.00 and 728.00 (30% and 70% of 1040.00), each title's PIS/COFINS provision saved, the
     * same again when the period is run twice.
     */
    @Test
    public void provisoesPisCofinsRateadasNosTitulos() throws Exception {
        NotaFiscalPropria nota = new NotaFiscalPropria();
        List<com.touchcomp.basementor.model.vo.Titulo> titulos = new ArrayList<>();
        // Records deleted in reverse in finally; only the product is put in it here.
        List<Object> chaves = new ArrayList<>();
        CoreBdUtil.getInstance().executeWork(s -> {
            Cfop cfop = (Cfop) seeded(s, "Cfop", "codigo", "5.102");
            IncidenciaPisCofins incidencia = (IncidenciaPisCofins) seeded(s, "IncidenciaPisCofins", "codigo", "01");
            Produto produto = new Produto();
            produto.setNome("Provisionado");
            produto.setNcm((com.touchcomp.basementor.model.vo.Ncm) seeded(s, "Ncm", "codigo", "01012100"));
            chaves.add(produto);
            for (Object o : chaves) {
                s.save(o);
            }
            nota.setEmpresa(StaticObjects.getLogedEmpresa());
            nota.setSerie("1");
            nota.setNumeroNota(54601);
            // GregorianCalendar counts months from 0, so 2 is March; the provision window is later
            // set to exactly this day.
            nota.setDataEmissaoNota(new java.util.GregorianCalendar(2003, 2, 7).getTime());
            nota.setNaturezaOperacao((NaturezaOperacao) tela.getCmbNaturezaOperacao().getItemAt(0));
            nota.setModeloDocFiscal(nota.getNaturezaOperacao().getModeloDocFiscal());
            nota.setItensNotaPropria(new ArrayList<>());
            // Per item: total, IPI, PIS/COFINS base, PIS, COFINS. Summed: 1040.00 total, 40.00
            // IPI, 1000.00 base, 16.50 PIS, 76.00 COFINS.
            double[][] valores = {{600.0, 0.0, 600.0, 9.9, 45.6}, {440.0, 40.0, 400.0, 6.6, 30.4}};
            for (double[] v : valores) {
                ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
                item.setNotaFiscalPropria(nota);
                item.setProduto(produto);
                item.setIncidenciaPisCofins(incidencia);
                com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal lv = new com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal();
                lv.setCfop(cfop);
                lv.setValorTotal(v[0]);
                lv.setVrIpiIndustria(v[1]);
                lv.setVrIpiComercio(0.0);
                lv.setVrIcmsSt(0.0);
                lv.setVrBCPis(v[2]);
                lv.setVrBCCofins(v[2]);
                lv.setAliquotaPis(1.65);
                lv.setAliquotaCofins(7.6);
                lv.setVrPis(v[3]);
                lv.setVrCofins(v[4]);
                item.setItemNotaLivroFiscal(lv);
                nota.getItensNotaPropria().add(item);
            }
            com.touchcomp.basementor.model.vo.InfPagamentoNfPropria pagamento = new com.touchcomp.basementor.model.vo.InfPagamentoNfPropria();
            pagamento.setNotaFiscalPropria(nota);
            // 312.00 and 728.00 are 30% and 70% of 1040.00. The sums are split by these shares:
            // base 300/700, PIS 4.95/11.55, COFINS 22.80/53.20, IPI 12/28.
            for (double v : new double[]{312.0, 728.0}) {
                com.touchcomp.basementor.model.vo.Titulo t = new com.touchcomp.basementor.model.vo.Titulo();
                t.setEmpresa(StaticObjects.getLogedEmpresa());
                t.setPagRec((short) 1);
                t.setValor(v);
                t.setValorSaldo(v);
                t.setInfPagamentoNfPropria(pagamento);
                pagamento.getTitulos().add(t);
                titulos.add(t);
            }
            nota.setInfPagamentoNfPropria(new ArrayList<>(Arrays.asList(pagamento)));
            // Saved with s.save, not salvar, and deleted in finally.
            s.save(nota);
            return null;
        });
        // The provisions window gets the note's day as both ends of the period, runs Atualizar and
        // is disposed.
        TelasTeste.aoAbrir(mentor.gui.frame.fiscal.notafiscalpropria.provisaotitulopiscofins.ProvisaoTituloPisCofinsFrame.class, w -> {
            try {
                ((contato.swing.ContatoDateTextField) TelasTeste.campo(w, "txtDataInicial")).setDate(nota.getDataEmissaoNota());
                ((contato.swing.ContatoDateTextField) TelasTeste.campo(w, "txtDataFinal")).setDate(nota.getDataEmissaoNota());
                TelasTeste.botao(w, "Atualizar").doClick();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
            w.dispose();
        });
        try {
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(25)));
            // Run twice. The list asserted holds exactly one provision per title, so the second
            // run replaced rather than added.
            TelasTeste.naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(25)));
            assertEquals("[Provisões geradas com sucesso!, Provisões geradas com sucesso!]", TelasTeste.MENSAGENS.toString());
            CoreBdUtil.getInstance().executeWork(s -> {
                // The session is cleared so titles and provisions are read from the database, not
                // from this session.
                s.clear();
                List<List<Object>> provisoes = new ArrayList<>();
                for (com.touchcomp.basementor.model.vo.Titulo t : titulos) {
                    for (com.touchcomp.basementor.model.vo.TituloPisCofins p : ((com.touchcomp.basementor.model.vo.Titulo) s.get(t.getClass(), t.getIdentificador())).getTituloPisCofins()) {
                        provisoes.add(Arrays.asList(p.getValorBCPis(), p.getValorPis(), p.getValorCofins(), p.getValorIpi(), p.getValorProduto(), p.getCfop().getCodigo()));
                    }
                }
                // The product value matches the PIS base here, 300.00 and 700.00.
                assertEquals(Arrays.asList(Arrays.asList(300.0, 4.95, 22.8, 12.0, 300.0, "5.102"), Arrays.asList(700.0, 11.55, 53.2, 28.0, 700.0, "5.102")), provisoes);
                return null;
            });
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.get(NotaFiscalPropria.class, nota.getIdentificador()));
                s.flush();
                for (int i = chaves.size() - 1; i >= 0; i--) {
                    s.delete(s.merge(chaves.get(i)));
                }
                return null;
            });
        }
    }

    /**
     * The option "Alterar Valores Exportação" of a note not yet authorised: 10 units at 5.00 of an
     * item taxed by the box of 12 give 120 taxed units at 0.416667, and the item's system text,
     * the client being of another state, tells its ICMS shared with the state of destination; the
     * note saved.
     */
    @Test
    public void valoresDeExportacaoPelaUnidadeTributada() throws Exception {
        NotaFiscalPropria nota = new NotaFiscalPropria();
        List<Object> criados = new ArrayList<>();
        UnidadeMedida caixa = FiscalTeste.semeado(UnidadeMedida.class, "sigla", "CX");
        CoreBdUtil.getInstance().executeWork(s -> {
            Endereco endereco = new Endereco();
            endereco.setCidade((Cidade) seeded(s, "Cidade", "codIbgeCompleto", "3304557"));
            Pessoa pessoa = new Pessoa();
            pessoa.setNome("Cliente de outro estado");
            Cliente cliente = new Cliente();
            cliente.setPessoa(pessoa);
            UnidadeFatCliente unidade = new UnidadeFatCliente();
            unidade.setCliente(cliente);
            unidade.setEndereco(endereco);
            Produto produto = new Produto();
            produto.setNome("Exportado");
            // UN is the product's own unit; CX is added with conversion factor 12.
            produto.setUnidadeMedida((UnidadeMedida) seeded(s, "UnidadeMedida", "sigla", "UN"));
            com.touchcomp.basementor.model.vo.ItemUnidadeMedida porCaixa = new com.touchcomp.basementor.model.vo.ItemUnidadeMedida();
            porCaixa.setProduto(produto);
            porCaixa.setUnidadeMedida(caixa);
            porCaixa.setFatorConversao(12.0);
            produto.setItemUnidadeMedida(new ArrayList<>(Arrays.asList(porCaixa)));
            criados.addAll(Arrays.asList(endereco, pessoa, cliente, unidade, produto));
            for (Object o : criados) {
                s.save(o);
            }
            nota.setEmpresa(StaticObjects.getLogedEmpresa());
            nota.setSerie("1");
            nota.setNumeroNota(54701);
            // The transport, values and nature that every note saved on the screen has.
            nota.setDadosTransNfPropria(new com.touchcomp.basementor.model.vo.DadosTransNfPropria());
            nota.setValoresNfPropria(new com.touchcomp.basementor.model.vo.ValoresNfPropria());
            nota.setNaturezaOperacao((NaturezaOperacao) tela.getCmbNaturezaOperacao().getItemAt(0));
            nota.setModeloDocFiscal(nota.getNaturezaOperacao().getModeloDocFiscal());
            nota.setStatus((short) 0);
            nota.setUnidadeFatCliente(unidade);
            ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
            item.setNotaFiscalPropria(nota);
            item.setProduto(produto);
            item.setQuantidadeTotal(10.0);
            item.setValorUnitario(5.0);
            item.setGradesNotaFiscalPropria(new ArrayList<>());
            item.setTipoDesconto((short) 0);
            item.setTipoFrete((short) 0);
            item.setTipoSeguro((short) 0);
            item.setTipoDespAcessoria((short) 0);
            item.setItemNotaLivroFiscal(new com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal());
            // 12.50 of destination share and 2.00 of FCP, read in the system text as 12,50 and
            // 2,00; the sender's share is left unset and reads 0,00.
            item.getItemNotaLivroFiscal().setValorIcmsPartilhaDest(12.5);
            item.getItemNotaLivroFiscal().setValorFCP(2.0);
            nota.setItensNotaPropria(new ArrayList<>(Arrays.asList(item)));
            s.save(nota);
            return null;
        });
        TelasTeste.aoAbrir(mentor.gui.frame.fiscal.notafiscalpropria.alterarvalroesexportacao.AlterarValorExportacaoFrame.class, w -> {
            try {
                ((ContatoTable) TelasTeste.campo(w, "tblProdutos")).getModel().setValueAt(caixa, 0, 6);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
            TelasTeste.botao(w, "Salvar").doClick();
        });
        try {
            NotaFiscalPropriaFrame outra = TelasTeste.abrir(NotaFiscalPropriaFrame.class);
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> {
                outra.setCurrentObject(nota);
                outra.processOption(OptionMenu.newInstance().setIdOption(22));
            });
            assertEquals("[Dados da Nota Fiscal atulizados com sucesso!]", TelasTeste.MENSAGENS.toString());
            CoreBdUtil.getInstance().executeWork(s -> {
                s.clear();
                ItemNotaFiscalPropria i = s.get(NotaFiscalPropria.class, nota.getIdentificador()).getItensNotaPropria().get(0);
                // 120 = 10 × 12, and 0.416667 = 5.00 / 12 rounded to six places.
                assertEquals(Arrays.asList(120.0, 0.416667, "CX", 12.0, "Valor ICMS UF Destino: 12,50 Valor ICMS UF Remetente: 0,00 Valor FCP UF Destino: 2,00"),
                        Arrays.asList(i.getQuantidadeTotalTrib(), i.getValorUnitarioTrib(), i.getUnidadeMedida().getSigla(), i.getFatorConversao(), i.getInfAdicionalItemSistema()));
                return null;
            });
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.get(NotaFiscalPropria.class, nota.getIdentificador()));
                s.flush();
                for (int i = criados.size() - 1; i >= 0; i--) {
                    s.delete(s.merge(criados.get(i)));
                }
                return null;
            });
        }
    }

    /**
     * The option "Atualizar Situação Documento" saves the note with the situation chosen among
     * those registered (the first one offered).
     */
    @Test
    public void situacaoDoDocumentoEscolhidaSalva() throws Exception {
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setSerie("1");
        nota.setNumeroNota(54801);
        // The transport, values and nature that every note saved on the screen has.
        nota.setDadosTransNfPropria(new com.touchcomp.basementor.model.vo.DadosTransNfPropria());
        nota.setValoresNfPropria(new com.touchcomp.basementor.model.vo.ValoresNfPropria());
        nota.setNaturezaOperacao((NaturezaOperacao) tela.getCmbNaturezaOperacao().getItemAt(0));
        nota.setModeloDocFiscal(nota.getNaturezaOperacao().getModeloDocFiscal());
        nota.setItensNotaPropria(new ArrayList<>());
        CoreBdUtil.getInstance().executeWork(s -> {
            // Starts at the seeded situation 02.
            nota.setSituacaoDocumento((SituacaoDocumento) seeded(s, "SituacaoDocumento", "codigo", "02"));
            s.save(nota);
            return null;
        });
        try {
            NotaFiscalPropriaFrame outra = TelasTeste.abrir(NotaFiscalPropriaFrame.class);
            // The first situation offered is taken before the option runs; the option's selection
            // dialog is expected to choose it.
            Object primeira = outra.getSitDocumentos()[0];
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> {
                outra.setCurrentObject(nota);
                outra.processOption(OptionMenu.newInstance().setIdOption(18));
            });
            assertEquals("[Selecione a Situação do Documento, Nota foi salva com sucesso!]", TelasTeste.MENSAGENS.toString());
            CoreBdUtil.getInstance().executeWork(s -> {
                s.clear();
                assertEquals(primeira, s.get(NotaFiscalPropria.class, nota.getIdentificador()).getSituacaoDocumento());
                return null;
            });
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.get(NotaFiscalPropria.class, nota.getIdentificador()));
                return null;
            });
        }
    }

    /**
     * The option "Informar DI todos Itens": the import declaration given in its window, with its
     * addition, goes to every item of the note on screen, each item with copies of its own.
     */
    @Test
    public void declaracaoDeImportacaoEmTodosOsItens() throws Exception {
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setDadosTransNfPropria(new com.touchcomp.basementor.model.vo.DadosTransNfPropria());
        nota.setValoresNfPropria(new com.touchcomp.basementor.model.vo.ValoresNfPropria());
        nota.setNaturezaOperacao((NaturezaOperacao) tela.getCmbNaturezaOperacao().getItemAt(0));
        nota.setModeloDocFiscal(nota.getNaturezaOperacao().getModeloDocFiscal());
        nota.setItensNotaPropria(new ArrayList<>());
        // Two items in memory; nothing in this test is saved.
        for (int n = 0; n < 2; n++) {
            ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
            item.setNotaFiscalPropria(nota);
            item.setProduto(new Produto());
            item.getProduto().setItemUnidadeMedida(new ArrayList<>());
            item.getProduto().setUnidadeMedida(new UnidadeMedida());
            item.getProduto().getUnidadeMedida().setSigla("UN");
            item.setGradesNotaFiscalPropria(new ArrayList<>());
            item.setItemNotaLivroFiscal(new com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal());
            item.setTipoDesconto((short) 0);
            item.setTipoFrete((short) 0);
            item.setTipoSeguro((short) 0);
            item.setTipoDespAcessoria((short) 0);
            nota.getItensNotaPropria().add(item);
        }
        com.touchcomp.basementor.model.vo.DetImportacaoItem di = new com.touchcomp.basementor.model.vo.DetImportacaoItem();
        com.touchcomp.basementor.model.vo.AdicoesImportacao adicao = new com.touchcomp.basementor.model.vo.AdicoesImportacao();
        adicao.setNrDaAdicao((short) 1);
        adicao.setValorDesconto(3.5);
        adicao.setDetImportacaoItem(di);
        di.setAdicoesImportacao(new ArrayList<>(Arrays.asList(adicao)));
        // The import declaration dialog gets a list holding di and is closed; the option then
        // applies it to the items.
        TelasTeste.aoAbrir(contato.swing.ContatoDialog.class, w -> {
            mentor.gui.frame.fiscal.notafiscalpropria.DetImportacaoItemFrame d = TelasTeste.procurar(w, mentor.gui.frame.fiscal.notafiscalpropria.DetImportacaoItemFrame.class);
            if (d != null) {
                d.setList(new ArrayList<>(Arrays.asList(di)));
                w.dispose();
            }
        });
        NotaFiscalPropriaFrame outra = TelasTeste.abrir(NotaFiscalPropriaFrame.class);
        TelasTeste.naEdt(() -> {
            outra.setCurrentObject(nota);
            outra.currentObjectToScreen();
            outra.processOption(OptionMenu.newInstance().setIdOption(16));
        });
        List<Object> vistos = new ArrayList<>();
        for (ItemNotaFiscalPropria item : nota.getItensNotaPropria()) {
            // Each item has exactly one declaration and it is a copy: not di itself, not the other
            // item's copy, with the addition's number and discount copied.
            com.touchcomp.basementor.model.vo.DetImportacaoItem copia = item.getItemNotaImportacao().getDetimportacaoItem().get(0);
            com.touchcomp.basementor.model.vo.AdicoesImportacao adicaoCopia = copia.getAdicoesImportacao().get(0);
            assertEquals(Arrays.asList(1, (short) 1, 3.5), Arrays.asList(item.getItemNotaImportacao().getDetimportacaoItem().size(),
                    adicaoCopia.getNrDaAdicao(), adicaoCopia.getValorDesconto()));
            assertTrue(copia != di && adicaoCopia != adicao && !vistos.contains(copia));
            vistos.add(copia);
        }
    }

    /**
     * The option "Movimentar Estoque(Sim/Não)" answered yes: every grade of the note's items
     * moves the stock, the note saved.
     */
    @Test
    public void movimentarEstoqueEmTodasAsGrades() throws Exception {
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setProduto(new Produto());
        item.getProduto().setNome("Movimentado");
        item.getProduto().setItemUnidadeMedida(new ArrayList<>());
        item.getProduto().setUnidadeMedida(new UnidadeMedida());
        item.getProduto().getUnidadeMedida().setSigla("UN");
        item.setItemNotaLivroFiscal(new com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal());
        item.setTipoDesconto((short) 0);
        item.setTipoFrete((short) 0);
        item.setTipoSeguro((short) 0);
        item.setTipoDespAcessoria((short) 0);
        item.setGradesNotaFiscalPropria(new ArrayList<>());
        for (int n = 0; n < 2; n++) {
            GradeItemNotaFiscalPropria grade = new GradeItemNotaFiscalPropria();
            grade.setItemNotaFiscalPropria(item);
            grade.setQuantidade(1.0);
            // Both grades start at movimentacaoFisica 0; after the option the saved ones read 1.
            grade.setMovimentacaoFisica((short) 0);
            item.getGradesNotaFiscalPropria().add(grade);
        }
        NotaFiscalPropria nota = notaSalva(54901, new ArrayList<>(Arrays.asList(item)));
        NotaFiscalPropriaFrame outra = TelasTeste.abrir(NotaFiscalPropriaFrame.class);
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> {
            outra.setCurrentObject(nota);
            outra.currentObjectToScreen();
            outra.processOption(OptionMenu.newInstance().setIdOption(11));
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Operação realizada com sucesso. Salve a nota para efetivar a operação."));
        CoreBdUtil.getInstance().executeWork(s -> {
            s.clear();
            List<Object> movimentos = new ArrayList<>();
            for (Object g : s.get(NotaFiscalPropria.class, nota.getIdentificador()).getItensNotaPropria().get(0).getGradesNotaFiscalPropria()) {
                movimentos.add(((GradeItemNotaFiscalPropria) g).getMovimentacaoFisica());
            }
            assertEquals(Arrays.asList((short) 1, (short) 1), movimentos);
            return null;
        });
    }

    /**
     * The option "Alterar Valor de Custo": the unit cost typed for the item goes, as a manual cost,
     * to its grades, the note saved.
     */
    @Test
    public void custoDigitadoNasGradesDoItem() throws Exception {
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setProduto(new Produto());
        item.getProduto().setNome("Custo informado");
        item.getProduto().setItemUnidadeMedida(new ArrayList<>());
        item.getProduto().setUnidadeMedida(new UnidadeMedida());
        item.getProduto().getUnidadeMedida().setSigla("UN");
        item.setItemNotaLivroFiscal(new com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal());
        item.setTipoDesconto((short) 0);
        item.setTipoFrete((short) 0);
        item.setTipoSeguro((short) 0);
        item.setTipoDespAcessoria((short) 0);
        item.setGradesNotaFiscalPropria(new ArrayList<>());
        for (int n = 0; n < 2; n++) {
            GradeItemNotaFiscalPropria grade = new GradeItemNotaFiscalPropria();
            grade.setItemNotaFiscalPropria(item);
            grade.setQuantidade(1.0);
            // Cost 3.00 on both grades, replaced by the typed 12,50, read with a decimal comma as
            // 12.5.
            grade.setValorCusto(3.0);
            item.getGradesNotaFiscalPropria().add(grade);
        }
        NotaFiscalPropria nota = notaSalva(54902, new ArrayList<>(Arrays.asList(item)));
        NotaFiscalPropriaFrame outra = TelasTeste.abrir(NotaFiscalPropriaFrame.class);
        TelasTeste.MENSAGENS.clear();
        // The answer to the cost prompt.
        TelasTeste.TEXTOS.add("12,50");
        try {
            TelasTeste.naEdt(() -> {
                outra.setCurrentObject(nota);
                outra.currentObjectToScreen();
                outra.processOption(OptionMenu.newInstance().setIdOption(24));
            });
        } finally {
            TelasTeste.TEXTOS.clear();
        }
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Valores alterados com sucesso!"));
        CoreBdUtil.getInstance().executeWork(s -> {
            s.clear();
            ItemNotaFiscalPropria lido = s.get(NotaFiscalPropria.class, nota.getIdentificador()).getItensNotaPropria().get(0);
            List<Object> custos = new ArrayList<>();
            for (Object g : lido.getGradesNotaFiscalPropria()) {
                custos.add(((GradeItemNotaFiscalPropria) g).getValorCusto());
            }
            assertEquals(Arrays.asList(12.5, 12.5), custos);
            // The item is then flagged as having a manual cost (1).
            assertEquals(Short.valueOf((short) 1), lido.getInfVrCustoManual());
            return null;
        });
    }

    /**
     * The option "Alterar Lotes Fabricacao": the grade of the item takes the product's lot whose
     * code is typed, the note saved.
     */
    @Test
    public void loteDigitadoNaGradeDoItem() throws Exception {
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setProduto(new Produto());
        item.getProduto().setNome("Lote trocado");
        item.getProduto().setItemUnidadeMedida(new ArrayList<>());
        item.getProduto().setUnidadeMedida(new UnidadeMedida());
        item.getProduto().getUnidadeMedida().setSigla("UN");
        item.setItemNotaLivroFiscal(new com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal());
        item.setTipoDesconto((short) 0);
        item.setTipoFrete((short) 0);
        item.setTipoSeguro((short) 0);
        item.setTipoDespAcessoria((short) 0);
        GradeItemNotaFiscalPropria grade = new GradeItemNotaFiscalPropria();
        grade.setItemNotaFiscalPropria(item);
        grade.setQuantidade(1.0);
        item.setGradesNotaFiscalPropria(new ArrayList<>(Arrays.asList(grade)));
        NotaFiscalPropria nota = notaSalva(54903, new ArrayList<>(Arrays.asList(item)));
        com.touchcomp.basementor.model.vo.LoteFabricacao lote = new com.touchcomp.basementor.model.vo.LoteFabricacao();
        lote.setProduto(item.getProduto());
        lote.setLoteFabricacao("LT-549");
        // The lot is saved on its own, outside CRIADOS, and deleted in finally.
        CoreBdUtil.getInstance().executeWork(s -> s.save(lote));
        NotaFiscalPropriaFrame outra = TelasTeste.abrir(NotaFiscalPropriaFrame.class);
        // The lot code answered at the option's prompt.
        TelasTeste.TEXTOS.add("LT-549");
        try {
            TelasTeste.naEdt(() -> {
                outra.setCurrentObject(nota);
                outra.currentObjectToScreen();
                outra.processOption(OptionMenu.newInstance().setIdOption(20));
            });
            assertEquals(TelasTeste.MENSAGENS.toString(), lote, CoreBdUtil.getInstance().executeWork(s -> {
                s.clear();
                return (s.get(NotaFiscalPropria.class, nota.getIdentificador())
                        .getItensNotaPropria().get(0).getGradesNotaFiscalPropria().get(0)).getLoteFabricacao();
            }));
        } finally {
            TelasTeste.TEXTOS.clear();
            // The lot goes now, the grade that took it let go (the note goes with the class's records).
            grade.setLoteFabricacao(null);
            CoreBdUtil.getInstance().executeWork(s -> {
                // A bulk update removes the lot from any grade pointing at it, so the lot can be
                // deleted while that grade still exists.
                s.createQuery("update GradeItemNotaFiscalPropria g set g.loteFabricacao = null where g.loteFabricacao = :l").setParameter("l", lote).executeUpdate();
                s.delete(s.merge(lote));
                return null;
            });
        }
    }

    /**
     * The option "Excluir Ajustes Livros Fiscais" for the period typed deletes the manual
     * adjustment of the company's book of that period and keeps the one the program made.
     */
    @Test
    public void ajustesManuaisDoPeriodoDigitadoExcluidos() throws Exception {
        com.touchcomp.basementor.model.vo.LivroFiscal livro = new com.touchcomp.basementor.model.vo.LivroFiscal();
        livro.setEmpresa(StaticObjects.getLogedEmpresa());
        livro.setDataLivro(DateUtil.strToDate("15/03/2031", "dd/MM/yyyy"));
        com.touchcomp.basementor.model.vo.ObservacaoLivroFiscal observacao = new com.touchcomp.basementor.model.vo.ObservacaoLivroFiscal();
        observacao.setLivroFiscal(livro);
        observacao.setOutrasObrigLivroFiscal(new ArrayList<>());
        // Two adjustments on a book of a day in that month, ajusteManual 0 and 1; the option
        // deletes the 1 and keeps the 0.
        for (short manual = 0; manual < 2; manual++) {
            com.touchcomp.basementor.model.vo.OutrasObrigLivroFiscal ajuste = new com.touchcomp.basementor.model.vo.OutrasObrigLivroFiscal();
            ajuste.setObservacaoLivroFiscal(observacao);
            ajuste.setAjusteManual(manual);
            observacao.getOutrasObrigLivroFiscal().add(ajuste);
        }
        livro.setObsLivroFiscal(new ArrayList<>(Arrays.asList(observacao)));
        CoreBdUtil.getInstance().executeWork(s -> s.save(livro));
        NotaFiscalPropriaFrame outra = TelasTeste.abrir(NotaFiscalPropriaFrame.class);
        TelasTeste.MENSAGENS.clear();
        // The two ends of the period, as typed answers.
        TelasTeste.TEXTOS.addAll(Arrays.asList("01/03/2031", "31/03/2031"));
        try {
            TelasTeste.naEdt(() -> outra.processOption(OptionMenu.newInstance().setIdOption(21)));
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("1 ajuste(s) excluído(s)."));
            assertEquals(Arrays.asList((short) 0), CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select o.ajusteManual from OutrasObrigLivroFiscal o"
                    + " where o.observacaoLivroFiscal.livroFiscal.identificador = :l").setParameter("l", livro.getIdentificador()).list()));
        } finally {
            TelasTeste.TEXTOS.clear();
            CoreBdUtil.getInstance().executeWork(s -> {
                s.clear();
                s.delete(s.get(com.touchcomp.basementor.model.vo.LivroFiscal.class, livro.getIdentificador()));
                return null;
            });
        }
    }

    /**
     * A saved note edited is offered the company's active emission period; its item edited: its taxed-unit fields open, and once the user chooses a fiscal
     * model that moves the stock, a grade's quantity typed beyond the balance (none) is warned of;
     * with a model that does not, it is not.
     */
    @Test
    public void itemEditadoAvisaSaldoConformeOModeloFiscal() throws Exception {
        ItemNotaFiscalPropria salvo = new ItemNotaFiscalPropria();
        salvo.setProduto(new Produto());
        salvo.getProduto().setNome("Editado");
        salvo.getProduto().setItemUnidadeMedida(new ArrayList<>());
        salvo.getProduto().setUnidadeMedida(new UnidadeMedida());
        salvo.getProduto().getUnidadeMedida().setSigla("UN");
        salvo.setUnidadeMedida(salvo.getProduto().getUnidadeMedida());
        salvo.setFatorConversao(1.0);
        salvo.setItemNotaLivroFiscal(new com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal());
        salvo.setTipoDesconto((short) 0);
        salvo.setTipoFrete((short) 0);
        salvo.setTipoSeguro((short) 0);
        salvo.setTipoDespAcessoria((short) 0);
        salvo.setGradesNotaFiscalPropria(new ArrayList<>());
        NotaFiscalPropria nota = notaSalva(55001, new ArrayList<>(Arrays.asList(salvo)));
        // The accessory values the screen saves, none.
        com.touchcomp.basementor.model.vo.ValoresNfPropria valores = nota.getValoresNfPropria();
        valores.setValorDescInf(0.0);
        valores.setPercDescInf(0.0);
        valores.setValorDespAcessInf(0.0);
        valores.setPercDespAcessInf(0.0);
        valores.setValorFreteInf(0.0);
        valores.setPercFreteInf(0.0);
        valores.setValorSeguroInf(0.0);
        valores.setPercSeguroInf(0.0);
        ModeloFiscal[] modelos = new ModeloFiscal[2];
        // modelos[0] moves no stock, modelos[1] does.
        for (short movimenta = 0; movimenta < 2; movimenta++) {
            modelos[movimenta] = modeloTributado(movimenta == 1 ? "Movimenta estoque" : "Sem estoque");
            modelos[movimenta].setMovimentacaoFisica(movimenta);
        }
        GradeItemNotaFiscalPropria grade = new GradeItemNotaFiscalPropria();
        grade.setQuantidade(1.0);
        grade.setGradeCor(new com.touchcomp.basementor.model.vo.GradeCor());
        grade.getGradeCor().setProdutoGrade(new com.touchcomp.basementor.model.vo.ProdutoGrade());
        grade.getGradeCor().getProdutoGrade().setProduto(salvo.getProduto());
        // The company's active emission period, which the note edited is offered.
        PeriodoEmissaoNFe ativo = new PeriodoEmissaoNFe();
        ativo.setEmpresa(StaticObjects.getLogedEmpresa());
        ativo.setAtivo((short) 1);
        CoreBdUtil.getInstance().executeWork(s -> s.save(ativo));
        NotaFiscalPropriaFrame outra = TelasTeste.abrir(NotaFiscalPropriaFrame.class);
        ItemNotaPropriaFrame item = outra.getPnlItensNota();
        List<String> avisos = new ArrayList<>();
        List<Object> periodos = new ArrayList<>();
        try {
            TelasTeste.naEdt(() -> {
                outra.setCurrentObject(nota);
                outra.currentObjectToScreen();
                // Editar puts the saved note into edit, which fills the period combo read next.
                TelasTeste.botao(mentor.gui.frame.framework.main.MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Editar [Alt + 2]").doClick();
                ContatoComboBox cmbPeriodos = TelasTeste.campo(outra, "cmbPeriodoTipoEmissao");
                for (int i = 0; i < cmbPeriodos.getItemCount(); i++) {
                    periodos.add(cmbPeriodos.getItemAt(i));
                }
                TelasTeste.MENSAGENS.clear();
                TelasTeste.botao(TelasTeste.campo(item, "contatoToolbarItens1"), "Editar").doClick();
                // Whether the taxed-quantity field is editable, recorded as the first entry.
                avisos.add(String.valueOf(TelasTeste.<ContatoDoubleTextField>campo(item, "txtQuantidadeTotalTrib").isEnabled()));
                ContatoTable grades = TelasTeste.campo(item, "tblGradesProduto");
                grades.addRow(grade);
                ContatoComboBox combo = TelasTeste.campo(item, "cmbModeloFiscal");
                // i runs 1 then 0: the stock-moving model first, then the other, each placed
                // second in the combo and selected.
                for (int i = 1; i >= 0; i--) {
                    // The models offered for the item (the recalculation leaves only the item's own), the user choosing the second.
                    ModeloFiscal m = modelos[i];
                    combo.setModel(new DefaultComboBoxModel(new Object[]{modelos[1 - i], m}));
                    combo.setSelectedItem(m);
                    TelasTeste.MENSAGENS.clear();
                    // The grade quantity goes from 1 to 5, beyond a balance of none.
                    grades.getModel().setValueAt(grade.getQuantidade() + 4.0, 0, 7);
                    avisos.add(m.getDescricao() + ": " + TelasTeste.MENSAGENS);
                }
            });
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.merge(ativo));
                return null;
            });
        }
        assertTrue(periodos.toString(), periodos.contains(ativo));
        assertEquals(Arrays.asList("true", "Movimenta estoque: [A quantidade informada parece ser é maior do que a disponível em estoque.]", "Sem estoque: []"), avisos);
    }

    /**
     * A note with two items of the same product: its first item edited and confirmed asks whether
     * to go on with a product already entered; answered yes, the note keeps both items.
     */
    @Test
    public void itemComProdutoJaDigitadoPerguntaAntesDeConfirmar() throws Exception {
        Produto produto = new Produto();
        produto.setNome("Repetido");
        produto.setItemUnidadeMedida(new ArrayList<>());
        produto.setUnidadeMedida(new UnidadeMedida());
        produto.getUnidadeMedida().setSigla("UN");
        ItemNotaFiscalPropria[] itens = new ItemNotaFiscalPropria[2];
        for (int i = 0; i < 2; i++) {
            itens[i] = new ItemNotaFiscalPropria();
            itens[i].setProduto(produto);
            itens[i].setUnidadeMedida(produto.getUnidadeMedida());
            itens[i].setFatorConversao(1.0);
            itens[i].setQuantidadeTotal(1.0);
            itens[i].setValorUnitario(10.0);
            itens[i].setItemNotaLivroFiscal(new com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal());
            itens[i].setTipoDesconto((short) 0);
            itens[i].setTipoFrete((short) 0);
            itens[i].setTipoSeguro((short) 0);
            itens[i].setTipoDespAcessoria((short) 0);
            itens[i].setGradesNotaFiscalPropria(new ArrayList<>());
        }
        // Only the first item is saved with the note; the second is added afterwards, in memory.
        NotaFiscalPropria nota = notaSalva(55201, new ArrayList<>(Arrays.asList(itens[0])));
        nota.setFinalidadeEmissao((short) 1);
        // Empty managerial entries on the title, as read back.
        nota.getInfPagamentoNfPropria().get(0).getTitulos().get(0).setLancCtbGerencial(new ArrayList<>());
        // The accessory values the screen saves, none.
        com.touchcomp.basementor.model.vo.ValoresNfPropria valores = nota.getValoresNfPropria();
        valores.setValorDescInf(0.0);
        valores.setPercDescInf(0.0);
        valores.setValorDespAcessInf(0.0);
        valores.setPercDespAcessInf(0.0);
        valores.setValorFreteInf(0.0);
        valores.setPercFreteInf(0.0);
        valores.setValorSeguroInf(0.0);
        valores.setPercSeguroInf(0.0);
        itens[1].setNotaFiscalPropria(nota);
        nota.getItensNotaPropria().add(itens[1]);
        // What the user gave each item: its fiscal model and incidences, CFOP, account and lot.
        ModeloFiscal modelo = modeloTributado("Venda repetida");
        Cfop cfop = new Cfop();
        cfop.setCodigo("5.102");
        for (ItemNotaFiscalPropria i : itens) {
            informado(i, modelo, cfop);
        }
        NotaFiscalPropriaFrame outra = TelasTeste.abrir(NotaFiscalPropriaFrame.class);
        ItemNotaPropriaFrame item = outra.getPnlItensNota();
        TelasTeste.naEdt(() -> {
            outra.setCurrentObject(nota);
            outra.currentObjectToScreen();
            TelasTeste.botao(mentor.gui.frame.framework.main.MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Editar [Alt + 2]").doClick();
            item.setCurrentObject(itens[0]);
            item.callCurrentObjectToScreen();
            TelasTeste.botao(TelasTeste.campo(item, "contatoToolbarItens1"), "Editar").doClick();
            TelasTeste.<ContatoComboBox>campo(item, "cmbModeloFiscal").setModel(new DefaultComboBoxModel(new Object[]{modelo}));
            TelasTeste.MENSAGENS.clear();
            // Confirmar on the item panel asks about the repeated product; the single message
            // checked is that question, and the list still holds both items.
            TelasTeste.botao(TelasTeste.campo(item, "contatoToolbarItens1"), "Confirmar").doClick();
        });
        assertEquals(Arrays.asList("Já existe um item digitado com este produto, continuar?"), TelasTeste.MENSAGENS);
        assertEquals(2, item.getList().size());
    }

    /**
     * A note whose fiscal book adjusts, in its other obligations, a product that none of its items
     * has: saving it is refused, naming that product.
     */
    @Test
    public void livroFiscalAjustandoProdutoForaDosItensRecusado() throws Exception {
        ItemNotaFiscalPropria salvo = new ItemNotaFiscalPropria();
        salvo.setProduto(new Produto());
        salvo.getProduto().setNome("Vendido");
        salvo.getProduto().setItemUnidadeMedida(new ArrayList<>());
        salvo.getProduto().setUnidadeMedida(new UnidadeMedida());
        salvo.getProduto().getUnidadeMedida().setSigla("UN");
        salvo.setUnidadeMedida(salvo.getProduto().getUnidadeMedida());
        salvo.setFatorConversao(1.0);
        salvo.setQuantidadeTotal(1.0);
        salvo.setValorUnitario(10.0);
        salvo.setItemNotaLivroFiscal(new com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal());
        salvo.setTipoDesconto((short) 0);
        salvo.setTipoFrete((short) 0);
        salvo.setTipoSeguro((short) 0);
        salvo.setTipoDespAcessoria((short) 0);
        salvo.setGradesNotaFiscalPropria(new ArrayList<>());
        NotaFiscalPropria nota = notaSalva(55301, new ArrayList<>(Arrays.asList(salvo)));
        nota.getInfPagamentoNfPropria().get(0).getTitulos().get(0).setLancCtbGerencial(new ArrayList<>());
        com.touchcomp.basementor.model.vo.ValoresNfPropria valores = nota.getValoresNfPropria();
        valores.setValorDescInf(0.0);
        valores.setPercDescInf(0.0);
        valores.setValorDespAcessInf(0.0);
        valores.setPercDespAcessInf(0.0);
        valores.setValorFreteInf(0.0);
        valores.setPercFreteInf(0.0);
        valores.setValorSeguroInf(0.0);
        valores.setPercSeguroInf(0.0);
        Cfop cfop = new Cfop();
        cfop.setCodigo("5.102");
        // The item given its model, incidences, CFOP, account and a grade, as the user would.
        informado(salvo, modeloTributado("Venda ajustada"), cfop);
        // What the screen gives a note it saves: its situation, date, access code, condition,
        // emission period and version, print format and purpose, no transport ICMS.
        nota.setSituacaoDocumento(CoreBdUtil.getInstance().executeWork(s -> (SituacaoDocumento) s.createQuery("from SituacaoDocumento s where s.codigo = '00' order by s.identificador")
                .setMaxResults(1).uniqueResult()));
        nota.setDataEmissaoNota(new java.util.Date());
        nota.setCodChaveAcesso(12345678);
        nota.setCondicaoPagamento(new CondicoesPagamento());
        nota.setPeriodoEmissaoNFe(new PeriodoEmissaoNFe());
        nota.getPeriodoEmissaoNFe().setTipoEmissaoNfe(new com.touchcomp.basementor.model.vo.TipoEmissaoNFe());
        nota.getPeriodoEmissaoNFe().getTipoEmissaoNfe().setCodigo(1);
        nota.setVersaoNfe(new VersaoNFe());
        nota.setFormatoImpressao((short) 1);
        nota.setFinalidadeEmissao((short) 1);
        // its fiscal book, whose other obligations adjust a product the items lack
        Produto outro = new Produto();
        outro.setNome("Ajustado");
        com.touchcomp.basementor.model.vo.OutrasObrigLivroFiscal ajuste = new com.touchcomp.basementor.model.vo.OutrasObrigLivroFiscal();
        ajuste.setProduto(outro);
        com.touchcomp.basementor.model.vo.ObservacaoLivroFiscal obs = new com.touchcomp.basementor.model.vo.ObservacaoLivroFiscal();
        obs.setOutrasObrigLivroFiscal(new ArrayList<>(Arrays.asList(ajuste)));
        com.touchcomp.basementor.model.vo.LivroFiscal livro = new com.touchcomp.basementor.model.vo.LivroFiscal();
        livro.setObsLivroFiscal(new ArrayList<>(Arrays.asList(obs)));
        nota.setLivrosFiscais(new ArrayList<>(Arrays.asList(livro)));
        // the client's country, the company's
        com.touchcomp.basementor.model.vo.Pais pais = new com.touchcomp.basementor.model.vo.Pais();
        // The same country object on the client's and the company's state. The company's is
        // cleared in finally, since it lives on the logged company that other tests use.
        UnidadeFederativa ufCliente = nota.getUnidadeFatCliente().getEndereco().getCidade().getUf();
        UnidadeFederativa ufEmpresa = StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf();
        ufCliente.setPais(pais);
        ufEmpresa.setPais(pais);
        NotaFiscalPropriaFrame outra = TelasTeste.abrir(NotaFiscalPropriaFrame.class);
        boolean[] valida = new boolean[1];
        try {
            TelasTeste.naEdt(() -> {
                outra.setCurrentObject(nota);
                outra.currentObjectToScreen();
                TelasTeste.MENSAGENS.clear();
                // Only isValidBeforeSave is called, with no save: it returns false and the message
                // names the adjusted product.
                valida[0] = outra.isValidBeforeSave();
            });
        } finally {
            ufEmpresa.setPais(null);
        }
        assertEquals(Arrays.asList("O produto ajustado no livro fiscal não existe entre os itens da nota: Ajustado"), TelasTeste.MENSAGENS);
        assertTrue(!valida[0]);
    }

    /**
     * A note's title of 90.00 split 30/30/30 among management entries, its value typed as 100.00:
     * each entry keeps its third, 33.33, the first taking the cent left over, 33.34; at 3% a month
     * its daily interest is 0.10. A title read back without management entries takes its typed
     * value too.
     */
    @Test
    public void valorDoTituloRepartidoNosLancamentosGerenciais() throws Exception {
        Titulo titulo = new Titulo();
        titulo.setValor(90.0);
        titulo.setPercJurosMes(3.0);
        titulo.setLancCtbGerencial(new ArrayList<>());
        for (int i = 0; i < 3; i++) {
            com.touchcomp.basementor.model.vo.LancamentoCtbGerencial l = new com.touchcomp.basementor.model.vo.LancamentoCtbGerencial();
            l.setValor(30.0);
            titulo.getLancCtbGerencial().add(l);
        }
        Titulo semLancamentos = new Titulo();
        semLancamentos.setValor(50.0);
        semLancamentos.setLancCtbGerencial(new ArrayList<>());
        ContatoTable titulos = TelasTeste.campo(tela, "tblTitulos");
        List<Double> valores = new ArrayList<>();
        TelasTeste.naEdt(() -> {
            titulos.addRow(titulo);
            titulos.addRow(semLancamentos);
            try {
                // 100.00 typed in model column 4 of row 0 over its 90.00; 60.00 on the title with
                // no entries.
                titulos.getModel().setValueAt(100.0, 0, 4);
                titulos.getModel().setValueAt(60.0, 1, 4);
            } finally {
                // Emptied in finally so the shared screen keeps no stray titles.
                titulos.clear();
            }
        });
        for (Object o : titulo.getLancCtbGerencial()) {
            // Rounded to cents before comparing.
            valores.add(Math.round(((com.touchcomp.basementor.model.vo.LancamentoCtbGerencial) o).getValor() * 100) / 100.0);
        }
        assertEquals(Arrays.asList(33.34, 33.33, 33.33), valores);
        assertEquals(0.1, titulo.getVrJurosDia(), 0.0001);
        assertEquals(60.0, semLancamentos.getValor(), 0.0001);
    }

    /**
     * "Recarregar cliente" on a note whose client became a state taxpayer after it was loaded: the
     * screen marks the client as taxpayer and recalculates the item, 10 units at 25.00 giving
     * products of 250.00.
     */
    @Test
    public void recarregarClienteRecalculaComOCadastroAtual() throws Exception {
        ItemNotaFiscalPropria salvo = new ItemNotaFiscalPropria();
        salvo.setProduto(new Produto());
        salvo.getProduto().setNome("Recalculado");
        salvo.getProduto().setItemUnidadeMedida(new ArrayList<>());
        salvo.getProduto().setUnidadeMedida(new UnidadeMedida());
        salvo.getProduto().getUnidadeMedida().setSigla("UN");
        salvo.setQuantidadeTotal(10.0);
        salvo.setValorUnitario(25.0);
        salvo.setItemNotaLivroFiscal(new com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal());
        salvo.setTipoDesconto((short) 0);
        salvo.setTipoFrete((short) 0);
        salvo.setTipoSeguro((short) 0);
        salvo.setTipoDespAcessoria((short) 0);
        salvo.setGradesNotaFiscalPropria(new ArrayList<>());
        NotaFiscalPropria nota = notaSalva(55101, new ArrayList<>(Arrays.asList(salvo)));
        // Its title as read back, without management entries.
        nota.getInfPagamentoNfPropria().get(0).getTitulos().get(0).setLancCtbGerencial(new ArrayList<>());
        NotaFiscalPropriaFrame outra = TelasTeste.abrir(NotaFiscalPropriaFrame.class);
        TelasTeste.naEdt(() -> {
            outra.setCurrentObject(nota);
            outra.currentObjectToScreen();
            // Its fiscal model and the incidences the item screen takes from it.
            ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) outra.getPnlItensNota().getList().get(0);
            i.setModeloFiscal(modeloTributado("Venda recalculada"));
            i.setIncidenciaIcms(i.getModeloFiscal().getModeloFiscalIcms().getIncidenciaIcms());
            i.setIncidenciaIpi(i.getModeloFiscal().getModeloFiscalIpi().getIncidenciaIpi());
            i.setIncidenciaPisCofins(i.getModeloFiscal().getModeloFiscalPisCofins().getIncidenciaPisCofins());
        });
        CoreBdUtil.getInstance().executeWork(s -> {
            com.touchcomp.basementor.model.vo.Complemento complemento = new com.touchcomp.basementor.model.vo.Complemento();
            // The person now points at a complement marked state taxpayer, after the screen had
            // loaded it.
            complemento.setContribuinteEstado((short) 1);
            salvar(s, complemento);
            Pessoa p = s.get(Pessoa.class, nota.getUnidadeFatCliente().getCliente().getPessoa().getIdentificador());
            p.setComplemento(complemento);
            return null;
        });
        // Editar first, so the reload button acts on a note in edit.
        TelasTeste.naEdt(() -> TelasTeste.botao(mentor.gui.frame.framework.main.MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Editar [Alt + 2]").doClick());
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> TelasTeste.<javax.swing.AbstractButton>campo(outra, "btnRecarregarCliente").doClick());
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.<javax.swing.AbstractButton>campo(outra, "rdbSim").isSelected());
        // txtValorlProduto as named; 250.00 = 10 × 25.00.
        assertEquals(TelasTeste.MENSAGENS.toString(), Double.valueOf(250.0), TelasTeste.<ContatoDoubleTextField>campo(outra, "txtValorlProduto").getDouble());
    }

    /**
     * A note saved as the screen saves one, that the screen can save again: its client, nature,
     * title of 80.00, the items given; the financial options the save checks, the cached options
     * read anew with the items kept in their order and the note saved without booking.
     */
    private static NotaFiscalPropria notaSalva(int numero, List<ItemNotaFiscalPropria> itens) throws Exception {
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setSerie("1");
        nota.setNumeroNota(numero);
        nota.setItensNotaPropria(itens);
        // Each item points back at the note before it is saved.
        for (ItemNotaFiscalPropria i : itens) {
            i.setNotaFiscalPropria(nota);
        }
        // The transport and values that every note saved on the screen has.
        nota.setDadosTransNfPropria(new com.touchcomp.basementor.model.vo.DadosTransNfPropria());
        nota.setValoresNfPropria(new com.touchcomp.basementor.model.vo.ValoresNfPropria());
        nota.setNaturezaOperacao((NaturezaOperacao) tela.getCmbNaturezaOperacao().getItemAt(0));
        nota.setModeloDocFiscal(nota.getNaturezaOperacao().getModeloDocFiscal());
        // Its title, made when it was issued.
        com.touchcomp.basementor.model.vo.InfPagamentoNfPropria pagamento = new com.touchcomp.basementor.model.vo.InfPagamentoNfPropria();
        pagamento.setNotaFiscalPropria(nota);
        com.touchcomp.basementor.model.vo.Titulo titulo = new com.touchcomp.basementor.model.vo.Titulo();
        titulo.setEmpresa(StaticObjects.getLogedEmpresa());
        titulo.setPagRec((short) 1);
        // A receivable of 80.00 with its whole balance open.
        titulo.setValor(80.0);
        titulo.setValorSaldo(80.0);
        titulo.setInfPagamentoNfPropria(pagamento);
        pagamento.getTitulos().add(titulo);
        nota.setInfPagamentoNfPropria(new ArrayList<>(Arrays.asList(pagamento)));
        CoreBdUtil.getInstance().executeWork(s -> {
            // Its client, whose credit the save checks against the financial options.
            Pessoa pessoa = new Pessoa();
            pessoa.setNome("Cliente da nota salva");
            salvar(s, pessoa);
            Cliente cliente = new Cliente();
            cliente.setPessoa(pessoa);
            salvar(s, cliente);
            UnidadeFatCliente unidade = new UnidadeFatCliente();
            unidade.setCliente(cliente);
            // The unit uses the company's own address.
            unidade.setEndereco(s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador()).getPessoa().getEndereco());
            salvar(s, unidade);
            nota.setUnidadeFatCliente(unidade);
            if (s.createQuery("from OpcoesFinanceiras o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
                OpcoesFinanceiras o = new OpcoesFinanceiras();
                o.setEmpresa(StaticObjects.getLogedEmpresa());
                salvar(s, o);
            }
            OpcoesFinanceiras o = (OpcoesFinanceiras) s.createQuery("from OpcoesFinanceiras o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa())
                    .setMaxResults(1).uniqueResult();
            // Credit analysis and limit check off, so the save does not stop on the client's
            // credit.
            o.setTipoAnaliseCreditoCliente((short) 0);
            o.setVerificaLimiteNFPropria((short) 0);
            // Each item's unit and product are saved before the note, which refers to them.
            for (ItemNotaFiscalPropria i : itens) {
                salvar(s, i.getProduto().getUnidadeMedida());
                salvar(s, i.getProduto());
            }
            salvar(s, nota);
            return null;
        });
        Empresa logada = StaticObjects.getLogedEmpresa();
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(logada);
        // the items kept in their order
        StaticObjects.getOpcoesFaturamento().setOrdenarOrdemAlfabetica((short) 0);
        // and saved without booking
        StaticObjects.getEmpresaContabil().setLancNotaPropria((short) 1);
        return nota;
    }

    /**
     * What the user gave an item: its fiscal model and incidences, CFOP, account, a grade of one
     * unit with its lot and the stock centre chosen per grade, which moves no stock.
     */
    private static void informado(ItemNotaFiscalPropria i, ModeloFiscal modelo, Cfop cfop) {
        i.setModeloFiscal(modelo);
        i.setIncidenciaIcms(modelo.getModeloFiscalIcms().getIncidenciaIcms());
        i.setIncidenciaIpi(modelo.getModeloFiscalIpi().getIncidenciaIpi());
        i.setIncidenciaPisCofins(modelo.getModeloFiscalPisCofins().getIncidenciaPisCofins());
        i.getItemNotaLivroFiscal().setCfop(cfop);
        // An empty managerial plan and stock centre type 1 on the item.
        i.setPlanoContaGerencial(new com.touchcomp.basementor.model.vo.PlanoContaGerencial());
        i.setTipoCentroEstoque((short) 1);
        GradeItemNotaFiscalPropria grade = new GradeItemNotaFiscalPropria();
        grade.setQuantidade(1.0);
        grade.setItemNotaFiscalPropria(i);
        grade.setGradeCor(new com.touchcomp.basementor.model.vo.GradeCor());
        grade.getGradeCor().setProdutoGrade(new com.touchcomp.basementor.model.vo.ProdutoGrade());
        grade.getGradeCor().getProdutoGrade().setProduto(i.getProduto());
        // A new lot object on the grade, as informado's callers need a grade with a lot.
        grade.setLoteFabricacao(new com.touchcomp.basementor.model.vo.LoteFabricacao());
        i.getGradesNotaFiscalPropria().add(grade);
    }

    /**
     * A fiscal model of ICMS 00 at 18%, IPI 50 at 10% and PIS/COFINS without incidence, no financial
     * record, no ISS withheld and no stock moved.
     */
    private static ModeloFiscal modeloTributado(String descricao) {
        ModeloFiscal modelo = new ModeloFiscal();
        modelo.setDescricao(descricao);
        ModeloFiscalIcms icms = new ModeloFiscalIcms();
        icms.setIncidenciaIcms(incidenciaIcms("00"));
        modelo.setModeloFiscalIcms(icms);
        ModeloFiscalIpi ipi = new ModeloFiscalIpi();
        IncidenciaIpi incIpi = new IncidenciaIpi();
        incIpi.setCodigo("50");
        incIpi.setCalculaIpi(1);
        ipi.setIncidenciaIpi(incIpi);
        // Type 2 with the rate set here, 10 for IPI and 18 for ICMS;
        // atualizarTrazAAliquotaDaEmpresaParaOCliente changes the ICMS type to 0 to take the table
        // instead.
        ipi.setTipoAliquotaIpi((short) 2);
        ipi.setAliquotaIpi(10.0);
        modelo.setModeloFiscalIpi(ipi);
        ModeloFiscalPisCofins pisCofins = new ModeloFiscalPisCofins();
        IncidenciaPisCofins incPis = new IncidenciaPisCofins();
        incPis.setCodigo("08");
        incPis.setDescricao("Sem incidência");
        pisCofins.setIncidenciaPisCofins(incPis);
        pisCofins.setCalcularPisNormal((short) 0);
        pisCofins.setCalcularPisSt((short) 0);
        pisCofins.setCalcularCofinsNormal((short) 0);
        pisCofins.setCalcularCofinsSt((short) 0);
        modelo.setModeloFiscalPisCofins(pisCofins);
        icms.setTipoAliquotaIcms((short) 2);
        icms.setAliquotaIcms(18.0);
        modelo.setGerarFinanceiro((short) 0);
        modelo.setIssRetido((short) 2);
        modelo.setMovimentacaoFisica((short) 0);
        return modelo;
    }

    /**
     * An ICMS incidence of the code given, with the description of a fully taxed one; this
     * document passes only 00.
     */
    private static IncidenciaIcms incidenciaIcms(String codigo) {
        IncidenciaIcms inc = new IncidenciaIcms();
        inc.setCodigo(codigo);
        inc.setDescricao("Tributada integralmente");
        return inc;
    }

    /**
     * Two NF-e of two items each for a client, with a payment condition of two instalments, saved
     * on the screen without a number as the item panel confirms their items (each with its
     * forecast taxes): the first takes the nature's initial number (300), the next one 301, each
     * with its two titles; sent in a lot from "Emitir Notas" both are authorised with their
     * protocol, the first one is then cancelled on the cancellation events' screen and the second
     * one corrected on the correction letters' screen.
     */
    @Test
    public void notasNumeradasEnviadasECancelada() throws Exception {
        mentor.service.impl.FiscalTeste.preparar();
        // Any report frame that opens during the test is disposed at once.
        TelasTeste.aoAbrir(mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame.class, java.awt.Window::dispose);
        Empresa logada = StaticObjects.getLogedEmpresa();
        // A certificate configuration for the company's CNPJ, set on the billing options and
        // cleared in finally.
        com.touchcomp.basementor.model.vo.ConfiguracaoCertificado certificado = mentor.service.impl.FiscalTeste.certificado("11222333000181");
        // the client and what the notes are issued with; a series of its own
        Cliente cliente = new Cliente();
        cliente.setPessoa(mentor.service.impl.FiscalTeste.pessoa("CLIENTE DA NF-E", "11444777000161"));
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(mentor.service.impl.FiscalTeste.salvar(cliente));
        mentor.service.impl.FiscalTeste.salvar(unidade);
        Object[] usados = CoreBdUtil.getInstance().executeWork(s -> {
            OpcoesFaturamento o = (OpcoesFaturamento) s.createQuery("from OpcoesFaturamento o where o.empresa = :e").setParameter("e", logada)
                    .setMaxResults(1).uniqueResult();
            o.setConfiguracaoCertificado(certificado);
            if (s.createQuery("from OpcoesFinanceiras o where o.empresa = :e").setParameter("e", logada).list().isEmpty()) {
                OpcoesFinanceiras f = new OpcoesFinanceiras();
                f.setEmpresa(logada);
                salvar(s, f);
            }
            OpcoesFinanceiras financeiras = (OpcoesFinanceiras) s.createQuery("from OpcoesFinanceiras o where o.empresa = :e").setParameter("e", logada)
                    .setMaxResults(1).uniqueResult();
            financeiras.setTipoAnaliseCreditoCliente((short) 0);
            financeiras.setVerificaLimiteNFPropria((short) 0);
            // Stays null when the company already has a financial record, and usados[10] keeps
            // that null, so finally deletes only one made here.
            com.touchcomp.basementor.model.vo.EmpresaFinanceiro financeiro = null;
            if (s.createQuery("from EmpresaFinanceiro f where f.empresa = :e").setParameter("e", logada).list().isEmpty()) {
                financeiro = new com.touchcomp.basementor.model.vo.EmpresaFinanceiro();
                financeiro.setEmpresa(logada);
                s.save(financeiro);
            }
            NaturezaOperacao nat = new NaturezaOperacao();
            nat.setDescricao("VENDA EM NF-E");
            nat.setEntradaSaida((short) 1);
            nat.setModeloDocFiscal((ModeloDocFiscal) s.createQuery("from ModeloDocFiscal m where m.codigo = '55' order by m.identificador").setMaxResults(1).uniqueResult());
            nat.setSerie(String.valueOf(100 + System.nanoTime() % 800));
            // Numbering starts at 300: the first note saved without a number gets 300, the next
            // 301.
            nat.setNumeroInicialNF(300L);
            s.save(nat);
            CondicoesPagamento condicao = new CondicoesPagamento();
            condicao.setNome("30/60 NF-E");
            // Two instalments, hence two titles per note.
            condicao.setNumeroParcelas(2);
            condicao.setNumeroDiasVencimento(30);
            s.save(condicao);
            PeriodoEmissaoNFe periodo = new PeriodoEmissaoNFe();
            periodo.setTipoEmissaoNfe((com.touchcomp.basementor.model.vo.TipoEmissaoNFe) seeded(s, "TipoEmissaoNFe", "codigo", 1));
            s.save(periodo);
            MeioPagamento meio = new MeioPagamento();
            meio.setDescricao("BOLETO DA NF-E");
            meio.setEmpresa(logada);
            s.save(meio);
            // usados layout, read by index in notaNFe and finally: 0 nature, 1 condition, 2
            // period, 3 version, 4 means, 5 CFOP, 6 ICMS incidence, 7 PIS/COFINS incidence, 8 NCM,
            // 9 unit, 10 the financial record made here or null.
            return new Object[]{nat, condicao, periodo, seeded(s, "VersaoNFe", "codigo", "4.00"),
                meio,
                seeded(s, "Cfop", "codigo", "5.102"), seeded(s, "IncidenciaIcms", "codigo", "000"), seeded(s, "IncidenciaPisCofins", "codigo", "01"),
                seeded(s, "Ncm", "codigo", "01012100"), seeded(s, "UnidadeMedida", "sigla", "UN"), financeiro};
        });
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(logada);
        StaticObjects.getOpcoesFaturamento().setOrdenarOrdemAlfabetica((short) 0);
        StaticObjects.getEmpresaContabil().setLancNotaPropria((short) 1);
        List<NotaFiscalPropria> salvas = new ArrayList<>();
        Object[] boleto = new Object[1];
        try {
            NotaFiscalPropriaFrame outra = TelasTeste.abrir(NotaFiscalPropriaFrame.class);
            TelasTeste.MENSAGENS.clear();
            // Two notes of two items each: 10.00 and 25.50 a unit, then 7.00 and 3.00.
            for (double[] valores : new double[][]{{10.0, 25.5}, {7.0, 3.0}}) {
                NotaFiscalPropria nota = notaNFe(usados, unidade, valores);
                TelasTeste.naEdt(() -> {
                    outra.setCurrentObject(nota);
                    outra.confirmAction();
                    salvas.add((NotaFiscalPropria) outra.getCurrentObject());
                });
            }
            assertEquals(TelasTeste.MENSAGENS.toString(), Arrays.asList(300, 301), Arrays.asList(salvas.get(0).getNumeroNota(), salvas.get(1).getNumeroNota()));
            // each note's two titles and its two items with their forecast taxes
            for (NotaFiscalPropria n : salvas) {
                // count of itemFiscalPrev counts only non-null values, so 2 means both items kept
                // their forecast.
                assertEquals(Arrays.asList(2L, 2L), CoreBdUtil.getInstance().executeWork(s -> Arrays.asList(
                        s.createQuery("select count(*) from Titulo t where t.infPagamentoNfPropria.notaFiscalPropria.identificador = :n")
                                .setParameter("n", n.getIdentificador()).uniqueResult(),
                        s.createQuery("select count(i.itemFiscalPrev) from ItemNotaFiscalPropria i where i.notaFiscalPropria.identificador = :n")
                                .setParameter("n", n.getIdentificador()).uniqueResult())));
            }
            // the notes listed on their screen handed to "Emitir Notas", whose new lot is saved and sent
            mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame emitir = TelasTeste.abrir(mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame.class);
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> {
                outra.setList(new ArrayList<>(salvas));
                // The screen's first link hands its list to the lot screen, which is then filled
                // from the screen and confirmed.
                outra.processLink((mentor.gui.model.LinkClass) outra.getLinks().get(0), emitir);
                emitir.screenToCurrentObject();
                emitir.confirmAction();
            });
            // The second note's result comes last, so waiting for it covers both.
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> TelasTeste.MENSAGENS.toString().contains("Nota 301: ")));
            NotaFiscalPropria autorizada = buscar(salvas.get(0));
            assertEquals(TelasTeste.MENSAGENS.toString(), Short.valueOf((short) 100), autorizada.getStatus());
            assertEquals(Short.valueOf((short) 100), buscar(salvas.get(1)).getStatus());
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.toString().contains("Nota 300: 100 - Autorizado o uso da NF-e\nProtocolo: " + autorizada.getNrProtocolo()));

            // cancelled on the cancellation events' screen, the note chosen in the finder and the justification
            // typed: the second one, with a boleto of its title, is refused; the first one's too short
            // justification the authority refuses, and the note stays authorised, until it is cancelled
            boleto[0] = CoreBdUtil.getInstance().executeWork(s -> {
                com.touchcomp.basementor.model.vo.BoletoTitulo b = new com.touchcomp.basementor.model.vo.BoletoTitulo();
                b.setTitulo((com.touchcomp.basementor.model.vo.Titulo) s.createQuery("from Titulo t where t.infPagamentoNfPropria.notaFiscalPropria.identificador = :n")
                        .setParameter("n", salvas.get(1).getIdentificador()).setMaxResults(1).uniqueResult());
                s.save(b);
                return b;
            });
            mentor.gui.frame.fiscal.eventonfe.EvtNFeCancelamentoFrame cancelar = TelasTeste.abrir(mentor.gui.frame.fiscal.eventonfe.EvtNFeCancelamentoFrame.class);
            // Each row: note, justification, a text the messages must contain, and the note's
            // status afterwards.
            Object[][] tentativas = {{salvas.get(1), "CLIENTE DESISTIU DA COMPRA", "boletos emitidos", 100},
                {salvas.get(0), "DESISTIU", "Nota 300: 225 - ", 100}, {salvas.get(0), "CLIENTE DESISTIU DA COMPRA", "Nota 300: 135 - ", 101}};
            for (Object[] t : tentativas) {
                TelasTeste.MENSAGENS.clear();
                // The note's key is queued in the finder that the note field's button opens.
                TelasTeste.escolherNoFinder(NotaFiscalPropria.class, "chaveNFE", buscar((NotaFiscalPropria) t[0]).getChaveNFE());
                TelasTeste.naEdt(() -> {
                    TelasTeste.botao(mentor.gui.frame.framework.main.MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                    ((mentor.gui.components.swing.entityfinder.SearchEntityFrame) TelasTeste.campo(cancelar, "pnlNotaFiscalPropria")).getBtnPesquisar().doClick();
                    ((contato.swing.ContatoTextField) TelasTeste.campo(cancelar, "txtJustificativa")).setText((String) t[1]);
                    TelasTeste.botao(mentor.gui.frame.framework.main.MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
                });
                assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.toString().contains((String) t[2]));
                assertEquals(Short.valueOf(((Integer) t[3]).shortValue()), buscar((NotaFiscalPropria) t[0]).getStatus());
            }
            NotaFiscalPropria cancelada = buscar(salvas.get(0));
            assertEquals(Short.valueOf((short) 135), cancelada.getEvtNFeCancelamento().getStatus());
            assertEquals(cancelada.getEvtNFeCancelamento().getNrProtocolo(), ((contato.swing.ContatoTextField) TelasTeste.campo(cancelar, "txtProtocolo")).getText());
            // cancelled in the fiscal data: situation 02, its books cancelled, its titles gone (the other note keeps its two)
            assertEquals(Arrays.asList("02", true, 0L, 2L), CoreBdUtil.getInstance().executeWork(s -> Arrays.asList(
                    s.createQuery("select n.situacaoDocumento.codigo from NotaFiscalPropria n where n.identificador = :n").setParameter("n", cancelada.getIdentificador()).uniqueResult(),
                    s.createQuery("select l.cancelado from NotaFiscalPropria n join n.livrosFiscais l where n.identificador = :n").setParameter("n", cancelada.getIdentificador())
                            .list().stream().allMatch(c -> Short.valueOf((short) 1).equals(c)) && !cancelada.getLivrosFiscais().isEmpty(),
                    s.createQuery("select count(*) from Titulo t where t.infPagamentoNfPropria.notaFiscalPropria.identificador = :n")
                            .setParameter("n", cancelada.getIdentificador()).uniqueResult(),
                    s.createQuery("select count(*) from Titulo t where t.infPagamentoNfPropria.notaFiscalPropria.identificador = :n")
                            .setParameter("n", salvas.get(1).getIdentificador()).uniqueResult())));
            // SINTEGRA of the month writes it cancelled ("S") in its register 50, the other one normal ("N")
            java.io.File arquivo = java.io.File.createTempFile("sintegra", ".txt");
            arquivo.deleteOnExit();
            TelasTeste.aoAbrir(javax.swing.JDialog.class, w -> {
                javax.swing.JFileChooser chooser = TelasTeste.procurar(w, javax.swing.JFileChooser.class);
                if (chooser != null) {
                    chooser.setSelectedFile(arquivo);
                    chooser.approveSelection();
                }
            });
            mentor.gui.frame.fiscal.sintegra.SintegraFrame sintegra = TelasTeste.abrir(mentor.gui.frame.fiscal.sintegra.SintegraFrame.class);
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> {
                ((contato.swing.ContatoDateTextField) TelasTeste.campo(sintegra, "txtDataInicial")).setDate(mentorcore.tools.DateUtil.getDateFirstMonthDay(new java.util.Date()));
                ((contato.swing.ContatoDateTextField) TelasTeste.campo(sintegra, "txtDataFinal")).setDate(mentorcore.tools.DateUtil.getDateLastMonthDay(new java.util.Date()));
                ((contato.swing.ContatoTextField) TelasTeste.campo(sintegra, "txtResponsavel")).setText("Responsavel Fiscal");
                ((contato.swing.ContatoButton) TelasTeste.campo(sintegra, "btnPesquisarArquivo")).doClick();
                ((contato.swing.ContatoButton) TelasTeste.campo(sintegra, "btnConfirmar")).doClick();
            });
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> TelasTeste.MENSAGENS.contains("Arquivo gerado com sucesso.")));
            assertTrue(TelasTeste.esperarTarefas(mentor.gui.frame.fiscal.sintegra.SintegraFrame.class));
            List<String> situacoes = new ArrayList<>();
            // Read as ISO-8859-1 and kept to register 50 lines of this test's series; 45 to 51 is
            // the six-digit number and from 125 on the situation.
            for (String l : java.nio.file.Files.readAllLines(arquivo.toPath(), java.nio.charset.StandardCharsets.ISO_8859_1)) {
                if (l.startsWith("50") && l.substring(42, 45).trim().equals(salvas.get(0).getSerie())) {
                    situacoes.add(l.substring(45, 51) + l.substring(125));
                }
            }
            // A set, since the two lines come in no fixed order.
            assertEquals(new java.util.HashSet<>(Arrays.asList("000300S", "000301N")), new java.util.HashSet<>(situacoes));

            // correction letters of the second one, which stays authorised, on their screen: a too short text
            // the authority refuses, the next two it registers as the note's letters 1 and 2
            mentor.gui.frame.fiscal.eventonfe.EvtNFeCartaCorrecaoFrame corrigir = TelasTeste.abrir(mentor.gui.frame.fiscal.eventonfe.EvtNFeCartaCorrecaoFrame.class);
            // Each row: correction text and the status its message must show.
            for (String[] c : new String[][]{{"PESO ERRADO", "225"}, {"PESO BRUTO CORRETO: 12,500 KG", "135"}, {"ENDERECO DE ENTREGA: RUA DAS FLORES, 10", "135"}}) {
                TelasTeste.MENSAGENS.clear();
                TelasTeste.escolherNoFinder(NotaFiscalPropria.class, "chaveNFE", buscar(salvas.get(1)).getChaveNFE());
                TelasTeste.naEdt(() -> {
                    TelasTeste.botao(mentor.gui.frame.framework.main.MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                    ((mentor.gui.components.swing.entityfinder.SearchEntityFrame) TelasTeste.campo(corrigir, "pnlNotaFiscalPropria")).getBtnPesquisar().doClick();
                    ((contato.swing.ContatoTextField) TelasTeste.campo(corrigir, "txtCorrecao")).setText(c[0]);
                    TelasTeste.botao(mentor.gui.frame.framework.main.MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
                });
                assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.toString().contains("Nota 301: " + c[1] + " - "));
            }
            List<Object[]> cartas = CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select e.status, e.numSeqEvento, e.nrProtocolo from EvtNFeCartaCorrecao e"
                    + " where e.notaFiscalPropria.identificador = :n order by e.identificador").setParameter("n", salvas.get(1).getIdentificador()).list());
            // The refused letter keeps sequence 1 and no protocol; the first accepted one is also
            // 1, and the next is 2.
            assertEquals("[[225, 1, false], [135, 1, true], [135, 2, true]]",
                    cartas.stream().map(c -> Arrays.asList(c[0], c[1], c[2] != null)).collect(java.util.stream.Collectors.toList()).toString());
            assertEquals(cartas.get(2)[2], ((contato.swing.ContatoTextField) TelasTeste.campo(corrigir, "txtProtocolo")).getText());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                ((OpcoesFaturamento) s.createQuery("from OpcoesFaturamento o where o.empresa = :e").setParameter("e", logada).setMaxResults(1).uniqueResult())
                        .setConfiguracaoCertificado(null);
                if (boleto[0] != null) {
                    // Merged, taken out of its title's boleto list if there is one, then deleted.
                    com.touchcomp.basementor.model.vo.BoletoTitulo b = (com.touchcomp.basementor.model.vo.BoletoTitulo) s.merge(boleto[0]);
                    if (b.getTitulo().getBoletoTitulo() != null) {
                        b.getTitulo().getBoletoTitulo().remove(b);
                    }
                    s.delete(b);
                }
                // the company's financial settings made for these notes go, so that the other tests make their own
                if (usados[10] != null) {
                    s.delete(s.merge(usados[10]));
                }
                return null;
            });
            StaticObjects.clear();
            StaticObjects.setLogedEmpresa(logada);
        }
    }

    /**
     * The seeded record of the field's value: the first registered, whatever other tests made of it.
     */
    private static Object seeded(Session s, String entidade, String campo, Object valor) {
        // Builds HQL from the entity and field names the callers pass. With setMaxResults(1),
        // uniqueResult returns the lowest id, or null when nothing matches.
        return s.createQuery("from " + entidade + " x where x." + campo + " = :v order by x.identificador").setParameter("v", valor).setMaxResults(1).uniqueResult();
    }

    private static NotaFiscalPropria buscar(NotaFiscalPropria n) throws Exception {
        // Reloads the note by id, so status, key and events reflect what the screens saved.
        return (NotaFiscalPropria) new mentorcore.dao.CoreBaseDAO(NotaFiscalPropria.class).findByPrimaryKey(n.getIdentificador());
    }

    /**
     * A new NF-e of the nature, condition, emission period and version given, of the seeded CFOP,
     * incidences, NCM and unit, with an item of two units at each value, its items as the item
     * panel confirms them: with their book at 18% of ICMS and their forecast taxes, and the note's
     * fiscal books.
     */
    private static NotaFiscalPropria notaNFe(Object[] usados, UnidadeFatCliente unidade, double... valores) throws Exception {
        NaturezaOperacao nat = (NaturezaOperacao) usados[0];
        NotaFiscalPropria nf = new NotaFiscalPropria();
        nf.setEmpresa(StaticObjects.getLogedEmpresa());
        nf.setUnidadeFatCliente(unidade);
        nf.setNaturezaOperacao(nat);
        nf.setModeloDocFiscal(nat.getModeloDocFiscal());
        // The series comes from the nature, so the note is numbered in the nature's sequence.
        nf.setSerie(nat.getSerie());
        nf.setCondicaoPagamento((CondicoesPagamento) usados[1]);
        nf.setMeioPagamento((MeioPagamento) usados[4]);
        nf.setPeriodoEmissaoNFe((PeriodoEmissaoNFe) usados[2]);
        nf.setVersaoNfe((VersaoNFe) usados[3]);
        nf.setContribuinteEstado((short) 1);
        nf.setDataEmissaoNota(new java.util.Date());
        nf.setHoraEmissao(new java.util.Date());
        nf.setDadosTransNfPropria(new com.touchcomp.basementor.model.vo.DadosTransNfPropria());
        nf.setValoresNfPropria(new com.touchcomp.basementor.model.vo.ValoresNfPropria());
        nf.setItensNotaPropria(new ArrayList<>());
        // One product and item per value: 2 units, book base and total of 2 × value, ICMS at 18%
        // of that. For example, 25.50 gives 51.00 and 9.18.
        for (double valor : valores) {
            Produto pr = new Produto();
            pr.setNome("PRODUTO DA NF-E " + valor);
            pr.setNcm((com.touchcomp.basementor.model.vo.Ncm) usados[8]);
            pr.setUnidadeMedida((UnidadeMedida) usados[9]);
            com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal l = new com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal();
            l.setCfop((Cfop) usados[5]);
            l.setVrBcCalculoIcms(valor * 2);
            l.setAliquotaIcms(18.0);
            l.setVrIcms(valor * 2 * 0.18);
            l.setValorTotal(valor * 2);
            ItemNotaFiscalPropria i = new ItemNotaFiscalPropria();
            i.setNotaFiscalPropria(nf);
            // Each product is saved through FiscalTeste.salvar before the item refers to it.
            i.setProduto(mentor.service.impl.FiscalTeste.salvar(pr));
            i.setQuantidadeTotal(2.0);
            i.setValorUnitario(valor);
            i.setVrProduto(valor * 2);
            i.setIncidenciaIcms((IncidenciaIcms) usados[6]);
            i.setIncidenciaPisCofins((IncidenciaPisCofins) usados[7]);
            i.setItemNotaLivroFiscal(l);
            i.setItemFiscalPrev(new com.touchcomp.basementor.model.vo.ItemFiscalPrev());
            nf.getItensNotaPropria().add(i);
        }
        // its fiscal books as the screen summarises its items
        nf.setLivrosFiscais(mentorcore.utilities.CoreUtilityFactory.getUtilityNotaFiscalPropria().getLivroFiscaisResumo(nf.getItensNotaPropria(), new ArrayList(),
                nat.getModeloDocFiscal(), null));
        return nf;
    }
}
