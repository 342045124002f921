/*
 * Edits a TipoFrete: its identifier, an uppercased description and the invoicing observations kept
 * in an editable table. Observations are added through a finder, skipping any already listed, and
 * removed by selecting rows. screenToCurrentObject builds a fresh TipoFrete from the fields,
 * isValidBeforeSave then checks the description on that record, and currentObjectToScreen fills
 * the fields and table back from a loaded record.
 */
package mentor.gui.frame.dadosbasicos.tipofrete;

import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.TipoFrete;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.modelofiscal.modelofiscalmodel.ObservacaoModeloFaturamentoColunaModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.modelofiscalmodel.ObservacaoModeloFaturamentoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Form for TipoFrete records: the description and the invoice observations that go with the
 * freight type.
 */
public class TipoFreteFrame extends BasePanel {

    private ContatoButton btnAdicionarObservacoes;
    private ContatoButton btnRemoverObservacoes;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoScrollPane scrollObservacoes;
    private ContatoTable tblObservacoes;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    /**
     * initComponents must run first because it creates tblObservacoes; the table then gets the
     * observation model, its columns and read-write mode.
     */
    public TipoFreteFrame() {
        initComponents();
        tblObservacoes.setModel(new ObservacaoModeloFaturamentoTableModel(new ArrayList()));
        tblObservacoes.setColumnModel(new ObservacaoModeloFaturamentoColunaModel());
        tblObservacoes.setReadWrite();
    }

    @Override
    public void currentObjectToScreen() {
        // A null record leaves the fields as they are; this method does not clear them.
        if (currentObject != null) {
            TipoFrete vo = (TipoFrete) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            tblObservacoes.addRows(vo.getObservacoes(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh TipoFrete is built every time, so only identifier, description and observations
        // are carried from the screen; any other property of the loaded record is not copied over.
        TipoFrete vo = new TipoFrete();
        vo.setIdentificador(txtIdentificador.getLong());
        if (txtDescricao.getText() != null) {
            // Uppercased before storing, so "cif" is saved as "CIF"; a null text leaves the
            // description unset.
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }
        // Copying into a new ArrayList keeps the record's list apart from the table's, so later
        // row changes do not alter the list handed to the record.
        vo.setObservacoes(new ArrayList(tblObservacoes.getObjects()));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTipoFrete();
    }

    @Override
    public boolean isValidBeforeSave() {
        TipoFrete vo = (TipoFrete) currentObject;
        // Without a record there is nothing to check, and the save is refused with no message.
        if (vo == null) {
            return false;
        }
        // Checks the record built by screenToCurrentObject, not the text field, so the screen must
        // be read first.
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Adds the observations picked in the finder that the table does not hold yet.
     */
    private void btnAdicionarObservacoesActionPerformed() {
        List list = FinderFrame.find(CoreDAOFactory.getInstance().getDAOObservacaoFaturamento());
        // A null result from the finder returns without touching the table.
        if (list == null) {
            return;
        }
        List novas = new ArrayList();
        for (Object o : list) {
            // contains compares with equals, so an observation already in the table or picked
            // twice goes in once: with A in the table and a pick of A, B, B, only B is added.
            if (!tblObservacoes.getObjects().contains(o) && !novas.contains(o)) {
                novas.add((ObsFaturamento) o);
            }
        }
        tblObservacoes.addRows(novas, true);
    }

    private void btnRemoverObservacoesActionPerformed() {
        tblObservacoes.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Builds the form on a GridBagLayout: identifier in rows 0 and 1, description in rows 2 and 3
     * spanning two columns, the two buttons side by side in row 4 and the observation table in row
     * 5 across three columns.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        btnAdicionarObservacoes = new ContatoButton();
        btnRemoverObservacoes = new ContatoButton();
        scrollObservacoes = new ContatoScrollPane();
        tblObservacoes = new ContatoTable();

        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Informe a Descrição do Tipo de Frete");
        // Matching minimum and preferred sizes keep the field at 300 by 18 even when GridBagLayout
        // has too little room and falls back to minimum sizes.
        txtDescricao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        // setDocument swaps in a FixedLengthDocument built with 100 as the field's text model.
        txtDescricao.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        btnAdicionarObservacoes.setText("Adicionar Observações");
        btnAdicionarObservacoes.setMinimumSize(new java.awt.Dimension(200, 20));
        btnAdicionarObservacoes.setPreferredSize(new java.awt.Dimension(200, 20));
        // The lambda ignores the event and forwards the click to the handler method above; the
        // remove button below works the same way.
        btnAdicionarObservacoes.addActionListener(evt -> btnAdicionarObservacoesActionPerformed());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(btnAdicionarObservacoes, gridBagConstraints);

        btnRemoverObservacoes.setText("Remover Observações");
        btnRemoverObservacoes.setMinimumSize(new java.awt.Dimension(200, 20));
        btnRemoverObservacoes.setPreferredSize(new java.awt.Dimension(200, 20));
        btnRemoverObservacoes.addActionListener(evt -> btnRemoverObservacoesActionPerformed());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(btnRemoverObservacoes, gridBagConstraints);

        scrollObservacoes.setMinimumSize(new java.awt.Dimension(500, 200));
        scrollObservacoes.setPreferredSize(new java.awt.Dimension(500, 200));
        scrollObservacoes.setViewportView(tblObservacoes);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The table pane is the only component with weights, so it takes all spare width and
        // height while the fields above keep their sizes in the top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(scrollObservacoes, gridBagConstraints);
    }
}
