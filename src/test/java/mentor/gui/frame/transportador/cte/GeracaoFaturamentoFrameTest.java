/*
 * Exercises the transport invoicing screen and its services against the real database. The helper
 * `fatura` persists a FaturaCte with one receivable title and CT-e built from number/value pairs,
 * and records every entity in `criados` so the class teardown deletes them. Tests that build their
 * own data (the removal, the search by number and the full period invoicing) delete it in their
 * own finally blocks. Screen actions run on the event dispatch thread through TelasTeste.naEdt.
 * Their results are then read back through a cleared Hibernate session, so the checks see the
 * database and not cached instances.
 */
package mentor.gui.frame.transportador.cte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GeracaoFaturamento;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesRelacTransporte;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.TipoOperacaoGeracaoFaturamento;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.model.Email;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoDoubleTextField;

import javax.swing.AbstractButton;

import mentor.gui.ImpressaoTeste;
import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.marketing.email.SendEmailFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.service.impl.FiscalTeste;
import mentor.service.impl.RelatorioService;
import mentor.service.impl.geracaofaturamento.ServiceGeracaoFaturamento;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The listing of a fatura's CT-e that the invoicing screen attaches to the fatura's e-mail, asked
 * of the service as the screen asks it (filtered by the fatura's title only): it holds the
 * fatura's CT-e with their values and total, and not the CT-e of another fatura. A fatura the
 * screen's Remover takes away is deleted and frees its CT-e.
 */
public class GeracaoFaturamentoFrameTest {

    /**
     * Entities persisted by `fatura` and by tests that add to it, in creation order. The list is
     * shared by every test of the class and is only walked, newest first, by `apagar`.
     */
    private static final List<Object> criados = new ArrayList<>();

    /**
     * Runs once before any test. The helpers read the logged company from StaticObjects, so they
     * need this login first.
     */
    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    /**
     * Runs after the last test and removes what `criados` recorded, in one work unit.
     */
    @AfterClass
    public static void apagar() throws Exception {
        // The loop runs backwards so that each entity is deleted before the one it references.
        // Each CT-e and title was added after its FaturaCte, and a BaixaTitulo after its title, so
        // the reverse order removes dependents first.
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = criados.size() - 1; i >= 0; i--) {
                // The objects were saved in earlier sessions, so merge gives an instance attached
                // to this session, and that instance is the one deleted.
                s.delete(s.merge(criados.get(i)));
            }
            return null;
        });
    }

    /**
     * Persists one FaturaCte, one receivable title of the logged company bound to it, and one CT-e
     * per pair of arguments, where each pair is a CT-e number followed by its value. For example,
     * fatura(90001, 150, 90002, 250) gives two CT-e worth 150 and 250 on the same fatura. An odd
     * argument count makes the read of the value at i + 1 run past the array. Returns the title,
     * whose getFaturaCte leads back to the fatura.
     */
    private static Titulo fatura(long... numerosEValores) throws Exception {
        return CoreBdUtil.getInstance().executeWork(s -> {
            // The fatura is saved first because the title and the CT-e below refer to it.
            FaturaCte f = new FaturaCte();
            s.save(f);
            criados.add(f);
            Titulo t = new Titulo();
            t.setEmpresa(StaticObjects.getLogedEmpresa());
            t.setPessoa(StaticObjects.getLogedEmpresa().getPessoa());
            t.setPagRec((short) 1);
            t.setDataEmissao(new Date());
            t.setDataVencimento(new Date());
            // The title's value is fixed whatever the CT-e are worth. The 400,00 expected in the
            // listing test is the CT-e sum 150 + 250, not this 100.
            t.setValor(100.0);
            t.setFaturaCte(f);
            s.save(t);
            criados.add(t);
            // Steps two at a time: index i is the CT-e number and i + 1 is its value.
            for (int i = 0; i < numerosEValores.length; i += 2) {
                CteVlrImpostos valores = new CteVlrImpostos();
                // The value to render and the value to receive both take the pair's value, so a
                // total over either one sums the same numbers.
                valores.setVrPrestacao((double) numerosEValores[i + 1]);
                valores.setVrReceber((double) numerosEValores[i + 1]);
                Cte c = new Cte();
                c.setEmpresa(StaticObjects.getLogedEmpresa());
                c.setNumero(numerosEValores[i]);
                c.setSerie("1");
                c.setDataEmissao(new Date());
                // The CT-e side holds the link. This setter is what puts the CT-e on the fatura,
                // and the listing finds it through it.
                c.setFaturaCte(f);
                c.setCteVlrImpostos(valores);
                s.save(c);
                criados.add(c);
            }
            // Returns the title so that callers can filter by its identificador or reach the
            // fatura through it.
            return t;
        });
    }

    /**
     * The listing asked of the service by title must hold only the CT-e of that title's fatura.
     */
    @Test
    public void listagemDosCteDaFaturaDoTitulo() throws Exception {
        // A fatura with CT-e 90001 (150) and 90002 (250). The title returned is the one the report
        // is filtered by.
        Titulo titulo = fatura(90001L, 150L, 90002L, 250L);
        // A second fatura whose CT-e 90003 must not appear in the listing filtered by the first
        // title.
        fatura(90003L, 999L);

        // The request carries the same attributes the screen sends. Each filter flag is 0 except
        // FILTRAR_TITULO.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("FILTRAR_DATA_EMISSAO", (short) 0);
        r.setAttribute("FILTRAR_DATA_VENCIMENTO", (short) 0);
        r.setAttribute("FILTRAR_FATURA_CTE", (short) 0);
        r.setAttribute("FATURA_CTE_INICIAL", 0L);
        r.setAttribute("FATURA_CTE_FINAL", 0L);
        r.setAttribute("FILTRAR_TITULO", (short) 1);
        // The initial and final title are both the first title's identificador, so the range holds
        // exactly that title.
        r.setAttribute("TITULO_INICIAL", titulo.getIdentificador());
        r.setAttribute("TITULO_FINAL", titulo.getIdentificador());
        r.setAttribute("FILTRAR_TOMADOR_SERVICO", (short) 0);
        r.setAttribute("FILTRAR_CIDADE_TOMADOR_SERVICO", (short) 0);
        r.setAttribute("FILTRAR_EMPRESA", (short) 0);
        r.setAttribute("QUEBRAR_EMPRESA", (short) 0);
        r.setAttribute("FECHO", null);
        // Default report parameters, built the way RelatorioService builds them for a null
        // argument.
        r.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));
        // The service is called by method name and returns the filled JasperPrint, whose pages are
        // inspected below.
        JasperPrint jp = (JasperPrint) CoreServiceFactory.getServiceListagemCtePorFatura().execute(r, "gerarListagemCtePorFatura");

        // Joins the full text of every text element on the first page, one per line. A check such
        // as "90001\n" then matches a field that ends with that number.
        StringBuilder texto = new StringBuilder();
        for (Object e : jp.getPages().get(0).getElements()) {
            if (e instanceof JRPrintText) {
                texto.append(((JRPrintText) e).getFullText()).append('\n');
            }
        }
        // All of the listing fits on one page, so reading only page 0 covers every CT-e.
        assertEquals(1, jp.getPages().size());
        assertTrue(texto.toString(), texto.toString().contains("90001\n"));
        assertTrue(texto.toString(), texto.toString().contains("90002\n"));
        // No newline is required here: the other fatura's number must not appear anywhere in the
        // text.
        assertFalse(texto.toString(), texto.toString().contains("90003"));
        // Points are turned into commas so the total matches whichever decimal mark the report
        // prints: 150 + 250 = 400 becomes "400,00".
        assertTrue(texto.toString(), texto.toString().replace('.', ',').contains("400,00"));
    }

    /**
     * Two faturas, worth 100 and 200, each with a blocked CT-e. Removing the first through the
     * screen must delete it, unbind and unblock its CT-e, and leave the second untouched.
     */
    @Test
    public void faturaRemovidaLiberaSeusCteEAOutraFica() throws Exception {
        // One-element-per-fatura arrays, filled inside the lambda and read again by the finally
        // block's cleanup.
        FaturaCte[] f = new FaturaCte[2];
        Cte[] c = new Cte[2];
        // A classification and a document type saved for the length of the test and deleted in
        // finally.
        ClassificacaoClientes classificacao = new ClassificacaoClientes();
        classificacao.setDescricao("CLIENTES DO FATURAMENTO");
        TipoDoc tipoDoc = new TipoDoc();
        tipoDoc.setNome("DUPLICATA DO FATURAMENTO");
        // One-slot array so the lambda can assign to it. It stays null when the company already
        // had financial options, and then finally deletes nothing of that kind.
        OpcoesFinanceiras[] opcoes = new OpcoesFinanceiras[1];
        CoreBdUtil.getInstance().executeWork(s -> {
            s.save(classificacao);
            s.save(tipoDoc);
            // The company's financial options, whose portfolio a new invoicing takes.
            if (s.createQuery("from OpcoesFinanceiras o where o.empresa = :e").setEntity("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
                opcoes[0] = new OpcoesFinanceiras();
                opcoes[0].setEmpresa(StaticObjects.getLogedEmpresa());
                s.save(opcoes[0]);
            }
            // Fatura i is worth 100 × (i + 1): 100 for the first and 200 for the second. CT-e
            // 90011 and 90012 are bound one to each.
            for (int i = 0; i < 2; i++) {
                f[i] = new FaturaCte();
                f[i].setVlrFatura(100.0 * (i + 1));
                s.save(f[i]);
                c[i] = new Cte();
                c[i].setEmpresa(StaticObjects.getLogedEmpresa());
                c[i].setNumero(90011L + i);
                c[i].setFaturaCte(f[i]);
                // Both CT-e start blocked, so the check after the removal can tell that the
                // removed fatura's CT-e was unblocked.
                c[i].setBloquearFatura((short) 1);
                s.save(c[i]);
            }
            return null;
        });
        // The finally block deletes the faturas and CT-e whether or not the screen steps or the
        // asserts fail.
        try {
            GeracaoFaturamentoFrame tela = TelasTeste.abrir(GeracaoFaturamentoFrame.class);
            TelasTeste.naEdt(() -> {
                // Novo comes first, so the screen is in its insert state before rows are put into
                // the faturas table.
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ContatoTable faturas = TelasTeste.campo(tela, "tblFaturaCteRps");
                // The two faturas are put straight into the table, without the screen's search.
                // The removal below works on these rows.
                faturas.addRows(new ArrayList<>(java.util.Arrays.asList(f)), false);
                // Selects row 0, the fatura of 100, as the one the removal button takes away.
                faturas.setRowSelectionInterval(0, 0);
                ((AbstractButton) TelasTeste.campo(tela, "btnRemoverTomador")).doClick();
                // Only the second fatura remains. The screen's messages form the failure text, so
                // a refusal shows why.
                assertEquals(TelasTeste.MENSAGENS.toString(), java.util.Arrays.asList(f[1]), faturas.getObjects());
                // The total shown is the remaining fatura's 200 alone.
                assertEquals(200.0, ((ContatoDoubleTextField) TelasTeste.campo(tela, "txtTotalFaturas")).getDouble(), 0.001);
            });
            // Clearing the session makes the following gets read the database instead of the
            // instances the screen held.
            CoreBdUtil.getInstance().getSession().clear();
            // The removed fatura no longer exists in the database.
            assertNull(CoreBdUtil.getInstance().getSession().get(FaturaCte.class, f[0].getIdentificador()));
            Cte liberado = CoreBdUtil.getInstance().getSession().get(Cte.class, c[0].getIdentificador());
            // The freed CT-e has no fatura, and its block flag is back to 0.
            assertNull(liberado.getFaturaCte());
            assertEquals((short) 0, liberado.getBloquearFatura().shortValue());
            // The other CT-e still belongs to the fatura that stayed.
            assertEquals(f[1], CoreBdUtil.getInstance().getSession().get(Cte.class, c[1].getIdentificador()).getFaturaCte());
        } finally {
            // Bulk deletes by identificador, each CT-e before its fatura. The first fatura is
            // already gone, and a delete that matches no row does nothing.
            CoreBdUtil.getInstance().executeWork(s -> {
                for (int i = 0; i < 2; i++) {
                    s.createQuery("delete from Cte c where c.identificador = :id").setParameter("id", c[i].getIdentificador()).executeUpdate();
                    s.createQuery("delete from FaturaCte f where f.identificador = :id").setParameter("id", f[i].getIdentificador()).executeUpdate();
                }
                s.delete(classificacao);
                s.delete(tipoDoc);
                // Deletes the financial options only when this test created them.
                if (opcoes[0] != null) {
                    s.delete(s.merge(opcoes[0]));
                }
                return null;
            });
        }
    }

    /**
     * "Pesquisar por nr. Fatura." shows the invoicing of the invoice whose number is typed, with
     * its total.
     */
    @Test
    public void geracaoDaFaturaDigitada() throws Exception {
        // Builds invoicing → operation type → fatura with each back-reference set. Only the
        // GeracaoFaturamento is saved; the fatura's identificador read next shows that the save
        // reached it through the lists.
        GeracaoFaturamento geracao = new GeracaoFaturamento();
        geracao.setEmpresa(StaticObjects.getLogedEmpresa());
        geracao.setDataCadastro(new Date());
        TipoOperacaoGeracaoFaturamento tipo = new TipoOperacaoGeracaoFaturamento();
        tipo.setGeracaoFaturamento(geracao);
        FaturaCte fatura = new FaturaCte();
        fatura.setVlrFatura(150.0);
        fatura.setValorReceber(150.0);
        fatura.setTipoOperacaoGeracaoFatur(tipo);
        // Mutable lists are used, so later changes to them on the screen are not refused.
        tipo.setFaturaCte(new ArrayList<>(Arrays.asList(fatura)));
        geracao.setTipoOperacaoGeracaoFatur(new ArrayList<>(Arrays.asList(tipo)));
        CoreBdUtil.getInstance().executeWork(s -> s.save(geracao));
        // Queues the fatura's identificador as the text the screen's search prompt receives, as if
        // the user typed it.
        TelasTeste.TEXTOS.add(fatura.getIdentificador().toString());
        try {
            GeracaoFaturamentoFrame tela = TelasTeste.abrir(GeracaoFaturamentoFrame.class);
            // Option 1 is the search by fatura number. It must load the invoicing saved above as
            // the screen's current object.
            TelasTeste.naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
            assertEquals(TelasTeste.MENSAGENS.toString(), geracao, tela.getCurrentObject());
            // The total shown is the single fatura's 150.
            assertEquals(150.0, ((ContatoDoubleTextField) TelasTeste.campo(tela, "txtTotalFaturas")).getDouble(), 0.001);
        } finally {
            // Cleared in finally, so a queued text cannot answer a prompt of a later test.
            TelasTeste.TEXTOS.clear();
            CoreBdUtil.getInstance().executeWork(s -> {
                // Loads a fresh instance in this work session and deletes it.
                s.delete(s.get(GeracaoFaturamento.class, geracao.getIdentificador()));
                return null;
            });
        }
    }

    /**
     * An invoicing with two operation types shows the faturas of both, and their total.
     */
    @Test
    public void faturasDeCadaTipoMostradas() throws Exception {
        // Nothing is persisted here: the object is handed to the screen directly, with two
        // operation types of one fatura each, worth 150 and 250.
        GeracaoFaturamento vo = new GeracaoFaturamento();
        vo.setTipoOperacaoGeracaoFatur(new ArrayList<>());
        for (double valor : new double[]{150.0, 250.0}) {
            FaturaCte f = new FaturaCte();
            f.setVlrFatura(valor);
            f.setValorReceber(valor);
            TipoOperacaoGeracaoFaturamento tipo = new TipoOperacaoGeracaoFaturamento();
            tipo.setFaturaCte(new ArrayList<>(Arrays.asList(f)));
            vo.getTipoOperacaoGeracaoFatur().add(tipo);
        }
        GeracaoFaturamentoFrame tela = TelasTeste.abrir(GeracaoFaturamentoFrame.class);
        TelasTeste.naEdt(() -> {
            // The current object must be set before currentObjectToScreen, which copies it onto
            // the fields.
            tela.setCurrentObject(vo);
            tela.currentObjectToScreen();
        });
        // One row per fatura across both types, and a total of 150 + 250 = 400.
        assertEquals(2, ((ContatoTable) TelasTeste.campo(tela, "tblFaturaCteRps")).getObjects().size());
        assertEquals(400.0, ((ContatoDoubleTextField) TelasTeste.campo(tela, "txtTotalFaturas")).getDouble(), 0.001);
    }

    /**
     * Editing an invoicing is refused, naming the title, once a title of one of its faturas has a
     * settlement.
     */
    @Test
    public void edicaoRecusadaComTituloBaixado() throws Exception {
        // A fatura of one CT-e (80) with its title. Next, a settlement of 100 is saved against
        // that title.
        Titulo titulo = fatura(90021L, 80L);
        BaixaTitulo baixa = new BaixaTitulo();
        baixa.setTitulo(titulo);
        baixa.setValor(100.0);
        CoreBdUtil.getInstance().executeWork(s -> s.save(baixa));
        // The settlement is recorded after its title, so the reverse deletion in `apagar` removes
        // it first.
        criados.add(baixa);
        FaturaCte f = titulo.getFaturaCte();
        // The fatura's title list is filled in memory. The check on editing walks these titles.
        f.setTitulos(new ArrayList<>(Arrays.asList(titulo)));
        // An invoicing held only in memory, with one operation type holding this fatura.
        TipoOperacaoGeracaoFaturamento tipo = new TipoOperacaoGeracaoFaturamento();
        tipo.setFaturaCte(new ArrayList<>(Arrays.asList(f)));
        GeracaoFaturamento vo = new GeracaoFaturamento();
        vo.setTipoOperacaoGeracaoFatur(new ArrayList<>(Arrays.asList(tipo)));
        GeracaoFaturamentoFrame tela = TelasTeste.abrir(GeracaoFaturamentoFrame.class);
        try {
            TelasTeste.naEdt(() -> {
                tela.setCurrentObject(vo);
                // editAction must throw on the event dispatch thread. The exception travels out of
                // naEdt to the catch below.
                tela.editAction();
            });
            // Reached only if editing was allowed, which the test treats as a failure.
            fail();
        } catch (ExceptionService ex) {
            // The message must name the settled title by its identificador.
            assertEquals("Não é possível alterar a fatura. O título " + titulo.getIdentificador() + " já foi movimentado.", ex.getMessage());
        }
    }

    /**
     * The invoicing's main job, with the billing options unifying the operation types: the search
     * of the types (takers searched automatically) makes one invoice per taker of the period's
     * authorised CT-e, of the client classification chosen; saved, the CT-e are bound to their
     * invoice and blocked, and each invoice has one receivable title of its value to receive,
     * issued on the emission date and due on the date the due dates are counted from; with the
     * options' boletos and the CNAB bordero checked, each title gets its boleto in the invoicing's
     * wallet and one collection bordero of that wallet holds them all. Its option "Enviar Boleto
     * para Cliente", with the invoices chosen, opens the e-mail screen with one e-mail a title to
     * the taker's active addresses, by the billing options' server and model, naming the bordero,
     * with the title's boleto and the listing of the invoice's CT-e attached.
     */
    @Test
    public void faturasDoPeriodoSalvasComSeusTitulosEEnviadasAoTomador() throws Exception {
        // The logged company and user, kept so finally can log them back in.
        Empresa anterior = StaticObjects.getLogedEmpresa();
        Usuario usuario = StaticObjects.getUsuario();
        // A new company whose 14-digit number is the clock's milliseconds modulo 10^8,
        // zero-padded. For example, a remainder of 12345678 gives "00000012345678".
        Empresa empresa = FiscalTeste.empresa(String.format("%014d", System.currentTimeMillis() % 100000000L));
        ClassificacaoClientes classificacao = new ClassificacaoClientes();
        // The nanoTime suffix makes the classification's description differ on each run.
        classificacao.setDescricao("CLIENTES FATURADOS " + System.nanoTime());
        TipoDoc tipoDoc = new TipoDoc();
        tipoDoc.setNome("FATURA DE FRETE");
        TipoOperacao frete = new TipoOperacao();
        frete.setDescricao("FRETE FATURADO");
        // A report over the boleto's title value that prints "BOLETO " followed by that value. The
        // boleto attachment's text is checked against it.
        BusinessIntelligence bi = ImpressaoTeste.biHql("select b.titulo.valor as VALOR from BoletoTitulo b where b.identificador = :ID_BOLETO",
                "\"BOLETO \" + $F{VALOR}", new String[]{"VALOR"}, new String[0]);
        // Binds the report parameter ID_BOLETO, as a Long, to the identificador of the
        // BoletoTitulo being sent.
        DadoAdicionalBI doBoleto = new DadoAdicionalBI();
        doBoleto.setBusinessInteligence(bi);
        doBoleto.setChaveParametro("ID_BOLETO");
        doBoleto.setClasseParametro(Long.class.getName());
        doBoleto.setClassePesquisa(BoletoTitulo.class.getName());
        doBoleto.setMetodoPesquisa("identificador");
        bi.getDadosAdicionalBI().add(doBoleto);
        // The wallet whose mass-sending report renders each boleto attachment. The invoicing's
        // titles and bordero are expected in it.
        CarteiraCobranca carteira = new CarteiraCobranca();
        carteira.setNome("CARTEIRA DO FATURAMENTO");
        carteira.setBiVincCartCobEnvioMassa(bi);
        // The e-mail server and model that the billing options lend to the sending. Each e-mail
        // must carry both.
        ServidorEmail servidor = new ServidorEmail();
        servidor.setServidor("smtp.localhost");
        ModeloEmail modelo = new ModeloEmail();
        modelo.setTituloEmail("Sua fatura de frete");
        modelo.setModelo("Segue a fatura.".getBytes());
        OpcoesRelacTransporte relacionamento = new OpcoesRelacTransporte();
        relacionamento.setServidorEmailGerFat(servidor);
        relacionamento.setModeloEmailGerFat(modelo);
        // Everything saved in the setup, in order. Finally deletes it backwards.
        List<Object> feitos = new ArrayList<>();
        // Array so the lambda can fill it, and so finally can delete the CT-e by identificador.
        Cte[] ctes = new Cte[3];
        CoreBdUtil.getInstance().executeWork(s -> {
            // Saved in an order that puts each object after what it references: the report before
            // the wallet, and the server and model before the options that name them.
            for (Object o : new Object[]{classificacao, tipoDoc, frete, bi, carteira, servidor, modelo, relacionamento}) {
                s.save(o);
                feitos.add(o);
            }
            OpcoesFaturamentoTransp opcoes = new OpcoesFaturamentoTransp();
            opcoes.setEmpresa(empresa);
            // Unifying flag on, so the screen's type search is expected to give a single operation
            // type.
            opcoes.setGerarTipoOperUnificado((short) 1);
            opcoes.setTipoOperacaoFrete(frete);
            // Boleto generation on, so each title gets a boleto in the wallet.
            opcoes.setGerarBoletoFatura((short) 1);
            opcoes.setOpcoesRelacTransporte(relacionamento);
            // The company's financial options name the wallet that the new invoicing takes.
            OpcoesFinanceiras financeiras = new OpcoesFinanceiras();
            financeiras.setEmpresa(empresa);
            financeiras.setCarteiraCobranca(carteira);
            s.save(opcoes);
            s.save(financeiras);
            feitos.add(opcoes);
            feitos.add(financeiras);
            // Two tomadores, A and B, each with one active and one inactive e-mail. Only the
            // active address is expected among the recipients.
            UnidadeFatCliente[] tomadores = new UnidadeFatCliente[2];
            for (int i = 0; i < 2; i++) {
                Complemento complemento = new Complemento();
                EmailPessoa ativo = new EmailPessoa();
                ativo.setEmail("financeiro" + i + "@tomador.com");
                ativo.setAtivo((short) 1);
                ativo.setComplemento(complemento);
                // The inactive address that must not receive the e-mail.
                EmailPessoa inativo = new EmailPessoa();
                inativo.setEmail("antigo" + i + "@tomador.com");
                inativo.setAtivo((short) 0);
                inativo.setComplemento(complemento);
                complemento.setEmails(new ArrayList<>(Arrays.asList(ativo, inativo)));
                s.save(complemento);
                feitos.add(complemento);
                Pessoa p = new Pessoa();
                // 'A' + i gives "TOMADOR A ..." and "TOMADOR B ...". The titles query orders by
                // this name, so A comes first.
                p.setNome("TOMADOR " + (char) ('A' + i) + " DO FATURAMENTO");
                p.setComplemento(complemento);
                Cliente c = new Cliente();
                c.setPessoa(p);
                c.setClassificacaoClientes(classificacao);
                tomadores[i] = new UnidadeFatCliente();
                tomadores[i].setCliente(c);
                // Person, client, then unit, each saved after the object it refers to.
                s.save(p);
                s.save(c);
                s.save(tomadores[i]);
                feitos.add(p);
                feitos.add(c);
                feitos.add(tomadores[i]);
            }
            // Each row is {value rendered, value to receive} for one CT-e.
            double[][] valores = {{1000.0, 900.0}, {500.0, 500.0}, {200.0, 200.0}};
            // i / 2 gives tomador 0 for CT-e 0 and 1, and tomador 1 for CT-e 2. A's title is the
            // sum to receive, 900 + 500 = 1400 (not the 1500 rendered); B's is 200.
            for (int i = 0; i < 3; i++) {
                CTeInfo info = new CTeInfo();
                info.setStatus((short) 100);
                CteVlrImpostos v = new CteVlrImpostos();
                v.setVrPrestacao(valores[i][0]);
                v.setVrReceber(valores[i][1]);
                ctes[i] = new Cte();
                ctes[i].setEmpresa(empresa);
                ctes[i].setNumero(90031L + i);
                ctes[i].setCteInfo(info);
                ctes[i].setCteVlrImpostos(v);
                ctes[i].setClienteTomador(tomadores[i / 2]);
                // Each emission date falls inside the period typed on the screen, so the search
                // takes all three CT-e.
                ctes[i].setDataEmissao(DateUtil.strToDate("0" + (i + 2) + "/05/2024"));
                s.save(ctes[i]);
            }
            return null;
        });
        // Clearing StaticObjects before the switch makes the options of the new company, not the
        // old one, be read. The same user stays logged in.
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(empresa);
        StaticObjects.setLogedUsuario(usuario);
        GeracaoFaturamentoFrame tela = TelasTeste.abrir(GeracaoFaturamentoFrame.class);
        try {
            TelasTeste.naEdt(() -> {
                // Novo starts an empty invoicing. The fields typed after it are the search's
                // input.
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((ContatoComboBox) TelasTeste.campo(tela, "cmbClassificacaoClientes")).setSelectedItem(classificacao);
                ((ContatoComboBox) TelasTeste.campo(tela, "cmbTipoDocumentoFinanceiro")).setSelectedItem(tipoDoc);
                ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataInicial")).setDate(DateUtil.strToDate("01/05/2024"));
                ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataFinal")).setDate(DateUtil.strToDate("31/05/2024"));
                ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataEmissao")).setDate(DateUtil.strToDate("03/06/2024"));
                ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataCalculoVencimento")).setDate(DateUtil.strToDate("10/06/2024"));
                ((ContatoCheckBox) TelasTeste.campo(tela, "chkGerarBorderoCnab")).setSelected(true);
                ((AbstractButton) TelasTeste.campo(tela, "btnPesquisarTipoOperacao")).doClick();
                // Exactly one operation type row, as the unifying option asks.
                assertEquals(TelasTeste.MENSAGENS.toString(), 1, ((ContatoTable) TelasTeste.campo(tela, "tblTipoOperacao")).getObjects().size());
                // Saving creates the faturas, titles, boletos and bordero checked below.
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
            });
            // The saved invoicing stays the screen's current object. A missing identificador means
            // the save failed, and the screen's messages explain it.
            GeracaoFaturamento salvo = (GeracaoFaturamento) tela.getCurrentObject();
            assertTrue(TelasTeste.MENSAGENS.toString(), salvo != null && salvo.getIdentificador() != null);
            // Titles reached through fatura → operation type → this invoicing, ordered by taker
            // name, so A is row 0 and B is row 1.
            List<Object[]> titulos = CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select t.pessoa.nome, t.valor, t.dataEmissao, t.dataVencimento, t.pagRec, t.cartCobrancaDestino"
                    + " from Titulo t where t.faturaCte.tipoOperacaoGeracaoFatur.geracaoFaturamento.identificador = :id order by t.pessoa.nome")
                    .setParameter("id", salvo.getIdentificador()).list());
            // One title per tomador.
            assertEquals(2, titulos.size());
            assertEquals("TOMADOR A DO FATURAMENTO", titulos.get(0)[0]);
            // 900 + 500 to receive from A's two CT-e.
            assertEquals(1400.0, (Double) titulos.get(0)[1], 0.001);
            // Emission and due dates come from the two date fields typed on the screen.
            assertEquals(DateUtil.strToDate("03/06/2024").getTime(), ((Date) titulos.get(0)[2]).getTime());
            assertEquals(DateUtil.strToDate("10/06/2024").getTime(), ((Date) titulos.get(0)[3]).getTime());
            assertEquals(Short.valueOf((short) 1), titulos.get(0)[4]);
            // The title is destined to the wallet of the company's financial options.
            assertEquals(carteira, titulos.get(0)[5]);
            assertEquals("TOMADOR B DO FATURAMENTO", titulos.get(1)[0]);
            assertEquals(200.0, (Double) titulos.get(1)[1], 0.001);
            // Active boletos in that wallet, ordered by title value: B's 200, then A's 1400.
            assertEquals(Arrays.asList(200.0, 1400.0), CoreBdUtil.getInstance().getSession().createQuery("select b.titulo.valor from BoletoTitulo b"
                    + " where b.ativo = 1 and b.carteiraCobranca = :c order by b.titulo.valor").setParameter("c", carteira).list());
            // One bordero, in the same wallet, holding one item per title: 2.
            BorderoTitulos bordero = salvo.getBorderoTitulo();
            assertEquals(carteira, bordero.getCarteiraCobranca());
            assertEquals(2L, CoreBdUtil.getInstance().getSession().createQuery("select count(i) from ItemBorderoCobranca i where i.borderoCobranca.identificador = :b")
                    .setParameter("b", bordero.getIdentificador()).uniqueResult());

            // Registered before the option is run. When the selection window opens, its Enviar is
            // clicked, so every listed fatura is chosen.
            TelasTeste.aoAbrir(SelecionarFaturaParaEnviarEmailEmMassaFrame.class, w -> TelasTeste.botao(w, "Enviar").doClick());
            // Option 2 is "Enviar Boleto para Cliente". It opens the selection window handled
            // above and then the e-mail screen.
            TelasTeste.naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(2)));
            // The e-mail screen and its table are filled later, so the test waits for each before
            // reading them.
            TelasTeste.esperar(() -> MainFrame.getInstance().getBodyPanel().getContent() instanceof SendEmailFrame);
            ContatoTable tabela = TelasTeste.campo(MainFrame.getInstance().getBodyPanel().getContent(), "tblEmails");
            TelasTeste.esperar(() -> !tabela.getObjects().isEmpty());
            List<Email> emails = tabela.getObjects();
            assertEquals(TelasTeste.MENSAGENS.toString(), 2, emails.size());
            // The table's order is not relied on. A's e-mail is picked by the start of its
            // description.
            Email email = emails.get(0).getDescricao().startsWith("TOMADOR A") ? emails.get(0) : emails.get(1);
            // The description joins the taker's name, the value with a comma decimal and the
            // bordero's identificador.
            assertEquals("TOMADOR A DO FATURAMENTO Valor: 1400,00 Id. Bordero Titulo: " + bordero.getIdentificador(), email.getDescricao());
            // Only A's active address; the inactive one is left out.
            assertEquals(new HashSet<>(Arrays.asList("financeiro0@tomador.com")), email.getDestinatarios());
            assertEquals(servidor, email.getServidor());
            assertEquals("Sua fatura de frete", email.getAssunto());
            assertEquals("Segue a fatura.", email.getCorpoMensagem());
            // Two attachments: the boleto PDF first, then the CT-e listing.
            assertEquals(2, email.getAnexos().size());
            // The boleto PDF's first page holds the report expression's output. "BOLETO " plus the
            // Double 1400.0 prints as "BOLETO 1400.0".
            assertTrue(new PdfTextExtractor(new PdfReader(email.getAnexos().get(0).getAbsolutePath())).getTextFromPage(1).contains("BOLETO 1400.0"));
            // The listing file is named after the taker and is not empty.
            assertTrue(email.getAnexos().get(1).getName().startsWith("TOMADOR A") && email.getAnexos().get(1).length() > 0);

            // Cleared so each CT-e is read from the database.
            CoreBdUtil.getInstance().getSession().clear();
            for (Cte c : ctes) {
                Cte lido = CoreBdUtil.getInstance().getSession().get(Cte.class, c.getIdentificador());
                // Each CT-e is blocked, and its fatura belongs to the person of that CT-e's taker.
                assertEquals(Short.valueOf((short) 1), lido.getBloquearFatura());
                assertEquals(c.getClienteTomador().getCliente().getPessoa(), lido.getFaturaCte().getPessoa());
            }
        } finally {
            // Cleanup of the invoicing runs only when the save produced one.
            if (tela.getCurrentObject() instanceof GeracaoFaturamento && ((GeracaoFaturamento) tela.getCurrentObject()).getIdentificador() != null) {
                CoreBdUtil.getInstance().executeWork(s -> {
                    // Order matters: boletos first, then the bordero link on the invoicing, then
                    // the bordero items, then the borderos. Each goes before what it references.
                    s.createQuery("delete from BoletoTitulo b where b.carteiraCobranca = :c").setParameter("c", carteira).executeUpdate();
                    s.createQuery("update GeracaoFaturamento g set g.borderoTitulo = null where g.identificador = :g")
                            .setParameter("g", ((GeracaoFaturamento) tela.getCurrentObject()).getIdentificador()).executeUpdate();
                    s.createQuery("delete from ItemBorderoCobranca i where i.borderoCobranca in (select b from BorderoTitulos b where b.carteiraCobranca = :c)").setParameter("c", carteira).executeUpdate();
                    s.createQuery("delete from BorderoTitulos b where b.carteiraCobranca = :c").setParameter("c", carteira).executeUpdate();
                    return null;
                });
                // With the session cleared, the invoicing is loaded fresh and handed to the
                // service's own deletion, which removes the faturas and titles it made.
                CoreBdUtil.getInstance().getSession().clear();
                new ServiceGeracaoFaturamento().execute(new CoreRequestContext().setAttribute("vo", CoreBdUtil.getInstance().getSession()
                        .get(GeracaoFaturamento.class, ((GeracaoFaturamento) tela.getCurrentObject()).getIdentificador())), "deletarFatura");
            }
            // Logs the previous company back in, clearing the cache so its options are read again.
            StaticObjects.clear();
            StaticObjects.setLogedEmpresa(anterior);
            StaticObjects.setLogedUsuario(usuario);
            CoreBdUtil.getInstance().executeWork(s -> {
                // The CT-e are deleted by bulk query before `feitos`, because they reference the
                // tomadores saved there.
                for (Cte c : ctes) {
                    s.createQuery("delete from Cte c where c.identificador = :id").setParameter("id", c.getIdentificador()).executeUpdate();
                }
                // Backwards, so each object goes before what it references.
                for (int i = feitos.size() - 1; i >= 0; i--) {
                    s.delete(s.merge(feitos.get(i)));
                }
                return null;
            });
        }
    }
}
