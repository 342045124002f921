/*
 * Lets the user pick a requisition and returns the integration record tied to it, through a modal
 * dialog that blocks the caller of showDialog until it is closed. A requisition is found either
 * through the finder window (Pesquisar button) or by typing a positive id and leaving the field.
 * Each hit puts the requisition id back into its field and then asks the integration service for
 * the matching integration. Its id is shown read-only. The integrandoRequisicao field is the
 * shared result: each search overwrites it, Confirmar keeps it and Cancelar clears it before
 * closing.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes;

import com.touchcomp.basementor.model.vo.IntegracaoRequisicao;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JDialog;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class PesquisarRequisicaoPanel extends JDialog implements ActionListener, FocusListener {

    /**
     * Result handed back by showDialog; null until a search finds an integration, and reset to
     * null by Cancelar or by a search whose requisition has no integration.
     */
    private IntegracaoRequisicao integrandoRequisicao;
    Logger logger = Logger.getLogger(getClass());
    private ContatoButton btnCancelar;
    private ContatoButton btnConcluido;
    private ContatoButton btnPesquisarRequisicao;
    private ContatoLabel lblIdIntegracao;
    private ContatoLabel lblIdRequisicao;
    private ContatoPanel pnlButtonsConfirmarCancelar;
    private ContatoLongTextField txtIdIntegracao;
    private ContatoLongTextField txtIdRequisicao;

    public PesquisarRequisicaoPanel() {
        initComponents();
        initFields();
    }

    /**
     * Runs after initComponents, since the listeners are attached to components created there; the
     * dialog itself handles the button clicks and the focus events.
     */
    private void initFields() {
        btnPesquisarRequisicao.addActionListener(this);
        btnConcluido.addActionListener(this);
        btnCancelar.addActionListener(this);
        // The integration id only displays the lookup result, so it cannot be typed.
        txtIdIntegracao.setEditable(false);
        // Leaving the requisition id field triggers a lookup by that id (see focusLost).
        txtIdRequisicao.addFocusListener(this);

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        pnlButtonsConfirmarCancelar = new ContatoPanel();
        btnConcluido = new ContatoButton();
        btnCancelar = new ContatoButton();
        lblIdIntegracao = new ContatoLabel();
        txtIdIntegracao = new ContatoLongTextField();
        btnPesquisarRequisicao = new ContatoButton();
        lblIdRequisicao = new ContatoLabel();
        txtIdRequisicao = new ContatoLongTextField();

        // Grid: row 0 holds the requisition label, its field and the search button; row 1 holds
        // the integration label and field; row 2 holds the button panel spanning three columns.
        getContentPane().setLayout(new java.awt.GridBagLayout());

        btnConcluido.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConcluido.setText("Confirmar");
        btnConcluido.setMaximumSize(new java.awt.Dimension(101, 20));
        btnConcluido.setMinimumSize(new java.awt.Dimension(101, 20));
        btnConcluido.setPreferredSize(new java.awt.Dimension(101, 20));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 2);
        pnlButtonsConfirmarCancelar.add(btnConcluido, gridBagConstraints);

        btnCancelar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMaximumSize(new java.awt.Dimension(101, 20));
        btnCancelar.setMinimumSize(new java.awt.Dimension(101, 20));
        btnCancelar.setPreferredSize(new java.awt.Dimension(101, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 2, 0, 0);
        pnlButtonsConfirmarCancelar.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        getContentPane().add(pnlButtonsConfirmarCancelar, gridBagConstraints);

        lblIdIntegracao.setText("Id. Integração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        getContentPane().add(lblIdIntegracao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        getContentPane().add(txtIdIntegracao, gridBagConstraints);

        btnPesquisarRequisicao.setText("Pesquisar");
        btnPesquisarRequisicao.setMaximumSize(new java.awt.Dimension(78, 20));
        btnPesquisarRequisicao.setMinimumSize(new java.awt.Dimension(78, 20));
        btnPesquisarRequisicao.setPreferredSize(new java.awt.Dimension(78, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        getContentPane().add(btnPesquisarRequisicao, gridBagConstraints);

        lblIdRequisicao.setText("Id. Requisição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        getContentPane().add(lblIdRequisicao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 5, 0, 0);
        getContentPane().add(txtIdRequisicao, gridBagConstraints);
    }

    /**
     * Sizes the dialog to 300x200 and centers it on screen. Because it is modal, setVisible only
     * returns once dispose is called by Confirmar or Cancelar. The value read afterwards is
     * whatever the last search left, so confirming without any successful search returns null.
     */
    public static IntegracaoRequisicao showDialog() {
        PesquisarRequisicaoPanel pr = new PesquisarRequisicaoPanel();
        pr.setSize(300, 200);
        pr.setLocationRelativeTo(null);
        // Must come before setVisible; otherwise setVisible returns at once and the method returns
        // before the user has done anything.
        pr.setModal(true);
        pr.setVisible(true);
        return pr.integrandoRequisicao;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Compares the event source with each button, so only these three buttons lead anywhere.
        if (e.getSource().equals(btnPesquisarRequisicao)) {
            // A null id sends pesquisaRequisicao to the interactive finder, not to a key lookup.
            pesquisaRequisicao(null);
        } else if (e.getSource().equals(btnConcluido)) {
            confirmarPesquisaPorRequisicao();
        } else if (e.getSource().equals(btnCancelar)) {
            cancelarPesquisaPorRequisicao();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {

    }

    @Override
    public void focusLost(FocusEvent e) {
        // An empty field (null) or an id of zero or less is skipped, so clearing the field or
        // tabbing through it does not search or show an error.
        if (e.getSource().equals(txtIdRequisicao) && txtIdRequisicao.getLong() != null && txtIdRequisicao.getLong() > 0) {
            pesquisaRequisicao(txtIdRequisicao.getLong());
        }
    }

    /**
     * A null id opens the finder and takes the record the user picks; any other id loads it by
     * primary key. A null requisition, from a cancelled finder or an unknown id, only shows an
     * error and leaves the earlier result in place. Service failures are logged and shown, never
     * rethrown.
     */
    private void pesquisaRequisicao(Long idRequisicao) {
        try {
            Requisicao requisicao = null;
            if (idRequisicao == null) {
                requisicao = (Requisicao) FinderFrame.findOne(DAOFactory.getInstance().getRequisicoesDAO());
            } else {
                requisicao = (Requisicao) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getRequisicoesDAO(), idRequisicao);
            }
            if (requisicao != null) {
                // Writes back the requisition's own id, so a pick made in the finder also shows up
                // in the text field.
                txtIdRequisicao.setLong(requisicao.getIdentificador());
                pesquisarIntegracaoRequisicao(requisicao);
            } else {
                DialogsHelper.showError("Não foi encontrado a Requisição!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar: " + ex.getMessage());
        }
    }

    /**
     * Two steps: the named service operation finds the integration for this requisition, then the
     * record is read again through the DAO by its identificador. The second step depends on the
     * first having returned a non-null record, which the early return guarantees. The re-read
     * result is what the caller finally receives.
     */
    private void pesquisarIntegracaoRequisicao(Requisicao requisicao) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("requisicao", requisicao);
        integrandoRequisicao = (IntegracaoRequisicao) ServiceFactory.getIntegrandoRequisicaoService().execute(r, "pesquisarIntegrandoRequisicaoPorRequisicao");
        if (integrandoRequisicao == null) {
            DialogsHelper.showError("Não foi encontrada a Integração da Requisição!");
            // Returns with integrandoRequisicao already set to null, so confirming now returns
            // nothing; the integration field keeps whatever it showed before.
            return;
        }
        integrandoRequisicao = (IntegracaoRequisicao) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getIntegracaoRequisicaoDAO(), "identificador", integrandoRequisicao.getIdentificador(), 0);
        txtIdIntegracao.setLong(integrandoRequisicao.getIdentificador());
    }

    /**
     * Keeps the current result; showDialog reads it once the dialog is gone.
     */
    private void confirmarPesquisaPorRequisicao() {
        this.dispose();
    }

    private void cancelarPesquisaPorRequisicao() {
        // Cleared first so that showDialog returns null even after a successful search.
        integrandoRequisicao = null;
        this.dispose();
    }
}
