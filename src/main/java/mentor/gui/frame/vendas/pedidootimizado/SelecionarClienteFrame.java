/*
 * A modal dialog for the client of a new order. The constructor seeds retorno with the client and
 * note it received, loads output payment terms and active output natures of operation, and
 * preselects the billing options' preferred nature. When the client search panel finds a client,
 * objectFindChanged selects that client's own payment terms. confirmar requires a client and
 * replaces retorno with the fields' values. Cancelling leaves the seeded array, which showDialog
 * returns after the modal dialog closes.
 */
package mentor.gui.frame.vendas.pedidootimizado;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

/**
 * The client of a new order on the order screen, with the order's note, payment terms (the
 * client's own when it has them), installments and nature of operation (the billing options'
 * preferred one at first). F1 confirms; F3 or Escape keeps the client and note given, with no
 * terms or nature.
 */
public class SelecionarClienteFrame extends JDialog implements OuvirEventosTeclado, EntityChangedListener {

    private static final Logger logger = Logger.getLogger(SelecionarClienteFrame.class);
    private final UnidadeFatClienteSearchFrame pnlCliente = new UnidadeFatClienteSearchFrame();
    private final ContatoTextArea txtObservacao = new ContatoTextArea();
    private final ContatoComboBox cmbCondicoesPagamento = new ContatoComboBox();
    private final ContatoTextField txtParcelas = new ContatoTextField();
    private final ContatoComboBox cmbNaturezaOperacao = new ContatoComboBox();
    /**
     * The five positions are: billing unit, note, payment terms, installments text and nature of
     * operation.
     */
    private Object[] retorno;

    private SelecionarClienteFrame(UnidadeFatCliente cliente, String observacao) {
        super(MainFrame.getInstance(), "Selecionar Cliente", true);
        // This seeded value is what a cancelled dialog returns: the original client and note, with
        // terms, installments and nature null.
        retorno = new Object[]{cliente, observacao, null, null, null};
        try {
            cmbCondicoesPagamento.setModel(new DefaultComboBoxModel(((List) CoreServiceFactory.getServiceCondicoesPagamento()
                    .execute(new CoreRequestContext(), "findCondicoesPagamentoSaida")).toArray()));
            cmbNaturezaOperacao.setModel(new DefaultComboBoxModel(NaturezaOperacaoUtilities.procurarNatOpSaidaAtiva().toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as condições de pagamento e naturezas de operação.");
        }
        // The preferred nature is selected only when billing options are available.
        if (StaticObjects.getOpcoesFaturamento() != null) {
            cmbNaturezaOperacao.setSelectedItem(StaticObjects.getOpcoesFaturamento().getNatPrefFaturamento());
        }
        pnlCliente.setBaseDAO(DAOFactory.getInstance().getDAOUnidadeFatCliente());
        // The dialog registers itself so a client found in the panel can bring its payment terms.
        pnlCliente.addEntityChangedListener(this);
        pnlCliente.setAndShowCurrentObject(cliente);
        txtObservacao.setText(observacao);
        txtObservacao.setRows(3);
        ContatoPanel campos = new ContatoPanel(new GridBagLayout());
        Celulas.addArea(campos, null, pnlCliente, 0, 0, 2);
        Celulas.add(campos, "Condição de Pagamento", cmbCondicoesPagamento, 0, 1, 250);
        Celulas.add(campos, "Parcelas", txtParcelas, 1, 1, 120);
        Celulas.add(campos, "Natureza de Operação", cmbNaturezaOperacao, 0, 2, 250);
        Celulas.addArea(campos, "Observação", new JScrollPane(txtObservacao), 0, 3, 2);
        ContatoButton btnConfirmar = new ContatoButton("F1 - Confirmar");
        btnConfirmar.addActionListener(e -> confirmar());
        ContatoButton btnCancelar = new ContatoButton("F3 - Cancelar");
        btnCancelar.addActionListener(e -> dispose());
        ContatoPanel botoes = new ContatoPanel();
        botoes.add(btnConfirmar);
        botoes.add(btnCancelar);
        getContentPane().add(campos, BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(700, 450);
        setLocationRelativeTo(null);
    }

    /**
     * Always an array of 5: the client's billing unit, the note, the payment terms, the
     * installments and the nature of operation.
     */
    public static Object[] showDialog(UnidadeFatCliente cliente, String observacao, PedidoOtimizadoFrame frame) {
        SelecionarClienteFrame d = new SelecionarClienteFrame(cliente, observacao);
        if (frame != null) {
            frame.setCurrentListener(d);
        }
        d.setVisible(true);
        return d.retorno;
    }

    private void confirmar() {
        // Without a client the dialog stays open and retorno is left unchanged.
        if (pnlCliente.getCurrentObject() == null) {
            DialogsHelper.showInfo("Informe o cliente.");
            return;
        }
        // The installments are returned as the raw text typed, without parsing.
        retorno = new Object[]{pnlCliente.getCurrentObject(), txtObservacao.getText(), (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem(),
            txtParcelas.getText(), (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem()};
        dispose();
    }

    /**
     * Plain changes are ignored; payment terms follow only a client found through the panel's
     * search.
     */
    @Override
    public void objectChanged(Object currentObject, Object source) {
    }

    /**
     * A client with payment terms of its own brings them.
     */
    @Override
    public void objectFindChanged(Object currentObject, Object source) {
        UnidadeFatCliente u = (UnidadeFatCliente) currentObject;
        // Each link in the chain is checked for null. A client with no billing data or no terms
        // leaves the current selection unchanged.
        if (u != null && u.getCliente() != null && u.getCliente().getFaturamento() != null
                && u.getCliente().getFaturamento().getCondicaoPagamento() != null) {
            cmbCondicoesPagamento.setSelectedItem(u.getCliente().getFaturamento().getCondicaoPagamento());
        }
    }

    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        // F1 follows the same path as the Confirmar button. F3 and Escape close the dialog,
        // returning the seeded array.
        if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
            confirmar();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F3 || keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
            dispose();
        }
    }
}
