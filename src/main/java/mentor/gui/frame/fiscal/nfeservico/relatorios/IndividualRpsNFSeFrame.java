/*
 * Lists RPS records, each initially checked, and renders one BI report per checked record. Each
 * report is either sent to the output chosen in the print panel or saved as one PDF per record in
 * a chosen folder. print is the entry point reached through PrintReportListener: it reads the BI
 * from the NFS-e billing options and asks for a folder when Salvar is selected. It then hands the
 * work to a MentorRunnable started by MainFrame. internalPrint walks the table rows, which are
 * HashMaps holding the "rps" and "check" entries built by buildTable.
 */
package mentor.gui.frame.fiscal.nfeservico.relatorios;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorservice.components.businessintelligence.CompBIParamsDadosFromObj;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildBusinessIntelligence;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.nfeservico.relatorios.model.RpsNFSeColumnModel;
import mentor.gui.frame.fiscal.nfeservico.relatorios.model.RpsNFSeTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import org.apache.log4j.Logger;

public class IndividualRpsNFSeFrame extends javax.swing.JPanel implements PrintReportListener {

    private org.apache.log4j.Logger logger = Logger.getLogger(getClass());

    /**
     * Builds the empty panel first, then adds one checked row per element; a null list throws in
     * buildTable's loop.
     */
    public IndividualRpsNFSeFrame(List rps) {
        this();
        buildTable(rps);
    }

    public IndividualRpsNFSeFrame() {
        initComponents();
        initProperties();
    }

    /**
     * Inicializa os componentes do formulário.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblRPS = new contato.swing.ContatoTable();
        contatoPanel1 = new contato.swing.ContatoPanel();
        rdbImprimir = new contato.swing.ContatoRadioButton();
        rdbSalvar = new contato.swing.ContatoRadioButton();

        setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(6, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(450, 250));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(450, 250));

        // This four-row model is replaced in initProperties by RpsNFSeTableModel and
        // RpsNFSeColumnModel, so the user never sees it.
        tblRPS.setModel(new javax.swing.table.DefaultTableModel(
                new Object [][] {
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String [] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblRPS);

        add(jScrollPane1, new java.awt.GridBagConstraints());

        // Both radio buttons share one group, so only one of Imprimir (the default) and Salvar is
        // selected at a time. print and internalPrint both branch on that choice.
        contatoButtonGroup1.add(rdbImprimir);
        rdbImprimir.setSelected(true);
        rdbImprimir.setText("Imprimir");
        contatoPanel1.add(rdbImprimir, new java.awt.GridBagConstraints());

        contatoButtonGroup1.add(rdbSalvar);
        rdbSalvar.setText("Salvar");
        contatoPanel1.add(rdbSalvar, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(contatoPanel1, gridBagConstraints);

    }

    private void initProperties() {
        // Registers this panel so the print panel calls back into print and isValidBeforePrint.
        printReportPanel1.setListener(this);
        tblRPS.setModel(new RpsNFSeTableModel(null));
        tblRPS.setColumnModel(new RpsNFSeColumnModel());
        putClientProperty("ACCESS", -10);
    }

    /**
     * Wraps internalPrint in a MentorRunnable labelled with the BI description and hands it to
     * MainFrame to start. The parameters are final so the anonymous class can capture them.
     */
    private void gerarEmOutrosFormatos(final BusinessIntelligence bi, final int op, final File dir) {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando BI " + bi.getDescricao()) {
            @Override
            public void run() {
                IndividualRpsNFSeFrame.this.internalPrint(bi, op, dir);
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    @Override
    public void print(String name, int op) {
        // A BI must be configured in the NFS-e billing options; without one the user is told to
        // set it and nothing is generated.
        BusinessIntelligence bi = StaticObjects.getOpcoesFaturamentoNFSE().getBiNFSe();
        if (bi == null) {
            DialogsHelper.showInfo("Informe o BI em opções de faturamento NFSe.");
            return;
        }

        File dir = null;
        if (rdbSalvar.isSelected()) {
            // Only Salvar needs a target folder. Cancelling the chooser leaves dir null, and the
            // next check returns before any work starts.
            dir = ContatoFileChooserUtilities.getDirectoryToSave("individual_rps");
        }

        if (rdbSalvar.isSelected() && (dir == null)) {
            return;
        } else {
            gerarEmOutrosFormatos(bi, op, dir);
            // This message is shown once the task has been handed to MainFrame.
            if (rdbSalvar.isSelected()) {
                DialogsHelper.showInfo("Processo terminado.");
            }
        }

    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // No checks are made here; print itself handles the missing-BI case.
        return true;
    }

    private void internalPrint(BusinessIntelligence bi, int op, File dir) {
        try {
            // Rows are the HashMaps built by buildTable, and unchecked rows are skipped. A null
            // "check" value would throw on unboxing, which the catch below turns into an error
            // message that also ends the loop.
            for (Object o : tblRPS.getObjects()) {
                HashMap h = (HashMap) o;
                Boolean check = (Boolean) h.get("check");
                Rps rps = (Rps) h.get("rps");

                if (check) {
                    // Passes the RPS, together with default parameters for the logged company and
                    // user, to the BI before each generation, so each report is built for its own
                    // record.
                    CompBIParamsDadosFromObj.buildBIDadosAdicionais(bi, new Object[]{rps, CompBIParamsDadosFromObj.getDefParams(StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario())});
                    // Generates in the VISUALIZAR format to obtain a JasperPrint, which is then
                    // exported or saved below.
                    DataOutputBI out = ((ServiceBuildBusinessIntelligence) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class)).gerarConverterFormatoImpBI(bi, ConstEnumFormImprBI.VISUALIZAR, StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario(), StaticObjects.getUsuario().getPessoa(), new HashMap<String, Object>());

                    if (rdbImprimir.isSelected()) {
                        // op is the output option the print panel passed to print.
                        RelatorioService.export(op, out.getJasperPrint());
                    } else {

                        // The file name is nfse_ followed by the NFS-e number; for example, number
                        // 123 gives nfse_123.pdf in the chosen folder. Records sharing a number
                        // write to the same path.
                        File path = new File(dir.getAbsolutePath() + File.separator + "nfse_" + rps.getNumeroNFse() + ".pdf");
                        RelatorioService.saveExport(path, 0, out.getJasperPrint());
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure stops the remaining rows, and the error is logged and shown with its
            // message.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.\n" + ex.getMessage());
        }
    }

    private void buildTable(List rps) {
        // Every RPS starts checked, so by default each listed record is generated.
        for (Object o : rps) {
            HashMap h = new HashMap();
            h.put("rps", o);
            h.put("check", Boolean.TRUE);
            tblRPS.addRow(h);
        }
    }

    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoPanel contatoPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private contato.swing.ContatoRadioButton rdbImprimir;
    private contato.swing.ContatoRadioButton rdbSalvar;
    private contato.swing.ContatoTable tblRPS;
}
