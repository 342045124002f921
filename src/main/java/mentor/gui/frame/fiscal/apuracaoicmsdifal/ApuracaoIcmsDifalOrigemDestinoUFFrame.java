/*
 * Form for one state's row of a DIFAL apuração. currentObjectToScreen shows every total and
 * balance of the row, but screenToCurrentObject copies back only the four values the user may
 * type, so computed totals and balances are never overwritten from the screen. isValidBeforeSave
 * takes the row as an argument instead of reading the form. The panel returns no DAO of its own,
 * and confirmAction and deleteAction add no work.
 */
package mentor.gui.frame.fiscal.apuracaoicmsdifal;

import com.touchcomp.basementor.model.vo.ApuracaoIcmsDifalOrigemDestinoUF;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;

import mentor.gui.components.swing.Celulas;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * The DIFAL and FCP apuração of one destination state (ApuracaoIcmsDifalOrigemDestinoUF), kept in
 * the apuração's list by the panel's toolbar: the totals of debits and credits the apuração
 * computed and the balances it carries (read only), and the other debits and credits, special
 * debit and deductions the user informs.
 */
public class ApuracaoIcmsDifalOrigemDestinoUFFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private final ContatoToolbarItens contatoToolbarItens1 = new ContatoToolbarItens();
    private final ContatoTextField txtUf = new ContatoTextField();
    /**
     * The totals and balances come from leitura(), so the user cannot type into them.
     */
    private final ContatoDoubleTextField txtTotalDebitosDifal = leitura();
    private final ContatoDoubleTextField txtTotalCreditosDifal = leitura();
    private final ContatoDoubleTextField txtTotalDebitosFCP = leitura();
    private final ContatoDoubleTextField txtTotalCreditosFCP = leitura();
    private final ContatoDoubleTextField txtOutrosDebitosDifal = new ContatoDoubleTextField(2);
    private final ContatoDoubleTextField txtOutrosCreditosDifal = new ContatoDoubleTextField(2);
    private final ContatoDoubleTextField txtDebitoEspecial = new ContatoDoubleTextField(2);
    private final ContatoDoubleTextField txtDeducoes = new ContatoDoubleTextField(2);
    private final ContatoDoubleTextField txtSaldoCredorAnteriorDifal = leitura();
    private final ContatoDoubleTextField txtSaldoDevedorDifal = leitura();
    private final ContatoDoubleTextField txtSaldoCredorTransportarDifal = leitura();
    private final ContatoDoubleTextField txtSaldoCredorAnteriorFCP = leitura();
    private final ContatoDoubleTextField txtSaldoDevedorFCP = leitura();
    private final ContatoDoubleTextField txtSaldoCredorTransportarFCP = leitura();
    private ApuracaoIcmsDifalOrigemDestinoFrame apuracaoIcms;

    /**
     * Row 0 holds the toolbar across four columns; the rows below hold the state, the totals, the
     * user's values, then the DIFAL and FCP balances.
     */
    public ApuracaoIcmsDifalOrigemDestinoUFFrame() {
        contatoToolbarItens1.setBasePanel(this);
        GridBagConstraints c = Celulas.constraints(0, 0);
        c.gridwidth = 4;
        add(contatoToolbarItens1, c);
        // The state is display only, made read-only the same way leitura() does for the value
        // fields.
        txtUf.setEditable(false);
        txtUf.putClientProperty("ACCESS", 0);
        Celulas.add(this, "UF", txtUf, 0, 1, 50);
        Celulas.add(this, "Total Débitos DIFAL", txtTotalDebitosDifal, 0, 2, 110);
        Celulas.add(this, "Total Créditos DIFAL", txtTotalCreditosDifal, 1, 2, 110);
        Celulas.add(this, "Total Débitos FCP", txtTotalDebitosFCP, 2, 2, 110);
        Celulas.add(this, "Total Créditos FCP", txtTotalCreditosFCP, 3, 2, 110);
        Celulas.add(this, "Outros Débitos DIFAL", txtOutrosDebitosDifal, 0, 3, 110);
        Celulas.add(this, "Outros Créditos DIFAL", txtOutrosCreditosDifal, 1, 3, 110);
        Celulas.add(this, "Débito Especial", txtDebitoEspecial, 2, 3, 110);
        Celulas.add(this, "Deduções", txtDeducoes, 3, 3, 110);
        Celulas.add(this, "Saldo Credor Anterior DIFAL", txtSaldoCredorAnteriorDifal, 0, 4, 110);
        Celulas.add(this, "Saldo Devedor DIFAL", txtSaldoDevedorDifal, 1, 4, 110);
        Celulas.add(this, "Saldo Credor a Transportar DIFAL", txtSaldoCredorTransportarDifal, 2, 4, 110);
        Celulas.add(this, "Saldo Credor Anterior FCP", txtSaldoCredorAnteriorFCP, 0, 5, 110);
        Celulas.add(this, "Saldo Devedor FCP", txtSaldoDevedorFCP, 1, 5, 110);
        Celulas.add(this, "Saldo Credor a Transportar FCP", txtSaldoCredorTransportarFCP, 2, 5, 110);
    }

    /**
     * Builds a value field that is not editable and carries the client property ACCESS set to 0,
     * the same setting given to the UF field.
     */
    private static ContatoDoubleTextField leitura() {
        ContatoDoubleTextField t = new ContatoDoubleTextField(2);
        t.setEditable(false);
        t.putClientProperty("ACCESS", 0);
        return t;
    }

    public void setApuracaoIcms(ApuracaoIcmsDifalOrigemDestinoFrame apuracaoIcms) {
        this.apuracaoIcms = apuracaoIcms;
    }

    @Override
    public void currentObjectToScreen() {
        // currentObject must be an ApuracaoIcmsDifalOrigemDestinoUF or null; null leaves the
        // fields as they were.
        ApuracaoIcmsDifalOrigemDestinoUF a = (ApuracaoIcmsDifalOrigemDestinoUF) currentObject;
        if (a == null) {
            return;
        }
        // The state shows as its sigla; a row without a state shows an empty field.
        txtUf.setText(a.getUf() != null ? a.getUf().getSigla() : null);
        txtTotalDebitosDifal.setDouble(a.getValorTotalDebitosDifal());
        txtTotalCreditosDifal.setDouble(a.getValorTotalCreditosDifal());
        txtTotalDebitosFCP.setDouble(a.getValorTotalDebitosFCP());
        txtTotalCreditosFCP.setDouble(a.getValorTotalCreditosFCP());
        txtOutrosDebitosDifal.setDouble(a.getValorOutrosDebitosDifal());
        txtOutrosCreditosDifal.setDouble(a.getValorOutrosCreditosDifal());
        txtDebitoEspecial.setDouble(a.getValorDebitoEspecial());
        txtDeducoes.setDouble(a.getValorDeducoes());
        txtSaldoCredorAnteriorDifal.setDouble(a.getValorSaldoCredorAnteriorDifal());
        txtSaldoDevedorDifal.setDouble(a.getValorSaldoDevedorAnteriorDifal());
        txtSaldoCredorTransportarDifal.setDouble(a.getValorSaldoCredorTransportarDifal());
        txtSaldoCredorAnteriorFCP.setDouble(a.getValorSaldoCredorAnteriorFCP());
        txtSaldoDevedorFCP.setDouble(a.getValorSaldoDevedorAnteriorFCP());
        txtSaldoCredorTransportarFCP.setDouble(a.getValorSaldoCredorTransportarFCP());
    }

    @Override
    public void screenToCurrentObject() {
        // The current row is reused so its state, totals and balances survive; a new row is made
        // only when currentObject is not one.
        ApuracaoIcmsDifalOrigemDestinoUF a = currentObject instanceof ApuracaoIcmsDifalOrigemDestinoUF ? (ApuracaoIcmsDifalOrigemDestinoUF) currentObject
                : new ApuracaoIcmsDifalOrigemDestinoUF();
        // An empty field is stored as 0.0 through nz, so a blank Deduções saves as 0.0 rather than
        // null.
        a.setValorOutrosDebitosDifal(nz(txtOutrosDebitosDifal.getDouble()));
        a.setValorOutrosCreditosDifal(nz(txtOutrosCreditosDifal.getDouble()));
        a.setValorDebitoEspecial(nz(txtDebitoEspecial.getDouble()));
        a.setValorDeducoes(nz(txtDeducoes.getDouble()));
        currentObject = a;
    }

    /**
     * A state's apuração needs its state; the values the user informs may not be negative.
     */
    public boolean isValidBeforeSave(ApuracaoIcmsDifalOrigemDestinoUF a) {
        // Reads only the row it is given, not the widgets, so it can check any state's row. The
        // state check comes first because the messages below use its sigla.
        if (a.getUf() == null) {
            DialogsHelper.showError("Apuração sem UF de destino.");
            return false;
        }
        // Only the four values the user types are checked, and null passes. The first negative one
        // stops the check, so a Deduções of -5.0 rejects the row even when the others are fine.
        for (Double v : new Double[]{a.getValorOutrosDebitosDifal(), a.getValorOutrosCreditosDifal(), a.getValorDebitoEspecial(), a.getValorDeducoes()}) {
            if (v != null && v < 0) {
                // getUf() cannot be null here, because a row without a state already returned
                // false above.
                DialogsHelper.showError("Os valores informados da UF " + a.getUf().getSigla() + " não podem ser negativos.");
                return false;
            }
        }
        return true;
    }

    /**
     * Maps null to 0.0 and keeps any other value as it is, negative ones included.
     */
    private static Double nz(Double d) {
        return d != null ? d : 0.0;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public CoreBaseDAO getDAO() {
        return null;
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the first field the user may edit, since the ones above it are
        // read-only.
        txtOutrosDebitosDifal.requestFocus();
    }
}
