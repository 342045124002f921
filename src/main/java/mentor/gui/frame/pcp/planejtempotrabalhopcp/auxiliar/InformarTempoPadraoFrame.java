/*
 * Dialog that gathers one working-time pattern and returns it as an integer-keyed HashMap. It is
 * created only by getTempoGeneralizado, which shows it and, once setVisible returns, reads the
 * tempos field. Confirmar runs confirmar, which validates the two times and fills tempos only when
 * they pass; Cancelar just disposes, so tempos stays null and getTempoGeneralizado answers with
 * every weekday false. Weekday keys run from Calendar.SUNDAY to Calendar.SATURDAY (1 to 7) and
 * hold Booleans; the time itself sits under keys 30 to 34.
 */
package mentor.gui.frame.pcp.planejtempotrabalhopcp.auxiliar;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTimeTextField;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import javax.swing.ButtonGroup;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.tools.DateUtil;

/**
 * Asks for a working time to apply to chosen weekdays of a planning period: the weekdays, the start
 * and end times, whether the time is productive, and an observation.
 */
public class InformarTempoPadraoFrame extends ContatoDialog {

    /**
     * Keys of the answer besides the weekdays, which are the values of Calendar.DAY_OF_WEEK.
     */
    private static final int HORAS = 30;
    /**
     * Kept above 7 so they cannot collide with the weekday keys.
     */
    private static final int INICIO = 31;
    private static final int TERMINO = 32;
    private static final int OBSERVACAO = 33;
    private static final int TIPO_TEMPO = 34;
    /**
     * In Calendar order from Sunday: DIAS[i] labels chkDias[i], whose choice is stored under
     * Calendar.SUNDAY + i, so Terça at index 2 becomes key 3, Calendar.TUESDAY.
     */
    private static final String[] DIAS = {"Domingo", "Segunda", "Terça", "Quarta", "Quinta", "Sexta", "Sábado"};

    private final ContatoCheckBox[] chkDias = new ContatoCheckBox[7];
    private final ContatoTimeTextField txtInicio = new ContatoTimeTextField();
    private final ContatoTimeTextField txtTermino = new ContatoTimeTextField();
    private final ContatoRadioButton rdbProdutivo = new ContatoRadioButton();
    private final ContatoRadioButton rdbNaoProdutivo = new ContatoRadioButton();
    private final ContatoTextField txtObservacao = new ContatoTextField();
    private HashMap tempos;

    /**
     * Private, so instances come only from getTempoGeneralizado; pack sizes the window to the
     * laid-out components, and setLocationRelativeTo(null) centres it on the screen.
     */
    private InformarTempoPadraoFrame() {
        super(MainFrame.getInstance(), true);
        setTitle("Informar Tempo Padrão");
        initComponents();
        pack();
        setLocationRelativeTo(null);
    }

    private void initComponents() {
        ContatoPanel pnl = new ContatoPanel();
        pnl.setLayout(new GridBagLayout());
        ContatoPanel pnlDias = new ContatoPanel();
        pnlDias.setLayout(new FlowLayout(FlowLayout.LEFT));
        for (int i = 0; i < 7; i++) {
            chkDias[i] = new ContatoCheckBox();
            chkDias[i].setText(DIAS[i]);
            // Monday to Friday (indices 1 to 5) start ticked; Sunday and Saturday start clear.
            chkDias[i].setSelected(i > 0 && i < 6);
            pnlDias.add(chkDias[i]);
        }
        // Grid rows: weekdays 0, start time 1 and 2, end time 3 and 4, type 5, observation 6 and
        // 7, buttons 8; each addCampo fills two rows, label above field.
        add(pnl, pnlDias, 0, 2);
        addCampo(pnl, "Hora Início", txtInicio, 1);
        addCampo(pnl, "Hora Término", txtTermino, 3);
        // The group allows one of the two buttons at a time and Produtivo starts selected, so the
        // type always has a value.
        ButtonGroup grupo = new ButtonGroup();
        rdbProdutivo.setText("Produtivo");
        rdbNaoProdutivo.setText("Não Produtivo");
        grupo.add(rdbProdutivo);
        grupo.add(rdbNaoProdutivo);
        rdbProdutivo.setSelected(true);
        ContatoPanel pnlTipo = new ContatoPanel();
        pnlTipo.add(rdbProdutivo);
        pnlTipo.add(rdbNaoProdutivo);
        add(pnl, pnlTipo, 5, 2);
        txtObservacao.setColumns(30);
        addCampo(pnl, "Observação", txtObservacao, 6);

        ContatoPanel pnlBotoes = new ContatoPanel();
        ContatoButton btnConfirmar = new ContatoButton();
        btnConfirmar.setText("Confirmar");
        btnConfirmar.addActionListener(e -> confirmar());
        ContatoButton btnCancelar = new ContatoButton();
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(e -> dispose());
        pnlBotoes.add(btnConfirmar);
        pnlBotoes.add(btnCancelar);
        add(pnl, pnlBotoes, 8, 2);
        getContentPane().add(pnl);
    }

