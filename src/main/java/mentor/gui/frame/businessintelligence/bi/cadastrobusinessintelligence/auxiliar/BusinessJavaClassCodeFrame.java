/*
 * Swing panel for editing the Java source of a BI code class, compiling it with the system Java
 * compiler in the temp directory, and keeping the resulting bytecode for a BusinessJavaClassCode
 * entity. currentObjectToScree loads an entity into the fields and keeps its stored bytecode in
 * classeCompilada. The Compilar button runs tryCompile, which replaces classeCompilada only when
 * compilation succeeds. getBusinessJavaClassCode then copies the fields and that bytecode back
 * into the entity. The JDK home text is saved to MentorProperties whenever its field loses focus,
 * and Gerar Classe reads the current BI from the frame given to setPnlBIFrame, so that setter must
 * be called before the button is used.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessJavaClassCode;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Level;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.BusinessIntelligenceFrame;
import mentor.util.properties.MentorProperties;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

import util.ExceptionUtilities;

/**
 * The panel is its own listener for the Compilar button, so actionPerformed compiles without
 * checking the event source.
 */
public class BusinessJavaClassCodeFrame extends JPanel implements ActionListener {

    /**
     * Entity being edited; it is set by currentObjectToScree (even to null) and created lazily by
     * getBusinessJavaClassCode.
     */
    private BusinessJavaClassCode businessJavaClassCode;
    private BusinessIntelligenceFrame pnlBIFrame;
    /**
     * Last known bytecode, taken from the loaded entity or from a successful compile; editing the
     * source text does not clear it, so saving without recompiling keeps the earlier bytecode.
     */
    private byte[] classeCompilada;
    private static Logger logger = Logger.getLogger(BusinessJavaClassCodeFrame.class);

    public BusinessJavaClassCodeFrame() {
        initComponents();
        // Registered after initComponents because btnCompilar is only created there.
        btnCompilar.addActionListener(this);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        txtConteudoClasse = new ContatoTextArea();
        contatoLabel6 = new ContatoLabel();
        pnlOpcoes = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        txtJDKHome = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        txtPacoteClasse = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        btnCompilar = new ContatoButton();
        btnGerarClasse = new ContatoButton();
        chcOcultarOpcoes = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        txtConteudoClasse.setColumns(20);
        txtConteudoClasse.setRows(5);
        jScrollPane1.setViewportView(txtConteudoClasse);

        // Row 10 with both weights and BOTH fill, so the code editor takes the extra space when
        // the panel grows; the options panel sits above it in row 1.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(jScrollPane1, gridBagConstraints);

        contatoLabel6.setText("Conteúdo/Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(contatoLabel6, gridBagConstraints);

        contatoLabel3.setText("Estender a classe com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        pnlOpcoes.add(contatoLabel3, gridBagConstraints);

        contatoLabel5.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlOpcoes.add(contatoLabel5, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(450, 18));
        txtDescricao.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlOpcoes.add(txtDescricao, gridBagConstraints);

        contatoLabel4.setText("JDK Home");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        pnlOpcoes.add(contatoLabel4, gridBagConstraints);

        txtJDKHome.setMinimumSize(new Dimension(450, 18));
        txtJDKHome.setPreferredSize(new Dimension(450, 18));
        // Losing focus persists the typed path, so a later setAndShowJDKHome can show it again.
        txtJDKHome.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtJDKHomeFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlOpcoes.add(txtJDKHome, gridBagConstraints);

        contatoLabel1.setText("Nome da Classe (nao defina pacote e coloque algum nome singular. Não coloque extensão do arquivo)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        pnlOpcoes.add(contatoLabel1, gridBagConstraints);

        txtPacoteClasse.setMinimumSize(new Dimension(450, 18));
        txtPacoteClasse.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlOpcoes.add(txtPacoteClasse, gridBagConstraints);

        contatoLabel2.setText("Atenção: Não use inner class, ou classes anomimas, como comparators. Iss causa ClassNotFound");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        pnlOpcoes.add(contatoLabel2, gridBagConstraints);

        btnCompilar.setText("Compilar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(btnCompilar, gridBagConstraints);

        btnGerarClasse.setText("Gerar Classe");
        btnGerarClasse.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGerarClasseActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(btnGerarClasse, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        pnlOpcoes.add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlOpcoes, gridBagConstraints);

        chcOcultarOpcoes.setText("Ocultar opções");
        // Toggling the box shows or hides the whole options panel, leaving only the code area and
        // the box itself.
        chcOcultarOpcoes.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcOcultarOpcoesItemStateChanged(evt);
            }
        });
        add(chcOcultarOpcoes, new GridBagConstraints());
    }// </editor-fold>//GEN-END:initComponents

    private void txtJDKHomeFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtJDKHomeFocusLost
        // Stored in the MentorProperties singleton; nothing here validates that the path is a JDK.
        MentorProperties.getInstance().setJdkHomeBICode(txtJDKHome.getText());
    }//GEN-LAST:event_txtJDKHomeFocusLost

