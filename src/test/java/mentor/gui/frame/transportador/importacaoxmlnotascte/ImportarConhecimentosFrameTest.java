/*
 * Drives the import wizard ImportarConhecimentosFrame against the database. `entrar` seeds a
 * tomador with a weight-based freight table and an RPS unit and switches the transport options to
 * pré RPS; `limpar` restores those flags and deletes the saved pré RPS and every entity in
 * CRIADOS, newest first. CT-e tests build and log into a fresh company with `prepararCte`, run the
 * wizard on XML from `nfe()` or `cteDeOutraTransportadora` through `gerarCte`, and restore the
 * login with `voltar`. XML-store tests save notes through ServiceXMLNFeCTe and delete them in
 * their own session. The static fields are shared, so a test that changes options or `globalizado`
 * must put them back.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CalculoFrete;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.ClasProdPerigDeParaItem;
import com.touchcomp.basementor.model.vo.ClasProdutosPerigosos;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.ConfigImpCteXML;
import com.touchcomp.basementor.model.vo.ConfigImpCteXMLCompFrete;
import com.touchcomp.basementor.model.vo.ConfigImpCteXMLPercDesc;
import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.FormaPagtoCte;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemCompFreteRemDest;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalCte;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoCTe;
import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.ProdutoPredominanteCte;
import com.touchcomp.basementor.model.vo.RegimeTributario;
import com.touchcomp.basementor.model.vo.RecargaCartaoValePed;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.TipoMedidaCargaCte;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.TipoOperacaoCte;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.UnidadeMedidaCte;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.Veiculo;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CotacaoFrete;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EnderecoEntregaCTe;
import com.touchcomp.basementor.model.vo.FormulaCalculoFrete;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PreRpsTransporte;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementor.model.vo.VersaoCTe;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.ConfHibernateXML;
import com.touchcomp.basementorxml.constants.XMLNFeCteConstants;
import com.touchcomp.basementorxml.model.XMLNFeCTe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeCTe;

import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;

import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.event.FocusEvent;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.frame.transportador.importacaoxmlnotascte.cte.ImportarCTeXmlFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.ImportNotasRedTableModel;
import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.gui.frame.transportador.importacaoxmlnotascte.prerps.ImportarPreRPSXmlFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.FiscalTeste;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The import wizard opened from the menu: an NF-e XML file picked on its first step, between
 * two places of one town, becomes a pré RPS of the tomador chosen, its freight computed from the
 * tomador's freight table, and saved when the wizard finishes.
 */
public class ImportarConhecimentosFrameTest {

    /**
     * Issuer CNPJ of the base note. CT-e tests replace it with the CNPJ of their freight pair's
     * sender.
     */
    private static final String CNPJ_EMITENTE = "11222333000181";
    /**
     * The recipient's CNPJ: nanoTime modulo 10^14, zero-padded to 14 digits, so each run registers
     * a new recipient person.
     */
    private static final String CNPJ_DESTINATARIO = String.format("%014d", System.nanoTime() % 100000000000000L);
    /**
     * Everything `salvar` persisted, newest first, because `salvar` inserts at index 0. `limpar`
     * deletes in that order.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * The RPS unit returned by the finder in the pré RPS tests, and the filter of the saved pré
     * RPS queries.
     */
    private static UnidadeFatTomPrestRPS unidade;
    /**
     * The person whose CNPJ is the base note's recipient. The pré RPS must point to it.
     */
    private static Pessoa destinatario;
    /**
     * The base note's key, set in `entrar`. Tests derive other keys from it.
     */
    private static String chave;
    /**
     * The option objects held by StaticObjects. Tests change them in memory only; `limpar` merges
     * the restored values.
     */
    private static OpcoesFaturamentoNFSe opcoesNFSe;
    private static OpcoesFaturamentoTransp opcoesTransp;
    /**
     * Values read before the class changed them, put back in `limpar`.
     */
    private static Short gerarRpsAntes;
    private static Short opcaoRpsAntes;
    /**
     * Read by `escolherArquivo` to pick the globalized or the normal radio. Set only by the
     * globalized test, which resets it in finally.
     */
    private static boolean globalizado;

