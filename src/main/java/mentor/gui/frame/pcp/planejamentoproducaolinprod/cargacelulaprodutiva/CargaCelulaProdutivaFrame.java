/*
 * A Swing panel that shows the computed load of each productive cell and can print it as a report.
 * "Atualizar" first asks the owner's listener to validate. If that passes, it starts a background
 * task. The task lets the listener fill a request context with the logged company, then calls the
 * cell-production service and adds the returned rows to the table. "Imprimir" exports the rows
 * currently in the table to a Jasper listing. A listener must be set through setListener before
 * "Atualizar" is pressed, because atualizarValores reads it directly.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.cargacelulaprodutiva;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableCellRenderer;

import mentor.gui.components.EscolherOpcaoImpressaoFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.cargacelulaprodutiva.model.CargaCelProdColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.cargacelulaprodutiva.model.CargaCelProdTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class CargaCelulaProdutivaFrame extends JPanel {

    Logger logger = Logger.getLogger(getClass());
    /**
     * Owner-supplied callback used for validation and for filling the request context. It is read
     * without a null check when refreshing.
     */
    private AtualizarCelulaProdListener listener;
    private ContatoButton btnAtualizar;
    private ContatoButton btnImprimir;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblProdutos;

    public CargaCelulaProdutivaFrame() {
        initComponents();
        initTable();
    }

    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        jScrollPane1 = new javax.swing.JScrollPane();
        // Built by getTblCargaCelula so that rows with exceeded capacity are highlighted.
        tblProdutos = getTblCargaCelula();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnAtualizar = new contato.swing.ContatoButton();
        btnImprimir = new contato.swing.ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        // The column model is set explicitly in initTable, so the table must not rebuild columns
        // from whichever model it holds.
        tblProdutos.setAutoCreateColumnsFromModel(false);
        // This four-column model only lasts until initTable, which the constructor calls right
        // after, replaces it with CargaCelProdTableModel.
        tblProdutos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblProdutos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(jScrollPane1, gridBagConstraints);

        btnAtualizar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnAtualizar.setText("Atualizar");
        btnAtualizar.setMinimumSize(new java.awt.Dimension(110, 20));
        btnAtualizar.setPreferredSize(new java.awt.Dimension(110, 20));
        btnAtualizar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAtualizarActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnAtualizar, new java.awt.GridBagConstraints());

        btnImprimir.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImagePrint()));
        btnImprimir.setText("Imprimir");
        btnImprimir.setMinimumSize(new java.awt.Dimension(93, 20));
        btnImprimir.setPreferredSize(new java.awt.Dimension(93, 20));
        btnImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnImprimir, new java.awt.GridBagConstraints());

        add(contatoPanel1, new java.awt.GridBagConstraints());
    }

    private void btnAtualizarActionPerformed(ActionEvent evt) {
        atualizarValores();
    }

    private void btnImprimirActionPerformed(ActionEvent evt) {
        btnImprimirActionPerformed();
    }

    private void initTable() {
        tblProdutos.setColumnModel(new CargaCelProdColumnModel());
        tblProdutos.setModel(new CargaCelProdTableModel(null));
        // The table starts empty (null list), and rows arrive only through gerarDados.
        tblProdutos.setReadWrite();
    }

    /**
     * Validation runs on the calling thread before any work is queued. When
     * isValidBeforeCargaCelula returns false, nothing is registered and the table keeps its rows.
     */
    private void atualizarValores() {
        if (!listener.isValidBeforeCargaCelula()) {
            return;
        }
        MentorRunnable m = new MentorRunnable(getClass().getCanonicalName(), "Analisando carga de celulas") {
            @Override
            public void run() {
                gerarDados();
            }
        };
        // MainFrame starts the task, keyed by this class's canonical name and showing the given
        // message.
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * The order matters: the listener fills the context before the service reads it. The service
     * result is cast to a raw List of row objects, which prepareRenderer expects to be HashMaps.
     * If the listener or the service throws ExceptionService, the rows are never added and only an
     * error dialog is shown.
     */
    private void gerarDados() {
        try {
            CoreRequestContext h = new CoreRequestContext();
            h.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
            getListener().atualizarCargaMaquina(h);
            List d = (List) ServiceFactory.getServiceCelulaProdutiva().execute(h, "calcularCelulaProdutiva");
            tblProdutos.addRows(d, false);
            DialogsHelper.showInfo("Dados calculados com sucesso.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular a carga máquina.\n" + ex.getMessage());
        }
    }

    public AtualizarCelulaProdListener getListener() {
        return listener;
    }

    public void setListener(AtualizarCelulaProdListener listener) {
        this.listener = listener;
    }

    /**
     * The user first picks an output option. The report-options service then fills the parameter
     * map using the currently selected menu node. Finally the table's current row objects are the
     * data source for the export. Any ExceptionService is logged and produces one generic error
     * message.
     */
    private void btnImprimirActionPerformed() {
        try {
            int op = EscolherOpcaoImpressaoFrame.getOption();
            HashMap p = new HashMap();
            // Fixed note printed on the report, saying the data came from a production-planning
            // simulation.
            p.put("OBSERVACAO", "DADOS GERADOS DE ACORDO COM O PLANEJAMENTO DE PRODUÇÃO EM MODO DE SIMULAÇÃO.");
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", p).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            RelatorioService.exportDataSource(getReport(), p, op, tblProdutos.getObjects());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * CoreReportUtil is initialised for the logged company before getPathReports is read. The
     * result is the report root followed by
     * manufatura/linhaproducao/listagens/listagemcargamaquina/LISTAGEM_CARGA_MAQUINA.jasper,
     * joined with the platform file separator.
     */
    private String getReport() {
        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder
                .append(CoreReportUtil.getPathReports())
                .append(File.separator)
                .append("manufatura")
                .append(File.separator)
                .append("linhaproducao")
                .append(File.separator)
                .append("listagens")
                .append(File.separator)
                .append("listagemcargamaquina")
                .append(File.separator)
                .append("LISTAGEM_CARGA_MAQUINA.jasper")
                .toString();
    }

    public void clearDados() {
        tblProdutos.clear();
    }

    /**
     * Returns a ContatoTable that colours a row yellow when its HORAS_DISPONIVEIS value is
     * negative. Selected rows are skipped so the selection colour stays visible.
     */
    private ContatoTable getTblCargaCelula() {
        ContatoTable tabela = new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                // Each row object is cast to HashMap. A null row or a missing key leaves the
                // default rendering.
                HashMap m  = (HashMap) getObject(row);
                Double d = m != null ? (Double) m.get("HORAS_DISPONIVEIS") : null;
                Component comp = super.prepareRenderer(renderer, row, column);
                if (m != null && !isLineSelected(row)) {
                    // Example: -2.5 available hours gives yellow, while 0.0 or 3.0 keep the
                    // renderer's normal background.
                    if (d != null && d < 0) { // horas disponíveis negativas = carga excedida
                        comp.setBackground(Color.YELLOW);
                    }
                }
                return comp;
            }

            // Checks row membership by scanning the selected indices of the tblProdutos field.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblProdutos.getSelectedRows().length; i++) {
                    if (tblProdutos.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
        return tabela;
    }

    /**
     * Callbacks for the owner: isValidBeforeCargaCelula gates the refresh on the UI thread, and
     * atualizarCargaMaquina then runs inside the background task with the context that already
     * holds EMPRESA.
     */
    public static interface AtualizarCelulaProdListener {

        void atualizarCargaMaquina(CoreRequestContext h) throws ExceptionService;

        boolean isValidBeforeCargaCelula();
    }
}
