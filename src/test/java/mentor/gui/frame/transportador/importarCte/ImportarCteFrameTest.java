/*
 * Runs the CT-e import screen end to end against the database. A one-time setup creates a company
 * with its own CNPJ, two accounts, freight components, a sender/receiver freight record, a fiscal
 * model and a cargo measure type. It then logs in as that company and installs a hook that answers
 * any dialog holding a file chooser with the files in escolhidos. Each test writes a CT-e XML and
 * a one-row spreadsheet to temp files and presses the screen's buttons on the Swing thread, then
 * reloads the CT-e by its key to check the stored fields, taxes and entries. Since escolhidos is
 * shared, it must be set before each button that opens a chooser.
 */
package mentor.gui.frame.transportador.importarCte;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.salvar;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EvtCTeCartaCorrecao;
import com.touchcomp.basementor.model.vo.FormaPagtoCte;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemCompFreteRemDest;
import com.touchcomp.basementor.model.vo.ItemCte;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalCte;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoCTe;
import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.RegimeTributario;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.TipoMedidaCargaCte;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.TipoOperacaoCte;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.UnidadeMedidaCte;
import com.touchcomp.basementor.model.vo.Usuario;

import contato.swing.ContatoButton;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextArea;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.cte.CteFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.FiscalTeste;
import mentor.service.impl.cte.UtilCte;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The CT-e import screen opened from the menu: the authorised XML of CT-e issued elsewhere, with
 * the spreadsheet giving each one's operation type, become authorised CT-e of the company with
 * their freight components, cargo, notes, taxes from the XML or from the program's calculation
 * and billing entries; a cancellation registered elsewhere cancels the CT-e imported.
 */
public class ImportarCteFrameTest {

    private static final String NS = "http://www.portalfiscal.inf.br/cte";
    /**
     * Keeps the CNPJs and CT-e numbers apart between runs: the remainder is below 100,000,000, so
     * BASE 12345678 gives 12345678001, padded to "00012345678001", with suffixes 1, 2 and 3 for
     * company, sender and receiver.
     */
    private static final long BASE = System.currentTimeMillis() % 100000000L;
    private static final String CNPJ = String.format("%014d", BASE * 1000 + 1);
    private static final String CNPJ_REM = String.format("%014d", BASE * 1000 + 2);
    private static final String CNPJ_DEST = String.format("%014d", BASE * 1000 + 3);
    /**
     * Files the chooser hook approves; read when the dialog opens, so it must hold at least one
     * file by then because element 0 is taken.
     */
    private static File[] escolhidos;
    /**
     * Company logged in before the class ran, put back in sair.
     */
    private static Empresa anterior;
    private static Usuario usuario;
    private static Empresa empresa;
    private static TipoOperacaoCte tipoOperacaoCte;
    private static RemetenteDestinatarioFrete remDest;
    private static UnidadeFatCliente tomador;
    private static PlanoConta contaCliente;
    private static PlanoConta contaFrete;
    private static NaturezaOperacao natureza;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        FiscalTeste.preparar();
        anterior = StaticObjects.getLogedEmpresa();
        usuario = StaticObjects.getUsuario();
        // The company is created first because conta and parte link what they save to it.
        empresa = FiscalTeste.empresa(CNPJ);
        empresa.getEmpresaDados().setRegimeTributario(semeado(RegimeTributario.class, "codigo", 3));
        salvar(empresa.getEmpresaDados());

        // Debit and credit accounts that the first test expects on the billing entry.
        contaCliente = conta("1.1.2.01", "CLIENTES");
        contaFrete = conta("3.1.1.05", "RECEITA DE FRETES");
        TipoOperacao tipoOperacao = new TipoOperacao();
        tipoOperacao.setDescricao("PRESTACAO DE FRETE");
        // The operation's account becomes the credit side of the freight entry.
        tipoOperacao.setPlanoConta(contaFrete);
        tipoOperacaoCte = new TipoOperacaoCte();
        tipoOperacaoCte.setDescricao("NORMAL IMPORTADO");
        tipoOperacaoCte = salvar(tipoOperacaoCte);
        CategoriaPessoa categoria = semeado(CategoriaPessoa.class, "descricao", "CONTRIBUINTE");

