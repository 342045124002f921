/*
 * Screen for maintaining an IntervaloControleGer: an identifier, a description and a table of
 * IntervaloControleGerPer periods that the user adds and removes with two buttons.
 * currentObjectToScreen copies the current object into the fields and table. screenToCurrentObject
 * does the reverse by building a fresh object and linking each period row back to it, and
 * isValidBeforeSave then checks that object. The constructor runs initComponents before
 * initFields, because initFields installs the table models and button listeners on components that
 * initComponents creates.
 */
package mentor.gui.frame.contabilidadegerencial.intervalocontroleger;

import com.touchcomp.basementor.model.vo.IntervaloControleGer;
import com.touchcomp.basementor.model.vo.IntervaloControleGerPer;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadegerencial.intervalocontroleger.model.IntervaloContGerColumnModel;
import mentor.gui.frame.contabilidadegerencial.intervalocontroleger.model.IntervaloContGerTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Acts as the ActionListener for its own two buttons; actionPerformed tells them apart by event
 * source.
 */
public class IntervalorControleGerFrame extends BasePanel implements ActionListener {

    //<editor-fold defaultstate="collapsed" desc=" Variables declaration ">
    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblIntervalos;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
    //</editor-fold>

    public IntervalorControleGerFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnAdicionar = new contato.swing.ContatoButton();
        btnRemover = new contato.swing.ContatoButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblIntervalos = new contato.swing.ContatoTable();
        txtDescricao = new contato.swing.ContatoTextField();

        // The GridBag layout stacks everything in one column: identifier label at grid row 0, its
        // field at row 1, description label at row 2, its field at row 3, the button panel at row
        // 5 and the table at row 6.
        setLayout(new java.awt.GridBagLayout());

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        btnAdicionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new java.awt.Dimension(110, 20));
        btnAdicionar.setPreferredSize(new java.awt.Dimension(110, 20));
        contatoPanel1.add(btnAdicionar, new java.awt.GridBagConstraints());

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new java.awt.Dimension(110, 20));
        btnRemover.setPreferredSize(new java.awt.Dimension(110, 20));
        contatoPanel1.add(btnRemover, new java.awt.GridBagConstraints());

        // The button panel spans 14 grid columns and is anchored at PAGE_START, so it sits centred
        // along the top of its cell.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        // initFields later replaces this model with IntervaloContGerTableModel and swaps in
        // IntervaloContGerColumnModel for the columns.
        tblIntervalos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblIntervalos);

        // Only the table gets non-zero weights and BOTH fill, so it absorbs all extra space when
        // the panel is resized.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        add(txtDescricao, gridBagConstraints);
    }//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the fields and table as they are.
        IntervaloControleGer vo = (IntervaloControleGer)currentObject;
        if (vo != null){
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            tblIntervalos.addRows(vo.getIntervalos(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new object on every call instead of editing currentObject, so only
        // identificador, descricao and intervalos come from the screen; no other field of the
        // previous object is copied here.
        IntervaloControleGer vo = new IntervaloControleGer();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        vo.setIntervalos(getIntervalos(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOIntervaloControleGer();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Sets each period's back-reference to vo before returning the table's getObjects() result.
     * The cast assumes every row is an IntervaloControleGerPer, which holds for the rows adicionar
     * creates.
     */
    private List<IntervaloControleGerPer> getIntervalos(IntervaloControleGer vo){
        for (Object o: tblIntervalos.getObjects()){
            ((IntervaloControleGerPer)o).setIntervaloControleGer(vo);
        }
        return tblIntervalos.getObjects();
    }

    private void initFields() {
        // Swaps in the period table and column models, then registers this panel as the listener
        // for both buttons.
        tblIntervalos.setModel(new IntervaloContGerTableModel(null));
        tblIntervalos.setColumnModel(new IntervaloContGerColumnModel());
        tblIntervalos.setReadWrite();
        btnAdicionar.addActionListener(this);
        btnRemover.addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the two buttons are registered, so any source other than btnAdicionar is treated as
        // btnRemover.
        if (e.getSource().equals(btnAdicionar)) {
            adicionar();
        } else {
            remover();
        }
    }

    private void remover() {
        tblIntervalos.deleteSelectedRowsFromStandardTableModel();
    }

    private void adicionar() {
        // A new period starts empty; its dates and description must be filled in before
        // isValidBeforeSave will accept it.
        tblIntervalos.addRow(new IntervaloControleGerPer());
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue;
        // Validation reads currentObject rather than the text fields, so it sees the values copied
        // in by the last screenToCurrentObject call.
        IntervaloControleGer vo = (IntervaloControleGer)currentObject;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        // Periods are checked in list order, and the first missing initial date, final date or
        // description stops validation with its own message. Example: with period 1 complete and
        // period 2 lacking dataFinal, the final-date error is shown and the method returns false.
        for (IntervaloControleGerPer per: vo.getIntervalos()){
            retValue = TextValidation.validateRequired(per.getDataInicial());
            if (!retValue) {
                DialogsHelper.showError("Campo data inicial é obrigatório.");
                return false;
            }
            retValue = TextValidation.validateRequired(per.getDataFinal());
            if (!retValue) {
                DialogsHelper.showError("Campo data final é obrigatório.");
                return false;
            }
            retValue = TextValidation.validateRequired(per.getDescricao());
            if (!retValue) {
                DialogsHelper.showError("Campo descrição do período é obrigatório.");
                return false;
            }
        }
        // Reached only when every check has passed; with no periods, retValue still holds true
        // from the description check.
        return retValue;
    }
}
