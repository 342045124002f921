/*
 * Tests ServiceSefazNFe against the SEFAZ services in the test environment. The class setup saves
 * one company with billing options that carry environment type 2 and its certificate, and every
 * test shares that company. Each test builds notes with nota and lote and calls the service,
 * either directly or by method name through CoreServiceFactory (see executar). It then reloads the
 * persisted rows with buscar and checks the status codes, reasons, protocols, XML and messages.
 * Tests that change the shared company's regime, the logged company or an accountant undo the
 * change in a finally block, so later tests see the state the setup left.
 */
package mentorcore.service.impl.sefaznfe;

import static mentor.service.impl.FiscalTeste.salvar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EventoNFe;
import com.touchcomp.basementor.model.vo.EvtNFeCancelamento;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.InutilizacaoNumeracaoNFe;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.LoteEventosNFe;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoEmissaoNFe;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementor.model.vo.VersaoNFe;
import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFe;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLNfePropria;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFePropria;

import configuracaocertificado.ConfiguracaoCertificadoSecurity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import mentor.RelatoriosTeste;
import mentor.gui.TelasTeste;
import mentor.gui.frame.estoque.componentesestnota.ImpressaoDanfeFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.auxiliar.ExportarXMLNotaPropriaFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame;
import mentor.service.Service;
import mentor.service.impl.FiscalTeste;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import nfe.model.AuxRetornoSefaz;
import nfe.versao310.model.TRetConsCad;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import util.SefazStandIn;

/**
 * Own notes at the authority through the SEFAZ stand-in, with the company's certificate and
 * environment from its billing options: a billing lot's notes sent and authorised, or refused
 * with the authority's reason, and a note's cancellation; the voiding of an unused number range
 * (accepted with its justification, refused without), the situation of a note by its key
 * (authorised, or not in the base) and of its EPEC.
 */
public class ServiceSefazNFeTest {

    /**
     * CNPJ of the company under test, as plain digits: it names the company, its certificate, and
     * the issuer or recipient in the keys and XML built below.
     */
    private static final String CNPJ = "11222333000181";
    /**
     * Shared by every test and set once in preparar; a test that alters it must restore it, since
     * the tests that follow read the same instance.
     */
    private static Empresa empresa;
    /**
     * The certificate as saved with the billing options; autorizarNaSefaz configures it again
     * before signing, so a certificate set by an earlier test does not carry over.
     */
    private static com.touchcomp.basementor.model.vo.ConfiguracaoCertificado certificado;

    @BeforeClass
    public static void preparar() throws Exception {
        // FiscalTeste.preparar must run before the company and certificate are fetched, because
        // both calls below depend on it.
        FiscalTeste.preparar();
        empresa = FiscalTeste.empresa(CNPJ);
        OpcoesFaturamento o = new OpcoesFaturamento();
        o.setEmpresa(empresa);
        // Environment type 2 is the NF-e test (homologation) environment, the same tpAmb that
        // autorizarNaSefaz writes into its XML.
        o.setTipoAmbiente((short) 2);
        o.setConfiguracaoCertificado(FiscalTeste.certificado(CNPJ));
        // The certificate is read from the saved options rather than from the unsaved one just
        // built, so the field holds the persisted instance.
        certificado = salvar(o).getConfiguracaoCertificado();
    }

    @AfterClass
    public static void limpar() {
        // Clears the certificate security state once all tests have run.
        ConfiguracaoCertificadoSecurity.destroy();
    }

    /**
     * Builds an unsaved voiding request for numbers 10 to 12 of series 1 of model 55 for the
     * shared company; only the justification varies between callers.
     */
    private static InutilizacaoNumeracaoNFe faixa(String justificativa) {
        ModeloDocFiscal m = new ModeloDocFiscal();
        // A fresh, unsaved model that carries only its code; the service gets nothing else from
        // it.
        m.setCodigo("55");
        InutilizacaoNumeracaoNFe i = new InutilizacaoNumeracaoNFe();
        i.setEmpresa(empresa);
        i.setModeloDocFiscal(m);
        i.setSerie("1");
        i.setNumeroInicial(10);
        i.setNumeroFinal(12);
        i.setPeriodo(DateUtil.strToDate("01/07/2024"));
        i.setJustificativa(justificativa);
        return i;
    }

    @Test
    public void inutilizacaoDaFaixa() throws Exception {
        // A long justification; the service is expected to accept this request.
        InutilizacaoNumeracaoNFe i = faixa("NUMERACAO PULADA POR ERRO DO SISTEMA");
        // The request travels in the context under the attribute name inutilizacaoNFe, and the
        // result wraps the authority's status and message.
        AuxRetornoSefaz r = new ServiceSefazNFe().inutilizarNumNFe(new CoreRequestContext().setAttribute("inutilizacaoNFe", i));
        // Status 102 is the accepted voiding; the same request object comes back as the result's
        // auxiliar, and the service marks it as sent with enviado 1.
        assertEquals(Short.valueOf((short) 102), r.getStatus());
        assertSame(i, r.getAuxiliar());
        assertEquals(Short.valueOf((short) 1), i.getEnviado());
        // The processed message must name the protocol the authority returned.
        assertTrue(r.getMsgProcessada(), r.getMsgProcessada().contains("Protocolo"));

        // The four-letter justification is refused with status 225, and enviado stays null, so a
        // refused range is never marked as sent.
        InutilizacaoNumeracaoNFe curta = faixa("ERRO");
        r = new ServiceSefazNFe().inutilizarNumNFe(new CoreRequestContext().setAttribute("inutilizacaoNFe", curta));
        assertEquals(Short.valueOf((short) 225), r.getStatus());
        assertEquals(null, curta.getEnviado());
    }

