/*
 * Edits a preliminary admission record on a Swing form with name, CPF/CNPJ, birth date, a computed
 * age and admission date. currentObjectToScreen copies a loaded record into the widgets, and
 * screenToCurrentObject builds a new record from them, carrying over the update timestamp and the
 * pre-event list held in fields. On confirm, after the base save, a record with no eSocial
 * pre-events is sent to the eSocial service, which creates them. The record is then reloaded by
 * key and shown again. A single menu option opens a dialog of the record's pre-events, but only
 * when getCurrentState() returns 0 and a record is selected.
 */
package mentor.gui.frame.rh.admissaopreliminar;

import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.RegistroAdmissaoPreLiminar;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoStringUtil;

import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.eventosesocial.PreEventosEsocialDialog;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.util.FormatUtil;
import mentor.validation.text.IsValid;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

public class RegistroAdmissaoPreLiminarFrame extends BasePanel implements OptionMenuClass {

    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * Holds the loaded record's update timestamp, which has no widget. screenToCurrentObject
     * writes it back into the new object, so saving keeps the value instead of leaving it unset.
     */
    private Timestamp dataAtualizacao;
    /**
     * Pre-events of the loaded record, kept between load and save so they can be reattached to the
     * rebuilt object. clearScreen resets it so one record's events cannot carry over to the next.
     */
    List<EsocPreEvento> preEventosEsocial;

    private ContatoLabel contatoLabel5;
    private ContatoLabel jLabel2;
    private ContatoLabel jLabel5;
    protected ContatoLabel lblCGC;
    private ContatoLabel lblDataAdmissao;
    private ContatoCabecalhoPadrao pnlCabecalho;
    protected ContatoMaskTextField txtCGC;
    private ContatoDateTextField txtDataAdmissao;
    private ContatoDateTextField txtDataNascimento;
    private ContatoLongTextField txtIdadePessoa;
    private ContatoTextField txtNome;

    public RegistroAdmissaoPreLiminarFrame() {
        initComponents();
    }

    private void initComponents() {

        pnlCabecalho = new ContatoCabecalhoPadrao();
        jLabel2 = new ContatoLabel();
        txtNome = new ContatoTextField();
        lblCGC = new ContatoLabel();
        txtCGC = new ContatoMaskTextField();
        jLabel5 = new ContatoLabel();
        txtDataNascimento = new ContatoDateTextField();
        contatoLabel5 = new ContatoLabel();
        txtIdadePessoa = new ContatoLongTextField();
        lblDataAdmissao = new ContatoLabel();
        txtDataAdmissao = new ContatoDateTextField();

        setLayout(new java.awt.GridBagLayout());
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);
        jLabel2.setText("Nome");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(jLabel2, gridBagConstraints);
        txtNome.setToolTipText("Informe a Razão Social");
        txtNome.setMinimumSize(new java.awt.Dimension(300, 18));
        txtNome.setPreferredSize(new java.awt.Dimension(440, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtNome, gridBagConstraints);
        lblCGC.setText("CNPJ / CPF");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblCGC, gridBagConstraints);

        txtCGC.setMinimumSize(new java.awt.Dimension(300, 18));
        txtCGC.setPreferredSize(new java.awt.Dimension(300, 18));
        txtCGC.putClientProperty("ACCESS", 1);
        // Caps input at 18 characters, the length of a CNPJ with its punctuation.
        txtCGC.setDocument(new mentor.gui.controller.FixedLengthDocument(18));
        // Leaving the field commits the edit, reformats the text and validates it through
        // cgcFocus.
        txtCGC.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
			public void focusLost(java.awt.event.FocusEvent evt) {
                txtCGCFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 3, 0);
        add(txtCGC, gridBagConstraints);
        jLabel5.setText("Data Nascimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(jLabel5, gridBagConstraints);
        // Leaving the birth date field recomputes the age shown beside it.
        txtDataNascimento.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
			public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataNascimentoFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataNascimento, gridBagConstraints);
        contatoLabel5.setText("Idade");
        contatoLabel5.setMaximumSize(new java.awt.Dimension(96, 14));
        contatoLabel5.setMinimumSize(new java.awt.Dimension(96, 14));
        contatoLabel5.setPreferredSize(new java.awt.Dimension(96, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoLabel5, gridBagConstraints);
        // Age is only ever filled by calcularIdade, so the user cannot type it.
        txtIdadePessoa.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(txtIdadePessoa, gridBagConstraints);
        lblDataAdmissao.setText("Data de Admissao");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblDataAdmissao, gridBagConstraints);
        txtDataAdmissao.setToolTipText("Data em que foi efetuado o cadastro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // A vertical weight on the last row takes up the spare height, which keeps every field
        // packed at the top of the panel.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(txtDataAdmissao, gridBagConstraints);

    }

