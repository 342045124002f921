/*
 * Prints a demonstration of how the salary averages of the current rescission were computed. print
 * assembles a new Recisao from the on-screen one: it copies the items and stored averages, adds
 * averages generated from the flagged items, sorts them with RecisaoUtilities, then copies the
 * remaining fields with avos forced to at least 1. It also sets an AVOS_AVISO parameter from the
 * length of employment and exports the report for that assembled object. isValidBeforePrint
 * applies the same record, node and screen-state checks as the other rescission report panels.
 */
package mentor.gui.frame.rh.recisao.relatorios;

import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;
import com.touchcomp.basementor.model.vo.MediaRecisaoColaborador;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.awt.GridBagConstraints;
import java.util.HashMap;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.impl.RelatorioService;
import mentor.utilities.recisao.RecisaoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class RelatorioIndividualDemonstracaoCalculoMediaSalarial extends javax.swing.JPanel implements PrintReportListener {

    Logger logger = Logger.getLogger(RelatorioIndividualDemonstracaoCalculoMediaSalarial.class);
    private Nodo nodo;
    Long id = null;

    public RelatorioIndividualDemonstracaoCalculoMediaSalarial() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        // Registers this panel so print and isValidBeforePrint receive printReportPanel2's
        // requests.
        printReportPanel2.setListener(this);
    }

    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        jPanel2 = new javax.swing.JPanel();
        printReportPanel2 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();

        setLayout(new java.awt.GridBagLayout());

        jPanel2.setLayout(new java.awt.GridBagLayout());
        jPanel2.add(printReportPanel2, new GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 175;
        gridBagConstraints.ipady = 171;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(54, 0, 55, 0);
        add(jPanel2, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        try {
            Recisao recisao = (Recisao) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            // The report is built on r rather than on the on-screen rescission, and the generated
            // averages are added to r's collection.
            Recisao r = new Recisao();
            HashMap m = new HashMap();
            r.getItemRescisao().addAll(recisao.getItemRescisao());
            r.getMediaRecisao().addAll(recisao.getMediaRecisao());
            // Must run before the sort on the next line so generated entries are ordered together
            // with the copied ones.
            getMediaRescisao(r);
            r.setMediaRecisao(RecisaoUtilities.getListaOrdenadaMediaRescisao(r.getMediaRecisao()));
            r.setMediasFeriasVencidas(recisao.getMediasFeriasVencidas());
            r.setColaborador(recisao.getColaborador());
            r.setMaiorSalario(recisao.getMaiorSalario());
            // getAvos turns a count of zero or less into 1.0; for example 0.0 becomes 1.0, while
            // 5.0 stays 5.0.
            r.setNrAvosDec(getAvos(recisao.getNrAvosDec()));
            r.setNrAvosFerias(getAvos(recisao.getNrAvosFerias()));
            r.setDiasAviso(recisao.getDiasAviso());
            // Days from admission to leave date decide AVOS_AVISO: 400 days gives 12.0, while 200
            // days gives r's holiday avos, already raised to at least 1.
            if (DateUtil.diferenceDayBetweenDates(recisao.getColaborador().getDataAdmissao(), recisao.getDataAfastamento()).intValue() >= 365) {
                m.put("AVOS_AVISO", 12d);
            } else {
                m.put("AVOS_AVISO", r.getNrAvosFerias());
            }
            // r, not the on-screen object, is the data source.
            RelatorioService.exportDataSource(getReport(), m, op, r);
        } catch (ExceptionService ex) {
            // Only ExceptionService is handled; it is logged with its stack trace and its message
            // is shown after a generic prefix.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório. " + ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }
        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }

    public static boolean isSupported() {
        if ((MenuDispatcher.getSelectedNodo() != null) && (MenuDispatcher.getSelectedNodo().getSingleReport() != null)
                && (MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0)) {
            return true;
        }
        return false;
    }

    public String getReport() {
        return CoreReportUtil.getNewPathIndividuais() + "INDIVIDUAL_DEMONSTRACAO_MEDIA.jasper";
    }

    /**
     * For each item whose compoeMediaRescisao equals 1, adds three averages with the item's
     * calculation type, reference and value, informarValor and tipoEvento set to 1, and tipoMedia
     * set to 1, 2 and 3. Items with a null or different flag are skipped, so two flagged items
     * yield six entries.
     */
    private void getMediaRescisao(Recisao rescisao) {
        MediaRecisaoColaborador media;
        for (ItemMovimentoRescisao item : rescisao.getItemRescisao()) {
            if ((item.getCompoeMediaRescisao() != null) && (item.getCompoeMediaRescisao().equals((short) 1))) {
                media = createMediaRecisao(item.getEventoColaborador().getTipoCalculoEvento(), item.getReferencia(), item.getValor(), (short) 1, (short) 1, (short) 1);
                rescisao.getMediaRecisao().add(media);
                media = createMediaRecisao(item.getEventoColaborador().getTipoCalculoEvento(), item.getReferencia(), item.getValor(), (short) 1, (short) 1, (short) 2);
                rescisao.getMediaRecisao().add(media);
                media = createMediaRecisao(item.getEventoColaborador().getTipoCalculoEvento(), item.getReferencia(), item.getValor(), (short) 1, (short) 1, (short) 3);
                rescisao.getMediaRecisao().add(media);
            }
        }
    }

    /**
     * Fills only the six given fields of a new MediaRecisaoColaborador; every other field keeps
     * its default.
     */
    public static MediaRecisaoColaborador createMediaRecisao(TipoCalculoEvento evento, Double referencia, Double valor, Short informarValor, Short tipoEvento, Short tipoMedia) {
        MediaRecisaoColaborador media = new MediaRecisaoColaborador();
        media.setTipoCalculoEvento(evento);
        media.setReferencia(referencia);
        media.setValor(valor);
        media.setInformarValor(informarValor);
        media.setTipoEvento(tipoEvento);
        media.setTipoMedia(tipoMedia);
        return media;
    }

    /**
     * Keeps positive counts and replaces zero or negative ones with 1.0.
     */
    private Double getAvos(Double nrAvos) {
        if (nrAvos > 0.0) {
            return nrAvos;
        }
        return 1.0d;
    }    // Variables declaration - do not modify
    private javax.swing.JPanel jPanel2;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel2;
    // End of variables declaration
}
