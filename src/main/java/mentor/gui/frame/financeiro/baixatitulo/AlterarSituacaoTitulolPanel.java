/*
 * Shows a list of BaixaTitulo in an editable table inside a modal dialog and, on save, sends the
 * table's rows to the title service's update operation. showBaixas is the entry point: it builds
 * the dialog on a temporary owner frame, sizes and centres it, and blocks on setVisible until the
 * dialog is disposed. It then disposes that owner and returns the baixas field. The field holds
 * the passed-in list if the user just closes the window, or the service's result after a
 * successful save.
 */
package mentor.gui.frame.financeiro.baixatitulo;

import com.touchcomp.basementor.model.vo.BaixaTitulo;

import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.baixatitulo.model.ManutencaoBaixaTitulosColumnModel;
import mentor.gui.frame.financeiro.baixatitulo.model.ManutencaoBaixaTitulosTableModel;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.titulo.ServiceTitulo;

import org.apache.log4j.Logger;

public class AlterarSituacaoTitulolPanel extends javax.swing.JDialog {

    Logger logger = Logger.getLogger(this.getClass());

    /**
     * Starts as the caller's list, is set to the table rows when saving, then replaced by the
     * service result; showBaixas returns whatever it holds when the dialog closes.
     */
    List<BaixaTitulo> baixas = null;

    public AlterarSituacaoTitulolPanel(java.awt.Frame parent, boolean modal, List baixas) {
        super(parent, modal);
        // initComponents must run first because it creates tblTitulos, which initTable then
        // rebinds to the real table and column models.
        initComponents();
        this.baixas = baixas;
        initTable();
    }

    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        tblTitulos = new contato.swing.ContatoTable();
        contatoPanel8 = new contato.swing.ContatoPanel();
        btnConfirmar = new contato.swing.ContatoButton();
        contatoPanel1 = new contato.swing.ContatoPanel();

        // Closing the window disposes the dialog, which ends the modal wait in showBaixas without
        // calling the service, so baixas stays as passed in.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setMinimumSize(new java.awt.Dimension(700, 250));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(700, 250));

        // Placeholder empty model; initTable replaces it right after construction.
        tblTitulos.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {},
                    {},
                    {},
                    {}
                },
                new String[]{

                }
        ));
        tblTitulos.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblTitulosMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblTitulos);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnConfirmar.setIcon(new javax.swing.ImageIcon(com.touchcomp.basementormedia.ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Salvar");
        btnConfirmar.setMaximumSize(new java.awt.Dimension(105, 20));
        btnConfirmar.setMinimumSize(new java.awt.Dimension(125, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(125, 25));
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel8.add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 0);
        getContentPane().add(contatoPanel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(contatoPanel1, gridBagConstraints);

        pack();
    }

    private void tblTitulosMouseClicked(java.awt.event.MouseEvent evt) {

    }

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {
        confirmarTransacao();
    }

    private void confirmarTransacao() {
        // With no table objects the click does nothing and the dialog stays open.
        if (tblTitulos.getObjects() != null) {
            try {
                baixas = tblTitulos.getObjects();
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("baixas", baixas);
                // The service receives the rows under the "baixas" attribute, and its returned
                // list replaces the field, so callers of showBaixas get the updated entities.
                baixas = (List) CoreServiceFactory.getServiceTitulo().execute(r, ServiceTitulo.ATUALIZAR_TITULO_DA_BAIXA);
                DialogsHelper.showInfo("Títulos atualizados com sucesso!");
                dispose();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError("Erro ao salvar");
            }
        }
    }

    public static List<BaixaTitulo> showBaixas(List baixas) {
        // A new, invisible JFrame serves as owner; because the dialog is modal, setVisible below
        // does not return until dispose is called.
        AlterarSituacaoTitulolPanel cc = new AlterarSituacaoTitulolPanel(new javax.swing.JFrame(), true, baixas);
        cc.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        cc.setLocationRelativeTo(null);
        cc.setVisible(true);
        // The temporary owner is released only after the modal dialog has closed.
        cc.getOwner().dispose();
        return cc.baixas;
    }

    private void initTable() {
        // The model is built from the list given to the constructor, so the rows shown are the
        // caller's BaixaTitulo objects.
        tblTitulos.setModel(new ManutencaoBaixaTitulosTableModel(baixas));
        tblTitulos.setColumnModel(new ManutencaoBaixaTitulosColumnModel());
        tblTitulos.setReadWrite();
    }

    private contato.swing.ContatoButton btnConfirmar;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel8;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoTable tblTitulos;
    // End of variables declaration
}
