/*
 * Edits a ConfiguracaoPCPAtivo record made of a description, identifier, registration date,
 * company and a table of Equipamento rows. The constructor builds the widgets, then initFields
 * swaps the placeholder table model for the equipment models and wires both buttons to
 * actionPerformed. currentObjectToScreen fills the widgets from currentObject, and
 * screenToCurrentObject builds a fresh record from them. isValidBeforeSave then checks whatever
 * record currentObject holds. The search button adds equipment chosen in a finder, skipping any
 * already listed, and the remove button deletes the selected rows.
 */
package mentor.gui.frame.cadastros.manufatura.configuracaoativopcp;

import com.touchcomp.basementor.model.vo.ConfiguracaoPCPAtivo;
import com.touchcomp.basementor.model.vo.Equipamento;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.manufatura.configuracaoativopcp.model.ConfAtivoPCPEquipColumnModel;
import mentor.gui.frame.cadastros.manufatura.configuracaoativopcp.model.ConfAtivoPCPEquipTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

public class ConfiguracaoPCPAtivoFrame extends BasePanel implements ActionListener {

    /**
     * Update timestamp of the loaded record. No widget shows it, so it is held here from
     * currentObjectToScreen to screenToCurrentObject and written back unchanged; clearScreen
     * resets it so a new record starts without one.
     */
    private Timestamp dataAtualizacao;

    private ContatoSearchButton btnPesquisar;
    private ContatoDeleteButton btnRemover;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoButtonGroup groupTipoProducao;
    private JScrollPane jScrollPane1;
    private ContatoTable tblAtivosEquipamentos;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    // End of variables declaration//GEN-END:variables

    public ConfiguracaoPCPAtivoFrame() {
        initComponents();
        // initFields must follow initComponents, because it needs the buttons and table created
        // there and replaces the placeholder DefaultTableModel that initComponents installs.
        initFields();
    }

    private void initFields() {
        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);
        // Replaces the four-column placeholder model from initComponents with the equipment table
        // model and its matching column model.
        tblAtivosEquipamentos.setModel(new ConfAtivoPCPEquipTableModel(null));
        tblAtivosEquipamentos.setColumnModel(new ConfAtivoPCPEquipColumnModel());
        tblAtivosEquipamentos.setReadWrite();
    }

    /**
     * Builds the widgets and lays them out on a GridBagLayout. Labels and text fields fill rows 0
     * to 3 and the search/remove button panel sits in row 4. Row 5 holds the equipment table, the
     * only cell that stretches, with weightx and weighty of 0.1.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        groupTipoProducao = new contato.swing.ContatoButtonGroup();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDescricao = new contato.swing.ContatoTextField();
        txtDataCadastro = new mentor.gui.components.swing.DataCadastroTextField();
        txtEmpresa = new mentor.gui.components.swing.EmpresaTextField();
        contatoPanel2 = new contato.swing.ContatoPanel();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnPesquisar = new contato.swing.ContatoSearchButton();
        btnRemover = new contato.swing.ContatoDeleteButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblAtivosEquipamentos = new contato.swing.ContatoTable();

        setLayout(new java.awt.GridBagLayout());

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 30, 3, 4);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 20;
        add(contatoPanel2, gridBagConstraints);

        contatoPanel1.add(btnPesquisar, new java.awt.GridBagConstraints());
        contatoPanel1.add(btnRemover, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 20;
        add(contatoPanel1, gridBagConstraints);

        // Placeholder model, replaced by initFields right after this method returns.
        tblAtivosEquipamentos.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblAtivosEquipamentos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(jScrollPane1, gridBagConstraints);
    }//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        // Nothing is shown when currentObject is null. Otherwise each field and the equipment list
        // are copied from the record, and the update timestamp is kept in dataAtualizacao.
        ConfiguracaoPCPAtivo vo = (ConfiguracaoPCPAtivo) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            tblAtivosEquipamentos.addRows(vo.getEquipamentos(), false);
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built on every call, so only the values gathered here, plus the saved
        // dataAtualizacao, reach the saved object. The description is stored upper-cased.
        ConfiguracaoPCPAtivo vo = new ConfiguracaoPCPAtivo();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getUpperCaseText());
        vo.setEquipamentos(tblAtivosEquipamentos.getObjects());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        // The superclass clears the widgets. dataAtualizacao is not a widget, so it is reset here
        // to keep an old timestamp from carrying over into the next record.
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOConfiguracaoPCPAtivo();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates currentObject as it was last built by screenToCurrentObject, not the widgets
        // directly.
        ConfiguracaoPCPAtivo vo = (ConfiguracaoPCPAtivo) currentObject;
        boolean retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }

        // An empty equipment list fails; e.g. a record with a description but no rows shows the
        // error and returns false. Focus still goes to the description field.
        retValue = vo.getEquipamentos().size() > 0;
        if (!retValue) {
            DialogsHelper.showError("Informe ao menos um ativo para a configuração.");
            txtDescricao.requestFocus();
            return false;
        }

        return retValue;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Events are told apart by their source; only the two buttons wired in initFields arrive
        // here.
        if (e.getSource().equals(btnPesquisar)) {
            addEquipamento();
        } else if (e.getSource().equals(btnRemover)) {
            // Removes the selected rows from the table's StandardTableModel. The record loses them
            // only when screenToCurrentObject copies the table again.
            tblAtivosEquipamentos.deleteSelectedRowsFromStandardTableModel();
        }
    }

    private void addEquipamento() {
        // Opens a finder over the Equipamento DAO and gets the chosen items back as a list.
        List<Equipamento> toAdd = finderLista(DAOFactory.getInstance().getDAOEquipamento());
        for (Equipamento equip : toAdd) {
            // contains relies on Equipamento equality, so choosing A and B while A is already
            // listed adds only B.
            if (!tblAtivosEquipamentos.getObjects().contains(equip)) {
                tblAtivosEquipamentos.addRow(equip);
            }
        }
    }
}
