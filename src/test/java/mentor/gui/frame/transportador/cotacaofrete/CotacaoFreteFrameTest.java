/*
 * Tests the freight quotation screen on data built through FiscalTeste. Setup creates a new
 * company with billing options and one active sender/recipient pair between two transport units
 * with generated CNPJs, then logs that company in with the same user. sair puts the previous
 * company back. Fields are typed through digitar, which fires the focus-lost listeners as leaving
 * the field would, and the screen's private state is read with campo. After each change to the
 * billing options, StaticObjects is cleared and the company and user are set again before a screen
 * opens. Tests that alter shared options or the pair restore them in finally blocks.
 */
package mentor.gui.frame.transportador.cotacaofrete;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.salvar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.touchcomp.basementor.model.vo.CalculoFrete;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CotacaoFrete;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FormulaCalculoFrete;
import com.touchcomp.basementor.model.vo.ItemCompFreteRemDest;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.OrdemColeta;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.model.Email;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.swing.text.JTextComponent;

import mentor.gui.ImpressaoTeste;
import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.marketing.email.SendEmailFrame;
import mentor.gui.frame.transportador.ordemcoleta.OrdemColetaFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.service.impl.FiscalTeste;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The freight quotation screen opened from the menu: the sender and the recipient typed by their
 * CNPJ are found among the transport units, and the freight pair already registered for them is
 * the quotation's, with no other made.
 */
public class CotacaoFreteFrameTest {

