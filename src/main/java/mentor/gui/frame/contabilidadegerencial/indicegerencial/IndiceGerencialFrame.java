/*
 * Edits an IndiceGerencial through a description field, a table of its lines and an expression
 * panel bound to the selected line. Loading, clearing, removing a line and every settled selection
 * change all call mostrarLinhaSelecionada, which gives the panel the current list of lines and
 * then the selected one. Adding or removing a line renumbers all lines. screenToCurrentObject
 * builds a fresh record from the screen rather than updating the loaded one, and isValidBeforeSave
 * checks that record.
 */
package mentor.gui.frame.contabilidadegerencial.indicegerencial;

import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;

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
import mentor.gui.frame.contabilidadegerencial.indicegerencial.model.LinhaColumnModel;
import mentor.gui.frame.contabilidadegerencial.indicegerencial.model.LinhaTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Form for IndiceGerencial records: the index's lines (sign, description, bold) numbered from 1 in
 * their order, and the expression of the selected line, edited in the expression panel.
 */
public class IndiceGerencialFrame extends BasePanel {

    private ContatoButton btnNovaLinha;
    private ContatoButton btnRemoverLinha;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private LinhaIndiceGerencialExpFrame pnlExpressao;
    private ContatoScrollPane scrollLinhas;
    private ContatoTable tblLinhas;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    public IndiceGerencialFrame() {
        initComponents();
        // The table starts with an empty list; rows come from currentObjectToScreen and from
        // novaLinha.
        tblLinhas.setModel(new LinhaTableModel(new ArrayList(), this));
        tblLinhas.setColumnModel(new LinhaColumnModel());
        tblLinhas.setReadWrite();
        tblLinhas.getSelectionModel().addListSelectionListener(e -> {
            // Events fired while the selection is still moving are skipped, so the panel refreshes
            // once per settled selection.
            if (!e.getValueIsAdjusting()) {
                mostrarLinhaSelecionada();
            }
        });
    }

    @Override
    public void currentObjectToScreen() {
        // With no record, the screen is left as it is.
        if (currentObject != null) {
            IndiceGerencial vo = (IndiceGerencial) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            // Lines keep the order and numbers they were saved with; they are renumbered only on
            // the next add or remove.
            tblLinhas.addRows(vo.getLinhas(), false);
            // Called after the rows are in, so the panel sees the loaded lines.
            mostrarLinhaSelecionada();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Only the identifier, the description and the lines are copied from the screen; any other
        // field of the loaded record is not carried into the new one.
        IndiceGerencial vo = new IndiceGerencial();
        vo.setIdentificador(txtIdentificador.getLong());
        // A null text leaves the description unset; otherwise it is stored in upper case, so
        // "Margem bruta" becomes "MARGEM BRUTA".
        if (txtDescricao.getText() != null) {
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }
        // The record gets its own list holding the table's line objects, so later adds and removes
        // in the table do not change it, though edits to a line still do.
        vo.setLinhas(new ArrayList(tblLinhas.getObjects()));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOIndiceGerencial();
    }

    @Override
    public boolean isValidBeforeSave() {
        IndiceGerencial vo = (IndiceGerencial) currentObject;
        // Without a record, the save is refused with no message.
        if (vo == null) {
            return false;
        }
        // The checks run in order and stop at the first failure, which is reported and its field
        // focused.
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        // getLinhas is filled by screenToCurrentObject, so this check relies on that method having
        // run first.
        if (vo.getLinhas().isEmpty()) {
            ContatoDialogsHelper.showError("Informe pelo menos uma Linha.");
            tblLinhas.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Refreshes the expression panel against the table as it stands after the base class
        // clears the screen.
        mostrarLinhaSelecionada();
    }

    /**
     * A new line adds to the result ("+"), is not bold and takes no typed value.
     */
    private void novaLinha() {
        LinhasIndiceGerencial linha = new LinhasIndiceGerencial();
        linha.setSinal(0);
        linha.setNegrito(0);
        linha.setInformaValor(0);
        tblLinhas.addRow(linha);
        numerarLinhas();
    }

    private void removerLinha() {
        tblLinhas.deleteSelectedRowsFromStandardTableModel(true);
        numerarLinhas();
        // The selection may now point elsewhere or nowhere, so the panel is refreshed.
        mostrarLinhaSelecionada();
    }

    /**
     * The expressions name the lines by their number ("@linha_N@"), counted from 1 in the order of
     * the table.
     */
    private void numerarLinhas() {
        List linhas = tblLinhas.getObjects();
        // Each line object in the table gets i + 1 as its number, stored as a double.
        for (int i = 0; i < linhas.size(); i++) {
            ((LinhasIndiceGerencial) linhas.get(i)).setIndice((double) (i + 1));
        }
        // The numbers were set on the objects directly rather than through the table, so the table
        // is redrawn to show them.
        tblLinhas.repaint();
    }

    private void mostrarLinhaSelecionada() {
        // The panel gets the whole list on every call, since lines may have been added, removed or
        // renumbered since the last one.
        pnlExpressao.setLinhasIndEco(tblLinhas.getObjects());
        // With no row selected, the panel receives null.
        pnlExpressao.showLinha((LinhasIndiceGerencial) tblLinhas.getSelectedObject());
    }

    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        btnNovaLinha = new ContatoButton();
        btnRemoverLinha = new ContatoButton();
        scrollLinhas = new ContatoScrollPane();
        tblLinhas = new ContatoTable();
        pnlExpressao = new LinhaIndiceGerencialExpFrame();

        // Seven rows in a GridBagLayout: the identifier label and field, the description label and
        // field, the two buttons side by side, the lines table, then the expression panel.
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

        txtDescricao.setToolTipText("Informe a Descrição do Índice Gerencial");
        txtDescricao.setMinimumSize(new java.awt.Dimension(400, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(400, 18));
        // Limits the description to 100 characters as it is typed.
        txtDescricao.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // Spans two columns so the field reaches across both buttons below it.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        btnNovaLinha.setText("Nova Linha");
        btnNovaLinha.setMinimumSize(new java.awt.Dimension(130, 20));
        btnNovaLinha.setPreferredSize(new java.awt.Dimension(130, 20));
        btnNovaLinha.addActionListener(evt -> novaLinha());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(btnNovaLinha, gridBagConstraints);

        btnRemoverLinha.setText("Remover Linha");
        btnRemoverLinha.setMinimumSize(new java.awt.Dimension(130, 20));
        btnRemoverLinha.setPreferredSize(new java.awt.Dimension(130, 20));
        btnRemoverLinha.addActionListener(evt -> removerLinha());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(btnRemoverLinha, gridBagConstraints);

        scrollLinhas.setMinimumSize(new java.awt.Dimension(500, 250));
        scrollLinhas.setPreferredSize(new java.awt.Dimension(500, 250));
        scrollLinhas.setViewportView(tblLinhas);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        // The table and the expression panel both have weighty 0.5, so they share extra height
        // equally, and both fill their cells.
        gridBagConstraints.weighty = 0.5;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(scrollLinhas, gridBagConstraints);

        pnlExpressao.setBorder(javax.swing.BorderFactory.createTitledBorder("Expressão da Linha"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.5;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(pnlExpressao, gridBagConstraints);
    }
}