    @Test
    public void situacaoDaNota() throws Exception {
        // The key below belongs to no authorised note, so both the plain query and the EPEC query
        // return 217.
        NotaFiscalPropria nf = new NotaFiscalPropria();
        nf.setEmpresa(empresa);
        nf.setChaveNFE("35240711222333000181550010000001231123456780");
        CoreRequestContext c = new CoreRequestContext().setAttribute("notaFiscal", nf).setAttribute("empresa", empresa);
        assertEquals(Short.valueOf((short) 217), new ServiceSefazNFe().consultarStatusNFe(c).getStatus());
        // consultarStatusNFeDepec reads the same context and answers with the same code as the
        // plain query in both states.
        assertEquals(Short.valueOf((short) 217), new ServiceSefazNFe().consultarStatusNFeDepec(c).getStatus());

        // Once a note under a freshly computed key is authorised, pointing the same context at
        // that key turns both queries to 100.
        String ch = autorizarNaSefaz("3524071122233300018155001000000456112345678", CNPJ, "12345678000195", "1.00");
        nf.setChaveNFE(ch);
        AuxRetornoSefaz r = new ServiceSefazNFe().consultarStatusNFe(c);
        assertEquals(Short.valueOf((short) 100), r.getStatus());
        assertEquals(Short.valueOf((short) 100), new ServiceSefazNFe().consultarStatusNFeDepec(c).getStatus());
    }

    /**
     * A note of the key (without its check digit) from the issuer to the recipient, authorised
     * by the authority: its whole key.
     */
    private static String autorizarNaSefaz(String base, String emitente, String destinatario, String vNF) throws Exception {
        // Computes the key's modulo-11 check digit: from the rightmost digit leftward, each digit
        // is multiplied by a weight that runs 2, 3 and so on up to 9, then restarts at 2.
        int soma = 0;
        int peso = 2;
        for (int k = base.length() - 1; k >= 0; k--) {
            soma += (base.charAt(k) - '0') * peso;
            // The weight wraps from 9 back to 2, so a 43-digit base uses the cycle about five
            // times.
            peso = peso == 9 ? 2 : peso + 1;
        }
        // If the remainder is 0 or 1 the digit is 0, otherwise it is 11 minus the remainder; for
        // the base "12", 2×2 + 1×3 = 7, 7 % 11 = 7 and the digit is 4, while a sum of 23 leaves
        // remainder 1 and gives 0.
        String ch = base + (soma % 11 < 2 ? 0 : 11 - soma % 11);
        // signed with the company's certificate, whatever test ran before
        new mentorcore.utilities.impl.configuracaocertificado.UtilityConfiguracaoCertificado().configurarCertificado(certificado);
        // A minimal synchronous lot (indSinc 1) with one note: the issuer's name is "EMITENTE "
        // followed by its CNPJ, and the register and distribution tests later assert exactly that
        // name.
        String xml = "<enviNFe xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"4.00\"><idLote>1</idLote><indSinc>1</indSinc><NFe><infNFe Id=\"NFe" + ch
                + "\" versao=\"4.00\"><ide><nNF>456</nNF><dhEmi>2024-07-01T10:00:00-03:00</dhEmi><tpNF>1</tpNF><tpAmb>2</tpAmb></ide><emit><CNPJ>" + emitente
                + "</CNPJ><xNome>EMITENTE " + emitente + "</xNome></emit><dest><CNPJ>" + destinatario + "</CNPJ></dest><det nItem=\"1\"><prod><cProd>1</cProd></prod></det><total><ICMSTot><vNF>"
                + vNF + "</vNF></ICMSTot></total></infNFe></NFe></enviNFe>";
        // Signs the infNFe element, hands the lot to SefazStandIn.NFE for state code 35, and
        // requires status 100 in the reply, so callers always get a key that is already
        // authorised.
        assertTrue(SefazStandIn.NFE.recepcaoLote(SefazStandIn.assinar(xml, "infNFe"), 35).contains("<cStat>100</cStat>"));
        return ch;
    }

    /**
     * The person screen's query of a taxpayer in the authority's register (consultarCadastro), by
     * CNPJ: the issuer of an authorised note is found with its name; a CNPJ the register does not
     * hold gives none, with the authority's reason.
     */
    @Test
    public void consultaCadastroDoContribuinte() throws Exception {
        // Authorises a note by the company first, so the register holds the company as an issuer
        // before it is queried.
        autorizarNaSefaz("3524071122233300018155001000000789112345678", CNPJ, "12345678000195", "2.00");
        UnidadeFederativa sp = new UnidadeFederativa();
        sp.setSigla("SP");
        sp.setCodIbge("35");
        // The CNPJ is given with dots, slash and dash, yet the query is expected to find the
        // issuer that was authorised under the plain digits.
        CoreRequestContext r = new CoreRequestContext().setAttribute("uf", sp).setAttribute("cnpj", "11.222.333/0001-81").setAttribute("empresa", empresa);
        TRetConsCad ret = new ServiceSefazNFe().consultarCadastro(r);
        // Status 111 comes with one register entry, whose name is the issuer's xNome from the
        // authorised XML.
        assertEquals("111", ret.getInfCons().getCStat());
        assertEquals("EMITENTE " + CNPJ, ret.getInfCons().getInfCad().get(0).getXNome());
        // The same context with only the cnpj attribute replaced: the register holds no such CNPJ,
        // so the status is 259 and the entry list is empty.
        ret = new ServiceSefazNFe().consultarCadastro(r.setAttribute("cnpj", "11111111000191"));
        assertEquals("259", ret.getInfCons().getCStat());
        assertTrue(ret.getInfCons().getInfCad().isEmpty());
    }

