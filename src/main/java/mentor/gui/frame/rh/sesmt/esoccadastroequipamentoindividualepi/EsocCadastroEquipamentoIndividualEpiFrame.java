/*
 * Swing form for an eSocial personal protective equipment (EPI) record. It lays out its widgets in
 * a GridBagLayout, copies a record into them and back, checks the record before saving, and
 * switches between two mutually exclusive inputs. currentObjectToScreen fills the widgets from
 * currentObject. screenToCurrentObject builds a new record from the widgets and replaces
 * currentObject. isValidBeforeSave checks whatever currentObject holds, so screen edits are only
 * validated after screenToCurrentObject has stored them. The radio buttons decide whether the
 * approval certificate or the free description is the required input, and dataAtualizacao carries
 * the update timestamp through a load and save because no widget shows it.
 */
package mentor.gui.frame.rh.sesmt.esoccadastroequipamentoindividualepi;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.model.vo.EsocCadastroEquipamentoIndividualEpi;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;

import javax.swing.JScrollPane;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * The panel is its own ActionListener, and only the two radio buttons are registered with it, in
 * initFields.
 */
public class EsocCadastroEquipamentoIndividualEpiFrame extends BasePanel implements ActionListener {

    /**
     * Copied from the loaded record and written back on save, so the timestamp survives the edit.
     * clearScreen sets it to null so a new record does not inherit it.
     */
    private Timestamp dataAtualizacao;

    /**
     * Button group that makes the certificate and description radio buttons mutually exclusive.
     */
    private ContatoButtonGroup Observacao;
    private ContatoCheckBox chkEpiEficazNeutrRiscoTrab;
    private ContatoCheckBox chkImplemMedidasProtecaoCol;
    private ContatoCheckBox chkObservCondFuncionamentoEpi;
    private ContatoCheckBox chkObservHigienizacao;
    private ContatoCheckBox chkObservPeriodicidadeTroca;
    private ContatoCheckBox chkObservPrazoValidadeCertApro;
    private ContatoCheckBox chkObservUsoIninterruptoEpi;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCertificadoAprovacaoEpi;
    private ContatoLabel lblDescricaoEpi;
    private ContatoLabel lblIdentificador;
    private SearchEntityFrame pnlProduto;
    private ContatoRadioButton rdbCertificadoAprovacaoEpi;
    private ContatoRadioButton rdbDescricaoEpi;
    private ContatoTextField txtCertificadoAprovacaoEpi;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextArea txtDescricaoEpi;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * initComponents must run first, because initFields dereferences widgets that are only created
     * there.
     */
    public EsocCadastroEquipamentoIndividualEpiFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        // Gives the product search panel the DAO it uses to look up Produto entities.
        pnlProduto.setBaseDAO(CoreDAOFactory.getInstance().getDAOProduto());
        txtCertificadoAprovacaoEpi.putClientProperty("ACCESS", 1);
        // Swapping in a FixedLengthDocument caps the certificate at 20 characters. Any text
        // already in the old document is lost, which does no harm here because the field is still
        // empty at construction.
        txtCertificadoAprovacaoEpi.setDocument(new FixedLengthDocument(20));
        txtDescricaoEpi.putClientProperty("ACCESS", 1);
        // The description area gets the same treatment, capped at 999 characters.
        txtDescricaoEpi.setDocument(new FixedLengthDocument(999));

