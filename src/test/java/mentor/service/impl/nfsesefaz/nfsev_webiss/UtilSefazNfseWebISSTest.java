/*
 * Sends a lot with one RPS to the city's NFS-e web service and follows it through to an issued
 * note. preparar runs once: it gives the company a CNAE and the seeded tax regime, and creates the
 * NFS-e billing options with a certificate and the endpoint that every RPS and lot points to. rps
 * builds and saves a single development service. The test sends the lot, checks that the protocol
 * is stored, queries the lot, and checks the NFS-e number on the RPS and in its saved XML. Finally
 * it checks the error message for a protocol the service does not know.
 */
package mentor.service.impl.nfsesefaz.nfsev_webiss;

import static mentor.service.impl.FiscalTeste.salvar;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.CNAE;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.EnderecoWebServNFSe;
import com.touchcomp.basementor.model.vo.GrupoServicoRPS;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoRps;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.RegimeTributario;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.TipoRps;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import mentor.service.impl.FiscalTeste;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.utilities.CoreUtilityFactory;

import nfse.nfsev_webiss.service.NFSeConsultaLote;
import nfse.nfsev_webiss.service.NFSeRecepcaoLote;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A lot of RPS of the company sent to the city's NFS-e service (the WebISS stand-in): the lot
 * keeps the protocol, and the query of the protocol gives each RPS its NFS-e number, which its
 * saved XML carries; the query of an unknown protocol gives the city's messages as the error.
 */
public class UtilSefazNfseWebISSTest {

    /**
     * Both are shared by every RPS and lot the class builds; they are set once in preparar.
     */
    private static Empresa empresa;
    private static EnderecoWebServNFSe endereco;

    @BeforeClass
    public static void preparar() throws Exception {
        FiscalTeste.preparar();
        empresa = FiscalTeste.empresa("11222333000181");
        CNAE cnae = new CNAE();
        cnae.setCodigo("6201-5/01");
        // The tax regime with code 3 is looked up among the seeded rows, not created.
        RegimeTributario normal = semeado(RegimeTributario.class, "codigo", 3);
        EmpresaDados d = empresa.getEmpresaDados();
        d.setCnae(salvar(cnae));
        d.setRegimeTributario(normal);
        salvar(d);
        OpcoesFaturamentoNFSe o = new OpcoesFaturamentoNFSe();
        o.setEmpresa(empresa);
        // A certificate configuration for the company's own CNPJ is attached to the billing
        // options that the endpoint below belongs to.
        o.setConfiguracaoCertificado(FiscalTeste.certificado("11222333000181"));
        endereco = new EnderecoWebServNFSe();
        endereco.setOpcoesFaturamentoNFSe(salvar(o));
        endereco.setServidor("localhost");
        endereco.setUrlWebService("https://localhost/webiss/NfseServices.svc");
        endereco = salvar(endereco);
    }

    /**
     * A development service of 1000.00 at 5% ISS to a company of the same city.
     */
    public static Rps rps(long numero) throws Exception {
        // the seeded RPS type 1
        TipoRps tipo = (TipoRps) CoreBdUtil.getInstance().getSession().createQuery("from TipoRps t where t.codigo = 1").uniqueResult();
        // the seeded nature of the RPS operation 1
        NaturezaOperacaoRps nat = (NaturezaOperacaoRps) CoreBdUtil.getInstance().getSession().createQuery("from NaturezaOperacaoRps n where n.codigo = '1'").uniqueResult();
        // The service group holds the service code and the tax code sent with the RPS.
        GrupoServicoRPS g = new GrupoServicoRPS();
        g.setCodigoServico("1.01");
        g.setCodigoTributos("010101");
        ServicoRPS s = new ServicoRPS();
        s.setGrupoServicoRPS(salvar(g));
        // The taker is a company with its own CNPJ, and its address is reused for the billing
        // unit. The XML check later looks for this CNPJ and this name.
        TomadorPrestadorRps t = new TomadorPrestadorRps();
        t.setPessoa(FiscalTeste.pessoa("TOMADOR", "12345678000195"));
        UnidadeFatTomPrestRPS u = new UnidadeFatTomPrestRPS();
        u.setTomadorPrestadorRPS(salvar(t));
        u.setEndereco(t.getPessoa().getEndereco());
        Rps r = new Rps();
        r.setEmpresa(empresa);
        r.setEnderecoWebServ(endereco);
        r.setNumero(numero);
        r.setSerie("A");
        r.setTipoRps(tipo);
        r.setDataEmissao(new Date());
        r.setNaturezaOperacaoRps(nat);
        r.setServicoRPS(salvar(s));
        r.setCidade(FiscalTeste.cidade());
        r.setUnidadeTomPrestRPS(salvar(u));
        r.setDiscriminacao("DESENVOLVIMENTO DE SISTEMA");
        r.setDescricaoTributosRps("Tributos aproximados: R$ 150,00");
        r.setStatus((short) 1);
        r.setTipoIss((short) 2);
        // The ISS of 50.00 is 5% of the 1000.00 base. Every deduction, discount and withholding is
        // set to zero, so the net equals the service value.
        r.setAliquotaIss(5.0);
        r.setValorServico(1000.0);
        r.setValorBaseCalculo(1000.0);
        r.setValorIss(50.0);
        r.setValorLiquidoNfse(1000.0);
        r.setValorDescontoCondicionado(0.0);
        r.setValorDescontoIncondicionado(0.0);
        r.setValorDeducoes(0.0);
        r.setValorOutros(0.0);
        r.setValorIssRetido(0.0);
        r.setValorPisST(0.0);
        r.setValorCofinsST(0.0);
        r.setValorContSoc(0.0);
        r.setValorInss(0.0);
        r.setValorIr(0.0);
        // Saved through FiscalTeste.salvar, like the group, service, taker and unit above.
        return salvar(r);
    }

