/*
 * Edit form for the certificate configuration. The combo's index maps through TIPOS to the stored
 * type code, and the PKCS12 file and token configuration are held as raw bytes in fields, not in
 * components. The two buttons read a file into those fields through ler and refresh the status
 * labels with mostrarArquivos. currentObjectToScreen and screenToCurrentObject move bytes, type,
 * password and alias between record and screen. isValidBeforeSave checks that the chosen type has
 * the bytes it needs, and confirmAction empties the static caches after the base action.
 */
package mentor.gui.frame.ferramentas.ti.configuracoescertificado;

import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * The logged company's certificate with which its electronic documents are signed and sent
 * (chosen in the NF-e, transport and MDF-e billing options): a PKCS12 file kept with its bytes, a
 * PKCS11 token whose configuration file the token search finds, the Windows store by alias, or
 * none (type 5, the documents not sent); each with its password.
 */
public class ConfiguracaoCertificadoFrame extends BasePanel {

    private static final Logger logger = Logger.getLogger(ConfiguracaoCertificadoFrame.class);
    /**
     * Type codes in combo order: indexes 0 to 3 map to codes 0, 1, 2 and 5, so the combo labels
     * must stay in the same order as these codes.
     */
    private static final Short[] TIPOS = {0, 1, 2, 5};

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoComboBox cmbTipoCertificado = new ContatoComboBox(new String[]{
        "Arquivo (PKCS12)", "Token (PKCS11)", "Repositório do Windows", "Sem certificado"});
    private final ContatoTextField txtSenha = new ContatoTextField();
    private final ContatoButton btnArquivoPFX = new ContatoButton();
    private final ContatoLabel lblArquivoPFX = new ContatoLabel();
    private final ContatoButton btnBuscarToken = new ContatoButton();
    private final ContatoLabel lblArquivoCFGToken = new ContatoLabel();
    private final ContatoTextField txtAliasCertWindows = new ContatoTextField();
    /**
     * Loaded bytes, kept here between screen changes; null means nothing is loaded.
     */
    private byte[] arquivoPFX;
    private byte[] arquivoCFGToken;
    /**
     * Next free layout row. Each adicionar call uses it and then increments it, so rows appear in
     * the order of the constructor's calls.
     */
    private int linha;

    public ConfiguracaoCertificadoFrame() {
        setLayout(new GridBagLayout());
        btnArquivoPFX.setText("Escolher arquivo do certificado");
        btnArquivoPFX.addActionListener(e -> escolherArquivoPFX());
        btnBuscarToken.setText("Buscar token");
        btnBuscarToken.addActionListener(e -> buscarToken());
        txtSenha.setColumns(20);
        txtAliasCertWindows.setColumns(30);
        adicionar("Identificador", txtIdentificador);
        adicionar("Tipo de certificado", cmbTipoCertificado);
        adicionar("Senha", txtSenha);
        adicionar("Arquivo PFX/P12", btnArquivoPFX);
        adicionar("", lblArquivoPFX);
        adicionar("Token: arquivo de configuração", btnBuscarToken);
        adicionar("", lblArquivoCFGToken);
        adicionar("Alias do certificado no Windows", txtAliasCertWindows);
        // Sets the initial status texts while both byte fields are still null.
        mostrarArquivos();
    }

    private void adicionar(String rotulo, Component campo) {
        Celulas.addLinha(this, rotulo, campo, linha++);
    }

    private void escolherArquivoPFX() {
        // When the chooser yields no file, ler returns the bytes already held.
        arquivoPFX = ler(ContatoFileChooserUtilities.getFileToLoad(), arquivoPFX, "Erro ao ler o arquivo do certificado.\n");
        mostrarArquivos();
    }

    /**
     * The token search of the first screen: it tests the known tokens with the password typed and
     * hands back the configuration file of the one found.
     */
    private void buscarToken() {
        arquivoCFGToken = ler(BuscarCarregarCertificadoFrame.showAndGetCfgFile(txtSenha.getText()), arquivoCFGToken, "Erro ao ler a configuração do token.\n");
        mostrarArquivos();
    }

