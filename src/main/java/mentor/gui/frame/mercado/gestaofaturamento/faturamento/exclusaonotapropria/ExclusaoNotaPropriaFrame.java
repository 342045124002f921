/*
 * Records the deletion of a numbered run of the company's own fiscal notes. For model code "55",
 * it also builds a numbering-voiding record that a service submits. The user sets the date first,
 * then searches for the initial note, which fills the series, version, emission period and model.
 * Next the user searches for the final note, which is checked against every note in the range the
 * service returns. screenToCurrentObject builds the entity and its derived voiding record,
 * isValidBeforeSave checks it and asks for confirmation, and confirmAction saves through the
 * service and then either finishes normally or calls the voiding step. The widgets and the
 * dataAtualizacao field are the shared state between these steps.
 */
package mentor.gui.frame.mercado.gestaofaturamento.faturamento.exclusaonotapropria;

import com.touchcomp.basementor.model.vo.ExclusaoNotaPropria;
import com.touchcomp.basementor.model.vo.InutilizacaoNumeracaoNFe;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.VersaoNFe;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.nfe.inutilizacaonumeracaonfe.RelatorioIndividualInutilizacaoFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.impl.errosmapeados.AuxProcessaForeign;

import nfe.model.AuxRetornoSefaz;

import org.apache.log4j.Logger;

/**
 * Editing and deletion are refused, so each saved record is final once confirmed.
 */
public class ExclusaoNotaPropriaFrame extends BasePanel {

    /**
     * Used only by the final-note search to log service failures before showing a generic error.
     */
    private static Logger logger = Logger.getLogger(ExclusaoNotaPropriaFrame.class);

    /**
     * Holds the loaded record's update timestamp, which has no widget, so screenToCurrentObject
     * can copy it back into the rebuilt entity.
     */
    private Timestamp dataAtualizacao;
    private ContatoSearchButton btnPesquisarNrFinal;
    private ContatoSearchButton btnPesquisarNrInicial;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private JScrollPane jScrollPane1;
    private SearchEntityFrame pnlInutilizacao;
    private SearchEntityFrame pnlModeloDocFiscal;
    private SearchEntityFrame pnlPeriodoEmissao;
    private SearchEntityFrame pnlVersaoNFe;
    private ContatoDateTextField txtData;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtMotivo;
    private ContatoLongTextField txtNrFinal;
    private ContatoLongTextField txtNrInicial;
    private ContatoTextField txtSerie;

    /**
     * Series and both numbers are read-only because only the note searches may fill them, which
     * keeps them consistent with the chosen notes. Each search panel gets the DAO it looks up
     * entities with.
     */
    public ExclusaoNotaPropriaFrame() {
        initComponents();
        txtNrFinal.setReadOnly();
        txtNrInicial.setReadOnly();
        txtSerie.setReadOnly();
        // The same client property value is set on the three panels that the initial-note search
        // fills.
        pnlVersaoNFe.putClientProperty("ACCESS", 0);
        pnlPeriodoEmissao.putClientProperty("ACCESS", 0);
        pnlModeloDocFiscal.putClientProperty("ACCESS", 0);
        pnlModeloDocFiscal.setBaseDAO(DAOFactory.getInstance().getModeloDocFiscalDAO());
        pnlVersaoNFe.setBaseDAO(DAOFactory.getInstance().getVersaoNFeDAO());
        pnlPeriodoEmissao.setBaseDAO(CoreDAOFactory.getInstance().getPeriodoEmissaoNFeDAO());
        pnlInutilizacao.setBaseDAO(DAOFactory.getInstance().getInutilizacaoNumeracaoNFeDAO());
    }

