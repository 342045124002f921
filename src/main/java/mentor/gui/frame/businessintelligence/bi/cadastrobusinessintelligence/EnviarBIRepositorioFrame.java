/*
 * Modal dialog that submits a business intelligence record to a remote repository service as
 * either a first submission or a simple or complex change to an already versioned record. The
 * constructor builds the form, then processBi reads the record's version number to enable only the
 * allowed send types and fills the read-only name and description fields. The send button runs
 * enviarBI, which checks the complex-change case, packs the record and form values into a request,
 * and replaces the held record with the service's reply. showDialog blocks until the dialog closes
 * and returns whichever record is held at that moment.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.exceptions.ExceptionService;
import mentorcore.properties.NetworkProperties;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class EnviarBIRepositorioFrame extends JDialog implements ActionListener {

    /**
     * Holds the record passed in and, after a successful send, the object the service returns;
     * showDialog returns this field, so closing without sending yields the original argument.
     */
    private BusinessIntelligence businessIntelligence;
    private final static Logger logger = Logger.getLogger(BusinessIntelligenceFrame.class);

    /**
     * Order matters here: initComponents must create the widgets before the listener is attached
     * and before processBi writes to them, or those calls would hit null fields. The name and
     * description fields are disabled because they only display the record's current values; the
     * editable inputs are the new name and the change notes.
     */
    public EnviarBIRepositorioFrame(BusinessIntelligence bi) {
        super(MainFrame.getInstance(), true);
        initComponents();
        this.businessIntelligence = bi;
        btnEnviarBI.addActionListener(this);
        txtNomeBI.setEnabled(false);
        txtObservacoes.setEnabled(false);
        processBi();
        setTitle("Envio BI | Business Intelligence");
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtNomeBI = new ContatoTextField();
        jScrollPane1 = new JScrollPane();
        txtObservacoes = new ContatoTextArea();
        jScrollPane2 = new JScrollPane();
        txtAlteracoes = new ContatoTextArea();
        contatoPanel1 = new ContatoPanel();
        rdbNovoEnvio = new ContatoRadioButton();
        rdbAlteracoesSimples = new ContatoRadioButton();
        rdbAlteracoesComplexas = new ContatoRadioButton();
        btnEnviarBI = new ContatoButton();
        contatoLabel4 = new ContatoLabel();
        txtNovoNomeBI = new ContatoTextField();
        contatoLabel5 = new ContatoLabel();

        getContentPane().setLayout(new GridBagLayout());

        contatoLabel1.setText("Novo nome BI");
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 8;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.insets = new Insets(4, 5, 0, 0);
        getContentPane().add(contatoLabel1, constraints);

        contatoLabel2.setText("Descrições");
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 5;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(contatoLabel2, constraints);

        contatoLabel3.setText("Alterações");
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 12;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(contatoLabel3, constraints);

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 4;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.insets = new Insets(0, 5, 3, 0);
        getContentPane().add(txtNomeBI, constraints);

        jScrollPane1.setMinimumSize(new Dimension(600, 100));
        jScrollPane1.setPreferredSize(new Dimension(600, 100));

        txtObservacoes.setColumns(20);
        txtObservacoes.setRows(5);
        jScrollPane1.setViewportView(txtObservacoes);

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 6;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.insets = new Insets(0, 5, 3, 0);
        getContentPane().add(jScrollPane1, constraints);

        jScrollPane2.setMinimumSize(new Dimension(600, 100));
        jScrollPane2.setPreferredSize(new Dimension(600, 100));

        txtAlteracoes.setColumns(20);
        txtAlteracoes.setRows(5);
        jScrollPane2.setViewportView(txtAlteracoes);

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 13;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.insets = new Insets(0, 5, 3, 0);
        getContentPane().add(jScrollPane2, constraints);

        // Putting all three radio buttons in one group makes them mutually exclusive, so enviarBI
        // can read the selection as a single three-way choice.
        contatoButtonGroup1.add(rdbNovoEnvio);
        rdbNovoEnvio.setText("Novo envio");

        contatoPanel1.add(rdbNovoEnvio, new GridBagConstraints());

        contatoButtonGroup1.add(rdbAlteracoesSimples);
        rdbAlteracoesSimples.setText("Alterações simples");

        contatoPanel1.add(rdbAlteracoesSimples, new GridBagConstraints());

        contatoButtonGroup1.add(rdbAlteracoesComplexas);
        rdbAlteracoesComplexas.setText("Alterações complexas(maiores)");

        contatoPanel1.add(rdbAlteracoesComplexas, new GridBagConstraints());

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 7;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.insets = new Insets(0, 5, 3, 0);
        getContentPane().add(contatoPanel1, constraints);

        btnEnviarBI.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnEnviarBI.setText("Enviar BI");
        btnEnviarBI.setMinimumSize(new Dimension(97, 20));
        btnEnviarBI.setPreferredSize(new Dimension(97, 20));

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 14;
        constraints.anchor = GridBagConstraints.PAGE_START;
        // This is the only component with a vertical weight, so its row takes the dialog's spare
        // height, and the PAGE_START anchor keeps the button at the top of that row.
        constraints.weighty = 0.1;
        getContentPane().add(btnEnviarBI, constraints);

        contatoLabel4.setText("<html><b>Obrigado</b> por compartilhar seu BI.</br> Ele será útil para diversas pessoas que utilizam o Mentor, reduzindo custos e ainda aumentando o resultado de outras empresas.</html>");
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.PAGE_START;
        constraints.insets = new Insets(4, 5, 0, 0);
        getContentPane().add(contatoLabel4, constraints);

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 9;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.insets = new Insets(0, 5, 3, 0);
        getContentPane().add(txtNovoNomeBI, constraints);

        contatoLabel5.setText("Nome BI");
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.insets = new Insets(4, 5, 0, 0);
        getContentPane().add(contatoLabel5, constraints);
    }

    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource().equals(btnEnviarBI)) {
            enviarBI();
        }
    }

    /**
     * The constructor passes true for modal, so setVisible blocks here until the dialog is hidden
     * or disposed, and only then is the held record read. A successful send returns the service's
     * record; closing the window instead returns the argument unchanged.
     */
    public static BusinessIntelligence showDialog(BusinessIntelligence bi) {
        EnviarBIRepositorioFrame env = new EnviarBIRepositorioFrame(bi);
        env.setTitle("Enviar BI");
        env.setSize(new Dimension(788, 450));
        env.setPreferredSize(new Dimension(788, 450));
        env.setLocationRelativeTo(null);
        env.setVisible(true);
        return env.businessIntelligence;
    }

    /**
     * A version number above zero marks a record that was sent before, so a new submission is
     * blocked and a simple change is preselected. A null or non-positive version allows only a new
     * submission. For example, version 3 leaves both change options enabled with simple checked,
     * and version null leaves only new send, checked.
     */
    private void processBi() {
        if (businessIntelligence.getNumeroVersao() != null && businessIntelligence.getNumeroVersao() > 0) {
            rdbNovoEnvio.setEnabled(false);
            txtAlteracoes.setEnabled(true);
            rdbAlteracoesSimples.setSelected(true);
            rdbNovoEnvio.setEnabled(false);
        } else {
            rdbAlteracoesSimples.setEnabled(false);
            rdbAlteracoesComplexas.setEnabled(false);
            rdbNovoEnvio.setSelected(true);
        }
        txtNomeBI.setText(businessIntelligence.getDescricao());
        txtObservacoes.setText(businessIntelligence.getObservacao());
    }

    /**
     * A complex change needs a new name that is non-blank and differs from the current name when
     * case is ignored. For example, current name Vendas with new name vendas is rejected and the
     * dialog stays open. Other send types skip this check, so the new-name text is sent even when
     * it is empty.
     */
    private void enviarBI() {
        if (rdbAlteracoesComplexas.isSelected() && (txtNovoNomeBI.getText() == null || txtNovoNomeBI.getText().trim().length() == 0
                || txtNovoNomeBI.getText().equalsIgnoreCase(txtNomeBI.getText()))) {
            DialogsHelper.showInfo("Informe um novo nome para o BI. O mesmo deve ser diferente do nome original.");
        } else {
            try {
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("bi", businessIntelligence);
                request.setAttribute("alteracaoMudanca", txtAlteracoes.getText());
                request.setAttribute("novoNome", txtNovoNomeBI.getText());
                // Maps the radio choice to the code sent to the service: new submission 0, complex
                // change 1, and otherwise, which is a simple change, 2.
                request.setAttribute("tipoAlteracao", rdbNovoEnvio.isSelected() ? (short) 0 : rdbAlteracoesComplexas.isSelected() ? (short) 1 : (short) 2);
                request.setAttribute("servidorConexao", NetworkProperties.getInstance().getEnderecoServidorAtendimentos());
                // The service call runs synchronously on the calling thread, and its result
                // replaces the held record so that showDialog returns what the service produced.
                businessIntelligence = (BusinessIntelligence) CoreServiceFactory.getServiceClienteRepositorioBi().execute(request, "enviarDadosBi");
                DialogsHelper.showBigInfo("Seu BI foi importado com sucesso. \n"
                        + " O mesmo passará por uma análise prévia da ExemploSoft e em breve será liberado ao público.\n Obrigado por contribuir.");
                // The dialog is disposed only on success, so after an error the user can correct
                // the input and send again.
                dispose();
            } catch (ExceptionService ex) {
                // A service failure is logged with its stack trace and shown to the user, while
                // the dialog stays open and still holds the original record.
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showBigInfo("Erro ao Enviar dados:\n\n\n " + ex.getCompleteStraceError());
            }
        }
    }

    private ContatoButton btnEnviarBI;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoRadioButton rdbAlteracoesComplexas;
    private ContatoRadioButton rdbAlteracoesSimples;
    private ContatoRadioButton rdbNovoEnvio;
    private ContatoTextArea txtAlteracoes;
    private ContatoTextField txtNomeBI;
    private ContatoTextField txtNovoNomeBI;
    private ContatoTextArea txtObservacoes;
}
