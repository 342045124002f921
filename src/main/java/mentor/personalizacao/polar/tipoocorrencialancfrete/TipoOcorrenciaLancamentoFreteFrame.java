/*
 * Swing form for creating and editing TipoOcorrenciaLancamentoFrete records, with a standard
 * header panel for the id, company and registration date, a description field and an active
 * checkbox. BasePanel drives the cycle. currentObjectToScreen copies the current object into the
 * controls, screenToCurrentObject builds a fresh object from them, isValidBeforeSave checks that
 * object, and getDAO names the DAO used to persist it. The last-update timestamp has no control,
 * so a field keeps it between loading and saving.
 */
package mentor.personalizacao.polar.tipoocorrencialancfrete;

import com.touchcomp.basementor.model.vo.TipoOcorrenciaLancamentoFrete;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class TipoOcorrenciaLancamentoFreteFrame extends BasePanel {

    /**
     * Keeps the loaded object's update timestamp so screenToCurrentObject can write it back
     * unchanged; it stays null until a record has been shown.
     */
    private Timestamp dataAtualizacao;
    private ContatoCheckBox chkAtivo;
    private ContatoLabel contatoLabel2;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoTextField txtDescricao;

    public TipoOcorrenciaLancamentoFreteFrame() {
        initComponents();
    }

    /**
     * The header spans four columns in row 0, the label sits in row 3 with a 30 px top inset, and
     * row 4 holds the description in column 0 and the checkbox across columns 1 to 3. Only the
     * checkbox cell has weightx and weighty, so it takes all spare space and the other controls
     * stay packed at the top left.
     */
    private void initComponents() {
        pnlCabecalho = new ContatoCabecalhoPadrao();
        chkAtivo = new ContatoCheckBox();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlCabecalho, gridBagConstraints);

        // This sets the initial state at construction; newAction applies the same default again
        // for each new record.
        chkAtivo.setSelected(true);
        chkAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 17, 0, 0);
        add(chkAtivo, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(30, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // Setting both the minimum and preferred size keeps the field 400 by 25 pixels however
        // short its text is.
        txtDescricao.setMinimumSize(new Dimension(400, 25));
        txtDescricao.setPreferredSize(new Dimension(400, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the controls unchanged.
        if (currentObject != null) {
            TipoOcorrenciaLancamentoFrete vo = (TipoOcorrenciaLancamentoFrete) currentObject;
            // Only a positive id is pushed to the header, so an object with a null or 0 id does
            // not overwrite what the header already shows.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            dataAtualizacao = vo.getDataAtualizacao();
            chkAtivo.setSelectedFlag(vo.getAtivo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new instance is built on every call, so any field of the previous current object that
        // has no control here is not carried over.
        TipoOcorrenciaLancamentoFrete vo = new TipoOcorrenciaLancamentoFrete();

        // A null or non-positive header id leaves the new object's id unset.
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());
        vo.setAtivo(chkAtivo.isSelectedFlag());

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTipoOcorrenciaLancamentoFrete();
    }

    @Override
    public void getFirstFocus() {
        this.txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        // Reads the object built by screenToCurrentObject, so currentObject must already hold a
        // TipoOcorrenciaLancamentoFrete when this runs.
        TipoOcorrenciaLancamentoFrete vo = (TipoOcorrenciaLancamentoFrete) currentObject;

        // validateRequired decides whether the description counts as filled. On failure an error
        // dialog is shown and the false result stops the save.
        retValue = TextValidation.validateRequired(vo.getDescricao());

        if (!retValue) {
            DialogsHelper.showError("Primeiro informe a descrição!");
            return retValue;
        }

        return retValue;
    }

    @Override
    public void newAction() throws ExceptionService {
        // The base reset runs first, and the checkbox is ticked afterwards so a new record
        // defaults to active rather than to whatever the reset left.
        super.newAction();
        chkAtivo.setSelected(true);
    }
}
