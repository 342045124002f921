/*
 * Base panel for one PIS/COFINS apuração register that shows a record's identifier and, when the
 * subclass passes temValor true, its value to collect. Subclasses supply the identifier, a new
 * record and, for registers with a value, the value accessors. currentObjectToScreen and
 * screenToCurrentObject move data only through those hooks. Validation looks only at the value
 * field and only when temValor is true. confirmAction and deleteAction do nothing and getDAO
 * returns null, so this panel persists nothing itself.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

import com.touchcomp.basementor.model.vo.IndicadorIncidenciaTributaria;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;

import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.exceptions.ExceptionService;

/**
 * The records of one register of the PIS/COFINS apuração (M200, M350, M400, M600, M800) that the
 * apuração computes, kept in its list by the panel's toolbar; the registers of the contribution
 * (M200, M600) hold the value to collect, which the user checks and may correct. The apuração
 * saves them.
 */
public abstract class RegistroApuracaoPisCofinsFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private final ContatoToolbarItens contatoToolbarItens1 = new ContatoToolbarItens();
    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoDoubleTextField txtValorTotalRecolher = new ContatoDoubleTextField(2);
    private final boolean temValor;
    private ApuracaoPisCofinsFrame apuracaoPisCofinsFrame;
    /**
     * Used only to tag the error message. When it is set, its text is appended in parentheses
     * after "registro"; when it is null, the message stays plain.
     */
    private IndicadorIncidenciaTributaria indicadorIncidenciaTributaria;

    protected RegistroApuracaoPisCofinsFrame(boolean temValor) {
        this.temValor = temValor;
        contatoToolbarItens1.setBasePanel(this);
        // The toolbar spans both grid columns of row 0, above the fields in row 1.
        GridBagConstraints c = Celulas.constraints(0, 0);
        c.gridwidth = 2;
        add(contatoToolbarItens1, c);
        txtIdentificador.setEditable(false);
        Celulas.add(this, "Identificador", txtIdentificador, 0, 1, 80);
        // Registers without a value never add the value field, but the field still exists and
        // screenToCurrentObject still reads it.
        if (temValor) {
            Celulas.add(this, "Valor Total a Recolher", txtValorTotalRecolher, 1, 1, 120);
        }
    }

    public void setApuracaoPisCofinsFrame(ApuracaoPisCofinsFrame apuracaoPisCofinsFrame) {
        this.apuracaoPisCofinsFrame = apuracaoPisCofinsFrame;
    }

    public void setIndicadorIncidenciaTributaria(IndicadorIncidenciaTributaria indicadorIncidenciaTributaria) {
        this.indicadorIncidenciaTributaria = indicadorIncidenciaTributaria;
    }

    protected abstract Long getIdentificador(Object registro);

    protected abstract Object novo();

    /**
     * The register's value to collect; null for the registers without one.
     */
    protected Double getValor(Object registro) {
        return null;
    }

    protected void setValor(Object registro, Double valor) {
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the fields as they were.
        if (currentObject != null) {
            txtIdentificador.setLong(getIdentificador(currentObject));
            // For registers without a value, getValor returns null, so the hidden field is set to
            // null.
            txtValorTotalRecolher.setDouble(getValor(currentObject));
        }
    }

    @Override
    public void screenToCurrentObject() {
        if (currentObject == null) {
            // Creates the record through the subclass on first use so that setValor has a target.
            currentObject = novo();
        }
        // For registers without a value, setValor is the base no-op, so the hidden field's content
        // is discarded.
        setValor(currentObject, txtValorTotalRecolher.getDouble());
    }

    @Override
    public boolean isValidBeforeSave() {
        // Registers without a value pass at once. Others need a non-null, non-negative value, so
        // 0.0 passes and -0.01 fails.
        return !temValor || isValorValido(txtValorTotalRecolher.getDouble());
    }

    /**
     * A register with a value to collect needs it, not negative.
     */
    protected boolean isValorValido(Double valor) {
        // Shows the error dialog before returning false, so callers do not need to report the
        // failure themselves.
        if (valor == null || valor < 0) {
            DialogsHelper.showError("Informe o Valor Total a Recolher do registro" + (indicadorIncidenciaTributaria != null ? " (" + indicadorIncidenciaTributaria + ")" : "") + ".");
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
    public mentorcore.dao.CoreBaseDAO getDAO() {
        return null;
    }

    @Override
    public void getFirstFocus() {
        // The value field is the only input the user can edit, because the identifier is
        // read-only.
        txtValorTotalRecolher.requestFocus();
    }
}