    private void txtCGCFocusLost(FocusEvent evt) {
        cgcFocus();
    }

    private void txtDataNascimentoFocusLost(FocusEvent evt) {
        calcularIdade();
    }

    @Override
    public void currentObjectToScreen() {

        if (currentObject != null) {

            RegistroAdmissaoPreLiminar vo = (RegistroAdmissaoPreLiminar) currentObject;

            // A null or non-positive identifier is not pushed to the header, so a new record shows
            // no identifier.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());

            dataAtualizacao = vo.getDataAtualizacao();

            txtNome.setText(vo.getNome());
            txtCGC.setText(vo.getCpf());
            txtDataAdmissao.setDate(vo.getDataAdmissao());
            txtDataNascimento.setDate(vo.getDataNascimento());
            // Setting the date in code does not move focus, so the focus listener does not fire
            // and the age must be computed here.
            calcularIdade();

            preEventosEsocial = vo.getPreEventosEsocial();

        }

    }

    @Override
    public void screenToCurrentObject() {

        // A new object is built on every call instead of updating currentObject. Any field not set
        // below keeps the constructor's value, which is why the timestamp and pre-events are
        // copied from fields.
        RegistroAdmissaoPreLiminar vo = new RegistroAdmissaoPreLiminar();

        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setEmpresa(pnlCabecalho.getEmpresa());

        vo.setDataAtualizacao(dataAtualizacao);

        vo.setNome(txtNome.getText());
        vo.setCpf(txtCGC.getText());
        vo.setDataAdmissao(txtDataAdmissao.getDate());
        vo.setDataNascimento(txtDataNascimento.getDate());

        // Each pre-event's back-reference still points at the object it was loaded with, so it is
        // repointed to the new one. An empty or null list is not set on the new object at all.
        if (preEventosEsocial != null && !preEventosEsocial.isEmpty()) {
            vo.setPreEventosEsocial(preEventosEsocial);
            for (EsocPreEvento esoc : preEventosEsocial) {
                esoc.setAdmissaoPreLiminar(vo);
            }
        }

        currentObject = vo;

    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAORegistroAdmissaoPreLiminar();
    }

    @Override
    public void getFirstFocus() {
        txtNome.requestFocus();
    }