        // Only these two sources reach actionPerformed. Calling setSelected from code does not
        // fire an ActionEvent, so loading a record or starting a new one never triggers the
        // clearing handlers.
        rdbCertificadoAprovacaoEpi.addActionListener(this);
        rdbDescricaoEpi.addActionListener(this);
    }

    private void initComponents() {
        Observacao = new ContatoButtonGroup();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        pnlProduto = new SearchEntityFrame();
        chkEpiEficazNeutrRiscoTrab = new ContatoCheckBox();
        chkImplemMedidasProtecaoCol = new ContatoCheckBox();
        chkObservCondFuncionamentoEpi = new ContatoCheckBox();
        chkObservUsoIninterruptoEpi = new ContatoCheckBox();
        chkObservPrazoValidadeCertApro = new ContatoCheckBox();
        chkObservPeriodicidadeTroca = new ContatoCheckBox();
        chkObservHigienizacao = new ContatoCheckBox();
        rdbCertificadoAprovacaoEpi = new ContatoRadioButton();
        rdbDescricaoEpi = new ContatoRadioButton();
        lblCertificadoAprovacaoEpi = new ContatoLabel();
        txtCertificadoAprovacaoEpi = new ContatoTextField();
        lblDescricaoEpi = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtDescricaoEpi = new ContatoTextArea();

        // The grid uses columns 0 to 3 and rows 0 to 14. Each add below gets a fresh
        // GridBagConstraints, so no setting leaks from one component to the next.
        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The 150-pixel left inset pushes the registration date away from the identifier in the
        // same row.
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // A gridwidth of 4 spans all four columns, so the product search panel takes a full row.
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlProduto, gridBagConstraints);

        chkEpiEficazNeutrRiscoTrab.setText("O EPI é eficaz na neutralização do risco ao trabalhador?");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chkEpiEficazNeutrRiscoTrab, gridBagConstraints);

        // The HTML wrapper with a break lets this long question span two lines. The horizontal
        // fill gives the label the full row width.
        chkImplemMedidasProtecaoCol.setText("<html>Foi tentada a implementação de medidas de proteção coletiva, de caráter administrativo ou de organização, optando-se <br/>pelo EPI por inviabilidade técnica, insuficiência ou interinidade, ou ainda em caráter complementar ou emergencial?</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chkImplemMedidasProtecaoCol, gridBagConstraints);

        chkObservCondFuncionamentoEpi.setText("<html>Foram observadas as condições de funcionamento do EPI ao longo do tempo, conforme especificação técnica do <br/>fabricante nacional ou importador, ajustadas às condições de campo?</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chkObservCondFuncionamentoEpi, gridBagConstraints);

        chkObservUsoIninterruptoEpi.setText("<html>Foi observado o uso ininterrupto do EPI ao longo do tempo, conforme especificação técnica do fabricante nacional ou <br/>importador, ajustadas às condições de campo?</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chkObservUsoIninterruptoEpi, gridBagConstraints);

        chkObservPrazoValidadeCertApro.setText("Foi observado o prazo de validade do Certificado de Aprovação - CA do MTb no momento da compra do EPI?");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chkObservPrazoValidadeCertApro, gridBagConstraints);

        chkObservPeriodicidadeTroca.setText("<html>É observada a periodicidade de troca definida pelo fabricante nacional ou importador e/ou programas ambientais, <br/>comprovada mediante recibo assinado pelo usuário em época própria?</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chkObservPeriodicidadeTroca, gridBagConstraints);

        chkObservHigienizacao.setText("É observada a higienização conforme orientação do fabricante nacional ou importador?");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chkObservHigienizacao, gridBagConstraints);

        // Joining the group is what deselects the other option when one radio is chosen.
        Observacao.add(rdbCertificadoAprovacaoEpi);
        rdbCertificadoAprovacaoEpi.setText("Certificado de Aprovação do EPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(rdbCertificadoAprovacaoEpi, gridBagConstraints);

        Observacao.add(rdbDescricaoEpi);
        rdbDescricaoEpi.setText("Descrição do EPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(rdbDescricaoEpi, gridBagConstraints);

        lblCertificadoAprovacaoEpi.setText("Certificado de Aprovação do EPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCertificadoAprovacaoEpi, gridBagConstraints);

        // Setting both minimum and preferred size to 450x25 stops GridBagLayout from collapsing
        // the text field to a few columns.
        txtCertificadoAprovacaoEpi.setMinimumSize(new Dimension(450, 25));
        txtCertificadoAprovacaoEpi.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCertificadoAprovacaoEpi, gridBagConstraints);

        lblDescricaoEpi.setText("Descrição do EPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDescricaoEpi, gridBagConstraints);

        // Twenty columns and five rows set the preferred size of the text area, and line wrap
        // avoids horizontal scrolling inside the scroll pane.
        txtDescricaoEpi.setColumns(20);
        txtDescricaoEpi.setLineWrap(true);
        txtDescricaoEpi.setRows(5);
        jScrollPane1.setViewportView(txtDescricaoEpi);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 4;
        // This is the only component with non-zero weights, so the description box absorbs all the
        // extra space when the panel grows in either direction.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        add(jScrollPane1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // When currentObject is null, the widgets are left exactly as they were.
        EsocCadastroEquipamentoIndividualEpi vo = (EsocCadastroEquipamentoIndividualEpi) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataCadastro.setDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            pnlProduto.setAndShowCurrentObject(vo.getProduto());
            chkEpiEficazNeutrRiscoTrab.setSelectedFlag(vo.getEpiEficazNeutrRiscoTrab());
            chkImplemMedidasProtecaoCol.setSelectedFlag(vo.getImplemMedidasProtecaoCol());
            chkObservCondFuncionamentoEpi.setSelectedFlag(vo.getObservCondFuncionamentoEpi());
            chkObservUsoIninterruptoEpi.setSelectedFlag(vo.getObservUsoIninterruptoEpi());
            chkObservPrazoValidadeCertApro.setSelectedFlag(vo.getObservPrazoValidadeCertApro());
            chkObservPeriodicidadeTroca.setSelectedFlag(vo.getObservPeriodicidadeTroca());
            chkObservHigienizacao.setSelectedFlag(vo.getObservHigienizacao());
            // Any stored mode other than the certificate constant selects the description radio.
            // The enabled state of the two inputs is not changed here; editAction sets it.
            if (vo.getInformarDescricao().equals(ConstantsESocial.ESOC_CAD_EQUIP_IND_EPI_CERT_APROV_EPI)) {
                rdbCertificadoAprovacaoEpi.setSelected(true);
            } else {
                rdbDescricaoEpi.setSelected(true);
            }
            // Both texts are loaded whatever the mode, so a record holding values in both fields
            // shows both.
            txtCertificadoAprovacaoEpi.setText(vo.getCertificadoAprovacaoEpi());
            txtDescricaoEpi.setText(vo.getDescricaoEpi());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new instance is built instead of editing the loaded one, so any entity attribute not
        // set below keeps the default of a fresh object.
        EsocCadastroEquipamentoIndividualEpi vo = new EsocCadastroEquipamentoIndividualEpi();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setProduto((Produto) pnlProduto.getCurrentObject());
        vo.setEpiEficazNeutrRiscoTrab(chkEpiEficazNeutrRiscoTrab.isSelectedFlag());
        vo.setImplemMedidasProtecaoCol(chkImplemMedidasProtecaoCol.isSelectedFlag());
        vo.setObservCondFuncionamentoEpi(chkObservCondFuncionamentoEpi.isSelectedFlag());
        vo.setObservUsoIninterruptoEpi(chkObservUsoIninterruptoEpi.isSelectedFlag());
        vo.setObservPrazoValidadeCertApro(chkObservPrazoValidadeCertApro.isSelectedFlag());
        vo.setObservPeriodicidadeTroca(chkObservPeriodicidadeTroca.isSelectedFlag());
        vo.setObservHigienizacao(chkObservHigienizacao.isSelectedFlag());
        // If neither radio is selected, the record falls back to the description constant. For
        // example, a cleared screen with no choice saves as description mode.
        if (rdbCertificadoAprovacaoEpi.isSelected()) {
            vo.setInformarDescricao(ConstantsESocial.ESOC_CAD_EQUIP_IND_EPI_CERT_APROV_EPI);
        } else {
            vo.setInformarDescricao(ConstantsESocial.ESOC_CAD_EQUIP_IND_EPI_DESCRICAO_EPI);
        }
        // Both texts are stored as typed. After a radio click the inactive field has already been
        // emptied by the handler.
        vo.setCertificadoAprovacaoEpi(txtCertificadoAprovacaoEpi.getText());
        vo.setDescricaoEpi(txtDescricaoEpi.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOEsocCadastroEquipamentoIndividualEpi();
    }

    @Override
    public void getFirstFocus() {
        // Puts the cursor in the product code field, the first required input that
        // isValidBeforeSave checks.
        pnlProduto.getTxtIdentificadorCodigo().requestFocus();
    }

    @Override
    public void clearScreen() {
        // dataAtualizacao is not a widget, so it is reset here. Otherwise the next
        // screenToCurrentObject would write the previous record's timestamp into a new one.
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in order: product first, then only the text that matches the chosen mode. The
        // first failure shows its message, moves focus to the offending field and returns false.
        EsocCadastroEquipamentoIndividualEpi vo = (EsocCadastroEquipamentoIndividualEpi) currentObject;
        if (!TextValidation.validateRequired(vo.getProduto())) {
            DialogsHelper.showError("Produto é obrigatório!");
            pnlProduto.getTxtIdentificadorCodigo().requestFocus();
            return false;
        }
        // In certificate mode the certificate text must be present. For example, a
        // certificate-mode record with an empty certificate fails here and focuses
        // txtCertificadoAprovacaoEpi.
        if (vo.getInformarDescricao().equals(ConstantsESocial.ESOC_CAD_EQUIP_IND_EPI_CERT_APROV_EPI)) {
            if (!TextValidation.validateRequired(vo.getCertificadoAprovacaoEpi())) {
                DialogsHelper.showError("Certificado de Aprovação do EPI é obrigatório!");
                txtCertificadoAprovacaoEpi.requestFocus();
                return false;
            }
        }
        // In description mode only the description is required, so an empty certificate is
        // accepted.
        if (vo.getInformarDescricao().equals(ConstantsESocial.ESOC_CAD_EQUIP_IND_EPI_DESCRICAO_EPI)) {
            if (!TextValidation.validateRequired(vo.getDescricaoEpi())) {
                DialogsHelper.showError("Descrição do EPI é obrigatório!");
                txtDescricaoEpi.requestFocus();
                return false;
            }
        }
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event source is compared with each radio to choose which input becomes active.
        if (e.getSource().equals(rdbCertificadoAprovacaoEpi)) {
            habilitarDesabilitarCertificadoAprovacaoEpi();
        } else if (e.getSource().equals(rdbDescricaoEpi)) {
            habilitarDesabilitarDescricaoEpi();
        }
    }

    /**
     * Enables the certificate input and disables the description. Both fields are emptied, so
     * switching modes throws away whatever was typed in either one.
     */
    private void habilitarDesabilitarCertificadoAprovacaoEpi() {
        txtCertificadoAprovacaoEpi.setEnabled(true);
        txtCertificadoAprovacaoEpi.clear();
        txtDescricaoEpi.setEnabled(false);
        txtDescricaoEpi.clear();

    }

    /**
     * Mirror of the certificate handler: the description becomes the active input, and both fields
     * are emptied.
     */
    private void habilitarDesabilitarDescricaoEpi() {
        txtDescricaoEpi.setEnabled(true);
        txtDescricaoEpi.clear();
        txtCertificadoAprovacaoEpi.setEnabled(false);
        txtCertificadoAprovacaoEpi.clear();
    }

    @Override
    public void newAction() throws ExceptionService {
        // The superclass new action runs first, then certificate mode is set as the default.
        // setSelected fires no ActionEvent, so the description area has to be disabled explicitly
        // here.
        super.newAction();
        rdbCertificadoAprovacaoEpi.setSelected(true);
        txtDescricaoEpi.setEnabled(false);
    }

    @Override
    public void editAction() throws ExceptionService {
        // Enables only the input that matches the stored mode. This reads currentObject, so a
        // record must already be loaded, and unlike the radio handlers it keeps the loaded texts.
        super.editAction();
        EsocCadastroEquipamentoIndividualEpi vo = (EsocCadastroEquipamentoIndividualEpi) currentObject;
        if (vo.getInformarDescricao().equals(ConstantsESocial.ESOC_CAD_EQUIP_IND_EPI_CERT_APROV_EPI)) {
            txtCertificadoAprovacaoEpi.setEnabled(true);
            txtDescricaoEpi.setEnabled(false);
        } else {
            txtDescricaoEpi.setEnabled(true);
            txtCertificadoAprovacaoEpi.setEnabled(false);
        }
    }
}