    /**
     * CNPJs are BASE × 1000 plus a suffix, padded to 14 digits: with BASE 12345678, suffix 22
     * gives "00012345678022". Suffixes: 21 for the company, 22 for the sender, 23 for the
     * recipient, 24 and 25 for tomadores, 26 and 27 for clients typed by code.
     */
    private static final long BASE = System.currentTimeMillis() % 100000000L;
    private static final String CNPJ_REM = String.format("%014d", BASE * 1000 + 22);
    private static final String CNPJ_DEST = String.format("%014d", BASE * 1000 + 23);
    /**
     * Kept so sair can restore the login of the other tests.
     */
    private static Empresa anterior;
    private static Usuario usuario;
    private static Empresa empresa;
    private static RemetenteDestinatarioFrete par;
    private static OpcoesFaturamentoTransp opcoes;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        FiscalTeste.preparar();
        anterior = StaticObjects.getLogedEmpresa();
        usuario = StaticObjects.getUsuario();
        empresa = FiscalTeste.empresa(String.format("%014d", BASE * 1000 + 21));
        opcoes = new OpcoesFaturamentoTransp();
        opcoes.setEmpresa(empresa);
        // the pair is not keyed by the tomador
        opcoes.setUsarTomadorRemetenteDestinatario(0);
        // opcoes and par are reassigned to what salvar returns, and later tests change and save
        // these instances.
        opcoes = salvar(opcoes);
        par = new RemetenteDestinatarioFrete();
        par.setEmpresa(empresa);
        par.setAtivo((short) 1);
        // The 35 km is what freteCalculadoPelasCidadesEscolhidas multiplies by its rate.
        par.setDistanciaKm(35.0);
        par.setPessoaRemetente(parte("REMETENTE DA COTACAO", CNPJ_REM));
        par.setPessoaDestinatario(parte("DESTINATARIO DA COTACAO", CNPJ_DEST));
        par = salvar(par);
        // The options were saved after login, so StaticObjects is cleared and the company and user
        // set again.
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(empresa);
        StaticObjects.setLogedUsuario(usuario);
    }

    @AfterClass
    public static void sair() {
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(anterior);
        StaticObjects.setLogedUsuario(usuario);
    }

    @Test
    public void remetenteEDestinatarioPeloCnpjTrazemOParJaCadastrado() throws Exception {
        CotacaoFreteFrame tela = abrir(CotacaoFreteFrame.class);
        naEdt(() -> {
            tela.clearScreen();
            // Only once both CNPJs are typed can the screen settle on the pair between them.
            digitar(campo(tela, "txtCnpjRemetente"), CNPJ_REM);
            digitar(campo(tela, "txtCnpjDestinatario"), CNPJ_DEST);
        });
        RemetenteDestinatarioFrete achado = campo(tela, "remetenteDestinatario");
        assertEquals(par, achado);
        assertEquals(par.getPessoaRemetente(), campo(tela, "remetente"));
        assertEquals(par.getPessoaDestinatario(), campo(tela, "destinatario"));
        // A count of one shows the lookup reused the registered pair and created no other for that
        // sender.
        assertEquals(1L, CoreBdUtil.getInstance().getSession()
                .createQuery("select count(r) from RemetenteDestinatarioFrete r where r.pessoaRemetente = :r").setEntity("r", par.getPessoaRemetente()).uniqueResult());
    }

    /**
     * The sender typed by its code is its active transport unit, with its CNPJ shown.
     */
    @Test
    public void remetentePeloCodigoTrazOParJaCadastrado() throws Exception {
        CotacaoFreteFrame tela = abrir(CotacaoFreteFrame.class);
        naEdt(() -> {
            tela.clearScreen();
            // The PessoaTransporte identifier goes in, and the screen must fill the sender's CNPJ
            // field by itself.
            digitar(campo(tela, "txtIdentificadorRemetente"), par.getPessoaRemetente().getPessoaTransporte().getIdentificador().toString());
            digitar(campo(tela, "txtCnpjDestinatario"), CNPJ_DEST);
            assertEquals(CNPJ_REM, ((JTextComponent) campo(tela, "txtCnpjRemetente")).getText());
        });
        assertEquals(par.getPessoaRemetente(), campo(tela, "remetente"));
        assertEquals(par, campo(tela, "remetenteDestinatario"));
    }

    /**
     * With the billing options keying the pair by the tomador, the tomador typed by its CNPJ
     * brings the pair registered for it, not the one of no tomador.
     */
    @Test
    public void comTomadorOParEhODoTomador() throws Exception {
        String cnpjTomador = String.format("%014d", BASE * 1000 + 24);
        Cliente cliente = new Cliente();
        cliente.setPessoa(FiscalTeste.pessoa("TOMADOR DA COTACAO", cnpjTomador));
        cliente.getPessoa().setAtivo((short) 1);
        salvar(cliente.getPessoa());
        UnidadeFatCliente tomador = new UnidadeFatCliente();
        tomador.setCliente(salvar(cliente));
        tomador = salvar(tomador);
        // A second pair with the same sender and recipient, this time bound to the tomador.
        RemetenteDestinatarioFrete doTomador = new RemetenteDestinatarioFrete();
        doTomador.setEmpresa(empresa);
        doTomador.setAtivo((short) 1);
        doTomador.setPessoaRemetente(par.getPessoaRemetente());
        doTomador.setPessoaDestinatario(par.getPessoaDestinatario());
        doTomador.setTomador(tomador);
        RemetenteDestinatarioFrete salvo = salvar(doTomador);
        // Switching the options to key pairs by the tomador needs the login refresh below before
        // the screen opens.
        opcoes.setUsarTomadorRemetenteDestinatario(1);
        salvar(opcoes);
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(empresa);
        StaticObjects.setLogedUsuario(usuario);
        try {
            CotacaoFreteFrame tela = abrir(CotacaoFreteFrame.class);
            naEdt(() -> {
                tela.clearScreen();
                digitar(campo(tela, "txtCnpjTomadorServico"), cnpjTomador);
                digitar(campo(tela, "txtCnpjRemetente"), CNPJ_REM);
                digitar(campo(tela, "txtCnpjDestinatario"), CNPJ_DEST);
            });
            // The pair bound to the tomador must win over par, which has the same parties but no
            // tomador.
            assertEquals(TelasTeste.MENSAGENS.toString(), salvo, campo(tela, "remetenteDestinatario"));
        } finally {
            // Deletes the extra pair and puts the option back to 0, so the other tests find par
            // again.
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.merge(salvo));
                return null;
            });
            opcoes.setUsarTomadorRemetenteDestinatario(0);
            salvar(opcoes);
            StaticObjects.clear();
            StaticObjects.setLogedEmpresa(empresa);
            StaticObjects.setLogedUsuario(usuario);
        }
    }

    /**
     * The tomador typed by its client's code: the client's active unit, with its CNPJ shown; an
     * inactive client and an unknown code are refused with their messages and cleared.
     */
    @Test
    public void tomadorPeloCodigoSoClienteAtivo() throws Exception {
        UnidadeFatCliente[] unidades = new UnidadeFatCliente[2];
        // i = 0 gives an active client and i = 1 an inactive one (1 − i). Both units are active,
        // so only the client's state differs.
        for (int i = 0; i < 2; i++) {
            Cliente cliente = new Cliente();
            cliente.setPessoa(FiscalTeste.pessoa("TOMADOR PELO CODIGO " + i, String.format("%014d", BASE * 1000 + 26 + i)));
            cliente.getPessoa().setAtivo((short) (1 - i));
            salvar(cliente.getPessoa());
            cliente.setFaturamento(salvar(new com.touchcomp.basementor.model.vo.ClienteFaturamento()));
            unidades[i] = new UnidadeFatCliente();
            unidades[i].setCliente(salvar(cliente));
            unidades[i].setAtivo((short) 1);
            unidades[i] = salvar(unidades[i]);
        }
        CotacaoFreteFrame tela = abrir(CotacaoFreteFrame.class);
        JTextComponent codigo = campo(tela, "txtIdentificadorTomadorServico");
        naEdt(() -> {
            tela.clearScreen();
            // The client's identifier is typed, not the unit's; the screen resolves it to the
            // client's unit.
            digitar(codigo, unidades[0].getCliente().getIdentificador().toString());
        });
        assertEquals(unidades[0], campo(tela, "tomadorServico"));
        assertEquals(unidades[0].getCliente().getPessoa().getComplemento().getCnpj(), ((JTextComponent) campo(tela, "txtCnpjTomadorServico")).getText());
        TelasTeste.MENSAGENS.clear();
        // The inactive client must leave tomadorServico empty with "Cliente inativo!".
        naEdt(() -> digitar(codigo, unidades[1].getCliente().getIdentificador().toString()));
        assertEquals(null, campo(tela, "tomadorServico"));
        // An identifier 100,000 past the inactive client's is expected to match no client, giving
        // "Cliente inexistente!".
        naEdt(() -> digitar(codigo, String.valueOf(unidades[1].getCliente().getIdentificador() + 100000)));
        assertEquals(null, campo(tela, "tomadorServico"));
        // containsAll allows other messages on the list.
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.containsAll(Arrays.asList("Cliente inativo!", "Cliente inexistente!")));
    }

    /**
     * The quotation's "Enviar Email Recibo": the e-mail screen opens with the receipt e-mail to the
     * tomador's active addresses, by the billing options' server and model, with the receipt that
     * the options' BI draws for that quotation attached as a PDF.
     */
    @Test
    public void reciboDaCotacaoEnviadoAoTomador() throws Exception {
        // One address is active and one inactive, under the same Complemento; only the active one
        // may become a recipient.
        Complemento complemento = new Complemento();
        EmailPessoa ativo = new EmailPessoa();
        ativo.setEmail("cotacao@tomador.com");
        ativo.setAtivo((short) 1);
        ativo.setComplemento(complemento);
        EmailPessoa inativo = new EmailPessoa();
        inativo.setEmail("antigo@tomador.com");
        inativo.setAtivo((short) 0);
        inativo.setComplemento(complemento);
        complemento.setEmails(new ArrayList<>(Arrays.asList(ativo, inativo)));
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("TOMADOR DO RECIBO " + BASE);
        pessoa.setComplemento(salvar(complemento));
        Cliente cliente = new Cliente();
        cliente.setPessoa(salvar(pessoa));
        UnidadeFatCliente tomador = new UnidadeFatCliente();
        tomador.setCliente(salvar(cliente));
        CotacaoFrete cotacao = new CotacaoFrete();
        cotacao.setEmpresa(empresa);
        cotacao.setTomadorServico(salvar(tomador));
        CotacaoFrete salva = salvar(cotacao);
        ServidorEmail servidor = new ServidorEmail();
        servidor.setServidor("smtp.localhost");
        ModeloEmail modelo = new ModeloEmail();
        modelo.setTituloEmail("Recibo da cotação");
        modelo.setModelo("Segue o recibo.".getBytes());
        opcoes.setServEmailCotacaoFrete(salvar(servidor));
        opcoes.setModeloEmailCotacaoFrete(salvar(modelo));
        // The BI's HQL takes the quotation as COTACAO_FRETE and prints "RECIBO DE " followed by
        // the tomador's name, which the PDF check looks for.
        opcoes.setBiVincCotacaoFrete(salvar(ImpressaoTeste.biHql("select c.tomadorServico.cliente.pessoa.nome as TOMADOR from CotacaoFrete c where c = :COTACAO_FRETE",
                "\"RECIBO DE \" + $F{TOMADOR}", new String[]{"TOMADOR"}, new String[0])));
        salvar(opcoes);
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(empresa);
        StaticObjects.setLogedUsuario(usuario);
        try {
            CotacaoFreteFrame tela = abrir(CotacaoFreteFrame.class);
            naEdt(() -> {
                tela.setCurrentObject(salva);
                // Option 1 is "Enviar Email Recibo".
                tela.processOption(OptionMenu.newInstance().setIdOption(1));
            });
            // The e-mail screen replaces the body content of the main frame.
            TelasTeste.esperar(() -> MainFrame.getInstance().getBodyPanel().getContent() instanceof SendEmailFrame);
            List<Email> emails = ((ContatoTable) campo(MainFrame.getInstance().getBodyPanel().getContent(), "tblEmails")).getObjects();
            assertEquals(TelasTeste.MENSAGENS.toString(), 1, emails.size());
            Email email = emails.get(0);
            assertEquals("Envio da Cotação de frete pedido pelo Cliente " + pessoa.getNome(), email.getDescricao());
            assertEquals(new HashSet<>(Arrays.asList("cotacao@tomador.com")), email.getDestinatarios());
            assertEquals(servidor, email.getServidor());
            assertEquals("Recibo da cotação", email.getAssunto());
            assertEquals("Segue o recibo.", email.getCorpoMensagem());
            // Reads page one of the first attachment with iText's text extractor.
            String recibo = new PdfTextExtractor(new PdfReader(email.getAnexos().get(0).getAbsolutePath())).getTextFromPage(1);
            assertTrue(recibo, recibo.contains("RECIBO DE " + pessoa.getNome()));
        } finally {
            // The three rows are kept before they are unlinked. The options are saved without them
            // first, so no saved options point at rows being deleted.
            Object[] feitos = {opcoes.getBiVincCotacaoFrete(), opcoes.getServEmailCotacaoFrete(), opcoes.getModeloEmailCotacaoFrete()};
            opcoes.setServEmailCotacaoFrete(null);
            opcoes.setModeloEmailCotacaoFrete(null);
            opcoes.setBiVincCotacaoFrete(null);
            salvar(opcoes);
            CoreBdUtil.getInstance().executeWork(s -> {
                for (Object o : feitos) {
                    s.delete(s.merge(o));
                }
                return null;
            });
            StaticObjects.clear();
            StaticObjects.setLogedEmpresa(empresa);
            StaticObjects.setLogedUsuario(usuario);
        }
    }

    /**
     * "Gerar Ordem de Coleta" on a saved quotation: the collection order saved for it by the user
     * logged in, of its freight pair, collecting at the sender's address, shown on the collection
     * order screen; a second order of the same quotation refused.
     */
    @Test
    public void ordemDeColetaGeradaDaCotacao() throws Exception {
        CotacaoFrete cotacao = new CotacaoFrete();
        cotacao.setEmpresa(empresa);
        cotacao.setRemetenteDestinatario(par);
        CotacaoFrete salva = salvar(cotacao);
        CotacaoFreteFrame tela = abrir(CotacaoFreteFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(salva);
            // Option 2 is "Gerar Ordem de Coleta".
            tela.processOption(OptionMenu.newInstance().setIdOption(2));
        });
        TelasTeste.esperar(() -> MainFrame.getInstance().getBodyPanel().getContent() instanceof OrdemColetaFrame);
        OrdemColeta ordem = (OrdemColeta) ((OrdemColetaFrame) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        assertEquals(TelasTeste.MENSAGENS.toString(), salva, ordem.getCotacaoFrete());
        // uniqueResult throws if more than one order was saved for the quotation, so this also
        // proves a single order.
        assertEquals(ordem, CoreBdUtil.getInstance().getSession().createQuery("from OrdemColeta o where o.cotacaoFrete = :c").setParameter("c", salva).uniqueResult());
        assertEquals(par, ordem.getRemetenteDestinatarioFrete());
        assertEquals(usuario, ordem.getUsuario());
        // The sender unit's address, which parte copies from its Pessoa, rendered by the screen as
        // street,number.district.city.state.
        assertEquals("AV PAULISTA,1000.BELA VISTA.São Paulo.SP", ordem.getEnderecoColeta());

        // A second screen on the same quotation must refuse with exactly one message.
        CotacaoFreteFrame outra = abrir(CotacaoFreteFrame.class);
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            outra.setCurrentObject(salva);
            outra.processOption(OptionMenu.newInstance().setIdOption(2));
        });
        assertEquals(Arrays.asList("Já existe uma Ordem de Coleta para esta Cotação de Frete!"), TelasTeste.MENSAGENS);
    }

    /**
     * The cities of the sender and of the recipient picked in their finders on a new quotation
     * of the tomador and the pair typed: the tomador's table that serves the destination city, 2
     * a km of the pair's 35 km, gives the pair's component and the value to receive 70.00, not
     * its table of another city (5 a km).
     */
    @Test
    public void freteCalculadoPelasCidadesEscolhidas() throws Exception {
        String cnpjTomador = String.format("%014d", BASE * 1000 + 25);
        Cliente cliente = new Cliente();
        cliente.setPessoa(FiscalTeste.pessoa("TOMADOR DO FRETE", cnpjTomador));
        cliente.getPessoa().setAtivo((short) 1);
        salvar(cliente.getPessoa());
        UnidadeFatCliente tomador = new UnidadeFatCliente();
        tomador.setCliente(salvar(cliente));
        tomador = salvar(tomador);
        Cidade outra = FiscalTeste.cidade("3509502");
        // Two tables for this tomador: 2 per km to the default city and 5 per km to the other. At
        // 35 km these give 70 and 175.
        tabela(tomador, "@distancia@ * 2", FiscalTeste.cidade());
        tabela(tomador, "@distancia@ * 5", outra);
        // Not entered by hand, so the component's value comes from the table's formula.
        ComponenteFrete frete = new ComponenteFrete();
        frete.setDescricao("FRETE DA COTACAO");
        frete.setInformarManualmente((short) 0);
        ItemCompFreteRemDest item = new ItemCompFreteRemDest();
        item.setComponenteFrete(salvar(frete));
        par.setComponentesFrete(new ArrayList<>(Arrays.asList(salvar(item))));
        par = salvar(par);
        FiscalTeste.medidaCargaCte();
        try {
            CotacaoFreteFrame tela = abrir(CotacaoFreteFrame.class);
            TelasTeste.MENSAGENS.clear();
            // A default-city choice is queued with the finder before each of the three steps. The
            // first step starts a new quotation and types the three CNPJs. The next two open the
            // sender's and the recipient's city finders.
            for (String finder : new String[]{null, "pnlCidadeRemetente", "pnlCidadeDestinatario"}) {
                TelasTeste.escolherNoFinder(Cidade.class, "identificador", FiscalTeste.cidade().getIdentificador());
                naEdt(() -> {
                    if (finder == null) {
                        TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                        digitar(campo(tela, "txtCnpjTomadorServico"), cnpjTomador);
                        digitar(campo(tela, "txtCnpjRemetente"), CNPJ_REM);
                        digitar(campo(tela, "txtCnpjDestinatario"), CNPJ_DEST);
                    } else {
                        ((SearchEntityFrame) campo(tela, finder)).getBtnPesquisar().doClick();
                    }
                });
            }
            // 35 km × 2 = 70.00; the 5-per-km table would have given 175.00.
            assertEquals(TelasTeste.MENSAGENS.toString(), 70.0, ((ContatoDoubleTextField) campo(tela, "txtValorReceber")).getDouble(), 0.001);
        } finally {
            // Removes the component again, so par returns to how setup left it.
            par.setComponentesFrete(new ArrayList<>());
            par = salvar(par);
        }
    }

    /**
     * Builds a per-km table for a tomador: a calculation with no constants, one formula with
     * condition "1" and the given expression, limited to one destination city. The table reaches
     * the tomador through a saved quotation holding it.
     */
    private static void tabela(UnidadeFatCliente tomador, String calculo, Cidade destino) throws Exception {
        CalculoFrete c = new CalculoFrete();
        c.setDescricao("Frete por km");
        c.setConstantsCalcFrete(new ArrayList<>());
        FormulaCalculoFrete formula = new FormulaCalculoFrete();
        formula.setCondicaoAplicacao("1");
        formula.setCalculo(calculo);
        formula.setVariavelFormulaCalcFrete(new ArrayList<>());
        TabelaCalculoFrete tabela = new TabelaCalculoFrete();
        tabela.setDescricao("Tabela de " + destino.getDescricao());
        tabela.setCalculoFrete(salvar(c));
        tabela.setFormulas(new ArrayList<>(Arrays.asList(salvar(formula))));
        tabela.setCidadesDestino(new ArrayList<>(Arrays.asList(destino)));
        CotacaoFrete cotacao = new CotacaoFrete();
        cotacao.setTabelaCalculoFrete(salvar(tabela));
        cotacao.setTomadorServico(tomador);
        salvar(cotacao);
    }

    /**
     * setText fires no focus events, so each focus listener gets a FOCUS_LOST directly and runs
     * the lookup the field does when it is left. Every caller runs it on the EDT.
     */
    private static void digitar(JTextComponent txt, String texto) {
        txt.setText(texto);
        for (FocusListener l : txt.getFocusListeners()) {
            l.focusLost(new FocusEvent(txt, FocusEvent.FOCUS_LOST));
        }
    }

    /**
     * A transport person of the test company plus an active unit with that person's address, both
     * saved; the unit is returned.
     */
    private static UnidadeFatTransporte parte(String nome, String cnpj) throws Exception {
        PessoaTransporte p = new PessoaTransporte();
        p.setPessoa(FiscalTeste.pessoa(nome, cnpj));
        p.setEmpresa(empresa);
        UnidadeFatTransporte u = new UnidadeFatTransporte();
        u.setPessoaTransporte(salvar(p));
        u.setEndereco(p.getPessoa().getEndereco());
        u.setAtivo((short) 1);
        return salvar(u);
    }
}
