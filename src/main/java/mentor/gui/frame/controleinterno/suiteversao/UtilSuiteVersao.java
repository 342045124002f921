/*
 * Publishes a version suite to its FTP server. Both atualizarArquivoConfiguracao forms can first
 * upload the loaded item files; then enviarConfiguracao saves the suite and writes
 * getConfiguracao's XML to a temporary file. It uploads that file as configuracao.xml into the
 * version folder and deletes the temporary copy. Every upload goes through enviar, which passes
 * the server address, folder and stored credentials to ContatoFTPUtilities. When enviarArquivos is
 * true, an exception from any file upload stops the run before the suite is saved or the
 * configuration written.
 */
package mentor.gui.frame.controleinterno.suiteversao;

import com.touchcomp.basementor.model.vo.ServidorFTP;
import com.touchcomp.basementor.model.vo.SuiteVersao;
import com.touchcomp.basementor.model.vo.SuiteVersaoItem;
import com.touchcomp.basementor.model.vo.VersaoMentor;

import contatocore.exceptions.ContatoFTPException;
import contatocore.util.ContatoFTPUtilities;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * Publishes a version suite on its FTP server: the loaded files of its items under
 * atualizacao/VERSAO/ and the configuration file that the updater reads there, naming the
 * version, its maturity and each item's file.
 */
public class UtilSuiteVersao {

    /**
     * Root of every upload; with a version code of 3.1 the folder becomes atualizacao/3.1/.
     */
    public static final String PASTA = "atualizacao/";
    public static final String ARQUIVO_CONFIGURACAO = "configuracao.xml";

    /**
     * Saves the suite and writes its configuration file, sending first, when enviarArquivos, the
     * files of its loaded items.
     */
    public SuiteVersao atualizarArquivoConfiguracao(SuiteVersao suite, boolean enviarArquivos) throws ExceptionService, ContatoFTPException, IOException {
        // Every item is passed on; enviarArquivo itself skips those not flagged as loaded.
        if (enviarArquivos) {
            for (SuiteVersaoItem item : suite.getItens()) {
                enviarArquivo(item, suite);
            }
        }
        return enviarConfiguracao(suite);
    }

    /**
     * Sends the file of one item and writes the configuration file of its suite.
     */
    public SuiteVersao atualizarArquivoConfiguracao(SuiteVersaoItem item, boolean enviarArquivos) throws ExceptionService, ContatoFTPException, IOException {
        if (enviarArquivos) {
            enviarArquivo(item, item.getSuiteVersao());
        }
        return enviarConfiguracao(item.getSuiteVersao());
    }

    /**
     * Sends the report of the version's changes for the item and keeps its address in the item.
     */
    public void enviarArquivoMod(File f, SuiteVersaoItem item, VersaoMentor versao, ServidorFTP servidor) throws ContatoFTPException {
        // The report goes to a modificacoes subfolder of the version folder, for example
        // atualizacao/3.1/modificacoes.
        String pasta = getPasta(versao) + "modificacoes";
        // Prefixing the system code keeps reports of different items apart when their files share
        // a name.
        String nome = item.getTipoBDVersao().getCodigoSistema() + "_" + f.getName();
        enviar(servidor, pasta, f, nome);
        // The stored URL holds the server address and path but no user or password;
        // getConfiguracao later publishes it as the item's modificacoes attribute.
        item.setUrlModificacoes("ftp://" + servidor.getEndereco() + "/" + pasta + "/" + nome);
    }

    private void enviarArquivo(SuiteVersaoItem item, SuiteVersao suite) throws ContatoFTPException {
        // Only the flag value 1 counts as loaded; null or any other value skips the item, the same
        // filter getConfiguracao applies.
        if (item.getArquivoCarregado() == null || item.getArquivoCarregado() != 1) {
            return;
        }
        File f = new File(item.getArquivo());
        // Uploaded under its own name, the same name getConfiguracao writes into the item's
        // arquivo attribute.
        enviar(suite.getServidorFTP(), getPasta(suite.getVersaoMentor()), f, f.getName());
    }

    private SuiteVersao enviarConfiguracao(SuiteVersao suite) throws ExceptionService, ContatoFTPException, IOException {
        // The suite is saved first and the returned instance is used from here on, so the XML
        // reflects what was stored and the caller gets that instance back.
        suite = (SuiteVersao) Service.simpleSave(CoreDAOFactory.getInstance().getDAOSuiteVersao(), suite);
        File f = File.createTempFile("configuracao", ".xml");
        try {
            // The stream is closed before the upload starts, so the temporary file is complete
            // when sent.
            try (OutputStream out = Files.newOutputStream(f.toPath())) {
                new XMLOutputter(Format.getPrettyFormat()).output(getConfiguracao(suite), out);
            }
            enviar(suite.getServidorFTP(), getPasta(suite.getVersaoMentor()), f, ARQUIVO_CONFIGURACAO);
        } finally {
            // The temporary file is removed whether the upload succeeds or throws.
            f.delete();
        }
        return suite;
    }

    private Document getConfiguracao(SuiteVersao suite) {
        Element root = new Element("versao");
        root.setAttribute("codigo", suite.getVersaoMentor().getCodigo());
        // String.valueOf writes a null wrapper value as the text null rather than failing.
        root.setAttribute("maturidade", String.valueOf(suite.getMaturidade()));
        root.setAttribute("liberada", String.valueOf(suite.getLiberarVersao()));
        root.setAttribute("versaoAtualizador", String.valueOf(suite.getVersaoAtualizador()));
        for (SuiteVersaoItem item : suite.getItens()) {
            if (item.getArquivoCarregado() == null || item.getArquivoCarregado() != 1) {
                continue;
            }
            Element e = new Element("item");
            e.setAttribute("codigoSistema", String.valueOf(item.getTipoBDVersao().getCodigoSistema()));
            e.setAttribute("descricao", String.valueOf(item.getTipoBDVersao().getDescricao()));
            // Only the file name is published, not the local path, since the file is uploaded into
            // the same version folder.
            e.setAttribute("arquivo", new File(item.getArquivo()).getName());
            e.setAttribute("tamanho", String.valueOf(item.getTamanhoArquivo()));
            // The attribute is left out when no changes report URL is set.
            if (item.getUrlModificacoes() != null) {
                e.setAttribute("modificacoes", item.getUrlModificacoes());
            }
            root.addContent(e);
        }
        return new Document(root);
    }

    private String getPasta(VersaoMentor versao) {
        return PASTA + versao.getCodigo() + "/";
    }

    private void enviar(ServidorFTP servidor, String pasta, File f, String nome) throws ContatoFTPException {
        // Each call creates its own utility instance and passes the server's stored user and
        // password.
        new ContatoFTPUtilities().useFTP(servidor.getEndereco(), pasta, f.getAbsolutePath(), nome, servidor.getUsuario(), servidor.getSenha());
    }
}