    @Test
    public void loteDeRpsEnviadoEConvertidoEmNfse() throws Exception {
        // The number 9001 appears again at the start of the processed message checked below.
        Rps rps = rps(9001);
        LoteRps lote = new LoteRps();
        lote.setEmpresa(empresa);
        lote.setDataEmissao(new Date());
        lote.setEnderecoWebNFse(endereco);
        // A mutable list is used, since the saved lot holds its RPS in it.
        lote.setRps(new ArrayList<>(Arrays.asList(rps)));
        lote = salvar(lote);

        NFSeRecepcaoLote.EncapsuledMessageRec e = UtilSefazNfseWebISS.getInstance().enviaLoteNFSeWebiss(lote);
        assertNotNull(e.getToReceive().getProtocolo());
        // The lot returned with the reply replaces the local one, so the query works on the
        // instance the send updated.
        lote = (LoteRps) e.getAuxiliar();
        // The lot is reloaded by key to prove the protocol was written to the database, not only
        // set in memory.
        assertEquals(e.getToReceive().getProtocolo(), ((LoteRps) new CoreBaseDAO(LoteRps.class).findByPrimaryKey(lote.getIdentificador())).getProtocoloEnvio());
        NFSeConsultaLote.EncapsuledMessageRec c = UtilSefazNfseWebISS.getInstance().consultaLoteNFSe(lote);
        // The RPS is reloaded because the lot query is expected to write the NFS-e number to the
        // stored row; the assertion checks that it did.
        rps = (Rps) new CoreBaseDAO(Rps.class).findByPrimaryKey(rps.getIdentificador());
        assertNotNull(rps.getNumeroNFse());
        assertTrue(c.getMsgProcessada(), c.getMsgProcessada().startsWith("RPS 9001: NFS-e " + rps.getNumeroNFse() + " código de verificação "));
        // The NFS-e's XML saved as the mass boleto screen's option saves it: its number, value and taker.
        java.io.File xml = CoreUtilityFactory.getUtilityNFe().recordToFileNFSe(rps, System.getProperty("java.io.tmpdir"));
        // The file is read as UTF-8 and then deleted, so the temporary directory keeps nothing.
        String texto = new String(java.nio.file.Files.readAllBytes(xml.toPath()), "UTF-8");
        xml.delete();
        assertTrue(texto, texto.contains("<NumeroNfse>" + rps.getNumeroNFse() + "</NumeroNfse>") && texto.contains("<ValorServicos>1000.0</ValorServicos>")
                && texto.contains("<Tomador><CpfCnpj>12345678000195</CpfCnpj><RazaoSocial>TOMADOR</RazaoSocial>"));

        // A protocol the city does not know: its messages, with their correction, as the error.
        lote.setProtocoloEnvio("999999");
        try {
            UtilSefazNfseWebISS.getInstance().consultaLoteNFSe(lote);
            // Reached only when the query of the unknown protocol does not throw.
            fail();
        } catch (ExceptionNFSE ex) {
            assertEquals("Código: E7: Mensagem: Protocolo de lote não encontrado\nCorreção: Informe o protocolo recebido no envio do lote.\n", ex.getMessage());
        }
    }
}
