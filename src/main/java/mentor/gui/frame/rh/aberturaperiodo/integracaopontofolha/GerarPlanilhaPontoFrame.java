/*
 * Modal dialog that collects a date range, an optional cost center and a final hour and hands them
 * back as a map. showPlanilhaEventos builds the dialog, loads every cost center ordered by name
 * into the combo behind a leading null entry, and blocks on setVisible until a button closes it.
 * Confirmar copies the four fields into the shared result map before disposing; Cancelar, or
 * closing the window, leaves the map empty, which is how the caller tells the two outcomes apart.
 */
package mentor.gui.frame.rh.aberturaperiodo.integracaopontofolha;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JDialog;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Asks the period, the cost center (optional) and the final hour of the time sheets to generate
 * for the employees.
 */
public class GerarPlanilhaPontoFrame extends JDialog {

    private static final Logger logger = Logger.getLogger(GerarPlanilhaPontoFrame.class);
    private final ContatoDateTextField txtDataInicial = new ContatoDateTextField();
    private final ContatoDateTextField txtDataFinal = new ContatoDateTextField();
    private final ContatoComboBox cmbCentroCusto = new ContatoComboBox();
    private final ContatoDoubleTextField txtHoraFinal = new ContatoDoubleTextField();
    /**
     * Filled only by the confirm button and returned as is by showPlanilhaEventos, so an empty map
     * means the dialog was not confirmed.
     */
    private final HashMap result = new HashMap();

    /**
     * Private so the dialog is built only through showPlanilhaEventos, which fills the cost center
     * combo before showing it.
     */
    private GerarPlanilhaPontoFrame() {
        super(MainFrame.getInstance(), "Gerar Planilha de Ponto", true);
        ContatoPanel pnlCampos = new ContatoPanel();
        pnlCampos.setLayout(new GridLayout(0, 2, 5, 5));
        String[] rotulos = {"Data Inicial", "Data Final", "Centro de Custo", "Hora Final"};
        // Labels and fields are paired by index, and the two-column GridLayout puts each label
        // beside its field, one row per pair.
        java.awt.Component[] campos = {txtDataInicial, txtDataFinal, cmbCentroCusto, txtHoraFinal};
        for (int i = 0; i < campos.length; i++) {
            ContatoLabel lbl = new ContatoLabel();
            lbl.setText(rotulos[i]);
            pnlCampos.add(lbl);
            pnlCampos.add(campos[i]);
        }
        getContentPane().add(pnlCampos, BorderLayout.CENTER);
        ContatoButton btnConfirmar = new ContatoButton();
        btnConfirmar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Values are stored as read, without any validation, so callers must cope with
                // blank fields; the null combo entry stands for no cost center.
                result.put("DATA_INICIAL", txtDataInicial.getDate());
                result.put("DATA_FINAL", txtDataFinal.getDate());
                result.put("CENTRO_CUSTO", cmbCentroCusto.getSelectedItem());
                result.put("HORA_FINAL", txtHoraFinal.getDouble());
                dispose();
            }
        });
        ContatoButton btnCancelar = new ContatoButton();
        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        ContatoPanel pnlBotoes = new ContatoPanel();
        pnlBotoes.add(btnConfirmar);
        pnlBotoes.add(btnCancelar);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
    }

    /**
     * "DATA_INICIAL", "DATA_FINAL", "CENTRO_CUSTO" and "HORA_FINAL" as typed; an empty map when
     * cancelled.
     */
    public static HashMap showPlanilhaEventos() {
        GerarPlanilhaPontoFrame d = new GerarPlanilhaPontoFrame();
        List centros = new ArrayList();
        // The leading null entry lets the user leave the cost center unselected.
        centros.add(null);
        try {
            centros.addAll(Service.simpleFindAll(DAOFactory.getInstance().getCentroCustoDAO(), "nome"));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os centros de custo. " + ex.getMessage());
        }
        d.cmbCentroCusto.setModel(new DefaultComboBoxModel(centros.toArray()));
        d.pack();
        d.setLocationRelativeTo(null);
        // The dialog is modal, so this call blocks until dispose; the map read afterwards already
        // holds the confirmed values.
        d.setVisible(true);
        return d.result;
    }
}
