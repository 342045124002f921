/*
 * Exercises the mass boleto generation screen from the outside: each test persists its own
 * fixtures, opens the screen, drives it with the TelasTeste helpers and toolbar buttons, and then
 * checks the stored records, generated files or send-email screen. The static StaticObjects cache
 * holds the logged company and its financial options, so any test that changes those options
 * clears the cache and logs in again, both before and after it works. Changes to shared
 * configuration rows are undone in finally blocks, and class-level setup and teardown share the
 * criados list of rows to remove. The helpers titulo, carteira and biDoBoleto build the fixtures,
 * and emailsNaTelaDeEnvio reads the e-mails that option 1 lists on the send screen.
 */
package mentor.gui.frame.financeiro.geracaoboletoenvioemmassa;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GeracaoBoletoEnvioMassa;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.Titulo;

import com.touchcomp.basementorservice.model.Email;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLNfePropria;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFePropria;

import contato.swing.ContatoTable;

import java.io.File;
import java.nio.file.Files;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import mentor.gui.ImpressaoTeste;
import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.marketing.email.SendEmailFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A mass boleto generation saved on its screen from a receivable title: its bordero holds the
 * title, which moves to the chosen wallet, and the record is found again by that title.
 */
public class GeracaoBoletoEnvioEmMassaFrameTest {

    /**
     * Rows created by class setup that limpar deletes after all tests; only entrar adds to it, so
     * rows that already existed are never removed.
     */
    private static final List<Object> criados = new ArrayList<Object>();

    @BeforeClass
    public static void entrar() throws Exception {
        // The first login makes StaticObjects.getLogedEmpresa() available for the options query
        // below.
        TelasTeste.entrar();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        CoreBdUtil.getInstance().executeWork(s -> {
            // Options are created only when the company has none, because later tests read
            // StaticObjects.getOpcaoFinanceira() and its identifier; an existing row is reused as
            // it is and is not queued for deletion.
            if (s.createQuery("from OpcoesFinanceiras o where o.empresa = :e").setEntity("e", empresa).list().isEmpty()) {
                OpcoesFinanceiras o = new OpcoesFinanceiras();
                o.setEmpresa(empresa);
                s.save(o);
                criados.add(o);
            }
            return null;
        });
        // The cache is cleared and the login is repeated so that StaticObjects loads the options
        // row that may have just been saved.
        StaticObjects.clear();
        TelasTeste.entrar();
    }