    /**
     * commitEdit throws ParseException when the text does not fit the field's formatter. The error
     * is logged and shown, and reformatting is skipped.
     */
    public void cgcFocus() {
        try {
            txtCGC.commitEdit();
            mascaraCgcCPF();
        } catch (ParseException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    public void mascaraCgcCPF() {
        // The field text is passed through refina before the check. A non-empty result is
        // formatted and validated, and an empty one clears the field.
        String cgc = ContatoStringUtil.refina(txtCGC.getText());

        if (cgc != null && cgc.trim().length() > 0) {
            txtCGC.setText(FormatUtil.formatCNPJCPF(cgc));
            validarMascaraCgc();
        } else {
            txtCGC.setText(null);
        }
    }

    /**
     * Returns true only for the fourteen-zero literal or a value accepted by IsValid.testCPFCNPJ,
     * and rewrites the field in formatted form. An invalid value clears both the value and the
     * text and shows an error. An empty field returns false with no message.
     */
    public boolean validarMascaraCgc() {
        String cgc = ContatoStringUtil.refina(txtCGC.getString());
        if (cgc != null && cgc.trim().length() > 0) {
            if (cgc.equalsIgnoreCase("00000000000000") || (IsValid.testCPFCNPJ((cgc)))) {
                txtCGC.setText(FormatUtil.formatCNPJCPF(cgc));
                return true;
            } else {
                txtCGC.setValue(null);
                txtCGC.setText(null);
                ContatoDialogsHelper.showError("CPF/CNPJ inválido.");
            }
        }
        return false;
    }

    private void calcularIdade() {

        // The current time is read on each call, so the age can change between loads of the same
        // record.
        Date dataAtual = new Date();

        // With no birth date the age field is left as it was, not cleared.
        if (txtDataNascimento.getDate() != null) {
            // A birth date equal to or after now shows an age of 0 instead of a negative count.
            if (dataAtual.after(txtDataNascimento.getDate())) {
                // Counts whole calendar years, even though the variable is named dias.
                Long dias = (long) DateUtil.differenceYearsBetweenDates(txtDataNascimento.getDate(), dataAtual);
                txtIdadePessoa.setLong(dias);
            } else {
                txtIdadePessoa.setLong(0l);
            }
        }
    }

    @Override
    public boolean isValidBeforeSave() {

        // Checks the object rather than the widgets, so screenToCurrentObject must have run first
        // for current input to count.
        RegistroAdmissaoPreLiminar vo = (RegistroAdmissaoPreLiminar) currentObject;
        boolean retValue = true;

        // Checks run in the order CPF, admission date, birth date. The first missing one shows its
        // message, takes focus and stops the check, so only one error appears at a time. The CPF
        // check only requires a value; its format is checked on focus loss.
        retValue = TextValidation.validateRequired(vo.getCpf());
        if (!retValue) {
            DialogsHelper.showError("Informe um CPF  valido");
            txtCGC.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getDataAdmissao());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data de Admissao");
            txtDataAdmissao.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getDataNascimento());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data de Nascimento");
            txtDataNascimento.requestFocus();
            return retValue;
        }

        return retValue;
    }

    @Override
    public List getOptions() {
        // The single option's id 1 is the value processOption matches to open the eSocial dialog.
        OptionMenu op1 = OptionMenu.newInstance().setIdOption(1).setTexto("Eventos Esocial");
        return Arrays.asList(op1);
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            showEventosEsocial();
        }
    }

    private void showEventosEsocial() {
        // The dialog opens only when getCurrentState() is 0; any other state shows a message
        // instead.
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        // Casting null is allowed, so the null check after the cast still catches an empty
        // selection.
        InterfaceVOEsocial vo = (InterfaceVOEsocial) currentObject;

        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }

        PreEventosEsocialDialog.showDialog(vo);
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // The base confirm runs first, so the record exists before the eSocial service is called
        // with it. An exception from it skips event creation.
        super.confirmAction();
        criarLancamentoESocial();
    }

    private void criarLancamentoESocial() throws ExceptionService {
        if (currentObject != null) {
            RegistroAdmissaoPreLiminar vo = (RegistroAdmissaoPreLiminar) currentObject;

            // A record that already has pre-events returns at once, so confirming it again does
            // not ask the service to create another set.
            if (!vo.getPreEventosEsocial().isEmpty()) {
                return;
            }

            CoreRequestContext request = new CoreRequestContext();
            // The service receives the record, the logged-in user and the logged-in company under
            // the keys "vo", "usuario" and "empresa", and runs its "criarObjetoESoc" action.
            request.setAttribute("vo", vo);
            request.setAttribute("usuario", StaticObjects.getUsuario());
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            currentObject = (RegistroAdmissaoPreLiminar) CoreServiceFactory.getServiceESocialAux().execute(request, "criarObjetoESoc");

            // The object the service returns is replaced by a fresh read through the DAO using its
            // identifier. The panel then holds the stored version, which callCurrentObjectToScreen
            // shows, reloading the pre-event field as well.
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAORegistroAdmissaoPreLiminar(), ((RegistroAdmissaoPreLiminar) currentObject).getIdentificador());

            DialogsHelper.showInfo("EVENTO CRIADO COM SUCESSO!");
            callCurrentObjectToScreen();
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The cached pre-events are dropped after the base clear, so a new record starts with none
        // and confirm will create its events.
        preEventosEsocial = null;
    }
}
