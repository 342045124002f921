/*
 * Edit panel for one counterpart of a bank movement, working on the list that the panel's toolbar
 * handles. currentObjectToScreen and screenToCurrentObject copy values between the fields and the
 * ContraPartMovimentoBancario. isValidBeforeSave rejects a counterpart that has no accounting
 * account or no positive value. Each list change through setList, addCurrentObjectToList or
 * deleteFromList calls back into the owning MovimentoBancarioFrame, which must first be set with
 * setMovimentoBancarioFrame. confirmAction and deleteAction are empty, so this panel writes
 * nothing by itself.
 */
package mentor.gui.frame.financeiro.movimentofinanceiro;

import com.touchcomp.basementor.model.vo.ContraPartMovimentoBancario;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * The counterparts of a bank movement (ContraPartMovimentoBancario), kept in the movement's list
 * by the panel's toolbar: the side (0 debit, 1 credit), the accounting and management accounts,
 * value and history. While the movement has counterparts its value account cannot change.
 */
public class ContraPartidaMovimentoBancarioFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private final ContatoToolbarItens contatoToolbarItens1 = new ContatoToolbarItens();
    private final ContatoComboBox cmbDebCred = new ContatoComboBox();
    private final PlanoContaSearchFrame pnlPlanoConta = new PlanoContaSearchFrame();
    private final PlanoContaGerencialSearchFrame pnlPlanoContaGerencial = new PlanoContaGerencialSearchFrame();
    private final ContatoDoubleTextField txtValor = new ContatoDoubleTextField(2);
    private final ContatoTextField txtHistorico = new ContatoTextField();
    /**
     * The owning movement screen, null until setMovimentoBancarioFrame is called; each list hook
     * checks for that.
     */
    private MovimentoBancarioFrame movimentoBancarioFrame;

    public ContraPartidaMovimentoBancarioFrame() {
        contatoToolbarItens1.setBasePanel(this);
        GridBagConstraints c = Celulas.constraints(0, 0);
        // The toolbar spans three grid columns of the panel's layout.
        c.gridwidth = 3;
        add(contatoToolbarItens1, c);
        // The item order is the stored code: index 0 is debit and 1 is credit, which both
        // currentObjectToScreen and screenToCurrentObject rely on.
        cmbDebCred.setModel(new DefaultComboBoxModel(new String[]{"0 - Débito", "1 - Crédito"}));
        Celulas.add(this, "Débito/Crédito", cmbDebCred, 0, 1);
        Celulas.add(this, "Valor", txtValor, 1, 1, 100);
        pnlPlanoConta.getLblCustom().setText("Conta Contábil");
        Celulas.addArea(this, null, pnlPlanoConta, 0, 2, 3);
        pnlPlanoContaGerencial.getLblCustom().setText("Conta Gerencial");
        Celulas.addArea(this, null, pnlPlanoContaGerencial, 0, 3, 3);
        Celulas.add(this, "Histórico", txtHistorico, 0, 4, 450);
    }

    public ContatoToolbarItens getContatoToolbarItens1() {
        return contatoToolbarItens1;
    }

    public void setMovimentoBancarioFrame(MovimentoBancarioFrame movimentoBancarioFrame) {
        this.movimentoBancarioFrame = movimentoBancarioFrame;
    }

    @Override
    public void setList(List list) {
        // The parent call runs first, so the owner is notified only after the list has changed.
        super.setList(list);
        if (movimentoBancarioFrame != null) {
            movimentoBancarioFrame.bloquearInstFinanceira();
        }
    }

    @Override
    public void addCurrentObjectToList() {
        // Same callback after adding, as in setList and deleteFromList.
        super.addCurrentObjectToList();
        if (movimentoBancarioFrame != null) {
            movimentoBancarioFrame.bloquearInstFinanceira();
        }
    }

    @Override
    public void deleteFromList() {
        // Also called after a removal, so the owner is notified even when the list becomes empty.
        super.deleteFromList();
        if (movimentoBancarioFrame != null) {
            movimentoBancarioFrame.bloquearInstFinanceira();
        }
    }

    @Override
    public void currentObjectToScreen() {
        ContraPartMovimentoBancario c = (ContraPartMovimentoBancario) currentObject;
        // With no current object, the fields keep whatever they showed before.
        if (c == null) {
            return;
        }
        // A null side selects index 0, debit.
        cmbDebCred.setSelectedIndex(c.getDebCred() != null ? c.getDebCred() : 0);
        pnlPlanoConta.setAndShowCurrentObject(c.getPlanoConta());
        pnlPlanoContaGerencial.setAndShowCurrentObject(c.getPlanoContaGerencial());
        txtValor.setDouble(c.getValor());
        txtHistorico.setText(c.getHistorico());
    }

    @Override
    public void screenToCurrentObject() {
        // Reusing the object being edited keeps its identity and the fields this screen does not
        // show; a new counterpart starts from a fresh instance.
        ContraPartMovimentoBancario c = currentObject instanceof ContraPartMovimentoBancario ? (ContraPartMovimentoBancario) currentObject
                : new ContraPartMovimentoBancario();
        // getSelectedIndex returns -1 when nothing is selected, and max turns that into 0. With
        // two items the side is always 0 or 1.
        c.setDebCred((short) Math.max(cmbDebCred.getSelectedIndex(), 0));
        c.setPlanoConta((PlanoConta) pnlPlanoConta.getCurrentObject());
        c.setPlanoContaGerencial((PlanoContaGerencial) pnlPlanoContaGerencial.getCurrentObject());
        c.setValor(txtValor.getDouble());
        c.setHistorico(txtHistorico.getText());
        // Assigning back matters when the object was created above.
        currentObject = c;
    }

    /**
     * The accounting account and a value are required.
     */
    @Override
    public boolean isValidBeforeSave() {
        if (pnlPlanoConta.getCurrentObject() == null) {
            DialogsHelper.showError("Informe a Conta Contábil da contrapartida.");
            return false;
        }
        // A null value fails as well as zero or negative ones, so 0.00 is refused and 0.01 is
        // accepted.
        if (txtValor.getDouble() == null || txtValor.getDouble() <= 0) {
            DialogsHelper.showError("Informe o Valor da contrapartida.");
            return false;
        }
        return true;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getContraPartMovimentoBancarioDAO();
    }

    @Override
    public void getFirstFocus() {
        cmbDebCred.requestFocus();
    }
}
