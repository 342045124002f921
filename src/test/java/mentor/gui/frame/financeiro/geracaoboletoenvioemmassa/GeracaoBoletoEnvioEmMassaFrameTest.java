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

    private static final List<Object> criados = new ArrayList<Object>();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        CoreBdUtil.getInstance().executeWork(s -> {
            if (s.createQuery("from OpcoesFinanceiras o where o.empresa = :e").setEntity("e", empresa).list().isEmpty()) {
                OpcoesFinanceiras o = new OpcoesFinanceiras();
                o.setEmpresa(empresa);
                s.save(o);
                criados.add(o);
            }
            return null;
        });
        StaticObjects.clear();
        TelasTeste.entrar();
    }

    @AfterClass
    public static void limpar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : criados) {
                s.delete(s.merge(o));
            }
            return null;
        });
        criados.clear();
        StaticObjects.clear();
    }

    private static CarteiraCobranca carteira(String descricao) throws Exception {
        CarteiraCobranca c = new CarteiraCobranca();
        c.setDescricao(descricao);
        c.setNome(descricao);
        c.setAtivo((short) 1);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        return (CarteiraCobranca) new CoreBaseDAO().saveOrUpdate(c);
    }

    @Test
    public void salvaOBorderoDoTituloNaCarteiraEAchaPeloTitulo() throws Exception {
        CarteiraCobranca origem = carteira("CARTEIRA ANTERIOR " + System.nanoTime());
        CarteiraCobranca destino = carteira("CARTEIRA ENVIO MASSA " + System.nanoTime());
        Titulo titulo = titulo(origem);

        GeracaoBoletoEnvioEmMassaFrame tela = abrir(GeracaoBoletoEnvioEmMassaFrame.class);
        naEdt(() -> {
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((SearchEntityFrame) campo(tela, "pnlCarteiraCobranca")).setAndShowCurrentObject(destino);
            ((ContatoTable) campo(tela, "tblTitulo")).addRows(Arrays.asList(titulo), true);
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
        GeracaoBoletoEnvioMassa salvo = (GeracaoBoletoEnvioMassa) tela.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), salvo.getIdentificador());
        salvo = (GeracaoBoletoEnvioMassa) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOGeracaoBoletoEnvioMassa(), salvo.getIdentificador());
        assertEquals(destino, salvo.getCarteiraCobranca());
        assertEquals(1, salvo.getBorderoTitulo().getItemBorderoCobranca().size());
        assertEquals(titulo, salvo.getBorderoTitulo().getItemBorderoCobranca().get(0).getTitulo());
        Titulo lido = (Titulo) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTitulo(), titulo.getIdentificador());
        assertEquals("the bordero moves the title to the wallet of the boletos", destino, lido.getCarteiraCobranca());

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("titulo", titulo);
        List<GeracaoBoletoEnvioMassa> achados = (List<GeracaoBoletoEnvioMassa>) CoreServiceFactory.getServiceGeracaoBoletoEnvioMassa().execute(r, "pesquisarGeracaoBoletoTitulo");
        assertEquals(Arrays.asList(salvo), achados);
        r.setAttribute("titulo", titulo(origem));
        assertEquals(0, ((List) CoreServiceFactory.getServiceGeracaoBoletoEnvioMassa().execute(r, "pesquisarGeracaoBoletoTitulo")).size());
    }

    /**
     * The screen's searches by RPS and by own note (its options 4 and 3): the document chosen in
     * the finder shows the generation that holds it, not the other one; the RPS's XML written by
     * its option 2.
     */
    @Test
    public void pesquisaPorRpsEPorNotaPropria() throws Exception {
        Rps rps = new Rps();
        rps.setEmpresa(StaticObjects.getLogedEmpresa());
        rps.setNumero(88001L);
        rps.setSerie("A1");
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setNumeroNota(88002);
        // Each with the bordero that its saving on the screen makes.
        BorderoTitulos[] borderos = {new BorderoTitulos(), new BorderoTitulos()};
        GeracaoBoletoEnvioMassa porRps = new GeracaoBoletoEnvioMassa();
        porRps.setEmpresa(StaticObjects.getLogedEmpresa());
        porRps.setBorderoTitulo(borderos[0]);
        porRps.setListRps(new ArrayList<>(Arrays.asList(rps)));
        GeracaoBoletoEnvioMassa porNota = new GeracaoBoletoEnvioMassa();
        porNota.setEmpresa(StaticObjects.getLogedEmpresa());
        porNota.setBorderoTitulo(borderos[1]);
        porNota.setListNotaPropria(new ArrayList<>(Arrays.asList(nota)));
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : new Object[]{rps, nota, borderos[0], borderos[1], porRps, porNota}) {
                s.save(o);
            }
            return null;
        });
        try {
            GeracaoBoletoEnvioEmMassaFrame tela = abrir(GeracaoBoletoEnvioEmMassaFrame.class);
            TelasTeste.escolherNoFinder(Rps.class, "identificador", rps.getIdentificador());
            naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(4)));
            assertEquals(TelasTeste.MENSAGENS.toString(), porRps, tela.getCurrentObject());
            // Its option "Gerar XML NFse" writes the RPS's XML in the folder chosen.
            File pasta = Files.createTempDirectory("xmlnfse").toFile();
            TelasTeste.aoAbrir(JDialog.class, w -> {
                JFileChooser chooser = TelasTeste.procurar(w, JFileChooser.class);
                if (chooser != null) {
                    chooser.setSelectedFile(pasta);
                    chooser.approveSelection();
                }
            });
            naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(2)));
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Arquivos salvo com sucesso!"));
            String xml = new String(Files.readAllBytes(new File(pasta, "RPS-88001-A1.xml").toPath()), "UTF-8");
            assertTrue(xml, xml.contains("<Numero>88001</Numero>") && xml.contains("<Serie>A1</Serie>"));
            TelasTeste.escolherNoFinder(NotaFiscalPropria.class, "identificador", nota.getIdentificador());
            naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(3)));
            assertEquals(TelasTeste.MENSAGENS.toString(), porNota, tela.getCurrentObject());
        } finally {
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
        BusinessIntelligence bi = ImpressaoTeste.biHql("select b.titulo.valor as VALOR, b.titulo.dataVencimento as VENCIMENTO from BoletoTitulo b where b.identificador = :ID_BOLETO",
                "\"BOLETO \" + $F{VALOR} + \" \" + new java.text.SimpleDateFormat(\"dd/MM/yyyy\").format($F{VENCIMENTO})", new String[]{"VALOR", "VENCIMENTO"}, new String[0]);
        DadoAdicionalBI doBoleto = new DadoAdicionalBI();
        doBoleto.setBusinessInteligence(bi);
        doBoleto.setChaveParametro("ID_BOLETO");
        doBoleto.setClasseParametro(Long.class.getName());
        doBoleto.setClassePesquisa(BoletoTitulo.class.getName());
        doBoleto.setMetodoPesquisa("identificador");
        bi.getDadosAdicionalBI().add(doBoleto);
        CoreBdUtil.getInstance().executeWork(s -> s.save(bi));
        CarteiraCobranca carteira = carteira("CARTEIRA BOLETO " + System.nanoTime());
        carteira.setBiVincCartCobEnvioMassa(bi);
        carteira = (CarteiraCobranca) new CoreBaseDAO().saveOrUpdate(carteira);
        CarteiraCobranca destino = carteira;
        Titulo titulo = titulo(null);

        GeracaoBoletoEnvioEmMassaFrame tela = abrir(GeracaoBoletoEnvioEmMassaFrame.class);
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((SearchEntityFrame) campo(tela, "pnlCarteiraCobranca")).setAndShowCurrentObject(destino);
            ((ContatoTable) campo(tela, "tblTitulo")).addRows(Arrays.asList(titulo), true);
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
        CoreBdUtil.getInstance().getSession().clear();
        List<BoletoTitulo> boletos = CoreBdUtil.getInstance().getSession().createQuery("from BoletoTitulo b where b.titulo.identificador = :t")
                .setParameter("t", titulo.getIdentificador()).list();
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, boletos.size());
        assertEquals((short) 1, boletos.get(0).getAtivo().shortValue());
        assertEquals(destino, boletos.get(0).getCarteiraCobranca());
        // The screen opens the PDF drawn, which this machine cannot show: its path is in the message.
        String msg = TelasTeste.MENSAGENS.toString();
        String pdf = msg.substring(msg.indexOf("/"), msg.indexOf(".pdf") + 4);
        String texto = new PdfTextExtractor(new PdfReader(pdf)).getTextFromPage(1);
        String vencimento = new java.text.SimpleDateFormat("dd/MM/yyyy").format(titulo.getDataVencimento());
        assertTrue(texto, texto.contains("BOLETO 320.0 " + vencimento));
    }

    /**
     * Option 1 ("Enviar Boleto para Cliente") on a generation found again by its title builds one
     * e-mail per title of the generation, with the boleto drawn by the wallet's BI attached,
     * addressed to the client's active address, and shows them on the send screen that it opens.
     */
    @Test
    public void enviarBoletoMostraOEmailDoTituloNaTelaDeEnvio() throws Exception {
        BusinessIntelligence bi = ImpressaoTeste.biHql("select b.titulo.valor as VALOR from BoletoTitulo b where b.identificador = :ID_BOLETO",
                "\"BOLETO \" + $F{VALOR}", new String[]{"VALOR"}, new String[0]);
        DadoAdicionalBI doBoleto = new DadoAdicionalBI();
        doBoleto.setBusinessInteligence(bi);
        doBoleto.setChaveParametro("ID_BOLETO");
        doBoleto.setClasseParametro(Long.class.getName());
        doBoleto.setClassePesquisa(BoletoTitulo.class.getName());
        doBoleto.setMetodoPesquisa("identificador");
        bi.getDadosAdicionalBI().add(doBoleto);
        ServidorEmail servidor = new ServidorEmail();
        servidor.setServidor("localhost");
        servidor.setEmail("cobranca@empresa.example");
        ModeloEmail modelo = new ModeloEmail();
        modelo.setTituloEmail("Seu boleto");
        modelo.setModelo("Segue o boleto.".getBytes());
        Pessoa cliente = new Pessoa();
        cliente.setNome("CLIENTE BOLETO MASSA");
        cliente.setComplemento(new Complemento());
        EmailPessoa email = new EmailPessoa();
        email.setEmail("cliente@cliente.example");
        email.setAtivo((short) 1);
        email.setComplemento(cliente.getComplemento());
        cliente.getComplemento().setEmails(new ArrayList<>(Arrays.asList(email)));
        OpcoesFinanceiras opcoes = StaticObjects.getOpcaoFinanceira();
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : new Object[]{bi, servidor, modelo, cliente}) {
                s.save(o);
            }
            OpcoesFinanceiras o = (OpcoesFinanceiras) s.get(OpcoesFinanceiras.class, opcoes.getIdentificador());
            o.setServidorEmailEnvioMassa(servidor);
            o.setModeloEmailEnvioMassa(modelo);
            return null;
        });
        StaticObjects.clear();
        TelasTeste.entrar();
        try {
            CarteiraCobranca carteira = carteira("CARTEIRA EMAIL " + System.nanoTime());
            carteira.setBiVincCartCobEnvioMassa(bi);
            CarteiraCobranca destino = (CarteiraCobranca) new CoreBaseDAO().saveOrUpdate(carteira);
            Titulo titulo = titulo(null);
            titulo.setPessoa(cliente);
            titulo.setValor(145.5);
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
            naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> !emailsNaTelaDeEnvio().isEmpty()));
            List<Email> emails = emailsNaTelaDeEnvio();
            assertEquals(1, emails.size());
            Email e = emails.get(0);
            assertEquals("Título: CLIENTE BOLETO MASSA Valor: 145,50 Id. Bordero Titulo: " + salvo.getBorderoTitulo().getIdentificador(), e.getDescricao());
            assertEquals(new HashSet<>(Arrays.asList("cliente@cliente.example")), e.getDestinatarios());
            assertEquals("Seu boleto", e.getAssunto());
            assertEquals("Segue o boleto.", e.getCorpoMensagem());
            assertEquals(1, e.getAnexos().size());
            String texto = new PdfTextExtractor(new PdfReader(((File) e.getAnexos().get(0)).getAbsolutePath())).getTextFromPage(1);
            assertTrue(texto, texto.contains("BOLETO 145.5"));
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                OpcoesFinanceiras o = (OpcoesFinanceiras) s.get(OpcoesFinanceiras.class, opcoes.getIdentificador());
                o.setServidorEmailEnvioMassa(null);
                o.setModeloEmailEnvioMassa(null);
                s.flush();
                s.delete(s.merge(servidor));
                s.delete(s.merge(modelo));
                return null;
            });
            StaticObjects.clear();
            TelasTeste.entrar();
        }
    }

    private static List<Email> emailsNaTelaDeEnvio() {
        java.awt.Component c = MainFrame.getInstance().getBodyPanel() == null ? null : MainFrame.getInstance().getBodyPanel().getContent();
        try {
            return c instanceof SendEmailFrame ? ((ContatoTable) campo(c, "tblEmails")).getObjects() : new ArrayList<Email>();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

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
