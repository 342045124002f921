package mentorcore.service.impl.sefaznfe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.InutilizacaoNumeracaoNFe;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import configuracaocertificado.ConfiguracaoCertificadoSecurity;

import java.io.File;
import java.nio.file.Files;

import mentor.auxmain.SpringMain;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.spring.defaultimpl.ConfSpringVoClassProviderAll;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import nfe.model.AuxRetornoSefaz;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import util.SefazStandIn;

/**
 * Own notes at the authority through the SEFAZ stand-in, with the company's certificate and
 * environment from its billing options: the voiding of an unused number range (accepted with its
 * justification, refused without), the situation of a note by its key (authorised, or not in the
 * base) and of its EPEC.
 */
public class ServiceSefazNFeTest {

    private static final String CNPJ = "11222333000181";
    private static Empresa empresa;

    @BeforeClass
    public static void preparar() throws Exception {
        if (!ConfApplicationContext.isSpringFullyLoaded()) {
            SpringMain.iniciarFullBD(new ConfSpringVoClassProviderAll());
        }
        File dir = Files.createTempDirectory("nfe-cert").toFile();
        File ks = new File(dir, "c.p12");
        Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool", "-genkeypair", "-alias", "c",
                "-keyalg", "RSA", "-keysize", "2048", "-storetype", "PKCS12", "-keystore", ks.getAbsolutePath(), "-storepass", "segredo1",
                "-keypass", "segredo1", "-dname", "CN=EMPRESA:" + CNPJ, "-validity", "30").inheritIO().start();
        assertEquals(0, p.waitFor());
        ConfiguracaoCertificado conf = new ConfiguracaoCertificado();
        conf.setTipoCertificado((short) 0);
        conf.setArquivoPFX(Files.readAllBytes(ks.toPath()));
        conf.setSenha("segredo1");
        conf = salvar(conf);
        ks.delete();
        dir.delete();

        UnidadeFederativa sp = new UnidadeFederativa();
        sp.setSigla("SP");
        sp.setCodIbge("35");
        sp = salvar(sp);
        Cidade c = new Cidade();
        c.setUf(sp);
        c = salvar(c);
        Endereco e = new Endereco();
        e.setCidade(c);
        e = salvar(e);
        Complemento co = new Complemento();
        co.setCnpj(CNPJ);
        co = salvar(co);
        Pessoa pe = new Pessoa();
        pe.setNome("EMPRESA");
        pe.setEndereco(e);
        pe.setComplemento(co);
        pe = salvar(pe);
        empresa = new Empresa();
        empresa.setPessoa(pe);
        empresa = salvar(empresa);
        OpcoesFaturamento o = new OpcoesFaturamento();
        o.setEmpresa(empresa);
        o.setTipoAmbiente((short) 2);
        o.setConfiguracaoCertificado(conf);
        salvar(o);
    }

    @AfterClass
    public static void limpar() {
        ConfiguracaoCertificadoSecurity.destroy();
    }

    private static <T> T salvar(T o) throws Exception {
        return (T) Service.simpleSave(new CoreBaseDAO(), o);
    }

    private static InutilizacaoNumeracaoNFe faixa(String justificativa) {
        ModeloDocFiscal m = new ModeloDocFiscal();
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
        InutilizacaoNumeracaoNFe i = faixa("NUMERACAO PULADA POR ERRO DO SISTEMA");
        AuxRetornoSefaz r = new ServiceSefazNFe().inutilizarNumNFe(new CoreRequestContext().setAttribute("inutilizacaoNFe", i));
        assertEquals(Short.valueOf((short) 102), r.getStatus());
        assertSame(i, r.getAuxiliar());
        assertEquals(Short.valueOf((short) 1), i.getEnviado());
        assertTrue(r.getMsgProcessada(), r.getMsgProcessada().contains("Protocolo"));

        InutilizacaoNumeracaoNFe curta = faixa("ERRO");
        r = new ServiceSefazNFe().inutilizarNumNFe(new CoreRequestContext().setAttribute("inutilizacaoNFe", curta));
        assertEquals(Short.valueOf((short) 225), r.getStatus());
        assertEquals(null, curta.getEnviado());
    }

    @Test
    public void situacaoDaNota() throws Exception {
        NotaFiscalPropria nf = new NotaFiscalPropria();
        nf.setEmpresa(empresa);
        nf.setChaveNFE("35240711222333000181550010000001231123456780");
        CoreRequestContext c = new CoreRequestContext().setAttribute("notaFiscal", nf).setAttribute("empresa", empresa);
        assertEquals(Short.valueOf((short) 217), new ServiceSefazNFe().consultarStatusNFe(c).getStatus());
        assertEquals(Short.valueOf((short) 217), new ServiceSefazNFe().consultarStatusNFeDepec(c).getStatus());

        String base = "3524071122233300018155001000000456112345678";
        int soma = 0;
        int peso = 2;
        for (int k = base.length() - 1; k >= 0; k--) {
            soma += (base.charAt(k) - '0') * peso;
            peso = peso == 9 ? 2 : peso + 1;
        }
        String ch = base + (soma % 11 < 2 ? 0 : 11 - soma % 11);
        String xml = "<enviNFe xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"4.00\"><idLote>1</idLote><indSinc>1</indSinc><NFe><infNFe Id=\"NFe" + ch
                + "\" versao=\"4.00\"><ide><nNF>456</nNF><dhEmi>2024-07-01T10:00:00-03:00</dhEmi><tpAmb>2</tpAmb></ide><emit><CNPJ>" + CNPJ
                + "</CNPJ></emit><dest><CNPJ>44555666000172</CNPJ></dest><det nItem=\"1\"><prod><cProd>1</cProd></prod></det><total><ICMSTot><vNF>1.00</vNF></ICMSTot></total></infNFe></NFe></enviNFe>";
        assertTrue(SefazStandIn.NFE.recepcaoLote(SefazStandIn.assinar(xml, "infNFe"), 35).contains("<cStat>100</cStat>"));
        nf.setChaveNFE(ch);
        AuxRetornoSefaz r = new ServiceSefazNFe().consultarStatusNFe(c);
        assertEquals(Short.valueOf((short) 100), r.getStatus());
        assertEquals(Short.valueOf((short) 100), new ServiceSefazNFe().consultarStatusNFeDepec(c).getStatus());
    }
}