    /**
     * The file's bytes; with none chosen, or one that cannot be read (the error shown), what was
     * loaded stays.
     */
    private byte[] ler(File arquivo, byte[] atual, String erro) {
        if (arquivo != null) {
            try {
                // Reads the whole file into memory in one call.
                return Files.readAllBytes(arquivo.toPath());
            } catch (IOException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(erro + ex.getMessage());
            }
        }
        return atual;
    }

    private void mostrarArquivos() {
        // The status text shows the size, e.g. a 2560-byte file gives "Arquivo carregado (2560
        // bytes)".
        lblArquivoPFX.setText(arquivoPFX == null ? "Nenhum arquivo" : "Arquivo carregado (" + arquivoPFX.length + " bytes)");
        lblArquivoCFGToken.setText(arquivoCFGToken == null ? "Nenhuma configuração" : "Configuração carregada (" + arquivoCFGToken.length + " bytes)");
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The bytes live outside the screen components, so they are reset here explicitly and the
        // labels refreshed.
        arquivoPFX = null;
        arquivoCFGToken = null;
        mostrarArquivos();
    }

    @Override
    public void currentObjectToScreen() {
        ConfiguracaoCertificado vo = (ConfiguracaoCertificado) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // indexOf compares by Short equality: stored code 5 is at position 3 and selects "Sem
            // certificado"; a code outside TIPOS, or null, gives -1.
            cmbTipoCertificado.setSelectedIndex(Arrays.asList(TIPOS).indexOf(vo.getTipoCertificado()));
            txtSenha.setText(vo.getSenha());
            txtAliasCertWindows.setText(vo.getAliasCertWindows());
            arquivoPFX = vo.getArquivoPFX();
            arquivoCFGToken = vo.getArquivoCFGToken();
            mostrarArquivos();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses a loaded record so that values not on the screen, such as the company, survive;
        // otherwise starts a new one.
        ConfiguracaoCertificado vo = currentObject instanceof ConfiguracaoCertificado ? (ConfiguracaoCertificado) currentObject : new ConfiguracaoCertificado();
        vo.setIdentificador(txtIdentificador.getLong());
        if (vo.getEmpresa() == null) {
            // A new record takes the logged company; an existing one keeps its own.
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        int tipo = cmbTipoCertificado.getSelectedIndex();
        // No selection (-1) stores a null type, which isValidBeforeSave rejects; index 3 stores
        // code 5.
        vo.setTipoCertificado(tipo < 0 ? null : TIPOS[tipo]);
        vo.setSenha(txtSenha.getText());
        vo.setArquivoPFX(arquivoPFX);
        vo.setArquivoCFGToken(arquivoCFGToken);
        vo.setAliasCertWindows(txtAliasCertWindows.getText());
        currentObject = vo;
    }

    /**
     * The certificate's library opens a PKCS12 from its file and a token from its configuration:
     * neither is sent without them.
     */
    @Override
    public boolean isValidBeforeSave() {
        ConfiguracaoCertificado vo = (ConfiguracaoCertificado) currentObject;
        // Checks run in order and stop at the first failure: the type, then the PFX bytes for code
        // 0, then the token configuration for code 1. Codes 2 and 5 need no bytes.
        if (vo.getTipoCertificado() == null) {
            DialogsHelper.showError("Informe o tipo de certificado.");
            return false;
        }
        if (vo.getTipoCertificado() == 0 && vo.getArquivoPFX() == null) {
            DialogsHelper.showError("Escolha o arquivo do certificado.");
            return false;
        }
        if (vo.getTipoCertificado() == 1 && vo.getArquivoCFGToken() == null) {
            DialogsHelper.showError("Busque o token do certificado.");
            return false;
        }
        return true;
    }

    /**
     * The cached options and certificate are read again by the next document sent.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        // These run only after super.confirmAction returns; if it throws ExceptionService, the
        // caches are left as they were.
        StaticObjects.clear();
        StaticObjects.setOpcoesFaturamentoManifestoCte(null);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOConfiguracaoCertificado();
    }

    @Override
    public void getFirstFocus() {
        // Focus opens on the type, which decides the fields that must be filled.
        cmbTipoCertificado.requestFocus();
    }
}
