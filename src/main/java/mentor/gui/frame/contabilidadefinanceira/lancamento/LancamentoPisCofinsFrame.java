/*
 * Shows one LancamentoSpedPisCofins in a column of labelled fields and turns those fields back
 * into a record. currentObjectToScreen fills the date, description, operation value and the PIS
 * and COFINS base, rate and value fields from the record, and sets its Lancamento aside in a
 * field. screenToCurrentObject builds a fresh record from the widgets plus that stored entry, and
 * isValidBeforeSave checks the record so built, which means it has to run after
 * screenToCurrentObject. clearScreen drops the stored entry, and initComponents, run once by the
 * constructor, creates and lays out every widget.
 */
package mentor.gui.frame.contabilidadefinanceira.lancamento;

import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LancamentoSpedPisCofins;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * Form for LancamentoSpedPisCofins records: the PIS/COFINS operation of an accounting entry, which the
 * entry screen opens with the entry's date, value and history.
 */
public class LancamentoPisCofinsFrame extends BasePanel {

    /**
     * Entry the loaded record belongs to. No widget shows it, so currentObjectToScreen keeps it
     * here and screenToCurrentObject copies it into the record it builds; clearScreen sets it back
     * to null.
     */
    private Lancamento lancamento;
    private ContatoLabel lblIdentificador;
    private IdentificadorTextField txtIdentificador;
    private ContatoDateTextField txtDataOper;
    private ContatoLabel lblDataOper;
    private ContatoTextField txtDescDocOper;
    private ContatoLabel lblDescDocOper;
    private ContatoDoubleTextField txtVrOper;
    private ContatoLabel lblVrOper;
    private ContatoDoubleTextField txtVrBcPis;
    private ContatoLabel lblVrBcPis;
    private ContatoDoubleTextField txtAliqPis;
    private ContatoLabel lblAliqPis;
    private ContatoDoubleTextField txtVrPis;
    private ContatoLabel lblVrPis;
    private ContatoDoubleTextField txtVrBcCofins;
    private ContatoLabel lblVrBcCofins;
    private ContatoDoubleTextField txtAliqCofins;
    private ContatoLabel lblAliqCofins;
    private ContatoDoubleTextField txtVrCofins;
    private ContatoLabel lblVrCofins;

