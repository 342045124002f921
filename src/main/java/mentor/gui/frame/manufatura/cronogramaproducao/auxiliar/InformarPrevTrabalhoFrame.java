/*
 * Modal dialog that lets the user edit the start and end of a planned cell occupation and returns
 * the result. showDialog loads the given occupation into two date-time fields, and leaving either
 * field recomputes the hour count shown in a read-only field. Confirming checks the edit, builds
 * the result and disposes the dialog, which lets showDialog return. The result is null when the
 * dialog closes without a confirm that passed every check, the same object when nothing changed,
 * or a new occupation that copies the links of the original.
 */
package mentor.gui.frame.manufatura.cronogramaproducao.auxiliar;

import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;

import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;

import mentorcore.tools.DateUtil;

public class InformarPrevTrabalhoFrame extends JDialog {

    /**
     * The occupation being edited, set before the dialog is shown and used as the reference for
     * every check.
     */
    private PrevOcupCelulaProdutiva prevOcupCelulaProdutiva;
    /**
     * Stays null unless a confirm passes every check, which is how callers tell a cancel from a
     * confirm.
     */
    private PrevOcupCelulaProdutiva prevOcupCelulaProdutivaResult;

    public InformarPrevTrabalhoFrame() {
        initComponents();
    }

    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTimeTextField();
        txtDataFinal = new ContatoDateTimeTextField();
        txtDifHoras = new ContatoDoubleTextField();
        contatoLabel3 = new ContatoLabel();
        btnConfirmar = new ContatoConfirmButton();

        // Grid rows: labels on row 0, date fields on row 1, the hours label on row 2, the hours
        // field on row 3 and the button on row 5.
        setLayout(new GridBagLayout());

        contatoLabel1.setText("Data Inicial");
        add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Data Final");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDataInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(txtDataInicial, gridBagConstraints);

        txtDataFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtDataFinal, gridBagConstraints);

        // Disabled because its value is only ever computed from the two dates.
        txtDifHoras.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        add(txtDifHoras, gridBagConstraints);

        contatoLabel3.setText("Horas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        add(contatoLabel3, gridBagConstraints);

        btnConfirmar.setText("Confirmar");
        btnConfirmar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        add(btnConfirmar, gridBagConstraints);
    }

    private void txtDataInicialFocusLost(java.awt.event.FocusEvent evt) {
        calcularDifHoras();
    }

    private void txtDataFinalFocusLost(java.awt.event.FocusEvent evt) {
        calcularDifHoras();
    }

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {
        btnConfirmarActionPerformed();
    }

    private void calcularDifHoras() {
        Date in = txtDataInicial.getDate();
        Date fin = txtDataFinal.getDate();
        // Leaves the previous hour value in place while either date is empty.
        if (in != null && fin != null) {
            txtDifHoras.setDouble(DateUtil.calcularDifHoras(in, fin));
        }
    }

    /**
     * setVisible blocks because the dialog is modal, so the result is read only after the confirm
     * handler or the window close has ended it.
     */
    public static PrevOcupCelulaProdutiva showDialog(PrevOcupCelulaProdutiva p) {
        InformarPrevTrabalhoFrame cd = new InformarPrevTrabalhoFrame();
        cd.setPrevOcupCelulaProdutiva(p);
        cd.setModal(true);
        cd.setSize(400, 200);
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);
        return cd.prevOcupCelulaProdutivaResult;
    }

    /**
     * Expects p and both of its dates to be non-null. Passing the dates through a calendar gives
     * the fields new Date objects instead of the occupation's own.
     */
    private void setPrevOcupCelulaProdutiva(PrevOcupCelulaProdutiva p) {
        this.prevOcupCelulaProdutiva = p;
        GregorianCalendar g1 = new GregorianCalendar();
        g1.setTime(p.getDataInicial());
        GregorianCalendar g2 = new GregorianCalendar();
        g2.setTime(p.getDataFinal());
        txtDataInicial.setDate(g1.getTime());
        txtDataFinal.setDate(g2.getTime());
        txtDifHoras.setDouble(p.getNumeroHoras());
    }

    private void btnConfirmarActionPerformed() {
        // Recomputed first so the hour check below uses the current dates even if no focus-lost
        // event fired.
        calcularDifHoras();
        Date in = txtDataInicial.getDate();
        Date fin = txtDataFinal.getDate();
        if (in == null) {
            DialogsHelper.showError("Informe a data inicial.");
            return;
        }
        if (fin == null) {
            DialogsHelper.showError("Informe a data final.");
            return;
        }
        // Both period bounds are inclusive because before and after are strict; a start equal to
        // the period's first date passes.
        if ((in.before(prevOcupCelulaProdutiva.getPeriodoProducao().getDataInicial())) || (in.after(prevOcupCelulaProdutiva.getPeriodoProducao().getDataFinal()))) {
            DialogsHelper.showError("A data inicial extrapola as datas limites do periodo de produção."
                    + "\nData Inicial Periodo:" + DateUtil.dateToStr(prevOcupCelulaProdutiva.getPeriodoProducao().getDataInicial())
                    + "\nData Final Periodo:" + DateUtil.dateToStr(prevOcupCelulaProdutiva.getPeriodoProducao().getDataFinal()));
            return;
        }
        if ((fin.before(prevOcupCelulaProdutiva.getPeriodoProducao().getDataInicial())) || (fin.after(prevOcupCelulaProdutiva.getPeriodoProducao().getDataFinal()))) {
            DialogsHelper.showError("A data final extrapola as datas limites do periodo de produção."
                    + "\nData Inicial Periodo:" + DateUtil.dateToStr(prevOcupCelulaProdutiva.getPeriodoProducao().getDataInicial())
                    + "\nData Final Periodo:" + DateUtil.dateToStr(prevOcupCelulaProdutiva.getPeriodoProducao().getDataFinal()));
            return;
        }
        GregorianCalendar g1 = new GregorianCalendar();
        g1.setTime(in);
        GregorianCalendar g2 = new GregorianCalendar();
        g2.setTime(fin);
        // The year and the day of the year are compared.
        if (g1.get(Calendar.YEAR) != g2.get(Calendar.YEAR) || g1.get(Calendar.DAY_OF_YEAR) != g2.get(Calendar.DAY_OF_YEAR)) {
            DialogsHelper.showError("As datas inicial e final devem estar contidas no mesmo dia.");
            return;
        }
        // The edit may only shrink the occupation: with an original of 4 hours, entering 08:00 to
        // 10:00 gives 2 and passes, while 08:00 to 13:00 gives 5 and fails.
        if (txtDifHoras.getDouble() > prevOcupCelulaProdutiva.getNumeroHoras()) {
            DialogsHelper.showError("O novo período informado não pode ser maior que o periodo inicial informado.");
            return;
        }
        boolean datasDif = false;
        String mask = "ddMMyyyyHHmm";
        // The stored dates go through a minute-precision format and parse, so seconds and
        // milliseconds in them do not count as a change.
        Date inLimpa = DateUtil.strToDate(DateUtil.dateToStr(prevOcupCelulaProdutiva.getDataInicial(), mask), mask);
        if (!in.equals(inLimpa)) {
            datasDif = true;
        }
        Date finLimpa = DateUtil.strToDate(DateUtil.dateToStr(prevOcupCelulaProdutiva.getDataFinal(), mask), mask);
        if (!fin.equals(finLimpa)) {
            datasDif = true;
        }
        // If the hours or either date differ, a new occupation is built and the original stays as
        // it was; otherwise the original instance itself is rewritten with the same values.
        if ((txtDifHoras.getDouble().doubleValue() != prevOcupCelulaProdutiva.getNumeroHoras().doubleValue()) || (datasDif)) {
            prevOcupCelulaProdutivaResult = new PrevOcupCelulaProdutiva();
        } else {
            prevOcupCelulaProdutivaResult = prevOcupCelulaProdutiva;
        }
        prevOcupCelulaProdutivaResult.setDataInicial(in);
        prevOcupCelulaProdutivaResult.setDataFinal(fin);
        prevOcupCelulaProdutivaResult.setNumeroHoras(txtDifHoras.getDouble());
        prevOcupCelulaProdutivaResult.setNumeroHorasEficEsperada(txtDifHoras.getDouble());
        // The cell, period and both subdivision links are copied from the original, so a new
        // result stays attached to the same context.
        prevOcupCelulaProdutivaResult.setCelulaProdutiva(prevOcupCelulaProdutiva.getCelulaProdutiva());
        prevOcupCelulaProdutivaResult.setPeriodoProducao(prevOcupCelulaProdutiva.getPeriodoProducao());
        prevOcupCelulaProdutivaResult.setSubdivisaoOsLinProd(prevOcupCelulaProdutiva.getSubdivisaoOsLinProd());
        prevOcupCelulaProdutivaResult.setSubdivisaoOsSobEnc(prevOcupCelulaProdutiva.getSubdivisaoOsSobEnc());
        // Disposing ends the modal wait in showDialog, which then returns the result just set.
        dispose();
    }
    private ContatoConfirmButton btnConfirmar;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoDateTimeTextField txtDataFinal;
    private ContatoDateTimeTextField txtDataInicial;
    private ContatoDoubleTextField txtDifHoras;
}
