/*
 * Shows a modal dialog listing order items, each a map holding the item under ITEM and a tick flag
 * under IMPRIMIR, plus an observation box, and prints the ticked items as one text slip.
 * Confirming, by button or F1, builds the slip in getMensagemImpressao from the same maps the
 * table was filled with and passes it to UtilImprimirPedidoComercio.imprimir. Cancelling, by
 * button or F3, just closes the dialog. Keys reach ouvirEventosTeclado either through the parent
 * order frame, when showDialog gets one, or through an event queue that initDefaulListener pushes
 * and pops again when the dialog closes.
 */
package mentor.gui.frame.vendas.pedidocomerciobar;

import com.touchcomp.basementor.model.vo.ItemPedidoComercio;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedidocomerciobar.model.ImpressaoItemPedidoComercioColumnModel;
import mentor.gui.frame.vendas.pedidocomerciobar.model.ImpressaoItemPedidoComercioTableModel;
import mentor.gui.frame.vendas.pedidocomerciobar.util.UtilImprimirPedidoComercio;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ContatoFormatUtil;

import org.apache.log4j.Logger;

/**
 * ActionListener serves the two buttons and OuvirEventosTeclado serves the F1 and F3 shortcuts, so
 * both routes end in the same confirm and cancel methods.
 */
public class ImprimirItemPedidoFrame extends JDialog implements OuvirEventosTeclado, ActionListener {

    private static final Logger logger = Logger.getLogger(ImprimirItemPedidoFrame.class);
    /**
     * Row maps given to the constructor; they fill the table, are read again when printing is
     * confirmed, and are set to null by cancelar.
     */
    private List<HashMap> itens;
    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoScrollPane scroll1;
    private ContatoTable tblItens;
    private ContatoTextComponent txtObservacao;

    /**
     * initTable must run after initComponents, because it replaces the placeholder model set
     * there, and before addRows fills the table with the given maps.
     */
    public ImprimirItemPedidoFrame(Frame pai, boolean modal, List<HashMap> itens) {
        super(pai, modal);
        initComponents();
        initTable();
        this.itens = itens;
        this.btnCancelar.addActionListener(this);
        this.btnConfirmar.addActionListener(this);
        tblItens.addRows(itens, false);
        txtObservacao.requestFocus();

    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        contatoLabel1 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        btnCancelar = new ContatoButton();
        btnConfirmar = new ContatoButton();
        scroll1 = new ContatoScrollPane();
        txtObservacao = new ContatoTextComponent();
        jScrollPane1 = new JScrollPane();
        tblItens = new ContatoTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(650, 600));
        setPreferredSize(new java.awt.Dimension(650, 600));
        getContentPane().setLayout(new GridBagLayout());

        contatoLabel1.setText("Observações:");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(contatoLabel1, gridBagConstraints);

        btnCancelar.setText("F3 - Cancelar");
        // Both buttons use the base font size plus 9 points, so a 12-point default font becomes 21
        // points.
        btnCancelar.setFont(btnCancelar.getFont().deriveFont(btnCancelar.getFont().getSize() + 9f));
        btnCancelar.setMinimumSize(new java.awt.Dimension(200, 25));
        btnCancelar.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        btnConfirmar.setText("F1 - Confirmar");
        btnConfirmar.setFont(btnConfirmar.getFont().deriveFont(btnConfirmar.getFont().getSize() + 9f));
        btnConfirmar.setMinimumSize(new java.awt.Dimension(200, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        contatoPanel1.add(btnConfirmar, gridBagConstraints);

        // The button panel sits at row 6 across two columns, below the observation box at row 3;
        // inside the panel Confirm is at column 0 and Cancel at column 1.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        getContentPane().add(contatoPanel1, gridBagConstraints);

        scroll1.setMaximumSize(new java.awt.Dimension(800, 150));
        scroll1.setMinimumSize(new java.awt.Dimension(800, 150));
        scroll1.setPreferredSize(new java.awt.Dimension(800, 150));
        scroll1.setViewportView(txtObservacao);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        getContentPane().add(scroll1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(452, 324));

        // Placeholder model only; initTable replaces it and its columns as soon as initComponents
        // returns.
        tblItens.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblItens.setRowHeight(22);
        jScrollPane1.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(jScrollPane1, gridBagConstraints);

        pack();
    }

    /**
     * The dialog is modal, so setVisible blocks until it is disposed. With a parent frame, the
     * dialog is registered with it through setCurrentListener; with null, the dialog installs its
     * own event queue instead, so F1 and F3 still reach it.
     */
    public static void showDialog(PedidoComercio2Frame pai, List<HashMap> itens) throws FrameDependenceException {
        ImprimirItemPedidoFrame dialog = new ImprimirItemPedidoFrame(MainFrame.getInstance(), true, itens);
        if (pai != null) {
            pai.setCurrentListener(dialog);
        } else {
            dialog.initDefaulListener();
        }

        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);

    }

    /**
     * Closes without printing and drops the list reference; nothing is handed back to the caller.
     */
    private void cancelar() {
        dispose();
        itens = null;
    }

    /**
     * With no item ticked the dialog stays open, so the user can tick one. Otherwise it closes
     * whether printing returns or throws. The success message appears only when imprimir returns
     * true. On ExceptionService the message is logged and shown before closing.
     */
    private void confirmarImpressao() {
        try {
            String mensagem = getMensagemImpressao();
            if (mensagem == null) {
                return;
            }
            UtilImprimirPedidoComercio u = new UtilImprimirPedidoComercio();
            Boolean sucess = u.imprimir(mensagem);
            if (sucess) {
                DialogsHelper.showInfo("Item impresso com sucesso!");
            }
            dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            dispose();
        }
    }

