package mentor.service.impl;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.OpcoesRelacTransporte;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoMedidaCargaCte;
import com.touchcomp.basementor.model.vo.UnidadeMedidaCte;
import com.touchcomp.basementorxml.ConfHibernateXML;

import java.io.File;
import java.nio.file.Files;

import mentor.PrepararBancoDados;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.database.mentor.CoreURLDatabaseUtil;
import mentorcore.utilities.impl.nfe.UtilityNFe;

import org.hibernate.Session;

/**
 * What the fiscal documents' tests share: the database with the XML store, a city of São Paulo,
 * people with their address, CNPJ and state registration, a company that issues, a certificate
 * of its own to sign with, and the access key of a document.
 */
public class FiscalTeste {

    private static Cidade cidade;

    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        ConfHibernateXML.setUrlConexao(CoreURLDatabaseUtil.getURLNFe());
    }

    public static <T> T salvar(T o) throws Exception {
        return (T) Service.simpleSave(new CoreBaseDAO(), o);
    }

    /**
     * The CT-e's document model, 57, of the seed (the program looks it up by its code, one of it).
     */
    public static ModeloDocFiscal modelo57() throws Exception {
        return (ModeloDocFiscal) CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from ModeloDocFiscal m where m.codigo = '57' order by m.identificador").setMaxResults(1).uniqueResult());
    }

    /**
     * The seeded record of an official table (state, town, CFOP, CST, unit ...) of the field's value: the
     * first registered of it, whatever other tests made.
     */
    public static <T> T semeado(Session s, Class<T> entidade, String campo, Object valor) {
        return (T) s.createQuery("from " + entidade.getSimpleName() + " x where x." + campo + " = :v order by x.identificador").setParameter("v", valor)
                .setMaxResults(1).uniqueResult();
    }

    public static <T> T semeado(Class<T> entidade, String campo, Object valor) throws Exception {
        return CoreBdUtil.getInstance().executeWork(s -> semeado(s, entidade, campo, valor));
    }

    /**
     * The seeded transport relationship options (the CT-e XML files kept, no e-mail), the first registered.
     */
    public static OpcoesRelacTransporte relacTransporte() throws Exception {
        return (OpcoesRelacTransporte) CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from OpcoesRelacTransporte o order by o.identificador")
                .setMaxResults(1).uniqueResult());
    }

    /**
     * The seeded town of São Paulo (SP).
     */
    public static Cidade cidade() throws Exception {
        if (cidade == null) {
            cidade = cidade("3550308");
        }
        return cidade;
    }

    /**
     * The seeded town of the full IBGE code, with its state.
     */
    public static Cidade cidade(String codIbgeCompleto) throws Exception {
        return CoreBdUtil.getInstance().executeWork(s -> (Cidade) s.createQuery("from Cidade c join fetch c.uf where c.codIbgeCompleto = :c order by c.identificador")
                .setParameter("c", codIbgeCompleto).setMaxResults(1).uniqueResult());
    }

    /**
     * The CT-e's cargo measure that the freight quotation's screen needs to open, made when none is registered.
     */
    public static void medidaCargaCte() throws Exception {
        if (CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from TipoMedidaCargaCte").list().isEmpty())) {
            TipoMedidaCargaCte unidades = new TipoMedidaCargaCte();
            unidades.setDescricao("UNIDADES");
            unidades.setUnidadeMedidaCte(semeado(UnidadeMedidaCte.class, "codigo", "03"));
            unidades.setVariacaoDocCte((short) 1);
            salvar(unidades);
        }
    }

    public static Endereco endereco() throws Exception {
        Endereco e = new Endereco();
        e.setCidade(cidade());
        e.setLogradouro("AV PAULISTA");
        e.setNumero("1000");
        e.setBairro("BELA VISTA");
        e.setCep("01310-100");
        return salvar(e);
    }

    public static Pessoa pessoa(String nome, String cnpj) throws Exception {
        Complemento co = new Complemento();
        co.setCnpj(cnpj);
        co.setInscEst("111222333444");
        co.setInscricaoMunicipal("12345");
        co.setContribuinteEstado((short) 1);
        Pessoa pe = new Pessoa();
        pe.setNome(nome);
        pe.setEndereco(endereco());
        pe.setComplemento(salvar(co));
        return salvar(pe);
    }

    /**
     * An active company, as its screen saves it (the screens that list the companies take the active ones).
     */
    public static Empresa empresa(String cnpj) throws Exception {
        EmpresaDados d = new EmpresaDados();
        d.setInscANTT("12345678");
        d.setAtivo((short) 1);
        Empresa e = new Empresa();
        Pessoa p = pessoa("EMPRESA " + cnpj, cnpj);
        p.setAtivo((short) 1);
        e.setPessoa(salvar(p));
        e.setEmpresaDados(salvar(d));
        return salvar(e);
    }

    /**
     * A self-signed certificate of the company (PKCS12), as the billing options keep it.
     */
    public static ConfiguracaoCertificado certificado(String cnpj) throws Exception {
        File ks = arquivoCertificado(cnpj);
        ConfiguracaoCertificado conf = new ConfiguracaoCertificado();
        conf.setTipoCertificado((short) 0);
        conf.setArquivoPFX(Files.readAllBytes(ks.toPath()));
        conf.setSenha("segredo1");
        return salvar(conf);
    }

    /**
     * A PKCS12 file made by keytool, password "segredo1", valid for 30 days, removed when the run
     * ends.
     */
    public static File arquivoCertificado(String cnpj) throws Exception {
        File dir = Files.createTempDirectory("cert").toFile();
        File ks = new File(dir, "c.p12");
        Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool", "-genkeypair", "-alias", "c",
                "-keyalg", "RSA", "-keysize", "2048", "-storetype", "PKCS12", "-keystore", ks.getAbsolutePath(), "-storepass", "segredo1",
                "-keypass", "segredo1", "-dname", "CN=EMPRESA:" + cnpj, "-validity", "30").inheritIO().start();
        assertEquals(0, p.waitFor());
        dir.deleteOnExit();
        ks.deleteOnExit();
        return ks;
    }

    /**
     * The access key of a document of São Paulo issued this month: the 43 digits and their check
     * digit.
     */
    public static String chave(String cnpj, String modelo, long numero, int codigo) {
        String base = "35" + new java.text.SimpleDateFormat("yyMM").format(new java.util.Date()) + cnpj + modelo + "001" + String.format("%09d", numero) + "1"
                + String.format("%08d", codigo);
        return base + UtilityNFe.digitoModulo11(base);
    }
}