        // Only the freight weight component sits on the freight record; the toll component is just
        // a known component, which the import must add as a second item.
        ComponenteFrete fretePeso = componente("FRETE PESO IMPORTADO");
        componente("PEDAGIO IMPORTADO");
        ItemCompFreteRemDest item = new ItemCompFreteRemDest();
        item.setComponenteFrete(fretePeso);
        Cliente cliente = new Cliente();
        // The sender's person is also the client that pays, with the client account as the debit
        // side.
        UnidadeFatTransporte rem = parte("REMETENTE IMPORTADO", CNPJ_REM);
        cliente.setPessoa(rem.getPessoaTransporte().getPessoa());
        cliente.setPlanoConta(contaCliente);
        tomador = new UnidadeFatCliente();
        tomador.setCliente(salvar(cliente));
        tomador.setEndereco(rem.getEndereco());
        tomador = salvar(tomador);
        remDest = new RemetenteDestinatarioFrete();
        remDest.setEmpresa(empresa);
        remDest.setAtivo((short) 1);
        remDest.setPessoaRemetente(rem);
        // The receiver unit has CNPJ_DEST and state registration 111222333444, the same as the
        // XML's exped, so the expedidor is found as this unit.
        remDest.setPessoaDestinatario(parte("DESTINATARIO IMPORTADO", CNPJ_DEST));
        remDest.setTomador(tomador);
        remDest.setCategoriaPessoa(categoria);
        remDest.setFormaPagtoCte(semeado(FormaPagtoCte.class, "codigo", "0"));
        remDest.setTipoOperacaoFrete(salvar(tipoOperacao));
        // Saved freight records use single-element lists from Arrays.asList, holding the component
        // item saved just before.
        remDest.setComponentesFrete(Arrays.asList(salvar(item)));
        remDest = salvar(remDest);

        ModeloDocFiscal mod = FiscalTeste.modelo57();
        NaturezaOperacao nat = natureza = new NaturezaOperacao();
        nat.setDescricao("PRESTACAO DE SERVICO DE TRANSPORTE");
        // first of the CT-e natures in their order
        nat.setDescricaoAuxiliar(" IMPORTACAO CTE " + BASE);
        nat.setAtivo((short) 1);
        nat.setModeloDocFiscal(mod);
        // The fiscal model ties together the company, the test city's state as origin, destination
        // and payer, the CT-e operation type and the category, so the import can pick it for these
        // CT-e; its ICMS 12%, PIS 1.65% and COFINS 7.6% are the rates the tests expect.
        ModeloFiscalCte modelo = new ModeloFiscalCte();
        modelo.setEmpresas(Arrays.asList(empresa));
        modelo.setUnidadeFederativas(Arrays.asList(FiscalTeste.cidade().getUf()));
        modelo.setUnidadeFederativasDest(Arrays.asList(FiscalTeste.cidade().getUf()));
        modelo.setUnidadeFederativasTomador(Arrays.asList(FiscalTeste.cidade().getUf()));
        modelo.setTipoOperacaoCte(tipoOperacaoCte);
        modelo.setCategoriaPessoa(categoria);
        modelo.setNaturezaOperacao(salvar(nat));
        modelo.setAliquotaIcms(12.0);
        modelo.setIncidenciaIcms(semeado(IncidenciaIcms.class, "codigo", "000"));
        modelo.setIncidenciaPisCofins(semeado(IncidenciaPisCofins.class, "codigo", "01"));
        modelo.setAliquotaPis(1.65);
        modelo.setAliquotaCofins(7.6);
        salvar(modelo);
        // Cargo measure type named as the XML's tpMed, with the unit of code 01 as in cUnid;
        // uniqueResult needs exactly one such unit already in the database.
        TipoMedidaCargaCte peso = new TipoMedidaCargaCte();
        peso.setDescricao("PESO BRUTO");
        peso.setUnidadeMedidaCte((UnidadeMedidaCte) CoreBdUtil.getInstance().getSession().createQuery("from UnidadeMedidaCte u where u.codigo = '01'").uniqueResult());
        salvar(peso);
        // Billing options and an active emission period saved for the new company before the
        // screens are used.
        OpcoesFaturamentoTransp opcoes = new OpcoesFaturamentoTransp();
        opcoes.setEmpresa(empresa);
        opcoes.setTipoAmbiente((short) 2);
        opcoes.setTipoImpressao((short) 1);
        salvar(opcoes);
        PeriodoEmissaoCTe periodo = new PeriodoEmissaoCTe();
        periodo.setEmpresa(empresa);
        periodo.setAtivo((short) 1);
        salvar(periodo);

