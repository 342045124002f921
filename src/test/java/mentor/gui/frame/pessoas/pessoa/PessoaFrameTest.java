/*
 * Tests the person screen and the person service against a prepared database. A class-wide person
 * with a CNPJ unique to the run is created before the tests and removed after them with its logs.
 * The rename test saves that person through the service, called by name, and reads its LogPessoa
 * rows back. The other tests open PessoaFrame through TelasTeste and drive it on the event thread.
 * They check the screen's fields, the messages collected in TelasTeste.MENSAGENS, or the rows left
 * in the database.
 */
package mentor.gui.frame.pessoas.pessoa;

import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.LogPessoa;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import configuracaocertificado.ConfiguracaoCertificadoSecurity;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.PrepararBancoDados;
import mentor.gui.TelasTeste;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.FiscalTeste;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.impl.configuracaocertificado.UtilityConfiguracaoCertificado;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.GoogleLocationsStandIn;

import util.SefazStandIn;

/**
 * The person saved as the person screen saves it (the service called by name): a renamed person
 * with CNPJ and state registration keeps its former name in the log of the day, one log a field
 * a day, so a second rename on the same day overwrites the former name.
 */
public class PessoaFrameTest {

    /**
     * Zero-padded to 14 digits from the clock: a nanoTime ending in 56789012345678 gives
     * "56789012345678". It keeps this run's CNPJ and person names apart from earlier runs.
     */
    private static final String CNPJ = String.format("%014d", System.nanoTime() % 100000000000000L);
    /**
     * Key of the class-wide person, set by preparar and read by renomear, logs and apagar.
     */
    private static Long idPessoa;

    @BeforeClass
    public static void preparar() throws Exception {
        // The database is prepared before anything is saved.
        PrepararBancoDados.preparar();
        // Complement and address are saved before the person that refers to them, in one unit of
        // work whose result is the new person's key.
        idPessoa = CoreBdUtil.getInstance().executeWork(s -> {
            Complemento complemento = new Complemento();
            complemento.setCnpj(CNPJ);
            complemento.setInscEst("ISENTO");
            s.save(complemento);
            Endereco endereco = new Endereco();
            endereco.setLogradouro("Rua do Log");
            endereco.setNumero("10");
            endereco.setComplemento("Sala 1");
            endereco.setBairro("Centro");
            s.save(endereco);
            Pessoa p = new Pessoa();
            p.setNome("NOME ANTIGO " + CNPJ);
            p.setComplemento(complemento);
            p.setEndereco(endereco);
            p.setAtivo((short) 1);
            s.save(p);
            return p.getIdentificador();
        });
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Deletion runs in reverse of creation: the logs refer to the person, and the person to
        // its address and complement, so each goes before what it points at.
        CoreBdUtil.getInstance().executeWork(s -> {
            Pessoa p = s.get(Pessoa.class, idPessoa);
            for (Object l : s.createQuery("from LogPessoa l where l.pessoa = :p").setParameter("p", p).list()) {
                s.delete(l);
            }
            s.delete(p);
            s.delete(p.getEndereco());
            s.delete(p.getComplemento());
            return null;
        });
    }

    /**
     * Renames the stored person through the service, as the screen's save does, and checks that
     * the returned person carries the new name.
     */
    private static void renomear(String nome) throws Exception {
        Pessoa p = CoreBdUtil.getInstance().executeWork(s -> {
            Pessoa ret = s.get(Pessoa.class, idPessoa);
            // Evicted so that the name change below stays out of this session, and the stored row
            // still holds the former name when the service is called.
            s.evict(ret);
            return ret;
        });
        p.setNome(nome);
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("pessoa", p);
        // The service method is picked by its name; the result is a map holding the saved person
        // under the key "pessoa".
        HashMap hash = (HashMap) ServiceFactory.getPessoaService().execute(r, "salvarPessoa");
        assertEquals(nome, ((Pessoa) hash.get("pessoa")).getNome());
    }