    /**
     * The widget fields are null until initComponents has run, so every other method depends on
     * the constructor having called it.
     */
    public LancamentoPisCofinsFrame() {
        initComponents();
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the widgets keep whatever they already show, and lancamento keeps
        // its previous value too.
        if (currentObject != null) {
            LancamentoSpedPisCofins vo = (LancamentoSpedPisCofins) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            // Stored before the fields are filled, so that a later screenToCurrentObject, which
            // starts from a new object, can still attach the same entry.
            lancamento = vo.getLancamento();
            txtDataOper.setDate(vo.getDataOper());
            txtDescDocOper.setText(vo.getDescDocOper());
            txtVrOper.setDouble(vo.getVrOper());
            txtVrBcPis.setDouble(vo.getVrBcPis());
            txtAliqPis.setDouble(vo.getAliqPis());
            txtVrPis.setDouble(vo.getVrPis());
            txtVrBcCofins.setDouble(vo.getVrBcCofins());
            txtAliqCofins.setDouble(vo.getAliqCofins());
            txtVrCofins.setDouble(vo.getVrCofins());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on each call instead of updating the loaded one. Only the
        // identifier, the entry and the ten fields below reach it, so any other property of the
        // loaded record is not carried over.
        LancamentoSpedPisCofins vo = new LancamentoSpedPisCofins();
        vo.setIdentificador(txtIdentificador.getLong());
        // The entry the operation belongs to comes with the record; it is not edited here.
        vo.setLancamento(lancamento);
        vo.setDataOper(txtDataOper.getDate());
        vo.setDescDocOper(txtDescDocOper.getText());
        vo.setVrOper(txtVrOper.getDouble());
        vo.setVrBcPis(txtVrBcPis.getDouble());
        vo.setAliqPis(txtAliqPis.getDouble());
        vo.setVrPis(txtVrPis.getDouble());
        vo.setVrBcCofins(txtVrBcCofins.getDouble());
        vo.setAliqCofins(txtAliqCofins.getDouble());
        vo.setVrCofins(txtVrCofins.getDouble());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // The DAO handed to the base panel is the LancamentoSpedPisCofins one from DAOFactory.
        return DAOFactory.getInstance().getLancamentoSpedPisCofinsDAO();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the object left by the last screenToCurrentObject, not the widgets, so that call
        // has to come first for the check to see what the user typed.
        LancamentoSpedPisCofins vo = (LancamentoSpedPisCofins) currentObject;
        // With no object at all the check fails without showing a message.
        if (vo == null) {
            return false;
        }
        // Only the date and the operation value are required; the description, bases, rates and
        // tax values may be empty. The checks run in order and stop at the first gap, so with both
        // missing only the date error shows and the focus goes to the date field.
        if (vo.getDataOper() == null) {
            ContatoDialogsHelper.showError("Campo Data da Operação é Obrigatório!");
            txtDataOper.requestFocus();
            return false;
        }
        // Null here means the value field gave back no number; a value of zero is not null and
        // passes.
        if (vo.getVrOper() == null) {
            ContatoDialogsHelper.showError("Campo Valor da Operação é Obrigatório!");
            txtVrOper.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void clearScreen() {
        // Besides whatever the base class clears, lancamento has to be reset here because no
        // widget holds it. Without this, the next record built by screenToCurrentObject would
        // still be attached to the previous entry.
        super.clearScreen();
        lancamento = null;
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the date, the first required field, rather than to the identifier at the
        // top.
        txtDataOper.requestFocus();
    }

    /**
     * Builds every widget before placing any, then adds them to a one-column GridBagLayout as
     * label and field pairs down rows 0 to 19.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataOper = new ContatoDateTextField();
        lblDataOper = new ContatoLabel();
        txtDescDocOper = new ContatoTextField();
        lblDescDocOper = new ContatoLabel();
        txtVrOper = new ContatoDoubleTextField();
        lblVrOper = new ContatoLabel();
        txtVrBcPis = new ContatoDoubleTextField();
        lblVrBcPis = new ContatoLabel();
        txtAliqPis = new ContatoDoubleTextField();
        lblAliqPis = new ContatoLabel();
        txtVrPis = new ContatoDoubleTextField();
        lblVrPis = new ContatoLabel();
        txtVrBcCofins = new ContatoDoubleTextField();
        lblVrBcCofins = new ContatoLabel();
        txtAliqCofins = new ContatoDoubleTextField();
        lblAliqCofins = new ContatoLabel();
        txtVrCofins = new ContatoDoubleTextField();
        lblVrCofins = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        // This first constraint leaves gridx and gridy at RELATIVE, which puts the label in cell
        // 0,0 because it is the first component added. Its top inset of 5 is the margin above the
        // form.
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

        lblDataOper.setText("Data da Operação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // Each label has a top inset of 3 and each field 0, so a label sits 3 pixels below the
        // field above it and directly on top of its own field.
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblDataOper, gridBagConstraints);

        txtDataOper.setToolTipText("Informe a Data da Operação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataOper, gridBagConstraints);

        lblDescDocOper.setText("Descrição do Documento/Operação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblDescDocOper, gridBagConstraints);

        txtDescDocOper.setToolTipText("Informe a Descrição do Documento ou da Operação");
        // Minimum and preferred size are both 500 by 18, so GridBagLayout, which falls back to the
        // minimum size when space is short, keeps the full width even in a narrow panel.
        txtDescDocOper.setMinimumSize(new java.awt.Dimension(500, 18));
        txtDescDocOper.setPreferredSize(new java.awt.Dimension(500, 18));
        // The field's text is held in a FixedLengthDocument built with 250. It replaces whatever
        // document the field was created with, so it must be set before any text is put in.
        txtDescDocOper.setDocument(new FixedLengthDocument(250));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescDocOper, gridBagConstraints);

        lblVrOper.setText("Valor da Operação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblVrOper, gridBagConstraints);

        // Each value field gets 120 by 18 as both minimum and preferred size, which keeps the
        // numeric fields the same width whatever is typed.
        txtVrOper.setMinimumSize(new java.awt.Dimension(120, 18));
        txtVrOper.setPreferredSize(new java.awt.Dimension(120, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtVrOper, gridBagConstraints);

        lblVrBcPis.setText("Base de Cálculo PIS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblVrBcPis, gridBagConstraints);

        txtVrBcPis.setMinimumSize(new java.awt.Dimension(120, 18));
        txtVrBcPis.setPreferredSize(new java.awt.Dimension(120, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtVrBcPis, gridBagConstraints);

        lblAliqPis.setText("Alíquota PIS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblAliqPis, gridBagConstraints);

        txtAliqPis.setMinimumSize(new java.awt.Dimension(120, 18));
        txtAliqPis.setPreferredSize(new java.awt.Dimension(120, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtAliqPis, gridBagConstraints);

        lblVrPis.setText("Valor PIS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblVrPis, gridBagConstraints);

        txtVrPis.setMinimumSize(new java.awt.Dimension(120, 18));
        txtVrPis.setPreferredSize(new java.awt.Dimension(120, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtVrPis, gridBagConstraints);

        lblVrBcCofins.setText("Base de Cálculo COFINS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblVrBcCofins, gridBagConstraints);

        txtVrBcCofins.setMinimumSize(new java.awt.Dimension(120, 18));
        txtVrBcCofins.setPreferredSize(new java.awt.Dimension(120, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtVrBcCofins, gridBagConstraints);

        lblAliqCofins.setText("Alíquota COFINS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblAliqCofins, gridBagConstraints);

        txtAliqCofins.setMinimumSize(new java.awt.Dimension(120, 18));
        txtAliqCofins.setPreferredSize(new java.awt.Dimension(120, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtAliqCofins, gridBagConstraints);

        lblVrCofins.setText("Valor COFINS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblVrCofins, gridBagConstraints);

        txtVrCofins.setMinimumSize(new java.awt.Dimension(120, 18));
        txtVrCofins.setPreferredSize(new java.awt.Dimension(120, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // Only this last cell has weights of 1.0, so all spare width and height go to its column
        // and row. With every cell anchored NORTHWEST, the whole form stays packed at the top-left
        // instead of being centred in the panel.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(txtVrCofins, gridBagConstraints);
    }
}