    private void btnGerarClasseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnGerarClasseActionPerformed
        btnGerarClasseActionPerformed();
    }//GEN-LAST:event_btnGerarClasseActionPerformed

    private void chcOcultarOpcoesItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_chcOcultarOpcoesItemStateChanged
        // Selected means hidden, so the panel is visible exactly when the box is unchecked.
        pnlOpcoes.setVisible(!chcOcultarOpcoes.isSelected());
    }//GEN-LAST:event_chcOcultarOpcoesItemStateChanged

    /**
     * Fills the fields from the entity; with a null entity the text fields and classeCompilada
     * keep their previous values, while the reference is cleared. The JDK field is always
     * overwritten with the JAVA_HOME environment variable, replacing any value shown by
     * setAndShowJDKHome.
     */
    public void currentObjectToScree(BusinessJavaClassCode code) {
        businessJavaClassCode = code;
        if (code != null) {
            txtPacoteClasse.setText(code.getClassPackage());
            if (code.getClassContent() != null) {
                // Source bytes are decoded with the platform default charset, matching the
                // encoding used in getBusinessJavaClassCode.
                txtConteudoClasse.setText(new String(code.getClassContent()));
            }
            txtDescricao.setText(code.getNome());
            // Keeps the stored bytecode so the entity can be saved again without recompiling.
            classeCompilada = code.getByteCodeClass();
        }
        txtJDKHome.setText(System.getenv("JAVA_HOME"));
    }

    /**
     * Copies every field back each time it is called, so the entity always reflects the current
     * screen plus the bytecode held in classeCompilada.
     */
    public BusinessJavaClassCode getBusinessJavaClassCode() throws Exception {
        if (businessJavaClassCode == null) {
            businessJavaClassCode = new BusinessJavaClassCode();
        }
        businessJavaClassCode.setNome(txtDescricao.getText());
        // Encoded with the platform default charset, whereas tryCompile writes the same text to
        // disk as UTF-8.
        businessJavaClassCode.setClassContent(txtConteudoClasse.getText().getBytes());
        businessJavaClassCode.setClassPackage(txtPacoteClasse.getText());
        businessJavaClassCode.setByteCodeClass(classeCompilada);
        return businessJavaClassCode;
    }

    /**
     * Validates input, writes the source to the temp directory, compiles it and loads the .class
     * file. For a class name field of MeuBI the source is tmp/MeuBI.java and the output
     * tmp/MeuBI.class; a public class with another name fails to compile.
     */
    private void tryCompile() throws Exception {
        if ((txtConteudoClasse.getText() == null) || (txtConteudoClasse.getText().trim().length() == 0)) {
            DialogsHelper.showInfo("Informe o conteudo da classe.");
            return;
        }

        if ((txtPacoteClasse.getText() == null) || (txtPacoteClasse.getText().trim().length() == 0)) {
            DialogsHelper.showInfo("Informe o pacote da classe.");
            return;
        }

        // Both paths come from the class name field, which is why the label asks for no package
        // and no extension.
        File sourceFile = new File(CoreUtilityFactory.getUtilityFile().getFileTMPDir() + File.separator + txtPacoteClasse.getText() + ".java");
        // No output directory is given to the compiler, so javac writes the class next to the
        // source; this path relies on that.
        File compiledFile = new File(CoreUtilityFactory.getUtilityFile().getFileTMPDir() + File.separator + txtPacoteClasse.getText() + ".class");

        // Set before the compiler lookup so the lookup sees the chosen JDK; it changes java.home
        // for the whole running process.
        System.setProperty("java.home", "" + txtJDKHome.getText() + "");

        JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();

        // The source file is written before the null check, so it exists on disk even when no
        // compiler is found.
        Files.write(sourceFile.toPath(), txtConteudoClasse.getText().getBytes(StandardCharsets.UTF_8));

        if (compiler == null) {
            throw new ExceptionService("JDK deve ser instalado e informado o caminho para que seja compilado.");
        }

        // Null streams send compiler messages to the process standard output and error, not to
        // this panel; zero means success.
        int res = compiler.run(null, null, null, sourceFile.getPath());

        if (res == 0) {
            // Only this single class file is read; extra class files such as those for inner or
            // anonymous classes are not kept, which the warning label points out.
            classeCompilada = FileUtils.readFileToByteArray(compiledFile);
            contatoLabel2.setText("Classe compilada com sucesso.");
            contatoLabel2.setForeground(Color.BLUE);
        } else {
            // On failure classeCompilada is left as it was.
            contatoLabel2.setText("Erro ao compilar. Verifique e valide o codigo informado.");
            contatoLabel2.setForeground(Color.RED);
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnCompilar;
    private ContatoButton btnGerarClasse;
    private ContatoCheckBox chcOcultarOpcoes;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoPanel pnlOpcoes;
    private ContatoTextArea txtConteudoClasse;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtJDKHome;
    private ContatoTextField txtPacoteClasse;
    // End of variables declaration//GEN-END:variables

    @Override
    public void actionPerformed(ActionEvent e) {
        // Any exception from compiling, such as a missing compiler, or a write or read failure, is
        // logged and shown with its full stack trace.
        try {
            tryCompile();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            contatoLabel2.setText("Erro ao compilar...");
            contatoLabel2.setForeground(Color.RED);
            DialogsHelper.showBigInfo(ExceptionUtilities.getFullPrintStrack(ex));
        }
    }

    /**
     * Shows the JDK path saved by the focus listener.
     */
    public void setAndShowJDKHome() {
        txtJDKHome.setText(MentorProperties.getInstance().getJdkHomeBICode());
    }

    /**
     * Pulls the screen into the frame's current object first, so the generated template uses the
     * values being edited. Only ExceptionIO is caught here; anything else, including a null
     * pnlBIFrame, reaches the event thread.
     */
    private void btnGerarClasseActionPerformed() {
        try {
            pnlBIFrame.screenToCurrentObject();
            BusinessIntelligence bi = (BusinessIntelligence) pnlBIFrame.getCurrentObject();
            AuxGerarTemplateBICode aux = new AuxGerarTemplateBICode();
            aux.gerarBI(bi);
        } catch (ExceptionIO ex) {
            java.util.logging.Logger.getLogger(BusinessJavaClassCodeFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError("Erro ao gerar a classe.\n" + ex.getMessage());
        }
    }

    /**
     * Must be set before Gerar Classe is pressed.
     */
    public void setPnlBIFrame(BusinessIntelligenceFrame pnlBIFrame) {
        this.pnlBIFrame = pnlBIFrame;
    }
}