    /**
     * F1 takes the same path as the Confirm button and F3 the same as Cancel; every other key is
     * ignored.
     */
    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
            confirmarImpressao();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F3) {
            cancelar();
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCancelar)) {
            cancelar();
        } else if (e.getSource().equals(btnConfirmar)) {
            confirmarImpressao();
        }
    }

    /**
     * Wraps the system event queue so F1/F3 work wherever focus is. Every event is dispatched
     * normally first. Only KEY_PRESSED events are then passed to ouvirEventosTeclado, so the
     * focused component handles the key before the shortcut runs. Once the dialog is closed the
     * queue is popped, so the keys no longer reach it.
     */
    private void initDefaulListener() {
        EventQueue queue = new EventQueue() {

            @Override
            protected void dispatchEvent(AWTEvent event) {
                super.dispatchEvent(event);
                if (event instanceof KeyEvent) {
                    if (event.getID() == KeyEvent.KEY_PRESSED) {
                        ouvirEventosTeclado((KeyEvent) event);
                    }
                } else if (event.getID() == WindowEvent.WINDOW_CLOSED && event.getSource() == ImprimirItemPedidoFrame.this) {
                    pop();
                }

            }
        };

        Toolkit.getDefaultToolkit().getSystemEventQueue().push(queue);
    }

    /**
     * Builds the slip from every map whose IMPRIMIR flag is true, in list order, or shows an error
     * and returns null when none is ticked. Each ticked item adds an optional CARTAO line, then
     * CLIENTE, ITEM and QTDE lines. Items after the first get an extra leading newline, so blocks
     * are separated by a blank line: two ticked items with no card and no observation give
     * CLIENTE, ITEM, QTDE, blank line, CLIENTE, ITEM, QTDE, then the closing row of equals signs.
     */
    private String getMensagemImpressao() {
        StringBuilder sb = new StringBuilder();
        Boolean show = false;
        int cont = 1;
        for (HashMap item : itens) {
            ItemPedidoComercio itemPedidoComercio = (ItemPedidoComercio) item.get("ITEM");
            // Both keys must be present: the flag is unboxed directly and the item is dereferenced
            // for its order, client and product.
            Boolean imprimir = (Boolean) item.get("IMPRIMIR");
            if (imprimir) {
                show = true;
                if (cont > 1) {
                    sb.append("\n");
                }
                // The card line is written only when the item's order has a consumption card.
                if (itemPedidoComercio.getPedidoComercio().getCartaoConsumo() != null) {
                    sb.append("CARTAO: ");
                    sb.append(itemPedidoComercio.getPedidoComercio().getCartaoConsumo().getNumeroCartao());
                    sb.append("\n");
                }

                sb.append("CLIENTE: ");
                sb.append(itemPedidoComercio.getPedidoComercio().getCliente().getIdentificador());
                sb.append("-");
                // Client names longer than 27 characters are cut to their first 27. The test uses
                // the trimmed length but cuts the untrimmed name, so a 25-letter name followed by
                // spaces is kept whole, spaces included.
                if (itemPedidoComercio.getPedidoComercio().getCliente().getNome().trim().length() > 27) {
                    sb.append(itemPedidoComercio.getPedidoComercio().getCliente().getNome().substring(0, 27));
                } else {
                    sb.append(itemPedidoComercio.getPedidoComercio().getCliente().getNome());
                }
                sb.append("\n");

                sb.append("ITEM: ");
                sb.append(itemPedidoComercio.getProduto().getIdentificador());
                sb.append("-");
                // Product names follow the same rule at 31 characters: a 40-character name prints
                // as its first 31.
                if (itemPedidoComercio.getProduto().getNome().trim().length() > 31) {
                    sb.append(itemPedidoComercio.getProduto().getNome().substring(0, 31));
                } else {
                    sb.append(itemPedidoComercio.getProduto().getNome());
                }
                sb.append("\n");

                sb.append("QTDE: ");
                // The quantity is formatted by ContatoFormatUtil with 2 as its second argument.
                sb.append(ContatoFormatUtil.formataNumero(itemPedidoComercio.getQuantidadeTotal(), 2));
                sb.append("\n");
                cont++;
            }
        }

        if (show) {
            // The OBS header and text are added once, after all item blocks, and only when the box
            // holds at least one character; text made only of spaces still prints.
            if (txtObservacao.getText() != null && txtObservacao.getText().length() > 0) {
                sb.append("OBS: ");
                sb.append("\n");
                sb.append(txtObservacao.getText());
                sb.append("\n");
            }
            // The row of equals signs closes every slip, with or without an observation.
            sb.append("=========================================");
            sb.append("\n");
            return sb.toString();
        } else {
            DialogsHelper.showError("Selecione ao menos um item para ser impresso!");
            return null;
        }
    }

    /**
     * Installs the table model, built with null, and the matching column model, then calls
     * setReadWrite; rows are added later by the constructor.
     */
    private void initTable() {
        tblItens.setModel(new ImpressaoItemPedidoComercioTableModel(null));
        tblItens.setColumnModel(new ImpressaoItemPedidoComercioColumnModel());
        tblItens.setReadWrite();
    }
}