    /**
     * Runs once: login, seed data, then the option change that steers same-town notes to pré RPS.
     */
    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        // A fixed 25-character prefix plus nanoTime modulo 10^19, padded to 19 digits, gives a
        // 44-character key that differs on each run.
        chave = "3526121122233300018155001" + String.format("%019d", System.nanoTime() % 1000000000000000000L);
        // All the seed data is saved in one work unit through `salvar`, so `limpar` can find it in
        // CRIADOS.
        CoreBdUtil.getInstance().executeWork(s -> {
            Empresa empresa = s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
            // This CNPJ is typed, formatted, in the test of the tomador search.
            Pessoa tomador = pessoa(s, "Tomador Transportes", "77888999000100");
            destinatario = pessoa(s, "Destino Comercio", CNPJ_DESTINATARIO);
            Cliente cliente = new Cliente();
            cliente.setPessoa(tomador);
            salvar(s, cliente);
            UnidadeFatCliente unidadeCliente = new UnidadeFatCliente();
            unidadeCliente.setCliente(cliente);
            unidadeCliente.setDescricao("Tomador Transportes");
            salvar(s, unidadeCliente);
            // The weight-based freight: a formula whose condition is "1" and whose calculation
            // doubles the total weight. The note's gross weight of 150.500 gives 301.0 for the pré
            // RPS.
            CalculoFrete calculo = new CalculoFrete();
            calculo.setDescricao("Frete por peso");
            calculo.setConstantsCalcFrete(new ArrayList<>());
            salvar(s, calculo);
            FormulaCalculoFrete formula = new FormulaCalculoFrete();
            formula.setCondicaoAplicacao("1");
            formula.setCalculo("@pesoTotal@ * 2");
            formula.setVariavelFormulaCalcFrete(new ArrayList<>());
            salvar(s, formula);
            TabelaCalculoFrete tabela = new TabelaCalculoFrete();
            tabela.setDescricao("Tabela geral");
            tabela.setCalculoFrete(calculo);
            tabela.setFormulas(new ArrayList<>(Arrays.asList(formula)));
            tabela.setCidadesDestino(new ArrayList<>());
            salvar(s, tabela);
            // The quotation ties the freight table to the client unit used as tomador.
            CotacaoFrete cotacao = new CotacaoFrete();
            cotacao.setTabelaCalculoFrete(tabela);
            cotacao.setTomadorServico(unidadeCliente);
            salvar(s, cotacao);
            // The RPS tomador/prestador of the same person, and its unit, which the finder returns
            // in the pré RPS tests.
            TomadorPrestadorRps tomadorRps = new TomadorPrestadorRps();
            tomadorRps.setPessoa(tomador);
            salvar(s, tomadorRps);
            unidade = new UnidadeFatTomPrestRPS();
            unidade.setDescricao("Tomador Transportes RPS");
            unidade.setTomadorPrestadorRPS(tomadorRps);
            salvar(s, unidade);
            return null;
        });
        // Cleared so the option getters below load fresh objects for the logged company.
        StaticObjects.clear();
        opcoesNFSe = StaticObjects.getOpcoesFaturamentoNFSE();
        opcoesTransp = StaticObjects.getOpcoesFaturamentoTransp();
        // Kept before changing, restored in `limpar`.
        gerarRpsAntes = opcoesNFSe.getGerarRPSAutImpXML();
        opcaoRpsAntes = opcoesTransp.getOpcaoRpsImpCte();
        // the notes of one town become pré RPS, not RPS
        opcoesTransp.setOpcaoRpsImpCte((short) 0);
    }

    /**
     * Saves a Complemento with the CNPJ, then an active person pointing to it. Because `salvar`
     * prepends, the person ends ahead of its Complemento in CRIADOS and is deleted first.
     */
    private static Pessoa pessoa(org.hibernate.Session s, String nome, String cnpj) {
        Complemento c = new Complemento();
        c.setCnpj(cnpj);
        c.setAtivo((short) 1);
        salvar(s, c);
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setAtivo((short) 1);
        p.setComplemento(c);
        salvar(s, p);
        return p;
    }

    /**
     * Saves and prepends, so deletion in `limpar` runs from newest to oldest.
     */
    private static void salvar(org.hibernate.Session s, Object o) {
        s.save(o);
        CRIADOS.add(0, o);
    }

    /**
     * Undoes the class: option values back, the pré RPS and their note rows unlinked and deleted,
     * then the seed data.
     */
    @AfterClass
    public static void limpar() throws Exception {
        // The restored values are set on the in-memory objects first, then merged so the database
        // gets them too.
        opcoesNFSe.setGerarRPSAutImpXML(gerarRpsAntes);
        opcoesTransp.setOpcaoRpsImpCte(opcaoRpsAntes);
        CoreBdUtil.getInstance().executeWork(s -> {
            s.merge(opcoesNFSe);
            s.merge(opcoesTransp);
            // For each pré RPS of the test unit, the native update clears the link column of its
            // note rows before the pré RPS is deleted.
            for (Object o : s.createQuery("from PreRpsTransporte p where p.unidadeTomPrestRPS = :u").setParameter("u", unidade).list()) {
                s.createNativeQuery("update pre_rps_transporte_n_fe set id_pre_rps_transporte = null where id_pre_rps_transporte = :id").setParameter("id", ((PreRpsTransporte) o).getIdentificador()).executeUpdate();
                s.delete(o);
            }
            // The flush sends the deletions before the bulk delete and the CRIADOS deletions run.
            s.flush();
            // The product items stored for the tomador's person are removed by bulk HQL, since no
            // test recorded them.
            s.createQuery("delete from ItemProdNFCTe i where i.pessoa = :p").setParameter("p", unidade.getTomadorPrestadorRPS().getPessoa()).executeUpdate();
            // Newest first, each merged into this session before deletion.
            for (Object o : CRIADOS) {
                s.delete(s.merge(o));
            }
            return null;
        });
        // Cleared so the next class reloads options from the database.
        StaticObjects.clear();
    }

    /**
     * The base NF-e: issuer and recipient with the same municipality code, one item of 3 units
     * worth 900.00, and 3 volumes of 150.500 gross weight. Tests derive their variants from it
     * with string replacements.
     */
    private static String nfe() {
        return "<nfeProc xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"3.10\"><NFe><infNFe Id=\"NFe" + chave + "\" versao=\"3.10\">"
                + "<ide><serie>1</serie><nNF>4321</nNF><dhEmi>2026-12-10T08:00:00-03:00</dhEmi></ide>"
                + "<emit><CNPJ>" + CNPJ_EMITENTE + "</CNPJ><xNome>Origem Industria</xNome><enderEmit><xLgr>Rua A</xLgr><nro>1</nro><cMun>3550308</cMun><CEP>01001000</CEP></enderEmit><IE>111</IE></emit>"
                + "<dest><CNPJ>" + CNPJ_DESTINATARIO + "</CNPJ><xNome>Destino Comercio</xNome><enderDest><xLgr>Rua B</xLgr><nro>2</nro><cMun>3550308</cMun></enderDest></dest>"
                + "<det nItem=\"1\"><prod><cProd>P-1</cProd><xProd>Caixa de pecas</xProd><qCom>3.0000</qCom><vProd>900.00</vProd></prod></det>"
                + "<total><ICMSTot><vNF>900.00</vNF></ICMSTot></total>"
                + "<transp><modFrete>0</modFrete><vol><qVol>3</qVol><pesoB>150.500</pesoB></vol></transp>"
                + "</infNFe></NFe></nfeProc>";
    }

    /**
     * The wizard from the menu, past its first step with the NF-e file picked.
     */
    private static ImportarConhecimentosFrame escolherArquivo() throws Exception {
        // The wizard past its first step with the base note.
        return escolherArquivo(nfe());
    }

    /**
     * Writes the XML as UTF-8 to a temporary file, opens the wizard and, on the event dispatch
     * thread, picks local files and the normal or globalized mode, adds the file and goes to the
     * second step.
     */
    private static ImportarConhecimentosFrame escolherArquivo(String xml) throws Exception {
        File arquivo = File.createTempFile("nfe", ".xml");
        // Removed when the JVM exits, so the temporary files do not pile up.
        arquivo.deleteOnExit();
        Files.write(arquivo.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        ImportarConhecimentosFrame tela = abrir(ImportarConhecimentosFrame.class);
        assertNotNull(tela);
        naEdt(() -> {
            // Step 0 of the wizard list is the file step. Its table takes the file directly,
            // without the file chooser.
            DadosXMLNFeCteFrame arquivos = (DadosXMLNFeCteFrame) ((List) campo(tela, "wizards")).get(0);
            ((ContatoRadioButton) campo(arquivos, "rdbImportarArquivosLocais")).setSelected(true);
            ((ContatoRadioButton) campo(arquivos, globalizado ? "rdbGerarCteGlobalizado" : "rdbGerarCteNormal")).setSelected(true);
            ((ContatoTable) campo(arquivos, "tblArquivoXml")).addRows(new ArrayList<>(Arrays.asList(arquivo)), false);
            // The second step splits the notes between the CT-e tab and the pré RPS tab.
            botao(tela, "Próximo >>").doClick();
        });
        // Returns the wizard on its second step for the caller's clicks.
        return tela;
    }

    /**
     * The tomador of the remote notes typed by its CNPJ on the first step: the person of that CNPJ
     * is shown by number and name; an unknown CNPJ is refused with its message and cleared.
     */
    @Test
    public void tomadorDigitadoPeloCnpj() throws Exception {
        // Stays on the first step: the CNPJ field is handled without any Próximo.
        ImportarConhecimentosFrame tela = abrir(ImportarConhecimentosFrame.class);
        DadosXMLNFeCteFrame arquivos = (DadosXMLNFeCteFrame) ((List) campo(tela, "wizards")).get(0);
        javax.swing.JFormattedTextField cnpj = campo(arquivos, "txtCnpjClienteTomador");
        List<String> vistos = new ArrayList<>();
        // First the CNPJ of the tomador seeded in `entrar`, formatted; then a CNPJ that no person
        // has.
        for (String digitado : new String[]{"77.888.999/0001-00", "00.999.888/0001-77"}) {
            // Cleared for each entry, so each recorded result shows only the messages of that
            // entry.
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                cnpj.setText(digitado);
                // Each focus listener gets a focus-lost event, as if the user left the field.
                for (java.awt.event.FocusListener l : cnpj.getFocusListeners()) {
                    l.focusLost(new java.awt.event.FocusEvent(cnpj, java.awt.event.FocusEvent.FOCUS_LOST));
                }
                // Records "description|messages" as the screen shows them after that entry.
                vistos.add(((javax.swing.text.JTextComponent) campo(arquivos, "txtDescricaoClienteTomador")).getText() + "|" + TelasTeste.MENSAGENS);
            });
        }
        // The known CNPJ shows its person's name with no message. The unknown one leaves the
        // description empty and gives its message.
        assertEquals(Arrays.asList("Tomador Transportes|[]", "|[Pessoa nao encontrada.]"), vistos);
    }

    /**
     * Automatic RPS off: the same-town note goes to the CT-e tab, and going on without a tomador
     * is refused with a message naming the note's key.
     */
    @Test
    public void semRpsAutomaticoANotaViraCteQuePedeOTomador() throws Exception {
        // Changed in memory only. The pré RPS tests set it back to 1.
        opcoesNFSe.setGerarRPSAutImpXML((short) 0);
        ImportarConhecimentosFrame tela = escolherArquivo();
        naEdt(() -> {
            DadosPessoasRPSCTEFrame tipos = (DadosPessoasRPSCTEFrame) ((List) campo(tela, "wizards")).get(1);
            // One note on the CT-e tab and none on the pré RPS tab.
            assertEquals(1, ((ContatoTable) campo(campo(tipos, "pnlImportarCteXmlFrame"), "tblNotas")).getObjects().size());
            assertEquals(0, ((ContatoTable) campo(campo(tipos, "pnlImportarPreRpsXmlFrame"), "tblNotas")).getObjects().size());
            TelasTeste.MENSAGENS.clear();
            botao(tela, "Próximo >>").doClick();
            // The refusal names the base note's key.
            assertEquals(Arrays.asList("Informe o tomador da nota " + chave + "."), TelasTeste.MENSAGENS);
            // The wizard stays on step 1.
            assertEquals(1, (int) campo(tela, "index"));
            // Back a step, so the wizard ends this test on its first step.
            botao(tela, "<< Anterior").doClick();
        });
    }

    /**
     * Automatic RPS on: the same-town note becomes a pré RPS of the chosen unit, saved with its
     * weight-based freight.
     */
    @Test
    public void notaDeUmaMesmaCidadeViraPreRpsSalvoComSeuFrete() throws Exception {
        opcoesNFSe.setGerarRPSAutImpXML((short) 1);
        // The next finder of UnidadeFatTomPrestRPS answers with the seeded unit, so the search
        // button on the pré RPS tab picks it.
        TelasTeste.escolherNoFinder(UnidadeFatTomPrestRPS.class, "identificador", unidade.getIdentificador());
        ImportarConhecimentosFrame tela = escolherArquivo();
        naEdt(() -> {
            List passos = campo(tela, "wizards");

            DadosPessoasRPSCTEFrame tipos = (DadosPessoasRPSCTEFrame) passos.get(1);
            ImportarPreRPSXmlFrame preRps = campo(tipos, "pnlImportarPreRpsXmlFrame");
            // The note lands on the pré RPS tab.
            assertEquals("a nota entre dois lugares da mesma cidade vai para os pré RPS", 1, ((ContatoTable) campo(preRps, "tblNotas")).getObjects().size());
            // the tomador/prestador of the pré RPS chosen in its finder
            ((AbstractButton) campo(preRps, "btnPesquisarTomadorPrestador")).doClick();
            // Two more steps, then Finalizar, which saves the pré RPS.
            botao(tela, "Próximo >>").doClick();
            botao(tela, "Próximo >>").doClick();
            botao(tela, "Finalizar").doClick();
        });
        // Cleared so the query reads what the wizard saved.
        CoreBdUtil.getInstance().getSession().clear();
        List salvos = CoreBdUtil.getInstance().getSession().createQuery("from PreRpsTransporte p where p.unidadeTomPrestRPS = :u").setParameter("u", unidade).list();
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, salvos.size());
        PreRpsTransporte p = (PreRpsTransporte) salvos.get(0);
        // The gross weight doubled: 150.5 × 2 = 301.0.
        assertEquals(301.0, p.getValorFrete(), 0.0001);
        assertEquals(destinatario, p.getDestinatario());
        // One note row: its key, its number, the cargo quantity and the count of product items.
        Object[] nota = (Object[]) CoreBdUtil.getInstance().getSession().createQuery("select n.chaveNFe, n.nrNota, p.quantidadeTotalCarga, size(p.itemProdNFCteInf) from PreRpsTransporte p join p.preRpsTransporteNfe n where p = :p").setParameter("p", p).uniqueResult();
        assertEquals(chave, nota[0]);
        assertEquals(4321, nota[1]);
        // The cargo quantity is the item's 3 units.
        assertEquals(3.0, (Double) nota[2], 0.0001);
        assertEquals(1, nota[3]);
    }

    /**
     * A pré RPS of a note whose recipient is not registered: the recipient is registered from the
     * note's recipient (its CNPJ, name and address), in the city of the address kept with its
     * postal code.
     */
    @Test
    public void destinatarioNovoDoPreRpsCadastradoNaCidadeDoCep() throws Exception {
        // A new recipient CNPJ: (nanoTime + 7) modulo 10^14, zero-padded.
        String cnpjNovo = String.format("%014d", (System.nanoTime() + 7) % 100000000000000L);
        // A new key that keeps the base key's first 25 characters with fresh last 19 digits, so
        // this note's pré RPS is found apart from others.
        String outraChave = chave.substring(0, 25) + String.format("%019d", (System.nanoTime() + 11) % 1000000000000000000L);
        // A town with an address carrying the postal code of the note's recipient, dashed here and
        // digits only in the XML. The new recipient must get this town through it.
        com.touchcomp.basementor.model.vo.Cidade cidade = new com.touchcomp.basementor.model.vo.Cidade();
        CoreBdUtil.getInstance().executeWork(s -> {
            cidade.setDescricao("Campinas");
            salvar(s, cidade);
            com.touchcomp.basementor.model.vo.Endereco endereco = new com.touchcomp.basementor.model.vo.Endereco();
            endereco.setCep("13099-321");
            endereco.setCidade(cidade);
            salvar(s, endereco);
            return null;
        });
        // Automatic RPS on and the seeded unit as finder answer, as in the pré RPS test.
        opcoesNFSe.setGerarRPSAutImpXML((short) 1);
        TelasTeste.escolherNoFinder(UnidadeFatTomPrestRPS.class, "identificador", unidade.getIdentificador());
        // The base note with the new key and recipient CNPJ, and a CEP added to the recipient's
        // address.
        ImportarConhecimentosFrame tela = escolherArquivo(nfe().replace(chave, outraChave).replace(CNPJ_DESTINATARIO, cnpjNovo)
                .replace("<cMun>3550308</cMun></enderDest>", "<cMun>3550308</cMun><CEP>13099321</CEP></enderDest>"));
        naEdt(() -> {
            DadosPessoasRPSCTEFrame tipos = (DadosPessoasRPSCTEFrame) ((List) campo(tela, "wizards")).get(1);
            ((AbstractButton) campo(campo(tipos, "pnlImportarPreRpsXmlFrame"), "btnPesquisarTomadorPrestador")).doClick();
            botao(tela, "Próximo >>").doClick();
            botao(tela, "Próximo >>").doClick();
            botao(tela, "Finalizar").doClick();
        });
        // Checks and cleanup share one work session. The finally runs even when a check fails.
        CoreBdUtil.getInstance().executeWork(s -> {
            PreRpsTransporte p = (PreRpsTransporte) s.createQuery("select p from PreRpsTransporte p join p.preRpsTransporteNfe n where n.chaveNFe = :c")
                    .setParameter("c", outraChave).uniqueResult();
            assertNotNull(TelasTeste.MENSAGENS.toString(), p);
            Pessoa novo = p.getDestinatario();
            // p is null when the wizard saved nothing; the assertion above then fails first,
            // before this block.
            try {
                assertEquals(cnpjNovo, novo.getComplemento().getCnpj());
                assertEquals("Destino Comercio", novo.getNome());
                // Street and number come from the XML, the CEP keeps the XML's digits, and the
                // town is the one found by that CEP.
                assertEquals(Arrays.asList("Rua B", "2", "13099321", cidade.getIdentificador()), Arrays.asList(novo.getEndereco().getLogradouro(),
                        novo.getEndereco().getNumero(), novo.getEndereco().getCep(), novo.getEndereco().getCidade().getIdentificador()));
            } finally {
                // The pré RPS is unlinked and deleted, then flushed, before its new person,
                // complement and address are deleted.
                s.createNativeQuery("update pre_rps_transporte_n_fe set id_pre_rps_transporte = null where id_pre_rps_transporte = :id").setParameter("id", p.getIdentificador()).executeUpdate();
                s.delete(p);
                s.flush();
                s.delete(novo);
                s.delete(novo.getComplemento());
                s.delete(novo.getEndereco());
            }
            return null;
        });
    }

    /**
     * A company's own NF-e on the CTe tab, its tomador chosen: the CT-e made of it when the tab is
     * left takes the freight pair of the note's issuer and recipient kept for that tomador (not the
     * pair of the same two without a tomador), the pair's payment form, the freight of the
     * tomador's table (5% of the 900.00 of goods, 45.00) and the fiscal model's 12% ICMS (5.40),
     * the dangerous-goods class mapped to the issuer's product with the note's quantity, and is saved in the CT-e billing lot when the wizard finishes.
     */
    @Test
    public void notaPropriaViraCteDoRemetenteDestinatarioDoTomador() throws Exception {
        // Kept so `voltar` logs them back in.
        Empresa logada = StaticObjects.getLogedEmpresa();
        Usuario usuario = StaticObjects.getUsuario();
        // nanoTime modulo 10^8. prepararCte and the tests derive CNPJs from it as base × 1000 + k.
        // For example, base 12345678 gives the company "00012345678001", the sender "…002", the
        // recipient "…003" and the tomador "…004".
        long base = System.nanoTime() % 100000000L;
        // The CT-e key is base zero-padded to 44 digits, so the saved CT-e is found by it.
        String chaveCte = String.format("%044d", base);
        // Saved by prepararCte. Passing it in lets `voltar` deactivate it even if the test fails
        // later.
        NaturezaOperacao nat = new NaturezaOperacao();
        try {
            // Logs into a fresh company and returns the freight pair that has a tomador.
            RemetenteDestinatarioFrete doTomador = prepararCte(base, nat, usuario);
            // the issuer's product P-1 is a dangerous good, which the options bring to the CT-e
            StaticObjects.getOpcoesFaturamentoTransp().setIntegraProdPerigosos((short) 1);
            // A dangerous-goods class mapped by the sender's CNPJ and product code P-1, the code
            // of the note's item.
            ClasProdutosPerigosos perigoso = new ClasProdutosPerigosos();
            perigoso.setNomeProduto("TINTA INFLAMAVEL");
            perigoso = FiscalTeste.salvar(perigoso);
            ClasProdPerigDeParaItem dePara = new ClasProdPerigDeParaItem();
            dePara.setCnpj(cnpj(doTomador.getPessoaRemetente()));
            dePara.setCodigoProduto("P-1");
            dePara.setClasProdutosPerigosos(perigoso);
            FiscalTeste.salvar(dePara);
            // The base note with the new key, and with issuer and recipient CNPJs equal to the
            // pair's sender and recipient, so the pair with the tomador is found.
            Cte cte = gerarCte(doTomador.getTomador(), nfe().replace(chave, chaveCte).replace("<CNPJ>" + CNPJ_EMITENTE, "<CNPJ>" + cnpj(doTomador.getPessoaRemetente()))
                    .replace("<CNPJ>" + CNPJ_DESTINATARIO, "<CNPJ>" + cnpj(doTomador.getPessoaDestinatario())), chaveCte);
            // The pair with the tomador, not the one without, together with its payment form and
            // tomador.
            assertEquals(doTomador, cte.getRemetenteDestinatario());
            assertEquals(doTomador.getFormaPagtoCte(), cte.getFormaPagtoCte());
            assertEquals(doTomador.getTomador(), cte.getClienteTomador());
            assertEquals(1, cte.getItemCte().size());
            // The tomador's table takes 5% of the goods: 900.00 × 0.05 = 45.00, which is also the
            // value rendered.
            assertEquals(45.0, cte.getItemCte().get(0).getValor(), 0.001);
            assertEquals(45.0, cte.getCteVlrImpostos().getVrPrestacao(), 0.001);
            // 12% of 45.00 is 5.40.
            assertEquals(5.4, cte.getCteVlrImpostos().getVrIcms(), 0.001);
            // The CT-e's NF-e is the note of number 4321.
            assertEquals(4321, nota(cte)[0]);
            assertEquals(1, cte.getCteOnu().size());
            assertEquals(perigoso, cte.getCteOnu().get(0).getClasProdutosPerigosos());
            // The class's quantity is the note's qCom string as written.
            assertEquals("3.0000", cte.getCteOnu().get(0).getQtdTotalProd());
        } finally {
            voltar(logada, usuario, nat);
        }
    }

    /**
     * A company's own NF-e carried by a vehicle of a transport set of its date, with the options
     * asking for the set: the CT-e made of it takes that set and the set's aggregated carrier.
     */
    @Test
    public void notaPropriaComVeiculoDoConjuntoTransportador() throws Exception {
        Empresa logada = StaticObjects.getLogedEmpresa();
        Usuario usuario = StaticObjects.getUsuario();
        long base = System.nanoTime() % 100000000L;
        String chaveCte = String.format("%044d", base);
        NaturezaOperacao nat = new NaturezaOperacao();
        try {
            RemetenteDestinatarioFrete doTomador = prepararCte(base, nat, usuario);
            // The options ask for the transport set. The second flag is turned off for this case.
            StaticObjects.getOpcoesFaturamentoTransp().setBuscarConjTranspGerarCte((short) 1);
            StaticObjects.getOpcoesFaturamentoTransp().setInfCnpjTranspAgregDownXml((short) 0);
            // The plate that the note's veicTransp carries, inserted below.
            Veiculo veiculo = new Veiculo();
            veiculo.setPlaca("NP" + base);
            veiculo = FiscalTeste.salvar(veiculo);
            // The aggregated carrier, under its own CNPJ base × 1000 + 9.
            com.touchcomp.basementor.model.vo.TransportadorAgregado agregado = new com.touchcomp.basementor.model.vo.TransportadorAgregado();
            agregado.setPessoa(FiscalTeste.pessoa("AGREGADO DO CONJUNTO", String.format("%014d", base * 1000 + 9)));
            agregado = FiscalTeste.salvar(agregado);
            ConjuntoTransportador conjunto = new ConjuntoTransportador();
            // The set starts on the first day of the note's emission month, so it is in force on
            // the note's date.
            conjunto.setDataInicial(DateUtil.intToDate(2026, 12, 1));
            conjunto.setTransportadorAgregado(agregado);
            ConjuntoTranspVeiculo cv = new ConjuntoTranspVeiculo();
            cv.setVeiculo(veiculo);
            cv.setConjuntoTransportador(conjunto);
            conjunto.setConjuntoTranspVeiculo(new ArrayList<>(Arrays.asList(cv)));
            conjunto = FiscalTeste.salvar(conjunto);
            // The note's vehicle block goes right after modFrete and carries the set's plate.
            Cte cte = gerarCte(doTomador.getTomador(), nfe().replace(chave, chaveCte).replace("<CNPJ>" + CNPJ_EMITENTE, "<CNPJ>" + cnpj(doTomador.getPessoaRemetente()))
                    .replace("<CNPJ>" + CNPJ_DESTINATARIO, "<CNPJ>" + cnpj(doTomador.getPessoaDestinatario()))
                    .replace("<modFrete>0</modFrete>", "<modFrete>0</modFrete><veicTransp><placa>NP" + base + "</placa><UF>SP</UF></veicTransp>"), chaveCte);
            // The CT-e takes the set and the set's aggregated carrier.
            assertEquals(conjunto, cte.getConjuntoTransportador());
            assertEquals(agregado, cte.getTransportadorAgregado());
        } finally {
            voltar(logada, usuario, nat);
        }
    }

    /**
     * A company's own NF-e whose product's name has words in the keys of two predominant products:
     * the CT-e made of it carries the one whose keys hold more of its words.
     */
    @Test
    public void notaPropriaComOProdutoPredominanteDeMaisPalavras() throws Exception {
        Empresa logada = StaticObjects.getLogedEmpresa();
        Usuario usuario = StaticObjects.getUsuario();
        long base = System.nanoTime() % 100000000L;
        String chaveCte = String.format("%044d", base);
        NaturezaOperacao nat = new NaturezaOperacao();
        try {
            RemetenteDestinatarioFrete doTomador = prepararCte(base, nat, usuario);
            // Two predominant products with uppercase keys. The first has one key; the second has
            // the same key and one more, joined by ';'.
            ProdutoPredominanteCte[] produtos = new ProdutoPredominanteCte[2];
            String[] chaves = {"ZQX" + base, "ZQX" + base + ";KWY" + base};
            for (int i = 0; i < 2; i++) {
                produtos[i] = new ProdutoPredominanteCte();
                produtos[i].setDescricao("PREDOMINANTE " + i + " " + base);
                produtos[i].setChavesDePara(chaves[i]);
                produtos[i].setAtivo((short) 1);
                produtos[i] = FiscalTeste.salvar(produtos[i]);
            }
            // The item's name, in lowercase, holds both words. The second product matches two
            // words and the first matches one.
            Cte cte = gerarCte(doTomador.getTomador(), nfe().replace(chave, chaveCte).replace("<CNPJ>" + CNPJ_EMITENTE, "<CNPJ>" + cnpj(doTomador.getPessoaRemetente()))
                    .replace("<CNPJ>" + CNPJ_DESTINATARIO, "<CNPJ>" + cnpj(doTomador.getPessoaDestinatario()))
                    .replace("<xProd>Caixa de pecas</xProd>", "<xProd>zqx" + base + " kwy" + base + "</xProd>"), chaveCte);
            // The product whose keys hold more of the item's words is chosen.
            assertEquals(produtos[1], cte.getCteInfCarga().getProdutoPredominante());
        } finally {
            voltar(logada, usuario, nat);
        }
    }

    /**
     * A company's own NF-e whose only item is worth nothing: the CT-e made of it carries the
     * predominant product of that item's name.
     */
    @Test
    public void notaPropriaDeItemSemValorTomaOProdutoPredominanteDoItem() throws Exception {
        Empresa logada = StaticObjects.getLogedEmpresa();
        Usuario usuario = StaticObjects.getUsuario();
        long base = System.nanoTime() % 100000000L;
        String chaveCte = String.format("%044d", base);
        NaturezaOperacao nat = new NaturezaOperacao();
        try {
            RemetenteDestinatarioFrete doTomador = prepararCte(base, nat, usuario);
            // One product whose single key is the item's only word.
            ProdutoPredominanteCte produto = new ProdutoPredominanteCte();
            produto.setDescricao("AMOSTRA " + base);
            produto.setChavesDePara("ZQX" + base);
            produto.setAtivo((short) 1);
            produto = FiscalTeste.salvar(produto);
            // The item's name becomes that word, and its value 0.00.
            Cte cte = gerarCte(doTomador.getTomador(), nfe().replace(chave, chaveCte).replace("<CNPJ>" + CNPJ_EMITENTE, "<CNPJ>" + cnpj(doTomador.getPessoaRemetente()))
                    .replace("<CNPJ>" + CNPJ_DESTINATARIO, "<CNPJ>" + cnpj(doTomador.getPessoaDestinatario()))
                    .replace("<xProd>Caixa de pecas</xProd>", "<xProd>zqx" + base + "</xProd>").replace("<vProd>900.00</vProd>", "<vProd>0.00</vProd>"), chaveCte);
            // Even for an item worth nothing, the product is taken from the item's name.
            assertEquals(produto, cte.getCteInfCarga().getProdutoPredominante());
        } finally {
            voltar(logada, usuario, nat);
        }
    }

    /**
     * A company's own NF-e of 3 units of a unit that converts to 2 of a CT-e unit: the CT-e made of
     * it carries 6.0 of the cargo measure type of that CT-e unit.
     */
    @Test
    public void notaPropriaComACargaNaUnidadeDoCte() throws Exception {
        Empresa logada = StaticObjects.getLogedEmpresa();
        Usuario usuario = StaticObjects.getUsuario();
        long base = System.nanoTime() % 100000000L;
        String chaveCte = String.format("%044d", base);
        // The unit symbol "X" followed by base modulo 100000. For example, base 12345678 gives
        // "X45678".
        String sigla = "X" + (base % 100000);
        NaturezaOperacao nat = new NaturezaOperacao();
        try {
            RemetenteDestinatarioFrete doTomador = prepararCte(base, nat, usuario);
            // A CT-e unit, a conversion from the symbol at factor 2, and a cargo measure type on
            // that unit.
            com.touchcomp.basementor.model.vo.UnidadeMedidaCte unidade = new com.touchcomp.basementor.model.vo.UnidadeMedidaCte();
            unidade.setDescricao("UNIDADE " + base);
            unidade = FiscalTeste.salvar(unidade);
            com.touchcomp.basementor.model.vo.DeParaUnidMedidaCTe dePara = new com.touchcomp.basementor.model.vo.DeParaUnidMedidaCTe();
            dePara.setSigla(sigla);
            dePara.setFatorConversao(2.0);
            dePara.setUnidadeMedida(unidade);
            FiscalTeste.salvar(dePara);
            com.touchcomp.basementor.model.vo.TipoMedidaCargaCte tipo = new com.touchcomp.basementor.model.vo.TipoMedidaCargaCte();
            tipo.setDescricao("CAIXAS " + base);
            tipo.setUnidadeMedidaCte(unidade);
            tipo = FiscalTeste.salvar(tipo);
            // The item's uCom is set to the symbol before its quantity of 3.
            Cte cte = gerarCte(doTomador.getTomador(), nfe().replace(chave, chaveCte).replace("<CNPJ>" + CNPJ_EMITENTE, "<CNPJ>" + cnpj(doTomador.getPessoaRemetente()))
                    .replace("<CNPJ>" + CNPJ_DESTINATARIO, "<CNPJ>" + cnpj(doTomador.getPessoaDestinatario()))
                    .replace("<qCom>3.0000</qCom>", "<uCom>" + sigla + "</uCom><qCom>3.0000</qCom>"), chaveCte);
            // Only the cargo rows of this test's measure type are collected, since the CT-e can
            // carry other rows.
            List<String> cargas = new ArrayList<>();
            for (com.touchcomp.basementor.model.vo.CteCarga c : cte.getCteInfCarga().getCteCarga()) {
                if (tipo.equals(c.getTipoMedidaCargaCte())) {
                    cargas.add(String.valueOf(c.getQuantidade()));
                }
            }
            // 3 units × factor 2 = 6.0, and String.valueOf(6.0) gives "6.0".
            assertEquals(Arrays.asList("6.0"), cargas);
        } finally {
            voltar(logada, usuario, nat);
        }
    }

    /**
     * A CT-e XML of another carrier whose receiver is not registered, with the options asking to
     * register it: the CT-e made of it has as receiver a unit of the person registered from the
     * XML's receiver (its CNPJ, name and address, in the town of its IBGE code).
     */
    @Test
    public void cteDeOutraTransportadoraComRecebedorNovo() throws Exception {
        Empresa logada = StaticObjects.getLogedEmpresa();
        Usuario usuario = StaticObjects.getUsuario();
        long base = System.nanoTime() % 100000000L;
        // The receiver's CNPJ, base × 1000 + 7.
        String cnpjRecebedor = String.format("%014d", base * 1000 + 7);
        NaturezaOperacao nat = new NaturezaOperacao();
        try {
            RemetenteDestinatarioFrete doTomador = prepararCte(base, nat, usuario);
            // The options ask to create or update the receiver. The second flag is turned off for
            // this case.
            StaticObjects.getOpcoesFaturamentoTransp().setCriarAtualizarRecebedor((short) 1);
            StaticObjects.getOpcoesFaturamentoTransp().setInfCnpjTranspAgregDownXml((short) 0);
            // One component of 150.00, no vehicle, and a receiver block in the town of
            // FiscalTeste.cidade's IBGE code. Element 0 of the result is the CT-e.
            Cte cte = (Cte) cteDeOutraTransportadora(doTomador, base, false, "<Comp><xNome>FRETE PESO</xNome><vComp>150.00</vComp></Comp>", "",
                    "<receb><CNPJ>" + cnpjRecebedor + "</CNPJ><IE>333444555666</IE><xNome>ARMAZEM RECEBEDOR</xNome><enderReceb><xLgr>RUA DO ARMAZEM</xLgr><nro>9</nro>"
                    + "<xBairro>PORTO</xBairro><cMun>" + FiscalTeste.cidade().getCodIbge() + "</cMun><CEP>01002000</CEP></enderReceb></receb>")[0];
            // The receiver is a transport unit of the new person. The `cnpj` helper reads its
            // CNPJ.
            UnidadeFatTransporte recebedor = cte.getUnidadeFatTransporteRecebedor();
            assertEquals(cnpjRecebedor, cnpj(recebedor));
            assertEquals("ARMAZEM RECEBEDOR", recebedor.getPessoaTransporte().getPessoa().getNome());
            assertEquals("RUA DO ARMAZEM", recebedor.getPessoaTransporte().getPessoa().getEndereco().getLogradouro());
            assertEquals(FiscalTeste.cidade().getCodIbge(), recebedor.getPessoaTransporte().getPessoa().getEndereco().getCidade().getCodIbge());
        } finally {
            voltar(logada, usuario, nat);
        }
    }

    /**
     * A company's own NF-e delivered at another place than its recipient's address: the CT-e made
     * of it keeps that place as its delivery address, for the recipient's name and CNPJ, in the
     * town of the place's IBGE code, with the town's CEP, and is saved with it.
     */
    @Test
    public void notaPropriaComEntregaEmOutroLocalDaAoCteOEnderecoDeEntrega() throws Exception {
        Empresa logada = StaticObjects.getLogedEmpresa();
        Usuario usuario = StaticObjects.getUsuario();
        long base = System.nanoTime() % 100000000L;
        String chaveCte = String.format("%044d", base);
        NaturezaOperacao nat = new NaturezaOperacao();
        try {
            RemetenteDestinatarioFrete doTomador = prepararCte(base, nat, usuario);
            // The recipient's CNPJ, used both in dest and in the delivery block.
            String cnpjDest = cnpj(doTomador.getPessoaDestinatario());
            // The delivery block is inserted right after the dest element, for the recipient's
            // CNPJ and at another street of the test town.
            String entrega = "</dest><entrega><CNPJ>" + cnpjDest + "</CNPJ><xLgr>RUA DA ENTREGA</xLgr><nro>77</nro><xBairro>DOCAS</xBairro>"
                    + "<cMun>" + FiscalTeste.cidade().getCodIbge() + "</cMun><xMun>SAO PAULO</xMun><UF>SP</UF></entrega>";
            Cte cte = gerarCte(doTomador.getTomador(), nfe().replace(chave, chaveCte).replace("<CNPJ>" + CNPJ_EMITENTE, "<CNPJ>" + cnpj(doTomador.getPessoaRemetente()))
                    .replace("<CNPJ>" + CNPJ_DESTINATARIO, "<CNPJ>" + cnpjDest).replace("</dest>", entrega), chaveCte);
            // The delivery address is read from the database, which shows it was saved with the
            // CT-e.
            EnderecoEntregaCTe local = (EnderecoEntregaCTe) CoreBdUtil.getInstance().getSession()
                    .createQuery("select c.enderecoEntregaCTe from Cte c where c = :c").setParameter("c", cte).uniqueResult();
            // The recipient's CNPJ and name go with the delivery address.
            assertEquals(cnpjDest, local.getCpfCnpj());
            assertEquals("Destino Comercio", local.getRazaoSocial());
            assertEquals("RUA DA ENTREGA", local.getEndereco().getLogradouro());
            assertEquals("77", local.getEndereco().getNumero());
            assertEquals(FiscalTeste.cidade().getCodIbge(), local.getEndereco().getCidade().getCodIbge());
            // the town has no CEP
            assertEquals("000000000", local.getEndereco().getCep());
        } finally {
            voltar(logada, usuario, nat);
        }
    }

    /**
     * A CT-e XML of another carrier on the CTe tab: the CT-e made of it takes the freight pair of
     * the XML's sender and recipient kept for the tomador, the XML's freight (its two components,
     * 150.00, on the pair's component, as the options ask) with the fiscal model's 12% ICMS
     * (18.00), its cargo and NF-e, and the XML's CT-e as the previous document of its issuer.
     */
    @Test
    public void cteDeOutraTransportadoraViraCteDoRemetenteDestinatarioDoTomador() throws Exception {
        // The XML's freight as given (the option set by prepararCte) on the pair's component: 120
        // + 30 = 150 in one item, with 12% ICMS = 18.00.
        Empresa logada = StaticObjects.getLogedEmpresa();
        Usuario usuario = StaticObjects.getUsuario();
        long base = System.nanoTime() % 100000000L;
        NaturezaOperacao nat = new NaturezaOperacao();
        try {
            RemetenteDestinatarioFrete doTomador = prepararCte(base, nat, usuario);
            // the carrier that issued it is its sender (expedidor), made a carrier's person with a unit
            StaticObjects.getOpcoesFaturamentoTransp().setCriarAtualizarExpedidor((short) 1);
            // With the expedidor flag, the XML gets an exped block with the issuer's CNPJ.
            Object[] gerado = cteDeOutraTransportadora(doTomador, base, true);
            // The order of the array built in cteDeOutraTransportadora.
            Cte cte = (Cte) gerado[0];
            Pessoa emitente = (Pessoa) gerado[1];
            ProdutoPredominanteCte produto = (ProdutoPredominanteCte) gerado[2];
            TipoMedidaCargaCte unidades = (TipoMedidaCargaCte) gerado[3];
            String chaveXml = (String) gerado[4];
            assertEquals(doTomador, cte.getRemetenteDestinatario());
            assertEquals(doTomador.getTomador(), cte.getClienteTomador());
            assertEquals(1, cte.getItemCte().size());
            assertEquals(150.0, cte.getItemCte().get(0).getValor(), 0.001);
            assertEquals(150.0, cte.getCteVlrImpostos().getVrPrestacao(), 0.001);
            assertEquals(18.0, cte.getCteVlrImpostos().getVrIcms(), 0.001);
            assertEquals(produto, cte.getCteInfCarga().getProdutoPredominante());
            // The XML's cargo value of 5000.00.
            assertEquals(5000.0, cte.getCteInfCarga().getValorTotalMercadorias(), 0.001);
            assertEquals(unidades, cte.getCteInfCarga().getCteCarga().get(0).getTipoMedidaCargaCte());
            // The XML's 40 units of the measure returned.
            assertEquals(40.0, cte.getCteInfCarga().getCteCarga().get(0).getQuantidade(), 0.001);
            // The NF-e key was built with number 4322.
            assertEquals(4322, nota(cte)[0]);
            // The XML's CT-e becomes the previous document of its issuer, by key.
            assertEquals(emitente, cte.getEmissorDocAntCTe().get(0).getPessoa());
            assertEquals(chaveXml, cte.getEmissorDocAntCTe().get(0).getDocAnteriorCTe().get(0).getChaveCTe());
            UnidadeFatTransporte expedidor = cte.getUnidadeFatTransporteExpedidor();
            assertEquals(emitente, expedidor.getPessoaTransporte().getPessoa());
            // The expedidor unit takes the issuer's state registration, CEP, street and town from
            // the XML's issuer address.
            assertEquals("222333444555", expedidor.getInscricaoEstadual());
            assertEquals("01001000", expedidor.getEndereco().getCep());
            assertEquals("RUA DAS CARGAS", expedidor.getEndereco().getLogradouro());
            assertEquals(FiscalTeste.cidade().getCodIbge(), expedidor.getEndereco().getCidade().getCodIbge());
        } finally {
            voltar(logada, usuario, nat);
        }
    }

    /**
     * With the options' import settings for the freight (3), each component of the XML goes to the
     * component the tomador's setting names for it, less the setting's discounts one after the
     * other: the freight by weight, 120.00, less 10% (12.00) and 5% of the rest (5.40), 102.60; the
     * toll, which no setting names, is left out.
     */
    @Test
    public void cteDeOutraTransportadoraComOsComponentesDaConfiguracaoDoTomador() throws Exception {
        // With option 3, components go by the tomador's import setting, with its discounts applied
        // in turn.
        Empresa logada = StaticObjects.getLogedEmpresa();
        Usuario usuario = StaticObjects.getUsuario();
        long base = System.nanoTime() % 100000000L;
        NaturezaOperacao nat = new NaturezaOperacao();
        try {
            RemetenteDestinatarioFrete doTomador = prepararCte(base, nat, usuario);
            StaticObjects.getOpcoesFaturamentoTransp().setCalcCompFreteImpCTeXMl((short) 3);
            // The tomador's setting, with no rounding at each step, and discounts of 10 then 5, in
            // list order.
            ConfigImpCteXML configuracao = new ConfigImpCteXML();
            configuracao.setUnidadeFatCliente(doTomador.getTomador());
            // Without rounding each step, 108 × 0.95 = 102.6 stays exact.
            configuracao.setArredondarCadaOperacao((short) 0);
            List<ConfigImpCteXMLPercDesc> descontos = new ArrayList<>();
            for (double perc : new double[]{10.0, 5.0}) {
                ConfigImpCteXMLPercDesc d = new ConfigImpCteXMLPercDesc();
                d.setPercDesconto(perc);
                descontos.add(d);
            }
            configuracao.setPercDesc(descontos);
            // Only FRETE PESO is mapped, to the pair's component. The XML's PEDAGIO of 30 has no
            // mapping and is dropped.
            ConfigImpCteXMLCompFrete peso = new ConfigImpCteXMLCompFrete();
            peso.setConfImpCteXML(FiscalTeste.salvar(configuracao));
            peso.setNomeComponenteXML("FRETE PESO");
            peso.setAplicarTaxas((short) 1);
            peso.setComponenteFrete(doTomador.getComponentesFrete().get(0).getComponenteFrete());
            FiscalTeste.salvar(peso);

            // Uses the default components, 120.00 and 30.00.
            Cte cte = (Cte) cteDeOutraTransportadora(doTomador, base, false)[0];
            assertEquals(1, cte.getItemCte().size());
            assertEquals(peso.getComponenteFrete(), cte.getItemCte().get(0).getComponenteFrete());
            // 120 less 10% is 108, and 108 less 5% is 102.60.
            assertEquals(102.6, cte.getItemCte().get(0).getValor(), 0.001);
        } finally {
            voltar(logada, usuario, nat);
        }
    }

    /**
     * A CT-e XML without components whose road vehicle is in a transport set of its date, with the
     * options asking for the set: the CT-e takes the set and its latest toll-card recharge, and the
     * freight pair's component takes the whole freight, 150.00, less the 10% of the tomador's
     * setting for that vehicle (not the 50% of its setting for another vehicle): 135.00.
     */
    @Test
    public void cteSemComponentesTomaAConfiguracaoDoVeiculoDoConjuntoESuaRecargaDeValePedagio() throws Exception {
        Empresa logada = StaticObjects.getLogedEmpresa();
        Usuario usuario = StaticObjects.getUsuario();
        long base = System.nanoTime() % 100000000L;
        NaturezaOperacao nat = new NaturezaOperacao();
        try {
            RemetenteDestinatarioFrete doTomador = prepararCte(base, nat, usuario);
            // Settings per tomador, the transport set looked up, and the second flag turned off,
            // as in the vehicle test.
            StaticObjects.getOpcoesFaturamentoTransp().setCalcCompFreteImpCTeXMl((short) 3);
            StaticObjects.getOpcoesFaturamentoTransp().setBuscarConjTranspGerarCte((short) 1);
            StaticObjects.getOpcoesFaturamentoTransp().setInfCnpjTranspAgregDownXml((short) 0);
            // Two vehicles; only the first is put in the set.
            Veiculo veiculo = new Veiculo();
            veiculo.setPlaca("VP" + base);
            veiculo = FiscalTeste.salvar(veiculo);
            Veiculo outro = new Veiculo();
            outro.setPlaca("OU" + base);
            outro = FiscalTeste.salvar(outro);
            ConjuntoTransportador conjunto = new ConjuntoTransportador();
            conjunto.setDataInicial(DateUtil.intToDate(2026, 12, 1));
            ConjuntoTranspVeiculo cv = new ConjuntoTranspVeiculo();
            cv.setVeiculo(veiculo);
            cv.setConjuntoTransportador(conjunto);
            conjunto.setConjuntoTranspVeiculo(new ArrayList<>(Arrays.asList(cv)));
            conjunto = FiscalTeste.salvar(conjunto);
            // Two recharges of the set. The one saved last is kept as the latest expected.
            RecargaCartaoValePed ultima = null;
            for (String compra : new String[]{"1", "2"}) {
                RecargaCartaoValePed r = new RecargaCartaoValePed();
                r.setConjuntoTransportador(conjunto);
                r.setNumeroRecCompra(compra);
                ultima = FiscalTeste.salvar(r);
            }
            // A 50% setting for the other vehicle, saved first, and a 10% setting for the set's
            // vehicle. The choice must follow the vehicle, not the first setting found.
            for (Object[] c : new Object[][]{{outro, 50.0}, {veiculo, 10.0}}) {
                ConfigImpCteXML configuracao = new ConfigImpCteXML();
                configuracao.setUnidadeFatCliente(doTomador.getTomador());
                configuracao.setVeiculos(new ArrayList<>(Arrays.asList((Veiculo) c[0])));
                ConfigImpCteXMLPercDesc desconto = new ConfigImpCteXMLPercDesc();
                desconto.setPercDesconto((Double) c[1]);
                configuracao.setPercDesc(new ArrayList<>(Arrays.asList(desconto)));
                ConfigImpCteXMLCompFrete comp = new ConfigImpCteXMLCompFrete();
                comp.setConfImpCteXML(FiscalTeste.salvar(configuracao));
                comp.setAplicarTaxas((short) 1);
                comp.setComponenteFrete(doTomador.getComponentesFrete().get(0).getComponenteFrete());
                FiscalTeste.salvar(comp);
            }

            // No components, and a road vehicle with the set's plate.
            Cte cte = (Cte) cteDeOutraTransportadora(doTomador, base, false, "", "<veic><placa>VP" + base + "</placa></veic>")[0];
            assertEquals(conjunto, cte.getConjuntoTransportador());
            // Only the latest recharge is carried.
            assertEquals(Arrays.asList(ultima), cte.getRecargasValePedagio());
            assertEquals(1, cte.getItemCte().size());
            // The whole 150.00 less 10% is 135.00, not the 75.00 that the 50% would give.
            assertEquals(135.0, cte.getItemCte().get(0).getValor(), 0.001);
        } finally {
            voltar(logada, usuario, nat);
        }
    }

    /**
     * "Gerar CTe Globalizado" on the first step: the CT-e of the XML takes as its expedidor the
     * carrier's unit of the tomador's CNPJ at the tomador's CEP (not the earlier unit of that CNPJ
     * at another CEP), the options' predominant product and the XML's freight, 150.00.
     */
    @Test
    public void cteGlobalizadoTemOExpedidorDoCnpjECepDoTomador() throws Exception {
        Empresa logada = StaticObjects.getLogedEmpresa();
        Usuario usuario = StaticObjects.getUsuario();
        long base = System.nanoTime() % 100000000L;
        NaturezaOperacao nat = new NaturezaOperacao();
        try {
            RemetenteDestinatarioFrete doTomador = prepararCte(base, nat, usuario);
            // A transport person for the tomador's own person, in the logged company.
            PessoaTransporte transporte = new PessoaTransporte();
            transporte.setPessoa(doTomador.getTomador().getCliente().getPessoa());
            transporte.setEmpresa(StaticObjects.getLogedEmpresa());
            transporte = FiscalTeste.salvar(transporte);
            List<UnidadeFatTransporte> unidades = new ArrayList<>();
            // Two units of that person at two CEPs. The second is expected as expedidor and the
            // first is the earlier unit at another CEP.
            for (String cep : Arrays.asList("01001-000", "01310-100")) {
                com.touchcomp.basementor.model.vo.Endereco endereco = FiscalTeste.endereco();
                endereco.setCep(cep);
                UnidadeFatTransporte u = new UnidadeFatTransporte();
                u.setPessoaTransporte(transporte);
                u.setEndereco(FiscalTeste.salvar(endereco));
                u.setInscricaoEstadual("111222333444");
                unidades.add(FiscalTeste.salvar(u));
            }
            // The options' predominant product, expected on the globalized CT-e.
            ProdutoPredominanteCte padrao = new ProdutoPredominanteCte();
            padrao.setDescricao("CARGA GERAL" + base);
            StaticObjects.getOpcoesFaturamentoTransp().setProdutoPredominanteCte(FiscalTeste.salvar(padrao));
            // Read by `escolherArquivo` to select the globalized mode. Reset in finally before
            // `voltar`.
            globalizado = true;
            Cte cte = (Cte) cteDeOutraTransportadora(doTomador, base, false)[0];
            // The unit at the tomador's CEP wins over the earlier one of the same CNPJ.
            assertEquals(unidades.get(1), cte.getUnidadeFatTransporteExpedidor());
            assertEquals(padrao, cte.getCteInfCarga().getProdutoPredominante());
            assertEquals(150.0, cte.getCteVlrImpostos().getVrPrestacao(), 0.001);
        } finally {
            globalizado = false;
            voltar(logada, usuario, nat);
        }
    }

    /**
     * The CT-e made of a CT-e XML of another carrier for the freight pair of the tomador: its
     * sender and recipient, two components of 120.00 and 30.00 (150.00), a cargo of 40 units and
     * an NF-e. Returns the CT-e, the XML's issuer, the predominant product, the measure and the
     * XML's key.
     */
    private static Object[] cteDeOutraTransportadora(RemetenteDestinatarioFrete doTomador, long base, boolean comExpedidor) throws Exception {
        // Default components of 120.00 and 30.00, whose sum equals the XML's 150.00, with no
        // vehicle.
        return cteDeOutraTransportadora(doTomador, base, comExpedidor, "<Comp><xNome>FRETE PESO</xNome><vComp>120.00</vComp></Comp>"
                + "<Comp><xNome>PEDAGIO</xNome><vComp>30.00</vComp></Comp>", "");
    }

    /**
     * The same with the XML's components and road vehicles given.
     */
    private static Object[] cteDeOutraTransportadora(RemetenteDestinatarioFrete doTomador, long base, boolean comExpedidor, String componentes, String veiculos) throws Exception {
        // No receiver block.
        return cteDeOutraTransportadora(doTomador, base, comExpedidor, componentes, veiculos, "");
    }

    /**
     * The same with the XML's receiver given.
     */
    private static Object[] cteDeOutraTransportadora(RemetenteDestinatarioFrete doTomador, long base, boolean comExpedidor, String componentes, String veiculos,
            String recebedor) throws Exception {
        // The issuer's CNPJ, base × 1000 + 5.
        String cnpjEmitente = String.format("%014d", base * 1000 + 5);
        Complemento c = new Complemento();
        c.setCnpj(cnpjEmitente);
        c.setAtivo((short) 1);
        Pessoa emitente = new Pessoa();
        emitente.setNome("TRANSPORTADORA PARCEIRA");
        emitente.setComplemento(FiscalTeste.salvar(c));
        emitente = FiscalTeste.salvar(emitente);
        // the measure that the program finds by its unit's code, counted as the note's items
        List medidas = CoreBdUtil.getInstance().getSession().createQuery("from TipoMedidaCargaCte t where t.unidadeMedidaCte.codigo = '03'").list();
        // The first measure whose unit has the code the XML's cUnid carries; one is created when
        // none exists.
        TipoMedidaCargaCte unidades = medidas.isEmpty() ? new TipoMedidaCargaCte() : (TipoMedidaCargaCte) medidas.get(0);
        if (medidas.isEmpty()) {
            unidades.setDescricao("UNIDADES");
            unidades.setUnidadeMedidaCte((UnidadeMedidaCte) CoreBdUtil.getInstance().getSession().createQuery("from UnidadeMedidaCte u where u.codigo = '03'").uniqueResult());
            unidades.setVariacaoDocCte((short) 1);
            unidades = FiscalTeste.salvar(unidades);
        }
        // Named as the XML's proPred, so the CT-e finds this product.
        ProdutoPredominanteCte produto = new ProdutoPredominanteCte();
        produto.setDescricao("PECAS" + base);
        produto = FiscalTeste.salvar(produto);
        // FiscalTeste.chave builds the XML's own key from the issuer's CNPJ and model 57, and the
        // NF-e key from the sender's CNPJ, model 55 and number 4322.
        String chaveXml = FiscalTeste.chave(cnpjEmitente, "57", base % 1000000, 12345678);
        String chaveNFe = FiscalTeste.chave(cnpj(doTomador.getPessoaRemetente()), "55", 4322, 87654321);
        // The XML carries sender, optional expedidor, optional receiver, recipient, the freight
        // with the given components, the cargo, the NF-e key and the road modal with the given
        // vehicles. The CT-e is looked up by the NF-e key.
        Cte cte = gerarCte(doTomador.getTomador(), "<cteProc xmlns=\"http://www.portalfiscal.inf.br/cte\" versao=\"3.00\"><CTe><infCte versao=\"3.00\" Id=\"CTe" + chaveXml + "\">"
                + "<ide><cUF>35</cUF><CFOP>5353</CFOP><mod>57</mod><serie>1</serie><nCT>" + base % 1000000 + "</nCT><dhEmi>2026-12-10T10:15:00-03:00</dhEmi><tpCTe>0</tpCTe></ide>"
                + "<emit><CNPJ>" + cnpjEmitente + "</CNPJ><IE>222333444555</IE><xNome>TRANSPORTADORA PARCEIRA</xNome><enderEmit><xLgr>RUA DAS CARGAS</xLgr>"
                + "<nro>50</nro><xBairro>CENTRO</xBairro><cMun>" + FiscalTeste.cidade().getCodIbge() + "</cMun><CEP>01001000</CEP></enderEmit></emit>"
                + "<rem><CNPJ>" + cnpj(doTomador.getPessoaRemetente()) + "</CNPJ><xNome>ORIGEM INDUSTRIA</xNome></rem>"
                + (comExpedidor ? "<exped><CNPJ>" + cnpjEmitente + "</CNPJ><xNome>TRANSPORTADORA PARCEIRA</xNome></exped>" : "")
                + recebedor
                + "<dest><CNPJ>" + cnpj(doTomador.getPessoaDestinatario()) + "</CNPJ><xNome>DESTINO COMERCIO</xNome></dest>"
                + "<vPrest><vTPrest>150.00</vTPrest><vRec>150.00</vRec>" + componentes + "</vPrest>"
                + "<infCTeNorm><infCarga><vCarga>5000.00</vCarga><proPred>PECAS" + base + "</proPred><infQ><cUnid>03</cUnid><tpMed>UNIDADE</tpMed>"
                + "<qCarga>40.0000</qCarga></infQ></infCarga><infDoc><infNFe><chave>" + chaveNFe + "</chave></infNFe></infDoc>"
                + "<infModal versaoModal=\"3.00\"><rodo><RNTRC>12345678</RNTRC>" + veiculos + "</rodo></infModal></infCTeNorm></infCte></CTe></cteProc>", chaveNFe);
        // The CT-e, the issuer, the product, the measure and the XML key, in the order the tests
        // cast them.
        return new Object[]{cte, emitente, produto, unidades, chaveXml};
    }

    /**
     * The unit's CNPJ through transport person → person → complement.
     */
    private static String cnpj(UnidadeFatTransporte u) {
        return u.getPessoaTransporte().getPessoa().getComplemento().getCnpj();
    }

    /**
     * The wizard from the menu with the XML picked on its first step, the tomador picked with the
     * search button of its row on the CTe tab, stepped through to the end; the CT-e saved for the
     * NF-e of the key, in a billing lot.
     */
    private static Cte gerarCte(UnidadeFatCliente tomador, String xml, String chaveNFe) throws Exception {
        // Registered before the wizard opens, so the tomador search returns this unit.
        TelasTeste.escolherNoFinder(UnidadeFatCliente.class, "identificador", tomador.getIdentificador());
        ImportarConhecimentosFrame tela = escolherArquivo(xml);
        // Cleared so a failed count shows only this run's messages.
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            DadosPessoasRPSCTEFrame tipos = (DadosPessoasRPSCTEFrame) ((List) campo(tela, "wizards")).get(1);
            // The notes table of the CT-e tab. The model's action on row 0, column 7 runs the
            // row's tomador search.
            ContatoTable notas = campo((ImportarCTeXmlFrame) campo(tipos, "pnlImportarCteXmlFrame"), "tblNotas");
            ((ImportNotasRedTableModel) notas.getModel()).action(notas, 0, 7);
            botao(tela, "Próximo >>").doClick();
            botao(tela, "Próximo >>").doClick();
            botao(tela, "Finalizar").doClick();
        });
        // Cleared so the query reads what Finalizar saved.
        CoreBdUtil.getInstance().getSession().clear();
        // The CT-e whose NF-e has the given key. Exactly one is expected.
        List salvos = CoreBdUtil.getInstance().getSession().createQuery("select c from Cte c join c.cteNfe n where n.chaveNFe = :c")
                .setParameter("c", chaveNFe).list();
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, salvos.size());
        Cte cte = (Cte) salvos.get(0);
        // nota returns [NF-e number, lot identificador]. A lot identificador shows that the CT-e
        // was saved in a billing lot.
        assertNotNull("saved in a billing lot", nota(cte)[1]);
        assertNotNull("numbered when saved with the lot", cte.getNumero());
        // The key is 44 digits and holds the number padded to 9. For example, number 15 appears as
        // "000000015".
        assertTrue(cte.getChaveCte(), cte.getChaveCte().matches("\\d{44}") && cte.getChaveCte().contains(String.format("%09d", cte.getNumero())));
        return cte;
    }

    /**
     * The number of the CT-e's NF-e and the CT-e's billing lot.
     */
    private static Object[] nota(Cte cte) {
        // A CT-e with more than one NF-e makes uniqueResult throw. Each test here gives one.
        return (Object[]) CoreBdUtil.getInstance().getSession().createQuery("select n.nrNota, c.loteFaturamentoCTe.identificador from Cte c join c.cteNfe n where c = :c")
                .setParameter("c", cte).uniqueResult();
    }

    /**
     * A company of its own with what a CT-e needs: options, a CT-e nature and fiscal model at 12%
     * ICMS, a tomador whose freight table takes 5% of the goods, and the freight pairs of a sender
     * and a recipient without a tomador and with it (returned), logged in.
     */
    private static RemetenteDestinatarioFrete prepararCte(long base, NaturezaOperacao nat, Usuario usuario) throws Exception {
        // The sender's and recipient's CNPJs, base × 1000 + 2 and + 3.
        String cnpjRem = String.format("%014d", base * 1000 + 2);
        String cnpjDest = String.format("%014d", base * 1000 + 3);
        // FiscalTeste prepares its shared fiscal data before the company is made.
        FiscalTeste.preparar();
        Empresa empresa = FiscalTeste.empresa(String.format("%014d", base * 1000 + 1));
        empresa.getEmpresaDados().setRegimeTributario(FiscalTeste.semeado(RegimeTributario.class, "codigo", 3));
        FiscalTeste.salvar(empresa.getEmpresaDados());
        TipoOperacaoCte tipoOperacaoCte = new TipoOperacaoCte();
        tipoOperacaoCte.setDescricao("NORMAL IMPORTACAO XML");
        tipoOperacaoCte = FiscalTeste.salvar(tipoOperacaoCte);
        // The seeded category shared by the freight pairs and the fiscal model.
        CategoriaPessoa categoria = semeado(CategoriaPessoa.class, "descricao", "CONTRIBUINTE");
        // The new company's transport options: CT-e version, the CT-e operation type for both NF-e
        // and CT-e imports, and the flags the tests start from.
        OpcoesFaturamentoTransp transp = new OpcoesFaturamentoTransp();
        transp.setEmpresa(empresa);
        transp.setVersaoCTe(FiscalTeste.semeado(VersaoCTe.class, "codigo", "3.00"));
        transp.setTipoOperacaoCteImpNFe(tipoOperacaoCte);
        transp.setTipoOperacaoCteImpCTe(tipoOperacaoCte);
        // the freight of a CT-e XML as the XML gives it
        transp.setCalcCompFreteImpCTeXMl((short) 2);
        // The freight pair is looked up by tomador, sender and recipient, so the pair with the
        // tomador is chosen.
        transp.setUsarTomadorRemetenteDestinatario(1);
        transp.setBuscarConjTranspGerarCte((short) 0);
        transp.setTipoImpressao((short) 1);
        transp.setCriarProdPredCteAuto((short) 1);
        FiscalTeste.salvar(transp);
        // Automatic RPS off, so the imported notes stay on the CT-e tab.
        OpcoesFaturamentoNFSe nfse = new OpcoesFaturamentoNFSe();
        nfse.setEmpresa(empresa);
        nfse.setGerarRPSAutImpXML((short) 0);
        FiscalTeste.salvar(nfse);
        // An active emission period for the company.
        PeriodoEmissaoCTe periodo = new PeriodoEmissaoCTe();
        periodo.setEmpresa(empresa);
        periodo.setAtivo((short) 1);
        FiscalTeste.salvar(periodo);

        // The tomador client, with billing data, and its unit at the client person's address.
        Cliente cliente = new Cliente();
        cliente.setPessoa(FiscalTeste.pessoa("TOMADOR CTE", String.format("%014d", base * 1000 + 4)));
        cliente.setFaturamento(FiscalTeste.salvar(new ClienteFaturamento()));
        UnidadeFatCliente tomadorCte = new UnidadeFatCliente();
        tomadorCte.setCliente(FiscalTeste.salvar(cliente));
        tomadorCte.setEndereco(cliente.getPessoa().getEndereco());
        tomadorCte = FiscalTeste.salvar(tomadorCte);
        // A freight table that takes 5% of the goods' total value.
        CalculoFrete calculo = new CalculoFrete();
        calculo.setDescricao("Frete por valor");
        calculo.setConstantsCalcFrete(new ArrayList<>());
        FormulaCalculoFrete formula = new FormulaCalculoFrete();
        formula.setCondicaoAplicacao("1");
        // The total value times 0.05: the base note's 900.00 gives 45.00.
        formula.setCalculo("@valorTotal@ * 0.05");
        formula.setVariavelFormulaCalcFrete(new ArrayList<>());
        TabelaCalculoFrete tabela = new TabelaCalculoFrete();
        tabela.setDescricao("Tabela por valor");
        tabela.setCalculoFrete(FiscalTeste.salvar(calculo));
        tabela.setFormulas(new ArrayList<>(Arrays.asList(FiscalTeste.salvar(formula))));
        tabela.setCidadesDestino(new ArrayList<>());
        CotacaoFrete cotacao = new CotacaoFrete();
        cotacao.setTabelaCalculoFrete(FiscalTeste.salvar(tabela));
        cotacao.setTomadorServico(tomadorCte);
        FiscalTeste.salvar(cotacao);

        // Sender and recipient as transport units of the new company.
        UnidadeFatTransporte rem = parte(empresa, "ORIGEM INDUSTRIA", cnpjRem);
        UnidadeFatTransporte dest = parte(empresa, "DESTINO COMERCIO", cnpjDest);
        // The component that the pair with the tomador carries, and that CT-e items are expected
        // on.
        ComponenteFrete fretePeso = new ComponenteFrete();
        fretePeso.setDescricao("FRETE VALOR");
        fretePeso.setInformarManualmente((short) 0);
        ItemCompFreteRemDest item = new ItemCompFreteRemDest();
        item.setComponenteFrete(FiscalTeste.salvar(fretePeso));
        FormaPagtoCte pago = semeado(FormaPagtoCte.class, "codigo", "0");
        TipoOperacao tipoOperacao = FiscalTeste.salvar(new TipoOperacao());
        // Two pairs of the same sender and recipient are saved: the first without tomador and with
        // an empty component item, the second for tomadorCte. The loop keeps the last, so the
        // method returns the tomador's pair.
        RemetenteDestinatarioFrete doTomador = null;
        for (UnidadeFatCliente t : Arrays.asList(null, tomadorCte)) {
            RemetenteDestinatarioFrete rd = new RemetenteDestinatarioFrete();
            rd.setEmpresa(empresa);
            rd.setAtivo((short) 1);
            rd.setPessoaRemetente(rem);
            rd.setPessoaDestinatario(dest);
            rd.setTomador(t);
            rd.setCategoriaPessoa(categoria);
            rd.setFormaPagtoCte(pago);
            rd.setTipoOperacaoFrete(tipoOperacao);
            // The pair without tomador gets a fresh empty item; the tomador's pair gets the item
            // with the component.
            rd.setComponentesFrete(new ArrayList<>(Arrays.asList(FiscalTeste.salvar(t == null ? new ItemCompFreteRemDest() : item))));
            doTomador = FiscalTeste.salvar(rd);
        }

        // Model 57 for the nature that the fiscal model uses.
        ModeloDocFiscal mod = FiscalTeste.modelo57();
        nat.setDescricao("PRESTACAO DE SERVICO DE TRANSPORTE");
        // first of the CT-e natures in their order
        nat.setDescricaoAuxiliar(" IMPORTACAO NFE " + base);
        nat.setAtivo((short) 1);
        nat.setModeloDocFiscal(mod);
        // A fiscal model for this company, with the test town's state as origin, destination and
        // tomador state, at 12% ICMS.
        ModeloFiscalCte modelo = new ModeloFiscalCte();
        modelo.setEmpresas(Arrays.asList(empresa));
        modelo.setUnidadeFederativas(Arrays.asList(FiscalTeste.cidade().getUf()));
        modelo.setUnidadeFederativasDest(Arrays.asList(FiscalTeste.cidade().getUf()));
        modelo.setUnidadeFederativasTomador(Arrays.asList(FiscalTeste.cidade().getUf()));
        modelo.setTipoOperacaoCte(tipoOperacaoCte);
        modelo.setCategoriaPessoa(categoria);
        modelo.setNaturezaOperacao(FiscalTeste.salvar(nat));
        modelo.setAliquotaIcms(12.0);
        modelo.setIncidenciaIcms(FiscalTeste.semeado(IncidenciaIcms.class, "codigo", "000"));
        modelo.setIncidenciaPisCofins(FiscalTeste.semeado(IncidenciaPisCofins.class, "codigo", "01"));
        modelo.setAliquotaPis(1.65);
        modelo.setAliquotaCofins(7.6);
        modelo.setCalcIcmsOutraUf((short) 0);
        modelo.setObservacoes(new ArrayList<>());
        modelo.setObservacoesIntFisco(new ArrayList<>());
        modelo.setComponenteFrete(new ArrayList<>());
        FiscalTeste.salvar(modelo);
        // The new company logs in with the same user, and its options are read afresh.
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(empresa);
        StaticObjects.setLogedUsuario(usuario);

        return doTomador;
    }

    /**
     * The logged company back, and the CT-e nature of the test out of the way: the CT-e jobs of
     * other tests take the first active CT-e nature.
     */
    private static void voltar(Empresa logada, Usuario usuario, NaturezaOperacao nat) throws Exception {
        // Deactivated only when prepararCte saved it, so it does not become the first active
        // nature other tests take.
        if (nat.getIdentificador() != null) {
            nat.setAtivo((short) 0);
            FiscalTeste.salvar(nat);
        }
        // Logs the previous company back in.
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(logada);
        StaticObjects.setLogedUsuario(usuario);
        // Re-reads the option objects of that company into the static fields.
        opcoesNFSe = StaticObjects.getOpcoesFaturamentoNFSE();
        opcoesTransp = StaticObjects.getOpcoesFaturamentoTransp();
        // Sets again the pré RPS choice that `entrar` made, since the reload brought the stored
        // value back.
        opcoesTransp.setOpcaoRpsImpCte((short) 0);
    }

    /**
     * A transport person with a new person of the name and CNPJ, and a unit at that person's
     * address with a fixed state registration.
     */
    private static UnidadeFatTransporte parte(Empresa empresa, String nome, String cnpj) throws Exception {
        PessoaTransporte p = new PessoaTransporte();
        p.setPessoa(FiscalTeste.pessoa(nome, cnpj));
        p.setEmpresa(empresa);
        UnidadeFatTransporte u = new UnidadeFatTransporte();
        u.setPessoaTransporte(FiscalTeste.salvar(p));
        u.setEndereco(p.getPessoa().getEndereco());
        u.setInscricaoEstadual("111222333444");
        return FiscalTeste.salvar(u);
    }

    /**
     * The NF-e XMLs kept in the XML database, searched on the first step by number and by key:
     * with the option to filter by the company's CNPJ, only the note this company carries is
     * listed, not the same note kept for another carrier. A spreadsheet row of number and issuer
     * CNPJ lists the last note kept with them, once, after a try with a row range past the sheet.
     */
    @Test
    public void xmlsGuardadosPesquisadosPorNumeroEPorChaveDaTransportadora() throws Exception {
        // The XML store's service bean from the application context.
        ServiceXMLNFeCTe service = ConfApplicationContext.getBean(ServiceXMLNFeCTe.class);
        // nanoTime modulo 10^9 fits an int and makes the note number differ on each run.
        int numero = (int) (System.nanoTime() % 1000000000L);
        // The same key and number are saved twice: once for this company's refined CNPJ as
        // carrier, once for another carrier. With the filter on, only the first may be listed.
        for (String transportador : Arrays.asList(ClearUtil.refina(StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj()), "99888777000166")) {
            XMLNFeCTe x = new XMLNFeCTe();
            x.setChaveNFe(chave);
            x.setNumero(numero);
            x.setCnpjEmitente(CNPJ_EMITENTE);
            x.setCnpjTransportador(transportador);
            x.setConteudoXML(nfe());
            service.saveOrUpdate(x);
        }
        // A spreadsheet whose row 0 has the note number in column 0 and the issuer's CNPJ in
        // column 1.
        File planilha = File.createTempFile("xmls", ".xls");
        planilha.deleteOnExit();
        try (HSSFWorkbook livro = new HSSFWorkbook(); OutputStream saida = Files.newOutputStream(planilha.toPath())) {
            HSSFRow linha = livro.createSheet().createRow(0);
            linha.createCell(0).setCellValue(String.valueOf(numero));
            linha.createCell(1).setCellValue(CNPJ_EMITENTE);
            livro.write(saida);
        }
        // Handler for when the spreadsheet window opens. It selects search by number and CNPJ,
        // sets the private field `file` to the sheet by reflection and fills the column and row
        // numbers.
        TelasTeste.aoAbrir(PesquisarXmlPorPlanilhaFrame.class, w -> {
            try {
                ((ContatoRadioButton) campo(w, "rdbDocCnpj")).setSelected(true);
                Field arquivo = PesquisarXmlPorPlanilhaFrame.class.getDeclaredField("file");
                arquivo.setAccessible(true);
                arquivo.set(w, planilha);
                ((ContatoIntegerTextField) campo(w, "txtNrInicialLinhaDados")).setInteger(1);
                ((ContatoIntegerTextField) campo(w, "txtNrColunaChaveDoc")).setInteger(1);
                ((ContatoIntegerTextField) campo(w, "txtNrColunaCnpj")).setInteger(2);
                // a last row past the sheet's end is refused, and what it read is not kept
                ((ContatoIntegerTextField) campo(w, "txtNrFinalLinhaDados")).setInteger(2);
                ((AbstractButton) campo(w, "btnOk")).doClick();
                ((ContatoIntegerTextField) campo(w, "txtNrFinalLinhaDados")).setInteger(1);
                ((AbstractButton) campo(w, "btnOk")).doClick();
            } catch (ReflectiveOperationException ex) {
                // If the field cannot be reached, the window is closed instead of being left open.
                w.dispose();
            }
        });
        // The CNPJ filter is on for this test and restored in finally.
        Short filtrarAntes = opcoesTransp.getFiltrarCnpjGeracaoCte();
        opcoesTransp.setFiltrarCnpjGeracaoCte((short) 1);
        try {
            // The wizard's first step is used for three searches of the same note.
            ImportarConhecimentosFrame tela = abrir(ImportarConhecimentosFrame.class);
            naEdt(() -> {
                DadosXMLNFeCteFrame arquivos = (DadosXMLNFeCteFrame) ((List) campo(tela, "wizards")).get(0);
                ContatoTable notas = campo(arquivos, "tblArquivosNotas");
                ((ContatoRadioButton) campo(arquivos, "rdbFiltrarNumero")).setSelected(true);
                ((ContatoLongTextField) campo(arquivos, "txtNrNFCteInicial")).setLong((long) numero);
                ((ContatoLongTextField) campo(arquivos, "txtNrNFCteFinal")).setLong((long) numero);
                ((AbstractButton) campo(arquivos, "btnFiltrar")).doClick();
                // By number: one row, although two records share the number.
                assertEquals(TelasTeste.MENSAGENS.toString(), 1, notas.getObjects().size());
                assertEquals(chave, ((XMLNota) notas.getObjects().get(0)).getChaveNFeCTe());
                // Emptied between searches, so each count belongs to its own search.
                notas.clear();
                ((ContatoRadioButton) campo(arquivos, "rdbFiltrarChaveNFe")).setSelected(true);
                ContatoTextField txtChave = campo(arquivos, "txtChaveNFe");
                txtChave.setText(chave);
                // Focus leaving the key field runs the search by key.
                arquivos.focusLost(new FocusEvent(txtChave, FocusEvent.FOCUS_LOST));
                assertEquals(TelasTeste.MENSAGENS.toString(), 1, notas.getObjects().size());
                assertEquals(chave, ((XMLNota) notas.getObjects().get(0)).getChaveNFeCTe());
                notas.clear();
                ((AbstractButton) campo(arquivos, "btnSelecionarPlanilha")).doClick();
                // The spreadsheet search lists the note once, after the refused try with a row
                // past the sheet.
                assertEquals(TelasTeste.MENSAGENS.toString(), 1, notas.getObjects().size());
                assertEquals(chave, ((XMLNota) notas.getObjects().get(0)).getChaveNFeCTe());
            });
        } finally {
            // Restored in memory.
            opcoesTransp.setFiltrarCnpjGeracaoCte(filtrarAntes);
            // The XML store has its own session factory, so the notes are deleted in a separate
            // session with a committed transaction.
            try (org.hibernate.Session s = ConfHibernateXML.getSessionFactory().openSession()) {
                s.beginTransaction();
                s.createQuery("delete from XMLNFeCTe x where x.numero = :n").setParameter("n", numero).executeUpdate();
                s.getTransaction().commit();
            }
        }
    }

    /**
     * A note kept in the XML database, listed on the first step by its number: the observation
     * typed on its row is kept with it, and the note marked for import is blocked in the store when
     * the wizard goes on, so that no one imports it again.
     */
    @Test
    public void xmlGuardadoEscolhidoFicaBloqueado() throws Exception {
        // One note saved for this company as carrier, with a fresh number and key, flagged as not
        // invoiced.
        ServiceXMLNFeCTe service = ConfApplicationContext.getBean(ServiceXMLNFeCTe.class);
        int numero = (int) (System.nanoTime() % 1000000000L);
        // The base key's 25-character prefix plus 19 fresh digits.
        String minhaChave = "3526121122233300018155001" + String.format("%019d", System.nanoTime() % 1000000000000000000L);
        XMLNFeCTe x = new XMLNFeCTe();
        x.setChaveNFe(minhaChave);
        x.setNumero(numero);
        x.setCnpjEmitente(CNPJ_EMITENTE);
        x.setCnpjTransportador(ClearUtil.refina(StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj()));
        x.setConteudoXML(nfe().replace(chave, minhaChave));
        // The flag is stored as the constant's ordinal.
        x.setFlag(XMLNFeCteConstants.XML_NFE_CTE_NAO_FATURADOS.ordinal());
        service.saveOrUpdate(x);
        try {
            ImportarConhecimentosFrame tela = abrir(ImportarConhecimentosFrame.class);
            naEdt(() -> {
                DadosXMLNFeCteFrame arquivos = (DadosXMLNFeCteFrame) ((List) campo(tela, "wizards")).get(0);
                ContatoTable notas = campo(arquivos, "tblArquivosNotas");
                ((ContatoRadioButton) campo(arquivos, "rdbImportarArquivosBD")).setSelected(true);
                ((ContatoRadioButton) campo(arquivos, "rdbGerarCteNormal")).setSelected(true);
                ((ContatoRadioButton) campo(arquivos, "rdbFiltrarNumero")).setSelected(true);
                ((ContatoLongTextField) campo(arquivos, "txtNrNFCteInicial")).setLong((long) numero);
                ((ContatoLongTextField) campo(arquivos, "txtNrNFCteFinal")).setLong((long) numero);
                ((AbstractButton) campo(arquivos, "btnFiltrar")).doClick();
                assertEquals(TelasTeste.MENSAGENS.toString(), 1, notas.getObjects().size());
                notas.setRowSelectionInterval(0, 0);
                // Column 5 takes the observation, and column 8 marks the note for import.
                notas.getModel().setValueAt("CONFERIR O PESO", 0, 5);
                notas.getModel().setValueAt(true, 0, 8);
                // Going on from the first step stores the observation and blocks the marked note.
                botao(tela, "Próximo >>").doClick();
            });
            // Read back from the store by key.
            XMLNFeCTe guardado = service.getXMlNfeCTeChaveNFe(minhaChave);
            assertEquals(TelasTeste.MENSAGENS.toString(), "CONFERIR O PESO", guardado.getObservacao());
            // The flag is compared as the ordinal of the blocked constant.
            assertEquals(XMLNFeCteConstants.XML_NFE_CTE_BLOQUEADOS.ordinal(), guardado.getFlag().intValue());
        } finally {
            // Deletes every note of this number through the XML store's own session.
            try (org.hibernate.Session s = ConfHibernateXML.getSessionFactory().openSession()) {
                s.beginTransaction();
                s.createQuery("delete from XMLNFeCTe x where x.numero = :n").setParameter("n", numero).executeUpdate();
                s.getTransaction().commit();
            }
        }
    }
}
