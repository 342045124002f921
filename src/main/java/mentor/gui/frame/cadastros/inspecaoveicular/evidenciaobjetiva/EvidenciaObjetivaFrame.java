/*
 * Swing form for creating and editing EvidenciaObjetiva records: a six-digit code typed through a
 * ##.##.## mask, a description and a two-way type choice. When the code field loses focus in state
 * 2, an empty code becomes the next code after the highest stored one. A 2- or 4-digit prefix is
 * completed from the service's current maximum, and a full 6-digit code is rejected if it is taken
 * or skips a number. The type is then derived from the code's last two digits.
 * currentObjectToScreen and screenToCurrentObject copy between record and fields, and
 * dataAtualizacao is carried in a field across that round trip.
 */
package mentor.gui.frame.cadastros.inspecaoveicular.evidenciaobjetiva;

import com.touchcomp.basementor.model.vo.EvidenciaObjetiva;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.util.Constants;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class EvidenciaObjetivaFrame extends BasePanel {

    private final static Logger logger = Logger.getLogger(EvidenciaObjetivaFrame.class);
    /**
     * Has no screen field, so it is kept here from currentObjectToScreen until
     * screenToCurrentObject copies it back; clearScreen nulls it so a new record does not inherit
     * the last record's value.
     */
    private Timestamp dataAtualizacao;
    /**
     * Groups the two radio buttons so at most one is selected; limparDados clears the selection
     * entirely.
     */
    private ContatoButtonGroup btnEvidenciaObjetiva;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblGrupoConta;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlContaContabilNova;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlTipoConta;
    private ContatoRadioButton rdbAnalitica;
    private ContatoRadioButton rdbSintetica;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoMaskTextField txtGrupo;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNomeGrupoConta;

    /**
     * initFields runs second because it adjusts txtDescricao, which exists only after
     * initComponents.
     */
    public EvidenciaObjetivaFrame() {

        initComponents();
        initFields();

    }

    /**
     * Builds three blocks on the panel's grid: a header row with identifier, registration date and
     * company name, the code/name/description block, and the type box below them.
     */
    private void initComponents() {

        btnEvidenciaObjetiva = new ContatoButtonGroup();
        pnlEmpresa = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        txtIdentificador = new IdentificadorTextField();
        pnlContaContabilNova = new ContatoPanel();
        lblGrupoConta = new ContatoLabel();
        txtGrupo = new ContatoMaskTextField();
        txtNomeGrupoConta = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        pnlTipoConta = new ContatoPanel();
        rdbSintetica = new ContatoRadioButton();
        rdbAnalitica = new ContatoRadioButton();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(lblIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi realizado o Registro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setHorizontalAlignment(SwingConstants.CENTER);
        txtEmpresa.setToolTipText("Empresa em que foi realizado o Registro");
        txtEmpresa.setMinimumSize(new Dimension(340, 18));
        txtEmpresa.setPreferredSize(new Dimension(340, 18));
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        lblGrupoConta.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContaContabilNova.add(lblGrupoConta, gridBagConstraints);

        txtGrupo.setToolTipText("Informe o Grupo de Conta");
        txtGrupo.putClientProperty("ACCESS", 2);
        // Six characters match the six digit slots of the mask below; the code lengths 2, 4 and 6
        // tested later count only these digits.
        txtGrupo.setQtdCaracteres(6);
        MaskFormatter mask;
        try {
            mask = new MaskFormatter("##.##.##");
            // With literals excluded, the mask's dots are not part of the field's value, only of
            // its display.
            mask.setValueContainsLiteralCharacters(false);
            // The same formatter serves as default, display and edit formatter, so the mask looks
            // the same whether or not the field has focus.
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtGrupo.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Losing focus is what triggers code completion and validation; see txtGrupoFocusLost.
        txtGrupo.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtGrupoFocusLost(evt);
            }
        });
        txtGrupo.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                txtGrupoKeyPressed(evt);
            }

            @Override
            public void keyReleased(KeyEvent evt) {
                txtGrupoKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContaContabilNova.add(txtGrupo, gridBagConstraints);

        txtNomeGrupoConta.setToolTipText("Estatus do Grupo de Conta");
        txtNomeGrupoConta.setPreferredSize(new Dimension(350, 18));
        txtNomeGrupoConta.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaContabilNova.add(txtNomeGrupoConta, gridBagConstraints);

        lblDescricao.setText("Descricao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlContaContabilNova.add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Informe a Descrição da Conta");
        txtDescricao.setMinimumSize(new Dimension(512, 18));
        txtDescricao.setPreferredSize(new Dimension(512, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        txtDescricao.setDocument(new FixedLengthDocument(40));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlContaContabilNova.add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlContaContabilNova, gridBagConstraints);

        pnlTipoConta.setBorder(BorderFactory.createTitledBorder("Tipo de Não Conformidade"));
        pnlTipoConta.setMinimumSize(new Dimension(180, 70));
        pnlTipoConta.setPreferredSize(new Dimension(180, 60));
        // The type is filled in by code, from the code digits in verificaAnaliticaSintetica and
        // from the loaded record, and the box and both radios are marked read-only.
        pnlTipoConta.setReadOnly();

        rdbSintetica.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        btnEvidenciaObjetiva.add(rdbSintetica);
        rdbSintetica.setText("Sintética");
        rdbSintetica.setToolTipText("Tipo de Conta: Sintética");
        rdbSintetica.setReadOnly();
        rdbSintetica.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbSinteticaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoConta.add(rdbSintetica, gridBagConstraints);

        rdbAnalitica.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        btnEvidenciaObjetiva.add(rdbAnalitica);
        rdbAnalitica.setText("Analítica");
        rdbAnalitica.setToolTipText("Tipo de Conta: Analítica");
        rdbAnalitica.setReadOnly();
        rdbAnalitica.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbAnaliticaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTipoConta.add(rdbAnalitica, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        add(pnlTipoConta, gridBagConstraints);

    }

    /**
     * Acts only when getCurrentState() is 2. An empty code asks preencherAoClicar for the next
     * free code; anything else goes to preencheCampos for completion or validation.
     */
    private void txtGrupoFocusLost(FocusEvent evt) {

        if (getCurrentState() == 2) {
            if (ToolString.refina(txtGrupo.getText()).equals("")) {
                preencherAoClicar();
            } else {
                preencheCampos(ToolString.refina(txtGrupo.getText()));
                // Re-reads the field instead of reusing the earlier value because preencheCampos
                // may have completed it. For example, typing 01 can become 010306, and that
                // completed code then gets its type. If limparDados cleared the field, the length
                // is no longer 6 and the type is left unselected.
                String codigo = ToolString.refina(txtGrupo.getText());
                if (codigo.length() == 6) {
                    verificaAnaliticaSintetica(codigo);
                }
            }
        }

    }

    private void txtGrupoKeyPressed(KeyEvent evt) {

    }

    private void txtGrupoKeyReleased(KeyEvent evt) {

    }

    private void rdbSinteticaActionPerformed(ActionEvent evt) {

    }

    private void rdbAnaliticaActionPerformed(ActionEvent evt) {

    }

    @Override
    public void currentObjectToScreen() {

        // Does nothing when there is no current object, leaving the fields as they are.
        if (currentObject != null) {
            EvidenciaObjetiva vo = (EvidenciaObjetiva) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setDate(vo.getDataCadastro());
            // The company shown is always the logged-in one, not one read from the record.
            txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
            txtGrupo.setText(vo.getCodigo());
            txtDescricao.setText(vo.getDescricao());
            // The name field shows the record's description as well, so both text fields carry the
            // same value after loading.
            txtNomeGrupoConta.setText(vo.getDescricao());

            // Only a stored type of 1 selects Sintética; every other value selects Analítica,
            // which screenToCurrentObject writes back as 0.
            if (vo.getTipoEvidenciaObjetiva().equals((short) 1)) {
                rdbSintetica.setSelected(true);
            } else {
                rdbAnalitica.setSelected(true);
            }
        }

    }

    @Override
    public void screenToCurrentObject() {

        // Builds a fresh record on every call rather than editing currentObject, so only the
        // values set below are carried over.
        EvidenciaObjetiva vo = new EvidenciaObjetiva();
        // The identifier is copied only when the field holds one, so a new record is saved without
        // an identifier.
        if (txtIdentificador.getLong() != null) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        // The code is stored in its refined form, the same form that txtGrupoFocusLost measures
        // and checks.
        vo.setCodigo(ToolString.refina(txtGrupo.getText()));
        vo.setDescricao(txtDescricao.getText());

        // Any state other than Sintética selected, including no selection at all, is stored as 0.
        if (rdbSintetica.isSelected()) {
            vo.setTipoEvidenciaObjetiva((short) 1);
        } else {
            vo.setTipoEvidenciaObjetiva((short) 0);
        }

        currentObject = vo;

    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOEvidenciaObjetiva();

    }

    @Override
    public void getFirstFocus() {
        // Starting on the code field means that leaving it fires the focus-lost completion logic.
        txtGrupo.requestFocus();
    }

    @Override
    public void clearScreen() {

        super.clearScreen();
        // The company name and today's date are refilled after the base clear, so a new record
        // starts with both shown.
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        txtDataCadastro.setDate(new Date());
    }

    /**
     * Checks the description stored in currentObject, not the text field, so it sees what the user
     * typed only after screenToCurrentObject has copied it there.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        EvidenciaObjetiva vo = (EvidenciaObjetiva) currentObject;
        // The initial true is always overwritten; the result depends only on the description being
        // present.
        retValue = TextValidation.validateRequired(vo.getDescricao());

        if (!retValue) {
            // On failure the error is shown and focus moves to the description so the user can
            // fill it in.
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }

        return retValue;
    }

    private void initFields() {

        txtDescricao.setColuns(300);
    }

    /**
     * Chooses by digit count. 6 checks the full code, 4 completes the last pair, and 2 completes
     * both the element pair and the last pair. Any other count, such as 3 or 5, shows an error and
     * clears the form.
     */
    private void preencheCampos(String grupo) {
        switch (grupo.length()) {

            case 6:
                preecherGrupoComSeisCaracter(grupo);
                break;
            case 4:
                preecherGrupoComQuatroCaracter(grupo);
                break;
            case 2:
                preecherGrupoComDoisCaracter(grupo);
                break;
            default:
                DialogsHelper.showError("Codigo Invalido!");
                limparDados();
                break;
        }
    }

    /**
     * Resets code, type, description and name, then returns focus to the code field so the user
     * must enter a code again.
     */
    private void limparDados() {
        txtGrupo.clear();
        txtGrupo.requestFocus();
        btnEvidenciaObjetiva.clearSelection();
        txtDescricao.clear();
        txtNomeGrupoConta.clear();
    }

    /**
     * Expects at least six characters. A zero last pair always implies nothing about digits 3-6,
     * but zero digits 3-6 always imply a zero last pair, so in effect the result is Analítica
     * exactly when the last pair is not 00. For example, 010203 gives Analítica, while 010200 and
     * 010000 give Sintética.
     */
    private void verificaAnaliticaSintetica(String codigo) {
        if ((!codigo.substring(2, 6).equals("0000"))
                && (!codigo.substring(4, 6).equals("00"))) {
            rdbAnalitica.setSelected(true);
        } else {
            rdbSintetica.setSelected(true);
        }
    }

    /**
     * Rejects a code that findGrupo already finds and clears the form. Otherwise it asks
     * findMaxEvidenciaObjetiva for the highest last pair under the first four digits. The typed
     * pair may be at most one above that maximum: with a maximum of 03, the code 010204 passes and
     * 010205 is rejected because 5 - 3 = 2.
     */
    private void preecherGrupoComSeisCaracter(String grupo) {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("grupo", grupo);
        try {
            EvidenciaObjetiva nc = (EvidenciaObjetiva) ServiceFactory.getServiceEvidenciaObjetiva().execute(request, "findGrupo");
            if (nc != null) {
                DialogsHelper.showError("Este codigo já esta em uso!");
                limparDados();
            } else {
                txtNomeGrupoConta.setText(Constants.EMPTY);
                txtDescricao.setText(Constants.EMPTY);
                String grupoElemento = grupo.substring(0, 4);
                String evidenciaObjetiva = grupo.substring(4, 6);
                // Reuses the same request, overwriting the six-digit grupo attribute with the
                // four-digit prefix before the second call.
                request.setAttribute("grupo", grupoElemento);
                request.setAttribute("evidenciaObjetiva", evidenciaObjetiva);
                String dados = (String) ServiceFactory.getServiceEvidenciaObjetiva().execute(request, "findMaxEvidenciaObjetiva");
                if ((Integer.parseInt(evidenciaObjetiva)) - (Integer.parseInt(dados)) > 1) {
                    DialogsHelper.showError("Primeiro cadastre um codigo anterior!");
                    limparDados();
                }
            }
        } catch (ExceptionService ex) {
            limparDados();
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Appends the next last pair to a four-digit prefix, padding to two digits. For prefix 0102, a
     * service result of 07 gives 8 and then 010208. A result of 12 gives 010213. A result of 0
     * takes the else branch and gives 010201.
     */
    private void preecherGrupoComQuatroCaracter(String grupo) {
        // The substring is the whole value here, since preencheCampos calls this only for four
        // digits.
        String grupoElemento = grupo.substring(0, 4);
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("grupo", grupoElemento);
        try {
            String evidenObj = (String) ServiceFactory.getServiceEvidenciaObjetiva().execute(request, "completaEvidenciaObjetiva");
            if (Integer.parseInt(evidenObj) != 0) {
                Integer naoConf = Integer.parseInt(evidenObj) + 1;
                String n;
                if (Integer.toString(naoConf).length() == 1) {
                    n = "0" + Integer.toString(naoConf);
                    grupo = grupo + n;
                } else {
                    n = Integer.toString(naoConf);
                    grupo = grupo + n;
                }
                txtGrupo.setText(grupo);
            } else {
                Integer naoC = Integer.parseInt(evidenObj) + 1;
                String n = "0" + Integer.toString(naoC);
                grupo = grupo + n;
                txtGrupo.setText(grupo);
            }
        } catch (ExceptionService ex) {
            limparDados();
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Asks for the highest element-plus-pair code under a two-digit group, keeps the element pair
     * and increments the last pair. For group 01 and a result of 0305, the element is 03, 5 + 1
     * gives 06, and the field becomes 010306.
     */
    private void preecherGrupoComDoisCaracter(String grupo) {
        String grupoElemento = grupo.substring(0, 2);
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("grupo", grupoElemento);
        try {
            String nc = (String) ServiceFactory.getServiceEvidenciaObjetiva().execute(request, "completaElementoEvidenciaObjetiva");
            if (Integer.parseInt(nc) != 0) {
                String elemento = nc.substring(0, 2);
                String evidenciaObjetiva = nc.substring(2, 4);
                Integer eviObj = Integer.parseInt(evidenciaObjetiva) + 1;
                String n;
                if (Integer.toString(eviObj).length() == 1) {
                    n = "0" + Integer.toString(eviObj);
                    grupo = grupo + elemento + n;
                } else {
                    n = Integer.toString(eviObj);
                    grupo = grupo + elemento + n;
                }
                txtGrupo.setText(grupo);
            } else {
                DialogsHelper.showError("Primeiro cadastre um elemento para este grupo!");
            }
        } catch (ExceptionService ex) {
            limparDados();
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Called when the code is left empty. It takes the highest stored code, keeps its first four
     * digits and increments its last pair with two-digit padding. For a maximum of 010207 this
     * gives 010208, whose nonzero last pair then selects Analítica.
     */
    private void preencherAoClicar() {

        try {
            // No request context is passed, since this lookup takes no filter.
            EvidenciaObjetiva nc = (EvidenciaObjetiva) ServiceFactory.getServiceEvidenciaObjetiva().execute(null, "findMaxGrupo");
            String grupo = nc.getCodigo().substring(0, 4);
            Integer naoCon = Integer.parseInt(nc.getCodigo().substring(4, 6)) + 1;
            String n;
            if (Integer.toString(naoCon).length() == 1) {
                n = "0" + Integer.toString(naoCon);
                grupo = grupo + n;
            } else {
                n = Integer.toString(naoCon);
                grupo = grupo + n;
            }

            verificaAnaliticaSintetica(grupo);
            txtGrupo.setText(grupo);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

}
