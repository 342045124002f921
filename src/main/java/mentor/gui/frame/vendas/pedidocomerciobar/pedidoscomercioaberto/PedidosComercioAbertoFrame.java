/*
 * Modal dialog that lists the logged company's open commerce orders and hands the one the user
 * picks back to the caller. The constructor builds the layout, installs the order table model and
 * starts a background thread. That thread runs the service's "pesquisarPedidoAberto" query, fills
 * the table, sums the totals into two read-only fields and selects the first row. A double click,
 * or the right-click "Carregar Pedido" menu, stores the selected order in pedidoSelecionado and
 * disposes the dialog. showDialog blocks on the modal dialog and then returns that field, which is
 * null if the dialog closed without a choice.
 */
package mentor.gui.frame.vendas.pedidocomerciobar.pedidoscomercioaberto;

import com.touchcomp.basementor.model.vo.PedidoComercio;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedidocomerciobar.pedidoscomercioaberto.model.PedidoComAbertoColumnModel;
import mentor.gui.frame.vendas.pedidocomerciobar.pedidoscomercioaberto.model.PedidoComAbertoTableModel;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class PedidosComercioAbertoFrame extends JDialog implements MouseListener {

    private static final Logger logger = Logger.getLogger(PedidosComercioAbertoFrame.class);
    /**
     * Result of the dialog, read by showDialog once the dialog is disposed.
     */
    private PedidoComercio pedidoSelecionado;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblstatus;
    private ContatoTable tblPedidosComercio;
    private ContatoDoubleTextField txtValorBruto;
    private ContatoDoubleTextField txtValorLiquido;

    /**
     * initFields needs the table created by initComponents, since it replaces its model and then
     * starts loading.
     */
    public PedidosComercioAbertoFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblPedidosComercio = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtValorBruto = new ContatoDoubleTextField();
        txtValorLiquido = new ContatoDoubleTextField();
        lblstatus = new ContatoLabel();

        getContentPane().setLayout(new GridBagLayout());

        // This four-row placeholder model is replaced by PedidoComAbertoTableModel in initFields.
        tblPedidosComercio.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        tblPedidosComercio.setFont(new java.awt.Font("Tahoma", 0, 14)); 
        tblPedidosComercio.setRowHeight(25);
        // First of two mouse listeners on the table; this one handles double clicks, and the
        // dialog itself, added in initFields, handles right clicks.
        tblPedidosComercio.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblPedidosComercioMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblPedidosComercio);

        // The table sits in grid row 2 with nonzero weights, so it takes the spare space, while
        // the totals panel sits below it in row 3.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        contatoLabel1.setText("Valor bruto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Valor Líquido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        // Both total fields are read-only because calcularTotalizador fills them.
        txtValorBruto.setEditable(false); 
        txtValorBruto.setMinimumSize(new java.awt.Dimension(120, 18));
        txtValorBruto.setPreferredSize(new java.awt.Dimension(120, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtValorBruto, gridBagConstraints);

        txtValorLiquido.setEditable(false);
        txtValorLiquido.setMinimumSize(new java.awt.Dimension(120, 18));
        txtValorLiquido.setPreferredSize(new java.awt.Dimension(120, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtValorLiquido, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        // This text stays until carregarPedidos finishes without an exception.
        lblstatus.setText("Aguarde enquanto os pedidos são carregados");
        getContentPane().add(lblstatus, new java.awt.GridBagConstraints());

    }

    private void tblPedidosComercioMouseClicked(java.awt.event.MouseEvent evt) {
        // A click count of 2 or more selects the order; single clicks fall through.
        if (evt.getClickCount() >= 2){
            this.tblPedidosComercioMouseClicked();
        }        
    }

    private void initFields() {

        // The model starts with a null list; carregarPedidos adds the rows later.
        tblPedidosComercio.setModel(new PedidoComAbertoTableModel(null));
        tblPedidosComercio.setColumnModel(new PedidoComAbertoColumnModel());
        tblPedidosComercio.setProcessFocusFirstCell(false);
        tblPedidosComercio.setGetOutTableLastCell(false);
        tblPedidosComercio.addMouseListener(this);

        // The query runs on its own thread, so the constructor returns and showDialog can open the
        // modal dialog while the orders load.
        new Thread() {
            public void run() {
                carregarPedidos();
            }
        }.start();
    }

    /**
     * The company is passed as the "empresa" attribute of the request context. The order of steps
     * matters: the rows are added before the first row is selected. If the service throws, the
     * error is logged and shown, and the table and the totals stay empty.
     */
    private void carregarPedidos() {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            List<PedidoComercio> pedidos = (List<PedidoComercio>) CoreServiceFactory.getServicePedidoComercio().execute(cq, "pesquisarPedidoAberto");
            tblPedidosComercio.addRows(pedidos, false);
            calcularTotalizador(pedidos);
            lblstatus.setText("Pedidos carregados");
            tblPedidosComercio.setSelectRows(0, 0);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os cartões.");
        }
    }

    /**
     * setModal(true) before setVisible(true) makes setVisible block until one of the selection
     * paths calls dispose, so pedidoSelecionado is read only after the user has finished. The
     * dialog takes the main frame's maximum screen size and is centered.
     */
    public static PedidoComercio showDialog() {
        PedidosComercioAbertoFrame ped = new PedidosComercioAbertoFrame();
        ped.setModal(true);
        ped.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        ped.setLocationRelativeTo(null);
        ped.setVisible(true);
        return ped.pedidoSelecionado;
    }

    /**
     * Net totals (valorTotal) and gross totals (valorTotalBruto) are summed separately. For two
     * orders with net 10 and 15 and gross 12 and 18, the fields show 25 and 30.
     */
    private void calcularTotalizador(List<PedidoComercio> pedidos) {
        double vlrTotal = 0;
        double vlrBruto = 0;
        for (PedidoComercio p : pedidos) {
            vlrTotal += p.getValorTotal();
            vlrBruto += p.getValorTotalBruto();
        }
        txtValorBruto.setDouble(vlrBruto);
        txtValorLiquido.setDouble(vlrTotal);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Only the right button (BUTTON3) opens the menu, which keeps this listener apart from the
        // double-click handler.
        if (e.getButton() == MouseEvent.BUTTON3){
            selecionarPedido(e);
        }
    }

    /**
     * These empty methods exist only because MouseListener requires them.
     */
    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    /**
     * A new popup is built on each right click and shown at the click point. Its action reads
     * whichever row is selected when the item is chosen, and with no selection the dialog stays
     * open.
     */
    private void selecionarPedido(MouseEvent e) {
        JPopupMenu jop = new JPopupMenu();

        JMenuItem men = new JMenuItem("Carregar Pedido");
        men.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                PedidoComercio sel = (PedidoComercio) tblPedidosComercio.getSelectedObject();
                if (sel != null){
                    pedidoSelecionado = sel;
                    dispose();
                }
            }
        });
        jop.add(men);
        jop.show(tblPedidosComercio, e.getX(), e.getY());
    }
    
    /**
     * Unlike the menu path, this stores the selection even when it is null and closes the dialog
     * anyway, so showDialog then returns null.
     */
    private void tblPedidosComercioMouseClicked() {
        pedidoSelecionado = (PedidoComercio) tblPedidosComercio.getSelectedObject();
        dispose();
    }

}
