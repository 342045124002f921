/*
 * Shows a dialog that prints mailing-list labels for clients. It has four range filters: billing
 * period, client, sales representative and line of business. Each finder is bound to its DAO when
 * the dialog is built, and the dialog registers itself as the print panel's listener. Before
 * printing, isValidBeforePrint requires both ends of every range. print then passes the eight
 * bounds as named parameters to a report that RelatorioService exports through Hibernate.
 */
package mentor.gui.frame.pessoas.cliente;

import contato.swing.ContatoRangeDateField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class PrintEtqClienteMalaDiretaFrame extends JDialog implements PrintReportListener {

    private Logger logger = Logger.getLogger(PrintEtqClienteMalaDiretaFrame.class);

    private RangeEntityFinderFrame pnlCliente;
    private ContatoRangeDateField pnlDataFaturamento;
    private RangeEntityFinderFrame pnlRamoAtividade;
    private RangeEntityFinderFrame pnlRepresentante;
    private PrintReportPanel printReportPanel1;

    public PrintEtqClienteMalaDiretaFrame(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        initFields();
    }

    /**
     * Runs after initComponents, because the finders and the print panel must exist before their
     * DAOs and listener are set. The client and representative DAOs come from CoreDAOFactory, and
     * the line-of-business DAO comes from DAOFactory.
     */
    private void initFields() {
        printReportPanel1.setListener(this);
        pnlCliente.setBaseDAO(CoreDAOFactory.getInstance().getDAOCliente());
        pnlRepresentante.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante());
        pnlRamoAtividade.setBaseDAO(DAOFactory.getInstance().getRamoAtividadeDAO());
    }

    /**
     * Stacks the four filters and the print panel in grid column 0, rows 0 to 4, with a 5-pixel
     * top gap each. The date range stretches across the row and has a minimum width of 652.
     */
    private void initComponents() {

        pnlDataFaturamento = new ContatoRangeDateField();
        pnlCliente = new RangeEntityFinderFrame();
        pnlRepresentante = new RangeEntityFinderFrame();
        pnlRamoAtividade = new RangeEntityFinderFrame();
        printReportPanel1 = new PrintReportPanel();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        pnlDataFaturamento.setBorder(BorderFactory.createTitledBorder("Período de Faturamento"));
        pnlDataFaturamento.setMinimumSize(new Dimension(652, 80));
        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(pnlDataFaturamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(pnlCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(pnlRepresentante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(pnlRamoAtividade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Only the last row takes the extra vertical space, so the filters stay grouped at the
        // top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(printReportPanel1, gridBagConstraints);
    }

    /**
     * Opens a non-modal 800×600 dialog owned by the main frame and centred on the screen, and
     * returns without waiting for the user.
     */
    public static void showDialog() {
        PrintEtqClienteMalaDiretaFrame p = new PrintEtqClienteMalaDiretaFrame(MainFrame.getInstance(), false);
        p.setSize(800, 600);
        p.setLocationRelativeTo(null);
        p.setVisible(true);
    }

    /**
     * Each key holds the start or end of one filter range: dates for the billing period, and
     * identifier codes for client, representative and line of business. Null values are never
     * sent, because isValidBeforePrint rejects any empty bound first.
     */
    @Override
    public void print(String name, int op) {
        try {
            HashMap h = new HashMap();
            h.put("DATA_INICIAL", pnlDataFaturamento.getDataInicial());
            h.put("DATA_FINAL", pnlDataFaturamento.getDataFinal());
            h.put("ID_CLIENTE_INICIAL", pnlCliente.getIdentificadorCodigoInicial());
            h.put("ID_CLIENTE_FINAL", pnlCliente.getIdentificadorCodigoFinal());
            h.put("ID_REP_INICIAL", pnlRepresentante.getIdentificadorCodigoInicial());
            h.put("ID_REP_FINAL", pnlRepresentante.getIdentificadorCodigoFinal());
            h.put("ID_RAMO_ATIVIDADE_INICIAL", pnlRamoAtividade.getIdentificadorCodigoInicial());
            h.put("ID_RAMO_ATIVIDADE_FINAL", pnlRamoAtividade.getIdentificadorCodigoFinal());
            StringBuilder builder = new StringBuilder();
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            // The file name is appended straight after getNewPathOutros with no separator added.
            // The resulting path and the parameter map are handed to exportHibernate in output
            // mode op.
            RelatorioService.exportHibernate(builder.append(CoreReportUtil.getNewPathOutros()).append("OUTROS_ETIQUETA_CLIENTE_MALA_DIRETA.jasper").toString(), h, op);
        } catch (ExceptionService ex) {
            // The exception's class is logged as the message, along with the full exception,
            // before the error dialog is shown.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório!");
        }
    }

    /**
     * Checks the ranges in this order: billing date, client, representative, line of business.
     * Each range needs both its start and end. The first incomplete range shows its own message
     * and returns false; for example, a client range with only a start fails here even if the
     * dates are complete.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (pnlDataFaturamento.getDataInicial() != null && pnlDataFaturamento.getDataFinal() != null) {
            if (pnlCliente.getIdentificadorCodigoInicial() != null && pnlCliente.getIdentificadorCodigoFinal() != null) {
                if (pnlRepresentante.getIdentificadorCodigoInicial() != null && pnlRepresentante.getIdentificadorCodigoFinal() != null) {
                    if (pnlRamoAtividade.getIdentificadorCodigoInicial() != null && pnlRamoAtividade.getIdentificadorCodigoFinal() != null) {
                        return true;
                    } else {
                        DialogsHelper.showError("Primeiro informe o Ramo de Atividade Inicial e Final!");
                        return false;
                    }
                } else {
                    DialogsHelper.showError("Primeiro informe o Representante Inicial e Final!");
                    return false;
                }
            } else {
                DialogsHelper.showError("Primeiro informe o Cliente Inicial e Final!");
                return false;
            }
        } else {
            DialogsHelper.showError("Primeiro informe a Data de Faturamento Inicial e Final!");
            return false;
        }
    }
}