    /**
     * Queries the person's logs in a fresh unit of work, so each call sees what the last rename
     * left.
     */
    private static List<LogPessoa> logs() throws Exception {
        return CoreBdUtil.getInstance().executeWork(s -> {
            List<LogPessoa> l = s.createQuery("from LogPessoa l where l.pessoa.identificador = :p").setParameter("p", idPessoa).list();
            return l;
        });
    }

    @Test
    public void nomeAnteriorNoLogDoDia() throws Exception {
        renomear("NOME NOVO " + CNPJ);
        List<LogPessoa> logs = logs();
        // One rename gives exactly one log, of field code 3, holding the name from before it.
        assertEquals(1, logs.size());
        assertEquals(Integer.valueOf(3), logs.get(0).getCodCampo());
        assertEquals("NOME ANTIGO " + CNPJ, logs.get(0).getConteudoAnterior());

        renomear("NOME TERCEIRO " + CNPJ);
        logs = logs();
        // The second rename on the same day still leaves one log; its former content moves from
        // the first name to the second, and the first name is lost.
        assertEquals(1, logs.size());
        assertEquals("NOME NOVO " + CNPJ, logs.get(0).getConteudoAnterior());
    }

    /**
     * A person with a log deleted from the person screen, as its toolbar's delete does: the
     * person's logs go first, then the person.
     */
    @Test
    public void excluidaComSeusLogs() throws Exception {
        // Logs in so the screen can open.
        TelasTeste.entrar();
        Pessoa p = CoreBdUtil.getInstance().executeWork(s -> {
            Complemento complemento = new Complemento();
            // Setting the first digit to 9 keeps this complement's CNPJ apart from the class-wide
            // person's.
            complemento.setCnpj("9" + CNPJ.substring(1));
            complemento.setInscEst("ISENTO");
            s.save(complemento);
            Pessoa ret = new Pessoa();
            ret.setNome("EXCLUIDA " + CNPJ);
            ret.setComplemento(complemento);
            ret.setAtivo((short) 1);
            s.save(ret);
            // A log saved with the person gives the delete a row that refers to it.
            LogPessoa log = new LogPessoa();
            log.setPessoa(ret);
            log.setCodCampo(3);
            log.setConteudoAnterior("NOME ANTERIOR");
            log.setDataAlteracao(new java.util.Date());
            s.save(log);
            return ret;
        });
        PessoaFrame tela = TelasTeste.abrir(PessoaFrame.class);
        // Screen calls run on the event thread, as Swing requires.
        TelasTeste.naEdt(() -> {
            tela.setCurrentObject(p);
            tela.deleteAction();
        });
        CoreBdUtil.getInstance().executeWork(s -> {
            assertNull(s.get(Pessoa.class, p.getIdentificador()));
            // Both the person and its log must be gone; the complement, which the delete leaves,
            // is removed here.
            assertEquals(0L, s.createQuery("select count(l) from LogPessoa l where l.pessoa.identificador = :p").setParameter("p", p.getIdentificador()).uniqueResult());
            s.delete(s.get(Complemento.class, p.getComplemento().getIdentificador()));
            return null;
        });
    }