        // Cleared and set again so the screens opened afterwards work for the new company with the
        // same user.
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(empresa);
        StaticObjects.setLogedUsuario(usuario);
        // Runs for every JDialog that opens; dialogs without a file chooser are left alone, and
        // one with a chooser is given escolhidos in both the multi-file and the single-file form
        // and approved at once, without user input.
        TelasTeste.aoAbrir(JDialog.class, w -> {
            JFileChooser chooser = TelasTeste.procurar(w, JFileChooser.class);
            if (chooser != null) {
                chooser.setSelectedFiles(escolhidos);
                chooser.setSelectedFile(escolhidos[0]);
                chooser.approveSelection();
            }
        });
    }

    @AfterClass
    public static void sair() throws Exception {
        // the CT-e jobs of other tests take the first active CT-e nature
        natureza.setAtivo((short) 0);
        // Saved as inactive so the nature stays in the database but no longer counts as active.
        salvar(natureza);
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(anterior);
        StaticObjects.setLogedUsuario(usuario);
    }

    @Test
    public void importaOCteAutorizadoComOTipoDeOperacaoDaPlanilha() throws Exception {
        // Offset 1; the other tests use 2 to 5, so each imports a CT-e with its own number and
        // key.
        long numero = BASE % 1000000 + 1;
        String chave = FiscalTeste.chave(CNPJ, "57", numero, 12345678);
        // Key of the NF-e carried in the XML, issued by the sender, number 4321.
        String nota = FiscalTeste.chave(CNPJ_REM, "55", 4321, 87654321);
        importar(numero, chave, nota);

        Cte cte = cte(chave);
        assertEquals(Long.valueOf(numero), cte.getNumero());
        assertEquals("1", cte.getSerie());
        assertEquals(empresa, cte.getEmpresa());
        assertEquals(remDest, cte.getRemetenteDestinatario());
        assertEquals(tomador, cte.getClienteTomador());
        // the expedidor of the XML, found by its CNPJ and state registration
        assertEquals(remDest.getPessoaDestinatario(), cte.getUnidadeFatTransporteExpedidor());
        assertEquals(tipoOperacaoCte, cte.getTipoOperacaoCte());
        // The XML's CFOP 5353 is stored as the CFOP whose code is "5.353".
        assertEquals("5.353", cte.getCfop().getCodigo());
        // Read by HQL on the key, since valor selects any path of the CT-e.
        assertEquals("00", valor("c.situacaoDocumento.codigo", chave));
        // Status 100 and this protocol come from the protCTe block of the XML.
        assertEquals(Short.valueOf((short) 100), cte.getCteInfo().getStatus());
        assertEquals("135260000000001", cte.getCteInfo().getNumProtocolo());
        // the sender's component takes its value, a known one of another name gets its own item
        assertEquals(2, cte.getItemCte().size());
        for (ItemCte i : cte.getItemCte()) {
            // The description is the failure message; freight weight must hold 120.00 and the
            // other component 30.00, adding up to the 150.00 of vTPrest.
            assertEquals(i.getComponenteFrete().getDescricao(), "FRETE PESO IMPORTADO".equals(i.getComponenteFrete().getDescricao()) ? 120.0 : 30.0, i.getValor(), 0.001);
        }
        // From qCarga 1200.0000 of the XML's infQ.
        assertEquals(1200.0, cte.getCteInfCarga().getQtdTotalMercadorias(), 0.001);
        assertEquals("PESO BRUTO", cte.getCteInfCarga().getCteCarga().get(0).getTipoMedidaCargaCte().getDescricao());
        assertEquals(1, cte.getCteNfe().size());
        assertEquals(Integer.valueOf(4321), valor("n.nrNota", chave));
        assertEquals(Integer.valueOf(1), valor("n.serie", chave));
        // taxes as the XML gives them
        assertEquals(150.0, cte.getCteVlrImpostos().getVrPrestacao(), 0.001);
        assertEquals(150.0, cte.getCteVlrImpostos().getBaseCalcIcms(), 0.001);
        assertEquals(12.0, cte.getCteVlrImpostos().getAliqIcms(), 0.001);
        assertEquals(18.0, cte.getCteVlrImpostos().getVrIcms(), 0.001);
        // PIS and COFINS of the fiscal model on the service's value
        assertEquals(2.475, cte.getCteVlrImpostos().getVrPis(), 0.001);
        assertEquals(11.4, cte.getCteVlrImpostos().getVrCofins(), 0.001);
        // the freight from the payer's account to the freight's, its history closed with the number
        List<Lancamento> lancamentos = cte.getLoteContabilFat().getLancamentos();
        assertEquals(1, lancamentos.size());
        assertEquals(contaCliente, lancamentos.get(0).getPlanoContaDeb());
        assertEquals(contaFrete, lancamentos.get(0).getPlanoContaCred());
        assertEquals(150.0, lancamentos.get(0).getValor(), 0.001);
        // For number 12346 the history must be exactly "Frete CTe 12346." with the final dot.
        assertEquals("Frete CTe " + numero + ".", lancamentos.get(0).getHistorico());
        // the CTe element of the XML kept for it
        assertTrue(UtilCte.findCreateXMLCTe(cte).getConteudoXML().startsWith("<CTe xmlns=\"" + NS + "\"><infCte versao=\"3.00\" Id=\"CTe" + chave));
    }

    /**
     * The program's calculation: the fiscal model's fully taxed ICMS at 12% on the components'
     * 150.00 gives 18.00, whatever the XML says, and its PIS and COFINS on the same value.
     */
    @Test
    public void impostosCalculadosPeloModeloFiscalENaoPeloXml() throws Exception {
        long numero = BASE % 1000000 + 5;
        String chave = FiscalTeste.chave(CNPJ, "57", numero, 12345678);
        // The XML here says 7% and 10.50 of ICMS, so matching 18.00 proves the model's 12% was
        // applied instead.
        importar(numero, chave, FiscalTeste.chave(CNPJ_REM, "55", 4325, 87654321), true);

        Cte cte = cte(chave);
        assertEquals(150.0, cte.getCteVlrImpostos().getVrPrestacao(), 0.001);
        assertEquals(150.0, cte.getCteVlrImpostos().getBaseCalcIcms(), 0.001);
        assertEquals(12.0, cte.getCteVlrImpostos().getAliqIcms(), 0.001);
        assertEquals(18.0, cte.getCteVlrImpostos().getVrIcms(), 0.001);
        assertEquals(2.475, cte.getCteVlrImpostos().getVrPis(), 0.001);
        assertEquals(11.4, cte.getCteVlrImpostos().getVrCofins(), 0.001);
    }

    @Test
    public void cancelamentoRegistradoForaCancelaOCteImportado() throws Exception {
        // Offset 2 and a different last argument to the key builder keep this key apart from the
        // other tests.
        long numero = BASE % 1000000 + 2;
        String chave = FiscalTeste.chave(CNPJ, "57", numero, 12345679);
        importar(numero, chave, FiscalTeste.chave(CNPJ_REM, "55", 4322, 87654321));

        // Cancellation event for the imported key; its response protocol 135260000000099 differs
        // from the authorisation protocol, so the asserts can tell which one was stored.
        escolhidos = new File[]{arquivo("cancelamento", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><procEventoCTe xmlns=\"" + NS + "\" versao=\"3.00\">"
                + "<eventoCTe versao=\"3.00\"><infEvento Id=\"ID110111" + chave + "01\"><cOrgao>35</cOrgao><tpAmb>2</tpAmb><CNPJ>" + CNPJ + "</CNPJ>"
                + "<chCTe>" + chave + "</chCTe><dhEvento>2026-12-11T09:30:00-03:00</dhEvento><tpEvento>110111</tpEvento><nSeqEvento>1</nSeqEvento>"
                + "<detEvento versaoEvento=\"3.00\"><evCancCTe><descEvento>Cancelamento</descEvento><nProt>135260000000001</nProt>"
                + "<xJust>Valor do frete digitado errado</xJust></evCancCTe></detEvento></infEvento></eventoCTe>"
                + "<retEventoCTe versao=\"3.00\"><infEvento><cStat>135</cStat><xMotivo>Evento registrado e vinculado a CT-e</xMotivo>"
                + "<chCTe>" + chave + "</chCTe><nProt>135260000000099</nProt></infEvento></retEventoCTe></procEventoCTe>")};
        ImportarCteFrame tela = abrir(ImportarCteFrame.class);
        TelasTeste.MENSAGENS.clear();
        // Add then confirm on the tab for cancellations and corrections; the add button's chooser
        // is answered with escolhidos by the setup hook.
        naEdt(() -> {
            ((ContatoButton) campo(tela, "btnAdicionarXmlCanceladosCartaCorrecoes")).doClick();
            ((ContatoButton) campo(tela, "btnConfirmarXmlCanceladosCartaCorrecoes")).doClick();
        });
        // Exactly one message, the success one; any warning or error shown would fail this.
        assertEquals(Arrays.asList("Ctes gerado com sucesso!"), TelasTeste.MENSAGENS);

        Cte cte = cte(chave);
        // Was 100 after the import; the cancellation must change it to 101.
        assertEquals(Short.valueOf((short) 101), cte.getCteInfo().getStatus());
        assertEquals("135260000000099", cte.getCteInfo().getNumProtocoloCancelamento());
        // The document situation code moves from "00" after import to "02" here.
        assertEquals("02", valor("c.situacaoDocumento.codigo", chave));
        assertNotNull(cte.getEvtCTeCancelamento().getIdentificador());
        assertEquals("Valor do frete digitado errado", cte.getEvtCTeCancelamento().getJustificativaEvento());
        // The event's protocol must match the one on the CT-e info.
        assertEquals("135260000000099", valor("c.evtCTeCancelamento.nrProtocolo", chave));
    }

    @Test
    public void cartaDeCorrecaoRegistradaForaGuardaOsGruposCorrigidos() throws Exception {
        // Offset 3 for a key of its own.
        long numero = BASE % 1000000 + 3;
        String chave = FiscalTeste.chave(CNPJ, "57", numero, 12345670);
        importar(numero, chave, FiscalTeste.chave(CNPJ_REM, "55", 4323, 87654321));

        // Correction event with a single corrected group, ide/natOp, and response protocol
        // 135260000000077.
        escolhidos = new File[]{arquivo("correcao", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><procEventoCTe xmlns=\"" + NS + "\" versao=\"3.00\">"
                + "<eventoCTe versao=\"3.00\"><infEvento Id=\"ID110110" + chave + "01\"><cOrgao>35</cOrgao><tpAmb>2</tpAmb><CNPJ>" + CNPJ + "</CNPJ>"
                + "<chCTe>" + chave + "</chCTe><dhEvento>2026-12-11T09:30:00-03:00</dhEvento><tpEvento>110110</tpEvento><nSeqEvento>1</nSeqEvento>"
                + "<detEvento versaoEvento=\"3.00\"><evCCeCTe><descEvento>Carta de Correcao</descEvento><infCorrecao><grupoAlterado>ide</grupoAlterado>"
                + "<campoAlterado>natOp</campoAlterado><valorAlterado>TRANSPORTE DE CARGA</valorAlterado></infCorrecao><xCondUso>Condicoes</xCondUso>"
                + "</evCCeCTe></detEvento></infEvento></eventoCTe>"
                + "<retEventoCTe versao=\"3.00\"><infEvento><cStat>135</cStat><xMotivo>Evento registrado e vinculado a CT-e</xMotivo>"
                + "<chCTe>" + chave + "</chCTe><nProt>135260000000077</nProt></infEvento></retEventoCTe></procEventoCTe>")};
        ImportarCteFrame tela = abrir(ImportarCteFrame.class);
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            ((ContatoButton) campo(tela, "btnAdicionarXmlCanceladosCartaCorrecoes")).doClick();
            ((ContatoButton) campo(tela, "btnConfirmarXmlCanceladosCartaCorrecoes")).doClick();
        });
        assertEquals(Arrays.asList("Ctes gerado com sucesso!"), TelasTeste.MENSAGENS);

        assertEquals("135260000000077", valor("c.cteInfo.numProtocoloCartaCorrecao", chave));
        // Cleared so the query reads the event and its groups from the database rather than
        // objects left in the session.
        CoreBdUtil.getInstance().getSession().clear();
        EvtCTeCartaCorrecao carta = (EvtCTeCartaCorrecao) CoreBdUtil.getInstance().getSession()
                .createQuery("from EvtCTeCartaCorrecao e where e.cte.chaveCte = :c and e.nrProtocolo = '135260000000077'").setParameter("c", chave).uniqueResult();
        // One infCorrecao in the XML must give exactly one stored group.
        assertEquals(1, carta.getGrupoCartaCorrecaoCte().size());
        assertEquals("ide", carta.getGrupoCartaCorrecaoCte().get(0).getGrupo());
        assertEquals("natOp", carta.getGrupoCartaCorrecaoCte().get(0).getCampo());
        assertEquals("TRANSPORTE DE CARGA", carta.getGrupoCartaCorrecaoCte().get(0).getValor());
    }

    /**
     * An imported CT-e edited on the CT-e screen: its observation saved, and the freight's
     * entries made again for it, once.
     */
    @Test
    public void observacaoAlteradaNaTelaDoCte() throws Exception {
        long numero = BASE % 1000000 + 4;
        String chave = FiscalTeste.chave(CNPJ, "57", numero, 12345671);
        importar(numero, chave, FiscalTeste.chave(CNPJ_REM, "55", 4324, 87654321));
        Cte importado = cte(chave);
        // Identifiers taken before editing, to compare with what is saved afterwards.
        Long id = importado.getIdentificador();
        Long loteImportado = importado.getLoteContabilFat().getIdentificador();
        CteFrame tela = abrir(CteFrame.class);
        naEdt(() -> {
            // found as the screen's search finds it
            tela.setCurrentObject(new CoreBaseDAO(Cte.class).findByPrimaryKey(id));
            tela.currentObjectToScreen();
            // Edit, type and save go through the main frame's toolbar in this order, as a user
            // would do it; the text area only takes effect once editing has started.
            barra("Editar [Alt + 2]").doClick();
            ((ContatoTextArea) campo(tela, "txtObservacaoGeral")).setText("Entregar pela manha");
            barra("Salvar [Alt + 3]").doClick();
        });
        Cte salvo = cte(chave);
        // The screen's messages are the failure text, to show why the save did not happen.
        assertEquals(TelasTeste.MENSAGENS.toString(), "Entregar pela manha", salvo.getObservacaoGeral());
        // the import's entries replaced, not left beside the new ones
        assertNotEquals(loteImportado, salvo.getLoteContabilFat().getIdentificador());
        // cte cleared the session, so this get reads the database: the old lot must be gone, not
        // only unlinked.
        assertNull(CoreBdUtil.getInstance().getSession().get(LoteContabil.class, loteImportado));
        assertEquals(1, salvo.getLoteContabilFat().getLancamentos().size());
        // The new entry carries the same 150.00 freight value as the import's.
        assertEquals(150.0, salvo.getLoteContabilFat().getLancamentos().get(0).getValor(), 0.001);
    }

    /**
     * Finds the toolbar button of the main frame's body panel by the text given, such as "Editar
     * [Alt + 2]".
     */
    private static AbstractButton barra(String dica) {
        return TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), dica);
    }

    /**
     * The XML and the spreadsheet chosen on the authorised tab, taxes as the XML gives them, and
     * the import confirmed.
     */
    private static void importar(long numero, String chave, String nota) throws Exception {
        importar(numero, chave, nota, false);
    }

    /**
     * With calcular, the screen's choice of the program's tax calculation, and an XML whose ICMS
     * (7%, 10.50) the calculation does not take.
     */
    private static void importar(long numero, String chave, String nota, boolean calcular) throws Exception {
        // Header row with CHAVE, then one row: the key in column 0, an empty text in column 1, and
        // the operation type's identifier in column 2 as a number cell.
        File planilha = File.createTempFile("ctes", ".xls");
        // Try-with-resources closes workbook and stream, so the file is fully written before the
        // screen reads it.
        try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(planilha)) {
            HSSFSheet s = wb.createSheet();
            HSSFRow cab = s.createRow(0);
            cab.createCell(0).setCellValue("CHAVE");
            HSSFRow linha = s.createRow(1);
            linha.createCell(0).setCellValue(chave);
            linha.createCell(1).setCellValue("");
            linha.createCell(2).setCellValue(tipoOperacaoCte.getIdentificador());
            wb.write(out);
        }
        // Authorised XML: sender CNPJ_REM, expedidor and receiver CNPJ_DEST, components 120.00 and
        // 30.00 adding up to 150.00, ICMS on a 150.00 base, 1200 of cargo, the NF-e key and
        // protocol 135260000000001 with cStat 100; cCT takes the key's eight characters from index
        // 35 and cDV the rest from index 43.
        File xml = arquivo("cte", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><cteProc xmlns=\"" + NS + "\" versao=\"3.00\"><CTe><infCte versao=\"3.00\" Id=\"CTe" + chave + "\">"
                + "<ide><cUF>35</cUF><cCT>" + chave.substring(35, 43) + "</cCT><CFOP>5353</CFOP><natOp>PRESTACAO DE SERVICO</natOp><mod>57</mod><serie>1</serie>"
                + "<nCT>" + numero + "</nCT><dhEmi>2026-12-10T10:15:00-03:00</dhEmi><cDV>" + chave.substring(43) + "</cDV><tpCTe>0</tpCTe><retira>1</retira>"
                + "<toma3><toma>0</toma></toma3></ide>"
                + "<rem><CNPJ>" + CNPJ_REM + "</CNPJ><IE>111222333444</IE><xNome>REMETENTE IMPORTADO</xNome></rem>"
                + "<exped><CNPJ>" + CNPJ_DEST + "</CNPJ><IE>111222333444</IE><xNome>DESTINATARIO IMPORTADO</xNome></exped>"
                + "<dest><CNPJ>" + CNPJ_DEST + "</CNPJ><IE>111222333444</IE><xNome>DESTINATARIO IMPORTADO</xNome></dest>"
                + "<vPrest><vTPrest>150.00</vTPrest><vRec>150.00</vRec><Comp><xNome>FRETE PESO IMPORTADO</xNome><vComp>120.00</vComp></Comp>"
                + "<Comp><xNome>PEDAGIO IMPORTADO</xNome><vComp>30.00</vComp></Comp></vPrest>"
                + "<imp><ICMS><ICMS00><CST>00</CST><vBC>150.00</vBC>" + (calcular ? "<pICMS>7.00</pICMS><vICMS>10.50</vICMS>" : "<pICMS>12.00</pICMS><vICMS>18.00</vICMS>") + "</ICMS00></ICMS></imp>"
                + "<infCTeNorm><infCarga><vCarga>5000.00</vCarga><proPred>CONFECCOES</proPred><infQ><cUnid>01</cUnid><tpMed>PESO BRUTO</tpMed>"
                + "<qCarga>1200.0000</qCarga></infQ></infCarga><infDoc><infNFe><chave>" + nota + "</chave></infNFe></infDoc></infCTeNorm>"
                + "</infCte></CTe><protCTe versao=\"3.00\"><infProt><chCTe>" + chave + "</chCTe><nProt>135260000000001</nProt><cStat>100</cStat>"
                + "<xMotivo>Autorizado o uso do CT-e</xMotivo></infProt></protCTe></cteProc>");
        ImportarCteFrame tela = abrir(ImportarCteFrame.class);
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            ((ContatoRadioButton) campo(tela, calcular ? "rdbConsiderarCalculoImpostosMentor" : "rdbConsiderarValoresImpostosXml")).setSelected(true);
            // escolhidos is switched just before each button whose chooser should receive that
            // file: the XML for the add button, the spreadsheet for the path search.
            escolhidos = new File[]{xml};
            ((ContatoButton) campo(tela, "btnAdicionarXmlAutorizados")).doClick();
            escolhidos = new File[]{planilha};
            ((ContatoButton) campo(tela, "btnPesquisarCaminhoXmlAutorizados")).doClick();
            ((ContatoButton) campo(tela, "btnConfirmarXmlAutorizados")).doClick();
        });
        // Exactly one message, the success one, for every import.
        assertEquals(Arrays.asList("Ctes gerado com sucesso!"), TelasTeste.MENSAGENS);
    }

    private static Cte cte(String chave) {
        // Cleared so the CT-e and its collections are loaded fresh from the database after the
        // screen's own session work.
        CoreBdUtil.getInstance().getSession().clear();
        List l = CoreBdUtil.getInstance().getSession().createQuery("from Cte c where c.chaveCte = :c").setParameter("c", chave).list();
        // Exactly one CT-e per key; a second import of the same key would fail here.
        assertEquals(1, l.size());
        return (Cte) l.get(0);
    }

    private static Object valor(String campo, String chave) {
        // The left join keeps fields of the CT-e itself readable when it has no NF-e; with more
        // than one NF-e row uniqueResult throws.
        return CoreBdUtil.getInstance().getSession().createQuery("select " + campo + " from Cte c left join c.cteNfe n where c.chaveCte = :c")
                .setParameter("c", chave).uniqueResult();
    }

    private static File arquivo(String nome, String conteudo) throws Exception {
        File f = File.createTempFile(nome, ".xml");
        // Written as UTF-8 bytes, the encoding the XML declarations name.
        Files.write(f.toPath(), conteudo.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    private static PlanoConta conta(String codigo, String descricao) throws Exception {
        PlanoConta p = new PlanoConta();
        p.setCodigo(codigo);
        p.setDescricao(descricao);
        p.setEmpresa(empresa);
        return salvar(p);
    }

    private static ComponenteFrete componente(String descricao) throws Exception {
        ComponenteFrete c = new ComponenteFrete();
        c.setDescricao(descricao);
        // Saved as a component not filled in by hand.
        c.setInformarManualmente((short) 0);
        return salvar(c);
    }

    private static UnidadeFatTransporte parte(String nome, String cnpj) throws Exception {
        PessoaTransporte p = new PessoaTransporte();
        p.setPessoa(FiscalTeste.pessoa(nome, cnpj));
        p.setEmpresa(empresa);
        UnidadeFatTransporte u = new UnidadeFatTransporte();
        // The transport person is saved first so the unit refers to a stored one; the unit takes
        // the person's address and the state registration the XML gives for rem, exped and dest.
        u.setPessoaTransporte(salvar(p));
        u.setEndereco(p.getPessoa().getEndereco());
        u.setInscricaoEstadual("111222333444");
        return salvar(u);
    }
}
