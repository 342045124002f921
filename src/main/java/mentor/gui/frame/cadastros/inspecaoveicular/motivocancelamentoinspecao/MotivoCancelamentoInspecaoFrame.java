/*
 * Swing form for one cancellation-reason record with an identifier, a registration date, a company
 * name, a description and a check-box flag. The inherited BasePanel contract ties the methods
 * together. currentObjectToScreen copies currentObject into the widgets. screenToCurrentObject
 * builds a fresh object from the widgets and replaces currentObject. isValidBeforeSave then
 * inspects that object, and getDAO supplies the persistence object. dataAtualizacao carries the
 * loaded record's update timestamp through that round trip, and clearScreen resets the form for a
 * new record with today's date and the logged-in company.
 */
package mentor.gui.frame.cadastros.inspecaoveicular.motivocancelamentoinspecao;

import com.touchcomp.basementor.model.vo.MotivoCancelamentoInspecao;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.Date;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

import org.apache.log4j.Logger;

public class MotivoCancelamentoInspecaoFrame extends BasePanel {
    
    /**
     * Update timestamp of the loaded record, kept in a field because no widget displays it.
     * screenToCurrentObject writes it back and clearScreen sets it to null.
     */
    private Timestamp dataAtualizacao;
    private static Logger logger = Logger.getLogger(MotivoCancelamentoInspecaoFrame.class);
    private ContatoCheckBox chkNaoExcluirTitulo;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel3;
    private ContatoLabel lblIdentificador;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    public MotivoCancelamentoInspecaoFrame() {
        initComponents();
        // Must run after initComponents, which is where txtDescricao is created; before that call
        // the field is still null.
        txtDescricao.setColumns(50);
    }

    /**
     * Lays out a header subpanel holding the identifier label and field, with date and company on
     * its second row, then stacks the description label, the description field and the check box
     * on rows 1 to 3 of the outer grid.
     */
    private void initComponents() {

        contatoPanel3 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        chkNaoExcluirTitulo = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 60, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setToolTipText("Equipamento");
        // Read-only, so the identifier is only ever filled from a loaded record and never typed by
        // the user.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        contatoLabel1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(450, 25));
        txtDescricao.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        chkNaoExcluirTitulo.setText("Não exclui Titulo(s) vinculados a Ordem de Serviço.");
        chkNaoExcluirTitulo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkNaoExcluirTituloActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The last row takes all spare width and height, which keeps every widget above it packed
        // against the top-left corner.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(chkNaoExcluirTitulo, gridBagConstraints);
    }

    private void chkNaoExcluirTituloActionPerformed(ActionEvent evt) {

    }
    
    
    @Override
    public void currentObjectToScreen() {
        // With no current object the widgets are left exactly as they were.
        if (currentObject != null) {
            MotivoCancelamentoInspecao vo = (MotivoCancelamentoInspecao) currentObject;
            // A record without an identifier leaves the field unchanged instead of writing null
            // into it.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setDate(vo.getDataCadastro());
            // Reads through company and person without checks, so a record missing either one
            // throws NullPointerException here.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
            // Zero maps to unchecked and any other value to checked, so a stored 1 or 2 both tick
            // the box. A null flag throws on shortValue().
            if (vo.getNaoExcluirTitulos().shortValue() == 0){
                chkNaoExcluirTitulo.setSelected(false);
            }else{
                chkNaoExcluirTitulo.setSelected(true);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always starts from a new object rather than editing the loaded one, so only the fields
        // copied below reach currentObject.
        MotivoCancelamentoInspecao vo = new MotivoCancelamentoInspecao();
        if (txtIdentificador.getLong() != null) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company always comes from the logged-in session, not from the text shown in
        // txtEmpresa.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());
        // Only 1 or 0 are written back, so a loaded flag of 2 becomes 1 after one load-and-save
        // cycle.
        if (chkNaoExcluirTitulo.isSelected()){
            vo.setNaoExcluirTitulos((short)1);
        }else{
            vo.setNaoExcluirTitulos((short)0);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOMotivoCancelamentoInspecao();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void clearScreen() {
        // The base clearing runs first so the defaults below are applied on top of it and are not
        // wiped out.
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        // Dropping the timestamp keeps a record created after clearing from carrying the
        // previously loaded record's update time.
        dataAtualizacao = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        // Reads currentObject, so screenToCurrentObject must already have refreshed it from the
        // widgets.
        MotivoCancelamentoInspecao vo = (MotivoCancelamentoInspecao) currentObject;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        // On a missing description the method shows the message, moves focus to the field and
        // stops with false.
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }
    
   
    
}