    /**
     * The position button of the person screen asks the maps service (its stand-in here, with the
     * company's proxy setting) for the address on the screen and shows its latitude and longitude.
     */
    @Test
    public void posicaoDoEnderecoPeloServicoDeMapas() throws Exception {
        TelasTeste.entrar();
        // The entities are only built, not saved; the unit of work serves the seeded city lookup.
        Pessoa p = CoreBdUtil.getInstance().executeWork(s -> {
            Endereco endereco = new Endereco();
            endereco.setLogradouro("Rua das Posicoes");
            endereco.setNumero("55");
            endereco.setBairro("Centro");
            // A seeded city found by its IBGE code; with the street, number and district it forms
            // the address text the maps server is given.
            endereco.setCidade(semeado(s, Cidade.class, "codIbgeCompleto", "3509502"));
            Complemento complemento = new Complemento();
            complemento.setEmails(new java.util.ArrayList<>());
            Pessoa ret = new Pessoa();
            ret.setNome("POSICAO " + CNPJ);
            ret.setEndereco(endereco);
            ret.setComplemento(complemento);
            return ret;
        });
        // The server on port 18097 answers -21.5, -47.25 for that one address text only.
        GoogleLocationsStandIn mapas = new GoogleLocationsStandIn(18097, Map.of("Rua das Posicoes, 55, Centro, Campinas - SP", new double[]{-21.5, -47.25}));
        // The screen's maps base URL is redirected to that local server through a system property.
        System.setProperty("mentor.google.url", "http://localhost:18097/maps/api");
        try {
            PessoaFrame tela = TelasTeste.abrir(PessoaFrame.class);
            // Novo is pressed first, as a user would, before the person is set and shown.
            TelasTeste.naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick());
            // Cleared so that the assertion text below holds only what the position button
            // reported.
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> {
                tela.setCurrentObject(p);
                tela.currentObjectToScreen();
                ((ContatoButton) TelasTeste.campo(tela, "btnCalcularPosicao")).doClick();
            });
            assertEquals(TelasTeste.MENSAGENS.toString(), Double.valueOf(-21.5), ((ContatoDoubleTextField) TelasTeste.campo(tela, "txtLatitude")).getDouble());
            assertEquals(Double.valueOf(-47.25), ((ContatoDoubleTextField) TelasTeste.campo(tela, "txtLongitude")).getDouble());
        } finally {
            // The server is stopped and the property cleared even on failure, so later tests reach
            // neither.
            mapas.parar();
            System.clearProperty("mentor.google.url");
        }
    }

    /**
     * The state registration typed on a new person is read in the state of the person's address,
     * which the complement's tab takes when shown: a valid one is written in that state's mask.
     */
    @Test
    public void inscricaoEstadualNaMascaraDoEstadoDoEndereco() throws Exception {
        TelasTeste.entrar();
        // A seeded city looked up by IBGE code; its state is the one the complement must take.
        Cidade cidade = semeado(Cidade.class, "codIbgeCompleto", "3550308");
        PessoaFrame tela = TelasTeste.abrir(PessoaFrame.class);
        javax.swing.JTextField inscricao = TelasTeste.campo(tela.getPnlComplemento(), "txtInscEstadual");
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            Endereco endereco = new Endereco();
            endereco.setLogradouro("Rua da Inscricao");
            endereco.setBairro("Centro");
            endereco.setCidade(cidade);
            EnderecoFrame pnlEndereco = TelasTeste.campo(tela, "pnlEndereco");
            pnlEndereco.setCurrentObject(endereco);
            pnlEndereco.currentObjectToScreen();
            // The complement's tab shown, as the tab's display tells it.
            tela.getTabDadosPessoa().setSelectedComponent(tela.getPnlComplemento());
            // Each ancestor listener gets an ANCESTOR_ADDED event by hand, as if the tab had just
            // become visible.
            for (javax.swing.event.AncestorListener l : tela.getPnlComplemento().getAncestorListeners()) {
                l.ancestorAdded(new javax.swing.event.AncestorEvent(tela.getPnlComplemento(), javax.swing.event.AncestorEvent.ANCESTOR_ADDED, tela.getTabDadosPessoa(), tela.getTabDadosPessoa()));
            }
        });
        // The complement panel's state must now be the city's state.
        assertEquals(TelasTeste.MENSAGENS.toString(), cidade.getUf(), tela.getPnlComplemento().getUnidadeFederativa());
        TelasTeste.naEdt(() -> {
            inscricao.setText("110042490114");
            // setText fires no focus event, so focusLost is sent to each listener to run the check
            // made when the field is left.
            for (java.awt.event.FocusListener l : inscricao.getFocusListeners()) {
                l.focusLost(new java.awt.event.FocusEvent(inscricao, java.awt.event.FocusEvent.FOCUS_LOST));
            }
        });
        // Twelve digits valid for that state are written in groups of three, separated by dots.
        assertEquals(TelasTeste.MENSAGENS.toString(), "110.042.490.114", inscricao.getText());
    }

    /**
     * The SEFAZ register queried from the person screen by the CNPJ typed (through the
     * authority's stand-in, whose register holds the issuer of a note it authorised): the name,
     * address, city of the IBGE code and state registration of the register fill the screen.
     */
    @Test
    public void cadastroDaSefazPreencheAPessoa() throws Exception {
        TelasTeste.entrar();
        // Returns the city, the billing options only if this test gave them a certificate, and
        // whether none existed; the cleanup in finally uses all three.
        Object[] salvos = CoreBdUtil.getInstance().executeWork(s -> {
            Cidade cidade = semeado(s, Cidade.class, "codIbgeCompleto", "3509502");
            // The company's billing options with a certificate, which the query is signed with.
            List<OpcoesFaturamento> existentes = s.createQuery("from OpcoesFaturamento o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list();
            OpcoesFaturamento opcoes = existentes.isEmpty() ? new OpcoesFaturamento() : existentes.get(0);
            // Options that already have a certificate are left as found; otherwise the test
            // certificate is attached and saved.
            boolean sem = opcoes.getConfiguracaoCertificado() == null;
            if (sem) {
                opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
                opcoes.setConfiguracaoCertificado(FiscalTeste.certificado("11444777000161"));
                s.saveOrUpdate(opcoes);
            }
            // The certificate is configured for signing before any query is made.
            new UtilityConfiguracaoCertificado().configurarCertificado(opcoes.getConfiguracaoCertificado());
            return new Object[]{cidade, sem ? opcoes : null, existentes.isEmpty()};
        });
        Cidade cidade = (Cidade) salvos[0];
        String base = "3524071144477700016155001000000321112345678";
        int soma = 0;
        // Check digit of the 43-digit base: weights 2 to 9 repeat from the rightmost digit
        // leftward. A remainder of 0 or 1 gives 0, and any other remainder r gives 11 - r, e.g. r
        // = 5 gives 6.
        for (int k = base.length() - 1, peso = 2; k >= 0; k--, peso = peso == 9 ? 2 : peso + 1) {
            soma += (base.charAt(k) - '0') * peso;
        }
        String xml = "<enviNFe xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"4.00\"><idLote>1</idLote><indSinc>1</indSinc><NFe><infNFe Id=\"NFe" + base
                + (soma % 11 < 2 ? 0 : 11 - soma % 11) + "\" versao=\"4.00\"><ide><nNF>321</nNF><dhEmi>2024-07-01T10:00:00-03:00</dhEmi><tpNF>1</tpNF><tpAmb>2</tpAmb></ide>"
                + "<emit><CNPJ>11444777000161</CNPJ><xNome>CONTRIBUINTE DO CADASTRO</xNome><enderEmit><xLgr>RUA DO CADASTRO</xLgr><nro>77</nro><xBairro>CENTRO</xBairro>"
                + "<cMun>3509502</cMun><UF>SP</UF><CEP>12345678</CEP></enderEmit><IE>123456789</IE></emit><dest><CNPJ>12345678000195</CNPJ></dest>"
                + "<det nItem=\"1\"><prod><cProd>1</cProd></prod></det><total><ICMSTot><vNF>1.00</vNF></ICMSTot></total></infNFe></NFe></enviNFe>";
        try {
            // The signed note is sent to the authority's reception first and must be authorised
            // (cStat 100), so its issuer is in the register the screen then queries.
            assertTrue(SefazStandIn.NFE.recepcaoLote(SefazStandIn.assinar(xml, "infNFe"), 35).contains("<cStat>100</cStat>"));
            PessoaFrame tela = TelasTeste.abrir(PessoaFrame.class);
            TelasTeste.naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick());
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> {
                Endereco endereco = new Endereco();
                endereco.setCidade(cidade);
                Complemento complemento = new Complemento();
                // Only the CNPJ and the city are set; the query must fill in everything else.
                complemento.setCnpj("11444777000161");
                complemento.setEmails(new java.util.ArrayList<>());
                Pessoa p = new Pessoa();
                p.setEndereco(endereco);
                p.setComplemento(complemento);
                tela.setCurrentObject(p);
                tela.currentObjectToScreen();
                ((ContatoButton) TelasTeste.campo(tela, "btnConsultarCadastro")).doClick();
            });
            // Read after the click, to see what the query put into the screen's object.
            Pessoa p = (Pessoa) tela.getCurrentObject();
            assertEquals(TelasTeste.MENSAGENS.toString(), "CONTRIBUINTE DO CADASTRO", p.getNome());
            assertEquals(java.util.Arrays.asList("RUA DO CADASTRO", "77", "CENTRO", cidade.getIdentificador(), "123456789"),
                    java.util.Arrays.asList(p.getEndereco().getLogradouro(), p.getEndereco().getNumero(), p.getEndereco().getBairro(),
                            p.getEndereco().getCidade().getIdentificador(), p.getComplemento().getInscEst()));
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                if (salvos[1] != null) {
                    // Merged back into this session: options the test created are deleted, while
                    // existing ones only lose the certificate.
                    OpcoesFaturamento opcoes = (OpcoesFaturamento) s.merge(salvos[1]);
                    Object certificado = opcoes.getConfiguracaoCertificado();
                    if ((Boolean) salvos[2]) {
                        s.delete(opcoes);
                    } else {
                        opcoes.setConfiguracaoCertificado(null);
                    }
                    // Flushed so that the options no longer point at the certificate when it is
                    // deleted.
                    s.flush();
                    s.delete(certificado);
                }
                return null;
            });
            // The certificate's security setup is torn down whatever the outcome.
            ConfiguracaoCertificadoSecurity.destroy();
        }
    }

    /**
     * The CPF/CNPJ typed on a new person's complement is checked as the field is left: a CNPJ makes
     * the person legal, clearing and locking its identity card; a CPF makes it natural again, the
     * card open; an invalid number is refused, saying so, and emptied.
     */
    @Test
    public void cpfCnpjDoComplementoDefineOTipoDePessoa() throws Exception {
        TelasTeste.entrar();
        PessoaFrame tela = TelasTeste.abrir(PessoaFrame.class);
        Object complemento = tela.getPnlComplemento();
        javax.swing.JTextField cgc = TelasTeste.campo(complemento, "txtCGC");
        javax.swing.JTextField identidade = TelasTeste.campo(complemento, "txtCarteiraIdentidade");
        List<Object> vistos = new java.util.ArrayList<>();
        TelasTeste.naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            TelasTeste.MENSAGENS.clear();
            // An identity number typed first shows whether each CPF/CNPJ clears it.
            identidade.setText("12345678");
            // A valid CNPJ, a valid CPF, and that CPF with its last digit changed, in that order.
            for (String numero : new String[]{"11222333000181", "52998224725", "52998224726"}) {
                cgc.setText(numero);
                // Focus events are sent by hand, because setText fires none.
                for (java.awt.event.FocusListener l : cgc.getFocusListeners()) {
                    l.focusLost(new java.awt.event.FocusEvent(cgc, java.awt.event.FocusEvent.FOCUS_LOST));
                }
                // Each step records the text, the legal-person radio, the identity text and
                // whether the identity is enabled, e.g. "11.222.333/0001-81 true  false" after the
                // CNPJ.
                vistos.add(cgc.getText() + " " + ((javax.swing.AbstractButton) TelasTeste.campo(complemento, "rdbPessoaJuridica")).isSelected()
                        + " " + identidade.getText() + " " + identidade.isEnabled());
            }
            vistos.add(TelasTeste.MENSAGENS.toString());
            // Cancelar takes the screen out of the new record before later tests.
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick();
        });
        // The identity stays empty after the CNPJ clears it. The invalid number empties the field
        // and gives the only message.
        assertEquals(java.util.Arrays.asList("11.222.333/0001-81 true  false", "529.982.247-25 false  true", " false  true", "[CPF/CNPJ inválido.]"), vistos);
    }
}
