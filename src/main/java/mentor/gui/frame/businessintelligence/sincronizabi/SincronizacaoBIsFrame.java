/*
 * Modal dialog that compares local BIs with the BI repository on the support server and applies
 * the differences. Sincronizar fetches a list of row maps from the remote service in a wait thread
 * and shows them in the table. Salvar Alterações asks for confirmation, closes the dialog and runs
 * sincBisBD as a background task. sincBisBD walks the table rows and, by each row's ACTION code,
 * inactivates or deletes, inserts, or replaces a local BusinessIntelligence, gathering per-row
 * errors into one message. Saving therefore depends on the rows that Sincronizar loaded still
 * being in the table.
 */
package mentor.gui.frame.businessintelligence.sincronizabi;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.touchvomodel.webservices.touch.output.TEMPBICompleto;
import com.touchcomp.touchvomodel.webservices.touch.output.TEMPBIResumido;

import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.sincronizabi.model.SincBIColumnModel;
import mentor.gui.frame.businessintelligence.sincronizabi.model.SincBITableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.properties.NetworkProperties;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class SincronizacaoBIsFrame extends ContatoDialog {

    private static Logger logger = Logger.getLogger(SincronizacaoBIsFrame.class);
    private ContatoButton btnSalvarAlteracoes;
    private ContatoButton btnSincronizar;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblStatus;
    private ContatoTable tblBusinessIntelligence;

    /**
     * initFields must run after initComponents, because it replaces the placeholder model that the
     * builder puts on the table with the real sync models.
     */
    public SincronizacaoBIsFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        tblBusinessIntelligence.setModel(new SincBITableModel(null));
        tblBusinessIntelligence.setColumnModel(new SincBIColumnModel());
    }

    private void initComponents() {

        contatoPanel2 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        btnSincronizar = new ContatoButton();
        btnSalvarAlteracoes = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblBusinessIntelligence = new ContatoTable();
        lblStatus = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        btnSincronizar.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnSincronizar.setText("Sincronizar");
        btnSincronizar.setMinimumSize(new Dimension(150, 27));
        btnSincronizar.setPreferredSize(new Dimension(150, 27));
        btnSincronizar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSincronizarActionPerformed(evt);
            }

        });

        contatoPanel1.add(btnSincronizar, new GridBagConstraints());

        btnSalvarAlteracoes.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnSalvarAlteracoes.setText("Salvar Alterações");
        btnSalvarAlteracoes.setMinimumSize(new Dimension(150, 27));
        btnSalvarAlteracoes.setPreferredSize(new Dimension(150, 27));
        btnSalvarAlteracoes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalvarAlteracoesActionPerformed(evt);

            }

        });

        contatoPanel1.add(btnSalvarAlteracoes, new GridBagConstraints());

        contatoPanel2.add(contatoPanel1, new GridBagConstraints());

        // Placeholder four-column model. initFields swaps it out once construction finishes.
        tblBusinessIntelligence.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblBusinessIntelligence);

        // The table sits in grid row 2, below the status label in row 1, and its weights make it
        // fill the remaining space in both directions.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        lblStatus.setForeground(new Color(0, 0, 255));
        lblStatus.setText("Clique em Sincronizar para iniciar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);

        contatoPanel2.add(lblStatus, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;

        add(contatoPanel2, gridBagConstraints);

    }

    private void btnSincronizarActionPerformed(ActionEvent evt) {
        btnSincronizarActionPerformed();

    }

    private void btnSalvarAlteracoesActionPerformed(ActionEvent evt) {
        btnSalvarAlteracoesActionPerformed();
    }

    /**
     * Runs the remote lookup under a wait indicator. The request carries only the support server
     * address. The rows returned by buscarBisAtualizacao are maps that later feed sincBisBD. On
     * ExceptionService the error goes to the log, the status label and a dialog, and no rows are
     * added.
     */
    private void btnSincronizarActionPerformed() {
        ExecuteWithWait w = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("servidorConexao", NetworkProperties.getInstance().getEnderecoServidorAtendimentos());
                    List retorno = (List) CoreServiceFactory.getServiceClienteRepositorioBi().execute(request, "buscarBisAtualizacao");
                    tblBusinessIntelligence.addRows(retorno, false);
                    lblStatus.setText("Dados Carregados. Caso não apareça nenhum BI, significa que todos estão atualizados.");
                    // An empty result means every local BI is already current. The status text
                    // hints at this, and the dialog states it outright.
                    if (retorno.isEmpty()) {
                        DialogsHelper.showInfo("Nenhum BI a ser atualizado.");
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    lblStatus.setText("Erro ao sincronizar:\n" + ex.getMessage());
                    DialogsHelper.showBigInfo("Erro ao buscar os dados:\n\n" + ex.getMessage());
                }

            }
        };
        ThreadExecuteWithWait.execute(w, "Buscando BI's...");
    }

    /**
     * Because the dialog is modal, setVisible blocks the caller until the dialog closes.
     */
    public static void showDialog() {
        SincronizacaoBIsFrame i = new SincronizacaoBIsFrame();
        i.setTitle("Sincronizar BI's");
        i.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
        i.setLocationRelativeTo(null);
        i.setModal(true);
        i.setVisible(true);
    }

    /**
     * Any answer other than Yes returns without touching the data. After confirmation the work
     * goes to MainFrame as a background runnable and the dialog is disposed at once. The runnable
     * still reads the table rows of this instance.
     */
    private void btnSalvarAlteracoesActionPerformed() {
        int res = DialogsHelper.showQuestion("Esta operação pode levar alguns minutos dependendo do numero de BI's a serem sincronizados.\n"
                + " Vale lembrar que as operações são irreversiveis. Continuar?");
        if (res != JOptionPane.YES_OPTION) {
            return;
        }
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Atualizando BI's") {
            @Override
            public void run() {
                SincronizacaoBIsFrame.this.sincBisBD();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
        dispose();
    }

    /**
     * Handles every row on its own. An ExceptionService on one row is logged and added to the
     * error text, and the loop moves on, so rows already handled stay applied when a later one
     * fails. One summary dialog at the end either lists the errors or confirms success.
     */
    private void sincBisBD() {
        StringBuilder sb = new StringBuilder();
        List<Map> dados = tblBusinessIntelligence.getObjects();
        for (Map dado : dados) {
            try {
                // 1 = inativar, 2 = inserir, 0 = atualizar
                int status = (int) dado.get("ACTION");
                if (status == 1) {
                    inativarBI(dado, getBi(dado));

                } else if (status == 2) {
                    inserirBI(dado);

                } else if (status == 0) {
                    atualizarBI(dado);
                } else {
                    DialogsHelper.showInfo("Status da operação invalida.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                sb.append("Erro ao sincronizar " + dado.get("descricao"));
                sb.append(ex.getMessage());
            }
        }
        if (sb.length() > 0) {
            lblStatus.setText("Erro ao sincronizar os dados");
            DialogsHelper.showBigInfo("Erro ao buscar os dados no repositório:\n" + sb.toString());
        } else {
            DialogsHelper.showInfo("BI's atualizados.");
        }
    }

    /**
     * The logged company's setting decides the outcome. A value of 1 deletes the record outright.
     * Any other value keeps the record, sets ativo to 0 and saves the reason from
     * MOTIVO_INATIVACAO.
     */
    private void inativarBI(Map dado, BusinessIntelligence bu) throws ExceptionService {
        if (StaticObjects.getLogedEmpresa().getEmpresaDados().getExcluirBIInativar() == 1) {
            Service.simpleDelete(CoreDAOFactory.getInstance().getDAOBusinessIntelligence(), bu);
        } else {
            bu.setAtivo((short) 0);
            bu.setMotivoInativacao((String) dado.get("MOTIVO_INATIVACAO"));
            Service.simpleSave(CoreDAOFactory.getInstance().getDAOBusinessIntelligence(), bu);
        }
    }

    /**
     * Downloads the full content of the remote version named by the row's REMOTE summary, converts
     * it into a BusinessIntelligence for the logged company and saves it as a new record.
     */
    private void inserirBI(Map dado) throws ExceptionService {
        TEMPBIResumido rem = (TEMPBIResumido) dado.get("REMOTE");
        TEMPBICompleto content = getContentFromBI(rem.getSerialBI(), rem.getNumeroVersaoRep(), rem.getNumeroVersao());
        BusinessIntelligence toSave = CoreUtilityFactory.getUtilityImportExportBI().importBI(content, StaticObjects.getLogedEmpresa());
        Service.simpleSave(CoreDAOFactory.getInstance().getDAOBusinessIntelligence(), toSave);
    }

    /**
     * Asks the repository service on the support server for one complete BI, identified by its
     * serial, repository version and version number.
     */
    private TEMPBICompleto getContentFromBI(String serialBI, Long numeroVersaoRep, Long numeroVersao) throws ExceptionService {

        CoreRequestContext cq = new CoreRequestContext();

        cq.setAttribute("serialBI", serialBI);
        cq.setAttribute("numeroVersaoRep", numeroVersaoRep);
        cq.setAttribute("numeroVersao", numeroVersao);
        cq.setAttribute("servidorConexao", NetworkProperties.getInstance().getEnderecoServidorAtendimentos());

        TEMPBICompleto response = (TEMPBICompleto) CoreServiceFactory.getServiceClienteRepositorioBi().execute(cq, "getRepositorioBICompleto");
        return response;
    }

    /**
     * Replaces a local BI with the newer remote version. The imported record receives copies of
     * the old record's nodes and groups, so it keeps its placement without sharing the old
     * collections. The new record is saved before the old one goes through inativarBI, so if the
     * save throws, the old BI is left untouched. Depending on the company setting, the old record
     * is then deleted or only inactivated.
     */
    private void atualizarBI(Map dado) throws ExceptionService {
        TEMPBIResumido rem = (TEMPBIResumido) dado.get("REMOTE");
        TEMPBICompleto content = getContentFromBI(rem.getSerialBI(), rem.getNumeroVersaoRep(), rem.getNumeroVersao());
        BusinessIntelligence toSave = CoreUtilityFactory.getUtilityImportExportBI().importBI(content, StaticObjects.getLogedEmpresa());
        BusinessIntelligence bu = getBi(dado);
        // Nodes and groups are read from the old record here, before inativarBI, which may delete
        // that record.
        toSave.setNodos(new LinkedList<>(bu.getNodos()));
        toSave.setGrupos(new LinkedList<>(bu.getGrupos()));
        Service.simpleSave(CoreDAOFactory.getInstance().getDAOBusinessIntelligence(), toSave);
        inativarBI(dado, bu);
    }

    /**
     * Loads the local BI whose primary key is stored under ID_BI in the row map.
     */
    private BusinessIntelligence getBi(Map dado) throws ExceptionService {
        return (BusinessIntelligence) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOBusinessIntelligence(), dado.get("ID_BI"));
    }

}