    @AfterClass
    public static void limpar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : criados) {
                // The saved objects belong to a closed session, so merge returns this session's
                // persistent copy, and that copy is what gets deleted.
                s.delete(s.merge(o));
            }
            return null;
        });
        criados.clear();
        // Clearing the cache keeps the next test class from seeing this class's logged-in state.
        StaticObjects.clear();
    }

    /**
     * Builds an active wallet for the logged company, using one text for both name and
     * description; callers append System.nanoTime() so repeated runs never clash on the
     * description.
     */
    private static CarteiraCobranca carteira(String descricao) throws Exception {
        CarteiraCobranca c = new CarteiraCobranca();
        c.setDescricao(descricao);
        c.setNome(descricao);
        c.setAtivo((short) 1);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        // The instance returned by saveOrUpdate is the one that callers compare and link to, and
        // it carries the identifier.
        return (CarteiraCobranca) new CoreBaseDAO().saveOrUpdate(c);
    }

    @Test
    public void salvaOBorderoDoTituloNaCarteiraEAchaPeloTitulo() throws Exception {
        // The title starts in origem so that the final title assertion can only pass if saving
        // moved it to destino.
        CarteiraCobranca origem = carteira("CARTEIRA ANTERIOR " + System.nanoTime());
        CarteiraCobranca destino = carteira("CARTEIRA ENVIO MASSA " + System.nanoTime());
        Titulo titulo = titulo(origem);

        // The block passed to naEdt follows the user's order: Novo resets to a new record, the
        // wallet and the title are filled, and Salvar persists them.
        GeracaoBoletoEnvioEmMassaFrame tela = abrir(GeracaoBoletoEnvioEmMassaFrame.class);
        naEdt(() -> {
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((SearchEntityFrame) campo(tela, "pnlCarteiraCobranca")).setAndShowCurrentObject(destino);
            ((ContatoTable) campo(tela, "tblTitulo")).addRows(Arrays.asList(titulo), true);
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
        // A null identifier means the save did not go through, so the screen messages gathered by
        // TelasTeste become the failure text.
        GeracaoBoletoEnvioMassa salvo = (GeracaoBoletoEnvioMassa) tela.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), salvo.getIdentificador());
        // Reloading by primary key makes the assertions check what was stored rather than the
        // object the screen holds.
        salvo = (GeracaoBoletoEnvioMassa) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOGeracaoBoletoEnvioMassa(), salvo.getIdentificador());
        assertEquals(destino, salvo.getCarteiraCobranca());
        // The bordero must hold exactly one item, and that item must be the single title added to
        // the table.
        assertEquals(1, salvo.getBorderoTitulo().getItemBorderoCobranca().size());
        assertEquals(titulo, salvo.getBorderoTitulo().getItemBorderoCobranca().get(0).getTitulo());
        // The title is read again because the saved generation changes its wallet in the database,
        // not in the local instance.
        Titulo lido = (Titulo) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTitulo(), titulo.getIdentificador());
        assertEquals("the bordero moves the title to the wallet of the boletos", destino, lido.getCarteiraCobranca());

        // The service is called by operation name with the title as a request attribute, and it
        // returns every generation whose bordero holds that title.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("titulo", titulo);
        List<GeracaoBoletoEnvioMassa> achados = (List<GeracaoBoletoEnvioMassa>) CoreServiceFactory.getServiceGeracaoBoletoEnvioMassa().execute(r, "pesquisarGeracaoBoletoTitulo");
        assertEquals(Arrays.asList(salvo), achados);
        // A new title in origem belongs to no generation, so the same search must return an empty
        // list.
        r.setAttribute("titulo", titulo(origem));
        assertEquals(0, ((List) CoreServiceFactory.getServiceGeracaoBoletoEnvioMassa().execute(r, "pesquisarGeracaoBoletoTitulo")).size());
    }

    /**
     * The screen's searches by RPS and by own note (its options 4 and 3): the document chosen in
     * the finder shows the generation that holds it, not the other one; the RPS's and the note's
     * XML written by its option 2.
     */
    @Test
    public void pesquisaPorRpsEPorNotaPropria() throws Exception {
        // The number 88001 and series A1 reappear below in the expected file name RPS-88001-A1.xml
        // and in its XML elements.
        Rps rps = new Rps();
        rps.setEmpresa(StaticObjects.getLogedEmpresa());
        rps.setNumero(88001L);
        rps.setSerie("A1");
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setNumeroNota(88002);
        // The access key is used only as the prefix of the note's XML file name checked further
        // down.
        nota.setChaveNFE("35250100000000000191550010000880021000880020");
        // Each with the bordero that its saving on the screen makes.
        BorderoTitulos[] borderos = {new BorderoTitulos(), new BorderoTitulos()};
        GeracaoBoletoEnvioMassa porRps = new GeracaoBoletoEnvioMassa();
        porRps.setEmpresa(StaticObjects.getLogedEmpresa());
        porRps.setBorderoTitulo(borderos[0]);
        // Each document list is wrapped in an ArrayList so the entity holds a mutable list.
        porRps.setListRps(new ArrayList<>(Arrays.asList(rps)));
        GeracaoBoletoEnvioMassa porNota = new GeracaoBoletoEnvioMassa();
        porNota.setEmpresa(StaticObjects.getLogedEmpresa());
        porNota.setBorderoTitulo(borderos[1]);
        porNota.setListNotaPropria(new ArrayList<>(Arrays.asList(nota)));
        CoreBdUtil.getInstance().executeWork(s -> {
            // Save order puts the documents and borderos before the generations that reference
            // them.
            for (Object o : new Object[]{rps, nota, borderos[0], borderos[1], porRps, porNota}) {
                s.save(o);
            }
            return null;
        });
        try {
            GeracaoBoletoEnvioEmMassaFrame tela = abrir(GeracaoBoletoEnvioEmMassaFrame.class);
            // The RPS is preselected for the next finder opened by the screen, so option 4
            // searches by it without a dialog.
            TelasTeste.escolherNoFinder(Rps.class, "identificador", rps.getIdentificador());
            naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(4)));
            // Equality with porRps and not porNota shows that the search picked the generation
            // whose RPS list holds the chosen RPS.
            assertEquals(TelasTeste.MENSAGENS.toString(), porRps, tela.getCurrentObject());
            // Its option "Gerar XML NFse" writes the RPS's XML in the folder chosen.
            File pasta = Files.createTempDirectory("xmlnfse").toFile();
            // The handler is registered before option 2 runs so that it is in place when the save
            // dialog opens; windows without a JFileChooser are left alone.
            TelasTeste.aoAbrir(JDialog.class, w -> {
                JFileChooser chooser = TelasTeste.procurar(w, JFileChooser.class);
                if (chooser != null) {
                    chooser.setSelectedFile(pasta);
                    chooser.approveSelection();
                }
            });
            // With the RPS generation current, option 2 writes one file per RPS into the approved
            // folder.
            naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(2)));
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Arquivos salvo com sucesso!"));
            // The name comes from the RPS number and series, so 88001 and A1 give
            // RPS-88001-A1.xml.
            String xml = new String(Files.readAllBytes(new File(pasta, "RPS-88001-A1.xml").toPath()), "UTF-8");
            assertTrue(xml, xml.contains("<Numero>88001</Numero>") && xml.contains("<Serie>A1</Serie>"));
            TelasTeste.escolherNoFinder(NotaFiscalPropria.class, "identificador", nota.getIdentificador());
            // Option 3 does for the own note what option 4 did for the RPS, and it must load
            // porNota.
            naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(3)));
            assertEquals(TelasTeste.MENSAGENS.toString(), porNota, tela.getCurrentObject());
            // The note's XML is stored under the note's identifier before option 2 runs, because
            // option 2 needs stored content to export.
            XMLNfePropria xmlNota = new XMLNfePropria();
            xmlNota.setIdNotaPropria(nota.getIdentificador());
            xmlNota.setConteudoXML("<NFe xmlns=\"http://www.portalfiscal.inf.br/nfe\"><infNFe><ide><nNF>88002</nNF></ide></infNFe></NFe>");
            ConfApplicationContext.getBean(ServiceXMLNFePropria.class).saveOrUpdate(xmlNota);
            naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(2)));
            // The file is named after the note's access key with -procNFe.xml, and the assertion
            // requires the stored NFe to come back wrapped in an nfeProc element.
            xml = new String(Files.readAllBytes(new File(pasta, nota.getChaveNFE() + "-procNFe.xml").toPath()), "UTF-8");
            assertTrue(xml, xml.contains("<nfeProc") && xml.contains("<nNF>88002</nNF>"));
        } finally {
            // The XML is deleted first; the rows then go in the reverse order of their saving,
            // generations before borderos and documents, so that no reference is left dangling.
            ConfApplicationContext.getBean(ServiceXMLNFePropria.class).deleteXMlNfePropriaByIdNota(nota.getIdentificador());
            CoreBdUtil.getInstance().executeWork(s -> {
                for (Object o : new Object[]{porNota, porRps, borderos[1], borderos[0], nota, rps}) {
                    s.delete(s.merge(o));
                }
                return null;
            });
        }
    }

    /**
     * Saving the generation gives the title an active boleto in the generation's wallet, drawn
     * as a PDF by the wallet's BI of mass slips: the title's value and due date of that boleto.
     */
    @Test
    public void salvarGeraOBoletoDoTituloPeloBiDaCarteira() throws Exception {
        // The HQL selects the boleto's title value and due date, and the expression prints "BOLETO
        // ", then the value, a space and the date as dd/MM/yyyy, which is the text checked in the
        // PDF.
        BusinessIntelligence bi = ImpressaoTeste.biHql("select b.titulo.valor as VALOR, b.titulo.dataVencimento as VENCIMENTO from BoletoTitulo b where b.identificador = :ID_BOLETO",
                "\"BOLETO \" + $F{VALOR} + \" \" + new java.text.SimpleDateFormat(\"dd/MM/yyyy\").format($F{VENCIMENTO})", new String[]{"VALOR", "VENCIMENTO"}, new String[0]);
        // The additional datum declares the ID_BOLETO parameter used in the HQL as a Long,
        // searched on BoletoTitulo by identificador.
        DadoAdicionalBI doBoleto = new DadoAdicionalBI();
        doBoleto.setBusinessInteligence(bi);
        doBoleto.setChaveParametro("ID_BOLETO");
        doBoleto.setClasseParametro(Long.class.getName());
        doBoleto.setClassePesquisa(BoletoTitulo.class.getName());
        doBoleto.setMetodoPesquisa("identificador");
        bi.getDadosAdicionalBI().add(doBoleto);
        // The BI is saved before the wallet that references it.
        CoreBdUtil.getInstance().executeWork(s -> s.save(bi));
        CarteiraCobranca carteira = carteira("CARTEIRA BOLETO " + System.nanoTime());
        carteira.setBiVincCartCobEnvioMassa(bi);
        carteira = (CarteiraCobranca) new CoreBaseDAO().saveOrUpdate(carteira);
        // A separate variable is needed because carteira is reassigned above and so cannot be
        // captured by the lambda.
        CarteiraCobranca destino = carteira;
        // The title starts with no wallet, so the wallet on the boleto can come only from the
        // generation.
        Titulo titulo = titulo(null);

        GeracaoBoletoEnvioEmMassaFrame tela = abrir(GeracaoBoletoEnvioEmMassaFrame.class);
        // Messages are cleared so that the PDF path parsed below comes from this save alone.
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((SearchEntityFrame) campo(tela, "pnlCarteiraCobranca")).setAndShowCurrentObject(destino);
            ((ContatoTable) campo(tela, "tblTitulo")).addRows(Arrays.asList(titulo), true);
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
        // Clearing the session makes the query read the boletos from the database rather than from
        // cached entities.
        CoreBdUtil.getInstance().getSession().clear();
        List<BoletoTitulo> boletos = CoreBdUtil.getInstance().getSession().createQuery("from BoletoTitulo b where b.titulo.identificador = :t")
                .setParameter("t", titulo.getIdentificador()).list();
        // The title must get exactly one boleto, marked active with 1 and placed in the
        // generation's wallet.
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, boletos.size());
        assertEquals((short) 1, boletos.get(0).getAtivo().shortValue());
        assertEquals(destino, boletos.get(0).getCarteiraCobranca());
        // The screen opens the PDF drawn, which this machine cannot show: its path is in the message.
        String msg = TelasTeste.MENSAGENS.toString();
        // The path runs from the first "/" to the end of ".pdf", where + 4 is the length of
        // ".pdf"; for "... /tmp/b.pdf ..." it yields "/tmp/b.pdf", so the message must hold no "/"
        // before the path.
        String pdf = msg.substring(msg.indexOf("/"), msg.indexOf(".pdf") + 4);
        String texto = new PdfTextExtractor(new PdfReader(pdf)).getTextFromPage(1);
        String vencimento = new java.text.SimpleDateFormat("dd/MM/yyyy").format(titulo.getDataVencimento());
        // The title's value 320.0 is concatenated as a Double, which gives "320.0", and the date
        // uses the same pattern as the report expression.
        assertTrue(texto, texto.contains("BOLETO 320.0 " + vencimento));
    }

    /**
     * Option 1 ("Enviar Boleto para Cliente") on a generation found again by its title builds one
     * e-mail per title of the generation, with the boleto drawn by the wallet's BI attached,
     * addressed to the client's active address, and shows them on the send screen that it opens.
     */
    @Test
    public void enviarBoletoMostraOEmailDoTituloNaTelaDeEnvio() throws Exception {
        BusinessIntelligence bi = biDoBoleto();
        // The server address and sender, along with the model's subject and body bytes, become the
        // e-mail's sender settings and content checked below.
        ServidorEmail servidor = new ServidorEmail();
        servidor.setServidor("localhost");
        servidor.setEmail("cobranca@empresa.example");
        ModeloEmail modelo = new ModeloEmail();
        modelo.setTituloEmail("Seu boleto");
        modelo.setModelo("Segue o boleto.".getBytes());
        // A client with a single active address supplies the only expected recipient.
        Pessoa cliente = new Pessoa();
        cliente.setNome("CLIENTE BOLETO MASSA");
        cliente.setComplemento(new Complemento());
        EmailPessoa email = new EmailPessoa();
        email.setEmail("cliente@cliente.example");
        email.setAtivo((short) 1);
        email.setComplemento(cliente.getComplemento());
        cliente.getComplemento().setEmails(new ArrayList<>(Arrays.asList(email)));
        // Only the identifier of the cached options is used here; the row itself is changed
        // through the session below.
        OpcoesFinanceiras opcoes = StaticObjects.getOpcaoFinanceira();
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : new Object[]{bi, servidor, modelo, cliente}) {
                s.save(o);
            }
            // The options are loaded in this session and changed there, because the cached
            // instance is detached.
            OpcoesFinanceiras o = s.get(OpcoesFinanceiras.class, opcoes.getIdentificador());
            o.setServidorEmailEnvioMassa(servidor);
            o.setModeloEmailEnvioMassa(modelo);
            return null;
        });
        // The new server and model reach the screen only after the cache is cleared and the login
        // repeated.
        StaticObjects.clear();
        TelasTeste.entrar();
        try {
            CarteiraCobranca carteira = carteira("CARTEIRA EMAIL " + System.nanoTime());
            carteira.setBiVincCartCobEnvioMassa(bi);
            CarteiraCobranca destino = (CarteiraCobranca) new CoreBaseDAO().saveOrUpdate(carteira);
            Titulo titulo = titulo(null);
            titulo.setPessoa(cliente);
            titulo.setValor(145.5);
            // The value 145.5 is set after the helper saved 320.0, so the title is saved again; it
            // shows as "145,50" in the description and as "145.5" in the PDF.
            Titulo doCliente = (Titulo) new CoreBaseDAO().saveOrUpdate(titulo);

            GeracaoBoletoEnvioEmMassaFrame tela = abrir(GeracaoBoletoEnvioEmMassaFrame.class);
            naEdt(() -> {
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((SearchEntityFrame) campo(tela, "pnlCarteiraCobranca")).setAndShowCurrentObject(destino);
                ((ContatoTable) campo(tela, "tblTitulo")).addRows(Arrays.asList(doCliente), true);
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
            });
            GeracaoBoletoEnvioMassa salvo = (GeracaoBoletoEnvioMassa) tela.getCurrentObject();
            // Found again by its title (option 5), as it is mailed later.
            CoreBdUtil.getInstance().getSession().clear();
            TelasTeste.escolherNoFinder(Titulo.class, "identificador", doCliente.getIdentificador());
            naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(5)));
            assertEquals(salvo, tela.getCurrentObject());
            TelasTeste.MENSAGENS.clear();
            // Option 1 opens the send screen; esperar waits until emailsNaTelaDeEnvio sees an
            // e-mail there, and the messages become the failure text if none appears.
            naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> !emailsNaTelaDeEnvio().isEmpty()));
            List<Email> emails = emailsNaTelaDeEnvio();
            assertEquals(1, emails.size());
            Email e = emails.get(0);
            // The description joins the client's name, the value in comma-decimal form and the
            // identifier of the generation's bordero.
            assertEquals("Título: CLIENTE BOLETO MASSA Valor: 145,50 Id. Bordero Titulo: " + salvo.getBorderoTitulo().getIdentificador(), e.getDescricao());
            assertEquals(new HashSet<>(Arrays.asList("cliente@cliente.example")), e.getDestinatarios());
            assertEquals("Seu boleto", e.getAssunto());
            assertEquals("Segue o boleto.", e.getCorpoMensagem());
            assertEquals(1, e.getAnexos().size());
            // The single attachment is the boleto PDF drawn by the wallet's BI.
            String texto = new PdfTextExtractor(new PdfReader(e.getAnexos().get(0).getAbsolutePath())).getTextFromPage(1);
            assertTrue(texto, texto.contains("BOLETO 145.5"));
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // References to the server and model are cleared and flushed before those rows are
                // deleted, so that no options row still points at them.
                OpcoesFinanceiras o = s.get(OpcoesFinanceiras.class, opcoes.getIdentificador());
                o.setServidorEmailEnvioMassa(null);
                o.setModeloEmailEnvioMassa(null);
                s.flush();
                s.delete(s.merge(servidor));
                s.delete(s.merge(modelo));
                return null;
            });
            // Logging in again reloads the restored options for the tests that follow.
            StaticObjects.clear();
            TelasTeste.entrar();
        }
    }

    /**
     * The wallet's BI of mass slips: the boleto's title value after "BOLETO ".
     */
    private static BusinessIntelligence biDoBoleto() throws Exception {
        // The query selects only the boleto's title value, so the PDF reads "BOLETO " followed by
        // that value; the BI is not saved here, and callers persist it.
        BusinessIntelligence bi = ImpressaoTeste.biHql("select b.titulo.valor as VALOR from BoletoTitulo b where b.identificador = :ID_BOLETO",
                "\"BOLETO \" + $F{VALOR}", new String[]{"VALOR"}, new String[0]);
        DadoAdicionalBI doBoleto = new DadoAdicionalBI();
        doBoleto.setBusinessInteligence(bi);
        doBoleto.setChaveParametro("ID_BOLETO");
        doBoleto.setClasseParametro(Long.class.getName());
        doBoleto.setClassePesquisa(BoletoTitulo.class.getName());
        doBoleto.setMetodoPesquisa("identificador");
        bi.getDadosAdicionalBI().add(doBoleto);
        return bi;
    }

    /**
     * Option 1 on a generation of an RPS and an authorised own note saved on the screen: one
     * e-mail per document to the client's address, the RPS's with the boleto of its title, the
     * RPS drawn by the BI of the NFS-e options and its XML, the note's with its boleto, its DANFE
     * and its XML.
     */
    @Test
    public void enviarBoletoMostraOsEmailsDaRpsEDaNota() throws Exception {
        BusinessIntelligence bi = biDoBoleto();
        // The RPS BI prints "RPS " followed by the RPS number, bound by its own ID_RPS parameter
        // on Rps.identificador.
        BusinessIntelligence biRps = ImpressaoTeste.biHql("select r.numero as NUMERO from Rps r where r.identificador = :ID_RPS",
                "\"RPS \" + $F{NUMERO}", new String[]{"NUMERO"}, new String[0]);
        DadoAdicionalBI daRps = new DadoAdicionalBI();
        daRps.setBusinessInteligence(biRps);
        daRps.setChaveParametro("ID_RPS");
        daRps.setClasseParametro(Long.class.getName());
        daRps.setClassePesquisa(Rps.class.getName());
        daRps.setMetodoPesquisa("identificador");
        biRps.getDadosAdicionalBI().add(daRps);
        ServidorEmail servidor = new ServidorEmail();
        servidor.setServidor("localhost");
        ModeloEmail modelo = new ModeloEmail();
        modelo.setTituloEmail("Seus documentos");
        modelo.setModelo("Seguem os documentos.".getBytes());
        Pessoa cliente = new Pessoa();
        cliente.setNome("CLIENTE DOCUMENTOS MASSA");
        cliente.setComplemento(new Complemento());
        EmailPessoa email = new EmailPessoa();
        email.setEmail("documentos@cliente.example");
        email.setAtivo((short) 1);
        email.setComplemento(cliente.getComplemento());
        cliente.getComplemento().setEmails(new ArrayList<>(Arrays.asList(email)));
        // The tomador and billing unit tie the RPS to the client, and the Cliente and its billing
        // unit do the same for the note; through them both e-mails reach the client's address.
        com.touchcomp.basementor.model.vo.TomadorPrestadorRps tomador = new com.touchcomp.basementor.model.vo.TomadorPrestadorRps();
        tomador.setPessoa(cliente);
        com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS unidadeRps = new com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS();
        unidadeRps.setTomadorPrestadorRPS(tomador);
        com.touchcomp.basementor.model.vo.Cliente doCliente = new com.touchcomp.basementor.model.vo.Cliente();
        doCliente.setPessoa(cliente);
        com.touchcomp.basementor.model.vo.UnidadeFatCliente unidadeNota = new com.touchcomp.basementor.model.vo.UnidadeFatCliente();
        unidadeNota.setCliente(doCliente);
        OpcoesFinanceiras opcoes = StaticObjects.getOpcaoFinanceira();
        com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe nfse = (com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe) Service.simpleFindByCriteriaUniqueResult(
                new CoreBaseDAO(com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe.class), "empresa", StaticObjects.getLogedEmpresa(), 0);
        // the company's seeded NFS-e options print the RPS with this BI
        com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe opcoesNfse = nfse;
        // The current NFS-e BI is kept so that the finally block can put it back.
        BusinessIntelligence biAnterior = opcoesNfse.getBiNFSe();
        opcoesNfse.setBiNFSe(biRps);
        Titulo[] titulos = new Titulo[2];
        Rps rps = new Rps();
        NotaFiscalPropria nota = new NotaFiscalPropria();
        // saveOrUpdate is used because the NFS-e options row already exists, while the other
        // objects are new.
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : new Object[]{bi, biRps, servidor, modelo, cliente, tomador, unidadeRps, doCliente, unidadeNota, opcoesNfse}) {
                s.saveOrUpdate(o);
            }
            OpcoesFinanceiras o = s.get(OpcoesFinanceiras.class, opcoes.getIdentificador());
            o.setServidorEmailEnvioMassa(servidor);
            o.setModeloEmailEnvioMassa(modelo);
            return null;
        });
        // The titles are already saved by the helper; 200.0 goes to the RPS and 300.0 to the note,
        // and these values match the e-mail descriptions and boleto texts.
        for (int i = 0; i < 2; i++) {
            titulos[i] = titulo(null);
            titulos[i].setPessoa(cliente);
            titulos[i].setValor(i == 0 ? 200.0 : 300.0);
        }
        rps.setEmpresa(StaticObjects.getLogedEmpresa());
        rps.setNumero(88101L);
        rps.setSerie("M1");
        // The NFS-e number 5 is expected as <NumeroNfse>5</NumeroNfse> in the RPS XML attachment.
        rps.setNumeroNFse(5L);
        rps.setValorServico(200.0);
        rps.setUnidadeTomPrestRPS(unidadeRps);
        // The link is set on both sides: the RPS lists the title and the title points back at the
        // RPS.
        rps.setTitulos(new ArrayList<>(Arrays.asList(titulos[0])));
        titulos[0].setRps(rps);
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setNumeroNota(88102);
        nota.setSerie("1");
        nota.setStatus((short) 100);
        nota.setFormatoImpressao((short) 1);
        nota.setUnidadeFatCliente(unidadeNota);
        nota.setValoresNfPropria(new com.touchcomp.basementor.model.vo.ValoresNfPropria());
        nota.getValoresNfPropria().setValorTotal(300.0);
        // The note reaches its title through one payment entry, which also holds links in both
        // directions.
        com.touchcomp.basementor.model.vo.InfPagamentoNfPropria pagamento = new com.touchcomp.basementor.model.vo.InfPagamentoNfPropria();
        pagamento.setNotaFiscalPropria(nota);
        pagamento.getTitulos().add(titulos[1]);
        titulos[1].setInfPagamentoNfPropria(pagamento);
        nota.setInfPagamentoNfPropria(new ArrayList<>(Arrays.asList(pagamento)));
        // The RPS and the note are saved after their titles and billing units exist.
        CoreBdUtil.getInstance().executeWork(s -> {
            s.save(rps);
            s.save(nota);
            return null;
        });
        com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFePropria xmls = com.touchcomp.basementorspringcontext.ConfApplicationContext
                .getBean(com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFePropria.class);
        com.touchcomp.basementorxml.model.XMLNfePropria xml = new com.touchcomp.basementorxml.model.XMLNfePropria();
        xml.setIdNotaPropria(nota.getIdentificador());
        // Stored under the note's identifier, this XML is the source of the note's third
        // attachment and must contain nNF 88102.
        xml.setConteudoXML("<NFe xmlns=\"http://www.portalfiscal.inf.br/nfe\"><infNFe Id=\"NFe35310111222333000181550010000881021000881027\" versao=\"4.00\"><ide><nNF>88102</nNF>"
                + "<serie>1</serie><tpNF>1</tpNF></ide><total><ICMSTot><vNF>300.00</vNF></ICMSTot></total></infNFe></NFe>");
        xmls.saveOrUpdate(xml);
        // The cache is refreshed so that the screen uses the new e-mail settings and NFS-e BI.
        StaticObjects.clear();
        TelasTeste.entrar();
        try {
            CarteiraCobranca carteira = carteira("CARTEIRA DOCUMENTOS " + System.nanoTime());
            carteira.setBiVincCartCobEnvioMassa(bi);
            CarteiraCobranca destino = (CarteiraCobranca) new CoreBaseDAO().saveOrUpdate(carteira);
            GeracaoBoletoEnvioEmMassaFrame tela = abrir(GeracaoBoletoEnvioEmMassaFrame.class);
            naEdt(() -> {
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((SearchEntityFrame) campo(tela, "pnlCarteiraCobranca")).setAndShowCurrentObject(destino);
                ((ContatoTable) campo(tela, "tblRps")).addRows(Arrays.asList(rps), true);
                ((ContatoTable) campo(tela, "tblNotaFiscalPropria")).addRows(Arrays.asList(nota), true);
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
            });
            GeracaoBoletoEnvioMassa salvo = (GeracaoBoletoEnvioMassa) tela.getCurrentObject();
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> !emailsNaTelaDeEnvio().isEmpty()));
            List<Email> emails = emailsNaTelaDeEnvio();
            // There is one e-mail per document, the RPS's first and then the note's, and the
            // descriptions below depend on that order.
            assertEquals(2, emails.size());
            String bordero = " Id. Bordero Titulo: " + salvo.getBorderoTitulo().getIdentificador();
            assertEquals(Arrays.asList("RPS: CLIENTE DOCUMENTOS MASSA Valor: 200,00" + bordero, "Nota Fiscal Própria: CLIENTE DOCUMENTOS MASSA Valor: 300,00" + bordero),
                    Arrays.asList(emails.get(0).getDescricao(), emails.get(1).getDescricao()));
            for (Email e : emails) {
                assertEquals(new HashSet<>(Arrays.asList("documentos@cliente.example")), e.getDestinatarios());
                assertEquals("Seguem os documentos.", e.getCorpoMensagem());
                // Each e-mail carries three attachments: the boleto, the document's printout and
                // the document's XML.
                assertEquals(3, e.getAnexos().size());
            }
            List<File> anexosRps = emails.get(0).getAnexos();
            // The RPS attachments come in that order, with the boleto at 200.0, the RPS printout
            // from biRps and the NFS-e XML.
            assertTrue(texto(anexosRps.get(0)).contains("BOLETO 200.0"));
            assertTrue(texto(anexosRps.get(1)).contains("RPS 88101"));
            String xmlRps = new String(Files.readAllBytes(anexosRps.get(2).toPath()), "UTF-8");
            assertTrue(xmlRps, xmlRps.contains("<Numero>88101</Numero>") && xmlRps.contains("<NumeroNfse>5</NumeroNfse>"));
            List<File> daNota = emails.get(1).getAnexos();
            assertTrue(texto(daNota.get(0)).contains("BOLETO 300.0"));
            // The DANFE text is checked only for the note number, and its text is the failure
            // message.
            assertTrue(texto(daNota.get(1)), texto(daNota.get(1)).contains("88102"));
            assertTrue(new String(Files.readAllBytes(daNota.get(2).toPath()), "UTF-8").contains("<nNF>88102</nNF>"));
        } finally {
            xmls.deleteXMlNfePropriaByIdNota(nota.getIdentificador());
            CoreBdUtil.getInstance().executeWork(s -> {
                OpcoesFinanceiras o = s.get(OpcoesFinanceiras.class, opcoes.getIdentificador());
                o.setServidorEmailEnvioMassa(null);
                o.setModeloEmailEnvioMassa(null);
                // The NFS-e options are merged into this session so that the saved previous BI can
                // be restored on the persistent copy.
                com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe n = (com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe) s.merge(opcoesNfse);
                n.setBiNFSe(biAnterior);
                // The flush writes the cleared references before the server and model are deleted.
                s.flush();
                s.delete(s.merge(servidor));
                s.delete(s.merge(modelo));
                return null;
            });
            StaticObjects.clear();
            TelasTeste.entrar();
        }
    }

    /**
     * Only the first page's text is extracted, which is where every report used here prints its
     * text.
     */
    private static String texto(File pdf) throws Exception {
        return new PdfTextExtractor(new PdfReader(pdf.getAbsolutePath())).getTextFromPage(1);
    }

    private static List<Email> emailsNaTelaDeEnvio() {
        // The current body content is the send screen only after option 1 has opened it; a missing
        // body panel is treated like any other screen.
        java.awt.Component c = MainFrame.getInstance().getBodyPanel() == null ? null : MainFrame.getInstance().getBodyPanel().getContent();
        try {
            // Any other screen yields an empty list, so the wait condition stays false rather than
            // failing.
            return c instanceof SendEmailFrame ? ((ContatoTable) campo(c, "tblEmails")).getObjects() : new ArrayList<Email>();
        } catch (ReflectiveOperationException ex) {
            // The reflection failure is rethrown unchecked so that the method declares no checked
            // exception.
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Builds a title for the logged company and its own person, issued and due today, with value
     * and balance 320.0; the wallet may be null, and the saved copy is returned.
     */
    private static Titulo titulo(CarteiraCobranca carteira) throws Exception {
        Titulo t = new Titulo();
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setPessoa(StaticObjects.getLogedEmpresa().getPessoa());
        t.setPagRec((short) 1);
        t.setProvisao((short) 1);
        t.setDataCadastro(new Date());
        t.setDataEmissao(new Date());
        t.setDataVencimento(new Date());
        t.setValor(320.0);
        t.setValorSaldo(320.0);
        t.setCarteiraCobranca(carteira);
        return (Titulo) new CoreBaseDAO().saveOrUpdate(t);
    }
}
