/*
 * Prepares the process before the login window appears. beforeLogin first sets the UI language,
 * look-and-feel, image provider and default locale. It then gives each Hibernate configuration its
 * connection URL, and the main one the shared interceptor. Finally it starts a background thread
 * that cleans the temporary directory and copies bundled files into the working directory. Errors
 * in the graphical step are only printed, database setup errors propagate to Main2, and the
 * background thread runs alongside the login that follows.
 */
package mentor.auxmain;

import com.alee.laf.WebLookAndFeel;
import com.alee.managers.language.LanguageManager;
import com.touchcomp.basementorbinary.ConfHibernateBinary;
import com.touchcomp.basementorlogacoes.ConfHibernateLogAcoes;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementormedia.ImageProviderImplOld;
import com.touchcomp.basementorxml.ConfHibernateXML;

import contatocore.util.ContatoFileUtilities;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Locale;

import mentor.Main2;
import mentor.utilities.errorbehavior.ErrorBehaviorUtilities;

import mentorcore.database.mentor.CoreURLDatabaseUtil;
import mentorcore.database.mentor.interceptor.MentorInterceptor;
import mentorcore.database.mentor.spring.ConfHibernate;
import mentorcore.tools.UtilTMPDirMentor;

import org.apache.log4j.Logger;

public class AuxMainBeforeLogin {

    static Logger logger = Logger.getLogger(AuxMainBeforeLogin.class);

    public static void beforeLogin() throws Exception {
        iniciarDadosGraficos();
        initBD();
        iniciarOutrosServicos();
    }

    /**
     * Catching Throwable keeps start-up going after a look-and-feel or language failure, with
     * whatever settings were applied before it.
     */
    private static void iniciarDadosGraficos() {
        try {
            //Seta o Idioma padrão da aplicação
            LanguageManager.setLanguage("pt");

            //Instala o LookAndFeel
            WebLookAndFeel.install();
            ImageProviderFact.setInstance(new ImageProviderImplOld());

            //Sempre utilizar Brasil
            Locale.setDefault(new Locale("pt", "BR"));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores settings only. The main configuration also gets the MentorInterceptor singleton,
     * which AuxMainAfterLogin later extends with an e-mail interceptor.
     */
    private static void initBD() throws Exception {
        ConfHibernate.setInterceptor(MentorInterceptor.getInstance());
        ConfHibernate.setUrlConexao(CoreURLDatabaseUtil.getURL());
        ConfHibernateLogAcoes.setUrlConexao(CoreURLDatabaseUtil.getURLLog());
        ConfHibernateXML.setUrlConexao(CoreURLDatabaseUtil.getURLNFe());
        ConfHibernateBinary.setUrlConexao(CoreURLDatabaseUtil.getURLBinaryDataStore());
    }

    private static void iniciarOutrosServicos() {
        // Runs off the caller's thread, so the login can proceed while these steps are still
        // running. mentor.pathreports is set only after extraction finishes.
        new Thread() {

            @Override
            public void run() {
                //Define o diretório temporário para a aplicação
                (new UtilTMPDirMentor()).especificarDiretorioTMP();
                (new UtilTMPDirMentor()).limparArquivosDirTMP();
                ErrorBehaviorUtilities.getInstance().apagarImagens();
                extrairOutrosArAtualizacao();
                System.setProperty("mentor.pathreports", System.getProperty("user.dir"));
            }

        }.start();
    }

    /**
     * Reads a bundled listing with one file name per line and copies each named resource under
     * /extract into user.dir with the same name. Nothing happens when the listing resource is
     * absent.
     */
    private static void extrairOutrosArAtualizacao() {
        InputStream in = Main2.class.getResourceAsStream("/extract/arquivos.properties");
        if (in != null) {
            try {
                InputStreamReader streamReader = new InputStreamReader(in);
                BufferedReader reader = new BufferedReader(streamReader);
                String st;
                while ((st = reader.readLine()) != null) {
                    // Try-with-resources closes both streams for each entry. An IOException on any
                    // entry ends the loop, so later entries are not copied.
                    try (InputStream aux = Main2.class.getResourceAsStream("/extract/" + st);
                            OutputStream out = new FileOutputStream(new File(System.getProperty("user.dir")) + "/" + st)) {
                        ContatoFileUtilities.copyFile(aux, out);
                    }
                }
            } catch (IOException ex) {
                logger.error(ex.getClass(), ex);
                System.out.println("erro ao ler dados de atualizacao do mentor.");
            } finally {
                // The listing stream is closed whether the loop finished or failed.
                try {
                    in.close();
                } catch (IOException ex) {
                    logger.error(ex.getClass(), ex);
                }
            }
        }
    }

}