    /**
     * Lays the form out in a GridBagLayout. Row 0 and 1 hold identifier, registration date and
     * company. Rows 2 and 3 hold the date, rows 4 and 5 the number fields with their search
     * buttons, and rows 6 and 7 the series. Rows 8 to 11 hold the model, period, version and
     * voiding panels, and rows 12 and 13 the reason text area.
     */
    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoLabel1 = new ContatoLabel();
        pnlPeriodoEmissao = new SearchEntityFrame();
        pnlVersaoNFe = new SearchEntityFrame();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtSerie = new ContatoTextField();
        txtNrInicial = new ContatoLongTextField();
        txtNrFinal = new ContatoLongTextField();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtMotivo = new ContatoTextArea();
        btnPesquisarNrInicial = new ContatoSearchButton();
        btnPesquisarNrFinal = new ContatoSearchButton();
        pnlModeloDocFiscal = new SearchEntityFrame();
        contatoLabel6 = new ContatoLabel();
        pnlInutilizacao = new SearchEntityFrame();
        txtData = new ContatoDateTextField();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(pnlPeriodoEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(pnlVersaoNFe, gridBagConstraints);

        contatoLabel2.setText("Nr. Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Nr. Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtSerie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtNrInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(txtNrFinal, gridBagConstraints);

        contatoLabel4.setText("Série");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Motivo da exclusão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        // Minimum and preferred sizes are both fixed so the reason box keeps at least 500 by 100
        // pixels when the panel shrinks.
        jScrollPane1.setMinimumSize(new Dimension(500, 100));
        jScrollPane1.setPreferredSize(new Dimension(500, 100));

        txtMotivo.setColumns(20);
        txtMotivo.setLineWrap(true);
        txtMotivo.setRows(5);
        jScrollPane1.setViewportView(txtMotivo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // This is the only component with weights, so it takes any extra space the panel is given.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        // The number fields are read-only, so these buttons are the only way to set the initial
        // and final numbers.
        btnPesquisarNrInicial.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnPesquisarNrInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(btnPesquisarNrInicial, gridBagConstraints);

        btnPesquisarNrFinal.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnPesquisarNrFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(btnPesquisarNrFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(pnlModeloDocFiscal, gridBagConstraints);

        contatoLabel6.setText("Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(pnlInutilizacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtData, gridBagConstraints);
    }

    private void btnPesquisarNrInicialActionPerformed(ActionEvent evt) {
        pesquisarNotaInicial();
    }

    private void btnPesquisarNrFinalActionPerformed(ActionEvent evt) {
        pesquisarNotaFinal();
    }

    /**
     * A null current object leaves the screen unchanged. Each search panel needs setCurrentObject
     * followed by currentObjectToScreen before its display refreshes.
     */
    @Override
    public void currentObjectToScreen() {
        ExclusaoNotaPropria vo = (ExclusaoNotaPropria) currentObject;
        if (vo != null) {
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtIdentificador.setLong(vo.getIdentificador());
            txtMotivo.setText(vo.getMotivo());
            txtNrFinal.setLong(vo.getNumeroFinal());
            txtNrInicial.setLong(vo.getNumeroInicial());
            txtSerie.setText(vo.getSerie());
            pnlModeloDocFiscal.setCurrentObject(vo.getModeloDocFiscal());
            pnlModeloDocFiscal.currentObjectToScreen();
            pnlPeriodoEmissao.setCurrentObject(vo.getPeriodoEmissaoNFe());
            pnlPeriodoEmissao.currentObjectToScreen();
            pnlVersaoNFe.setCurrentObject(vo.getVersaoNFe());
            pnlVersaoNFe.currentObjectToScreen();
            dataAtualizacao = vo.getDataAtualizacao();
            pnlInutilizacao.setCurrentObject(vo.getInutilizacaoNumNfe());
            pnlInutilizacao.currentObjectToScreen();
            txtData.setDate(vo.getPeriodo());
        }
    }

    /**
     * Always builds a new entity instead of editing the loaded one, so dataAtualizacao must be
     * copied from the field to keep the stored timestamp.
     */
    @Override
    public void screenToCurrentObject() {
        ExclusaoNotaPropria vo = new ExclusaoNotaPropria();
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setModeloDocFiscal((ModeloDocFiscal) pnlModeloDocFiscal.getCurrentObject());
        // The reason is stored after ToolString.clearSpecialCharacXML, so the 20-character check
        // in isValidBeforeSave measures that result, not the raw typed text.
        vo.setMotivo(ToolString.clearSpecialCharacXML(txtMotivo.getText()));
        vo.setNumeroFinal(txtNrFinal.getLong());
        vo.setNumeroInicial(txtNrInicial.getLong());
        vo.setPeriodoEmissaoNFe((PeriodoEmissaoNFe) pnlPeriodoEmissao.getCurrentObject());
        vo.setSerie(txtSerie.getText());
        vo.setVersaoNFe((VersaoNFe) pnlVersaoNFe.getCurrentObject());
        vo.setPeriodo(txtData.getDate());
        // The panel's voiding record is set first so getInutilizacao can reuse and refresh it,
        // instead of always creating a new one. Its return value then replaces it, which can be
        // null.
        vo.setInutilizacaoNumNfe((InutilizacaoNumeracaoNFe) pnlInutilizacao.getCurrentObject());
        vo.setInutilizacaoNumNfe(getInutilizacao(vo));

        currentObject = vo;
    }

    /**
     * Checks run in a fixed order and stop at the first failure with its own message. Only the
     * date check moves focus back to its field.
     */
    @Override
    public boolean isValidBeforeSave() {
        ExclusaoNotaPropria vo = (ExclusaoNotaPropria) currentObject;
        boolean retValue = false;

        retValue = TextValidation.validateRequired(vo.getPeriodo());
        if (!retValue) {
            DialogsHelper.showError("Campo Data é obrigatório.");
            txtData.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getSerie());
        if (!retValue) {
            DialogsHelper.showError("Campo Série é obrigatório.");
            return false;
        }

        // The initial and final numbers must be present and above zero, so a null or 0 read from
        // the field is rejected as missing.
        retValue = vo.getNumeroInicial() != null && vo.getNumeroInicial() > 0;
        if (!retValue) {
            DialogsHelper.showError("Campo número inicial é obrigatório.");
            return false;
        }

        retValue = vo.getNumeroFinal() != null && vo.getNumeroFinal() > 0;
        if (!retValue) {
            DialogsHelper.showError("Campo número final é obrigatório.");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getModeloDocFiscal());
        if (!retValue) {
            DialogsHelper.showError("Campo modelo documento fiscal é obrigatório.");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPeriodoEmissaoNFe());
        if (!retValue) {
            DialogsHelper.showError("Campo período de emissão é obrigatório.");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getVersaoNFe());
        if (!retValue) {
            DialogsHelper.showError("Campo versão é obrigatório.");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getMotivo());
        if (!retValue) {
            DialogsHelper.showError("Campo motivo é obrigatório.");
            return false;
        }
        // Counts characters after the required check, so getMotivo is not null here. For example,
        // 19 characters are rejected and 20 pass.
        retValue = vo.getMotivo().length() >= 20;
        if (!retValue) {
            DialogsHelper.showError("Campo motivo deve possuir no mínimo 20 caracteres.");
            return false;
        }
        // Only option index 1 lets the save go on. Index 0 and any other result, such as a closed
        // dialog, abort it.
        int op = DialogsHelper.showQuestion("Deseja cancelar a exclusão das notas fiscais? Se continuar, as notas serão excluídas e o intervalo de números inutilizado.");
        if (0 == op) {
            return false;
        } else if (1 == op) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens the shared report frame with the individual voiding report panel. It does not print
     * the current exclusion record directly.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        r.putPanel("Impressão", new RelatorioIndividualInutilizacaoFrame());
        r.setVisible(true);
    }

    /**
     * Resets the timestamp together with the widgets so a new record does not carry over the
     * previous record's update time.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOExclusaoNotaPropria();
    }

    /**
     * Focus starts on the date because both note searches refuse to run without it.
     */
    @Override
    public void getFirstFocus() {
        txtData.requestFocus();
    }

    /**
     * Requires the date, then locks that field so the period check for every later search uses the
     * same month. A note from a different month or year, or one linked to a sales or purchase
     * return, is rejected before any field is filled.
     */
    private void pesquisarNotaInicial() {
        if (txtData.getDate() == null) {
            DialogsHelper.showError("Informe a Data de emissão.");
            return;
        } else {
            txtData.setEnabled(false);
        }

        // finder returns null when the search ends with no selection, and the method then stops
        // without changing the form.
        NotaFiscalPropria nf = (NotaFiscalPropria) finder(DAOFactory
                .getInstance().getNotaFiscalPropriaDAO());
        if (nf == null) {
            return;
        }

        if (!validarPeriodo(nf.getDataEmissaoNota())) {
            DialogsHelper
                    .showError("A data da emissão da nota deve estar no mesmo período da exclusao.");
            return;
        }

        if (nf.getDevolucaoVendas() != null) {
            DialogsHelper
                    .showError("A nota foi gerada por uma devolução de vendas/compra. Primeiro, desvincule a nota da devolução");
            return;
        }

        // initializeObject runs on the note, its emission period and its model before they are
        // placed in the panels. The final-note checks compare against those panel objects.
        initializeNotaPropria(nf);

        // Series, version, period and model all come from the initial note, and the final-note
        // loop later requires every note in the range to match them.
        txtNrInicial.setLong(nf.getNumeroNota().longValue());
        txtSerie.setText(nf.getSerie());

        pnlVersaoNFe.setCurrentObject(nf.getVersaoNfe());
        pnlVersaoNFe.currentObjectToScreen();
        pnlPeriodoEmissao.setCurrentObject(nf.getPeriodoEmissaoNFe());
        pnlPeriodoEmissao.currentObjectToScreen();
        pnlModeloDocFiscal.setCurrentObject(nf.getModeloDocFiscal());
        pnlModeloDocFiscal.currentObjectToScreen();
    }

    /**
     * Needs the date and an initial number above zero before it searches. The chosen note must
     * fall in the same month and year, must have a number not below the initial one, and must not
     * come from a return. For example, with an initial number of 120, picking note 115 is rejected
     * and picking 130 goes on to the range check.
     */
    private void pesquisarNotaFinal() {
        try {

            if (txtData.getDate() == null) {
                DialogsHelper.showError("Informe a Data de emissão.");
                return;
            } else {
                txtData.setEnabled(false);
            }

            if (txtNrInicial.getLong() == null || txtNrInicial.getLong() <= 0) {
                DialogsHelper.showError("Primeiro, selecione a nota inicial.");
                return;
            } else {

                NotaFiscalPropria n = (NotaFiscalPropria) finder(DAOFactory.getInstance().getNotaFiscalPropriaDAO());
                if (n == null) {
                    return;
                }

                if (!validarPeriodo(n.getDataEmissaoNota())) {
                    DialogsHelper.showError("A data da emissão da nota deve estar no mesmo período da exclusao.");
                    return;
                }

                if (txtNrInicial.getLong() > n.getNumeroNota()) {
                    DialogsHelper.showError("O numero da nota inicial deve ser menor ou igual ao da nota final.");
                    return;
                }

                if (n.getDevolucaoVendas() != null) {
                    DialogsHelper
                            .showError("A nota foi gerada por uma devolução de vendas/compra. Primeiro, desvincule a nota da devolução");
                    return;
                }

                // The final number is written before the range query because getNotas reads it
                // from this field. Each rejection below clears it again, so a failed check never
                // leaves a final number behind.
                txtNrFinal.setLong(n.getNumeroNota().longValue());

                // Every note in the range must match the initial note's series, period, version and model
                List notas = getNotas();
                for (Object o : notas) {
                    NotaFiscalPropria nf = (NotaFiscalPropria) o;
                    if (!txtSerie.getText().equalsIgnoreCase(nf.getSerie())) {
                        DialogsHelper.showError("A série da NF inicial deve ser igual a NF final.");
                        txtNrFinal.clear();
                        return;
                    } else if (!pnlPeriodoEmissao.getCurrentObject().equals(nf.getPeriodoEmissaoNFe())) {
                        DialogsHelper.showError("O período de emissão da NF inicial deve ser igual a NF final.");
                        txtNrFinal.clear();
                        return;
                    } else if (!pnlVersaoNFe.getCurrentObject().equals(nf.getVersaoNfe())) {
                        DialogsHelper.showError("A versão da NF inicial deve ser igual a NF final.");
                        txtNrFinal.clear();
                        return;
                    } else if (!((ModeloDocFiscal) pnlModeloDocFiscal.getCurrentObject()).getIdentificador().equals(nf.getModeloDocFiscal().getIdentificador())) {
                        DialogsHelper.showError("O Modelo de documento fiscal deve ser igual a NF final.");
                        txtNrFinal.clear();
                        return;
                    }

                }

                // After a final note is accepted, the initial search is disabled so the start of
                // the checked range cannot change. The final search stays available and reruns the
                // whole check.
                btnPesquisarNrInicial.setEnabled(false);

            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Notas Fiscais.");
        }
    }

    /**
     * Asks the note service for the company's own notes between the two numbers with the same
     * series and model for the logged-in company. Period and version are not filters, which is why
     * the caller's loop checks them itself.
     */
    private List getNotas() throws ExceptionService {
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("numeroInicial", txtNrInicial.getLong());
        c.setAttribute("numeroFinal", txtNrFinal.getLong());
        c.setAttribute("serie", txtSerie.getText());
        c.setAttribute("modeloDocFiscal", pnlModeloDocFiscal.getCurrentObject());
        c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        List notas = (List) ServiceFactory.getServiceNotaFiscalPropria().execute(c, "pesquisarNotasProprias");
        return notas;
    }

    /**
     * The request context is shared by both service calls. After the save, its entity attribute is
     * replaced with the returned entity, so the voiding call works on the saved state and not the
     * unsaved screen copy.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("versaoNFe", StaticObjects.getOpcoesFaturamento().getVersaoNFe());
            c.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
            c.setAttribute("empresaFin", StaticObjects.getEmpresaFinanceiro());
            c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            c.setAttribute("usuario", StaticObjects.getUsuario());
            c.setAttribute("exclusaoNotaPropria", currentObject);
            currentObject = ServiceFactory.getServiceExclusaoNotaPropria().execute(c, "salvarConfirmarExclusaoNF");
            c.setAttribute("exclusaoNotaPropria", currentObject);
            ExclusaoNotaPropria vo = (ExclusaoNotaPropria) currentObject;

            // With certificate type 5, or with no voiding record (model other than "55"), the
            // normal confirm flow finishes the save. Otherwise the voiding service runs, and its
            // auxiliary result becomes the current object, with the processed response shown to
            // the user.
            if (StaticObjects.getOpcoesFaturamento().getConfiguracaoCertificado().getTipoCertificado().shortValue() == Short.valueOf("5") || vo.getInutilizacaoNumNfe() == null) {
                super.confirmAction();
            } else {
                AuxRetornoSefaz retorno = (AuxRetornoSefaz) ServiceFactory.getServiceExclusaoNotaPropria().execute(c, "inutilizacaoNumeracaoNfeExclusaoNF");
                currentObject = retorno.getAuxiliar();
                DialogsHelper.showBigInfo(retorno.getMsgProcessada());
            }
        } catch (ExceptionService ex) {
            // Tries to turn the failure into a description of linked records. If that conversion
            // itself throws, the original exception is rethrown unchanged.
            String found = null;
            try {
                found = AuxProcessaForeign.getInstance().toStringErrorViolation(ex);
            } catch(Exception ex1){
                throw ex;
            }
            // A non-null description is wrapped in a message telling the user which linked records
            // block the deletion. Otherwise the original exception is rethrown.
            if (found != null) {
                throw new ExceptionService("Não foi possivel excluir as notas. Verifique por registros vinculados a ela: " + found);
            }
            throw ex;
        }
    }

    /**
     * Builds the voiding record only for model code "55", compared case-insensitively. It reuses
     * the record already on the entity when there is one, and otherwise returns null even if one
     * was selected.
     */
    private InutilizacaoNumeracaoNFe getInutilizacao(ExclusaoNotaPropria vo) {
        InutilizacaoNumeracaoNFe inutilizacaoNumNFe = vo.getInutilizacaoNumNfe();
        // Without a model document no record is built, so validation can report the missing
        // model.
        if (vo.getModeloDocFiscal() != null && vo.getModeloDocFiscal().getCodigo().equalsIgnoreCase("55")) {
            if (inutilizacaoNumNFe == null) {
                inutilizacaoNumNFe = new InutilizacaoNumeracaoNFe();
            }
        } else {
            inutilizacaoNumNFe = null;
        }

        // Every field is overwritten from the exclusion entity on each call, and the sent flag is
        // reset to 0. Repeated screen-to-object conversions therefore keep the record in step with
        // the form.
        if (inutilizacaoNumNFe != null) {
            inutilizacaoNumNFe.setDataCadastro(vo.getDataCadastro());
            inutilizacaoNumNFe.setEmpresa(vo.getEmpresa());
            inutilizacaoNumNFe.setEnviado((short) 0);
            inutilizacaoNumNFe.setJustificativa(vo.getMotivo());
            inutilizacaoNumNFe.setModeloDocFiscal(vo.getModeloDocFiscal());
            // The final number is copied only when present, while the initial number is unboxed
            // unconditionally. Both Long values are narrowed with intValue.
            if (vo.getNumeroFinal() != null) {
                inutilizacaoNumNFe.setNumeroFinal(vo.getNumeroFinal().intValue());
            }
            inutilizacaoNumNFe.setNumeroInicial(vo.getNumeroInicial().intValue());
            inutilizacaoNumNFe.setPeriodo(vo.getPeriodo());
            inutilizacaoNumNFe.setSerie(vo.getSerie());
            // The emission type is taken from the selected emission period, so this line reads
            // that period's value directly.
            inutilizacaoNumNFe.setTipoEmissaoNFe(vo.getPeriodoEmissaoNFe().getTipoEmissaoNfe());
        }

        return inutilizacaoNumNFe;
    }

    /**
     * Always throws, so records created here cannot be removed through the panel.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService(
                "Operação não permitida.");
    }

    /**
     * Always throws, so a confirmed exclusion cannot be changed afterwards.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService(
                "Operação não permitida.");
    }

    /**
     * Compares only month and year against the date field, ignoring the day. For example, two
     * dates in month 3 of the same year match, while month 3 of one year against month 3 of the
     * next fails on the year check.
     */
    private boolean validarPeriodo(Date dataEmissaoNota) {
        int month1 = DateUtil.monthFromDate(dataEmissaoNota);
        int year1 = DateUtil.yearFromDate(dataEmissaoNota);
        int month2 = DateUtil.monthFromDate(this.txtData.getDate());
        int year2 = DateUtil.yearFromDate(this.txtData.getDate());

        if (month1 != month2) {
            return false;
        } else if (year1 != year2) {
            return false;
        }

        return true;
    }

    private void initializeNotaPropria(NotaFiscalPropria nf) {
        initializeObject(BaseDAO.GENERIC_DAO, nf, 0);
        initializeObject(BaseDAO.GENERIC_DAO, nf.getPeriodoEmissaoNFe(), 0);
        initializeObject(BaseDAO.GENERIC_DAO, nf.getModeloDocFiscal(), 0);
    }
}