    /**
     * The status of the authority's service, asked as the billing options' screen asks it.
     */
    @Test
    public void statusDoServico() throws Exception {
        // Emission type 1, the normal one, as opposed to the contingency types 4 and 5 used
        // further down.
        TipoEmissaoNFe normal = new TipoEmissaoNFe();
        normal.setCodigo(1);
        // Invoked by name through the factory's execute; for consultarStatusServico the result is
        // a String of the form "code - reason".
        String r = (String) CoreServiceFactory.getServiceSefazNFe().execute(new CoreRequestContext().setAttribute("tipoAmbiente", (short) 2)
                .setAttribute("uf", empresa.getPessoa().getEndereco().getCidade().getUf()).setAttribute("tipoEmissao", normal).setAttribute("empresa", empresa),
                "consultarStatusServico");
        // The string is passed as the assertion message, so a failure shows the reply that was
        // actually received.
        assertTrue(r, r.startsWith("107 - Serviço em Operação"));
    }

    /**
     * A note issued to the company by another is kept once among the notes to manifest, from
     * the summary the national distribution hands before the manifestation.
     */
    @Test
    public void notaDestinadaBaixadaDaDistribuicao() throws Exception {
        // Here the company is the recipient and another CNPJ is the issuer, so the note reaches
        // the company only through the distribution service.
        String ch = autorizarNaSefaz("3524071234567800019555001000000789112345678", "12345678000195", CNPJ, "350.40");
        // executar with a null value: the distribution needs only the company, and the attribute
        // consultaNfeDest is set to null.
        AuxRetornoSefaz r = executar("distribuicaoNFeDest", "consultaNfeDest", null);
        // 138 means the distribution found documents, after which the summary row must exist under
        // the note's key.
        assertEquals(Short.valueOf((short) 138), r.getStatus());
        // Looked up by key with findByCriteriaUniqueResult, so a second row under the same key
        // would break the lookup.
        ConsultaNFeDestNFe c = (ConsultaNFeDestNFe) new CoreBaseDAO(ConsultaNFeDestNFe.class).findByCriteriaUniqueResult("chNFe", ch, 0);
        try {
            assertEquals("12345678000195", c.getCNPJCpf());
            assertEquals("EMITENTE 12345678000195", c.getNomeEmitente());
            assertEquals("789", c.getNrNota());
            // The stored value is read with its own HQL query and compared as the Double 350.40
            // sent as vNF.
            assertEquals(Double.valueOf(350.40), CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select c.valorNF from ConsultaNFeDestNFe c where c.chNFe = :ch")
                    .setParameter("ch", ch).uniqueResult()));
            // A second distribution call returns 137 with "Novas NF-e: 0", which shows the same
            // summary is not stored twice.
            r = executar("distribuicaoNFeDest", "consultaNfeDest", null);
            assertEquals(Short.valueOf((short) 137), r.getStatus());
            assertTrue(r.getMsgProcessada(), r.getMsgProcessada().endsWith("Novas NF-e: 0"));
        } finally {
            // The row is deleted whatever the assertions do, so the next distribution in this base
            // finds it new again.
            Service.simpleDelete(new CoreBaseDAO(ConsultaNFeDestNFe.class), c);
        }
    }

    /**
     * A saved sale to a taxpayer of the same state, of items at 18% ICMS and PIS/COFINS on the
     * rate, in a lot of its own.
     */
    private static NotaFiscalPropria nota(int numero, String cnpjCliente, double... valores) throws Exception {
        // Every call creates and saves its own client, unit and nature of operation, so notes from
        // different tests share no client; an empty cnpjCliente gives a client without a CNPJ.
        Cliente cl = new Cliente();
        cl.setPessoa(FiscalTeste.pessoa("CLIENTE " + numero, cnpjCliente));
        UnidadeFatCliente u = new UnidadeFatCliente();
        u.setCliente(salvar(cl));
        NaturezaOperacao nat = new NaturezaOperacao();
        nat.setDescricao("VENDA DE MERCADORIA");
        nat.setEntradaSaida((short) 1);
        // the seeded code tables
        ModeloDocFiscal m = semeado("from ModeloDocFiscal m where m.codigo = '55' order by m.identificador");
        // Emission type 1 by default; the contingency tests swap the period's type afterwards and
        // save the period again.
        TipoEmissaoNFe t = semeado("from TipoEmissaoNFe t where t.codigo = 1 order by t.identificador");
        PeriodoEmissaoNFe pe = new PeriodoEmissaoNFe();
        pe.setTipoEmissaoNfe(t);
        VersaoNFe v = semeado("from VersaoNFe v where v.codigo = '4.00' order by v.identificador");
        NotaFiscalPropria nf = new NotaFiscalPropria();
        nf.setEmpresa(empresa);
        nf.setUnidadeFatCliente(salvar(u));
        nf.setNaturezaOperacao(salvar(nat));
        nf.setModeloDocFiscal(m);
        nf.setPeriodoEmissaoNFe(salvar(pe));
        nf.setVersaoNfe(v);
        // Marks the recipient as an ICMS taxpayer in the company's state, which matches CFOP 5.102
        // and the payer's CNPJ.
        nf.setContribuinteEstado((short) 1);
        nf.setSerie("1");
        nf.setNumeroNota(numero);
        nf.setDataEmissaoNota(new Date());
        nf.setHoraEmissao(new Date());
        // A new note starts at 217, the same code the situation query gives for a key that is not
        // in the base; the tests then watch it move to 100, 101 or 225.
        nf.setStatus((short) 217);
        // The items are added to this list and are not saved on their own; they are expected to
        // persist with the note when the lot is saved.
        nf.setItensNotaPropria(new ArrayList<ItemNotaFiscalPropria>());
        UnidadeMedida un = semeado("from UnidadeMedida u where u.sigla = 'UN' order by u.identificador");
        Ncm ncm = semeado("from Ncm n where n.codigo = '84713019' order by n.identificador");
        IncidenciaIcms icms = semeado("from IncidenciaIcms i where i.codigo = '000' order by i.identificador");
        IncidenciaPisCofins pis = semeado("from IncidenciaPisCofins i where i.codigo = '01' order by i.identificador");
        Cfop cfop = semeado("from Cfop c where c.codigo = '5.102' order by c.identificador");
        // One item per value, each with quantity 2, so its product value is twice the unit value:
        // values 10.0 and 25.5 give 20 + 51 = 71, the vNF 71.00 checked in the cancellation test.
        for (double valor : valores) {
            Produto pr = new Produto();
            pr.setNome("PRODUTO " + valor);
            pr.setNcm(ncm);
            pr.setUnidadeMedida(un);
            ItemNotaLivroFiscal l = new ItemNotaLivroFiscal();
            l.setCfop(cfop);
            // The book entry's bases repeat the product value; ICMS is 18%, PIS 1.65% and COFINS
            // 7.6% of it, so a value of 15.0 gives base 30 and ICMS 5.40, as the EPEC test checks.
            l.setVrBcCalculoIcms(valor * 2);
            l.setAliquotaIcms(18.0);
            l.setVrIcms(valor * 2 * 0.18);
            l.setVrBCPis(valor * 2);
            l.setAliquotaPis(1.65);
            l.setVrPis(valor * 2 * 0.0165);
            l.setVrBCCofins(valor * 2);
            l.setAliquotaCofins(7.6);
            l.setVrCofins(valor * 2 * 0.076);
            ItemNotaFiscalPropria i = new ItemNotaFiscalPropria();
            i.setNotaFiscalPropria(nf);
            i.setProduto(salvar(pr));
            i.setQuantidadeTotal(2.0);
            i.setValorUnitario(valor);
            i.setVrProduto(valor * 2);
            i.setIncidenciaIcms(icms);
            i.setIncidenciaPisCofins(pis);
            // The book entry and the product are saved before the item points at them; the item
            // itself goes only into the note's list.
            i.setItemNotaLivroFiscal(salvar(l));
            nf.getItensNotaPropria().add(i);
        }
        return nf;
    }

    /**
     * Links each note back to the lot before the single save, so the persisted notes point at
     * their lot.
     */
    private static LoteFaturamentoNFe lote(NotaFiscalPropria... notas) throws Exception {
        LoteFaturamentoNFe lote = new LoteFaturamentoNFe();
        lote.setDataEmissao(new Date());
        // Arrays.asList yields a fixed-size list; the screen tests below build their lot with a
        // growable ArrayList instead.
        lote.setNotasFiscais(Arrays.asList(notas));
        for (NotaFiscalPropria nf : notas) {
            nf.setLoteFaturamentoNFe(lote);
        }
        return salvar(lote);
    }

    /**
     * Builds a context holding one attribute and the shared company, then runs the named service
     * method through the factory and casts the result to AuxRetornoSefaz.
     */
    private static AuxRetornoSefaz executar(String metodo, String atributo, Object valor) throws Exception {
        return (AuxRetornoSefaz) CoreServiceFactory.getServiceSefazNFe().execute(new CoreRequestContext().setAttribute(atributo, valor)
                .setAttribute("empresa", empresa), metodo);
    }

    /**
     * Reloads the note by its identifier, so the assertions see what the service persisted rather
     * than the test's in-memory object; the note must already be saved.
     */
    private static NotaFiscalPropria buscar(NotaFiscalPropria nf) throws Exception {
        return (NotaFiscalPropria) new CoreBaseDAO(NotaFiscalPropria.class).findByPrimaryKey(nf.getIdentificador());
    }

    /**
     * The note's XML without validity, as the note screen's option asks it by name: the note's
     * layout with an item under tax substitution (CST 10), its ST summed into the totals and the
     * note's value, and no signature.
     */
    @Test
    public void xmlSemValidadeComSubstituicaoTributaria() throws Exception {
        // A fresh note of one item of 10.0, whose ICMS incidence is then replaced by an unsaved
        // one coded 010.
        NotaFiscalPropria nf = nota(1004, "12345678000195", 10.0);
        ItemNotaFiscalPropria i = nf.getItensNotaPropria().get(0);
        // The code 010 is expected to come out in the XML as CST 10.
        IncidenciaIcms st = new IncidenciaIcms();
        st.setCodigo("010");
        i.setIncidenciaIcms(st);
        // ST base 30.00 at 18% gives 5.40, but 1.80 is set directly as vIcmsSt and the XML is
        // expected to carry that value, not one computed from the base and rate.
        i.getItemNotaLivroFiscal().setVrBcCalculoIcmsSt(30.0);
        i.getItemNotaLivroFiscal().setAliquotaIcmsST(18.0);
        i.getItemNotaLivroFiscal().setVrIcmsSt(1.8);
        String xml = (String) CoreServiceFactory.getServiceSefazNFe().execute(new CoreRequestContext().setAttribute("notaFiscal", nf)
                .setAttribute("empresa", empresa).setAttribute("versaoNFe", nf.getVersaoNfe()), "gerarXMLSemValidadeNF");
        assertTrue(xml, xml.contains("<nNF>1004</nNF>") && xml.contains("<CST>10</CST>"));
        // vNF = 20.00 product + 1.80 ST = 21.80, which shows the ST is added to the note's value.
        assertTrue(xml, xml.contains("<vBCST>30.00</vBCST><vST>1.80</vST>") && xml.contains("<vNF>21.80</vNF>"));
        assertTrue(xml, !xml.contains("Signature"));
    }

    /**
     * An item of a company in the Simples Nacional, whose incidence is the goods' origin followed
     * by the CSOSN ("1101"): its ICMS in the CSOSN's own group, with that origin.
     */
    @Test
    public void xmlDeEmpresaDoSimplesNacional() throws Exception {
        NotaFiscalPropria nf = nota(1007, "12345678000195", 10.0);
        // Incidence 1101 from the seeded table: origin 1 followed by CSOSN 101, which the XML is
        // expected to split into orig and CSOSN.
        nf.getItensNotaPropria().get(0).setIncidenciaIcms(semeado("from IncidenciaIcms i where i.codigo = '1101' order by i.identificador"));
        // Puts the shared company into the seeded regime with code 1, which makes the XML use the
        // CSOSN group.
        empresa.getEmpresaDados().setRegimeTributario(semeado("from RegimeTributario r where r.codigo = 1 order by r.identificador"));
        try {
            String xml = (String) CoreServiceFactory.getServiceSefazNFe().execute(new CoreRequestContext().setAttribute("notaFiscal", nf)
                    .setAttribute("empresa", empresa).setAttribute("versaoNFe", nf.getVersaoNfe()), "gerarXMLSemValidadeNF");
            assertTrue(xml, xml.contains("<ICMSSN101><orig>1</orig><CSOSN>101</CSOSN>"));
        } finally {
            // Restored to null whatever happens, because every later test reuses this company and
            // would otherwise write Simples Nacional groups.
            empresa.getEmpresaDados().setRegimeTributario(null);
        }
    }

    @Test
    public void notaDeDoisItensAutorizadaNoLoteECancelada() throws Exception {
        NotaFiscalPropria nf = nota(1001, "12345678000195", 10.0, 25.5);
        // 104 is the processed lot and getSincrono is true: the two-item note is authorised within
        // the same call.
        AuxRetornoSefaz r = executar("faturarLoteFaturamento", "loteFaturamento", lote(nf));
        assertEquals(Short.valueOf((short) 104), r.getStatus());
        assertTrue(r.getSincrono());
        // The note is reloaded so its status and protocol are read as the service saved them.
        nf = buscar(nf);
        assertEquals(Short.valueOf((short) 100), nf.getStatus());
        // The message holds one line per note in the form "Nota <number>: <code> - <reason>",
        // followed by the protocol.
        assertTrue(r.getMsgProcessada(), r.getMsgProcessada().contains("Nota 1001: 100 - Autorizado o uso da NF-e\nProtocolo: " + nf.getNrProtocolo()));
        XMLNfePropria xml = ConfApplicationContext.getBean(ServiceXMLNFePropria.class).getXMlNfePropria(nf.getIdentificador());
        // The stored XML must hold a second det element and vNF 71.00, i.e. 2×10.0 + 2×25.5.
        assertTrue(xml.getConteudoXML().contains("<det nItem=\"2\">") && xml.getConteudoXML().contains("<vNF>71.00</vNF>"));
        // The approval content carries the same protocol number that was saved on the note.
        assertTrue(xml.getConteudoAprovacao().contains("<nProt>" + nf.getNrProtocolo() + "</nProt>"));

        // The cancellation event is saved first, then its lot is saved with the company, because
        // enviarLoteEventos receives the saved event lot.
        EvtNFeCancelamento evt = new EvtNFeCancelamento();
        evt.setNotaFiscalPropria(nf);
        evt.setJustificativaEvento("CLIENTE DESISTIU DA COMPRA");
        LoteEventosNFe eventos = new LoteEventosNFe();
        eventos.setEmpresa(empresa);
        eventos.setEventosNFe(Arrays.<EventoNFe>asList(salvar(evt)));
        r = executar("enviarLoteEventos", "loteEventos", salvar(eventos));
        // 128 is the processed event lot; the note moves to 101 and its cancellation event to 135,
        // whose protocol ends the message.
        assertEquals(Short.valueOf((short) 128), r.getStatus());
        nf = buscar(nf);
        assertEquals(Short.valueOf((short) 101), nf.getStatus());
        assertTrue(r.getMsgProcessada(), r.getMsgProcessada().endsWith("Nota 1001: 135 - Evento registrado e vinculado a NF-e\nProtocolo: "
                + nf.getEvtNFeCancelamento().getNrProtocolo()));
        assertEquals(Short.valueOf((short) 135), nf.getEvtNFeCancelamento().getStatus());
    }

    @Test
    public void notaComCnpjDoClienteVazioRecusadaNoLote() throws Exception {
        NotaFiscalPropria boa = nota(1002, "12345678000195", 5.0);
        // A second note whose client has an empty CNPJ, placed in the same lot as a valid note.
        NotaFiscalPropria semCnpj = nota(1003, "", 5.0);
        LoteFaturamentoNFe lote = lote(boa, semCnpj);
        AuxRetornoSefaz r = executar("faturarLoteFaturamento", "loteFaturamento", lote);
        // 103 with getSincrono false: the lot was only received, so per-note results exist only
        // after consultarLoteFaturamento on the same lot.
        assertEquals(Short.valueOf((short) 103), r.getStatus());
        assertFalse(r.getSincrono());
        r = executar("consultarLoteFaturamento", "loteFaturamento", lote);
        // After the query, the valid note is authorised while the other keeps 225 with the schema
        // reason.
        assertEquals(Short.valueOf((short) 100), buscar(boa).getStatus());
        semCnpj = buscar(semCnpj);
        assertEquals(Short.valueOf((short) 225), semCnpj.getStatus());
        assertEquals("Rejeição: Falha no Schema XML da NF-e: CNPJ ou CPF do destinatário não informado", semCnpj.getMotivo());
        // A refused note gets no protocol, and the message line for note 1003 repeats the saved
        // reason.
        assertNull(semCnpj.getNrProtocolo());
        assertTrue(r.getMsgProcessada(), r.getMsgProcessada().contains("Nota 1003: 225 - " + semCnpj.getMotivo()));
    }

    /**
     * In the contingency on security forms the note gets its key of emission type 5 and its
     * signed XML with the contingency's moment and reason, and is not sent.
     */
    @Test
    public void notaEmitidaEmContingenciaFSDA() throws Exception {
        NotaFiscalPropria nf = nota(1004, "12345678000195", 8.0);
        // The period is switched to the seeded emission type 5 and saved again, so the billing
        // reads the contingency type from the base.
        nf.getPeriodoEmissaoNFe().setTipoEmissaoNfe(semeado("from TipoEmissaoNFe t where t.codigo = 5 order by t.identificador"));
        salvar(nf.getPeriodoEmissaoNFe());
        // The FS-DA variant of billing signs and stores the note without sending it.
        AuxRetornoSefaz r = executar("faturarLoteFaturamentoFSFSDA", "loteFaturamento", lote(nf));
        nf = buscar(nf);
        // Index 34 is the 35th digit of the 44-digit key, which holds the emission type in the
        // NF-e key layout, after state, year-month, CNPJ, model, series and number.
        assertEquals('5', nf.getChaveNFE().charAt(34));
        // No protocol, since nothing was sent; the message for note 1004 gives the key instead.
        assertNull(nf.getNrProtocolo());
        assertTrue(r.getMsgProcessada(), r.getMsgProcessada().contains("Nota 1004: " + nf.getChaveNFE()));
        String xml = ConfApplicationContext.getBean(ServiceXMLNFePropria.class).getXMlNfePropria(nf.getIdentificador()).getConteudoXML();
        // dhCont and xJust carry the contingency's moment and reason; the XML is also signed.
        assertTrue(xml, xml.contains("<tpNF>1</tpNF>") && xml.contains("<tpEmis>5</tpEmis>") && xml.contains("<dhCont>") && xml.contains("<xJust>SEFAZ INDISPONIVEL"));
        assertTrue(xml.contains("<Signature"));
    }

    /**
     * A new lot saved on the billing lot screen opened from the menu is sent at once: its note,
     * of a client without CNPJ, is saved refused with the authority's reason; the client's CNPJ
     * given, the lot's option "Retransmitir Lote" sends it again and, after its query, the note
     * is saved authorised with its protocol, its XML exported and its DANFE printed from the print
     * window that follows.
     */
    @Test
    public void loteRecusadoNaTelaCorrigidoERetransmitido() throws Exception {
        // Logs into the application before any screen is opened.
        TelasTeste.entrar();
        NotaFiscalPropria nf = nota(1005, "", 12.0);
        // Print format 1 for the note; the DANFE window that opens after sending offers this note.
        nf.setFormatoImpressao((short) 1);
        LoteFaturamentoNFe lote = new LoteFaturamentoNFe();
        lote.setDataEmissao(new Date());
        // The screen's lot is built and linked by hand but not saved, because the screen's own
        // save is what sends it.
        lote.setNotasFiscais(new ArrayList<>(Arrays.asList(nf)));
        lote.setVersaoNFe(nf.getVersaoNfe());
        lote.setPeriodoEmissaoNfe(nf.getPeriodoEmissaoNFe());
        nf.setLoteFaturamentoNFe(lote);
        // The print window the sending opens afterwards exports the authorised notes' XML.
        java.io.File dir = java.nio.file.Files.createTempDirectory("nfe").toFile();
        // One-element holder that lets the window callback hand the DANFE frame out of the lambda.
        ImpressaoDanfeFrame[] danfe = new ImpressaoDanfeFrame[1];
        // Runs each time a report window opens: it keeps the DANFE frame when its table lists
        // notes and exports the XML through the export panel when that panel lists notes, then
        // closes the window.
        TelasTeste.aoAbrir(RelatoriosBaseFrame.class, w -> {
            try {
                ImpressaoDanfeFrame d = TelasTeste.procurar(w, ImpressaoDanfeFrame.class);
                // Windows whose table is empty, as after the first, refused sending, are ignored,
                // so only the window of the authorised note is kept.
                if (d != null && !((contato.swing.ContatoTable) TelasTeste.campo(d, "tblNotas")).getObjects().isEmpty()) {
                    danfe[0] = d;
                }
                ExportarXMLNotaPropriaFrame painel = TelasTeste.procurar(w, ExportarXMLNotaPropriaFrame.class);
                if (painel != null && !((contato.swing.ContatoTable) TelasTeste.campo(painel, "tblNotas")).getObjects().isEmpty()) {
                    ((contato.swing.ContatoTextField) TelasTeste.campo(painel, "txtDiretorio")).setText(dir.getAbsolutePath());
                    TelasTeste.botao(painel, "Exportar").doClick();
                }
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
            // Each window is disposed whether or not it was used, so no report window stays open.
            w.dispose();
        });
        // The lot's save asks for the logged company's accounting company.
        com.touchcomp.basementor.model.vo.EmpresaContabilidade contador = CoreBdUtil.getInstance().executeWork(TelasTeste::contador);
        try {
            LoteFaturamentoNFeFrame tela = TelasTeste.abrir(LoteFaturamentoNFeFrame.class);
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> {
                // setCurrentObject and confirmAction are invoked on the event dispatch thread, as
                // the screen's save would be.
                tela.setCurrentObject(lote);
                tela.confirmAction();
            });
            // Passes only when the screen's messages come to name note 1005; the message list is
            // cleared before each action so the check reads only the latest run.
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> TelasTeste.MENSAGENS.toString().contains("Nota 1005: ")));
            // Copies the identifier the screen's save gave onto the test's lot object.
            lote.setIdentificador(((LoteFaturamentoNFe) tela.getCurrentObject()).getIdentificador());
            NotaFiscalPropria recusada = buscar(nf);
            assertEquals(Short.valueOf((short) 225), recusada.getStatus());
            assertEquals("Rejeição: Falha no Schema XML da NF-e: CNPJ ou CPF do destinatário não informado", recusada.getMotivo());

            // Gives the client's complement the missing CNPJ and saves it, so the resend reads the
            // corrected client from the base.
            recusada.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().setCnpj("12345678000195");
            salvar(recusada.getUnidadeFatCliente().getCliente().getPessoa().getComplemento());
            TelasTeste.MENSAGENS.clear();
            // Option index 2 of the screen is the lot's "Retransmitir Lote", which sends the same
            // lot again and queries it.
            TelasTeste.naEdt(() -> tela.processOption((mentor.gui.model.OptionMenu) tela.getOptions().get(2)));
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> TelasTeste.MENSAGENS.toString().contains("Nota 1005: ")));
        } finally {
            // Removes the accountant created for the save and clears the static objects, even when
            // an assertion above fails.
            if (contador != null) {
                CoreBdUtil.getInstance().executeWork(s -> {
                    s.delete(s.merge(contador));
                    return null;
                });
            }
            mentor.service.StaticObjects.clear();
        }
        NotaFiscalPropria autorizada = buscar(nf);
        assertEquals(Short.valueOf((short) 100), autorizada.getStatus());
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.toString().contains("Nota 1005: 100 - Autorizado o uso da NF-e\nProtocolo: " + autorizada.getNrProtocolo()));
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> TelasTeste.MENSAGENS.contains("Notas Exportadas com sucesso!")));
        // The export writes one file per authorised note named by its key plus "-procNFe.xml"; it
        // must hold the note number and the authorisation protocol.
        String xml = new String(java.nio.file.Files.readAllBytes(new java.io.File(dir, autorizada.getChaveNFE() + "-procNFe.xml").toPath()), "UTF-8");
        assertTrue(xml, xml.contains("<nNF>1005</nNF>") && xml.contains("<nProt>" + autorizada.getNrProtocolo() + "</nProt>"));
        // the DANFE of the lot's authorised note, offered by the same window
        java.util.List<String> textos = RelatoriosTeste.textos(RelatoriosTeste.visualizado(() -> danfe[0].print("", mentor.service.impl.RelatorioService.VISUALIZAR)));
        assertTrue(textos.toString(), textos.contains("1 - Saída\nNº 1005\nSérie 1") && textos.contains("Valor total\n24.00")
                && textos.stream().anyMatch(t -> t.startsWith("Protocolo de autorização de uso\n" + autorizada.getNrProtocolo())));
    }

    /**
     * A lot whose note is of the EPEC contingency's emission period (type 4), saved on the billing
     * lot screen opened from the menu with the note's company logged, is sent at once as an EPEC:
     * the event lot (type 3, of the lot's emission type) is saved with the note's event, which the
     * national environment registers without a link to the note (136) with its protocol; the note
     * gets its key of emission type 4 and its signed XML with the contingency's reason, and points
     * at its event, whose sent XML carries the note's totals; the billing lot keeps the event
     * lot's status and reason, as sent.
     */
    @Test
    public void loteEmContingenciaEpecNaTela() throws Exception {
        TelasTeste.entrar();
        NotaFiscalPropria nf = nota(1006, "12345678000195", 15.0);
        // The period is switched to the seeded emission type 4 and saved again before the lot is
        // built on it.
        nf.getPeriodoEmissaoNFe().setTipoEmissaoNfe(semeado("from TipoEmissaoNFe t where t.codigo = 4 order by t.identificador"));
        salvar(nf.getPeriodoEmissaoNFe());
        LoteFaturamentoNFe lote = new LoteFaturamentoNFe();
        lote.setDataEmissao(new Date());
        lote.setNotasFiscais(new ArrayList<>(Arrays.asList(nf)));
        lote.setVersaoNFe(nf.getVersaoNfe());
        lote.setPeriodoEmissaoNfe(nf.getPeriodoEmissaoNFe());
        nf.setLoteFaturamentoNFe(lote);
        // In this test every report window is closed as soon as it opens.
        TelasTeste.aoAbrir(RelatoriosBaseFrame.class, java.awt.Window::dispose);
        // The logged company is kept so the finally block can restore it after the test has logged
        // the note's company.
        Empresa logada = mentor.service.StaticObjects.getLogedEmpresa();
        com.touchcomp.basementor.model.vo.EmpresaContabilidade[] contador = new com.touchcomp.basementor.model.vo.EmpresaContabilidade[1];
        try {
            LoteFaturamentoNFeFrame tela = TelasTeste.abrir(LoteFaturamentoNFeFrame.class);
            // The note's company is logged before the save and the static objects are cleared, so
            // the screen reads the new logged company.
            mentor.service.StaticObjects.setLogedEmpresa(empresa);
            mentor.service.StaticObjects.clear();
            // the note's company has no accountant: one that posts no own notes
            contador[0] = CoreBdUtil.getInstance().executeWork(s -> {
                com.touchcomp.basementor.model.vo.EmpresaContabilidade c = TelasTeste.contador(s);
                if (c != null) {
                    c.setLancNotaPropria((short) 1);
                }
                return c;
            });
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> {
                tela.setCurrentObject(lote);
                tela.confirmAction();
            });
            // The message for note 1006 shows the lot has been processed; the lot's identifier is
            // then read from the screen.
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> TelasTeste.MENSAGENS.toString().contains("Nota 1006: ")));
            Long id = ((LoteFaturamentoNFe) tela.getCurrentObject()).getIdentificador();
            // Waits until the persisted billing lot is marked sent to the authority
            // (enviadoReceita 1) before reading its status and reason.
            assertTrue(TelasTeste.esperar(() -> Short.valueOf((short) 1).equals(((LoteFaturamentoNFe) buscar(LoteFaturamentoNFe.class, id)).getEnviadoReceita())));
            LoteFaturamentoNFe enviado = (LoteFaturamentoNFe) buscar(LoteFaturamentoNFe.class, id);
            assertEquals(Short.valueOf((short) 128), enviado.getStatusLote());
            assertEquals("Lote de Evento Processado", enviado.getMotivo());
        } finally {
            // Restores the logged company and deletes the accountant, then its person and then its
            // complement.
            mentor.service.StaticObjects.setLogedEmpresa(logada);
            if (contador[0] != null) {
                CoreBdUtil.getInstance().executeWork(s -> {
                    s.delete(s.merge(contador[0]));
                    s.delete(s.merge(contador[0].getPessoa()));
                    s.delete(s.merge(contador[0].getPessoa().getComplemento()));
                    return null;
                });
            }
            mentor.service.StaticObjects.clear();
        }
        NotaFiscalPropria emitida = buscar(nf);
        // Digit 35 of the key is the emission type, here 4 for EPEC.
        assertEquals('4', emitida.getChaveNFE().charAt(34));
        // Exactly one EPEC event must exist for the note, since uniqueResult returns a single row
        // holding the event and its lot.
        Object[] evento = (Object[]) CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select e.identificador, e.status, e.motivo, l.tipoLote, l.status, l.tipoEmissaoNFe.codigo"
                + " from EvtNFeEpec e join e.loteEventosNFe l where e.notaFiscalPropria.identificador = :id").setParameter("id", nf.getIdentificador()).uniqueResult());
        // The row must be the event the note points at, with 136 and its reason, in an event lot
        // of type 3, status 128 and emission type 4.
        assertEquals(Arrays.asList(emitida.getEvtentoEpec().getIdentificador(), (short) 136, "Evento registrado, mas não vinculado a NF-e", (short) 3, (short) 128, 4),
                Arrays.asList(evento));
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("128 - Lote de Evento Processado\nNota 1006: 136 - Evento registrado, mas não vinculado a NF-e\nProtocolo: "
                + emitida.getEvtentoEpec().getNrProtocolo()));
        String xml = ConfApplicationContext.getBean(ServiceXMLNFePropria.class).getXMlNfePropria(nf.getIdentificador()).getConteudoXML();
        assertTrue(xml, xml.contains("<tpEmis>4</tpEmis>") && xml.contains("<xJust>SEFAZ INDISPONIVEL, EMISSAO EM CONTINGENCIA EPEC") && xml.contains("<Signature"));
        String xmlEvento = ConfApplicationContext.getBean(com.touchcomp.basementorxml.service.interfaces.ServiceXMLEventoNFe.class)
                .getOrCreateXMLEventoNFe(emitida.getEvtentoEpec().getIdentificador()).getConteudoEnviado();
        // Event 110140 is the EPEC; its sent XML names the recipient's CNPJ and the totals vNF
        // 30.00 (2×15.0) and vICMS 5.40 (18% of 30).
        assertTrue(xmlEvento, xmlEvento.contains("<tpEvento>110140</tpEvento>") && xmlEvento.contains("<CNPJ>12345678000195</CNPJ>")
                && xmlEvento.contains("<vNF>30.00</vNF><vICMS>5.40</vICMS><vST>0.00</vST></dest>"));
    }

    /**
     * Loads any entity by identifier, turning the DAO's checked exception into an unchecked one so
     * it can be called inside the waiting lambdas.
     */
    private static Object buscar(Class<?> classe, Long id) {
        try {
            return new CoreBaseDAO(classe).findByPrimaryKey(id);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Returns the first row the HQL query yields, or null if there is none; setMaxResults(1) keeps
     * uniqueResult from failing when several seeded rows match, and the order by identificador
     * picks the lowest.
     */
    private static <T> T semeado(String hql) throws Exception {
        return CoreBdUtil.getInstance().executeWork(s -> (T) s.createQuery(hql).setMaxResults(1).uniqueResult());
    }
}
