/*
 * Shows a modal dialog that lists the contract entries of one ApuracaoLocacao, so the user can
 * pick rows and ask the ApuracaoLocacao service to generate RPS for them. showDialog builds the
 * dialog, blocks in setVisible until a handler calls dispose, and then returns the apuracaoLocacao
 * field. That field is the only state shared by the constructor, the button handlers and the
 * caller. It ends as the service's returned object after success, or as null after Cancelar or a
 * service error. If the window is closed from its frame, it ends as the object that was passed in.
 */
package mentor.gui.frame.locacao.apuracaolocacao;

import com.touchcomp.basementor.model.vo.ApuracaoLocacao;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.locacao.apuracaolocacao.model.ApuracaoLocacaoContratoColumnModel;
import mentor.gui.frame.locacao.apuracaolocacao.model.ApuracaoLocacaoContratoTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class GeracaoRPSSelecionadosPanel extends JDialog implements ActionListener, FocusListener {

    /**
     * Rewritten by gerarRPS and cancelarGeracaoTitulos. Its value matters only once the modal
     * dialog has been disposed and showDialog reads it.
     */
    private ApuracaoLocacao apuracaoLocacao;

    private static Logger logger = Logger.getLogger(GeracaoRPSSelecionadosPanel.class);
    private ContatoButton btnCancelar;
    private ContatoButton btnOK;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private JScrollPane jScrollPane1;
    private ContatoTable tblApuracao;

    /**
     * initComponents must run before initTable, because it creates tblApuracao. initTable must run
     * before addRows, so the entries go into the contract table model and not the placeholder. A
     * null apuracaoLocacao throws a NullPointerException at getApuracaoLocacaoContrato.
     */
    public GeracaoRPSSelecionadosPanel(Frame parent, boolean modal, ApuracaoLocacao apuracaoLocacao) {
        super(parent, modal);
        initComponents();
        initFields();
        initTable();
        this.apuracaoLocacao = apuracaoLocacao;
        tblApuracao.addRows(apuracaoLocacao.getApuracaoLocacaoContrato(), false);
        tblApuracao.setSelectRows(-1, -1);
    }

    /**
     * Puts the Gerar and Cancelar buttons in content-pane grid row 2 and the scrollable table in
     * row 3, beneath them.
     */
    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        contatoPanel2 = new contato.swing.ContatoPanel();
        btnOK = new contato.swing.ContatoButton();
        btnCancelar = new contato.swing.ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblApuracao = new ContatoTable();

        GroupLayout contatoPanel1Layout = new GroupLayout(contatoPanel1);
        contatoPanel1.setLayout(contatoPanel1Layout);
        contatoPanel1Layout.setHorizontalGroup(
            contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        contatoPanel1Layout.setVerticalGroup(
            contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        btnOK.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnOK.setText("Gerar");
        btnOK.setMinimumSize(new Dimension(110, 20));
        btnOK.setPreferredSize(new Dimension(110, 20));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(btnOK, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new Dimension(110, 20));
        btnCancelar.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(btnCancelar, gridBagConstraints);

        // Without a fill, the button panel keeps its preferred size and is centred along the top
        // of its wide cell.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(contatoPanel2, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(452, 400));
        jScrollPane1.setPreferredSize(new Dimension(452, 400));

        // Temporary four-column model, replaced by initTable before any rows are added.
        tblApuracao.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblApuracao);

        // The table cell is the only one that fills BOTH with weight 1.0, so it absorbs the space
        // gained when showDialog enlarges the dialog.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        pack();
    }

    /**
     * setVisible does not return until dispose is called, because the dialog is modal. The
     * screen-based size replaces the size from pack, and setLocationRelativeTo(null) centres the
     * dialog.
     */
    public static ApuracaoLocacao showDialog(ApuracaoLocacao apuracaoLocacao) {
        GeracaoRPSSelecionadosPanel aus = new GeracaoRPSSelecionadosPanel(MainFrame.getInstance(), true, apuracaoLocacao);
        aus.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        aus.setTitle("Gerar RPS da Apuracao de Contrato");
        aus.setLocationRelativeTo(null);
        aus.setVisible(true);

        return aus.apuracaoLocacao;
    }

    private void initFields() {
        btnCancelar.addActionListener(this);
        btnOK.addActionListener(this);
    }

    /**
     * Routes each click to its handler by comparing the event source with the two buttons.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCancelar)) {
            cancelarGeracaoTitulos();
        } else if (e.getSource().equals(btnOK)) {
            gerarRPS();
        }
    }

    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
    }

    /**
     * A null result tells the caller of showDialog that no RPS were generated.
     */
    private void cancelarGeracaoTitulos() {
        apuracaoLocacao = null;
        dispose();
    }

    private void initTable() {
        tblApuracao.setModel(new ApuracaoLocacaoContratoTableModel(null));
        tblApuracao.setColumnModel(new ApuracaoLocacaoContratoColumnModel());
        tblApuracao.setReadWrite();
    }

    /**
     * Only selected entries with no RPS, no rental note and no grouping are sent. If four rows are
     * selected and two already belong to a group, two go to the service. When none remain, an
     * error is shown and the dialog stays open with the field unchanged.
     */
    private void gerarRPS() {
        try {
            List<ApuracaoLocacaoContrato> apuracoesSelecionadas = new ArrayList<ApuracaoLocacaoContrato>();
            for (Object o : tblApuracao.getSelectedObjects()) {
                ApuracaoLocacaoContrato a = (ApuracaoLocacaoContrato) o;
                if (a.getRps() == null && a.getNotaContratoLocacao() == null && a.getGrupoApuracao() == null) {
                    apuracoesSelecionadas.add(a);
                }
            }
            if (apuracoesSelecionadas.isEmpty()) {
                DialogsHelper.showError("Selecione ao menos uma apuração para gerar o RPS ou verifique se as apurações selecionadas não possuem RPS, Notas de Locação ou Grupo de Apuração!");
            } else {
                // The service receives its inputs as named context attributes, and execute selects
                // the operation by name. The object it returns becomes the dialog's result.
                CoreRequestContext cq = new CoreRequestContext();
                cq.setAttribute("apuracaoLocacao", apuracaoLocacao);
                cq.setAttribute("opcoesFatNFSe", StaticObjects.getOpcoesFaturamentoNFSE());
                cq.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
                cq.setAttribute("opcoesLocacao", StaticObjects.getOpcoesLocacao());
                cq.setAttribute("apuracoesSelecionadas", apuracoesSelecionadas);
                apuracaoLocacao = (ApuracaoLocacao) ServiceFactory.getServiceApuracaoLocacao().execute(cq, "gerarRPSSelecionados");
                DialogsHelper.showInfo("RPS gerados com sucesso!");
                dispose();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao gerar os RPS da apuração!\n" + ex.getMessage());
            apuracaoLocacao = null;
            dispose();
        }

    }

}