    /**
     * Puts c on row y spanning largura columns, anchored top-left with 3 px above and below and 5
     * px at the sides; gridx keeps its default RELATIVE.
     */
    private void add(ContatoPanel pnl, java.awt.Component c, int y, int largura) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = y;
        gridBagConstraints.gridwidth = largura;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 3, 5);
        pnl.add(c, gridBagConstraints);
    }

    private void addCampo(ContatoPanel pnl, String titulo, java.awt.Component campo, int y) {
        ContatoLabel label = new ContatoLabel();
        label.setText(titulo);
        add(pnl, label, y, 2);
        add(pnl, campo, y + 1, 2);
    }

    /**
     * Checks run before the map is built, so a rejected entry leaves tempos null and the dialog
     * open for correction.
     */
    private void confirmar() {
        Date inicio = txtInicio.getDate();
        Date termino = txtTermino.getDate();
        if (inicio == null || termino == null) {
            DialogsHelper.showError("Informe a hora de início e de término.");
            return;
        }
        // after is strict: equal times, such as 08:00 to 08:00, are rejected along with an end
        // before the start.
        if (!termino.after(inicio)) {
            DialogsHelper.showError("A hora de término deve ser maior que a de início.");
            return;
        }
        // A fresh map on each success, holding twelve keys: the seven weekdays plus keys 30 to 34.
        tempos = new HashMap();
        for (int i = 0; i < 7; i++) {
            tempos.put(Calendar.SUNDAY + i, chkDias[i].isSelected());
        }
        // The hours come from DateUtil.calcularDifHoras on the two times, the same helper
        // DiaPlanHorarioPCPTableModel uses for its hours column.
        tempos.put(HORAS, DateUtil.calcularDifHoras(inicio, termino));
        tempos.put(INICIO, inicio);
        tempos.put(TERMINO, termino);
        tempos.put(OBSERVACAO, txtObservacao.getText());
        // A Short, 1 for Produtivo and 0 for Não Produtivo, the same coding
        // DiaPlanHorarioPCPTableModel shows as ticked or not.
        tempos.put(TIPO_TEMPO, rdbProdutivo.isSelected() ? (short) 1 : (short) 0);
        dispose();
    }

    /**
     * The answer: each weekday (Calendar.DAY_OF_WEEK) to whether it takes the time, and the time's
     * hours, start, end, observation and type (1 productive). Cancelling marks no weekday.
     */
    public static HashMap getTempoGeneralizado() {
        InformarTempoPadraoFrame frame = new InformarTempoPadraoFrame();
        frame.setVisible(true);
        // Cancelled or closed: only the seven weekday keys, all false, so a caller applying the
        // marked days applies none; keys 30 to 34 are absent and read as null.
        if (frame.tempos == null) {
            HashMap nenhum = new HashMap();
            for (int i = 0; i < 7; i++) {
                nenhum.put(Calendar.SUNDAY + i, Boolean.FALSE);
            }
            return nenhum;
        }
        return frame.tempos;
    }
}
