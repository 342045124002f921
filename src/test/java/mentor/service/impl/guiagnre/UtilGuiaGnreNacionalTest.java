/*
 * Builds an unsaved company, client and note, turns two guides of that note into a GNRE batch XML,
 * and checks the fields of that XML by their local names. The two guides differ only in the
 * poverty-fund flag and the value, which is why their revenue codes differ. A second pass sends
 * one guide to the GNRE service with a program path, and checks that the batch file lands in that
 * program's directory.
 */
package mentor.service.impl.guiagnre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.GuiaGNRE;
import com.touchcomp.basementor.model.vo.ModeloGNREUF;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import mentor.PrepararBancoDados;
import mentor.service.ServiceFactory;

import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The national GNRE batch of a note's guides: the favoured state, the revenue of ICMS ST or of
 * the poverty fund, the issuer, the note, the value and the dates, the recipient; written by the
 * GNRE service to the chosen directory or beside the GNRE program.
 */
public class UtilGuiaGnreNacionalTest {

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
    }

    /**
     * Builds an unsaved person whose address sits in the given state and IBGE city code, with the
     * given CNPJ and state registration and a fixed ST registration.
     */
    private static Pessoa pessoa(String nome, String cnpj, String ie, String sigla, String ibge) {
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla(sigla);
        Cidade c = new Cidade();
        c.setUf(uf);
        c.setCodIbge(ibge);
        Endereco e = new Endereco();
        e.setCidade(c);
        e.setLogradouro("AV BRASIL");
        e.setNumero("10");
        e.setCep("01000-000");
        Complemento co = new Complemento();
        co.setCnpj(cnpj);
        co.setInscEst(ie);
        co.setInscrEstadualST("0620011223344");
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setEndereco(e);
        p.setComplemento(co);
        return p;
    }

    /**
     * Every guide gets the same fixed due date; fundoPobreza is the only switch that changes which
     * revenue the guide is written for.
     */
    private static GuiaGNRE guia(NotaFiscalPropria n, Empresa empresa, UnidadeFederativa uf, short fundoPobreza, double valor) {
        ModeloGNREUF m = new ModeloGNREUF();
        m.setFundoPobrezaST(fundoPobreza);
        GuiaGNRE g = new GuiaGNRE();
        g.setNotaFiscal(n);
        g.setEmpresa(empresa);
        g.setUnidadeFederativa(uf);
        g.setModeloGNREUF(m);
        g.setValorTotal(valor);
        g.setDataVencimento(DateUtil.strToDate("15/07/2024"));
        return g;
    }

    /**
     * Returns the first descendant with that local name in any namespace; if there is none,
     * item(0) returns null and the call throws NullPointerException.
     */
    private static String texto(Element e, String nome) {
        return e.getElementsByTagNameNS("*", nome).item(0).getTextContent();
    }

    @Test
    public void loteDasGuiasDaNota() throws Exception {
        Empresa empresa = new Empresa();
        empresa.setPessoa(pessoa("EMPRESA & FILHOS", "11.222.333/0001-81", "111222333444", "SP", "3550308"));
        Pessoa cliente = pessoa("CLIENTE MG", "44.555.666/0001-72", "0012345670099", "MG", "3170107");
        Cliente cl = new Cliente();
        cl.setPessoa(cliente);
        UnidadeFatCliente u = new UnidadeFatCliente();
        u.setCliente(cl);
        NotaFiscalPropria n = new NotaFiscalPropria();
        n.setNumeroNota(4321);
        n.setDataEmissaoNota(DateUtil.strToDate("28/06/2024"));
        n.setUnidadeFatCliente(u);
        n.setEmpresa(empresa);
        UnidadeFederativa mg = cliente.getEndereco().getCidade().getUf();

        UtilGuiaGnreNacional util = new UtilGuiaGnreNacional();
        // Flag 0 with 150.5 becomes the first TDadosGNRE and flag 1 with 20.0 the second, in the
        // order of the list.
        String xml = util.gerarXml(Arrays.asList(guia(n, empresa, mg, (short) 0, 150.5), guia(n, empresa, mg, (short) 1, 20.0)));
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for getLocalName, getNamespaceURI and
        // getElementsByTagNameNS to return values.
        f.setNamespaceAware(true);
        Document d = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        assertEquals("TLote_GNRE", d.getDocumentElement().getLocalName());
        assertEquals("http://www.gnre.pe.gov.br", d.getDocumentElement().getNamespaceURI());
        assertEquals(2, d.getElementsByTagNameNS("*", "TDadosGNRE").getLength());
        Element g1 = (Element) d.getElementsByTagNameNS("*", "TDadosGNRE").item(0);
        Element g2 = (Element) d.getElementsByTagNameNS("*", "TDadosGNRE").item(1);
        assertEquals("MG", texto(g1, "c01_UfFavorecida"));
        // The guide without the fund flag gets 100099 and the one with the flag gets 100129.
        assertEquals("100099", texto(g1, "c02_receita"));
        assertEquals("100129", texto(g2, "c02_receita"));
        // The CNPJ is written as digits only: "11.222.333/0001-81" becomes "11222333000181".
        assertEquals("11222333000181", texto((Element) g1.getElementsByTagNameNS("*", "c03_idContribuinteEmitente").item(0), "CNPJ"));
        assertEquals("4321", texto(g1, "c04_docOrigem"));
        // The value always has two decimals: 150.5 is written as "150.50".
        assertEquals("150.50", texto(g1, "c06_valorPrincipal"));
        assertEquals("2024-07-15", texto(g1, "c14_dataVencimento"));
        // The parser turns the escaped ampersand back into text, so the name reads exactly as it
        // was set.
        assertEquals("EMPRESA & FILHOS", texto(g1, "c16_razaoSocialEmitente"));
        // The municipality is the IBGE code without its first two digits: "3550308" becomes
        // "50308".
        assertEquals("50308", texto(g1, "c19_municipioEmitente"));
        assertEquals("44555666000172", texto((Element) g1.getElementsByTagNameNS("*", "c35_idContribuinteDestinatario").item(0), "CNPJ"));
        assertEquals("70107", texto(g1, "c38_municipioDestinatario"));
        // Month and year come from the note's issue date, not from the guide's due date, which
        // falls in the next month.
        assertEquals("06", texto(g1, "mes"));
        assertEquals("2024", texto(g1, "ano"));

        File dir = Files.createTempDirectory("gnre").toFile();
        // The program file is created empty, because only its path is passed to the service.
        File programa = new File(dir, "gnre.exe");
        programa.createNewFile();
        // With "program" set to true, the batch is written in the directory of the file named by
        // "path".
        File lote = (File) ServiceFactory.getGNREService().execute(new CoreRequestContext().setAttribute("guias", Arrays.asList(guia(n, empresa, mg, (short) 0, 1.0)))
                .setAttribute("path", programa.getAbsolutePath()).setAttribute("program", true), "gerarGuiaNacional");
        assertEquals(dir.getAbsoluteFile(), lote.getParentFile());
        // The single guide's value of 1.0 appears as "1.00".
        assertTrue(lote.getName().startsWith("guias_gnre_") && new String(Files.readAllBytes(lote.toPath()), StandardCharsets.UTF_8).contains("<c06_valorPrincipal>1.00<"));
        // Both files are deleted before the directory, because File.delete does not remove a
        // directory that is not empty.
        lote.delete();
        programa.delete();
        dir.delete();
    }
}
